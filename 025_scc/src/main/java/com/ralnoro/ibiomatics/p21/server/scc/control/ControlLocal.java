package com.ralnoro.ibiomatics.p21.server.scc.control;

import java.util.Vector;

import javax.ejb.EJBLocalObject;

/**
 * Local EJB view of Control, for callers in the same container only.
 */
public interface ControlLocal extends EJBLocalObject
{

    /**
     * Return the assigned persona of assessors and reviewers
     * for an entity object. 
     */
    public Vector getAssignedPersona(String entityPath) throws ControlException;
    
    /*
     * Update the persona relationship on the entity object to match
     * the given assessors and reviewers.
     */
    public Vector updateAssignedPersona(String entityPath, String[] assessors,
        String[] reviewers) throws ControlException;

    /**
     * Both comment lookups take an assessment id, not a control id.
     */
    public Vector getAssessmentComments(String assessmentId) throws ControlException;
    
    public Vector getReviewComments(String assessmentId) throws ControlException;
    
}
