/*
 * Session bean that reads and changes the persona assigned to an issue, and builds per-issue
 * summaries for the issues directly below a path. Every method turns a path into an entity id
 * through the object model from SCCUtils and then reads or writes through the DAO from
 * IssueDAOFactory. An update runs under an in-memory lock on the path. It writes the new persona
 * with a localized reason, resets states through IssueHandler, records an audit entry and mails
 * the people involved, in that order. The summary combines a WebDAV child listing, stored issue
 * states and action plan counts, and every failure reaches the caller as an IssueException.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.dao.ActionPlanDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class is the implementation of the Issue Bean.<br>
 * This ejb gets/sets the assigned persona of an issue and summarizes issues.
 */

public class IssueBean implements SessionBean {
    /**
     * Set by the container through setSessionContext. Only updateAssignedPersona reads it, to take
     * the caller's principal name as the actor.
     */
    private SessionContext ctx;
    /**
     * Shared by all instances and used only for debug output in getIssueSummary.
     */
    private static Log log = LogFactory.getLog(IssueBean.class);

    /**
     * Activates the bean
     */
    public void ejbActivate() {
    }

    /**
     * Passivates the bean
     */
    public void ejbPassivate() {
    }

    /**
     * Set the bean's context
     *
     * @param c The context in which to run the bean
     */
    public void setSessionContext(SessionContext c) {
        this.ctx = c;
    }

    /**
     * The container calls ejbCreate to create the bean.
     */
    public void ejbCreate() {
    }

    /**
     * Removes the bean
     */
    public void ejbRemove() {
    }

    /**
     * {@inheritDoc}
     */
    public String getAssignedPersona(String path) throws IssueException {
        try {
            // The path is first resolved to the entity id, because the DAO looks up personas by
            // issue id rather than by path.
            String id = SCCUtils.getOMObject().getEntityIdFromPath(path);

            String persona = IssueDAOFactory.getDAO().getPersonaByIssueId(id);

            return persona;
        } catch (ObjectModelException e) {
            // Both checked exception types are printed and then rethrown with the same message,
            // with the original kept as the cause.
            FileUtils.printException(e);
            throw new IssueException("Failed to get assigned resources", e);
        } catch (SCCObjectModelException e) {
            FileUtils.printException(e);
            throw new IssueException("Failed to get assigned resources", e);
        }
    }

