/*
 * Runs the tester's "apply" action on a test assignment, and answers the listing and
 * structure-change calls for tests. performAction copies the input element's attributes into the
 * instance fields and locks the entity path in memory. It then runs four checks in order: WebDAV
 * readability, tester role, a stale-state comparison and the preconditions. Only when all four
 * pass does doWork mark the test performed, write an audit entry and mail the parent control's
 * persona. The find methods pair each DAO record with its path and mark it active through
 * isTestActive, which caches answers per test id. addObject and deleteObjects reset the parent's
 * states through resetStates, which can carry the reset further up to ancestor controls.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.scc.ActionHandlerInterface;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.issue.dao.IssueDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectHandler;
import com.ralnoro.ibiomatics.p21.server.scc.test.dao.TestDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.test.dao.TestDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocalHome;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.util.Date;
import java.util.Hashtable;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class TestHandler implements ActionHandlerInterface
{
    private static Log log = LogFactory.getLog(TestHandler.class.getName());
    /**
     * Record id used for the DAO state, role and update calls; set by the constructor or
     * overwritten by each performAction call.
     */
    private String id;
    /**
     * State the client last saw. checkState compares it with the database, and checkPreCondition
     * rejects the value "performed".
     */
    private String currentState;
    private String testResult;
    private String comments;
    /**
     * Set only by performAction, so checkUserRole and doWork see null on an instance built with
     * the four-argument constructor.
     */
    private String user;
    /**
     * Entity id of the test; doWork passes it to the audit call, and isTestActive uses it as the
     * cache key.
     */
    private String testId = null;
    private String entityPath;

    public TestHandler()
    {
    }

    /**
     * Used by isTestActive to run checkPreCondition for one DAO record; user, testResult and
     * comments stay null here.
     */
    public TestHandler(String id, String testId, String currentState, String entityPath)
    {
        this.id = id;
        this.testId = testId;
        this.entityPath = entityPath;
        this.currentState = currentState;
    }

    /**
     * Performs the tester's action on an assignment: after checking permission, tester role, state and preconditions
     * the test is marked as performed.
     * 
     * @param input
     * @param user
     * @return a copy of the input carrying an error attribute, or null on success
     * 
     * @throws TestException
     */
    public org.jdom.Element performAction(org.jdom.Element input, String user) throws TestException
    {

        if (log.isDebugEnabled())
            log.debug(">>> performAction");
        String result = null;
        id = input.getAttributeValue("id");
        testId = input.getAttributeValue("testid");
        currentState = input.getAttributeValue("teststate");
        testResult = input.getAttributeValue("testresult");
        comments = input.getAttributeValue("comments");
        entityPath = input.getAttributeValue("entityPath");
        this.user = user;
        // Computed once and passed to both lockObject and unLockObject, so the same lock is
        // released that was taken.
        int uplevel = -1;

        // Set only from lockObject's return value; unlock runs only when this is true, so a failed
        // or skipped lock is never released.
        boolean locked = false;
        try
        {
            uplevel = SCCUtils.getUpLevelForApply(entityPath, "test");
            // The lock is taken before any check, so the state comparison and the database update
            // happen while the path is held.
            locked = MemoryLock.getLockImpl().lockObject(entityPath, uplevel);

            boolean ok = SCCUtils.getWebDAVObject().isReadable(entityPath, user);

            if (!ok)
                result = "The user does not have permission for this assignment.";
            else
            {
                ok = checkUserRole();
                if (!ok)
                    result = "The user is not the tester for that test.";
                else
                {
                    ok = checkState();
                    if (!ok)
                        result = "The state is not the same as in database.";
                    else
                    {
                        // checkPreCondition returns null when the test may be performed; doWork
                        // runs only when all earlier checks passed.
                        result = checkPreCondition();
                        if (result == null)
                            doWork();
                    }
                }
            }

        }
        catch (LockException e)
        {
            FileUtils.printException(e);
            // No separator is added: a message "Failed to send email" becomes "Exception
            // occurredFailed to send email". doWork's own TestExceptions also end up in the
            // general catch below.
            result = "Exception occurred" + e.getMessage();
        }
        catch (Exception e)
        {
            FileUtils.printException(e);
            result = "Exception occurred" + e.getMessage();
        }

        // Null is the success value: the caller receives null when doWork completed, or otherwise
        // a copy of the input.
        Element xmlResult = null;
        if (result != null)
        {
            Element clone = (Element) input.clone();
            // setAttribute returns the element it was called on, so xmlResult is the clone with
            // the error attribute added and the original input is left unchanged.
            xmlResult = clone.setAttribute("error", result);
        }
        // Released after both catches have run, so any Exception thrown inside the try still frees
        // the lock.
        if (locked)
        {
            MemoryLock.getLockImpl().unLockObject(entityPath, uplevel);
        }

        if (log.isDebugEnabled())
            log.debug("<<< performAction ");
        return xmlResult;
    }

    /**
     * Check if the test is modified by someone else without refresh
     * 
     * @return
     */
    public boolean checkState() throws TestDAOException
    {
        // A null state from the DAO makes equals throw NullPointerException; inside performAction
        // that is reported as an error string. A null currentState against a non-null database
        // state returns false.
        String dbState = TestDAOFactory.getDAO().getState(id);
        if (log.isDebugEnabled())
            log.debug("db state: " + dbState);
        if (dbState.equals(currentState))
            return true;
        return false;
    }

    /**
     * Check if the user has permission to perform tester's action it includes whether the user is the tester
     * 
     * @return
     */
    public boolean checkUserRole() throws TestDAOException
    {
        // The DAO's exists answer for this record id and user decides whether the caller is the
        // tester.
        return TestDAOFactory.getDAO().exists(id, user);
    }

    /**
     * Check that the test is not performed yet and has no open assigned issues.
     * 
     * @return null if the test may be performed, otherwise the reason why not
     * @throws TestException
     */
    public String checkPreCondition() throws TestException
    {
        String result = null;

        try
        {
            // When entityPath is null the try block is skipped and the method returns "Entity path
            // is null".
            if (entityPath != null)
            {
                // A null currentState throws here and is wrapped by the catch below as "Failed to
                // verify issues."
                if (currentState.equals("performed"))
                    result = "This test is already performed.";
                else
                {
                    // only the issues under the test itself are checked
                    String startPath = entityPath;
                    Vector issueIds = SCCUtils.getChildrenIds(startPath, "issue", false, false);
                    int openAssignedIssues = IssueDAOFactory.getDAO().getNumberOfOpenAssignedIssue(issueIds);
                    // Any positive count blocks the action; zero issue ids or zero open assigned
                    // issues lets it through.
                    if (openAssignedIssues > 0)
                        result = "There are un-closed issues under test.";
                }

                return result;
            }
        }
        catch (Exception e)
        {
            FileUtils.printException(e);
            throw new TestException("Failed to verify issues.", e);
        }
        result = "Entity path is null";
        return result;
    }

    /**
     * This method updates the test state and add audit trail sending email to Control Owner.
     * 
     * @throws TestException
     * @return nextState
     */
    public String doWork() throws TestException
    {
        // Fixed target state; it is returned only when the update, the audit and the mail steps
        // all succeed.
        String nextState = "performed";
        try
        {
            String reasonString = I18nUtils.getI18nMessage(TestConstants.SCC_MESSAGE, "reason.state.change.tester.apply",
                    new Object[] { user });
            Date testDate = new Date();
            // The record update runs first, so a later audit or mail failure is reported after the
            // update call has already run.
            TestDAOFactory.getDAO().updateById(id, nextState, testResult, comments, reasonString, testDate);

            // auditing
            String mailContent = "";
            try
            {
                AuditLocal abean = SCCUtils.getAuditObject();
                Object[] auditParms = new Object[] { testResult };
                mailContent = abean.create("Tester_Tested", entityPath, user, testId, "test",
                        TestConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
                // Blank lines separate the audit text from what sendMail appends.
                mailContent += "\n\n";
            }
            catch (Exception e)
            {
                FileUtils.printException(e);
                throw new TestException("Failed to create audit trail records.", e);
            }

            // email to owner
            try
            {
                // need to get owner id from owner control
                String controlPath = SCCUtils.getParent(entityPath);
                String controlId = SCCUtils.getOMObject().getEntityIdFromPath(controlPath);

                Vector persona = AssessmentDAOFactory.getDAO().getPersonaByControlId(controlId);
                // Only the first element of the persona vector is used as recipients. An empty
                // persona vector throws here, and the catch below reports it as "Failed to send
                // email".
                Object[] mailto = ((Vector) persona.elementAt(0)).toArray();
                String subjectcode = "apply.test.subject";
                String titlecode = "apply.test.title";
                Object[] titleparms = new Object[] { user, entityPath };
                String warningcode = "apply.test.warning";

                // The acting user is passed as its own one-element array next to the recipients;
                // the message codes are resolved by sendMail.
                SCCUtils.sendMail(mailto, new String[] { user }, subjectcode, titlecode, titleparms, warningcode, mailContent);
                return nextState;
            }
            catch (Exception e)
            {
                throw new TestException("Failed to send email", e);
            }
        }
        catch (TestDAOException e)
        {
            FileUtils.printException(e);
            throw new TestException("Failed to update database records", e);
        }
    }

    public Element findByEntityIds(Vector idsAndPaths, String entitytype) throws TestException
    {
        if (log.isDebugEnabled())
            log.debug(">>> findByEntityIds");
        org.jdom.Element result = new org.jdom.Element("Tests");
        // idsAndPaths holds two parallel vectors: ids at element 0 and paths at element 1, matched
        // by index.
        Vector ids = (Vector) idsAndPaths.elementAt(0);
        Vector paths = (Vector) idsAndPaths.elementAt(1);
        try
        {
            Vector tests = TestDAOFactory.getDAO().findByTestIds(ids);
            // With no DAO records, the empty "Tests" element is returned.
            if (tests.size() > 0)
            {
                // Cache shared across the loop, so each distinct test id is checked against the
                // issue DAO at most once.
                Hashtable checked = new Hashtable();
                com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test test;
                String entityId;
                String entityPath;
                int index;
                for (int i = 0; i < tests.size(); i++)
                {
                    test = (com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test) tests.elementAt(i);
                    entityId = test.getTestId();
                    // Example: ids [t1, t2] and paths [/a/t1, /a/t2]; a record with test id t2
                    // gets index 1 and path /a/t2. A test id missing from ids gives -1, and
                    // elementAt throws ArrayIndexOutOfBoundsException, which this catch does not
                    // handle.
                    index = ids.indexOf(entityId);

                    entityPath = (String) paths.elementAt(index);
                    test.setEntityPath(entityPath);
                    if (isTestActive(test, checked))
                        test.setIsActive(true);
                    else
                        test.setIsActive(false);
                }
                // Every record is marshalled, active or not; the flag set above tells the two
                // apart.
                result = com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.TestMarshaller.testsToXML(tests);
            }
            return result;
        }
        catch (TestException e)
        {
            FileUtils.printException(e);
            throw new TestException("Failed to retrieve records from database", e);
        }
    }

    public Element findByEntityIdsAndUsername(Vector idsAndPaths, String username, String entitytype) throws TestException
    {
        if (log.isDebugEnabled())
            log.debug(">>> findByEntityIdsAndUsername");
        org.jdom.Element result = new org.jdom.Element("Tests");
        Vector ids = (Vector) idsAndPaths.elementAt(0);
        Vector paths = (Vector) idsAndPaths.elementAt(1);
        try
        {
            // Same mapping as findByEntityIds, but the DAO only returns records tied to this
            // username.
            Vector tests = TestDAOFactory.getDAO().findByTestIdsAndUsername(ids, username);
            if (tests.size() > 0)
            {
                Hashtable checked = new Hashtable();
                com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test test;
                String entityId;
                String entityPath;
                int index;
                for (int i = 0; i < tests.size(); i++)
                {
                    test = (com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test) tests.elementAt(i);
                    entityId = test.getTestId();
                    index = ids.indexOf(entityId);

                    entityPath = (String) paths.elementAt(index);
                    test.setEntityPath(entityPath);
                    if (isTestActive(test, checked))
                        test.setIsActive(true);
                    else
                        test.setIsActive(false);
                }
                result = com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.TestMarshaller.testsToXML(tests);
            }
            return result;
        }
        catch (TestException e)
        {
            FileUtils.printException(e);
            throw new TestException("Failed to retrieve records from database", e);
        }
    }

    /**
     * Retrieves test where
     * <ol>
     * <li>username is the tester</li>
     * <li>and performed test is false / no test performed</li>
     * </ol>
     * 
     * @param idsAndPaths
     * @param username
     * @param entitytype
     * 
     * @return
     * @throws TestException
     */
    public Element findActiveAssignmentsByEntityIdsAndUsername(Vector idsAndPaths, String username, String entitytype)
            throws TestException
    {
        if (log.isDebugEnabled())
            log.debug(">>> findActiveAssignmentsByIdsAndUsername");
        org.jdom.Element result = new org.jdom.Element("Tests");
        Vector ids = (Vector) idsAndPaths.elementAt(0);
        Vector paths = (Vector) idsAndPaths.elementAt(1);
        try
        {
            // Unlike the other finders, inactive records are dropped rather than flagged.
            Vector tests = TestDAOFactory.getDAO().findByTestIdsAndUsername(ids, username);
            Vector activeTests = new Vector();
            com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test test;
            String entityId;
            String entityPath;
            int index;

            Hashtable checked = new Hashtable();
            for (int i = 0; i < tests.size(); i++)
            {
                test = (com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test) tests.elementAt(i);
                entityId = test.getTestId();
                index = ids.indexOf(entityId);

                entityPath = (String) paths.elementAt(index);
                test.setEntityPath(entityPath);
                if (isTestActive(test, checked))
                    activeTests.addElement(test);
            }
            // When nothing is active, the empty "Tests" element is returned.
            if (activeTests.size() > 0)
                result = com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.TestMarshaller.testsToXML(activeTests);
            return result;
        }
        catch (TestException e)
        {
            FileUtils.printException(e);
            throw new TestException("Failed to retrieve records from database", e);
        }
    }

    private boolean isTestActive(com.ralnoro.ibiomatics.p21.server.scc.test.dao.entity.Test test, Hashtable checked)
            throws TestException
    {
        // Performed tests are inactive right away and are never put in the cache.
        if (test.getTestState().equals("performed"))
            return false;

        // this test is not performed yet, check if it has unclosed issue
        String isActiveString = (String) checked.get(test.getTestId());

        if (log.isDebugEnabled())
            log.debug("isActiveString "+isActiveString+" # of checked "+checked.size());

        if (log.isDebugEnabled())
            log.debug("id "+test.getId()+" testId "+test.getTestId());
        if (isActiveString != null)
        {
            if (isActiveString.equals("true"))
                return true;
            else
                return false;
        }
        else
        {
            // A separate handler keeps this instance's fields untouched. Because the state is
            // known not to be "performed" here, its precondition can only fail on open assigned
            // issues or a null path.
            TestHandler ah = new TestHandler(test.getId(), test.getTestId(), test.getTestState(), test.getEntityPath());
            String precondition = ah.checkPreCondition();
            if (precondition == null)
            {
                checked.put(test.getTestId(), "true");
                return true;
            }
            else
            {
                checked.put(test.getTestId(), "false");
                return false;
            }

        }
    }

    /**
     * Creates a new object-model bean through its local home on each call; any failure is wrapped
     * in TestException.
     */
    private ObjectModelLocal getOMObject() throws TestException
    {
        ObjectModelLocal omLocal = null;
        try
        {
            ObjectModelLocalHome omLocalHome = ObjectModelUtil.getLocalHome();
            omLocal = omLocalHome.create();
            return omLocal;
        }
        catch (Exception e)
        {
            FileUtils.printException(e);
            throw new TestException("Failed to get object model local object", e);
        }
    }

    /**
     * Creates a new WebDAV bean on each call, wrapping failures without an extra message.
     */
    private WebDAVLocal getWebDAVObject() throws TestException
    {
        WebDAVLocal wdLocal = null;
        try
        {
            WebDAVLocalHome wdLocalHome = WebDAVUtil.getLocalHome();
            wdLocal = wdLocalHome.create();
            return wdLocal;
        }
        catch (Exception e)
        {
            throw new TestException(e);
        }
    }

    public Vector getEntityIds(String username) throws TestException
    {
        return TestDAOFactory.getDAO().getEntityIds(username);
    }

    public Vector deleteObjects(Vector deletedObjectIds, String doer, String startPath, String entityType) throws TestException
    {

        // The DAO's return value starts the list of people to notify; parent resets are merged
        // into it below.
        Vector mailto = TestDAOFactory.getDAO().deleteObjects(deletedObjectIds);
        String reasonString;
        try
        {
            reasonString = I18nUtils.getI18nMessage(TestConstants.SCC_MESSAGE, "reason.state.change.test.deleted", new Object[] {doer,
                    startPath});
        }
        catch (Exception e)
        {
            throw new TestException("Failed to get reason message", e);
        }
        // With a null startPath, only the deletion's own recipients are returned and no parent
        // state is reset.
        if (startPath != null)
        {
            try
            {
                Vector updatedParent = resetStates(startPath, reasonString);
                mailto = SCCUtils.union(mailto, updatedParent);
            }
            catch (Exception e)
            {
                // Any failure while resetting parents is reported with this message alone.
                throw new TestException("Failed to update parent's state.");
            }
        }
        return mailto;
    }

    /**
     * Cuts the path at its last slash: "/a/b/c" gives "/a/b", and "/a" gives "" which becomes "/".
     * A path with no slash makes substring throw StringIndexOutOfBoundsException.
     */
    private String getParent(String path)
    {
        path = path.substring(0, path.lastIndexOf("/"));
        if (path.equals(""))
            path = "/";

        return path;
    }

    /**
     * Adding a test is never blocked.
     */
    public boolean preAddCondition(String entityPath, String doer) throws TestException
    {
        return true;
    }

    public Vector addObject(String entityPath, String entityType, String doer) throws TestException
    {
        String reasonString;
        try
        {
            reasonString = I18nUtils.getI18nMessage(TestConstants.SCC_MESSAGE, "reason.state.change.test.added", new Object[] {doer,
                    entityPath});
        }
        catch (Exception e)
        {
            throw new TestException("Failed to get reason message", e);
        }
        // Adding a test resets its parent's states and returns the personas affected.
        return resetStates(entityPath, reasonString);
    }

    public void copyAssignments(String sourceId, String targetId) throws TestException
    {
        // Copies the source test's persona to the target, passing an empty vector as the third
        // argument of the update.
        Vector persona = TestDAOFactory.getDAO().getPersonaByTestId(sourceId);
        TestDAOFactory.getDAO().updatePersonaByTestId(targetId, persona, new Vector());
    }

    public Vector resetStates(String entityPath, String reasonString) throws TestException
    {
        if (log.isDebugEnabled())
            log.debug(">>> resetStates " + entityPath);

        Vector updatedPersona = new Vector();

        try
        {
            String parentPath = getParent(entityPath);
            String parentId = getOMObject().getEntityIdFromPath(parentPath);

            // reset the states of the parent
            Vector resets = AssessmentDAOFactory.getDAO().resetStates(parentId, reasonString);

            // The assessment DAO's result carries two persona vectors at elements 0 and 1; both
            // are merged into the returned set.
            updatedPersona = SCCUtils.union(updatedPersona, (Vector) resets.elementAt(0));
            updatedPersona = SCCUtils.union(updatedPersona, (Vector) resets.elementAt(1));
            if (log.isDebugEnabled())
                log.debug("updated reviewers " + resets.elementAt(1));
            // now reset parent states recursively
            if (((Vector) resets.elementAt(1)).size() > 0)
            {
                int uplevel = SCCUtils.getUpLevel(parentPath, "control");
                Vector updatedParent = new Vector();
                // An up-level of zero or less means there is no higher control to update.
                if (uplevel > 0)
                {
                    updatedParent = SignoffableObjectHandler.updateParents(parentPath, uplevel, reasonString);
                    updatedPersona = SCCUtils.union(updatedPersona, updatedParent);
                }
            }
            // end parent reset
        }
        catch (Exception e)
        {
            // Any failure on this path, including the object-model lookup, is wrapped as a reset
            // failure.
            throw new TestException("Failed to reset control states", e);
        }
        if (log.isDebugEnabled())
            log.debug("<<< resetStates ");

        return updatedPersona;
    }
}
