/*
 * Processes a reviewer's accept-or-reject decision on an assessment, which arrives as an XML
 * element. performAction copies the element's attributes into instance fields and locks the entity
 * path. It then runs a chain of checks (read permission, reviewer assignment, state) and calls
 * doWork only if all of them pass. doWork records the decision through the review DAO, may update
 * parent sign-off objects, writes one audit record and mails the people involved. The fields carry
 * request data between these methods, so an instance holds one request at a time, and
 * performAction must run before the check methods or doWork.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentReviewDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectHandler;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class AssessmentReviewHandler
{
	private static Log	log	= LogFactory.getLog(AssessmentReviewHandler.class.getName());

	/**
	 * Request data set by performAction and read by the check methods and doWork; role is reset to
	 * the reviewer role on every call.
	 */
	private String		id, controlid, currentState, assessmentReviewValue, comments, role, user;

	/**
	 * Returns null on success, or a user-facing message saying why the review was refused or
	 * failed. Exceptions, including a ControlException from doWork, are caught and turned into
	 * such a message rather than thrown.
	 */
	public String performAction(Element input, String user) throws ControlException
	{
		if (log.isDebugEnabled())
			log.debug(">>> performAction");
		String result = null;
		this.id = input.getAttributeValue("id");
		this.controlid = input.getAttributeValue(ControlConstants.XML_ATTR_CONTROL_ID);
		this.currentState = input.getAttributeValue(ControlConstants.XML_ATTR_ASSESSMENT_REVIEW_STATE);
		this.assessmentReviewValue = input.getAttributeValue(ControlConstants.XML_ATTR_ASSESSMENT_REVIEW_VALUE);
		this.comments = input.getAttributeValue("comments");
		this.user = user;
		String entityPath = input.getAttributeValue("entityPath");
		boolean locked = false;
		int uplevel = -1;
		this.role = ControlConstants.USER_ROLE_REVIEWER;
		try
		{
			// The same up-level is passed to lockObject here and to unLockObject below, so both
			// calls act on the same lock scope.
			uplevel = SCCUtils.getUpLevelForApply(entityPath, "control");
			locked = MemoryLock.getLockImpl().lockObject(entityPath, uplevel);

			boolean ok = SCCUtils.getWebDAVObject().isReadable(entityPath, user);
			if (!ok)
			{
				result = "The user does not have permission for this assignment.";
			}
			else
			{
				ok = checkUserRole();
				if (!ok)
				{
					result = "The user is not the one for that review.";
				}
				else
				{
					ok = checkState();
					if (!ok)
					{
						result = "The corresonding assessment is not assessed.";
					}
					else
					{
						result = checkPreCondition();
						if (result == null)
						{
							doWork(entityPath);
						}
					}
				}
			}

		}
		catch (LockException e)
		{
			FileUtils.printException(e);
			result = "Exception occurred" + e.getMessage();
		}
		catch (Exception e)
		{
			FileUtils.printException(e);
			result = "Exception occurred" + e.getMessage();
		}
		// Unlocks only when lockObject reported success; because this follows the catch blocks, it
		// runs after both success and caught failures.
		if (locked)
			MemoryLock.getLockImpl().unLockObject(entityPath, uplevel);
		if (log.isDebugEnabled())
			log.debug("<<< performAction " + result);
		return result;
	}

	/**
	 * The DAO returns a pair of states for this id. The first must equal the state the client
	 * sent, so a decision made against a stale view is refused; the second must equal
	 * FSM_STATE_ASSESSED.
	 */
	public boolean checkState() throws AssessmentReviewDAOException
	{
		String[] states = AssessmentReviewDAOFactory.getDAO().getStates(id);
		if (!states[0].equals(this.currentState))
		{
			return false;
		}
		if (states[1].equals(ControlConstants.FSM_STATE_ASSESSED))
		{
			return true;
		}
		return false;
	}

	/**
	 * True only when the DAO's exists check finds this id paired with the acting user.
	 */
	public boolean checkUserRole() throws AssessmentReviewDAOException
	{
		return AssessmentReviewDAOFactory.getDAO().exists(this.id, this.user);
	}

	/**
	 * performAction treats a null return as passing and any other value as the refusal message;
	 * here it always passes.
	 */
	public String checkPreCondition()
	{
		return null;
	}

	
	/**
	 * Any review value other than FSM_INPUT_ACCEPT is handled as a rejection. The DAO's result
	 * vector is read by position: index 1 is the assessor, 2 the control id and 3 the reviewers. A
	 * null result skips both audit and mail.
	 */
	public String doWork(String entityPath) throws ControlException
	{
		if (log.isDebugEnabled())
			log.debug(">>> doWork");

		String nextState = null;
		Vector result = null;

		try
		{
			String reasonString = "";
			
			if (this.assessmentReviewValue.equals(ControlConstants.FSM_INPUT_ACCEPT))
			{
				reasonString = I18nUtils.getI18nMessage(ControlConstants.SCC_MESSAGE, 
						"reason.state.change.reviewer.apply.accept", new Object[]{this.user});
				result = AssessmentReviewDAOFactory.getDAO().reviewerAccept(this.id, this.comments, reasonString);
			}
			else
			{
				reasonString = I18nUtils.getI18nMessage(ControlConstants.SCC_MESSAGE, 
						"reason.state.change.reviewer.apply.reject", new Object[]{this.user});
				result = AssessmentReviewDAOFactory.getDAO().reviewerReject(this.id, this.comments, reasonString);
			}

			Vector updatedParents = new Vector();
			if (result != null)
			{
				Vector reviewers = (Vector) result.elementAt(3);
				// Parents are updated only when the returned reviewer list is non-empty; otherwise
				// updatedParents stays empty and adds no mail recipients.
				if (reviewers.size() > 0)
				{
					try
					{
						int uplevel = SCCUtils.getUpLevelForApply(entityPath, "control");
						updatedParents = SignoffableObjectHandler.updateParents(entityPath, uplevel, reasonString);
					}
					catch (Exception e)
					{
						throw new ControlException("Failed to update parents.", e);
					}
					
				}

				String mailContent = "";
				String assessor = (String) result.elementAt(1);
				String controlId = (String) result.elementAt(2);
				String arValue;
				if (this.assessmentReviewValue.equals(ControlConstants.FSM_INPUT_ACCEPT))
				{
					arValue = "accepted";
				}
				else
				{
					arValue = "rejected";
				}
				try
				{
					AuditLocal abean = SCCUtils.getAuditObject();
					Object[] auditParms = new Object[] { arValue,assessor };
					String results = abean.create("Reviewer_Reviewed", 
							entityPath, user, controlId, 
							"control", 
							ControlConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
					// The audit text becomes the mail body, so an audit failure throws before any
					// mail is sent.
					mailContent += results;
					mailContent += "\n\n";
				}
				catch (Exception e)
				{
					FileUtils.printException(e);
					throw new ControlException("Failed to create audit trail records.", e);
				}

				try
				{
					// Cloned so that appending the assessor leaves the vector inside the DAO
					// result unchanged; the acting user is passed separately as the second address
					// list.
					Vector mailto = (Vector)reviewers.clone();
					mailto.addElement(assessor);
					mailto = SCCUtils.union(mailto, updatedParents);
					String subjectcode = "apply.review.subject";
					String titlecode = "apply.review.title";
					Object[] titleparms = new Object[] { user, entityPath };
					String warningcode = "";
					SCCUtils.sendMail(mailto.toArray(), new String[] { user }, subjectcode, titlecode, titleparms, warningcode, mailContent);
				}
				catch (Exception e)
				{
					throw new ControlException("Failed to send email", e);
				}
			}

		}
		catch (AssessmentDAOException e)
		{
			FileUtils.printException(e);
			throw new ControlException("Failed to update database records", e);
		}
		
		return nextState;
	}
}
