/*
 * Puts a servlet filter in front of a WebDAV servlet and, for the write-type and versioning
 * methods, surrounds the call to the rest of the chain with checks beforehand and property,
 * signing and audit bookkeeping afterwards. doFilter parses each request into a Hashtable of
 * method, decoded path, remote user and locale. It creates a helper from the class loaded in init
 * and adds the entity id that the helper reports, then dispatches by method name to a do* handler;
 * other methods go straight down the chain. Most handlers buffer the chain's answer in
 * SddHttpServletResponseWrapper and copy it to the real response. Only when containsErrors finds
 * no failing status do they write properties through the helper and raise WebDAVEvents. PROPFIND,
 * PUT and GET are redirected to the caller's working version when the helper reports one, and
 * nested wrappers supply a fixed checkout body and debug logging of request and response bodies.
 */
package com.ralnoro.ibiomatics.p21.webdav.filters;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.messaging.MessagingException;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVEvents;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVHelper;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.StringUtils;
import com.ralnoro.ibiomatics.utils.VirusScanner;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletInputStream;
import javax.servlet.ServletOutputStream;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * The only fields are helperClass, set once in init, and filterConfig. Everything that belongs to
 * one request travels in the Hashtable and in the helper instance that doFilter creates for that
 * request and hands to every handler, so handlers share no mutable state across requests.
 */
public final class WebDAVFilter implements Filter {
	// variables
	/**
	 * The logger is named after this class.
	 */
	private static final Log log = LogFactory.getLog(WebDAVFilter.class.getName());
	
	// Register a filter helper class
	private Class helperClass = null;
	// WebDAV Methods
	public static final String METHOD_PROPFIND = "PROPFIND";
	/**
	 * Only some of these names are dispatched in doFilter. PROPPATCH, HEAD, POST, LOCK, UNLOCK and
	 * ACL have no handler and go straight down the chain, unless the configured forbidden list
	 * names them.
	 */
	public static final String METHOD_PROPPATCH = "PROPPATCH";
	public static final String METHOD_MKCOL = "MKCOL";
	public static final String METHOD_GET = "GET";
	public static final String METHOD_HEAD = "HEAD";
	public static final String METHOD_POST = "POST";
	public static final String METHOD_DELETE = "DELETE";
	public static final String METHOD_PUT = "PUT";
	public static final String METHOD_COPY = "COPY";
	public static final String METHOD_MOVE = "MOVE";
	public static final String METHOD_LOCK = "LOCK";
	public static final String METHOD_UNLOCK = "UNLOCK";
	public static final String METHOD_ACL = "ACL";
	public static final String METHOD_CHECKOUT = "CHECKOUT";
	public static final String METHOD_UNCHECKOUT = "UNCHECKOUT";
	public static final String METHOD_CHECKIN = "CHECKIN";
	public static final String METHOD_VERSION_CONTROL = "VERSION-CONTROL";
	
	/**
	 * Read only by toString and cleared by destroy; request handling never uses it.
	 */
	private FilterConfig filterConfig = null;
	
	/*
		HTTP Header keys
	*/
	protected static final String HEADER_LOCALE = "accept-language";
	/**
	 * HttpServletRequest.getHeader matches header names without regard to case, so these lowercase
	 * keys still find headers sent as Accept-Language and Destination.
	 */
	protected static final String HEADER_DESTINATION = "destination";
	
	/*
		HTTP Status Codes
	*/
	// 423 locked
	protected static final int SC_WEBDAV_LOCKED = 423;
	
	/*
		Hashtable keys
	*/
	protected static final String HT_METHOD = "method";
	/**
	 * These are the keys of the per-request Hashtable filled by extractHeaderProps and
	 * extractIdFromHeaders. Hashtable rejects null values, which is why each entry is put only
	 * when its value is non-null, and why a get on an absent key returns null to the handlers.
	 */
	protected static final String HT_ENTITY_PATH = "entityPath";
	protected static final String HT_ENTITY_ID = "entityId";
	protected static final String HT_SDD_USERID = "sddUserid";
	protected static final String HT_LOCALE = "locale";
	/**
	 * Written by doMove after a successful move, once the type of the moved entity is known.
	 */
	protected static final String HT_TYPEDEFNAME = "typeDefName";
	
	/**
	 * Resolves the helper class name from WebDAVProperties once for the filter's lifetime. Any
	 * failure, an unknown class name included, is logged and rethrown as ServletException, which
	 * keeps the container from putting the filter into service.
	 */
	public void init(FilterConfig filterConfig) throws ServletException {
		this.filterConfig = filterConfig;
		try {
			log.info("Initializing WebDAV filter...");
			
			// register a filter helper class name
			String className = WebDAVProperties.getWebDAVFilterHelper();
			// Class.forName only loads the class. doFilter creates a fresh instance per request
			// with newInstance, so the class must have an accessible no-argument constructor and
			// implement FilterHelperInterface, or every request fails with 500.
			this.helperClass = Class.forName(className);

			log.info("WebDAV filter is ready");
		} catch (Exception e) {
			log.error("Error initializing filter helper", e);
			throw new ServletException(e);
		}
	}
	
	/**
	 * Shows the FilterConfig while the filter is initialised, and the bare name before init or
	 * after destroy.
	 */
	public String toString() {
		if (this.filterConfig == null)
			return("WebDAVFilter()");
		StringBuffer sb = new StringBuffer("WebDAVFilter(");
		sb.append(this.filterConfig);
		sb.append(")");
		return(sb.toString());
	}
	
	public void destroy() {
		this.filterConfig = null;
	}
	
	
	///////////////////////////////////////////////////////////////
	
	
	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		if (log.isDebugEnabled())
			log.debug(">>> doFilter");
		
		// These casts assume an HTTP container; any other request type would fail here with
		// ClassCastException before anything else runs.
		HttpServletRequest httpRequest =  (HttpServletRequest) request;
		HttpServletResponse httpResponse =  (HttpServletResponse) response;
		
		FilterHelperInterface helper = null;
		
		Hashtable headerProps = null;
		try {
			// extractHeaderProps throws when the raw path holds an encoded tilde. The exception
			// message goes back with status 420, and the request never reaches the helper or the
			// chain.
			headerProps = extractHeaderProps(httpRequest);
		} catch (Exception e) {
			httpResponse.sendError(420, e.getMessage());
			return;
		}
		
		// instantiate the helper class
		try {
			// A new helper is built per request and set up with the remote user. That value is
			// null when the request is unauthenticated, because no HT_SDD_USERID entry was stored.
			// Failure answers 500 and also rethrows so the container sees the error.
			helper = (FilterHelperInterface)helperClass.newInstance();
			helper.setUp((String)headerProps.get(HT_SDD_USERID));
		} catch (Exception e) {
			log.error("Error instantiating filter helper", e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		
		// This step has to come after setUp because the id lookup goes through the helper. It adds
		// HT_ENTITY_ID, which is an empty string when the path is the root or the lookup fails.
		headerProps = extractIdFromHeaders(headerProps, helper);
		
		String methodName = (String)headerProps.get(HT_METHOD);
		
		printHeaders(httpRequest);
		
		// The name is upper-cased before the check, so the configured list is matched in upper
		// case. For example, with a list of "PUT,DELETE", a request made with "put" becomes "PUT",
		// is found, and is answered 405 without reaching the chain.
		if (isMethodForbidden(methodName.toUpperCase())) {
			httpResponse.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "This method is forbidden");
		} else if (methodName.equalsIgnoreCase(METHOD_MKCOL)) {
			doMkcol(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_MOVE)) {
			doMove(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_PUT)) {
			doPut(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_GET)){
			 doGet(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_COPY)) {
			doCopy(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_DELETE)) {
			doDelete(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_PROPFIND)) {
			doPropfind(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_CHECKOUT)) {
			doCheckout(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_CHECKIN)) {
			doCheckin(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_UNCHECKOUT)) {
			doUncheckout(httpRequest, httpResponse, headerProps, chain, helper);
		} else if (methodName.equalsIgnoreCase(METHOD_VERSION_CONTROL)) {
			doVersionControl(httpRequest, httpResponse, headerProps, chain, helper);
		} else {
			// Methods without a handler reach the chain with the original request and response
			// objects, unwrapped and unbuffered.
			if (log.isDebugEnabled()) {
				log.debug("Filter does not intercept "+methodName+" methods.");
			}
			chain.doFilter(request, response);
		}
		
		if (log.isDebugEnabled())
			log.debug("<<< doFilter");
	}
	
	/**
	 * Does nothing unless debug logging is on. A header sent several times is logged once per
	 * value, each on its own line.
	 */
	private void printHeaders(HttpServletRequest req) {
		if (!log.isDebugEnabled())
			return;
		
		String name = null;
		String value = null;
		
		log.debug("starting processing the headerNames");
		Enumeration e = req.getHeaderNames();
		while (e.hasMoreElements()) {
			name = (String)e.nextElement();
			Enumeration v = req.getHeaders(name);
			while (v.hasMoreElements()) {
				value = (String)v.nextElement();
				log.debug("[header] "+name+" = "+value);
			}
		}
		log.debug("finished processing the headerNames");
	}
	
	/**
	 * Null or blank names are rejected outright. Otherwise only the last path segment is tested:
	 * "/docs/report.txt" is checked as "report.txt", and "/docs/new/" as "new", since File.getName
	 * ignores a trailing separator. The test is StringUtils.matches against the configured
	 * filename pattern.
	 */
	private boolean isValidName(String name) {
		if (name == null || name.trim().equals(""))
			return(false);
		
		// keep only the last path segment
		name = new File(name).getName();
		
		String regExp = WebDAVProperties.getWebDAVFilenameRegexp();
		
		return(StringUtils.matches(name, regExp));
	}

	/**
	 * Trims whitespace from the last segment only, leaving the directories untouched. For example,
	 * "/a/b/ report.doc " becomes "/a/b/report.doc", and "/a/b/" stays "/a/b/" because the name
	 * part is empty. The path must contain a '/', since lastIndexOf gives -1 otherwise and
	 * substring(0, -1) throws StringIndexOutOfBoundsException.
	 */
	private String cleanupPath(String path) {
		int pos = path.lastIndexOf('/');
		String dir = path.substring(0, pos);
		String name = path.substring(pos+1, path.length());
		
		return(dir + "/" + name.trim());
	}
	
