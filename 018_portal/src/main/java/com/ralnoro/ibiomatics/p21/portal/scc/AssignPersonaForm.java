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
public final class AssignPersonaForm extends RightFrameForm {

    /**
     * Define the Log instance
     */
    private static Log log = LogFactory.getLog(AssignPersonaForm.class.getName());

    /**
     * Construct an AssignPersonaForm object with default values
     */
    public AssignPersonaForm() {
        super();
    }

    /**
     * Both lists are filled by AssignPersonaAction on each pass except CANCEL. In view mode
     * assignedPersona is set to null.
     */
    private Vector unassignedPersona;
    private Vector assignedPersona;
    /**
     * persona1 holds the picks from the unassigned list and persona2 the picks from the assigned
     * list. Both are passed together for saving and for RETRIEVE.
     */
    private String []persona1;
    private String []persona2;
    /**
     * The action replaces ASSIGN and APPLY with edit, so the next submit arrives as edit.
     */
    private String actionType;
    private String objectType;
    private String path;
    private String parentPath;
    private String redirURL;
    /**
     * The empty defaults mean these values are not null when the request does not set them.
     */
    private String retrievalType = "";
    private String retrievalPattern = "";
    /**
     * The action calls equalsIgnoreCase("checked") on these values, so they must not be null. Any
     * value other than "checked" reads as not selected.
     */
    private String includeActiveUsers = "unchecked";
    private String includeInactiveUsers = "unchecked";

    /**
     * Return the unassigned users
     *
     * @return Vector the list of unassigned users
     */
    public Vector getUnassignedPersona() {
        return this.unassignedPersona;
    }

    /**
     * Return the assigned users
     *
     * @return Vector the list of assigned users
     */
    public Vector getAssignedPersona() {
        return this.assignedPersona;
    }

    /**
     * Return the selected unassigned users
     *
     * @return String[] the unassigned persona is this list
     */
    public String[] getPersona1() {
        return this.persona1;
    }


    /**
     * Return the selected assigned users
     *
     * @return String[] the assigned persona is this list
     */
    public String[] getPersona2() {
        return this.persona2;
    }

    /**
     * Return the object type
     *
     * @return String the object type
     */
    public String getObjectType() {
        return this.objectType;
    }

    /**
     * Return the action type
     *
     * @return String the action type
     */
    public String getActionType() {
        return this.actionType;
    }

    /**
     * Return the path
     *
     * @return String the path
     */
    public String getPath() {
        return this.path;
    }

    /**
     * Return the parentPath
     *
     * @return String the parentPath
     */
    public String getParentPath() {
        return this.parentPath;
    }

    /**
     * Return the redirURL
     *
     * @return String the redirURL
     */
    public String getRedirURL() {
        return this.redirURL;
    }

    /**
     * Return the retrievalType
     *
     * @return String the retrievalType
     */
    public String getRetrievalType() {
        return this.retrievalType;
    }

    /**
     * Return the retrievalPattern
     *
     * @return String the retrievalPattern
     */
    public String getRetrievalPattern() {
        return this.retrievalPattern;
    }

    /**
     * Return the includeActiveUsers
     *
     * @return String the includeActiveUsers
     */
    public String getIncludeActiveUsers() {
        return this.includeActiveUsers;
    }

    /**
     * Return the includeInactiveUsers
     *
     * @return String the includeInactiveUsers
     */
    public String getIncludeInactiveUsers() {
        return this.includeInactiveUsers;
    }

    /**
     * Set the unassigned persona
     *
     * @param unassignedPersona -
     *            Vector containing all unassigned users
     * @return void
     */
    public void setUnassignedPersona(Vector unassignedPersona) {
      log.info("setUnassignedPersona(): unassignedPersona = " + unassignedPersona );
      this.unassignedPersona = unassignedPersona;
    }

    /**
     * Set the assigned persona
     *
     * @param assignedPersona - Vector containing all assigned users
     * @return void
     */
    public void setAssignedPersona(Vector assignedPersona) {
      log.info("setAssignedPersona(): assignedPersona = " + assignedPersona );
      this.assignedPersona = assignedPersona;
    }

    /**
     * set the selected unassigned persona
     *
     * @param persona1
     *            list of unassigned persona
     * @return void
     */
    public void setPersona1(String [] persona1) {
      // The array itself is logged, which shows its type and hash code rather than the selected
      // names.
      log.info("setPersona1(): persona1 = " + persona1 );
      this.persona1 = persona1;
    }

    /**
     * set the selected assigned users
     *
     * @param persona2
     *            list of assigned persona
     * @return void
     */
    public void setPersona2(String [] persona2) {
      log.info("setPersona2(): persona2 = " + persona2 );
      this.persona2 = persona2;
    }

    /**
     * set the object type
     *
     * @param objectType
     *            the object type
     * @return void
     */
    public void setObjectType(String objectType) {
      log.info("setObjectType(): objectType = " + objectType );
      this.objectType = objectType;
    }

    /**
     * Set the action type
     *
     * @param actionType
     * @return void
     */
    public void setActionType(String actionType) {
      log.info("setActionType(): actionType = " + actionType );
      // AssignPersonaAction calls this setter too, to rewrite ASSIGN and APPLY as edit.
      this.actionType = actionType;
    }

    /**
     * Set the path
     *
     * @param path
     * @return void
     */
    public void setPath(String path) {
      log.info("setPath(): path = " + path );
      this.path = path;
    }

    /**
     * Set the parent path
     *
     * @param parentPath
     * @return void
     */
    public void setParentPath(String parentPath) {
      log.info("setParentPath(): parentPath = " + parentPath );
      this.parentPath = parentPath;
    }

    /**
     * Set the redirURL
     *
     * @param redirURL
     * @return void
     */
    public void setRedirURL(String redirURL) {
      log.info("setRedirURL(): redirRUL = " + redirURL );
      // AssignPersonaAction sets this to the parent page link on CANCEL and SAVE.
      this.redirURL = redirURL;
    }
    /**
     * Set the retrievalType
     *
     * @param retrievalType
     * @return void
     */
    public void setRetrievalType(String retrievalType) {
      this.retrievalType = retrievalType;
    }

    /**
     * Set the retrievalPattern
     *
     * @param retrievalPattern
     * @return void
     */
    public void setRetrievalPattern(String retrievalPattern) {
      this.retrievalPattern = retrievalPattern;
    }

    /**
     * Set the includeActiveUsers
     *
     * @param includeActiveUsers
     * @return void
     */
    public void setIncludeActiveUsers(String includeActiveUsers) {
      // In edit mode the action may set this to "checked" to force active users into the list.
      this.includeActiveUsers = includeActiveUsers;
    }

    /**
     * Set the includeInactiveUsers
     *
     * @param includeInactiveUsers
     * @return void
     */
    public void setIncludeInactiveUsers(String includeInactiveUsers) {
      this.includeInactiveUsers = includeInactiveUsers;
    }

    /**
     * validate the assignPersona form
     *
     * @param mapping
     * @param request
     * @return ActionErrors the validation errors
     */
    public ActionErrors validate(ActionMapping mapping,
                    HttpServletRequest request) {
        // No errors are ever returned, so every submission reaches the action's perform method.
        return new ActionErrors();
    }
}
