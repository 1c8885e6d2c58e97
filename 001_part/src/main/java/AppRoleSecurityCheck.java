/*
 * Answers whether the remote user may launch a named application. init builds an RMI lookup URL
 * for a resource supervisor from the sdd-framework properties. Each GET or POST looks up that
 * supervisor, creates a registry application under the user's name, and reads the ALLREQUIREDROLES
 * and ANYREQUIREDROLES values stored for the application. It checks these against the container's
 * roles and writes "TRUE" when allowed, otherwise a text message. The registry application is
 * released afterwards, in the try block or in finally.
 */
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.IOException;
import java.rmi.Naming;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Servlet to perform security role checking for user to see if they can run the
 * selected application.
 * 
 */
public class AppRoleSecurityCheck extends HttpServlet {

	private static final Log logger = LogFactory.getLog(AppRoleSecurityCheck.class.getName());

	/** Private connection string for ResSup from init params **/
	private static String resourceSupervisorConnectionURL = "";

	/** Servlet init **/
	public void init(ServletConfig config) throws javax.servlet.ServletException {
		super.init(config);
		Properties initParms = PropertyUtils.getProperties("sdd-framework");
		if (null == initParms) {
			logger.error("Could not find the sdd-framework.properties file.  AppRoleSecurityCheck is NOT properly configured.");
			logger.error("Could not find the sdd-framework.properties file.  AppRoleSecurityCheck is NOT properly configured.");
			logger.error("Could not find the sdd-framework.properties file.  AppRoleSecurityCheck is NOT properly configured.");
		} else {
			String host = initParms.getProperty("resourcesupervisor.server.host");
			String port = initParms.getProperty("resourcesupervisor.server.port");
			String name = initParms.getProperty("resourcesupervisor.server.name");
			// A missing property shows up as the text "null" in this URL; if the properties file
			// is not found, the URL stays empty.
			resourceSupervisorConnectionURL = "//" + host + ":" + port + "/" + name;
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, IOException {
		request.getSession(true);
		String username = request.getRemoteUser();
		// Supervisor calls for unauthenticated requests are made under this fixed name.
		if (username == null) {
			// Need to catch this return possibility in the client
			username = "_SDD_DEFAULT_USER_";
		}

		String appID = request.getParameter("ApplicationId");
		// The extension is cut only when the last dot is past index 0, and then one leading slash
		// is removed: "/reports/Viewer.app" becomes "reports/Viewer", while ".app" is kept as is.
		if (appID != null && appID.lastIndexOf('.') > 0) {
			appID = appID.substring(0, appID.lastIndexOf('.'));
		}
		if (appID != null && appID.startsWith("/")) {
			appID = appID.substring(1);
		}

		Hashtable servlets = new Hashtable();
		Hashtable resources = new Hashtable();
		ResourceSupervisorInterface resourceSupervisor = null;
		RegistryInterface registry = null;
		SelectorServerInterface selectorServer = null;
		try {
			// Request a throw-away application since we will be querying the
			// registry.
			resourceSupervisor = (ResourceSupervisorInterface) Naming.lookup(resourceSupervisorConnectionURL);
			registry = (RegistryInterface) resourceSupervisor.createApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource",
					"1");

			// Make sure we know enough about the application that we are
			// launching.
			String allRequiredRoles = null;
			String anyRequiredRoles = null;
			// A null appID is concatenated as the text "null" into this registry path.
			String[][] appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID);
			if (appInfo != null) {
				for (int i = 0; i < appInfo.length; i++) {
					// Keys match case-insensitively; if a key appears twice, the later row wins.
					if ("ALLREQUIREDROLES".equalsIgnoreCase(appInfo[i][0])) {
						allRequiredRoles = appInfo[i][1];
					}
					if ("ANYREQUIREDROLES".equalsIgnoreCase(appInfo[i][0])) {
						anyRequiredRoles = appInfo[i][1];
					}
				}
				if (canUserRunSelectedApp(request, allRequiredRoles, anyRequiredRoles)) {
					response.getWriter().println("TRUE");
					// Returning here skips the release below, but finally still releases it
					// because registry is non-null.
					return;
				} else {
					response.getWriter().println("You do not have the required policy to run this application.");
				}

			} else {
				response.getWriter().println("The application is not properly configured in the Registry.");
				}
			// Release our throw-away application.
			resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource",
					"1");
			// Clearing registry tells finally that the release has already happened, so it is not
			// repeated.
			registry = null;
		} catch (Exception ex) {
			// The registry may still be set here, so finally releases it after these messages are
			// written.
			logger.error("Error launching application " + appID, ex);
			response.getWriter().println("The application is not properly configured in the Registry.");
			response.getWriter().println("An error occurred trying to access the selected application.");
			response.getWriter().println("One or more underlying services of this application is not properly configured.");
			response.getWriter().println("See the server log for details.");
		} finally {
			if (registry != null) {
				// Release failures are swallowed so the response already written stands.
				try {
					// Release our throw-away application.
					resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource",
							"1");
					registry = null;
				} catch (Exception ex) {
					// Do not let this kill anything
				}
			}
		}
	}

	/**
	 * Every ALL role must be held, and at least one ANY role if any are listed; null or blank
	 * lists impose nothing. Example: ALL "admin,user" and ANY "audit,ops" pass for a user in
	 * admin, user and ops. Tokens are not trimmed, so "admin, user" checks " user".
	 */
	private boolean canUserRunSelectedApp(HttpServletRequest request, String allRequiredRoles, String anyRequiredRoles) {
		// First go thru the ALL lists. If possibilities, tokenize them.
		if (allRequiredRoles != null && allRequiredRoles.trim().length() > 0) {
			StringTokenizer toker = new StringTokenizer(allRequiredRoles, ",");
			while (toker.hasMoreTokens()) {
				String nxtToken = toker.nextToken();
				if (!request.isUserInRole(nxtToken)) {
					return false;
				}
			}
		}
		// Then go thru the ANY lists. If possibilities, tokenize them. Return
		// true if user is in any ONE of them.
		if (anyRequiredRoles != null && anyRequiredRoles.trim().length() > 0) {
			StringTokenizer toker = new StringTokenizer(anyRequiredRoles, ",");
			while (toker.hasMoreTokens()) {
				String nxtToken = toker.nextToken();
				if (request.isUserInRole(nxtToken)) {
					return true;
				}
			}
			// A non-blank ANY list with no match denies; a list of only commas, such as ",",
			// yields no tokens and so also denies, while the same value as an ALL list imposes
			// nothing.
			return false;
		} else {
			// No ANY roles defined in the registry.
			return true;
		}
	}
}
