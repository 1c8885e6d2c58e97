package com.ralnoro.ibiomatics.p21.server.scc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.ActionPlanLocal;
import com.ralnoro.ibiomatics.p21.server.scc.actionplan.ActionPlanLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlException;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlLocal;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.issue.IssueLocal;
import com.ralnoro.ibiomatics.p21.server.scc.issue.IssueLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.test.TestLocal;
import com.ralnoro.ibiomatics.p21.server.scc.test.TestLocalHome;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import javax.mail.internet.MimeMessage;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The SCC beans as the server start deploys them, on the object model and the document store,
 * called by the web tier's users sdd and sddadmin (tomcat-users.xml, password = name), who also
 * have users with a mail address in the user store (mails go to the in-process mail host).
 */
public class SCCBeansTest {

    private static Context ctx;
    private static String root;

    /** Signs the thread in to the beans as the user. */
    private static void login(String user) throws Exception {
        TestServer.get();
        if (ctx != null)
            ctx.close();
        Properties env = new Properties();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        env.put(Context.SECURITY_PRINCIPAL, user);
        env.put(Context.SECURITY_CREDENTIALS, user);
        ctx = new InitialContext(env);
    }

    @BeforeClass
    public static void usersAndRoot() throws Exception {
        for (String user : new String[] {"sddadmin", "sdd"}) {
            login(user);
            UserManagerLocal users = ((UserManagerLocalHome) ctx.lookup(UserManagerLocalHome.JNDI_NAME)).create();
            if (!users.userExists(user)) {
                Element e = users.getUserXML();
                e.getChild("username").setText(user);
                e.getChild("password").setText("Secret#1");
                e.getChild("email").setText(user + "@127.0.0.1");
                users.create(new Document(e));
            }
            Element me = users.findByUsername(user).getRootElement();
            if (me.getChildText("email") == null || me.getChildText("email").equals("")) {
                if (me.getChild("email") == null)
                    me.addContent(new Element("email"));
                me.getChild("email").setText(user + "@127.0.0.1");
                users.update(new Document((Element) me.detach()));
            }
        }
        root = "/scc" + Long.toString(System.nanoTime() % 100000000000L, 36);
        scc().saveEntity(entity("folder", root, null), null);
    }

    @AfterClass
    public static void logout() throws Exception {
        ctx.close();
    }

    private static Object home(String name) throws Exception {
        return ctx.lookup(name);
    }

    private static SCCObjectModelLocal scc() throws Exception {
        return ((SCCObjectModelLocalHome) home(SCCObjectModelLocalHome.JNDI_NAME)).create();
    }

    private static ObjectModelLocal om() throws Exception {
        return ((ObjectModelLocalHome) home(ObjectModelLocalHome.JNDI_NAME)).create();
    }

    private static ControlLocal control() throws Exception {
        return ((ControlLocalHome) home(ControlLocalHome.JNDI_NAME)).create();
    }

    private static TestLocal tests() throws Exception {
        return ((TestLocalHome) home(TestLocalHome.JNDI_NAME)).create();
    }

    private static Document entity(String type, String parent, String name) throws Exception {
        Document doc = om().createEntityByName(type);
        String path = name == null ? parent : parent + "/" + name;
        doc.getRootElement().setAttribute("path", path);
        doc.getRootElement().getChild("displayname").setText(path.substring(path.lastIndexOf('/') + 1));
        return doc;
    }

    /** A new entity of the type saved through the SCC bean; returns its path. */
    private static String add(String type, String parent, String name) throws Exception {
        scc().saveEntity(entity(type, parent, name), null);
        return parent + "/" + name;
    }

    /** How many audit records of the event type the path has. */
    private static int events(String path, String type) throws Exception {
        AuditLocal audit = ((AuditLocalHome) home(AuditLocalHome.JNDI_NAME)).create();
        int n = 0;
        for (Iterator i = audit.searchByPath(path).getRootElement().getChildren().iterator(); i.hasNext();)
            if (type.equals(((Element) i.next()).getAttributeValue("eventType")))
                n++;
        return n;
    }

    /** Whether a mail with the subject went to the user's address. */
    private static boolean mailed(String subject, String user) throws Exception {
        String address = user + "@127.0.0.1";
        MimeMessage[] mails = TestServer.get().getMailServer().getReceivedMessages();
        for (int i = 0; i < mails.length; i++)
            if (subject.equals(mails[i].getSubject())
                && Arrays.asList(mails[i].getAllRecipients()).toString().contains(address))
                return true;
        return false;
    }

    /** The caller's first active assignment at the path under start, e.g. "Controls/Assessments/Assessment". */
    private static Element active(String user, String start, String path) throws Exception {
        Element e = scc().getActiveAssignmentsByUsername(start, user, 1).getRootElement();
        for (Iterator i = Arrays.asList(path.split("/")).iterator(); e != null && i.hasNext();)
            e = e.getChild((String) i.next());
        return e == null ? null : (Element) e.clone();
    }

