/*
 * Looks up the registration bean's remote and local homes through JNDI and creates bean handles
 * from them. The name-based lookups cache the home in a static field after the first success, so
 * later calls reuse it without touching JNDI. create() and createLocal() drop the cached home and
 * look it up once more if creation fails. Lookups given an explicit environment table are never
 * cached.
 */
package com.ralnoro.ibiomatics.p21.server.messaging;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class RegistrationUtil
{

    /**
     * The cached home is not tied to the name it was found under: once set, getHome returns it
     * whatever name is passed.
     */
    private static RegistrationHome
        cachedRemoteHome = null;

    private static RegistrationLocalHome
        cachedLocalHome = null;

    public static RegistrationHome getHome()
        throws NamingException
    {
        return getHome (RegistrationHome.COMP_NAME);
    } // getHome

    public static RegistrationHome getHome(String remotehome)
        throws NamingException
    {
        if (cachedRemoteHome == null)
        {
            InitialContext initialContext =
                new InitialContext();
            try
            {
                Object
                    objRef = initialContext.lookup(remotehome);
                // Remote references are narrowed through RMI-IIOP rather than cast directly.
                cachedRemoteHome = (RegistrationHome)
                    PortableRemoteObject.narrow(objRef, RegistrationHome.class);
            } // try
            finally
            {
                // Closed in finally, so a failed lookup leaves no context open and the cache stays
                // null for the next attempt.
                initialContext.close();
            } // finally
        } // if remote home initialized
        return (cachedRemoteHome);
    } // getHome


    public static Registration create()
        throws CreateException, RemoteException, NamingException
    {
        return create(RegistrationHome.COMP_NAME);
    }
    public static Registration create(String remotehome)
        throws CreateException, RemoteException, NamingException
    {
        try
        {
            return (getHome(remotehome).create());
        } // try
        catch (Throwable
            t)
        {
            // Any Throwable from the first attempt triggers exactly one retry with a fresh lookup;
            // a failure on the retry propagates to the caller.
            System.err.println("Cached remote home interface is invalid - " + "recreating");
	    cachedRemoteHome = null;
	    return (getHome(remotehome).create());
        } // catch
    } // create


    public static RegistrationLocal createLocal()
        throws CreateException, NamingException
    {
        return createLocal(RegistrationLocalHome.COMP_NAME);
    }
    public static RegistrationLocal createLocal(String localhome)
        throws CreateException, NamingException
    {
        try
        {
            return (getLocalHome(localhome).create());
        } // try
        catch (Throwable t)
        {
            System.err.println("Cached local home interface is invalid - " + "recreating");
	    cachedLocalHome = null;
	    return (getLocalHome(localhome).create());
        } // catch
    } // createLocal


    public static RegistrationHome getHome(Hashtable
        environment)
        throws NamingException
    {
        return (getHome(environment, RegistrationHome.COMP_NAME));
    } // getHome

    public static RegistrationHome getHome(Hashtable
        environment, String remotehome)
        throws NamingException
    {
        // A new context is built from the caller's environment on every call, and the result is
        // never stored in cachedRemoteHome.
        InitialContext initialContext =
            new InitialContext(environment);
        try
        {
            Object
                objRef = initialContext.lookup(remotehome);
            return ((RegistrationHome)
                PortableRemoteObject.narrow(objRef, RegistrationHome.class));
        } // try
        finally
        {
            initialContext.close();
        } // finally
    } // getHome


    public static RegistrationLocalHome getLocalHome()
        throws NamingException
    {
        return (getLocalHome(RegistrationLocalHome.COMP_NAME));
    } // getLocalHome

    public static RegistrationLocalHome getLocalHome(String localhome)
        throws NamingException
    {
        if (cachedLocalHome == null)
        {
            InitialContext initialContext =
                new InitialContext();
            try
            {
                // A plain cast suffices for a local home; no narrowing is needed.
                cachedLocalHome = (RegistrationLocalHome)
                    initialContext.lookup(localhome);
            } // try
            finally
            {
                initialContext.close();
            } // finally
        } // if local home initialized
        return (cachedLocalHome);
    } // getLocalHome

}
