/*
 * Adds no state to LoginException, so callers can catch it with other login failures or by its own
 * type.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

public class AccountDeactivatedException extends LoginException {

    public AccountDeactivatedException() {
        super();
    }

    public AccountDeactivatedException(String message) {
        super(message);
    }
}
