// Stands in for an internal of the com.bridelin file server (a working replacement): a folder of the store.
package com.bridelin.fileSystem;

import com.bridelin.common.api.BridelinException;
import com.bridelin.security.ContextImpl;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;
import com.bridelin.storageServer.properties.api.PropertyDefinition;
import com.bridelin.storageServer.properties.api.StringProperty;

import java.util.ArrayList;

public class Directory extends DirectoryEntry implements FileSystemDirectory {
    Directory(Node p_node, ContextImpl p_ctx) {
        super(p_node, p_ctx);
    }

    public FileSystemEntry[] getDirectoryContents(boolean p_recursive) throws BridelinException {
        return contents(p_recursive, false);
    }

    /** The entries the principal may read; the recursion passes only through folders it may read. */
    public FileSystemEntry[] getReadableDirectoryContents(boolean p_recursive) throws BridelinException {
        return contents(p_recursive, true);
    }

    private FileSystemEntry[] contents(boolean p_recursive, boolean p_readable) throws BridelinException {
        synchronized (m_store) {
            ArrayList l_entries = new ArrayList();
            ArrayList l_folders = new ArrayList();
            l_folders.add(node());
            for (int f = 0; f < l_folders.size(); f++) {
                ArrayList l_children = m_store.children(((Node) l_folders.get(f)).m_path, m_ctx);
                for (int i = 0; i < l_children.size(); i++) {
                    Node l_child = (Node) l_children.get(i);
                    if (!p_readable || m_ctx.allows(l_child, Node.READ)) {
                        l_entries.add(of(l_child, m_ctx));
                        if (p_recursive && l_child.m_dir) {
                            l_folders.add(l_child);
                        }
                    }
                }
            }
            return (FileSystemEntry[]) l_entries.toArray(new FileSystemEntry[l_entries.size()]);
        }
    }

    public String getTrashcanPath() throws BridelinException {
        synchronized (m_store) {
            return node().m_trashcan;
        }
    }

    public void changeTrashcan(String p_trashcanPath) throws BridelinException {
        synchronized (m_store) {
            change(Node.WRITE).m_trashcan = p_trashcanPath == null || p_trashcanPath.length() == 0 ? ""
                    : Store.normalize(p_trashcanPath);
        }
    }

    public void deleteAccessControlEntryRecursive(String p_principalID) throws BridelinException {
        synchronized (m_store) {
            deleteAccessControlEntry(p_principalID);
            FileSystemEntry[] l_entries = getDirectoryContents(true);
            for (int i = 0; i < l_entries.length; i++) {
                l_entries[i].deleteAccessControlEntry(p_principalID);
            }
        }
    }

    public StringProperty addStringProperty(PropertyDefinition p_definition, String p_value, boolean p_checkPermissions)
            throws BridelinException {
        return (StringProperty) addProperty(p_definition, p_value, p_checkPermissions);
    }
}
