package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;

import java.io.File;
import java.rmi.RemoteException;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.ejb.EJBObject;

import org.jdom.Document;

/*-----------------------------------------------------------------------------
 |  /**
 |     Interface spec for WebDAV methods
 |
 ---------------------------------------------------------------------------- */
public interface WebDAV extends EJBObject
{
    /** Run a search and return the results as a document */
    public Document doSearch( String queryString ) throws WebDAVException, RemoteException;

    /** Run a search and return a page of results */
    public Document doSearch( String queryString, int currentPage, int pageSize ) throws WebDAVException, RemoteException;

    /** Run a search and return a sorted page of results */
    public Document doSearch( String queryString, int currentPage, int pageSize, String sortByField, String sortAscYN ) throws WebDAVException, RemoteException;

    /** Search for matching path and type values in the entityIds list */
    public Vector findPathsAndTypes( Vector entityIds, String startPath ) throws WebDAVException, RemoteException;

    /** Retrieve the checkedOutBy property */
    public String getCheckedOutBy( String path ) throws WebDAVException, RemoteException;
    /**
     * This is an EJB remote interface. Every method must declare RemoteException, and its
     * arguments and return values cross a remote boundary, so they must be serializable. The
     * overloads of getChildren do not share a return type: two return a Set and the three-argument
     * form returns a Vector.
     */
    public Set getChildren( String path ) throws WebDAVException, RemoteException;
    /**
     * Same as getChildren(path), but adds a usePermissions flag that the caller sets explicitly. Its
     * result is also a Set.
     */
    public Set getChildren( String path, boolean usePermissions ) throws WebDAVException, RemoteException;
    /**
     * Unlike the other overloads, this form returns a Vector, which keeps the order of its
     * elements. It takes separate flags for recursion and for security.
     */
    public Vector getChildren( String path, boolean recursive, boolean security ) throws WebDAVException, RemoteException;

    /** Retrieve the checkedOut property */
    public boolean isCheckedOut( String path ) throws WebDAVException, RemoteException;

    /** Retrieve the body of PUT method */
    public String putMethod( String path, File file ) throws WebDAVException, RemoteException;
    /**
     * Overload of putMethod that also takes a typeDefName, passed as a separate argument from
     * path.
     */
    public String putMethod( String path, File file, String typeDefName ) throws WebDAVException, RemoteException;

    /** Change the trashcan state of an asset */
    public void changeTrashcan( String assetPath, String trashcanPath, int depth ) throws WebDAVException, RemoteException;

    /** Retrieve the body of DELETE method */
    public boolean deleteMethod( String path ) throws WebDAVException, RecursiveServerException, RemoteException;

    /** Retrieve the body of MKCOL method */
    public String mkcolMethod( String path ) throws WebDAVException, RemoteException;
    /**
     * Overload of mkcolMethod that also takes the new folder's type definition name.
     */
    public String mkcolMethod( String path, String typeDefName ) throws WebDAVException, RemoteException;

    /** Retrieve the body of MOVE method */
    public boolean moveMethod( String sourcePath, String destinationPath ) throws WebDAVException, RecursiveServerException, RemoteException;

    /** Retrieve the body of COPY method */
    public boolean copyMethod( String sourcePath, String destinationPath ) throws WebDAVException, RemoteException;
    /**
     * Overload of copyMethod with an explicit permissions flag and a Hashtable of defaultValues. Both
     * travel with the remote call, so the Hashtable's contents must be serializable.
     */
    public boolean copyMethod( String sourcePath, String destinationPath, boolean permissions, Hashtable defaultValues ) throws WebDAVException, RemoteException;

    /** Retrieve the set of properties we want to return in a PROPFIND method */
    public Enumeration propfindMethod( String path, int depth ) throws WebDAVException, RemoteException;
    /**
     * Overload of propfindMethod that also takes a version and a usePermissions
     * flag.
     */
    public Enumeration propfindMethod( String path, int depth, String version, boolean usePermissions ) throws WebDAVException, RemoteException;

