package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;

/**
 * An <code>AccountExistsException</code> indicates that an account already exists.
 */
public class AccountExistsException extends SecurityRealmException {

    /**
     * Create a new AccountExistsException instance.
     */
    public AccountExistsException() {
        super();
    }

    /**
     * Create a new AccountExistsException instance.
     * @param message
     */
    public AccountExistsException(String message) {
        super(message);
    }

    /**
     * Create a new AccountExistsException instance.
     * @param nested
     */
    public AccountExistsException(Throwable nested) {
        super(nested);
    }

    /**
     * Create a new AccountExistsException instance.
     * @param message
     * @param nested
     */
    public AccountExistsException(String message, Throwable nested) {
        super(message, nested);
    }

    /**
     * Create a new AccountExistsException instance.
     * @param code
     * @param message
     */
    public AccountExistsException(String code, String message) {
        // The code comes before the message, so two-String calls must keep that order.
        super(code, message);
    }

    /**
     * Create a new AccountExistsException instance.
     * @param code
     * @param message
     * @param nested
     */
    public AccountExistsException(String code, String message, Throwable nested) {
        super(code, message, nested);
    }
}
