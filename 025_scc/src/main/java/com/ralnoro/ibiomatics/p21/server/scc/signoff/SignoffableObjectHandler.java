package com.ralnoro.ibiomatics.p21.server.scc.signoff;

import com.ralnoro.ibiomatics.p21.server.auditing.AuditLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.scc.ActionHandlerInterface;
import com.ralnoro.ibiomatics.p21.server.scc.LockException;
import com.ralnoro.ibiomatics.p21.server.scc.MemoryLock;
import com.ralnoro.ibiomatics.p21.server.scc.SCCObjectModelException;
import com.ralnoro.ibiomatics.p21.server.scc.SCCUtils;
import com.ralnoro.ibiomatics.p21.server.scc.control.dao.AssessmentDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.SignoffableObjectDAOException;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.SignoffableObjectDAOFactory;
import com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObjectMarshaller;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
 * Action handler that applies state changes to a signoffable object.
 */
public class SignoffableObjectHandler implements ActionHandlerInterface {
    
    private static Log log =
            LogFactory.getLog(SignoffableObjectHandler.class.getName());

    
    /**
     * The primary key value for a signoffable object.
     */
	private String id;
    
    /**
     * The primary key of the container.
     */
	private String entityId;
	
    /**
     * The type of the container.
     */
	private String entityType;
	
	/**
	 * The current state expected for the signoffable object.
	 */
	private String currentState;
	
	/**
	 * The state to which the signoffable object will change.
	 */
	private String newState;
	
	/**
	 * Comments string entered by the user for the signoffable object.
	 */
	private String comments;
	
	/**
	 * The user id of the logged-in user.
	 */
	private String user;
	
	/**
	 * The state of the object which was retrieve from the database.
	 */
	private String dbState = "";

    /**
     * Apply the requested state change.
	 * @param  action           The action element.
	 * @param  userName         The user's name.
	 * @return The action element with an error attribute, or null on success.
	 * @exception  SignoffableObjectException
	 */
	public Element performAction(Element action, String userName) throws SignoffableObjectException {
    	
		if (log.isDebugEnabled()) {
			log.debug(">>> performAction");
		}
    	    	    	
		String result = null;	
		// The handler keeps per-call state in fields, so one instance must not serve two
		// performAction calls at once.
		this.id = action.getAttributeValue("id");
		this.entityId = action.getAttributeValue("entityid");
		this.entityType = action.getName();
		this.currentState = action.getAttributeValue("currentstate");
		this.newState = action.getAttributeValue("newstate");
		this.comments = action.getAttributeValue("comments");
        String entityPath = action.getAttributeValue("entityPath");
		this.user = userName;
        
        boolean locked = false;
        int uplevel = -1;
        
		try {
            // Lock the same subtree that is later unlocked; uplevel is needed for both the lock
            // and the parent walk in doWork.
            uplevel = SCCUtils.getUpLevelForApply(entityPath, this.entityType);
            
            locked = MemoryLock.getLockImpl().
                    lockObject(entityPath, uplevel);

			//the user must be able to read the entity
			boolean ok = SCCUtils.getWebDAVObject().isReadable(entityPath, user);
			// Checks run in order read permission, manager role, expected state, then
			// precondition; the first failure sets result and skips the rest.
			if (!ok) {
				result = "The user does not have permission for this assignment.";			
			} else {
		
				//the user role must be "manager"
				ok = this.checkUserRole();
				if (!ok) {
					result = "The user is not the manager for the " + this.entityType;
				} else {
			
					//the current state must be the same as the one in database
					ok = this.checkState();
					if (!ok) {
						result = "The state is not the same as in database.";
					} else {
			
						// A null result means every check passed and the state change may be
						// applied.
						result = this.checkPreCondition();
						if (result == null) {
							this.doWork(entityPath, uplevel, action.getChild("rejects"));
						}
					}
				} 
			}
		} catch (LockException e) {
			FileUtils.printException(e);
			result = "Exception occurred when locking entity " + e.getMessage();
		} catch (Exception e) {
			FileUtils.printException(e);
			result = "Exception occurred " + e.getMessage();
		}
		
		Element xmlResult = null;
		if (result != null) {
			// The caller's element is cloned so the error attribute never alters the original
			// action.
			Element clone = (Element)action.clone();
			xmlResult = clone.setAttribute("error", result);
		}
		
        // The unlock runs after both the success and the exception paths, but only when lockObject
        // reported success, so a failed lock is never released by this call.
        if (locked) MemoryLock.getLockImpl().
            unLockObject(entityPath, uplevel);

		if (log.isDebugEnabled()) {
			log.debug("<<< performAction ");
		}

    	return xmlResult;
    }

