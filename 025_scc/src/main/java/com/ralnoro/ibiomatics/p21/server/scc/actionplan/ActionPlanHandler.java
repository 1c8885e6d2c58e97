package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.scc.ActionHandlerInterface;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.ActionPlanDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.ActionPlanDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlanMarshaller;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOFactory;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * Handles state changes and lookups for action plans. Request values are held in fields by
 * performAction, so one instance must not serve two requests at once.
 */
public class ActionPlanHandler implements ActionHandlerInterface {
	private static Log log = LogFactory.getLog(ActionPlanHandler.class.getName());

	// action plan id
	private String id;

	// action plan id
	private String actionplanid;

	// current state of action plan from xml input
	private String currentState;

	// new state to be applied
	private String newState;

	// other comments
	private String comments;

	// user id
	private String user;

	// path of the action plan entity
	private String entityPath;

	/**
	 * Performs the action specified in the input Element. Returns an Element in xml format as
	 * specified by the API.
	 * @param input specifies the action to be performed.
	 * @param user the user id who performs the action.
	 * @return an Element in xml format as specified by the API
	 */
	public Element performAction(Element input, String user) throws ActionPlanException {
		if (log.isDebugEnabled()) {
			log.debug(">>> performAction");
		}
		String result = null;
		// Missing attributes become null; a null currentstate makes checkPreCondition throw, and
		// that is reported as an error attribute.
		id           = input.getAttributeValue("id");
		actionplanid = input.getAttributeValue("actionplanid");
		currentState = input.getAttributeValue("currentstate");
		newState     = input.getAttributeValue("newstate");
		comments     = input.getAttributeValue("comments");
		this.user    = user;
		entityPath   = input.getAttributeValue("entityPath");

		// Kept at -1 and locked kept false until the lock call returns, so the unlock below runs
		// only for a lock this call actually took.
		int uplevel = -1;
		boolean locked = false;
		try {
			uplevel = SCCUtils.getUpLevelForApply(entityPath, "issue");
			// The lock is taken before the permission and state checks so the state read by
			// checkState cannot change before doWork writes.
			locked = MemoryLock.getLockImpl().lockObject(entityPath, uplevel);

			//check if the user has read permission on the action plan
			boolean ok = SCCUtils.getWebDAVObject().isReadable(entityPath, user);
			// Checks run in order of cost and the first failure wins; result stays null only when
			// every check passed and doWork finished.
			if (! ok) {
				result = "The user does not have permission for this assignment.";
			} else { // check if the user is the action plan person.
				ok = checkUserRole();
				if (! ok) {
					result = "The user is not the actionPlaner for that actionPlan.";
				} else {
					// check if the current state is the same in database
					ok = checkState();
					if (! ok) {
						result = "The state is not the same as in database.";
					} else {
						// check preconditions for state change
						result = checkPreCondition();
						if (result == null) {
							// all pre conditions are satisfied, let's do some real work now.
							doWork();
						}
					}
				}
			}
		} catch (LockException e) {
            FileUtils.printException(e);
            // The message is joined with no separator, so the text runs straight on, and a null
            // message shows as "null".
            result = "Exception occurred" + e.getMessage();
        } catch (Exception e) {
			FileUtils.printException(e);
			result = "Exception occurred" + e.getMessage();
		}

		// On success the method returns null; only a failure returns a copy of the input carrying
		// an "error" attribute.
		Element xmlResult = null;
		if (result != null) {
			Element clone = (Element) input.clone();
			xmlResult = clone.setAttribute("error", result);
		}

		// Unlocking sits after both catch blocks so it also runs when a check or doWork throws,
		// but an Error or other Throwable skips it.
		if (locked) {
            MemoryLock.getLockImpl().unLockObject(entityPath, uplevel);
		}

		if (log.isDebugEnabled()) {
			log.debug("<<< performAction ");
		}

		return xmlResult;
	}

	/**
	 * Checks if the state in the database is the same as current state from the xml input. This is
	 * to make sure of the states are in sync between database and client side.
	 * @return <code>true</code> if all states are the same, <code>false</code> otherwise.
	 */
	public boolean checkState() throws ActionPlanDAOException {
		// get the state from database
		String dbState = ActionPlanDAOFactory.getDAO().getState(id);

		// dbState must not be null; a missing record throws here instead of returning false.
		if (dbState.equals(currentState)) {
			return true;
		}

		return false;
	}

	/**
	 * Checks if this user is the action plan person for this action plan or not.
	 * @return <code>true</code> if he is, <code>false</code> otherwise.
	 */
	public boolean checkUserRole() throws ActionPlanDAOException {
        // Passes when the DAO finds a record for this id and user.
        return ActionPlanDAOFactory.getDAO().exists(id, user);
	}

