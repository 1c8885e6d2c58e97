// Stands in for the com.bridelin file-server API (outside product; a working replacement): the permissions of one principal on a folder, with those its new children inherit.
package com.bridelin.storageServer.permissions.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.DirectoryEntry;
import com.bridelin.storageServer.api.FileSystemEntry;

public class DirectoryAccessControlEntry extends AccessControlEntry {
    public DirectoryAccessControlEntry(DirectoryEntry p_entry, String p_principalID, boolean[] p_flags) {
        super(p_entry, p_principalID, p_flags);
    }

    public boolean isChildInheritReadable() {
        return m_flags[4];
    }

    public boolean isChildInheritWriteable() {
        return m_flags[5];
    }

    public boolean isChildInheritDeleteable() {
        return m_flags[6];
    }

    public boolean isChildInheritPermissionable() {
        return m_flags[7];
    }

    /**
     * Stores the entry with the given flags (a null flag stays as it is); recursive, it sets the same
     * flags for the principal on everything below the folder and returns those entries.
     */
    public FileSystemEntry[] setAccessControlEntry(boolean p_recursive, Boolean p_read, Boolean p_write,
            Boolean p_delete, Boolean p_permission, Boolean p_inheritRead, Boolean p_inheritWrite,
            Boolean p_inheritDelete, Boolean p_inheritPermission) throws BridelinException {
        Boolean[] l_flags = new Boolean[] {p_read, p_write, p_delete, p_permission, p_inheritRead, p_inheritWrite,
                p_inheritDelete, p_inheritPermission};
        m_flags = m_entry.setAce(m_principalID, l_flags);
        if (!p_recursive) {
            return new FileSystemEntry[0];
        }
        FileSystemEntry[] l_children = ((com.bridelin.storageServer.api.FileSystemDirectory) m_entry).getDirectoryContents(true);
        for (int i = 0; i < l_children.length; i++) {
            ((DirectoryEntry) l_children[i]).setAce(m_principalID, l_flags);
        }
        return l_children;
    }
}
