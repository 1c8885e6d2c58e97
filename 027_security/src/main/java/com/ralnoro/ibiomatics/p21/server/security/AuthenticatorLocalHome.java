/*
 * Local home for the bean; COMP_NAME is the environment-relative name used by AuthenticatorUtil's
 * no-argument local lookups.
 */
package com.ralnoro.ibiomatics.p21.server.security;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface AuthenticatorLocalHome extends EJBLocalHome {
  public static final String COMP_NAME = "java:comp/env/ejb/p21/AuthenticatorLocal";
  public static final String JNDI_NAME = "ejb/p21/AuthenticatorLocal";
  public AuthenticatorLocal create() throws CreateException;
}
