package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.common.exception.ServerEntryException;
import com.ralnoro.ibiomatics.p21.portal.common.ApplicationMapping;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameAction;
import com.ralnoro.ibiomatics.p21.portal.common.RightFrameForm;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.util.MessageResources;

/**
 * This is the handler for all exceptions.
 */
public final class ExceptionAction extends RightFrameAction
{

	/** The logging <code>Log</code> instance. */
	private static Log log = LogFactory.getLog(ExceptionAction.class.getName());
	
	/** 
	 * Handle the specified HTTP request.
	 * 
	 *   @param mapping The ActionMapping used to select this instance.
	 *   @param form	The ActionForm bean for this request (if any).
	 *   @param request The current HTTP request.
	 *   @param response The HTTP response.
	 * 
	 *   @exception java.io.IOException
	 *   @exception javax.servlet.ServletException
	 */
	public ActionForward perform (
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response ) 
		throws IOException, ServletException
	{
		// Dispatches on the form's action type. The exception and back url are read from the
		// request first, then from the session. Session copies are removed once used, so they are
		// shown only once.
		log.info(">>> perform()");

		// Extract attributes we will need
		ExceptionForm excForm = (ExceptionForm) form;
		
		// These are declared outside the try so the catch block can pass the back url read so far
		// on to the failure page.
		String backToUrl = null;
		String parentPath = null;
		String stackTrace = null;
		String messageString = null;
		String exceptionType = null;
		String actionType = null;
		String showDetailsFlag = null;
		boolean isEncoded = false;
		String callingPage = null;

		try
		{
			// Get the message resources object
			MessageResources mr = getResources();
			mr = (MessageResources) getServlet().getServletContext().getAttribute
				("org.apache.struts.action.MESSAGE");

			// Retrieve the session
			HttpSession session = request.getSession();

			// get the parentPath.
			parentPath = excForm.getParentPath();

			// Get the requested actionType.
			actionType = excForm.getActionType();

			// Default to the display action type
			if (actionType == null) {
				actionType = "display";
			}
			if ( log.isDebugEnabled() ) {
				log.debug("actionType: " + actionType);
			}
			
	        // defaults to ""
	        callingPage = (String) session.getAttribute("callingPage");
	        if ( callingPage == null ) {
	            callingPage = "";
	        }
	        // A missing callingPage becomes "", so the form never receives null.
	        excForm.setCallingPage(callingPage);

			// see if the backToUrl has already been encoded
			isEncoded = Boolean.valueOf((String) request.getAttribute("isBackToUrlEncoded"));
			
			// Default the show details state to off
			if ( showDetailsFlag == null ) {
				showDetailsFlag = "off";
				excForm.setShowDetailsFlag(showDetailsFlag);
			}

			ExceptionServiceHandler esh = new ExceptionServiceHandler();

			// Handle the display action type
			if (actionType.equalsIgnoreCase("display"))
			{
				boolean gotExceptionFromSession = false;

				// Get the exception from the request.
				Throwable myException = 
					(Throwable) request.getAttribute("exception");

				// If no exception came from request, try the session.
				if (myException == null)
				{
					// Retrieve the exception object from the session.
					myException = 
						(Throwable) session.getAttribute("exception");

					// This marks the session as the source. The session entries are then removed
					// below, and the request's backToUrl is not read again.
					gotExceptionFromSession = true;

					backToUrl = 
						(String) session.getAttribute("backToUrl");
					
					// set the 'back to previous page' url.
					if ( !isEncoded ) {
						excForm.setBackToPage( URLEncoder.encode(backToUrl) );
					} else {
						excForm.setBackToPage( backToUrl );
					}
					
					parentPath = 
						(String) session.getAttribute("parentPath");

					// create the necessary context components
					// for the breadcrumb navigation.
					if ( parentPath != null )
					{
					    // if the calling page was a dual-mode (non-modal) page, we need to 
					    // create a ContextObject so breadcrumb-navigation can be initialized 
					    // properly in the new window.
			            if ( "newWindow".equals(callingPage) )
			            {
			                // The mapping configured for this action must be an
			                // ApplicationMapping. Otherwise the cast throws and the catch forwards
			                // to "failure".
			                ApplicationMapping applMapping = (ApplicationMapping) mapping;
			                applMapping.setContextJsp(applMapping.getContextWithoutLink());
			                excForm.setContextObject(new ContextObject(parentPath));
			            }
			            else
			            {
		                	// create a vector that will be used by breadcrumb navigation to 
			                // highlight selected nodes
			                Vector contextVector = createContextVector(parentPath);
			                // and set the context attribute 
			                ((RightFrameForm) form).setContext(contextVector);
			            }
					}
				}
				
				if (myException != null) 
				{
					messageString = myException.getMessage();

					StringWriter sw = new StringWriter();
					PrintWriter pw = new PrintWriter(sw);
					myException.printStackTrace(pw);
					stackTrace = sw.toString();
					exceptionType = myException.getClass().getName();
					
					// handle recursive server exceptions
					Throwable cause = myException.getCause();
					// Only the direct cause is checked. Entries are keyed by path, so a repeated
					// path keeps the last message.
					if ( cause != null && cause instanceof RecursiveServerException )
					{
						HashMap exceptions = new HashMap();
						RecursiveServerException rse = (RecursiveServerException) cause;
						Iterator iter = rse.getExceptions();
						while (iter.hasNext())
						{
							ServerEntryException see = (ServerEntryException) iter.next();
							exceptions.put(see.getPath(), see.getMessage());
						}
						excForm.setRecursive(true);
						excForm.setRecursiveExceptionTable(exceptions);
					}

					if ( log.isDebugEnabled() )
					{
						log.debug("exceptionType: " + exceptionType);
						log.debug("messageString: " + messageString);
					}
				}

				excForm.setMessageString(messageString);
				excForm.setExceptionType(exceptionType);
				excForm.setStackTrace(stackTrace);

				// If it is not set already
				if (!gotExceptionFromSession)
				{
					// Retrieve the URL to return to
					backToUrl =
						(String) request.getAttribute("backToUrl");
	
					// strip any quotes from the url
					if ( backToUrl != null ) {
						// Quotes are stripped only from the request's url, not from the session's.
						backToUrl = stripQuotes( backToUrl );
					}
					
					// set the 'back to previous page' url.
					if ( !isEncoded ) {
						excForm.setBackToPage( URLEncoder.encode(backToUrl) );
					} else {
						excForm.setBackToPage( backToUrl );
					}
					
				}
				else
				{
					// Consumed session entries are cleared so a later error page does not show
					// this exception again.
					session.removeAttribute("exception");
					session.removeAttribute("backToUrl");
					session.removeAttribute("parentPath");
					session.removeAttribute("callingPage");
				}

				if (actionType.equalsIgnoreCase("display"))
					return (mapping.findForward("display"));
			}
			else if (actionType.equalsIgnoreCase("usageError"))
			{
				boolean gotExceptionFromSession = false;

				// Get the exception from the request.
				Throwable myException = 
					(Throwable) request.getAttribute("exception");

				// This request value is kept only when the exception also comes from the request;
				// the session branch replaces it.
				backToUrl =
					(String) request.getAttribute("backToUrl");

				// If no exception came from request, try the session.
				if (myException == null)
				{
					// Retrieve the exception object from the session.
					myException = 
						(Throwable) session.getAttribute("exception");

					gotExceptionFromSession = true;

					backToUrl = 
						(String) session.getAttribute("backToUrl");
					// If the backToUrl was not set, get it from the request
					if ( backToUrl == null )
					{
						// The parameter comes from the client, so only a relative url with no
						// scheme or host is kept; anything else is dropped to null.
						backToUrl = request.getParameter("backToUrl");
						if ( backToUrl != null && !isLocalUrl( backToUrl ) ) {
							backToUrl = null;
						}
					}
					// set the 'back to previous page' url.
					if ( !isEncoded ) {
						excForm.setBackToPage( URLEncoder.encode(backToUrl) );
					} else {
						excForm.setBackToPage( encodeBackToUrl( backToUrl ) );
					}
										
					parentPath = (String) session.getAttribute("parentPath");
					
					// create the necessary context components
					// for the breadcrumb navigation.
					if ( parentPath != null )
					{
					    // if the calling page was a dual-mode (non-modal) page, we need to 
					    // create a ContextObject so breadcrumb-navigation can be initialized 
					    // properly in the new window.
			            if ( "newWindow".equals(callingPage) )
			            {
			                ApplicationMapping applMapping = (ApplicationMapping) mapping;
			                applMapping.setContextJsp(applMapping.getContextWithoutLink());
			                excForm.setContextObject(new ContextObject(parentPath));
			            }
			            else
			            {
		                	// create a vector that will be used by breadcrumb navigation to 
			                // highlight selected nodes
			                Vector contextVector = createContextVector(parentPath);
			                // and set the context attribute 
			                ((RightFrameForm) form).setContext(contextVector);
			            }
					}	

				}

				if ( myException != null ) 
				{
					messageString = myException.getMessage();
				}

				// Fall back to the message string passed as a request parameter
				if ( messageString == null )
				{
					messageString = request.getParameter("messageString");
					if ( messageString != null ) {
						// The regex matches a backslash followed by n. The 4-character text a\nb
						// becomes "a", a newline, "b".
						messageString = messageString.replaceAll("\\\\n", "\n");
					}
				}

				excForm.setMessageString(messageString);

				// If it is not set already
				if (!gotExceptionFromSession)
				{
					// strip any quotes from the url
					if (backToUrl != null) {
						backToUrl = stripQuotes( backToUrl );
					}
				}
				else
				{
					session.removeAttribute("exception");
					session.removeAttribute("backToUrl");
					session.removeAttribute("parentPath");
					session.removeAttribute("callingPage");
				}

				// set the 'back to previous page' url.
				if ( !isEncoded && backToUrl != null ) {
					// This overrides any back page set in the session branch. Only values inside a
					// query string are encoded.
					excForm.setBackToPage( encodeBackToUrl( backToUrl ) );
				} else {
					excForm.setBackToPage( backToUrl );
				}
				
				if ( log.isDebugEnabled() ) 
				{					
					log.debug("messageString: " + messageString);
				}

				return (mapping.findForward("usage"));
			}
			// Handle the redisplay action type
			else if (actionType.equalsIgnoreCase("redisplay"))
			{
				// keep the redisplay actionType on the form
				excForm.setActionType("redisplay");
				// Redisplay looks up no exception; it only forwards with the action type kept.
				return (mapping.findForward("display"));
			}
			else if (actionType.equalsIgnoreCase("validationError"))
			{
				boolean gotExceptionFromSession = false;

				// Get the exception from the request.
				Throwable myException = 
					(Throwable) request.getAttribute("exception");

				// If no exception came from request, try the session.
				if (myException == null)
				{
					// Retrieve the exception object from the session.
					myException = 
						(Throwable) session.getAttribute("exception");

					gotExceptionFromSession = true;

					backToUrl =
						(String) session.getAttribute("backToUrl");

					// set the 'back to previous page' url.
					if ( !isEncoded ) {
						excForm.setBackToPage( URLEncoder.encode(backToUrl) );
					} else {
						excForm.setBackToPage( backToUrl );
					}
					
					parentPath = (String) session.getAttribute("parentPath");
					
					// create the necessary context components
					// for the breadcrumb navigation.
					if ( parentPath != null )
					{
					    // if the calling page was a dual-mode (non-modal) page, we need to 
					    // create a ContextObject so breadcrumb-navigation can be initialized 
					    // properly in the new window.
			            if ( "newWindow".equals(callingPage) )
			            {
			                ApplicationMapping applMapping = (ApplicationMapping) mapping;
			                applMapping.setContextJsp(applMapping.getContextWithoutLink());
			                excForm.setContextObject(new ContextObject(parentPath));
			            }
			            else
			            {
		                	// create a vector that will be used by breadcrumb navigation to 
			                // highlight selected nodes
			                Vector contextVector = createContextVector(parentPath);
			                // and set the context attribute 
			                ((RightFrameForm) form).setContext(contextVector);
			            }
					}	
				}

				if ( myException != null ) 
				{
					messageString = myException.getMessage();		
					exceptionType = myException.getClass().getName();
					if ( log.isDebugEnabled() ) 
					{
						log.debug("exceptionType: " + exceptionType);					
						log.debug("messageString: " + messageString);
					}
				}
				
				excForm.setMessageString(messageString);
				excForm.setExceptionType(exceptionType);
				
				// Returns null for an exception that is not a validation exception, and an empty
				// array when there are no results.
				String[][] valErrors = esh.getValidationErrors(myException);

				excForm.setValidationErrors( valErrors );

				// If it is not set already
				if (!gotExceptionFromSession)
				{
					// Retrieve the URL to return to
					backToUrl =
						(String) request.getAttribute("backToUrl");
	
					// strip any quotes from the url
					if ( backToUrl != null ) {
						backToUrl = stripQuotes( backToUrl );
					}
					
					// set the 'back to previous page' url.
					if ( !isEncoded ) {
						excForm.setBackToPage( URLEncoder.encode(backToUrl) );
					} else {
						excForm.setBackToPage( backToUrl );
					}
				}
				else
				{
					session.removeAttribute("exception");
					session.removeAttribute("backToUrl");
					session.removeAttribute("parentPath");
					session.removeAttribute("callingPage");
				}

				return (mapping.findForward("validation"));
			}
		
			// Reached only for an unknown action type, which falls back to the display page.
			log.info("<<< perform()");
			return (mapping.findForward("display"));
		}
		catch (Exception e)
		{
			// The caught exception replaces the one being displayed for the failure page.
			request.setAttribute("backToUrl", backToUrl);
			request.setAttribute("exception", e);
			return (mapping.findForward("failure"));
		}
	}

