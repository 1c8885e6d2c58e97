/*
 * Carries the change-owner page's fields between the browser and the owner action: the object
 * path, parent path, action type, user filter settings, assigned and unassigned user lists, depth
 * and container flag. Each getter and setter writes its name and a value to the info log before
 * returning or storing, so every access by Struts, a page or the action leaves a log line.
 * Checkbox-like settings are kept as the strings "checked" or "unchecked", and validate accepts
 * everything.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public final class ObjOwnerForm extends RightFrameForm {
  // Generic logging facility
  private static Log log = LogFactory.getLog(ObjOwnerForm.class.getName());

  private String redirURL;
  private String path;
  private String parentPath;
  private String actionType;
  /**
   * Defaults to empty; the action replaces it with "username" on init or resetFilter.
   */
  private String retrievalType = "";
  private String retrievalPattern = "";
  /**
   * The three include flags start as "unchecked" here, though the action's init and resetFilter
   * set active users to "checked"; the action reads only the active and inactive flags and treats
   * anything but "checked" as false.
   */
  private String includeActiveUsers = "unchecked";
  private String includeInactiveUsers = "unchecked";
  private String includeRetiredUsers = "unchecked";
  /**
   * Holds the users shown as assigned; on save or apply the action converts them to user ids and
   * uses only the first as the new owner.
   */
  private String[] assigned;
  /**
   * Raw Vector filled by the action from getUnassignedUsersHTML, which is given the assigned list;
   * no element type is fixed here.
   */
  private Vector unassigned;
  /**
   * Kept as text and parsed by the action with new Integer, so it must be a decimal integer when
   * saving a container; init sets "2".
   */
  private String depth;
  private String objectType;
  /**
   * The action overwrites this from objectType before the page is shown.
   */
  private boolean isContainer;

  public String getActionType()
  {
    log.info("getActionType(): actionType = " + this.actionType);
    return this.actionType;
  }
  public String getRetrievalType() {
    log.info("getRetrievalType(): retrievalType = " + this.retrievalType);
    return this.retrievalType; }

  public String getRetrievalPattern() {
    log.info("getRetrievalPattern(): retrievalPattern = " + this.retrievalPattern);
    return this.retrievalPattern; }

  public String getIncludeActiveUsers() {
    log.info("getIncludeActiveUsers(): includeActiveUsers = " + this.includeActiveUsers);
    return this.includeActiveUsers; }

  public String getIncludeInactiveUsers() {
    log.info("getIncludeInactiveUsers(): includeInactiveUsers = " + this.includeInactiveUsers);
    return this.includeInactiveUsers; }

  public String getIncludeRetiredUsers() {
    log.info("getIncludeRetiredUsers(): includeRetiredUsers = " + this.includeRetiredUsers);
    return this.includeRetiredUsers; }

  public String[] getAssigned() {
    // Concatenating the array logs its type and identity hash, not the user entries.
    log.info("getAssigned(): assigned = " + this.assigned);
    return this.assigned; }

  public Vector getUnassigned() {
    log.info("getUnassigned(): unassigned = " + this.unassigned);
    return this.unassigned; }

  public String getRedirURL() {
    log.info("getRedirURL(): redirURL = " + this.redirURL);
    return this.redirURL; }

  public String getPath() {
    log.info("getPath(): path = " + this.path);
    return this.path; }

  public String getParentPath() {
    log.info("getParentPath(): parentPath = " + this.parentPath);
    return this.parentPath; }

  public String getDepth() {
    log.info("getDepth(): depth = " + this.depth);
    return this.depth; }

  public String getObjectType() {
    log.info("getObjectType(): objectType = " + this.objectType);
    return this.objectType; }

  public boolean getIsContainer() {
    log.info("getIsContainer(): isContainer = " + this.isContainer);
    return this.isContainer; }

  public void setActionType(String actionType) {
    log.info("setActionType(): actionType = " + actionType);
    this.actionType = actionType; }

  public void setRetrievalType(String retrievalType) {
    log.info("setRetrievalType(): retrievalType = " + retrievalType);
    this.retrievalType = retrievalType; }

  public void setRetrievalPattern(String retrievalPattern) {
    log.info("setRetrievalPattern(): retrievalPattern = " + retrievalPattern);
    this.retrievalPattern = retrievalPattern; }

  public void setIncludeActiveUsers(String includeActiveUsers) {
    log.info("setIncludeActiveUsers(): includeActiveUsers = " + includeActiveUsers);
    this.includeActiveUsers = includeActiveUsers; }

  public void setIncludeInactiveUsers(String includeInactiveUsers) {
    log.info("setIncludeInactiveUsers(): includeInactiveUsers = " + includeInactiveUsers);
    this.includeInactiveUsers = includeInactiveUsers; }

  public void setIncludeRetiredUsers(String includeRetiredUsers) {
    log.info("setIncludeRetiredUsers(): includeRetiredUsers = " + includeRetiredUsers);
    this.includeRetiredUsers = includeRetiredUsers; }

  public void setAssigned(String[] assigned) {
    log.info("setAssingned(): assigned = " + assigned);
    this.assigned = assigned; }

  public void setUnassigned(Vector unassigned) {
    log.info("setUnssingned(): unassigned = " + unassigned);
    this.unassigned = unassigned; }

  public void setRedirURL(String redirURL) {
    log.info("setRedirURL(): redirRUL = " + redirURL);
    this.redirURL = redirURL; }

  public void setPath(String value) {
    log.info("setPath(): path = " + this.path);
    this.path = value; }

  public void setParentPath(String parentPath) {
    log.info("setParentPath(): parentPath = " + parentPath);
    this.parentPath = parentPath; }

  public void setDepth(String depth) {
    log.info("setDepth(): depth = " + depth);
    this.depth = depth; }

  public void setObjectType(String objectType) {
    log.info("setObjectType(): objectType = " + objectType);
    this.objectType = objectType; }

  public void setIsContainer(boolean isContainer) {
    log.info("setIsContainer(): isContainer = " + isContainer);
    this.isContainer = isContainer;
  }

  /**
   * No checks are made, so an empty error list is always returned and validation never blocks the
   * action.
   */
  public ActionErrors validate(ActionMapping mapping, HttpServletRequest request)
  {
    ActionErrors errors = new ActionErrors();

    return errors;
  }
}
