/*
 * Local EJB home for the platform services; create() returns an in-process PlatformLocal.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface PlatformLocalHome
	extends EJBLocalHome
{
	/**
	 * The default name that PlatformUtil looks up for the local home.
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/p21/PlatformLocal";
	public static final String JNDI_NAME = "ejb/p21/PlatformLocal";

	public PlatformLocal create()
		throws CreateException;
}