	/**
	 * Checks business rules to validate that new state can indeed be applied to the current state.
	 * @return a <code>null</code> value if everything is ok, or an error message.
	 */
	public String checkPreCondition() {
		String result = null;
		// The only business rule: a change to the same state is refused. Any other pair of states
		// is allowed.
		if (currentState.equals(newState)) {
			result = "No need to change to the same state.";
		}
		return result;
	}

	/**
	 * Updates the action plan record in database with the new state, creates the audit trail
	 * record and notifies the owner of the issue by email.
	 *
	 * @return the new state applied to the action plan record in database.
	 */
	public String doWork() throws ActionPlanException {
		try {
			Date actionPlanDate = new Date();
			// update the record in database
			String reasonString = I18nUtils.getI18nMessage(ActionPlanConstants.SCC_MESSAGE,
					"reason.state.change.action.plan.executor.apply",
					new Object[] { this.user });

			// The database update comes first, so a later audit or mail failure leaves the new
			// state saved while the caller still gets an error.
			String actionPlanId = ActionPlanDAOFactory.getDAO().updateById(
					id, newState, comments, reasonString, actionPlanDate);

			// create audit trail records
			String mailContent = "";
			try {
				AuditLocal abean = SCCUtils.getAuditObject();
				Object[] auditParms = {newState};
				// The audit text becomes the body of the notification mail, followed by two
				// newlines.
				mailContent += abean.create(
						"Action_Plan_Executor_Performed", entityPath,
						this.user, actionPlanId, "actionplan",
						ActionPlanConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
				mailContent += "\n\n";
			} catch (Exception e) {
				FileUtils.printException(e);
				throw new ActionPlanException("Failed to create audit trail records.", e);
			}

			// send out notification emails
			try {
				String issuePath = SCCUtils.getParent(entityPath);
				String issueId = SCCUtils.getOMObject().getEntityIdFromPath(issuePath);
				String owner = IssueDAOFactory.getDAO().getPersonaByIssueId(issueId);
				Object mailto[] = { owner };
				String subjectcode = "apply.actionplan.subject";
				String titlecode = "apply.actionplan.title";
				Object titleparms[] = { user, entityPath };
				String warningcode = "";
				// The issue owner is the recipient and the acting user is passed alongside in a
				// second array.
				SCCUtils.sendMail(mailto, new String[]{this.user}, subjectcode, titlecode, titleparms, warningcode, mailContent);
			} catch (Exception e) {
				throw new ActionPlanException("Failed to send email", e);
			}

		} catch (ActionPlanDAOException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to update database records", e);
		}

		return newState;
	}

	public Element findByEntityIds (Vector idsAndPaths, String entitytype) throws ActionPlanException {
		if (log.isDebugEnabled()) {
			log.debug(">>> findByEntityIds");
		}

		Element result = new Element("ActionPlans");
		// idsAndPaths holds two parallel Vectors: ids at index 0 and paths at index 1, where path
		// i belongs to id i.
		Vector ids = (Vector) idsAndPaths.elementAt(0);
		Vector paths = (Vector) idsAndPaths.elementAt(1);
		try {
			Vector actionPlans = ActionPlanDAOFactory.getDAO().findByActionPlanIds(ids);

			if (actionPlans.size() > 0) {
				for (int i = 0; i < actionPlans.size(); i++) {
					com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan actionPlan = (com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan) actionPlans.elementAt(i);
					String entityId = actionPlan.getActionPlanId();
					// An id returned by the DAO that is not in ids gives -1, and elementAt then
					// throws ArrayIndexOutOfBoundsException.
					int index = ids.indexOf(entityId);
					String entityPath = (String)paths.elementAt(index);
					actionPlan.setEntityPath(entityPath);
					if (isActionPlanActive(actionPlan)) {
						actionPlan.setIsActive(true);
					} else {
						actionPlan.setIsActive(false);
					}
				}
				// With no plans found, the empty "ActionPlans" element made above is returned.
				result = ActionPlanMarshaller.actionPlansToXML(actionPlans);
			}

            return result;
		} catch (ActionPlanException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to retrieve records from database", e);
		}
	}

	public Element findByEntityIdsAndUsername(Vector idsAndPaths, String username, String entitytype) throws ActionPlanException {
		if (log.isDebugEnabled()) {
			log.debug(">>> findByEntityIdsAndUsername");
		}

		Element result = new Element("ActionPlans");

		Vector ids = (Vector) idsAndPaths.elementAt(0);
		Vector paths = (Vector) idsAndPaths.elementAt(1);
		try {
			Vector actionPlans = ActionPlanDAOFactory.getDAO().findByActionPlanIdsAndUsername(ids, username);

			if (actionPlans.size() > 0) {
				for (int i = 0; i < actionPlans.size(); i++) {
					com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan actionPlan = (com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan) actionPlans.elementAt(i);
					String entityId = actionPlan.getActionPlanId();
					// Same parallel-Vector lookup as in findByEntityIds; the id must be present in
					// ids.
					int index = ids.indexOf(entityId);
					String entityPath = (String)paths.elementAt(index);
					actionPlan.setEntityPath(entityPath);
					if (isActionPlanActive(actionPlan)) {
						actionPlan.setIsActive(true);
					} else {
						actionPlan.setIsActive(false);
					}
				}
				result = ActionPlanMarshaller.actionPlansToXML(actionPlans);
			}

            return result;
		} catch (ActionPlanException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to retrieve records from database", e);
		}
	}

	public Element findActiveAssignmentsByEntityIdsAndUsername(Vector idsAndPaths, String username, String entitytype) throws ActionPlanException {
		if (log.isDebugEnabled()) {
			log.debug(">>> findActiveAssignmentsByIdsAndUsername");
		}
		Element result = new Element("ActionPlans");
		Vector ids = (Vector) idsAndPaths.elementAt(0);
		Vector paths = (Vector) idsAndPaths.elementAt(1);

		try {
			Vector actionPlans = ActionPlanDAOFactory.getDAO().findByActionPlanIdsAndUsername(ids, username);
			Vector activeActionPlans = new Vector();

			// Closed plans are dropped, and only plans that are kept get an entity path.
			for (int i = 0; i < actionPlans.size(); i++) {
				com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan actionPlan = (com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan) actionPlans.elementAt(i);
				if (isActionPlanActive(actionPlan)) {
					String entityId = actionPlan.getActionPlanId();
					int index = ids.indexOf(entityId);
					String entityPath = (String)paths.elementAt(index);
					actionPlan.setEntityPath(entityPath);
					activeActionPlans.addElement(actionPlan);
				}
			}

			if (activeActionPlans.size() > 0) {
				result = ActionPlanMarshaller.actionPlansToXML(activeActionPlans);
			}

            return result;
		} catch (ActionPlanException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to retrieve records from database", e);
		}
	}

	/**
	 * Checks if the action plan is in active state (opened, processing, etc.) or not. The action plan
	 * can be in various states. The only way to determine if it is active is to check if it is
	 * in closed state. If it is active, it can be in any state but closed.
	 * @param actionPlan the action plan to check
	 * @return <code>false</code> if the action plan is closed, <code>true</code> otherwise.
	 */
	private boolean isActionPlanActive(com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.entity.ActionPlan actionPlan) {
		// A null state throws NullPointerException instead of counting as active.
		if (actionPlan.getActionPlanState().equals("closed")) {
			return false;
		}
		return true;
	}

	public Vector getEntityIds(String username) throws ActionPlanException {
		return ActionPlanDAOFactory.getDAO().getEntityIds(username);
	}

	public Vector deleteObjects(Vector deletedObjectIds, String doer, String startPath, String entityType) throws ActionPlanException {
		// mailto = the persona of all the action plans that are deleted.
		Vector mailto = ActionPlanDAOFactory.getDAO().deleteObjects(deletedObjectIds);

		try {
			// get the issue record
			if (startPath != null) {
				String issuePath = SCCUtils.getParent(startPath);
				String issueId = SCCUtils.getOMObject().getEntityIdFromPath(issuePath);
				// get the owner of the issue
				String issueOwner = IssueDAOFactory.getDAO().getPersonaByIssueId(issueId);
				// if the owner of the issue is not one of the action plan owners, add one to mailto
				if (! mailto.contains(issueOwner)) {
					mailto.addElement(issueOwner);
				}
			}
			return mailto;
		} catch (Exception e) {
			throw new ActionPlanException("Failed to get action plans' owner.", e);
		}
	}

	public boolean preAddCondition(String entityPath, String doer) throws ActionPlanException {
		// adding an action plan has no precondition
		return true;
	}

	public Vector addObject(String entityPath, String entityType, String doer) throws ActionPlanException {
		// mailto contains the owner of the issue
		Vector mailto = new Vector();
		try {
			// get the issue record
			String issuePath = SCCUtils.getParent(entityPath);
			String issueId = SCCUtils.getOMObject().getEntityIdFromPath(issuePath);
			// get the owner of the issue
			String issueOwner = IssueDAOFactory.getDAO().getPersonaByIssueId(issueId);
			// An empty owner is left out, so the result may be an empty Vector. A null owner
			// throws and is wrapped.
			if (! issueOwner.equals("")) {
				mailto.addElement(issueOwner);
			}
			return mailto;
		} catch (Exception e) {
			throw new ActionPlanException("Failed to get action plan owner.", e);
		}
	}

	public void copyAssignments(String sourceId, String targetId) throws ActionPlanException {
		Vector persona = ActionPlanDAOFactory.getDAO().getPersonaByActionPlanId(sourceId);
		// The empty Vector is passed as the third argument to updatePersonaByActionPlanId along
		// with the source plan's persona.
		ActionPlanDAOFactory.getDAO().updatePersonaByActionPlanId(targetId, persona, new Vector());
	}
}
