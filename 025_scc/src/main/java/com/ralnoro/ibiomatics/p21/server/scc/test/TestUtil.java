/*
 * Looks up the Test bean homes through JNDI and creates bean instances from them. The lookups by
 * name cache the first home found in static fields. create and createLocal retry once with a fresh
 * lookup when the cached home fails. The Hashtable overloads build their own context from the
 * given environment and neither read nor fill the cache.
 */
package com.ralnoro.ibiomatics.p21.server.scc.test;

public class TestUtil {

    /**
     * Shared by all callers and not keyed by name: once set, getHome returns it even when asked
     * for a different remotehome.
     */
    private static TestHome cachedRemoteHome = null;

    private static TestLocalHome cachedLocalHome = null;

    public static TestHome getHome() throws javax.naming.NamingException {
        return getHome("java:comp/env/ejb/scc/Test");
    }

    public static TestHome getHome(String remotehome) throws javax.naming.NamingException {
        // Get initial context
        if (cachedRemoteHome == null) {
            javax.naming.InitialContext initialContext = new javax.naming.InitialContext();
            try {
                Object objRef = initialContext.lookup(remotehome);
                // The remote reference is narrowed with PortableRemoteObject, as RMI-IIOP
                // requires; the local lookup below is a plain cast.
                cachedRemoteHome = (TestHome) javax.rmi.PortableRemoteObject.narrow(objRef, TestHome.class);
            } finally {
                // Closed in finally, so a failed lookup leaves the cache null and the next call
                // tries again.
                initialContext.close();
            }
        }
        return cachedRemoteHome;
    }

    public static Test create() throws javax.ejb.CreateException, java.rmi.RemoteException, javax.naming.NamingException {
        return create("java:comp/env/ejb/scc/Test");
    }

    public static Test create(String remotehome) throws javax.ejb.CreateException, java.rmi.RemoteException, javax.naming.NamingException {
        try {
            return getHome(remotehome).create();
        } catch (Throwable t) {
            System.err.println("Cached remote home interface is invalid - recreating");
            cachedRemoteHome = null;
            return getHome(remotehome).create();
        }
    }

    public static TestLocal createLocal() throws javax.ejb.CreateException, javax.naming.NamingException {
        return createLocal("java:comp/env/ejb/scc/TestLocal");
    }

    public static TestLocal createLocal(String localhome) throws javax.ejb.CreateException, javax.naming.NamingException {
        try {
            return getLocalHome(localhome).create();
        } catch (Throwable t) {
            System.err.println("Cached local home interface is invalid - recreating");
            cachedLocalHome = null;
            return getLocalHome(localhome).create();
        }
    }

    public static TestHome getHome(java.util.Hashtable environment) throws javax.naming.NamingException {
        return getHome(environment, "java:comp/env/ejb/scc/Test");
    }

    public static TestHome getHome(java.util.Hashtable environment, String remotehome) throws javax.naming.NamingException {
        // Built from the caller's environment on every call; the result is never cached.
        javax.naming.InitialContext initialContext = new javax.naming.InitialContext(environment);
        try {
            Object objRef = initialContext.lookup(remotehome);
            return (TestHome) javax.rmi.PortableRemoteObject.narrow(objRef, TestHome.class);
        } finally {
            initialContext.close();
        }
    }

    public static TestLocalHome getLocalHome() throws javax.naming.NamingException {
        return getLocalHome("java:comp/env/ejb/scc/TestLocal");
    }

    public static TestLocalHome getLocalHome(String localhome) throws javax.naming.NamingException {
        // Get initial context
        if (cachedLocalHome == null) {
            javax.naming.InitialContext initialContext = new javax.naming.InitialContext();
            try {
                cachedLocalHome = (TestLocalHome) initialContext.lookup(localhome);
            } finally {
                initialContext.close();
            }
        }
        return cachedLocalHome;
    }
}
