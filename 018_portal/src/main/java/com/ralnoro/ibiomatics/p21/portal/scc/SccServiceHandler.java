package com.ralnoro.ibiomatics.p21.portal.scc;

import com.ralnoro.ibiomatics.p21.portal.admin.UserSettingsServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.ActionPlanLocal;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.ActionPlanUtil;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlLocal;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlUtil;
import com.ralnoro.ibiomatics.p21.server.scc.issue.IssueLocal;
import com.ralnoro.ibiomatics.p21.server.scc.issue.IssueUtil;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectLocal;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectUtil;
import com.ralnoro.ibiomatics.p21.server.scc.test.TestLocal;
import com.ralnoro.ibiomatics.p21.server.scc.test.TestUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.XMLOutputter;

/**
 * Service handler for SCC entity objects.
 */
public final class SccServiceHandler extends ServiceHandler {

	/**
	 * Session beans are cached per handler instance on first use and never reset.
	 */
	private SCCObjectModelLocal oBean;
	private SignoffableObjectLocal sBean;
	private ControlLocal cBean;
	private TestLocal tBean;
	private IssueLocal iBean;
	private ActionPlanLocal aBean;

	/**
	 * Build modes: assignments copy the full attribute set, errors copy only the error text.
	 */
	private static final String VIEW_ASSIGNMENTS = "viewAssignments";
	private static final String VIEW_ERRORS = "viewErrors";
	
	/** Initalize logging. */
	private static Log log = LogFactory.getLog(SccServiceHandler.class.getName());

	/** Initalize performance logging. */
	private static Log p_log = LogFactory.getLog("performance");
	/**
	 * Retrieves the assignments for the specified SCC entity object.
	 * 
	 * @param userMode
	 *            the user mode.
	 * @param viewMode the view mode
	 * @param entityPath
	 *            the path to the SCC object.
	 * @param userName
	 *            the user name.
	 * @return a vector containing the persona objects.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getAssignments(String userMode, String viewMode, String entityPath, String userName)
			throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();
		if (debug) {
			log.debug(">>> getAssignments()");
		}
		if (debug) {
			log.debug("entityPath: " + entityPath);
		}
		if (debug) {
			log.debug("userName  : " + userName);
		}
		// PersonaXML
		Document aDoc = null;
		Vector assignments = null;
		long starttime = 0;
		try {
			if (p_log.isDebugEnabled()) {
				starttime = System.currentTimeMillis();
				p_log.debug(">>>>> getAssignments ");
			}

			SCCObjectModelLocal omBean = getOMBean();
			// just a regular user
			if ( userMode.equalsIgnoreCase("user") ) {
				// only current assignments
				if ( viewMode.equalsIgnoreCase("pending") ) {
					aDoc = omBean.getActiveAssignmentsByUsername(
							entityPath,
							userName,
							1
					);
				}
				// others
				else {
					aDoc = omBean.getAssignmentsByUsername(
							entityPath,
							userName,
							1
					);
				}
			}
			// admin
			else {
				aDoc = omBean.getAllAssignments(entityPath, 1);
			}

			if (p_log.isDebugEnabled()) {
				p_log.debug("<<<<< getAssignments " + (System.currentTimeMillis() - starttime));
			}
			if (aDoc != null) {
				Element root = aDoc.getRootElement();
				assignments = new Vector(6);
				printXML(aDoc, "assignments");

				if (p_log.isDebugEnabled()) {
					starttime = System.currentTimeMillis();
					p_log.debug(">>>>> getAssignments - build vectors ");
				}

				Vector paths = new Vector();

				// Each build call appends the entity paths it reads to paths, so after these six
				// calls paths holds every entity shown; that is the set of paths passed to
				// getHasDocuments below.
				assignments.add(0, buildSignoffableObjectsVector(root, VIEW_ASSIGNMENTS, paths));
				assignments.add(1, buildAssessmentsVector(root, VIEW_ASSIGNMENTS, paths));
				assignments.add(2, buildReviewsVector(root, VIEW_ASSIGNMENTS, paths));
				assignments.add(3, buildTestsVector(root, VIEW_ASSIGNMENTS, paths));
				assignments.add(4, buildIssuesVector(root, VIEW_ASSIGNMENTS, paths));
				assignments.add(5, buildActionPlansVector(root, VIEW_ASSIGNMENTS, paths));

				if (p_log.isDebugEnabled()) {
					p_log.debug("<<<<< getAssignments - build vectors "
							+ (System.currentTimeMillis() - starttime));
				}

				Hashtable hasDocuments = new Hashtable();
				UserSettingsServiceHandler ush = new UserSettingsServiceHandler();
				List pref = ush.getUserPreference(userName,
						"showAttachments");
				// Only a first preference value equal to "true" turns on the document lookup; any
				// other value, an empty list or null leaves hasDocuments empty.
				if (pref != null && pref.size() > 0) {
					if ("true".equals(pref.get(0))) {
						hasDocuments = omBean.getHasDocuments(paths, false);
					}
				}
				// This runs even when the preference is off or missing; with an empty table every
				// entity gets hasChildDocuments set to false, so callers can always read the key.
				addHasDocuments(assignments, hasDocuments);

			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8001",
					new String[] { entityPath });
			throw new ActionHandlerException("8001", exceptionMsg, e);
		}
		if (debug) {
			log.debug("<<< getAssignments()");
		}
		return assignments;
	}

	/**
	 * Sets the assignments for the specified SCC entity object.
	 * 
	 * @param assignments
	 *            the assignments XML string.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector setAssignments(String assignments, String entityPath, String userName)
			throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();
		if (debug) {
			log.debug(">>> setAssignments()");
		}
		long starttime = 0;
		if (p_log.isDebugEnabled()) {
			starttime = System.currentTimeMillis();
			p_log.debug(">>>>> setAssignments ");
		}
		if (debug) {
			log.debug("assignments: " + assignments);
		}
		Vector assignmentErrors = null;
		try {
			Document uDoc = XMLUtils.convertXmlString(assignments);
			Element e = uDoc.getRootElement();
			// These attributes are set on the caller's root element before the document goes to
			// performAssignments, so they replace any values the incoming XML carried for user,
			// startlocation or depth.
			e.setAttribute("user", userName);
			e.setAttribute("startlocation", entityPath);
			e.setAttribute("depth", "1");
			Document rDoc = getOMBean().performAssignments(uDoc);
			if (rDoc != null) {
				Element root = rDoc.getRootElement();
				Element errorXML = root.getChild("Exceptions");
				if (errorXML != null) {
					// The loop body ends in break, so it runs at most once; it only tests whether
					// Exceptions has any child. With an empty Exceptions element, assignmentErrors
					// stays null, the same as when no errors come back.
					for (Iterator it = errorXML.getChildren().iterator(); it.hasNext();) {
						// got at least one
						assignmentErrors = new Vector(6);
						// The error vectors use the same six slot order as getAssignments but
						// carry only objectname, entityPath and error per entry, and they collect
						// no paths.
						assignmentErrors.add(0, buildSignoffableObjectsVector(errorXML,
								VIEW_ERRORS));
						assignmentErrors.add(1, buildAssessmentsVector(errorXML, VIEW_ERRORS));
						assignmentErrors.add(2, buildReviewsVector(errorXML, VIEW_ERRORS));
						assignmentErrors.add(3, buildTestsVector(errorXML, VIEW_ERRORS));
						assignmentErrors.add(4, buildIssuesVector(errorXML, VIEW_ERRORS));
						assignmentErrors.add(5, buildActionPlansVector(errorXML, VIEW_ERRORS));
						break;
					}
				}
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8002",
					new String[] { entityPath });
			throw new ActionHandlerException("8002", exceptionMsg, e);
		}
		if (p_log.isDebugEnabled()) {
			p_log.debug("<<<<< setAssignments - build vectors "
					+ (System.currentTimeMillis() - starttime));
		}
		if (debug) {
			log.debug("<<< setAssignments()");
		}
		// Returns null when the model reports no exceptions; a non-null result means at least one
		// assignment failed.
		return assignmentErrors;
	}

	/**
	 * Retrieves the unassigned persona for a specified SCC entity object type.
	 * 
	 * @param objectType
	 *            the SCC entity object type.
	 * @param entityPath
	 *            the path to the SCC object.
	 * @param retrievalType
	 *            the retrieval type.
	 * @param retrievalPattern
	 *            the retrieval pattern.
	 * @param includeActiveUsers
	 *            <code>true</code> to include active persona;
	 *            <code>false</code> otherwise.
	 * @param includeInactiveUsers
	 *            <code>true</code> to include inactive persona;
	 *            <code>false</code> otherwise.
	 * @param assigned
	 *            the assigned persona.
	 * @return a vector containing the persona objects.
	 */
	public Vector getUnassignedPersona(String objectType, String entityPath, String retrievalType,
			String retrievalPattern, boolean includeActiveUsers, boolean includeInactiveUsers,
			Vector assigned) {
		boolean debug = log.isDebugEnabled();
		if (debug) {
			log.debug(">>> getUnassignedPersona()");
		}
		if (debug) {
			log.debug("objectType: " + objectType);
		}
		if (debug) {
			log.debug("entityPath: " + entityPath);
		}
		if (debug) {
			log.debug("retrievalType: " + retrievalType);
		}
		if (debug) {
			log.debug("retrievalPattern: " + retrievalPattern);
		}
		// all the user members
		Vector persona = null;
		// default to user name
		if (retrievalType.equals("")) {
			retrievalType = "username";
		}
		// The page size of 999999 on page 1 is meant to fetch every matching account in one page.
		// Here the sort field is the retrieval type, sorted descending; the list is sorted again
		// on the next line anyway.
		Vector allUsers = getAllUsersVector(retrievalType, retrievalPattern, includeActiveUsers,
				includeInactiveUsers, false, 999999,
				1, retrievalType, "desc");
		// The strings start with the first name, so this case-insensitive sort orders them by
		// display name, not by user name.
		Collections.sort(allUsers, String.CASE_INSENSITIVE_ORDER);
		if (objectType.equalsIgnoreCase("control")) {
			// Controls have two persona lists; assigned must then hold two Vectors, slot 0 and
			// slot 1, each culled on its own against the full user list.
			persona = new Vector(2);
			persona
					.add(cullAssignedFromUnassigned(allUsers, (Vector) assigned.get(0)));
			persona
					.add(cullAssignedFromUnassigned(allUsers, (Vector) assigned.get(1)));
		} else {
			// retrieve the unassigned persona
			persona = cullAssignedFromUnassigned(allUsers, assigned);
		}
		if (debug) {
			log.debug("<<< getUnassignedPersona()");
		}
		return persona;
	}

