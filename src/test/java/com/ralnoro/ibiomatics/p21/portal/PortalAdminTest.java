/*
 * Drives the portal's administration pages over HTTP with a client that has passed the licence
 * check, and checks the results both in the returned pages and through the server's beans. Users,
 * groups, controls, tests, issues, reports and messages are made here, with names built from the
 * nanosecond clock so they differ between runs. Several tests build a folder tree through the
 * beans as one user, then act on it through the assignments page. They post the XML document that
 * the page's script would build from a table row.
 */
package com.ralnoro.ibiomatics.p21.portal;

import static com.ralnoro.ibiomatics.p21.portal.PortalTest.behindTheCheck;
import static com.ralnoro.ibiomatics.p21.portal.PortalTest.get;
import static com.ralnoro.ibiomatics.p21.portal.PortalTest.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingConstants;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocal;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlLocal;
import com.ralnoro.ibiomatics.p21.server.scc.control.ControlLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.issue.IssueLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.SignoffableObjectLocalHome;
import com.ralnoro.ibiomatics.p21.server.scc.test.TestLocalHome;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocalHome;
import com.ralnoro.ibiomatics.p21.server.security.SecurityCache;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy;
import com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.naming.Context;

import org.apache.commons.httpclient.HttpClient;
import org.jdom.Document;
import org.jdom.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portal's administration, controls and messaging pages (018) in the started context /p21,
 * behind the licence check (PortalTest's set-up), with input made here.
 */
public class PortalAdminTest {

    /** The web requests run as their own user: no test's sign-in to the beans stays open. */
    @Before
    @After
    public void signOut() throws Exception {
        // Running before and after each test means a sign-in left by any test, even a failing one,
        // is gone before the next test.
        DavTestSupport.logout();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Uses PortalTest's server and licence set-up, so both classes run against the same
        // started context.
        PortalTest.startServer();
    }

    private static UserManagerLocal users() throws Exception {
        // A new bean from its home, looked up in the server's JNDI context.
        return ((UserManagerLocalHome) TestServer.context().lookup(UserManagerLocalHome.JNDI_NAME)).create();
    }

    /** A new active user of the store, named from prefix, with first and last name. */
    private static String newUser(String prefix) throws Exception {
        return newUser(prefix, "Last");
    }

    private static String newUser(String prefix, String lastname) throws Exception {
        // The suffix is the clock modulo 10^9 in base 36, at most six characters. For example,
        // 123456789 gives "21i3v9".
        String username = prefix + Long.toString(System.nanoTime() % 1000000000L, 36);
        // The user element from getUserXML has its username, password, names and email filled in
        // before create stores it.
        Element user = users().getUserXML();
        user.getChild("username").setText(username);
        user.getChild("password").setText("Secret#1");
        user.getChild("firstname").setText("First");
        user.getChild("lastname").setText(lastname);
        user.getChild("email").setText(username + "@127.0.0.1");
        users().create(new Document(user));
        return username;
    }

    /** A user's entry in the portal's user lists. */
    private static String entry(String username) {
        // The option value and label the pages use for a user: first and last name, three
        // non-breaking spaces, then the user name in parentheses.
        return "First Last&nbsp;&nbsp;&nbsp;(" + username + ")";
    }

    @Test
    public void usersListRefusedByTheLicenceCheck() throws Exception {
        // The list page itself stays behind the licence: it shows an error heading and no new-user
        // control.
        String page = get(behindTheCheck("sddadmin"), "/users.do?actionType=retrieve");
        assertTrue(page, page.indexOf("<h2>Error</h2>") > 0 && page.indexOf("id=\"newUser\"") < 0);
    }

    /** A user made through the user settings form (the list itself is behind the licence). */
    @Test
    public void userIsCreatedThroughTheSettingsForm() throws Exception {
        HttpClient client = behindTheCheck("sddadmin");
        String username = "new" + Long.toString(System.nanoTime() % 1000000000L, 36);
        get(client, "/userSettings.do?mode=NEW&actionType=");
        // The form page is loaded in this client first. The save then posts every field the form
        // sends, including the hidden tab, group and required-field lists, with the new and
        // confirmed passwords equal.
        String page = post(client, "/userSettings.do", new String[] {"mode", "NEW", "actionType", "SAVE", "redirURL", "users.do?actionType=retrieve",
            "username", username, "firstname", "Nora", "lastname", "Newman", "email", username + "@127.0.0.1", "validFormat_email", "true",
            "status", "active", "authentication-provider", "sdd", "newpassword", "Secret#12", "confirmedpassword", "Secret#12",
            "sddAuthenText", "sdd", "authenProviderFieldName", "authenticationprovider", "authenticationInitialValue", "",
            "tabTextValuesString", "user,Preferences,Policies,Groups", "selectedGroupsString", "", "requiredFieldsString", "confirmedpassword,newpassword"});
        // A successful save answers with a 302 redirect, and the store then holds the new last
        // name.
        assertTrue(page, page.startsWith("302 "));
        assertEquals("Newman", users().findAccountByUsername(username).getLastname());
        // after the save, the links without an actionType: the header's Preferences, the audit trail's user
        page = get(client, "/userSettings.do?mode=PREFS");
        // Opened from the header without an actionType, the form offers only the user and
        // Preferences tabs.
        assertTrue(page, page.indexOf("name=\"tabTextValuesString\" value=\"user,Preferences\"") > 0);
        page = get(client, "/userSettings.do?parentPath=&redirURL=globalAuditTrail.do&mode=view&username=" + username);
        assertTrue(page, page.indexOf("Newman") > 0);
    }

    @Test
    public void groupIsMadeWithAMember() throws Exception {
        String member = newUser("gm");
        // The full clock value makes the group name new on each run, which the duplicate check at
        // the end relies on.
        String name = "group" + System.nanoTime();
        HttpClient client = behindTheCheck("sddadmin");
        String page = get(client, "/globalGroup.do?actionType=new&groupId=null");
        // The new-group page offers the user just made as a possible member.
        assertTrue(page, page.indexOf("<option value=\"" + entry(member) + "\">") > 0);
        // groupId is the text "null" for a new group, as in the form's own link.
        page = post(client, "/globalGroup.do", new String[] {"actionType", "save", "groupId", "null", "groupName", name,
            "groupDescription", "Readers", "assigned", entry(member)});
        assertTrue(page, page.startsWith("302 ") && page.indexOf("globalGroups.do?actionType=view") > 0);

        page = get(client, "/globalGroups.do?actionType=view");
        assertTrue(page, page.indexOf(name + " </a>") > 0 && page.indexOf("Readers") > 0);
        GroupManagerLocal groups = ((GroupManagerLocalHome) TestServer.context().lookup(GroupManagerLocalHome.JNDI_NAME)).create();
        String id = null;
        // Finds the new group by name in the findAll document to get the id that findById needs.
        for (Object g : groups.findAll().getRootElement().getChildren("group"))
            if (name.equals(((Element) g).getChildText("name")))
                id = ((Element) g).getAttributeValue("id");
        // The first principal in the group's members element must be the assigned user.
        assertEquals(member, groups.findById(id).getRootElement().getChild("members").getChildText("principal"));
        // a second group of the name is refused
        get(client, "/globalGroup.do?actionType=new&groupId=null");
        page = post(client, "/globalGroup.do", new String[] {"actionType", "save", "groupId", "null", "groupName", name});
        assertTrue(page, page.indexOf("id=\"usageError\">A group of this name exists already.") > 0);
    }

    /** Set by a policy manager: sddadmin is one for the test (through the user store). */
    @Test
    public void policyMembersAreSet() throws Exception {
        String member = newUser("pm");
        HttpClient client = behindTheCheck("sddadmin");
        // Keeps the admin's current policies so they can be restored, and adds PolicyManager on a
        // copy.
        Set policies = UserDAOFactory.getDAO().findByUsername("sddadmin").getPolicies();
        Set manager = new HashSet(policies);
        manager.add(new UserPolicy("PolicyManager"));
        UserDAOFactory.getDAO().updatePolicies("sddadmin", manager, "test");
        try {
        String page = get(client, "/policies.do?actionType=init");
        assertTrue(page, page.indexOf("policy=Archiver&amp;policyDescription=") > 0);
        page = get(client, "/policy.do?actionType=init&policy=Archiver");
        assertTrue(page, page.indexOf("<h2>Policy Archiver</h2>") > 0);
        // apply assigns at once: the page lists the member as assigned and the store lists the
        // member under Archiver.
        page = post(client, "/policy.do", new String[] {"actionType", "apply", "policy", "Archiver", "assigned", entry(member)});
        assertTrue(page, page.indexOf("<select name=\"assigned\" multiple size=\"10\"><option value=\"" + entry(member)) > 0);
        assertTrue(Arrays.asList(users().findUsernamesByPolicy("Archiver")).contains(member));
        // A save with no assigned field drops the member from the policy and redirects to the
        // policy list.
        page = post(client, "/policy.do", new String[] {"actionType", "save", "policy", "Archiver"});
        assertTrue(page, page.startsWith("302 ") && page.indexOf("policies.do?actionType=select") > 0);
        assertTrue(!Arrays.asList(users().findUsernamesByPolicy("Archiver")).contains(member));
        } finally {
            // Puts back the admin's original policies, whether or not the assertions passed.
            UserDAOFactory.getDAO().updatePolicies("sddadmin", policies, "test");
        }
    }

    /** A user whose last name holds parentheses is offered on the policy page. */
    @Test
    public void policyPageOffersANameWithParentheses() throws Exception {
        String username = newUser("pn", "Lee (Jr)");
        try {
            String page = get(behindTheCheck("sddadmin"), "/policy.do?actionType=init&policy=Archiver");
            // The parentheses in the last name come ahead of the ones around the user name.
            assertTrue(page, page.indexOf("First Lee (Jr)&nbsp;&nbsp;&nbsp;(" + username + ")") > 0);
        } finally {
            // Deletes the user even when the assertion fails.
            users().delete(username);
        }
    }

    @Test
    public void auditTrailFindsTodaysRecords() throws Exception {
        String username = newUser("au");
        HttpClient client = behindTheCheck("sddadmin");
        String page = get(client, "/globalAuditTrail.do?actionType=edit");
        // The new user appears among the audit trail's user choices.
        assertTrue(page, page.indexOf("<option value=\"" + username + "\">") > 0);
        // Creating the user was recorded today, so a find over today's records names the user.
        page = post(client, "/globalAuditTrail.do", new String[] {"actionType", "find", "dateRange", "TODAY", "eventGroup", "ALLDETAIL",
            "objectGroup", "all", "userGroup", "all"});
        assertTrue(page, page.indexOf(username) > 0);
        // A custom range long before these users existed finds no records.
        page = post(client, "/globalAuditTrail.do", new String[] {"actionType", "find", "dateRange", "cust", "stYear", "2001", "stMonth", "1",
            "stDay", "1", "endYear", "2001", "endMonth", "1", "endDay", "2", "eventGroup", "ALLDETAIL", "objectGroup", "all", "userGroup", "all"});
        assertTrue(page, page.indexOf("id=\"noRecords\"") > 0);
    }

    /** A new folder (returned) with a process p, its control c and the control's test t, made by the context's user. */
    private static String controlWithATest(Context user) throws Exception {
        // Both beans come from the given context, so the entities are made as that context's user.
        SCCObjectModelLocal scc = ((SCCObjectModelLocalHome) user.lookup(SCCObjectModelLocalHome.JNDI_NAME)).create();
        ObjectModelLocal om = ((ObjectModelLocalHome) user.lookup(ObjectModelLocalHome.JNDI_NAME)).create();
        // The clock modulo 10^11 in base 36 makes a new top folder name for each run.
        String root = "/pa" + Long.toString(System.nanoTime() % 100000000000L, 36);
        String[][] entities = {{"folder", root}, {"process", root + "/p"}, {"control", root + "/p/c"}, {"test", root + "/p/c/t"}};
        // Entities are saved parent first, from folder down to test. Each display name is the last
        // element of its path, for example t for root/p/c/t.
        for (String[] e : entities) {
            Document doc = om.createEntityByName(e[0]);
            doc.getRootElement().setAttribute("path", e[1]);
            doc.getRootElement().getChild("displayname").setText(e[1].substring(e[1].lastIndexOf('/') + 1));
            scc.saveEntity(doc, null);
        }
        return root;
    }

    /** An assessor is assigned to a control through its assignment page; the assignments show it. */
    @Test
    public void controlAssessorIsAssigned() throws Exception {
        String assessor = newUser("as");
        // The tree is made through the beans signed in as sdd, while the web client below works as
        // sddadmin.
        Context sdd = DavTestSupport.login("sdd");
        String root = controlWithATest(sdd);
        String control = root + "/p/c";

        HttpClient client = behindTheCheck("sddadmin");
        // Names the control and its parent process, shared by the assignment form and its save.
        String query = "&objectType=control&path=" + control + "&parentPath=" + root + "/p";
        String page = get(client, "/assignPersona.do?actionType=ASSIGN" + query);
        assertTrue(page, page.indexOf("<option value=\"" + entry(assessor) + "\">") > 0);
        // persona1 carries the assessor's entry, and a successful save redirects.
        page = post(client, "/assignPersona.do", new String[] {"actionType", "SAVE", "objectType", "control", "path", control,
            "parentPath", root + "/p", "persona1", entry(assessor)});
        assertTrue(page, page.startsWith("302 "));
        ControlLocal controls = ((ControlLocalHome) sdd.lookup(ControlLocalHome.JNDI_NAME)).create();
        // The first element of the returned Vector is the list of assessors, which here holds only
        // the new user.
        assertEquals(Arrays.asList(assessor), ((Vector) controls.getAssignedPersona(control)).get(0));

        page = get(client, "/viewAssignments.do?actionType=browse&userMode=all&viewMode=all&path=" + control + "&parentPath=" + root + "/p");
        assertTrue(page, page.indexOf("<td class=\"assessor\">" + assessor + "</td>") > 0);
        // the control's test summary: [test, state, successes, failures, not performed, open issues, name]
        String link = "<a class=\"summary\" href=\"";
        // Takes the first summary link's href up to its closing quote, and turns &amp; back into &
        // before requesting it.
        String summary = page.substring(page.indexOf(link) + link.length());
        page = get(client, "/" + summary.substring(0, summary.indexOf('"')).replace("&amp;", "&"));
        // A new test is open, with zero successes, failures, runs without a result and open
        // issues; its name is t.
        assertTrue(page, page.indexOf("<h2>Test Summary of c</h2>") > 0
            && page.indexOf("<td>" + root + "/p/c/t</td><td>open</td><td>0</td><td>0</td><td>0</td><td>0</td><td>t</td>") > 0);
    }

    /** The page's row of the assignment element. */
    private static String row(String page, String element) {
        // Finds the data-element attribute, steps back to the <tr that opens its row, and cuts at
        // that row's </tr>.
        String row = page.substring(page.lastIndexOf("<tr", page.indexOf("data-element=\"" + element + "\"")));
        return row.substring(0, row.indexOf("</tr>"));
    }

    /** The document the page's script builds of the row: its attributes, then the values entered (" name=\"value\"..."). */
    private static String update(String row, String values) {
        // The data-group and data-element pair gives the element name and the slash-separated
        // groups that wrap it.
        Matcher element = Pattern.compile("data-group=\"([^\"]+)\" data-element=\"([^\"]+)\"").matcher(row);
        assertTrue(row, element.find());
        StringBuffer doc = new StringBuffer("<" + element.group(2));
        Matcher attribute = Pattern.compile("class=\"attr\" name=\"a_([^\"]+)\" value=\"([^\"]*)\"").matcher(row);
        // Each hidden a_name input becomes name="value" unless the values passed in set that name,
        // so entered values replace the row's own.
        while (attribute.find())
            if (values.indexOf(" " + attribute.group(1) + "=") < 0)
                doc.append(" " + attribute.group(1) + "=\"" + attribute.group(2) + "\"");
        doc.append(values + "/>");
        String[] groups = element.group(1).split("/");
        // Wraps from the innermost group outwards. For example, groups "A/B" and element Test give
        // <A><B><Test .../></B></A>, all inside Assignments.
        for (int i = groups.length - 1; i >= 0; i--)
            doc.insert(0, "<" + groups[i] + ">").append("</" + groups[i] + ">");
        return "<Assignments>" + doc + "</Assignments>";
    }

    /**
     * The tester performs the test, the assessor assesses the control and the reviewer accepts, on the assignments page:
     * the page's document of the changed row goes to performAssignments; the process's sign-off summary counts the assessment.
     */
    @Test
    public void testerAssessorAndReviewerPerform() throws Exception {
        Context sdd = DavTestSupport.login("sdd");
        // Through the beans, the test is assigned to sdd and the control to sdd and sddadmin, so
        // below sdd tests and assesses and sddadmin reviews.
        String root = controlWithATest(sdd);
        ((TestLocalHome) sdd.lookup(TestLocalHome.JNDI_NAME)).create().updateAssignedPersona(root + "/p/c/t", new String[] {"sdd"});
        ((ControlLocalHome) sdd.lookup(ControlLocalHome.JNDI_NAME)).create().updateAssignedPersona(root + "/p/c", new String[] {"sdd"}, new String[] {"sddadmin"});
        // the web requests run as their own users
        DavTestSupport.logout();
        HttpClient client = behindTheCheck("sdd");
        String query = "&path=" + root + "/p/c&parentPath=" + root + "/p&userMode=user";
        // The APPLY form shared by the three posts; slot 3, the update document, is filled in
        // before each post.
        String[] apply = {"actionType", "APPLY", "update", null, "path", root + "/p/c", "parentPath", root + "/p", "userMode", "user", "viewMode", "all"};
        // The pending view shows only what the user still has to act on.
        String page = get(client, "/viewAssignments.do?actionType=browse&viewMode=pending" + query);
        String row = row(page, "Test");
        // the results that the test's handler and summaries read, nothing else
        assertTrue(row, row.indexOf("<select class=\"value\" name=\"v_testresult\"><option>success</option><option>notsuccess</option></select>") > 0);
        apply[3] = update(row, " testresult=\"success\" comments=\"Passed\"");
        page = post(client, "/viewAssignments.do", apply);
        // The answer's row records who performed the test and the result given.
        assertTrue(page, page.indexOf("name=\"a_reasons\" value=\"Performed by tester sdd\"") > 0);
        assertTrue(page.indexOf("name=\"a_testresult\" value=\"success\"") > 0);
        // nothing is left to test: the pending assignments hold no test, and the assessment is the assessor's to do
        page = get(client, "/viewAssignments.do?actionType=browse&viewMode=pending" + query);
        assertTrue(page, page.indexOf("data-element=\"Test\"") < 0);
        row = row(page, "Assessment");
        assertTrue(row, row.indexOf("<select class=\"value\" name=\"v_assessmentvalue\"><option>effective</option><option>noteffective</option></select>") > 0);
        apply[3] = update(row, " assessmentvalue=\"effective\" comments=\"Works\"");
        post(client, "/viewAssignments.do", apply);
        // the control's row: [control, reviewed effective, reviewed not effective, assessed effective, assessed not effective, not assessed, name]
        String summary = "/viewAssignments.do?actionType=viewSignoffableObjectSummary&entityPath=" + root + "/p";
        page = get(client, summary);
        // The assessment put a 1 in the assessed-effective column.
        assertTrue(page, page.indexOf("<tr><td>" + root + "/p/c</td><td>0</td><td>0</td><td>1</td><td>0</td><td>0</td><td>c</td></tr>") > 0);

        // The review is pending for sddadmin, the control's second persona.
        HttpClient reviewer = behindTheCheck("sddadmin");
        row = row(get(reviewer, "/viewAssignments.do?actionType=browse&viewMode=pending" + query), "Assessment-review");
        assertTrue(row, row.indexOf("<select class=\"value\" name=\"v_assessmentreviewvalue\"><option>accept</option><option>reject</option></select>") > 0);
        apply[3] = update(row, " assessmentreviewvalue=\"accept\" comments=\"Agreed\"");
        post(reviewer, "/viewAssignments.do", apply);
        page = get(client, summary);
        // Accepting moves the count from assessed effective to reviewed effective.
        assertTrue(page, page.indexOf("<tr><td>" + root + "/p/c</td><td>1</td><td>0</td><td>0</td><td>0</td><td>0</td><td>c</td></tr>") > 0);
    }

    /** The process's manager sees the sign-off on the assignments page and signs the process off there. */
    @Test
    public void managerSignsOffTheProcess() throws Exception {
        Context sdd = DavTestSupport.login("sdd");
        String process = controlWithATest(sdd) + "/p";
        ((SignoffableObjectLocalHome) sdd.lookup(SignoffableObjectLocalHome.JNDI_NAME)).create().updateAssignedPersona(process, new String[] {"sdd"}, "process");
        // The process's manager was set to sdd through the beans just above, and the page shows
        // the process as not yet actioned.
        HttpClient client = behindTheCheck("sdd");
        String page = get(client, "/viewAssignments.do?actionType=browse&path=" + process + "&parentPath=" + process + "&userMode=user&viewMode=all");
        String row = row(page, "process");
        assertTrue(row, row.indexOf("<td class=\"entitystate\">notactioned</td><td class=\"manager\">sdd</td>") > 0);
        assertTrue(row.indexOf("<select class=\"value\" name=\"v_newstate\"><option>signoff</option><option>rejected</option></select>") > 0);
        // The row's document sets the new state to signoff, and the row in the answer shows that
        // state.
        page = post(client, "/viewAssignments.do", new String[] {"actionType", "APPLY", "update", update(row, " newstate=\"signoff\" comments=\"Signed\""),
            "path", process, "parentPath", process, "userMode", "user", "viewMode", "all"});
        assertTrue(page, row(page, "process").indexOf("<td class=\"entitystate\">signoff</td>") > 0);
    }

    /** The issue's owner closes the issue on the assignments page: the page sends the state it changes from and the new one. */
    @Test
    public void ownerClosesTheIssue() throws Exception {
        Context sdd = DavTestSupport.login("sdd");
        String control = controlWithATest(sdd) + "/p/c";
        // An issue is made under the control at path c/i and assigned to sdd, which the row then
        // shows as assigned.
        Document issue = ((ObjectModelLocalHome) sdd.lookup(ObjectModelLocalHome.JNDI_NAME)).create().createEntityByName("issue");
        issue.getRootElement().setAttribute("path", control + "/i");
        issue.getRootElement().getChild("displayname").setText("i");
        ((SCCObjectModelLocalHome) sdd.lookup(SCCObjectModelLocalHome.JNDI_NAME)).create().saveEntity(issue, null);
        ((IssueLocalHome) sdd.lookup(IssueLocalHome.JNDI_NAME)).create().updateAssignedPersona(control + "/i", "sdd");
        HttpClient client = behindTheCheck("sdd");
        String query = "&path=" + control + "&parentPath=" + control + "&userMode=user&viewMode=all";
        String row = row(get(client, "/viewAssignments.do?actionType=browse" + query), "Issue");
        assertTrue(row, row.indexOf("<td class=\"issuestate\">assigned</td>") > 0 && row.indexOf("name=\"a_currentstate\" value=\"assigned\"") > 0);
        // The list of new states preselects the current one.
        assertTrue(row.indexOf("<select class=\"value\" name=\"v_newstate\"><option>open</option><option selected>assigned</option><option>closed</option></select>") > 0);
        // The document keeps the row's a_currentstate, so the server gets both the state changed
        // from and closed.
        String page = post(client, "/viewAssignments.do", new String[] {"actionType", "APPLY", "update", update(row, " newstate=\"closed\" comments=\"Done\""),
            "path", control, "parentPath", control, "userMode", "user", "viewMode", "all"});
        assertTrue(page, row(page, "Issue").indexOf("<td class=\"issuestate\">closed</td>") > 0);
    }

    /** The permissions report goes to the report job; a report of an existing name is refused. */
    @Test
    public void permissionsReportIsSentAndAnExistingOneRefused() throws Exception {
        WebDAVLocal dav = DavTestSupport.webdav("sddadmin");
        String folder = DavTestSupport.folder(dav);
        // The report folder already holds an object named old.tdfxml.
        dav.putMethod(folder + "/old.tdfxml", DavTestSupport.file("old"));
        HttpClient client = behindTheCheck("sddadmin");
        String page = get(client, "/reports.do?actionType=init");
        assertTrue(page, page.indexOf("<option value=\"sddadmin\" selected>") > 0);
        page = post(client, "/reports.do", new String[] {"actionType", "perm", "reportContext", folder, "saveContext", folder,
            "nameOfFile", "old", "userList", "sddadmin"});
        // The name old is taken, so the request is refused with an error naming the folder.
        assertTrue(page, page.indexOf("id=\"errorMessage\">An object named old exists in " + folder + " already.</p>") > 0);
        // the job runs as its user with the password that the log-on keeps (behind the check)
        SecurityCache.put("sddadmin", "sddadmin");
        page = post(client, "/reports.do", new String[] {"actionType", "perm", "reportContext", folder, "saveContext", folder,
            "nameOfFile", "new", "userList", "sddadmin"});
        assertTrue(page, page.indexOf("<p id=\"scheduled\">The report is being made: " + folder + "/new.tdfxml</p>") > 0);
        // Waits up to 300 times 100 ms, about 30 seconds, for the job to write the report.
        for (int i = 0; i < 300 && !dav.exists(folder + "/new.tdfxml"); i++)
            Thread.sleep(100);
        // Copies the report to a temporary file, deleted when the JVM exits, and checks that it
        // mentions the folder.
        File report = File.createTempFile("report", ".tdfxml");
        report.deleteOnExit();
        dav.getEntityVersionToFile(folder + "/new.tdfxml", null, report.getPath());
        assertTrue(FileUtils.readFile(report).indexOf(folder) > 0);
    }

    /** The user registers for an object's event, is told of it in the messages, and deletes the message. */
    @Test
    public void registeredEventIsMessagedAndDeleted() throws Exception {
        String folder = DavTestSupport.folder(DavTestSupport.webdav("sddadmin"));
        HttpClient client = behindTheCheck("sddadmin");
        String page = get(client, "/portal/messaging/registration.jsp?path=" + folder);
        assertTrue(page, page.indexOf("<input type=\"checkbox\" name=\"internal\" value=\"Documented\">") > 0);
        // Registering ticks the Documented event for the folder.
        page = post(client, "/portal/messaging/registration.jsp", new String[] {"path", folder, "internal", "Documented"});
        assertTrue(page, page.indexOf("name=\"internal\" value=\"Documented\" checked") > 0);

        // An event in the form the messaging bean takes it: the code, the sender and the path,
        // matching the registration above.
        Hashtable event = new Hashtable();
        event.put(MessagingConstants.JMS_EVENTCODE, "Documented");
        event.put(MessagingConstants.JMS_SENDER, "sdd");
        event.put(MessagingConstants.JMS_PATH, folder);
        ((MessagingLocalHome) TestServer.context().lookup(MessagingLocalHome.JNDI_NAME)).create().sendMessage(event);

        page = get(client, "/portal/messaging/messages.jsp");
        assertTrue(page, page.indexOf("<td>" + folder + "</td>") > 0);
        // The message id follows the 24-character text name="messageId" value=" and runs up to the
        // next quote.
        String id = page.substring(page.indexOf("name=\"messageId\" value=\"") + 24);
        id = id.substring(0, id.indexOf('"'));
        // Posting the id deletes the message, so the folder no longer appears in the list.
        page = post(client, "/portal/messaging/messages.jsp", new String[] {"messageId", id});
        assertTrue(page, page.indexOf("<td>" + folder + "</td>") < 0);
    }
}
