package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;

import java.io.File;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.jdom.Document;

/**
 * <p><b>Purpose</b></p>
 * <blockquote>
 * ExploreServiceHandler defines concrete handlers for performing action specific to a server or platform.
 * </blockquote>
 * 
 */
public abstract class ExploreServiceHandler extends ServiceHandler
{
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Retrieves a vector containing collaboration objects that are children for the given path 
	 * 			   in the repository.  These objects should be sorted in ascending order based on the sort
	 * 				criteria from the attribute MetaDataContants.SORT_CRITERIA.</blockquote>
	 * 
	 * @param path Path name of the container to retrieve child objects within.
	 * @return    A Vector containing all the domain objects that are children of the given path.
	 * @throws ActionHandlerException
	 */
	public abstract Vector getChildren(String path) 
		throws ActionHandlerException;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Retrieves a vector containing objects that are children for the given path 
	 * 			   in the repository.  These objects should be sorted in ascending order based on the sort
	 * 				criteria from the attribute MetaDataContants.SORT_CRITERIA.</blockquote>
	 * 
	 * @param path Path name of the container to retrieve child objects within.
	 * @return    A Vector containing all the domain objects that are children of the given path.
	 * @throws ActionHandlerException
	 */
	public abstract Vector getChildren(String path, String sortCriteria, int sortDir, boolean dirsOnly) 
		throws ActionHandlerException;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Retrieves a vector containing collaboration objects that are children for the given path 
	 * 			   in the repository.  These objects should be sorted in ascending order based on the sort
	 * 				criteria from the attribute MetaDataContants.SORT_CRITERIA.</blockquote>
	 * 
	 * @param path Path name of the container to retrieve child objects within.
	 * @param sortCriteria
	 * @param sortDirection
	 * @return    A Vector containing all the domain objects that are children of the given path.
	 * @throws ActionHandlerException
	 */
	public abstract Vector getChildren(String path, String sortCriteria, int sortDirection) 
		throws ActionHandlerException;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Retrieves a collaboration object for the given path in the repository.</blockquote>
	 * 
	 * @param path Path name of the collaboration object to retrieve
	 * @return    A PlatformObject that represents the collaboration object at the given path.
	 * @throws ActionHandlerException
	 */
	public abstract PlatformObject getPlatformObject(String path) 
		throws ActionHandlerException; 

	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Retrieves a vector containing container objects (sub-directories) that are children of  
	 * 				the given path in the repository.</blockquote>
	 * 
	 * @param path Path name of the container to retrieve child objects within.
	 * @return    A Vector containing all the domain objects that are children of the given path.
	 * @throws ActionHandlerException
	 */
	public abstract Vector getContainerChildren(String path) 
		throws ActionHandlerException; 
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Moves the entity to a new location in the repository.</blockquote>
	 * 
	 * @param oldPath Old path name for the entity.
	 * @param newPath the new newPath
	 * @param id timestamp of the entity 
	 * @throws ActionHandlerException
	 */
	public abstract void moveEntityByPath(String oldPath, String newPath, String id) 
		throws ActionHandlerException; 
		
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Copies the entity to a new location in the repository.</blockquote>
	 * 
	 * @param oldPath the old path name for the entity.
	 * @param newPath the new path name for the entity.
	 * @param name name of the entity
	 * @param decrementCopy true to indicate the entity path will have <path>(1) appended.
	 * @throws ActionHandlerException
	 */
	public abstract void copyEntityByPath(String oldPath, String newPath, String name, boolean decrementCopy) 
		throws ActionHandlerException; 
		
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Delete an entity.</blockquote>
	 * 
	 * @param path
	 * @throws ActionHandlerException
	 */
	public abstract void deleteEntityByPath(String path, String id) 
		throws ActionHandlerException;
	
		
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>checks whether an entity specified by the path exists in 
	 * 			   the system.</blockquote>
	 * @param fullPath Full container path for the entity to check in 
	 * @return weather entity exists or not 
	 * @throws ActionHandlerException
	 */
	
	public abstract boolean entityExistsByPath(String fullPath) 
		throws ActionHandlerException; 
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>checks whether a user has read access to the entity specified 
	 * 				by the path exists in system.</blockquote>
	 * @param fullPath Full container path for the entity to check in
	 * @param userName user name to check 
	 * @return weather the user has read access for the entity 
	 * @throws ActionHandlerException
	 */
	
	public abstract boolean isReadable(String fullPath, String userName)
		throws ActionHandlerException; 
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>checks whether a user has write access to the entity specified 
	 * 				by the path exists in system.</blockquote>
	 * @param fullPath Full container path for the entity to check in
	 * @param userName user name to check 
	 * @return weather the user has write access for the entity 
	 * @throws ActionHandlerException
	 */
	
	public abstract boolean isWriteable(String fullPath, String userName)
		throws ActionHandlerException; 
	
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>checks whether a user has the right to delete this entity specified by the path exists in system.</blockquote>
	 * @param fullPath Full container path for the entity to check in
	 * @param userName user name to check 
	 * @return weather the user has the right to delete the entity 
	 * @throws ActionHandlerException
	 */
	