    /**
     * {@inheritDoc}
     */
    public String updateAssignedPersona(String path, String persona)
        throws IssueException {

        // Stays false unless lockObject returns true, so the finally block unlocks only when that
        // call reported a lock.
        boolean needUnLock = false;
        int uplevel = -1;

        try {
            // Computed once, so that lockObject and unLockObject receive the same level for this
            // path.
            uplevel = SCCUtils.getUpLevel(path, "issue");
            needUnLock = MemoryLock.getLockImpl().lockObject(path, uplevel);

            String id = SCCUtils.getOMObject().getEntityIdFromPath(path);

            String existingpersona =
                IssueDAOFactory.getDAO().getPersonaByIssueId(id);

            // A null request counts as empty here. If nothing is stored and nothing is requested,
            // the method returns the request unchanged (null stays null) without writing, auditing
            // or mailing.
            if (existingpersona.equals("")
                    && ((persona == null)
                        || ((persona != null) && persona.equals("")))) {
                return persona;
            }

            // Null becomes "" from here on, so a null request clears a stored persona and the
            // equals calls below are safe.
            if (persona == null) {
                persona = "";
            }

            // When the request equals the stored persona, every step is skipped and the stored
            // value is returned.
            if (!persona.equals(existingpersona)) {
                String actor = ctx.getCallerPrincipal().getName();
                String reason =
                    I18nUtils.getI18nMessage(IssueConstants.SCC_MESSAGE,
                        "reason.state.change.issue.owner.assigned",
                        new Object[] { actor, persona });

                IssueDAOFactory.getDAO().updatePersonaByIssueId(id, persona, reason);

                String reasonForReset =
                    I18nUtils.getI18nMessage(IssueConstants.SCC_MESSAGE,
                        "reason.state.change.issue.owner.assigned.reset",
                        new Object[] { actor, persona, path });

                // The result holds at least three vectors, at indexes 0 to 2, which are merged
                // below into the mail recipient list.
                Vector resetPaths =
                    new IssueHandler().resetStates(path, reasonForReset);

                String mailContent = "";

                try {
                    AuditLocal abean = SCCUtils.getAuditObject();

                    // Here the new and old personas differ and are not both empty, so exactly one
                    // of the three ifs below matches. "" to bob gives added/bob, bob to "" gives
                    // removed/bob, and bob to ann gives changed/to/ann.
                    String role = "Owner";
                    String operation = "added";
                    String container = "";
                    String resource = persona;

                    if (!persona.equals("")
                            && existingpersona.equals("")) {
                        operation = "added";
                        resource = persona;
                    }

                    if (persona.equals("")
                            && !existingpersona.equals("")) {
                        operation = "removed";
                        resource = existingpersona;
                    }

                    if (!persona.equals("")
                            && !existingpersona.equals("")) {
                        operation = "changed";
                        container = "to";
                        resource = persona;
                    }

                    // The element order operation, role, container, resource, "issue" is the order
                    // of parameters handed to the audit message bundle.
                    Object[] multiaudit =
                        new Object[] { operation, role, container,
                                       resource, "issue" };

                    // The text the audit bean returns becomes the mail body, followed by a blank
                    // line.
                    mailContent = abean.create("Resource_Assigned",
                            path, actor,
                            id, "issue", IssueConstants.AUDIT_MESSAGE_BUNDLE,
                            multiaudit);
                    mailContent += ("\n\n");
                } catch (Exception e) {
                    FileUtils.printException(e);
                    throw new IssueException(
                        "Failed to create audit trail records.", e);
                }

                // The three reset vectors are merged into one recipient collection.
                Vector tmp = (Vector) resetPaths.elementAt(0);
                tmp = SCCUtils.union(tmp, (Vector) resetPaths.elementAt(1));
                tmp = SCCUtils.union(tmp, (Vector) resetPaths.elementAt(2));

                Vector v = new Vector();

                // Adds the new persona and the old persona, each only when it is non-empty, so
                // both sides of the change are notified.
                if (!persona.equals("")) {
                    v.addElement(persona);
                }

                if (!existingpersona.equals("")) {
                    v.addElement(existingpersona);
                }

                tmp = SCCUtils.union(v, tmp);

                try {
                    String subjectcode = "persona.issue.subject";
                    String titlecode = "persona.title";
                    Object[] titleparms = { actor, path };
                    String warningcode = "persona.warning.reset";

                    // The actor's name goes in the second address array, separate from the merged
                    // recipients.
                    String[] toaddr = { actor };
                    SCCUtils.sendMail(tmp.toArray(), toaddr, subjectcode,
                        titlecode, titleparms, warningcode, mailContent);
                    // Assigned only after the mail succeeds, so the return below gives the new
                    // persona. When nothing changed, it gives the stored one.
                    existingpersona = persona;
                } catch (Exception e) {
                    FileUtils.printException(e);
                    throw new IssueException("Failed to send email", e);
                }
            }
            return existingpersona;
        } catch (ObjectModelException e) {
            FileUtils.printException(e);
            throw new IssueException("Failed to update assigned resources", e);
        } catch (SCCObjectModelException e) {
            FileUtils.printException(e);
            throw new IssueException("Failed to update assigned resources", e);
        } catch (LockException e) {
            // Unlike the other clauses, this one neither prints the exception nor keeps it as the
            // cause. Only its message is carried over.
            throw new IssueException("Exception occurred when locking entity "
                + e.getMessage());
        } finally {
            if (needUnLock) {
                // Runs on every exit path, including the early returns, so a lock taken above is
                // released.
                MemoryLock.getLockImpl().unLockObject(path, uplevel);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    public Vector getIssueSummary(String startPath) throws IssueException {
        // Each row becomes [issue id, state, Integer open-assigned action plan count] before ids
        // are replaced.
        Vector ret = new Vector();

        try {
            boolean recursive = false;
            boolean security = false;
            WebDAVLocal bean = SCCUtils.getWebDAVObject();
            // Lists only the direct children of startPath, with security off. Elements 0, 1 and 2
            // are parallel vectors of types, ids and paths.
            Vector tmp = bean.getChildren(startPath, recursive, security);

            Vector types = (Vector) tmp.elementAt(0);
            Vector ids = (Vector) tmp.elementAt(1);
            Vector paths = (Vector) tmp.elementAt(2);

            Vector issueIds = new Vector();
            Vector issuePaths = new Vector();

            for (int i = 0; i < types.size(); i++) {
                String type = (String) types.elementAt(i);

                if (type.equals("issue")) {
                    // The id and the path are added together, so issueIds[i] and issuePaths[i]
                    // always describe the same issue.
                    issueIds.addElement(ids.elementAt(i));
                    issuePaths.addElement(paths.elementAt(i));
                }
            }

            if (log.isDebugEnabled()) {
                log.debug("issue object ids: " + issueIds);
            }

            // May return records for only some of the requested ids. The missing ones are filled
            // in below.
            Vector vec = IssueDAOFactory.getDAO().findByIssueIds(issueIds);

            Vector returnedIssueIds = new Vector();

            for (int i = 0; i < vec.size(); i++) {
                Vector issuesummary = new Vector();
                com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue issue = (com.ralnoro.ibiomatics.p21.server.scc.issue.dao.entity.Issue) vec.elementAt(i);
                issuesummary.addElement(issue.getIssueId());
                issuesummary.addElement(issue.getIssueState());
                returnedIssueIds.addElement(issue.getIssueId());
                ret.addElement(issuesummary);
            }

            // issues without a stored record are reported as open
            Vector diff = (Vector) issueIds.clone();
            // Works on a clone, so issueIds keeps its order for the index-based loops below.
            // Example: requested [a,b,c] with records for a and c gives diff [b], which gets the
            // row [b, open].
            diff.removeAll(returnedIssueIds);

            for (int i = 0; i < diff.size(); i++) {
                Vector issuesummary = new Vector();
                issuesummary.addElement(diff.elementAt(i));
                issuesummary.addElement(IssueConstants.FSM_STATE_OPEN);
                ret.addElement(issuesummary);
            }

            // The row for issuePaths[i] is found in ret by its issue id, so the action plan count
            // is attached to that issue whatever order the rows are in.
            for (int i = 0; i < issuePaths.size(); i++) {
                Vector actionplanIds = new Vector();

                // The startPath parameter is reused as the current issue's path, and that issue's
                // direct children are listed.
                startPath = (String) issuePaths.elementAt(i);
                tmp = bean.getChildren(startPath, recursive, security);
                types = (Vector) tmp.elementAt(0);
                ids = (Vector) tmp.elementAt(1);

                for (int j = 0; j < types.size(); j++) {
                    String type = (String) types.elementAt(j);

                    if (type.equals("actionplan")) {
                        actionplanIds.addElement(ids.elementAt(j));
                    }
                }

                int numOfActionPlans;

                // The action plan DAO is queried only when the issue has action plan children;
                // otherwise the count is 0.
                if (actionplanIds.size() > 0) {
                    numOfActionPlans = ActionPlanDAOFactory.getDAO()
                            .getNumberOfOpenAssignedActionPlan(actionplanIds);
                } else {
                    numOfActionPlans = 0;
                }

                Vector summary = null;

                for (int k = 0; k < ret.size(); k++) {
                    Vector row = (Vector) ret.elementAt(k);

                    // Matches the row whose first element equals this issue's id.
                    if (row.elementAt(0).equals(issueIds.elementAt(i))) {
                        summary = row;
                        break;
                    }
                }

                // Appends the count as the row's third element.
                summary.addElement(new Integer(numOfActionPlans));
            }

            // Passes the rows together with the parallel id and path lists, which share indexes.
            SCCUtils.replaceIdsByPaths(ret, issueIds, issuePaths);
        } catch (WebDAVException e) {
            FileUtils.printException(e);
            // WebDAV listing failures and object model failures get different messages. No partial
            // result is returned in either case.
            throw new IssueException(
                "Failed to retrive objects from webdav search", e);
        } catch (SCCObjectModelException e) {
            FileUtils.printException(e);
            throw new IssueException("Failed to get issue summary", e);
        }

        if (log.isDebugEnabled()) {
            log.debug("issue summary: " + ret);
        }

        return ret;
    }
}
