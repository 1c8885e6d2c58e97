package com.ralnoro.ibiomatics.p21.server.documenter;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 *	Provides helper methods for obtaining the home interface (local and remote) of the EJB Documenter.
 *	<code>create</code> methods for obtaining the remote interface (and requiring a <code>try-catch</code>) have also been provided.<br/>
 *	Methods in this class are basically wrappers around the same method in the <code>DocumenterHome</code> and <code>DocumenterLocalHome</code>
 *	interfaces and involve the same handling of <code>javax.naming.NamingException</code>
 *
 */
public class DocumenterUtil {

	//caches the remote home interfaces to avoid repeated JNDI lookups
	private static DocumenterHome cachedRemoteHome = null;
	
	//caches the local home interfaces to avoid repeated JNDI lookups
	private static DocumenterLocalHome cachedLocalHome = null;
	
	/** Provides access to the remote home interface
	 * 
	 * @return remote home interface
	 * @throws NamingException
	 * 
	 * @see #getHome(String)
	 */
	public static DocumenterHome getHome() throws NamingException{
		return getHome("java:comp/env/ejb/p21/Documenter");
	}
	
	/** Provides access to the remote home interface for a given JNDI name.
	 * 
	 * @param remotehome	the full java name used to look up the JNDI entry for the remote home interface
	 * @return remote home interface
	 * @throws NamingException
	 * 
	 */
	public static DocumenterHome getHome(String remotehome) throws NamingException{
		// the InitialContext is not cached, only the home interface is
		if (cachedRemoteHome==null) {
			// The null check and the assignment are not synchronized. Concurrent first callers may
			// each do a lookup, and the last one to assign wins.
			InitialContext initialContext = new InitialContext();
			try{
				Object objRef = initialContext.lookup(remotehome);
				// A remote reference needs PortableRemoteObject.narrow rather than a plain cast,
				// because the looked-up object may be a stub that a plain cast rejects. The field
				// is assigned only after narrow succeeds, so a failed lookup leaves the cache
				// null.
				cachedRemoteHome = (DocumenterHome) PortableRemoteObject.narrow(objRef, DocumenterHome.class);
			} finally {
				// The context is closed in finally even when the lookup fails. The home reference
				// stays usable after the close because it is cached in the field.
				initialContext.close();
			}
		}

		return cachedRemoteHome;
	}
	
	/**
	 * Convenience method.  Returns the result of <code>getHome().create()</code> (for convenience).  If needed, wrap this method within a <code>try-catch</code> block to 
	 * properly handle the exceptions. e.g.:
	 * 
	 * <code>
	 * <pre>
	 * try{
	 *   DocumenterUtil.create();
	 * } catch(Throwable t) {
	 * }
	 * 
	 * </pre>
	 * </code> 
	 * 
	 *
	 * @return remote Documenter EJB
	 * @throws CreateException
	 * @throws RemoteException
	 * @throws NamingException
	 * 
	 * @see #create(String)
	 */
	public static Documenter create() throws CreateException,RemoteException, NamingException {
		return create("java:comp/env/ejb/p21/Documenter");
	}
	
	/**
	 * Convenience method.  Returns the result of <code>getHome().create()</code> (for convenience).  If needed, wrap this method within a <code>try-catch</code> block to 
	 * properly handle the exceptions. e.g.:
	 * 
	 * <code>
	 * <pre>
	 * try{
	 *   DocumenterUtil.create(remoteHome);
	 * } catch(Throwable t) {
	 * }
	 * 
	 * </pre>
	 * </code> 
	 * 
	 * @param remotehome	the full java name used to look up the JNDI entry for the remote home interface
	 * @return remote Documenter EJB
	 * @throws CreateException
	 * @throws RemoteException
	 * @throws NamingException
	 * 
	 * @see #getHome(String)
	 */	
	public static Documenter create(String remotehome) throws CreateException,RemoteException, NamingException {
		try {
			// Any Throwable from the cached home, including a NamingException from the first
			// lookup, triggers one retry. A second failure propagates to the caller, so at most
			// two lookups and two create calls happen per invocation.
			return getHome(remotehome).create();
		} catch (Throwable t) {
			//the cached home may be stale: report the problem and retry with a fresh lookup
			//log to System.err explicitly
			System.err.println("Cached remote home interface is invalid - recreating");
			// The cache is cleared before the retry so that getHome performs a fresh JNDI lookup
			// rather than returning the same cached reference.
			cachedRemoteHome = null;
			// The cache is shared by every JNDI name. A home cached under one name is returned for
			// later calls with a different name until a failure clears it.
			return getHome(remotehome).create();
		}		
	}
		
	
	/** Provides access to the local home interface
	 * 
	 * @return local home interface
	 * @throws NamingException
	 * 
	 * @see #getLocalHome(String)
	 * 
	 */
	public static DocumenterLocalHome getLocalHome() throws NamingException{
		return getLocalHome("java:comp/env/ejb/p21/DocumenterLocal");
	}
	
