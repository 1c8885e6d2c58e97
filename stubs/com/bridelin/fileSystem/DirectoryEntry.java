// Stands in for an internal of the com.bridelin file server (a working replacement): an entry of the store seen through a context; 003 names it.
package com.bridelin.fileSystem;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.security.ContextImpl;
import com.bridelin.security.api.Context;
import com.bridelin.storageServer.api.DuplicateEntryException;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.FileSystemEntryException;
import com.bridelin.storageServer.api.InvalidEntryNameException;
import com.bridelin.storageServer.api.LockEntry;
import com.bridelin.storageServer.api.NoSuchParentDirectoryException;
import com.bridelin.storageServer.api.RecursiveException;
import com.bridelin.storageServer.api.RecursiveLockException;
import com.bridelin.storageServer.permissions.api.AccessControlEntry;
import com.bridelin.storageServer.permissions.api.DirectoryAccessControlEntry;
import com.bridelin.storageServer.properties.api.Property;
import com.bridelin.storageServer.properties.api.PropertyDefinition;

import java.io.FileInputStream;
import java.io.IOException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;
import java.util.Vector;

public abstract class DirectoryEntry implements FileSystemEntry {
    protected Store m_store;
    protected ContextImpl m_ctx;
    protected String m_path;
    private long m_created;

    protected DirectoryEntry(Node p_node, ContextImpl p_ctx) {
        m_store = Store.get();
        m_ctx = p_ctx;
        m_path = p_node.m_path;
        m_created = p_node.m_created;
    }

    public static DirectoryEntry of(Node p_node, ContextImpl p_ctx) {
        return p_node.m_dir ? (DirectoryEntry) new Directory(p_node, p_ctx) : new File(p_node, p_ctx);
    }

    /** The entry's record; callers hold the store's lock. */
    public Node node() throws FileSystemEntryException {
        Node l_node = m_store.node(m_path, m_ctx);
        if (l_node == null) {
            throw new FileSystemEntryException(m_path, "No such entry");
        }
        return l_node;
    }

    /** The record, checked for the permission and for other principals' locks, and kept by the context, before a change. */
    protected Node change(int p_flag) throws BridelinException {
        Node l_node = node();
        m_ctx.checkChange(l_node, p_flag);
        m_ctx.save(m_path);
        return l_node;
    }

    public int getID() {
        synchronized (m_store) {
            Node l_node = m_store.node(m_path, m_ctx);
            return l_node == null ? 0 : l_node.m_uid;
        }
    }

    public Context getContext() {
        return m_ctx;
    }

    public String getName() {
        return m_path;
    }

    public String toString() {
        return m_path;
    }

    // ---- properties

    public Property getProperty(PropertyDefinition p_definition, boolean p_checkPermissions) throws BridelinException {
        if (p_checkPermissions && !p_definition.isAllowed(false)) {
            return null;
        }
        return findExistingProperty(p_definition.getNamespaceName(), p_definition.getName());
    }

    public Property addProperty(PropertyDefinition p_definition, String p_value, boolean p_checkPermissions)
            throws BridelinException {
        if (p_checkPermissions && !p_definition.isAllowed(true)) {
            throw new BridelinException("The property cannot be written: " + p_definition.getName());
        }
        return addNewProperty(p_definition.getNamespaceName(), p_definition.getName(), p_value);
    }

    public Property[] getProperties(boolean p_checkPermissions) throws BridelinException {
        synchronized (m_store) {
            ArrayList l_props = new ArrayList();
            for (Iterator i = node().m_props.values().iterator(); i.hasNext();) {
                String[] l_prop = (String[]) i.next();
                PropertyDefinition l_def = (PropertyDefinition) m_store.definitions().get(l_prop[0] + " " + l_prop[1]);
                if (!p_checkPermissions || l_def == null || l_def.isAllowed(false)) {
                    l_props.add(new EntryProperty(this, l_prop[0], l_prop[1], l_prop[2]));
                }
            }
            return (Property[]) l_props.toArray(new Property[l_props.size()]);
        }
    }

