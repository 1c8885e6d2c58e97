package com.ralnoro.ibiomatics.p21.server.auditing;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Looks up the Audit EJB homes through JNDI. The remote and local homes are cached statically
 * across callers.
 */
public class AuditUtil {
	private static AuditHome cachedRemoteHome = null;
	private static AuditLocalHome cachedLocalHome = null;

	public static AuditHome getHome() throws NamingException {
		return getHome("java:comp/env/ejb/p21/Audit");
	}

	/**
	 * The remote home is cached after the first lookup; the remotehome argument is ignored once a
	 * home is cached. The check is unsynchronized, so concurrent first calls may each perform a
	 * lookup.
	 */
	public static AuditHome getHome(String remotehome) throws NamingException {
		if (cachedRemoteHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(remotehome);
				cachedRemoteHome =
					(AuditHome) PortableRemoteObject.narrow(
						objRef,
						com.ralnoro.ibiomatics.p21.server.auditing.AuditHome.class);
			} finally {
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

	/**
	 * Creates a Remote Audit Enterprise Java Bean Object. 
	 * 
	 * @return Audit A remote audit servicing enterprise java bean
	 * @exception CreateException Unable to create the bean
	 * @exception RemoteException Remotely invoking the bean
	 * @exception NamingException Unable to locate the java: name space
	 *            entry in the ejb-jar.xml descriptor
	 *  
	 */
	public static Audit create()
		throws CreateException, RemoteException, NamingException {
		return create("java:comp/env/ejb/p21/Audit");
	}

	public static Audit create(String remotehome)
		throws CreateException, RemoteException, NamingException {
		// If create fails on the cached home, the cache is cleared and one fresh lookup and create
		// is tried; a second failure propagates.
		try {
			return getHome(remotehome).create();
		} catch (Throwable t) {
			System.err.println(
				"Cached remote home interface is invalid - recreating");
			cachedRemoteHome = null;
			return getHome(remotehome).create();
		}
	}

	/**
	 * Creates a Local Audit Enterprise Java Bean Object. 
	 * 
	 * @return AuditLocal A local audit servicing enterprise java bean
	 * @exception CreateException Unable to create the bean
	 * @exception NamingException Unable to locate the java: name space
	 *            entry in the ejb-jar.xml descriptor
	 */
	public static AuditLocal createLocal()
		throws CreateException, NamingException {
		return createLocal("java:comp/env/ejb/p21/AuditLocal");
	}

	public static AuditLocal createLocal(String localhome)
		throws CreateException, NamingException {
		try {
			return getLocalHome(localhome).create();
		} catch (Throwable t) {
			System.err.println(
				"Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}
	}

	public static AuditHome getHome(Hashtable environment)
		throws NamingException {
		return getHome(environment, "java:comp/env/ejb/p21/Audit");
	}

	/**
	 * Uses a caller-supplied JNDI environment and never reads or fills the cache.
	 */
	public static AuditHome getHome(Hashtable environment, String remotehome)
		throws NamingException {
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(remotehome);
			return (AuditHome) PortableRemoteObject.narrow(
				objRef,
				com.ralnoro.ibiomatics.p21.server.auditing.AuditHome.class);
		} finally {
			initialContext.close();
		}
	}

	public static AuditLocalHome getLocalHome() throws NamingException {
		return getLocalHome("java:comp/env/ejb/p21/AuditLocal");
	}

	/**
	 * Like getHome(String), the first successful lookup is cached and later names are ignored; no
	 * narrowing is done for the local home.
	 */
	public static AuditLocalHome getLocalHome(String localhome)
		throws NamingException {
		if (cachedLocalHome == null) {
			InitialContext initialContext = new InitialContext();
			try {
				cachedLocalHome = (AuditLocalHome) initialContext.lookup(
					localhome);
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
