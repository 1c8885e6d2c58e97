/*
 * Drives the change-owner page for a single object, choosing a branch by the form's actionType.
 * init and resetFilter put the user filter back to username, an empty pattern and active users
 * only; init also loads the current owner as the assigned list and sets depth to "2". save and
 * apply write the first assigned user as owner; save and cancel redirect to the parent listing,
 * while apply and resetFilter continue as select, which rebuilds the unassigned list from the
 * filter. Any exception, including one from a null actionType, stores the exception on the request
 * and returns the failure forward.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.admin.UsersServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

public final class ObjOwnerAction extends RightFrameAction
{
    // Generic logging facility
  private static Log log = LogFactory.getLog
  (ObjOwnerAction.class.getName());

  public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
    String actionType = "";
    String path = "";
    String parentPath = "";
    String encodedParentPath = "";
    String retrievalType = "";
    String retrievalPattern = "";
    boolean includeActiveUsers = false;
    boolean includeInactiveUsers = false;

    String[] objOwner = null;
    int depth = 0;
    Locale locale = getLocale(request);

    ObjOwnerForm objOwnerForm = (ObjOwnerForm)form;
    log.info(">>>perform(): objOwnerForm = " + objOwnerForm.toString());
    try {
      UsersServiceHandler userSH = new UsersServiceHandler();

      ObjectModelServiceHandler objSH = new ObjectModelServiceHandler();

      path = objOwnerForm.getPath();
      parentPath = objOwnerForm.getParentPath();
      // The encoded parent path is only used to build the mainContent.do redirect URL for save and
      // cancel.
      encodedParentPath = URLEncoder.encode(parentPath);
      actionType = objOwnerForm.getActionType();

      if (actionType.equalsIgnoreCase("resetFilter")) {
    	log.debug("<<<Reset Filter");
		objOwnerForm.setRetrievalType("username");
      	objOwnerForm.setRetrievalPattern("");
      	objOwnerForm.setIncludeActiveUsers("checked");
      	objOwnerForm.setIncludeInactiveUsers("unchecked");
      	// Switching to select makes the later select block rebuild the unassigned list with the
      	// defaults just set.
      	actionType = "select";
      }
      
      if (actionType.equalsIgnoreCase("init")) {
        log.debug("<<<perform(): Initialize data for the policy form");

        objOwnerForm.setRetrievalType("username");
        objOwnerForm.setRetrievalPattern("");
        objOwnerForm.setIncludeActiveUsers("checked");
        objOwnerForm.setIncludeInactiveUsers("unchecked");

        // The owner found by path is wrapped as a one-element array for getAssignedUsersHTML; the
        // result becomes the assigned list and is also passed when building the unassigned users.
        objOwner = (String[])userSH.getAssignedUsersHTML(new String[] { objSH.getOwner(path, false) }).toArray(new String[0]);
        objOwnerForm.setAssigned(objOwner);
        objOwnerForm.setUnassigned(userSH.getUnassignedUsersHTML("username", "", true, false, false, objOwner));
        objOwnerForm.setDepth("2");
      }
      if ((actionType.equalsIgnoreCase("save")) || (actionType.equalsIgnoreCase("apply"))) {
    	objOwner = userSH.getUserIds(objOwnerForm.getAssigned());
        
        // Depth only matters for container types: a container with depth "2" passes 2 to
        // changeOwner, any other type passes 0; a non-numeric depth throws NumberFormatException
        // and ends in the failure forward.
        if (objSH.isContainerTypeDef(objOwnerForm.getObjectType()))
          depth = new Integer(objOwnerForm.getDepth()).intValue();
        else {
          depth = 0;
        }
        log.debug("depth: " + depth);
        log.debug("path : " + path);
        log.debug("owner: " + objOwner[0]);
        // Only the first id becomes the owner; if getUserIds returns an empty array, the index
        // throws and the catch turns it into the failure forward.
        objSH.changeOwner(path, objOwner[0], depth, false);
        if (actionType.equalsIgnoreCase("save")) {
          objOwnerForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);

          return mapping.findForward("successOK");
        }

        // apply stays on the page, so it continues as select to redraw the lists after the owner
        // change.
        actionType = "select";
      }
      else if (actionType.equalsIgnoreCase("cancel")) {
        log.info("<<<perform(): Cancel all owner edits and exit");
        objOwnerForm.setRedirURL("mainContent.do?parentPath=" + encodedParentPath);

        return mapping.findForward("successOK");
      }

      if (actionType.equalsIgnoreCase("select")) {
        log.info("<<<perform(): Select a new owner");
        retrievalType = objOwnerForm.getRetrievalType();
        retrievalPattern = objOwnerForm.getRetrievalPattern();
        String activeUsersVal = objOwnerForm.getIncludeActiveUsers();
        // Only "checked", in any letter case, counts as true; "unchecked" or any other text gives
        // false.
        includeActiveUsers = activeUsersVal.equalsIgnoreCase("checked") ? true : false;
        if (log.isDebugEnabled()) {
          log.debug("includeActiveUsers = " + includeActiveUsers);
        }
        String inactiveUsersVal = objOwnerForm.getIncludeInactiveUsers();
        includeInactiveUsers = inactiveUsersVal.equalsIgnoreCase("checked") ? true : false;
        if (log.isDebugEnabled()) {
          log.debug("includeInactiveUsers = " + includeInactiveUsers);
        }
        objOwner = objOwnerForm.getAssigned();
        objOwnerForm.setAssigned(objOwner);

        objOwnerForm.setUnassigned(userSH.getUnassignedUsersHTML(retrievalType, retrievalPattern, includeActiveUsers, includeInactiveUsers, false, objOwner));
      }

      // Reached by init, apply, select and any unrecognised actionType, so the container flag and
      // title are refreshed each time the page is shown.
      objOwnerForm.setIsContainer(objSH.isContainerTypeDef(objOwnerForm.getObjectType()));

      // Struts keeps its default message resources under this context key; the page title text is
      // read from there.
      MessageResources mr = (MessageResources)getServlet().getServletContext().getAttribute("org.apache.struts.action.MESSAGE");

      String titleText = mr.getMessage("objectaction.changeOwner.pageTitle") + " ";
      setTitle(path, titleText, form, locale, mapping);
    }
    catch (Exception e) {
      request.setAttribute("exception", e);
      return mapping.findForward("failure");
    }
    log.info("<<< perform()");

    // The forward returned is whatever the parent class's perform chooses once this form is
    // prepared.
    return super.perform(mapping, form, request, response);
  }
}
