package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;

import java.io.File;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.ejb.EJBLocalObject;

import org.jdom.Document;

/**
 * Local interface of the WebDAV EJB.
 */
public interface WebDAVLocal extends EJBLocalObject  
{
    /**
     * See if an ACE already exists for a specific user.
     * 
     * @param path The path to the object.
     * @param principal The user to check for an ACE for.
     * @return True if the ACE exists.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean aceExists(String path, String principal) 
            throws WebDAVException;

    /**
     * Change an object's trashcan folder.
     * 
     * @param path The path to the object in question.
     * @param trashcanPath The path to the folder to put the trashcan in.
     * @param trashcanOption The trashcan option.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void changeTrashcan(String path, String trashcanPath, 
            int trashcanOption) throws WebDAVException;
    
    /**
     * Checkin a document path.
     *  
     * @param path The path to the document to checkin.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void checkin(String path) throws WebDAVException;

    /**
     * Checkin a document path.
     *  
     * @param path The path to the document to checkin.
     * @param mustSign True to make it so someone must sign the document.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void checkin(String path, boolean mustSign) throws WebDAVException;

    /**
     * Checkout a document so that it can be edited.
     * 
     * @param path The path to the document.
     * @throws WebDAVException There was an error trying to check out the file.
     * @ejb.interface-method
     */
    public void checkout(String path) throws WebDAVException;

    /**
     * Copy an Acl from one folder/file to another.
     * 
     * @param sourcePath Path to the folder/file to get the acl from.
     * @param targetPath Path to the folder/file to set the acl on.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void copyAcl(String sourcePath, String targetPath) 
            throws WebDAVException;

    /**
     * Copy a folder and its descendents to a new location, or a document to
     * a new location.
     *  
     * @param sourcePath Path to the folder to copy.
     * @param targetPath The path to place the folder.
     * @return True if the copy succeeded.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean copyMethod(String sourcePath, String targetPath) 
            throws WebDAVException;

    /**
     * Copy a folder and its descendents to a new location, or a document to
     * a new location.
     *  
     * @param sourcePath Path to the folder to copy.
     * @param targetPath The path to place the folder.
     * @param overwrite True if the destination should be overwritten.
     * @param props User properties that need to be set.
     * @return True if the copy succeeded.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean copyMethod(String sourcePath, String targetPath, 
            boolean overwrite, Hashtable props) throws WebDAVException;

    /**
     * Delete a folder and its descendents, or a document.
     *  
     * @param path The path to the folder/file.
     * @return True if the folder/file was deleted.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @throws RecursiveServerException Referencing this node causes an
     *     infinite recursion.
     * @ejb.interface-method
     */
    public boolean deleteMethod(String path) 
            throws WebDAVException, RecursiveServerException;

