package com.ralnoro.ibiomatics.p21.portal.logon;

import com.ralnoro.ibiomatics.p21.portal.explore.MainContentForm;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Entry action for the portal: it makes sure the user has a session wrapper and sends the user to
 * the files view.
 */
public final class LogonAction
		extends Action {

	private static Log log =
		LogFactory.getLog(LogonAction.class.getName());
	/**
	 * Sets up the session objects necessary for the front end to
	 * operate.
	 * @param httpSession the object used to track the user activity.
	 */
	public void initializeSession(
	
		HttpSession httpSession) {
  			// Session.getInstance is called only for its side effect of creating or attaching the
  			// portal session wrapper; the returned object is not kept.
  			log.info(">>> initializeSession()");

		Session.getInstance(httpSession);
		log.info("<<< initializeSession()");
	} // public void initializeSession ( HttpSession httpSession)
	/**
	 * Process the specified HTTP request, and create the corresponding HTTP
	 * response (or forward to another web component that will create it).
	 * Return an <code>ActionForward</code> instance describing where and how
	 * control should be forwarded.
	 *
	 * @param actionMapping The ActionMapping used to select this instance
	 * @param actionForm The ActionForm bean for this request (if any)
	 * @param httpServletRequest The HTTP request we are processing
	 * @param httpServletResponse The HTTP response we are creating
	 *
	 * @exception IOException if an input/output error occurs
	 * @exception ServletException if a servlet exception occurs
	 */
	public ActionForward perform(
	
		ActionMapping actionMapping,
		ActionForm actionForm,
		HttpServletRequest httpServletRequest,
		HttpServletResponse httpServletResponse)
		throws IOException, ServletException {
  			log.info(">>> perform()");

		// Has a session been established
		HttpSession httpSession = httpServletRequest.getSession(true);
		log.debug(
			"perform() - session.isNew() " + httpSession.isNew());
		// Only a brand-new HTTP session is initialised, so a user who comes back to the logon page
		// keeps the session state already built up.
		if (httpSession.isNew()) {
			initializeSession(httpSession);
		}
		// Extract attributes we will need
		ActionErrors errors = new ActionErrors();
  		// The cast requires the mapping to configure LogonForm for this action; any other form
  		// type throws ClassCastException.
  		LogonForm lf = (LogonForm)actionForm;
		//Force use of the files view.
		lf.setParentPath("files");
		// A fresh MainContentForm is put on the request so the main content page opens at the
		// files root without reading any other stored form.
		MainContentForm mcf = new MainContentForm();
 		mcf.setParentPath("files");
		httpServletRequest.setAttribute("mainContentForm",mcf);
		// Return to the input page if any errors were recorded
		if (!errors.empty()) {
			saveErrors(httpServletRequest, errors);
			return (new ActionForward(actionMapping.getInput()));
		}

		log.debug(
			"perform() - set form.");

		// Retrieve the valid target page for the incoming request URI
		String includedPage =
			actionMapping.findForward("successIncludedPage").getPath();
		httpServletRequest.setAttribute("includedPage", includedPage);
		log.info("<<< perform()");
		return (actionMapping.findForward("success"));

	} // public ActionForward perform (... )

}
