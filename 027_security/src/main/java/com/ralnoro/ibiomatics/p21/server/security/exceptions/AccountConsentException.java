/*
 * LoginException subtype with no fields of its own; each constructor hands nothing or a message to
 * LoginException.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

public class AccountConsentException extends LoginException {

    public AccountConsentException() {
        super();
    }

    public AccountConsentException(String message) {
        super(message);
    }
}
