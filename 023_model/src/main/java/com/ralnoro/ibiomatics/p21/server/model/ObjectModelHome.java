package com.ralnoro.ibiomatics.p21.server.model;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home interface for the ObjectModel EJB.
 *
 *
 */
public interface ObjectModelHome extends EJBHome
{
  /**
   * COMP_NAME is the component-local environment name and JNDI_NAME the global binding; lookups
   * must use the form matching their context.
   */
  public final static String COMP_NAME = "java:comp/env/ejb/p21/ObjectModel";
  public final static String JNDI_NAME = "ejb/p21/ObjectModel";

  /**
   * Returns the remote view, whose calls also throw RemoteException.
   */
  public abstract ObjectModel create() throws CreateException, RemoteException;

}//end interface ObjectModelHome
