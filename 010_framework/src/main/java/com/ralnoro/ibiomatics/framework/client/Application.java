/*
 * Builds the main Swing frame for an application launched through Java Web Start. The constructor
 * turns the launch arguments into a shared map. When the connection type is a servlet, it logs in
 * to the server over HTTP, with proxy and cookie handling, and ends the process if login fails;
 * otherwise it records the OS user. Other steps read and rewrite entries in the same map, so later
 * code sees parsed objects where strings were. Static helpers open URLs through the Web Start
 * service, pick printers, build print documents and encrypt saved credentials, and a nested window
 * shows a start-up splash.
 */
package com.ralnoro.ibiomatics.framework.client;

import com.klg.jclass.page.JCDocument;
import com.klg.jclass.page.JCPageTemplate;
import com.klg.jclass.page.JCPrinter;
import com.klg.jclass.page.adobe.pdf.JCPDFPrinter;
import com.klg.jclass.page.awt.JCAWTPreviewer;
import com.klg.jclass.page.awt.JCAWTPrinter;
import com.klg.jclass.page.awt.JCAWTScreenPrinter;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PrinterException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.prefs.Preferences;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;
import javax.jnlp.BasicService;
import javax.jnlp.ServiceManager;
import javax.jnlp.UnavailableServiceException;
import javax.net.ssl.SSLHandshakeException;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JInternalFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JWindow;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.cookie.CookiePolicy;
import org.apache.commons.httpclient.cookie.CookieSpec;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.protocol.Protocol;
import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This is a template class that can be used to build a Java WebStart
 * application that should parse command line arguments
 * and present a component.
 */
public class Application extends JFrame {

	private static final String CLASS_NAME = Application.class.getName();
	/**
	 * Static and package-visible, so the nested splash window logs through it as well.
	 */
	static final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * The cipher parameters and key are shared statics that stay null until
	 * setupEncryptionFacility succeeds; encrypt and decrypt return null while either is null.
	 */
	private static PBEParameterSpec pbeParamSpec; // Parameter set for PBE encryption
	private static SecretKey pbeKey; // PBE key

	/**
	 * Stays null unless the String[] constructor runs. Values are mostly Strings, but parentPath
	 * may become a FileInfo, initialFileInfos a Hashtable and connectionCookies a String[], so
	 * readers must cast to match.
	 */
	protected Map commandLineArguments = null;
	/**
	 * Keyed by the Integer index n of each accepted domainURIn argument, so keys can have gaps
	 * where an entry failed to parse.
	 */
	protected Hashtable initialFileInfos = null;
	protected SplashWindow splashWindow = null;

	/**
	 * Set from the saveCredentialsEnabled argument through Boolean.valueOf, so any value other
	 * than "true" in any case leaves it false.
	 */
	private boolean  saveCredentialsEnabled = false;
	/**
	 * -1 means no policy was given; authenticateToServer applies the value only when it is 0, 1 or
	 * 2.
	 */
	private int  cookiePolicy = -1;

	private static String appTitle = null;

	/**
	 * Static, so each new Application overwrites it, and the static showDocument methods depend on
	 * a constructor having run first.
	 */
	private static BasicService jnlpBasicService = null;

	public Application() {
		super();
		
		// The splash becomes visible inside its own constructor, so it appears before arguments
		// are parsed or any login dialog is shown.
		splashWindow = new SplashWindow(this);
		
		// Closing the frame does nothing by default; code that uses this frame has to handle
		// window closing itself.
		setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		
		try {
			// The lookup fails when the program is not started by Web Start; the field is then
			// null and showDocument throws.
			jnlpBasicService = (BasicService) ServiceManager.lookup("javax.jnlp.BasicService");
		} catch (UnavailableServiceException ex) {
			logger.error("The BasicService is not available.  Application functionality will be limited.",ex);
			jnlpBasicService = null;
		}
	}

	/**
	 * Walks up the parent chain. A JInternalFrame gets the title and the walk goes on, while the
	 * first JFrame or JDialog gets the title and ends it. Example: an internal frame inside a
	 * JFrame gets both titles set.
	 */
	public static void setMainTitle(Component comp, String title) {
		while (comp != null) {
			if (comp instanceof JFrame) {
				((JFrame)comp).setTitle(title);
				break;
			} else if (comp instanceof JDialog) {
				((JDialog)comp).setTitle(title);
				break;
			} else if (comp instanceof JInternalFrame) {
				((JInternalFrame)comp).setTitle(title);
			}
			comp = comp.getParent();
		}
	}


	/**
	 * A malformed string is reported as a plain Exception that names the URL, so callers need to
	 * catch only one exception type.
	 */
	public static void showDocument(String url) throws Exception {
		try {
			Application.showDocument((new URL(url)));
		} catch (MalformedURLException me) {
			throw new Exception("Cannot open '"+url+"'.  That URL is not valid.");
		}
	}
	
