/*
 * Remote EJB home for the platform services; create() returns a Platform stub.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface PlatformHome extends EJBHome
{
	/**
	 * The default name that PlatformUtil looks up for this home.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/p21/Platform";
	public static final String JNDI_NAME = "ejb/p21/Platform";

    public Platform create () throws CreateException, RemoteException;
}
