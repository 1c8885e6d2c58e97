// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.security.api;

public class DuplicatePrincipalException extends Exception {
    public DuplicatePrincipalException(String p_principalID, String p_message) {
        super(p_message);
    }
}
