/*
 * Looks up the action plan EJB homes through JNDI and creates bean instances from them.
 * getHome(String) and getLocalHome(String) keep the first home they find in static fields and
 * return it on every later call. create and createLocal clear that cached home after any failure
 * and try once more with a fresh lookup. The Hashtable overloads of getHome do a new lookup on
 * each call and never read or fill the cache.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ActionPlanUtil {
    
    /**
     * Filled by the first successful getHome(String) lookup and cleared by create(String) when a
     * create call throws.
     */
    private static ActionPlanHome cachedRemoteHome = null;
    /**
     * Filled by getLocalHome(String) and cleared by createLocal(String) on failure, the same way
     * as the remote cache.
     */
    private static ActionPlanLocalHome cachedLocalHome = null;
    
    // Remote methods
    public static ActionPlanHome getHome() throws NamingException {
        return getHome(ActionPlanHome.COMP_NAME);
    }

    public static ActionPlanHome getHome(String remotehome) throws NamingException {
        // Only the first lookup uses the given name; once a home is cached, a different remotehome
        // argument is ignored.
        if (cachedRemoteHome == null) {
            InitialContext initialContext = new InitialContext();
            try {
                Object objRef = initialContext.lookup(remotehome);
                // narrow is needed because a remote lookup can return an RMI-IIOP stub that a
                // plain cast would not convert.
                cachedRemoteHome = (ActionPlanHome) PortableRemoteObject.narrow(objRef, ActionPlanHome.class);
            }
            finally {
                // Closing in finally releases the context even when lookup or narrow throws, and
                // the home already obtained stays usable.
                initialContext.close();
            }
        }
        
        return cachedRemoteHome;
    }
    
    public static ActionPlan create() throws CreateException, RemoteException, NamingException {
        return create(ActionPlanHome.COMP_NAME);
    }
    
    public static ActionPlan create(String remotehome) throws CreateException, RemoteException, NamingException {
        try {
            return getHome(remotehome).create();
        } catch (Throwable t) {
            System.err.println("Cached remote home interface is invalid - recreating");
            cachedRemoteHome = null;
            return getHome(remotehome).create();
        }
    }
    
    // Local methods
    public static ActionPlanLocal createLocal() throws CreateException, NamingException {
        return createLocal(ActionPlanLocalHome.COMP_NAME);
    }
    
    public static ActionPlanLocal createLocal(String localhome) throws CreateException, NamingException {
        try {
            return getLocalHome(localhome).create();
        } catch (Throwable t) {
            System.err.println("Cached local home interface is invalid - recreating");
            cachedLocalHome = null;
            return getLocalHome(localhome).create();
        }
    }
    

    
    // Remote methods
    public static ActionPlanHome getHome(Hashtable environment) throws NamingException {
        // Same name as ActionPlanHome.COMP_NAME, but this path never reads or fills the cached
        // home.
        return getHome(environment, "java:comp/env/ejb/scc/ActionPlan");
    }
    
    public static ActionPlanHome getHome(Hashtable environment, String remotehome) throws NamingException {
        InitialContext initialContext = new InitialContext(environment);
        try {
            Object objRef = initialContext.lookup(remotehome);
            return (ActionPlanHome) PortableRemoteObject.narrow(objRef, ActionPlanHome.class);
        }
        finally {
            initialContext.close();
        }
    }

    
    // Local methods
    public static ActionPlanLocalHome getLocalHome() throws NamingException {
        return getLocalHome(ActionPlanLocalHome.COMP_NAME);
    }
    
    public static ActionPlanLocalHome getLocalHome(String localhome) throws NamingException {
        if (cachedLocalHome == null) {
            InitialContext initialContext = new InitialContext();
            try {
                // A local home needs no narrow, because a local lookup returns the home object
                // itself rather than an RMI stub.
                cachedLocalHome = (ActionPlanLocalHome) initialContext.lookup(localhome);
            }
            finally {
                initialContext.close();
            }
        }
        
        return cachedLocalHome;
    }    

}
