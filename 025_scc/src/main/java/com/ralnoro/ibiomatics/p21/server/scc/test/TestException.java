/*
 * Exception for test operations whose constructors pass the message, optional code and cause
 * straight to SCCObjectModelException; as a subclass, it is caught by any SCCObjectModelException
 * handler.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;

public class TestException extends SCCObjectModelException {

    public TestException() {
    }

    public TestException(String pMsg) {
        super(pMsg);
    }

    public TestException(Throwable pEx) {
        super(pEx);
    }

    public TestException(String pMsg, Throwable pEx) {
        super(pMsg, pEx);
    }

    public TestException(String pCode, String pMsg) {
        super(pCode, pMsg);
    }

    public TestException(String pCode, String pMsg, Throwable pEx) {
        super(pCode, pMsg, pEx);
    }

}
