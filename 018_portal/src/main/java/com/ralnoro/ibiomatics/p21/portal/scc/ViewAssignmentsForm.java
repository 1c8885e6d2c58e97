/*
 * Holds the request parameters for the assignments view, together with the results that
 * ViewAssignmentsAction loads for its pages. Struts fills the parameter fields through the setters
 * before the action runs. The action then reads them, stores lists, flags and a redirect URL back,
 * and the page renders from the same instance. validate() accepts every request.
 */
package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 *
 * Struts form bean for dealing with validation assignment information
 * <p>.
 * 
 */
public final class ViewAssignmentsForm extends RightFrameForm {

    private static Log log = LogFactory.getLog(
             ViewAssignmentsForm.class.getName());

    /**
     * Assignment rows for the listing; set only on the path that reaches the end of the action.
     */
    private Vector assignments;
    /**
     * Errors from the assignment write; set only when that write returns a non-null result.
     */
    private Vector assignmentErrors;
    /**
     * Raw update string, passed unchanged to the assignment write for SAVE and APPLY.
     */
    private String update;
    private String reason;
    private String status;
    /**
     * Shared by the comment, signoffable, test, issue and action plan views; each one overwrites
     * it with its own rows.
     */
    private Vector   summary;
    /**
     * Identifier used by the reviewer and assessment comment views.
     */
    private String entityId;
    /**
     * URL-encoded path that the action decodes before the summary and stateful object lookups.
     */
    private String entityPath;
    private String entityName;
    /**
     * Filled only by the stateful object selection view.
     */
    private Vector statefulObjects;

    /**
     * Chooses the action's branch; the action treats null like an empty value, which shows the
     * plain listing.
     */
    private String actionType;
    /**
     * Compared ignoring case; together with viewMode, it picks the page title and is passed to the
     * assignment query.
     */
    private String userMode;
    private String viewMode;
    private String path;
    private String parentPath;
    /**
     * Target URL built by the action for the next page; what it points to depends on the branch
     * taken.
     */
    private String redirURL;
    /**
     * Kept as a string: the user's first stored preference value, or false when none is stored.
     */
    private String showAttachments;
    /**
     * A non-empty value after a successful write sends the user to the issue assignment page.
     */
    private String failedTestSummary;


    public Vector getAssignments() { return assignments; }
    public Vector getAssignmentErrors() { return assignmentErrors; }
    public Vector getSummary() { return summary; }
    public Vector getStatefulObjects() { return statefulObjects; }
    public String getUpdate() {return update;}
    public String getReason() {return reason;}
    public String getStatus() {return status;}
    public String getEntityId() {return entityId;}
    public String getEntityPath() {return entityPath;}
    public String getEntityName() {return entityName;}
    public String getActionType() { return actionType;}
    public String getUserMode() { return userMode; }
    public String getViewMode() { return viewMode; }
    public String getPath() { return path; }
    public String getParentPath() { return parentPath; }
    public String getRedirURL() { return redirURL; }
    public String getShowAttachments() { return showAttachments; }
    public String getFailedTestSummary() { return failedTestSummary; }

    public void setAssignments(Vector assignments) {
        this.assignments = assignments;
    }

    public void setAssignmentErrors(Vector assignmentErrors) {
        this.assignmentErrors = assignmentErrors;
    }

    public void setSummary (Vector summary) { this.summary = summary; }

    public void setStatefulObjects (Vector objList) { this.statefulObjects=objList; }

    public void setUpdate( String update ) { this.update = update; }

    public void setReason( String reason ) { this.reason = reason; }

    public void setStatus (String status) { this.status = status; }

    public void setEntityId ( String entityId ) { this.entityId = entityId; }

    public void setEntityPath ( String entityPath ) { this.entityPath = entityPath; }

    public void setEntityName ( String entityName ) 
    {
	    this.entityName = entityName;
	    
    }

    public void setActionType(String actionType) { this.actionType = actionType; }

    public void setUserMode(String userMode) { this.userMode = userMode; }

    public void setViewMode(String viewMode) { this.viewMode = viewMode; }

    public void setPath(String path) { this.path = path; }

    public void setParentPath(String parentPath) { this.parentPath = parentPath; }

    public void setRedirURL(String redirURL) { this.redirURL = redirURL; }

    public void setShowAttachments(String showAttachments) { 
            this.showAttachments = showAttachments; }

    public void setFailedTestSummary(String failedTestSummary) {
            this.failedTestSummary = failedTestSummary; }


    /**
     * Validate the properties that have been set from this HTTP request,
     * and return an <code>ActionErrors</code> object that encapsulates any
     * validation errors that have been found.  If no errors are found, return
     * <code>null</code> or an <code>ActionErrors</code> object with no
     * recorded error messages.
     *
     * @param mapping The mapping used to select this instance
     * @param request The servlet request we are processing
     *
     */

    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {

        // An empty ActionErrors means no validation errors, so this check never blocks a request.
        ActionErrors errors = new ActionErrors();

        // No validation now.
        
        return errors;
    }
}
