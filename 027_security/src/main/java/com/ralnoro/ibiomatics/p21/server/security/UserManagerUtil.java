package com.ralnoro.ibiomatics.p21.server.security;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Lookup and creation helper for the UserManager session bean
 */
public class UserManagerUtil {

	/** Cached remote home interface */
	private static UserManagerHome cachedRemoteHome = null;
	/** Cached local home interface */
	private static UserManagerLocalHome cachedLocalHome = null;

	/**
	 * Locate the remote home interface
	 */
	public static UserManagerHome getHome() throws NamingException {
		// Delegates to the cached lookup, so once a home is cached the name is ignored.
		return getHome("java:comp/env/ejb/p21/UserManager");
	}

	/**
	 * Locate the remote home interface
	 */
	public static UserManagerHome getHome(String remotehome) throws NamingException {
		// Return the cached home if present
		if (cachedRemoteHome != null) {
			// The cache ignores the name argument: the first home ever cached is returned for
			// every name.
			return cachedRemoteHome;
		} else {
			InitialContext initialContext = new InitialContext();
			try {
				java.lang.Object objRef = initialContext.lookup(remotehome);
				// Narrowing is needed for remote IIOP stubs.
				cachedRemoteHome = (UserManagerHome)javax.rmi.PortableRemoteObject.narrow(objRef, 
								UserManagerHome.class);
				return cachedRemoteHome;
			} finally {
				// The context is closed whether the lookup succeeded or threw.
				initialContext.close();
			}
		}
	}

	/**
	 * Create an instance of an ejb object - requires ejb reference to jndi name 'ejb/p21/UserManager' 
	 */
	public static UserManager create() throws CreateException, java.rmi.RemoteException, NamingException {
		return create("java:comp/env/ejb/p21/UserManager");
	}	

	/**
	 * Create an instance of an ejb object  
	 */
	public static UserManager create(String remotehome) throws CreateException, java.rmi.RemoteException, NamingException {
		try {
			// Any Throwable, including lookup errors, triggers one retry with a fresh lookup.
			return getHome(remotehome).create();
		} catch (Throwable t) {
			//try again using a fresh home interface in case the cached version was stale
			System.err.println("Cached remote home interface is invalid - recreating");
			// Clearing the cache makes getHome look up again; a second failure goes straight to
			// the caller.
			cachedRemoteHome = null;
			return getHome(remotehome).create();
		}
	}

	/**
	 * Create an instance of a local ejb object  
	 */
	public static UserManagerLocal createLocal() throws CreateException, NamingException {
		return createLocal("java:comp/env/ejb/p21/UserManagerLocal");
	}

	/**
	 * Create an instance of a local ejb object 
	 */
	public static UserManagerLocal createLocal(String localhome) throws CreateException, NamingException {
		try {
			// One retry after the local cache is cleared, as in create.
			return getLocalHome(localhome).create();
		} catch (Throwable t) {
			//try again using a fresh home interface in case the cached version was stale
			System.err.println("Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}
	}

	/**
	 * Locate the remote home interface using the default java:comp/env/ejb/p21/UserManager ref
	 */
	public static UserManagerHome getHome(java.util.Hashtable environment) throws NamingException {
		return getHome(environment, "java:comp/env/ejb/p21/UserManager");
	}
	/**
	 * Locate the remote home interface
	 */
	public static UserManagerHome getHome(java.util.Hashtable environment, String remotehome) throws NamingException {
		// Bypasses the cache entirely: a new lookup is done with the supplied environment each
		// time.
		InitialContext initialContext = new InitialContext(environment);
		try {
			java.lang.Object objRef = initialContext.lookup(remotehome);
			return (UserManagerHome)javax.rmi.PortableRemoteObject.narrow(objRef, 
							UserManagerHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Locate the local home interface using the jndi name 'ejb/p21/UserManagerLocal'
	 */
	public static UserManagerLocalHome getLocalHome() throws NamingException {
		return getLocalHome("java:comp/env/ejb/p21/UserManagerLocal");
	}

	/**
	 * Locate the local home interface
	 */
	public static UserManagerLocalHome getLocalHome(String localhome) throws NamingException {
		// Return the cached home if present
		if (cachedLocalHome != null) {
			return cachedLocalHome;
		} else {
			InitialContext initialContext = new InitialContext();
			try {
				java.lang.Object objRef = initialContext.lookup(localhome);
				// The lookup is in the same JVM, so the result is cast directly without narrowing.
				cachedLocalHome = (UserManagerLocalHome)objRef;
				return cachedLocalHome;
			} finally {
				initialContext.close();
			}
		}
	}
}
