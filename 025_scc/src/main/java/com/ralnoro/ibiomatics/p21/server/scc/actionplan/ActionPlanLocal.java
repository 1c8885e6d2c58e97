package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import java.util.Vector;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the action plan bean, usable only by callers in the same JVM.
 */
public interface ActionPlanLocal extends EJBLocalObject {
    
    public Vector getActionPlanSummary(String entityId) throws ActionPlanException;
    
    public Vector getAssignedPersona(String entityId) throws ActionPlanException;
    
    public Vector updateAssignedPersona(String entityId, String persona[]) throws ActionPlanException;
    
}
