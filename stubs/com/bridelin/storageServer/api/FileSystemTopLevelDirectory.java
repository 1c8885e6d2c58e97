// Stands in for the com.bridelin file-server API (outside product; a working replacement): a first-level folder, which can be renamed.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.api.Context;

public class FileSystemTopLevelDirectory {
    private String m_path;

    FileSystemTopLevelDirectory(String p_path) {
        m_path = p_path;
    }

    public FileSystemDirectory getFileSystemDirectory(boolean p_writeLock, Context p_context) throws BridelinException {
        return (FileSystemDirectory) FileSystem.findEntry(null, m_path, p_writeLock, p_context);
    }

    public void rename(VirtualServer p_server, String p_name, Context p_context) throws BridelinException {
        String l_path = Store.normalize(p_name);
        getFileSystemDirectory(true, p_context).move("/", l_path.substring(1), false);
        m_path = l_path;
    }
}
