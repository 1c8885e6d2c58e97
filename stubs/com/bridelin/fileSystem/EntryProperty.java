// Stands in for an internal of the com.bridelin file server (a working replacement): a property of an entry.
package com.bridelin.fileSystem;

import com.bridelin.common.api.BridelinException;
import com.bridelin.storageServer.properties.api.PropertyDefinition;
import com.bridelin.storageServer.properties.api.StringProperty;

public class EntryProperty implements StringProperty {
    private DirectoryEntry m_entry;
    private String m_namespace;
    private String m_name;
    private String m_value;

    EntryProperty(DirectoryEntry p_entry, String p_namespace, String p_name, String p_value) {
        m_entry = p_entry;
        m_namespace = p_namespace;
        m_name = p_name;
        m_value = p_value;
    }

    public String getNamespaceName() {
        return m_namespace;
    }

    public String getName() {
        return m_name;
    }

    public String getValue() {
        return m_value;
    }

    public void setPropertyValue(String p_value) throws BridelinException {
        setPropertyValue(p_value, false);
    }

    public void setPropertyValue(String p_value, boolean p_checkPermissions) throws BridelinException {
        synchronized (Store.get()) {
            PropertyDefinition l_def = (PropertyDefinition) Store.get().definitions().get(m_namespace + " " + m_name);
            if (p_checkPermissions && l_def != null && !l_def.isAllowed(true)) {
                throw new BridelinException("The property cannot be written: " + m_name);
            }
            m_entry.setProperty(m_namespace, m_name, p_value);
            m_value = p_value;
        }
    }
}
