// Stands in for the com.bridelin file server's WebDAV front end (outside product; a working replacement): serves the store's files folder as the signed-in user.
package com.bridelin.webdav.servlet;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.fileSystem.DirectoryEntry;
import com.bridelin.fileSystem.Node;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.ContextImpl;
import com.bridelin.security.api.ContextFactory;
import com.bridelin.security.api.PrincipalManager;
import com.bridelin.storageServer.api.DuplicateEntryException;
import com.bridelin.storageServer.api.EntryLockedException;
import com.bridelin.storageServer.api.EntryPermissionException;
import com.bridelin.storageServer.api.FileSystem;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.FileSystemEntryException;
import com.bridelin.storageServer.api.LockEntry;
import com.bridelin.storageServer.api.NoSuchParentDirectoryException;
import com.bridelin.storageServer.api.RecursiveException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpServletResponseWrapper;

import org.apache.catalina.servlets.WebdavServlet;
import org.apache.tomcat.util.buf.UDecoder;

/**
 * Acts on the store as request.getRemoteUser(): a change (PUT, DELETE, MOVE, COPY, MKCOL, PROPPATCH)
 * is checked with the store's rights and locks, as the store checks its own operations, then handed to
 * the web container's WebDAV servlet, which writes the files folder (the store takes in what appears
 * there); a MOVE is done by the store, so the entry keeps what the store holds of it. LOCK and UNLOCK
 * take and release the store's locks. A refusal carries its status in the body too (need-privileges
 * for a missing right), where the WebDAV filter in front reads it. The hidden folder (versions,
 * working copies) is served as is.
 */
public class StoreWebdavServlet extends WebdavServlet {
    private static final List CHANGES = Arrays.asList(new String[] {"PUT", "DELETE", "MOVE", "COPY", "MKCOL", "PROPPATCH"});
    private static final Pattern SECONDS = Pattern.compile("Second-(\\d+)");

    protected void service(HttpServletRequest p_req, HttpServletResponse p_resp) throws ServletException, IOException {
        String l_method = p_req.getMethod();
        String l_path = Store.normalize(getRelativePath(p_req));
        if ((!CHANGES.contains(l_method) && !"LOCK".equals(l_method) && !"UNLOCK".equals(l_method)) || l_path.equals(Store.HIDDEN)
                || Store.isBelow(l_path, Store.HIDDEN)) {
            super.service(p_req, p_resp);
            return;
        }
        ContextImpl l_ctx = null;
        try {
            l_ctx = (ContextImpl) ContextFactory.create(PrincipalManager.findUser(p_req.getRemoteUser(),
                    VirtualServer.getDefaultVirtualServer().getName()), new Properties());
            if ("LOCK".equals(l_method)) {
                lock(p_req, p_resp, l_ctx, l_path);
                return;
            } else if ("UNLOCK".equals(l_method)) {
                unlock(p_req, p_resp, l_ctx, l_path);
                return;
            }
            check(p_req, l_ctx, l_method, l_path);
            if ("MOVE".equals(l_method) && destination(p_req) != null) {
                move(p_req, p_resp, l_ctx, l_path);
                return;
            }
        } catch (BridelinException l_e) {
            refuse(p_resp, l_e);
            return;
        } finally {
            rollback(l_ctx);
        }
        // the container servlet's own refusals reach the filter in the same form
        super.service(p_req, new HttpServletResponseWrapper(p_resp) {
            public void sendError(int p_status, String p_message) throws IOException {
                refuse((HttpServletResponse) getResponse(), p_status, p_message == null ? "" : p_message, false);
            }

            public void sendError(int p_status) throws IOException {
                sendError(p_status, null);
            }
        });
    }

