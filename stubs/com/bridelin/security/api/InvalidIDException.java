// Stands in for the com.bridelin file-server API (outside product; a working replacement): a principal id that is not valid.
package com.bridelin.security.api;

public class InvalidIDException extends WFSSecurityException {
    public InvalidIDException(String p_id, String p_message) {
        super(p_message + ": " + p_id);
    }
}
