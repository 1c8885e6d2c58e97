package com.ralnoro.ibiomatics.p21.server.documenter;

import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.messaging.workflow.WorkflowAction;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;
import java.util.Locale;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Workflow step that hands its parameters unchanged to the documenter session bean and reports any
 * failure as a MessagingException.
 */
public class DocumenterAction implements WorkflowAction {
	private static Log log = 
		LogFactory.getLog(DocumenterAction.class.getName());
	
    /**
     * Resolves to the DocumenterBundle class in this package, built from the package name so the
     * lookup follows the class if it moves.
     */
    private static String MESSAGE_BUNDLE = 
        Documenter.class.getPackage().getName() + ".DocumenterBundle";
    
	/**
	 * This method is the entry point of the workflow action; it fires the 
	 * DocumenterBean.
	 * 
		 * @params: params - a Hashtable with the documenter parameters
		 * 		
	 * @throws:
	 * 		MessagingException
	 *  
	 */
	public void perform (Hashtable params) throws MessagingException {
		// delegates to the DocumenterBean
		
		log.debug(">>> perform(" + params + "}");
		
		// Any exception, including a failed lookup or a remote error, is wrapped so the workflow
		// sees a single exception type; the exit log line runs only on success.
		try {
			Documenter documenter = getDocumenterBean();
			documenter.saveMetadataAndData(params);
			
		} catch (Exception e) {
			throw new MessagingException(e);
		}
		
		log.debug("<<< perform");
		
	} 
	
	/**
	 * This method gets the DocumenterBean
	 * 
	 * @params: none
	 * @throws:
	 * 		DocumenterException
	 * 
	 * @returns
	 * 		Documenter - the Documenter bean
	 * 
	 *  
	 */
	private Documenter getDocumenterBean() throws DocumenterException {

		log.debug(">>> getDocumenterBean");
		Documenter doc = null;		
		try {
			// The JNDI name must match the bean's deployment binding; a mismatch surfaces as
			// doc000.
			DocumenterHome home = DocumenterUtil.getHome("ejb/p21/Documenter");
			
			doc = home.create();
		} catch (Exception dee) {
			// The bundle message fills {0} with "Documenter" and {1} with the cause text, although
			// doc000 declares only {0}.
			String msg = I18nUtils.getI18nMessage(MESSAGE_BUNDLE, Locale.getDefault(), "doc000", new String[]{"Documenter", dee.getMessage()});
			throw new DocumenterException("doc000", msg, dee);		
		}
		
		log.debug("<<< getDocumenterBean");
		
		return doc;		
	}
}
