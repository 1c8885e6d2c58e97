/*
 * Finds the Issue bean's homes through JNDI and creates bean instances, keeping the remote and
 * local homes in static fields that all callers share. The create methods try the cached home
 * once; on any Throwable they clear the cache and repeat the lookup, so a stale home is replaced.
 * The Hashtable overloads of getHome skip the cache and do a fresh lookup each time.
 */
package com.ralnoro.ibiomatics.p21.server.scc.issue;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * <p>Title: IssueUtil</p>
 * <p>Description: Utility class for IssueEJB</p>
 * 
 */

public class IssueUtil {
	
	private static IssueHome cachedRemoteHome = null;
	private static IssueLocalHome cachedLocalHome = null;

	public static IssueHome getHome() throws NamingException {
		return getHome(IssueHome.COMP_NAME);
	}

	public static IssueHome getHome(String remotehome)
		throws NamingException
	{
		// The name is used only for the first lookup; once a home is cached, any later name passed
		// in is ignored.
		if(cachedRemoteHome==null)
		{
			InitialContext initialContext = new InitialContext();
			try {
				Object objRef = initialContext.lookup(remotehome);
				// A remote reference must be narrowed rather than cast.
				cachedRemoteHome = 
						(IssueHome)PortableRemoteObject.narrow(objRef,
							         IssueHome.class);	
			} finally {
				// Closing in finally releases the context even when the lookup throws.
				initialContext.close();
			}
		}
		return cachedRemoteHome;
	}


	
	public static Issue create() 
		throws CreateException, RemoteException, NamingException 
	{
		return create(IssueHome.COMP_NAME);
	}

	public static Issue create(String remotehome) 
		throws CreateException, RemoteException, NamingException 
	{
		try {
			return getHome(remotehome).create();
		} catch (Throwable t) {
			System.err.println("Cached remote home interface is invalid - recreating");
			// The second attempt below is not guarded, so its exceptions reach the caller.
			cachedRemoteHome = null;
		}
		return getHome(remotehome).create();
	}	

	public static IssueLocal createLocal() 
			throws CreateException, NamingException 
	{
			return createLocal(IssueLocalHome.COMP_NAME);
	}

	public static IssueLocal createLocal(String localhome) 
			throws CreateException, NamingException 
	{
			try {
				return getLocalHome(localhome).create();
			} catch (Throwable t) {
				System.err.println("Cached local home interface is invalid - recreating");
				cachedLocalHome = null;
			}
			return getLocalHome(localhome).create();
	}	


	public static IssueHome getHome(Hashtable environment) 
		throws NamingException
	{
		return getHome(environment, IssueHome.COMP_NAME);
	}
	
	public static IssueHome getHome(Hashtable environment, String remotehome) 
		throws NamingException
	{
		// Uses the caller's environment and never stores the result.
		InitialContext initialContext = new InitialContext(environment);
		try {
			Object objRef = initialContext.lookup(remotehome);
			return (IssueHome)PortableRemoteObject.narrow(objRef,
				IssueHome.class);	
		} finally {
			initialContext.close();
		}
	}
	
 
	
	public static IssueLocalHome getLocalHome() 
		throws NamingException
	{
	return getLocalHome(IssueLocalHome.COMP_NAME);
	}

	public static IssueLocalHome getLocalHome(String localhome) 
			throws NamingException
	{
		if(cachedLocalHome==null)
		{
			InitialContext initialContext = new InitialContext();
			try {
				// A local home is cast directly, without narrowing.
				cachedLocalHome = 
					(IssueLocalHome)initialContext.lookup(localhome);	
			} finally {
				initialContext.close();
			}
		}
		return cachedLocalHome;
	}


}
