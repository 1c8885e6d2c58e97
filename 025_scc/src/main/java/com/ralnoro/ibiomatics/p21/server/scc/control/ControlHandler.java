/*
 * Runs actions on control assignments (assessments and assessment reviews) and finds them for
 * entity objects. Batch actions are handed to AssessmentHandler or AssessmentReviewHandler one
 * element at a time, and only the failures are sent back. The three finders fetch assignments
 * through the assessment DAO and fill in entity paths from a pair of parallel ID and path vectors.
 * They then flag or filter active assignments and marshal them to XML under a "Controls" element.
 * Adding and deleting assignments update the parent signoffs through SignoffableObjectHandler and
 * return a vector of recipients. No state is kept between calls; the precondition cache lives only
 * for one finder call.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import com.ralnoro.ibiomatics.p21.server.scc.ActionHandlerInterface;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentMarshaller;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReviewMarshaller;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectHandler;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * Handler class to peform operations on control assignment. 
 * Delegate the work to AssessmentHandler and AssessmentReviewHandler.
 */
public class ControlHandler implements ActionHandlerInterface {

  private static Log log = LogFactory.getLog(ControlHandler.class.getName());
  /**
   * Separate logger named "performance"; when its debug level is on, the active-assignment finder
   * and isAssessmentActive log elapsed milliseconds.
   */
  private static Log p_log = LogFactory.getLog("performance");

  /**
   * Perform the actions on the assessments or assessment reviews in the input.
   * Returns the failed elements with an error attribute, or null if none failed.
   */
  public Element performAction(Element input, String user) 
      throws ControlException {
    if (log.isDebugEnabled())
      log.debug(">>> performAction");

    // The root element name picks the branch: "Assessments" processes its Assessment children, and
    // any other name is treated as a batch of Assessment-review children.
    String assessname = input.getName();
    boolean hasException = false;
    Element result;
    if (assessname.equals("Assessments")) {
      result = new Element("Assessments");

      List assessments = input.getChildren("Assessment");
      for (int j = 0; j < assessments.size(); j++) {
        Element assessment = (Element) assessments.get(j);
        // A new AssessmentHandler is made for each element; a non-null return is that element's
        // error message, and null means it succeeded.
        String resultString = new AssessmentHandler().
            performAction(assessment, user);
        if (resultString != null) {
          hasException = true;
          // The clone is the one that gets the error attribute, so the input element is left
          // unchanged; a JDOM element that still has a parent cannot be added to another element.
          Element clone = (Element) assessment.clone();
          result.addContent(clone.setAttribute("error", resultString));
        }
      }
    } else {
      result = new Element("Assessment-reviews");
      List assessmentreviews = input.getChildren("Assessment-review");
      for (int j = 0; j < assessmentreviews.size(); j++) {
        Element assessmentreview = (Element) assessmentreviews.get(j);
        String resultString = new AssessmentReviewHandler().
            performAction(assessmentreview, user);
        if (resultString != null) {
          hasException = true;
          Element clone = (Element) assessmentreview.clone();
          result.addContent(clone.setAttribute("error", resultString));
        }
      }
    }
    // If every element succeeded the caller gets null, not an empty wrapper; e.g. three
    // assessments with one failure give an Assessments element holding only that one annotated
    // clone.
    if (!hasException) {
      result = null;
    }
    if (log.isDebugEnabled())
      log.debug("<<< performAction");
    return result;
  }

