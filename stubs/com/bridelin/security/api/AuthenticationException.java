// Stands in for the com.bridelin file-server API (outside product; a working replacement): the password given does not match the principal's.
package com.bridelin.security.api;

public class AuthenticationException extends WFSSecurityException {
    public AuthenticationException(String p_message) {
        super(p_message);
    }

    public AuthenticationException(String p_message, Throwable p_cause) {
        super(p_message, p_cause);
    }
}
