package com.ralnoro.ibiomatics.p21.portal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManagerHelper;
import com.ralnoro.ibiomatics.p21.portal.security.SessionManager;
import com.ralnoro.ibiomatics.p21.server.platform.Session;
import com.ralnoro.ibiomatics.p21.server.platform.SessionFactory;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocalHome;
import com.ralnoro.ibiomatics.p21.server.webdav.DavTestSupport;
import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.catalina.Container;
import org.apache.catalina.Context;
import org.apache.catalina.Service;
import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.tomee.loader.TomcatHelper;
import org.jdom.Element;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The portal (018) in its started context /p21: the logon through the Authenticator bean and the
 * container, and, behind the licence check, the frame, menus, preferences, error page and logoff.
 */
public class PortalTest {

    static String portal;

    /** The web requests run as their own user: no test's sign-in to the beans stays open. */
    @Before
    @After
    public void signOut() throws Exception {
        DavTestSupport.logout();
    }

    @BeforeClass
    public static void startServer() throws Exception {
        portal = "http://127.0.0.1:" + TestServer.get().getHttpPort() + "/p21";
        // the menu's policies come from the user store: sddadmin is a user manager there, mailed as the beans mail whom they assign
        UserManagerLocal users = ((UserManagerLocalHome) TestServer.context().lookup(UserManagerLocalHome.JNDI_NAME)).create();
        if (!users.userExists("sddadmin")) {
            Element user = users.getUserXML();
            user.getChild("username").setText("sddadmin");
            user.getChild("password").setText("Secret#1");
            user.getChild("lastname").setText("Admin");
            user.getChild("email").setText("sddadmin@127.0.0.1");
            user.addContent(new Element("policies").addContent(new Element("policy").setText("UserManager")));
            users.create(new org.jdom.Document(user));
        }
    }

    /** Status and body of the request, redirects not followed. */
    static String send(HttpClient client, HttpMethodBase method) throws Exception {
        method.setFollowRedirects(false);
        client.executeMethod(method);
        String location = method.getResponseHeader("Location") == null ? "" : method.getResponseHeader("Location").getValue();
        String ret = method.getStatusCode() + " " + location + " " + method.getResponseBodyAsString();
        method.releaseConnection();
        return ret;
    }

    static String get(HttpClient client, String path) throws Exception {
        return send(client, new GetMethod(portal + path));
    }

    static String post(HttpClient client, String path, String[] parameters) throws Exception {
        PostMethod post = new PostMethod(portal + path);
        for (int i = 0; i < parameters.length; i += 2)
            post.addParameter(parameters[i], parameters[i + 1]);
        return send(client, post);
    }

    /** The container's login (the step after the Authenticator bean's check). */
    static HttpClient containerLogin(String user) throws Exception {
        HttpClient client = new HttpClient();
        assertTrue(get(client, "/mainScreen.do").indexOf("loginSubmit.jsp") > 0);
        assertTrue(post(client, "/j_security_check", new String[] {"j_username", user, "j_password", user}).startsWith("303 " + "/p21/mainScreen.do"));
        return client;
    }

    static String sessionId(HttpClient client) {
        Cookie[] cookies = client.getState().getCookies();
        for (int i = 0; i < cookies.length; i++)
            if (cookies[i].getName().equals("JSESSIONID") && cookies[i].getPath().equals("/p21"))
                return cookies[i].getValue();
        return null;
    }

    /**
     * The test's own set-up behind the licence check: after the container's login, the user's
     * platform session exists and the HTTP session holds its token, as SessionManager.checkSession
     * leaves them once the platform accepts a session.
     */
    static HttpClient behindTheCheck(String user) throws Exception {
        HttpClient client = containerLogin(user);
        String id = sessionId(client);
        SessionFactory.getFactory().updateSession(new Session("p21", id, user, 60));
        Service[] services = TomcatHelper.getServer().findServices();
        for (int i = 0; i < services.length; i++) {
            Container[] hosts = services[i].getContainer().findChildren();
            for (int j = 0; j < hosts.length; j++) {
                Context context = (Context) hosts[j].findChild("/p21");
                if (context != null)
                    context.getManager().findSession(id).getSession().setAttribute(SessionManager.class.getName() + ".security.token", id);
            }
        }
        // the portal's entry, where the container's login leads
        assertTrue(get(client, "/mainScreen.do").startsWith("200 "));
        return client;
    }

    @Test
    public void logonPageOpens() throws Exception {
        HttpClient client = new HttpClient();
        assertTrue(get(client, "/").startsWith("302 /p21/mainScreen.do"));
        String page = get(client, "/mainScreen.do");
        assertTrue(page, page.startsWith("200 "));
        assertTrue(page.indexOf("<form method=\"post\" action=\"/p21/security/loginSubmit.jsp\">") > 0);
        assertTrue(page.indexOf("name=\"password\"") > 0);
    }

