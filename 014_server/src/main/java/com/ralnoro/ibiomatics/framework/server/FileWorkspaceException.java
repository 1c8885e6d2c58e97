package com.ralnoro.ibiomatics.framework.server;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * The <code>FileWorkspaceException</code> is thrown when a <code>FileWorkspace</code> exception occurs.
 *
 * @see FileWorkspace
 */
public class FileWorkspaceException
	extends ChainedException
{
	/**
	 * No parameter constructor.
	 */
	public FileWorkspaceException()
	{
		// Each constructor only forwards to ChainedException, so message, code and cause handling
		// follow that class.
		super();
	}
	
	/**
	 * Constructor
	 * @param pMsg <code>java.lang.String</code>Error message
	 */
	public FileWorkspaceException(String pMsg)
	{
		super(pMsg);
	}

	/**
	 * Constructor
	 * @param pEx <code>java.lang.Throwable</code> The nested exception
	 */
	public FileWorkspaceException(Throwable pEx)
	{
		super(pEx);
	}

	/**
	 * Constructor
	 * @param pMsg <code>java.lang.String</code> Error message
	 * @param pEx <code>java.lang.Throwable</code> The nested exception 
	 */
	public FileWorkspaceException(String pMsg, Throwable pEx)
	{
		super(pMsg, pEx);
	}

	/**
	 * Constructor
	 * @param pCode <code>java.lang.String</code> The error code
	 * @param pMsg <code>java.lang.String</code> The error message
	 */
	public FileWorkspaceException(String pCode, String pMsg)
	{
		// Two strings select the code-and-message form, not the message-and-cause form.
		super (pCode, pMsg);
	}

	/**
	 * Constructor
	 * @param pCode <code>java.lang.String</code> The error code
	 * @param pMsg <code>java.lang.String</code> The error message
	 * @param pEx <code>java.lang.Throwable</code> the nested exception
	 */
	 public FileWorkspaceException(String pCode, String pMsg, Throwable pEx)
	{
		// Carries an error code and message together with the underlying cause.
		super (pCode, pMsg, pEx);
	}
}
