/*
 * EJB local home for the Control bean, holding its environment and JNDI names; create returns a
 * ControlLocal.
 */
package com.ralnoro.ibiomatics.p21.server.scc.control;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ControlLocalHome extends EJBLocalHome
{
    public static final String COMP_NAME = "java:comp/env/ejb/scc/ControlLocal";
    public static final String JNDI_NAME = "ejb/scc/ControlLocal";
    
    ControlLocal create()
      throws CreateException;
}