    /** The Authenticator bean refuses at its licence check, whatever the credentials. */
    @Test
    public void logonRefusedByTheLicenceCheck() throws Exception {
        HttpClient client = new HttpClient();
        get(client, "/mainScreen.do");
        assertTrue(post(client, "/security/loginSubmit.jsp", new String[] {"username", "sdd", "password", "sdd"}).startsWith("302 login.jsp"));
        String page = get(client, "/security/login.jsp");
        assertTrue(page, page.indexOf("The log-on was refused: the licence check failed.") > 0);
        // shown once, and the container's login was not reached
        assertTrue(get(client, "/security/login.jsp").indexOf("loginError") < 0);
        assertTrue(get(client, "/mainScreen.do").indexOf("loginSubmit.jsp") > 0);
    }

    /** The container's login refuses a wrong password; the login page says so. */
    @Test
    public void logonWithAWrongPassword() throws Exception {
        HttpClient client = new HttpClient();
        get(client, "/mainScreen.do");
        String page = post(client, "/j_security_check", new String[] {"j_username", "sdd", "j_password", "wrong"});
        assertTrue(page, page.indexOf("The user name or the password is not valid.") > 0);
        assertTrue(get(client, "/mainScreen.do").indexOf("loginSubmit.jsp") > 0);
    }

    /** Past the container's login, the main screen still needs the platform session, which the licence refuses. */
    @Test
    public void mainScreenRefusesASessionTheLicenceRefuses() throws Exception {
        String page = get(containerLogin("sdd"), "/mainScreen.do");
        assertTrue(page, page.startsWith("500 ") && page.indexOf("Could not create server session") > 0);
    }

    @Test
    public void frameAndMenusBehindTheCheck() throws Exception {
        HttpClient client = behindTheCheck("sddadmin");
        String frame = get(client, "/mainScreen.do");
        assertTrue(frame, frame.startsWith("200 "));
        assertTrue(frame.indexOf("<frame name=\"RightFrame\" src=\"/p21/mainContent.do\">") > 0);
        assertTrue(frame.indexOf("<frame name=\"HeaderFrame\" src=\"/p21/portal/header.jsp\"") > 0);
        String header = get(client, "/portal/header.jsp");
        assertTrue(header, header.indexOf("buildGlobalMenu(\"header\", menuItems, 4,\"header\");") > 0);
        assertTrue(header.indexOf("\"Admin\",\"Users\",\"users.do?actionType=retrieve\",\"RightFrame\"") > 0);
        assertTrue(header.indexOf("\"Log Off\",\"Log Off\",\"logout.do?userLoggedOut=true\",\"_top\"") > 0);
        // the items of the policies the user does not hold are left out
        assertTrue(header.indexOf("Audit Trail") < 0);
        String plain = get(behindTheCheck("sdd"), "/portal/header.jsp");
        assertTrue(plain.indexOf("Log Off") > 0 && plain.indexOf("\"Admin\"") < 0);
    }

    @Test
    public void preferences() throws Exception {
        HttpClient client = behindTheCheck("sddadmin");
        String page = get(client, "/preferences.do?actionType=view");
        assertTrue(page, page.indexOf("name=\"loginAttemptsAllowed\" size=\"5\" value=\"3\"") > 0);
        assertTrue(page.indexOf("name=\"passwordLife\" size=\"5\" value=\"365\"") > 0);
        assertTrue(get(client, "/preferences.do?actionType=cancel").startsWith("302 mainContent.do?parentPath="));
        // the user's own preferences: the columns shown, all by default
        page = get(client, "/userSettings.do?mode=PREFS");
        assertTrue(page, page.indexOf("name='assignedCols' value='name' checked") > 0);
        assertTrue(page.indexOf("name=\"tabTextValuesString\" value=\"user,Preferences\"") > 0);
    }

    /** The error page shows a usage error's message and the way back. */
    @Test
    public void errorPage() throws Exception {
        String page = get(behindTheCheck("sdd"), "/exception.do?actionType=usageError&messageString=Not%20yours&backToUrl=history");
        assertTrue(page, page.indexOf("<p class=\"error\" id=\"message\">Not yours</p>") > 0);
        assertTrue(page.indexOf("href=\"javascript:history.back()\"") > 0);
    }

    /** Bringing the header's Tools up to date with the registry leaves no registry application behind. */
    @Test
    public void headerUpdateClosesTheRegistry() throws Exception {
        new PageActionManagerHelper().actionSpecUpdate(new org.jdom.Document(new Element("PageActions")), "header.xml");
        assertNull(TestServer.get().getSupervisor().getResourcesForUser("_SDD_PORTAL_"));
    }

    /** Bringing the explorer's group actions up to date with the registry leaves no registry application behind. */
    @Test
    public void groupActionsUpdateClosesTheRegistry() throws Exception {
        new PageActionManagerHelper().actionSpecUpdate(new org.jdom.Document(new Element("PageActions")), "explore.xml");
        assertNull(TestServer.get().getSupervisor().getResourcesForUser("_SDD_PORTAL_"));
    }

