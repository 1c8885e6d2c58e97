// Stands in for the com.bridelin file-server API (outside product; a working replacement): what a new file, or new content of a file, is made with.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.VirtualServer;

import java.io.InputStream;

public class CreateFileData {
    String m_parent;
    String m_name;
    String m_mimeType;
    String m_ownerID;
    InputStream m_in;
    boolean m_overwrite;
    boolean m_bandwidthUsed;
    boolean m_revisionable;

    public CreateFileData(VirtualServer p_server, String p_parent, String p_name, String p_mimeType, String p_ownerID,
            InputStream p_in) {
        m_parent = p_parent;
        m_name = p_name;
        m_mimeType = p_mimeType;
        m_ownerID = p_ownerID;
        m_in = p_in;
    }

    public void setOverwriteFlag(boolean p_overwrite) {
        m_overwrite = p_overwrite;
    }

    public void setBandwidthUsedFlag(boolean p_used) {
        m_bandwidthUsed = p_used;
    }

    public void setRevisionableFlag(boolean p_revisionable) {
        m_revisionable = p_revisionable;
    }
}
