/*
 * Stores and queries Assessment records and their AssessmentReview children through Hibernate,
 * keyed by control id, assessor and reviewer name. Apart from the two methods that take a Session
 * argument, each public method that reaches the database opens its own session from one lazily
 * built static SessionFactory, works, commits on the session's JDBC connection and closes the
 * session in finally. Any exception rolls that connection back, is printed and is rethrown wrapped
 * in AssessmentDAOException. The Session-taking methods neither flush nor commit, so their caller
 * must. Many results are Vectors whose elements have fixed meanings by position, such as assessors
 * at index 0 and reviewers at index 1, so callers depend on that order.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control.dao;

import net.sf.hibernate.Hibernate;
import net.sf.hibernate.HibernateException;
import net.sf.hibernate.MappingException;
import net.sf.hibernate.Query;
import net.sf.hibernate.Session;
import net.sf.hibernate.SessionFactory;
import net.sf.hibernate.type.Type;

import com.ralnoro.ibiomatics.p21.server.common.HibernateProperties;
import com.ralnoro.ibiomatics.p21.server.scc.QueryUtils;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentMarshaller;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.sql.SQLException;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class AssessmentDAOHibernate implements AssessmentDAO 
{
	private static Log log = LogFactory.getLog(AssessmentDAOHibernate.class);

	/**
	 * The :ids named parameter takes a whole collection; every caller binds it through
	 * QueryUtils.doQuery with the name "ids".
	 */
	private static final String FIND_BY_IDS  = "from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where  assessment.id in (:ids)";
	/**
	 * Takes two positional string parameters, control id then assessor. removeAssessors uses it as
	 * a delete query, so it removes at most the matching rows of one assessor.
	 */
	private static final String FIND_BY_CONTROL_ID_AND_ASSESSOR = "from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where assessment.controlId = ? and assessment.assessor = ?";
	/**
	 * Takes one positional parameter. It is used both for reads and, in delete(String), to remove
	 * every assessment of a control.
	 */
	private static final String FIND_BY_CONTROL_ID = "from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where  assessment.controlId = ?";
	private static final String FIND_BY_CONTROL_IDS = "from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where  assessment.controlId in (:ids)";
	/**
	 * The text stops after "in ", so a value list must be appended before it can run.
	 * deleteObjects hands it to QueryUtils.doDelete together with the control ids and a string
	 * type.
	 */
	private static final String FIND_BY_CONTROL_IDS_QUESTION = "from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where  assessment.controlId in ";
	/**
	 * Yields one row per control id as [controlId, count], counting assessments in the state bound
	 * to :assessmentstate.
	 */
	private static final String FIND_BY_CONTROL_IDS_AND_STATE = "select assessment.controlId, count(assessment.controlId) from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where assessment.controlId in (:ids) and assessment.assessmentState = :assessmentstate group by assessment.controlId";
	/**
	 * Yields rows [controlId, state, value, count]. The order by controlId puts all rows of one
	 * control next to each other, and getControlSummary relies on that to total each control in a
	 * single pass.
	 */
	private static final String COUNT_BY_CONTROL_IDS_AND_STATE_VALUE = "select assessment.controlId, assessment.assessmentState, assessment.assessmentValue, count(*) from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where assessment.controlId in (:ids) group by assessment.controlId, assessment.assessmentState, assessment.assessmentValue order by assessment.controlId";
	/**
	 * Yields each control id once for which the bound assessor has at least one assessment.
	 */
	private static final String FIND_ENTITY_IDS_BY_USERNAME = "select distinct assessment.controlId from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment where assessment.assessor = ?";
	private static final String FIND_ENTITY_IDS = "select distinct assessment.controlId from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment";
	/**
	 * Joins reviews to their assessments and counts matching reviews, not assessments, per control
	 * id. The ordering by control id is what the merge in getControlSummary_old depends on.
	 */
	private static final String FIND_BY_CONTROL_IDS_AND_REVIEW_VALUE = "select distinct assessment.controlId, count(assessment.controlId) from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment, assessmentreview in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview where assessment.controlId in (:ids) and assessmentreview.assessmentReviewValue = :assessmentreviewvalue and assessmentreview.assessment.id = assessment.id group by assessment.controlId order by assessment.controlId";
	/**
	 * Same as the single-value form, but a review counts when its value equals either of the two
	 * bound values.
	 */
	private static final String FIND_BY_CONTROL_IDS_AND_REVIEW_VALUES = "select distinct assessment.controlId, count(assessment.controlId) from assessment in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.Assessment, assessmentreview in class com.ralnoro.ibiomatics.p21.server.scc.control.dao.entity.AssessmentReview where assessment.controlId in (:ids) and (assessmentreview.assessmentReviewValue = :assessmentreviewvalue1 or assessmentreview.assessmentReviewValue = :assessmentreviewvalue2) and assessmentreview.assessment.id = assessment.id group by assessment.controlId order by assessment.controlId";
	/**
	 * Shared by all instances and built once, on first use inside getSession.
	 */
	private static SessionFactory sessionFactory = null;
	/**
	 * Lock that serialises the one-time construction of sessionFactory.
	 */
	private static Object sync = new Object();

	/**
	 * Opens a fresh session on each call. The caller owns that session and must pass it to close,
	 * which every method here does in finally.
	 */
	private Session getSession()
			throws MappingException, SQLException, HibernateException 
	{
		if (sessionFactory == null) 
		{
			// Obtain the new session factory.
			synchronized (sync) 
			{
				// Checked again under the lock so that a thread that waited while another built
				// the factory does not build a second one.
				if (sessionFactory == null) 
				{
					net.sf.hibernate.cfg.Configuration datastore = new net.sf.hibernate.cfg.Configuration();
					// Only the Assessment class is registered here, and the factory is configured
					// from HibernateProperties.getProperties().
					datastore.addClass(Assessment.class);

					sessionFactory = datastore
							.setProperties(HibernateProperties.getProperties()).buildSessionFactory();
				}
			}
		}

		// A new session is returned each time, so no session state is shared between calls or
		// threads.
		return sessionFactory.openSession();
	}
	
	/**
	 * Accepts null because getSession may fail before s is assigned. A close failure is thrown
	 * from the caller's finally block, and in Java that replaces any exception already
	 * propagating.
	 */
	private void close(Session s) 
			throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug("Closing hibernate session");
		try {
			if (s != null) {
				s.close();
			}
		}
		catch (Exception ex) {
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		}
	}

	/**
	 * Rolls back on the raw JDBC connection, matching how every method commits. It is a no-op when
	 * the session was never opened.
	 */
	private void rollback(Session s) 
		throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug("Rolling back hibernate commit");
		try {
			if (s != null) {
				s.connection().rollback();
			}
		}
		catch (Exception ex) {
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		}
	}
	
	/**
	 * Inserts one assessment in its own transaction.
	 */
	public void create(Assessment record) 
		throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug("Entering");
		
		Session s = null;

		// make sure record is not null
		if (record == null) 
		{
			if (log.isErrorEnabled()) log.error("Assessment is null");
			throw new AssessmentDAOException("Assessment is null");
		}
		
		try 
		{
			s = getSession();
			// save record
			s.save(record);
			// Flush makes Hibernate issue the pending insert on the connection. Without it, the
			// commit below could commit nothing.
			s.flush();
			s.connection().commit();
		}
		catch (Exception ex) 
		{
			// Rollback runs before wrapping, and close still runs afterwards in finally.
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} 
		finally 
		{
		    // close
			close(s);
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
	}

	/**
	 * Creates one assessment per assessor for the given entityId, each with no reviews. All the
	 * inserts share one transaction, so either all of them are committed or none is. An empty
	 * array commits nothing, and a null array fails and is wrapped.
	 */
	public void create(String entityId, String[] assessors)
			throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug("Entering");
		
		Session s = null;

		try 
		{
			s = getSession();
			
			for (int i = 0; i < assessors.length; i++)
			{
				// Only the first and third constructor arguments are set, to the entity id and the
				// assessor name. All other arguments are null.
				Assessment assessment = new Assessment(entityId, null, assessors[i], 
						null, null, null, null, null, null);
				s.save(assessment);
			}
			s.flush();
			s.connection().commit();
		}
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} 
		finally 
		{
		    // close
			close(s);
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
	}
	
	/**
	 * Runs the Session-taking overload inside a transaction of its own, then flushes and commits.
	 */
	public void addAssessors(String controlId, String[] assessors)
    	throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");
		Session s = null;

		try {
			s = getSession();
			addAssessors(controlId, assessors, s);
			s.flush();
			s.connection().commit();
		} catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("Exiting");
	}

	/**
	 * Gives each new assessor an assessment that carries one review per reviewer already attached
	 * to this control. The caller must flush and commit on s.
	 */
	public void addAssessors(String controlId, String[] assessors, Session s)
			throws Exception {
		if (log.isDebugEnabled()) log.debug(">>> addAssessors");
		
		// Index 1 of the persona vector is the reviewer list, taken from the first assessment
		// found for the control. That lookup runs in a separate session of its own. If the control
		// has no assessments yet, the list is empty and the new assessments get no reviews.
		Vector reviewers = (Vector)getPersonaByControlId(controlId).elementAt(1);
		
		for (int i = 0; i < assessors.length; i++) 
		{
			Assessment assessment = new Assessment(controlId, null, assessors[i], 
					null, null, null, null, null, null);
			for (int j=0; j < reviewers.size(); j++)
			{
				AssessmentReview assessmentreview = new AssessmentReview(null, (String)reviewers.elementAt(j), 
						null, null, null, null, null, null);
				// The review points back at its assessment, and is also added to the assessment's
				// review set below, so both sides of the link are set.
				assessmentreview.setAssessment(assessment);
				// A newly built assessment may have no review set yet, so the first review creates
				// the set. Later reviews are added to it.
				if (assessment.getAssessmentReviews()==null)
				{
					HashSet hs = new HashSet();
					hs.add(assessmentreview);
					assessment.setAssessmentReviews(hs);
				}
				else
				{
					assessment.getAssessmentReviews().add(assessmentreview);
				}
			}
			// Saved once per assessor after all of its reviews are attached.
			s.save(assessment);
		}
		if (log.isDebugEnabled()) log.debug("<<< addAssessors");
	}

	/**
	 * Deletes every assessment whose controlId equals entityId.
	 */
	public void delete(String entityId) 
			throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");

		// A null id is rejected before a session is opened.
		if (entityId == null) {
			if (log.isErrorEnabled()) log.error("Id is null");
			throw new AssessmentDAOException("Id is null");
		}

		Session s = null;

		try {
			s = getSession();
			// The query-based Session.delete loads each matching object and deletes it. The
			// deletes are only sent to the database at the flush below.
			s.delete(FIND_BY_CONTROL_ID, entityId, Hibernate.STRING);				
			s.flush();
			s.connection().commit();
		}		
		catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		}
		finally {
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("Exiting");
	}
		
	/**
	 * Removes the assessments of the named assessors for one control in a single transaction.
	 */
	public void delete(String entityId, String[] assessors) 
    	throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug("Entering");

		if (entityId == null) {
			if (log.isErrorEnabled()) log.error("Id is null");
			throw new AssessmentDAOException("Id is null");
		}

		Session s = null;

		try {
			s = getSession();
			removeAssessors(entityId, assessors, s);
			s.flush();
			s.connection().commit();
		} catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("Exiting");
	}

	/**
	 * Runs one delete query per assessor, each matching on both control id and assessor name. An
	 * empty array deletes nothing. No flush or commit happens here.
	 */
	public void removeAssessors(String entityId, String[] assessors, Session s)
			throws Exception {
		if (log.isDebugEnabled()) log.debug(">>> removeAssessors");
		
		for (int k = 0; k < assessors.length; k++) {
			s.delete(FIND_BY_CONTROL_ID_AND_ASSESSOR, new Object[] {entityId, assessors[k]}, 
				new Type[] {Hibernate.STRING, Hibernate.STRING});
		}
		if (log.isDebugEnabled()) log.debug("Exiting");
	}
	
	/* Returns the assessments with the given ids as XML. */
	public Element findByIds(Vector ids) 
		throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug("Entering");
		
		// Lists each requested id in the debug log before the query runs.
		if (log.isDebugEnabled())
		{
			log.debug("number of ids: " + ids.size());
			for (int i = 0; i < ids.size(); i++)
				log.debug("id: " + ids.elementAt(i));
		}

		Session s = null;
				
		try
		{
			String query = FIND_BY_IDS;
			s = getSession();
			// The whole ids vector is bound to :ids, so a single query fetches all the requested
			// assessments.
			List l = QueryUtils.doQuery(s, query, "ids", ids);
			// Nothing is written here; the commit only ends the read transaction on the
			// connection.
			s.connection().commit();
			
			if (log.isDebugEnabled()) log.debug("Exiting");
			// The XML is built inside the try, while the session is still open and before finally
			// closes it.
			return AssessmentMarshaller.assessmentsToXML(l);
		}
		catch (Exception e)
		{
			rollback(s);
			FileUtils.printException(e);
			throw new AssessmentDAOException(e);
		}
		finally
		{
			close(s);
		}
	}
	
	/**
	 * Returns [assessments whose assessor is username, reviews whose reviewer is username] among
	 * the assessments with the given ids. The two lists are filtered independently: with a1
	 * (assessor u) and a2 (assessor w, reviewed by u), the result is [[a1], [a2's review by u]].
	 */
	public Vector findByIdsAndUsername (Vector ids, String username)
		throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> findByIdsAndUsername");

		Session s = null;
		Vector result = new Vector();
		
		try 
		{
			String query = FIND_BY_IDS;
			s = getSession();
			List l = QueryUtils.doQuery(s, query, "ids", ids);
			
			Vector myList = new Vector();
			Vector myChildren = new Vector();
			Object[] children = null;
			AssessmentReview assessmentreview = null;
			
			for (int i = 0; i < l.size(); i++)
			{
				Assessment assessment = (Assessment)l.get(i);
				children = assessment.getAssessmentReviews().toArray();
				for (int j=0; j < children.length; j++)
				{
					assessmentreview = (AssessmentReview)children[j];
					// equals is called on the stored reviewer, so a null username simply matches
					// nothing.
					if (assessmentreview.getReviewer().equals(username))
						myChildren.addElement(assessmentreview);
				}
				if (assessment.getAssessor().equals(username))
					myList.addElement(assessment);
			}

			s.connection().commit();

	        result.addElement(myList);
	        result.addElement(myChildren);
		}
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		}
		finally 
		{
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("Exiting");

		return result;
	}
	
	/**
	 * Returns the ids of all assessments of one control, in the order the query returns them.
	 */
	public String[] getRecordIdsByEntityId (String controlId)
			throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> getRecordIdsByEntityId");

		Session s = null;
		String[] recordIds = null;

		try {
			s = getSession();

			Query q = s.createQuery(FIND_BY_CONTROL_ID);
			// Positional parameter 0 is the single "?" in FIND_BY_CONTROL_ID.
			q.setString(0, controlId);
			List l = q.list();
			
			s.connection().commit();

			// Sized from the result list, so a control with no assessments yields an empty array
			// rather than null.
			recordIds = new String[l.size()];

			for (int i = 0; i < l.size(); i++)
				recordIds[i] = ((Assessment) l.get(i)).getId();
			
			if (log.isDebugEnabled()) log.debug("<<< getRecordIdsByEntityId");
			return recordIds;
		} catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
	}
	
	/* Returns the assessors and the reviewers of the first assessment for a control id. */
	public Vector getPersonaByControlId(String controlId)
		throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> getAssessorsByEntityId");

		Session s = null;
		Vector persona = new Vector();

		try {
			s = getSession();
			Query q = s.createQuery(FIND_BY_CONTROL_ID);
			q.setString(0, controlId);
			List l = q.list();
			
			// The commit ends the read transaction before the results are walked; the session
			// itself stays open until finally.
			s.connection().commit();

			Vector assessors = new Vector();
			Vector reviewers = new Vector();
			Assessment assessment = null;
			Object[] reviews = null;
			
			// Each assessment adds its assessor, so a name appears once per assessment it holds.
			for (int i = 0; i < l.size(); i++) {
				assessment = (Assessment)l.get(i);
				assessors.addElement(assessment.getAssessor());
				
				reviews = assessment.getAssessmentReviews().toArray();
				// Only the first result contributes reviewers. With no ordering in the query,
				// which assessment comes first depends on the database.
				if (i==0)
				{
					for (int j=0; j < reviews.length; j++)
					{
						AssessmentReview review = (AssessmentReview)reviews[j];
						reviewers.addElement(review.getReviewer());
					}
				}
			}

			// The fixed layout is index 0 for assessors and index 1 for reviewers, which
			// addAssessors reads by position. With no assessments, both lists are empty.
			persona.addElement(assessors);
			persona.addElement(reviewers);
		} catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("Exiting");
		return persona;
	}
	
	/* Returns the assessors and reviewers for the specified control ids. */
	public Vector getPersonaByControlIds(Vector controlIds)
			throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> getPersonaByControlIds");
		
		// A null or empty list returns at once, so no query is built over an empty id list.
		if (controlIds == null || controlIds.size() == 0)
			return new Vector();

		Session s = null;
		Vector mailto = new Vector();

		try 
		{
			String query = FIND_BY_CONTROL_IDS;
			s = getSession();
			List l = QueryUtils.doQuery(s, query, "ids", controlIds);
			
			Vector assessors = new Vector();
			Vector reviewers = new Vector();
			Vector checkedControlIds = new Vector();
			Assessment assessment = null;
			Object[] ars = null;//AssessmentReviews
			
			for (int i=0; i<l.size(); i++)
			{
				assessment = (Assessment)l.get(i);

				String assessor = assessment.getAssessor();
				// Assessor names are kept unique with a linear contains check, unlike the reviewer
				// list built below.
				if (!assessors.contains(assessor))
					assessors.addElement(assessor);

				String controlId = assessment.getControlId();
				ars = assessment.getAssessmentReviews().toArray();
				//reviewer in different assessmentreviews for the same control id are the same
				if (!checkedControlIds.contains(controlId))
				{
					for (int j = 0; j < ars.length; j++)
					{
						// Reviewer names from different controls can repeat in this list.
						reviewers.addElement(((AssessmentReview)ars[j]).getReviewer());
					}
					checkedControlIds.addElement(controlId);
				}
			}
			
			// The assessors and reviewers are combined by SCCUtils.union into the single list that
			// is returned.
			mailto = SCCUtils.union(assessors, reviewers);
			
			s.flush();
			s.connection().commit();
		} 
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally 
		{
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< getPersonaByControlIds");
		return mailto;
	}
	
	public String getState(String id) throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> getState");
		String state = "";
		Session s = null;
		try {
			s = getSession();
			// Session.load fails for an unknown id, either here or when the state is read. That
			// failure is wrapped like any other.
			Assessment assessment = (Assessment)s.load(Assessment.class, id);
			state = assessment.getAssessmentState();
			s.connection().commit();
		}
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
		return state;
		
	}
	
	/**
	 * Returns true only when the assessment with this id has exactly this assessor. An unknown id
	 * fails and is wrapped instead of returning false.
	 */
	public boolean exists(String id, String assessor) throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> exists");
		boolean exist = false;
		Session s = null;
		try {
			s = getSession();
			Assessment assessment = (Assessment)s.load(Assessment.class, id);
			// equals is called on the stored assessor, so a null argument gives false.
			if (assessment.getAssessor().equals(assessor))
				exist = true;
			s.connection().commit();
		}
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
		return exist;
		
	}
	
	public String getControlId(String id) throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> getControlId");

		Session s = null;
		String controlId = "";
		Assessment assessment = null;

		try {
			s = getSession();
			// Loads by primary key and reads only the control id of the assessment.
			assessment = (Assessment)s.load(Assessment.class, id);
			controlId = assessment.getControlId();
			s.flush();
			s.connection().commit();
		}
		catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
		if (log.isDebugEnabled()) log.debug("<<< getControlId");
		return controlId;
	}
	
	/**
	 * Overwrites state, value, comments, reasons and last-assessed date with the arguments, nulls
	 * included. It returns the reviewer names of the assessment's reviews, in set iteration order.
	 */
	public String[] updateById (String id, String nextState, String assessmentValue, String comments, 
			String reasons, Date lastAssessedDate) throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> updateById");
		
		String[] reviewers = new String[0];
		Session s = null;
		Assessment assessment = null;

		try 
		{
			s = getSession();
			assessment = (Assessment)s.load(Assessment.class, id);

			// These setters only mark the loaded object dirty. The update is written at the flush
			// below.
			assessment.setAssessmentState(nextState);
			assessment.setAssessmentValue(assessmentValue);
			assessment.setComments(comments);
			assessment.setReasons(reasons);
			assessment.setLastAssessedDate(lastAssessedDate);

			Object[] reviews = assessment.getAssessmentReviews().toArray();
			// One entry per review, so an assessment with no reviews returns an empty array.
			reviewers = new String[reviews.length];
			for (int j=0; j < reviews.length; j++)
			{
				AssessmentReview review = (AssessmentReview)reviews[j];
				reviewers[j] = review.getReviewer();
			}
			s.flush();
			s.connection().commit();
		}
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} 
		finally 
		{
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< updateById");
		return reviewers;
	}
	
	/* Re-assessment of an assessment by its assessor.
	* 1. Set the assessment value, comments, reasons and the state to assessed.
    * 2. Change reviewed reviews back to notreviewed.
    * 3. Return rejected, accepted and notreviewed reviewers.
	*/
	public Vector assessorReAssess (String id, String assessmentValue, String comments, String reasons) 
		throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> assessorReAssess");

		Vector reviewers = new Vector();
		Vector rejected = new Vector();
		Vector accepted = new Vector();
		Vector notreviewed = new Vector();
		
		Session s = null;
		Assessment assessment = null;

		try 
		{
			s = getSession();
			assessment = (Assessment)s.load(Assessment.class, id);

			// The state is always forced to "assessed" and the date to now, whatever the previous
			// state was.
			assessment.setAssessmentState("assessed");
			assessment.setAssessmentValue(assessmentValue);
			assessment.setComments(comments);
			assessment.setReasons(reasons);
			assessment.setLastAssessedDate(new Date());

			Object[] assessmentReviews = assessment.getAssessmentReviews().toArray();

			for (int i = 0; i < assessmentReviews.length; i++) 
			{
				AssessmentReview assessmentreview = (AssessmentReview) assessmentReviews[i];
				String assessmentreviewstate = assessmentreview.getState();
				String assessmentreviewvalue = assessmentreview.getAssessmentReviewValue();
				String reviewer = assessmentreview.getReviewer();
				
				// Only reviews already acted on are bucketed and reset. A value of "rejected" goes
				// to rejected and any other value goes to accepted. Example: reviews (reviewed,
				// rejected, r1), (reviewed, accepted, r2) and (notreviewed, r3) give [[r1], [r2],
				// [r3]], and only r1 and r2 are reset.
				if (!assessmentreviewstate.equals("notreviewed"))
				{
					if (assessmentreviewvalue.equals("rejected"))
						rejected.addElement(reviewer);
					else
						accepted.addElement(reviewer);

					// The state goes back to notreviewed and the assessor's reasons are copied in,
					// but the review value is left as it was.
					assessmentreview.setState("notreviewed");
					assessmentreview.setReasons(reasons);
				}
				else
					notreviewed.addElement(reviewer);
			}
			// The fixed order is index 0 rejected, 1 accepted, 2 notreviewed.
			reviewers.addElement(rejected);
			reviewers.addElement(accepted);
			reviewers.addElement(notreviewed);
			
			s.flush();
			s.connection().commit();
		}
		catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} 
		finally {
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< assessorReAssess");
		return reviewers;
	}

	/* Returns the assessments and all their reviews for the given control ids. */

	public Vector findByControlIds(Vector ids)
		throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> findByControlIds");

		Session s = null;
		Vector result = new Vector();
		
		try 
		{
			String query = FIND_BY_CONTROL_IDS;
			s = getSession();
			// Binds the control ids to :ids through QueryUtils.doQuery.
			List l = QueryUtils.doQuery(s, query, "ids", ids);
			
			Vector myChildren = new Vector();
			Assessment assessment = null;

			for (int i=0; i<l.size(); i++)
			{
				assessment = (Assessment)l.get(i);
				// Every review of every matching assessment is collected, with no filtering by
				// user.
				myChildren.addAll(assessment.getAssessmentReviews());
			}
			
			s.connection().commit();

			Vector myList = new Vector();
			// Copies the Hibernate result list into a Vector so both result slots have the same
			// type.
			myList.addAll(l);

	        // The layout is index 0 for assessments and index 1 for all their reviews.
	        result.addElement(myList);
	        result.addElement(myChildren);
		}
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		}
		finally 
		{
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< findByControlIds");

		return result;
	}
	
	/*  Returns the user's assessments and reviews for the given control ids. */

	public Vector findByControlIdsAndUsername (Vector ids, String username)
		throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> findByControlIdsAndUsername");

		Session s = null;
		Vector result = new Vector();
		
		try 
		{
			String query = FIND_BY_CONTROL_IDS;
			s = getSession();
			// Same filtering as findByIdsAndUsername, but the assessments are selected by control
			// id instead of by assessment id.
			List l = QueryUtils.doQuery(s, query, "ids", ids);
			
			Vector myList = new Vector();
			Vector myChildren = new Vector();
			Object[] children = null;
			AssessmentReview assessmentreview = null;
			
			for (int i = 0; i < l.size(); i++)
			{
				Assessment assessment = (Assessment)l.get(i);
				children = assessment.getAssessmentReviews().toArray();
				for (int j=0; j < children.length; j++)
				{
					assessmentreview = (AssessmentReview)children[j];
					if (assessmentreview.getReviewer().equals(username))
						myChildren.addElement(assessmentreview);
				}
				// An assessment is kept only when its own assessor is the user, whatever its
				// reviews contain.
				if (assessment.getAssessor().equals(username))
					myList.addElement(assessment);
			}

			s.connection().commit();

	        result.addElement(myList);
	        result.addElement(myChildren);
		}
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		}
		finally 
		{
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< findByControlIdsAndUserName");

		return result;
	}
	
	/* reset all states to notassessed(reset assessor's state) or notreviewed(reset reviewers' states) */
	public Vector resetStates(String controlId, String reasons) throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> resetStates");
		Vector updated = new Vector();
		Vector updatedAssessors = new Vector();
		Vector updatedReviewers = new Vector();
		
		Session s = null;

		try 
		{
			s = getSession();
			String query = FIND_BY_CONTROL_ID;
			Query q = s.createQuery(query);
			q.setString(0,controlId);
			// Every assessment of the control is loaded so that its reviews and its own state can
			// be reset in one transaction.
			List l = q.list();
			
			for (int i = 0; i < l.size(); i++) 
			{
				Assessment assessment = (Assessment)l.get(i);
				Object[] reviews = assessment.getAssessmentReviews().toArray();
				for (int j = 0; j < reviews.length; j++)
				{
					AssessmentReview review = (AssessmentReview)reviews[j];
					// Reviews already in notreviewed are left untouched. A reviewer name is
					// appended once per review that changes, so the same name can appear more than
					// once.
					if (!review.getState().equals("notreviewed"))
					{
						review.setState("notreviewed");
						review.setReasons(reasons);
						updatedReviewers.addElement(review.getReviewer());
					}
				}
				// The assessment state is compared with equals on the stored value. Only
				// assessments that change are reported.
				if (!assessment.getAssessmentState().equals("notassessed"))
				{
					assessment.setAssessmentState("notassessed");
					assessment.setReasons(reasons);
					updatedAssessors.addElement(assessment.getAssessor());
				}
			}
			// The layout is index 0 for reset assessors and index 1 for reset reviewers.
			updated.addElement(updatedAssessors);
			updated.addElement(updatedReviewers);
			
			// The flush writes all the dirty assessments and reviews before the commit.
			s.flush();
			s.connection().commit();
		} catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally 
		{
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< resetStates");
		return updated;
	}

	/* Deletes the assessments of the given control ids and returns their assessors and reviewers. */
	public Vector deleteObjects(Vector controlIds)
			throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> deleteObjects");
		
		// An empty list returns without opening a session or running a delete.
		if (controlIds.size() == 0) 
			return new Vector();

		Session s = null;
		Vector mailto = new Vector();

		try 
		{
			String query = FIND_BY_CONTROL_IDS;
			s = getSession();
			
			List l = QueryUtils.doQuery(s, query, "ids", controlIds);
			
			Vector assessors = new Vector();
			Vector reviewers = new Vector();
			Assessment assessment = null;
			Object[] ars = null;//AssessmentReviews
			Vector checkedControlIds = new Vector();
			
			for (int i=0; i < l.size(); i++)
			{
				assessment = (Assessment)l.get(i);
				// Assessor names are not made unique here, unlike in getPersonaByControlIds.
				assessors.addElement(assessment.getAssessor());
				ars = assessment.getAssessmentReviews().toArray();
				// Reviewers come from the first assessment of each listed control.
				if (!checkedControlIds.contains(assessment.getControlId()))
				{
					for (int j = 0; j < ars.length; j++)
					{
						reviewers.addElement(((AssessmentReview)ars[j]).getReviewer());
					}
					checkedControlIds.addElement(assessment.getControlId());
				}
			}
			
			// The recipients are gathered before the delete below, because the rows they come from
			// are removed by it.
			mailto = SCCUtils.union(assessors, reviewers);
			
			// One delete covers every listed control. It runs in the same transaction as the read
			// above and is committed after the flush.
			QueryUtils.doDelete(s, FIND_BY_CONTROL_IDS_QUESTION, controlIds, Hibernate.STRING);
			
			s.flush();
			s.connection().commit();
		} 
		catch (Exception ex) {
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally {
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< deleteObjects");
		return mailto;
	}		
	
	/* get review comments for an assessment by id */
	public Vector getReviewComments(String id) throws AssessmentDAOException {
		if (log.isDebugEnabled()) log.debug(">>> getReviewComments");
		
		Vector comments = new Vector();
		Session s = null;

		try 
		{
			s = getSession();
			Assessment assessment = (Assessment)s.load(Assessment.class, id);
			
			Object[] reviews = assessment.getAssessmentReviews().toArray();
			AssessmentReview review = null;
			
			// Each review yields one vector [reviewer, state, value, comments, lastReviewedDate],
			// in set iteration order.
			for (int j = 0; j < reviews.length; j++)
			{
				Vector reviewComments = new Vector();

				review = (AssessmentReview)reviews[j];
				reviewComments.addElement(review.getReviewer());
				reviewComments.addElement(review.getState());
				reviewComments.addElement(review.getAssessmentReviewValue());
				reviewComments.addElement(review.getComments());
				reviewComments.addElement(review.getLastReviewedDate());
				// An assessment with no reviews returns an empty vector.
				comments.addElement(reviewComments);//for a particular reviewer
			}
			s.connection().commit();
		} 
		catch (Exception ex) 
		{
			rollback(s);
			FileUtils.printException(ex);
			throw new AssessmentDAOException(ex);
		} finally 
		{
			close(s);
		}
		
		if (log.isDebugEnabled()) log.debug("<<< getReviewComments");
		return comments;
	}

    /* return control summary per control id:
     * <entityId><reviewedEffective><reviewedIneffective><assessedEffective><assessedIneffective><notAssessed> */
	public Vector getControlSummary (Vector ids) throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> getControlSummary");

		Session s = null;
		Vector result = new Vector();
		
		// if no mapping exist for the entity return no control info
		if(ids == null || ids.size() == 0)
		{
			// Returns before any session is opened. Each row of a non-empty result holds six
			// strings: the control id and five counts.
			return result;
		}
		
		try 
		{
			s = getSession();
			
			String query = COUNT_BY_CONTROL_IDS_AND_STATE_VALUE;
			// Rows arrive grouped by control id. Counts build up until the id changes, and then
			// the finished control's entry is emitted.
			List l = QueryUtils.doQuery(s, query, "ids", ids);
						
			String entityId = "";
			int review_effective = 0;
			int review_ineffective = 0;
			int assessed_effective = 0;
			int assessed_ineffective = 0;
			int notassessed = 0;
			int count = 0;

			for (int i=0; i<l.size(); i++)
			{
				Object[] row = (Object[])l.get(i);
				String new_entityId = (String)row[0];
				String assessmentstate = (String)row[1];
				String assessmentvalue = (String)row[2];
				// Each row's count is read as an Integer.
				count = ((Integer)row[3]).intValue();
				
				// entityId starts out empty, so the first row always takes the else branch and
				// starts a new group.
				if (new_entityId.equals(entityId)) {
					//states shall be complete (practically)
					if (assessmentstate.equals("reviewed") && assessmentvalue.equals("effective")) {
						review_effective = review_effective + count;		
					}
					else if (assessmentstate.equals("reviewed") && assessmentvalue.equals("noteffective")) {
						review_ineffective = review_ineffective + count;
					}
					else if ((assessmentstate.equals("assessed") || assessmentstate.equals("rejected")) && assessmentvalue.equals("effective")) {
						assessed_effective = assessed_effective + count;
					}
					else if ((assessmentstate.equals("assessed") || assessmentstate.equals("rejected")) && assessmentvalue.equals("noteffective")) {
						assessed_ineffective = assessed_ineffective + count;
					}
					else if (assessmentstate.equals("notassessed"))  {
						notassessed = notassessed + count;
					}
					else
						throw new AssessmentDAOException("state/assessment value is not valid.");
				}
				else {
					//save current entity info.
					if (i!=0)
					{
						// Emits the previous control's totals; the first row has no previous
						// group. Example: rows (c1, assessed, effective, 2), (c1, notassessed,
						// null, 1), (c2, reviewed, noteffective, 3) give [c1, 0, 0, 2, 0, 1] and
						// then [c2, 0, 3, 0, 0, 0].
						Vector entry = new Vector();
						entry.addElement(entityId);
						entry.addElement(String.valueOf(review_effective));
						entry.addElement(String.valueOf(review_ineffective));
						entry.addElement(String.valueOf(assessed_effective));
						entry.addElement(String.valueOf(assessed_ineffective));
						entry.addElement(String.valueOf(notassessed));
						result.addElement(entry);
					}
					
					//init for the next entity
					review_effective 		= 0;
					// All totals are cleared so that the new control's first row below sets them
					// fresh.
					review_ineffective 		= 0;
					assessed_effective 		= 0;
					assessed_ineffective 	= 0;
					notassessed 			= 0;

					if (assessmentstate.equals("reviewed") && assessmentvalue.equals("effective")) {
						review_effective = count;		
					}
					else if (assessmentstate.equals("reviewed") && assessmentvalue.equals("noteffective")) {
						review_ineffective = count;
					}
					else if ((assessmentstate.equals("assessed") || assessmentstate.equals("rejected")) && assessmentvalue.equals("effective")) {
						assessed_effective = count;
					}
					else if ((assessmentstate.equals("assessed") || assessmentstate.equals("rejected")) && assessmentvalue.equals("noteffective")) {
						assessed_ineffective = count;
					}
					else if (assessmentstate.equals("notassessed"))  {
						notassessed = count;
					}
					else
						throw new AssessmentDAOException("state/assessment value is not valid.");
				}

				// Remembered so that the next row can tell whether it continues this control's
				// group.
				entityId = new_entityId;
			}
			
			//save the info of the last entity
			if (l.size() > 0)
			{
				// The last group is emitted here, because no change of id follows it inside the
				// loop.
				Vector entry = new Vector();
				entry.addElement(entityId);
				entry.addElement(String.valueOf(review_effective));
				entry.addElement(String.valueOf(review_ineffective));
				entry.addElement(String.valueOf(assessed_effective));
				entry.addElement(String.valueOf(assessed_ineffective));
				entry.addElement(String.valueOf(notassessed));
				result.addElement(entry);
			}
			
			s.connection().commit();

			if  (log.isDebugEnabled()) log.debug("result: " + result);
		}
		catch (Exception e) 
		{
			rollback(s);
			FileUtils.printException(e);
			throw new AssessmentDAOException(e);
		}
		finally 
		{
			close(s);
		}

		if (log.isDebugEnabled()) log.debug(">>> getControlSummary");
		
		return result;		
	}

    /* return control summary per control id:
     * <entityId><reviewed><notReviewed><notAssessed> */
	public Vector getControlSummary_old (Vector ids) throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> getControlSummary");

		Session s = null;
		Vector result = new Vector();
		
		try 
		{
			s = getSession();
			String query = FIND_BY_CONTROL_IDS_AND_STATE;
			// Rows [controlId, count] of assessments still in notassessed. The overload binds both
			// the id list and the state.
			List notassessed = QueryUtils.doQuery(s, query, "ids", ids, "assessmentstate", "notassessed");
			
			// These three loops only write the query results to the debug log.
			for (int i = 0; i < notassessed.size(); i++)
			{
				Object[] row = (Object[])notassessed.get(i);
				if  (log.isDebugEnabled()) log.debug("notassessed result: " + row[0] + " === " + row[1]);
			}
			
			query = FIND_BY_CONTROL_IDS_AND_REVIEW_VALUE;
			// Counts reviews whose value is "notreviewed", per control.
			List notreviewed = QueryUtils.doQuery(s, query, "ids", ids, "assessmentreviewvalue", "notreviewed");
			
			for (int i = 0; i < notreviewed.size(); i++)
			{
				Object[] row = (Object[])notreviewed.get(i);
				if  (log.isDebugEnabled()) log.debug("notreviewed result: " + row[0] + " === " + row[1]);
			}

			query = FIND_BY_CONTROL_IDS_AND_REVIEW_VALUES;
			// Counts reviews valued rejected or accepted, per control, as the "reviewed" column.
			List reviewed = QueryUtils.doQuery(s, query, "ids", ids, 
					"assessmentreviewvalue1", "rejected", 
					"assessmentreviewvalue2", "accepted");
			
			for (int i = 0; i < reviewed.size(); i++)
			{
				Object[] row = (Object[])reviewed.get(i);
				if  (log.isDebugEnabled()) log.debug("reviewed result: " + row[0] + " === " + row[1]);
			}
			
			// k1 walks the reviewed list and k2 walks the notreviewed list. Each loop pass emits
			// one [id, reviewed, notreviewed] entry and advances at least one of them.
			int k1 = 0;
			int k2 = 0;
			Vector tmp = new Vector();
			
			// merge the sorted reviewed and notreviewed rows by control id
			while (true)
			{
				Vector entry = new Vector();
				
				if (k1==reviewed.size() && k2==notreviewed.size())
					break;
				if (k1!=reviewed.size() && k2==notreviewed.size())
				{
					//get next entity info from reviewed
					Object[] r = (Object[])reviewed.get(k1++);
					entry.addElement(r[0]);
					entry.addElement(r[1]);
					// The filled-in zeros are the string "0", while the counts come straight from
					// the query rows.
					entry.addElement(String.valueOf(0));
				}
				else if (k1==reviewed.size() && k2!=notreviewed.size())
				{
					//get next entity info from notreviewed
					Object[] notr = (Object[])notreviewed.get(k2++);
					entry.addElement(notr[0]);
					entry.addElement(String.valueOf(0));
					entry.addElement(notr[1]);
				}
				else
				{
					Object[] r = (Object[])reviewed.get(k1);
					Object[] notr = (Object[])notreviewed.get(k2);
					String rs = (String)r[0];
					String notrs = (String)notr[0];
					// Equal ids merge into one entry. Otherwise the smaller id by String.compareTo
					// is emitted with 0 in the missing column. Example: reviewed [(c1, 2), (c3,
					// 1)] and notreviewed [(c2, 4), (c3, 1)] give [c1, 2, 0], [c2, 0, 4], [c3, 1,
					// 1].
					if (notrs.equals(rs))
					{
						entry.addElement(notrs);
						entry.addElement(r[1]);
						entry.addElement(notr[1]);
						k1++;
						k2++;
					}
					else if (notrs.compareTo(rs)>0)
					{
						entry.addElement(rs);
						entry.addElement(r[1]);
						entry.addElement(String.valueOf(0));
						k1++;
					}
					else
					{
						entry.addElement(notrs);
						entry.addElement(String.valueOf(0));
						entry.addElement(notr[1]);
						k2++;
					}
				}
				tmp.addElement(entry);
			}
			
			// merge the result with the notassessed rows by control id
			k1 = 0;
			// The second merge walks tmp with k1 and the notassessed rows with k2, adding a fourth
			// column, notAssessed, to each entry.
			k2 = 0;
			while (true)
			{
				Vector entry = null;
				
				if (k1==tmp.size() && k2==notassessed.size())
					break;
				if (k1!=tmp.size() && k2==notassessed.size())
				{
					//get next entity info from tmp
					entry = (Vector)(tmp.elementAt(k1++));
					entry.addElement(String.valueOf(0));
				}
				else if (k1==tmp.size() && k2!=notassessed.size())
				{
					//get next entity info from notassessed
					entry= new Vector();
					Object[] nota = (Object[])notassessed.get(k2++);
					entry.addElement(nota[0]);
					entry.addElement(String.valueOf(0));
					entry.addElement(String.valueOf(0));
					entry.addElement(nota[1]);
				}
				else
				{
					entry = (Vector)(tmp.elementAt(k1));
					Object[] nota = (Object[])notassessed.get(k2);
					String rs = (String)entry.elementAt(0);
					String notas = (String)nota[0];
					// On matching ids, the notassessed count is appended. When tmp's id is
					// smaller, 0 is appended. When the notassessed id is smaller, a new
					// four-column entry with zero review counts is emitted.
					if (notas.equals(rs))
					{
						entry.addElement(nota[1]);
						k1++;
						k2++;
					}
					else if (notas.compareTo(rs)>0)
					{
						entry.addElement(String.valueOf(0));
						k1++;
					}
					else
					{
						entry= new Vector();
						entry.addElement(notas);
						entry.addElement(String.valueOf(0));
						entry.addElement(String.valueOf(0));
						entry.addElement(nota[1]);
						k2++;
					}
				}
				result.addElement(entry);
			}
			
			s.connection().commit();

			if  (log.isDebugEnabled()) log.debug("result: " + result);
		}
		catch (Exception e) {
			rollback(s);
			FileUtils.printException(e);
			throw new AssessmentDAOException(e);
		}
		finally {
			close(s);
		}

		if (log.isDebugEnabled()) log.debug(">>> getControlSummary");
		
		return result;		
	}

	/* Returns the distinct control ids, optionally only those of the given assessor. */
	public Vector getEntityIds(String userName) 
		throws AssessmentDAOException 
	{
		if (log.isDebugEnabled()) log.debug(">>> getEntityIds");

		Session s = null;
		Vector result = new Vector();
		
		try 
		{
			String query = FIND_ENTITY_IDS;
			// A null userName selects the distinct control ids of all assessments. Otherwise only
			// controls where this user is the assessor are returned.
			if (userName != null)
				query = FIND_ENTITY_IDS_BY_USERNAME;
			
			s = getSession();
			Query q = s.createQuery(query);
			
			if (userName != null)
				q.setString(0, userName);
			
			List l = q.list();
			// Elements are the control id values as the query returns them, with each id appearing
			// once.
			result.addAll(l);

			s.connection().commit();
		}
		catch (Exception e) {
			rollback(s);
			FileUtils.printException(e);
			throw new AssessmentDAOException(e);
		}
		finally {
			close(s);
		}
		if (log.isDebugEnabled()) log.debug("<<< getEntityIds");
		return result;		
	}
}