	/**
	 * Hands the URL to the Web Start BasicService, which opens it in the browser; it throws when
	 * no service was found.
	 */
	public static void showDocument(URL url) throws Exception {
		if (jnlpBasicService != null) {
			jnlpBasicService.showDocument(url);
		} else {
			throw new Exception("Cannot open web browser!  Could not establish a connection to the service.  You are likely not running this application via Java WebStart.");
		}
	}
	/**
	 * A screen printer opens a preview window over the document, and any other printer prints the
	 * document directly.
	 */
	public static void printDocument(JCDocument document, JCPrinter printer) {
		if (printer instanceof JCAWTScreenPrinter) {
			new JFrame();
			JCAWTPreviewer previewer = new JCAWTPreviewer("Print Preview", 
								null, document,
								(JCAWTScreenPrinter) printer);
			previewer.setVisible(true);
		} else {
			document.print();
		}
	}
	/**
	 * Destination codes for getPrinter; any other value is treated as PRINT_TO_PRINTER.
	 */
	public final static int PRINT_TO_PRINTER = 1;
	public final static int PRINT_TO_PDF     = 2;
	public final static int PRINT_TO_SCREEN  = 3;

	/**
	 * Passes no file path, so a PRINT_TO_PDF request made here cannot open its output stream; it
	 * logs an error and returns null.
	 */
	public static JCPrinter getPrinter(int printDestination) {
		return getPrinter(printDestination, null);
	}

	/**
	 * The inline template describes an 8.5 by 11 inch page with 0.5 inch side margins and 7.5 inch
	 * wide frames: a header from 0.25 to 1.0 inch, a body from 1 to 10 inches that text flows
	 * into, and a footer from 10.25 to 11 inches.
	 */
	public static JCDocument getPrinterDefaultDocument(JCPrinter printer) {
		String template = "<?xml version=\"1.0\"?>\n" + 
		"<!DOCTYPE JCPAGETEMPLATE SYSTEM \"JCPageTemplate.dtd\">\n" + 
		"<JCPAGETEMPLATE TITLE=\"8p5x11\">\n" + 
		"<PAGE NAME=\"8p5x11\" UNIT=\"inches\">\n" + 
		"<LOCATION X=\"0\" Y=\"0\"/>\n" + 
		"<SIZE WIDTH=\"8.5\" HEIGHT=\"11\"/>\n" + 
		"<FRAME NAME=\"header\" UNIT=\"inches\">\n" + 
		"<LOCATION X=\".5\" Y=\"0.25\"/>\n" + 
		"<SIZE WIDTH=\"7.5\" HEIGHT=\"0.75\"/>\n" + 
		"</FRAME>\n" + 
		"<FRAME NAME=\"body\" UNIT=\"inches\">\n" + 
		"<LOCATION X=\".5\" Y=\"1\"/>\n" + 
		"<SIZE WIDTH=\"7.5\" HEIGHT=\"9\"/>\n" + 
		"<COLUMN COUNT=\"1\"/>\n" + 
		"</FRAME>\n" + 
		"<FRAME NAME=\"footer\" UNIT=\"inches\">\n" + 
		"<LOCATION X=\".5\" Y=\"10.25\"/>\n" + 
		"<SIZE WIDTH=\"7.5\" HEIGHT=\"0.75\"/>\n" + 
		"</FRAME>\n" + 
		"<FLOWFRAME NAME=\"body\"/>\n" + 
		"<FLOWPAGE NAME=\"8p5x11\"/>\n" + 
		"<FLOWSECTION NAME=\"8p5x11\"/>\n" + 
		"</PAGE>\n" + 
		"</JCPAGETEMPLATE>";


		JCDocument document = null;
		try {
			// If the template fails to parse, the catch falls back to the library's built-in blank
			// letter-size template, so a document is always returned.
			document = new JCDocument(printer, JCPageTemplate.loadTemplates(new StringReader(template)));
		} catch (Exception e) {
			logger.error("Error loading document template for printing.",e);
			logger.error("Using default...");
			document = new JCDocument(printer, JCDocument.BLANK_8p5X11);
		}
		return document;

	}
	/**
	 * Returns null when the PDF file cannot be opened, when the user cancels the system print
	 * dialog or when the printer job fails. Callers must check for null before calling
	 * printDocument.
	 */
	public static JCPrinter getPrinter(int printDestination, String tmpPath) {
		Object o = null;
		switch (printDestination) {
			case PRINT_TO_PDF : {
					try {
						o = new JCPDFPrinter(new FileOutputStream(tmpPath));
					} catch (Exception ex) {
						logger.error("Error printing document to file "+tmpPath,ex);
					}
					break;
			}
			case PRINT_TO_SCREEN : {
				o = new JCAWTScreenPrinter();
				break;
			}
			// This label falls into default, so unknown destination codes also produce a printer
			// job.
			case PRINT_TO_PRINTER   :
			default : {
				try {
					o = new JCAWTPrinter();
				} catch (JCAWTPrinter.PrinterJobCancelledException e) {
					//not an error actually...
					logger.warn("Print Job Cancelled by user");
				} catch (PrinterException pe) {
					logger.error("Error printing document.", pe);
				}
			}
		}

		return (JCPrinter)o;
	}

