package com.ralnoro.ibiomatics.p21.server.webdav;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * @ejb.home
 */
public interface WebDAVHome extends EJBHome {
    /** The component name for this EJB. */
    public static final String COMP_NAME = "java:comp/env/ejb/p21/WebDAV";
    /** The JNDI name for this EJB. */
    public static final String JNDI_NAME = "ejb/p21/WebDAV";

    /**
     * Creates the remote WebDAV bean looked up by COMP_NAME or JNDI_NAME.
     */
    public WebDAV create()
	throws CreateException, RemoteException;
}
