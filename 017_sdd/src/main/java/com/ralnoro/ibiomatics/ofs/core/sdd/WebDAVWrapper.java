/*
 * Declares the WebDAV access-control operations that callers run against a path. It covers
 * checking manage and read rights, reading, setting, testing and removing entries for a principal
 * on single resources or directories, and propagating a path's ACL. The local and remote
 * implementations in this package forward each call unchanged to a WebDAV bean.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;

public interface WebDAVWrapper {
    public boolean isManageable( String path ) throws Exception;

    public boolean isReadable( String path ) throws Exception;

    public String[] propagateAcl( String path ) throws Exception;

    public void removeDirectoryAce( String path, String principal, boolean recursive ) throws Exception;

    public void removeAce( String path, String principal ) throws Exception;

    public void setDirectoryAce( String path, DirectoryAce ace, boolean recursive ) throws Exception;

    public void setAce( String path, Ace ace ) throws Exception;

    public Ace getAce( String path, String principal ) throws Exception;
    
    public boolean aceExists(String path, String principal) throws Exception;

    /**
     * The overload with usePermissions forwards that flag to the bean; the single-argument one
     * below forwards only the path.
     */
    public Acl getAcl( String path, boolean usePermissions ) throws Exception;
    
    public Acl getAcl( String path ) throws Exception;
}
