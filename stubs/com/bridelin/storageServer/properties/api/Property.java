// Stands in for the com.bridelin file-server API (outside product; a working replacement): a namespaced property of an entry.
package com.bridelin.storageServer.properties.api;

import com.bridelin.common.api.BridelinException;

public interface Property {
    String getNamespaceName();

    String getName();

    String getValue();

    void setPropertyValue(String p_value) throws BridelinException;

    void setPropertyValue(String p_value, boolean p_checkPermissions) throws BridelinException;
}
