package com.ralnoro.ibiomatics.p21.server.scc.issue;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.scc.ActionHandlerInterface;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.IssueMarshaller;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectHandler;
import com.ralnoro.ibiomatics.p21.server.scc.test.dao.TestDAOFactory;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Date;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * Handles the issue state-change action and issue queries. Fields hold per-call request state set
 * in performAction, so one instance must not serve concurrent calls.
 */
public class IssueHandler implements ActionHandlerInterface {

	// ----------------------------------------------------
	// Initialize the logger for this class
	// ----------------------------------------------------
	private static Log log =
		LogFactory.getLog(IssueHandler.class.getName());
	private static Log p_log = LogFactory.getLog("performance");
	// issue id
	private String id;
	private String issueid;
	// issue current state
	private String currentState;
	// issue new state
	private String newState;
	// comments provided by the user
	private String comments;
	private String user;
	// the state on the database
	private String dbState = "";


	/**
	 * @param input the input Element object
	 * @param user the user name
	 */
	public Element performAction(Element input, String user) throws IssueException {

		if (log.isDebugEnabled()) {
			log.debug(">>> performAction");
		}

		// Stays 0 when performance logging is off; the end log line is guarded by the same check,
		// so no bogus elapsed time is printed.
		long starttime = 0;

		if (p_log.isDebugEnabled()) {
			starttime = System.currentTimeMillis();
		}
		// the error message
		String result = null;

		this.id = input.getAttributeValue("id");
		this.issueid = input.getAttributeValue("issueid");
		this.currentState = input.getAttributeValue("currentstate");
		this.newState = input.getAttributeValue("newstate");
		this.comments = input.getAttributeValue("comments");
		this.user = user;

		String entityPath = input.getAttributeValue("entityPath");

		boolean locked = false;
		// -1 marks "not computed"; unlock only runs when locked is true, so this value is never
		// passed to unLockObject.
		int uplevel = -1;

		try {
			uplevel = SCCUtils.getUpLevelForApply(entityPath, "issue");

			// Lock is taken before the permission and state checks so the database state cannot
			// change between checkState and doWork.
			locked = MemoryLock.getLockImpl().lockObject(entityPath, uplevel);

			// Checks run in order and stop at the first failure; result holds the first error
			// message only.
			boolean ok = SCCUtils.getWebDAVObject().isReadable(entityPath, user);

			if (!ok) {
				result = "The user does not have permission for this assignment.";
			} else {

				// check if the user is the owner of this issue
				ok = this.checkUserRole();

				if (!ok) {
					result = "The user is not the owner for that issue.";
				} else {

					// check if the state is the same as in database
					ok = this.checkState();

					if (!ok) {
						result = "The state is not the same as in database.";
					} else {

						// check if it is necessary to change the state
						result = this.checkPreCondition();

						// A null result means every check passed; only then is the state written.
						if (result == null) {
							this.doWork(entityPath);
						}
					}
				}
			}
		} catch (LockException ex0) {
			FileUtils.printException(ex0);
			result = "Exception occurred when locking entity " + ex0.getMessage();
		} catch (Exception ex1) {
			FileUtils.printException(ex1);
			// No separator between the text and the exception message.
			result = "Exception occurred" + ex1.getMessage();
		}

		Element xmlResult = null;

		// On success null is returned; on failure a copy of the input carries an "error"
		// attribute, leaving the caller's element untouched.
		if (result != null) {
			Element clone = (Element) input.clone();
			xmlResult = clone.setAttribute("error", result);

		}

		// Unlock happens after the try/catch so it runs on both the success and the exception
		// paths; exceptions not caught above would skip it.
		if (locked) {
			MemoryLock.getLockImpl().unLockObject(entityPath, uplevel);
		}

		if (p_log.isDebugEnabled()) {
			p_log.debug("<<<<< performAction " + (System.currentTimeMillis() - starttime));
		}

		if (log.isDebugEnabled()) {
			log.debug("<<< performAction ");
		}

		return xmlResult;

	}

