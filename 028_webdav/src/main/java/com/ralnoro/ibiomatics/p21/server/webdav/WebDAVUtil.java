package com.ralnoro.ibiomatics.p21.server.webdav;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Static helpers that look up and cache the WebDAV EJB home interfaces, with one retry on create
 * when a cached home fails.
 */
public class WebDAVUtil {

	/**
	 * Shared by every caller and set once per JVM; only a failed create clears it. Access is not
	 * synchronized.
	 */
	private static WebDAVHome cachedRemoteHome = null;
	private static WebDAVLocalHome cachedLocalHome = null; 
	
	/**
	 * Gets the remote WebDAV home object, using java:comp/env/ejb/p21/WebDAV
	 * for the JNDI name.
	 * 
	 * @return WebDAV remote home object
	 * 
	 * @throws NamingException
	 */
	public static WebDAVHome getHome() throws NamingException {
		
		return getHome("java:comp/env/ejb/p21/WebDAV");
		
	}
	
	/**
	 * Gets the remote WebDAV home object, using the given JNDI name.
	 * 
	 * @param remotehome
	 * 		The JNDI name of the WebDAV remote home object.
	 * @return
	 * 		WebDAV remote home object
	 * 
	 * @throws NamingException
	 */
	public static WebDAVHome getHome(String remotehome) throws NamingException {
		
		// The JNDI name only matters on the first lookup; once cached, later calls with a
		// different name still get the first home.
		if (cachedRemoteHome == null) {
		
			InitialContext ic = new InitialContext();
			Object obj;
			try {
				obj = ic.lookup(remotehome);
				// Remote homes must be narrowed rather than cast, so the call works over RMI-IIOP.
				cachedRemoteHome = (WebDAVHome)PortableRemoteObject.narrow(
	        		obj, WebDAVHome.class);
			} finally {
				// The context is closed whether or not the lookup succeeded; a failed lookup
				// leaves the cache null.
				ic.close();
			}
		}
		return cachedRemoteHome;
	
	}
	
	/**
	 * Gets the WebDAV remote interface, using java:comp/env/ejb/p21/WebDAV 
	 * for the JNDI name.
	 * 
	 * @return WebDAV remote object
	 * 
	 * @throws CreateException
	 * @throws NamingException
	 * @throws RemoteException
	 */
	public static WebDAV create() throws CreateException, RemoteException, NamingException {
		
		return create("java:comp/env/ejb/p21/WebDAV");
		
	}
	
	/**
	 * Gets the WebDAV remote interface, using the given JNDI name.
	 *
	 * @param remotehome
	 * 		The JNDI name of the WebDAV remote home object.
	 * @return
	 * 		WebDAV remote object
	 * 
	 * @throws CreateException
	 * @throws NamingException
	 * @throws RemoteException
	 */
	public static WebDAV create(String remotehome) throws CreateException, RemoteException, NamingException {
		
		WebDAV bean = null;
		try {
			// Any Throwable, including Errors, triggers one retry after dropping the cached home.
			// A second failure propagates to the caller.
			bean = getHome(remotehome).create();
			} catch (Throwable t) {
			// Just in case we have an cached remote home interface that is invalid, clear it out and re-attempt the request.
			System.err.println("Cached remote home interface is invalid - recreating");
			cachedRemoteHome = null;
			// The retry does a fresh JNDI lookup because the cache was just cleared.
			bean = getHome(remotehome).create();
		}
		return bean;
	
	}
	
	/**
	 * Gets the WebDAV local interface, using java:comp/env/ejb/p21/WebDAVLocal 
	 * for the JNDI name.
	 * 
	 * @return WebDAV local object
	 * 
	 * @throws CreateException
	 * @throws NamingException
	 */
	public static WebDAVLocal createLocal() throws CreateException, NamingException {
		
		return createLocal("java:comp/env/ejb/p21/WebDAVLocal");
		
	}
	
	/**
	 * Gets the WebDAV local interface, using the given JNDI name.
	 *
	 * @param localhome
	 * 		The JNDI name of the WebDAV local home object.
	 * @return
	 * 		WebDAV local object
	 * 
	 * @throws CreateException
	 * @throws NamingException
	 */
	public static WebDAVLocal createLocal(String localhome) throws CreateException, NamingException {
		
		WebDAVLocal bean = null;
		try {
			// Same single-retry pattern as the remote create, applied to the local home cache.
			bean = getLocalHome(localhome).create();
			} catch (Throwable t) {
			// Just in case we have an invalid cached local home interface, clear it out and re-attempt the request.
			System.err.println("Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			bean = getLocalHome(localhome).create();
		}
		return bean;
		
	}
	
	/**
	 * Gets a home interface for the remote object using the given JNDI naming
	 * environment and with the preset JNDI name: java:comp/env/ejb/p21/WebDAV
	 * 
	 * @param environment
	 * 		Hashtable containing the JNDI naming environment for the remote object.
	 * @return
	 * 		WebDAVHome home interface object
	 * 
	 * @throws NamingException
	 */
	public static WebDAVHome getHome(Hashtable environment) throws NamingException {
		
		return getHome(environment,"java:comp/env/ejb/p21/WebDAV");
		
	}
	
	/**
	 * Gets a home interface for the remote object using the given JNDI naming
	 * environment and with the given remote JNDI name.
	 * 
	 * @param environment
	 * 		Hashtable containing the JNDI naming environment for the remote object.
	 * @param remotehome
	 * 		String JNDI name for the remote object.
	 * @return
	 * 		WebDAVHome home interface object
	 * 
	 * @throws NamingException
	 */ 
	public static WebDAVHome getHome(Hashtable environment, String remotehome) throws NamingException {
		
		// Not cached: each call builds a new context from the given environment, so this never
		// touches or replaces cachedRemoteHome.
		InitialContext ic = new InitialContext(environment);
		Object obj;
		try {
			obj = ic.lookup(remotehome);
			return (WebDAVHome)PortableRemoteObject.narrow(obj, WebDAVHome.class);
		} finally {
			ic.close();
		}
		
	}
	
	/**
	 * Gets the local WebDAV home object, using
	 * java:comp/env/ejb/p21/WebDAVLocal for the JNDI name.
	 * 
	 * @return WebDAV local home object
	 * 
	 * @throws NamingException
	 */
	public static WebDAVLocalHome getLocalHome() throws NamingException {
		
		return getLocalHome("java:comp/env/ejb/p21/WebDAVLocal");
		
	}
	
	/**
	 * Gets the local WebDAV home object, using the given JNDI name.
	 * 
	 * @param localhome
	 * 		JNDI name for the WebDAV local home object.
	 * @return
	 * 		WebDAV local home object
	 * 
	 * @throws NamingException
	 */
	public static WebDAVLocalHome getLocalHome(String localhome) throws NamingException {
		
		// As with the remote home, the first name looked up wins for all later callers.
		if (cachedLocalHome == null) {
			
			InitialContext ic = new InitialContext();
			try {
				// Local homes are cast directly, with no narrow step.
				cachedLocalHome = (WebDAVLocalHome)ic.lookup(localhome);
			} finally {
				ic.close();
			}
		}
		return cachedLocalHome;
		
	}

}
