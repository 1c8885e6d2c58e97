// Stands in for the com.bridelin file-server API (outside product; a working replacement): the base of its checked exceptions.
package com.bridelin.common.api;

public class BridelinException extends Exception {
    public BridelinException() {
    }

    public BridelinException(String p_message) {
        super(p_message);
    }

    public BridelinException(String p_message, Throwable p_cause) {
        super(p_message, p_cause);
    }
}