    public Property findExistingProperty(String p_namespace, String p_name) throws BridelinException {
        synchronized (m_store) {
            String[] l_prop = (String[]) node().m_props.get(p_namespace + " " + p_name);
            return l_prop == null ? null : new EntryProperty(this, l_prop[0], l_prop[1], l_prop[2]);
        }
    }

    public Property addNewProperty(String p_namespace, String p_name, String p_value) throws BridelinException {
        setProperty(p_namespace, p_name, p_value);
        return new EntryProperty(this, p_namespace, p_name, p_value);
    }

    /** Properties are changed by those who may write the entry. */
    void setProperty(String p_namespace, String p_name, String p_value) throws BridelinException {
        synchronized (m_store) {
            change(Node.WRITE).m_props.put(p_namespace + " " + p_name, new String[] {p_namespace, p_name, p_value});
        }
    }

    // ---- times and principals

    public Timestamp getCreationTimestamp() {
        return new Timestamp(m_created);
    }

    public Timestamp getLastUpdateTimestamp() throws BridelinException {
        synchronized (m_store) {
            return new Timestamp(node().m_updated);
        }
    }

    public void changeLastUpdateTimestamp(Timestamp p_time) throws BridelinException {
        synchronized (m_store) {
            change(Node.WRITE).m_updated = p_time.getTime();
        }
    }

    public void changeEntryLastUpdatedBy(String p_principalID) throws BridelinException {
        synchronized (m_store) {
            change(Node.WRITE).m_updatedBy = p_principalID;
        }
    }

    public String getLastUpdatedByPrincipalID() throws BridelinException {
        synchronized (m_store) {
            return node().m_updatedBy;
        }
    }

    public String getCreatedByPrincipalID() throws BridelinException {
        synchronized (m_store) {
            return node().m_createdBy;
        }
    }

    public String getEntryOwnerPrincipalID() throws BridelinException {
        synchronized (m_store) {
            return node().m_owner;
        }
    }

    public void setOwner(String p_principalID) throws BridelinException {
        synchronized (m_store) {
            change(Node.PERMISSION).m_owner = p_principalID;
        }
    }

    // ---- locks

    public LockEntry[] getLocks() throws BridelinException {
        synchronized (m_store) {
            ArrayList l_locks = new ArrayList();
            for (Iterator i = node().m_locks.iterator(); i.hasNext();) {
                LockEntry l_lock = (LockEntry) i.next();
                if (!l_lock.isExpired()) {
                    l_locks.add(l_lock);
                }
            }
            return (LockEntry[]) l_locks.toArray(new LockEntry[l_locks.size()]);
        }
    }

    public boolean hasExistingLocks() throws BridelinException {
        return getLocks().length > 0;
    }

    public LockEntry getLock(String p_lockID) throws BridelinException {
        LockEntry[] l_locks = getLocks();
        for (int i = 0; i < l_locks.length; i++) {
            if (l_locks[i].getID().equals(p_lockID)) {
                return l_locks[i];
            }
        }
        return null;
    }

