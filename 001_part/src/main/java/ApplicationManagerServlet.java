import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.utils.PropertyUtils;
import com.ralnoro.ibiomatics.utils.StringUtils;

import java.io.IOException;
import java.io.ObjectOutputStream;
import java.rmi.Naming;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A servlet for managing user application resources. Based on the current
 * commands, this servlet is primarily for administrative purposes. Note: A user
 * can use this potentitaly to remove an application instance while it is being
 * used by another user. This is the price we pay for having the capability to
 * manage our application instance resources in this fashion.
 * 
 * Commands available: removeAllApp - Released ALL user applications from the
 * resource supervisor appList - Returns an application list for the user.
 * 
 */
public class ApplicationManagerServlet extends HttpServlet {

	private static final Log logger = LogFactory.getLog(ApplicationManagerServlet.class.getName());

	/** Private connection string for ResSup from init params **/
	private static String resourceSupervisorConnectionURL = "";

	/** Servlet init. **/
	public void init(ServletConfig config) throws javax.servlet.ServletException {
		super.init(config);
		Properties initParms = PropertyUtils.getProperties("sdd-framework");
		if (null == initParms) {
			logger.error("Could not find the sdd-framework.properties file.  ApplicationManagerServlet is NOT properly configured.");
			logger.error("Could not find the sdd-framework.properties file.  ApplicationManagerServlet is NOT properly configured.");
			logger.error("Could not find the sdd-framework.properties file.  ApplicationManagerServlet is NOT properly configured.");
		} else {
			String host = initParms.getProperty("resourcesupervisor.server.host");
			String port = initParms.getProperty("resourcesupervisor.server.port");
			String name = initParms.getProperty("resourcesupervisor.server.name");
			resourceSupervisorConnectionURL = "//" + host + ":" + port + "/" + name;
		}
	}

	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, IOException {
		doPost(request, response);
	}

	protected void doPost(HttpServletRequest request, HttpServletResponse response) throws javax.servlet.ServletException, IOException {
		request.getSession(true);
		String username = request.getRemoteUser();
		if (username == null) {
			// Need to catch this return possibility in the client
			username = "_SDD_DEFAULT_USER_";
		}

		String command = request.getParameter("command");

		ResourceSupervisorInterface resourceSupervisor = null;
		// The stream is opened before the lookup so a failure can still be sent. The client reads
		// exactly one object: the message String, or the Exception thrown.
		ObjectOutputStream out = new ObjectOutputStream(response.getOutputStream());

		try {
			resourceSupervisor = (ResourceSupervisorInterface) Naming.lookup(resourceSupervisorConnectionURL);

			String messageString = "";
			if ("removeAllApp".equals(command)) {
				// For an unauthenticated caller this clears every resource under the shared
				// default user name.
				resourceSupervisor.forceCleanUpForUser(username);
				// "\\n" puts a backslash and an 'n' in the text, not a line break, so the client
				// has to turn these into newlines.
				messageString = messageString + "\\nRemoved all application resources for " + username + ".\\n\\n";
				messageString = messageString + "Please close any client windows that may still be open.\\n\\n";

			} else if ("appList".equals(command)) {
				String[][] appList = resourceSupervisor.getResourcesForUser(username);
				if (appList != null) {
					// A length of 1 gives "1 application resource" and 3 gives "3 application
					// resources". An empty array still reaches this line and prints "0 ...
					// resources" with no header.
					messageString = messageString + appList.length + " application resource" + (appList.length == 1 ? "" : "s") + " for user " + username + ".\\n\\n";
					for (int i = 0; i < appList.length; i++) {
						// The header and underline are written once, before the first row only.
						if (i == 0) {
							messageString = messageString + StringUtils.pad("App Name/ID", 65, true) + StringUtils.pad("Refs", 5, false) + StringUtils.pad("Inactive (sec)", 15, false) + "\\n";
							messageString = messageString + StringUtils.pad("===========", 65, true) + StringUtils.pad("====", 5, false) + StringUtils.pad("==============", 15, false) + "\\n";
						}
						// Each row must have at least five entries. Entries 0 and 1 form the
						// name/ID column, 3 the refs and 4 the inactive seconds. Entry 2 is not
						// shown.
						messageString = messageString + StringUtils.pad(appList[i][0] + "/" + appList[i][1], 65, true) + StringUtils.pad(appList[i][3], 5, false) + StringUtils.pad(appList[i][4], 15, false) + "\\n";
					}

				} else {
					messageString = messageString + "0 application resources for user " + username + ".\\n";
				}

			} else {
				// A missing command parameter produces "null is not a valid command."
				messageString = command + " is not a valid command.";
			}

			out.writeObject(messageString);

		} catch (Exception ex) {
			out.writeObject(ex);
		} finally {
			// Closing flushes the serialized object to the response.
			out.close();
		}
	}

}
