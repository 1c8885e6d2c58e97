// Stands in for the com.bridelin file-server API (outside product; a working replacement): a permission failure on an entry.
package com.bridelin.storageServer.api;

public class EntryPermissionException extends FileSystemEntryException {
    public EntryPermissionException(String p_entryName, String p_message) {
        super(p_entryName, p_message);
    }
}