    /** Retrieve the body of PROPPATCH method */
    public String proppatchMethod( String path, Hashtable properties ) throws WebDAVException, RemoteException;
    /**
     * Overload of proppatchMethod with an isNew flag. The flag is passed next to the same
     * properties table the two-argument form takes.
     */
    public String proppatchMethod( String path, Hashtable properties, boolean isNew ) throws WebDAVException, RemoteException;

    /** Retrieve the body of LOCK method */
    public boolean lockMethod( String path ) throws WebDAVException, RemoteException;
    /**
     * Overload of lockMethod that takes an owner and a timeout. The timeout is a short, so its
     * range is limited to -32768..32767.
     */
    public boolean lockMethod( String path, String owner, short timeOut ) throws WebDAVException, RemoteException;

    /** Retrieve the body of UNLOCK method */
    public boolean unlockMethod( String path ) throws WebDAVException, RemoteException;

    /** Retrieve the body of custom RENAME method */
    public boolean renameMethod( String path, String destination ) throws WebDAVException, RemoteException;

    /** Method to get Access Control List for an asset */
    public Acl getAcl( String path ) throws WebDAVException, RemoteException;
    /**
     * Overload of getAcl with a usePermissions flag, the same second boolean as getAcl in
     * PermissionsInterface.
     */
    public Acl getAcl( String path, boolean usePermissions ) throws WebDAVException, RemoteException;

    /** Returns TRUE if an ACE exists for the user/asset combination */
    public boolean aceExists( String path, String principal ) throws WebDAVException, RemoteException;

    /** Method to get an ACE */
    public Ace getAce( String path, String principal ) throws WebDAVException, RemoteException;

    /** Method to set an ACE */
    public void setAce( String path, Ace ace ) throws WebDAVException, RemoteException;

    /** Method to Recursively set a Directory Access Control Entry */
    public void setDirectoryAce( String path, DirectoryAce directoryAce, boolean recursive ) throws WebDAVException, RemoteException;

    /** Method to remove an Access Control Entry */
    public void removeAce( String path, String principal ) throws WebDAVException, RemoteException;

    /** Method to Recursively remove a Directory Access Control Entry */
    public void removeDirectoryAce( String path, String principal, boolean recursive ) throws WebDAVException, RemoteException;

    /** Method to Recursively inherit Directory Access Control Entries */
    public String[] propagateAcl( String path ) throws WebDAVException, RemoteException;

    /** Custom method: "checkout" */
    public void checkout( String path ) throws WebDAVException, RemoteException;

    /** Custom method: "checkin"  */
    public void checkin( String path ) throws WebDAVException, RemoteException;

    /** Custom method: "undoCheckout" */
    public void undoCheckout( String path ) throws WebDAVException, RemoteException;

    /** Custom method: "checkin"  */
    public void checkin( String path, boolean keepCheckedOut ) throws WebDAVException, RemoteException;

    /** Method to get an entity versions information document by path */
    public Document getEntityVersionsByPath( String entityPath ) throws WebDAVException, RemoteException;

    /** Method to add/remove main file to the versioning system */
    public boolean setEntityVersioningByPath( String entityPath, boolean isBeVersioned ) throws WebDAVException, RemoteException;

    /** Method to get current versioning property for entity by path */
    public boolean getEntityVersioningByPath( String entityPath ) throws WebDAVException, RemoteException;

    /** Method to get an entity main file by version num */
    public boolean getEntityVersionToFile( String entityPath, String versionId, String localFile ) throws WebDAVException, RemoteException;

    /** Method to get latest version number */
    public int getLatestVersionNumber( String entityPath ) throws WebDAVException, RemoteException;

    /** Method to set "default versioning" property for new entities */
    public boolean setDefaultVersioning( String entityPath, boolean setVersioning, boolean recursive ) throws WebDAVException, RemoteException;

    /** Method to check "default versioning" property for new entities */
    public boolean getDefaultVersioning( String entityPath ) throws WebDAVException, RemoteException;

    /** Retrieve the body of PROPGET method */
    public String getEntityProperty( String assetPath, String namespace, String propertyName ) throws WebDAVException, RemoteException;

