import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.server.RegistryFileUtils;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.IOException;
import java.rmi.Naming;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Creates Java Web Start JNLP files for launching applications configured in the Registry.
 * <p>
 * The <code>AppLauncher</code> servlet expects the following parameters:
 * <ul>
 * <li>childIds: String array of the object names of the selected items.
 * <li>childTypes: String array of the object MIME types of the selected items.
 * <li>childVersions: String array of the versions of the selected items.
 * <li>parentPath: The full path in the repository to the current parent folder.
 * <li>domainURIs: String array of additional domain URIs.
 * <li>serverTempFiles: String array of server temporary files.
 * </ul>
 * </p>
 */
public class AppLauncher extends HttpServlet {
	private static final Log logger = LogFactory.getLog(AppLauncher.class.getName());
    /**
     * This is static, so it is shared by every instance and overwritten by each init call.
     */
    private static String resourceSupervisorConnectionURL = "";
    private static final String ERROR_HANDLER_URL = "/sas-sdd-apps/error.jsp?messageString=";

    /**
     * Initialize global variables
     * @param config servlet configuration
     * @exception ServletException necessary for HttpServlet
     */ 
	public void init (ServletConfig config) throws ServletException {
        super.init(config);

		// Load the SDD framework properties
        Properties initParms = PropertyUtils.getProperties("sdd-framework");
        if(null == initParms) {
        	logger.error("Could not find the sdd-framework.properties file.  AppLauncher is NOT properly configured.");
        	logger.error("Could not find the sdd-framework.properties file.  AppLauncher is NOT properly configured.");
        	logger.error("Could not find the sdd-framework.properties file.  AppLauncher is NOT properly configured.");
        } else {

	        // Load Resource Supervisor connection information
	        String host = initParms.getProperty("resourcesupervisor.server.host");
	        String port = initParms.getProperty("resourcesupervisor.server.port");
	        String name = initParms.getProperty("resourcesupervisor.server.name");
	        // Builds the RMI name "//host:port/name"; host "srv", port "1099" and name "RS" give
	        // "//srv:1099/RS". When the properties file is missing, the URL stays empty and each
	        // request fails in the lookup, which doPost's catch block turns into a redirect.
	        resourceSupervisorConnectionURL  = "//" + host + ":" + port + "/" + name;
        }
    }

	/**
	 * Implements the servlet GET method that directs the request to the POST method.</p>
	 * @param request HTTP request
	 * @param response HTTP response */
	protected void doGet(HttpServletRequest request, HttpServletResponse response) throws ServletException, IOException {
		// GET is routed to POST so that plain launch links work as well as form submissions.
		doPost(request,response);
	}

