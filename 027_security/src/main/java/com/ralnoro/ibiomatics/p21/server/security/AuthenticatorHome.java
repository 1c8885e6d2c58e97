/*
 * Remote home for the Authenticator bean; COMP_NAME is the environment-relative name that
 * AuthenticatorUtil's no-argument methods look up.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface AuthenticatorHome extends EJBHome {
  public static final String COMP_NAME = "java:comp/env/ejb/p21/Authenticator";
  public static final String JNDI_NAME = "ejb/p21/Authenticator";
  public Authenticator create() throws CreateException, RemoteException;
}
