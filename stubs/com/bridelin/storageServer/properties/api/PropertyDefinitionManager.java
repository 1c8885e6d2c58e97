// Stands in for the com.bridelin file-server API (outside product; a working replacement): finds and creates property definitions, kept in the store.
package com.bridelin.storageServer.properties.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.ContextImpl;
import com.bridelin.security.api.Context;

public class PropertyDefinitionManager {
    public static PropertyDefinition findPropertyDefinition(String p_namespace, String p_name, Context p_context)
            throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            return (PropertyDefinition) l_store.definitions().get(p_namespace + " " + p_name);
        }
    }

    /** Only the administrator's context may define properties. */
    public static PropertyDefinition createPropertyDefinition(String p_namespace, String p_name, int p_dataType,
            boolean p_versioned, boolean p_readable, boolean p_writeable, boolean p_caseSensitive, Context p_context)
            throws BridelinException {
        if (!((ContextImpl) p_context).isAdmin()) {
            throw new BridelinException("Only the administrator defines properties: " + p_name);
        }
        Store l_store = Store.get();
        synchronized (l_store) {
            PropertyDefinition l_def = findPropertyDefinition(p_namespace, p_name, p_context);
            if (l_def == null) {
                l_def = new PropertyDefinition();
                l_def.m_namespace = p_namespace;
                l_def.m_name = p_name;
                l_def.m_dataType = p_dataType;
                l_def.m_versioned = p_versioned;
                l_def.m_readable = p_readable;
                l_def.m_writeable = p_writeable;
                l_def.m_caseSensitive = p_caseSensitive;
                l_store.definitions().put(p_namespace + " " + p_name, l_def);
                l_store.save();
            }
            return l_def;
        }
    }
}
