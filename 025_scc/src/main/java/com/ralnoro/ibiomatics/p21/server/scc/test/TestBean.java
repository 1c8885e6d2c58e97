/*
 * Session bean behind the Test remote interface that manages which personas are assigned to a test
 * object and summarises tests below a path. Each call resolves a path to an entity id through the
 * object model or lists children through WebDAV, then reads or writes through the DAO from
 * TestDAOFactory. An assignment change holds a MemoryLock on the path for its whole run, diffs
 * requested against stored testers, writes the difference, resets states through TestHandler,
 * records audit entries and mails everyone affected. Failures are rethrown as TestException, most
 * after FileUtils.printException logs them.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.test.dao.TestDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class TestBean implements SessionBean {

    private SessionContext ctx;

    private static Log log = LogFactory.getLog(TestBean.class);

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    /**
     * The context is kept so updateAssignedPersona can name the caller from its principal in
     * messages, audit records and mail.
     */
    public void setSessionContext(SessionContext context) {
        ctx = context;
    }

    public void ejbCreate() {
    }

    public void ejbRemove() {
    }

    /**
     * Two steps: the path is resolved to an entity id, and the persona list for that id comes
     * straight from the DAO; both object-model exception types are wrapped the same way.
     */
    public Vector getAssignedPersona(String entityPath)
            throws TestException {
        try {
            String entityId = SCCUtils.getOMObject().getEntityIdFromPath(entityPath);
            Vector persona = TestDAOFactory.getDAO().getPersonaByTestId(entityId);

            return persona;
        } catch (ObjectModelException e) {
            FileUtils.printException(e);
            throw new TestException("Failed to get assigned resource", e);
        } catch (SCCObjectModelException e) {
            FileUtils.printException(e);
            throw new TestException("Failed to get assigned resource", e);
        }
    }

    public Vector updateAssignedPersona(String entityPath, String[] testers)
            throws TestException {
        // Declared outside the try so the finally block can see them; locked stays false unless
        // lockObject reports success, so an early failure never releases a lock this call did not
        // take.
        int uplevel = -1;
        boolean locked = false;
        try {
	        uplevel = SCCUtils.getUpLevel(entityPath, "test");
	        locked = MemoryLock.getLockImpl().lockObject(entityPath, uplevel);

            String entityId = SCCUtils.getOMObject().getEntityIdFromPath(entityPath);
            Vector persona = TestDAOFactory.getDAO().getPersonaByTestId(entityId);

            // calculate added and removed lists
            Vector testersVector = new Vector();
            // A null testers array fails here with NullPointerException after the lock is taken;
            // finally still releases it.
            for (int i = 0; i < testers.length; i++) {
                testersVector.addElement(testers[i]);
            }
            // Added is requested minus stored, and removed is stored minus requested: stored [a,
            // b] with requested [b, c] gives added [c] and removed [a]. A name repeated in the
            // request and absent from the store stays duplicated in added.
            Vector addedTesters = new Vector();
            addedTesters.addAll(testersVector);
            addedTesters.removeAll(persona);
            Vector removedTesters = new Vector();
            removedTesters.addAll(persona);
            removedTesters.removeAll(testersVector);

            // With nothing to change, the requested list is returned as given, skipping the DAO
            // write, the audit and the mail; finally still unlocks.
            if (addedTesters.size() <= 0 && removedTesters.size() <= 0) {
		        return testersVector;
	        }

            // update the relationship between the test and its assigned users
            TestDAOFactory.getDAO().updatePersonaByTestId(entityId, addedTesters, removedTesters);


            String doer = ctx.getCallerPrincipal().getName();
            getParent(entityPath);

            String reasonString = "";
            String removedString = "";
            String assignedString = "";
            // Key choice follows the count: plural for more than one, singular for exactly one,
            // none for zero. The list is inserted in Vector.toString form, for example [c].
            if (addedTesters.size() > 1) {
                assignedString =
                    I18nUtils.getI18nMessage(TestConstants.SCC_MESSAGE,
                                                   "reason.state.change.testers.assigned",
                                                   new Object[]{doer, addedTesters.toString(), entityPath});
            } else if (addedTesters.size() == 1) {
                assignedString =
                    I18nUtils.getI18nMessage(TestConstants.SCC_MESSAGE,
                                                   "reason.state.change.tester.assigned",
                                                   new Object[]{doer, addedTesters.toString(), entityPath});
            }
            if (removedTesters.size() > 1) {
                removedString =
                    I18nUtils.getI18nMessage(TestConstants.SCC_MESSAGE,
                                                   "reason.state.change.testers.removed",
                                                   new Object[]{doer, removedTesters.toString(), entityPath});
            } else if (removedTesters.size() == 1) {
                removedString =
                    I18nUtils.getI18nMessage(TestConstants.SCC_MESSAGE,
                                                   "reason.state.change.tester.removed",
                                                   new Object[]{doer, removedTesters.toString(), entityPath});
            }
            // Joined with no separator; the early return guarantees that at least one part is
            // non-empty.
            reasonString = assignedString + removedString;

            TestHandler handler = new TestHandler();
            // The returned vector is the starting set of mail recipients below.
            Vector resets = handler.resetStates(entityPath, reasonString);

            // audit trail
            String mailContent = "";
            // One record is written per non-empty direction, with role Tester or Testers by count,
            // and the text each create call returns is appended to the mail body followed by a
            // blank line. The DAO write and state reset are already done when this runs.
            try {
                AuditLocal abean = SCCUtils.getAuditObject();
                if (addedTesters.size() > 0) {
                    String role = "Tester";
                    if (addedTesters.size() > 1) {
                        role = "Testers";
                    }
                    Object[] auditParms = new Object[]{"added", role, "", addedTesters.toString(), "test"};
                    mailContent += abean.create("Resource_Assigned", entityPath, doer, entityId, "test", TestConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
                    mailContent += "\n\n";
                }
                if (removedTesters.size() > 0) {
                    String role = "Tester";
                    if (removedTesters.size() > 1) {
                        role = "Testers";
                    }
                    Object[] auditParms = new Object[]{"removed", role, "", removedTesters.toString(), "test"};
                    mailContent += abean.create("Resource_Assigned", entityPath, doer, entityId, "test", TestConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
                    mailContent += "\n\n";
                }
            } catch (Exception e) {
                FileUtils.printException(e);
                throw new TestException("Failed to create audit trail records.", e);
            }

            // send email
            // union of added + resets + removedTesters
            Vector mailto = resets;
            mailto = SCCUtils.union(addedTesters, mailto);
            mailto = SCCUtils.union(removedTesters, mailto);
            try {
                String subjectcode = "persona.test.subject";
                String titlecode = "persona.title";
                Object[] titleparms = new Object[]{doer, entityPath};
                String warningcode = "persona.warning.reset";
                // The caller alone goes in the second array, and the body is the audit text
                // collected above.
                SCCUtils.sendMail(mailto.toArray(),
                                  new String[]{doer},
                                  subjectcode,
                                  titlecode,
                                  titleparms,
                                  warningcode,
                                  mailContent);
            } catch (Exception e) {
                FileUtils.printException(e);
                throw new TestException("Failed to send email", e);
            }

            // Re-read from the DAO so the caller gets the stored assignment after the update, not
            // the request.
            return TestDAOFactory.getDAO().getPersonaByTestId(entityId);
        } catch (AssessmentDAOException e) {
            FileUtils.printException(e);
            throw new TestException("Failed to update the states of the parent Control object.", e);
        } catch (ObjectModelException e) {
            FileUtils.printException(e);
            throw new TestException("Failed to update resources", e);
        } catch (SCCObjectModelException e) {
            FileUtils.printException(e);
            throw new TestException("Failed to update resources", e);
        } catch (LockException e) {
            // Only the lock's message is kept; no cause is attached and nothing is logged.
            throw new TestException("Exception occurred when locking entity "+e.getMessage());
        } finally {
	        if (locked) { MemoryLock.getLockImpl().unLockObject(entityPath, uplevel); }
        }
    }

    public Vector getTestSummary(String startPath) throws TestException {
        try {
            boolean recursive = false;
            boolean security = false;
            WebDAVLocal webdav = SCCUtils.getWebDAVObject();
            // getChildren returns three parallel vectors, with types, ids and paths at indexes 0,
            // 1 and 2; both flags are passed as false.
            Vector children = webdav.getChildren(startPath, recursive, security);
            Vector types = (Vector) children.elementAt(0);
            Vector ids = (Vector) children.elementAt(1);
            Vector paths = (Vector) children.elementAt(2);

            Vector testIds = new Vector();
            Vector testPaths = new Vector();
            // We use type but not security
            for (int i = 0; i < types.size(); i++) {
                String type = (String) types.elementAt(i);
                // Only entries typed test are kept, with id and path added at the same time so the
                // two lists stay index-aligned.
                if (type.equals("test")) {
                    testIds.addElement(ids.elementAt(i));
                    testPaths.addElement(paths.elementAt(i));
                }
            }

            if (log.isDebugEnabled()) {
                log.debug("test object ids: " + testIds);
            }

            // Now query DB the test result summary for each test
            Vector summary = TestDAOFactory.getDAO().getTestSummary(testIds);

            // As the last column in each result vector, add the number of open assigned issues for this test
            Vector issueIds = new Vector();
            int openAssignedIssue;
            // Row i of summary is taken to be the test at index i of testPaths, so the DAO must
            // return one row per id in testIds order; the issue count is appended to that row.
            for (int i = 0; i < testPaths.size(); i++) {
                // issueIds, startPath and children are reused across iterations, so the list is
                // cleared first to keep one test's issues out of the next.
                issueIds.clear();
                startPath = (String) testPaths.elementAt(i);
                children = webdav.getChildren(startPath, recursive, security);
                types = (Vector) children.elementAt(0);
                ids = (Vector) children.elementAt(1);

                for (int j = 0; j < types.size(); j++) {
                    String type = (String) types.elementAt(j);
                    if (type.equals("issue")) {
                        issueIds.addElement(ids.elementAt(j));
                    }
                }

                if (issueIds.size() > 0) { // check to make sure there are any issues associated with the test
                    openAssignedIssue = IssueDAOFactory.getDAO().getNumberOfOpenAssignedIssue(issueIds);
                } else {
                    openAssignedIssue = 0; // no open issues assigned with the test
                }

                // append the open assigned issues for this test to the test status info
                ((Vector) summary.elementAt(i)).addElement(new Integer(openAssignedIssue));
            }

            // we return paths instead of Ids
            SCCUtils.replaceIdsByPaths(summary, testIds, testPaths);

            if (log.isDebugEnabled()) {
                log.debug("test summary: " + summary);
            }

            return summary;
        } catch (WebDAVException e) {
            FileUtils.printException(e);
            throw new TestException("Failed to retrive objects from webdav search", e);
        } catch (SCCObjectModelException e) {
            FileUtils.printException(e);
            throw new TestException("Failed to get test summary", e);
        }
    }
    /**
     * Cuts at the last slash: /a/b gives /a, and /a gives an empty string that becomes /. A path
     * without any slash makes lastIndexOf return -1, and substring then throws.
     */
    private String getParent(String path) {
        path = path.substring(0, path.lastIndexOf("/"));
        if (path.equals("")) {
            path = "/";
        }
        return path;
    }
}
