// Stands in for the com.bridelin file-server API (outside product; a working replacement): the entry already exists.
package com.bridelin.storageServer.api;

public class DuplicateEntryException extends FileSystemEntryException {
    public DuplicateEntryException(String p_entryName, String p_message) {
        super(p_entryName, p_message);
    }
}
