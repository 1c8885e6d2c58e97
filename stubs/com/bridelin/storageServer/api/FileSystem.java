// Stands in for the com.bridelin file-server API (outside product; a working replacement): finds and makes the entries of the store.
package com.bridelin.storageServer.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.fileSystem.DirectoryEntry;
import com.bridelin.fileSystem.Node;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.ContextImpl;
import com.bridelin.security.api.Context;

import java.util.ArrayList;

public class FileSystem {
    /** The entry at a path, or null; EntryPermissionDeniedException if the principal may not read it. */
    public static FileSystemEntry getEntry(VirtualServer p_server, String p_path, boolean p_writeLock, Context p_context)
            throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            Node l_node = l_store.node(Store.normalize(p_path), (ContextImpl) p_context);
            if (l_node == null) {
                return null;
            }
            ((ContextImpl) p_context).check(l_node, Node.READ);
            return DirectoryEntry.of(l_node, (ContextImpl) p_context);
        }
    }

    /** The entry at a path, or null, whatever the principal may do with it. */
    public static FileSystemEntry findEntry(VirtualServer p_server, String p_path, boolean p_writeLock, Context p_context)
            throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            Node l_node = l_store.node(Store.normalize(p_path), (ContextImpl) p_context);
            return l_node == null ? null : DirectoryEntry.of(l_node, (ContextImpl) p_context);
        }
    }

    /** The paths of the first-level folders. */
    public static String[] findTopLevelDirectoryEntries(VirtualServer p_server, Context p_context) throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            ArrayList l_names = new ArrayList();
            ArrayList l_children = l_store.children("/", (ContextImpl) p_context);
            for (int i = 0; i < l_children.size(); i++) {
                if (((Node) l_children.get(i)).m_dir) {
                    l_names.add(((Node) l_children.get(i)).m_path);
                }
            }
            return (String[]) l_names.toArray(new String[l_names.size()]);
        }
    }

    public static FileSystemTopLevelDirectory findTopLevelDirectoryEntry(VirtualServer p_server, String p_name,
            Context p_context) throws BridelinException {
        String l_path = Store.normalize(p_name);
        FileSystemEntry l_entry = findEntry(p_server, l_path, false, p_context);
        if (l_entry instanceof FileSystemDirectory && "/".equals(Store.parent(l_path)) && !"/".equals(l_path)) {
            return new FileSystemTopLevelDirectory(l_path);
        }
        return null;
    }

    public static FileSystemEntry createDirectory(CreateDirectoryData p_data, Context p_context) throws BridelinException {
        Store l_store = Store.get();
        ContextImpl l_ctx = (ContextImpl) p_context;
        synchronized (l_store) {
            String l_path = DirectoryEntry.target(l_store, l_ctx, p_data.m_parent, p_data.m_name, false);
            l_ctx.save(l_path);
            l_store.mkdir(l_ctx, l_store.file(l_path));
            Node l_node = l_store.newNode(l_path, true, p_data.m_ownerID);
            if (p_data.m_trashcan != null) {
                l_node.m_trashcan = Store.normalize(p_data.m_trashcan);
            }
            l_node.m_quota = p_data.m_quota;
            return DirectoryEntry.of(l_node, l_ctx);
        }
    }

    /**
     * A new file, or with the overwrite flag new content for an existing one: a revisionable file keeps
     * its latest version and is checked out in place until doCheckInInPlace makes the next version.
     */
    public static FileSystemEntry createFile(CreateFileData p_data, Context p_context) throws BridelinException {
        Store l_store = Store.get();
        ContextImpl l_ctx = (ContextImpl) p_context;
        synchronized (l_store) {
            String l_path = DirectoryEntry.target(l_store, l_ctx, p_data.m_parent, p_data.m_name, p_data.m_overwrite);
            Node l_node = l_store.node(l_path, l_ctx);
            if (l_node == null) {
                l_ctx.save(l_path);
                l_node = l_store.newNode(l_path, false, p_data.m_ownerID);
                l_node.m_revisionable = p_data.m_revisionable;
            } else {
                l_ctx.checkChange(l_node, Node.WRITE);
                l_ctx.save(l_path);
                if (l_node.m_revisionable && !l_node.m_inPlace) {
                    ((com.bridelin.fileSystem.File) DirectoryEntry.of(l_node, l_ctx)).archive(l_node);
                    l_node.m_inPlace = true;
                } else if (!l_node.m_revisionable) {
                    l_node.latest().m_createdBy = p_data.m_ownerID;
                    l_node.latest().m_created = System.currentTimeMillis();
                }
                l_node.m_updated = System.currentTimeMillis();
                l_node.m_updatedBy = l_ctx.getPrincipalID();
            }
            l_node.m_contentType = p_data.m_mimeType;
            l_store.write(l_ctx, l_store.file(l_path), p_data.m_in);
            l_store.checkQuota(l_path, 0);
            return DirectoryEntry.of(l_node, l_ctx);
        }
    }
}
