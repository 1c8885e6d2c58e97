// Stands in for an internal of the com.bridelin file server (a working replacement): a file of the store with its versions.
package com.bridelin.fileSystem;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.VirtualServer;
import com.bridelin.security.ContextImpl;
import com.bridelin.storageServer.api.EntryLockedException;
import com.bridelin.storageServer.api.FileSystemEntryException;
import com.bridelin.storageServer.api.FileSystemFile;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Locale;

/**
 * The latest version's content is the live file at the entry's path; a revisionable file keeps its
 * older versions in /.sdd/versions/uid/n/name. Checking out makes the principal's private working
 * version in /.sdd/working/uid/name; checking in makes it the next version, deleting it undoes the
 * check-out.
 */
public class File extends DirectoryEntry implements FileSystemFile {
    private int m_target;

    File(Node p_node, ContextImpl p_ctx) {
        super(p_node, p_ctx);
        m_target = p_node.latest().m_number;
    }

    private Node.Version target(Node p_node) throws FileSystemEntryException {
        Node.Version l_version = p_node.version(m_target);
        if (l_version == null) {
            throw new FileSystemEntryException(m_path, "No version " + m_target);
        }
        return l_version;
    }

    private String name() {
        return m_path.substring(m_path.lastIndexOf('/') + 1);
    }

