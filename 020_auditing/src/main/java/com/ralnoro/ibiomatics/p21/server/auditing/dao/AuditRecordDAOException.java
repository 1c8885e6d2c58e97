/*
 * Checked exception thrown by the audit record DAO methods, with constructors that hand a message,
 * a cause, or a code and name pair straight to ChainedException.
 */
package com.ralnoro.ibiomatics.p21.server.auditing.dao;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * <p>Exception class encapsulating audit record DAO exceptions.</p>
 * 
 */
public class AuditRecordDAOException extends ChainedException
{
    public AuditRecordDAOException()
    	{ super(); }

    public AuditRecordDAOException(String msg)
    	{ super(msg); }

    /**
     * Wraps a lower-level failure, as the factory does when neither direct loading nor the context
     * class loader can create the DAO.
     */
    public AuditRecordDAOException(Throwable cause )
    	{ super(cause); }

    public AuditRecordDAOException(String msg, Throwable cause )
    	{ super(msg, cause); }

    public AuditRecordDAOException(String code, String name)
    	{ super(code, name); }
    
    public AuditRecordDAOException(String code, String name, Throwable cause)
    	{ super(code, name, cause); }

}
