package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

/**
 * The AuthenticationException indicates that an exception has occurred during
 * the authentication process.
 */
public class AuthenticationException extends LoginException {

    // Constructor(s)

    /**
     * Create a new AuthenticationException instance.
     */
    public AuthenticationException() {
        super();
    }

    /**
     * Create a new AuthenticationException instance.
     * @param message
     */
    public AuthenticationException(String message) {
        super(message);
    }
}
