/*
 * Exception that the issue session bean throws when a lookup, lock, update, audit or mail step
 * fails. Each of its six constructors passes its message, code and cause straight to
 * SCCObjectModelException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue;

import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;

public class IssueException extends SCCObjectModelException {
    public IssueException() {
        super();
    }

    public IssueException(String msg) {
        super(msg);
    }

    public IssueException(Throwable e) {
        super(e);
    }

    public IssueException(String msg, Throwable e) {
        super(msg, e);
    }

    public IssueException(String code, String msg) {
        super(code, msg);
    }

    public IssueException(String code, String msg, Throwable e) {
        super(code, msg, e);
    }
}