	/**
	 * Works on the still-encoded text, so callers run it before URLDecoder.decode; after decoding,
	 * the same character would appear as a plain '~' and this search would not see it.
	 */
	private boolean containsEncodedTilde(String name) {
		// names containing an encoded tilde are rejected
		if (name.indexOf("%7E") == -1)
			return(false);
		return(true);
	}
		
	/**
	 * A substring search of the configured forbidden list, not an exact comparison of list
	 * entries.
	 */
	private boolean isMethodForbidden(String method) {
		return(WebDAVProperties.getWebDAVForbidden().indexOf(method) > -1);
	}
	
	//find all errors being returned: an error status of the response, or a failed member's
	//status line (RFC 4918 <D:status>) in a multistatus body
	private boolean containsErrors(int status,
								String respBodyStr,
								String path) {
		// look for access denied markers in the response body
		if (respBodyStr.indexOf("need-privileges") > -1) {
			// The privileges marker is checked before the status, so a body naming missing
			// privileges counts as an error even when the status is 2xx.
			log.error("INSUFFICIENT PRIVILEGES status code found "+
			"in response - "+path);
			log.debug(respBodyStr);
			return(true);
		}
		
		// Any 4xx or 5xx status of the buffered response is an error before the body is searched
		// at all.
		if (status >= 400) {
			log.error("ERROR status code found in response - "+
			status+" "+path);
			return(true);
		}
		
		// A 207 multistatus can report success overall while single members failed. Each of the
		// following checks looks for a member status line such as "HTTP/1.1 403" anywhere in the
		// body as plain text, so matching text in any part of the body also counts.
		if (respBodyStr.indexOf("HTTP/1.1 " + HttpServletResponse.SC_FORBIDDEN) > -1) {			
			log.error("FORBIDDEN error code found in response - "+
			HttpServletResponse.SC_FORBIDDEN+" "+path);
			return(true);
		}
		
		if (respBodyStr.indexOf("HTTP/1.1 " + HttpServletResponse.SC_NOT_FOUND) > -1) {
			log.error("NOT FOUND error code found in response - "+
			HttpServletResponse.SC_NOT_FOUND+" "+path);
			return(true);
		}
		
		if (respBodyStr.indexOf("HTTP/1.1 " + HttpServletResponse.SC_CONFLICT) > -1) {			
			log.error("CONFLICT error code found in response - "+
			HttpServletResponse.SC_CONFLICT+" "+path);
			return(true);
		}
		
		if (respBodyStr.indexOf("HTTP/1.1 " + HttpServletResponse.SC_PRECONDITION_FAILED) > -1) {			
			log.error("PRECONDITION FAILED error code found in response - "+
			HttpServletResponse.SC_PRECONDITION_FAILED+" "+path);
			return(true);
		}
		
		if (respBodyStr.indexOf("HTTP/1.1 " + SC_WEBDAV_LOCKED) > -1) {			
			log.error("LOCKED error code found in response - "+
			SC_WEBDAV_LOCKED+" "+path);
			return(true);
		}
		
		if (respBodyStr.indexOf("HTTP/1.1 " + HttpServletResponse.SC_BAD_GATEWAY) > -1) {			
			log.error("BAD GATEWAY error code found in response - "+
			HttpServletResponse.SC_BAD_GATEWAY+" "+path);
			return(true);
		}
		
		if (respBodyStr.indexOf("HTTP/1.1 " + HttpServletResponse.SC_METHOD_NOT_ALLOWED) > -1) {			
			log.error("METHOD NOT ALLOWED error code found in response - "+
			HttpServletResponse.SC_METHOD_NOT_ALLOWED+" "+path);
			return(true);
		}
		
		// False lets the calling handler go on to its property and audit work. The response has
		// already been written in every caller, so a true result only stops that work and logs.
		return(false);
	}
	
	protected Hashtable extractHeaderProps(HttpServletRequest request) throws Exception {
		// Builds the table every handler reads. The path is the request URI minus the context
		// path, still percent-encoded until the tilde check has run.
		Hashtable headerProps = new Hashtable();
		
		String method = null;
		String entityPath = null;
		String entityId = "";
		String userId = null;
		String httpLocale = null;
		Locale locale = null;
		
		method = request.getMethod();
		// For example, with context path "/app" and URI "/app/docs/a%20b.txt", the entity path is
		// "/docs/a%20b.txt", which is decoded below to "/docs/a b.txt".
		entityPath = request.getRequestURI().substring(request.getContextPath().length());
		
		userId = request.getRemoteUser();
		
		httpLocale = request.getHeader(HEADER_LOCALE);
		
		if (entityPath == null) {
			entityPath = "/";
			entityId = "";
		}
		
		// The exception thrown here reaches doFilter, which answers 420 with this message.
		if (containsEncodedTilde(entityPath)) {
			log.debug("   - \""+entityPath+"\" is not a valid name.");
			throw new Exception("Invalid file name - contains encoded tilde.");
		}
		
		// decode the path
		entityPath = URLDecoder.decode(entityPath);
		if (log.isDebugEnabled())
			log.debug("  original entityPath: "+entityPath);
		

		// StringTokenizer with no delimiter argument splits on whitespace only. So "en US" gives
		// Locale("en", "US"), "en US POSIX" adds the variant, and any tokens after the third are
		// counted but ignored.
		if (httpLocale != null) {
			String lang     = "";
			String country  = "";
			String variant  = "";
			int i = 0;
			StringTokenizer st = new StringTokenizer(
				httpLocale
			);
			while (st.hasMoreTokens()) {
				if (i==0)
					lang = st.nextToken();
				else if (i==1)
					country = st.nextToken();
				else if (i==2)
					variant = st.nextToken();
				i++;
			}
			if (!variant.equals(""))
				locale = new Locale(lang, country, variant);
			else
				locale = new Locale(lang, country);
		} else {
			// Without the header the JVM default locale is used, so the locale entry is always
			// present in the table.
			locale = Locale.getDefault();
		}
		
		if (log.isDebugEnabled()) {
			log.debug("   method:     "+method);
			log.debug("   entityPath: "+entityPath);
			log.debug("   entityId:   "+entityId);
			log.debug("   userId:     "+userId);
			log.debug("   locale:     "+locale.toString());
		}
		
		// Each entry is added only when non-null because Hashtable.put throws NullPointerException
		// on a null value. An unauthenticated request therefore has no user id entry at all.
		if (method != null)
			headerProps.put(HT_METHOD, method);
		if (entityPath != null)
			headerProps.put(HT_ENTITY_PATH, entityPath);
		if (userId != null)
			headerProps.put(HT_SDD_USERID, userId);
		if (locale != null)
			headerProps.put(HT_LOCALE, locale);
			
		log.info("Processing a "+method+" on "+entityPath+" for "+userId);
		
		return(headerProps);
	}
	
	// request modifier to get the id from the helper
	protected Hashtable extractIdFromHeaders(Hashtable headerProps, FilterHelperInterface helper) {
		String path = (String)headerProps.get(HT_ENTITY_PATH);
		String id = "";
		// The root path skips the lookup and keeps the empty id. A null result or any exception
		// from the helper is also turned into "", so later steps never see a null id from this
		// table.
		if (!path.equals("/")) {
			try {
				id = getEntityIdFromPath(path, helper);
				if (id == null)
					id = "";
			} catch (Exception e) {
				id = "";
			}
		}
		
		// store the id
		headerProps.put(HT_ENTITY_ID, id);
		return(headerProps);
	}
	
	/**
	 * Reads the "id" property of the entity in the default namespace through the helper; any
	 * exception goes to the caller, which treats it as no id.
	 */
	protected String getEntityIdFromPath(String path, FilterHelperInterface helper) throws Exception {
		if (log.isDebugEnabled())
			log.debug(">>> getEntityIdFromPath");

		String namespace = WebDAVProperties.getDefaultNamespace();
		String id = helper.getEntityProperty(path, namespace, "id");
		
		if (log.isDebugEnabled())
			log.debug("<<< getEntityIdFromPath");
		return(id);
	}
	
	/*
		This is a placeholder for calls to the helper instance
		of a filter interface implementing class
	*/
	protected String getTypeDefName(String path, FilterHelperInterface helper) throws FileNotFoundException, Exception {
		if (log.isDebugEnabled())
			log.debug(">>> getTypeDefName");
			
		// Reads the "typeDefName" property in the default namespace through the helper, without
		// the fallback chain that the three-argument overload below applies.
		String namespace = WebDAVProperties.getDefaultNamespace();
		String typeDefName = helper.getEntityProperty(path, namespace, "typeDefName");
			
		if (log.isDebugEnabled())
			log.debug("<<< getTypeDefName");
		return(typeDefName);
	}
	
	/**
	 * Falls back in three steps: the type in the given properties, then, for non-containers only,
	 * the mapping by file extension, then the configured default container or file type. For
	 * example, "/a/report.pdf" whose properties carry no type tries the extension lookup, and if
	 * that gives nothing it gets the default file type name. The result is never null or empty.
	 */
	private String getTypeDefName(String entityPath, Map entityProps, boolean isContainer) {
		String typeDefName = "";
   		
		if (entityProps != null) {
			typeDefName = WebDAVHelper.getType(entityProps);
		}
   		
		if (typeDefName.equals("") && !isContainer) {
   			typeDefName = getTypeDefNameByFileExtension(entityPath);
			
			if (typeDefName == null)
				typeDefName = "";
   		}
   		
		if (typeDefName.equals("")) {
			if (isContainer)
				typeDefName = TypeDefs.getInstance().getDefaultContainerTypeName();
			else
				typeDefName = TypeDefs.getInstance().getDefaultFileTypeName();
		}
		
		return(typeDefName);
		
	}
	
