// Stands in for an internal of the com.bridelin file server (a working replacement): the context of one principal, with what it changed.
package com.bridelin.security;

import com.bridelin.common.api.BridelinException;
import com.bridelin.fileSystem.DirectoryEntry;
import com.bridelin.fileSystem.Node;
import com.bridelin.fileSystem.Store;
import com.bridelin.security.api.Context;
import com.bridelin.security.api.PrincipalManager;
import com.bridelin.security.api.UserBase;
import com.bridelin.storageServer.api.EntryLockedException;
import com.bridelin.storageServer.api.EntryPermissionDeniedException;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.api.LockEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Changes go to the store at once (other contexts see them) and are kept here: commit writes the
 * store's metadata and drops the kept old content; rollback puts back the entries and content as
 * they were before this context changed them.
 */
public class ContextImpl implements Context {
    private UserBase m_user;
    private boolean m_admin;
    /** path -> the entry before this context changed it (null: there was none) */
    private LinkedHashMap m_saved = new LinkedHashMap();
    /** java.io.File[2] {a, b}: a rollback removes a and puts b back at a */
    private ArrayList m_undo = new ArrayList();

    public ContextImpl(UserBase p_user, boolean p_admin) {
        m_user = p_user;
        m_admin = p_admin;
    }

    public UserBase getContextUser() {
        return m_user;
    }

    public String getPrincipalID() {
        return m_user.getPrincipalID();
    }

    public boolean isAdmin() {
        return m_admin;
    }

    /** Keeps the entry at a path as it stands, before this context first changes it. */
    public void save(String p_path) {
        if (!m_saved.containsKey(p_path)) {
            Node l_node = Store.get().rawNode(p_path);
            m_saved.put(p_path, l_node == null ? null : l_node.copy());
        }
    }

    public void undo(java.io.File p_remove, java.io.File p_putBack) {
        m_undo.add(new java.io.File[] {p_remove, p_putBack});
    }

    public void commitContext() throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            for (int i = 0; i < m_undo.size(); i++) {
                java.io.File l_kept = ((java.io.File[]) m_undo.get(i))[1];
                if (l_store.isBackup(l_kept)) {
                    Store.deleteTree(l_kept);
                }
            }
            m_undo.clear();
            m_saved.clear();
            l_store.save();
        }
    }

    public void rollbackContext() throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            if (m_undo.isEmpty() && m_saved.isEmpty()) {
                return;
            }
            for (int i = m_undo.size() - 1; i >= 0; i--) {
                java.io.File[] l_undo = (java.io.File[]) m_undo.get(i);
                Store.deleteTree(l_undo[0]);
                if (l_undo[1] != null) {
                    l_undo[1].renameTo(l_undo[0]);
                }
            }
            for (Iterator i = m_saved.entrySet().iterator(); i.hasNext();) {
                Map.Entry l_saved = (Map.Entry) i.next();
                if (l_saved.getValue() == null) {
                    l_store.removeNode((String) l_saved.getKey());
                } else {
                    l_store.putNode((Node) l_saved.getValue());
                }
            }
            m_undo.clear();
            m_saved.clear();
            l_store.save();
        }
    }

    // ---- permissions, from the entry's access entries, its owner and the user's groups

    public boolean isEntryReadable(FileSystemEntry p_entry) throws BridelinException {
        return allows(p_entry, Node.READ);
    }

    public boolean isEntryWriteable(FileSystemEntry p_entry) throws BridelinException {
        return allows(p_entry, Node.WRITE);
    }

    public boolean isEntryDeleteable(FileSystemEntry p_entry) throws BridelinException {
        return allows(p_entry, Node.DELETE);
    }

    public boolean isEntryPermissionable(FileSystemEntry p_entry) throws BridelinException {
        return allows(p_entry, Node.PERMISSION);
    }

    private boolean allows(FileSystemEntry p_entry, int p_flag) throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            return allows(((DirectoryEntry) p_entry).node(), p_flag);
        }
    }

    public boolean allows(Node p_node, int p_flag) {
        if (m_admin) {
            return true;
        }
        String l_user = getPrincipalID();
        List l_groups = null;
        for (Iterator i = p_node.m_aces.entrySet().iterator(); i.hasNext();) {
            Map.Entry l_ace = (Map.Entry) i.next();
            String l_principal = (String) l_ace.getKey();
            if (!((boolean[]) l_ace.getValue())[p_flag]) {
                continue;
            }
            if (l_principal.equals(l_user) || l_principal.equals("ALL_PRINCIPALS@PUBLIC")
                    || l_principal.equals("AUTHENTICATED@PUBLIC")
                    || (l_principal.equals("OWNER@PUBLIC") && l_user.equals(p_node.m_owner))) {
                return true;
            }
            if (l_groups == null) {
                l_groups = Arrays.asList(PrincipalManager.groupsOf(l_user));
            }
            if (l_groups.contains(l_principal)) {
                return true;
            }
        }
        return false;
    }

    /** Refuses (EntryPermissionDeniedException) what the principal may not do to the entry. */
    public void check(Node p_node, int p_flag) throws EntryPermissionDeniedException {
        if (!allows(p_node, p_flag)) {
            throw new EntryPermissionDeniedException(p_node.m_path, new String[] {"No read", "No write", "No delete",
                    "No permission"}[p_flag] + " permission for " + getPrincipalID());
        }
    }

    /** Refuses changes to an entry that another principal has locked, itself or through a folder's deep lock. */
    public void checkLock(Node p_node) throws EntryLockedException {
        if (m_admin) {
            return;
        }
        Store l_store = Store.get();
        for (String l_path = p_node.m_path; ; l_path = Store.parent(l_path)) {
            Node l_node = l_store.rawNode(l_path);
            for (int i = 0; l_node != null && i < l_node.m_locks.size(); i++) {
                LockEntry l_lock = (LockEntry) l_node.m_locks.get(i);
                if (!l_lock.isExpired() && !l_lock.getLockOwnerPrincipalID().equals(getPrincipalID())
                        && (l_node == p_node || l_lock.getDepth() != 0)) {
                    throw new EntryLockedException(p_node.m_path, "Locked by " + l_lock.getLockOwnerPrincipalID());
                }
            }
            if ("/".equals(l_path)) {
                return;
            }
        }
    }

    /** check and checkLock, for a change. */
    public void checkChange(Node p_node, int p_flag) throws BridelinException {
        check(p_node, p_flag);
        checkLock(p_node);
    }
}
