package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.server.platform.PlatformUtil;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * System settings Action reloads the logging configuration.
 */

public final class SystemSettingsAction
        extends RightFrameAction {

  // --- Class data members
  private static Log log = LogFactory.getLog(SystemSettingsAction.class.getName());

  // --- Constructor
  public SystemSettingsAction()
  {
  }

  // --- Public methods

    /**
     * Process the specified HTTP request, and create the corresponding HTTP
     * response (or forward to another web component that will create it).
     * Return an <code>ActionForward</code> instance describing where and how
     * control should be forwarded.
     *
     * @param mapping The ActionMapping used to select this instance
     * @param form The ActionForm bean for this request (if any)
     * @param request The HTTP request we are processing
     * @param response The HTTP response we are creating
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet exception occurs
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form,
             HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
        log.info(">>> perform()");
		// The cast assumes the mapping binds this action to a SystemSettingsForm; any other form
		// type throws ClassCastException here.
		SystemSettingsForm systemSettingsForm = (SystemSettingsForm) form;
        String actionType = systemSettingsForm.getActionType();

        if (log.isDebugEnabled())  {
            log.debug("actionType: "+ actionType);
        }
        //always reset this so that JSP doesn't show a message that the config has been reloaded in
        //the case where there is some sort of failure
        systemSettingsForm.setCompletedOK("false"); 

        try {
            // A null actionType throws NullPointerException here, outside the catch, because the
            // try only guards the block below it.
            if(actionType.equalsIgnoreCase("reloadConfig")) {
                PlatformUtil.getLocalHome().create().reloadLoggingConfiguration();
                // This is set only after the reload returns without throwing, so "true" always
                // means the reload call completed.
                systemSettingsForm.setCompletedOK("true");
            }
        }
        catch(Exception e) {
            // The failure view reads these two request attributes, and the back link returns to
            // the main content with an empty parentPath.
            request.setAttribute("exception", e);
            request.setAttribute("backToUrl", "mainContent.do?parentPath=");
            return (mapping.findForward("failure"));
        }
        log.info("<<< perform()");
        // Normal completion delegates to the superclass for forwarding, and the exit log line is
        // skipped on the failure path.
        return super.perform(mapping, form, request, response);
    }

}
