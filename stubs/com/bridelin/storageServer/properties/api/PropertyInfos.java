// Stands in for the com.bridelin file-server API (outside product; a working replacement): the properties of the store itself.
package com.bridelin.storageServer.properties.api;

public class PropertyInfos {
    public static final String NAMESPACE = "http://www.bridelin.com/namespaces/StorageServer";

    /** On a folder: "true" makes the files first seen in it revisionable. */
    public static final BooleanPropertyInfo DEFAULT_VERSIONING = new BooleanPropertyInfo(NAMESPACE, "defaultVersioning");
}
