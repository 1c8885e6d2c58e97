// Stands in for the com.bridelin file-server API (outside product; a working replacement): the definition of a property name in a namespace, which must exist before entries carry the property.
package com.bridelin.storageServer.properties.api;

import java.io.Serializable;

public class PropertyDefinition implements Serializable {
    String m_namespace;
    String m_name;
    int m_dataType;
    boolean m_versioned;
    boolean m_readable;
    boolean m_writeable;
    boolean m_caseSensitive;

    public String getNamespaceName() {
        return m_namespace;
    }

    public String getName() {
        return m_name;
    }

    /** Whether entries may show (readable) or change (writeable) the property where permissions are checked. */
    public boolean isAllowed(boolean p_write) {
        return p_write ? m_writeable : m_readable;
    }
}