	/**
	 * Returns null for null input. The list follows the Hashtable's own iteration order, not the
	 * order of its integer keys.
	 */
	public static List getFileInfoMapAsList(Hashtable fileInfos) {
		if (fileInfos == null) {
			return null;
		}
		
		return new ArrayList(fileInfos.values());
		
	}
	/**
	 * Each argument of the form name=value is split at its first '=', so "a=b=c" gives name a and
	 * value "b=c". Any other argument is stored under argN by position, so a bare third argument
	 * becomes arg3. A later duplicate name overwrites an earlier one.
	 */
	public Application(String[] args) {
		this();

		logger.debug(">>> Application(String[])");
		commandLineArguments = new LinkedHashMap();
		for (int i=0; i<args.length; i++) {
			String name = "arg" + (i+1);
			String value = args[i];
			
			if (value.indexOf('=') >= 0) {
				name  = value.substring(0,value.indexOf('='));
				value = value.substring(value.indexOf('=') +1);
			}
			commandLineArguments.put(name, value);
		}
		
		logger.debug("SYSTEM Props="+System.getProperties().toString().replaceAll(", ","\n"));
		logger.debug("Args = "+commandLineArguments.keySet());
		
		// The title argument is applied to this frame and to the splash label, which then re-packs
		// and re-centers itself.
		if (commandLineArguments.get("ApplicationTitle") != null) {
			Application.setMainTitle(this,(String)commandLineArguments.get("ApplicationTitle"));
			splashWindow.setTitle((String)commandLineArguments.get("ApplicationTitle"));
		}

		// A missing lookAndFeel argument is treated as "system".
		setLookAndFeel((String)commandLineArguments.get("lookAndFeel"));
		
		// Both settings are parsed before authentication because authenticateToServer reads them.
		// A non-numeric cookie policy makes Integer.valueOf throw NumberFormatException out of the
		// constructor.
		String saveCredsStr = (String)commandLineArguments.get("saveCredentialsEnabled");
		if ((null != saveCredsStr)) {
			saveCredentialsEnabled = Boolean.valueOf(saveCredsStr).booleanValue();
		}

		String cookiePolicyStr = (String)commandLineArguments.get("httpclientCookiePolicy");
		if ((null != cookiePolicyStr)) {
			cookiePolicy = Integer.valueOf(cookiePolicyStr).intValue();
		}

		// In servlet mode a failed login ends the process with status 1. In any other mode the OS
		// user name overwrites any username argument.
		if ("servlet".equals((String)commandLineArguments.get("connectionType"))) {
			/*
			 * A servlet was specified as the connection;
			 * Must authenticate successfully to run
			 */
			if (!authenticateToServer((String)commandLineArguments.get("connectionURL"))) {
				JOptionPane.showMessageDialog(this,
					"You must authenticate in order to run this application.\n"+
					"Contact technical support to establish an account.\n\n"+
					"Trying to connect to:\n\t"+(String)commandLineArguments.get("connectionURL"),
					"Not Authenticated",
					JOptionPane.WARNING_MESSAGE);
					
				System.exit(1);
			}
		} else {
			commandLineArguments.put("username", System.getProperty("user.name"));
		}
		
		// On success the String entry is replaced by a FileInfo object; on failure the original
		// String is left in the map.
		String parentPath = (String)commandLineArguments.get("parentPath");
		if (parentPath != null) {
			FileInfo parentPathFI = null;
			try {
				parentPathFI = new FileInfo(parentPath, "Container");
				commandLineArguments.put("parentPath", parentPathFI);
			} catch (Exception ex) {
				logger.error("Skipping parentPath specification '"+parentPath+"'.  ",ex);
			}
		}
		// Reads domainURI0, domainURI1 and so on, and stops at the first missing or blank one.
		// Given domainURI0, domainURI1 and domainURI3, only 0 and 1 are read and domainURI3 stays
		// in the map as a String. Each key that is read is removed from the map.
		int inputDomainURICount = 0;
		while (true) {
			String domainURI = (String)commandLineArguments.get("domainURI"+inputDomainURICount);				
			logger.debug("Input domainURI "+inputDomainURICount+"="+domainURI);
			commandLineArguments.remove("domainURI"+inputDomainURICount);
			
			if ((domainURI == null) || (domainURI.trim().length() <= 0)) {
				break;
			}

			if (initialFileInfos == null) {
				initialFileInfos = new Hashtable();												
			}

			FileInfo file = null;
			try {
				file = new FileInfo(domainURI, "Item");
			} catch (Exception ex) {
				logger.error("Skipping file '"+domainURI+"'.  ",ex);
				// A failing entry still advances the counter, so later URIs keep their own index
				// as their key.
				inputDomainURICount++;
				continue;
			}
			initialFileInfos.put(new Integer(inputDomainURICount), file);
			inputDomainURICount++;
		}
		// The table is created as soon as a non-blank URI is seen, so it can be published empty
		// when every FileInfo construction failed.
		if (initialFileInfos != null) {
			commandLineArguments.put("initialFileInfos", initialFileInfos);
		}
		logger.debug("Args after authentication = "+commandLineArguments.keySet());
	}