    /** The path in the files folder of the targeted version's content, or of the working version's. */
    public String contentPath(boolean p_working) throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            Node.Version l_version = p_working ? l_node.m_working : target(l_node);
            if (l_version == null) {
                throw new FileSystemEntryException(m_path, "Not checked out");
            }
            return l_version.m_file == null ? l_node.m_path : l_version.m_file;
        }
    }

    public void setFileVersionTarget(int p_version) throws BridelinException {
        synchronized (m_store) {
            if (node().version(p_version) == null) {
                throw new FileSystemEntryException(m_path, "No version " + p_version);
            }
            m_target = p_version;
        }
    }

    public void setFileVersionTargetToWorking() throws BridelinException {
        synchronized (m_store) {
            if (node().m_working == null) {
                throw new FileSystemEntryException(m_path, "Not checked out");
            }
            m_target = WORKING_VERSION;
        }
    }

    public int getFileVersion() {
        return m_target;
    }

    public int getLatestFileVersion() throws BridelinException {
        synchronized (m_store) {
            return node().latest().m_number;
        }
    }

    /** All kept versions of a revisionable file, newest first; the latest alone of another. */
    public int[] getFileVersionIDs() throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            if (!l_node.m_revisionable) {
                return new int[] {l_node.latest().m_number};
            }
            int[] l_ids = new int[l_node.m_versions.size()];
            for (int i = 0; i < l_ids.length; i++) {
                l_ids[l_ids.length - 1 - i] = ((Node.Version) l_node.m_versions.get(i)).m_number;
            }
            return l_ids;
        }
    }

    public String getFileVersionCreatedBy() throws BridelinException {
        synchronized (m_store) {
            return target(node()).m_createdBy;
        }
    }

    public Timestamp getFileVersionCreationTimestamp() throws BridelinException {
        synchronized (m_store) {
            return new Timestamp(target(node()).m_created);
        }
    }

    public void changeFileVersionCreationTimestamp(Date p_date) throws BridelinException {
        synchronized (m_store) {
            target(change(Node.WRITE)).m_created = p_date.getTime();
        }
    }

    public String getFileVersionDigest() throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            return Store.digest(content(l_node, target(l_node)));
        }
    }

    public long getSizeOfFileVersion() throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            return content(l_node, target(l_node)).length();
        }
    }

    public void getFileContent(OutputStream p_out) throws BridelinException {
        java.io.File l_content;
        synchronized (m_store) {
            Node l_node = node();
            m_ctx.check(l_node, Node.READ);
            l_content = content(l_node, target(l_node));
        }
        try {
            InputStream l_in = new FileInputStream(l_content);
            try {
                Store.copy(l_in, p_out);
            } finally {
                l_in.close();
            }
        } catch (IOException l_e) {
            throw new BridelinException("Cannot read " + m_path, l_e);
        }
    }

    public String getFileContentType() throws BridelinException {
        synchronized (m_store) {
            return node().m_contentType;
        }
    }

    public String getFileContentLanguage() {
        return Locale.getDefault().getLanguage();
    }

    public boolean isCheckedOutWorking() throws BridelinException {
        synchronized (m_store) {
            return node().m_working != null;
        }
    }

    public boolean isCheckedOutInPlace() throws BridelinException {
        synchronized (m_store) {
            return node().m_inPlace;
        }
    }

    public boolean isRevisionable() {
        synchronized (m_store) {
            Node l_node = m_store.node(m_path, m_ctx);
            return l_node != null && l_node.m_revisionable;
        }
    }

    public void setFileRevisionable(boolean p_revisionable) throws BridelinException {
        synchronized (m_store) {
            change(Node.WRITE).m_revisionable = p_revisionable;
        }
    }

    /** Makes the principal's working version from the latest; one principal at a time. */
    public void doCheckOutWorking() throws BridelinException {
        synchronized (m_store) {
            Node l_node = change(Node.WRITE);
            if (l_node.m_working != null) {
                throw new EntryLockedException(m_path, "Checked out by " + l_node.m_working.m_createdBy);
            }
            String l_file = Store.HIDDEN + "/working/" + l_node.m_uid + "/" + name();
            m_store.copyTree(m_ctx, m_store.file(m_path), m_store.file(l_file));
            l_node.m_working = new Node.Version(WORKING_VERSION, m_ctx.getPrincipalID(), System.currentTimeMillis(), l_file);
        }
    }

    /** The working version becomes the next version (the one before it is kept if the file is revisionable). */
    public void doCheckInWorking() throws BridelinException {
        synchronized (m_store) {
            Node l_node = change(Node.WRITE);
            Node.Version l_working = l_node.m_working;
            if (l_working == null) {
                throw new FileSystemEntryException(m_path, "Not checked out");
            }
            if (!m_ctx.isAdmin() && !l_working.m_createdBy.equals(m_ctx.getPrincipalID())) {
                throw new EntryLockedException(m_path, "Checked out by " + l_working.m_createdBy);
            }
            int l_next = l_node.latest().m_number + 1;
            archive(l_node);
            m_store.move(m_ctx, m_store.file(l_working.m_file), m_store.file(m_path));
            m_store.checkQuota(m_path, 0);
            l_node.m_versions.add(new Node.Version(l_next, l_working.m_createdBy, System.currentTimeMillis(), null));
            l_node.m_working = null;
            l_node.m_updated = System.currentTimeMillis();
            l_node.m_updatedBy = m_ctx.getPrincipalID();
            m_target = l_node.latest().m_number;
        }
    }

    /** Moves the live content away: into the versions of a revisionable file, else out with its version record. */
    public void archive(Node p_node) throws BridelinException {
        Node.Version l_latest = p_node.latest();
        if (p_node.m_revisionable) {
            l_latest.m_file = Store.HIDDEN + "/versions/" + p_node.m_uid + "/" + l_latest.m_number + "/" + name();
            m_store.move(m_ctx, m_store.file(m_path), m_store.file(l_latest.m_file));
        } else {
            m_store.remove(m_ctx, m_store.file(m_path));
            p_node.m_versions.remove(l_latest);
        }
    }

    /** Content written over a revisionable file is checked out in place; this makes it the next version. */
    public void doCheckInInPlace() throws BridelinException {
        synchronized (m_store) {
            Node l_node = change(Node.WRITE);
            if (l_node.m_inPlace) {
                l_node.m_versions.add(new Node.Version(l_node.latest().m_number + 1, m_ctx.getPrincipalID(),
                        System.currentTimeMillis(), null));
                l_node.m_inPlace = false;
                m_target = l_node.latest().m_number;
            }
        }
    }

    /** Drops the targeted version: the working one (undoing the check-out) or an older one; the latest stays. */
    public void deleteFileVersion() throws BridelinException {
        synchronized (m_store) {
            Node l_node = node();
            Node.Version l_version = target(l_node);
            m_ctx.checkChange(l_node, Node.DELETE);
            if (l_version == l_node.latest()) {
                throw new FileSystemEntryException(m_path, "The latest version cannot be deleted");
            }
            m_ctx.save(m_path);
            l_version = target(l_node);
            m_store.remove(m_ctx, m_store.file(l_version.m_file));
            if (l_version == l_node.m_working) {
                l_node.m_working = null;
            } else {
                l_node.m_versions.remove(l_version);
            }
            m_target = l_node.latest().m_number;
        }
    }

    /** Writes the content of the principal's working version of a checked-out file. */
    public static FileSystemFile createForWorkingVersion(VirtualServer p_server, String p_directory, String p_name,
            ContextImpl p_ctx, String p_mimeType, Boolean p_flag1, boolean p_flag2, long p_size, String p_principalID,
            boolean p_flag3, InputStream p_in) throws BridelinException {
        Store l_store = Store.get();
        synchronized (l_store) {
            String l_path = Store.child(Store.normalize(p_directory), p_name);
            Node l_node = l_store.node(l_path, p_ctx);
            if (l_node == null || l_node.m_dir) {
                throw new FileSystemEntryException(l_path, "No such file");
            }
            if (l_node.m_working == null || !l_node.m_working.m_createdBy.equals(p_principalID)) {
                throw new EntryLockedException(l_path, "Not checked out by " + p_principalID);
            }
            p_ctx.checkChange(l_node, Node.WRITE);
            p_ctx.save(l_path);
            l_store.write(p_ctx, l_store.file(l_node.m_working.m_file), p_in);
            l_node.m_working.m_created = System.currentTimeMillis();
            File l_file = new File(l_node, p_ctx);
            l_file.m_target = WORKING_VERSION;
            return l_file;
        }
    }
}
