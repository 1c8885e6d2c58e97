/*
 * Ends a portal session for a Struts logout request: the form's userLoggedOut flag chooses between
 * releasing application resources through Session and plainly invalidating the HttpSession. Either
 * way, the login error code "loggedOut" is left in a session before forwarding to "canLogout".
 */
package com.ralnoro.ibiomatics.p21.portal.security;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.io.IOException;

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
 * After logging out, the user session is invalidated.
 */
public final class LogoutAction extends RightFrameAction {

	private static Log log = LogFactory.getLog(LogoutAction.class.getName());

    /**
     * Expects a LogoutForm; any other ActionForm makes the cast throw ClassCastException before
     * any attribute is set.
     */
    public ActionForward perform(ActionMapping mapping,
                                 ActionForm form,
                                 HttpServletRequest request,
                                 HttpServletResponse response)
                throws IOException, ServletException {

        log.debug(">>> perform()");

        String username = "";
        String userLoggedOut = "";

        HttpSession session = request.getSession();
        LogoutForm logoutForm = (LogoutForm) form;

        // The username is read only for the debug log; it plays no part in the logout.
        username = logoutForm.getUsername();
        // Only the exact, case-sensitive string "true" counts as an explicit logout; null or any
        // other value takes the invalidation-only branch.
        userLoggedOut = logoutForm.getUserLoggedOut();

        log.debug("username: " + username);
        log.debug("userLoggedOut: " + userLoggedOut);

        // Same text as LoginProcess.LP_ERRORCODE_LOGGEDOUT.
        String errorCode = "loggedOut";

        // Always set the logged-out error code.
        session.setAttribute(LoginProcess.LP_SESSION_ERRORCODE,
                errorCode);

        // On an explicit logout release the application session resources;
        // otherwise (e.g. a session time out) only invalidate the HttpSession.
        if ("true".equals(userLoggedOut)) {
         	// Throwable is caught so that any failure in the release, Errors included, still lets
         	// the code be stored and the forward returned.
         	try {
	                Session.invalidate(request);
			} catch (Throwable t) {
	        	log.error("Error removing application resources - is the resource supervisor running?");
	        	if (log.isDebugEnabled())
	        		log.debug("Error removing application resources", t);
			}
		} else {
        	try {
        		// On an already invalidated session this throws IllegalStateException, which is
        		// logged and ignored.
        		session.invalidate();
        		}
        	catch (Exception e) {
        		log.error("Error invalidating HttpSession");
        		if (log.isDebugEnabled())
        			log.debug("Session timed out - Error invalidating HttpSession", e);
        		}
			}
        // The invalidation drops the code, so it goes into the new session for the next page.
        request.getSession(true).setAttribute(LoginProcess.LP_SESSION_ERRORCODE,
                errorCode);

        return (mapping.findForward("canLogout"));
    }

}
