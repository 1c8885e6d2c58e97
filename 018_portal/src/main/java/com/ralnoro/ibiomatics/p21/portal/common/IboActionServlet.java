/*
 * Extends the Struts action servlet so that, after its own startup, the object from
 * Application.getApplication() is stored as the servlet context attribute p21Application, with
 * each step logged to both the container log and commons-logging.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import javax.servlet.ServletException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.action.ActionServlet;

public class IboActionServlet extends ActionServlet
{

    private static Log ibolog = LogFactory.getLog(IboActionServlet.class.getName());

    public IboActionServlet()
    {
    }

    public void init()
        throws ServletException
    {
        log(">>> IboActionServlet - init");
        ibolog.info(">>> IboActionServlet - init");
        super.init();
        log("super init done");
        ibolog.info("super init done");
        // Fetched only after super.init() returns, so Struts setup has already finished when the
        // application object is looked up.
        com.ralnoro.ibiomatics.p21.portal.service.Application p21Application = com.ralnoro.ibiomatics.p21.portal.service.Application.getApplication();
        getServletContext().setAttribute("p21Application", p21Application);
        ibolog.info("<<< IboActionServlet - init");
        log("<<< IboActionServlet - init");
    }
}
