// Stands in for the com.bridelin file-server API (outside product; a working replacement): the name is not valid for an entry.
package com.bridelin.storageServer.api;

public class InvalidEntryNameException extends FileSystemEntryException {
    public InvalidEntryNameException(String p_entryName, String p_message) {
        super(p_entryName, p_message);
    }
}
