/*
 * Names the element and attribute strings that PropertyMarshaller reads and writes for Property
 * XML.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao.entity;

public class PropertyXML {
    public static final String PROPERTIES = "properties";
    public static final String PROPERTY_ID = "id";
    public static final String PROPERTY_ENTITYID = "entityid";
    public static final String PROPERTY_NAMESPACE = "namespace";
    public static final String PROPERTY_NAME = "name";
    public static final String PROPERTY_VALUE = "value";
}
