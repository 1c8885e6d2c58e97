package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * Define the form
 * 
 * 
 */
public final class AssignIssuesToTestsForm extends RightFrameForm {

    /**
     * Define the Log instance
     */
    private static Log log = LogFactory.getLog(AssignIssuesToTestsForm.class.getName());

    /**
     * Construct an AssignIssuesToTestsForm object with default values
     */
    public AssignIssuesToTestsForm() {
        super();
    }
     
    private String actionType;
    private String redirURL;
    /**
     * These are raw test paths separated by two spaces, as split by AssignIssuesToTestsAction.
     */
    private String failedTests;
    /**
     * tests and issues are parallel: entry i of issues holds the issues of entry i of tests. Both
     * are null until the action fills them.
     */
    private Vector tests;
    private Vector issues;

    /**
     * Return the action type
     * 
     * @return String the action type
     */
    public String getActionType() {
        return this.actionType;
    }

    /**
     * Return the redirURL
     * 
     * @return String the redirURL
     */
    public String getRedirURL() {
        // The value is logged on every call, including when Struts reads it for the page.
        log.debug("getRedirURL: " + this.redirURL);
        return this.redirURL;
    }

    /** 
     * Return the failed tests
     * 
     * @return String the failed tests 
     */
    public String getFailedTests() {
        log.debug("getFailedTests: " + this.failedTests);
        return this.failedTests;
    }
    
    /** 
     * Return the tests
     * 
     * @return Vector the tests 
     */
    public Vector getTests() {
        return this.tests;
    }
    
    /** 
     * Return the issues
     * 
     * @return Vector the issues associated to all tests 
     */
    public Vector getIssues() {
        log.debug("getIssues: " + this.issues);
        return this.issues;
    }

    /**
     * Set the action type
     * param String the action type
     * @return void
     */
    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    /**
     * set the redirURL 
     * param String the redirURL
     *
     * @return void
     */
    public void setRedirURL(String redirURL) {
        log.debug("setRedirURL: " + redirURL);
        this.redirURL = redirURL;
    }

    /**
     * set the failed tests
     * param String the failed tests
     * @return void
     */
    public void setFailedTests(String failedTests) {
        log.debug("setFailedTests: " + failedTests);
        this.failedTests = failedTests;
    }
    
    /**
     * set the tests
     * param Vector the tests
     * @return void
     */
    public void setTests (Vector tests) {
        this.tests = tests;
    }

    /**
     * set the issues
     * param Vector the issues
     * @return void
     */
    public void setIssues(Vector issues) {
        log.debug("setIssues: " + issues);
        this.issues = issues;
    }
    /**
     * validate the issues To Tests form
     * 
     * @param mapping
     * @param request
     * @return ActionErrors the validation errors
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // No errors are ever returned, so every submission reaches perform, including one with no
        // failed tests.
        return new ActionErrors();
    }
}
