// Stands in for the com.bridelin file-server API (outside product; a working replacement): the permissions of one principal on an entry.
package com.bridelin.storageServer.permissions.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.DirectoryEntry;

public class AccessControlEntry {
    protected DirectoryEntry m_entry;
    protected String m_principalID;
    protected boolean[] m_flags;

    public AccessControlEntry(DirectoryEntry p_entry, String p_principalID, boolean[] p_flags) {
        m_entry = p_entry;
        m_principalID = p_principalID;
        m_flags = p_flags;
    }

    public String getPrincipalID() {
        return m_principalID;
    }

    public boolean isReadable() {
        return m_flags[0];
    }

    public boolean isWriteable() {
        return m_flags[1];
    }

    public boolean isDeleteable() {
        return m_flags[2];
    }

    public boolean isPermissionable() {
        return m_flags[3];
    }

    /** Stores the entry with the given flags; a null flag stays as it is. */
    public void setAccessControlEntry(Boolean p_read, Boolean p_write, Boolean p_delete, Boolean p_permission)
            throws BridelinException {
        m_flags = m_entry.setAce(m_principalID, new Boolean[] {p_read, p_write, p_delete, p_permission});
    }
}
