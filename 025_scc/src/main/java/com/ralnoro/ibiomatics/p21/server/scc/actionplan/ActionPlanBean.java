package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.ActionPlanDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is the implementation of the ActionPlan EJB for the scc portal.
 * 
 * @see com.ralnoro.ibiomatics.p21.server.scc.actionplan.ActionPlan
 */
public class ActionPlanBean implements SessionBean {
	private SessionContext ctx;

	private static Log log = LogFactory.getLog(ActionPlanBean.class);

	public void ejbActivate() {
	}

	public void ejbPassivate() {
	}

	public void setSessionContext(SessionContext context) {
		ctx = context;
	}

	public void ejbCreate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Return all persona paths associated with entity path of action plan path.
	 * 
	 * @param pEntityPath
	 *            - entity path
	 * 
	 * 
	 * @return Vector
	 */
	public Vector getAssignedPersona(String pEntityPath)
			throws ActionPlanException {

		try {
			String actionPlanId = SCCUtils.getOMObject().getEntityIdFromPath(
					pEntityPath);
			if (actionPlanId == null) {
				throw new ActionPlanException(
						"No entity id associated with this object.");
			}

			return ActionPlanDAOFactory.getDAO()
					.getPersonaByActionPlanId(actionPlanId);
		} catch (ObjectModelException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to get assigned resources", e);
		} catch (SCCObjectModelException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to get assigned resources", e);
		}
	}

