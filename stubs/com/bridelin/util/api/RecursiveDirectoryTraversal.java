// Stands in for the com.bridelin file-server API (outside product; a working replacement): runs actions over an entry and the entries below it.
package com.bridelin.util.api;

import com.bridelin.common.api.BridelinException;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.storageServer.api.FileSystemEntry;

import java.util.ArrayList;

public class RecursiveDirectoryTraversal {
    public interface EntryAction {
        void performAction(FileSystemEntry p_entry) throws BridelinException;
    }

    private FileSystemEntry m_entry;
    private int m_depth;
    private int m_order;
    private ArrayList m_actions = new ArrayList();

    /**
     * depth: 0 the entry alone, 1 with its children, 2 with everything below it; order: 1 a folder
     * before its entries, 2 after them. The lock flag asks for the entries' write lock, which the
     * store's own lock gives.
     */
    public RecursiveDirectoryTraversal(FileSystemEntry p_entry, boolean p_writeLock, int p_depth, int p_order) {
        m_entry = p_entry;
        m_depth = p_depth;
        m_order = p_order;
    }

    /** entries: 0 folders, 1 files, 2 both. */
    public void addEntryAction(EntryAction p_action, int p_entries) {
        m_actions.add(new Object[] {p_action, new Integer(p_entries)});
    }

    public void traverse() throws BridelinException {
        traverse(m_entry, 0);
    }

    private void traverse(FileSystemEntry p_entry, int p_level) throws BridelinException {
        if (m_order == 1) {
            perform(p_entry);
        }
        if (p_entry instanceof FileSystemDirectory && (m_depth == 2 || p_level < m_depth)) {
            FileSystemEntry[] l_entries = ((FileSystemDirectory) p_entry).getDirectoryContents(false);
            for (int i = 0; i < l_entries.length; i++) {
                traverse(l_entries[i], p_level + 1);
            }
        }
        if (m_order != 1) {
            perform(p_entry);
        }
    }

    private void perform(FileSystemEntry p_entry) throws BridelinException {
        boolean l_folder = p_entry instanceof FileSystemDirectory;
        for (int i = 0; i < m_actions.size(); i++) {
            Object[] l_action = (Object[]) m_actions.get(i);
            int l_entries = ((Integer) l_action[1]).intValue();
            if (l_entries == 2 || (l_entries == 0) == l_folder) {
                ((EntryAction) l_action[0]).performAction(p_entry);
            }
        }
    }
}
