// Stands in for the com.bridelin file-server API (outside product; a working replacement): the server whose store and principals the callers use; this replacement has one.
package com.bridelin.common.api;

import com.bridelin.common.VirtualServerImpl;

public class VirtualServer {
    private static final VirtualServer s_default = new VirtualServerImpl("default", 1);

    private String m_name;

    protected VirtualServer(String p_name) {
        m_name = p_name;
    }

    public static VirtualServer getDefaultVirtualServer() {
        return s_default;
    }

    /** The server of that name, or null. */
    public static VirtualServer find(String p_name) {
        return s_default.m_name.equals(p_name) ? s_default : null;
    }

    public String getName() {
        return m_name;
    }
}