    /** Performs the actions (the group, e.g. "Tests"); returns the refused ones' error or null. */
    private static String perform(String start, Element group) throws Exception {
        Element in = new Element("Assignments").setAttribute("startlocation", start).setAttribute("depth", "1");
        Element errors = scc().performAssignments(new Document(in.addContent(group))).getRootElement().getChild("Exceptions");
        Iterator i = errors.getDescendants();
        while (i.hasNext()) {
            Object o = i.next();
            if (o instanceof Element && ((Element) o).getAttributeValue("error") != null)
                return ((Element) o).getAttributeValue("error");
        }
        return null;
    }

    private static Element group(String name, Element action) {
        return new Element(name).addContent(action);
    }

    @Test
    public void controlAssessorsAndReviewersAreAssignedAndReadBack() throws Exception {
        login("sdd");
        String c = add("control", add("process", root, "p1"), "c1");
        Vector persona = control().updateAssignedPersona(c, new String[] {"sdd"}, new String[] {"sddadmin"});
        assertEquals(Arrays.asList("sdd"), persona.get(0));
        assertEquals(Arrays.asList("sddadmin"), persona.get(1));
        assertEquals(persona, control().getAssignedPersona(c));
        assertEquals(2, events(c, "Resource_Assigned"));
        assertTrue(mailed("SCC: control assignments changed", "sddadmin"));

        // reviewers need an assessor: refused, nothing changed, the lock given back
        try {
            control().updateAssignedPersona(c, new String[0], new String[] {"sddadmin"});
            fail();
        } catch (ControlException e) {
            assertEquals("Cannot have reviewers without assessors.", e.getCause().getMessage());
        }
        assertEquals(persona, control().getAssignedPersona(c));
        assertTrue(scc().getObjectLocks().isEmpty());
    }

    @Test
    public void assessmentAndReviewChangeStateWithAuditAndMail() throws Exception {
        login("sdd");
        String c = add("control", add("process", root, "p2"), "c2");
        String t = add("test", c, "t2");
        tests().updateAssignedPersona(t, new String[] {"sdd"});
        control().updateAssignedPersona(c, new String[] {"sdd"}, new String[] {"sddadmin"});

        // the assessment waits for the tests: not active, and an apply is refused
        assertNull(active("sdd", c, "Controls/Assessments/Assessment"));
        Element assessment = (Element) scc().getAssignmentsByUsername(c, "sdd", 1).getRootElement()
            .getChild("Controls").getChild("Assessments").getChild("Assessment").clone();
        assertEquals("notassessed", assessment.getAttributeValue("assessmentstate"));
        assessment.setAttribute("assessmentvalue", "effective");
        assertEquals("At least one test has not been performed.",
            perform(c, group("Controls", group("Assessments", (Element) assessment.clone()))));

        Element test = active("sdd", c, "Tests/Test");
        test.setAttribute("testresult", "success");
        assertNull(perform(c, group("Tests", test)));
        assertEquals(1, events(t, "Tester_Tested"));
        assertEquals(assessment.getAttributeValue("id"),
            active("sdd", c, "Controls/Assessments/Assessment").getAttributeValue("id"));

        assertNull(perform(c, group("Controls", group("Assessments", (Element) assessment.clone()))));
        assertEquals(1, events(c, "Assessor_Assessed"));
        assertTrue(mailed("SCC: control assessed", "sddadmin"));
        // a second apply from the same (now stale) state is refused
        assertEquals("The state is not the same as in database.",
            perform(c, group("Controls", group("Assessments", (Element) assessment.clone()))));
        assertNull(active("sdd", c, "Controls/Assessments/Assessment"));

        login("sddadmin");
        Element review = active("sddadmin", c, "Controls/Assessment-reviews/Assessment-review");
        review.setAttribute("assessmentreviewvalue", "accept");
        assertNull(perform(c, group("Controls", group("Assessment-reviews", review))));
        assertEquals(1, events(c, "Reviewer_Reviewed"));
        assertTrue(mailed("SCC: assessment reviewed", "sdd"));
        Element done = scc().getAssignmentsByUsername(c, "sdd", 1).getRootElement()
            .getChild("Controls").getChild("Assessments").getChild("Assessment");
        assertEquals("reviewed", done.getAttributeValue("assessmentstate"));
        assertEquals("effective", done.getAttributeValue("assessmentvalue"));
    }

    @Test
    public void testIssueAndActionPlanSummaries() throws Exception {
        login("sdd");
        String c = add("control", add("process", root, "p3"), "c3");
        String t = add("test", c, "t3");
        String i = add("issue", c, "i3");
        String a = add("actionplan", i, "a3");
        tests().updateAssignedPersona(t, new String[] {"sdd"});
        ((IssueLocal) ((IssueLocalHome) home(IssueLocalHome.JNDI_NAME)).create()).updateAssignedPersona(i, "sdd");
        ActionPlanLocal plans = ((ActionPlanLocalHome) home(ActionPlanLocalHome.JNDI_NAME)).create();
        plans.updateAssignedPersona(a, new String[] {"sddadmin"});

        // [test, assigned, successes, failures, not performed, open issues]
        assertEquals(Arrays.asList(Arrays.asList(t, "assigned", 0, 0, 1, 0)), tests().getTestSummary(c));
        // [issue, state, open assigned action plans]
        assertEquals(Arrays.asList(Arrays.asList(i, "assigned", 1)),
            ((IssueLocal) ((IssueLocalHome) home(IssueLocalHome.JNDI_NAME)).create()).getIssueSummary(c));
        // [action plan, assigned, executors assigned, closed]
        assertEquals(Arrays.asList(Arrays.asList(a, "assigned", 1, 0)), plans.getActionPlanSummary(i));
    }