	/**
	 * Updates a list of Persona associated with an action plan
	 * 
	 * 
	 * @param pEntityPath-
	 *            the path of the action plan
	 * 
	 * @param pExecutorPaths
	 *            - the paths of the new executors
	 * 
	 * @return - vector
	 */
	public Vector updateAssignedPersona(String pEntityPath,
			String pExecutorPaths[]) throws ActionPlanException {
		// level and locked are declared outside the try so the finally block can release the lock
		// only when one was taken.
		int level = -1;
		boolean locked = false;
		try {
			level = SCCUtils
					.getUpLevel(pEntityPath, "actionplan");
			// lock the entity at the action plan up-level
			locked = MemoryLock.getLockImpl().lockObject(pEntityPath, level);

			// The entity id is looked up while the lock is held, so the id, the diff and the
			// update all run under the same lock.
			String actionPlanId = SCCUtils.getOMObject().getEntityIdFromPath(
					pEntityPath);
			if (actionPlanId == null) {
				throw new ActionPlanException(
						"No entity id associated with this object.");
			}

			Vector executors = ActionPlanDAOFactory.getDAO()
					.getPersonaByActionPlanId(actionPlanId);

			// 1. first need to compare list of current vs new executors.
			Vector newExecutors = new Vector();

			// A null executor array throws NullPointerException here, and that exception is not
			// wrapped.
			for (int i = 0; i < pExecutorPaths.length; i++) {
				newExecutors.addElement(pExecutorPaths[i]);
			}

			// 2. need to find added executors first
			Vector added = new Vector();
			// Set differences. For example, current [a,b] and new [b,c] give added [c] and removed
			// [a].
			added.addAll(newExecutors);
			added.removeAll(executors);

			// 3. then find out which executors may have been removed
			Vector removed = new Vector();
			removed.addAll(executors);
			removed.removeAll(newExecutors);

			// 5. now add new list of executors or update current list of
			// executors
			if (added.size() > 0 || removed.size() > 0) {
				ActionPlanDAOFactory.getDAO().updatePersonaByActionPlanId(
						actionPlanId, added, removed);

				// save, then send a mail
				String mailMsg = "";
				Vector mailAdd = new Vector();

				// The caller name is needed for the audit records and as the mail sender, so it is
				// read before either step.
				String doerObject = ctx.getCallerPrincipal().getName();
				try {
					AuditLocal abean = SCCUtils.getAuditObject();

					// 4. send mail to anyone notifying of new assignment or
					// removal of assignment.
					doerObject = ctx.getCallerPrincipal().getName();

					// audit messages for add and remove
					if (added.size() > 0) {

						String role = "Executor";

						if (added.size() > 1) {
							role = "Executors";
						}

						// These positional values fill the audit message from the bundle; the same
						// message key is used for both add and remove, and the first value tells
						// which.
						Object[] auditObjects = {
								"added",
								role,
								"",
								added.toString(),
								"actionplan"};

						mailMsg += abean
								.create(
										"Resource_Assigned",
										pEntityPath, doerObject,
										actionPlanId,
										"actionplan",
										ActionPlanConstants.
										AUDIT_MESSAGE_BUNDLE, auditObjects);

						mailMsg += "\n\n";

						// adding additions to mail list
						mailAdd.addAll(added);
					}

					if (removed.size() > 0) {
						String role = "Executor";

						if (removed.size() > 1) {
							role = "Executors";
						}

						Object[] auditObjects = {
								"removed",
								role,
								"",
								removed.toString(),
								"actionplan"};

						mailMsg += abean
								.create(
										"Resource_Assigned",
										pEntityPath, doerObject,
										actionPlanId,
										"actionplan",
										ActionPlanConstants.
										AUDIT_MESSAGE_BUNDLE, auditObjects);

						mailMsg += "\n\n";
						// adding removals to mail list
						mailAdd.addAll(removed);
					}

				} catch (Exception e) {
					FileUtils.printException(e);
					// The persona update has already run by this point, so an audit failure is
					// reported even though the assignment change has been made.
					throw new ActionPlanException(
							"Failed to create audit trail records.", e);
				}

				try {
					String subject = "persona.actionplan.subject";
					String title = "persona.title";
					Object[] params = { doerObject, pEntityPath };

					String template = "";

					// Both added and removed executors are mailed, and the caller is passed as the
					// second address list.
					SCCUtils.sendMail(mailAdd.toArray(),
							new String[] { doerObject }, subject,
							title, params, template, mailMsg);

				} catch (Exception e) {
					FileUtils.printException(e);
					throw new ActionPlanException("Failed to send email", e);
				}

				// The list is reloaded after the update so the caller sees the stored state rather
				// than the requested one.
				executors = ActionPlanDAOFactory.getDAO()
						.getPersonaByActionPlanId(actionPlanId);
			} else {
				executors = newExecutors;
			}
			return executors;
		} catch (ObjectModelException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to update assigned resources",
					e);
		} catch (SCCObjectModelException e) {
			FileUtils.printException(e);
			throw new ActionPlanException("Failed to update assigned resources",
					e);
		} catch (LockException e) {
			throw new ActionPlanException(
					"Exception occurred when locking entity " + e.getMessage());
		} finally {
			// The lock is released only if it was acquired, and it is released with the same path
			// and level.
			if (locked) {
				MemoryLock.getLockImpl().unLockObject(pEntityPath, level);
			}
		}
	}

	/**
	 * Gets the action plan summary table rows.
	 * 
	 * @param pStartPath
	 *            - the path to the folder whose action plans are summarised.
	 * 
	 * @return - vector of all rows for the summary table.
	 */
	public Vector getActionPlanSummary(String pStartPath)
			throws ActionPlanException {

		Vector table = null;

		try {
			boolean followLink = false;

			boolean getCustomProperties = false;

			WebDAVLocal wbean = SCCUtils.getWebDAVObject();

			Vector children = wbean.getChildren(pStartPath, followLink,
					getCustomProperties);

			// children vector: element 0 holds types, element 1 entity ids,
			// element 2 entity paths

			Vector typesVector = (Vector) children.elementAt(0);
			// Position i in each of the three vectors refers to the same child, so the filter
			// below keeps ids and paths paired.
			Vector entityIdsVector = (Vector) children.elementAt(1);
			Vector entityPathsVector = (Vector) children.elementAt(2);

			// collect ids and paths of all action plans
			Vector actionplanIds = new Vector();
			Vector actionplanPaths = new Vector();

			for (int i = 0; i < typesVector.size(); i++) {
				String type = (String) typesVector.elementAt(i);

				if (type.equals("actionplan")) {
					actionplanIds.addElement(entityIdsVector.elementAt(i));
					actionplanPaths.addElement(entityPathsVector.elementAt(i));
				}
			}

			// The debug string is built only when debug logging is enabled.
			if (log.isDebugEnabled())
				log.debug("object ids: " + actionplanIds);

			// get table rows from dao
			table = ActionPlanDAOFactory.getDAO().getActionPlanSummary(
					actionplanIds);

			// replace ids with paths
			SCCUtils
					.replaceIdsByPaths(table, actionplanIds,
							actionplanPaths);

		} catch (WebDAVException e) {
			FileUtils.printException(e);
			throw new ActionPlanException(
					"Failed to retrive objects from webdav search", e);
		} catch (SCCObjectModelException e) {
			FileUtils.printException(e);
			throw new ActionPlanException(
					"Failed to get action plan summary", e);
		}

		if (log.isDebugEnabled())
			log.debug("action plan summary: " + table);

		// The table is returned with ids replaced by paths. On success it is whatever the DAO
		// returned.
		return table;
	}

	/**
	 * get the parent path of the given resource or folder path
	 * 
	 * @param pPath
	 *            path of the resource or folder
	 * @return parent path of the given path, "/" at root level
	 */
	private String getParent(String pPath) {
		// A path with no "/" makes lastIndexOf return -1, and substring throws
		// StringIndexOutOfBoundsException. A path like "/a" gives "" and is mapped to "/".
		String parent = pPath.substring(0, pPath.lastIndexOf("/"));
		if (parent.equals(""))
			parent = "/";
		return parent;
	}
}