  /**
   * Find control assignments by a set of entity Ids.
   * 
   * The API returns all assignments, both active and inactive.
   * 
   * @throws ControlException
   */
  public Element findByEntityIds(Vector idsAndPaths, String entitytype) 
      throws ControlException {
    if (log.isDebugEnabled())
      log.debug(">>> findByEntityIds");

    Element result = new Element("Controls");
    // idsAndPaths holds two parallel vectors: element 0 has entity IDs and element 1 the entity
    // path at the same index, so paths.elementAt(ids.indexOf(id)) gives an ID's path.
    Vector ids = (Vector)idsAndPaths.elementAt(0);
    Vector paths = (Vector)idsAndPaths.elementAt(1);
    try {
      // Find both assessments and assessment reviews
      Vector assignments = 
          AssessmentDAOFactory.getDAO().findByControlIds(ids);
      
      // The DAO result is also a pair: index 0 holds Assessment objects and index 1
      // AssessmentReview objects.
      Vector assessments = (Vector)assignments.elementAt(0);
      
      if (assessments.size() > 0) {
        // Precondition outcomes keyed by control ID, kept for this call only, so several
        // assessments on one control run the precondition check once.
        Hashtable preConditionCache = new Hashtable();
        
        // Find entity paths and active assignments
        for (int i=0; i<assessments.size(); i++) {
          Assessment assessment = (Assessment)assessments.elementAt(i);
          String entityId = assessment.getControlId();
          // A control ID missing from ids gives -1, and elementAt(-1) throws, so each assessment
          // the DAO returns must belong to one of the requested IDs.
          int index = ids.indexOf(entityId);
          String entityPath = (String)paths.elementAt(index);
          assessment.setEntityPath(entityPath);
          
         // Every assessment is kept; its activity is only recorded as a flag for the marshaller.
         if (isAssessmentActive(assessment, preConditionCache)) {
           assessment.setIsActive(true);
         } else {
           assessment.setIsActive(false);
         }
        }
        
        // Translate assignments to XML
        result.addContent(AssessmentMarshaller.assessmentsToXML(assessments));
      }
  
      Vector assessmentreviews = (Vector)assignments.elementAt(1);
      if (assessmentreviews.size() > 0) {
        for (int i=0; i<assessmentreviews.size(); i++) {
          AssessmentReview assessmentreview = 
              (AssessmentReview)assessmentreviews.elementAt(i);
          
          // The review copies whatever path its assessment object carries; unlike
          // findByEntityIdsAndUsername, there is no fallback lookup here when that path is null.
          assessmentreview.setEntityPath(
              assessmentreview.getAssessment().getEntityPath());

          if (isAssessmentReviewActive(assessmentreview)) {
            assessmentreview.setIsActive(true);
          } else {
            assessmentreview.setIsActive(false);
          }
        }
        result.addContent(
            AssessmentReviewMarshaller.assessmentReviewsToXML(assessmentreviews));
      }
      return result;
    } catch (ControlException e) {
      FileUtils.printException(e);
      // A ControlException is printed and rethrown wrapped in a generic message; other runtime
      // exceptions pass through unwrapped.
      throw new ControlException("Failed to retrieve records from database", e);
    }
  }

