package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * WebDAV operations interface.
 */
public interface WebDAVInterface {
    /**
     * Initializes the Bridelin API.
     *
     * @param username Name of the authenticated user.
     * @throws WebDAVException If the login is invalid.
     */
    void setUp(String username) throws WebDAVException;

    /**
     * The copy method creates a duplicate of the source resource
     * in the destination resource.
     * <p>
     * <code>The source and destination must be WebDAV paths.</code>
     * 
     * @param sourcePath WebDAV path of the resource being COPY'ed.
     * @param destination The target WebDAV path for the copy operation.
     * @throws WebDAVException If an error occurs when copying a resource.
     */
    boolean copyMethod(
        String sourcePath,
        String destination)
        throws WebDAVException;

    /**
     * Like the two-argument copy. permissions controls whether the source's ACL is copied too,
     * and defaultValues supplies default attribute values for the copy.
     */
    boolean copyMethod(
        String sourcePath,
        String destination,
        boolean permissions,
        Hashtable defaultValues)
        throws WebDAVException;
    /**
     * The delete method is invoked to delete a file or folder.
     * @param path The path to the object to delete.
     * @throws WebDAVException
     */
    boolean deleteMethod(String path)
        throws WebDAVException, RecursiveServerException;

    /**
     * Check the repository to see if this resource exists.
     *
     * @param path The WebDAV path of the resource.
     * @return true if the resource exists, otherwise false.
     * @throws WebDAVException If an error occurs when seeking the resource.
     */
    boolean exists(String path)
        throws WebDAVException;

    /**
     * Discover if the resource is locked.
     *
     * @param path The WebDAV path of the resource.
     * @return true if the resource is locked, otherwise false.
     * @throws WebDAVException If an error occurs when seeking the resource.
     */
    boolean isLocked(String path)
        throws WebDAVException;

    /**
     * The lock method is invoked in order to create a lock for a WebDAV File
     * or Folder.
     * @param path The path of the object to lock.
     */
    boolean lockMethod(String path)
        throws WebDAVException;

    /**
     * The lock method is invoked in order to create a lock for a WebDAV
     * resource with the given owner and timeout.
     * @param path The path of the resource for the lock to be applied.
     * @param owner The owner of the lock.
     * @param timeout The timeout of the lock.
     * @throws WebDAVException If an error occurs when locking.
     */
    boolean lockMethod(String path,
    	String owner,
    	short timeout)
    	throws WebDAVException;

    /**
     * The mkcol method is invoked to create a new collection.
     * @param path The WebDAV path for the mkcol operation.
     * @throws WebDAVException If an error occurs when creating the folder.
     */
    String mkcolMethod(String path)
        throws WebDAVException;

    /**
     * Like mkcolMethod(String), but the new collection is created with the given type definition name.
     */
    String mkcolMethod(String path,
                       String typeDefName)
    	throws WebDAVException;

    /**
     * The move method will refile a source resource in the destination resource.
     * <p>
     * <code>The source and destination must be WebDAV paths.</code>
     * @param sourcePath WebDAV path of the resource to MOVE.
     * @param destination The target WebDAV path for the move operation.
     * @throws WebDAVException If an error occurs when moving a resource.
     */
    boolean moveMethod(String sourcePath,
		               String destination)
		throws WebDAVException, RecursiveServerException;

    /**
     * Rename a resource.
     *
     * @param path The current resource name.
     * @param destination The new path of the resource.
     * @throws WebDAVException If an error occurs when renaming a resource.
     */
    boolean renameMethod(
        String path,
        String destination)
        throws WebDAVException;

    /**
     * Get meta data (property list) for one resource or a collection.
     *
     * @param path The path of the resource being queried.
     * @param depth The levels of subdirectories to query.
     * @throws WebDAVException If an error occurs when getting the data.
     */
    Enumeration propfindMethod(String path,
    	int depth)
    	throws WebDAVException;

