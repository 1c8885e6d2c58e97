// Stands in for the com.bridelin file-server API (outside product; a working replacement): a failure on one entry, named by its path.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.BridelinException;

public class FileSystemEntryException extends BridelinException {
    private String m_entryName;

    public FileSystemEntryException(String p_entryName, String p_message) {
        super(p_message + ": " + p_entryName);
        m_entryName = p_entryName;
    }

    public String getEntryName() {
        return m_entryName;
    }
}
