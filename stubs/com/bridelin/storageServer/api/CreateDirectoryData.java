// Stands in for the com.bridelin file-server API (outside product; a working replacement): what a new folder is made with.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.VirtualServer;

public class CreateDirectoryData {
    String m_parent;
    String m_name;
    String m_ownerID;
    String m_trashcan;
    long m_quota;
    boolean m_quotaProtected;

    public CreateDirectoryData(VirtualServer p_server, String p_parent, String p_name, String p_ownerID) {
        m_parent = p_parent;
        m_name = p_name;
        m_ownerID = p_ownerID;
    }

    /** Bytes the folder and all below it may hold; 0 for no limit. */
    public void setQuota(long p_quota) {
        m_quota = p_quota;
    }

    public void setQuotaProtectedFlag(boolean p_protected) {
        m_quotaProtected = p_protected;
    }

    public void setTrashcan(String p_trashcanPath) {
        m_trashcan = p_trashcanPath;
    }
}
