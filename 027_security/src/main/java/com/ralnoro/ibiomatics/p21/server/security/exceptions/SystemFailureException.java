/*
 * Carries only what LoginException holds; both constructors forward straight to it, with or
 * without a message.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

public class SystemFailureException extends LoginException {

    public SystemFailureException() {
        super();
    }

    public SystemFailureException(String message) {
        super(message);
    }
}
