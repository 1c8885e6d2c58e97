// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common;

public class InternalException extends Exception {
    public InternalException(String p_message) {
        super(p_message);
    }

    public InternalException(String p_message, Throwable p_cause) {
        super(p_message, p_cause);
    }
}
