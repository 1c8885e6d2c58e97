package com.ralnoro.ibiomatics.p21.server.messaging;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Utility class to hide JNDI lookup issues from the client.
 */
public class MessagingUtil {

    // remote vars
    private static MessagingHome cachedRemoteHome = null;

    // local vars
    private static MessagingLocalHome cachedLocalHome = null;

    /**
     * Uses the in-container name, so it works only where java:comp/env is bound.
     */
    public static MessagingHome getHome() throws NamingException {
        return getHome(MessagingHome.COMP_NAME);
    }

    /**
     * Gets the remote Home interface for this session bean.
     */
    public static MessagingHome getHome(String remotehome) throws NamingException {
        // The first successful lookup is cached for the life of the class. A later call with a
        // different name still gets the cached home.
        if (cachedRemoteHome == null) {
            InitialContext initialContext = new InitialContext();
            try {
                Object objRef = initialContext.lookup(remotehome);

                // get the narrow session
                cachedRemoteHome = (MessagingHome)
                        PortableRemoteObject.narrow(objRef, MessagingHome.class);
            } finally {
                // The context is closed even if the lookup or narrow fails, and then nothing is
                // cached.
                initialContext.close();
            }
        }
        return cachedRemoteHome;
    }

    /**
     * Creates a remote EJB.
     */
    public static Messaging create() throws
            CreateException, RemoteException, NamingException {
        return create(MessagingHome.COMP_NAME);
    }

    /**
     * Creates a remote EJB.
     */
    public static Messaging create(String remotehome) throws
            CreateException, RemoteException, NamingException {
        // Any failure clears the cache and retries once. A second failure is thrown to the caller.
        try {
            return getHome(remotehome).create();
        } catch (Throwable t) {
            // in case the cached remote home is invalid
            System.err.println("Cached remote home interface is invalid - recreating");
            cachedRemoteHome = null;
            return getHome(remotehome).create();
        }
    }

    /**
     * Gets a local EJB Reference.
     */
    public static MessagingLocal createLocal() throws
            CreateException, NamingException {
        return createLocal(MessagingLocalHome.COMP_NAME);
    }

    /**
     * Gets a local EJB Reference.
     */
    public static MessagingLocal createLocal(String localhome) throws
            CreateException, NamingException {
        // The same single retry as create(), for the local home.
        try {
            return getLocalHome(localhome).create();
        } catch (Throwable t) {
            // in case the cached local home is invalid
            System.err.println("Cached local home interface is invalid - recreating");
            cachedLocalHome = null;
            return getLocalHome(localhome).create();
        }
    }

    // ----------------------------------------------------------------------
    // lookups with an explicit JNDI environment
    // ----------------------------------------------------------------------

    /**
     * Gets the remote Home interface for this session bean.
     */
    public static MessagingHome getHome(Hashtable environment)
            throws NamingException {
        return getHome(environment, MessagingHome.COMP_NAME);
    }

    /**
     * Gets the remote Home interface for this session bean.
     */
    public static MessagingHome getHome(Hashtable environment, String remotehome)
            throws NamingException {
        // always a new name lookup, not cached
        InitialContext initialContext = new InitialContext(environment);
        // The environment is caller supplied, so the result is not written to the shared cache.
        try {
            Object objRef = initialContext.lookup(remotehome);

            // get the narrow session
            return (MessagingHome)
                    PortableRemoteObject.narrow(objRef, MessagingHome.class);
        } finally {
            initialContext.close();
        }
    }

    /**
     * Gets a local EJB Reference.
     */
    public static MessagingLocalHome getLocalHome()
            throws NamingException {
        return getLocalHome(MessagingLocalHome.COMP_NAME);
    }

    /**
     * Gets a local EJB Reference.
     */
    public static MessagingLocalHome getLocalHome(String localhome)
            throws NamingException {
        // Cached like the remote home, and the name is ignored once the cache is set.
        if (cachedLocalHome == null) {
            InitialContext initialContext = new InitialContext();
            try {
                // get the home session
                Object objRef = initialContext.lookup(localhome);

                cachedLocalHome = (MessagingLocalHome) objRef;
            } finally {
                initialContext.close();
            }
        }
        return cachedLocalHome;
    }
}
