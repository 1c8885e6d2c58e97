// Stands in for an internal of the com.bridelin file server (a working replacement): a virtual server with its number.
package com.bridelin.common;

import com.bridelin.common.api.VirtualServer;

public class VirtualServerImpl extends VirtualServer {
    private int m_id;

    public VirtualServerImpl(String p_name, int p_id) {
        super(p_name);
        m_id = p_id;
    }

    public int getID() {
        return m_id;
    }
}