    /** The lock's principal removes it; so does one with the permission permission. */
    public void deleteLock(LockEntry p_lock) throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            if (!p_lock.getLockOwnerPrincipalID().equals(m_ctx.getPrincipalID())) {
                m_ctx.check(l_node, Node.PERMISSION);
            }
            m_ctx.save(m_path);
            for (int i = l_node.m_locks.size() - 1; i >= 0; i--) {
                if (((LockEntry) l_node.m_locks.get(i)).getID().equals(p_lock.getID())) {
                    l_node.m_locks.remove(i);
                }
            }
        }
    }

    /** A lock conflicts with other principals' locks on the entry, its folders' deep locks and, deep, those below it. */
    public void lock(int p_type, int p_depth, int p_timeoutSeconds, String p_owner) throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            m_ctx.check(l_node, Node.WRITE);
            Vector l_conflicts = new Vector();
            ArrayList l_nodes = new ArrayList();
            l_nodes.add(l_node);
            if (p_depth != 0) {
                descendants(l_node, l_nodes);
            }
            for (int i = 0; i < l_nodes.size(); i++) {
                Node l_other = (Node) l_nodes.get(i);
                try {
                    m_ctx.checkLock(l_other);
                } catch (FileSystemEntryException l_e) {
                    l_conflicts.add(l_e);
                }
            }
            if (!l_conflicts.isEmpty()) {
                throw new RecursiveLockException("Locked by another principal: " + m_path, l_conflicts);
            }
            m_ctx.save(m_path);
            l_node.m_locks.add(new LockEntry("opaquelocktoken:" + UUID.randomUUID(), m_ctx.getPrincipalID(), p_owner,
                    p_type, p_depth, p_timeoutSeconds <= 0 ? Long.MAX_VALUE
                            : System.currentTimeMillis() + p_timeoutSeconds * 1000L));
        }
    }

    // ---- access entries

    protected AccessControlEntry ace(String p_principalID, boolean[] p_flags) {
        return this instanceof Directory ? new DirectoryAccessControlEntry(this, p_principalID, p_flags)
                : new AccessControlEntry(this, p_principalID, p_flags);
    }

    public AccessControlEntry[] getPrincipalAccessControlEntries() throws BridelinException {
        synchronized (m_store) {
            ArrayList l_aces = new ArrayList();
            for (Iterator i = node().m_aces.entrySet().iterator(); i.hasNext();) {
                Map.Entry l_ace = (Map.Entry) i.next();
                l_aces.add(ace((String) l_ace.getKey(), ((boolean[]) l_ace.getValue()).clone()));
            }
            return (AccessControlEntry[]) l_aces.toArray(new AccessControlEntry[l_aces.size()]);
        }
    }

    public AccessControlEntry getAccessControlEntry(String p_principalID) throws BridelinException {
        if (p_principalID == null) {
            throw new FileSystemEntryException(getName(), "No such principal");
        }
        synchronized (m_store) {
            boolean[] l_flags = (boolean[]) node().m_aces.get(p_principalID);
            return ace(p_principalID, l_flags == null ? new boolean[8] : l_flags.clone());
        }
    }

    public void deleteAccessControlEntry(String p_principalID) throws BridelinException {
        synchronized (m_store) {
            change(Node.PERMISSION).m_aces.remove(p_principalID);
        }
    }

    /** Sets the principal's flags (read, write, delete, permission, then the inherited four of a folder); null leaves one. */
    public boolean[] setAce(String p_principalID, Boolean[] p_flags) throws BridelinException {
        synchronized (m_store) {
            Node l_node = change(Node.PERMISSION);
            boolean[] l_flags = (boolean[]) l_node.m_aces.get(p_principalID);
            l_flags = l_flags == null ? new boolean[8] : l_flags.clone();
            for (int i = 0; i < p_flags.length; i++) {
                if (p_flags[i] != null && (i < Node.INHERIT || l_node.m_dir)) {
                    l_flags[i] = p_flags[i].booleanValue();
                }
            }
            l_node.m_aces.put(p_principalID, l_flags);
            return l_flags.clone();
        }
    }

    // ---- delete, move, copy

    /** The entries below a folder, parents first. */
    protected void descendants(Node p_node, ArrayList p_nodes) {
        if (p_node.m_dir) {
            ArrayList l_children = m_store.children(p_node.m_path, m_ctx);
            for (int i = 0; i < l_children.size(); i++) {
                p_nodes.add(l_children.get(i));
                descendants((Node) l_children.get(i), p_nodes);
            }
        }
    }

    /** Refuses to change a tree where the permission or a lock is missing on any entry. */
    public void checkTree(Node p_node, int p_flag) throws BridelinException {
        if (!p_node.m_dir) {
            m_ctx.checkChange(p_node, p_flag);
            return;
        }
        ArrayList l_nodes = new ArrayList();
        l_nodes.add(p_node);
        descendants(p_node, l_nodes);
        Vector l_failures = new Vector();
        for (int i = 0; i < l_nodes.size(); i++) {
            try {
                m_ctx.checkChange((Node) l_nodes.get(i), p_flag);
            } catch (FileSystemEntryException l_e) {
                l_failures.add(l_e);
            }
        }
        if (!l_failures.isEmpty()) {
            throw new RecursiveException("Entries below " + m_path + " cannot be changed", l_failures);
        }
    }

    public void delete() throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            checkTree(l_node, Node.DELETE);
            String l_trash = l_node.m_dir ? l_node.m_trashcan : m_store.node(Store.parent(m_path), m_ctx).m_trashcan;
            l_trash = l_trash == null || l_trash.length() == 0 ? "" : Store.normalize(l_trash);
            if (l_trash.length() > 0 && !m_path.equals(l_trash) && !Store.isBelow(m_path, l_trash)
                    && !Store.isBelow(l_trash, m_path) && !"/".equals(l_trash)) {
                makeFolders(l_trash);
                String l_name = Store.child(l_trash, m_path.substring(m_path.lastIndexOf('/') + 1));
                String l_free = l_name;
                for (int i = 1; m_store.file(l_free).exists(); i++) {
                    l_free = l_name + "." + i;
                }
                moveTo(l_free);
                return;
            }
            ArrayList l_paths = m_store.subtree(m_path);
            for (int i = 0; i < l_paths.size(); i++) {
                String l_path = (String) l_paths.get(i);
                m_ctx.save(l_path);
                Node l_gone = m_store.rawNode(l_path);
                m_store.removeNode(l_path);
                m_store.remove(m_ctx, m_store.file(Store.HIDDEN + "/versions/" + l_gone.m_uid));
                m_store.remove(m_ctx, m_store.file(Store.HIDDEN + "/working/" + l_gone.m_uid));
            }
            m_store.remove(m_ctx, m_store.file(m_path));
        }
    }

    /** Makes the missing folders of a path, owned by the context's principal. */
    private void makeFolders(String p_path) throws BridelinException {
        if (m_store.node(p_path, m_ctx) == null) {
            makeFolders(Store.parent(p_path));
            m_ctx.save(p_path);
            m_store.mkdir(m_ctx, m_store.file(p_path));
            m_store.newNode(p_path, true, m_ctx.getPrincipalID());
        }
    }

    /** Moves the entry and all kept below it, metadata and access entries with them. */
    protected void moveTo(String p_destination) throws BridelinException {
        ArrayList l_paths = m_store.subtree(m_path);
        m_store.move(m_ctx, m_store.file(m_path), m_store.file(p_destination));
        for (int i = 0; i < l_paths.size(); i++) {
            String l_path = (String) l_paths.get(i);
            String l_newPath = p_destination + l_path.substring(m_path.length());
            m_ctx.save(l_path);
            m_ctx.save(l_newPath);
            Node l_node = m_store.rawNode(l_path);
            m_store.removeNode(l_path);
            l_node.m_path = l_newPath;
            m_store.putNode(l_node);
        }
        m_path = p_destination;
    }

    /** The path of a new entry in a folder, checked: name, folder, write permission, locks and the existing entry. */
    public static String target(Store p_store, ContextImpl p_ctx, String p_directory, String p_name, boolean p_overwrite)
            throws BridelinException {
        String l_directory = Store.normalize(p_directory);
        if (p_name == null || p_name.length() == 0 || p_name.equals(".") || p_name.equals("..")
                || p_name.indexOf('/') >= 0 || p_name.indexOf('\\') >= 0 || ("/".equals(l_directory) && p_name.equals(".sdd"))) {
            throw new InvalidEntryNameException(Store.child(l_directory, String.valueOf(p_name)), "Invalid name");
        }
        String l_path = Store.child(l_directory, p_name);
        Node l_parent = p_store.node(l_directory, p_ctx);
        if (l_parent == null || !l_parent.m_dir) {
            throw new NoSuchParentDirectoryException(l_directory, "No such folder");
        }
        p_ctx.checkChange(l_parent, Node.WRITE);
        Node l_existing = p_store.node(l_path, p_ctx);
        if (l_existing != null && (!p_overwrite || l_existing.m_dir)) {
            throw new DuplicateEntryException(l_path, "The entry exists");
        }
        return l_path;
    }

    public void move(String p_directory, String p_name, boolean p_overwrite) throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            String l_path = target(m_store, m_ctx, p_directory, p_name, p_overwrite);
            if (l_path.equals(m_path)) {
                return;
            }
            if (Store.isBelow(l_path, m_path)) {
                throw new InvalidEntryNameException(l_path, "A folder cannot move into itself");
            }
            checkTree(l_node, Node.DELETE);
            if (m_store.node(l_path, m_ctx) != null) {
                DirectoryEntry.of(m_store.node(l_path, m_ctx), m_ctx).delete();
            }
            moveTo(l_path);
        }
    }

    public FileSystemEntry copyToLocal(int p_version, VirtualServer p_server, String p_directory, String p_name,
            String p_ownerID, boolean p_overwrite) throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            m_ctx.check(l_node, Node.READ);
            String l_path = target(m_store, m_ctx, p_directory, p_name, p_overwrite);
            if (l_path.equals(m_path) || Store.isBelow(l_path, m_path)) {
                throw new InvalidEntryNameException(l_path, "A folder cannot be copied into itself");
            }
            if (m_store.node(l_path, m_ctx) != null) {
                DirectoryEntry.of(m_store.node(l_path, m_ctx), m_ctx).delete();
            }
            return of(copy(l_node, l_path, p_version, p_ownerID), m_ctx);
        }
    }

    private Node copy(Node p_from, String p_path, int p_version, String p_owner) throws BridelinException {
        ArrayList l_children = p_from.m_dir ? m_store.children(p_from.m_path, m_ctx) : null;
        m_ctx.save(p_path);
        Node l_node = m_store.newNode(p_path, p_from.m_dir, p_owner);
        l_node.m_props.putAll(p_from.m_props);
        l_node.m_contentType = p_from.m_contentType;
        l_node.m_revisionable = p_from.m_revisionable;
        if (p_from.m_dir) {
            m_store.mkdir(m_ctx, m_store.file(p_path));
            for (int i = 0; i < l_children.size(); i++) {
                Node l_child = (Node) l_children.get(i);
                copy(l_child, Store.child(p_path, l_child.m_path.substring(l_child.m_path.lastIndexOf('/') + 1)), -1, p_owner);
            }
        } else {
            Node.Version l_version = p_version == -1 ? p_from.latest() : p_from.version(p_version);
            if (l_version == null) {
                throw new FileSystemEntryException(p_from.m_path, "No version " + p_version);
            }
            try {
                m_store.write(m_ctx, m_store.file(p_path), new FileInputStream(content(p_from, l_version)));
            } catch (IOException l_e) {
                throw new BridelinException("Cannot read " + p_from.m_path, l_e);
            }
        }
        return l_node;
    }

    /** The file holding a version's content. */
    protected java.io.File content(Node p_node, Node.Version p_version) {
        return m_store.file(p_version.m_file == null ? p_node.m_path : p_version.m_file);
    }

    public long getEntrySize() throws BridelinException {
        synchronized (m_store) {
            return node().m_dir ? 0 : m_store.file(m_path).length();
        }
    }
}
