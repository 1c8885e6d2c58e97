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
     * @param depth The depth to apply the change to.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void changeTrashcan(String path, String trashcanPath, 
            int depth) throws WebDAVException;
    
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
     * @param keepCheckedOut True to keep the document checked out.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void checkin(String path, boolean keepCheckedOut) throws WebDAVException;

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
     * @param permissions True to copy the ACL of the source too.
     * @param defaultValues Default attribute values to set on the copy.
     * @return True if the copy succeeded.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean copyMethod(String sourcePath, String targetPath, 
            boolean permissions, Hashtable defaultValues) throws WebDAVException;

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
     * @param pageNumber The number of the page to return.
     * @param pageSize The number of rows in a page.
     * @return The results in XML of the search.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Document doSearch(String sql, int pageNumber, int pageSize) 
            throws WebDAVException;
    
    /**
     * Perform a search, returning a range of the ordered results.
     * 
     * @param sql The search to send to the server.
     * @param pageNumber The number of the page to return.
     * @param pageSize The number of rows in a page.
     * @param orderByField The field to order by.
     * @param orderByRule The way to sort it.
     * @return The results in XML of the search.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Document doSearch(String sql, int pageNumber, int pageSize, 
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
     * @param usePermissions True to check the caller's permissions, false to act as admin.
     * @return The folder/file's ACL.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public Acl getAcl(String path, boolean usePermissions) throws WebDAVException;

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
     * @param usePermissions True to check the caller's permissions, false to act as admin.
     * @return A Set of child paths.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Set getChildren(String path, boolean usePermissions) 
            throws WebDAVException;

    /**
     * Return the children of a folder.
     *  
     * @param path The path to the folder to get the children of.
     * @param recursive True to get all the descendents, not only the children.
     * @param security True to check the caller's permissions, false to act as admin.
     * @return A Vector of the children.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Vector getChildren(String path, boolean recursive, boolean security)
            throws WebDAVException;

    /**
     * Return the number of concrete child objects in a folder.
     * 
     * @param standardid The id of the standard object.
     * @return The number of concrete objects.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public int getConcreteObjectCount(String standardid) throws WebDAVException;
    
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
     * @param paths The paths of the entities to get the property of.
     * @param propName The property to return.
     * @param security True to check the caller's permissions, false to act as admin.
     * @return The property values.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Hashtable getEntityProperties(List paths, String propName,
            boolean security) throws WebDAVException;

    /**
     * Return a property from an object.
     *  
     * @param path The path of the entity to get the property of.
     * @param namespace The namespace of the property.
     * @param propertyName The property to return.
     * @return The value of the property.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String getEntityProperty(String path, String namespace, 
            String propertyName) throws WebDAVException;

    /**
     * Write the contents of a particular version to a file.
     *
     * @param entityPath The path of the object to get the version of.
     * @param versionNumber The number of the version to retrieve.
     * @param tempFilePath Path to the file to write the document to.
     * @return The result of the operation.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean getEntityVersionToFile(String entityPath, String versionNumber,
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
     * @param usePermissions True to check the caller's permissions, false to act as admin.
     * @return The owner of the folder/file.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String getOwner(String path, boolean usePermissions)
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
     * @param principal The user/group.
     * @return True if the object is deleteable by this user.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isDeleteable(String path, String principal) throws WebDAVException;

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
     * @param principal The user/group.
     * @return True if the object is manageable by this user.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isManageable(String path, String principal) throws WebDAVException;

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
     * @param principal The user/group.
     * @return True if the folder's contents can be read.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isReadable(String path, String principal) throws WebDAVException;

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
     * @param principal The user/group.
     * @return True if the object is writeable by this user.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public boolean isWriteable(String path, String principal) throws WebDAVException;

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
     * @param typeDefName The name of the type definition of the folder.
     * @return The path of the folder.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String mkcolMethod(String path, String typeDefName) throws WebDAVException;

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
     * @param depth The depth of the search.
     * @return An Enumeration of the properties.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Enumeration propfindMethod(String path, int depth) 
            throws WebDAVException;

    /**
     * Get information about the folder/file, not including its contents.
     *  
     * @param path The path to the folder/file.
     * @param depth The depth of the search.
     * @param version The version to read.
     * @param usePermissions True to check the caller's permissions, false to act as admin.
     * @return An Enumeration of the properties.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public Enumeration propfindMethod(String path, int depth, String version,
            boolean usePermissions) throws WebDAVException;

    /**
     * Set properties of an object.
     *  
     * @param path The path of the object to set properties on.
     * @param properties The properties to set.
     * @return The path of the folder/file that was set.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String proppatchMethod(String path, Hashtable properties) 
            throws WebDAVException;

    /**
     * Set properties of an object.
     *  
     * @param path The path of the object to set properties on.
     * @param properties The properties to set.
     * @param isNew True if the folder/file has just been created.
     * @return The path of the folder/file that was set.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String proppatchMethod(String path, Hashtable properties, 
            boolean isNew) throws WebDAVException;
    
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
     * @param typeDefName The name of the type definition of the document.
     * @return The path of the folder/file added or updated.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public String putMethod(String path, File file, String typeDefName) 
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
     * @param principal The user/group.
     * @param recursive True to remove the ACE from the descendents too.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void removeDirectoryAce(String path, String principal, boolean recursive)
            throws WebDAVException;

    /**
     * Rename a folder or file.
     *  
     * @param path Path to the folder/file to rename.
     * @param destination The new path of the folder.
     * @return True if the rename was done.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public boolean renameMethod(String path, String destination) 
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
     * @param entityPath The path of the folder/file.
     * @param propName The name of the property to set.
     * @param propValue The value of the property to set.
     * @param usePermissions True to check the caller's permissions, false to act as admin.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setEntityProperty(String entityPath, String propName, String propValue, 
            boolean usePermissions) throws WebDAVException;
    
    /**
     * Set a property on an object in the WebDAV tree.
     * 
     * @param entityPath The path of the folder/file.
     * @param propName The name of the property to set.
     * @param propValue The value of the property to set.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setEntityProperty(String entityPath, String propName, String propValue)
            throws WebDAVException;

    /**
     * Set whether a folder/file can be managed.
     *  
     * @param path The path to a folder/file.
     * @param manageable True to make the folder/file manageable.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void setManageable(String path, boolean manageable) 
            throws WebDAVException;
    
    /**
     * Set the owner of a folder/file.
     * 
     * @param path The path to a folder/file.
     * @param user The new owner.
     * @param depth The depth to apply the change to.
     * @param usePermissions True to check the caller's permissions, false to act as admin.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void setOwner(String path, String user, int depth, 
            boolean usePermissions) throws WebDAVException;
    
    /**
     * Set a permission for a user on a folder/file.
     * 
     * @param path The path to a folder/file.
     * @param permission The permission to set.
     * @param allow True to allow, false to deny.
     * @param checkPermission True to check the caller's permissions, false to act as admin.
     * @throws WebDAVException Error processing request.
     * @ejb.interface-method
     */
    public void setPermission(String path, String permission, boolean allow, 
            boolean checkPermission) throws WebDAVException;
    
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
     * @param entityPath The path of the folder/file.
     * @param propertyName The name of the property to set.
     * @param basedOnPropertyName The name of the property the new value is based on.
     * @param basedOnPropertyValue The value of that property.
     * @throws WebDAVException There was an internal error that prevented 
     *     processing.
     * @ejb.interface-method
     */
    public void updateEntityProperty(String entityPath, String propertyName, 
            String basedOnPropertyName, String basedOnPropertyValue) throws WebDAVException;
}
