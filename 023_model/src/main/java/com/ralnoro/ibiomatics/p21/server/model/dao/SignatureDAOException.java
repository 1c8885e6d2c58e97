package com.ralnoro.ibiomatics.p21.server.model.dao;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * This is the checked exception for every SignatureDAO operation. Lower-level failures are carried
 * as the chained cause.
 */
public class SignatureDAOException extends ChainedException
{
public SignatureDAOException(){
	super();
}
/**
 * Constructor for SignatureDAOException
 * @param message java.lang.String
 */
public SignatureDAOException(String message){
	super(message);
}
/**
 * Constructor for SignatureDAOException
 * @param chainedException Throwable
 */
public SignatureDAOException(Throwable chainedException){
	super(chainedException);
}
/**
 * Constructor for SignatureDAOException
 * @param message java.lang.String
 * @param chainedException Throwable
 */
public SignatureDAOException(String message,Throwable chainedException){
	super(message,chainedException);
}
/**
 * Constructor for SignatureDAOException
 * @param code java.lang.String
 * @param message java.lang.String
 */
public SignatureDAOException(String code,String message){
	super(code, message);
}
/**
 * Constructor for SignatureDAOException
 * @param code java.lang.String
 * @param message java.lang.String
 * @param chainedException Throwable
 */
public SignatureDAOException(String code,String message,Throwable chainedException){
	super(code, message, chainedException);
}

}
