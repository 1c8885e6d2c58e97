/*
 * Struts action that only prepares the permissions page. It casts and logs the form as a
 * PermissionsForm, saves a new transaction token in the session and forwards to "success".
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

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

public final class PermissionsAction extends Action {

	// Initialize the logging capability
	private static Log log =
		LogFactory.getLog(PermissionsAction.class.getName());
	
	public ActionForward perform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {

		log.info(">>> perform()");

		// The cast fails with ClassCastException if the mapping is configured with a different
		// form bean.
		PermissionsForm permissionsForm = (PermissionsForm) form;
		log.debug(
			"PermissionsAction.java -- permissionsForm: "
				+ permissionsForm.toString());
		
		// Initialize transactional control (resubmission/double-click prevention)
		log.info("perform() - Setting transactional control token");
		// The session token replaces any earlier one, so a page submitted from an older copy no
		// longer matches.
		saveToken(request);

		log.info("<<< perform()");

		return mapping.findForward("success");
	}
}
