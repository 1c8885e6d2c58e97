/*
 * Data access for assessment reviews through Hibernate sessions: it creates reviews, adds and
 * removes reviewers on every assessment of a control, records a reviewer's accept or reject, and
 * reads review data back as values or as an XML element. Each public method opens its own session
 * from one shared, lazily built factory, works through it, flushes where it changed entities,
 * commits on the session's JDBC connection, rolls back on any failure and always closes the
 * session. The two four-argument reviewer methods run on a session the caller supplies and never
 * commit, so several changes can share one transaction. Review and assessment states move between
 * the strings "notreviewed", "assessed", "reviewed" and "rejected".
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlException;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReviewMarshaller;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * Hibernate implementation for Assessment Review Data Access Object
 */
public class AssessmentReviewDAOHibernate implements AssessmentReviewDAO {

    /**
     * Static, so every instance logs through the same logger; each debug call is guarded by
     * isDebugEnabled so the message string is only built when debug output is on.
     */
    private static Log log = LogFactory.getLog(AssessmentReviewDAOHibernate.class);

    /**
     * Selects whole Assessment entities for one control, bound through the positional parameter at
     * index 0; both reviewer-changing methods start from this list.
     */
    private static final String FIND_BY_CONTROL_ID = "from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where " +
            "assessment.controlId = ?";
    /**
     * Joins reviews to their assessments with no select clause, so each result row pairs a review
     * with its assessment; the named parameter ids takes a collection of control ids.
     */
    private static final String FIND_BY_CONTROL_IDS = "from assessmentreview in class " +
            "com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview, " +
            "assessment in class " +
            "com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment " +
            "where assessment.controlId in (:ids) " +
            " and assessmentreview.assessmentId = assessment.id";
    /**
     * Same join as FIND_BY_CONTROL_IDS, further limited to reviews whose reviewer equals the named
     * parameter reviewer.
     */
    private static final String FIND_BY_CONTROL_IDS_AND_REVIEWER = "from assessmentreview in class " +
            "com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview, assessment in class " +
            "com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment " +
            " where assessment.controlId in (:ids)" +
            " and assessmentreview.reviewer = :reviewer" +
            " and assessmentreview.assessmentId = assessment.id";
    /**
     * Has no where clause on purpose: FIND_ENTITY_IDS_BY_USERNAME is built by appending one to
     * this string.
     */
    private static final String FIND_ENTITY_IDS =
            "select distinct assessmentreview from assessmentreview in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview";
    /**
     * Appends the reviewer filter, whose single positional parameter is set only when getEntityIds
     * receives a non-null username.
     */
    private static final String FIND_ENTITY_IDS_BY_USERNAME = FIND_ENTITY_IDS + " where assessmentreview.reviewer = ?";

    /**
     * Shared by all instances and built once by getSession; stays null until the first session is
     * requested.
     */
    private static SessionFactory sessionFactory = null;
    /**
     * Lock object that serialises the first build of sessionFactory.
     */
    private static Object sync = new Object();

    /**
     * Opens a new Hibernate session, building the session factory on first use
     */
    private Session getSession() throws MappingException, SQLException, HibernateException {
        // The outer check skips locking once the factory exists; the inner check, made while
        // holding the lock, keeps two threads that both saw null from building two factories.
        if (sessionFactory == null) {
            synchronized (sync) {
                if (sessionFactory == null) {
                    net.sf.hibernate.cfg.Configuration ds = new net.sf.hibernate.cfg.Configuration();
                    ds.addClass(AssessmentReview.class);
                    // Connection and dialect settings come from HibernateProperties; the mapping
                    // is taken from AssessmentReview.class.
                    sessionFactory = ds.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
                }
            }
        }
        // Every call returns a new session, so each caller owns it and must hand it to close when
        // done.
        return sessionFactory.openSession();
    }

