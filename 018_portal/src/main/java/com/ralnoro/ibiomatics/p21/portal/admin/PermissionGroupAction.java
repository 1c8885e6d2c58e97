/*
 * Struts action that only prepares the permission group page. It casts and logs the submitted
 * form, stores a fresh transaction token in the session and forwards to "success" with no other
 * work.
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

public final class PermissionGroupAction extends Action {

	// Initialize the logging capability
	private static Log log =
		LogFactory.getLog(PermissionGroupAction.class.getName());
	
	public ActionForward perform(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws IOException, ServletException {

		log.info(">>> perform()");

		// The cast throws ClassCastException if the mapping binds another form type, and toString
		// fails on a null form.
		PermissionGroupForm permissionGroupForm = (PermissionGroupForm) form;
		log.debug(
			"PermissionGroupAction.java -- permissionGroupForm: "
				+ permissionGroupForm.toString());
		
		// Initialize transactional control (resubmission/double-click prevention)
		log.info("perform() - Setting transactional control token");
		// saveToken puts a new token in the session, so a later handler can use isTokenValid to
		// reject a second submission of the same page.
		saveToken(request);

		log.info("<<< perform()");

		return mapping.findForward("success");
	}
}
