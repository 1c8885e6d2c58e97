/*
 * Shows and updates the personas assigned to an object at a path. The action type sets the flow:
 * CANCEL goes back, ASSIGN becomes edit, and SAVE or APPLY store the form's two selection arrays.
 * For action plans, ASSIGN, SAVE and APPLY first check that the user owns the parent issue or
 * holds the assignment-policy role. The user's roles come from isUserInRole, which uses the
 * handler that getCommonServiceHandler gets from the factory. The remaining path picks a title,
 * builds the assigned and unassigned lists and puts them on the form. Any exception in that work
 * goes to the failure page with a link back to the parent.
 */
package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionException;
import com.ralnoro.ibiomatics.p21.portal.exception.UsageException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * AssignPersona Action
 * 
 * 
 */
public final class AssignPersonaAction extends RightFrameAction {
    
    /**
     * Define the Log instance
     */
    private static Log log = LogFactory.getLog(AssignPersonaAction.class
                    .getName());

    /**
     * Method perform
     * 
     * @param mapping
     * @param form
     * @param request
     * @param response
     * @return ActionForward
     * @throws IOException
     * @throws ServletException
     */
    public ActionForward perform(ActionMapping mapping, ActionForm form,
                    HttpServletRequest request, HttpServletResponse response)
                    throws IOException, ServletException {

        String path = null;
        String parentPath = null;
        String objectType = null;
        Locale locale = getLocale(request);
        if (log.isDebugEnabled()) {
            log.debug(">>> perform()");
        }
        // Extract attributes and parameters we will need
        AssignPersonaForm aForm = (AssignPersonaForm) form;
        // These are read before the try block so that the catch block can still build its back
        // link from parentPath.
        path = aForm.getPath();
        parentPath = aForm.getParentPath();
        objectType = aForm.getObjectType();

        try {
            // Message resources are read from the servlet context under the default Struts key;
            // they supply the page titles.
            MessageResources mr = (MessageResources) getServlet()
                            .getServletContext().getAttribute(
                                            "org.apache.struts.action.MESSAGE");

            SccServiceHandler sHandler = new SccServiceHandler();
            sHandler.setLocale(locale);
            // getRemoteUser is null for an unauthenticated request, so that user can never match
            // an owner below.
            String currentUser = request.getRemoteUser();

            String actionType = aForm.getActionType();
            // A missing action type means a read-only view.
            if (actionType == null) {
                actionType = "view";
            }

            if (log.isDebugEnabled()) {
                log.debug("objectType: " + objectType);
                log.debug("actionType: " + actionType);
                log.debug("path: " + path);
                log.debug("parentPath: " + parentPath);
            }
            // Cancel saves nothing and sends the user back to the parent listing.
            if (actionType.equalsIgnoreCase("CANCEL")) {
                aForm.setRedirURL("mainContent.do?parentPath=" + parentPath);
                return (mapping.findForward("cancel"));
            }
            // Need to verify that the user associated with the session is allowed to
            // assign personas to an action plan.  The user must be the persona of the associated
            // issue or be in the role of the assignment policy.
            if (actionType.equalsIgnoreCase("ASSIGN")
                    || actionType.equalsIgnoreCase("SAVE")
                    || actionType.equalsIgnoreCase("APPLY")) {
                // ASSIGN is stored on the form as edit, so the edit screen is built below and
                // later submits carry edit.
                if (actionType.equalsIgnoreCase("ASSIGN")) {
                    actionType = "edit";
                    aForm.setActionType(actionType);
                }
                
                // Only action plans are checked; every other object type skips authorization.
                if ("actionplan".equals(objectType)) {
                    // Get the persona associated with the issue
                    boolean okToEdit = false;
                    // Ownership comes from the personas of the issue at parentPath; any entry
                    // equal to the current user allows editing.
                    Vector personae = sHandler.getAssignedPersona("issue", parentPath);
                    if (personae != null) {
                        String owner = null;
                        Iterator iterator = personae.iterator();
                        while (iterator.hasNext()) {
                            owner = (String)iterator.next();
                            if (owner.equals(currentUser)) {
                                okToEdit = true;
                                break;
                            }
                        }
                    }
                    
                    // Check that the current user is in the role of the assignment policy.
                    if (!okToEdit) {
                        // If the user is not an owner, they can still edit through the
                        // application's assignment-policy role; a null policy leaves them refused.
                        Application appl = Application.getApplication();
                        String policy = appl.getAssignmentPolicy();
                        if (policy != null) {                        
                            okToEdit = isUserInRole(request, policy);
                        }
                    }
                    
                    // Check if the current user is allowed (is authorized) to assign the persona
                    // for the action plan
                    if (!okToEdit) {
                        // User is not authorized.  Bail
                        request.setAttribute("backToUrl", "mainContent.do?parentPath="
                            + parentPath);
                        // A refused user gets usage error us0102 and a link back to the parent,
                        // not the generic failure page.
                        String exceptionMsg = I18nUtils.getI18nMessage(
                            "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "us0102", new String[] {}
                            );
                        UsageException e = new UsageException("us0102", exceptionMsg);
                        request.setAttribute("exception", e);
                        return (mapping.findForward("usageError"));
                    }
                }
            }
            if (actionType.equalsIgnoreCase("SAVE")
                    || actionType.equalsIgnoreCase("APPLY")) {
                // Both selection arrays go to the handler, which applies them for this object type
                // and path.
                sHandler.updateAssignedPersona(objectType, path, aForm
                                .getPersona1(), aForm.getPersona2());

                // SAVE ends here with a redirect to the parent. APPLY carries on as edit, so the
                // page reloads with the saved state.
                if (actionType.equalsIgnoreCase("SAVE")) {
                    aForm
                                    .setRedirURL("mainContent.do?parentPath="
                                                    + parentPath);
                    return (mapping.findForward("successOK"));
                }
                actionType = "edit";
                aForm.setActionType(actionType);
            }
            // The title depends on action and type: edit on an issue uses editAssignmentFor, edit
            // on anything else uses editAssignmentsFor, and every other action uses
            // viewAssignmentsFor.
            String msg = actionType.equalsIgnoreCase("edit") ? objectType
                            .equalsIgnoreCase("issue") ? mr
                            .getMessage("scc.title.editAssignmentFor") : mr
                            .getMessage("scc.title.editAssignmentsFor") : mr
                            .getMessage("scc.title.viewAssignmentsFor");
            setTitle(path, msg, form, locale, mapping);
            Vector unassigned = null;
            Vector assigned = null;
            String retrievalType = aForm.getRetrievalType();
            String retrievalPattern = aForm.getRetrievalPattern();
            String activeUsersVal = aForm.getIncludeActiveUsers();
            String inactiveUsersVal = aForm.getIncludeInactiveUsers();
            // The form starts these at "unchecked", so each flag is true only when the request
            // sent "checked" (any case).
            boolean includeActiveUsers = activeUsersVal
                            .equalsIgnoreCase("checked");
            if (log.isDebugEnabled()) {
                log.debug("includeActiveUsers = " + includeActiveUsers);
            }
            boolean includeInactiveUsers = inactiveUsersVal
                            .equalsIgnoreCase("checked");
            if (log.isDebugEnabled()) {
                log.debug("includeInactiveUsers = " + includeInactiveUsers);
            }
            // RETRIEVE builds the assigned list from the submitted selections, not from stored
            // assignments, so changes not yet saved survive a search.
            if (actionType.equalsIgnoreCase("RETRIEVE")) {
                assigned = sHandler.createAssignedPersona(objectType, aForm
                                .getPersona1(), aForm.getPersona2());
            } else if (actionType.equalsIgnoreCase("EDIT")) {
                // In edit mode, active users are always included. With only inactive checked, both
                // flags end up true; with neither checked, only active is true.
                if (!(includeActiveUsers & includeInactiveUsers)) {
                    // Unless both are selected, make sure active users are included
                    aForm.setIncludeActiveUsers("checked");
                    includeActiveUsers = true;
                }
                assigned = sHandler.getAssignedPersona(objectType, path);
            }
            // The unassigned list is built for every action that reaches here. It receives the
            // assigned list, which is still null for a plain view.
            unassigned = sHandler.getUnassignedPersona(objectType, path,
                            retrievalType, retrievalPattern, includeActiveUsers,
                            includeInactiveUsers, assigned);
            aForm.setUnassignedPersona(unassigned);
            aForm.setAssignedPersona(assigned);

        } catch (Exception e) {
            // An ActionException from the role check also lands here and goes to the failure page.
            log.error(e.toString());

            request.setAttribute("backToUrl", "mainContent.do?parentPath="
                            + parentPath);
            request.setAttribute("exception", e);
            return (mapping.findForward("failure"));
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< perform()");
        }
        // The superclass decides the forward after the form is filled.
        return super.perform(mapping, form, request, response);
    }