	/**
	 * An empty mapping is turned into null so callers have a single "no mapping" value to test
	 * for.
	 */
	private String getTypeDefNameByFileExtension(String path) {
		if (log.isDebugEnabled())
			log.debug(">>> getTypeDefNameByFileExtension("+path+")");
		
		String typeDefName = WebDAVProperties.getTypeDefNameByRealExtension(path);
		
		if (typeDefName != null && typeDefName.equals(""))
			typeDefName = null;
			
		if (log.isDebugEnabled())
			log.debug("<<< getTypeDefNameByFileExtension: "+typeDefName);
		return(typeDefName);
	}
	
	private void doPropfind(HttpServletRequest httpRequest,
						HttpServletResponse httpResponse,
						Hashtable htReqProps,
						FilterChain chain,
						FilterHelperInterface helper)
						throws IOException, ServletException {
		// The request variable may be replaced by the debug logger and then by the working-version
		// wrapper; each layer wraps the previous one.
		ServletRequest request = (ServletRequest)httpRequest;
		if (log.isDebugEnabled())
			log.debug(">>> doPropfind()");
		
		SddHttpServletResponseWrapper respWrapper = null;
		OutputStream out = null;
		byte[] respBodyBytes = null;
		String respBodyStr = null;
		String path = null;
		
		path = (String)htReqProps.get(HT_ENTITY_PATH);
		// The real output stream is taken before the response is wrapped, so the buffered body can
		// be written to it after the chain returns.
		out = httpResponse.getOutputStream();
		respWrapper = new SddHttpServletResponseWrapper(
			httpResponse
		);

		// The debug wrapper reads and logs the whole request body up front and then serves a copy
		// of it to the chain.
		if (log.isDebugEnabled())
			request = new InputLoggerRequestWrapper((HttpServletRequest) request);
		
		Object requestObj = request;
		try {
			// When the helper reports a working version of this path for the caller, the chain is
			// made to list that working copy by overriding both the URI and the path info. A
			// failed lookup is logged and the original path is used.
			String workingPath = helper.getWorkingVersionPath(path);
			if (null != workingPath) {
				requestObj = new HttpServletRequestWrapper((HttpServletRequest) requestObj) {
					public String getRequestURI() {
						return "/webdav" + workingPath;
					}
					// the WebDAV servlet of the chain reads the path within the context here
					public String getPathInfo() {
						return workingPath;
					}
				};
			}
		} catch (Exception e) {
			log.error("Getting working path", e);
		}
		// The chain writes into the buffering wrapper, and nothing reaches the client until the
		// bytes are copied out below.
		chain.doFilter((ServletRequest) requestObj, respWrapper);
		respBodyBytes = respWrapper.getData();
		
		// a refused listing (such as 404 for a path that isn't there) has no multistatus to
		// format, and goes to the client as the chain answered it
		if (respWrapper.getStatus() >= 400) {
			out.write(respBodyBytes);
			out.close();
			return;
		}
		
		try {
			// The helper reshapes the multistatus body. Both this String constructor and getBytes
			// below use the platform default charset. A failure answers 500 and rethrows.
			respBodyStr = new String(helper.formatResponse(METHOD_PROPFIND, respBodyBytes));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		
		if (log.isDebugEnabled()) {
			log.debug("Response = "+respBodyStr);
			log.debug("Response length = "+respBodyStr.length());
			log.debug("Response bytes = "+respBodyStr.getBytes().length);
		}
		
		// The content length is taken from the re-encoded bytes because formatting can change the
		// body size, and it is set before the write so it goes out with the headers.
		if (respWrapper.getContentType() != null)
			httpResponse.setContentType(respWrapper.getContentType());
		respBodyBytes = respBodyStr.getBytes();
		httpResponse.setContentLength(respBodyBytes.length);
		out.write(respBodyBytes);
		out.close();
		
		// The result is only logged here: the listing has already been sent and there is no
		// bookkeeping left to skip.
		containsErrors(respWrapper.getStatus(), respBodyStr,
					path);

		if (log.isDebugEnabled())
			log.debug("<<< doPropfind");
	}
	
	private void doMkcol(HttpServletRequest httpRequest,
						HttpServletResponse httpResponse,
						Hashtable htReqProps,
						FilterChain chain,
						FilterHelperInterface helper)
						throws IOException, ServletException {
		if (log.isDebugEnabled())
			log.debug(">>> doMkcol()");
		
		SddHttpServletResponseWrapper respWrapper = null;
		OutputStream out = null;
		byte[] respBodyBytes = null;
		String respBodyStr = null;
		String path = null;
		String id = null;
		String userId = null;
		String typeDefName = null;
		
		// The name is cleaned and validated before the chain runs, so an invalid collection name
		// is never created and is answered 420.
		path = (String)htReqProps.get(HT_ENTITY_PATH);

		// Clean up the path so that validity checks can be done.
		path = cleanupPath(path);
		if (!isValidName(path)) {
			httpResponse.sendError(420, "Invalid object name.");
			log.debug("   - \""+path+"\" is not a valid name.");
			return;
		}
		
		userId = (String)htReqProps.get(HT_SDD_USERID);
		
		out = httpResponse.getOutputStream();
		respWrapper = new SddHttpServletResponseWrapper(
			httpResponse
		);
		// The chain creates the collection; its buffered answer is forwarded unchanged and then
		// checked for errors.
		chain.doFilter(httpRequest, respWrapper);
		respBodyBytes = respWrapper.getData();
		
		respBodyStr = new String(respBodyBytes);
		
		if (respWrapper.getContentType() != null)
			httpResponse.setContentType(respWrapper.getContentType());
		httpResponse.setContentLength(respBodyBytes.length);
		out.write(respBodyBytes);
		out.close();
		
		// A failed MKCOL leaves no entity, so no properties are written and no audit is raised.
		if (containsErrors(respWrapper.getStatus(), respBodyStr,
					path)) {
			return;
		}
		
		// set the id, type and audit properties of the new collection
		try {
			// A new collection always gets a fresh GUID id and the default container type. Because
			// containers skip the extension lookup, getTypeDefName with null properties returns
			// that default directly.
			String namespace = WebDAVProperties.getDefaultNamespace();
			
			id = new RandomGUID().toString();
			
			Properties properties = new Properties();
			properties.setProperty("id", id);
			
			typeDefName = getTypeDefName(path, null, true);
			properties.setProperty("typeDefName", typeDefName);
			
			// set the create date to the folder creation date
			Date created = helper.getCreatedDate(path);
			// The helper's creation date is used when there is one, and otherwise the current
			// time; either way it becomes the modifiedDate.
			if (created == null)
				created = new Date();
			String dateFormat = WebDAVProperties.getModifiedDateFormat();
			
			// Properties is a Hashtable, so a null userId makes setProperty throw, and that lands
			// in the catch below.
			properties.setProperty("createdBy", userId);
			properties.setProperty("modifiedBy", userId);
			properties.setProperty("modifiedDate",
							XMLUtils.convertToString(created, dateFormat));
			
			// All of the collection's properties are written in one helper call, in the default
			// namespace.
			helper.setProperties(path, namespace, properties);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		
		// audit a new entity creation
		try {
			// An audit failure is only logged: the collection and its properties stay in place.
			WebDAVEvents.createdEntity(path, userId, helper.getProperties(path));
		} catch (Exception e) {
			log.error(e.getMessage(), e);
		}
		
		if (log.isDebugEnabled())
			log.debug("<<< doMkcol");
	}
	
	private void doMove(HttpServletRequest httpRequest,
					HttpServletResponse httpResponse,
					Hashtable htReqProps,
					FilterChain chain,
					FilterHelperInterface helper)
					throws IOException, ServletException  {
		if (log.isDebugEnabled())
			log.debug(">>> doMove()");
		
		SddHttpServletResponseWrapper respWrapper = null;
		OutputStream out = null;
		byte[] respBodyBytes = null;
		String respBodyStr = null;
		Map entityProps = null;
		String path = null;
		String id = null;
		String userId = null;
		String typeDefName = null;
		
		// The Destination header carries the full target URI, possibly with scheme, host and port.
		// The tilde check runs on it before decoding.
		String newPath = httpRequest.getHeader(HEADER_DESTINATION);
		
		if (containsEncodedTilde(newPath)) {
			httpResponse.sendError(420, "Invalid file name - contains encoded tilde.");
			log.debug("   - \""+newPath+"\" is not a valid name.");
			return;
		}
		newPath = URLDecoder.decode(newPath);
		
		/*
			Clean up the path so that validity checks can be done.
			The destination may contain the host, port and app name,
			which are not needed. Step 1 is to remove them by position.
		*/
		String servletName = "/" + WebDAVProperties.getWebDAVAppName();
		int servletNameStartPos = newPath.indexOf(servletName);
		if (servletNameStartPos > -1)
			newPath = newPath.substring(servletNameStartPos + servletName.length());
			
		/*
			Step 2 is to remove surrounding whitespace from the file name.
		*/
		newPath = cleanupPath(newPath);
		
		/*
			Step 3 is to run a validity test on the new file name.
			If the test fails, inform the client rather than the helper
			class and return.
		*/
		if (!isValidName(newPath)) {
			// An invalid target name is refused before the chain runs, so nothing moves.
			httpResponse.sendError(420, "Invalid object name.");
			log.debug("   - \""+path+"\" is not a valid name.");
			return;
		}
		
		/*
			Grab values that are helpful for auditing but will be 
			post-event or that aren't related to the before/after op
		*/
		// get the path of the content being moved
		path = (String)htReqProps.get(HT_ENTITY_PATH);
		
		// get the user id for auditing
		userId = (String)htReqProps.get(HT_SDD_USERID);
		
		// Both paths are known at this point: the source from the request table and the target
		// from the cleaned header.
		if (log.isDebugEnabled())
			log.debug("   - MOVE: \""+path+"\" to \""+newPath+"\"");
		
		// pass the request along to the next in the chain
		out = httpResponse.getOutputStream();
		respWrapper = new SddHttpServletResponseWrapper(
			httpResponse
		);
		if (log.isDebugEnabled())
			log.debug("   - passing the method to next in the chain.");
		// The move itself is done by the chain; the buffered answer is forwarded to the client
		// unchanged before any bookkeeping.
		chain.doFilter(httpRequest, respWrapper);
		respBodyBytes = respWrapper.getData();
		respBodyStr = new String(respBodyBytes);
		log.debug("   response body:\n\""+new String(respBodyBytes)+"\"");
		if (respWrapper.getContentType() != null)
			httpResponse.setContentType(respWrapper.getContentType());
		httpResponse.setContentLength(respBodyBytes.length);
		out.write(respBodyBytes);
		out.close();
		
		// A failed move, whether from the status or from a failing member line, skips property
		// updates and the audit.
		if (containsErrors(respWrapper.getStatus(), respBodyStr,
					path)) {
			return;
		}
		
		// attempt to get the id and typeDefName
		if (log.isDebugEnabled())
			log.debug("   - getting current props and id/typeDefname.");
		try {
			String namespace = WebDAVProperties.getDefaultNamespace();
			
			String dateFormat = WebDAVProperties.getModifiedDateFormat();
			
			// note the typeDefName and id of the moved item
			entityProps = helper.getProperties(newPath);
			// Container status and properties are read from the new path, as the old one is gone.
			typeDefName = getTypeDefName(newPath, entityProps, helper.isContainer(newPath));
			// The id is read from the entity at its new path, so the audit reports the id the
			// entity kept through the move.
			id = WebDAVHelper.getId(entityProps);
			
			if (log.isDebugEnabled()) {
				log.debug("   - typeDefName: "+typeDefName);
				log.debug("   - id         : "+id);
			}

			// update the modified props
			helper.setProperty(newPath, namespace, "modifiedBy", userId);
			helper.setProperty(newPath, namespace, "modifiedDate", XMLUtils.convertToString(new Date(), dateFormat));
			
			// Records the type in the request table after a successful move.
			htReqProps.put(HT_TYPEDEFNAME, typeDefName);
			
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		
		// audit the move
		try {
			// The audit gets both paths, the user, the id and the type. AuditingException and
			// MessagingException are only logged, so the move stands either way.
			WebDAVEvents.movedEntity(path, newPath, userId, id, typeDefName);
		} catch (AuditingException e) {
			log.error(e.getMessage(), e);
		} catch (MessagingException e) {
			log.error(e.getMessage(), e);
		}
		
		if (log.isDebugEnabled())
			log.debug("<<< doMove");
	}
	
	private void doPut(HttpServletRequest httpRequest,
					HttpServletResponse httpResponse,
					Hashtable htReqProps,
					FilterChain chain,
					FilterHelperInterface helper)
					throws IOException, ServletException {
		// The request is wrapped step by step: the debug logger, then the body replacement once
		// the body has been saved to a file, then the working-version redirect. Each layer wraps
		// the one before it.
		ServletRequest request = (ServletRequest)httpRequest;
		if (log.isDebugEnabled())
			log.debug(">>> doPut()");
		
		SddHttpServletResponseWrapper respWrapper = null;
		OutputStream out = null;
		byte[] respBodyBytes = null;
		Map propsBefore = null;
		String path = null;
		String id = null;
		String userId = null;
		String typeDefName = null;
		boolean alreadyExists = false;
		boolean isCheckedOut = false;
		File fileToUpload = null;

		if (log.isDebugEnabled())
			request = new InputLoggerRequestWrapper((HttpServletRequest) request);

		// The try/finally makes sure the temporary upload directory is removed on every exit,
		// including the early returns and the thrown ServletExceptions.
		try {
			/* 
				Grab values that are helpful for auditing but will be 
				post-event or that aren't related to the before/after op
			*/
			// get the path of the content being put
			path = (String)htReqProps.get(HT_ENTITY_PATH);		
		
			// get the user id for auditing
			userId = (String)htReqProps.get(HT_SDD_USERID);
			
			// The name is cleaned and validated before the body is read, so an invalid name is
			// answered 420 without scanning or storing anything.
			path = cleanupPath(path);
			if (!isValidName(path)) {
				httpResponse.sendError(420, "Invalid object name.");
				log.debug("   - \""+path+"\" is not a valid name.");
				return;
			}
			
			// The scanner works on a file, so the body is first copied to a temporary file. That
			// consumes the request stream, which is why a wrapper later supplies the file as the
			// new body. A scanner exception stops the upload with a fixed message; of the exit
			// codes, only 13 rejects the file, and any other code is logged and the upload
			// continues.
			if (ServerProperties.isVirusScanEnabled()) {
				fileToUpload = getRequestToFile(((HttpServletRequest) request));
				log.debug("   - scan file for virus.");
				log.debug("   - path is "+path);
				log.debug("   - file is "+fileToUpload.getAbsolutePath());
				
				int exitCode = 0;
				try {
					exitCode = VirusScanner.scan(fileToUpload);
				} catch (Exception e) {
					log.error("virus scan failed", e);
					String msg = "Virus scan failed.  File not uploaded.";
					throw new ServletException(msg);
				}
				log.debug("   - exit code returned "+exitCode);
				
				// exit code 13 = virus
				if (exitCode == 13) {
					String msg = "The virus scanner found one or more viruses or hostile objects on: " + ((HttpServletRequest) request).getRequestURI();
					log.error(msg);
					throw new ServletException(msg);
				}
			}
			
			try {
				// For a new file the helper throws FileNotFoundException, which is ignored,
				// leaving propsBefore, id and type null; the property step below then treats the
				// file as new. Any other error answers 500 and stops before the chain.
				alreadyExists = helper.exists(path);
				
				log.debug("file already exists: "+alreadyExists);
				
				// note the typeDefName and id if this is an insert
				propsBefore = helper.getProperties(path);
				typeDefName = WebDAVHelper.getType(propsBefore);
				id = WebDAVHelper.getId(propsBefore);
			} catch (FileNotFoundException fnfe) {
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
				return;
			}
			
			// The default is true. A stored value is parsed with Boolean.valueOf, so only "true"
			// in any case keeps changes allowed; for example, "Yes" counts as false.
			boolean allowStructureChanges = true;
			String value = WebDAVHelper.getProperty("allowStructureChanges", propsBefore);
			if (value != null)
				allowStructureChanges = Boolean.valueOf(value).booleanValue();
			
			// This check applies only when replacing an existing entity that forbids structure
			// changes. The body file made for the virus scan is reused if there is one, and a
			// difference in structure stops the put before the chain, leaving the stored file
			// unchanged.
			if (alreadyExists && !allowStructureChanges) {
				boolean areStructuresDifferent = false;
				try {
					if (fileToUpload == null) {
						fileToUpload = getRequestToFile(((HttpServletRequest) request));
					}

					areStructuresDifferent = helper.areStructuresDifferent(path, fileToUpload);
				} catch (Exception e) {
					String msg = "Failed determining if data structures differ";
					log.error(msg, e);
					throw new ServletException(msg);
				}
				
				if (areStructuresDifferent) {
					String msg = "The new version of the file has a different structure " +
									"than the current version. The 'Allow Structure Changes' " +
									"property for this entity is currently set to No: " + path;
					log.error(msg);
					throw new ServletException(msg);
				}
			}

			// Once the body has been copied to a file, the original request stream is spent, so
			// the chain is given the file's contents as the request body instead.
			if (null != fileToUpload) {
				request = new SddHttpServletRequestWrapper(((HttpServletRequest) request));
				((SddHttpServletRequestWrapper) request).setNewRequestBody(new FileInputStream(fileToUpload));
			}
			// pass the request along to the next in the chain
			out = httpResponse.getOutputStream();
			respWrapper = new SddHttpServletResponseWrapper(
				httpResponse
			);
			
			Object chainRequest = request;
			
			// If there is a working version of this item, then
			// make this operation put a working version.
			// If there isn't, that's ok too.
			try {
				// When the caller has this item checked out, the upload goes to the working copy
				// and isCheckedOut skips both the property block and the audit below; doCheckin
				// writes those properties later. A failed lookup is logged and the put goes to the
				// normal path.
				final String workingPath = helper.getWorkingVersionPath(path);
				if (null != workingPath) {
					isCheckedOut = true;
					
					chainRequest = new HttpServletRequestWrapper((HttpServletRequest) chainRequest) {
						public String getRequestURI() {
							return "/webdav" + workingPath;
						}
						// the WebDAV servlet of the chain reads the path within the context here
						public String getPathInfo() {
							return workingPath;
						}
					};
				}
			} catch (Exception e) {
				log.error("Getting working path", e);
			}

			// The chain stores the content. Its buffered answer is copied to the client before any
			// property work, so errors after this point cannot change what the client receives.
			chain.doFilter((ServletRequest) chainRequest, respWrapper);
			respBodyBytes = respWrapper.getData();
			if (respWrapper.getContentType() != null)
				httpResponse.setContentType(respWrapper.getContentType());
			httpResponse.setContentLength(respBodyBytes.length);
			out.write(respBodyBytes);
			out.close();
			
			// a refused put changed nothing: no properties, versioning or audit
			if (containsErrors(respWrapper.getStatus(), new String(respBodyBytes), path)) {
				return;
			}
			
			// Start with a set of properties that can be used for 
			// either insert or update operations
			try {
				String namespace = WebDAVProperties.getDefaultNamespace();
				
				Properties properties = new Properties();
				
				// An existing entity keeps its id and type; only a new file or one missing them
				// gets a fresh GUID or the fallback type.
				if (id == null || id.equals("")) {
					id = new RandomGUID().toString();
					log.debug("     + new id: "+id);
					properties.setProperty("id", id);
					log.debug("     + id property was set.");
				}
				
				if (typeDefName == null || typeDefName.equals("")) {
					typeDefName = getTypeDefName(path, null, false);
					log.debug("     + new typeDefName: "+typeDefName);
					properties.setProperty("typeDefName", typeDefName);
					log.debug("     + typedef property was set.");
				}
				
				// Everything from here to the end of the block applies only to a put that did not
				// go to a working copy.
				if (!isCheckedOut) {
					// Now, set the audit, signing and upload properties
				Date modified = new Date();
				// For a new file the helper's creation date is used; an existing file uses the
				// time of this put.
				if (!alreadyExists) {
					modified = helper.getCreatedDate(path);
				}
				String dateFormat = WebDAVProperties.getModifiedDateFormat();
				
				if (!alreadyExists) {
					properties.setProperty("createdBy", userId);
				}
				properties.setProperty("modifiedBy", userId);
				properties.setProperty("modifiedDate", XMLUtils.convertToString(modified, dateFormat));
					
	   				// A missing isSigned counts as "0", which stays "0". A value of "1" on an
	   				// unversioned entity drops to "0" and deletes the stored signatures for the
	   				// id. Any other non-"0" value, or "1" on a versioned entity, becomes "2". For
	   				// example, "1" with versioning on gives "2" and keeps the signatures.
	   				String signed = helper.getEntityProperty(path, namespace, "isSigned");
	   				if (signed == null) {
	   					signed = "0";
	   				}
				if (!signed.equals("0")) {
					boolean versioned = helper.isVersioned(path);
					if (signed.equals("1") && !versioned) {
						signed = "0";
	   					log.debug("Deleting signatures for id: "+id);
						SignatureDAOFactory.getInstance().delete(id);
					} else {
						signed = "2";
					}
				}
				properties.setProperty("isSigned", signed);
	
					String mustSign = "";
					// With the e-sign workflow on, past signers are cleared, and the status is
					// "incomplete" when mustSign is set and "notRequired" otherwise.
					if (WebDAVProperties.isEsignWorkflowEnabled()) {
						properties.setProperty("haveSigned", "");
	
						String signingStatus = "notRequired";
						mustSign = helper.getEntityProperty(path, WebDAVProperties.getDefaultNamespace(), "mustSign");
						if (mustSign != null && !mustSign.equals("")) {
							signingStatus = "incomplete";
						}
						properties.setProperty("signingStatus", signingStatus);
					}
					// With the workflow off, mustSign stays "" and is stored converted by
					// XMLUtils.
					properties.setProperty("mustSign", XMLUtils.convertToString(mustSign));
				
					// The upload fields record the authenticated user and the remote host of this
					// request, with the same timestamp as modifiedDate.
					properties.setProperty("lastUploadedBy", ((HttpServletRequest)request).getRemoteUser());
					properties.setProperty("lastUploadDate", XMLUtils.convertToString(modified, dateFormat));
					properties.setProperty("lastUploadHost", ((HttpServletRequest)request).getRemoteHost());
					properties.setProperty("lastUploadPath", "Info not available from WebDAV clients.");
					properties.setProperty("remoteRefreshable", "false");
				
					helper.setProperties(path, namespace, properties);
				
					// Only new files get the configured default versioning, and this happens after
					// their properties are written.
					if (!alreadyExists && WebDAVProperties.getVersioningDefault()) {
						log.debug("Turning versioning on by default");
						
						helper.setVersioned(path, true);
					}
					
					// A new versioned file loses the uploader's delete permission. An existing
					// unversioned file that has just been overwritten has its copy removed from
					// the trashcan.
					boolean isVersioned = helper.isVersioned(path);
					if (!alreadyExists && isVersioned) {
						helper.removeDeletePermission(path, userId);
					}
					
					if (alreadyExists && !isVersioned) {
						helper.deleteFromTrashcan(path);
					}
				
					log.debug("     + id:          "+id);
					log.debug("     + typeDefName: "+typeDefName);
				}
			} catch (Exception e) {
				log.error(e.getMessage(), e);
				httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
				throw new ServletException(e);
			}
			
			// An update is audited with the properties from before and after, and a new file as a
			// creation. The response has already been sent, so a failure here surfaces only as the
			// thrown ServletException.
			if (!isCheckedOut) {
				Map propsAfter;
				try {
					// use the props retrieved to audit the put
					propsAfter = helper.getProperties(path);
					if (alreadyExists) {
						WebDAVEvents.updatedFileEntityAndProps(path, userId, propsBefore, propsAfter);
					} else {
						WebDAVEvents.createdEntity(path, userId, propsAfter);
					}
				} catch (Exception e) {
					log.error(e.getMessage(), e);
					throw new ServletException(e);
				}
			}
		} finally {
			// This deletes the per-request timestamp directory that holds the saved body, not the
			// user's directory above it.
			if (null != fileToUpload)
				FileUtils.deleteFile(fileToUpload.getParentFile());
		}
		
		if (log.isDebugEnabled())
			log.debug("<<< doPut");
	}
	
	/**
	 * Saves the entire request body under tempDir/webdavTemp/<remote user>/<current
	 * milliseconds>/<name>, where the name is what FileUtils.removePath returns for the request
	 * URI. After this call the request stream is spent, so later readers must use the file.
	 */
	private File getRequestToFile(HttpServletRequest httpRequest) throws IOException {
		String dir = ServerProperties.getTempDir() +
							File.separator + "webdavTemp" +
							File.separator + httpRequest.getRemoteUser() +
							File.separator + System.currentTimeMillis();
		File dirFile = new File(dir);
		// mkdirs creates the whole chain of directories; failure to create it is reported as an
		// IOException naming the directory.
		if (!dirFile.exists() && !dirFile.mkdirs()) {
			throw new IOException("Couldn't make temporary directory: " + dir);
		}
		
		String path = httpRequest.getRequestURI();
		String filename = FileUtils.removePath(path);
		
		File ret = new File(dirFile, filename);
		
		FileUtils.copyInputStreamToFile(httpRequest.getInputStream(), ret);
		
		return ret;
	}

	/**
	 * When the caller has a working version, the helper writes it straight to the response and the
	 * chain is skipped. Every exception, including one from the chain, is only logged, and no
	 * error status is sent.
	 */
	private void doGet(HttpServletRequest httpRequest,
					HttpServletResponse httpResponse,
					Hashtable htReqProps,
					FilterChain chain,
					FilterHelperInterface helper) {
		try {
			String path = (String)htReqProps.get(HT_ENTITY_PATH);
			
			String workingPath = null;
			try {
				workingPath = helper.getWorkingVersionPath(path);
			} catch (Exception e) {
				workingPath = null;
				log.error("Exception", e);
			}
			
			if (null != workingPath) {
				// serve the working version through the helper
				helper.writeWorkingPathToResponse(path, httpResponse);
			} else {
				chain.doFilter(httpRequest, (ServletResponse) httpResponse);
			}
		} catch (Exception e) {
			log.error("Exception", e);
		}
	}

	private void doCopy(HttpServletRequest httpRequest,
					HttpServletResponse httpResponse,
					Hashtable htReqProps,
					FilterChain chain,
					FilterHelperInterface helper)
					throws IOException, ServletException {
		if (log.isDebugEnabled())
			log.debug(">>> doCopy()");
		
		/*
			Grab values that are helpful for auditing but will be 
			post-event or that aren't related to the before/after op
		*/
		// get the path of the content being copied
		String path = (String)htReqProps.get(HT_ENTITY_PATH);
		
		// get the user id for auditing
		String userId = (String)htReqProps.get(HT_SDD_USERID);
		
		// get the id from the hashtable
		String id = (String)htReqProps.get(HT_ENTITY_ID);
		
		// get the future path of the item
		String newPath = httpRequest.getHeader(HEADER_DESTINATION);
		
		// The same Destination handling as doMove: the tilde check on the raw header, decoding,
		// and stripping everything up to and including the app name.
		if (containsEncodedTilde(newPath)) {
			httpResponse.sendError(420, "Invalid file name - contains encoded tilde.");
			log.debug("   - \""+newPath+"\" is not a valid name.");
			return;
		}
		newPath = URLDecoder.decode(newPath);
		
		/*
			Clean up the path so that validity checks can be done.
			The destination may contain the host, port and app name,
			which are not needed. Step 1 is to remove them by position.
		*/
		String servletName = "/" + WebDAVProperties.getWebDAVAppName();
		int servletNameStartPos = newPath.indexOf(servletName);
		if (servletNameStartPos > -1)
			newPath = newPath.substring(servletNameStartPos + servletName.length());
			
		if (log.isDebugEnabled())
			log.debug("   - COPY: \""+path+"\" to \""+newPath+"\"");
		
		// The target name is cleaned and validated before any lookups, and an invalid name is
		// answered 420 before the chain runs.
		newPath = cleanupPath(newPath);
		if (!isValidName(newPath)) {
			httpResponse.sendError(420, "Invalid object name.");
			log.debug("   - \""+path+"\" is not a valid name.");
			return;
		}

		String overwriteStr = httpRequest.getHeader("overwrite");
		boolean overwrite;
		boolean isSrcContainer = false;
		boolean destExists = false;
		Map origDestProps = null;
		
		// A missing Overwrite header counts as true; otherwise only "T", in any case, is true. For
		// example, "F" means false.
		overwrite = (null == overwriteStr) || "T".equalsIgnoreCase(overwriteStr);
		
		try {
			isSrcContainer = helper.isContainer(path);
			destExists = helper.exists(newPath);
			
			// A folder copied onto an existing target with overwrite on is refused 403 before the
			// chain runs, so the target folder is never replaced.
			if (overwrite && isSrcContainer && destExists) {
				// can't overwrite a folder.
				httpResponse.sendError(HttpServletResponse.SC_FORBIDDEN, "Forbidden - the target folder would be deleted prior to the copy taking place.");
				return;
			}
			
			// The properties of an existing target are saved before the copy, because the copy
			// replaces them; they supply the id and the before state for the audit.
			if (destExists) {
				origDestProps = helper.getProperties(newPath);
			}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		
		// pass the request along to the next in the chain
		OutputStream out = httpResponse.getOutputStream();
		SddHttpServletResponseWrapper respWrapper = new SddHttpServletResponseWrapper(httpResponse);
		if (log.isDebugEnabled())
			log.debug("passing the method to next in the chain.");
		
		// The chain performs the copy; its buffered answer is forwarded to the client unchanged
		// before any bookkeeping.
		chain.doFilter(httpRequest, respWrapper);
		
		byte[] respBodyBytes = respWrapper.getData();
		String respBodyStr = new String(respBodyBytes);
		log.debug("response body:\n\""+new String(respBodyBytes)+"\"");
		if (respWrapper.getContentType() != null)
			httpResponse.setContentType(respWrapper.getContentType());
		httpResponse.setContentLength(respBodyBytes.length);
		out.write(respBodyBytes);
		out.close();
		
		if (containsErrors(respWrapper.getStatus(), respBodyStr, path)) {
			return;
		}
		
		// audit the copy
		try {
			// The copy is audited with the source's id from the request table before the copied
			// properties are fixed up. Only MessagingException is caught here.
			WebDAVEvents.copiedEntity(path, newPath, userId, id);
		} catch (MessagingException e) {
			log.error(e.getMessage(), e);
		}

		if (log.isDebugEnabled())
			log.debug("getting current props and id/typeDefname.");
		String namespace = WebDAVProperties.getDefaultNamespace();
		try {
			// A copied file that replaces an existing target stays that entity: it gets back the
			// target's own id (a new one if the target had none) in place of the source's id that
			// the copied properties brought along. It gets a new id when the target did not exist.
			if (!isSrcContainer) {
				if (destExists) {
					String destId = WebDAVHelper.getId(origDestProps);
					helper.setProperty(newPath, namespace, "id", (destId == null || destId.equals("")) ? new RandomGUID().toString() : destId);
				}
				// Sets modifiedBy, modifiedDate and the signing fields on the new copy, following
				// the same rules as doPut.
				updateEntityProps(helper, userId, namespace, newPath);
				if (!destExists) {
					// A file copied to a new target gets a fresh id and, if it has none, a type,
					// and is audited as a newly created entity.
					setupNewEntity(helper, newPath, namespace, false);
					try {
						Map propsAfter = helper.getProperties(newPath);
						WebDAVEvents.createdEntity(newPath, userId, propsAfter);
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				} else {
					try {
						Map propsAfter = helper.getProperties(newPath);
						WebDAVEvents.updatedEntity(newPath, userId, origDestProps, propsAfter);
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}
			} else {
				// For a folder, every copied descendant and the folder itself are treated as new
				// entities. The helper returns a map from path to "true" or "false" for whether
				// the path is a container, and the root is added by hand.
				Boolean isContainer = null;
				Map kidPaths = null;
	
	   			kidPaths = helper.getChildPaths(newPath, true);
	
				isContainer = new Boolean(helper.isContainer(newPath));
				kidPaths.put(newPath, isContainer.toString());
	   			
				Iterator iter = kidPaths.keySet().iterator();
				
	   			String path2 = null;
				boolean versioningDefault = WebDAVProperties.getVersioningDefault();
	   			while (iter.hasNext()) {
	   				path2 = (String)iter.next();
	   				isContainer = new Boolean((String)kidPaths.get(path2));
	   				
	   				// Each copied item gets versioning reset to the configured default, then a new
	   				// id and a type if missing, then fresh modified and signing properties, and a
	   				// creation audit. Audit failures are logged per item, and processing of the
	   				// remaining items continues.
	   				helper.setVersioned(path2, versioningDefault);
					log.debug("   - " + path2 + ", resetting versioning to " + versioningDefault);
	
					setupNewEntity(helper, path2, namespace, isContainer.booleanValue());
	   				
					updateEntityProps(helper, userId, namespace, path2);
	   				
					try {
						Map propsAfter = helper.getProperties(path2);
						WebDAVEvents.createdEntity(path2, userId, propsAfter);
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
	   			}
	   		}
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		if (log.isDebugEnabled())
			log.debug("<<< doCopy");
	}

	/**
	 * Always replaces the id with a new GUID. The type is written only when the entity has none,
	 * using the fallback chain for a container or a file as the caller states.
	 */
	private void setupNewEntity(FilterHelperInterface helper, String newPath, String namespace, boolean isContainer) throws Exception {
		// set up the id
		String id = new RandomGUID().toString();
		helper.setProperty(newPath, namespace, "id", id);
		log.debug("   - " + newPath + ", resetting id: " + id);

		// ensure there is a typedef name set
		Map props = helper.getProperties(newPath);
		String typeDefName = WebDAVHelper.getType(props);
		if (typeDefName == null || typeDefName.equals("")) {
			typeDefName = getTypeDefName(newPath, null, isContainer);

			helper.setProperty(newPath, namespace, "typeDefName", typeDefName);
			log.debug("   - " + newPath + ", resetting typedef: " + typeDefName);
		}
	}

	/**
	 * Each property is written in its own helper call. The signing rule is the one in doPut: "0"
	 * or missing stays "0", "1" on an unversioned entity becomes "0" and its signatures are
	 * deleted, and anything else becomes "2". The signatures deleted are those of the id the
	 * entity holds at the time of the call.
	 */
	private void updateEntityProps(FilterHelperInterface helper,
			String userId,
			String namespace,
			String path2)
			throws FileNotFoundException,
			Exception {
		String dateFormat = WebDAVProperties.getModifiedDateFormat();
		helper.setProperty(path2, namespace, "modifiedBy", userId);
		helper.setProperty(path2, namespace, "modifiedDate",
				XMLUtils.convertToString(new Date(), dateFormat));

		String signed = helper.getEntityProperty(path2, namespace, "isSigned");
		if (signed == null) {
			signed = "0";
		}
		if (!signed.equals("0")) {
			boolean versioned = helper.isVersioned(path2);
			if (signed.equals("1") && !versioned) {
				signed = "0";
				// The id is read from the entity itself because callers pass only a path.
				String id = helper.getEntityProperty(path2, namespace, "id");
				log.debug("updateEntityProps() Deleting signatures for entityId: " + id);
				SignatureDAOFactory.getInstance().delete(id);
			} else {
				signed = "2";
			}
		}
		helper.setProperty(path2, namespace, "isSigned", signed);

		// With the workflow on, haveSigned is cleared and signingStatus is derived from mustSign;
		// with it off, neither property is touched.
		if (WebDAVProperties.isEsignWorkflowEnabled()) {
			helper.setProperty(path2, namespace, "haveSigned", "");
			String mustSign = helper.getEntityProperty(path2, namespace, "mustSign");
			String status = "notRequired";
			if (mustSign != null && !mustSign.equals("")) {
				status = "incomplete";
			}
			helper.setProperty(path2, namespace, "signingStatus", status);
		}
	}

	private void doDelete(HttpServletRequest httpRequest,
					HttpServletResponse httpResponse,
					Hashtable htReqProps,
					FilterChain chain,
					FilterHelperInterface helper)
					throws IOException, ServletException {
		if (log.isDebugEnabled())
			log.debug(">>> doDelete()");

		// The request is handled in three phases: a snapshot of the path and all its descendants
		// before the delete, the delete by the chain, and a second snapshot afterwards. Only paths
		// present in the first snapshot and missing from the second are audited as deleted.
		String path = (String)htReqProps.get(HT_ENTITY_PATH);
		String userId = (String)htReqProps.get(HT_SDD_USERID);
		SddHttpServletResponseWrapper respWrapper = null;
		OutputStream out = null;
		byte[] respBodyBytes = null;
		String respBodyStr = null;
		String id = null;
		String typeDefName = null;
		boolean recurseChildren = true;
		
		Map kidPaths = null;
		Hashtable preDeleteEntities = new Hashtable();
		Hashtable postDeleteEntities = new Hashtable();
		String savedProps_path = "path";
		String savedProps_typeDefName = "typeDefName";
		String savedProps_id = "id";
		String savedProps_isContainer = "isContainer";
		String trashcanPath = null;

		if (log.isDebugEnabled())
			log.debug("   - DELETE: \""+path);

		log.debug("   - get the info for everything we are trying to delete.");
		Hashtable tmpHt = new Hashtable();
		try {
			// A checked-out path is refused with 500 before anything is deleted.
			if (helper.isCheckedOut(path))
				throw new Exception("Can't delete a checked out file: "+path);
				
			Boolean isContainer = null;
	   		Map entityProps = null;
	
				// The snapshot is recursive. For each path it saves the path, type, id and
				// container flag as a Properties object, keyed by path.
				kidPaths = helper.getChildPaths(path, recurseChildren);
	   			
				Iterator iter = kidPaths.keySet().iterator();
				
	   			String path2 = null;
	   		Properties savedProps = null;
	   			while (iter.hasNext()) {
					path2 = (String)iter.next();
					savedProps = new Properties();

					// A path that cannot be read is skipped without failing the delete. Because
					// Properties rejects null, a null id also ends up here, logged and left out of
					// the snapshot.
					try {
						isContainer = new Boolean((String)kidPaths.get(path2));
		   				
						entityProps = helper.getProperties(path2);
						id = WebDAVHelper.getId(entityProps);
						typeDefName = getTypeDefName(path2, entityProps, isContainer.booleanValue());

						savedProps.setProperty(savedProps_path, path2);
						savedProps.setProperty(savedProps_typeDefName, typeDefName);
						savedProps.setProperty(savedProps_id, id);
						savedProps.setProperty(savedProps_isContainer, isContainer.toString());
						tmpHt.put(path2, savedProps);
					} catch (FileNotFoundException fnfe) {
						// if the file isn't found then just keep going
					} catch (Exception e) {
						log.error(e.getMessage(), e);
					}
				}
				
				savedProps = new Properties();
				try {
					isContainer = new Boolean(helper.isContainer(path));
					entityProps = helper.getProperties(path);
					id = WebDAVHelper.getId(entityProps);
					typeDefName = getTypeDefName(path, entityProps, isContainer.booleanValue());

					savedProps.setProperty(savedProps_path, path);
					savedProps.setProperty(savedProps_typeDefName, typeDefName);
					savedProps.setProperty(savedProps_id, id);
					savedProps.setProperty(savedProps_isContainer, isContainer.toString());
					tmpHt.put(path, savedProps);
					
					// The trashcan path is taken in the pre-delete pass and is used only after the
					// audit loop.
					trashcanPath = helper.getTrashcanPath(path);
				} catch (FileNotFoundException fnfe) {
					// if the file isn't found then just keep going
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
				
		} catch (FileNotFoundException fnfe) {
			// a missing path is answered by the next in the chain
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		// The snapshot is kept as the pre-delete set used by the audit comparison.
		preDeleteEntities = tmpHt;
		
		// pass the request along to the next in the chain
		out = httpResponse.getOutputStream();
		respWrapper = new SddHttpServletResponseWrapper(
			httpResponse
		);
		if (log.isDebugEnabled())
			log.debug("   - passing the method to next in the chain.");
		chain.doFilter(httpRequest, respWrapper);
		respBodyBytes = respWrapper.getData();
		respBodyStr = new String(respBodyBytes);
		log.debug("   response body:\n\""+new String(respBodyBytes)+"\"");
		if (respWrapper.getContentType() != null)
			httpResponse.setContentType(respWrapper.getContentType());
		httpResponse.setContentLength(respBodyBytes.length);
		out.write(respBodyBytes);
		out.close();
		
		// Any non-empty body, such as a multistatus listing failed members, ends the request here
		// with no audit and no trashcan check. Only an empty answer goes on to the comparison.
		if (!respBodyStr.equals(""))
			return;
		
		log.debug("   - get the info for everything we are trying to delete.");
		tmpHt = new Hashtable();
		// After a successful delete, reads of the removed paths throw FileNotFoundException and
		// are skipped, so this table holds only the paths that survived.
		try {
			Boolean isContainer = null;
	   		Map entityProps = null;
	   		
	   		kidPaths = helper.getChildPaths(path, recurseChildren);
	   			
				Iterator iter = kidPaths.keySet().iterator();
				
	   			String path2 = null;
	   			Properties savedProps = null;
	   			while (iter.hasNext()) {
				path2 = (String)iter.next();
	   				savedProps = new Properties();
	   			
					try {
						isContainer = new Boolean((String)kidPaths.get(path2));
						entityProps = helper.getProperties(path2);
						id = WebDAVHelper.getId(entityProps);
						typeDefName = getTypeDefName(path2, entityProps, isContainer.booleanValue());

						savedProps.setProperty(savedProps_path, path2);
						savedProps.setProperty(savedProps_typeDefName, typeDefName);
						savedProps.setProperty(savedProps_id, id);
						savedProps.setProperty(savedProps_isContainer, isContainer.toString());
						tmpHt.put(path2, savedProps);
					} catch (FileNotFoundException fnfe) {
						// if the file isn't found then just keep going
	}  catch (Exception e) {
		log.error(e.getMessage(), e);
					}
				}
				
				savedProps = new Properties();
				try {
					entityProps = helper.getProperties(path);
					id = WebDAVHelper.getId(entityProps);
					// The container flag passed here is the one from the helper, while the stored
					// flag is the variable carried over from the loop.
					typeDefName = getTypeDefName(path, entityProps, helper.isContainer(path));

					savedProps.setProperty(savedProps_path, path);
					savedProps.setProperty(savedProps_typeDefName, typeDefName);
					savedProps.setProperty(savedProps_id, id);
					savedProps.setProperty(savedProps_isContainer, isContainer.toString());
					tmpHt.put(path, savedProps);
				} catch (FileNotFoundException fnfe) {
					// if the file isn't found then just keep going
				} catch (Exception e) {
					log.error(e.getMessage(), e);
				}
		} catch (FileNotFoundException fnfe) {
			// if the file isn't found then just keep going
		}  catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
		postDeleteEntities = tmpHt;
		
		if (log.isDebugEnabled())
			log.debug("   - Write the audit trail records for each item that was deleted.");
		try {
			String preKey = null;
			// Example: pre-delete keys {/f, /f/a, /f/b} and post-delete keys {} give three
			// deletedEntity calls. If /f/b had survived, only /f and /f/a would be audited.
			Enumeration enumPre = preDeleteEntities.keys();
			Properties savedProps = null;
			while (enumPre.hasMoreElements()) {
				preKey = (String)enumPre.nextElement();
				if (log.isDebugEnabled())
					log.debug("   - preKey: "+preKey);
				
				if (!postDeleteEntities.containsKey(preKey)) {
					savedProps = (Properties)preDeleteEntities.get(preKey);
					if (log.isDebugEnabled())
						log.debug("   - savedProps: "+savedProps.toString());
					
					try {
						path = savedProps.getProperty(savedProps_path);
						id = savedProps.getProperty(savedProps_id);
						typeDefName = savedProps.getProperty(savedProps_typeDefName);
						// An empty id is audited as "N/A".
						if (id.equals("")) {
							id = "N/A";
						}
	
						if (log.isDebugEnabled()) {
							log.debug(
								"\n"+
								"path:        "+path+"\n"+
								"userId:      "+userId+"\n"+
								"id:          "+id+"\n"+
								"typeDefName: "+typeDefName
							);
						}
					
						// Auditing and messaging failures are logged per entity, and the loop goes
						// on to the rest.
						WebDAVEvents.deletedEntity(path, userId, id, typeDefName);
					} catch (AuditingException e) {
						log.error(e.getMessage(), e);
					} catch (MessagingException e) {
						log.error(e.getMessage(), e);
					}
				}
			}
			
			// The trashcan properties are checked only when the pre-delete pass found a trashcan
			// path.
			if (trashcanPath != null)
				helper.verifyTrashcanProperties(trashcanPath);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}


		if (log.isDebugEnabled())
			log.debug("<<< doDelete");
	}
	
	/*
		Checks in the caller's working version, then updates the
		modification, signing and upload properties and audits the
		check in.
	*/
	private void doCheckin(HttpServletRequest httpRequest,
						HttpServletResponse httpResponse,
						Hashtable htReqProps,
						FilterChain chain,
						FilterHelperInterface helper)
						throws IOException, ServletException {
		if (log.isDebugEnabled())
			log.debug(">>> doCheckin()");

		Map propsBefore = null;
		String path = null;
		String userId = null;
		String entityId = null;
		
		path = (String)htReqProps.get(HT_ENTITY_PATH);
		userId = (String)htReqProps.get(HT_SDD_USERID);
		entityId = (String)htReqProps.get(HT_ENTITY_ID);
		
		try {
			// No working version means the checkout belongs to someone else, or there is none.
			// This is answered 500 without reaching the chain.
			String workingPath = helper.getWorkingVersionPath(path);
			if (null == workingPath) {
				throw new Exception("Can't checkin another person's checked out file:"+path);
			}
			// The properties before check-in are saved for the audit comparison.
			propsBefore = helper.getProperties(path);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			return;
		}
		
		// The chain receives the fixed checkout XML as the request body; the client's own body is
		// not passed on.
		CheckoutRequestWrapper crw =
			new CheckoutRequestWrapper(
				httpRequest
			);
	
		// pass the request along to the next in the chain
		chain.doFilter(
			crw,
			httpResponse
		);
		
		// a refused check-in changed nothing: no properties, signatures or audit
		if (httpResponse.getStatus() >= 400) {
			return;
		}
		
		Map propsAfter;
		try {
			String namespace = WebDAVProperties.getDefaultNamespace();
			
			Properties properties = new Properties();
			
			Date modified = new Date();
			String dateFormat = WebDAVProperties.getModifiedDateFormat();
			
		// The modification and upload fields deliberately share one timestamp.
		properties.setProperty("modifiedBy", userId);
		properties.setProperty("modifiedDate", XMLUtils.convertToString(modified, dateFormat));
			
			// The same signing rule as doPut, applied to the entity id from the request table.
			String signed = helper.getEntityProperty(path, namespace, "isSigned");
			if (signed == null) {
				signed = "0";
			}
			if (!signed.equals("0")) {
				boolean versioned = helper.isVersioned(path);
				if (signed.equals("1") && !versioned) {
					signed = "0";
					log.debug("Deleting signatures for entityId: "+entityId);
					SignatureDAOFactory.getInstance().delete(entityId);
				} else {
					signed = "2";
				}
			}
		properties.setProperty("isSigned", signed);
	
			if (WebDAVProperties.isEsignWorkflowEnabled()) {
				properties.setProperty("haveSigned", "");
	
				String signingStatus = "notRequired";
				String mustSign = helper.getEntityProperty(path, namespace, "mustSign");
				if (mustSign != null && !mustSign.equals("")) {
					signingStatus = "incomplete";
				}
				properties.setProperty("signingStatus", signingStatus);
			}
		properties.setProperty("lastUploadedBy", httpRequest.getRemoteUser());
		properties.setProperty("lastUploadDate", XMLUtils.convertToString(modified, dateFormat));
		properties.setProperty("lastUploadHost", httpRequest.getRemoteHost());
		properties.setProperty("lastUploadPath", "Info not available from WebDAV clients.");
		properties.setProperty("remoteRefreshable", "false");
			
			// The helper's return value is used as the after state for the audit.
			propsAfter = helper.setProperties(path, namespace, properties);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			throw new ServletException(e);
		}
	
		// pass the two props to the event manager
		try {
			// An audit failure is rethrown, but the check-in and its properties have already taken
			// effect.
			WebDAVEvents.checkedInEntity(path, userId, propsBefore, propsAfter);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			throw new ServletException(e);
		}
		
			if (log.isDebugEnabled())
				log.debug("<<< doCheckin");
		}
		
		private void doCheckout(HttpServletRequest httpRequest,
							HttpServletResponse httpResponse,
							Hashtable htReqProps,
							FilterChain chain,
							FilterHelperInterface helper)
							throws IOException, ServletException {
			// Check-out always sends the fixed checkout body down the chain, and is audited
			// afterwards unless the chain refused it.
			CheckoutRequestWrapper crw =
				new CheckoutRequestWrapper(
					httpRequest
		);
	
	// pass the request along to the next in the chain
	chain.doFilter(
		crw,
		httpResponse
	);
	
	// getStatus reports the status the chain set on the real response. A refusal skips the audit.
	if (httpResponse.getStatus() >= 400) {
		return;
	}
	
	String path = null;
	String userId = null;
	String id = null;
	String typedef = null;
	
	path = (String)htReqProps.get(HT_ENTITY_PATH);
	userId = (String)htReqProps.get(HT_SDD_USERID);
	id = (String)htReqProps.get(HT_ENTITY_ID);
	try {
		// A failed property read leaves the type null, and the check-out is still audited.
		typedef = getTypeDefName(path, helper.getProperties(path), false);
	} catch (Exception e) {
		log.error("Getting props: "+path, e);
	}
	
	try {
		// Only AuditingException is caught; the check-out stands regardless.
		WebDAVEvents.checkedOutEntity(path, userId, id, typedef);
	} catch (AuditingException e) {
		log.error("Auditing a check out.", e);
	}
	}

	private void doUncheckout(HttpServletRequest httpRequest,
							HttpServletResponse httpResponse,
							Hashtable htReqProps,
							FilterChain chain,
							FilterHelperInterface helper)
							throws IOException {
		// The chain is never called here: the helper undoes the checkout directly. In debug mode
		// the request and response are wrapped for logging only.
		HttpServletRequest req =
			httpRequest;

		if (log.isDebugEnabled()) {
			httpResponse = new OutputLoggerResponseWrapper(httpResponse);
			req = new InputLoggerRequestWrapper(req);
		}

		// undo the checkout through the helper
		try {
			String path = (String)htReqProps.get(HT_ENTITY_PATH);
			// No working version means the checkout belongs to someone else or there is none.
			String workingPath = helper.getWorkingVersionPath(path);
			
			// Only the caller's own checkout can be undone. A failure is answered with 500 and not
			// audited.
			if (null == workingPath) {
				throw new Exception("Can't uncheckout another person's checked out file:"+path);
			}
			
			// The audit below runs only after this call returns without an exception.
			helper.doUndoCheckout(path);
		} catch (Exception e) {
			log.error("Exception", e);
			httpResponse.sendError(HttpServletResponse.SC_INTERNAL_SERVER_ERROR, e.getMessage());
			return;
		}

		// A type that cannot be read is logged and audited as null.
		try {
			String path = (String)htReqProps.get(HT_ENTITY_PATH);
			String userId = (String)htReqProps.get(HT_SDD_USERID);
			String id = (String)htReqProps.get(HT_ENTITY_ID);
			String typedef = null;
			try {
				typedef = getTypeDefName(path, helper.getProperties(path), false);
			} catch (Exception e) {
				log.error("Getting props: "+path, e);
			}
			
			WebDAVEvents.unCheckedOutEntity(path, userId, id, typedef);
		} catch (AuditingException e) {
			log.error("Auditing a check out.", e);
		}
	}
	
	private void doVersionControl(HttpServletRequest httpRequest,
							HttpServletResponse httpResponse,
							Hashtable htReqProps,
							FilterChain chain,
							FilterHelperInterface helper)
							throws IOException, ServletException {
		// sddResponse buffers the body. In debug mode it is wrapped again by the output logger,
		// which holds the body until writeToInner passes it into sddResponse.
		ServletRequest request = (ServletRequest)httpRequest;
		SddHttpServletResponseWrapper sddResponse = new SddHttpServletResponseWrapper(httpResponse);
		HttpServletResponse res = (HttpServletResponse) sddResponse;
	
		String path = (String)htReqProps.get(HT_ENTITY_PATH);
		String userId = (String)htReqProps.get(HT_SDD_USERID);
	
		boolean alreadyVersioned = false;
		// The versioning state is read before the chain runs, so the audit and the permission
		// change happen only on the first enabling. A failed read counts as not versioned.
		try {
			alreadyVersioned = helper.isVersioned(path);
		} catch (Exception e) {
			log.error("Getting version status: "+path, e);
		}
	
		OutputStream out = httpResponse.getOutputStream();
		if (log.isDebugEnabled()) {
			request = new InputLoggerRequestWrapper((HttpServletRequest) request);
			res = new OutputLoggerResponseWrapper(res);
		}
	
		// pass the request along to the next in the chain
	chain.doFilter(request, res);
	
	// In debug mode the chain wrote into the logger's buffer, so that buffer is logged and
	// forwarded to sddResponse before getData is read; without this, getData would be empty.
	if (log.isDebugEnabled()) {
		((OutputLoggerResponseWrapper) res).logOutputStream();
		((OutputLoggerResponseWrapper) res).writeToInner();
	}
	byte[] respBodyBytes = sddResponse.getData();
	String respBodyStr = new String(respBodyBytes);
	
	if (sddResponse.getContentType() != null)
		httpResponse.setContentType(sddResponse.getContentType());
	httpResponse.setContentLength(respBodyBytes.length);
	out.write(respBodyBytes);
	out.close();
	
	// A failed VERSION-CONTROL skips the audit and the permission change.
	if (containsErrors(sddResponse.getStatus(), respBodyStr,
				path)) {
			return;
		}
		
		// Already-versioned entities get neither a new audit record nor a permission change.
		if (!alreadyVersioned) {
			try {
				String id = (String)htReqProps.get(HT_ENTITY_ID);
				String typedef = null;
				try {
					typedef = getTypeDefName(path, helper.getProperties(path), false);
				} catch (Exception e) {
					log.error("Getting props: "+path, e);
				}
			
				WebDAVEvents.enabledVersioningOnEntity(path, userId, id, typedef, true);
			} catch (AuditingException e) {
				log.error("Auditing a version control.", e);
			}
			
			try {
				// This matches doPut: once versioning is on, the user loses delete permission on
				// the entity. A failure is only logged.
				helper.removeDeletePermission(path, userId);
			} catch (Exception e) {
				log.error("Attempting to remove delete permission after enabling versioning: "+path, e);
			}
		}
	}
	
	/**
	 * Replaces the request body with a fixed checkout document while keeping every other part of
	 * the wrapped request. The stream is built once in the constructor and can be read only once.
	 */
	private static class CheckoutRequestWrapper
					extends HttpServletRequestWrapper {
		private SddServletInputStream in =
			new SddServletInputStream();
		private boolean gotStream = false;
		/**
		 * The document is ASCII only, so its bytes come out the same under any ASCII-compatible
		 * default charset.
		 */
		private byte[] body =
			(
				"<?xml version=\"1.0\" encoding=\"utf-8\" ?>      "+
				"<D:checkout xmlns:D='DAV:'>     "+
				"<D:apply-to-version/>     "+
				"</D:checkout>"
			).getBytes();
		private boolean gotReader = false;


		public CheckoutRequestWrapper(
				HttpServletRequest req
			) {
			super(req);
		in.setInputStream(
			new ByteArrayInputStream(
				body
		)
		);
	}
	
	/**
	 * The reported length matches the replacement bytes, so a chain that reads exactly
	 * Content-Length bytes gets the whole document.
	 */
	public int getContentLength() {
		return(body.length);
	}

	public ServletInputStream getInputStream()
					throws IOException {
		// Following the servlet rule, once getReader has been used the stream is refused, and the
		// reverse check is in getReader.
		if (gotReader)
			throw new IllegalStateException(
						"Already got reader"
			);
			gotStream = true;
			return(in);
		}

		// only one of the input stream or the reader may be used
		public BufferedReader getReader()
					throws IOException {
		if (gotStream)
			throw new IllegalStateException(
						"Already got input stream"
			);
		gotReader = true;
		return(super.getReader());
		}
	}


	/**
	 * Collects everything the chain writes through getOutputStream in memory, and nothing reaches
	 * the wrapped response until writeToInner. Headers and status are logged and passed through
	 * immediately.
	 */
	private static class OutputLoggerResponseWrapper
					extends HttpServletResponseWrapper {
		SddServletOutputStream out = null;
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		public OutputLoggerResponseWrapper(HttpServletResponse res) {
			super(res);
			out = new SddServletOutputStream(baos);
		}
		
		/**
		 * Copies the collected bytes to the wrapped response's own stream. Each call writes the
		 * full buffer again.
		 */
		public void writeToInner() throws IOException {
			ServletOutputStream sos = super.getOutputStream();
			sos.write(getBytes());
		}
		
		public ServletOutputStream getOutputStream() throws IOException {
			return out;
		}
		
		
		public void addHeader(String name, String value) {
			log.debug("Adding header: " + name + "=" + value);
			super.addHeader(name, value);
		}
		
		public void setHeader(String name, String value) {
			log.debug("Setting header: " + name + "=" + value);
			super.setHeader(name, value);
		}
		
		public void setStatus(int sc, String message) {
			log.debug("Setting status: " + sc + " - " + message);
			super.setStatus(sc, message);
		}
		
		/**
		 * Flushes first so the log shows everything written so far.
		 */
		private void logOutputStream() throws IOException {
			out.flush();
			log.debug(new String(getBytes()));
		}
		
		/**
		 * Flushes out before copying so nothing it holds is left out of the array.
		 */
		private byte[] getBytes() throws IOException {
			out.flush();
			return baos.toByteArray();
		}
	}

	/**
	 * Used only in debug mode. When the content length is known, the whole body is read and logged
	 * in the constructor and then served from memory; with a length of -1 nothing is read, and the
	 * original stream is served.
	 */
	private static class InputLoggerRequestWrapper
						extends HttpServletRequestWrapper {
		byte[] bytes = null;
		SddServletInputStream sis = null;

		public InputLoggerRequestWrapper(HttpServletRequest req) throws IOException {
			super(req);
	
			if (req.getContentLength() != -1) {
				ByteArrayOutputStream baos = new ByteArrayOutputStream();
				ServletInputStream sis = req.getInputStream();
				while (true) {
					// Reads in 1024-byte chunks until end of stream, keeping only the bytes
					// actually read in each chunk.
					byte[] inbytes = new byte[1024];
					int read = sis.read(inbytes);
					if (read == -1)
						break;
					baos.write(inbytes, 0, read);
				}
	
				log.debug("InputStream:");
				log.debug(baos.toString());
	
				bytes = baos.toByteArray();
				this.sis = new SddServletInputStream();
				this.sis.setInputStream(new ByteArrayInputStream(bytes));
			} else {
				log.debug("Empty input stream");
			}	
			// Headers are logged once per value, the same way printHeaders does.
			log.debug("HEADERS:");
			Enumeration enumHeaders = req.getHeaderNames();
			while (enumHeaders.hasMoreElements()) {
				String header = (String)enumHeaders.nextElement();
				Enumeration enumItems = req.getHeaders(header);
				while (enumItems.hasMoreElements()) {
					String value = (String)enumItems.nextElement();
					log.debug(header + "=" + value);
				}
			}
		}

		/**
		 * Returns the in-memory copy when the body was captured, and the wrapped request's stream
		 * otherwise.
		 */
		public ServletInputStream getInputStream()
						throws IOException {
			if (null == sis)
				return(super.getInputStream());
			return(sis);
		}
	}
}
