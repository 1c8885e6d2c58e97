/*
 * Session bean behind the Control remote interface. Its main work is updateAssignedPersona, which
 * compares the requested assessor and reviewer lists with those stored for a control and applies
 * the differences through the assessment and review DAOs while holding an entity lock. That method
 * then writes audit records, updates parent sign-off objects and mails everyone affected. The
 * other business methods read assignments or comments straight from a DAO. The session context
 * stored by setSessionContext supplies the caller's name, which is used as the actor in reasons,
 * audit records and mail.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectHandler;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ControlBean implements SessionBean
{
	/**
	 * Set by the container; updateAssignedPersona reads the caller principal from it.
	 */
	private SessionContext	ctx;
	private static Log		log	= LogFactory.getLog(ControlBean.class);

	/**
	 * Empty lifecycle callbacks: the bean holds no state beyond the session context, so there is
	 * nothing to restore or release.
	 */
	public void ejbActivate()
	{
	}

	public void ejbPassivate()
	{

	}

	public void setSessionContext(SessionContext ctx)
	{
		this.ctx = ctx;
	}

	public void ejbCreate()
	{
	}

	public void ejbRemove()
	{
	}

	/**
	 * Resolves the path to an entity id, then returns the DAO's persona vector for it;
	 * updateAssignedPersona reads element 0 as assessors and element 1 as reviewers.
	 */
	public Vector getAssignedPersona(String entityPath) throws ControlException
	{
		try
		{
			String entityId = SCCUtils.getOMObject().getEntityIdFromPath(entityPath);
			return AssessmentDAOFactory.getDAO().getPersonaByControlId(entityId);
		}
		catch(ObjectModelException e)
		{
			FileUtils.printException(e);
			throw new ControlException("Failed to get assigned resource", e);
		}
		catch(SCCObjectModelException e)
		{
			FileUtils.printException(e);
			throw new ControlException("Failed to get assigned resource", e);
		}
	}

	/**
	 * Takes the full wanted lists rather than changes: any name stored but absent from the arrays
	 * is removed, so two empty arrays clear every assignment. Returns the persona vector re-read
	 * after all changes.
	 */
	public Vector updateAssignedPersona(String entityPath, String[] assessors, String[] reviewers) throws ControlException
	{
		if (log.isDebugEnabled())
			log.debug(">>> updateAssignedPersona");

		Vector result = new Vector();

		int uplevel = -1;
		boolean locked = false;
		try
		{
			// Unlike AssessmentReviewHandler, the lock scope comes from getUpLevel. The same value
			// is used to unlock in the finally block and is passed to updateParents.
			uplevel = SCCUtils.getUpLevel(entityPath,"control");
			locked = MemoryLock.getLockImpl().lockObject(entityPath, uplevel);
			
			String entityId = SCCUtils.getOMObject().getEntityIdFromPath(entityPath);
			if (log.isDebugEnabled())
				log.debug("entity id in updateAssignedPersona: " + entityId);
			// A request with reviewers but no assessors is refused before any change is made; the
			// finally block still releases the lock.
			if (assessors.length == 0 && reviewers.length > 0) { 
				throw new AssessmentDAOException("Cannot have reviewers without assessors."); 
			}

			Vector assignedPersona = AssessmentDAOFactory.getDAO().getPersonaByControlId(entityId);
			Vector assignedAssessors = (Vector) assignedPersona.elementAt(0);
			Vector assignedReviewers = (Vector) assignedPersona.elementAt(1);

			Vector assessorsVector = new Vector();
			for (int i = 0; i < assessors.length; i++)
				assessorsVector.addElement(assessors[i]);

			Vector reviewersVector = new Vector();
			for (int i = 0; i < reviewers.length; i++)
				reviewersVector.addElement(reviewers[i]);

			// find out what needs to be added and removed
			Vector addedAssessors = new Vector();
			// Set differences by equals: with stored assessors [a, b] and requested [b, c], added
			// is [c] and removed is [a]. A name requested twice and not stored appears twice in
			// the added list.
			addedAssessors.addAll(assessorsVector);
			addedAssessors.removeAll(assignedAssessors);

			Vector removedAssessors = new Vector();
			removedAssessors.addAll(assignedAssessors);
			removedAssessors.removeAll(assessorsVector);

			Vector addedReviewers = new Vector();
			addedReviewers.addAll(reviewersVector);
			addedReviewers.removeAll(assignedReviewers);

			Vector removedReviewers = new Vector();
			removedReviewers.addAll(assignedReviewers);
			removedReviewers.removeAll(reviewersVector);

			if (log.isDebugEnabled())
				log.debug("addedAssessors: " + addedAssessors);
			if (log.isDebugEnabled())
				log.debug("removedAssessors: " + removedAssessors);
			if (log.isDebugEnabled())
				log.debug("addedReviewers: " + addedReviewers);
			if (log.isDebugEnabled())
				log.debug("removedReviewers: " + removedReviewers);

			String[] addedAssessorsArray = new String[addedAssessors.size()];
			for (int i = 0; i < addedAssessors.size(); i++)
				addedAssessorsArray[i] = (String) addedAssessors.elementAt(i);

			String[] addedReviewersArray = new String[addedReviewers.size()];
			for (int i = 0; i < addedReviewers.size(); i++)
				addedReviewersArray[i] = (String) addedReviewers.elementAt(i);

			String[] removedAssessorsArray = new String[removedAssessors.size()];
			for (int i = 0; i < removedAssessors.size(); i++)
				removedAssessorsArray[i] = (String) removedAssessors.elementAt(i);

			String[] removedReviewersArray = new String[removedReviewers.size()];
			for (int i = 0; i < removedReviewers.size(); i++)
				removedReviewersArray[i] = (String) removedReviewers.elementAt(i);

			Vector mailto = new Vector();

			// Changes run in a fixed order: removed assessors, removed reviewers, added assessors,
			// added reviewers. mailto collects everyone touched, and removing assessors also
			// notifies the reviewers stored before the change.
			if (removedAssessors.size() > 0)
			{
				AssessmentDAOFactory.getDAO().delete(entityId, removedAssessorsArray);
				mailto = (Vector) removedAssessors.clone();
				mailto = SCCUtils.union(mailto, assignedReviewers);
			}

			Vector stateRemovedReviewers = new Vector();
			Vector rejectedToReviewed = new Vector();
			Vector rejectedToAssessed = new Vector();
			Vector assessedToReviewed = new Vector();
			Vector reviewedToAssessed = new Vector();
			// The caller's name is the actor in reason texts, audit records and mail.
			String doer = ctx.getCallerPrincipal().getName();
			if (removedReviewers.size() > 0)
			{
				String reasonString;
				// The singular or plural message key is chosen by count; both receive the caller
				// and the list text, such as "[x, y]".
				if (removedReviewers.size() > 1)
					reasonString = I18nUtils.getI18nMessage(ControlConstants.SCC_MESSAGE, 
							"reason.state.change.reviewers.removed", new Object[]{doer, removedReviewers.toString()});
				else
					reasonString = I18nUtils.getI18nMessage(ControlConstants.SCC_MESSAGE, 
							"reason.state.change.reviewer.removed", new Object[]{doer, removedReviewers.toString()});
				stateRemovedReviewers = AssessmentReviewDAOFactory.getDAO().removeReviewers(entityId, removedReviewersArray, reasonString);
				// removeReviewers returns a vector of vectors, and each inner vector is merged
				// into the recipients.
				for (int i = 0; i < stateRemovedReviewers.size(); i++)
					mailto = SCCUtils.union(mailto, (Vector) stateRemovedReviewers.elementAt(i));
				mailto = SCCUtils.union(mailto, removedReviewers);
			}
			else
			{
				// no reviewers removed: four empty vectors
				stateRemovedReviewers.addElement(rejectedToReviewed);
				stateRemovedReviewers.addElement(rejectedToAssessed);
				stateRemovedReviewers.addElement(assessedToReviewed);
				stateRemovedReviewers.addElement(reviewedToAssessed);
			}

			if (addedAssessors.size() > 0)
			{
				AssessmentDAOFactory.getDAO().addAssessors(entityId, addedAssessorsArray);
				mailto = SCCUtils.union(mailto, addedAssessors);
				mailto = SCCUtils.union(mailto, assignedReviewers);
			}
			
			Vector stateAddedReviewers = new Vector();
			if (addedReviewers.size() > 0)
			{
				String reasonString;
				if (addedReviewers.size() > 1)
					reasonString = I18nUtils.getI18nMessage(ControlConstants.SCC_MESSAGE, 
							"reason.state.change.reviewers.assigned", new Object[]{doer, addedReviewers.toString()});
				else
					reasonString = I18nUtils.getI18nMessage(ControlConstants.SCC_MESSAGE, 
							"reason.state.change.reviewer.assigned", new Object[]{doer, addedReviewers.toString()});
				// The vector addReviewers returns is merged into the recipients as a whole, unlike
				// the per-element merge used for removals.
				stateAddedReviewers = AssessmentReviewDAOFactory.getDAO().addReviewers(entityId, addedReviewersArray, reasonString);
				mailto = SCCUtils.union(mailto, addedReviewers);
				mailto = SCCUtils.union(mailto, stateAddedReviewers);
			}

			String mailContent = "";
			try
			{
				AuditLocal abean = SCCUtils.getAuditObject();
				if (log.isDebugEnabled())
					log.debug("start audit trail - doer " + doer);
				String role = "";
				String results = "";
				// Writes one audit record per non-empty change group, in the same order as the
				// changes. The role word becomes plural when the group has more than one name, and
				// each record's text is appended to the mail body.
				if (removedAssessors.size() > 0)
				{
					role = "Assessor"; 
					if (removedAssessors.size() > 1)
						role = "Assessors";
					Object[] auditParms = new Object[] { "removed" , role, "", removedAssessors.toString(), 
							"control" };
					results = abean.create("Resource_Assigned",
							entityPath, doer, entityId, 
							"control", 
							ControlConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
					mailContent += results;
					mailContent += "\n\n";
				}
				if (removedReviewers.size() > 0)
				{
					role = "Reviewer"; 
					if (removedReviewers.size() > 1)
						role = "Reviewers";
					Object[] auditParms = new Object[] { "removed" , role, "", removedReviewers.toString(), 
							"control" };
					results = abean.create("Resource_Assigned",
							entityPath, doer, entityId, 
							"control", 
							ControlConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
					mailContent += results;
					mailContent += "\n\n";
				}
				if (addedAssessors.size() > 0)
				{
					role = "Assessor"; 
					if (addedAssessors.size() > 1)
						role = "Assessors";
					Object[] auditParms = new Object[] { "added" , role, "", addedAssessors.toString(), 
							"control" };
					results = abean.create("Resource_Assigned",
							entityPath, doer, entityId, 
							"control", 
							ControlConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
					mailContent += results;
					mailContent += "\n\n";
				}	
				if (addedReviewers.size() > 0)
				{
					role = "Reviewer"; 
					if (addedReviewers.size() > 1)
						role = "Reviewers";
					Object[] auditParms = new Object[] { "added" , role, "", addedReviewers.toString(), 
							"control" };
					results = abean.create("Resource_Assigned",
							entityPath, doer, entityId, 
							"control", 
							ControlConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
					mailContent += results;
					mailContent += "\n\n";
				}	
			}
			catch (Exception e)
			{
				FileUtils.printException(e);
				throw new ControlException("Failed to create audit trail records.", e);
			}

			// Parents are updated only when someone is to be notified, with the audit text as the
			// reason, and the names they return join the recipients.
			if (mailto.size() > 0)
			{
				Vector updatedParents = SignoffableObjectHandler.updateParents(entityPath, uplevel, mailContent);
				mailto = SCCUtils.union(mailto, updatedParents);
			}
			
			try
			{
				String subjectcode = "persona.control.subject";
				String titlecode = "persona.title";
				Object[] titleparms = new Object[] { doer, entityPath };
				String warningcode = "persona.warning";
				// sendMail is called even when mailto is empty; the caller is passed as the second
				// address list.
				SCCUtils.sendMail(mailto.toArray(), new String[] { doer }, subjectcode, titlecode, titleparms, warningcode, mailContent);
			}
			catch (Exception e)
			{
				FileUtils.printException(e);
				throw new ControlException("Failed to send email", e);
			}
			
			
			// Re-read from the DAO so the caller sees the stored result of every change above.
			result = AssessmentDAOFactory.getDAO().getPersonaByControlId(entityId);
		}
		catch(ObjectModelException e)
		{
			FileUtils.printException(e);
			throw new ControlException("Failed to update resources", e);
		}
		catch(SCCObjectModelException e)
		{
			FileUtils.printException(e);
			throw new ControlException("Failed to update resources", e);
		}
		catch(LockException e)
		{
			// Lock failures are rethrown as a ControlException that carries only the message, not
			// the cause.
			throw new ControlException("Exception occurred when locking entity " + e.getMessage());
		}
		finally
		{
			// Released in finally so that every exit, including thrown exceptions, frees the lock
			// if it was taken.
			if (locked)
				MemoryLock.getLockImpl().unLockObject(entityPath, uplevel);
		}
		
		return result;
	}

	/**
	 * A ControlException from the DAO is logged and rethrown unchanged; other code paths return
	 * the vector as read.
	 */
	public Vector getReviewComments(String id) throws ControlException
	{
		Vector comments;
		try
		{
			comments = AssessmentDAOFactory.getDAO().getReviewComments(id);
		}
		catch(ControlException e)
		{
			FileUtils.printException(e);
			throw e;
		}

		if (log.isDebugEnabled())
			log.debug("review comments: " + comments);
		return comments;
	}

	public Vector getAssessmentComments(String id) throws ControlException
	{
		Vector comments;
		try
		{
			comments = AssessmentReviewDAOFactory.getDAO().getAssessmentComments(id);
		}
		catch(ControlException e)
		{
			FileUtils.printException(e);
			throw e;
		}

		if (log.isDebugEnabled())
			log.debug("review comments: " + comments);
		return comments;
	}
}