	/**
	 * Checks that the url is relative, without a scheme or host.
	 *
	 * @param url The url to check.
	 * @return true if the url is relative.
	 */
	private boolean isLocalUrl( String url )
	{
		// Tabs and line breaks are removed first so a scheme split by them is still seen.
		String u = url.trim().replaceAll( "[\\t\\n\\r]", "" );
		// Urls starting with "//" or a backslash name a host, so they are not local.
		if ( u.startsWith( "//" ) || u.startsWith( "/\\" ) || u.startsWith( "\\" ) ) return false;
		int colonLoc = u.indexOf( ':' );
		if ( colonLoc < 0 ) return true;
		// A colon after the first '/', '?' or '#' belongs to the path or query. "/a.do?t=1:2" is
		// local; "http:x" is not.
		for ( int i = 0; i < colonLoc; i++ ) {
			char c = u.charAt( i );
			if ( c == '/' || c == '?' || c == '#' ) return true;
		}
		return false;
	}

	/**
	 * Strips the quote characters out of the string.
	 *
	 * @param stringToStrip	The string to be scrubbed of quotes.
	 *
	 * 	@return	The scrubbed string.
	 */
	private String stripQuotes( String stringToStrip )
	{

		int loc = stringToStrip.indexOf ( '\"' );
		
		if ( loc < 0 ) return stringToStrip;
		
		int nextLoc = 0;
		StringBuffer stripped = new StringBuffer();
		
		while ( nextLoc >= 0 )
		{
			// Text between and after quotes is kept. For "/a.do" wrapped in quotes: the first pass
			// appends /a.do, the second appends the empty tail.
			nextLoc = stringToStrip.indexOf( '\"', loc+1 );
			if ( nextLoc > loc ) {
				stripped.append( stringToStrip.substring( loc+1, nextLoc ) );
				loc = nextLoc;
			} else {
				stripped.append( stringToStrip.substring( loc+1 ));
			}
		}
		
		return stripped.toString();
	}
	
