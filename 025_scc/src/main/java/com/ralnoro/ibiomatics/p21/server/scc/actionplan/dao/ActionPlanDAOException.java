package com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao;

import com.ralnoro.ibiomatics.p21.server.scc.actionplan.ActionPlanException;

/**
 * Checked exception for action plan persistence failures; every DAO method wraps its underlying
 * cause in one of these.
 */
public class ActionPlanDAOException extends ActionPlanException
{

	/**
	 * Constructor for ActionPlanDAOException
	 */
	public ActionPlanDAOException()
	{
		super();
	}

	/**
	 * Constructor for ActionPlanDAOException
	 * @param message
	 */
	public ActionPlanDAOException(String message)
	{
		super(message);
	}

	/**
	 * Constructor for ActionPlanDAOException
	 * @param th
	 */
	public ActionPlanDAOException(Throwable th)
	{
		super(th);
	}

	/**
	 * Constructor for ActionPlanDAOException
	 * @param message
	 * @param th
	 */
	public ActionPlanDAOException(String message, Throwable th)
	{
		super(message, th);
	}
  
    /**
     * Carries a message code alongside the text, passed unchanged to the parent exception.
     */
    public ActionPlanDAOException(String messageCode, String messageText)
    {
        super(messageCode,messageText);
    }

    public ActionPlanDAOException(String messageCode, String messageText, Throwable th)
    {
        super(messageCode,messageText, th);
    }	

}