    /**
     * Perform a search.
     * 
     * @param sql The search to send to the server.
     * @return The results in XML of the search.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Document doSearch(String sql) throws WebDAVException;

    /**
     * Perform a search, returning a range of the results.
     * 
     * @param sql The search to send to the server.
     * @param startIndex The index to start returning results from (first object
     *     is at index 0.)
     * @param maxRows The maximum number of rows to return.
     * @return The results in XML of the search.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Document doSearch(String sql, int startIndex, int maxRows) 
            throws WebDAVException;
    
    /**
     * Perform a search, returning a range of the ordered results.
     * 
     * @param sql The search to send to the server.
     * @param startIndex The index to start returning results from (first object
     *     is at index 0.)
     * @param maxRows The maximum number of rows to return.
     * @param orderByField The field to order by.
     * @param orderByRule The way to sort it.
     * @return The results in XML of the search.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Document doSearch(String sql, int startIndex, int maxRows, 
            String orderByField, String orderByRule) throws WebDAVException;
    
    /**
     * Check to see if the folder/file exists.
     *  
     * @param path The path to the folder/file.
     * @return True if the folder/file exists.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean exists(String path) throws WebDAVException;
    
    /**
     * Find all the folder/file types for a set of object ids.
     * 
     * @param nodeUids The ids to find the object types for.
     * @param dirPath The folder path.
     * @return A list of object paths and their types.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Vector findPathsAndTypes(Vector nodeUids, String dirPath) 
            throws WebDAVException;
    
    /**
     * Return the ACE for a folder/file.
     *  
     * @param path The path to the folder/file.
     * @param principal The user/group.
     * @return The ACE of the user/group.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Ace getAce(String path, String principal) throws WebDAVException;

    /**
     * Return the ACL for a folder/file.
     *  
     * @param path The path to the folder/file.
     * @return The folder/file's ACL.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Acl getAcl(String path) throws WebDAVException;

    /**
     * Return the ACL for a folder/file.
     * 
     * @param path The path to the folder/file.
     * @param inherit True to get a full ACL, considering ACEs that folder
     *     inherits, false to just get the ACEs on the folder.
     * @return The folder/file's ACL.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public Acl getAcl(String path, boolean inherit) throws WebDAVException;

    /**
     * Return the user that has a document checked out.
     *  
     * @param path The path to the folder/file.
     * @return The user who has the node checked out.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String getCheckedOutBy(String path) throws WebDAVException;

    /**
     * Return the children of a folder.
     *  
     * @param path The path to the folder to get the children of.
     * @return A Set of child paths.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Set getChildren(String path) throws WebDAVException;
    
    /**
     * Return the children of a folder.
     * 
     * @param path The path to the folder to get the children of.
     * @param boolCheck A flag for the lookup.
     * @return A Set of child paths.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Set getChildren(String path, boolean boolCheck) 
            throws WebDAVException;

    /**
     * Return the children of a folder.
     *  
     * @param path The path to the folder to get the children of.
     * @param needsObjs True if the child objects are needed.
     * @param getChildren True if this method should go deeper and get
     *     children as well.
     * @return A Vector of the children.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Vector getChildren(String path, boolean needsObjs, boolean getChildren)
            throws WebDAVException;

    /**
     * Return the number of concrete child objects in a folder.
     * 
     * @param path The path to the folder to get the children of.
     * @return The number of concrete objects.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public int getConcreteObjectCount(String path) throws WebDAVException;
    
    /**
     * Return whether a folder by default is versioned.  
     *  
     * @param path The path to get the default versioning of
     * @return The default value.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean getDefaultVersioning(String path) throws WebDAVException;

    /**
     * Return a property from an object for a list of entities.
     *  
     * @param entityUids The ids of the entities to get the property of.
     * @param propName The property to return.
     * @param asDate True to return dates as dates, false to return all dates
     *     as Strings.
     * @return The property values.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Hashtable getEntityProperties(List entityUids, String propName,
            boolean asDate) throws WebDAVException;

    /**
     * Return a property from an object.
     *  
     * @param entityUid The identity of the entity to get the property of.
     * @param propName The property to return.
     * @param propertyType The type of the property.
     * @return The value of the property.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String getEntityProperty(String entityUid, String propName, 
            String propertyType) throws WebDAVException;

    /**
     * Write the contents of a particular version to a file.
     *
     * @param entityUid The id of the object to get the version of.
     * @param versionNumber The number of the version to retrieve.
     * @param tempFilePath Path to the file to write the document to.
     * @return The result of the operation.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean getEntityVersionToFile(String entityUid, String versionNumber,
            String tempFilePath) throws WebDAVException;

	/**
     * Get whether versioning is enabled for a folder/file.
     *  
     * @param path The path to the folder/file.
     * @return True if versioning is enabled.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean getEntityVersioningByPath(String path) 
    	throws WebDAVException;

    /**
     * Return all the entity versions for a particular entity.
     *
     * @param path The path to the object to get the versions of.
     * @return A Document object that describes the versions of the document.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Document getEntityVersionsByPath(String path) 
    	throws WebDAVException;
    
    /**
     * Check to see what the latest version of a document is.
     *  
     * @param path The path to the document.
     * @return The latest version of the document.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public int getLatestVersionNumber(String path) throws WebDAVException;
    
    /**
     * Get the owner of a document.
     * 
     * @param path The path to the folder/file.
     * @param makeManualInvestigation True to look further for a likely owner.
     * @return The owner of the folder/file.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String getOwner(String path, boolean makeManualInvestigation)
            throws WebDAVException;
    
    /**
     * Return an object's trashcan folder.
     * 
     * @param path The object to get the trashcan path for.
     * @return The trashcan path.
     * @throws WebDAVException The object's trashcan can not be found.
     * @ejb.interface-method
     */
    public String getTrashcanPath(String path) throws WebDAVException;

