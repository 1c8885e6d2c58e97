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

/**
 * This is the 'edit security preferences' action
 *
 */

public final class PreferencesAction extends Action
{

   private static Log log =
   LogFactory.getLog(PreferencesAction.class.getName());

   /**
   * Process the specified HTTP request, and create the corresponding HTTP
   * response (or forward to another web component that will create it). Return
   * an ActionForward instance describing where and how control should be
   * forwarded, or null if the response has already been created
   */
   public ActionForward perform( ActionMapping mapping,
   ActionForm form,
   HttpServletRequest request,
   HttpServletResponse response)
   throws IOException, ServletException
   {   log.info(">>> perform()");
      String actionType=null;
      PreferencesForm preferencesForm = (PreferencesForm) form;
      log.info(">>>perform(): preferencesForm: "+preferencesForm.toString());
      actionType = preferencesForm.getActionType();
      // A missing or empty action type counts as "view".
      if (actionType == null || actionType.equals(""))
         actionType = "view";
      // "save" stores nothing here; it redirects exactly as "cancel" does.
      if (actionType.equalsIgnoreCase("save"))
      {  log.info("<<< perform(): Done with Preferences...save changes and return to main contents");
         // An empty parentPath sends the user to the top of the main contents.
         preferencesForm.setRedirURL("mainContent.do?parentPath=");
         return mapping.findForward("successOK");
     }
     if (actionType.equalsIgnoreCase("cancel"))
      {  log.info("<<< perform(): Done with Preferences...return to main contents");
         preferencesForm.setRedirURL("mainContent.do?parentPath=");
         return mapping.findForward("successOK");
      }
      // Each view shows these fixed values rather than any stored setting.
      if (actionType.equalsIgnoreCase("view"))
      {  preferencesForm.setLoginAttemptsAllowed("3");
         preferencesForm.setPasswordLife("365");
      }
      log.info("<<< perform()");
      return mapping.findForward("success");
   }
 
}