    /** Retrieve the body of PROPSET method */
    public void setEntityProperty( String assetPath, String propName, String propValue ) throws WebDAVException, RemoteException;

    /** Retrieve the body of PROPSET method */
    public void setEntityProperty( String assetPath, String propName, String propValue, boolean usePermissions ) throws WebDAVException, RemoteException;

    /** Method to get object properties */
    public Hashtable getEntityProperties( List paths, String propertyName, boolean security ) throws WebDAVException, RemoteException;

    /** Method to put multiple property values */
    public void updateEntityProperty( String assetPath, String propName, String basedOnPropertyName, String basedOnPropertyValue ) throws WebDAVException, RemoteException;

    /** Method to get count of real physical objects in URI tree */
    public int getConcreteObjectCount( String standardid ) throws WebDAVException, RemoteException;

    /** Method to find if entity is locked */
    public boolean isLocked( String assetPath ) throws WebDAVException, RemoteException;

    /** Path to the Trashcan folder */
    public String getTrashcanPath( String assetPath ) throws WebDAVException, RemoteException;

    /** Method to get permission on the READ operation */
    public boolean isReadable( String assetPath ) throws WebDAVException, RemoteException;
    /**
     * Role-based form of isReadable. The role is named by the caller rather than taken from the
     * calling context.
     */
    public boolean isReadable( String assetPath, String principal ) throws WebDAVException, RemoteException;

    /** Method to get permission on the WRITE operation */
    public boolean isWriteable( String assetPath ) throws WebDAVException, RemoteException;
    /**
     * Role-based form of isWriteable, following the same pattern as the isReadable overload.
     */
    public boolean isWriteable( String assetPath, String principal ) throws WebDAVException, RemoteException;

    /** Method to get permission on the DELETE operation */
    public boolean isDeleteable( String assetPath ) throws WebDAVException, RemoteException;
    /**
     * Role-based form of isDeleteable, following the same pattern as the isReadable overload.
     */
    public boolean isDeleteable( String assetPath, String principal ) throws WebDAVException, RemoteException;

    /** Method to get permission on the MANAGE operation */
    public boolean isManageable( String assetPath ) throws WebDAVException, RemoteException;
    /**
     * Role-based form of isManageable, following the same pattern as the isReadable overload.
     */
    public boolean isManageable( String assetPath, String principal ) throws WebDAVException, RemoteException;

    /** Method to set permission on the DELETE operation */
    public void setDeleteable( String assetPath, boolean desiredVal ) throws WebDAVException, RemoteException;

    /** Method to set permission on the READ operation */
    public void setReadable( String assetPath, boolean desiredVal ) throws WebDAVException, RemoteException;

    /** Method to set permission on the WRITE operation */
    public void setWriteable( String assetPath, boolean desiredVal ) throws WebDAVException, RemoteException;

    /** Method to set permission on the MANAGE operation */
    public void setManageable( String assetPath, boolean desiredVal ) throws WebDAVException, RemoteException;

    /** Method to get the UserId of the owner of the assetPath */
    public String getOwner( String assetPath, boolean usePermissions ) throws WebDAVException, RemoteException;

    /** Method to set the UserId of the owner of the assetPath with optional recursive action */
    public void setOwner( String assetPath, String desiredOwner, int depth, boolean usePermissions ) throws WebDAVException, RemoteException;

    /** Method to set a permission for a role on the assetPath */
    public void setPermission( String assetPath, String permission, boolean isAllowed, boolean checkPermission ) throws WebDAVException, RemoteException;

    /** Method to check the assetPath existance */
    public boolean exists( String assetPath ) throws WebDAVException, RemoteException;

        /** Run search, only requested attributes are utilized. */
        public Vector searchPaths( Hashtable searchProps )
        throws WebDAVException, RemoteException;

        /** Retrieve paths and IDs of matching records from the server. */
    public Vector searchIdsAndPaths( Hashtable searchProps )
        throws WebDAVException, RemoteException;

    /** Retrieve IDs of matching records from the server. */
        public Vector searchIds( Hashtable searchProps )
        throws WebDAVException, RemoteException;
}
