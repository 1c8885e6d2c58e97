/*
 * Holds one action plan record and converts it to and from an XML element by handing the work to
 * ActionPlanMarshaller. The seven-argument constructor and the setters apply the record's rules:
 * an empty state becomes "assigned", and comments and reasons are cut down to
 * ActionPlanConstants.VARCHAR_LIMIT. Both XML directions read and write through the getters and
 * setters, so those rules also apply to data read from XML.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity;

import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.ActionPlanConstants;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

public class ActionPlan implements XMLSerializable {
  
  private String id;
  
  private String actionplanid;

  private String timeperiod;

  private String executor;

  private String actionplanstate;

  private String comments;

  private String reasons;
  
  private Date lastModifiedDate;
  
  /**
   * Starts as true. fromXML only overwrites it when an "isactive" attribute is present, so a plan
   * read from XML without that attribute is active.
   */
  private boolean isActive = true;
  
  private String entityPath;
  
  /**
   * Leaves every field null and isActive true. Unlike the other constructor, it does not give
   * actionplanstate the "assigned" default.
   */
  public ActionPlan() {
  }
  
  /**
   * @param actionplanid
   * @param timeperiod
   * @param executor
   * @param actionplanstate
   * @param comments
   * @param reasons
   * @param lastModifiedDate
   */
  public ActionPlan(
      String actionplanid,
      String timeperiod,
      String executor,
      String actionplanstate,
      String comments,
      String reasons,
      Date lastModifiedDate
    ) {
    this.setActionPlanId(actionplanid);
    this.setTimePeriod(timeperiod);
    this.setExecutor(executor);
    // A null or empty state falls back to "assigned". Any other value, including whitespace, is
    // stored as given.
    if(actionplanstate!=null && !actionplanstate.equals("")) {
      this.setActionPlanState(actionplanstate);
    } else {
      this.setActionPlanState("assigned");
    }
    this.setComments(comments);
    this.setReasons(reasons);
    this.setLastModifiedDate(lastModifiedDate);
  }

  /**
   * @return id
   */
  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }
  
  /**
   * @return actionplanid
   */
  public String getActionPlanId() {
    return actionplanid;
  }

  public void setActionPlanId(String actionplanid) {
    this.actionplanid = actionplanid;
  }

  /**
   * @return timeperiod
   */
  public String getTimePeriod() {
    return timeperiod;
  }

  public void setTimePeriod(String timeperiod) {
    this.timeperiod = timeperiod;
  }

  /**
   * @return executor
   */
  public String getExecutor() {
    return executor;
  }

  public void setExecutor(String executor) {
    this.executor = executor;
  }

  /**
   * @return actionplanstate
   */
  public String getActionPlanState() {
    return actionplanstate;
  }

  public void setActionPlanState(String actionplanstate) {
    this.actionplanstate = actionplanstate;
  }
  
  /**
   * @return comments
   */
  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    // Keeps only the first VARCHAR_LIMIT characters. For example, a string one character over the
    // limit loses its last character. Null and strings within the limit are stored unchanged.
    if(comments!=null && 
       comments.length()>ActionPlanConstants.VARCHAR_LIMIT)
       comments = comments.substring(0,ActionPlanConstants.VARCHAR_LIMIT);
    this.comments = comments;
  }

  /**
   * @return reasons
   */
  public String getReasons() {
    return reasons;
  }

  public void setReasons(String reasons) {
    // Unlike comments, over-long reasons are shortened by QueryUtils.truncateReasons rather than a
    // plain substring. The helper is only called when the length exceeds the limit.
    if(reasons!=null && 
       reasons.length()>ActionPlanConstants.VARCHAR_LIMIT)
      reasons = 
        QueryUtils.truncateReasons(reasons,ActionPlanConstants.VARCHAR_LIMIT);
    this.reasons = reasons;
  }
  
  /**
   * @return lastModifiedDate
   */
  public Date getLastModifiedDate() {
    return lastModifiedDate;
  }

  public void setLastModifiedDate(Date lastModified) {
    this.lastModifiedDate = lastModified;
  }
  
  /**
   * @return isActive
   */
  public boolean getIsActive() {
    return isActive;
  }

  public void setIsActive(boolean isActive) {
    this.isActive = isActive;
  }

  /**
   * @return entityPath
   */
  public String getEntityPath() {
    return entityPath;
  }

  public void setEntityPath(String entityPath) {
    this.entityPath = entityPath;
  }

  @Override
  public Element toXML() {
    // The marshaller writes every field as an attribute, using the string conversions in XMLUtils.
    return ActionPlanMarshaller.toXML(this);
  }
  
  @SuppressWarnings("unchecked")
  @Override
  public Object fromXML(Element element) {
    // Builds and returns a new ActionPlan. This instance is not changed by the call.
    return ActionPlanMarshaller.fromXML(element);
  }
  
}
