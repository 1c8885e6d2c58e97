// Stands in for the com.bridelin file-server API (outside product; a working replacement): a password that is not valid.
package com.bridelin.security.api;

public class PasswordException extends WFSSecurityException {
    public PasswordException(String p_message) {
        super(p_message);
    }
}
