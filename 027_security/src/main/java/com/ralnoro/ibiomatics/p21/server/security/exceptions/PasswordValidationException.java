package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

/**
 * The PasswordValidationException indicates that an exception has occurred during
 * the login process.
 */
public class PasswordValidationException extends LoginException {

    /**
     * Create a new PasswordValidationException instance.
     */
    public PasswordValidationException() {
        super();
    }

    /**
     * Create a new PasswordValidationException instance.
     * @param message
     */
    public PasswordValidationException(String message) {
        super(message);
    }
}
