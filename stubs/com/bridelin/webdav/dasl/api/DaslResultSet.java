// Stands in for the com.bridelin file-server API (outside product; a working replacement): the entries a search found, read one after another.
package com.bridelin.webdav.dasl.api;

import com.bridelin.storageServer.api.FileSystemEntry;

import java.util.List;

public class DaslResultSet {
    private List m_entries;
    private int m_index = -1;

    DaslResultSet(List p_entries) {
        m_entries = p_entries;
    }

    /** Moves to the next entry; false after the last. */
    public boolean nextEntry() {
        return ++m_index < m_entries.size();
    }

    public FileSystemEntry getCurrentEntry() {
        return (FileSystemEntry) m_entries.get(m_index);
    }
}
