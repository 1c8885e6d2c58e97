/*
 * Exception for property persistence failures. Each constructor passes its message, error code,
 * description or cause straight to ChainedException, so this class adds no state of its own.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public class PropertyDAOException extends ChainedException {

    public PropertyDAOException() {
        super();
    }
    
    public PropertyDAOException(String msg) {
        super(msg);
    }
    
    public PropertyDAOException(Throwable t) {
        super(t);
    }
    
    public PropertyDAOException(String msg, Throwable t) {
        super(msg, t);
    }
    
    /**
     * Two strings are taken as an error code and a description, not as a message.
     */
    public PropertyDAOException(String errorCode, String description) {
        super(errorCode, description);
    }
    
    public PropertyDAOException(String errorCode, String description, Throwable t) {
        super(errorCode, description, t);
    }

}
