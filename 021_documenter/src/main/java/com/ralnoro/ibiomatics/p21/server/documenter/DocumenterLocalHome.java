package com.ralnoro.ibiomatics.p21.server.documenter;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * This is the Local Stateless Session Bean interface definition for the Documenter EJB
 */

public interface DocumenterLocalHome extends EJBLocalHome
{
	/** The JNDI name for this interface */
	public static final String JNDI_NAME	= "ejb/p21/DocumenterLocal";

	/** The component name for this interface */
	public static final String COMP_NAME	= "java:comp/env/ejb/p21/DocumenterLocal";

/**
 * Returns the local interface. Unlike DocumenterHome.create, it does not declare RemoteException.
 */
public DocumenterLocal create() throws CreateException;
}
