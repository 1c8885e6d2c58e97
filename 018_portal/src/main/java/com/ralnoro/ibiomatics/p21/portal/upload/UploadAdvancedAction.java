/*
 * Struts action for the advanced upload screen. It reads the action type, parent path and
 * overwrite flag from the form and builds an UploadAdvancedServiceHandler for the authenticated
 * remote user. "success" fills the form with applet setup and parameter tables and delegates to
 * the parent perform. "processUpload" runs the upload, forwarding to "summary" on a non-empty
 * outcome and otherwise redisplaying as "success" does, while "cancel" forwards to "done".
 * Exceptions leave a back URL, the exception and the parent path in the session and forward to
 * "usageError" or "failure".
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p><strong>UploadAdvancedAction</strong> is the "C" controller class in MVC 
 * design pattern for the Advanced Upload Webapp. </p>
 *
 *  <p><strong>NOTE</strong>: This class extends <strong>RightFrameAction</strong>
 *
 */
 
 public final class UploadAdvancedAction extends RightFrameAction {

    private static Log log = LogFactory.getLog( UploadAdvancedAction.class.getName() );

	/** Default constructor */
    public UploadAdvancedAction() {
		super();
    }


    /**
     *
     * @param mapping	The ActionMapping used to select this instance
     * @param form 		The ActionForm bean for this request
     * @param request 	The HTTP request we are processing
     * @param response 	The HTTP response we are creating
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     */
    public ActionForward perform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
            throws IOException, ServletException {

		if (log.isDebugEnabled()) {
			log.info(">>> perform()");
    	}
    
		// The cast sits outside the try block, so a form of another type fails here and is not
		// routed to the "failure" forward.
		UploadAdvancedForm uploadAdvancedForm = (UploadAdvancedForm)form;
		HttpSession session = request.getSession();

        String userId = uploadAdvancedForm.getUserId();
        String actionType = uploadAdvancedForm.getActionType();
        String parentPath = uploadAdvancedForm.getParentPath();
        String writeOver = uploadAdvancedForm.getWriteOver();
		UploadAdvancedServiceHandler uploadServiceHandler = null;

		try {
        
			Locale locale = getLocale(request);
				
			boolean writeOverOn = false;
			// Only "writeOver-true", ignoring case, enables overwriting: "WRITEOVER-TRUE" gives
			// true, while "true" or null leaves it false.
			if ((null != writeOver) && (writeOver.equalsIgnoreCase("writeOver-true"))) {
				writeOverOn = true;	
			}
			
			String host = request.getRemoteHost();
			String agent = request.getHeader("user-agent");
			boolean haveMac = false;
			// A case-sensitive search for "Macintosh" in the user-agent header sets the flag that
			// makeDisplay uses to build the applet display.
			if ((null != agent) && (agent.indexOf("Macintosh") != -1)) {
				haveMac = true;
			}
			String sessionId = session.getId();
		
			// This is set before branching, so every outcome carries a redirect URL whose parent
			// path is URL-encoded.
			uploadAdvancedForm.setRedirURL("mainContent.do" +
	               	"?parentPath=" + URLEncoder.encode(uploadAdvancedForm.getParentPath()));	
	           
			if (log.isDebugEnabled()) {
				log.debug("parentPath: " + parentPath);
				log.debug("actionType: " + actionType);
				log.debug("writeOver: " + writeOver);
				log.debug("userId: " + userId);
				log.debug("host: " + host);
			}
	
			setTitle(parentPath, "", form, locale, mapping);	
			
			// The handler is keyed to the container's remote user, not to the userId the form
			// submitted.
			uploadServiceHandler = new UploadAdvancedServiceHandler(request.getRemoteUser());
	
			// A null action type throws here, and the catch block turns that into the "failure"
			// forward.
			if (actionType.equalsIgnoreCase("success") ) {
				// Build the applet display and finish the normal processing
		
				userId = request.getRemoteUser();
				uploadAdvancedForm.setUserId(userId);
	
				Hashtable displayHash = uploadServiceHandler.makeDisplay(haveMac, sessionId);
				// makeDisplay returns a table of two nested tables, and a missing key leaves the
				// matching form property null.
				Hashtable appSetup = (Hashtable)displayHash.get("appSetup");
				Hashtable appParams = (Hashtable)displayHash.get("appParams");
				
				uploadAdvancedForm.setAppSetup(appSetup);
				uploadAdvancedForm.setAppParams(appParams);
	
				return super.perform(mapping, form, request, response);
	
			} else if (actionType.equalsIgnoreCase("processUpload") ) {
				// Process the upload
	
				uploadServiceHandler.setRemoteHost(host);
				uploadServiceHandler.setParentPath(parentPath);
				uploadServiceHandler.setWriteOverOn(writeOverOn);
				
				Hashtable outcomeHash = uploadServiceHandler.processAdvancedUpload();
				// cleanUp runs before the outcome is checked, and the finally block calls it again
				// on every exit.
				uploadServiceHandler.cleanUp();
			
				// A null or empty outcome means there is nothing to summarize, so the request
				// falls back to redisplaying the upload page.
				if ((null != outcomeHash) && (!outcomeHash.isEmpty())) {
					// add the summaryHash hashtable to the request	
					request.setAttribute("summaryHash", outcomeHash);
					
					return mapping.findForward("summary");
	
				} else {
					userId = request.getRemoteUser();
					uploadAdvancedForm.setUserId(userId);
		
					// flipback to success and go back in for normal processing
					Hashtable displayHash = uploadServiceHandler.makeDisplay(haveMac, sessionId);
					Hashtable appSetup = (Hashtable)displayHash.get("appSetup");
					Hashtable appParams = (Hashtable)displayHash.get("appParams");
					
					uploadAdvancedForm.setAppSetup(appSetup);
					uploadAdvancedForm.setAppParams(appParams);
					
					// Resetting the type leaves the form in the same state the "success" branch
					// produces.
					uploadAdvancedForm.setActionType("success");
		
					return super.perform(mapping, form, request, response);
						
				}
			} else if (actionType.equalsIgnoreCase("cancel") ) {
				uploadServiceHandler.cleanUp();
					
				return mapping.findForward("done");

			}
	
			// Set the transactional control token
			log.info("perform() - Setting transactional control token");
			// This is reached only when the action type matches none of the three handled values,
			// and control then falls through to the "done" forward.
			saveToken(request);
			
			if (log.isDebugEnabled()) {
				log.info("<<< perform()");
			}
			
		} catch (Exception e) {
			// Unlike redirURL, this back URL appends the parent path without encoding it.
			session.setAttribute("backToUrl", "mainContent.do" +
	                  "?parentPath=" + uploadAdvancedForm.getParentPath());
            session.setAttribute("exception", e);
            session.setAttribute("parentPath", parentPath);
            
			if (e instanceof  ActionHandlerException) {
		   		String msgCode = ((ActionHandlerException) e).getCode();
										
				// Handler error codes that begin with "us" select the usage-error page, and every
				// other exception goes to "failure".
				if ((null != msgCode) && ("us".equals(msgCode.substring(0,2)))) {

					return (mapping.findForward("usageError"));
				} 

			}

			return (mapping.findForward("failure"));	
	
			
		} finally {
           // Failures in cleanUp are only logged, so they cannot replace the forward already being
           // returned.
           try {
               if (uploadServiceHandler != null) {
                   uploadServiceHandler.cleanUp();
               }
                
           } catch (Exception e) {
	           log.error(e.toString());
           }           
        }
		
		return (mapping.findForward("done"));
	
    }
}
