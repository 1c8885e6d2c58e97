/*
 * Turns each language event from the server into a short status sentence, logs it at debug level
 * and hands it to the session manager's updateSubmissionStatus. Every handler calls the manager
 * directly, so setSASSessionManager must be called before events arrive.
 */
package com.ralnoro.ibiomatics.selector.sassession;

import com.ralnoro.iom.SASEvents._ILanguageEventsImplBase;

import org.apache.commons.logging.LogFactory;

public class SASLanguageEventsListener extends _ILanguageEventsImplBase {

	private final String CLASS_NAME = getClass().getName();
	/**
	 * Simple class name followed by a dot, for example "SASLanguageEventsListener.".
	 */
	private final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.')+1)+".";
	private final org.apache.commons.logging.Log logger = LogFactory.getLog(CLASS_NAME);

	public static final String SUBMIT_COMPLETE		= "Submission completed.";
	private SASSessionManager sasSessionManager	= null;
	
	public void setSASSessionManager(SASSessionManager mgr) {
		sasSessionManager = mgr;
	}
	
	public SASSessionManager getSASSessionManager() {
		return sasSessionManager;
	}
	
	
	 public void ProcStart( java.lang.String procname )
	{
			String text = "Proc " + procname + " started.";
			logger.debug(text);
			sasSessionManager.updateSubmissionStatus(text);
	}
	
	 public void SubmitComplete( int sasrc )
	{
			// The return code sasrc is not part of the status; only the fixed SUBMIT_COMPLETE text
			// is sent.
			String text = SUBMIT_COMPLETE;
			logger.debug(text);
			sasSessionManager.updateSubmissionStatus(text);
	}
	
	 public void ProcComplete( java.lang.String procname )
	{
			String text = "Proc " + procname + " completed.";
			logger.debug(text);
			sasSessionManager.updateSubmissionStatus(text);
	}
	
	 public void DatastepStart( )
	{
			String text = "Data step started.";
			logger.debug(text);
			sasSessionManager.updateSubmissionStatus(text);
	}
	 
	 public void DatastepComplete( )
	{
			String text = "Data step completed.";
			logger.debug(text);
			sasSessionManager.updateSubmissionStatus(text);
	}
	 
	 public void StepError( )
	{
			// No step details are passed, so the manager receives only a generic error text.
			String text = "Error in submission step.";
			logger.debug(text);
			sasSessionManager.updateSubmissionStatus(text);
	}
}
