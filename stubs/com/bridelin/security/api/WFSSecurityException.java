// Stands in for the com.bridelin file-server API (outside product; a working replacement): a failure of the principal store.
package com.bridelin.security.api;

import com.bridelin.common.api.BridelinException;

public class WFSSecurityException extends BridelinException {
    public WFSSecurityException(String p_message) {
        super(p_message);
    }

    public WFSSecurityException(String p_message, Throwable p_cause) {
        super(p_message, p_cause);
    }
}
