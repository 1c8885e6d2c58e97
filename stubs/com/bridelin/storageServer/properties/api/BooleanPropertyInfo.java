// Stands in for the com.bridelin file-server API (outside product; a working replacement): names a property of the store itself that holds true or false.
package com.bridelin.storageServer.properties.api;

public class BooleanPropertyInfo {
    private String m_namespace;
    private String m_name;

    public BooleanPropertyInfo(String p_namespace, String p_name) {
        m_namespace = p_namespace;
        m_name = p_name;
    }

    public String getPropertyNamespaceName() {
        return m_namespace;
    }

    public String getPropertyName() {
        return m_name;
    }
}
