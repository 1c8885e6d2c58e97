// Stands in for the com.bridelin file-server API (outside product; a working replacement): the entry is locked by another principal.
package com.bridelin.storageServer.api;

public class EntryLockedException extends FileSystemEntryException {
    public EntryLockedException(String p_entryName, String p_message) {
        super(p_entryName, p_message);
    }
}
