/*
 * Handles the page that pairs failed tests with their issues. An OK action only forwards back to
 * the assignments view. Any other action splits the form's failed-test string into paths and asks
 * SccServiceHandler for each path's issues. It stores the paths and their issues on the form as
 * two parallel vectors, then lets RightFrameAction finish the request. Any lookup error sends the
 * request to the failure page.
 */
package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;

import java.io.IOException;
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

/**
 * AssignIssuesToTests Action
 * 
 * 
 */
public final class AssignIssuesToTestsAction extends RightFrameAction {

  /**
   * Define the Log instance
   */
  private static Log log = LogFactory.getLog(AssignIssuesToTestsAction.class.getName());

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
  public ActionForward perform(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
                  throws IOException, ServletException {
                                    
    Locale locale = getLocale(request);

    // The handler gets the request locale before it does any lookup.
    SccServiceHandler sHandler = new SccServiceHandler();
    sHandler.setLocale(locale);

    if (log.isDebugEnabled()) {
        log.debug(">>> AssignIssuesToTestsAction: perform()");
    }
    // Extract attributes and parameters we will need
    AssignIssuesToTestsForm aForm = (AssignIssuesToTestsForm) form;
    String actionType = aForm.getActionType();
    // A missing action type becomes empty, so the OK check below cannot throw and the request goes
    // on to load issues.
    if (actionType == null) {
        actionType = "";
    }
    if (actionType.equalsIgnoreCase("OK")) {
        if (log.isDebugEnabled()) {
            log.debug("redirURL: " + aForm.getRedirURL());
            log.debug("<<< AssignIssuesToTestsAction: perform(): actionType = " + actionType);
        }
        aForm.setRedirURL(aForm.getRedirURL()); 
        return mapping.findForward("backToViewAssignments");
    }
      
    // Collect the issues of each failed test
    String failedTests = aForm.getFailedTests();
    try {
        // With no failed-test string, the form keeps whatever tests and issues it already held.
        if (failedTests != null) {
            Vector tests = new Vector();
            Vector issues = new Vector();
            // Paths are separated by exactly two spaces. For example, "a  b" gives "a" and "b", "a
            // b" stays one path, and "a    b" gives "a", "", "b", including an empty path.
            String[] paths = failedTests.split("  ");
            for (int i = 0; i < paths.length; i++) {
                // Each test and its issues are added at the same index, so tests.get(i) lines up
                // with issues.get(i).
                tests.add(paths[i]);
                issues.add(sHandler.getEntityIssues(paths[i]));
            }
            aForm.setTests(tests);
            aForm.setIssues(issues);  
        }

    }
    catch (Exception e) {
        // The vectors are only set on the form after every lookup succeeds, so one failure throws
        // away all partial results.
        log.error(e.toString());
        
        request.setAttribute("backToUrl", "mainContent.do?");
        request.setAttribute("exception", e);
        return mapping.findForward("failure");
    }
    if (log.isDebugEnabled()) {
        log.debug("<<< AssignIssuesToTestsAction: perform()");
    }
    // On success, the superclass chooses the final forward.
    return super.perform(mapping, form, request, response);
  }
}
