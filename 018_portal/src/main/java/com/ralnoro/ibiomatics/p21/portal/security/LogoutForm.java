package com.ralnoro.ibiomatics.p21.portal.security;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Implementation of <strong>ActionForm</strong> that holds the logout form data
 */
public final class LogoutForm extends RightFrameForm {


    private static Log log = LogFactory.getLog(LogoutForm.class.getName());

    /**
     * Fields start as empty strings rather than null, so the getters return "" until a setter is
     * called.
     */
    private String username = "";
    private String userLoggedOut = "";

    // -------------------------------------------------------------- Properties

    /**
     * Returns the username
     */
    public String getUsername() {
        return username;
    }

    /**
     * Returns the user logged out value
     */
    public String getUserLoggedOut() {
        return userLoggedOut;
    }

    /**
     * Sets the username to the entered text in the form.
     */
    public void setUsername(String username) {
	    this.username = username;
    }


    /**
     * Sets the user logged out value
     */

    public void setUserLoggedOut(String userLoggedOut) {
	    this.userLoggedOut = userLoggedOut;
    }

    /**
     * No validation is performed; always returns an empty set of errors.
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Always empty, so validation never blocks the submission; checks belong here if they are
        // ever needed.
        ActionErrors errors = new ActionErrors();

        return errors;
    }
}
