// Stands in for the com.bridelin file-server API (outside product; a working replacement): the parent folder does not exist.
package com.bridelin.storageServer.api;

public class NoSuchParentDirectoryException extends FileSystemEntryException {
    public NoSuchParentDirectoryException(String p_entryName, String p_message) {
        super(p_entryName, p_message);
    }
}