	/** Provides access to the local home interface for a given JNDI name.
	 * 
	 * @param localhome	the full java name used to look up the JNDI entry for the local home interface
	 * @return local home interface
	 * @throws NamingException
	 * 
	 */
	public static DocumenterLocalHome getLocalHome(String localhome) throws NamingException{
		// the InitialContext is not cached, only the home interface is
		if (cachedLocalHome==null) {
			InitialContext initialContext = new InitialContext();
			try{
				// A local home is not a remote stub, so a plain cast is enough here. A wrong type
				// throws ClassCastException, which is not a NamingException and is left uncaught
				// by this method.
				cachedLocalHome = (DocumenterLocalHome)initialContext.lookup(localhome);
			} finally {
				initialContext.close();
			}
		}
		
		return cachedLocalHome;
	}
		
	/**
	 * Convenience method.  Returns the result of <code>getLocalHome().create()</code> (for convenience).  If needed, wrap this method within a <code>try-catch</code> block to 
	 * properly handle the exceptions. e.g.:
	 * 
	 * <code>
	 * <pre>
	 * try{
	 *   DocumenterUtil.createLocal();
	 * } catch(Throwable t) {
	 * }
	 * 
	 * </pre>
	 * </code> 
	 * 
	 * @return local Documenter EJB
	 * @throws CreateException
	 * @throws NamingException
	 * 
	 * @see #createLocal(String)
	 */	
	public static DocumenterLocal createLocal() throws CreateException, NamingException {
		return createLocal("java:comp/env/ejb/p21/DocumenterLocal");
	}

	/**
	 * Convenience method.  Returns the result of <code>getLocalHome(jndiName).create()</code> (for convenience).  If needed, wrap this method within a <code>try-catch</code> block to 
	 * properly handle the exceptions. e.g.:
	 *
	 * <code>
	 * <pre>
	 * try{
	 *   DocumenterUtil.createLocal(localHome);
	 * } catch(Throwable t) {
	 * }
	 *
	 * </pre>
	 * </code>
	 *
	 * @param localhome	the full java name used to look up the JNDI entry for the local home interface
	 * @return local Documenter EJB
	 * @throws CreateException
	 * @throws NamingException
	 *
	 * @see #getLocalHome(String)
	 */
	public static DocumenterLocal createLocal(String localhome) throws CreateException, NamingException {
		try {
			// This follows the same one-retry rule as create(String). A failure on the second
			// attempt is not caught, and its exception reaches the caller.
			return getLocalHome(localhome).create();
		} catch (Throwable t) {
			//the cached home may be stale: report the problem and retry with a fresh lookup
			//log to System.err explicitly
			System.err.println("Cached local home interface is invalid - recreating");
			// The cache is cleared so that the retry repeats the lookup instead of reusing the
			// reference that just failed.
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}		
	}	
	
	/**
	 * @param environment		environment variables used to get the InitialContext
	 * @return remote home interface
	 * @throws NamingException
	 * 
	 * @see #getHome(Hashtable,String)
	 * @see #getHome()
	 */
	public static DocumenterHome getHome(Hashtable environment) throws NamingException{
		// The environment overload uses the same default remote name as getHome(). Only the
		// context settings differ.
		return getHome(environment, "java:comp/env/ejb/p21/Documenter");
	}
	
	/**
	 * 
	 * @param environment		environment variables used to get the InitialContext
	 * @param remotehome		the full java name used to look up the JNDI entry for the remote home interface
	 * @return remote home interface
	 * @throws NamingException
	 * 
	 * @see #getHome()
	 */
	public static DocumenterHome getHome(Hashtable environment, String remotehome) throws NamingException{
		//nothing is cached here: the same environment cannot be assumed to have been used previously
		InitialContext initialContext = new InitialContext(environment);
		try{
			Object objRef = initialContext.lookup(remotehome);
			// This result is never cached, so each call opens a context and does a fresh lookup
			// with the given environment.
			return (DocumenterHome) PortableRemoteObject.narrow(objRef, DocumenterHome.class);
		} finally {
			initialContext.close();
		}
	}
}
