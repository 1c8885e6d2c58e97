/*
 * Lets in-process clients create WebDAVLocal references and find this home by its JNDI names.
 */
package com.ralnoro.ibiomatics.p21.server.webdav;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface WebDAVLocalHome extends EJBLocalHome
{
    /**
     * The java:comp/env form of JNDI_NAME, used for component-local lookups.
     */
    public static final String COMP_NAME = "java:comp/env/ejb/p21/WebDAVLocal";
    public static final String JNDI_NAME = "ejb/p21/WebDAVLocal";

    public WebDAVLocal create() throws CreateException;
}
