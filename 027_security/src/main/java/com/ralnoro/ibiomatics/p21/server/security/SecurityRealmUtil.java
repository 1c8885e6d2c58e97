package com.ralnoro.ibiomatics.p21.server.security;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Lookup and creation helper for the SecurityRealm session bean
 */
public class SecurityRealmUtil {

	/** Cached remote home interface */
	private static SecurityRealmHome cachedRemoteHome = null;
	/** Cached local home interface */
	private static SecurityRealmLocalHome cachedLocalHome = null;

	/**
	 * Locate the remote home interface
	 */
	public static SecurityRealmHome getHome() throws NamingException {
		// Delegates to the cached lookup, so once a home is cached this name is not consulted
		// again.
		return getHome("java:comp/env/ejb/p21/SecurityRealm");
	}

	/**
	 * Locate the remote home interface
	 */
	public static SecurityRealmHome getHome(String remotehome) throws NamingException {
		// Return the cached home if present
		if (cachedRemoteHome != null) {
			// The cache ignores the name argument: whatever home was cached first is returned even
			// when a different name is passed.
			return cachedRemoteHome;
		} else {
			InitialContext initialContext = new InitialContext();
			try {
				java.lang.Object objRef = initialContext.lookup(remotehome);
				// Remote homes must be narrowed rather than cast, since the lookup may return an
				// IIOP stub.
				cachedRemoteHome = (SecurityRealmHome)javax.rmi.PortableRemoteObject.narrow(objRef, 
								SecurityRealmHome.class);
				return cachedRemoteHome;
			} finally {
				// The context is closed on both success and failure; the narrowed home remains
				// usable after close.
				initialContext.close();
			}
		}
	}

	/**
	 * Create an instance of an ejb object - requires ejb reference to jndi name 'ejb/p21/SecurityRealm' 
	 */
	public static SecurityRealm create() throws CreateException, java.rmi.RemoteException, NamingException {
		return create("java:comp/env/ejb/p21/SecurityRealm");
	}	

	/**
	 * Create an instance of an ejb object  
	 */
	public static SecurityRealm create(String remotehome) throws CreateException, java.rmi.RemoteException, NamingException {
		try {
			// Any failure, including one from the lookup itself, falls through to a single retry
			// with the cache cleared.
			return getHome(remotehome).create();
		} catch (Throwable t) {
			//try again using a fresh home interface in case the cached version was stale
			System.err.println("Cached remote home interface is invalid - recreating");
			// Clearing the cache forces getHome to perform a fresh lookup; if the retry also fails
			// its exception propagates to the caller.
			cachedRemoteHome = null;
			return getHome(remotehome).create();
		}
	}

	/**
	 * Create an instance of a local ejb object  
	 */
	public static SecurityRealmLocal createLocal() throws CreateException, NamingException {
		return createLocal("java:comp/env/ejb/p21/SecurityRealmLocal");
	}

	/**
	 * Create an instance of a local ejb object 
	 */
	public static SecurityRealmLocal createLocal(String localhome) throws CreateException, NamingException {
		try {
			// Same single-retry scheme as create, applied to the local home cache.
			return getLocalHome(localhome).create();
		} catch (Throwable t) {
			//try again using a fresh home interface in case the cached version was stale
			System.err.println("Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}
	}

	/**
	 * Locate the remote home interface using the default java:comp/env/ejb/p21/SecurityRealm ref
	 */
	public static SecurityRealmHome getHome(java.util.Hashtable environment) throws NamingException {
		return getHome(environment, "java:comp/env/ejb/p21/SecurityRealm");
	}
	/**
	 * Locate the remote home interface
	 */
	public static SecurityRealmHome getHome(java.util.Hashtable environment, String remotehome) throws NamingException {
		// This overload never reads or fills the cache, so each call does a fresh lookup with the
		// given environment, for example against another server.
		InitialContext initialContext = new InitialContext(environment);
		try {
			java.lang.Object objRef = initialContext.lookup(remotehome);
			return (SecurityRealmHome)javax.rmi.PortableRemoteObject.narrow(objRef, 
							SecurityRealmHome.class);
		} finally {
			initialContext.close();
		}
	}

	/**
	 * Locate the local home interface using the jndi name 'ejb/p21/SecurityRealmLocal'
	 */
	public static SecurityRealmLocalHome getLocalHome() throws NamingException {
		return getLocalHome("java:comp/env/ejb/p21/SecurityRealmLocal");
	}

	/**
	 * Locate the local home interface
	 */
	public static SecurityRealmLocalHome getLocalHome(String localhome) throws NamingException {
		// Return the cached home if present
		if (cachedLocalHome != null) {
			return cachedLocalHome;
		} else {
			InitialContext initialContext = new InitialContext();
			try {
				java.lang.Object objRef = initialContext.lookup(localhome);
				// Local homes are in the same JVM, so a plain cast is enough and no narrowing is
				// done.
				cachedLocalHome = (SecurityRealmLocalHome)objRef;
				return cachedLocalHome;
			} finally {
				initialContext.close();
			}
		}
	}
}