	/**
	 * Check if the state is the same as the one in database.
	 */
	public boolean checkState() throws SignoffableObjectDAOException {
		
		//get the database record
		this.dbState = SignoffableObjectDAOFactory.getDAO().getState(this.id);
		
		//get the state in database
		if (this.dbState.equals(this.currentState)) {
			return true;
		}
			
		return false;
		
	}
	
	/**
	 * Check if user is the manager.
	 */
	public boolean checkUserRole() throws SignoffableObjectDAOException {
		
		//get records
		boolean ok = SignoffableObjectDAOFactory.getDAO().exists(this.id, this.user);
			
		return ok;
		
	}
	
	/**
	 * Check conditions. If true then allow state to change.
	 */
	public String checkPreCondition() throws SignoffableObjectDAOException {
		
		String result = null;
		
		// Moving to the same state is refused only when the object has not been updated; an
		// updated object may be re-applied to its current state.
		boolean updated = SignoffableObjectDAOFactory.getDAO().getUpdated(this.id);
		// Throws NullPointerException when the action has no currentstate attribute.
		if (!updated && currentState.equals(newState)) {
			result = "No need to change to the same state.";
			return result;
		}
		
		return result;
		
	}
	
    /**
     * Update the state of the signoffable object and if necessary update the signoffable objects in parent folders.
	 */	
    public String doWork(String entityPath, int uplevel, Element rejects) throws SignoffableObjectException {
		try {
			//save the state in database
			
			final Date signoffableObjectDate = new Date();
			final String reasonString = I18nUtils.getI18nMessage(SignoffableObjectConstants.SCC_MESSAGE, "reason.state.change.manager.apply", new Object[] {this.user});
			
			String entityId = SignoffableObjectDAOFactory.getDAO().
				updateById(this.id, this.newState, this.comments, reasonString, signoffableObjectDate);
			
			//get list of parents for updates
			Vector updatedParents = new Vector();
			// With uplevel 0 there are no parent indicators to update, so no parent managers are
			// notified.
			if (uplevel != 0) {
	            
				updatedParents = updateParents(entityPath, uplevel, reasonString);	            
			}
			
			if (log.isDebugEnabled()) {
				log.debug("updated parents: " + updatedParents);
			}
	        
			//get list of objects for updates
			Vector mailToChildren = new Vector();
            Vector rejectedChildren = new Vector();
			// Signing off notifies no children; any other state notifies the personas of stateful
			// children, or only of the listed rejects.
			if (!newState.equals("signoff")) {
				try {
					String[] statefulObjectTypes = SCCUtils.getStatefulObjectTypes();
                    
					Vector signoffableObjectIds = new Vector();
					Vector controlIds = new Vector();
					
					// With no rejects element every stateful child under the path is gathered;
					// otherwise only the rejected children are.
					if (rejects == null) {
                        Hashtable allStatefulChildren = SCCUtils.getStatefulChildren(entityPath, false, false);
                        
						//get ids of all signoffable objects for the entity path
						for (int i=0; i<statefulObjectTypes.length; i++) {
							
							// Assumes every stateful type has an entry in the map; a missing type
							// throws and is reported as "Failed to get children names."
							Vector idsAndPaths =  (Vector)allStatefulChildren.get(statefulObjectTypes[i]);
							Vector entityIds = (Vector)idsAndPaths.elementAt(0);
							
	                        if (SCCUtils.isSignoffableObject(statefulObjectTypes[i])) {
								signoffableObjectIds.addAll(entityIds);
							} 
							
							if (statefulObjectTypes[i].equals("control")) {
								controlIds.addAll(entityIds);
							}
						}
					} else {
                        XMLUtils.printXMLElement(rejects, "rejects - ");
                        
						//get ids of rejects who will have the signoffable object marked as rejected
						List list = rejects.getChildren();
						for (int i=0; i<list.size(); i++) {
							Element reject = (Element)list.get(i);
							String rejectedEntityPath = reject.getAttributeValue("entityPath");
							String rejectedEntityId = reject.getAttributeValue("entityid");
							String rejectedEntityType = reject.getAttributeValue("entitytype");

                            // A reject whose type is both signoffable and "control" adds its path
                            // to rejectedChildren twice.
                            if (SCCUtils.isSignoffableObject(rejectedEntityType)) {
								signoffableObjectIds.addElement(rejectedEntityId);
                                rejectedChildren.addElement(rejectedEntityPath);
							}
							
							// Throws NullPointerException when a reject has no entitytype
							// attribute.
							if (rejectedEntityType.equals("control")) {
								controlIds.add(rejectedEntityId);
                                rejectedChildren.addElement(rejectedEntityPath);
                            }
						}
					}
					
					Vector tempMailTo1 = SignoffableObjectDAOFactory.getDAO().getPersonaByEntityIds(signoffableObjectIds);
					if (log.isDebugEnabled()) {
						log.debug("tempmailto for signoffable objects: " + tempMailTo1);
					}

					Vector tempMailTo2 = AssessmentDAOFactory.getDAO().getPersonaByControlIds(controlIds);
					if (log.isDebugEnabled()) {
						log.debug("tempmailto for control objects: " + tempMailTo2);
					}
					
					mailToChildren = SCCUtils.union(tempMailTo1, tempMailTo2);
	
				} catch (Exception e) {
					FileUtils.printException(e);
					throw new SignoffableObjectException("Failed to get children names.", e);
				}
			}
			
			//write audit trail
			String mailContent = "";
			try {
			
				AuditLocal abean = SCCUtils.getAuditObject();
                
				//the scenario is either being signed off or approved or rejected
                if (rejects == null) {
                    Object[] auditParms = new Object[] {newState, entityType};
					mailContent += abean.create("Owner_Signed_Off", entityPath, 
                            user, entityId, entityType, SignoffableObjectConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
				} else {
                    Object[] auditParms = new Object[] {newState, entityType, rejectedChildren};
                    mailContent += abean.create("Owner_Signed_Off_Selected_Object", entityPath, 
                            user, entityId, entityType, SignoffableObjectConstants.AUDIT_MESSAGE_BUNDLE, auditParms);
				}
								
				mailContent += "\n\n";
	
			} catch (Exception e) {
				FileUtils.printException(e);
				throw new SignoffableObjectException("Failed to create audit trail records.", e);
			}
			
			//send email			
			try {
				// Recipients are the children's personas merged with the managers of the updated
				// parents; the acting user is passed separately.
				Vector mailto_v = SCCUtils.union(mailToChildren, updatedParents);
				Object[] mailto = mailto_v.toArray();	
				
				String subjectcode = "apply.signoffableobject.subject";
				Object[] subjectparms = new Object[]{entityType};
				
				String titlecode = "apply.signoffableobject.title";
				Object[] titleparms = new Object[]{user,entityType,entityPath};
				
				String warningcode = "";
				
				SCCUtils.sendMail(mailto, new String[] {user}, subjectcode, subjectparms, titlecode, titleparms, warningcode, mailContent);	
				
			} catch (Exception e) {
				throw new SignoffableObjectException("Failed to send email", e);
			}
			
		} catch (SignoffableObjectDAOException e) {
			FileUtils.printException(e);
			throw new SignoffableObjectException("Failed to update database records.", e);
		}
		
		return this.newState;
	
	}
	
	/**
	 * 
	 * @param <tt>Vector</tt> idsAndPaths The entity ids.
	 * @param <tt>String</tt> entitytype The entity type.
	 * @return <tt>Element</tt> The XML element containing signoffable objects.
	 * @exception SignoffableObjectException
	 */
	public Element findByEntityIds(Vector idsAndPaths, String entitytype) throws SignoffableObjectException {

        if (log.isDebugEnabled())
			log.debug(">>> findByEntityIds");
        
        // idsAndPaths holds two parallel vectors, ids at index 0 and paths at index 1; an id's
        // index gives its path.
        Vector ids = (Vector)idsAndPaths.elementAt(0);
        Vector paths = (Vector)idsAndPaths.elementAt(1);

		try {
			// When nothing is found the result is an empty element named with the plural of the
			// type.
			Element result = new Element(SCCUtils.getPlural(entitytype));
			Vector signoffableObjects = SignoffableObjectDAOFactory.getDAO().findByEntityIds(ids);
			if (signoffableObjects.size()>0) {
                
				for (int i=0; i<signoffableObjects.size(); i++) {
                    
					com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject signoffableObject = (com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject)signoffableObjects.elementAt(i);
					signoffableObject.setEntityType(entitytype);
                    
                    String entityId = signoffableObject.getEntityId();
                    // If a returned entity id is not in ids, indexOf gives -1 and elementAt throws
                    // ArrayIndexOutOfBoundsException.
                    int index = ids.indexOf(entityId);
                    String entityPath = (String)paths.elementAt(index);
                    
                    signoffableObject.setEntityPath(entityPath);
                    
					if (this.isSignoffableObjectActive(signoffableObject)) {
						signoffableObject.setIsActive(true);
					} else {
						signoffableObject.setIsActive(false);
					}
				}
				result = SignoffableObjectMarshaller.signoffableObjectsToXML(signoffableObjects, 
						SCCUtils.getPlural(entitytype));
			}
			return result;
			
		} catch (SCCObjectModelException e) {
			FileUtils.printException(e);
			throw new SignoffableObjectException("Failed to retrieve records from database", e);
		}
	}
	
	/**
	 * 
	 * @param <tt>Vector</tt> idsAndPaths The entity ids.
	 * @param <tt>String</tt> username The user name.
	 * @param <tt>String</tt> entitytype The entity type.
	 * @return <tt>Element</tt> The XML element containing signoffable objects.
	 * @exception SignoffableObjectException
	 */
	public Element findByEntityIdsAndUsername(Vector idsAndPaths, String username, String entitytype) throws SignoffableObjectException {

        if (log.isDebugEnabled())
			log.debug(">>> findByEntityIdsAndUsername");

        Vector ids = (Vector)idsAndPaths.elementAt(0);
        Vector paths = (Vector)idsAndPaths.elementAt(1);

		try {
			Element result = new Element(SCCUtils.getPlural(entitytype));
			Vector signoffableObjects = SignoffableObjectDAOFactory.getDAO().findByEntityIdsAndUsername(ids, username);
			if (signoffableObjects.size()>0) {
				for (int i=0; i<signoffableObjects.size(); i++) {
					com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject signoffableObject = (com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject)signoffableObjects.elementAt(i);
					signoffableObject.setEntityType(entitytype);
                    
                    String entityId = signoffableObject.getEntityId();
                    int index = ids.indexOf(entityId);
                    String entityPath = (String)paths.elementAt(index);
                    
                    signoffableObject.setEntityPath(entityPath);
					
					if (this.isSignoffableObjectActive(signoffableObject)) {
						signoffableObject.setIsActive(true);
					} else {
						signoffableObject.setIsActive(false);
					}
				}
				result = SignoffableObjectMarshaller.signoffableObjectsToXML(signoffableObjects, 
						SCCUtils.getPlural(entitytype));
			}
			return result;
					
		} catch (SCCObjectModelException e) {
			FileUtils.printException(e);
			throw new SignoffableObjectException("Failed to retrieve records from database", e);
		}
	
	}
    
	/**
	 * Gets all the active assignments
	 * 
	 * @param <tt>Vector</tt> idsAndPaths The entity ids.
	 * @param <tt>String</tt> username The user name.
	 * @param <tt>String</tt> entitytype The entity type.
	 * @return <tt>Element</tt> The XML element containing signoffable objects.
	 * @exception SignoffableObjectException
	 */
	public Element findActiveAssignmentsByEntityIdsAndUsername(Vector idsAndPaths, String username, String entitytype) throws SignoffableObjectException {

        if (log.isDebugEnabled())
			log.debug(">>> findActiveAssignmentsByIdsAndUsername");

        Vector ids = (Vector)idsAndPaths.elementAt(0);
        Vector paths = (Vector)idsAndPaths.elementAt(1);

		try {
			Element result = new Element(SCCUtils.getPlural(entitytype));
			Vector signoffableObjects = SignoffableObjectDAOFactory.getDAO().findByEntityIdsAndUsername(ids, username);
					
			Vector activeSignoffableObjects = new Vector();
			for (int i=0; i<signoffableObjects.size(); i++) {
				com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject signoffableObject = (com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject)signoffableObjects.elementAt(i);
				// Inactive objects are dropped before their type and path are set, so only active
				// ones are returned.
				if (this.isSignoffableObjectActive(signoffableObject)) {
					
					signoffableObject.setEntityType(entitytype);
                    
                    String entityId = signoffableObject.getEntityId();
                    int index = ids.indexOf(entityId);
                    String entityPath = (String)paths.elementAt(index);
                    
                    signoffableObject.setEntityPath(entityPath);
					
					activeSignoffableObjects.addElement(signoffableObject);
				}
			}
			
			if (activeSignoffableObjects.size()>0) {
				// Sorting needs entity paths, which are set only in the loop above; sortByPath
				// must follow it.
				sortByPath(activeSignoffableObjects);
				result = SignoffableObjectMarshaller.signoffableObjectsToXML(activeSignoffableObjects, 
						SCCUtils.getPlural(entitytype));
			}
			return result;
					
		} catch (SCCObjectModelException e) {
			FileUtils.printException(e);
			throw new SignoffableObjectException("Failed to retrieve records from database", e);
		}
	
	}
	
	/**
	 * Sort objects.
	 * @param activeSignoffableObjects <tt>Vector</tt> of active signoffable objects.
	 */
	private void sortByPath(Vector activeSignoffableObjects) {
		// 0 keeps ascending path order; 1 would reverse it.
		final int order = 0;
		SignoffObjectComparator c = new SignoffObjectComparator(order);
		Collections.sort(activeSignoffableObjects, c);
	}
	
	/**
	 * 
	 * @param signoffableObject <tt>com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject</tt> The object to be checked.
	 * @return boolean
	 */
	private boolean isSignoffableObjectActive(com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject signoffableObject) {
		
		if (log.isDebugEnabled()) {
			log.debug(">>> getUpdate() and state " + signoffableObject.getUpdated() + " " + signoffableObject.getEntityState() + " for " + signoffableObject.getId());
		}
		
		//object must be updated
		if (signoffableObject.getUpdated()) return true;
				
		//must never be signed-off
		if (signoffableObject.getEntityState().equals("notactioned")) return true;
				
		return false;
	
	}
	
	/**
	 * Get a list of entity ids for the user.
	 * @param <tt>String</tt> username The user name.
	 * @return <tt>Vector</tt> The entity ids.
	 */
	public Vector getEntityIds(String username) throws SignoffableObjectException {
		
		Vector ids = SignoffableObjectDAOFactory.getDAO().getEntityIds(username);
		
		return ids;
		
	}
	
	/**
	 * Delete the signoffable objects specified in the id list and reset the states of their parent objects.
	 * @param Vector deletedObjectIds List of signoffable objects id.
	 * @return Vector mailto Returns a list of persona ids.
	 * @exception SignoffableObjectException
	 */
	public Vector deleteObjects(Vector deletedObjectIds, String doer, 
            String startPath, String entityType) throws SignoffableObjectException {
        
		// Records are deleted before the parents are reset; a failure in the parent update leaves
		// the deletions in place.
		Vector mailto = SignoffableObjectDAOFactory.getDAO().
				deleteObjects(deletedObjectIds);
		
        // A null start path deletes the records and skips the parent update.
        if (startPath != null) {
			try {
                int uplevel = SCCUtils.getUpLevel(startPath, entityType);
                // Parents are updated only for a positive uplevel.
                if (uplevel>0) {
                    
                    String reasonString = I18nUtils.getI18nMessage(SignoffableObjectConstants.SCC_MESSAGE, "reason.state.change.signoffableobject.deleted", 
                            new Object[] {doer, entityType, startPath});

                    Vector resets = updateParents(startPath, uplevel, reasonString);
                    mailto = SCCUtils.union(mailto, resets);
                }
			} catch (Exception e) {
				throw new SignoffableObjectException("Failed to get update parents", e);				
			}         
        }
			
		return mailto;
		
	}
		
	/**
	 * Pre-condition before add.
	 * @param entityPath The entity path of the object.
	 * @param user The logged in user.
	 * @return <tt>boolean</tt>
	 * @exception SignoffableObjectException
	 */
	public boolean preAddCondition(String entityPath, String user) throws SignoffableObjectException {
		
		return true;
	
	}
		
	/**
	 * Reset the states of the parent objects after an object is added.
	 * @param entityPath The entity path of the object.
	 * @param entityType The type of the object.
	 * @param user The logged in user.
	 * @return <tt>Vector</tt> The persona ids to notify.
	 * @exception SignoffableObjectException
	 */
	public Vector addObject(String entityPath, String entityType, String user) throws SignoffableObjectException {
		if (log.isDebugEnabled()) {
			log.debug(">>> addObject " + entityPath);
		}
		
		Vector mailto = new Vector();
		
		try {
			
			int uplevel = SCCUtils.getUpLevel(entityPath, entityType);
            if (uplevel>0) {
                
                String reasonString = I18nUtils.getI18nMessage(SignoffableObjectConstants.SCC_MESSAGE, "reason.state.change.signoffableobject.added", 
                        new Object[] {user, entityPath});
                mailto = updateParents(entityPath, uplevel, reasonString);		
            }
			
		} catch (Exception e) {
			throw new SignoffableObjectException("Failed to get update parents", e);				
		}
		
		return mailto;
			
	}
		
	/**
	 * Copy assignments from source to target.
	 * @param sourceId The entity ID of the source object.
	 * @param targetId The entity ID of the target object.
	 * @exception SignoffableObjectException
	 */
	public void copyAssignments(String sourceId, String targetId) throws SignoffableObjectException {
		Vector persona = SignoffableObjectDAOFactory.getDAO().getPersonaByEntityId(sourceId);
		// The target receives the source's personas with an empty second list.
		SignoffableObjectDAOFactory.getDAO().updatePersonaByEntityId(targetId, persona, new Vector());	
	}
	
	/**
	 * Update the indicators of the parents up to the specified level.
	 * @param entityPath The entity path of the changing object.
	 * @param uplevel The level up from the object.
	 * @param reasonString The reason for the state change.
	 * @return <tt>Vector</tt> The persona ids which should be notified.
	 * @exception SignoffableObjectException
	 */
	public static Vector updateParents(String entityPath, int uplevel, String reasonString) throws SignoffableObjectException {
		
		Vector updatedManagers = new Vector();
		
		try {
	        
			//update state for parent trees
			String parent = entityPath;	
            Vector parentEntityIds = new Vector();
            // Walks up one level per iteration; for "/a/b/c" with uplevel 2 the parents are "/a/b"
            // then "/a".
            for(int i=0; i<uplevel; i++) {
				// Past the root the walk fails, since "/" has no parent path to trim and the loop
				// errors out.
				parent = getParent(parent);

                //get parent's id
                String parentEntityId = getOMObject().getEntityIdFromPath(parent);
                parentEntityIds.addElement(parentEntityId);
			}
            
			updatedManagers = SignoffableObjectDAOFactory.getDAO()
				.updateIndicator(parentEntityIds, reasonString);

		} catch (Exception e) {
			throw new SignoffableObjectException("Failed to reset states of parent objects", e);				
		}	
		
		return updatedManagers;
	}
    
    /**
     * Get object model object.
     * @return <tt>ObjectModelLocal</tt> Object model object.
     * @exception <tt>SignoffableObjectException</tt> Exception.
     */
    private static ObjectModelLocal getOMObject() throws 
            SignoffableObjectException {
        
        ObjectModelLocal omLocal = null;
        try {
            
            ObjectModelLocalHome omLocalHome = ObjectModelUtil.getLocalHome();
            omLocal = omLocalHome.create();
            
        } catch (Exception e) {
            FileUtils.printException(e);
            throw new SignoffableObjectException("Failed to get object model local object", e);
        }
        
        return omLocal;
    }
    
	/**
	 * Get the path of the parent.
	 * @param path The entity path whose state is changing.
	 * @return <tt>String</tt> The parent path.
	 */
	private static String getParent(String path) {
		
		// A path without "/" makes lastIndexOf return -1 and substring throw
		// StringIndexOutOfBoundsException.
		path = path.substring(0, path.lastIndexOf("/"));
		// A top-level path such as "/a" yields the root "/" instead of an empty string.
		if (path.equals("")) path = "/";
		
		return path;	
	}
    
    /**
	 * Comparator class for class SignoffableObject.
	 */
	private class SignoffObjectComparator implements Comparator {

        /**
         * Sort order; 1 reverses the order.
         */
        private int order;
		
		public SignoffObjectComparator(int o) {
			order = o;
		}
		
		public int compare(Object cc1, Object cc2) {
			int result = 0;
			
			com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject c1 = (com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject)cc1;
			com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject c2 = (com.ralnoro.ibiomatics.p21.server.scc.signoff.dao.entity.SignoffableObject)cc2;
			
			// Throws NullPointerException if an object has no entity path set.
			result = c1.getEntityPath().compareTo(c2.getEntityPath());
					
			if (order == 1) {
				result = -result;
			}
			 
			return result;
		}
	}

}
