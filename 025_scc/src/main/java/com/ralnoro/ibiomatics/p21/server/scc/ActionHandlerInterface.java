/*
 * Declares what an action handler supplies: running an action described by a JDOM element for a
 * user, finding entities by ids and paths, deleting and adding objects, and copying assignments
 * from one entity to another. Every method can fail with SCCObjectModelException.
 */
package com.ralnoro.ibiomatics.p21.server.scc;

import java.util.Vector;

import org.jdom.Element;

public interface ActionHandlerInterface {
     public Element performAction(Element inputDoc,String user)
         throws SCCObjectModelException;

     public Element findByEntityIdsAndUsername(Vector idsAndPaths,
             String username,
             String entityType)
        throws SCCObjectModelException;

     public Element findActiveAssignmentsByEntityIdsAndUsername(Vector idsAndPaths,
             String username,
             String entityType)
        throws SCCObjectModelException;

     public Element findByEntityIds(Vector idsAndPaths,String entityType)
        throws SCCObjectModelException;

     public Vector getEntityIds( String username)
        throws SCCObjectModelException;

     /**
      * The Vector parameters and results are raw, so the compiler does not check their element
      * types; callers and implementations must agree on them.
      */
     public Vector deleteObjects(Vector ids, String doer,String startPath,
			String entityType) throws SCCObjectModelException;

	public boolean preAddCondition(String entityPath,String doer) throws
			SCCObjectModelException;


	public Vector addObject(String entityPath,String type,String doer)throws
			SCCObjectModelException;


	public void copyAssignments(String sourceId,String newEntityId)
			throws SCCObjectModelException;


}
