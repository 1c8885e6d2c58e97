package com.ralnoro.ibiomatics.p21.server.search;

/**
 * JNDI helpers for the Search homes. The homes found by name are cached in static fields with no
 * synchronization, so concurrent first calls may each do a lookup, and the last assignment wins.
 */
public class SearchUtil {

	private static SearchHome cachedRemoteHome = null;
	private static SearchLocalHome cachedLocalHome = null;
	
	/**
	 * Creates or retrieves the cached home interface for the Search remote interface.
	 * Looks up the home using the following JNDI name:
	 * 	java:comp/env/ejb/p21/Search
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchHome
	 * @throws javax.naming.NamingException
	 */
	public static SearchHome getHome()
		throws javax.naming.NamingException {

		return getHome(SearchHome.COMP_NAME);
	}
	
	/**
	 * Creates or retrieves the cached home interface for the Search remote interface.
	 * Looks up the home using the passed JNDI name.
	 * @param remotehome jndi name
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchHome
	 * @throws javax.naming.NamingException
	 */
	public static SearchHome getHome(String remotehome)
		throws javax.naming.NamingException {

		// The cache ignores the name argument once it is filled. A later call with a different
		// JNDI name still returns the home cached under the first name.
		if (cachedRemoteHome == null) {
			javax.naming.InitialContext initialContext = new javax.naming.InitialContext();

			try {
				Object objRef = initialContext.lookup(remotehome);
				cachedRemoteHome = (SearchHome) javax.rmi.PortableRemoteObject.narrow(
					objRef, SearchHome.class);
			} finally {
				initialContext.close();
			}
		}

		return cachedRemoteHome;
	}

	/**
	 * Creates the remote interface using the cached Search home interface.
	 * Looks up the home using the following JNDI name:
	 * 	java:comp/env/ejb/p21/Search
	 * @return com.ralnoro.ibiomatics.p21.server.search.Search
	 * @throws javax.ejb.CreateException
	 * @throws java.rmi.RemoteException
	 * @throws javax.naming.NamingException
	 */
	public static Search create() 
		throws javax.ejb.CreateException, java.rmi.RemoteException, javax.naming.NamingException {
		
		return create(SearchHome.COMP_NAME);
	}

	/**
	 * Creates the remote interface using the cached Search home interface.
	 * Looks up the home using the passed JNDI name.
	 * @param remotehome jndi name
	 * @return com.ralnoro.ibiomatics.p21.server.search.Search
	 * @throws javax.ejb.CreateException
	 * @throws java.rmi.RemoteException
	 * @throws javax.naming.NamingException
	 */
	public static Search create(String remotehome) 
	throws javax.ejb.CreateException, java.rmi.RemoteException, javax.naming.NamingException {
		// Any failure, including a stale cached home, clears the cache and retries once with a
		// fresh lookup. If the second attempt fails, its exception propagates to the caller.
		try {
			return getHome(remotehome).create();
		} catch (Throwable t) {
			System.err.println("Cached remote home interface is invalid - recreating");
			cachedRemoteHome = null;
			return getHome(remotehome).create();
		}
	}
	
	
	/**
	 * Creates the local interface using the cached Search local home interface.
	 * Looks up the home using the following JNDI name:
	 * 	java:comp/env/ejb/p21/SearchLocal
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchLocal
	 * @throws javax.ejb.CreateException
	 * @throws javax.naming.NamingException
	 */
	public static SearchLocal createLocal() 
		throws javax.ejb.CreateException, javax.naming.NamingException {
		
		return createLocal(SearchLocalHome.COMP_NAME);
	}

	/**
	 * Creates the local interface using the cached Search local home interface.
	 * Looks up the home using the passed JNDI name.
	 * @param localhome jndi name
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchLocal
	 * @throws javax.ejb.CreateException
	 * @throws javax.naming.NamingException
	 */
	public static SearchLocal createLocal(String localhome) 
		throws javax.ejb.CreateException, javax.naming.NamingException {
		// Same single retry as create(): the cached local home is cleared and looked up again
		// once.
		try {
			return getLocalHome(localhome).create();
		} catch (Throwable t) {
			System.err.println("Cached local home interface is invalid - recreating");
			cachedLocalHome = null;
			return getLocalHome(localhome).create();
		}
	}
	

	/**
	 * Looks up the home interface for the Search remote interface.
	 * Looks up the home using the following JNDI name:
	 * 	java:comp/env/ejb/p21/Search
	 * Accepts the environmnet settings to build the InitialContext.
	 * @param environment
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchHome
	 * @throws javax.naming.NamingException
	 */
	public static SearchHome getHome(java.util.Hashtable environment)
		throws javax.naming.NamingException {

		return getHome(environment, SearchHome.COMP_NAME);
	}

	/**
	 * Looks up the home interface for the Search remote interface.
	 * Looks up the home using the passed JNDI name.
	 * Accepts the environmnet settings to build the InitialContext.
	 * @param environment
	 * @param remotehome jndi name
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchHome
	 * @throws javax.naming.NamingException
	 */
	public static SearchHome getHome(
		java.util.Hashtable environment,
		String remotehome)
		throws javax.naming.NamingException {

		// Lookups that use an explicit environment are never cached, because each call builds its
		// own InitialContext.
		javax.naming.InitialContext initialContext = new javax.naming.InitialContext(environment);

		try {
			Object objRef = initialContext.lookup(remotehome);
			return (SearchHome) javax.rmi.PortableRemoteObject.narrow(
				objRef,
				SearchHome.class);
		} finally {
			initialContext.close();
		}
	}


	/**
	 * Creates or retrieves the cached home interface for the Search local home interface.
	 * Looks up the home using the following JNDI name:
	 * 	java:comp/env/ejb/p21/SearchLocal
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchLocalHome
	 * @throws javax.naming.NamingException
	 */
	public static SearchLocalHome getLocalHome()
		throws javax.naming.NamingException {

		return getLocalHome(SearchLocalHome.COMP_NAME);
	}
	
	/**
	 * Creates or retrieves the cached home interface for the Search local home interface.
	 * Looks up the home using the passed JNDI name.
	 * @param localhome jndi name
	 * @return com.ralnoro.ibiomatics.p21.server.search.SearchLocalHome
	 * @throws javax.naming.NamingException
	 */
	public static SearchLocalHome getLocalHome(String localhome)
		throws javax.naming.NamingException {

		if (cachedLocalHome == null) {
			javax.naming.InitialContext initialContext = new javax.naming.InitialContext();

			try {
				// Local homes need no PortableRemoteObject.narrow and are cast directly.
				cachedLocalHome = (SearchLocalHome) initialContext.lookup(localhome);
			} finally {
				initialContext.close();
			}
		}

		return cachedLocalHome;
	}
}
