/*
 * Applies an assessor's assessment to a control and reports why it was refused, if it was.
 * performAction copies the request attributes into instance fields, locks the entity path, and
 * runs checks in order: read permission, assessor role, state match with the database, then
 * checkPreCondition. Only if all pass does it call doWork, which updates the database, writes an
 * audit record and sends mail. The check methods and doWork read the shared fields, so those
 * fields must be filled first. Note that user is only set by performAction, not by the
 * four-argument constructor.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.test.dao.TestDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocalHome;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class AssessmentHandler {

  private static Log log = LogFactory.getLog(AssessmentHandler.class.getName());
  /**
   * Separate logger used only to time checkPreCondition.
   */
  private static Log p_log = LogFactory.getLog("performance");

  private String id;
  
  private String currentState;

  private String assessmentValue;

  private String comments;
  
  private String role;
  
  private String user;
  
  private String controlId = null;
  
  private String entityPath;
  
  public AssessmentHandler(){ }

  /**
   * @param id
   * @param controlId
   * @param currentState
   * @param entityPath
   */
  public AssessmentHandler(
      String id,
      String controlId,
      String currentState,
      String entityPath) {
    this.id = id;
    this.controlId = controlId;
    this.entityPath = entityPath;
    this.currentState = currentState;
  }
  
  /**
   * Execute the transition defined by the user
   * 
   * @param input
   * @return reason of failure
   * @throws ControlException
   */
  public String performAction(Element input, String user)
    throws ControlException {
    if (log.isDebugEnabled()) {
      log.debug(">>> performAction");
    }
    
    String result = null;
    // Each call overwrites the instance fields from the input element, so values from an earlier
    // call or from the constructor are replaced. An attribute that is absent becomes null.
    this.id =input.getAttributeValue("id");
    this.controlId = input.getAttributeValue("controlid");
    this.currentState = input.getAttributeValue("assessmentstate");
    this.assessmentValue = input.getAttributeValue("assessmentvalue");
    this.comments = input.getAttributeValue("comments");
    this.entityPath = input.getAttributeValue("entityPath");
    this.user = user;
    // Records whether the lock was taken, so the unlock below only runs when the lock is held.
    boolean locked = false;
    int uplevel = -1;
    this.role = "assessor";
    try {
      // The same uplevel is passed to both lock and unlock, so they refer to the same scope.
      uplevel = SCCUtils.getUpLevelForApply(entityPath, "control");
      locked = MemoryLock.getLockImpl().lockObject(entityPath,uplevel);
      // The checks are nested, so the first one that fails sets the message and skips all later
      // checks and the update.
      boolean ok = SCCUtils.getWebDAVObject().isReadable(entityPath,user);
      if(!ok) {
        result = "The user does not have permission for this assignment.";
      } else {
        ok = checkUserRole();
        
        if (!ok) {
          result = "The user is not the assessor for that assessment.";
        } else {
          ok = checkState();
          
          if(!ok) {
            result = "The state is not the same as in database.";
          } else {
            result = checkPreCondition();
            
            if (result == null) {
              // The next state that doWork returns is discarded. On success result stays null,
              // which callers read as success.
              doWork();
            }
          }
        }
      }
    } catch (LockException e) {
      FileUtils.printException(e);
      result = "Exception occurred" + e.getMessage();
    } catch (Exception e) {
      FileUtils.printException(e);
      result = "Exception occurred" + e.getMessage();
    }
    
    // This unlock sits after both catch blocks, so it also runs when an exception was caught.
    if(locked)
      MemoryLock.getLockImpl().unLockObject(entityPath,uplevel);
    if (log.isDebugEnabled()) {
      log.debug("<<< performAction " + result);
    }
    return result;
  }
  
  /**
   * Check the current state of control defined in this action handler
   * is same as database
   * 
   * @return true if same
   *         false if not the same
   * @throws AssessmentDAOException
   */
  public boolean checkState() throws AssessmentDAOException {
    // The DAO's value is the receiver of equals, so a null state from the DAO would throw
    // NullPointerException.
    String dbState = AssessmentDAOFactory.getDAO().getState(this.id);
    if (dbState.equals(this.currentState)) { 
      return true;
    }
    
    return false;
  }
  
  /**
   * Check whether the user is the assessor of the assessment record
   * 
   * @return true if the user is the assessor of the assessment record
   *         false otherwise
   * @throws AssessmentDAOException
   */
  public boolean checkUserRole() 
    throws AssessmentDAOException {
    // Passes the user field. If only the constructor was used, that field is null.
    return AssessmentDAOFactory.getDAO().exists(id,user);
  }
  
  /**
   * Check the rule to apply to given control id and value
   * 
   * @return null if rule passes 
   *         failed reason if rule does not pass
   * @throws ControlException
   */
  public String checkPreCondition()
    throws ControlException {
    long starttime = 0;
    // The start time is only taken when performance debug logging is on. Otherwise the elapsed
    // time is never logged.
    if(p_log.isDebugEnabled())
        starttime = System.currentTimeMillis();
    String result = null;
    try {
      Vector issueIds;
      Vector testIds;
      int openAssignedIssues;

      if(this.entityPath==null)
      {
        result = "Entity path is null";
        // Returns before the timing log is written.
        return result;
      }
      // The rules only apply to "notassessed". Any other state, such as "rejected", passes with a
      // null result.
      if (this.currentState.equals("notassessed")) {
        Hashtable children;
        Vector tmp;
        String startPath = entityPath;
        // Children are keyed by type. Each value is a Vector whose element 0 holds ids and whose
        // element 1 holds paths in the same order, as used below.
        children = SCCUtils.getStatefulChildren(startPath,false,false);
        tmp = (Vector)children.get("issue");
        issueIds = (Vector)tmp.elementAt(0);
        if (log.isDebugEnabled()) {
          log.debug("issue ids: " + issueIds);
        }
        openAssignedIssues = 0;
        // Skips the DAO call when there are no issues, so openAssignedIssues stays 0.
        if (issueIds.size() > 0)
          openAssignedIssues = IssueDAOFactory.getDAO().getNumberOfOpenAssignedIssue(issueIds);
        
        
        // no un-closed issue
        if (openAssignedIssues > 0) {
          result = "There are un-closed issues under the control.";
        } else {
          tmp = (Vector)children.get("test");
          testIds = (Vector)tmp.elementAt(0);
          if (log.isDebugEnabled()) {
            log.debug("test object ids: " + testIds);
          }
          // at least one test
          if (testIds.size() == 0) {
            result = "There is no test under this control.";
          } else {
            // either successed or issue raised
            Vector unSuccessedTestIds = TestDAOFactory.getDAO().isAllTestPerformed(testIds);
            if (unSuccessedTestIds != null) {
              Vector testPaths = (Vector)tmp.elementAt(1);
              int index=0;
              String testId;
              for (int i=0; i<unSuccessedTestIds.size(); i++) {
                testId = (String)unSuccessedTestIds.elementAt(i);
                // Finds the test's path by its position in the id list. An id missing from testIds
                // would give -1 and the elementAt call would throw.
                index = testIds.indexOf(testId);
                startPath = (String)testPaths.elementAt(index);
                // Each unsuccessful test must have at least one issue, and none of those issues
                // may be open. Checking stops at the first test that fails.
                issueIds = SCCUtils.getChildrenIds(startPath,"issue",false,false);
                if (issueIds.size() == 0) {
                  result = "Some un-successed test does not have issue raised";
                  break;
                }
                // no un-closed test
                openAssignedIssues = IssueDAOFactory.getDAO().getNumberOfOpenAssignedIssue(issueIds);
                if (openAssignedIssues > 0) {
                    result = "There are un-closed issues under test.";
                    break;
                  }
              }
            } else {
              result = "At least one test has not been performed.";
            }
          }
        }
      }
    } catch (Exception e) {
      FileUtils.printException(e);
      // Any error while checking, including errors from the DAOs, is wrapped. performAction then
      // turns it into a message.
      throw new ControlException("Failed in checking pre-condition.", e);
    }
    if(p_log.isDebugEnabled())
        p_log.debug("<<<<< checkPreCondition "+(System.currentTimeMillis()-starttime));
    return result;
  }
  
  /**
   * Apply the assessment defined by the assessor and do the side effect 
   * (send email, create audit trail)
   * 
   * @return next state
   * @throws ControlException
   */
  public String doWork() 
    throws ControlException {
    // define out variables
    String nextState = "assessed";
    // These start empty. Only the branch for the current state fills one of them, and the mail
    // step reads the matching one.
    String[] reviewers = new String[0];
    Vector updatedReviewers = new Vector();
    
    try {
      // update the assessment records in database 
      String reasonString = I18nUtils.getI18nMessage(ControlConstants.SCC_MESSAGE,
                                                     "reason.state.change.assessor.apply", 
                                                     new Object[]{user});
      if (currentState.equals("notassessed")) {
        Date lastAssessedDate = new Date();
        // Moves a "notassessed" record to "assessed" and returns the reviewer list used as mail
        // recipients.
        reviewers = AssessmentDAOFactory.getDAO().updateById(this.id,nextState,
                                                   this.assessmentValue,
                                                   this.comments,
                                                   reasonString,
                                                   lastAssessedDate);
      } else if (currentState.equals("rejected")) {
        // For "rejected", the DAO returns a Vector of two Vectors, and the mail step joins both
        // into the recipient list.
        updatedReviewers = AssessmentDAOFactory.getDAO().assessorReAssess(this.id,
                                                                  this.assessmentValue,
                                                                  this.comments,
                                                                  reasonString);
      } else {
        // Other states stop here, before any audit record or mail.
        throw new ControlException("The current state can not be assessed.");
      }
    } catch (AssessmentDAOException e) {
      FileUtils.printException(e);
      throw new ControlException("Failed to update database records",e);
    }
    
    // create audit trail records in audittrail table
    String mailContent = "";
    try {
      AuditLocal abean = SCCUtils.getAuditObject();
      if (currentState.equals("notassessed")) {
        Object[] auditParms = new Object[]{"notassessed",assessmentValue};
        mailContent = abean.create("Assessor_Assessed",
            entityPath,user,controlId,
          "control",ControlConstants.AUDIT_MESSAGE_BUNDLE,auditParms);
        mailContent += "\n\n";
      } else if (currentState.equals("rejected")){
        Object[] auditParms = new Object[]{"rejected",assessmentValue};
        mailContent = abean.create("Assessor_Assessed",
            entityPath,user,controlId,
          "control",ControlConstants.AUDIT_MESSAGE_BUNDLE,auditParms);
        mailContent += "\n\n";
      }
    } catch (Exception e) {
      // This is thrown after the database update above has already been issued.
      throw new ControlException("Failed to create audit trail records.", e);
    }
    
    // send email
    try {
      String subjectcode = "apply.assess.subject";
      String titlecode = "apply.assess.title";
      Object[] titleparms = new Object[]{user,entityPath};
      String warningcode = "";
      
      Object[] mailto = new Object[0];
      
      // send mail 
      if (currentState.equals("notassessed")) {
        // Copies the reviewers into the Object array that sendMail takes.
        mailto = new Object[reviewers.length];
        for (int i=0; i<mailto.length; i++)
          mailto[i] = reviewers[i];
        warningcode = "apply.assess.warning.notassessed";
      } else if (currentState.equals("rejected")){
        Vector mailtoVector = new Vector();
        // Recipients are element 0 followed by element 1, in that order.
        mailtoVector.addAll((Vector)updatedReviewers.elementAt(0));
        mailtoVector.addAll((Vector)updatedReviewers.elementAt(1));
        mailto = mailtoVector.toArray();
        
        warningcode = "apply.assess.warning.rejected";
      }
      
      // The acting user is passed as a separate list next to the recipients. The subject, title
      // and warning are message codes with titleparms.
      SCCUtils.sendMail(mailto,
                 new String[]{user},
                 subjectcode,
                 titlecode,
                 titleparms,
                 warningcode,
                 mailContent);

    } catch (Exception e) {
      throw new ControlException("Failed to send email",e);
    }

    return nextState;
  }

  /**
   * @return ObjectModelLocal
   * @throws ControlException
   */
  private ObjectModelLocal getOMObject()
    throws ControlException{
    ObjectModelLocal omLocal = null;
    try {
      // Creates a new local object model bean from its home on each call and wraps any failure in
      // ControlException.
      ObjectModelLocalHome omLocalHome = ObjectModelUtil.getLocalHome();
      omLocal = omLocalHome.create();
    } catch (Exception e) {
      FileUtils.printException(e);
      throw new ControlException("Failed to get object model local object",e);
    }
    
    return omLocal;
  }

  /**
   * @return WebDAVLocal
   * @throws ControlException
   */
  private WebDAVLocal getWebDAVObject()
    throws ControlException {
    
    WebDAVLocal wdLocal = null;
    
    try {
      // Creates a new WebDAV local bean on each call. Unlike getOMObject, it does not print the
      // exception before wrapping it.
      WebDAVLocalHome wdLocalHome = WebDAVUtil.getLocalHome();
      wdLocal = wdLocalHome.create();
    } catch (Exception e) {
      throw new ControlException(e);
    }
    
    return wdLocal;
  }
}