	/**
	 * Retrieves the assigned persona for a specified SCC entity object type.
	 * 
	 * @param objectType
	 *            the SCC entity object type.
	 * @param entityPath
	 *            the path to the SCC object.
	 * @return a vector containing the persona objects.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getAssignedPersona(String objectType, String entityPath)
			throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();
		if (debug) {
			log.debug(">>> getAssignedPersona()");
		}
		if (debug) {
			log.debug("objectType: " + objectType);
		}
		if (debug) {
			log.debug("entityPath: " + entityPath);
		}
		// all the assigned members
		Vector persona = null;
		try {
			if (objectType.equalsIgnoreCase("control")) {
				persona = getControlBean().getAssignedPersona(entityPath);
				// The control bean returns two lists; each is sorted on its own, so the list order
				// matters to createAssignedPersona.
				Collections.sort((Vector) persona.get(0),
						String.CASE_INSENSITIVE_ORDER);
				Collections.sort((Vector) persona.get(1),
						String.CASE_INSENSITIVE_ORDER);
			} else if (objectType.equalsIgnoreCase("test")) {
				persona = getTestBean().getAssignedPersona(entityPath);
				Collections.sort(persona, String.CASE_INSENSITIVE_ORDER);
			} else if (objectType.equalsIgnoreCase("issue")) {
				// Issues store one owner name rather than a list; null or empty means unassigned,
				// and persona then stays null.
				String userName = getIssueBean().getAssignedPersona(entityPath);
				if ((userName != null) && !"".equals(userName)) {
					persona = new Vector();
					persona.add(userName);
				}
			} else if (objectType.equalsIgnoreCase("actionplan")) {
				persona = getActionPlanBean().getAssignedPersona(entityPath);
				Collections.sort(persona, String.CASE_INSENSITIVE_ORDER);
			} else {
				persona = getSignoffableObjectBean().getAssignedPersona(entityPath);
				Collections.sort(persona, String.CASE_INSENSITIVE_ORDER);
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8001",
					new String[] { entityPath });
			throw new ActionHandlerException("8001", exceptionMsg, e);
		}
		if (debug) {
			log.debug("<<< getAssignedPersona()");
		}
		return createAssignedPersona(objectType, persona);
	}

	/**
	 * Creates the assigned persona for a specified SCC entity object type.
	 * 
	 * @param objectType
	 *            the SCC entity object type.
	 * @param assigned1
	 *            the first assigned persona.
	 * @param assigned2
	 *            the second assigned persona.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector createAssignedPersona(String objectType, String[] assigned1, String[] assigned2)
			throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();
		if (debug) {
			log.debug(">>> createAssignedPersona()");
		}
		if (debug) {
			log.debug("objectType: " + objectType);
		}
		if (debug) {
			log.debug("assigned1: " + assigned1);
		}
		if (debug) {
			log.debug("assigned2: " + assigned2);
		}
		// all the assigned members
		Vector persona = null;
		try {
			if (objectType.equalsIgnoreCase("control")) {
				persona = new Vector();
				// The arrays arrive as request values and are wrapped as they stand; a null array
				// becomes an empty list, so a control always yields exactly two lists.
				persona.add(assigned1 != null ? new Vector(Arrays.asList(assigned1)) : new Vector());
				persona.add(assigned2 != null ? new Vector(Arrays.asList(assigned2)) : new Vector());
			} else {
				persona = assigned1 != null ? new Vector(Arrays.asList(assigned1)) : new Vector();
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8001",
					new String[] { objectType });
			throw new ActionHandlerException("8001", exceptionMsg, e);
		}
		if (debug) {
			log.debug("<<< createAssignedPersona()");
		}
		return persona;
	}

	/**
	 * Updates the assigned persona for a specified SCC entity object type.
	 * 
	 * @param objectType
	 *            the SCC entity object type.
	 * @param entityPath
	 *            the path to the SCC object.
	 * @param persona1
	 *            the first set of persona objects.
	 * @param persona2
	 *            the second set of persona objects.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public void updateAssignedPersona(String objectType, String entityPath, String[] persona1,
			String[] persona2) throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();
		if (debug) {
			log.debug(">>> updateAssignedPersona()");
		}
		if (debug) {
			log.debug("objectType: " + objectType);
		}
		if (debug) {
			log.debug("entityPath: " + entityPath);
		}
		// make sure persona arrays are not empty for update
		if (persona1 == null) {
			persona1 = new String[0];
		}
		if (persona2 == null) {
			persona2 = new String[0];
		}
		try {
			if (objectType.equalsIgnoreCase("control")) {
				// extract the user name from the formatted string
				String[] assessors = getPersona(persona1);
				String[] reviewers = getPersona(persona2);
				getControlBean().updateAssignedPersona(entityPath, assessors, reviewers);
			} else if (objectType.equalsIgnoreCase("test")) {
				// extract the user name from the formatted string
				String[] testers = getPersona(persona1);
				getTestBean().updateAssignedPersona(entityPath, testers);
			} else if (objectType.equalsIgnoreCase("issue")) {
				// extract the user name from the formatted string
				String owner = persona1.length != 0 ? stripPersona(persona1[0]) : "";
				getIssueBean().updateAssignedPersona(entityPath, owner);
			} else if (objectType.equalsIgnoreCase("actionplan")) {
				// extract the user name from the formatted string
				String[] executors = getPersona(persona1);
				getActionPlanBean().updateAssignedPersona(entityPath, executors);
			} else {
				// extract the user name from the formatted string
				String[] managers = getPersona(persona1);
				getSignoffableObjectBean().updateAssignedPersona(entityPath, managers, objectType);
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8002",
					new String[] { entityPath });
			throw new ActionHandlerException("8002", exceptionMsg, e);
		}
		if (debug) {
			log.debug("<<< updateAssignedPersona()");
		}
	}

	/**
	 * Retrieves the list of stateful objects for the specified SCC entity
	 * object.
	 * 
	 * @param entityPath
	 *            the path to the SCC object.
	 * @return a vector of stateful objects for each stateful object type.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getStatefulObjects(String entityPath) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getStatefulObjects()");
		}
		// the children of all stateful object
		boolean recursive = false;
		boolean checkSecurity = true;
		// stateful object type list
		Vector statefulObjects = null;
		try {
			String[] oTypes = getOMBean().getStatefulObjectTypes();
			Hashtable cTable = getOMBean()
					.getStatefulChildren(entityPath, recursive, checkSecurity);
			// cTable is used below even when it is null, so a null result fails with
			// NullPointerException and is rethrown as error 8000.
			if (cTable != null) {
				statefulObjects = new Vector();
			}
			for (int i = 0; i < oTypes.length; ++i) {
				String oType = oTypes[i];
				// Every stateful type must have an entry of [ids, paths] with matching lengths;
				// the j-th id belongs to the j-th path.
				Vector vObjs = (Vector) cTable.get(oType);
				// grab the id and path lists
				Vector ids = (Vector) vObjs.get(0);
				Vector paths = (Vector) vObjs.get(1);
				// Types with no objects are left out, so positions in statefulObjects do not line
				// up with oTypes.
				if (!ids.isEmpty()) {
					// stateful object list for ONE type
					Vector vTypeList = new Vector();
					for (int j = 0; j < ids.size(); j++) {
						// stateful object list for ONE object
						Vector vList = new Vector();
						String path = (String) paths.get(j);
						vList.add(oType);
						// Each entry is [type, last path segment, id, full path]; for "/a/b/Ctl1"
						// the name is "Ctl1". A path with no "/" is used whole, since lastIndexOf
						// gives -1 and the cut starts at 0.
						vList.add(path.substring(path.lastIndexOf("/") + 1));
						vList.add(ids.get(j));
						vList.add(paths.get(j));
						vTypeList.add(vList);
					}
					// add completed object list
					statefulObjects.add(vTypeList);
				}
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8000",
					new String[] { entityPath });
			throw new ActionHandlerException("8000", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getStatefulObjects()");
		}
		return statefulObjects;
	}

	/**
	 * Retrieve the review comments.
	 * 
	 * @param id
	 *            the review object model id.
	 * @return a list of comments.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getReviewComments(String id) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getReviewComments()");
		}
		// list of persona comments
		Vector comments = null;
		try {
			comments = getControlBean().getReviewComments(id);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8003",
					new String[] { id });
			throw new ActionHandlerException("8003", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getReviewComments()");
		}
		return comments;
	}

	/**
	 * Retrieve the assessment comments.
	 * 
	 * @param id
	 *            the assessment object model id.
	 * @return a list of comments.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getAssessmentComments(String id) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getAssessmentComments()");
		}
		// list of persona comments
		Vector comments = null;
		try {
			comments = getControlBean().getAssessmentComments(id);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8004",
					new String[] { id });
			throw new ActionHandlerException("8004", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getReviewComments()");
		}
		return comments;
	}

	/**
	 * Retrieve the signoffable objects for the specified SCC entity object.
	 * 
	 * @param entityPath
	 *            the path to the SCC object.
	 * @return a vector containing all the signoffable objects.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getSignoffableObjectSummary(String entityPath) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getSignoffableObjectSummary()");
		}
		// Vector array
		Vector summary = null;
		try {
			summary = getSignoffableObjectBean().getSignoffableObjectSummary(entityPath);
			if (summary != null) {
				Iterator i = summary.iterator();
				while (i.hasNext()) {
					Vector s = (Vector) i.next();
					Iterator j = s.iterator();
					while (j.hasNext()) {
						Vector o = (Vector) j.next();
						String path = (String) o.get(0);
						// The name is appended, so each row gains one more element after what the
						// bean returned; the row shape must keep the path at index 0.
						o.add(path.substring(path.lastIndexOf("/") + 1));
					}
				}
				String[] sTypes = getOMBean().getSignoffableObjectTypes();
				Vector sVector = new Vector();
				Hashtable sTable = new Hashtable();
				for (int t = 0; t < sTypes.length; ++t) {
					sTable.put(sTypes[t], new Vector());
				}
				// Only the first summary group is regrouped by type; its rows must hold the type
				// name at index 5, which is after the name appended above, and that type must be
				// one of getSignoffableObjectTypes or the Hashtable lookup is null.
				Iterator j = ((Vector) summary.get(0)).iterator();
				while (j.hasNext()) {
					Vector o = (Vector) j.next();
					String eType = (String) o.get(5);
					((Vector) sTable.get(eType)).add(o);
				}
				for (int t = 0; t < sTypes.length; ++t) {
					Vector v = (Vector) sTable.get(sTypes[t]);
					if (v.size() != 0) {
						// Each non-empty type group gets its plural label at index 0, followed by
						// its rows, in the order getSignoffableObjectTypes gives.
						v.insertElementAt(getOMBean().getPlural(sTypes[t]), 0);
						sVector.add(v);
					}
				}
				// Group 0 is replaced by the regrouped lists; the other groups keep their added
				// names but are not regrouped.
				summary.set(0, sVector);
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8005",
					new String[] { entityPath });
			throw new ActionHandlerException("8005", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getSignoffableObjectSummary()");
		}
		return summary;
	}

	/**
	 * Retrieve the test summary for the specified SCC entity object
	 * 
	 * @param entityPath
	 *            the path to the SCC object.
	 * @return a vector containing all the test summary.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getTestSummary(String entityPath) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getTestSummary()");
		}
		// The result always has two slots: tests at 0, never null, and the issue summary at 1,
		// which may be null.
		Vector summary = new Vector(2);
		try {
			Vector tests = getTestBean().getTestSummary(entityPath);
			if (tests != null) {
				Iterator i = tests.iterator();
				while (i.hasNext()) {
					Vector s = (Vector) i.next();
					String path = (String) s.get(0);
					s.add(path.substring(path.lastIndexOf("/") + 1));
				}
				summary.add(tests);
			} else {
				summary.add(new Vector());
			}
			// An error in the issue summary is rethrown here as error 8006, not as 8007.
			summary.add(getIssueSummary(entityPath));
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8006",
					new String[] { entityPath });
			throw new ActionHandlerException("8006", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getTestSummary()");
		}
		return summary;
	}

	/**
	 * Retrieve the issue summary for the specified SCC entity object
	 * 
	 * @param entityPath
	 *            the path to the SCC object.
	 * @return a vector containing all the issue summary.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getIssueSummary(String entityPath) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getIssueSummary()");
		}
		Vector summary = null;
		try {
			summary = getIssueBean().getIssueSummary(entityPath);
			if (summary != null) {
				Iterator i = summary.iterator();
				while (i.hasNext()) {
					Vector s = (Vector) i.next();
					String path = (String) s.get(0);
					// Each issue row gains the last path segment and then the full path again,
					// after whatever the bean supplied.
					s.add(path.substring(path.lastIndexOf("/") + 1));
					s.add(path);
				}
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8007",
					new String[] { entityPath });
			throw new ActionHandlerException("8007", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getIssueSummary()");
		}
		return summary;
	}

	/**
	 * Retrieve the action plan summary for the specified SCC entity object
	 * 
	 * @param entityPath
	 *            the path to the SCC object.
	 * @return a vector containing all the action plan summary.
	 * @exception ActionHandlerException
	 *                thrown if a business object exception occurs.
	 */
	public Vector getActionPlanSummary(String entityPath) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getActionPlanSummary()");
		}
		Vector summary = null;
		try {
			summary = getActionPlanBean().getActionPlanSummary(entityPath);
			if (summary != null) {
				Iterator i = summary.iterator();
				while (i.hasNext()) {
					Vector s = (Vector) i.next();
					String path = (String) s.get(0);
					// Action plan rows are extended the same way as issue rows: name, then full
					// path.
					s.add(path.substring(path.lastIndexOf("/") + 1));
					s.add(path);
				}
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8008",
					new String[] { entityPath });
			throw new ActionHandlerException("8008", exceptionMsg, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getActionPlanSummary()");
		}
		return summary;
	}

	/**
	 * Collects the direct Issue children of the entity as tables of their display attributes;
	 * returns an empty Vector, never null, when entityPath is null or the model returns no
	 * document.
	 */
	public Vector getEntityIssues(String entityPath) throws ActionHandlerException {
		boolean debug = log.isDebugEnabled();
		if (debug) {
			log.debug(">>> getEntityIssues()");
		}
		Vector issues = new Vector();
		try {
			if (entityPath != null) {
				Document iDoc = getOMBean().getChildren(entityPath);
				if (iDoc != null) {
					printXML(iDoc, "assignments");

					Element root = iDoc.getRootElement();

					List eList = root.getChildren("Entity");
					log.debug("eList: " + eList);
					ListIterator indx = eList.listIterator();
					Element eElement;

					if (eList != null) {
						while (indx.hasNext()) {
							eElement = (Element) indx.next();
							String iType = eElement.getAttributeValue("typeDefName");
							log.debug("iType: " + iType);
							// Entities without a typeDefName attribute throw NullPointerException
							// here, which is reported as error 8009.
							if (iType.equalsIgnoreCase("Issue")) {
								Hashtable iTable = new Hashtable();
								String iPath = eElement.getAttributeValue("path");
								iTable.put("objectname", iPath.substring(iPath.lastIndexOf("/") + 1));
								iTable.put("path", iPath);
								iTable.put("typeDefName", eElement.getAttributeValue("typeDefName"));
								iTable.put("description", eElement.getAttributeValue("description"));
								iTable.put("modifiedBy", eElement.getAttributeValue("modifiedBy"));
								iTable.put("getlastmodified", eElement.getAttributeValue("getlastmodified"));
								issues.add(iTable);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.getMessage(), e);
			}
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "8009",
					new String[] { entityPath });
			throw new ActionHandlerException("8009", exceptionMsg, e);
		}
		if (debug) {
			log.debug("<<< getEntityIssues()");
		}
		return issues;
	}

	/**
	 * Retrieves all the user members.
	 * 
	 * @return a vector containing all the user members.
	 */
	private Vector getAllUsersVector(String retrievalType, String retrievalPattern,
			boolean includeActiveUsers, boolean includeInactiveUsers, boolean includeRetiredUsers,
			int pageSize, int pageNumber, String sortBy, String sortDirection) {
		if (log.isDebugEnabled()) {
			log.debug(">>> getUsers()");
			log.debug(">>> getUsers(): retrievalType = " + retrievalType);
			log.debug(">>> getUsers(): retrievalPattern = " + retrievalPattern);
			log.debug(">>> getUsers(): includeActiveUsers = " + includeActiveUsers);
			log.debug(">>> getUsers(): includeInactiveUsers = " + includeInactiveUsers);
			log.debug(">>> getUsers(): includeRetiredUsers = " + includeRetiredUsers);
			log.debug(">>> getUsers(): pageSize = " + pageSize);
			log.debug(">>> getUsers(): pageNumber = " + pageNumber);
		}
		Vector allUsers = new Vector();
		Account account = null;
		try {
			// Any lookup failure is printed and swallowed, so the caller gets an empty or partial
			// list rather than an error.
			UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
			PagingResults results = bean.findAccounts(retrievalType, retrievalPattern,
					includeActiveUsers, includeInactiveUsers, includeRetiredUsers, pageSize,
					pageNumber, sortBy, sortDirection);
			Iterator i = results.getResults().iterator();
			while (i.hasNext()) {
				account = (Account) i.next();
				// The entries are shown as "First Last", three non-breaking spaces, then
				// "(username)"; stripPersona depends on this form.
				allUsers.add(account.getFirstname() + " " + account.getLastname()
						+ "&nbsp;&nbsp;&nbsp;(" + account.getUsername() + ")");
			}
		} catch (Exception ex) {
			FileUtils.printException(ex);
		}
		return allUsers;
	}

	/**
	 * Retrieves the session bean for handling business method regarding the
	 * signoffable objects.
	 * 
	 * @return the SignoffableObject session bean.
	 */
	private SignoffableObjectLocal getSignoffableObjectBean() {
		if (log.isDebugEnabled()) {
			log.debug(">>> getSignoffableObjectBean()");
		}
		// The bean is created once per handler and then reused; creation failures become a
		// RuntimeException with no cause.
		if (sBean == null) {
			SignoffableObjectLocal bean = null;
			try {
				bean = SignoffableObjectUtil.getLocalHome().create();
			} catch (Exception e) {
				throw new RuntimeException();
			}
			sBean = bean;
		}
		if (log.isDebugEnabled()) {
			log.debug("bean = " + sBean.toString());
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getSignoffableObjectBean()");
		}
		return sBean;
	}

	/**
	 * Retrieves the session bean for handling business method regarding the
	 * controls.
	 * 
	 * @return the Control session bean.
	 */
	private ControlLocal getControlBean() {
		if (log.isDebugEnabled()) {
			log.debug(">>> getControlBean()");
		}
		if (cBean == null) {
			ControlLocal bean = null;
			try {
				bean = ControlUtil.getLocalHome().create();
			} catch (Exception e) {
				throw new RuntimeException();
			}
			cBean = bean;
		}
		if (log.isDebugEnabled()) {
			log.debug("bean = " + cBean.toString());
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getControlBean()");
		}
		return cBean;
	}

	/**
	 * Retrieves the session bean for handling business method regarding the
	 * tests.
	 * 
	 * @return the Test session bean.
	 */
	private TestLocal getTestBean() {
		if (log.isDebugEnabled()) {
			log.debug(">>> getTestBean()");
		}
		if (tBean == null) {
			TestLocal bean = null;
			try {
				bean = TestUtil.getLocalHome().create();
			} catch (Exception e) {
				throw new RuntimeException();
			}
			tBean = bean;
		}
		if (log.isDebugEnabled()) {
			log.debug("bean = " + tBean.toString());
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getTestBean()");
		}
		return tBean;
	}

	/**
	 * Retrieves the session bean for handling business method regarding the
	 * issues.
	 * 
	 * @return the Issue session bean.
	 */
	private IssueLocal getIssueBean() {
		if (log.isDebugEnabled()) {
			log.debug(">>> getIssueBean()");
		}
		if (iBean == null) {
			IssueLocal bean = null;
			try {
				bean = IssueUtil.getLocalHome().create();
			} catch (Exception e) {
				throw new RuntimeException();
			}
			iBean = bean;
		}
		if (log.isDebugEnabled()) {
			log.debug("bean = " + iBean.toString());
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getIssueBean()");
		}
		return iBean;
	}

	/**
	 * Retrieves the session bean for handling business method regarding the
	 * action plans.
	 * 
	 * @return the ActionPlan session bean.
	 */
	private ActionPlanLocal getActionPlanBean() {
		if (log.isDebugEnabled()) {
			log.debug(">>> getActionPlanBean()");
		}
		if (aBean == null) {
			ActionPlanLocal bean = null;
			try {
				bean = ActionPlanUtil.getLocalHome().create();
			} catch (Exception e) {
				throw new RuntimeException();
			}
			aBean = bean;
		}
		if (log.isDebugEnabled()) {
			log.debug("bean = " + aBean.toString());
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getActionPlanBean()");
		}
		return aBean;
	}

	/**
	 * Retrieves the session bean for handling business method regarding the SCC
	 * Object Model.
	 * 
	 * @return the SCCObjectModel session bean.
	 */
	private SCCObjectModelLocal getOMBean() {
		if (log.isDebugEnabled()) {
			log.debug(">>> getObjectBean()");
		}
		// Same lazy pattern as the other bean getters; this one also prints the stack trace before
		// throwing.
		if (oBean == null) {
			SCCObjectModelLocal bean = null;
			try {
				bean = SCCObjectModelUtil.getLocalHome().create();
			} catch (Exception e) {
				e.printStackTrace();
				throw new RuntimeException();
			}
			oBean = bean;
		}
		if (log.isDebugEnabled()) {
			log.debug("bean = " + oBean.toString());
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getObjectBean()");
		}
		return oBean;
	}

	/**
	 * Builds a Vector containing all the signoffable objects.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the signoffable objects.
	 */
	private Vector buildSignoffableObjectsVector(Element root, String buildMode) {
		return buildSignoffableObjectsVector(root, buildMode, null);
	}

	/**
	 * Builds a Vector containing all the assessments.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the assessemnts.
	 */
	private Vector buildAssessmentsVector(Element root, String buildMode) {
		return buildAssessmentsVector(root, buildMode, null);
	}

	/**
	 * Builds a Vector containing all the reviews.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the reviews.
	 */
	private Vector buildReviewsVector(Element root, String buildMode) {
		return buildReviewsVector(root, buildMode, null);
	}

	/**
	 * Builds a Vector containing all the tests.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the tests.
	 */
	private Vector buildTestsVector(Element root, String buildMode) {
		return buildTestsVector(root, buildMode, null);
	}

	/**
	 * Builds a Vector containing all the issues.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the issues.
	 */
	private Vector buildIssuesVector(Element root, String buildMode) {
		return buildIssuesVector(root, buildMode, null);
	}

	/**
	 * Builds a Vector containing all the action plans.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the action plans.
	 */
	private Vector buildActionPlansVector(Element root, String buildMode) {
		return buildActionPlansVector(root, buildMode, null);
	}

	/**
	 * Builds a Vector containing all the signoffable objects.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the signoffable objects.
	 */
	private Vector buildSignoffableObjectsVector(Element root, String buildMode, Vector paths) {
		if (log.isDebugEnabled()) {
			log.debug(">>> buildSignoffableObjectsVector()");
		}
		// Vector array
		Vector signoffableObjects = null;
		List childList;
		// the children of all signoffable object
		Element sChild = null;
		Element sElement = null;
		String eName;
		try {
			if (root != null) {
				childList = root.getChildren();
				// The result has one Vector per signoffable group: [group name, child element
				// name, one table per child...]. addHasDocuments relies on tables starting at
				// index 2.
				if (childList != null) {
					ListIterator cIndx = childList.listIterator();
					while (cIndx.hasNext()) {
						sChild = (Element) cIndx.next();
						eName = sChild.getName();
						// skip non-signoffable object children
						if (!eName.equals("Controls")
								&& !eName.equals("Tests")
								&& !eName.equals("Issues")
								&& !eName.equals("ActionPlans")) {
							// create vector only once
							if (signoffableObjects == null) {
								signoffableObjects = new Vector();
							}
							// signoffable type vector
							Vector objectVector = new Vector();
							objectVector.add(eName);
							List sList = sChild.getChildren();
							// signoffable list
							if (sList != null) {
								// signoffable sub info type
								sElement = (Element) sList.get(0);
								objectVector.add(sElement.getName());
								String controlPath = null;
								ListIterator sIndx = sList.listIterator();
								while (sIndx.hasNext()) {
									sElement = (Element) sIndx.next();
									Hashtable sTable = new Hashtable();
									// Every entry must carry an entityPath attribute; a missing
									// one throws on substring.
									controlPath = sElement.getAttributeValue("entityPath");
									sTable.put("objectname", controlPath.substring(controlPath
											.lastIndexOf("/") + 1));
									sTable.put("entityPath", controlPath);
									if (paths != null) {
										paths.add(controlPath);
									}
									// build table based on build mode
									if (buildMode.equals(VIEW_ASSIGNMENTS)) {
										sTable.put("id", sElement
												.getAttributeValue("id"));
										sTable.put("entityid", sElement
												.getAttributeValue("entityid"));
										sTable.put("entitystate", sElement
												.getAttributeValue("entitystate"));
										sTable.put("isactive", sElement
												.getAttributeValue("isactive"));
										sTable.put("comments", sElement
												.getAttributeValue("comments"));
										sTable.put("reasons", sElement
												.getAttributeValue("reasons"));
										sTable.put("manager", sElement
												.getAttributeValue("manager"));
										sTable.put("updated", sElement
												.getAttributeValue("updated"));
									} else {
										sTable.put("error", sElement.getAttributeValue("error"));
									}
									objectVector.add(sTable);
								}
								signoffableObjects.add(objectVector);
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< buildSignoffableObjectsVector()");
		}
		return signoffableObjects;
	}

	/**
	 * Builds a Vector containing all the reviews.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the reviews.
	 */
	private Vector buildReviewsVector(Element root, String buildMode, Vector paths) {
		if (log.isDebugEnabled()) {
			log.debug(">>> buildReviewsVector()");
		}
		Vector reviews = null;
		List vList;
		Element rElement;
		try {
			// check to see if we have a root
			if (root != null) {
				String controlPath = null;
				// get the control node
				rElement = root.getChild("Controls");
				if (rElement == null) {
					return reviews;
				}
				// get the assessment-reviews node
				rElement = rElement.getChild("Assessment-reviews");
				if (rElement == null) {
					return reviews;
				}
				// get the assessment-review children
				vList = rElement.getChildren("Assessment-review");
				ListIterator indx = vList.listIterator();
				// build reviews vector
				if (vList != null) {
					reviews = new Vector();
					while (indx.hasNext()) {
						rElement = (Element) indx.next();
						Hashtable rTable = new Hashtable();
						controlPath = rElement.getAttributeValue("entityPath");
						rTable.put("objectname", controlPath.substring(controlPath
								.lastIndexOf("/") + 1));
						rTable.put("entityPath", controlPath);
						if (paths != null) {
							paths.add(controlPath);
						}
						// build table based on build mode
						if (buildMode.equals(VIEW_ASSIGNMENTS)) {
							rTable.put("objecttype", "control");
							rTable.put("assessor", rElement
									.getAttributeValue("assessor"));
							rTable.put("state", rElement
									.getAttributeValue("state"));
							rTable.put("assessmentreviewvalue", rElement
									.getAttributeValue("assessmentreviewvalue"));
							rTable.put("id", rElement
									.getAttributeValue("id"));
							rTable.put("controlid", rElement
									.getAttributeValue("controlid"));
							rTable.put("isactive", rElement
									.getAttributeValue("isactive"));
							rTable.put("comments", rElement
									.getAttributeValue("comments"));
							rTable.put("reasons", rElement
									.getAttributeValue("reasons"));
							rTable.put("reviewer", rElement
									.getAttributeValue("reviewer"));
						} else {
							rTable.put("error", rElement.getAttributeValue("error"));
						}
						reviews.add(rTable);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< buildReviewsVector()");
		}
		return reviews;
	}

	/**
	 * Builds a Vector containing all the assessments.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the assessments.
	 */
	private Vector buildAssessmentsVector(Element root, String buildMode, Vector paths) {
		if (log.isDebugEnabled()) {
			log.debug(">>> buildAssessmentsVector()");
		}
		Vector assessments = null;
		List vList;
		Element aElement;
		try {
			// check to see if we have a root
			if (root != null) {
				String controlPath = null;
				// get the control node
				aElement = root.getChild("Controls");
				if (aElement == null) {
					return assessments;
				}
				// get the assessment node
				aElement = aElement.getChild("Assessments");
				if (aElement == null) {
					return assessments;
				}
				// get the assessment children
				vList = aElement.getChildren("Assessment");
				ListIterator indx = vList.listIterator();
				// build assessments vector
				if (vList != null) {
					assessments = new Vector();
					while (indx.hasNext()) {
						aElement = (Element) indx.next();
						Hashtable aTable = new Hashtable();
						controlPath = aElement.getAttributeValue("entityPath");
						aTable.put("objectname", controlPath.substring(controlPath.lastIndexOf("/") + 1));
						aTable.put("entityPath", controlPath);
						if (paths != null) {
							paths.add(controlPath);
						}
						// build table based on build mode
						if (buildMode.equals(VIEW_ASSIGNMENTS)) {
							aTable.put("objecttype",
									"control");
							aTable.put("id", aElement
									.getAttributeValue("id"));
							aTable.put("controlid", aElement
									.getAttributeValue("controlid"));
							aTable.put("assessmentstate", aElement
									.getAttributeValue("assessmentstate"));
							aTable.put("assessmentvalue", aElement
									.getAttributeValue("assessmentvalue"));
							aTable
									.put("isactive", aElement
											.getAttributeValue("isactive"));
							aTable.put("comments", aElement
									.getAttributeValue("comments"));
							aTable
									.put("reasons", aElement
											.getAttributeValue("reasons"));
							aTable.put("assessor", aElement
									.getAttributeValue("assessor"));
						} else {
							aTable.put("error", aElement.getAttributeValue("error"));
						}
						assessments.add(aTable);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< buildAssessmentsVector()");
		}
		return assessments;
	}

	/**
	 * Builds a Vector containing all the tests.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the tests.
	 */
	private Vector buildTestsVector(Element root, String buildMode, Vector paths) {
		if (log.isDebugEnabled()) {
			log.debug(">>> buildTestsVector()");
		}
		Vector tests = null;
		List vList;
		Element tElement;
		try {
			// check to see if we have a root
			if (root != null) {
				String testPath = null;
				// get the tests node
				tElement = root.getChild("Tests");
				if (tElement == null) {
					return tests;
				}
				// get the test children
				vList = tElement.getChildren("Test");
				ListIterator indx = vList.listIterator();
				// build tests vector
				if (vList != null) {
					tests = new Vector();
					while (indx.hasNext()) {
						tElement = (Element) indx.next();
						Hashtable tTable = new Hashtable();
						testPath = tElement.getAttributeValue("entityPath");
						tTable.put("objectname", testPath.substring(testPath.lastIndexOf("/") + 1));
						tTable.put("entityPath", testPath);
						if (paths != null) {
							paths.add(testPath);
						}
						// build table based on build mode
						if (buildMode.equals(VIEW_ASSIGNMENTS)) {
							tTable.put("objecttype",
									"test");
							tTable.put("id", tElement
									.getAttributeValue("id"));
							tTable.put("testid", tElement
									.getAttributeValue("testid"));
							tTable.put("teststate", tElement
									.getAttributeValue("teststate"));
							tTable.put("testresult", tElement
									.getAttributeValue("testresult"));
							tTable.put("isactive", tElement
									.getAttributeValue("isactive"));
							tTable.put("comments", tElement
									.getAttributeValue("comments"));
							tTable.put("reasons", tElement
									.getAttributeValue("reasons"));
							tTable.put("tester", tElement
									.getAttributeValue("tester"));
						} else {
							tTable.put("error", tElement.getAttributeValue("error"));
						}
						tests.add(tTable);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< buildTestsVector()");
		}
		return tests;
	}

	/**
	 * Builds a Vector containing all the issues.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the issues.
	 */
	private Vector buildIssuesVector(Element root, String buildMode, Vector paths) {
		if (log.isDebugEnabled()) {
			log.debug(">>> buildIssuesVector()");
		}
		Vector issues = null;
		List vList;
		Element iElement;
		try {
			// check to see if we have a root
			if (root != null) {
				String issuePath = null;
				// get the issues node
				iElement = root.getChild("Issues");
				if (iElement == null) {
					return issues;
				}
				// get the issues children
				vList = iElement.getChildren("Issue");
				ListIterator indx = vList.listIterator();
				// build issues vector
				if (vList != null) {
					issues = new Vector();
					while (indx.hasNext()) {
						iElement = (Element) indx.next();
						Hashtable iTable = new Hashtable();
						issuePath = iElement.getAttributeValue("entityPath");
						iTable
								.put("objectname", issuePath.substring(issuePath.lastIndexOf("/") + 1));
						iTable.put("entityPath", issuePath);
						if (paths != null) {
							paths.add(issuePath);
						}
						// build table based on build mode
						if (buildMode.equals(VIEW_ASSIGNMENTS)) {
							iTable.put("objecttype",
									"issue");
							iTable.put("id", iElement
									.getAttributeValue("id"));
							iTable.put("issueid", iElement
									.getAttributeValue("issueid"));
							iTable.put("issuestate", iElement
									.getAttributeValue("issuestate"));
							iTable.put("isactive", iElement
									.getAttributeValue("isactive"));
							iTable.put("comments", iElement
									.getAttributeValue("comments"));
							iTable
									.put("reasons", iElement
											.getAttributeValue("reasons"));
							iTable.put("owner", iElement
									.getAttributeValue("owner"));
						} else {
							iTable.put("error", iElement.getAttributeValue("error"));
						}
						issues.add(iTable);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< buildIssuesVector()");
		}
		return issues;
	}

	/**
	 * Builds a Vector containing all the action plans.
	 * 
	 * @param root
	 *            the root element.
	 * @param buildMode
	 *            the build mode; either VIEW_ASSIGNMENTS or VIEW_ERRORS.
	 * @return a Vector array containing all the action plans.
	 */
	private Vector buildActionPlansVector(Element root, String buildMode, Vector paths) {
		if (log.isDebugEnabled()) {
			log.debug(">>> buildActionPlansVector()");
		}
		Vector actionPlans = null;
		List vList;
		Element aElement;
		try {
			// check to see if we have a root
			if (root != null) {
				String actionPlanPath = null;
				// get the action plans node
				aElement = root.getChild("ActionPlans");
				if (aElement == null) {
					return actionPlans;
				}
				// get the action plan children
				vList = aElement.getChildren("ActionPlan");
				ListIterator indx = vList.listIterator();
				// build action plans vector
				if (vList != null) {
					actionPlans = new Vector();
					while (indx.hasNext()) {
						aElement = (Element) indx.next();
						Hashtable aTable = new Hashtable();
						actionPlanPath = aElement.getAttributeValue("entityPath");
						aTable.put("objectname", actionPlanPath.substring(actionPlanPath
								.lastIndexOf("/") + 1));
						aTable.put("entityPath", actionPlanPath);
						if (paths != null) {
							paths.add(actionPlanPath);
						}
						// build table based on build mode
						if (buildMode.equals(VIEW_ASSIGNMENTS)) {
							aTable.put("objecttype",
									"actionplan");
							aTable.put("id", aElement
									.getAttributeValue("id"));
							aTable.put("actionplanid",
									aElement
											.getAttributeValue("actionplanid"));
							aTable.put("actionplanstate", aElement
									.getAttributeValue("actionplanstate"));
							aTable.put("isactive",
									aElement
											.getAttributeValue("isactive"));
							aTable
									.put("comments", aElement
											.getAttributeValue("comments"));
							aTable.put("reasons",
									aElement
											.getAttributeValue("reasons"));
							aTable.put("executor",
									aElement
											.getAttributeValue("executor"));
						} else {
							aTable.put("error", aElement.getAttributeValue("error"));
						}
						actionPlans.add(aTable);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< buildActionPlansVector()");
		}
		return actionPlans;
	}

	/**
	 * Creates the assigned persona for a specified SCC entity object type.
	 * 
	 * @param objectType
	 *            the SCC entity object type.
	 * @param persona
	 *            the assigned persona.
	 */
	private Vector createAssignedPersona(String objectType, Vector persona) {
		// all the assigned members
		Vector assigned = null;
		try {
			// A null persona, as comes back for an issue with no owner, gives a null result rather
			// than an empty Vector.
			if (persona != null) {
				String userName = null;
				Account account = null;
				UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
				if (objectType.equalsIgnoreCase("control")) {
					// For controls, persona holds one Vector of user names per role, and each
					// becomes its own list of display strings in the same order.
					assigned = new Vector(2);
					for (int i = 0; i < persona.size(); ++i) {
						Vector t = new Vector();
						Vector p = (Vector) persona.get(i);
						Iterator j = p.iterator();
						while (j.hasNext()) {
							userName = (String) j.next();
							// A user name with no account makes findAccountByUsername's result
							// unusable, and any failure here surfaces as a bare RuntimeException
							// with no message or cause.
							account = bean.findAccountByUsername(userName);
							t.add(account.getFirstname() + " " + account.getLastname()
									+ "&nbsp;&nbsp;&nbsp;(" + account.getUsername() + ")");
						}
						assigned.add(t);
					}
				} else {
					assigned = new Vector();
					Iterator i = persona.iterator();
					while (i.hasNext()) {
						userName = (String) i.next();
						account = bean.findAccountByUsername(userName);
						assigned.add(account.getFirstname() + " " + account.getLastname()
								+ "&nbsp;&nbsp;&nbsp;(" + account.getUsername() + ")");
					}
				}
			}
			return assigned;
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException();
		}
	}

	/**
	 * Extracts the user name from a formatted string.
	 * 
	 * @param persona
	 *            the array of formatted strings.
	 * @return an array of user name strings.
	 */
	private String[] getPersona(String[] persona) {
		String[] assigned = null;
		if (persona != null) {
			assigned = new String[persona.length];
			for (int i = 0; i < persona.length; ++i) {
				assigned[i] = stripPersona(persona[i]);
			}
		}
		return assigned;
	}

	/**
	 * Extracts the user name from the formatted string.
	 * 
	 * @param s
	 *            the formatted string.
	 */
	private String stripPersona(String s) {
		// Expects the "First Last&nbsp;&nbsp;&nbsp;(username)" form built in getAllUsersVector and
		// createAssignedPersona; the text between the last "(" and the last ")" is taken, so
		// "Ann Lee&nbsp;&nbsp;&nbsp;(alee)" gives "alee". A string without "(" or ")" makes
		// substring throw StringIndexOutOfBoundsException.
		return s.substring(s.lastIndexOf("(") + 1, s.lastIndexOf(")"));
	}

	/**
	 * Extract the assigned persona from the unassigned vector of persona
	 * <p>
	 * Notes: This methos assumes that the user name appears only once in each
	 * set of persona.
	 * 
	 * @param unassigned
	 *            the set of unassigned persona
	 * @param assigned
	 *            the set of assigned persona
	 */
	private Vector cullAssignedFromUnassigned(Vector unassigned, Vector assigned) {
		if (log.isDebugEnabled()) {
			log.debug(">>> cullAssignedFromUnassigned()");
		}
		// The result is a copy, so the caller's unassigned list is left untouched and can be
		// culled again for the second control persona set.
		Vector newUnassigned = new Vector(unassigned);
		if (assigned != null) {
			Iterator i = assigned.iterator();
			while (i.hasNext()) {
				// Both sides are compared by the user name inside the parentheses, so the display
				// names may differ and still match.
				String name = stripPersona((String) i.next());
				// x is read once before the loop, which is sound only because the loop breaks
				// right after the single remove; removing more than one match here would shift
				// indexes and overrun x.
				for (int j = 0, x = newUnassigned.size(); j < x; j++) {
					if (name.equals(stripPersona((String) newUnassigned.get(j)))) {
						if (log.isDebugEnabled()) {
							log.debug("remove -> " + name);
						}
						// Only the first match is removed, so if a user name appears twice in the
						// unassigned list, one copy stays in the result.
						newUnassigned.remove(j);
						break;
					}
				}
			}
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< cullAssignedFromUnassigned()");
		}
		return newUnassigned;
	}

	/**
	 * Marks each assignment entity with whether it has child documents, using
	 * the document existance hashtable
	 * 
	 * @param assignments
	 *            the assignments vector
	 * @param hasDocuments
	 *            the document existance hashtable
	 */
	private void addHasDocuments(Vector assignments, Hashtable hasDocuments) {

		// Null slots, meaning that group was absent, are skipped, so every table that exists ends
		// up with a hasChildDocuments entry.
		for (int i = 0; i < assignments.size(); i++) {
			Vector oneCat = (Vector) assignments.elementAt(i);
			if (oneCat == null) {
				continue;
			}
			// cycle through signoffable objects
			if (i == 0) {
				for (int j = 0; j < oneCat.size(); j++) {
					Vector oneType = (Vector) oneCat.elementAt(j);
					if (oneType == null) {
						continue;
					}
					// cycle through entities, entry [0] is the type name and
					// entry [1] is the sub info type
					for (int k = 2; k < oneType.size(); k++) {
						Hashtable oneEntity = (Hashtable) oneType.elementAt(k);
						String fullPath = (String) oneEntity.get("entityPath");
						// book keeping
						if (hasDocuments.containsKey(fullPath)) {
							Boolean value;
							// A key that is present but has a null value, or a value that is not a
							// Boolean, is handled here: null gives false, while a non-Boolean
							// fails the cast.
							if ((value = (Boolean) hasDocuments.get(fullPath)) != null) {
								oneEntity.put("hasChildDocuments", value);
							} else {
								oneEntity.put("hasChildDocuments", new Boolean(false));
							}
						} else {
							oneEntity.put("hasChildDocuments", new Boolean(false));
						}
					}
				}
				// non signofable objects
			} else {
				// Slots 1 to 5 are flat lists of tables, as the review, assessment, test, issue
				// and action plan builders produce.
				Vector oneType = oneCat;
				// cycle through entities
				for (int k = 0; k < oneType.size(); k++) {
					Hashtable oneEntity = (Hashtable) oneType.elementAt(k);
					String fullPath = (String) oneEntity.get("entityPath");
					// book keeping
					if (hasDocuments.containsKey(fullPath)) {
						Boolean value;
						if ((value = (Boolean) hasDocuments.get(fullPath)) != null) {
							oneEntity.put("hasChildDocuments", value);
						} else {
							oneEntity.put("hasChildDocuments", new Boolean(false));
						}
					} else {
						oneEntity.put("hasChildDocuments", new Boolean(false));
					}
				}
			}
		}
	}

	/** Print XML. */
	private void printXML(Document doc, String comment) {
		if (log.isDebugEnabled()) {
			log.debug(">>> JDOM XML Element start: " + comment);
			// The XML is only serialised when debug logging is on, so large documents cost nothing
			// otherwise.
			log.debug(doc == null
					? "    XML document is null"
					: new XMLOutputter().outputString(doc));
			log.debug("<<< JDOM XML Element stop: " + comment);
		}
	}

	/** Print XML element. */
	public void printXMLElement(Element element, String comment) {
		if (log.isDebugEnabled()) {
			log.debug(">>> JDOM XML Element start: " + comment);
			log.debug(element == null
					? "    XML element is null"
					: new XMLOutputter().outputString(element));
			log.debug("<<< JDOM XML Element end: " + comment);
		}
	}

}
