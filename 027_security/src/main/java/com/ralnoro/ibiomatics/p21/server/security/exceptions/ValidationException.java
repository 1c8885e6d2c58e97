package com.ralnoro.ibiomatics.p21.server.security.exceptions;

import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;

/**
 * Thrown when a username or password does not meet the configured rules.
 */
public class ValidationException extends SecurityRealmException {

    /**
     * Takes only a message; no cause is kept.
     */
    public ValidationException(String message) {
        super(message);
    }
}
