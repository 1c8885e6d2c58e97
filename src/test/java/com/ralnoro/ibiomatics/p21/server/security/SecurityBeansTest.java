/*
 * Tests user, group, policy and sign-in rules through beans looked up from JNDI contexts signed in
 * as web-tier users. A class-level setup makes sure sddadmin exists with the UserManager and
 * PolicyManager policies, and keeps its signed-in context in a static field that most tests use
 * and the class teardown closes. Users are built from the bean's own XML template by user() and
 * named by unique(), so tests do not collide with one another or with earlier runs. The last three
 * tests check the licence check, account lockout and password expiry through the authenticator
 * bean and, for lockout, a Security object called directly.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.common.query.PagingResults;
import com.ralnoro.ibiomatics.p21.server.security.dao.UserDAOFactory;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.UserPolicy;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.AuthenticationException;
import com.ralnoro.ibiomatics.p21.server.security.exceptions.ValidationException;

import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;

import org.jdom.Document;
import org.jdom.Element;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The user, group and sign-in beans as the server start deploys them. The administrator signs in
 * to the beans as the web tier's user sddadmin, who holds the UserManager and PolicyManager
 * policies in the user store.
 */
public class SecurityBeansTest {

    /**
     * The password that user() gives every new user; the sign-in and password-change tests use it
     * as the right password.
     */
    private static final String PASSWORD = "Secret#1";
    /**
     * Context signed in as sddadmin, opened once before the tests and closed after them; beans
     * looked up through it act as that user.
     */
    private static Context admin;

    @BeforeClass
    public static void signInAsAdministrator() throws Exception {
        UserManagerLocal users = users(TestServer.context());
        // The user is created through TestServer's context; if it already exists, its policies are
        // set through the user DAO instead of the bean.
        if (!users.userExists("sddadmin"))
            users.create(user(users, "sddadmin", "Admin", new String[] {"UserManager", "PolicyManager"}));
        else // made by another test as a plain user: the policies through the user store
            UserDAOFactory.getDAO().updatePolicies("sddadmin",
                new HashSet(Arrays.asList(new UserPolicy[] {new UserPolicy("UserManager"), new UserPolicy("PolicyManager")})), "test");
        admin = signIn("sddadmin");
    }

