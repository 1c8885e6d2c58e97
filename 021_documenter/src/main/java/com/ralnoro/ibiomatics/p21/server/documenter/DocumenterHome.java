package com.ralnoro.ibiomatics.p21.server.documenter;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/////////////////////////////////////////////////////////////////////
/**
 This is the Home interface definition for the Documenter module.
 */

public interface DocumenterHome extends EJBHome {
	/**
	 * The JNDI name for this interface
	 */
	public static final String JNDI_NAME = "ejb/p21/Documenter";
	/**
	 * The component name for this interface
	 */
	public static final String COMP_NAME = "java:comp/env/ejb/p21/Documenter";

	/**
	 * Default create method
	 */
	public Documenter create()
			throws CreateException, RemoteException;
}