    /**
     * Determine if something has been checked out.
     *  
     * @param path The folder/file to check.
     * @return True if the object is currently checked out.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean isCheckedOut(String path) throws WebDAVException;
    
    /**
     * Determine if something is deleteable.
     *  
     * @param path The path to the folder/file.
     * @return True if the caller can delete the folder/file.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean isDeleteable(String path) throws WebDAVException;

    /**
     * Determine if something is deleteable.
     * 
     * @param path The path to a folder/file.
     * @param user The user to check who has permissions.
     * @return True if the object is deleteable by this user.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isDeleteable(String path, String user) throws WebDAVException;

    /**
     * Determine if something is locked.
     *  
     * @param path The folder/file to check.
     * @return True if the object is currently locked.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean isLocked(String path) throws WebDAVException;

    /**
     * Determine if something is manageable.
     *  
     * @param path The path to the folder/file.
     * @return True if the caller can manage the folder/file.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean isManageable(String path) throws WebDAVException;

    /**
     * Determine if something is manageable.
     * 
     * @param path The path to a folder/file.
     * @param user The user to check who has permissions.
     * @return True if the object is manageable by this user.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isManageable(String path, String user) throws WebDAVException;

    /**
     * Check if the properties have changed from what they were.
     *  
     * @param path The path of the object to check for.
     * @param props A Hashtable of properties keyed by property name.
     * @return True if the properties differ from the stored values.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean isModified(String path, Hashtable props) 
            throws WebDAVException;

    /**
     * Is a folder/file readable?
     * 
     * @param path The path to the folder/file.
     * @return True if the folder's contents can be read.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isReadable(String path) throws WebDAVException;

    /**
     * Is a folder/file readable by this user?
     * 
     * @param path The path to a folder/file.
     * @param user The user to check who has permissions.
     * @return True if the folder's contents can be read.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isReadable(String path, String user) throws WebDAVException;

    /**
     * Is a folder/file writeable?
     * 
     * @param path The path to the folder/file.
     * @return True if the folder's contents can be written.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isWriteable(String path) throws WebDAVException;

    /**
     * Is a folder/file writeable?
     * 
     * @param path The path to a folder/file.
     * @param user The user to check who has permissions.
     * @return True if the object is writeable by this user.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isWriteable(String path, String user) throws WebDAVException;

    /**
     * Lock a folder so that no one else can edit the folder.
     *  
     * @param path The path to lock the folder at.
     * @return True if the locking went well.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean lockMethod(String path) throws WebDAVException;
    
    /**
     * Lock a folder so that no one else can edit the folder.
     *  
     * @param path The path to lock the folder at.
     * @param owner The owner of the lock.
     * @param seconds The lock timeout in seconds.
     * @return True if the locking went well.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean lockMethod(String path, String owner, short seconds) 
            throws WebDAVException;

    /**
     * Create a folder at a certain path if it does not already exist.
     *  
     * @param path The path that the new folder should be created at.
     * @return The path of the folder.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String mkcolMethod(String path) throws WebDAVException;

    /**
     * Create a folder at a certain path if it does not already exist.
     *  
     * @param path The path that the new folder should be created at.
     * @param id An id that is associated with the folder.
     * @return The path of the folder.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String mkcolMethod(String path, String id) throws WebDAVException;

    /**
     * Move a folder and its descendents to a new location, or a document to
     * a new location.
     *  
     * @param srcPath Path to the folder/file to move.
     * @param destPath The path to move the folder to.
     * @return True if the folder/file was moved.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @throws RecursiveServerException Moving this node causes an
     *     infinite recursion.
     * @ejb.interface-method
     */
    public boolean moveMethod(String srcPath, String destPath) 
            throws WebDAVException, RecursiveServerException;

