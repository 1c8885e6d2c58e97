/*
 * Looks up the Control bean's remote and local homes through JNDI, caches them and creates bean
 * instances from them. The no-argument forms use the environment names declared on the home
 * interfaces. The cached homes are static fields shared by all callers. create and createLocal
 * clear the cache and look the home up once more if the first attempt throws anything. The
 * Hashtable variants build an InitialContext from the given environment and never read or write
 * the cache.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class ControlUtil
{
    /**
     * Once set, this home is returned whatever name is passed later, so getHome(String) ignores
     * its argument after the first successful lookup.
     */
    private static ControlHome cachedRemoteHome = null;
    private static ControlLocalHome cachedLocalHome = null;

    public static ControlHome getHome() 
    throws NamingException
    {
        return getHome(ControlHome.COMP_NAME);
    }

    public static ControlHome getHome(String remotehome) 
    throws NamingException
    {
        if (cachedRemoteHome == null)
        {
            InitialContext initialContext = new InitialContext();
            try
            {
                // narrow is needed because a remote home can come back as an RMI-IIOP stub that a
                // plain cast may reject.
                Object objRef = initialContext.lookup(remotehome);
                cachedRemoteHome = 
                  (ControlHome) PortableRemoteObject.narrow(objRef, ControlHome.class);
            }
            finally
            {
                // The context is closed even when the lookup fails; the cache then stays null, so
                // the next call tries again.
                initialContext.close();
            }
        }
        return cachedRemoteHome;
    }

    public static Control create() 
    throws CreateException,
           RemoteException,
           NamingException
    {
        return create(ControlHome.COMP_NAME);
    }

    public static Control create(String remotehome) 
    throws CreateException,
           RemoteException,
           NamingException
    {
        try
        {
            // Any Throwable, such as one from a stale cached home, clears the cache and triggers
            // one retry; a second failure goes to the caller.
            return getHome(remotehome).create();
        }
        catch (Throwable t)
        {    
            System.err.println("Cached remote home interface is invalid - recreating");
            cachedRemoteHome = null;
            return getHome(remotehome).create();
        }
    }

    public static ControlLocal createLocal() 
    throws CreateException,
           NamingException
    {
        return createLocal(ControlLocalHome.COMP_NAME);
    }

    public static ControlLocal createLocal(String localhome) 
    throws CreateException,
           NamingException
    {
        try
        {
            return getLocalHome(localhome).create();
        }
        catch (Throwable t)
        {    
            System.err.println("Cached local home interface is invalid - recreating");
            cachedLocalHome = null;
            return getLocalHome(localhome).create();
        }
    }
    
    public static ControlHome getHome(Hashtable environment) 
    throws NamingException
    {
        return getHome(environment, ControlHome.COMP_NAME);
    }

    public static ControlHome getHome(Hashtable environment, String remotehome) 
    throws NamingException
    {
        // Not cached: each call does a fresh lookup with the supplied environment.
        InitialContext initialContext = new InitialContext(environment);
        try
        {
            Object objRef = initialContext.lookup(remotehome);
            return (ControlHome) PortableRemoteObject.narrow(objRef, ControlHome.class);
        }
        finally
        {
            initialContext.close();
        }
    }
    
    public static ControlLocalHome getLocalHome() 
    throws NamingException
    {
        return getLocalHome(ControlLocalHome.COMP_NAME);
    }

    public static ControlLocalHome getLocalHome(String localhome) 
    throws NamingException
    {
        if (cachedLocalHome == null)
        {
            InitialContext initialContext = new InitialContext();
            try
            {
                // A local home is a plain Java reference, so a direct cast is enough and no narrow
                // is needed.
                cachedLocalHome = (ControlLocalHome) initialContext.lookup(localhome);
            }
            finally
            {
                initialContext.close();
            }
        }
        return cachedLocalHome;
    }
}
