package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * This class implements helper methods to obtain
 * an instance of the <code>GroupManagerHome</code> interface.
 * The user does not need to use JNDI APIs directly to locate
 * the home.
 */
public class GroupManagerUtil {

	/**
	 * Cached once per class loader. Later calls reuse it even when a different JNDI name is
	 * passed.
	 */
	private static GroupManagerHome cachedRemoteHome = null;
	private static GroupManagerLocalHome cachedLocalHome = null;

	/**
	 * Returns a reference to the home.  The home is retrieved from JNDI.
	 * The JNDI name comes from COMP_NAME.
	 */
	public static GroupManagerHome getHome () throws NamingException {
		return getHome(GroupManagerHome.COMP_NAME);
	}
	/**
	 * Returns a reference to the home.  The home is retrieved from JNDI using
	 * the jndi name passed.
	 */
	public static GroupManagerHome getHome (String remotehome) throws NamingException {
		// Not synchronized, so two threads can both do the lookup; the later assignment wins.
		if (cachedRemoteHome == null) {

			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(remotehome);
				cachedRemoteHome = (GroupManagerHome) PortableRemoteObject.narrow(objRef, GroupManagerHome.class);
			}
			finally {
				//clean up
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}
	/**
	 * Returns a reference to the remote business interface of the EJB.  The
	 * home is retrieved from JNDI using the jndi name defined by COMP_NAME
	 */
	public static GroupManager create () throws CreateException, RemoteException, NamingException
	{
		return create(GroupManagerHome.COMP_NAME);
	}
	/**
	 * Returns a reference to the remote business interface of the EJB.  The
	 * home is retrieved from JNDI using the jndi name passed in this method.
	 * The ejb reference is retrieved from the home.
	 */
	public static GroupManager create (String remotehome) throws CreateException, RemoteException, NamingException
	{
		// A failure on the cached home is assumed to mean it is stale, so it is cleared and the
		// lookup is retried once. A second failure is passed to the caller.
		try {
			return getHome(remotehome).create();
		}
		catch (Throwable t) {
			System.err.println("Cached remote home interface is invalid - recreating");
			cachedRemoteHome = null;
			return getHome(remotehome).create();
		}
	}
	/**
	 * Returns a reference to the local business interface of the EJB.  The
	 * local home is retrieved from JNDI using the jndi name defined by COMP_NAME.
	 */
	public static GroupManagerLocal createLocal () throws CreateException, NamingException
	{
		return createLocal(GroupManagerLocalHome.COMP_NAME);
	}
	/**
	 * Returns a reference to the local business interface of the EJB.  The
	 * local home is retrieved from JNDI using the jndi name passed in this method.
	 * The ejb reference is retrieved from the home.
	 */
	public static GroupManagerLocal createLocal (String localhome) throws CreateException, NamingException
	{
		// Same single retry as create: clear the cached local home and look it up again.
		try {
			return getLocalHome(localhome).create();
		}
		catch (Throwable t) {
			System.err.println("Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}
	}
	/**
	 * Returns a reference to the home.  The home is retrieved from JNDI.
	 * The JNDI name comes from COMP_NAME.
	 * The initial context will be created from the passed-in environment.
	 */
	public static GroupManagerHome getHome (Hashtable environment) throws NamingException
	{
		return getHome(environment, GroupManagerHome.COMP_NAME);
	}
	/**
	 * Returns a reference to the home.  The home is retrieved from JNDI
	 * using the passed-in remotehome.
	 * The initial context will be created from the passed-in environment.
	 */
	public static GroupManagerHome getHome (Hashtable environment, String remotehome) throws NamingException
	{
		// This overload does not use the cache, because the environment may point to a different
		// server.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(remotehome);
			return (GroupManagerHome) PortableRemoteObject.narrow(objRef, GroupManagerHome.class);
		}
		finally {
			//clean up
			initialContext.close();
		}
	}
	/**
	 * Returns a reference to the local home.  The home is retrieved from JNDI.
	 * The JNDI name comes from COMP_NAME.
	 */
	public static GroupManagerLocalHome getLocalHome () throws NamingException{
		return getLocalHome(GroupManagerLocalHome.COMP_NAME);
	}
	/**
	 * Returns a reference to the local home.  The home is retrieved from JNDI
	 * using the jndi name passed, and cached for later calls.
	 */
	public static GroupManagerLocalHome getLocalHome (String localhome) throws NamingException{
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				cachedLocalHome = (GroupManagerLocalHome) initialContext.lookup(localhome);
			}
			finally {
				//clean up
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
