/*
 * Gives access to the remote WebDAV permissions bean under an identity set up by RemoteWrapper,
 * either from a domain token or from a username, password and provider. The bean lookup and every
 * interface call are each wrapped in a PrivilegedExceptionAction passed to runPrivilegedAction.
 * Each wrapped call reads the field that initBean filled in, so the lookup must finish before any
 * method is used. The action's Object result is cast back to the interface's return type.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAV;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Ace;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.Acl;
import com.ralnoro.ibiomatics.p21.server.webdav.permissions.DirectoryAce;

import java.security.PrivilegedExceptionAction;

public class WebDAVWrapperRemote extends RemoteWrapper implements WebDAVWrapper {
    /**
     * Assigned inside the privileged action in initBean, and read only from later privileged
     * actions.
     */
    private WebDAV webdav;

    /**
     * The superclass constructor runs first, so initBean runs after the token has been passed on.
     */
    public WebDAVWrapperRemote( DomainToken domainToken ) throws Exception {
        super(domainToken);
        initBean();
    }
    
    /**
     * Same order as the token constructor, but the superclass is given the username, password and
     * provider instead of a token.
     */
    public WebDAVWrapperRemote( String username, String password, String provider ) throws Exception {
        super(username, password, provider);
        initBean();
    }
    
    /**
     * The anonymous action writes the outer field and returns null, so the lookup's only effect is
     * on webdav. A failed lookup is rethrown from run through runPrivilegedAction and aborts
     * construction.
     */
    private void initBean() throws Exception {
        runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                webdav = WebDAVUtil.create("ejb/p21/WebDAV");
                return null;
            }
        } );
    }
    
    /**
     * The bean's boolean is autoboxed into the action's Object result, then cast to Boolean and
     * unboxed. A null result would throw NullPointerException at unboxing. isReadable and
     * aceExists below follow the same pattern.
     */
    public boolean isManageable(String path) throws Exception {
        Boolean ret = (Boolean) runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return webdav.isManageable( path );
            }
        } );
        return ret.booleanValue();
    }
    public boolean isReadable(String path) throws Exception {
        Boolean ret = (Boolean) runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return webdav.isReadable( path );
            }
        } );
        return ret.booleanValue();
    }
    public boolean aceExists(String path, String principal) throws Exception {
        Boolean ret = (Boolean) runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return webdav.aceExists( path, principal );
            }
        } );
        return ret.booleanValue();
    }
    /**
     * Object results are cast straight to Ace, Acl or String[] with no unboxing, so a null from
     * the bean reaches the caller as null.
     */
    public Ace getAce(String path, String principal) throws Exception {
        Ace ret = (Ace) runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return webdav.getAce( path, principal );
            }
        } );
        return ret;
    }
    public Acl getAcl(String path, boolean usePermissions) throws Exception {
        Acl ret = (Acl) runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return webdav.getAcl( path, usePermissions );
            }
        } );
        return ret;
    }
    public Acl getAcl(String path) throws Exception {
        Acl ret = (Acl) runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return webdav.getAcl( path );
            }
        } );
        return ret;
    }
    public String[] propagateAcl(String path) throws Exception {
        String[] ret = (String[]) runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                return webdav.propagateAcl( path );
            }
        } );
        return ret;
    }
    /**
     * The void operations return null from the action, and the outer method ignores the result of
     * runPrivilegedAction.
     */
    public void removeAce(String path, String principal) throws Exception {
        runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                webdav.removeAce( path, principal );
                return null;
            }
        } );
    }
    public void removeDirectoryAce(String path, String principal, boolean recursive) throws Exception {
        runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                webdav.removeDirectoryAce( path, principal, recursive );
                return null;
            }
        } );
    }
    public void setAce(String path, Ace ace) throws Exception {
        runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                webdav.setAce( path, ace );
                return null;
            }
        } );
    }
    public void setDirectoryAce(String path, DirectoryAce ace, boolean recursive) throws Exception {
        runPrivilegedAction( new PrivilegedExceptionAction() {
            public Object run() throws Exception {
                webdav.setDirectoryAce( path, ace, recursive );
                return null;
            }
        } );
    }
}