    @Test
    public void issueIsAddedToATestOutsideAControl() throws Exception {
        login("sdd");
        String t = add("test", add("folder", root, "f6"), "t6");
        String i = add("issue", t, "i6");
        assertTrue(om().entityExistsByPath(i));
    }

    @Test
    public void issueSummaryCountsEachIssuesOwnActionPlans() throws Exception {
        login("sdd");
        String c = add("control", add("process", root, "p7"), "c7");
        String open = add("issue", c, "i7a");
        add("actionplan", open, "a7");
        String owned = add("issue", c, "i7b");
        ((IssueLocal) ((IssueLocalHome) home(IssueLocalHome.JNDI_NAME)).create()).updateAssignedPersona(owned, "sdd");
        // [issue, state, open assigned action plans]: the one with a stored record comes first
        assertEquals(Arrays.asList(Arrays.asList(owned, "assigned", 0), Arrays.asList(open, "open", 1)),
            ((IssueLocal) ((IssueLocalHome) home(IssueLocalHome.JNDI_NAME)).create()).getIssueSummary(c));
    }

    @Test
    public void standardObjectAndItsConcreteCopyAreCopiedMovedAndDeletedUnderLocks() throws Exception {
        login("sdd");
        Document standard = entity("standardcontrol", add("standardlibrary", root, "lib"), "std");
        standard.getRootElement().getChild("description").setText("d1");
        standard.getRootElement().getChild("objective").setText("o1");
        scc().saveEntity(standard, null);
        String std = root + "/lib/std";
        String p = add("process", root, "p4");

        Element concrete = scc().createConcreteObject(std).getRootElement();
        assertEquals("control", concrete.getName());
        assertEquals(om().getEntityIdFromPath(std), concrete.getChildText("standardid"));
        assertEquals("d1", concrete.getChildText("description"));
        // not in the concrete type: added with its value
        assertEquals("o1", concrete.getChildText("objective"));
        concrete.setAttribute("path", p + "/c4");
        concrete.getChild("displayname").setText("c4");
        scc().saveEntity(new Document((Element) concrete.detach()), null);
        assertEquals(std, scc().getStandardObject(p + "/c4"));
        assertEquals(std, om().getEntityPropsByPath(p + "/c4").getRootElement().getChildText("standardpath"));
        assertEquals(1, scc().getConcreteObjectCount(std));
        assertEquals(Arrays.asList(p + "/c4"), Arrays.asList(scc().getConcreteObjects(std)));

        try {
            scc().deleteEntityByPath(std, "standardcontrol");
            fail();
        } catch (SCCObjectModelException e) {
            assertEquals("Standard object has concrete references.", e.getMessage());
        }
        assertTrue(om().entityExistsByPath(std));

        assertTrue(scc().copyEntityByPath(p + "/c4", p + "/c5", "control", false));
        assertEquals(std, scc().getStandardObject(p + "/c5"));

        // a held lock on the object stops the move
        String q = add("process", root, "q4");
        MemoryLock.getLockImpl().lockObject(p + "/c5", 0);
        try {
            scc().moveEntityByPath(p + "/c5", q + "/c5", "control");
            fail();
        } catch (SCCObjectModelException e) {
            assertTrue(e.getMessage(), e.getMessage().startsWith("Exception occurred when locking entity"));
        } finally {
            MemoryLock.getLockImpl().unLockObject(p + "/c5", 0);
        }
        assertTrue(scc().moveEntityByPath(p + "/c5", q + "/c5", "control"));
        assertFalse(om().entityExistsByPath(p + "/c5"));
        try {
            scc().moveEntityByPath(add("test", q + "/c5", "t5"), p + "/t5", "test");
            fail();
        } catch (SCCObjectModelException e) {
            assertFalse(om().entityExistsByPath(p + "/t5"));
        }

        assertTrue(scc().deleteEntityByPath(q + "/c5", "control"));
        assertTrue(scc().deleteEntityByPath(p + "/c4", "control"));
        assertEquals(0, scc().getConcreteObjectCount(std));
        assertTrue(scc().deleteEntityByPath(std, "standardcontrol"));
        assertFalse(om().entityExistsByPath(std));
        assertTrue(scc().getObjectLocks().isEmpty());
        assertTrue(scc().getTreeLocks().isEmpty());
    }

    @Test
    public void siblingsLockedWithOneLevelShareTheirParent() throws Exception {
        LockInterface locks = MemoryLock.getLockImpl();
        locks.lockObject(root + "/s/a", 1);
        try {
            assertTrue(locks.lockObject(root + "/s/b", 1));
            locks.unLockObject(root + "/s/b", 1);
        } finally {
            locks.unLockObject(root + "/s/a", 1);
        }
    }
}
