/*
 * LoginException subtype with no extra state; constructors pass no argument or just the message to
 * the superclass.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

public class PasswordResetException extends LoginException {

    public PasswordResetException() {
        super();
    }

    public PasswordResetException(String message) {
        super(message);
    }
}