    /**
     * Check if the user is in a given role.
     * 
     * @param request - the servlet request object
     * @param role - the name of the role
     * @return a boolean value - true if the user is in role, false otherwise.
     * @throws ActionException if getCommonServiceHandler or getUserRoles fails
     */
    private boolean isUserInRole(HttpServletRequest request, String role) throws ActionException {
        boolean isUserInRole = false;
        String[] userRoles = null;
        String username = null;

        try {
            username = request.getRemoteUser();
            CommonServiceHandler csh = getCommonServiceHandler(request);
            // Roles come from the common service handler for the request's remote user.
            userRoles = csh.getUserRoles(request, username);

            for (int i=0; i < userRoles.length; i++) {
                // Role names must match exactly, case included; the first match stops the loop.
                if (role.equals(userRoles[i])) {
                    isUserInRole = true;
                    break;
                }
            } // endfor i
        } catch (Exception e) {
            // Any failure, including a null roles array, becomes error 0026 carrying the user, the
            // role and the cause's message.
            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    request.getLocale(), "0026", new String[] { username, role, e.getMessage()});
            throw new ActionException("0026", exceptionMsg, e);            
        }
        return isUserInRole;
    } // end private boolean isUserInRole

    /**
     * Return the CommonServiceHandler
     * 
     * @param request - the servlet request object
     * @return a CommonServiceHandler
     * @throws ActionException if the ServiceHandlerFactory fails
     */
    private CommonServiceHandler getCommonServiceHandler(HttpServletRequest request)
            throws ActionException {

        // The locale here is the request's own, not the one perform gets from getLocale.
        Locale locale = request.getLocale();

        // Get a handler from the ServiceHandlerFactory
        CommonServiceHandler commonServiceHandler = null;
        try {
            // The handler is created by the factory under the key "class.handler.common"; a
            // factory error becomes error 0001 naming this action.
            commonServiceHandler = (CommonServiceHandler) ServiceHandlerFactory
                    .getFactory().getInstance(
                            "class.handler.common", locale,
                            null);
        } catch (ServiceHandlerFactoryException e) {
            String exceptionMsg = I18nUtils.getI18nMessage(
                            "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                            locale, "0001", new String[] { "AssignPersonaAction",
                                    e.getMessage() });
            throw new ActionException("0001", exceptionMsg, e);

        }
        return commonServiceHandler;
    }
}