	/**
	 * Encodes the value of each name/value pair in the url.
	 * 
	 * @param pathToEncode The url to encode.
	 * @return The url with the value of name/value pairs encoded.
	 */
	private String encodeBackToUrl( String pathToEncode )
	{
		log.debug(">>> encodeBackToUrl()");
		int questionLoc = pathToEncode.indexOf( "?" );
		if ( questionLoc < 0 )
		{
			return pathToEncode;
		}
		
		// Only parameter values are encoded; names, '=' and delimiters are copied as they are.
		int equalsLoc = pathToEncode.indexOf( "=" );
		
		if ( equalsLoc < 0 )
		{
			return pathToEncode;
		}

		String delim = "&";
		// If "&amp;" appears anywhere, it is taken as the separator for every pair.
		if (pathToEncode.indexOf( "&amp;" ) > -1 )
		{	
			delim = "&amp;";
		} 

		int delimLoc = -1;
		int nextEqualsLoc = 0;
		// start of the not yet copied part of the url
		int segmentStart = 0;
		String parmValue = null;
		StringBuffer encodedPath = new StringBuffer();

		while (nextEqualsLoc >= 0) 
		{

			if ( equalsLoc > -1 ) 
			{
				// segmentStart sits on the delimiter, so the delimiter, the next name and '=' are
				// copied unencoded. "/x.do?a=b c&d=e/f" becomes "/x.do?a=" + encode("b c") + "&d="
				// + encode("e/f").
				encodedPath.append( pathToEncode.substring( segmentStart, equalsLoc+1 ) );
			}

			delimLoc = pathToEncode.indexOf( delim, equalsLoc );
			if (delimLoc > equalsLoc) 
			{
				parmValue = pathToEncode.substring(equalsLoc + 1, delimLoc);
				segmentStart = delimLoc;
				nextEqualsLoc = pathToEncode.indexOf("=", delimLoc);
			}
			else 
			{
				parmValue = pathToEncode.substring(equalsLoc + 1);
				nextEqualsLoc = -1;
			}
			
			encodedPath.append( URLEncoder.encode( parmValue ) );
						
			equalsLoc = nextEqualsLoc;		
		}
		
		log.debug("<<< encodeBackToUrl()");
		return encodedPath.toString();
	}
}