    /** Signs the thread in to the beans as a user of the web tier (whose password is the name). */
    private static Context signIn(String username) throws Exception {
        Properties env = new Properties();
        // OpenEJB's local initial context factory signs the thread in with the given principal and
        // credentials.
        env.put(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
        env.put(Context.SECURITY_PRINCIPAL, username);
        env.put(Context.SECURITY_CREDENTIALS, username);
        return new InitialContext(env);
    }

    @AfterClass
    public static void signOut() throws Exception {
        admin.close();
    }

    private static UserManagerLocal users(Context ctx) throws Exception {
        return ((UserManagerLocalHome) ctx.lookup(UserManagerLocalHome.JNDI_NAME)).create();
    }

    private static AuthenticatorLocal authenticator() throws Exception {
        return ((AuthenticatorLocalHome) admin.lookup(AuthenticatorLocalHome.JNDI_NAME)).create();
    }

    /**
     * nanoTime modulo 10^11 written in base 36 gives at most 8 characters, since 36^7 is below
     * 10^11 and 36^8 above it; for example 35 becomes "z".
     */
    private static String unique(String prefix) {
        return prefix + Long.toString(System.nanoTime() % 100000000000L, 36);
    }

    /** A new user from the bean's template, with the given policies. */
    private static Document user(UserManagerLocal users, String username, String lastname, String[] policies) {
        // The template element gets username, password and lastname filled in, plus a policies
        // element with one policy child per name.
        Element user = users.getUserXML();
        user.getChild("username").setText(username);
        user.getChild("password").setText(PASSWORD);
        user.getChild("lastname").setText(lastname);
        Element root = new Element("policies");
        for (int i = 0; i < policies.length; i++)
            root.addContent(new Element("policy").setText(policies[i]));
        user.addContent(root);
        return new Document(user);
    }

    private static String create(String prefix, String lastname) throws Exception {
        String username = unique(prefix);
        // Created by sddadmin with no policies; the generated name is returned.
        users(admin).create(user(users(admin), username, lastname, new String[0]));
        return username;
    }

    /**
     * Expects create to fail with a SecurityRealmException carrying exactly the given message;
     * success fails the test.
     */
    private static void refused(UserManagerLocal users, Document user, String message) {
        try {
            users.create(user);
            fail("created");
        } catch (SecurityRealmException e) {
            assertEquals(message, e.getMessage());
        }
    }

    @Test
    public void usersAreCreatedFoundUpdatedAndDeleted() throws Exception {
        UserManagerLocal users = users(admin);
        String username = create("u", "Smith");
        Element found = users.findByUsername(username).getRootElement();
        assertEquals("Smith", found.getChildText("lastname"));
        // The stored password is not the plain text that was given.
        assertFalse(PASSWORD.equals(found.getChildText("password")));
        // createdby records the signed-in administrator.
        assertEquals("sddadmin", found.getAttributeValue("createdby"));

        found.getChild("lastname").setText("Jones");
        // detach takes the root out of its document so it can be the root of a new Document, since
        // JDOM refuses an element that already has a parent.
        users.update(new Document((Element) found.detach()));
        assertEquals("Jones", users.findAccountByUsername(username).getLastname());

        // only a user manager or the user may change a user: the web tier's user sdd may not
        final Document other = new Document((Element) users.findByUsername(username).getRootElement().detach());
        final Exception[] thrown = new Exception[1];
        // The sign-in as sdd happens on its own thread so the test thread keeps its sddadmin
        // sign-in; the exception comes back through the array and is read after join.
        Thread signedIn = new Thread() {
            public void run() {
                try {
                    Context sdd = signIn("sdd");
                    try {
                        users(sdd).update(other);
                    } finally {
                        sdd.close();
                    }
                } catch (Exception e) {
                    thrown[0] = e;
                }
            }
        };
        signedIn.start();
        signedIn.join();
        assertEquals("User 'sdd' cannot modify user '" + username + "' due to security restrictions", thrown[0].getMessage());

        // A second user with an existing username is refused.
        refused(users, user(users, username, "Twin", new String[0]),
            "Account already exists with username '" + username + "'");
        users.delete(username);
        assertFalse(users.userExists(username));
    }

    @Test
    public void usernamesAndPasswordsFollowTheRules() throws Exception {
        UserManagerLocal users = users(admin);
        // A username needs at least 3 characters, and only letters, digits and _.-@ are allowed.
        refused(users, user(users, "ab", "Short", new String[0]), "Usernames must be at least 3 characters long");
        refused(users, user(users, "a b c", "Space", new String[0]),
            "Usernames may contain only letters, digits and the characters _.-@");
        Document weak = user(users, unique("w"), "Weak", new String[0]);
        // Lowercasing the password removes its only uppercase letter.
        weak.getRootElement().getChild("password").setText("secret#1");
        refused(users, weak, "Passwords must contain at least 1 uppercase letter(s)");
        String username = unique("n");
        Document named = user(users, username, "Named", new String[0]);
        // An uppercase letter, a symbol and a digit are present, so only the username inside the
        // password is refused.
        named.getRootElement().getChild("password").setText("X#1" + username);
        refused(users, named, "Passwords may not contain the username");
    }

    @Test
    public void groupsAndPoliciesHaveMembers() throws Exception {
        String first = create("g", "First");
        String second = create("g", "Second");
        GroupManagerLocal groups = ((GroupManagerLocalHome) admin.lookup(GroupManagerLocalHome.JNDI_NAME)).create();
        String group = unique("team");
        // create returns the group id, which the member calls take, while exists takes the name.
        String id = groups.create(group, "A team");
        assertTrue(groups.exists(group));
        groups.addMembers(id, new String[] {first, second});
        groups.removeMember(id, first);
        Element members = groups.findById(id).getRootElement().getChild("members");
        assertEquals(1, members.getChildren("principal").size());
        assertEquals(second, members.getChildText("principal"));
        // After the removal, first belongs to no group and second to one.
        assertEquals(0, users(admin).getGroups(first).length);
        assertEquals(1, users(admin).getGroups(second).length);
        groups.delete(id);
        assertFalse(groups.exists(group));

        UserManagerLocal users = users(admin);
        users.setPolicyMembers("Auditor", new String[] {first, second});
        // setPolicyMembers replaces the member list rather than adding to it: after the second
        // call only second holds Auditor.
        users.setPolicyMembers("Auditor", new String[] {second});
        assertFalse(users.hasPolicy(first, "Auditor"));
        assertTrue(users.hasPolicy(second, "Auditor"));
        assertTrue(Arrays.asList(users.findUsernamesByPolicy("Auditor")).contains(second));
        SecurityRealmLocal realm = ((SecurityRealmLocalHome) admin.lookup(SecurityRealmLocalHome.JNDI_NAME)).create();
        // Roles of second, in this order: User, then Auditor.
        assertArrayEquals(new String[] {"User", "Auditor"}, realm.getUserRoles(second));
        // The one-argument isUserInRole asks about the signed-in user, sddadmin, who holds
        // UserManager.
        assertTrue(realm.isUserInRole("UserManager"));
        assertFalse(realm.isUserInRole(first, "Auditor"));
    }

    /** Deleting a user whose name holds an underscore leaves a user with a like name. */
    @Test
    public void deleteRemovesOnlyThatUser() throws Exception {
        UserManagerLocal users = users(admin);
        String suffix = unique("");
        // The two names differ only where the underscore stands, so a match treating _ as any
        // character would hit both.
        users.create(user(users, "d_" + suffix, "Under", new String[0]));
        users.create(user(users, "dx" + suffix, "Other", new String[0]));
        users.delete("d_" + suffix);
        assertFalse(users.userExists("d_" + suffix));
        assertTrue(users.userExists("dx" + suffix));
    }

    /** A batch-loaded user joins the existing group that the file names by its id alone. */
    @Test
    public void batchLoadAddsUsersToGroupsGivenById() throws Exception {
        GroupManagerLocal groups = ((GroupManagerLocalHome) admin.lookup(GroupManagerLocalHome.JNDI_NAME)).create();
        String id = groups.create(unique("batch"), "A batch");
        UserManagerLocal users = users(admin);
        String username = unique("b");
        Element user = user(users, username, "Batch", new String[0]).detachRootElement();
        // The group element names the group only by its id attribute.
        user.addContent(new Element("groups").addContent(new Element("group").setAttribute("id", id)));
        // An empty result from createUsers is expected for this one-user document, and the user
        // then belongs to one group.
        assertEquals(0, users.createUsers(new Document(new Element("users").addContent(user))).size());
        assertEquals(1, users.getGroups(username).length);
    }

    /** A user's remote-system account is read back with its values. */
    @Test
    public void remoteSystemAccountIsReadBack() throws Exception {
        UserManagerLocal users = users(admin);
        String username = unique("r");
        Element user = user(users, username, "Remote", new String[0]).getRootElement();
        Element system = new Element("remote-system");
        system.addContent(new Element("gaid").setText("ga1"));
        system.addContent(new Element("name").setText("stats"));
        system.addContent(new Element("username").setText("ruser"));
        // remote-systems is inserted at the index of policies, that is just before it, rather than
        // appended after it.
        user.addContent(user.indexOf(user.getChild("policies")), new Element("remote-systems").addContent(system));
        users.create(user.getDocument());
        Element found = users.findByUsername(username).getRootElement().getChild("remote-systems").getChild("remote-system");
        assertEquals("stats", found.getChildText("name"));
        assertEquals("ruser", found.getChildText("username"));
    }

    @Test
    public void userListIsPagedAndSorted() throws Exception {
        String prefix = unique("p");
        UserManagerLocal users = users(admin);
        // Mixed case: ascending by lastname gives adams, Baker, carter, so the sort ignores case.
        String[] lastnames = {"carter", "Baker", "adams"};
        for (int i = 0; i < lastnames.length; i++)
            users.create(user(users, prefix + i, lastnames[i], new String[0]));

        // Page size 2, page 1 holds adams and Baker, the record-count is 3 across pages, and page
        // 2 holds only carter.
        Element page = users.find("username", prefix, true, true, false, 2, 1, "lastname", "ascending").getRootElement();
        assertEquals("3", page.getAttributeValue("record-count"));
        assertEquals("adams", ((Element) page.getChildren("user").get(0)).getChildText("lastname"));
        assertEquals("Baker", ((Element) page.getChildren("user").get(1)).getChildText("lastname"));
        page = users.find("username", prefix, true, true, false, 2, 2, "lastname", "ascending").getRootElement();
        assertEquals(1, page.getChildren("user").size());
        assertEquals("carter", ((Element) page.getChildren("user").get(0)).getChildText("lastname"));

        // Descending by username puts prefix followed by "2" first.
        PagingResults accounts = users.findAccounts("username", prefix, true, true, false, 10, 1, "username", "descending");
        assertEquals(3, accounts.getTotalRecords());
        assertEquals(prefix + 2, ((Account) accounts.getResults().get(0)).getUsername());
        // retired users are left out unless asked for
        Element retired = users.findByUsername(prefix + 0).getRootElement();
        // Retiring the user prefix+"0" brings the count down to 2 when retired users are left out
        // (fifth argument false) and keeps it at 3 when it is true.
        retired.getChild("status").setText("retired");
        users.update(new Document((Element) retired.detach()));
        assertEquals("2", users.find("username", prefix, true, true, false, 10, 1, null, null).getRootElement().getAttributeValue("record-count"));
        assertEquals("3", users.find("username", prefix, true, true, true, 10, 1, null, null).getRootElement().getAttributeValue("record-count"));
    }

    @Test
    public void loginIsRefusedByTheLicenceCheck() throws Exception {
        String username = create("l", "Licence");
        try {
            // LicenseException comes before any password check, so getLoginAttempts stays 0.
            authenticator().authenticate(username, "Wrong#1".toCharArray());
            fail("signed in without a licence");
        } catch (LicenseException e) {
            // the licence check comes first: the wrong password is not even counted
        }
        assertEquals(0, users(admin).findAccountByUsername(username).getLoginAttempts());
    }

    /** Behind the licence check: wrong passwords count and lock the account. */
    @Test
    public void wrongPasswordsLockTheAccount() throws Exception {
        String username = create("k", "Locked");
        // The first call, with the right password, must succeed before the wrong ones begin.
        Security security = new Security();
        security.authenticate(username, PASSWORD.toCharArray());
        // One wrong password per allowed attempt: the account is active before each one and
        // deactivated once the limit is used up.
        for (int i = 0; i < SecurityProperties.getAuthenticationAttempts(); i++) {
            assertTrue(authenticator().isActive(username));
            try {
                security.authenticate(username, "Wrong#1".toCharArray());
                fail("wrong password accepted");
            } catch (AuthenticationException e) {
                // refused
            }
        }
        assertTrue(authenticator().isDeactivated(username));
        Account account = users(admin).findAccountByUsername(username);
        assertEquals("Too many failed sign-in attempts", account.getStatusReason());
    }

    /** Behind the licence check: an old password expires and must be reset; used ones may not return. */
    @Test
    public void expiredPasswordMustBeChanged() throws Exception {
        String username = create("e", "Expired");
        AuthenticatorLocal authenticator = authenticator();
        assertFalse(authenticator.isPasswordExpired(username));
        Account account = UserDAOFactory.getDAO().findAccountByUsername(username);
        // Backdated 31 days: 31*24*60*60*1000 = 2,678,400,000 ms, which exceeds the int maximum of
        // 2,147,483,647 and so is computed in long through the L suffix.
        account.setPasswordDate(new Date(System.currentTimeMillis() - 31L * 24 * 60 * 60 * 1000));
        UserDAOFactory.getDAO().update(account);
        // An expired password also marks the account as needing a reset.
        assertTrue(authenticator.isPasswordExpired(username));
        assertTrue(authenticator.isPasswordReset(username));

        // Changing to a new password clears both flags.
        authenticator.changePassword(username, PASSWORD.toCharArray(), "Newer#22".toCharArray());
        assertFalse(authenticator.isPasswordReset(username));
        assertFalse(authenticator.isPasswordExpired(username));
        try {
            // Changing back to PASSWORD, which was used before, is refused with
            // ValidationException.
            authenticator.changePassword(username, "Newer#22".toCharArray(), PASSWORD.toCharArray());
            fail("a used password came back");
        } catch (ValidationException e) {
            // refused
        }
    }
}
