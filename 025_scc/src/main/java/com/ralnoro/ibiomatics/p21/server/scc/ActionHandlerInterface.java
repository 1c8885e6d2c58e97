package com.ralnoro.ibiomatics.p21.server.scc;

import java.util.Vector;

import org.jdom.Element;

/**
 * Implementations answer entity queries and changes with JDOM elements; every method reports
 * failure as SCCObjectModelException.
 */
public interface ActionHandlerInterface {
     public Element performAction(Element inputDoc,String entityType)
         throws SCCObjectModelException;

     public Element findByEntityIdsAndUsername(Vector entityIds,
             String selectedNodePath,
             String unassignedOrAssignedOrAllIds)
        throws SCCObjectModelException;

     public Element findActiveAssignmentsByEntityIdsAndUsername(Vector entityIds,
             String selectedNodePath,
             String unassignedOrAssignedOrAllIds)
        throws SCCObjectModelException;

     public Element findByEntityIds(Vector entityIds,String entityType)
        throws SCCObjectModelException;

     /**
      * Returns a raw Vector; the element type is set by the implementation.
      */
     public Vector getEntityIds( String id)
        throws SCCObjectModelException;

     public Vector deleteObjects(Vector ids, String selectedNode,String type,
			String action) throws SCCObjectModelException;

	/**
	 * Checked before addObject so that an add under the selected node can be refused early.
	 */
	public boolean preAddCondition(String selectedNode,String type) throws
			SCCObjectModelException;


	public Vector addObject(String selectedNode,String type,String objectId)throws
			SCCObjectModelException;


	public void copyAssignments(String selectedNode,String newEntityId)
			throws SCCObjectModelException;


}
