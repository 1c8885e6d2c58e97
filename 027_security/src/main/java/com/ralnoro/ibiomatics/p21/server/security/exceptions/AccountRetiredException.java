/*
 * A LoginException subtype adding nothing; its two constructors take either no argument or a
 * message.
 */
package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import javax.security.auth.login.LoginException;

public class AccountRetiredException extends LoginException {

    public AccountRetiredException() {
        super();
    }

    public AccountRetiredException(String message) {
        super(message);
    }
}
