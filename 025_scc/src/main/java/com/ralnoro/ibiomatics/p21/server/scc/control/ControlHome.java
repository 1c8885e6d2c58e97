/*
 * EJB remote home for the Control bean, holding its environment and global JNDI names; create
 * returns a remote Control.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ControlHome extends EJBHome
{
    public static final String COMP_NAME = "java:comp/env/ejb/scc/Control";
    public static final String JNDI_NAME = "ejb/scc/Control";
    
    Control create()
      throws CreateException, RemoteException;
}
