package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;

/**
 * The PasswordException indicates that an exception has occurred during
 * the password process.
 */
public class PasswordException extends SecurityRealmException {

    /**
     * Create a new PasswordException instance.
     */
    public PasswordException() {
        super();
    }

    /**
     * Create a new PasswordException instance.
     * @param message
     */
    public PasswordException(String message) {
        super(message);
    }

    /**
     * Create a new PasswordException instance.
     * @param nested
     */
    public PasswordException(Throwable nested) {
        super(nested);
    }


    /**
     * Create a new PasswordException instance.
     * @param message
     * @param nested
     */
    public PasswordException(String message, Throwable nested) {
        super(message, nested);
    }

    /**
     * Create a new PasswordException instance.
     * @param code
     * @param message
     */
    public PasswordException(String code, String message) {
        // The code comes before the message, so two-String calls must keep that order.
        super(code, message);
    }

    /**
     * Create a new PasswordException instance.
     * @param code
     * @param message
     * @param nested
     */
    public PasswordException(String code, String message, Throwable nested) {
        super(code, message, nested);
    }
}