    /** The store's rules for the change: an existing entry, the rights on it, on the folder and on what is replaced; no other principal's lock. */
    private void check(HttpServletRequest p_req, ContextImpl p_ctx, String p_method, String p_path) throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            Node l_node = l_store.node(p_path, p_ctx);
            if (l_node == null && !"PUT".equals(p_method) && !"MKCOL".equals(p_method)) {
                throw new FileSystemEntryException(p_path, "No such entry");
            }
            if ("DELETE".equals(p_method) || "MOVE".equals(p_method)) {
                DirectoryEntry.of(l_node, p_ctx).checkTree(l_node, Node.DELETE);
            } else if ("PROPPATCH".equals(p_method)) {
                p_ctx.checkChange(l_node, Node.WRITE);
            } else if ("PUT".equals(p_method) || ("MKCOL".equals(p_method) && l_node == null)) {
                checkTarget(p_ctx, p_path, l_node, Node.WRITE);
            }
            String l_destination = "MOVE".equals(p_method) || "COPY".equals(p_method) ? destination(p_req) : null;
            if (l_destination != null) {
                checkTarget(p_ctx, l_destination, l_store.node(l_destination, p_ctx),
                        "F".equals(p_req.getHeader("Overwrite")) ? -1 : Node.DELETE);
            }
        }
    }

    /** A new or replaced entry: its folder exists and may be written; what it replaces may be written (PUT) or deleted (-1: not replaced). */
    private void checkTarget(ContextImpl p_ctx, String p_path, Node p_existing, int p_flag) throws BridelinException {
        Node l_folder = Store.get().node(Store.parent(p_path), p_ctx);
        if (l_folder == null || !l_folder.m_dir) {
            throw new NoSuchParentDirectoryException(Store.parent(p_path), "No such folder");
        }
        p_ctx.checkChange(l_folder, Node.WRITE);
        if (p_existing != null && p_flag == Node.WRITE) {
            p_ctx.checkChange(p_existing, Node.WRITE);
        } else if (p_existing != null && p_flag == Node.DELETE) {
            DirectoryEntry.of(p_existing, p_ctx).checkTree(p_existing, Node.DELETE);
        }
    }

    /** Moves the entry in the store, with its id, versions, properties and access entries (201 to a new path, 204 over one replaced). */
    private void move(HttpServletRequest p_req, HttpServletResponse p_resp, ContextImpl p_ctx, String p_path)
            throws BridelinException, IOException {
        String l_destination = destination(p_req);
        boolean l_replaced;
        synchronized (Store.get()) {
            l_replaced = Store.get().node(l_destination, p_ctx) != null;
        }
        if (l_replaced && "F".equals(p_req.getHeader("Overwrite"))) {
            refuse(p_resp, HttpServletResponse.SC_PRECONDITION_FAILED, "The entry exists: " + l_destination, false);
            return;
        }
        entry(p_ctx, p_path).move(Store.parent(l_destination), l_destination.substring(l_destination.lastIndexOf('/') + 1), true);
        p_ctx.commitContext();
        p_resp.setStatus(l_replaced ? HttpServletResponse.SC_NO_CONTENT : HttpServletResponse.SC_CREATED);
    }

    /** The Destination header's path in the store, or null when it names no path of this context. */
    private String destination(HttpServletRequest p_req) {
        String l_destination = p_req.getHeader("Destination");
        if (l_destination == null) {
            return null;
        }
        int l_scheme = l_destination.indexOf("://");
        if (l_scheme >= 0) {
            int l_slash = l_destination.indexOf('/', l_scheme + 3);
            l_destination = l_slash < 0 ? "/" : l_destination.substring(l_slash);
        }
        l_destination = UDecoder.URLDecode(l_destination, StandardCharsets.UTF_8);
        String l_prefix = p_req.getContextPath() + p_req.getServletPath();
        return l_destination.startsWith(l_prefix + "/") ? Store.normalize(l_destination.substring(l_prefix.length())) : null;
    }

    /** A new exclusive lock of the principal (owner: the user), or with no body the refresh of the principal's lock. */
    private void lock(HttpServletRequest p_req, HttpServletResponse p_resp, ContextImpl p_ctx, String p_path)
            throws BridelinException, IOException {
        FileSystemEntry l_entry = entry(p_ctx, p_path);
        boolean l_refresh = p_req.getInputStream().readAllBytes().length == 0;
        if (!l_refresh) {
            Matcher l_timeout = SECONDS.matcher(String.valueOf(p_req.getHeader("Timeout")));
            l_entry.lock(1, "0".equals(p_req.getHeader("Depth")) ? 0 : -1,
                    l_timeout.find() ? (int) Math.min(Long.parseLong(l_timeout.group(1)), Integer.MAX_VALUE) : Short.MAX_VALUE,
                    p_req.getRemoteUser());
            p_ctx.commitContext();
        }
        LockEntry l_lock = null;
        LockEntry[] l_locks = l_entry.getLocks();
        for (int i = 0; i < l_locks.length; i++) {
            if (l_locks[i].getLockOwnerPrincipalID().equals(p_ctx.getPrincipalID())) {
                l_lock = l_locks[i];
            }
        }
        if (l_lock == null) {
            refuse(p_resp, HttpServletResponse.SC_PRECONDITION_FAILED, "No lock to refresh: " + p_path, false);
            return;
        }
        long l_expires = l_lock.getExpirationDate().getTime();
        p_resp.setStatus(HttpServletResponse.SC_OK);
        p_resp.setHeader("Lock-Token", "<" + l_lock.getID() + ">");
        write(p_resp, "<D:prop xmlns:D=\"DAV:\"><D:lockdiscovery><D:activelock><D:locktype><D:write/></D:locktype>"
                + "<D:lockscope><D:exclusive/></D:lockscope><D:depth>" + (l_lock.getDepth() == 0 ? "0" : "infinity")
                + "</D:depth><D:owner>" + escape(l_lock.getOwner()) + "</D:owner><D:timeout>"
                + (l_expires == Long.MAX_VALUE ? "Infinite" : "Second-" + (l_expires - System.currentTimeMillis()) / 1000)
                + "</D:timeout><D:locktoken><D:href>" + l_lock.getID() + "</D:href></D:locktoken></D:activelock>"
                + "</D:lockdiscovery></D:prop>");
    }

    /** Releases the lock of the Lock-Token header (the store lets its principal, or one with the permission right, do so). */
    private void unlock(HttpServletRequest p_req, HttpServletResponse p_resp, ContextImpl p_ctx, String p_path)
            throws BridelinException, IOException {
        FileSystemEntry l_entry = entry(p_ctx, p_path);
        String l_token = String.valueOf(p_req.getHeader("Lock-Token")).replaceAll("^\\s*<|>\\s*$", "");
        LockEntry l_lock = l_entry.getLock(l_token);
        if (l_lock == null) {
            refuse(p_resp, HttpServletResponse.SC_CONFLICT, "No such lock on " + p_path, false);
            return;
        }
        l_entry.deleteLock(l_lock);
        p_ctx.commitContext();
        p_resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }

    private static FileSystemEntry entry(ContextImpl p_ctx, String p_path) throws BridelinException {
        FileSystemEntry l_entry = FileSystem.getEntry(VirtualServer.getDefaultVirtualServer(), p_path, false, p_ctx);
        if (l_entry == null) {
            throw new FileSystemEntryException(p_path, "No such entry");
        }
        return l_entry;
    }

    /** The status of a refusal of the store: 404 no entry, 409 no folder, 412 a folder in the way, 403 a missing right, 423 another principal's lock. */
    private static void refuse(HttpServletResponse p_resp, BridelinException p_e) throws IOException, ServletException {
        boolean l_right = p_e instanceof EntryPermissionException;
        if (p_e instanceof RecursiveException) {
            for (Enumeration e = ((RecursiveException) p_e).elements(); e.hasMoreElements();) {
                l_right |= e.nextElement() instanceof EntryPermissionException;
            }
        }
        int l_status = p_e instanceof NoSuchParentDirectoryException ? HttpServletResponse.SC_CONFLICT
                : p_e instanceof DuplicateEntryException ? HttpServletResponse.SC_PRECONDITION_FAILED
                : l_right ? HttpServletResponse.SC_FORBIDDEN
                : p_e instanceof EntryLockedException || p_e instanceof RecursiveException ? 423
                : p_e.getClass() == FileSystemEntryException.class ? HttpServletResponse.SC_NOT_FOUND : 0;
        if (l_status == 0) {
            throw new ServletException(p_e);
        }
        refuse(p_resp, l_status, p_e.getMessage(), l_right);
    }

    private static void refuse(HttpServletResponse p_resp, int p_status, String p_message, boolean p_right) throws IOException {
        p_resp.setStatus(p_status);
        write(p_resp, "<D:error xmlns:D=\"DAV:\">" + (p_right ? "<D:need-privileges/>" : "") + "<D:responsedescription>"
                + p_status + " " + escape(p_message) + "</D:responsedescription></D:error>");
    }

    private static void write(HttpServletResponse p_resp, String p_xml) throws IOException {
        p_resp.setContentType("text/xml; charset=UTF-8");
        p_resp.getOutputStream().write(("<?xml version=\"1.0\" encoding=\"utf-8\" ?>\n" + p_xml).getBytes(StandardCharsets.UTF_8));
    }

    private static String escape(String p_text) {
        return p_text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void rollback(ContextImpl p_ctx) {
        try {
            if (p_ctx != null) {
                p_ctx.rollbackContext();
            }
        } catch (BridelinException l_e) {
            // nothing was left to undo
        }
    }
}
