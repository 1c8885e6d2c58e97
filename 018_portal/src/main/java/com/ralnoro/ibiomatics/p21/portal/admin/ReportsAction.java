/*
 * Handles the Struts request of the security-report page, which lists users and runs a permissions
 * report on a saved file. perform reads the action code and report paths from ReportsForm and
 * drives a ReportsServiceHandler created for the request's locale. init loads and sorts the user
 * list, perm checks access to the target file and runs the report, and done redirects back to the
 * main content page. init is rewritten to select, which has no block here, so it ends at the
 * success forward with the user list in the form. Any exception in the try block is placed in the
 * request attribute "exception" and sent to the failure forward.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.service.Session;

import java.io.IOException;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Locale;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.Action;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This is the 'edit view security report' action
 *
 */

public final class ReportsAction extends Action{

    private static Log log =
            LogFactory.getLog(ReportsAction.class.getName());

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
    {
        ReportsForm reportsForm = (ReportsForm) form;
        String actionType = reportsForm.getActionType();
        Locale locale = getLocale(request);

        String startingPath = reportsForm.getReportContext();
        String savePath = reportsForm.getSaveContext();
        String fileName = reportsForm.getNameOfFile();
        // getRemoteUser returns null for an unauthenticated request; the name is later put into a
        // Hashtable, which rejects null values.
        String userId = request.getRemoteUser();

        if (log.isInfoEnabled())   log.info("Action Type: "+actionType);
        if (log.isInfoEnabled()) log.info(">>>perform(): reportsForm = "+reportsForm.toString());

        try
        {
            // The handler is built inside the try block, so a constructor failure also reaches the
            // failure forward.
            ReportsServiceHandler ReportsHandler = new ReportsServiceHandler( locale );
            // A null action code throws at this first comparison and ends in the failure forward.
            if (actionType.equalsIgnoreCase("init"))  {
                if (log.isInfoEnabled()) log.info("<<<perform(): Initialize data for the policies form");

                String [] users=ReportsHandler.getUsers();
                // Natural String order is case-sensitive, so "Bob" sorts before "alice".
                Arrays.sort(users);
                reportsForm.setUserList(users);
                actionType="select";
            }
            if (actionType.equalsIgnoreCase("perm")) {
                if (log.isInfoEnabled()) log.info("<<<perform(): Obtain permissions information");

                String fileSeparator = "/";
                // For a save context of "/study/out" and a file name of "audit" this gives
                // "/study/out/audit.tdfxml".
                String entityPath = savePath+fileSeparator+fileName+".tdfxml";
                reportsForm.setEntityPath(entityPath);
                String [] access=ReportsHandler.checkAccess(entityPath, savePath, fileName);
                
                // access[0] set to "true", in any letter case, allows the report; otherwise
                // access[1] becomes the form's error message and control falls through to success.
                if (access[0].equalsIgnoreCase("true")) {
                    String [] users=reportsForm.getUserList();
                    // Hashtable throws NullPointerException on a null value, so a missing user
                    // name, starting path, entity path or user list aborts the report through the
                    // failure forward.
                    Hashtable dshHash = new Hashtable();
                    dshHash.put("username",userId);
                    dshHash.put("startingPath",startingPath);
                    dshHash.put("users",users);
                    dshHash.put("entityPath", entityPath);
                                        
                    if (log.isDebugEnabled()) log.debug("dshHash: "+dshHash);
                    
                    ReportsHandler.runReport(dshHash);            
                    
                    // successOK is reached only after runReport returns without throwing.
                    return mapping.findForward("successOK");
                }
                else    reportsForm.setErrorMessage(access[1]);
            }
            if (actionType.equalsIgnoreCase("done")) {
                if (log.isInfoEnabled())
                    log.info("<<< perform(): Done with Reports...return to main contents");
                    HttpSession  httpSession = request.getSession();

                    Session p21Session = Session.getInstance(httpSession);
                    // The selected object's path is taken from the portal session and URL-encoded
                    // so it survives as a query-string value.
                    String  parentPath= (String)p21Session.getAttribute("currentSelectedObject");
                    parentPath = com.ralnoro.ibiomatics.common.URLEncoder.encode(parentPath);
                    reportsForm.setRedirURL("mainContent.do?parentPath="+parentPath);                    
                    return mapping.findForward("successDone");

            }
        }
        catch (Exception e)
        {
            request.setAttribute("exception", e);
            return (mapping.findForward("failure"));
        }
        if (log.isInfoEnabled()) log.info("<<< perform()");
        // Reached after init, after perm is denied, and for any unrecognised action code.
        return (mapping.findForward("success"));
    }
}
