/*
 * Local EJB home for the action plan bean; COMP_NAME is the default name ActionPlanUtil looks up
 * to create local instances.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

public interface ActionPlanLocalHome extends EJBLocalHome {

    String COMP_NAME = "java:comp/env/ejb/scc/ActionPlanLocal";
    String JNDI_NAME = "ejb/scc/ActionPlanLocal";    

    public ActionPlanLocal create () throws CreateException;
        
    
}