	/**
	 * Implements the servlet POST method that writes the JNLP file for launching an application
	 * configured in the Registry.</p>
     * @param request HTTP request
     * @param response HTTP response
     * @throws ServletException servlet error
     * @throws IOException I/O error
     */
    protected void doPost(HttpServletRequest request, HttpServletResponse response)
            throws ServletException, IOException {
        // This must run before any parameter is read, or the servlet container ignores it and
        // decodes with its default charset.
        request.setCharacterEncoding("UTF-8");
        String errorHandlerURL = ERROR_HANDLER_URL;

        // Create or get the session
        HttpSession session = request.getSession(true);

        // Get the Remote User name from the request header
        String username = request.getRemoteUser();

        // Verify the Remote User name is not null... set it to a default if it is
        if (username == null)
            username = "_SDD_DEFAULT_USER_";

        // Get AppID from the URL
        String appID = request.getPathInfo();
        // The path info "/Viewer.jnlp" arrives with a leading slash that is not part of the
        // Registry key.
        if (appID != null && appID.startsWith("/")) {
            appID = appID.substring(1);
        }

        // Strip the extension type from the requested URL, if one exists.
        if (appID != null && appID.lastIndexOf('.') > 0) {
            // Only the last extension is removed, so "Viewer.jnlp" becomes "Viewer" and "a.b.jnlp"
            // becomes "a.b". A dot at index 0 is kept.
            appID = appID.substring(0, appID.lastIndexOf('.'));
        }

        // Check if the selection data is available
        String[] childIds = request.getParameterValues("childIds");
        String[] childTypes = request.getParameterValues("childTypes");
        String[] childVersions = request.getParameterValues("childVersions");
        String parentPath = request.getParameter("parentPath");
        boolean typesValid = true;
        
        String [] serverTempFiles = request.getParameterValues("serverTempFiles");
        String [] domainURIs = request.getParameterValues("domainURIs");

        // The appSetup variable contains information that can be configured
        // in the Registry
        Hashtable appSetup = new Hashtable();

        Hashtable extList = new Hashtable();

        // The appTypes variable contains types of files the application will accept.
        Hashtable appTypes = new Hashtable();

        // The resourceSupervisor variable contains a connection to the
        // resource supervisor.  To call other applications and services from
        // within this servlet we must call through a resource supervisor connection.
        ResourceSupervisorInterface resourceSupervisor = null;
        RegistryInterface registry = null;
        SelectorServerInterface selectorServer = null;
        
        try {
            // Create a connection to the resourcesupervisor to
            // create clients to the services
            resourceSupervisor = (ResourceSupervisorInterface) Naming.lookup(resourceSupervisorConnectionURL);
            // A Registry client is created per request and must be released under the same user,
            // class name and version.
            registry = (RegistryInterface) resourceSupervisor.createApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");

            // Set default to use Shared Resource Property if
            // *USESHAREDRESOURCES* property is not found in the APPLICATION
            // properties in the Registry
            boolean useSharedResources = true;

            String saveCredsEnabled = "false";
            String cookiePolicy = null;
            
            // Get information that can be configured for all applications in the Registry
            String[][] applicationsInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications");
            if(applicationsInfo != null && applicationsInfo.length >= 0) {
                for(int i = 0; i < applicationsInfo.length; i++) {
                    // Names are matched without regard to case but stored under fixed upper-case
                    // keys. A later matching entry overwrites an earlier one.
                    if("JRECODEBASE".equalsIgnoreCase(applicationsInfo[i][0])) {
                        appSetup.put("JRECODEBASE", applicationsInfo[i][1]);
                    }
                    if("JREVERSION".equalsIgnoreCase(applicationsInfo[i][0])) {
                        appSetup.put("JREVERSION", applicationsInfo[i][1]);
                    }
                    if("JREOPTIONS".equalsIgnoreCase(applicationsInfo[i][0])) {
                        appSetup.put("JREOPTIONS", applicationsInfo[i][1]);
                    }
                    if("SHAREDRESOURCEPROPFILE".equalsIgnoreCase(applicationsInfo[i][0])) {
                        appSetup.put("SHAREDRESOURCEPROPFILE", applicationsInfo[i][1]);
                    }
                    if("ERROR_HANDLER_URL".equalsIgnoreCase(applicationsInfo[i][0])) {
                        errorHandlerURL = applicationsInfo[i][1];
                    }
                    if("ENABLE_CREDENTIAL_SAVING".equalsIgnoreCase(applicationsInfo[i][0])) {
                        saveCredsEnabled = applicationsInfo[i][1];
                    }
                    if("HTTPCLIENT_COOKIE_POLICY".equalsIgnoreCase(applicationsInfo[i][0])) {
                        cookiePolicy = applicationsInfo[i][1];
                    }
                }
                // Defaults are only applied when the Applications entry itself exists and leaves
                // these keys unset.
                if(!appSetup.containsKey("JRECODEBASE")) {
                    appSetup.put("JRECODEBASE", "http://java.sun.com/products/autodl/j2se");
                }
                if(!appSetup.containsKey("JREVERSION")) {
                    appSetup.put("JREVERSION", "1.4.2+");
                }
            }
            
            // Get information that can be configured for this application in the Registry
            String[][] appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID);
            if(appInfo != null) {
                for(int i = 0; i < appInfo.length; i++) {
                    if("LABEL".equalsIgnoreCase(appInfo[i][0])) {
                        appSetup.put("LABEL", appInfo[i][1]);
                    }
                    if("CODE".equalsIgnoreCase(appInfo[i][0])) {
                        appSetup.put("CODE", appInfo[i][1]);
                    }
                    if("CODEBASE".equalsIgnoreCase(appInfo[i][0])) {
                        appSetup.put("CODEBASE", appInfo[i][1]);
                    }
                    if("APPRESOURCEPROPFILE".equalsIgnoreCase(appInfo[i][0])) {
                        appSetup.put("APPRESOURCEPROPFILE", appInfo[i][1]);
                    }
                    if("USESHAREDRESOURCES".equalsIgnoreCase(appInfo[i][0])) {
                        // Only "N", in any case, turns shared resources off; any other value,
                        // including an empty one, keeps them on.
                        useSharedResources = !"N".equalsIgnoreCase(appInfo[i][1]);
                    }
                }
                
                // Get the types for this application
                appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID + "/types");
                if(appInfo != null) {
                    for(int i = 0; i < appInfo.length; i++) {
                        // Each type is looked up separately and merged; an extension listed under
                        // two types keeps the description from the last lookup.
                        Hashtable ht = RegistryFileUtils.getFileListFromTypes(registry, new String[]{appInfo[i][0]});
                        appTypes.putAll(ht);
                    }
                }

                // If files are selected and this app has possible types validate the files for proper types
                typesValid = true;
                // Validation only runs when items are selected and the application declares types;
                // an application with no types accepts any selection.
                if(childIds != null && childIds.length > 0 && appTypes.size() > 0) {
                    for(int i = 0; i < childIds.length; i++) {
                        String value = FileUtils.getExtension(childIds[i]);
                        logger.debug("Extension for selected item = " + value);
                        // Extensions are compared in upper case, so appTypes keys must be upper
                        // case. A name without an extension fails, and the first failure ends the
                        // check.
                        if(value == null || !appTypes.containsKey(value.toUpperCase())) {
                            typesValid = false;
                            break;  // Dont validate any more files we have one that does not match.
                        }
                    }
                }

                // If typesValid is false then we have a problem with the file selection
                // and we need to display the error page
                if(!typesValid) {
                    StringBuffer msBuffer = new StringBuffer();
                    // The doubled backslash writes a literal backslash-n pair into the message,
                    // not a line break.
                    msBuffer.append("The objects selected cannot be used with this application.\\n\\n");
                    msBuffer.append("This application accepts objects of type:\\n\\n");
                    if(appTypes.size() > 0) {
                        // create the message to get to the error jsp
                        Enumeration i = appTypes.keys();
                        while (i.hasMoreElements()) {
                            String name = (String)i.nextElement();
                            String value = (String)appTypes.get(name);
                            // Entries are listed in Hashtable enumeration order, not Registry
                            // order, and each is formatted like "Text(.TXT)".
                            msBuffer.append(value + "(." + name + ")" + "\\n"); 
                        }                        
                    }
                    msBuffer.append("\\nPlease make different selections and launch the application again.\\n");
                    String messageString = msBuffer.toString();
                    response.sendRedirect(errorHandlerURL + messageString);

                } else {

                    // Set the proper content type that will produce the XML page
                    response.setContentType("application/x-java-jnlp-file; charset=UTF-8");

                    response.getWriter().println("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
                    response.getWriter().println("<jnlp spec=\"1.0\" codebase=\"" + appSetup.get("CODEBASE") + "\">");
                    response.getWriter().println("      <information>");
                    response.getWriter().println("              <title>Loading Application...</title>");
                    response.getWriter().println("              <vendor>SAS Institute Inc.</vendor>");
                    response.getWriter().println("              <homepage href=\"http://www.ralnoro.com\"/>");
                    response.getWriter().println("              <description kind=\"short\">" + appSetup.get("LABEL") + "</description>");
                    if (appSetup.get("ICON") != null)
                    response.getWriter().println("          <icon href=\"" + (String) appSetup.get("ICON") + "\"/>");
                    response.getWriter().println("              <offline-allowed/>");
                    response.getWriter().println("      </information>");
                    response.getWriter().println("      <resources>");

                    response.getWriter().println("              <j2se version=\"" + appSetup.get("JREVERSION")
                            + "\"" + (appSetup.get("JRECODEBASE") != null ? " href=\"" + (String) appSetup.get("JRECODEBASE") + "\"" : "")
                            + (appSetup.get("JREOPTIONS") != null ? " " + (String) appSetup.get("JREOPTIONS") : "") + "/>");

                    if (appSetup.get("APPRESOURCEPROPFILE") != null) {
                        // Application-specific resources are written before the shared ones, so
                        // they come first inside the resources element.
                        insertResourceTagsFromPropertyFile((String) appSetup.get("APPRESOURCEPROPFILE"), response);
                    }

                    if (useSharedResources)
                        insertResourceTagsFromPropertyFile((String) appSetup.get("SHAREDRESOURCEPROPFILE"), response);

                    response.getWriter().println("      </resources>");

                    response.getWriter().println("      <application-desc main-class=\"" + (String) appSetup.get("CODE") + "\">");

                    response.getWriter().println("              <argument>ApplicationId=" + escapeXml(appID) + "</argument>");
                    response.getWriter().println("              <argument>ApplicationTitle=" + (String) appSetup.get("LABEL") + "</argument>");
                    // The launched application receives this session id to continue the web
                    // session.
                    response.getWriter().println("              <argument>session=" + session.getId() + "</argument>");
                    response.getWriter().println("              <argument>remoteUsername=" + escapeXml(username) + "</argument>");
                    response.getWriter().println("\t\t\t\t<argument>saveCredentialsEnabled=" + saveCredsEnabled + "</argument>");
                    if(cookiePolicy != null)
                        response.getWriter().println("\t\t\t\t<argument>httpclientCookiePolicy=" + cookiePolicy + "</argument>");

                    // Cookies
                    Cookie[] cookies = request.getCookies();
                    if (cookies != null && cookies.length > 0) {
                        for (int i = 0; i < cookies.length; i++) {
                            // Each cookie produces five arguments sharing the same index, so
                            // COOKIENAME2 and COOKIEVALUE2 describe the same cookie.
                            response.getWriter().println("              <argument>COOKIEDOMAIN" + i + "=" + escapeXml(cookies[i].getDomain()) + "</argument>");
                            response.getWriter().println("              <argument>COOKIEPATH" + i + "=" + escapeXml(cookies[i].getPath()) + "</argument>");
                            response.getWriter().println("              <argument>COOKIENAME" + i + "=" + escapeXml(cookies[i].getName()) + "</argument>");
                            response.getWriter().println("              <argument>COOKIEVALUE" + i + "=" + escapeXml(cookies[i].getValue()) + "</argument>");
                            response.getWriter().println("              <argument>COOKIESECURE" + i + "=" + cookies[i].getSecure() + "</argument>");
                        }
                    }

                    // Add other application specific parameters to the JNLP for this application.
                    appInfo = registry.getValues("/system/sas/ibiomatics/SDD/portal/Applications/" + appID + "/parameters");
                    if(appInfo != null) {
                        for(int i = 0; i < appInfo.length; i++) {
                            // Registry parameters are written as name=value arguments in the order
                            // the Registry returns them.
                            response.getWriter().println("              <argument>" + appInfo[i][0] + "=" + appInfo[i][1] + "</argument>");
                        }
                    }

                    // Add the parentPath information if the corresponding parameter was passed in
                    if(parentPath != null) {
                        String name = "parentPath";
                        // "?version=*" is appended after encoding, so only the path elements pass
                        // through the encoder.
                        String value = URLEncoder.encodePathElementsOnly(("//SDD" + parentPath))
                                + "?version=" + "*";
                        response.getWriter().println("          <argument>" + name + "=" + escapeXml(value) + "</argument>");
                    }

                    // Add the data selection sent to the servlet to the JNLP for this application.
                    if(childIds != null && childIds.length > 0) {
                        for(int i = 0; i < childIds.length; i++) {
                            String name = "domainURI" + i;
                            FileInfo file = new FileInfo("DOMAIN","SDD",childIds[i],"Item",null);
                            // If a version parameter was pass in to use the specific versions
                            if(childVersions != null && childVersions.length > i) {
                                file.setVersion(childVersions[i]);
                            } else { // Else default to latest version
                                file.setVersion("*");
                            }
                            String value = file.getDomainURI();
                            response.getWriter().println("              <argument>" + name + "=" + escapeXml(value) + "</argument>");
                        }
                    }

                    // Add the domain uri's if they were passed in.
                    if( domainURIs != null && domainURIs.length > 0 ) {
                    	for( int i = 0 ; i < domainURIs.length; i++ ) {
                            // Numbering continues after the selected items so the names stay
                            // distinct; with 2 childIds, domainURIs[0] is written as domainURI2.
                            String name = "domainURI" + (i + (childIds != null && childIds.length > 0 ? childIds.length : 0));
                            String value = domainURIs[i];
                            response.getWriter().println("              <argument>" + name + "=" + escapeXml(value) + "</argument>");
                    	}
                    }

                    // Add the file list if the files were sent as serverTempFiles.
                    if( serverTempFiles != null && serverTempFiles.length > 0 ) {
                    	try {
                    		selectorServer = (SelectorServerInterface)resourceSupervisor.createApplication(username,
                    												"com.ralnoro.ibiomatics.selector.server.SelectorServer",
                                                                    "1");
                    		// Build a domain URI for each server temporary file.
                            for( int i = 0 ; i < serverTempFiles.length; i++ ) {
                                String name = "domainURI" + i;
                    			// A failure on one file writes an error placeholder for that name
                    			// and continues with the next file.
                    			try {
                    				FileInfo file = new FileInfo("SERVERTEMP", "SERVERTEMP", serverTempFiles[i].replaceAll("%u", "\\\\u"), "Item", null);
		                            String value = file.getDomainURI();
		                            response.getWriter().println("              <argument>" + name + "=" + escapeXml(value) + "</argument>");
                    			} catch (Exception ex) {
                					logger.error("Error creating FileInfo for " + serverTempFiles[i], ex);
		                            response.getWriter().println("              <argument>" + name + "=" + "//**ERROR**/" + escapeXml(serverTempFiles[i]) + "</argument>");
                    			}
                    		}
	                   } catch (Exception ex) {
	                	   logger.error("Error cannot create SelectorServer for processing input files.", ex);
	                       // When the SelectorServer cannot be created, a single placeholder
	                       // argument stands in for all input files.
	                       response.getWriter().println("              <argument>" + "domainURI0" + "=" + "//**ERROR**/" + "Input files" + "</argument>");
	                   } finally {
	                	   if(selectorServer != null) {
	                		   try {
	                			   // The release runs even if the loop failed; its exceptions are
	                			   // ignored so the rest of the JNLP is still written.
	                			   resourceSupervisor.removeApplication(username,"com.ralnoro.ibiomatics.selector.server.SelectorServer","1");
	                		   } catch (Exception ex2) {
	            	   				// Exception occurred removing SelectorServer
	                		   }
	                	   }
	                   }
                    }

                    response.getWriter().println("      </application-desc>");

                    response.getWriter().println("      <security>");
                    response.getWriter().println("              <all-permissions/>");
                    response.getWriter().println("      </security>");

                    response.getWriter().println("</jnlp>");
                }
            } else {  // appInfo is null
                // A null result means the Registry has no entry for this application id.
                String messageString = "The application is not properly configured in the Registry for " + appID + ".";
                response.sendRedirect(errorHandlerURL + messageString);
            }

            // Release the Registry client
            resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "1");
            // Clearing the reference stops the finally block from releasing the Registry client a
            // second time.
            registry = null;

        } catch (Exception ex) {
            logger.error("Error launching application " + appID, ex);

            StringBuffer msBuffer = new StringBuffer();
            msBuffer.append("An error occurred trying to access the selected application.\\n");
            msBuffer.append("One or more underlying services of this application is not properly configured.\\n");
            msBuffer.append("The exception message is: " + ex);
            response.sendRedirect(errorHandlerURL + msBuffer.toString());
        } finally {
        	// This is only reached with a live client when an exception skipped the normal release
        	// above.
        	if(registry != null) {
        		try {
        			resourceSupervisor.removeApplication(username, "com.ralnoro.ibiomatics.registry.RegistryServiceResource","1");
        		} catch (Exception ex) {
    				// Exception occurred removing Registry
        		}
        	}
        }   
    }

    /**
     * Read the JAR names and version information from the property file.
     * @param propFile Name of property file to read.
     * @param response HTTP response
     * @throws Exception thrown if errors occur during property file reading and writing.
     */
    private static String escapeXml(Object value) {
        // String.valueOf turns null into the text "null", so a missing cookie domain or path is
        // written as "null".
        String text = String.valueOf(value);
        StringBuffer sb = new StringBuffer(text.length());
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            // These are the five predefined XML entities, so the result is usable both in element
            // text and inside double-quoted attributes; "a&b" becomes "a&amp;b".
            switch (c) {
                case '&': sb.append("&amp;"); break;
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Writes one resource line per numbered entry of the named property file. When the file cannot
     * be loaded, an XML comment is written instead so the document still parses.
     */
    private void insertResourceTagsFromPropertyFile(String propFile, HttpServletResponse response) throws Exception {
        Properties jars = PropertyUtils.getProperties(propFile);
        if(null == jars) {
        	logger.error("Could not find the property file " + propFile + ".  Application is NOT properly configured.");
        	response.getWriter().println("              <!-- Could not find the property file " + propFile + ".  Application is NOT properly configured. -->");
        } else {
            for(int i = 0; i < jars.size(); i++) {
                // Entries are read by the keys "1" to "n", where n is the number of properties,
                // and in that order; a file with 3 entries is read as keys "1", "2" and "3". Each
                // value is written verbatim, so it must already be a complete resource tag.
                String resource = jars.getProperty(String.valueOf(i + 1));
                response.getWriter().println("          " + resource);
            }
        }
    }

}