	/**
	 * Is the current state of the issue on the browser the same as on the
	 * database
	 */
	public boolean checkState() throws IssueDAOException {

		// get the state of the issue from the database
		this.dbState = IssueDAOFactory.getDAO().getState(this.id);

		// Throws NullPointerException if the DAO returns null; a missing "currentstate" attribute
		// simply compares false.
		if (this.dbState.equals(this.currentState)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Does the user has the issue owner role
	 */
	public boolean checkUserRole() throws IssueDAOException {

		// which means if there is a relationship with this issue and
		// the user regardless of issue owner role or issue reviewer role
		return IssueDAOFactory.getDAO().exists(this.id, this.user);
	}

	/**
	 * 
	 * @return the error message, or null if the state can be changed
	 */
	public String checkPreCondition() {
		String result = null;

		// Throws NullPointerException when the "currentstate" attribute is absent, but checkState
		// has already failed by then.
		if (this.currentState.equals(this.newState)) {
			result = "No need to change to the same state.";
		}

		return result;
	}

	/**
	 * Apply List performs this method
	 * 1. Update the state on the database.
	 * 2. Create an audit trail.
	 * 3. Send an email.
	 * @param entityPath the entity path (uplevel)
	 */
	public String doWork(String entityPath) throws IssueException {

		try {

			Date issueDate = new Date();

			// retrieve state change reason
			String reasonString =
				I18nUtils.getI18nMessage(
					IssueConstants.SCC_MESSAGE,
					"reason.state.change.issue.owner.apply",
					new Object[] { this.user });

			// 1. Update the state on the database.
			String issueId =
				IssueDAOFactory.getDAO().updateById(
					this.id,
					newState,
					comments,
					reasonString,
					issueDate);

			// Collects the audit text so the email body repeats the audit record.
			String mailContent = "";

			// 2. Create an audit trail.
			try {
				AuditLocal abean = SCCUtils.getAuditObject();
				Object auditParms[] = { this.newState };
				mailContent += abean.create(
					"Issue_Owner_Performed", 
					entityPath,
					this.user,
					issueId,
					"issue", 
					IssueConstants.AUDIT_MESSAGE_BUNDLE,
					auditParms);
				mailContent += "\n\n";
			} catch (Exception ex) {
				FileUtils.printException(ex);
				// The state update above is already done when this fails; no rollback happens
				// here.
				throw new IssueException("Failed to create audit trail records.", ex);
			}

			String parentPath;
			// 3. Send out email to parent's owner.
			try {

				// Retrieve parent's id
				parentPath = SCCUtils.getParent(entityPath);
				String parentId =
					SCCUtils.getOMObject().getEntityIdFromPath(parentPath);

				String parentType = SCCUtils.getEntityTypeByPath(parentPath);
				// mail to parent owner and the current user 
				// itself
				Object[] mailto = new Object[] {};
				// Stays empty with no recipients when the parent is neither a control nor a test.
				String warningcode = "";
				//if the issue on control
				if (parentType.equals("control")) {
					// retrieve parent's owner, 
					Vector persona =
						AssessmentDAOFactory.getDAO().getPersonaByControlId(
							parentId);
					// the pair of username and fullname
					mailto = ((Vector) persona.elementAt(0)).toArray();
					// Only the first persona row is mailed for a control.
					warningcode = "apply.issue.warning.assessor";
				}
				//if the issue on test
				if (parentType.equals("test")) {
					// retrieve the vector of tester and reviewer
					Vector persona= TestDAOFactory.getDAO().getPersonaByTestId(parentId);
					mailto = persona.toArray();
					warningcode = "apply.issue.warning.tester";
				}
				
				String subjectcode = "apply.issue.subject";
				String titlecode = "apply.issue.title";
				Object[] titleparms = { this.user, entityPath };

				// Send out email
				SCCUtils.sendMail(
					mailto,
					new String[] { user },
					subjectcode,
					titlecode,
					titleparms,
					warningcode,
					mailContent);
			} catch (Exception ex) {
				// Email failures are not logged here, unlike the other failure paths.
				throw new IssueException("Failed to send email", ex);
			}

		} catch (IssueDAOException de) {

			FileUtils.printException(de);
			throw new IssueException("Failed to update database records.", de);
		}

		// Returns the new state, not the id from updateById.
		return this.newState;
	}

	/**
	 * Get issues xml representation according to a Vector of entity ids
	 * @return Element
	 */
	public Element findByEntityIds(Vector idsAndPaths, String entitytype)
		throws IssueException {

		if (log.isDebugEnabled()) {
			log.debug(">>> findByEntityIds");
		}

		Element result = new Element("Issues");

		// idsAndPaths holds two parallel vectors: element 0 has ids, element 1 has paths at
		// matching indexes.
		Vector ids = (Vector) idsAndPaths.elementAt(0);
		Vector paths = (Vector) idsAndPaths.elementAt(1);

		try {

			Vector issues = IssueDAOFactory.getDAO().findByIssueIds(ids);

			if (issues.size() > 0) {

				for (int i = 0; i < issues.size(); i++) {

					com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue issue = (com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue) issues.elementAt(i);
					String entityId = issue.getIssueId();

					// Relies on every returned issue id being in ids; indexOf gives -1 otherwise
					// and elementAt throws.
					int index = ids.indexOf(entityId);
					String entityPath = (String) paths.elementAt(index);
					issue.setEntityPath(entityPath);
					if (isIssueActive(issue)) {
						issue.setIsActive(true);
					} else {
						issue.setIsActive(false);
					}

				}

				// When no rows come back, the empty "Issues" element made above is returned.
				result = IssueMarshaller.issuesToXML(issues);
			}

			// If no records are returned from the Database, then return
			// empty element

		} catch (IssueException e) {
			FileUtils.printException(e);
			throw new IssueException("Failed to retrieve records from database", e);
		}

		return result;
	}

	/**
	 * Get all stages' assignment according to a Vector of entity ids
	 * @return Element
	 */
	public Element findByEntityIdsAndUsername(
		Vector idsAndPaths,
		String username,
		String entitytype)
		throws IssueException {

		if (log.isDebugEnabled()) {
			log.debug(">>> findByEntityIdsAndUsername");
		}

		Element result = new Element("Issues");

		Vector ids = (Vector) idsAndPaths.elementAt(0);
		Vector paths = (Vector) idsAndPaths.elementAt(1);

		try {

			Vector issues = IssueDAOFactory.getDAO().findByIssueIdsAndUsername(ids, username);

			if (issues.size() > 0) {

				for (int i = 0; i < issues.size(); i++) {

					com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue issue = (com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue) issues.elementAt(i);
					String entityId = issue.getIssueId();

					int index = ids.indexOf(entityId);
					String entityPath = (String) paths.elementAt(index);

					issue.setEntityPath(entityPath);
					if (isIssueActive(issue)) {
						issue.setIsActive(true);
					} else {
						issue.setIsActive(false);
					}

				}

				result = IssueMarshaller.issuesToXML(issues);
			}

			// If no records are returned from the Database, then return
			// empty element

		} catch (IssueException e) {
			FileUtils.printException(e);
			throw new IssueException("Failed to retrieve records from database", e);
		}

		return result;
	}

	/**
	 * Get all active state assignment according to a Vector of entity ids
	 */
	public Element findActiveAssignmentsByEntityIdsAndUsername(
		Vector idsAndPaths,
		String username,
		String entitytype)
		throws IssueException {

		if (log.isDebugEnabled()) {
			log.debug(">>> findActiveAssignmentsByIdsAndUsername");
		}

		Element result = new Element("Issues");

		Vector ids = (Vector) idsAndPaths.elementAt(0);
		Vector paths = (Vector) idsAndPaths.elementAt(1);

		try {

			Vector issues = IssueDAOFactory.getDAO().findByIssueIdsAndUsername(ids, username);

			Vector activeIssues = new Vector();
			for (int i = 0; i < issues.size(); i++) {

				com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue issue = (com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue) issues.elementAt(i);

				// Paths are set only for issues that are kept; closed ones are dropped.
				if (isIssueActive(issue)) {

					String entityId = issue.getIssueId();

					int index = ids.indexOf(entityId);
					String entityPath = (String) paths.elementAt(index);
					issue.setEntityPath(entityPath);
					activeIssues.addElement(issue);
				}

			}
			if (activeIssues.size() > 0) {
				result = IssueMarshaller.issuesToXML(activeIssues);
			}

			// If no records are returned from the Database, then return
			// empty element

		} catch (IssueException e) {
			FileUtils.printException(e);
			throw new IssueException("Failed to retrieve records from database", e);
		}

		return result;
	}

	/**
	 * Any state other than "closed" counts as active; a null state throws NullPointerException.
	 */
	private boolean isIssueActive(com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue issue) {

		if (issue.getIssueState().equals("closed")) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Returns 
	 * 1. test managers
	 * 2. test reviewers
	 * 3. control assignees
	 * 4. cycle leaders;
	 * in Vector object whose state will be changed 
	 * when an act is performed on an issue.
	 */
	public Vector resetStates(String entityPath, String reasonString) throws IssueException {

		// Result layout used by callers: 0 tester data or control resets, 1 reviewers, 2 testers,
		// 3 cycle leaders (always appended last).
		Vector resets = new Vector();
		Vector updatedTesters = new Vector();

		try {

			String parent = this.getParent(entityPath);

			// if the parent is a test, then test management domain's 
			// states have to be changed in case the time factor
			String testId = "";
			boolean isParentSignoffObject = true;
			if (SCCUtils.getEntityTypeByPath(parent).equals("test")) {

				if (log.isDebugEnabled()) {
					log.debug(" test name " + parent);
				}

				testId = this.getOMObject().getEntityIdFromPath(parent);

				// update tester's validated status
				updatedTesters =
					TestDAOFactory.getDAO().resetStates(testId, reasonString);

				// move up to the test's parent;
				// if there is a parent then the change should be 
				// propagated.
				parent = this.getParent(parent);

				// A test parent is treated as a sign-off object unless a control is found above
				// it.
				isParentSignoffObject = true;
				resets.addElement(new Vector());
				resets.addElement(new Vector());
				resets.addElement(updatedTesters);

			}

			// if the parent is a control or test update its assignee
			String controlId = "";
			// update the control assessor and reviewer's performed status
			// and its cycle validated status
			if (SCCUtils.getEntityTypeByPath(parent).equals("control")) {
				if (log.isDebugEnabled()) {
					log.debug(" control name " + parent);
				}
				controlId = this.getOMObject().getEntityIdFromPath(parent);

				resets =
					AssessmentDAOFactory.getDAO().resetStates(
						controlId,
						reasonString);

				// adds the updated testers
				resets.addElement(updatedTesters);

				isParentSignoffObject = false;

			}

			Vector updatedManager = new Vector();
			// if test or control's assignees have not been changed, then
			// propagate the change to parents
			if (isParentSignoffObject) {

				// Only positive uplevels have ancestors to update.
				int uplevel = SCCUtils.getUpLevel(entityPath, "issue");

				if (uplevel > 0) {
					updatedManager =
						SignoffableObjectHandler.updateParents(
							entityPath,
							uplevel,
							reasonString);
				}
			} else {

				if (log.isDebugEnabled()) {
					// Assumes the control reset vector has at least two elements, so index 1
					// exists.
					log.debug("updated reviewers " + resets.elementAt(1));
				}

				if (((Vector) resets.elementAt(1)).size() > 0) {

					// Parents are updated only when reviewers actually changed.
					int uplevel = SCCUtils.getUpLevel(entityPath, "control");

					if (uplevel > 0) {

						updatedManager =
							SignoffableObjectHandler.updateParents(
								parent,
								uplevel,
								reasonString);
					}

				}

			}
			// store the cycle leaders
			resets.addElement(updatedManager);

		} catch (Exception ex) {
			throw new IssueException("Failed to reset states of parent objects", ex);
		}

		return resets;

	}

	/**
	 * 
	 * @return Vector objects describes entity ids for version 
	 * folder ( or other) children's issues 
	 */
	public Vector getEntityIds(String username) throws IssueException {

		return IssueDAOFactory.getDAO().getEntityIds(username);

	}

	/**
	 * Delete objects from all database tables and returns 
	 * 1. test managers
	 * 2. test reviewers
	 * 3. control assignees
	 * 4. cycle leaders;
	 * whose state will be changed when an act is performed on an issue !!
	 * @return a Vector of users to be sent an email
	 */
	public Vector deleteObjects(
		Vector deletedObjectIds,
		String doer,
		String startPath,
		String entityType)
		throws IssueException {

		Vector mailto = IssueDAOFactory.getDAO().deleteObjects(deletedObjectIds);
		// With a null startPath only deletion runs, and no parent states are reset.
		if (startPath != null) {
			String reasonString;
			try {
				reasonString =
					I18nUtils.getI18nMessage(
						IssueConstants.SCC_MESSAGE,
						"reason.state.change.issue.deleted",
						new Object[] { doer, startPath });
			} catch (Exception ex) {
				throw new IssueException("Failed to get reason message", ex);
			}
			Vector resets = resetStates(startPath, reasonString);
			// Indexes 0-3 follow the layout resetStates builds; a missing entry throws.
			mailto = SCCUtils.union(mailto, (Vector) resets.elementAt(0));
			mailto = SCCUtils.union(mailto, (Vector) resets.elementAt(1));
			mailto = SCCUtils.union(mailto, (Vector) resets.elementAt(2));
			mailto = SCCUtils.union(mailto, (Vector) resets.elementAt(3));

		}

		return mailto;
	}

	/**	
	 *	All issues are addable
	 */
	public boolean preAddCondition(String entityPath, String doer) throws IssueException {
		return true;
	}

	/**
	 * Add objects to the database and returns test related persona
	 * @return a Vector of users to be sent an email
	 */
	public Vector addObject(String entityPath, String entityType, String doer)
		throws IssueException {

		if (log.isDebugEnabled()) {
			log.debug(">>> addObject " + entityPath);
		}

		String reasonString;
		try {
			reasonString =
				I18nUtils.getI18nMessage(
					IssueConstants.SCC_MESSAGE,
					"reason.state.change.issue.added",
					new Object[] { doer, entityPath });
		} catch (Exception ex) {
			throw new IssueException("Failed to get reason message", ex);
		}

		Vector resets = resetStates(entityPath, reasonString);

		if (log.isDebugEnabled()) {
			log.debug(" resets 0th element " + resets.elementAt(0));
		}

		// Cloned so that union does not change the vector held in resets.
		Vector mailto = (Vector) ((Vector) resets.elementAt(0)).clone();
		mailto = SCCUtils.union(mailto, (Vector) resets.elementAt(1));
		mailto = SCCUtils.union(mailto, (Vector) resets.elementAt(2));
		mailto = SCCUtils.union(mailto, (Vector) resets.elementAt(3));

		return mailto;

	}

	/** 
	* Copies the source issue's assignments to the target issue.
	*/
	public void copyAssignments(String sourceId, String targetId) throws IssueException {

		String persona = IssueDAOFactory.getDAO().getPersonaByIssueId(sourceId);
		// Takes the source persona string as is; the empty string is the third argument.
		IssueDAOFactory.getDAO().updatePersonaByIssueId(targetId, persona, "");

		return;
	}

	private ObjectModelLocal getOMObject() throws IssueException {

		ObjectModelLocal omLocal = null;
		try {

			ObjectModelLocalHome omLocalHome = ObjectModelUtil.getLocalHome();
			omLocal = omLocalHome.create();

			return omLocal;

		} catch (Exception e) {
			FileUtils.printException(e);
			throw new IssueException("Failed to get object model local object", e);
		}
	}

	/**
	 * 
	 * get parent path
	 */
	private String getParent(String path) {
		// "/a/b" gives "/a"; "/a" gives "" and becomes "/". A path with no "/" throws
		// StringIndexOutOfBoundsException.
		path = path.substring(0, path.lastIndexOf("/"));
		if (path.equals("")) {
			path = "/";
		}
		return path;
	}

}
