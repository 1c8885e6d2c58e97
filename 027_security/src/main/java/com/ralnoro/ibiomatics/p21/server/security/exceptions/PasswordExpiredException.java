package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

/**
 * A <code>PasswordExpiredException</code> indicates that a password is expired.
 */
public class PasswordExpiredException extends LoginException {

    /**
     * Constructor for PasswordExpiredException
     */
    public PasswordExpiredException() {
        super();
    }

    /**
     * Constructor for PasswordExpiredException
     * @param message
     */
    public PasswordExpiredException(String message) {
        super(message);
    }
}