  /**
   * Locate control assignments by a set of entity Ids and with a specific user name
   */
  public Element findByEntityIdsAndUsername(Vector idsAndPaths, String username, 
    String entitytype) 
      throws ControlException {
    if (log.isDebugEnabled())
      log.debug(">>> findByEntityIdsAndUsername");

    Element result = new Element("Controls");
    Vector ids = (Vector)idsAndPaths.elementAt(0);
    Vector paths = (Vector)idsAndPaths.elementAt(1);
    try {
      // Find both assessments and assessment reviews
      Vector assignments = 
          AssessmentDAOFactory.getDAO().findByControlIdsAndUsername(ids, username);
      Vector assessments = (Vector)assignments.elementAt(0);
      if (assessments.size() > 0) {
        // The cache is created only when there are assessments to check.
        Hashtable preConditionCache = new Hashtable();

        // Find entity paths
        for (int i=0; i<assessments.size(); i++) {
          Assessment assessment = (Assessment)assessments.elementAt(i);
          String entityId = assessment.getControlId();
          int index = ids.indexOf(entityId);
          String entityPath = (String)paths.elementAt(index);
          assessment.setEntityPath(entityPath);
          
         if (isAssessmentActive(assessment, preConditionCache)) {
           assessment.setIsActive(true);
         } else {
           assessment.setIsActive(false);
         }
        }
        
        // Translate assignments to XML
        result.addContent(AssessmentMarshaller.assessmentsToXML(assessments));
      }
  
      Vector assessmentreviews = (Vector)assignments.elementAt(1);
      if (log.isDebugEnabled())
        log.debug("assessmentreviews size: " + assessmentreviews.size());
      if (assessmentreviews.size() > 0) {
        for (int i=0; i<assessmentreviews.size(); i++) {
          AssessmentReview assessmentreview = 
              (AssessmentReview)assessmentreviews.elementAt(i);
          
          String entityPath = assessmentreview.getAssessment().getEntityPath();
          // A review whose assessment did not pass through the loop above still has a null path,
          // so it is looked up from the parallel vectors and also stored on the assessment for
          // later reviews.
          if (entityPath == null) {
            Assessment assessment = assessmentreview.getAssessment();
            String entityId = assessment.getControlId();
            int index = ids.indexOf(entityId);
            entityPath = (String)paths.elementAt(index);
            assessment.setEntityPath(entityPath);
          }

          assessmentreview.setEntityPath(entityPath);
          
          if (isAssessmentReviewActive(assessmentreview)) {
            assessmentreview.setIsActive(true);
          } else {
            assessmentreview.setIsActive(false);
          }
        }
        result.addContent(
            AssessmentReviewMarshaller.assessmentReviewsToXML(assessmentreviews));
      }
      return result;
    } catch (ControlException e) {
      FileUtils.printException(e);
      throw new ControlException("Failed to retrieve records from database", e);
    }
  }

  /**
   * Find active assignments for specific entity IDs and user name.
   */
  public Element findActiveAssignmentsByEntityIdsAndUsername(Vector idsAndPaths, 
      String username, String entitytype) 
          throws ControlException {
    if (log.isDebugEnabled())
      log.debug(">>> findActiveAssignmentsByIdsAndUsername");

    // Zero unless performance debugging is on; the elapsed time is only logged in that case.
    long starttime = 0;
    if (p_log.isDebugEnabled()) 
      starttime = System.currentTimeMillis();

    Element result = new Element("Controls");
    Vector ids = (Vector)idsAndPaths.elementAt(0);
    Vector paths = (Vector)idsAndPaths.elementAt(1);
    try {
      // Find both assessments and assessment reviews
      Vector assignments = 
          AssessmentDAOFactory.getDAO().findByControlIdsAndUsername(ids, username);

      // deal with assessment first
      Vector assessments = (Vector)assignments.elementAt(0);
      
      // Unlike the two finders above, inactive assignments are dropped rather than flagged, and
      // setIsActive is never called here.
      Vector activeAssessments = new Vector();

      // Find active assignments
      Hashtable preConditionCache = new Hashtable();
      for (int i=0; i<assessments.size(); i++) {
        Assessment assessment = (Assessment)assessments.elementAt(i);
        String entityId = assessment.getControlId();
        int index = ids.indexOf(entityId);
        String entityPath = (String)paths.elementAt(index);
        assessment.setEntityPath(entityPath);
        // The path is set before the activity test because the precondition handler is built with
        // it.
        if (isAssessmentActive(assessment, preConditionCache)) {
          activeAssessments.addElement(assessment);
        }
      }
      if (activeAssessments.size() > 0) {
        result.addContent(AssessmentMarshaller.assessmentsToXML(activeAssessments));
      }
  
      // Then assessment reviews
      Vector assessmentreviews = (Vector)assignments.elementAt(1);
  
      Vector activeAssessmentReviews = new Vector();
      for (int i=0; i<assessmentreviews.size(); i++) {
        AssessmentReview assessmentreview = 
            (AssessmentReview)assessmentreviews.elementAt(i);
        // Activity is tested first, so paths are resolved only for reviews that will be returned.
        if (isAssessmentReviewActive(assessmentreview)) {
          // Set the entity path from the corresponding assessment,
          // looking it up if the assessment has none yet
          String entityPath = assessmentreview.getAssessment().getEntityPath();
          if (entityPath == null) {
            Assessment assessment = assessmentreview.getAssessment();
            String entityId = assessment.getControlId();
            int index = ids.indexOf(entityId);
            entityPath = (String)paths.elementAt(index);
            assessment.setEntityPath(entityPath);
          }
          assessmentreview.setEntityPath(entityPath);
          activeAssessmentReviews.addElement(assessmentreview);
        }
      }
      if (activeAssessmentReviews.size() > 0) {
        result.addContent(
            AssessmentReviewMarshaller.
                assessmentReviewsToXML(activeAssessmentReviews));
      }
    } catch (ControlException e) {
      FileUtils.printException(e);
      throw new ControlException("Failed to retrieve records from database", e);
    }

    // Timing is logged only on success; a rethrown exception skips it.
    if (p_log.isDebugEnabled()) {
      p_log.debug("<<<<< findActiveAssignmentsByEntityIdsAndUsername " + 
          (System.currentTimeMillis() - starttime));
    }
    return result;
  }

