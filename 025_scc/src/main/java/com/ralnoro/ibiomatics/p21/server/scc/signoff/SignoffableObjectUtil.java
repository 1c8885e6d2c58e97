package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Client-side wrapper-class for retrieving the remote home and local home interfaces.
 *
 */
public class SignoffableObjectUtil {
    /**
     * Both caches are plain static fields with no synchronization; concurrent first calls may each
     * perform a lookup, and the last assignment wins.
     */
    private static SignoffableObjectHome cachedRemoteHome = null;
    private static SignoffableObjectLocalHome cachedLocalHome = null;

    /**
     * Returns the remote home interface, using the default JNDI path.
     */
    public static SignoffableObjectHome getHome() throws NamingException {
        final String jndiPath = "java:comp/env/ejb/scc/SignoffableObject";
        return getHome(jndiPath);
    }

    /**
     * Returns the remote home interface, using the specified remote home
     * interface path.
     *
     * @param remoteHomePath the JNDI name of the remote home interface.
     */
    public static SignoffableObjectHome getHome(String remoteHomePath) throws NamingException {
    	// The cache ignores remoteHomePath once set, so a later call with a different path still
    	// returns the home found by the first lookup.
    	if (cachedRemoteHome == null) {
            InitialContext initialContext = new InitialContext();
            try {
                Object home = initialContext.lookup(remoteHomePath);
                cachedRemoteHome = (SignoffableObjectHome) PortableRemoteObject.narrow(home, SignoffableObjectHome.class);
            } finally {
                // The context is closed even when lookup or narrow throws; in that case the cache
                // stays null and the next call retries.
                initialContext.close();
            }
        }
        return cachedRemoteHome;
    }

    /**
     * Creates a remote interface, using the remote home interface located with
     * the default JNDI path.
     */
    public static SignoffableObject create() throws CreateException, RemoteException, NamingException {
        final String jndiPath = "java:comp/env/ejb/scc/SignoffableObject";
        return create(jndiPath);
    }

    /**
     * Creates a remote interface of the entity bean.
     *
     * @param remoteHomePath the JNDI name of the remote home interface.
     */
    public static SignoffableObject create(String remoteHomePath) throws CreateException, RemoteException, NamingException {
         // Any Throwable, including Errors, triggers exactly one retry with a fresh lookup; if the
         // retry fails, that exception propagates to the caller.
         try {
            return getHome(remoteHomePath).create();
        } catch (Throwable ex) {
            System.err.println("Cached remote home interface is invalid - recreating");
            // Clearing the cache forces getHome to repeat the JNDI lookup instead of reusing a
            // stale home.
            cachedRemoteHome = null;
            return getHome(remoteHomePath).create();
        }
    }

    /**
     * Creates a local interface, using the local home interface located with
     * the default JNDI path.
     */
    public static SignoffableObjectLocal createLocal() throws CreateException, NamingException {
        final String jndiPath = "java:comp/env/ejb/scc/SignoffableObjectLocal";
        return createLocal(jndiPath);
    }

    /**
     * Creates a local interface, using the local home interface located with
     * the specified local home interface path.
     *
     * @param localHomePath the JNDI name of the local home interface.
     */
    public static SignoffableObjectLocal createLocal(String localHomePath) throws CreateException, NamingException {
        // Same single retry as in create, but against the local home cache.
        try {
            return getLocalHome(localHomePath).create();
        } catch (Throwable ex) {
            System.err.println("Cached local home interface is invalid - recreating");
            cachedLocalHome = null;
            return getLocalHome(localHomePath).create();
        }
    }

    /**
     * Returns the remote home interface, using the specified initial context, and
     * using the default JNDI path.
     */
    public static SignoffableObjectHome getHome(Hashtable initialContext) throws NamingException {
        final String jndiPath = "java:comp/env/ejb/scc/SignoffableObject";
        return getHome(initialContext, jndiPath);
    }

    /**
     * Returns the remote home interface, using the specified initial context
     * and specified JNDI path.
     *
     * @param initialContext a Hashtable containing context properties.
     * @param remoteHomePath the JNDI name of the remote home interface.
     */
    public static SignoffableObjectHome getHome(Hashtable initialContext, String remoteHomePath) throws NamingException {
        // This overload never reads or writes cachedRemoteHome, so every call performs a new
        // lookup with the supplied environment.
        InitialContext context = new InitialContext(initialContext);
        try {
            Object home = context.lookup(remoteHomePath);
            return (SignoffableObjectHome) PortableRemoteObject.narrow(home, SignoffableObjectHome.class);
        } finally {
            context.close();
        }
    }

    /**
     * Returns the local home interface, using the default JNDI path.
     */
    public static SignoffableObjectLocalHome getLocalHome() throws NamingException {
        final String jndiPath = "java:comp/env/ejb/scc/SignoffableObjectLocal";
        return getLocalHome(jndiPath);
    }

    /**
     * Returns the local home interface, using the specified local home interface path.
     */
    public static SignoffableObjectLocalHome getLocalHome(String localHomePath) throws NamingException {
        // Like the remote cache, the first successful lookup fixes the result for all later paths.
        if (cachedLocalHome == null) {
            InitialContext initialContext = new InitialContext();
            try {
                // Local homes are cast directly without PortableRemoteObject.narrow because no
                // RMI-IIOP stub is involved.
                cachedLocalHome = (SignoffableObjectLocalHome) initialContext.lookup(localHomePath);
            } finally {
                initialContext.close();
            }
        }
        return cachedLocalHome;
    }
}
