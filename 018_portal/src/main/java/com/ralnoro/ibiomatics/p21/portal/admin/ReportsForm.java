/*
 * Holds the values of a report request for a Struts action in the right-hand frame, and hands them
 * back to the action and page through plain getters and setters. Each getter and setter writes the
 * field's value to the shared log at info level before returning or storing it. Validation accepts
 * every request.
 */
package com.ralnoro.ibiomatics.p21.portal.admin;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Form bean for Reports
 */
public final class ReportsForm extends RightFrameForm {

    /**
     * Shared by all instances, so each accessor call made by Struts or a page adds a line to this
     * one log.
     */
    private static Log log = LogFactory.getLog(ReportsForm.class.getName());

    // --- Instance Variables
    // reportsForm attributes
    private String redirURL;
    private String actionType;
    /**
     * Starts as a single space rather than null, so the getter returns a non-null string even
     * before the request sets it; the next three fields follow the same rule.
     */
    private String nameOfFile = " ";
    private String reportContext = " ";
    private String saveContext = " ";
    private String entityPath = " ";
    /**
     * This field and userList start as null, and their getters return null until a setter runs.
     */
    private String errorMessage;
    private String[] userList;

    // --- Getter methods
    public String getActionType() {
        log.info("getActionType(): actionType = " + actionType);
        return actionType;
    }

    public String getRedirURL() {
        log.info("getRedirURL(): redirURL = " + redirURL);
        return redirURL;
    }


    public String getNameOfFile() {
        log.info("getNameOfFile(): nameOfFile = " + nameOfFile);
        return nameOfFile;
    }

    public String getReportContext() {
        log.info("getReportContext(): reportContext = "
                + reportContext);
        return reportContext;
    }

    public String getSaveContext() {
        log.info("getSaveContext(): saveContext = " + saveContext);
        return saveContext;
    }

    public String getEntityPath() {
        log.info("getEntityPath(): entityPath = " + entityPath);
        return entityPath;
    }

    public String getErrorMessage() {
        log.info("getErrorMessage(): errorMessage = " + errorMessage);
        return errorMessage;
    }

    public String[] getUserList() {
        // Joining an array to a string logs its type and identity hash rather than its elements; a
        // null array logs as "null".
        log.info("getUserList(): userList = " + userList);
        return userList;
    }


    // --- Setter methods
    public void setActionType(String actionType) {
        log.info("setActionType(): actionType = " + actionType);
        this.actionType = actionType;
    }

    public void setRedirURL(String redirURL) {
        log.info("setRedirURL(): redirRUL = " + redirURL);
        this.redirURL = redirURL;
    }

    public void setNameOfFile(String nameOfFile) {
        log.info("setNameOfFile(): nameOfFile = " + nameOfFile);
        this.nameOfFile = nameOfFile;
    }

    public void setReportContext(String reportContext) {
        log.info("setReportContext(): reportContext = "
                + reportContext);
        this.reportContext = reportContext;
    }

    public void setSaveContext(String saveContext) {
        log.info("setSaveContext(): saveContext = " + saveContext);
        this.saveContext = saveContext;
    }

    public void setEntityPath(String entityPath) {
        log.info("setEntityPath(): entityPath = " + entityPath);
        this.entityPath = entityPath;
    }

    public void setErrorMessage(String errorMessage) {
        log.info("setErrorMessage(): errorMessage = " + errorMessage);
        this.errorMessage = errorMessage;
    }

    public void setUserList(String [] userList) {
        log.info("getUserList(): userList = " + userList);
        // Keeps the caller's array reference itself, so later changes the caller makes to its
        // elements show through getUserList.
        this.userList = userList;
    }


    // --- Validation methods
    /**
    * Validate the properties that have been set from this HTTP request, and
    * return an ActionErrors object that encapsulates any validation errors
    * that have been found.  No checks are made, so the returned
    * ActionErrors object never has recorded error messages.
    *
    * @param mapping The mapping used to select this instance
    * @param request The servlet request we are processing
    */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // Nothing is ever added, so Struts sees an empty result and passes the request straight on
        // to the action.
        ActionErrors errors = new ActionErrors();

        return errors;
    }

}
