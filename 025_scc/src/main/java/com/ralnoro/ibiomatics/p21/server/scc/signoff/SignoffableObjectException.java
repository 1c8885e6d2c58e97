/*
 * Exception type for sign-off operations. It extends SCCObjectModelException, so handlers for that
 * type catch it too. Every constructor passes its message, optional code and cause to the matching
 * superclass constructor.
 */
package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;

public class SignoffableObjectException extends SCCObjectModelException {

    public SignoffableObjectException() {
        super();
    }

    public SignoffableObjectException(String pMsg) {
        super( pMsg );
    }

    public SignoffableObjectException(Throwable pEx) {
        super( pEx );
    }

    public SignoffableObjectException(String pMsg, Throwable pEx) {
        super( pMsg, pEx );
    }

    public SignoffableObjectException(String pCode, String pMsg) {
        super( pCode, pMsg );
    }

    public SignoffableObjectException(String pCode, String pMsg, Throwable pEx) {
        super( pCode, pMsg, pEx );
    }
}
