package com.ralnoro.ibiomatics.p21.server.security.dao;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * A simple exception that groups and reports information about 
 * User persistent store retrieval and update failure.
 *   
 * @{tag ibiomatics.component}
 * 
 */
@SuppressWarnings("serial")
public class UserDAOException extends ChainedException 
{
	public UserDAOException() 
	{
		super();
	}

	public UserDAOException(String s) 
	{
		super(s);
	}

	public UserDAOException(Throwable cause) 
	{
		super(cause);
	}

	public UserDAOException(String message, Throwable cause) 
	{
		super(message, cause);
	}

	/**
	 * The error identifier and the message are both Strings, so swapping them still compiles; the
	 * error comes first.
	 */
	public UserDAOException(String error, String message) 
	{
		super(error, message);
	}
	
	public UserDAOException(String error, String message, Throwable cause) 
	{
		super(error, message, cause);
	}

}
