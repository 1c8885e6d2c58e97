package com.ralnoro.ibiomatics.ofs.core.context;

/**
 * A service could not start or do its work.
 */
public class ServiceException extends Exception {

    public ServiceException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure in the stack trace.
     */
    public ServiceException(String message, Throwable cause) {
        super(message, cause);
    }
}
