package com.ralnoro.ibiomatics.p21.server.scc;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
* This is an Utility Class for the SCCObjectModel EJB.
* Provides access to the SCCObjectModelHome and SCCObjectModel.
*
* The SCCObjectModelHome interface is 'looked-up' in a context, inferred when within the EJB Container.
*
*
*/

public class SCCObjectModelUtil
{

	/* Cached home for reuse*/
	private static SCCObjectModelHome 	cachedRemoteHome 	= null;
	/**
	 * Both caches are plain static fields with no synchronization, so concurrent first calls may
	 * each look up and overwrite the cached home.
	 */
	private static SCCObjectModelLocalHome cachedLocalHome = null;

	/**
	 * Fetches the Remote SCCObjectModelHome EJB from its well know
	 * resource binding in the context.
	 *
	 * @return SCCObjectModelHome	the Home interface of the SCCObjectModel
	 * @throws NamingExcpetion		Thrown when the Home cannot be found / narrowed
	 */
	public static SCCObjectModelHome getHome()
	throws NamingException
	{
		return getHome("java:comp/env/ejb/scc/SCCObjectModel");
	}
	/**
	 * Fetches the Remote SCCObjectModelHome EJB from a resource binding with
	 * a supplied name.
	 *
	 * @param		remotehome - the well know binding name for Home
	 * @return		The EJB's Home
	 * @throws 		NamingExcpetion		If the Home cannot be found / narrowed
	 */
	public static SCCObjectModelHome getHome(String remotehome)
	throws NamingException
	{
		// The cache ignores the name argument: once a home is cached, a call with a different
		// binding name still returns the first home found.
		if(cachedRemoteHome==null)
		{
			InitialContext initialContext = new InitialContext();

			try
			{
			    Object objRef = initialContext.lookup(remotehome);
			    // Narrowing is required for remote homes reached over RMI/IIOP; a plain cast can
			    // fail on a stub.
			    cachedRemoteHome = (SCCObjectModelHome) PortableRemoteObject.narrow( objRef, SCCObjectModelHome.class );
			}
			finally
			{
				// The context is closed even when lookup or narrow throws, and the cache stays
				// null in that case.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}

    /**
     * Create a SCCObjectModel using the well known EJB reference name - which must be present in the deployment descriptor.
     *
     * @return			An SCCObjectModel instance
     * @throws			CreateException		-	Create of the underlying bean failed
     * @throws			RemoteException		-	RMI/IIOP refs were not properly initiated
     * @throws			NamingException		-	Home interface cannot be found
     */
    public static SCCObjectModel create()
    throws CreateException, RemoteException, NamingException
	{
		return create("java:comp/env/ejb/scc/SCCObjectModel");
	}
	public static SCCObjectModel create(String remotehome)
	throws CreateException, RemoteException, NamingException
	{
		try
		{
			// Any failure, including a create failure unrelated to a stale home, drops the cache
			// and retries once; a second failure propagates to the caller.
			return getHome(remotehome).create();
		}
		catch(Throwable t)
		{
			System.err.println("Cached remote home interface is invalid - recreating");
			cachedRemoteHome = null;
			return getHome(remotehome).create();
		}
	}

	public static SCCObjectModelLocal createLocal()
		throws CreateException, NamingException
	{
		return createLocal(SCCObjectModelLocalHome.COMP_NAME);
	}
	public static SCCObjectModelLocal createLocal(String localhome)
		throws CreateException, NamingException
	{
		try
		{
			// Same single retry as the remote create: the cache is cleared and the lookup is
			// repeated once.
			return getLocalHome(localhome).create();
		}
		catch(Throwable t)
		{
			System.err.println("Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}
	}


	/**
	 * Fetches a SCCObjectModelHome interface, using an external property table.
	 *
	 * @param environment 	A table of properties that configures the context for lookups
	 * @return 				The EJB's Home
	 * @throws				NamingExcpetion		If the Home cannot be found / narrowed
	 */
    public static SCCObjectModelHome getHome( Hashtable environment )
    throws NamingException
	{
		return getHome(environment, "java:comp/env/ejb/scc/SCCObjectModel");
	}
	public static SCCObjectModelHome getHome( Hashtable environment, String remotehome )
    throws NamingException
	{
		// This overload never reads or fills the cache, so each call does a fresh lookup with the
		// given environment.
		InitialContext initialContext = new InitialContext( environment );

		try
		{
		    Object objRef = initialContext.lookup(remotehome);
		    return (SCCObjectModelHome) PortableRemoteObject.narrow( objRef, SCCObjectModelHome.class );
		}
		finally
		{
			initialContext.close();
		}
	}

	/**
	 * Fetches the Local SCCObjectModelHome from its well known home binding in the JNDI context.
	 * The default value of the COMP_NAME is used as the lookup.
	 *
	 * @return The SCCObjectModelLocalHome
	 * @throws NamingExcpetion	- Home could not be found
	 */
	public static SCCObjectModelLocalHome getLocalHome()
		throws NamingException
	{
		return getLocalHome(SCCObjectModelLocalHome.COMP_NAME);
	}
	/**
	 * Fetches the Local SCCObjectModelHome from a home binding in the JNDI context.
	 *
	 * @param localhome	The binding name for the local home
	 * @return 			The SCCObjectModelLocalHome
	 * @throws NamingExcpetion	- Home could not be found
	 */
    public static SCCObjectModelLocalHome getLocalHome(String localhome)
	   throws NamingException
	{
		if(cachedLocalHome==null)
		{
			InitialContext initialContext = new InitialContext();

			try
			{
			    // Local homes are not narrowed; a direct cast is enough because no RMI/IIOP stub
			    // is involved.
			    cachedLocalHome = (SCCObjectModelLocalHome) initialContext.lookup(localhome);
			}
			finally
			{
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}
}
