/*
 * Local EJB view of the action plan bean: reads a summary under a start path, and reads or updates
 * the persona assigned to an entity path.
 */
package com.ralnoro.ibiomatics.p21.server.scc.actionplan;

import java.util.Vector;

import javax.ejb.EJBLocalObject;

public interface ActionPlanLocal extends EJBLocalObject {
    
    public Vector getActionPlanSummary(String pStartPath) throws ActionPlanException;
    
    public Vector getAssignedPersona(String pEntityPath) throws ActionPlanException;
    
    public Vector updateAssignedPersona(String pEntityPath, String persona[]) throws ActionPlanException;
    
}