	/**
	 * Returns true if host ends with one of the separator-delimited entries of
	 * nonProxyHosts (a leading '*' on an entry is ignored); comparison is case-insensitive.
	 */
	private boolean bypassProxyForHost(String host, String nonProxyHosts, String separator) {
		// The match is a plain suffix test after any leading '*' is dropped. Example: the entry
		// "*.corp" becomes ".corp" and matches the host "db.corp".
		boolean ret = false;
		if (nonProxyHosts == null) {
			return false;
		}
		StringTokenizer toker = new StringTokenizer(nonProxyHosts, separator, false);
		while (toker.hasMoreTokens()) {
			String skipDomain = toker.nextToken();
			if (skipDomain.startsWith("*")) {
				skipDomain = skipDomain.substring(1);
			}
			skipDomain = skipDomain.toLowerCase();
			if (host.toLowerCase().endsWith(skipDomain)) {
				ret = true;
				break;
			}
		}
		return ret;
	}

	/**
	 * Returns true only after the server's security check answers with a body that starts with
	 * "TRUE". A body that does not start with "TRUE" shows a dialog and ends the process. It also
	 * stores the resolved user name and session cookies back into the argument map, and saves or
	 * clears stored credentials for the host.
	 */
	protected boolean authenticateToServer(String url) {
		boolean connected = false;

		URI connectionURI = null;
		try {
			connectionURI = new URI(url);
		} catch (Exception ex) {
			logger.error("Error trying to parse connectionURL.",ex);
			// A URL that cannot be parsed fails at once, before any dialog or network call.
			return false;
		}
		
		
		// The key must exist before the saved-credential decrypt and encrypt calls below.
		setupEncryptionFacility("PASSPHRASE_PLACEHOLDER".toCharArray());
		
		String connectionCookies[] = null;
		// In servlet mode the constructor does not fill username from the OS, so this is an
		// explicit username argument or null.
		String username = (String)commandLineArguments.get("username");
		String password = "";
		boolean savecreds = false;

		// Create Preferences stuff to store credentials
		Preferences selPrefs = Preferences.userNodeForPackage(Application.class);
		// Credentials are kept under a preferences node named after the server host, so each host
		// has its own saved login.
		selPrefs = selPrefs.node(connectionURI.getHost());

		//create a singular HttpClient object
		HttpClient client = new HttpClient();
		HostConfiguration hostConfiguration = client.getHostConfiguration();
		// URI.getPort returns -1 when the URL has no explicit port.
		hostConfiguration.setHost(connectionURI.getHost(), 
					connectionURI.getPort(),
					connectionURI.getScheme());


		if (cookiePolicy == 0
			|| cookiePolicy == 1
			|| cookiePolicy == 2) {

			logger.debug("Setting cookie policy to: "+cookiePolicy);
			client.getState().setCookiePolicy(cookiePolicy);
		} else {
			logger.debug("NOT Setting cookie policy");
		}

		logger.debug("HTTPClient HostConfiguration = "+hostConfiguration.toString()
			+ " proxyhost = " + hostConfiguration.getProxyHost()
			+ " proxyport = " + hostConfiguration.getProxyPort()
			);
			
		// The https.* system properties are checked first, with '|' between bypass entries. The
		// Web Start proxy properties are used only if the first pair is missing or bypassed, and
		// they use ','. A non-numeric port makes parseInt throw out of this method.
		String proxyHost = System.getProperty("https.proxyHost");
		String proxyPort = System.getProperty("https.proxyPort");
		String nonProxyHosts = System.getProperty("https.nonProxyHosts");
		String newProxyHost = System.getProperty("deployment.javaws.proxy.http");
		String newProxyPort = System.getProperty("deployment.javaws.proxy.httpport");
		String newProxyHostsBypass = System.getProperty("deployment.javaws.proxy.httpproxyoverride");

		if ((proxyHost != null)
			&& (proxyPort != null)
			&& !(bypassProxyForHost(hostConfiguration.getHost(), nonProxyHosts,"|"))){

			hostConfiguration.setProxy(proxyHost,Integer.parseInt(proxyPort));
			logger.info("Setting proxy [" + proxyHost + ":" + Integer.parseInt(proxyPort) + "] on HTTPClient host config..." );

		} else if ((newProxyHost != null)
			&& (newProxyPort != null)
			&& !(bypassProxyForHost(hostConfiguration.getHost(), newProxyHostsBypass,","))){

			hostConfiguration.setProxy(newProxyHost,Integer.parseInt(newProxyPort));
			logger.info("Setting proxy [" + newProxyHost + ":" + Integer.parseInt(newProxyPort) + "] on HTTPClient host config..." );

		} else {
			logger.info("No proxy set on HTTPClient host config..." );
		}

		client.setHostConfiguration(hostConfiguration);

		int cookieCnt=0;
		// Reuses a session passed as the "session" argument; the cookie is added only when that
		// argument is present.
		Cookie cookie = new Cookie(connectionURI.getHost(),
					"JSESSIONID",
					(String)commandLineArguments.get("session"),
					connectionURI.getPath(),
					-1,
					false);
		cookie.setPathAttributeSpecified(true);
		if (cookie.getValue() != null)
			client.getState().addCookie(cookie);
		// add cookies passed on the command line as COOKIE*<n> arguments
		while(commandLineArguments.get("COOKIEDOMAIN"+cookieCnt) != null) {
			String domain = (String)commandLineArguments.get("COOKIEDOMAIN"+cookieCnt);
			if ((domain == null) || ("null".equals(domain))) {
				domain = connectionURI.getHost();
			}
			String path   = (String)commandLineArguments.get("COOKIEPATH"+cookieCnt);
			if ((path   == null) || ("null".equals(path))) {
				path   = "/";
			}
			String name   = (String)commandLineArguments.get("COOKIENAME"+cookieCnt);
			String value  = (String)commandLineArguments.get("COOKIEVALUE"+cookieCnt);
			boolean secure= "true".equalsIgnoreCase((String)commandLineArguments.get("COOKIESECURE"+cookieCnt));
			cookie = new Cookie(domain, name, value, path, -1, secure);
			cookie.setPathAttributeSpecified(true);

			client.getState().addCookie(cookie);
			cookieCnt++;
		}

		// create a method object
		GetMethod authget = new GetMethod(connectionURI.getPath() + "/secure/AppRoleSecurityCheck?ApplicationId=" + commandLineArguments.get("ApplicationId"));
		authget.setFollowRedirects(false);
		try {
			// The spec is used later to select the cookies the client would send to the
			// security-check URL.
			CookieSpec cookiespec = CookiePolicy.getDefaultSpec();
			try {
				client.executeMethod(authget);
			} catch (SSLHandshakeException hse) {
				// if unregistered certificate, checkServerTrusted throws SSLHandshakeException
				// set up easy SSL protocol to ignore cert, but ask user if thats OK
				int rc = JOptionPane.showConfirmDialog(this, 
					"The certificate for this site:\n" + url + "\n" +
					"is not registered with any trusted certificate authority.\n\n" +
					"Do you want to proceed?", 
					"Warning", 
					JOptionPane.YES_NO_OPTION, 
					JOptionPane.WARNING_MESSAGE);
				// Answering anything but Yes abandons the login and returns false.
				if (rc != JOptionPane.YES_OPTION) {
					return false;
				}
				
				// Uses the URL's explicit port, or else the scheme's registered default, such as
				// 443 for https.
				int httpsPort = connectionURI.getPort() > 0 ? connectionURI.getPort() : Protocol.getProtocol(connectionURI.getScheme()).getDefaultPort();
				Protocol myhttps = new Protocol(connectionURI.getScheme(), new EasySSLProtocolSocketFactory(), httpsPort);
				// Protocol.registerProtocol is global to the HttpClient library, so the
				// replacement socket factory applies to later clients in this JVM that use the
				// same scheme.
				Protocol.registerProtocol(connectionURI.getScheme(), new Protocol(connectionURI.getScheme(), new EasySSLProtocolSocketFactory(), httpsPort));
				client.getHostConfiguration().setHost(connectionURI.getHost(), connectionURI.getPort(), myhttps);
 
				// rebuild the GET object to use easy ssl, retry GET
				authget = new GetMethod(connectionURI.getPath() + "/secure/AppRoleSecurityCheck?ApplicationId=" + commandLineArguments.get("ApplicationId"));
				authget.setFollowRedirects(false);
				client.executeMethod(authget);
		    }
		  
			logger.debug("Initial get method: " + authget.getStatusLine().toString());
			// Any non-200 status counts as not yet logged in. Saved credentials are loaded only
			// when saving is enabled; decrypt returns null on failure, so username can become null
			// here.
			if (authget.getStatusCode() != HttpStatus.SC_OK ) {
				if (saveCredentialsEnabled) {
					username = selPrefs.get("username", "");
					password = selPrefs.get("password", "");
					savecreds = "true".equals(selPrefs.get("savecreds", "false"));
					if (username != null && username.length() > 0) {
						username = decrypt(username);
					}
					if (password != null && password.length() > 0) {
						password = decrypt(password);
					}
				}

				// must force release of connection before multiple calls or you exceed total permissable connections
				authget.releaseConnection();
			
				// bad credentials/no session cookie
				// User supplied username/password has to login and get session cookie
				// we will run through loop 3 times for username/password prompt, or until we succeed
				int tries = 0;
				// At most three prompts. Cancelling the dialog, or getting no values back from it,
				// ends the loop with connected still false.
				while (!connected && tries < 3) {
					tries++;
					logger.debug("################################################################# " + tries);

					UserSuppliedInfoDialog usid = null;
					if (saveCredentialsEnabled) {
						// Each row gives a label, the property key read back below, a field spec
						// and the prefilled value, so a retry shows what was entered last time.
						usid = new UserSuppliedInfoDialog(
						this,
						null,
						"Application Authentication",
						new String[][] { { "Username:", "username", "T,30", username },
										{ "Password:", "password", "P,30", password },
										{ "Save credentials","savecreds","X,30", savecreds ? "true" : "false"}
					});
					} else {
						usid = new UserSuppliedInfoDialog(
						this,
						null,
						"Application Authentication",
						new String[][] { { "Username:", "username", "T,30", username },
										{ "Password:", "password", "P,30", password }
					});
					}
		 			Properties userEnteredValues=null;
					try {
						usid.show(null);
						if (usid.isCanceled) {
							break;
						}
					} catch (Exception ex) {
						logger.error("Error showing credential dialog.",ex);
						JOptionPane.showMessageDialog(this,"Cannot open credential dialog to server "+url,"Error", JOptionPane.ERROR_MESSAGE);
					}

					userEnteredValues = usid.getUserInfo();
					if (userEnteredValues == null) {
						break;
					}
					username = userEnteredValues.getProperty("username");
					password = userEnteredValues.getProperty("password");
					savecreds = "true".equals(userEnteredValues.getProperty("savecreds"));

					// set up POST
					PostMethod authpost = new PostMethod(connectionURI.getPath() + "/j_security_check");
					NameValuePair actionNVP = new NameValuePair("action","j_security_check");
					NameValuePair urlNVP    = new NameValuePair("url", connectionURI.getPath() + "/login.jsp");
					NameValuePair useridNVP = new NameValuePair("j_username", username);
					NameValuePair passwordNVP = new NameValuePair("j_password", password);

					authpost.setRequestBody(new NameValuePair[] {
							actionNVP, urlNVP,
							useridNVP,
							passwordNVP
						});

					client.executeMethod(authpost);
					logger.debug("Login form post: " + authpost.getStatusLine().toString());
					authpost.releaseConnection();

					// Cookies are matched against the security-check URL, with the secure flag set
					// when the scheme ends in "s" as in "https". connectionCookies is replaced on
					// every attempt that finds any.
					Cookie[] logoncookies = cookiespec.match(
							connectionURI.getHost(),
							connectionURI.getPort(),
							connectionURI.getPath()+"/secure/AppRoleSecurityCheck?ApplicationId=" + commandLineArguments.get("ApplicationId"),
							(connectionURI.getScheme().toLowerCase().endsWith("s")),
							client.getState().getCookies());
					logger.debug("Logon cookies:");
					if (logoncookies == null || logoncookies.length == 0) {
						logger.debug("None");
					} else {
						List cookies = new ArrayList();
						for (int i = 0; i < logoncookies.length; i++) {
							logger.debug("- " + logoncookies[i].getName());
							cookies.add(logoncookies[i].toString());
						}
						connectionCookies = (String[])cookies.toArray(new String[0]);
					}

					// The post method will forward you to the login page, so check for authentication.
					int statuscode = authpost.getStatusCode();
					// A successful login answers with a redirect. Any other status, or a redirect
					// elsewhere, leaves connected false so the loop prompts again.
					if ((statuscode == HttpStatus.SC_MOVED_TEMPORARILY) ||
						(statuscode == HttpStatus.SC_MOVED_PERMANENTLY) ||
						(statuscode == HttpStatus.SC_SEE_OTHER) ||
						(statuscode == HttpStatus.SC_TEMPORARY_REDIRECT)) {
						Header header = authpost.getResponseHeader("location");
						if (header != null) {
							String newuri = header.getValue();
							if ((newuri == null) || (newuri.equals("")))
								newuri = "/";
							logger.debug("Redirect target: " + newuri);
							// will be secure server!?/AppRoleSecurityCheck?ApplicationId=<appRoleId>
							if (newuri.endsWith("/secure/AppRoleSecurityCheck?ApplicationId=" + commandLineArguments.get("ApplicationId"))) {
								GetMethod redirect = new GetMethod(newuri);
								client.executeMethod(redirect);
								logger.debug("Redirect: " + redirect.getStatusLine().toString());
								String returnCode = redirect.getResponseBodyAsString();
								logger.debug(returnCode);
								// must force release of connection before multiple calls or you exceed total permissable connections
								redirect.releaseConnection();
								if ((returnCode != null) && (returnCode.startsWith("TRUE"))) {
									connected = true;
								} else {
									connected = false;
									JOptionPane.showMessageDialog(this, returnCode,
										"Not Authorized to Run",
										JOptionPane.WARNING_MESSAGE);
							
									System.exit(1);
								}
							}  // end if user has permission to run application
						} else {
							logger.debug("Invalid redirect");
						}
					}
				} // end while not connected but tries < 3
			} else {
				// initial request succeeded -- check the returned authorization
				Cookie[] initcookies = cookiespec.match(
					connectionURI.getHost(),
					connectionURI.getPort(),
					connectionURI.getPath() + "/secure/AppRoleSecurityCheck?ApplicationId=" + commandLineArguments.get("ApplicationId"),
				(connectionURI.getScheme().toLowerCase().endsWith("s")),
					client.getState().getCookies());
				if (initcookies == null || initcookies.length == 0) {
					logger.debug("None");
				} else {
					List cookies = new ArrayList();
					for (int i = 0; i < initcookies.length; i++) {
						logger.debug("- " + initcookies[i].getName());
						cookies.add(initcookies[i].toString());
					}
					connectionCookies = (String[])cookies.toArray(new String[0]);
				}
				String returnCode = authget.getResponseBodyAsString();
				logger.debug(returnCode);
				// must force release of connection before multiple calls or you exceed total permissable connections
				authget.releaseConnection();
				if ((returnCode != null) && (returnCode.startsWith("TRUE"))) {
					connected = true;
				} else {
					connected = false;
					JOptionPane.showMessageDialog(this, returnCode,
						"Not Authorized to Run",
						JOptionPane.WARNING_MESSAGE);
							
					System.exit(1);
				}
			}

			
		} catch (IOException ioe) {
			// Network failures are only logged; connected stays false, and the constructor then
			// ends the process.
			logger.error("",ioe);
		}

		//pass user info back in arg list
		String remoteUsername = (String)commandLineArguments.get("remoteUsername");
		commandLineArguments.put("username", ((username!=null) && (username.trim().length()>0))
						? username
						: ((remoteUsername != null) && (!"_SDD_DEFAULT_USER_".equalsIgnoreCase(remoteUsername))
							?  remoteUsername
							:  "_SDD_DEFAULT_USER_" + System.getProperty("user.name")));

		// Stored even when null, which happens when no matching cookie was found.
		commandLineArguments.put("connectionCookies", connectionCookies);

		// Credentials are saved only when saving is enabled, the user ticked the save box and both
		// values are non-blank; in every other case any saved values for this host are removed.
		if (saveCredentialsEnabled && savecreds && 
			username != null && username.trim().length() > 0 &&
			password != null && password.trim().length() > 0) {
			// save credentials
			selPrefs.put("username", encrypt(username));
			selPrefs.put("password", encrypt(password));
			selPrefs.put("savecreds", "true");
		} else {
			// don't save credentials
			selPrefs.remove("username");
			selPrefs.remove("password");
			selPrefs.remove("savecreds");
		}
		return connected;
	}
	/**
	 * Builds the shared cipher parameters and key with 16 iterations. On failure it only logs, so
	 * the statics keep whatever they held before, which is null on first use.
	 */
	private static void setupEncryptionFacility(char[] password) {
		try {
			// Salt
			byte[] salt = { (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 };

			// Iteration count
			int count = 16;

			// Create PBE parameter set
			pbeParamSpec = new PBEParameterSpec(salt, count);

			PBEKeySpec pbeKeySpec = new PBEKeySpec(password);
			SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("PBEWithMD5AndDES");
			pbeKey = secretKeyFactory.generateSecret(pbeKeySpec);
			logger.info("Encryption facility is ACTIVE.");
		} catch (Exception ex) {
			logger.error("Error setting up encryption facility.",ex);
		}

	}

	/**
	 * Encodes the text with the platform default charset, encrypts it with the shared key and
	 * returns MIME Base64, which can contain line breaks. Any failure, including null input or a
	 * missing key, is logged and yields null.
	 */
	public static String encrypt(String clearText) {
		String ret = null;
		
		try {
			if (pbeKey == null || pbeParamSpec == null) {
				throw new Exception("Encryption facility is not available.  Key and/or PBE spec are null.");
			}
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

			// Initialize PBE Cipher with key and parameters
			pbeCipher.init(Cipher.ENCRYPT_MODE, pbeKey, pbeParamSpec);

			// Our cleartext
			byte[] clearBytes = clearText.getBytes();

			// encrypt cleartext
			byte[] cipherBytes = pbeCipher.doFinal(clearBytes);	
			ret = Base64.getMimeEncoder().encodeToString(cipherBytes);
		} catch (Exception ex) {
			logger.error("Error encrypting input.",ex);
		}
		return ret;
	}
	/**
	 * Reverses encrypt: the MIME decoder skips line breaks, and the bytes are turned back into
	 * text with the default charset. A wrong key, bad input or null input is logged and yields
	 * null.
	 */
	public static String decrypt(String encryptedText) {
		String ret = null;

		try {
			if (pbeKey == null || pbeParamSpec == null) {
				throw new Exception("Encryption facility is not available.  Key and/or PBE spec are null.");
			}
			Cipher pbeCipher = Cipher.getInstance("PBEWithMD5AndDES");

		   // Initialize PBE Cipher with key and parameters
		    pbeCipher.init(Cipher.DECRYPT_MODE, pbeKey, pbeParamSpec);
			byte[] cipherBytes = Base64.getMimeDecoder().decode(encryptedText);
			byte[] clearBytes = pbeCipher.doFinal(cipherBytes);

			ret = new String(clearBytes);
		} catch (Exception ex) {
			logger.error("Error trying to decrypt data.",ex);
		}
		return ret;

	}
	/**
	 * Maps short names such as mac, windows, motif, metal, default and skin to look-and-feel class
	 * names; any other name, including "system", selects the platform's own look and feel.
	 */
	private void setLookAndFeel(String lafName) {

		if (lafName == null) {
			lafName = "system";
		}

		if (lafName.equalsIgnoreCase("mac")) {
			// Set the UI to the Mac Look & Feel
			lafName = "com.sun.java.swing.plaf.mac.MacLookAndFeel";
		} else if (lafName.equalsIgnoreCase("windows")) {
			// Set the UI to the Windows Look & Feel
			lafName = "com.sun.java.swing.plaf.windows.WindowsLookAndFeel";
		} else if (lafName.equalsIgnoreCase("motif")) {
			// Set the UI to the Motif Look & Feel
			lafName = "com.sun.java.swing.plaf.motif.MotifLookAndFeel";
		} else if (lafName.equalsIgnoreCase("metal")) {
			// Set the UI to the Java Look & Feel
			lafName = "javax.swing.plaf.metal.MetalLookAndFeel";
		} else if (lafName.equalsIgnoreCase("default")) {
			// Set the UI to the Java Look & Feel
			lafName = UIManager.getCrossPlatformLookAndFeelClassName();
		} else if (lafName.equalsIgnoreCase("skin")) {
			// Set the UI to the "skin" Look & Feel

			String parm1 = (String)commandLineArguments.get("skinFile");
			// skinFile wins over skinURL. With neither given, or if loading the theme fails, the
			// system look and feel is used instead.
			String parm2 = (String)commandLineArguments.get("skinURL");
			lafName = "com.l2fprod.gui.plaf.skin.SkinLookAndFeel";
			try {
				// try to use L2FProd reflectively
				Class lfClass = Class.forName("com.l2fprod.gui.plaf.skin.SkinLookAndFeel");

				if (parm1 != null) {
					// get loadThemePack method, and setSkin method, invoke them directly
					Method loadThemePack = lfClass.getMethod("loadThemePack", 
												Class.forName("java.lang.String"));
					Method setSkin = lfClass.getMethod("setSkin", 
												loadThemePack.getReturnType());
					setSkin.invoke(null, loadThemePack.invoke(null, parm1));
			} else if (parm2 != null) {
					// same as above, but loading theme pack from URL instead of local filesystem
					URL u = new URL(parm2);
					Method loadThemePack = lfClass.getMethod("loadThemePack", 
												Class.forName("java.net.URL"));
					Method setSkin = lfClass.getMethod("setSkin", 
												loadThemePack.getReturnType());
					setSkin.invoke(null, loadThemePack.invoke(null, u));
				} else {
					lafName = UIManager.getSystemLookAndFeelClassName();
				}
			} catch (Exception e) {
				logger.error("Could not load theme pack: ",e);
				lafName = UIManager.getSystemLookAndFeelClassName();				
			}
		} else {
			//default to system look and feel
			lafName = UIManager.getSystemLookAndFeelClassName();
		}

		// A failure to install the look and feel is ignored and the current one stays.
		if (lafName != null) {
			try {
				UIManager.setLookAndFeel(lafName);
				// Refreshes components that already exist so they pick up the new look and feel.
				SwingUtilities.updateComponentTreeUI(this);
			} catch (Exception ignored) {
			}
		}
	}

	/**
	 * Splash window shown during start-up; closes when clicked or after 45 seconds.
	 */
	protected static class SplashWindow extends JWindow {
		JLabel lblTitle   = null;
		JLabel lblIcon    = null;
		JLabel lblMessage = null;	
		private final Application owner;
		
		public SplashWindow(Application owner) {
			// getFrameForComponent returns the Application itself because it is a JFrame, so the
			// frame owns the splash.
			super(JOptionPane.getFrameForComponent(owner));
			this.owner = owner;
			
			lblTitle   = null;
			lblIcon    = null;
			lblMessage = null;

			//initialize labels
			lblTitle = new JLabel("Initializing Application");
			lblTitle.setHorizontalAlignment(SwingConstants.CENTER);
			lblTitle.setFont(lblTitle.getFont().deriveFont(lblTitle.getFont().getSize2D() * 2));
			
			lblIcon = new JLabel();
			lblIcon.setHorizontalAlignment(SwingConstants.CENTER);

			lblMessage = new JLabel("Please wait...");
			
			//build the body
			getContentPane().add(lblTitle,BorderLayout.NORTH);
			getContentPane().add(lblIcon,BorderLayout. CENTER);
			getContentPane().add(lblMessage,BorderLayout.SOUTH);
			packAndCenter();
			
			// A mouse click hides and disposes the splash before the timer does.
			this.addMouseListener(new MouseAdapter() {
				public void mousePressed(MouseEvent e) {
					SplashWindow.this.setVisible(false);
					SplashWindow.this.dispose();
				}
			});
			
			// 45 seconds in milliseconds. The thread below captures it, so it must stay
			// effectively final.
			int pause = 45 * 1000;
			
			final Runnable closerRunner = new Runnable() {
				public void run() {
					close();
				}
			};

			// build and start a thread running the thing that closes when done
			Runnable waitRunner = new Runnable() {
				public void run() {
					try {
						// sleep thread for specified amount of time
						Thread.sleep(pause);
						// close the window
						SwingUtilities.invokeAndWait(closerRunner);
					} catch (Exception e) {
						logger.info("",e);
					}
				}
			};

			//show the spash
			this.setVisible(true);
			
			//start the waiter
			Thread splashThread = new Thread(waitRunner, "SplashThread");
			splashThread.start();
		}
		
		/**
		 * Centers the window from the content pane's preferred size. Example: a 1920x1080 screen
		 * and a 400x200 pane place it at (760, 440).
		 */
		private void packAndCenter() {
			this.pack();
			Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
			Dimension splashSize = this.getContentPane().getPreferredSize();
			this.setLocation(screenSize.width/2 - splashSize.width/2,
							 screenSize.height/2 - splashSize.height/2);
		}
		public void close() {
			this.setVisible(false);
			this.dispose();
		}

		/**
		 * Each setter re-packs and re-centers because changing a label's content changes the
		 * window's size.
		 */
		public void setTitle(String title) {
			lblTitle.setText(title);
			packAndCenter();
		}
		public void setIcon(ImageIcon icon) {
			lblIcon.setIcon(icon);
			packAndCenter();
		}
		public void setMessage(String message) {
			lblMessage.setText(message);
			packAndCenter();
		}
	}
}