    /**
     * Closes a hibernate session
     */
    private void close(Session session) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug("Closing hibernate session");
        }
        try {
            // A null session is accepted because getSession may have failed before the variable
            // was assigned; in that case there is nothing to close.
            if (session != null)
                session.close();
        } catch (Exception ex) {
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        }
    }

    /**
     * Rolls back a hibernate transaction
     */
    private void rollback(Session session) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug("Rolling back hibernate commit");
        }
        try {
            // Rolls back on the raw JDBC connection, matching how the methods commit; a null
            // session again means getSession never succeeded, so there is nothing to undo.
            if (session != null)
                session.connection().rollback();
        } catch (Exception ex) {
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        }
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#create(com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview)
     */
    public void create(AssessmentReview assessmentReview) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug("Entering");
        }
        Session session = null;

        // The null check runs before a session is opened, so a null argument leaves no session to
        // roll back or close.
        if (assessmentReview == null) {
            if (log.isErrorEnabled()) {
                log.error("AssessmentReview is null");
            }
            throw new AssessmentReviewDAOException("AssessmentReview is null");
        }
        try {
            session = getSession();
            session.save(assessmentReview);
            // Flushing before the commit sends the pending insert to the connection; committing
            // without it could end the transaction before the row is written.
            session.flush();
            session.connection().commit();
        } catch (Exception ex) {
            // Rollback runs before close in finally, so the connection is still open; if rollback
            // itself fails, its exception replaces the original one, and close still runs
            // afterwards.
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }
        if (log.isDebugEnabled()) {
            log.debug("Exiting");
        }
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#addReviewers(java.lang.String, java.lang.String[], java.lang.String)
     */
    public Vector addReviewers(String controlId, String[] reviewers, String reasons) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug(">>> addReviewers");
        }
        Session session = null;
        Vector updatedAssessors = new Vector();

        try {
            session = getSession();

            // All the work is delegated to the four-argument overload; this wrapper only adds the
            // session, flush, commit, rollback and close around it.
            updatedAssessors = addReviewers(controlId, reviewers, reasons, session);

            session.flush();
            session.connection().commit();
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< addReviewers");
        }
        // On success this holds the assessors whose assessments left the "reviewed" state; on
        // failure the method throws instead of returning.
        return updatedAssessors;

    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#addReviewers(java.lang.String, java.lang.String[], java.lang.String)
     * <br/>
     * Use a session from another service client.
     * no commit is done
     */
    public Vector addReviewers(String controlId, String[] reviewers, String reasons, Session session) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug(">>> addReviewers");
        }

        Vector updatedAssessors = new Vector();

        // Loads every assessment of the control; for a control with no assessments the loops below
        // do nothing and an empty vector is returned.
        Query query = session.createQuery(FIND_BY_CONTROL_ID);
        query.setString(0, controlId);

        List list = query.list();

        for (int assessmentIndx = 0; assessmentIndx < list.size(); assessmentIndx++) {
            Assessment asm = (Assessment) list.get(assessmentIndx);

            // Each named reviewer gets a new review on each assessment, so two assessments and
            // three reviewers give six new reviews; no save call is made for them here.
            for (int reviewerIndx = 0; reviewerIndx < reviewers.length; reviewerIndx++) {
                // A new review starts in state "notreviewed" with no id, value, comments, reasons
                // or dates.
                AssessmentReview ar = new AssessmentReview(null, reviewers[reviewerIndx], "notreviewed", null, null, null, null, null);
                // Both sides of the link are set, the review pointing to its assessment and the
                // assessment's review set holding the review, so the in-memory object graph stays
                // consistent within this session.
                ar.setAssessment(asm);
                asm.getAssessmentReviews().add(ar);
            }

            // A "reviewed" assessment now has reviewers who have not reviewed it, so it drops back
            // to "assessed" with the given reasons; assessments in any other state keep their
            // state.
            if (asm.getAssessmentState().equals("reviewed")) {
                asm.setAssessmentState("assessed");

                asm.setReasons(reasons);

                // One entry per reset assessment, so an assessor who owns several reset
                // assessments appears several times.
                updatedAssessors.addElement(asm.getAssessor());
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< addReviewers");
        }

        // The caller must flush and commit the supplied session for these changes to persist.
        return updatedAssessors;
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#removeReviewers(java.lang.String, java.lang.String[], java.lang.String)
     */
    public Vector removeReviewers(String controlId, String[] reviewers, String reasons) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug(">>> removeReviewers");
        }

        Vector updatedAssessors = new Vector();

        Session session = null;

        try {
            session = getSession();

            // The result is the four-element vector built by the overload, returned unchanged.
            updatedAssessors = removeReviewers(controlId, reviewers, reasons, session);

            session.flush();
            session.connection().commit();
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< removeReviewers");
        }

        return updatedAssessors;
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#removeReviewers(java.lang.String, java.lang.String[], java.lang.String)
     * <br/>
     * Use a session from another service client
     * no commit is done
     */
    public Vector removeReviewers(String controlId, String[] reviewers, String reasons, Session session) throws Exception {
        if (log.isDebugEnabled()) {
            log.debug(">>> removeReviewers");
        }

        Vector updatedAssessors = new Vector();

        // The four vectors collect assessors by the state change they went through and are
        // returned in this order: rejected to reviewed, rejected to assessed, assessed to
        // reviewed, reviewed to assessed.
        Vector rejectedToReviewed = new Vector();
        Vector rejectedToAssessed = new Vector();
        Vector assessedToReviewed = new Vector();
        Vector reviewedToAssessed = new Vector();

        Query query = session.createQuery(FIND_BY_CONTROL_ID);
        query.setString(0, controlId);

        // Copies the reviewer names into a Vector so each review can be checked with contains.
        Vector rVector = new Vector();
        for (int i = 0; i < reviewers.length; i++) {
            rVector.addElement(reviewers[i]);
        }

        List list = query.list();
        int numOfStayedRejectors = 0;
        int numOfStayedAcceptors = 0;
        int numOfStayedNotReviewed = 0;

        /* for each assessment that has the control */
        for (int assessmentIndx = 0; assessmentIndx < list.size(); assessmentIndx++) {
            Assessment asm = (Assessment) list.get(assessmentIndx);

            Set assessmentreviews = asm.getAssessmentReviews();
            // Iterates over an array snapshot because reviews are removed from the live set inside
            // the loop, which would break an iterator running over that same set.
            Object[] temp = assessmentreviews.toArray();

            // The counts describe only the reviews that remain on this assessment, so they are
            // reset for each assessment.
            numOfStayedRejectors = 0;
            numOfStayedAcceptors = 0;
            numOfStayedNotReviewed = 0;

            /* remove the reviewers */
            for (int removeIndx = 0; removeIndx < temp.length; removeIndx++) {
                AssessmentReview assessmentreview = (AssessmentReview) temp[removeIndx];

                // A named reviewer's review is removed from the assessment's set and deleted
                // through the session; only reviews that remain are counted.
                if (rVector.contains(assessmentreview.getReviewer())) {
                    assessmentreviews.remove(assessmentreview);
                    session.delete(assessmentreview);
                } else {
                    // A remaining review in state "notreviewed" counts as pending whatever its
                    // value; other reviews count as rejector or acceptor only when their value is
                    // exactly "rejected" or "accepted", and a null or other value counts as
                    // neither.
                    if (assessmentreview.getState().equals("notreviewed")) {
                        numOfStayedNotReviewed += 1;
                    } else {
                        String assessmentreviewvalue = assessmentreview.getAssessmentReviewValue();

                        if (assessmentreviewvalue != null) {
                            if (assessmentreviewvalue.equals("rejected")) {
                                numOfStayedRejectors += 1;
                            }
                            if (assessmentreviewvalue.equals("accepted")) {
                                numOfStayedAcceptors += 1;
                            }
                        }
                    }
                }
            }

            /* See if any modification on the assessment scheme has to be done */
            if (asm.getAssessmentState().equals("rejected") && (numOfStayedRejectors == 0)) {
                // A rejected assessment with no remaining rejector becomes "reviewed" when nothing
                // is pending, and otherwise goes back to "assessed".
                if (numOfStayedNotReviewed == 0) {
                    asm.setAssessmentState("reviewed");
                    asm.setReasons(reasons);
                    rejectedToReviewed.addElement(asm.getAssessor());
                } else {
                    asm.setAssessmentState("assessed");
                    asm.setReasons(reasons);
                    rejectedToAssessed.addElement(asm.getAssessor());
                }
            }

            // These checks run in sequence on the updated state, so one assessment can change
            // twice: a rejected assessment whose only review was removed goes rejected to reviewed
            // here, then reviewed to assessed below because no acceptor remains, and its assessor
            // lands in two vectors.
            if (asm.getAssessmentState().equals("assessed") && (numOfStayedNotReviewed == 0)) {
                asm.setAssessmentState("reviewed");
                asm.setReasons(reasons);
                assessedToReviewed.addElement(asm.getAssessor());
            }

            // A "reviewed" assessment needs at least one remaining acceptor; with none it returns
            // to "assessed".
            if (asm.getAssessmentState().equals("reviewed") && (numOfStayedAcceptors == 0)) {
                asm.setAssessmentState("assessed");
                asm.setReasons(reasons);
                reviewedToAssessed.addElement(asm.getAssessor());
            }
        }

        Object[] temp = null;
        // Nested vectors are added as single elements, so the result always has exactly four
        // entries, each of which may be empty.
        updatedAssessors.addElement(rejectedToReviewed);
        updatedAssessors.addElement(rejectedToAssessed);
        updatedAssessors.addElement(assessedToReviewed);
        updatedAssessors.addElement(reviewedToAssessed);

        if (log.isDebugEnabled()) {
            log.debug("<<< removeReviewers");
        }

        return updatedAssessors;
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#findByControlIds(
     *  java.util.Vector)
     */
    public Element findByControlIds(Vector ids) throws AssessmentReviewDAOException {

        if (log.isDebugEnabled()) {
            log.debug(">>> findByControlIds");
        }
        if (log.isDebugEnabled()) {
            log.debug("ids: " + ids);
        }

        Session session = null;

        try {
            // The join returns review and assessment pairs for all given control ids; no flush is
            // needed before the commit because nothing is changed.
            String queryString = FIND_BY_CONTROL_IDS;
            session = getSession();

            List list = QueryUtils.doQuery(session, queryString, "ids", ids);

            session.connection().commit();

            if (log.isDebugEnabled()) {
                log.debug("Exiting");
            }

            // The XML element is built after the commit but before finally closes the session, so
            // the marshaller still sees an open session.
            return AssessmentReviewMarshaller.assessmentReviewsToXML(list);
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#findByControlIdsAndUsername(
     *  java.util.Vector, java.lang.String)
     */
    public Element findByControlIdsAndUsername(Vector ids, String username) throws AssessmentReviewDAOException {

        if (log.isDebugEnabled()) {
            log.debug(">>> findByControlIdsAndUsername");
        }
        if (log.isDebugEnabled()) {
            log.debug("ids: " + ids);
        }

        Session session = null;

        try {
            // Identical to findByControlIds except for the extra reviewer binding taken from
            // username.
            String queryString = FIND_BY_CONTROL_IDS_AND_REVIEWER;
            session = getSession();

            List list = QueryUtils.doQuery(session, queryString, "ids", ids,
                    "reviewer", username);

            session.connection().commit();

            if (log.isDebugEnabled()) {
                log.debug("<<<");
            }

            return AssessmentReviewMarshaller.assessmentReviewsToXML(list);
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#exists(java.
     * lang.String, java.lang.String)
     */
    public boolean exists(String assessmentreviewId, String reviewer) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug(">>> exists");
        }

        boolean exist = false;
        Session session = null;

        try {
            session = getSession();
            // load looks up the review by id; a missing id ends in an exception, which is wrapped
            // and thrown, rather than in a false result.
            AssessmentReview assessmentreview = (AssessmentReview) session.load(AssessmentReview.class, assessmentreviewId);

            // Returns true only when the loaded review's reviewer equals the given reviewer; a
            // different reviewer gives false.
            if (assessmentreview.getReviewer().equals(reviewer)) {
                exist = true;
            }
            session.flush();
            session.connection().commit();
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }
        return exist;
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#getStates(java.lang.String)
     */
    public String[] getStates(String assessmentreviewId) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getStates");
        }

        // Element 0 is the review's own state, element 1 the state of the assessment it belongs
        // to.
        String[] states = new String[2];
        Session session = null;

        try {
            session = getSession();
            AssessmentReview assessmentreview = (AssessmentReview) session.load(AssessmentReview.class, assessmentreviewId);
            Assessment assessment = assessmentreview.getAssessment();
            states[0] = assessmentreview.getState();
            states[1] = assessment.getAssessmentState();

            session.flush();
            session.connection().commit();
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }
        return states;
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#reviewerAccept(java.lang.String, java.lang.String, java.lang.String)
     */
    public Vector reviewerAccept(String assessmentReviewId, String comments, String reasons)
            throws ControlException {
        if (log.isDebugEnabled()) {
            log.debug(">>> reviewerAccept");
        }

        Session session = null;
        // Starts as "assessed" and becomes "reviewed" only when every other review on the
        // assessment has accepted.
        String assessmentstate = "assessed";
        Vector allReviewers = new Vector(); //all reviewers assigned to this assessment
        Vector result = new Vector();

        try {
            session = getSession();
            // The loaded review becomes reviewed with value "accepted", the given comments and
            // reasons, and the current time as its last review date; the flush below writes these
            // changes.
            AssessmentReview ar = (AssessmentReview) session.load(AssessmentReview.class, assessmentReviewId);
            ar.setState("reviewed");
            ar.setAssessmentReviewValue("accepted");
            ar.setComments(comments);
            ar.setReasons(reasons);
            ar.setLastReviewedDate(new Date());

            String reviewer = ar.getReviewer();
            Assessment a = ar.getAssessment();
            String assessor = a.getAssessor();
            String controlId = a.getControlId();

            // Reviews are walked from an array snapshot of the assessment's set, so the order
            // follows that set's iteration order.
            Object[] assessmentReviews = a.getAssessmentReviews().toArray();
            AssessmentReview temp;
            boolean allAccept = true;
            for (int i = 0; i < assessmentReviews.length; i++) {
                temp = (AssessmentReview) assessmentReviews[i];
                allReviewers.addElement(temp.getReviewer());
                // Reviews are skipped by reviewer name, so the current reviewer's own review,
                // which was just set to accepted, is not checked.
                if (!temp.getReviewer().equals(reviewer)) {
                    // Any other review that is still pending, has no value or has a value other
                    // than "accepted" blocks the change; the loop stops there, so allReviewers
                    // holds only the reviewers visited up to and including that review.
                    if (temp.getState().equals("notreviewed") || (temp.getAssessmentReviewValue() == null) ||
                            ((temp.getAssessmentReviewValue() != null) && !temp.getAssessmentReviewValue().equals("accepted"))) {
                        allAccept = false;
                        break;
                    }
                }
            }
            // Example: reviews by A, B and C where B and C already accepted; when A accepts, no
            // review blocks, and the assessment becomes "reviewed" with A's reasons.
            if (allAccept) {
                a.setAssessmentState("reviewed");
                a.setReasons(reasons);
                assessmentstate = "reviewed";
            }

            // The result layout is element 0 the resulting assessment state, element 1 the
            // assessor, element 2 the control id and element 3 the vector of reviewer names.
            result.addElement(assessmentstate);
            result.addElement(assessor);
            result.addElement(controlId);
            result.addElement(allReviewers);
            session.flush();
            session.connection().commit();

            return result;
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#reviewerReject(java.lang.String, java.lang.String, java.lang.String)
     */
    public Vector reviewerReject(String assessmentReviewId, String comments, String reasons)
            throws ControlException {
        if (log.isDebugEnabled()) {
            log.debug(">>> reviewerReject");
        }

        // A single rejection always makes the assessment "rejected", whatever the other reviews
        // say.
        String assessmentstate = "rejected";
        Vector allReviewers = new Vector(); //all reviewers assigned to this assessment
        Vector result = new Vector();

        Session session = null;

        try {
            session = getSession();
            AssessmentReview ar = (AssessmentReview) session.load(AssessmentReview.class, assessmentReviewId);
            ar.setState("reviewed");
            ar.setAssessmentReviewValue("rejected");
            ar.setComments(comments);
            ar.setReasons(reasons);
            ar.setLastReviewedDate(new Date());

            Assessment a = ar.getAssessment();
            // The assessment state is changed without looking at the other reviews, and the
            // rejecting reviewer is recorded as the last one who rejected.
            a.setAssessmentState("rejected");
            a.setReasons(reasons);
            a.setLastRejectedBy(ar.getReviewer());
            String assessor = a.getAssessor();
            String controlId = a.getControlId();
            Object[] assessmentReviews = a.getAssessmentReviews().toArray();

            // Unlike reviewerAccept, this loop never stops early, so every reviewer on the
            // assessment is listed.
            for (int i = 0; i < assessmentReviews.length; i++) {
                AssessmentReview temp = (AssessmentReview) assessmentReviews[i];
                allReviewers.addElement(temp.getReviewer());
            }

            // Same four-element layout as reviewerAccept, with element 0 always "rejected".
            result.addElement(assessmentstate);
            result.addElement(assessor);
            result.addElement(controlId);
            result.addElement(allReviewers);

            session.flush();
            session.connection().commit();
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            // Failures here are wrapped in ControlException instead of
            // AssessmentReviewDAOException.
            throw new ControlException(ex);
        } finally {
            close(session);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< reviewerReject");
        }

        return result;
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#getAssessmentComments(java.lang.String)
     */
    public Vector getAssessmentComments(String assessmentReviewId) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getAssessmentComments");
        }

        Vector comments = new Vector();

        Session session = null;

        try {
            session = getSession();
            // The review is loaded only to reach its assessment; every returned value comes from
            // the assessment.
            AssessmentReview assessmentreview = (AssessmentReview) session.load(AssessmentReview.class, assessmentReviewId);
            Assessment assessment = assessmentreview.getAssessment();
            // Order of the result: assessor, assessment state, assessment value, last assessed
            // date, comments; elements may be null where the assessment holds no value.
            comments.add(assessment.getAssessor());
            comments.add(assessment.getAssessmentState());
            comments.add(assessment.getAssessmentValue());
            comments.add(assessment.getLastAssessedDate());
            comments.add(assessment.getComments());

            // Nothing was changed, so the commit follows without a flush.
            session.connection().commit();
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< getAssessmentComments");
        }
        return comments;
    }

    /**
     * @see com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAO#getEntityIds(java.lang.String)
     */
    public Vector getEntityIds(String username) throws AssessmentReviewDAOException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getEntityIds");
        }

        Session session = null;
        Vector result = new Vector();

        try {
            String queryString = FIND_ENTITY_IDS;
            // A null username selects all reviews; any non-null value, even an empty one, uses the
            // reviewer filter.
            if (username != null) {
                queryString = FIND_ENTITY_IDS_BY_USERNAME;
            }
            session = getSession();
            Query query = session.createQuery(queryString);
            if (username != null) {
                query.setString(0, username);
            }

            List list = query.list();

            for (int reviewIndx = 0; reviewIndx < list.size(); reviewIndx++) {
                AssessmentReview ar = (AssessmentReview) list.get(reviewIndx);
                Assessment assessment = ar.getAssessment();
                String controlId = assessment.getControlId();
                // Several reviews can share a control, so contains keeps each control id once, in
                // the order first seen; the lookup is linear in the size of the result.
                if (!result.contains(controlId)) {
                    result.addElement(controlId);
                }
            }

            // Read-only, so the commit needs no flush; the result is a vector of control id
            // strings.
            session.connection().commit();
        } catch (Exception ex) {
            rollback(session);
            FileUtils.printException(ex);
            throw new AssessmentReviewDAOException(ex);
        } finally {
            close(session);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< getEntityIds");
        }

        return result;
    }
}
