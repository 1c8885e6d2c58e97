package com.ralnoro.ibiomatics.p21.portal.common;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This filter reads a serialized argument array from the request body
 * and stores it as the "inputArgs" request attribute.
 */

public final class IboAppFilter implements Filter
{
	private static Log log = LogFactory.getLog(IboAppFilter.class.getName());


    // The filter configuration object we are associated with. 
    private FilterConfig filterConfig = null;


    public IboAppFilter() { }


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

            ObjectInputStream in = argsInputStream( hreq.getInputStream() );

			Object objs[] = null;

			try {
				// If the body cannot be read, or is not an Object[], the error is logged and
				// "inputArgs" is set to null. The chain still runs.
				objs = (Object[])in.readObject();
			} catch (Exception ex) {
			    log.error(ex);	
			}

			hreq.setAttribute("inputArgs", objs );

			// check if session has timedout. If it has do not process further
			Utilities.checkTimeout(hreq);

        }

        // Pass control on to the next filter in our chain.
        chain.doFilter(request, response);
		if(log.isDebugEnabled()) {
			log.info("<<< doFilter()");
		}
		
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
            return ("IboAppFilter()");
        }

        StringBuffer sb = new StringBuffer("IboAppFilter(");

        sb.append(filterConfig);
        sb.append(")");

        return (sb.toString());

    }


    /**
     * Reads the arguments of a tunnel request (this filter's and 001's): only JDK core,
     * application and JDOM types (FileInfo keeps its element) may be read from the body.
     */
    public static ObjectInputStream argsInputStream(InputStream body) throws IOException {
        return new ObjectInputStream( body ) {
            protected Class<?> resolveClass(ObjectStreamClass desc) throws IOException, ClassNotFoundException {
                // Leading array markers are stripped before the check, so "[Ljava.lang.String;"
                // becomes "java.lang.String;". A one-letter result, such as "I" from "[I", is a
                // primitive array type and passes.
                String name = desc.getName().replaceFirst("^\\[+L?", "");
                // Any class outside java., com.ralnoro.ibiomatics. and org.jdom. is refused here,
                // before it is resolved or loaded.
                if (name.length() > 1 && !name.startsWith("java.") && !name.startsWith("com.ralnoro.ibiomatics.")
                        && !name.startsWith("org.jdom.")) {
                    throw new InvalidClassException(desc.getName(), "class not allowed");
                }
                return super.resolveClass(desc);
            }
        };
    }
}
