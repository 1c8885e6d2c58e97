/*
 * Forwards documenter requests from the portal to back-end session beans. runDocumenter copies
 * seven string entries from a request hashtable into a message tagged "RunDocumenter" and sends it
 * through a Messaging bean. canUserWrite asks a WebDAV bean whether a principal may write to a
 * path. Each of these calls creates its bean into an instance field just before use, and every
 * failure is logged and rethrown as ActionHandlerException with a numbered, localized message
 * built from the inherited locale.
 */
package com.ralnoro.ibiomatics.p21.portal.documenter;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The DocumenterServiceHandler contains generic methods that the 
 * DocumenterAction can call to perform documenter actions.
 */
public class DocumenterServiceHandler extends ServiceHandler {

    private static Log log = LogFactory.getLog(DocumenterServiceHandler.class.getName());

    /**
     * Stays null until getMessagingBean runs, and is replaced by a newly created bean on every
     * runDocumenter call.
     */
    private MessagingLocal messagingBean = null;
    /**
     * Stays null until getWebDAVBean runs, and is replaced on every canUserWrite call.
     */
    private WebDAVLocal wdBean = null;


    /** 
     * RunDocumenter - call the Documenter via messaging
	 */
    public void runDocumenter(Hashtable dshHash) throws ActionHandlerException {

        if (log.isDebugEnabled()) log.debug(">>> runDocumenter()"); 

        // These casts sit outside the try, so a non-String value under any key throws
        // ClassCastException unwrapped, while a missing key just yields null here.
        String userName = (String)dshHash.get("username");
	    String selectedItem = (String)dshHash.get("selectedItem");
	    String saveAsLoc = (String)dshHash.get("saveAsLoc");
	    String sddDocName = (String)dshHash.get("sddDocName");
	    String dataMetadata = (String)dshHash.get("dataMetadata");
	    String jobLogMetadata = (String)dshHash.get("jobLogMetadata");
	    String overwriteExisting = (String)dshHash.get("overwriteExisting");
		
		// A null value reaching Hashtable.put throws NullPointerException inside this try, so a
		// missing request entry surfaces as error 5031.
		try  {
			// Create a JMS hashtable to send as a message
			Hashtable msgHash = new Hashtable();
			// The event code entry is what marks this message as a documenter run for whoever
			// consumes it.
			msgHash.put(MessagingConstants.JMS_EVENTCODE, "RunDocumenter");
			msgHash.put("username", userName);
			msgHash.put("selectedItem", selectedItem);
			msgHash.put("saveAsLoc", saveAsLoc);
			msgHash.put("sddDocName", sddDocName);
			msgHash.put("dataMetadata", dataMetadata);
			msgHash.put("jobLogMetadata", jobLogMetadata);
			msgHash.put("overwriteExisting", overwriteExisting);

			if (log.isDebugEnabled()) log.debug("msgHash = " + msgHash.toString() + ".");

			// Must precede sendMessage because messagingBean is null until assigned; a creation
			// failure here also lands in the catch below.
			getMessagingBean();
			messagingBean.sendMessage(msgHash);
			
		} catch (Exception e) {
			log.error(e.toString());
			// Send exception		
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "5031", new String[]{selectedItem});
			throw new ActionHandlerException("5031", exceptionMsg, e);
		}

        if (log.isDebugEnabled()) log.debug("<<< runDocumenter()"); 

    }
    

    /** 
     * canUserWrite - call the WebDAV session bean to determine whether the
	 *				authenticated user can write to the specified path
	 */
    public boolean canUserWrite(String path, String principal) throws ActionHandlerException {

        if (log.isDebugEnabled()) log.debug(">>> canUserWrite()"); 

        // After the try, false is returned only when isWriteable itself answers false, since every
        // failure path throws.
        boolean canWrite = false;
		
		try  {
			getWebDAVBean();
			canWrite = wdBean.isWriteable(path, principal);
		} catch (Exception e) {
			// Send exception
			log.error(e.toString());
			// The three arguments fill the 6009 message placeholders in the order principal,
			// access type, path.
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "6009", new String[]{principal, "write", path});
			throw new ActionHandlerException("6009", exceptionMsg, e);
		}

        if (log.isDebugEnabled()) log.debug("<<< canUserWrite()"); 

        return canWrite;

    }

    
    /** 
     * getMessagingBean - get the Messaging session bean 
	 */
    public void getMessagingBean() throws ActionHandlerException {

        if (log.isDebugEnabled()) log.debug(">>> getMessagingBean()"); 

		try {
			// A new bean is created from the local home on each call rather than reusing the
			// stored one.
			messagingBean = MessagingUtil.getLocalHome().create();
		} catch (Exception e) {
			log.error(e.toString());
			// Send exception
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2023", new String[0]);
			throw new ActionHandlerException("2023", exceptionMsg, e);
		}

        if (log.isDebugEnabled()) log.debug("<<< getMessagingBean()"); 

    }
    

    /** 
     * getWebDAVBean - get the WebDAV session bean
	 */
    public void getWebDAVBean() throws ActionHandlerException {

        // Logged at info level but guarded by the debug check, so these lines appear only when
        // debug logging is on.
        if (log.isDebugEnabled()) log.info(">>> getWebDAVBean()"); 

		try {
			wdBean = WebDAVUtil.getLocalHome().create();
		} catch (Exception e) {
			log.error(e.toString());
			// Send exception
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2031", new String[]{"WebDAVBean"});
			throw new ActionHandlerException("2031", exceptionMsg, e);
		}

        if (log.isDebugEnabled()) log.info("<<< getWebDAVBean()"); 

    }

   
}
