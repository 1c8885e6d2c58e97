package com.ralnoro.ibiomatics.p21.portal.common;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This filter sets the request encoding to UTF-8 and forwards new
 * sessions and favorites links to the portal entry page.
 */

public final class IboFilter implements Filter
{
	private static Log log = LogFactory.getLog(com.ralnoro.ibiomatics.p21.portal.common.IboFilter.class.getName());

    // The filter configuration object we are associated with. 
    private FilterConfig filterConfig = null;


    public IboFilter() { }


    /**
     * Take this filter out of service.
     */
    public void destroy() {
        this.filterConfig = null;

    }


    /**
     * Perform the filtering that has been configured for this application.
     *
     * @param request The servlet request to process
     * @param response The servlet response to create
     * @param chain The filter chain for this request
     *
     * @exception IOException if an input/output error occurs
     * @exception ServletException if a servlet error occurs
     */
    public void doFilter(ServletRequest request, ServletResponse response, 
                         FilterChain chain)
        throws IOException, ServletException {
		if(log.isDebugEnabled()) {
			log.debug(">>> doFilter()");
		}
		if (request instanceof HttpServletRequest) {
            HttpServletRequest hreq = (HttpServletRequest) request;
            try{
		        String encoding = request.getCharacterEncoding();
		        if (log.isDebugEnabled()) {
		            log.debug("The default encoding = " + encoding +
		            						 ". it will be reset to UTF-8");
		        }
		        // Set before any parameter is read below, because an encoding set after the
		        // parameters are parsed has no effect on them.
		        request.setCharacterEncoding("UTF-8"); 
    	        String TOKEN = "portalEntry";
                HttpSession session = hreq.getSession();
                // The "portalEntry" marker is set on the first request of each session, so this
                // forward to the entry page happens at most once per session.
                if (session.getAttribute(TOKEN) == null) {
    				session.setAttribute(TOKEN, "foholla");
    				// We have a new session
    				if (log.isDebugEnabled()) {
    				  log.debug("Forwarding to proper entrypoint when needed");
    	            }
       				if(forwardNeeded(hreq)) {
        				String ENTRY = "index.jsp";
    					String fromFavorites = request.getParameter("fromFavorites");
    					if ((fromFavorites!= null) && 
    					       fromFavorites.equalsIgnoreCase("true")) {
    				        ENTRY = updateUrl(hreq);
        				}
		    	        // The forward returns without calling the chain or the timeout check.
		    	        hreq.getRequestDispatcher(ENTRY).forward(request, response);
		    	        return;		    
    				}    
                }
        		// Within an existing session, fromFavorites=true still forwards to the entry page
        		// carrying the original address.
        		String fromFavorites = request.getParameter("fromFavorites");
        		if ((fromFavorites!= null) && fromFavorites.equalsIgnoreCase("true")) {
        		    if (log.isDebugEnabled()) {
    				  log.debug("Forwarding to proper entrypoint within the same session");
    	            }
                	String ENTRY = updateUrl(hreq);
    		        hreq.getRequestDispatcher(ENTRY).forward(request, response);
    		        return;
    			}		
		    } catch (java.lang.Exception e) {
                if (log.isErrorEnabled()) {
                	log.error("Encoding exception = " + e );	
        	    } 
    			// Any failure, including one from the forward, is rethrown as a ServletException
    			// that carries only the message.
    			throw new ServletException(e.getMessage());
    		}
			// check if session has timedout. If it has do not process further
			Utilities.checkTimeout(hreq);
        }
      	
        // Pass control on to the next filter in our chain.
        chain.doFilter(request, response);
		if(log.isDebugEnabled()) {
			log.info("<<< doFilter()");
		}
    }

    
    private boolean forwardNeeded(HttpServletRequest hreq) {
       	String requestURI = hreq.getRequestURI();
        if (log.isDebugEnabled()) {
		    log.debug("Forwarding to proper entrypoint when needed - requestURI: " + requestURI);
		}
        // Requests for the main screen, the login pages and j_security_check pass through, so
        // sign-in can complete without being sent to the entry page.
        if (requestURI!=null && 
              (requestURI == null || 
                requestURI.startsWith("/p21/mainScreen.do") ||
      			requestURI.startsWith("/p21/security/login") ||			
                requestURI.indexOf("j_security_check") != -1 )) {
          	return false;	
        }
        return true;
    }
    
    private String updateUrl(HttpServletRequest hreq) {
    	String requestURI = hreq.getRequestURI();
    	String queryString = hreq.getQueryString();
    	// For example, URI "/p21/report.do" with query "id=7" gives
    	// "index.jsp?sddRequestURI=/p21/report.do&id=7".
    	String newUrl="index.jsp?sddRequestURI="+requestURI+"&"+queryString;    	
    	if (log.isDebugEnabled()) {
    		log.debug("New Url: " + newUrl );	
    	}
    	return newUrl;
    }

    /**
     * Place this filter into service.
     *
     * @param filterConfig The filter configuration object
     */
    public void init(FilterConfig filterConfig) throws ServletException {

        this.filterConfig = filterConfig;

    }


    /**
     * Return a String representation of this object.
     */
    public String toString() {

        if (filterConfig == null) {
            return ("IboFilter()");
        }

        StringBuffer sb = new StringBuffer("IboFilter(");

        sb.append(filterConfig);
        sb.append(")");

        return (sb.toString());

    }


}
