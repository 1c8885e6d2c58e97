package com.ralnoro.ibiomatics.p21.server.documenter;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocalHome;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;

import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.naming.NamingException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Stateless in intent; userName and entityPath are per-instance fields, set at the start of each
 * call, so concurrent calls on different instances do not share them.
 */
public class DocumenterBean implements SessionBean {

	/**
	 * Kept only to read the caller principal for the sender and recipient of notifications.
	 */
	private SessionContext ctx;
	private static Log log =
		LogFactory.getLog(DocumenterBean.class.getName());
	private static final String MESSAGE_BUNDLE = 
		DocumenterBean.class.getPackage().getName() + ".DocumenterBundle";
	private static String metadataBundleURL = "";
	private static boolean needMetadataBundleURL = false;
	private String userName = null;
	private String entityPath = "";
	private static final String SUCCESS_MSG = "Documenter ran successfully on: ";	

	// constructors
    /**
     * The default constructor of the bean.
     */
    public DocumenterBean() {
    }
    
	public void ejbActivate() {

	}

	public void ejbPassivate() {

	}

	/**
	 * Set the given session context.
	 * 
	 * @param ctx a session context
	 */
	public void setSessionContext(SessionContext ctx) {
		this.ctx = ctx;

	}

	/**
	 * Do nothing
	 */
	public void ejbCreate() {
		
	}

	/**
	 * Do nothing
	 */
	public void ejbRemove() {

	}
	
	/*
	 * This method runs the DocumenterBuilder on the given parameters and
	 * fires a notification message about the outcome.
	 * 
	 * @params: params - Hashtable with the documenter parameters, including
	 * 		selectedItem - the path of the entity to document
	 *  
	 */
	public void saveMetadataAndData(Hashtable params) {
		
		if (log.isDebugEnabled()) {
			log.debug(">>>  saveMetadataAndData()");
		}
			
		boolean completedNormally = true;
			
			// Read before the build so failure messages carry the caller too; a missing principal
			// throws here, before any message is sent.
			userName = ctx.getCallerPrincipal().getName();				
		if (log.isDebugEnabled()) {		
			log.debug("userName = " + userName);
		}


		try {		
			// Set before building so the failure notice still names the path; only
			// DocumenterException is caught, so other exceptions propagate without any notice.
			entityPath = (String) params.get("selectedItem");
			
		 	DocumenterBuilder builder = new DocumenterBuilder();
		 	builder.builder( params );
		}
		catch (DocumenterException de) {
			// if DocumenterException caught, just get the message and send it through
			completedNormally = false;
		 	sendDocumenterCompleteMsg(de.getMessage(), false);
		 }
		
		if (completedNormally) {
	 		// Sent only when no DocumenterException occurred; the description becomes "Documenter
	 		// ran successfully on: " followed by the path.
	 		sendDocumenterCompleteMsg( SUCCESS_MSG + entityPath, true);			 		
		}

		
		if (log.isDebugEnabled()) {
			log.debug("<<< saveMetadataAndData()");
		}
			
				
	}
	

	
	/**
	 * This method sets up the MessagingBean.
	 * 
	 * @params: none
	 * @throws:
	 * 		NamingException, CreateException
	 * 
	 * @returns
	 * 		void 
	 *  
	 */	
	private void setupMessagingBean() throws NamingException, CreateException {

		if (log.isDebugEnabled()) {
			log.debug(">>> setupMessagingBean()");
		}
		MessagingLocalHome messagingHome = MessagingUtil.getLocalHome("java:comp/env/ejb/p21/MessagingLocal");		
		messagingBean = messagingHome.create();
		
		if (log.isDebugEnabled()) {
			log.debug("<<< setupMessagingBean()");
		}

	}
	


	/**
	 * This method controls sending out a notification message to the user.
	 *  
	 * @params: desc - String description of the notification
	 * 		success - whether the documenter job completed normally
	 * @throws:
	 * 		N/A
	 * 
	 * @returns
	 * 		void 
	 *  
	 */	

	private void sendDocumenterCompleteMsg( String desc, boolean success ) {
		if (log.isDebugEnabled()) {
			log.debug(">>> sendDocumenterCompleteMsg(), desc = " + desc);
		}
		try {
			// A fresh local messaging bean is created for each notice and removed at the end; if
			// sending fails, remove is skipped and the error is only logged.
			setupMessagingBean();
			
			Hashtable message = new Hashtable();
		
			message.put(MessagingConstants.JMS_SENDER, userName);
			message.put(MessagingConstants.JMS_EVENTCODE, "Documented");
			if (success) {
			message.put(MessagingConstants.JMS_DESCRIPTION, "Your documenter job completed successfully.  " + desc +
					". " + MessagingConstants.JMS_MESSAGE_DUPLICATE );
			}
			else {
				message.put(MessagingConstants.JMS_DESCRIPTION, "Your documenter job failed.  " + desc );					
			}
			   
			message.put(MessagingConstants.JMS_PATH, entityPath);
		
			// set the method so that the message will get sent via internal and email
			message.put(MessagingConstants.JMS_METHOD, MessagingConstants.NOTIFICATION_INTERNAL 
			                                           + "&" + MessagingConstants.NOTIFICATION_EMAIL );
		
			// note that the userName is the logged in user for the current job, and they will be getting the email	
			message.put(MessagingConstants.JMS_RECIPIENTS, userName);
		
			// send the message
			messagingBean.sendMessage(message);
			// On success a second, shorter message goes out carrying only the description, without
			// method or recipients.
			if (success) {
				// send additional message about the dataset
				message = new Hashtable();
			
					message.put(MessagingConstants.JMS_SENDER, userName);
					message.put(MessagingConstants.JMS_EVENTCODE, "Documented");
					message.put(MessagingConstants.JMS_DESCRIPTION, desc);
					   
					message.put(MessagingConstants.JMS_PATH, entityPath);
				
					// send the message
					messagingBean.sendMessage(message);			
			}
			messagingBean.remove();
		}
		catch (Exception innere) {
			// Notification failures are swallowed, so the documenter call itself never fails
			// because of messaging.
			log.error("Exception caught sending message", innere );
		}
		
		if (log.isDebugEnabled()) {
			log.debug("<<< sendDocumenterCompleteMsg()");
		}
				


	}
	
	protected MessagingLocal messagingBean = null;
	
}