    /**
     * Fix the ACLs of a sub-tree when given a folder whose ACL has been modified.
     * 
     * @param startingPath The folder to start setting the ACLs at.
     * @return An array of paths.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public String [] propagateAcl(String startingPath) throws WebDAVException;

    /**
     * Get information about the folder/file, not including its contents.
     *  
     * @param path The path to the folder/file.
     * @param perm The permissions to use.
     * @return An Enumeration of the properties.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Enumeration propfindMethod(String path, int perm) 
            throws WebDAVException;

    /**
     * Get information about the folder/file, not including its contents.
     *  
     * @param path The path to the folder/file.
     * @param perm The permissions to use.
     * @param namespace The namespace of the properties.
     * @param allProps True to return all properties.
     * @return An Enumeration of the properties.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Enumeration propfindMethod(String path, int perm, String namespace,
            boolean allProps) throws WebDAVException;

    /**
     * Set properties of an object.
     *  
     * @param path The path of the object to set properties on.
     * @param chnodeAndChildPaths The properties to set.
     * @return The path of the folder/file that was set.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String proppatchMethod(String path, Hashtable chnodeAndChildPaths) 
            throws WebDAVException;

    /**
     * Set properties of an object.
     *  
     * @param path The path of the object to set properties on.
     * @param chnodeAndChildPaths The properties to set.
     * @param overwrite True to overwrite existing values.
     * @return The path of the folder/file that was set.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String proppatchMethod(String path, Hashtable chnodeAndChildPaths, 
            boolean overwrite) throws WebDAVException;
    
    /**
     * Add or update an object (a file) in the WebDAV tree.
     *  
     * @param path Path to the file to put.
     * @param file The file to put into the WebDAV tree.
     * @return The path of the folder/file added or updated.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String putMethod(String path, File file) 
            throws WebDAVException;

    /**
     * Add or update an object (a file) in the WebDAV tree.
     *  
     * @param path Path to the file to put.
     * @param file The file to put into the WebDAV tree.
     * @param requestHeaders The HTTP request headers.
     * @return The path of the folder/file added or updated.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String putMethod(String path, File file, String requestHeaders) 
            throws WebDAVException;

    /**
     * Get rid of an ACE on a folder/file.
     *  
     * @param path The path to the folder/file.
     * @param principal The user/group.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void removeAce(String path, String principal) throws WebDAVException;

    /**
     * Remove an ACE from a folder/file's ACL.
     * 
     * @param path The path to a folder/file.
     * @param user The user whose ACE is to be removed.
     * @param inherit Update the inherited ones if true, explicitly set ACEs if
     *     false.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void removeDirectoryAce(String path, String user, boolean inherit)
            throws WebDAVException;

    /**
     * Rename a folder or file.
     *  
     * @param path Path to the folder/file to rename.
     * @param newName The new name of the folder/file to rename.
     * @return True if the rename was done.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean renameMethod(String path, String newName) 
            throws WebDAVException;

    /**
     * Search for objects using criteria given in a Hashtable.
     *  
     * @param attrs A Hashtable of criteria keyed by attribute name.
     * @return A Vector of the ids that match the criteria.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Vector searchIds(Hashtable attrs) throws WebDAVException;

    /**
     * Search for objects using criteria given in a Hashtable.
     *  
     * @param attrs A Hashtable of criteria keyed by attribute name.
     * @return A Vector of the ids and paths that match the criteria.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Vector searchIdsAndPaths(Hashtable attrs) throws WebDAVException;

    /**
     * Search for objects using criteria given in a Hashtable.
     *  
     * @param attrs A Hashtable of criteria keyed by attribute name.
     * @return A Vector of the paths that match the criteria.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Vector searchPaths(Hashtable attrs) throws WebDAVException;

    /**
     * Set an ACE on a folder/file's ACL.
     *  
     * @param path The path to the folder/file.
     * @param ace The ACE to add to the ACL.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setAce(String path, Ace ace) throws WebDAVException;

    /**
     * Set a directory ACE (with its child-inherit rights) on a folder.
     *  
     * @param path The path to the folder.
     * @param dace The directory ACE to set.
     * @param recursive True to set it on the folder's descendents too.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void setDirectoryAce(String path, DirectoryAce dace, 
            boolean recursive) throws WebDAVException;

    /**
     * Set an ACL on a folder/file.
     * 
     * @param path The path to a folder/file.
     * @param acl The ACL to set on the object.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void setAcl(String path, Acl acl) throws WebDAVException;

    /**
     * Set whether a folder by default is versioned.
     *  
     * @param path The path to set the default versioning for.
     * @param setDefault The default versioning value.
     * @param recursive True if the operation should be handled on 
     *     descendents of the folders, false if it is just on this object.
     * @return True if the setting went well.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean setDefaultVersioning(String path, boolean setDefault,
            boolean recursive) throws WebDAVException;

    /**
     * Set whether a folder/file can be deleted or not.
     *  
     * @param path The path to a folder/file.
     * @param setDeleteable Whether the folder/file can be deleted.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setDeleteable(String path, boolean setDeleteable) 
            throws WebDAVException;

    /**
     * Set a property on an object in the WebDAV tree.
     * 
     * @param id The id of the object to set the property of.
     * @param propName The name of the property to set.
     * @param propValue The value of the property to set.
     * @param isDateField True if the propValue is a date.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setEntityProperty(String id, String propName, String propValue, 
            boolean isDateField) throws WebDAVException;
    
    /**
     * Set a property on an object in the WebDAV tree.
     * 
     * @param id The id of the object to set the property of.
     * @param propName The name of the property to set.
     * @param propValue The value of the property to set.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setEntityProperty(String id, String propName, String propValue)
            throws WebDAVException;

    /**
     * Set whether a folder/file can be managed.
     *  
     * @param path The path to a folder/file.
     * @param setManagerURL Whether the folder/file can be managed.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setManageable(String path, boolean setManagerURL) 
            throws WebDAVException;
    
    /**
     * Set the owner of a folder/file.
     * 
     * @param path The path to a folder/file.
     * @param user The new owner.
     * @param ownerType The type of owner.
     * @param setFullControl True to give the owner full control.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void setOwner(String path, String user, int ownerType, 
            boolean setFullControl) throws WebDAVException;
    
    /**
     * Set a permission for a user on a folder/file.
     * 
     * @param path The path to a folder/file.
     * @param user The user to set the permission for.
     * @param allow True to allow, false to deny.
     * @param typeC The type of the permission.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void setPermission(String path, String user, boolean allow, 
            boolean typeC) throws WebDAVException;
    
    /**
     * Set whether a folder/file can be read or not.
     *  
     * @param path The path to a folder/file.
     * @param setReadable Set to true to make it readable, or false to turn
     *     it off.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setReadable(String path, boolean setReadable) 
            throws WebDAVException;

    /**
     * Set whether a folder/file can be written or not.
     *  
     * @param path The path to a folder/file.
     * @param setWriteable Set to true to make it writeable, or false to turn
     *     it off.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setWriteable(String path, boolean setWriteable) 
            throws WebDAVException;

    /**
     * Undo the checkout of a document.
     *  
     * @param path The path to the checked out document.
     * @throws WebDAVException There was an error trying to undo the checkout.
     * @ejb.interface-method
     */
    public void undoCheckout(String path) throws WebDAVException;

    /**
     * Set whether versioning is enabled for a folder/file.
     *  
     * @param path The path to the folder/file.
     * @param enableVersioning True to enable versioning, false to turn
     *     it off.
     * @return The result of the operation.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean setEntityVersioningByPath(String path, 
    	boolean enableVersioning)  throws WebDAVException;
    
    /**
     * Unlock a folder.
     *  
     * @param path The path to unlock the folder at.
     * @return True if the unlocking went well.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean unlockMethod(String path) throws WebDAVException;

    /**
     * Update a property of an entity.
     * 
     * @param entityUid The uid of the entity to update.
     * @param moveString The move string of the entity.
     * @param attrName The name of the attribute to update.
     * @param attrValue The value of the attribute to update.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void updateEntityProperty(String entityUid, String moveString, 
            String attrName, String attrValue) throws WebDAVException;
}
