/*
 * Holds one test record: test id, period, tester, state, result, comments, reasons and date, plus
 * a separate id, an active flag and an entity path. The full constructor and
 * TestMarshaller.fromXML both fill fields through the setters, so the length limits in setComments
 * and setReasons also apply to values built from arguments or XML. XML conversion goes both ways
 * through TestMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity;

import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.test.TestConstants;
import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

public class Test implements XMLSerializable {

  private String id;
  private String testid;
  private String timeperiod;
  private String tester;
  private String teststate;
  private String testresult;
  private String comments;
  private String reasons;
  private Date testdate;
  /**
   * New records start active; only setIsActive or an isactive attribute read from XML changes it.
   */
  private boolean isActive = true;
  private String entityPath;
  public Test() {
    super();
  }

  /**
   * The id and entity path are not set here and stay null until their setters are called.
   */
  public Test(String testid, 
              String timeperiod, 
              String tester, 
              String teststate, 
              String testresult, 
              String comments, 
              String reasons, 
              Date testdate) {
    super();
    setTestId(testid);
    setTimePeriod(timeperiod);
    setTester(tester);
    
    // Default state to notperformed
    if ((teststate == null) || (teststate != null && teststate.equals("")))
      setTestState("notperformed");
    else
      setTestState(teststate);
    setTestResult(testresult);
    setComments(comments);
    setReasons(reasons);
    setTestDate(testdate);
  }

  public String getId() {
    return id;
  }

  public void setId(String id) {
    this.id = id;
  }

  public String getTestId() {
    return testid;
  }

  public void setTestId(String testid) {
    this.testid = testid;
  }

  public String getTimePeriod() {
    return timeperiod;
  }

  public void setTimePeriod(String timeperiod) {
    this.timeperiod = timeperiod;
  }

  public String getTester() {
    return tester;
  }

  public void setTester(String tester) {
    this.tester = tester;
  }

  public String getTestState() {
    return teststate;
  }

  public void setTestState(String teststate) {
    this.teststate = teststate;
  }

  public String getTestResult() {
    return testresult;
  }

  public void setTestResult(String testresult) {
    this.testresult = testresult;
  }

  public String getComments() {
    return comments;
  }

  public void setComments(String comments) {
    // Longer strings keep only their first VARCHAR_LIMIT characters; with a limit of 10,
    // abcdefghijkl would be stored as abcdefghij. Null passes through.
    if (comments != null && comments.length() > TestConstants.VARCHAR_LIMIT) {
      comments = comments.substring(0, TestConstants.VARCHAR_LIMIT);
    }
    this.comments = comments;
  }

  public String getReasons() {
    return reasons;
  }

  public void setReasons(String reasons) {
    if(reasons != null && reasons.length() > TestConstants.VARCHAR_LIMIT)
    {
      // Unlike comments, overlong reasons are cut by QueryUtils.truncateReasons rather than a
      // plain substring.
      reasons = QueryUtils.truncateReasons(reasons, TestConstants.VARCHAR_LIMIT);
    }
    this.reasons = reasons;
  }

  public Date getTestDate() {
    return testdate;
  }

  public void setTestDate(Date testdate) {
    this.testdate = testdate;
  }
  
  public boolean getIsActive() {
    return isActive;
  }

  public void setIsActive(boolean isActive) {
    this.isActive = isActive;
  }

  public String getEntityPath() {
    return entityPath;
  }

  public void setEntityPath(String entityPath) {
    this.entityPath = entityPath;
  }

  public org.jdom.Element toXML() {
    return TestMarshaller.toXML(this);
  }

  /**
   * Ignores this instance and returns the new Test built from the element.
   */
  public java.lang.Object fromXML(org.jdom.Element element) {
    return TestMarshaller.fromXML(element);
  }
}
