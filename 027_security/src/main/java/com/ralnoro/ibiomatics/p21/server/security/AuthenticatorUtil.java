/*
 * Locates the Authenticator bean through JNDI and creates remote or local instances. The remote
 * and local homes are each cached in a static field after the first lookup. The create methods
 * retry once with a fresh lookup after any failure, while the Hashtable variants always do a new
 * lookup and skip the cache.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.CreateException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

public class AuthenticatorUtil{

  /**
   * Each cache holds whichever home was looked up first, whatever name later calls pass. For
   * example, getHome("a") followed by getHome("b") returns the home found under "a".
   */
  private static AuthenticatorHome      cachedRemoteHome = null;
  private static AuthenticatorLocalHome cachedLocalHome  = null;

  public static AuthenticatorHome getHome()
      throws NamingException {
    return getHome(AuthenticatorHome.COMP_NAME);
  }

  public static AuthenticatorHome getHome(String remotehome)
      throws NamingException {
    if(cachedRemoteHome==null){
      InitialContext initialContext = new InitialContext();
      try{
        Object objRef = initialContext.lookup(remotehome);
        // Remote references must be narrowed before the cast, whereas the local lookup below is
        // cast directly.
        cachedRemoteHome = (AuthenticatorHome)PortableRemoteObject.narrow(objRef, AuthenticatorHome.class);
      }finally{
        // Closing the context in finally releases it whether or not the lookup succeeds.
        initialContext.close();
      }
    }
    return cachedRemoteHome;
  }

	public static Authenticator create()
	    throws CreateException, RemoteException, NamingException{
    return create(AuthenticatorHome.COMP_NAME);
	}

  public static Authenticator create(String remotehome)
      throws CreateException, RemoteException, NamingException{
    try{
      return getHome(remotehome).create();
    }catch(Throwable t){
      System.err.println("Cached remote home interface is invalid - recreating");
      cachedRemoteHome=null;
      return getHome(remotehome).create();
    }
  }

  public static AuthenticatorLocal createLocal()
    throws CreateException, NamingException{
  return createLocal(AuthenticatorLocalHome.COMP_NAME);
  }

  public static AuthenticatorLocal createLocal(String localhome)
    throws CreateException, NamingException{
    try{
      return getLocalHome(localhome).create();
    }catch(Throwable t){
      System.err.println("Cached local home interface is invalid - recreating");
      cachedLocalHome = null;
      return getLocalHome(localhome).create();
    }
  }

  
  // Factory methods allowing the providing of a Context table
  
	public static AuthenticatorHome getHome(Hashtable environment)
	    throws NamingException{
	  return getHome(environment,AuthenticatorHome.COMP_NAME);
	}

	/**
	 * The home is looked up against the supplied environment each time and is never stored in the
	 * cache.
	 */
	public static AuthenticatorHome getHome(Hashtable environment, String remotehome)
	    throws NamingException{
	  InitialContext initialContext = new InitialContext(environment);
	  try {
	    Object objRef = initialContext.lookup(remotehome);
      return (AuthenticatorHome) PortableRemoteObject.narrow(objRef, AuthenticatorHome.class);
	  } finally {
	    initialContext.close();
	  }
	}
	
	public static AuthenticatorLocalHome getLocalHome()
    throws NamingException{
    return getLocalHome(AuthenticatorLocalHome.COMP_NAME);
  }	

	
  public static AuthenticatorLocalHome getLocalHome(String localhome)
      throws NamingException{
    if(cachedLocalHome==null){
      InitialContext initialContext = new InitialContext();
      try{
        // A direct cast with no narrowing is used because local homes are plain Java references.
        cachedLocalHome = (AuthenticatorLocalHome)initialContext.lookup(localhome);
      }finally{
        initialContext.close();
      }
    }
    return cachedLocalHome;
  }
}
