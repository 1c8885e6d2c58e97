package com.ralnoro.ibiomatics.p21.server.scc;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * Thrown by the lock classes when a requested path, one of its parents or one of its children is
 * already held by a conflicting lock.
 */
public class LockException extends ChainedException {

    /**
     * Constructs a LockException with no detail message.
     */
    public LockException() {
    
    }

    /**
     * Constructs a LockException with the specified detail message.
     * @param pMsg The detail message.
     */
    public LockException(String pMsg) {
        super(pMsg);
    }

    /**
     * Constructs a LockException with the specified Exception.
     * @param pEx The Exception.
     */
    public LockException(Throwable pEx) {
        super(pEx);
    }

    /**
     * Constructs a LockException with the specified detail message and
     * Exception.
     *
     * @param pMsg The detail message.
     * @param pEx The Exception.
     */
    public LockException(String pMsg, Throwable pEx) {
        super(pMsg, pEx);
    }

    /**
     * Constructs a LockException with the specified error code, and detail message.
     *
     * @param pCode        The error code.
     * @param pMsg        The detail message.
     */
    public LockException(String pCode, String pMsg) {
        super(pCode, pMsg);
    }

    /**
     * Constructs a LockException with the specified error code, detail message,
     * and nested Exception.
     *
     * @param pCode        The error code.
     * @param pMsg        The detail message.
     * @param pEx         The nested Exception.
     */
    public LockException(String pCode, String pMsg, Throwable pEx) {
        super(pCode, pMsg, pEx);
    }

    }
