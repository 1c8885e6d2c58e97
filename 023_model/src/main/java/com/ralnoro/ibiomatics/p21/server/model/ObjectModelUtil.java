package com.ralnoro.ibiomatics.p21.server.model;

public class ObjectModelUtil
{
	/**
	* Helpers to obtain ObjectModel session bean remote home interface.  No
	* assumptions are made about the object reference location inside
	* the JNDI tree.  So, just make sure your initial context has everything
	* it needs to find the object reference in JNDI.
	***/
	private static ObjectModelHome cachedRemoteHome = null;

	public static ObjectModelHome getHome()
		throws javax.naming.NamingException
	{
		return getHome("java:comp/env/ejb/p21/ObjectModel");
	}

	public static ObjectModelHome getHome(String remotehome)
		throws javax.naming.NamingException
	{
		// The cache is shared by every caller and ignores the name passed in, so once a home is
		// cached a later call with a different JNDI name still returns the first home.
		if (cachedRemoteHome == null)
		{
			javax.naming.InitialContext ic = new javax.naming.InitialContext();
			try
			{
				Object ref = ic.lookup(remotehome);
				// The lookup result may be a remote stub, so it is narrowed to the home interface
				// type instead of cast directly.
				cachedRemoteHome =
					(ObjectModelHome) javax.rmi.PortableRemoteObject.narrow(
						ref,
						ObjectModelHome.class);
			} finally
			{
				// The context is closed even when the lookup or narrow throws, so a failed lookup
				// does not leak the context.
				ic.close();
			}
		}
		return cachedRemoteHome;
	}

	public static ObjectModel create()
		throws javax.ejb.CreateException, java.rmi.RemoteException, javax.naming.NamingException
	{
		return create("java:comp/env/ejb/p21/ObjectModel");
	}

	public static ObjectModel create(String remotehome)
		throws javax.ejb.CreateException, java.rmi.RemoteException, javax.naming.NamingException
	{
		// Any failure, including errors, is treated as a stale cached home. The cache is cleared
		// and the lookup and create are retried once, and a second failure propagates to the
		// caller.
		try
		{
			return getHome(remotehome).create();
		} catch (Throwable thrw)
		{
			System.err.println("Cached remote home interface is invalid - recreating");
			// Clearing the field forces getHome to look the name up again on the retry.
			cachedRemoteHome = null;
			return getHome(remotehome).create();
		}
	}

	/**
	* Helpers to obtain ObjectModel session bean local home interface.
	* No assumptions are made about the object reference location inside
	* the JNDI tree.  So, just make sure your initial context has everything
	* it needs to find the object reference in JNDI.
	**/
	private static ObjectModelLocalHome cachedLocalHome = null;

	public static ObjectModelLocal createLocal()
		throws javax.ejb.CreateException, javax.naming.NamingException
	{
		return createLocal("java:comp/env/ejb/p21/ObjectModelLocal");
	}

	public static ObjectModelLocal createLocal(String localhome)
		throws javax.ejb.CreateException, javax.naming.NamingException
	{
		// This follows the same retry-once pattern as create: on any throwable the cached local
		// home is dropped and looked up afresh.
		try
		{
			return getLocalHome(localhome).create();
		} catch (Throwable thrw)
		{
			System.err.println("Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}
	}

	/**
	* Helpers to obtain ObjectModel session bean remote home interface.  The
	* ObjectModel object reference is assumed to be in the JNDI tree
	* under the name listed below. (It could have been anywhere.  Just
	* make sure your initial context has everything it needs to find the
	* object reference in JNDI.)
	***/

	public static ObjectModelHome getHome(java.util.Hashtable environment)
		throws javax.naming.NamingException
	{
		return getHome(environment, "java:comp/env/ejb/p21/ObjectModel");
	}

	/**
	 * This overload never reads or writes the cache, so each call does its own lookup with the
	 * given environment.
	 */
	public static ObjectModelHome getHome(java.util.Hashtable environment, String remotehome)
		throws javax.naming.NamingException
	{
		Object ref;
		javax.naming.InitialContext ic = new javax.naming.InitialContext(environment);
		try
		{
			ref = ic.lookup(remotehome);
			return (ObjectModelHome) javax.rmi.PortableRemoteObject.narrow(
				ref,
				ObjectModelHome.class);

		} finally
		{
			ic.close();
		}
	}

	/**
	* Helpers to obtain ObjectModel session bean local home interface.
	* The ObjectModel object reference is assumed to be in the JNDI tree
	* under the name listed below. (It could have been anywhere.  Just
	* make sure your initial context has everything it needs to find the
	* object reference in JNDI.)
	**/

	public static ObjectModelLocalHome getLocalHome()
		throws javax.naming.NamingException
	{
		return getLocalHome("java:comp/env/ejb/p21/ObjectModelLocal");
	}

	public static ObjectModelLocalHome getLocalHome(String localhome)
		throws javax.naming.NamingException
	{
		// A local home is cast directly with no narrow, because local references are not remote
		// stubs.
		if (cachedLocalHome == null)
		{
			javax.naming.InitialContext ic = new javax.naming.InitialContext();
			try
			{
				cachedLocalHome = (ObjectModelLocalHome) ic.lookup(localhome);
			} finally
			{
				ic.close();
			}
		}
		return cachedLocalHome;
	}
}
