/*
 * Exception thrown by the control-assignment handler; every constructor passes its message, code
 * and cause unchanged to the matching SCCObjectModelException constructor.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;

public class ControlException extends SCCObjectModelException {

    public ControlException() {
        super();
    }

    public ControlException(String pMsg) {
        super(pMsg);
    }

    public ControlException(Throwable pEx) {
        super(pEx);
    }

    public ControlException(String pMsg, Throwable pEx) {
        super(pMsg, pEx);
    }

    /**
     * Variants taking a code put it before the message.
     */
    public ControlException(String pCode, String pMsg) {
        super(pCode, pMsg);
    }

    public ControlException(String pCode, String pMsg, Throwable pEx) {
        super(pCode, pMsg, pEx);
    }
}
