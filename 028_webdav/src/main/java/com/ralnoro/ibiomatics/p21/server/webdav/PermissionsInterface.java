package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;

/*-----------------------------------------------------------------------------
 |  /**
 |     Interface spec for Permissions used by WebDAV
 |
 ---------------------------------------------------------------------------- */
public interface PermissionsInterface
{
    /** Sets up persistent configuration */
    public void          setUp( String username ) throws WebDAVException;

    /** Method to get Access Control List for an asset */
    public Acl           getAcl( String path ) throws WebDAVException;
    /**
     * Overload of getAcl that lets the caller say whether the caller's permissions are used. The
     * one-argument form does not take this flag, so its choice rests with the implementation.
     */
    public Acl           getAcl( String path, boolean usePermissions ) throws WebDAVException;

    /** Method to find if an Access Control Entry exists */
    public boolean       aceExists( String path, String principal ) throws WebDAVException;

    /** Method to get an Access Control Entry */
    public Ace           getAce( String path, String principal ) throws WebDAVException;

    /** Method to set an Access Control Entry for an asset */
    public void          setAce( String path, Ace ace ) throws WebDAVException;

    /** Method to set Access Control List for an asset */
    public void          setAcl( String path, Acl acl ) throws WebDAVException;

    /** Method to copy ACEs from one asset to another */
    public void          copyAcl( String sourcePath, String targetPath ) throws WebDAVException;

    /** Method to Recursively set a Directory Access Control Entry */
    public void          setDirectoryAce( String path, DirectoryAce directoryAce, boolean recursive ) throws WebDAVException;

    /** Method to remove an Access Control Entry */
    public void          removeAce( String path, String principal ) throws WebDAVException;

    /** Method to Recursively remove a Directory Access Control Entry */
    public void          removeDirectoryAce( String path, String principal, boolean isRecursive ) throws WebDAVException;

    /** Method to Recursively inherit Directory Access Control Entries */
    public String[]      propagateAcl( String path ) throws WebDAVException;

    /** Method to get permission on the READ operation */
    public boolean       isReadable( String path ) throws WebDAVException;

    /** Method to get permission on the WRITE operation */
    public boolean       isWriteable( String path ) throws WebDAVException;

    /** Method to get permission on the DELETE operation */
    public boolean       isDeleteable( String path ) throws WebDAVException;

    /** Method to get permission on the MANAGE operation */
    public boolean       isManageable( String path ) throws WebDAVException;

    /** Method to set permission on the READ operation */
    public void          setReadable( String path, boolean isReadable ) throws WebDAVException;

    /** Method to set permission on the WRITE operation */
    public void          setWriteable( String path, boolean isWriteable ) throws WebDAVException;

    /** Method to set permission on the DELETE operation */
    public void          setDeleteable( String path, boolean isDeleteable ) throws WebDAVException;

    /** Method to set permission on the MANAGE operation */
    public void          setManageable( String path, boolean isManageable ) throws WebDAVException;

    /** Method to get the UserId of the owner of the entity */
    public String        getOwner( String path, boolean usePermissions ) throws WebDAVException;

    /** Method to set the UserId of the owner of the folder with optional recursive action */
    public void          setOwner( String path, String desiredOwner, int depth, boolean usePermissions ) throws WebDAVException;

    /** Get userid from userName */
    public String        findUserId( String userName );

    /** Set permission on an ACE */
    public void          setPermission( String path, String permission, boolean allow, boolean checkPermission ) throws WebDAVException;
}