    /**
     * Get the property list for a WebDAV resource.
     * 
     * @param path The path of the resource being queried.
     * @param depth The levels of subdirectories to query.
     * @param version The version to read.
     * @param usePermissions True to check the caller's permissions, false to act as admin.
     * @throws WebDAVException If an error occurs when getting the data.
     */
    Enumeration propfindMethod(String path,
    	int depth,
    	String version,
    	boolean usePermissions)
		throws WebDAVException;


    /**
     * Returns the children of the entity at the given path.
     */
    Set getChildren(String path) throws WebDAVException;

    /**
     * When usePermissions is false, an admin context is used.
     */
    Set getChildren(String path, boolean usePermissions) throws WebDAVException;

    /**
     * Returns a Vector instead of a Set. When recursive is true, the lookup descends into sub-collections.
     */
    Vector getChildren(String path, boolean recursive, boolean	security) throws WebDAVException;

    /**
     * This method is the "set" operation for proppatch.  Based
     * on the single map provided, all attributes and values will be set in
     * the repository for the path.
     * 
     * @param path  the WebDAV path of the entity now under construction
     * @param props a Hashtable that has all of the properties to set; the hashtable
     *              is expected to have namespace, name, and value keys.
     * @throws WebDAVException
     */
    String proppatchMethod(String path, Hashtable props)
    	throws WebDAVException;

    /**
     * Like proppatchMethod(String, Hashtable). isNew tells whether the resource has just been
     * created.
     */
    String proppatchMethod(String path,
			final Hashtable props, 
			boolean isNew)
    	throws WebDAVException;
    /**
     * Create a resource, based on the contents of the file passed in.
     *
     * @param path The resource path.
     * @param file The host file.
     * @throws WebDAVException If an error occurs when putting a file.
     */
    String putMethod(String path,
	            	 File file)
    	throws WebDAVException;

    /**
     * Like putMethod(String, File), but the resource is created with the given type definition name.
     */
    String putMethod(String path, File file, String typeDefName)
    	throws WebDAVException;

    /**
     * Unlock a locked resource or collection.
     *
     * @param path The resource name.
     * @throws WebDAVException If an error occurs when unlocking.
     */
    boolean unlockMethod(final String path)
        throws WebDAVException;

    /**
     * Reads a single property of the resource at path, identified by namespace and name.
     */
    String getEntityProperty(String path, String namespace, String name)
    	throws WebDAVException;

	/**
	 * Reads one property for several paths, returned as a Hashtable. With security false an admin
	 * context is used.
	 */
	Hashtable getEntityProperties(List        paths,
						          String      namespace,
						          String      name,
						          boolean     security)
		throws WebDAVException;

	/**
	 * Writes a single property value on the resource at path.
	 */
	void setEntityProperty(String path, 
		String namespace, 
		String name, 
		String value)
    	throws WebDAVException;

	/**
	 * When usePermissions is false, an admin context is used.
	 */
	void setEntityProperty(String path, 
		String namespace, 
		String name, 
		String value, 
		boolean usePermissions)
    	throws WebDAVException;

	/**
	 * Sets the property from whether a direct child has basedOnPropertyName equal to basedOnPropertyValue.
	 */
	void updateEntityProperty(String path, 
		String namespace, 
		String name, 
		String basedOnPropertyName, 
		String basedOnPropertyValue)
    	throws WebDAVException;

	/**
	 * Reports whether the resource differs from the supplied properties.
	 */
	boolean isModified(String path, Hashtable props) 
		throws WebDAVException;
	
	void checkout(String path)
    	throws WebDAVException;

	void checkin(String path)
    	throws WebDAVException;	

	/**
	 * When keepCheckedOut is true, the check-in leaves the resource checked out.
	 */
	void checkin(String path, boolean keepCheckedOut)
    	throws WebDAVException;	

	void undoCheckout(String path)
    	throws WebDAVException;
	
	boolean isCheckedOut(String path)
    	throws WebDAVException;
	
	String getCheckedOutBy(String path)
		throws WebDAVException;

	/**
	 * Changes the trashcan of path to trashcanPath. The depth selects how far down the change is applied.
	 */
	void changeTrashcan(
		String path, 
		String trashcanPath, 
		int depth) 
		throws WebDAVException;

	String getTrashcanPath(String entityPath)
		throws WebDAVException;

}
