// Stands in for an internal of the com.bridelin file server (a working replacement): the kept record of one entry.
package com.bridelin.fileSystem;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/** One entry's metadata; its content lies at its path under the store's files folder. */
public class Node implements Serializable {
    /** Flags of an access entry: read, write, delete, permission, then the same four inherited by new children. */
    public static final int READ = 0, WRITE = 1, DELETE = 2, PERMISSION = 3, INHERIT = 4;

    public String m_path;
    public int m_uid;
    public boolean m_dir;
    public String m_owner;
    public String m_createdBy;
    public String m_updatedBy;
    public long m_created;
    public long m_updated;
    public String m_contentType = "application/octet-stream";
    public boolean m_revisionable;
    public boolean m_inPlace;
    public String m_trashcan = "";
    public long m_quota;
    /** namespace + " " + name -> {namespace, name, value} */
    public LinkedHashMap m_props = new LinkedHashMap();
    /** principal id -> boolean[8] */
    public LinkedHashMap m_aces = new LinkedHashMap();
    /** com.bridelin.storageServer.api.LockEntry */
    public ArrayList m_locks = new ArrayList();
    /** Version, oldest first; the last one is the latest, whose content is the live file. */
    public ArrayList m_versions = new ArrayList();
    public Version m_working;

    /** A version of a file; m_file is its content's path under the files folder, null for the live file. */
    public static class Version implements Serializable {
        public int m_number;
        public String m_createdBy;
        public long m_created;
        public String m_file;

        public Version(int p_number, String p_createdBy, long p_created, String p_file) {
            m_number = p_number;
            m_createdBy = p_createdBy;
            m_created = p_created;
            m_file = p_file;
        }
    }

    public Version latest() {
        return (Version) m_versions.get(m_versions.size() - 1);
    }

    public Version version(int p_number) {
        if (p_number == -10) {
            return m_working;
        }
        for (int i = 0; i < m_versions.size(); i++) {
            if (((Version) m_versions.get(i)).m_number == p_number) {
                return (Version) m_versions.get(i);
            }
        }
        return null;
    }

    /** A deep copy, kept by a context to undo its changes. */
    public Node copy() {
        try {
            ByteArrayOutputStream l_bytes = new ByteArrayOutputStream();
            ObjectOutputStream l_out = new ObjectOutputStream(l_bytes);
            l_out.writeObject(this);
            l_out.close();
            return (Node) new ObjectInputStream(new ByteArrayInputStream(l_bytes.toByteArray())).readObject();
        } catch (Exception l_e) {
            throw new IllegalStateException("Cannot copy the entry " + m_path + ": " + l_e);
        }
    }
}
