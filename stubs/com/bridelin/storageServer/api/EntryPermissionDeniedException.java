// Stands in for the com.bridelin file-server API (outside product; a working replacement): the principal lacks the permission the operation needs.
package com.bridelin.storageServer.api;

public class EntryPermissionDeniedException extends EntryPermissionException {
    public EntryPermissionDeniedException(String p_entryName, String p_message) {
        super(p_entryName, p_message);
    }
}
