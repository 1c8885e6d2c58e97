// Stands in for the com.bridelin file-server API (outside product; a working replacement): a search names a property that cannot be searched.
package com.bridelin.security.api;

public class InvalidSearchPropertyException extends WFSSecurityException {
    public InvalidSearchPropertyException(String p_message) {
        super(p_message);
    }

    public InvalidSearchPropertyException(String p_message, Throwable p_cause) {
        super(p_message, p_cause);
    }
}
