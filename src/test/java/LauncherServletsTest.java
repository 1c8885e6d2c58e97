/*
 * Integration tests that drive the web servlets of a running TestServer over HTTP with
 * commons-httpclient. get and manage send GET requests, and login runs the container's form login,
 * posting the user name as the password. Each test then checks status codes and body text. All
 * requests made with one HttpClient share its cookies, so a client returned by login stays
 * authenticated.
 */
import static org.junit.Assert.*;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.framework.server.TestServer;
import com.ralnoro.ibiomatics.registry.RegistryInterface;

import java.io.ObjectInputStream;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.junit.Test;

/** 001's servlets in the started context /sas-sdd-apps. */
public class LauncherServletsTest {
	/**
	 * Registry path under which roleCheckAfterFormLogin adds the AdminOnly entry whose roles the
	 * check is expected to enforce.
	 */
	private static final String APPS = "/system/sas/ibiomatics/SDD/portal/Applications";

	private static String get(HttpClient client, String path) throws Exception {
		GetMethod get = new GetMethod(TestServer.get().getWebURL() + path);
		// Redirects are not followed, so the returned status is the servlet's own, such as 401,
		// and not that of a redirect target.
		get.setFollowRedirects(false);
		client.executeMethod(get);
		// Status and body are joined as "<code> <body>", so one startsWith can check both, as in
		// "200 TRUE". The body is read before releaseConnection gives up the connection.
		String body = get.getStatusCode() + " " + get.getResponseBodyAsString();
		get.releaseConnection();
		return body;
	}

	private static HttpClient login(String user) throws Exception {
		HttpClient client = new HttpClient();
		// An unauthenticated role check must be refused with 401. The client keeps this request's
		// session cookie for the form post that follows.
		assertTrue(get(client, "/secure/AppRoleSecurityCheck?ApplicationId=SASManagerClient").startsWith("401 "));
		PostMethod login = new PostMethod(TestServer.get().getWebURL() + "/j_security_check");
		login.addParameter("j_username", user);
		login.addParameter("j_password", user);
		client.executeMethod(login);
		login.releaseConnection();
		assertEquals(303, login.getStatusCode()); // back to the role check
		return client;
	}

	private static Object manage(HttpClient client, String command) throws Exception {
		GetMethod get = new GetMethod(TestServer.get().getWebURL() + "/secure/ApplicationManagerServlet?command=" + command);
		client.executeMethod(get);
		// The manager servlet answers with a Java-serialized object, so the body is read with
		// ObjectInputStream. Callers cast the result to String.
		ObjectInputStream in = new ObjectInputStream(get.getResponseBodyAsStream());
		Object ret = in.readObject();
		in.close();
		get.releaseConnection();
		return ret;
	}

	@Test
	public void appListAndRemoveAllApp() throws Exception {
		ResourceSupervisorInterface supervisor = TestServer.get().getSupervisor();
		// One RegistryServiceResource application named managed is created for sddadmin before
		// login. The list must therefore count 1 and show it as class/name.
		supervisor.createApplication("sddadmin", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "managed");
		HttpClient client = login("sddadmin");
		String list = (String) manage(client, "appList");
		assertTrue(list, list.startsWith("1 application resource for user sddadmin"));
		assertTrue(list.indexOf("com.ralnoro.ibiomatics.registry.RegistryServiceResource/managed") > 0);
		// The reply of removeAllApp is ignored. The next appList must report 0 resources.
		manage(client, "removeAllApp");
		assertTrue(((String) manage(client, "appList")).startsWith("0 application resources"));
	}

	@Test
	public void appLauncherWritesJnlp() throws Exception {
		// No login is made, so the launcher must answer an anonymous client. childIds names the
		// selected item and domainURIs an extra URI. domainURI0 is matched only up to "?version=",
		// so its version value is not checked.
		String jnlp = get(new HttpClient(), "/AppLauncher/SASManagerClient.jnlp?childIds=/study/a.sas&domainURIs=//SDD/extra");
		assertTrue(jnlp, jnlp.startsWith("200 <?xml"));
		assertTrue(jnlp.indexOf("main-class=\"com.ralnoro.ibiomatics.sasmanager.client.SASManagerClientAppLoader\"") > 0);
		assertTrue(jnlp.indexOf("<argument>ApplicationId=SASManagerClient</argument>") > 0);
		assertTrue(jnlp.indexOf("<argument>connectionType=servlet</argument>") > 0);
		assertTrue(jnlp.indexOf("<jar href=\"ibiomatics.jar\" main=\"true\"/>") > 0);
		// the selected item is domainURI0, the passed domain URIs follow it
		assertTrue(jnlp.indexOf("<argument>domainURI0=//SDD/study/a.sas?version=") > 0);
		assertTrue(jnlp.indexOf("<argument>domainURI1=//SDD/extra</argument>") > 0);
	}

	@Test
	public void roleCheckAfterFormLogin() throws Exception {
		ResourceSupervisorInterface supervisor = TestServer.get().getSupervisor();
		// A short-lived registry application for user test stores sdduser,sddadmin under
		// ALLREQUIREDROLES for AdminOnly. It is removed again before any HTTP call.
		RegistryInterface registry = (RegistryInterface) supervisor.createApplication("test", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
		registry.addKey(APPS + "/AdminOnly", "ALLREQUIREDROLES", "sdduser,sddadmin");
		supervisor.removeApplication("test", "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");

		// User sdd must pass the check for SASManagerClient but be refused for AdminOnly. The
		// refusal comes as a 200 page carrying a message, not as an error status.
		HttpClient client = login("sdd");
		assertTrue(get(client, "/secure/AppRoleSecurityCheck?ApplicationId=SASManagerClient").startsWith("200 TRUE"));
		String denied = get(client, "/secure/AppRoleSecurityCheck?ApplicationId=AdminOnly");
		assertTrue(denied, denied.startsWith("200 You do not have the required policy"));
	}
}