  private boolean isAssessmentActive(Assessment assessment, 
      Hashtable preConditionCache) throws ControlException {
    long starttime = 0;
    if (p_log.isDebugEnabled()) 
      starttime = System.currentTimeMillis();
    boolean result = false;
    String assessmentState = assessment.getAssessmentState();
    // The assessment state must be non-null. Finished assessments ("reviewed" or "assessed") are
    // inactive without reading or filling the cache, and the early return skips the timing log.
    if (assessmentState.equals("reviewed") ||
        assessmentState.equals("assessed")) {
      return false;
    }
    // Cached values are the strings "true" or "false"; null means this control has not been
    // checked yet in this call.
    String isActiveString = 
      (String)preConditionCache.get(assessment.getControlId());
    
    if (log.isDebugEnabled())
      log.debug("isActiveString " + isActiveString + " # of checked " + preConditionCache.size());
    if (log.isDebugEnabled())
      log.debug("id " + assessment.getId() + " controlId " + assessment.getControlId());
    if (isActiveString != null) {
      if (isActiveString.equals(Boolean.TRUE.toString())) {
        result = true;
      } else {
        result = false;
      }
    } else {
      // The precondition check runs only on a cache miss. A null return means the precondition
      // holds and the assessment is active; any non-null return makes it inactive.
      AssessmentHandler ah = new AssessmentHandler(assessment.getId(), 
          assessment.getControlId(), assessmentState, 
          assessment.getEntityPath());
      String precondition = ah.checkPreCondition();
      if (precondition == null) {
        // The outcome is stored by control ID, so later assessments on that control reuse it even
        // if their ID or path differ; e.g. two pending assessments on control C run one check.
        preConditionCache.put(assessment.getControlId(), 
          Boolean.TRUE.toString());
        result = true;
      } else {
        preConditionCache.put(assessment.getControlId(), 
          Boolean.FALSE.toString());
        result = false;
      }
    }
    if (p_log.isDebugEnabled()) {
      p_log.debug("<<<<< isAssessmentActive " + 
        (System.currentTimeMillis() - starttime));
    }
    return result;
  }

  // if the assessment is assessed and the assessment review is 
  // not reviewed, the assessment review is active.
  private boolean isAssessmentReviewActive(AssessmentReview assessmentreview) {
    Assessment assessment = assessmentreview.getAssessment();
    if (log.isDebugEnabled())
      log.debug("assessmentstate: " + assessment.getAssessmentState());
    // Both states must be non-null. E.g. an "assessed" assessment with a "notreviewed" review is
    // active, while the same assessment with any other review state is not.
    if (assessment.getAssessmentState().equals("assessed")
        && assessmentreview.getState().equals("notreviewed")) {
      return true;
    }
    return false;
  }

  /**
   * Return the entity IDs of the assessments and assessment reviews
   * assigned to the given user.
   */
  public Vector getEntityIds(String username) throws ControlException {
    // Entity IDs from assessor assignments and from reviewer assignments are fetched separately
    // and then merged with SCCUtils.union.
    Vector aids = AssessmentDAOFactory.getDAO().getEntityIds(username);
    Vector arids = AssessmentReviewDAOFactory.getDAO().getEntityIds(username);
    return SCCUtils.union(aids, arids);
  }
  
