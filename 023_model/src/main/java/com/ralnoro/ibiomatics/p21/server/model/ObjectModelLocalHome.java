/*
 * Local home through which callers in the same container obtain ObjectModelLocal instances with
 * create(), under the names declared below.
 */
package com.ralnoro.ibiomatics.p21.server.model;

import javax.ejb.CreateException;

/**
 * Local interface for the ObjectModelHome.
 *
 *
 */
public interface ObjectModelLocalHome extends javax.ejb.EJBLocalHome
{
  public final static String COMP_NAME = "java:comp/env/ejb/p21/ObjectModelLocal";
  public final static String JNDI_NAME = "ejb/p21/ObjectModelLocal";

  public abstract ObjectModelLocal create() throws CreateException;

}//end interface ObjectModelLocalHome
