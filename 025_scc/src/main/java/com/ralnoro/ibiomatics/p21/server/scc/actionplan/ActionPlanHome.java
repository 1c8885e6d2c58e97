/*
 * Remote EJB home for the action plan bean; it names its lookup locations and creates the remote
 * ActionPlan object.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ActionPlanHome extends EJBHome {
	String COMP_NAME = "java:comp/env/ejb/scc/ActionPlan";
	String JNDI_NAME = "ejb/scc/ActionPlan";    
    
    public ActionPlan create () throws CreateException, RemoteException;
    
}