  /**
   * Delete the assignments and update the parent signoffs if affected.
   */
  public Vector deleteObjects(Vector deletedObjectIds, 
      String doer, String startPath,
      String entityType) 
    throws ControlException {

    // The rows are deleted first, and the DAO's return starts the recipient vector; parents are
    // updated only when a startPath is given.
    Vector mailto = AssessmentDAOFactory.getDAO().
        deleteObjects(deletedObjectIds);

    /*
     * Update signoff chain of the parents.
     */
    if (startPath != null) {
      try {
        // getUpLevel gives how many ancestor levels need their signoffs updated; zero or less
        // means none are touched.
        int uplevel = SCCUtils.getUpLevel(startPath, entityType);
        if (uplevel > 0) {
          // The localized reason gets the doer and the path as message arguments 0 and 1.
          String reasonString = I18nUtils.getI18nMessage(
              ControlConstants.SCC_MESSAGE, "reason.state.change.control.deleted",
              new Object[] {doer, startPath});
            
          Vector updatedParents = 
              SignoffableObjectHandler.updateParents(startPath, uplevel, reasonString);
          // Recipients from the parent updates are merged with those from the deletion.
          mailto = SCCUtils.union(mailto, updatedParents);
        }
      } catch (Exception e) {
        throw new ControlException("Failed to get update parents", e);
      }
    }
    
    return mailto;
  }

  /*
   * As of now, do nothing
   */
  public boolean preAddCondition(String entityPath, String doer) 
      throws ControlException {

    // Always allows the add; the entity path and doer are not read.
    boolean ok = true;

    return ok;
  }

  /*
   * Update parent signoffs.
   */
  public Vector addObject(String entityPath, String entityType, String doer) 
    throws ControlException {

    // Starts empty, so a level of zero or less returns an empty vector rather than null.
    Vector mailto = new Vector();
    
    try {
      int uplevel = SCCUtils.getUpLevel(entityPath, entityType);
      if (uplevel > 0) {
        String reasonString = I18nUtils.getI18nMessage(
            ControlConstants.SCC_MESSAGE, "reason.state.change.control.added",
            new Object[] {doer, entityPath});
        // The recipients returned by the parent update become the result.
        mailto = SignoffableObjectHandler.updateParents(entityPath, uplevel, 
                  reasonString);
      }
      return mailto;
    } catch (Exception e) {
      // Every exception, including one from message lookup, is wrapped in a ControlException.
      throw new ControlException("Failed to get update parents", e);
    }
  }

  /**
   * Copy the persona relationship from sourceId to targetId.
   */
  public void copyAssignments(String sourceId, String targetId) 
    throws ControlException {
    // The DAO returns a pair for sourceId: index 0 holds assessor strings and index 1 reviewer
    // strings.
    Vector persona = 
        AssessmentDAOFactory.getDAO().getPersonaByControlId(sourceId);
    
    Vector assessorVector = (Vector)persona.elementAt(0);
    Vector reviewerVector = (Vector)persona.elementAt(1);
    
    // Each vector is copied into a String array for the add methods; an empty source gives a
    // zero-length array.
    String[] assessors = new String[assessorVector.size()];
    for (int i=0; i<assessorVector.size(); i++) {
      assessors[i] = (String)assessorVector.elementAt(i);
    }
    
    String[] reviewers = new String[reviewerVector.size()];
    for (int i=0; i<reviewerVector.size(); i++) {
      reviewers[i] = (String)reviewerVector.elementAt(i);
    }
    // Assessors are written before reviewers, through two separate DAOs; the reviewer call gets an
    // empty string as its third argument.
    AssessmentDAOFactory.getDAO().addAssessors(targetId, assessors);
    AssessmentReviewDAOFactory.getDAO().addReviewers(targetId, reviewers, "");
  }
}