	public abstract boolean isDeleteable(String fullPath, String userName)
		throws ActionHandlerException;
	
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>returns the properties of the entity specified by the 
	 * 				path exists in system.</blockquote>
	 * @param fullPath Full container path for the entity to check in 
	 * @return Hashtable properties of the entity
	 * @throws ActionHandlerException
	 */
	
	public abstract Hashtable getEntityPropsByPath(String fullPath) 
		throws ActionHandlerException;
	
	

	/**
	 * save the xml to a path specified
	 */
	public abstract String saveEntity(Document doc, File parent) throws Exception;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Checks out the specified object.</blockquote>
	 * 
	 * @param id
	 * @throws ActionHandlerException
	 */
	public abstract void checkout(String id)
		throws ActionHandlerException;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Checks in object.  The specified version will be created for the object.</blockquote>
	 * 
	 * @param id
	 * @param checkin
	 * @throws ActionHandlerException
	 */
	public abstract void checkin(String id, boolean checkin)
		throws ActionHandlerException;

	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Undoes a directoy checkout for the specified object.</blockquote>
	 * 
	 * @param id
	 * @throws ActionHandlerException
	 */
	public abstract void undoCheckout(String id)
		throws ActionHandlerException;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Determines if the id is a container type definition. i.e. whether it is of type
	 * 				Trashcan, User, Document, Container</blockquote>
	 * 
	 * @param id
	 * @return boolean true if the object is a container type definition
	 * @throws ActionHandlerException
	 */
	public abstract boolean isContainerTypeDef(String id)
		throws ActionHandlerException;
	
    /**
	* <p><b>Purpose</b></p>
	* <blockquote>isCheckedOut</blockquote>
	* Whether the entity is currently checked out or not.
	* @param id
	* @return true if the entity is currently checked out
	* @throws ActionHandlerException
    */
	public abstract boolean isCheckedOut(String id)
	   throws ActionHandlerException;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>isVersioned</blockquote>
	 * returns whether the entity is versionable or not.
	 * @param id
	 * @throws ActionHandlerException
	 */
	public abstract boolean isVersioned(String id)
		throws ActionHandlerException;
	
	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>returns the name of the user who checkedOuts the document.
	 *               returns an empty string if the object or its parent is not checked out </blockquote>
	 * @param id
	 * @return a String the name of the user who checked out the document
	 * @throws ActionHandlerException
	 */
	
	public abstract String getCheckedOutBy(String id)
		throws ActionHandlerException;


	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>getTrashcanPath</blockquote>
	 * Retrieves the path portion of the trash can property for the current object.
	 * 
	 * @param id
	 * @return the local trashcan path
	 * @throws ActionHandlerException
	 */
	public abstract String getTrashcanPath(String id) 
		throws ActionHandlerException; 

	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>changeTrashcan</blockquote>
	 * Changes the trashcan property for all children of the specified object.
	 * 
	 * @param id
	 * @param trashcanPath
	 * @param propMode PROP_EXISTS will SET the prop if it exists and clear the prop if it does not exist.
	 * PROP_NOTDEFINED will clear the prop if it exists, and will not set a new prop if it does not exist.
	 *
	 * @throws ActionHandlerException
	 */
	public abstract void changeTrashcan(String id, String trashcanPath, int propMode)
		throws ActionHandlerException;

	/**
	 * <p><b>Purpose</b></p>
	 * <blockquote>Returns a Vector containing objects that are sorted in either ascending 
	 * 				or descending order based on the sort criteria passed in.</blockquote>
	 * 
	 * @param children Vector of domain objects to be sorted.
	 * @param sortCriteria Attribute to use in sorting objects. 
	 * @param sortDirection ascending or descending order	  
	 * @return A Vector containing all the sorted domain objects.
	 */
	protected Vector doSorting(Vector children, String sortCriteria, int sortDirection)
	{
		// The sorted order is collected into a new Vector, so the caller's children Vector is
		// never reordered by this method.
		Vector   objChildren;
		Object[] items;
		
		objChildren = new Vector();
		
		// A null children Vector throws NullPointerException here. An empty one yields an empty
		// result.
		items = children.toArray();
		
		// The comparator decides the key and the direction from sortCriteria and sortDirection.
		// This method only applies it.
		DomainObjectComparator comp = new DomainObjectComparator(sortCriteria, sortDirection);
		// Arrays.sort on objects is a stable merge sort, so entries the comparator treats as equal
		// keep their original relative order. For example, two children with the same sort key
		// stay in input order.
		Arrays.sort(items, comp);
		
		// The sorted items are copied back into a Vector because the getChildren contracts in this
		// class return Vector.
		for (int cnt = 0; cnt < items.length; cnt++)
		{
			objChildren.addElement(items[cnt]);
		}
		
		return objChildren;
	}
}
