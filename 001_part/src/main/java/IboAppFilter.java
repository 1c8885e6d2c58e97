import java.io.IOException;
import java.io.ObjectInputStream;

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
 * Reads a serialized Object[] from the request body and stores it as request attribute "inputArgs"
 * before passing the request on.
 */
public final class IboAppFilter implements Filter {

	// ----------------------------------------------------- Instance Variables
	private static Log log = LogFactory.getLog("sasLog");

	/**
	 * The filter configuration object we are associated with. If this value is
	 * null, this filter instance is not currently configured.
	 */
	private FilterConfig filterConfig = null;

	// --------------------------------------------------------- Public Methods

	/**
	 * Take this filter out of service.
	 */
	public void destroy() {
		filterConfig = null;
	}

	/**
	 * Extrac the ObjectInputStream which has our args.
	 */
	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
		log.debug(">>> IbioAppFilter.doFilter()");

		// Requests that are not HTTP pass through without the attribute.
		if (request instanceof HttpServletRequest) {
			// Extract the ObjectInputStream.
			HttpServletRequest hreq = (HttpServletRequest)request;
			ObjectInputStream in = com.ralnoro.ibiomatics.p21.portal.common.IboAppFilter.argsInputStream(hreq.getInputStream());
			Object objs[] = null;
			// If reading or the cast fails, the error is logged, the attribute is set to null, and
			// the chain still runs.
			try {
				objs = (Object[])in.readObject();
			} catch (Exception ex) {
				log.error(ex);
			}
			hreq.setAttribute("inputArgs", objs);
		}

		chain.doFilter(request, response);
		log.debug("<<< IbioAppFilter.doFilter()");
	}

	/**
	 * Place this filter into service.
	 * 
	 * @param filterConfig The filter configuration object
	 */
	public void init(FilterConfig filterConfig) throws ServletException {

		this.filterConfig = filterConfig;
	}

	public String toString() {
		// filterConfig is null before init and after destroy.
		if (filterConfig == null) {
			return ("IboAppFilter()");
		}
		StringBuffer sb = new StringBuffer("IboAppFilter(");
		sb.append(filterConfig);
		sb.append(")");
		return (sb.toString());
	}
}
