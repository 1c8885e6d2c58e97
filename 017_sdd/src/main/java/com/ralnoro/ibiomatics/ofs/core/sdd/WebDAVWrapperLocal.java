/*
 * Gives in-process access to the WebDAV permissions bean. The bean is looked up once when the
 * wrapper is constructed, and every interface method then calls it directly with the same
 * arguments. There is no privileged action or credential handling, so each call runs under the
 * caller's own context.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;

public class WebDAVWrapperLocal implements WebDAVWrapper {
    /**
     * Set only by the constructor and used by every method, so it holds the one bean instance this
     * wrapper talks to.
     */
    private WebDAVLocal webdav;
    
    /**
     * Any failure of the lookup propagates out of the constructor, so a wrapper never exists
     * without its bean.
     */
    public WebDAVWrapperLocal() throws Exception {
        webdav = WebDAVUtil.createLocal("ejb/p21/WebDAVLocal");
    }
    
    /**
     * Each method returns the bean's result as is and lets its exceptions pass through unchanged.
     */
    public boolean isManageable(String path) throws Exception {
        return webdav.isManageable(path);
    }
    public boolean aceExists(String path, String principal) throws Exception {
        return webdav.aceExists(path, principal);
    }
    public Ace getAce(String path, String principal) throws Exception {
        return webdav.getAce( path, principal );
    }
    public Acl getAcl(String path, boolean usePermissions) throws Exception {
        return webdav.getAcl( path, usePermissions );
    }
    public Acl getAcl(String path) throws Exception {
        return webdav.getAcl( path );
    }
    public String[] propagateAcl(String path) throws Exception {
        return webdav.propagateAcl( path );
    }
    public void removeAce(String path, String principal) throws Exception {
        webdav.removeAce( path, principal );
    }
    public void removeDirectoryAce(String path, String principal, boolean recursive) throws Exception {
        webdav.removeDirectoryAce( path, principal, recursive );
    }
    public void setAce(String path, Ace ace) throws Exception {
        webdav.setAce( path, ace );
    }
    public void setDirectoryAce(String path, DirectoryAce ace, boolean recursive) throws Exception {
        webdav.setDirectoryAce( path, ace, recursive );
    }
    public boolean isReadable(String path) throws Exception {
        return webdav.isReadable( path );
    }
}
