/*
 * Exception type for the registration data layer. Each constructor passes its arguments unchanged
 * to ChainedException, so callers can supply a message, a cause, an error code, or combinations of
 * these.
 */
package com.ralnoro.ibiomatics.p21.server.messaging.dao;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public class RegistrationDAOException extends ChainedException {
    
    public RegistrationDAOException() {
        super();
    }
    
    public RegistrationDAOException(String message) {
        super(message);    
    }
    
    public RegistrationDAOException(Throwable e) {
        super(e);
    }
    
    public RegistrationDAOException(String message, Throwable e) {
        super(message,e);
    }
    
    public RegistrationDAOException(String errorCode, String message) {
        super(errorCode,message);   
    }
    
    public RegistrationDAOException(String errorCode, String message, Throwable e) {
        super(errorCode, message, e);    
    }
}
