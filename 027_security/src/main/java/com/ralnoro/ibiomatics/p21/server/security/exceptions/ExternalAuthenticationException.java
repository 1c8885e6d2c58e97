package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import java.io.PrintStream;
import java.io.PrintWriter;

import javax.security.auth.login.LoginException;

/**
 * The ExternalAuthenticationException indicates that an exception has occurred during
 * external authentication.
 */
public class ExternalAuthenticationException extends LoginException {

    /** The nested exception */
    private Throwable nested = null;

    /**
     * Create a new ExternalAuthenticationException instance.
     */
    public ExternalAuthenticationException() {
        super();
    }

    /**
     * Create a new ExternalAuthenticationException instance.
     * @param message
     */
    public ExternalAuthenticationException(String message) {
        super(message);
    }
    
    /**
     * Create a new ExternalAuthenticationException instance.
     * @param nested
     */
    public ExternalAuthenticationException(Throwable nested) {
        // No message is set, so getMessage() is null and the cause shows only in the printed
        // trace.
        this.nested = nested;
    }

    /**
     * Create a new ExternalAuthenticationException instance.
     * @param message
     * @param nested
     */
    public ExternalAuthenticationException(String message, Throwable nested) {
        super(message);
        this.nested = nested;
    }

    /**
     * Prints this exception and its backtrace, followed by the nested exception's backtrace.
     */
    public void printStackTrace() {
        // The nested trace is printed after this one's; a cause set here is not the one getCause()
        // returns.
        super.printStackTrace();
        if (nested != null) {
            nested.printStackTrace();
        }
    }
	
    /** 
     * Prints this exception, its backtrace, and the nested exception's backtrace.
     * @param stream a printstream to write to
     */
    public void printStackTrace(PrintStream stream) {
        // Both traces go to the same stream, one after the other.
        super.printStackTrace(stream);
        if (nested != null) {
            nested.printStackTrace(stream);
        }
    }

    /** 
     * Prints this exception, its backtrace, and the nested exception's backtrace.
     * @param writer A print writer to write to
     */
    public void printStackTrace(PrintWriter writer) {
        super.printStackTrace(writer);
        if (nested != null) {
            nested.printStackTrace(writer);
        }
    }
}
