/*
 * Struts action for the audit page. Beyond entry and exit logging it reads nothing and always
 * forwards to "success".
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/** The controller class for the Audit jsp.
 * 
 */

public final class AuditAction extends Action

{

	private static Log log = LogFactory.getLog(AuditAction.class.getName());

	
	public ActionForward perform(ActionMapping mapping,
							 ActionForm form,
							 HttpServletRequest request,
							 HttpServletResponse response)
		throws IOException, ServletException {
    	
    	log.info(">>> perform()");

		log.info("<<< perform()");   

		// The page shown is whatever the mapping configures under "success". The form and request
		// are left unread.
		return (mapping.findForward("success"));

	}// End perform method

}
