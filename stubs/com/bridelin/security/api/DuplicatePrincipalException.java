// Stands in for the com.bridelin file-server API (outside product; a working replacement): the principal already exists.
package com.bridelin.security.api;

public class DuplicatePrincipalException extends WFSSecurityException {
    public DuplicatePrincipalException(String p_principalID, String p_message) {
        super(p_message + ": " + p_principalID);
    }
}