    /** The portal's update of a template menu, with these registry entries (named by their LABEL) under node. */
    private static void updateFromRegistry(String node, String usage, String[][][] entries, Element root, String template) throws Exception {
        RegistryInterface registry = (RegistryInterface) TestServer.get().getSupervisor().createApplication("test", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
        registry.addKey(node, "USAGE", usage);
        for (int i = 0; i < entries.length; i++)
            registry.addKeys(node + "/" + entries[i][0][1], entries[i]);
        try {
            new PageActionManagerHelper().actionSpecUpdate(new org.jdom.Document(root), template);
        } finally {
            registry.removeBranch(node);
            TestServer.get().getSupervisor().removeApplication("test", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
        }
    }

    private static Element toolsMenu(Element menu) {
        return new Element("PageActions").addContent(new Element("MenuBars").addContent(new Element("MenuBar").addContent(menu)));
    }

    /** A registry tool without an ORDER row joins the Tools menu after the ordered one. */
    @Test
    public void registryToolWithoutOrderIsKept() throws Exception {
        Element menu = new Element("Menu").setAttribute("nameString", "Tools");
        menu.addContent(new Element("LinkAction").setAttribute("nameString", "Preferences"));
        updateFromRegistry("/system/sas/ibiomatics/SDD/portal/Tools", "APPEND", new String[][][] {
            {{"LABEL", "First"}, {"LAUNCHER", "first.do"}, {"ORDER", "1"}},
            {{"LABEL", "Second"}, {"LAUNCHER", "second.do"}}}, toolsMenu(menu), "header.xml");
        List links = menu.getChildren("LinkAction");
        assertEquals(3, links.size());
        assertEquals("First", ((Element) links.get(1)).getAttributeValue("nameString"));
        assertEquals("second.do", ((Element) links.get(2)).getAttributeValue("url"));
    }

    /** A registry group action without an ORDER row joins the Actions menu after the ordered one. */
    @Test
    public void registryGroupActionWithoutOrderIsKept() throws Exception {
        Element menu = new Element("Menu").setAttribute("nameString", "Actions");
        menu.addContent(new Element("LinkAction").setAttribute("nameString", "Copy"));
        updateFromRegistry("/system/sas/ibiomatics/SDD/portal/GroupActions", "APPEND", new String[][][] {
            {{"LABEL", "First"}, {"LAUNCHER", "First"}, {"ORDER", "1"}},
            {{"LABEL", "Second"}, {"LAUNCHER", "Second"}}}, new Element("PageActions").addContent(new Element("Menus").addContent(menu)), "explore.xml");
        List links = menu.getChildren("LinkAction");
        assertEquals(3, links.size());
        assertEquals("First", ((Element) links.get(1)).getAttributeValue("nameString"));
        assertEquals("Second", ((Element) links.get(2)).getAttributeValue("nameString"));
    }

    /** Tools whose ORDER is repeated or past the end keep a slot each, and the template's entry stays. */
    @Test
    public void registryToolsWithARepeatedOrOutOfRangeOrderAreKept() throws Exception {
        Element menu = new Element("Menu").setAttribute("nameString", "Tools");
        menu.addContent(new Element("LinkAction").setAttribute("nameString", "Preferences"));
        updateFromRegistry("/system/sas/ibiomatics/SDD/portal/Tools", "APPEND", new String[][][] {
            {{"LABEL", "First"}, {"LAUNCHER", "first.do"}, {"ORDER", "1"}},
            {{"LABEL", "Again"}, {"LAUNCHER", "again.do"}, {"ORDER", "1"}},
            {{"LABEL", "Last"}, {"LAUNCHER", "last.do"}, {"ORDER", "5"}}}, toolsMenu(menu), "header.xml");
        Set names = new HashSet();
        for (Iterator i = menu.getChildren("LinkAction").iterator(); i.hasNext();)
            names.add(((Element) i.next()).getAttributeValue("nameString"));
        assertEquals(new HashSet(Arrays.asList(new String[] {"Preferences", "First", "Again", "Last"})), names);
    }

    /** Group actions with the same ORDER both stay in the Actions menu. */
    @Test
    public void registryGroupActionsWithTheSameOrderAreKept() throws Exception {
        Element menu = new Element("Menu").setAttribute("nameString", "Actions");
        updateFromRegistry("/system/sas/ibiomatics/SDD/portal/GroupActions", "REPLACE", new String[][][] {
            {{"LABEL", "First"}, {"LAUNCHER", "First"}, {"ORDER", "1"}},
            {{"LABEL", "Again"}, {"LAUNCHER", "Again"}, {"ORDER", "1"}}}, new Element("PageActions").addContent(new Element("Menus").addContent(menu)), "explore.xml");
        assertEquals(2, menu.getChildren("LinkAction").size());
    }

    @Test
    public void logoff() throws Exception {
        HttpClient client = behindTheCheck("sdd");
        String id = sessionId(client);
        assertNotNull(SessionFactory.getFactory().findSession("p21", id));
        String page = get(client, "/logout.do?userLoggedOut=true");
        assertTrue(page, page.indexOf("You have logged off.") > 0);
        assertNull(SessionFactory.getFactory().findSession("p21", id));
        assertTrue(get(client, "/mainScreen.do").indexOf("loginSubmit.jsp") > 0);
    }
}
