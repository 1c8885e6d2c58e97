// Stands in for an internal of the com.bridelin file server (a working replacement): the store on a folder of this machine.
package com.bridelin.fileSystem;

import com.bridelin.common.api.BridelinException;
import com.bridelin.common.api.Hex;
import com.bridelin.security.ContextImpl;
import com.bridelin.storageServer.properties.api.PropertyInfos;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.URLConnection;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.security.MessageDigest;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

/**
 * The store, in the folder named by Bridelin.StoreDirectory in bridelin.properties (a system property
 * of that name wins), relative to the working directory:
 * files/ holds every folder and every file's current content at its own path (served as is at /webdav);
 * its hidden folder /.sdd holds the older versions (/.sdd/versions/uid/n/name) and the working
 * versions (/.sdd/working/uid/name); meta/store.ser holds the entries' metadata, the principals, the
 * property definitions and the sequences, rewritten on every commit; undo/ keeps what open contexts
 * replaced or removed until they commit; db/ holds the file server's database that the product's SQL reads
 * (sdd-bridelin-database.properties): the entries (XYF_URLS), their properties (XYF_FILE_PROPERTIES) and
 * the properties' namespaces (XYF_NAMESPACES, whose ids stay), rewritten with the metadata. Entries that appear in files/ without the store (the WebDAV
 * servlet's PUT and MKCOL) get their metadata when first seen, and those gone from it are dropped.
 * Callers hold the store's lock (synchronized on it) around each use.
 */
public class Store {
    public static final String HIDDEN = "/.sdd";
    public static final String ADMIN_ID = "ADMINISTRATOR@PUBLIC";

    private static Store s_store;

    private java.io.File m_files;
    private java.io.File m_meta;
    private java.io.File m_undo;
    private HashMap m_nodes;
    private HashMap m_principals;
    private HashMap m_definitions;
    private HashMap m_sequences;
    private long m_backups;
    private Connection m_db;
    /** Deletes an entry's rows, inserts an entry, a namespace (unless there) and a property. */
    private PreparedStatement[] m_stmts;
    /** What the tables hold: path -> {file id, parent id, then namespace, name, value of each property} */
    private HashMap m_rows = new HashMap();

    public static synchronized Store get() {
        if (s_store == null) {
            s_store = new Store();
        }
        return s_store;
    }

    private Store() {
        Properties l_props = new Properties();
        try {
            InputStream l_in = Store.class.getClassLoader().getResourceAsStream("bridelin.properties");
            if (l_in != null) {
                l_props.load(l_in);
                l_in.close();
            }
            java.io.File l_root = new java.io.File(System.getProperty("Bridelin.StoreDirectory",
                    l_props.getProperty("Bridelin.StoreDirectory", "target/sdd-store")));
            m_files = new java.io.File(l_root, "files");
            m_meta = new java.io.File(l_root, "meta");
            m_undo = new java.io.File(l_root, "undo");
            // what contexts of an earlier run replaced and never committed is gone with them
            deleteTree(m_undo);
            m_files.mkdirs();
            m_meta.mkdirs();
            m_undo.mkdirs();
            openTables(new java.io.File(l_root, "db/store").getPath());
            java.io.File l_saved = new java.io.File(m_meta, "store.ser");
            if (l_saved.exists()) {
                ObjectInputStream l_in2 = new ObjectInputStream(new FileInputStream(l_saved));
                Object[] l_state = (Object[]) l_in2.readObject();
                l_in2.close();
                m_nodes = (HashMap) l_state[0];
                m_principals = (HashMap) l_state[1];
                m_definitions = (HashMap) l_state[2];
                m_sequences = (HashMap) l_state[3];
            } else {
                m_nodes = new HashMap();
                m_principals = new HashMap();
                m_definitions = new HashMap();
                m_sequences = new HashMap();
                // the root: users with accounts read everything and make top-level folders
                Node l_root2 = newNode("/", true, ADMIN_ID);
                l_root2.m_aces.put("AUTHENTICATED@PUBLIC", new boolean[] {true, true, false, false, true, false, false, false});
            }
            save();
        } catch (Exception l_e) {
            throw new IllegalStateException("Cannot open the document store: " + l_e);
        }
    }

    public HashMap principals() {
        return m_principals;
    }

    public HashMap definitions() {
        return m_definitions;
    }

    public synchronized long nextval(String p_sequence) {
        Long l_value = (Long) m_sequences.get(p_sequence);
        l_value = new Long(l_value == null ? 1 : l_value.longValue() + 1);
        m_sequences.put(p_sequence, l_value);
        return l_value.longValue();
    }

    /** Writes the metadata: principals, definitions and every entry as it now stands. */
    public void save() throws BridelinException {
        try {
            java.io.File l_tmp = new java.io.File(m_meta, "store.ser.tmp");
            ObjectOutputStream l_out = new ObjectOutputStream(new FileOutputStream(l_tmp));
            l_out.writeObject(new Object[] {m_nodes, m_principals, m_definitions, m_sequences});
            l_out.close();
            Files.move(l_tmp.toPath(), new java.io.File(m_meta, "store.ser").toPath(), StandardCopyOption.REPLACE_EXISTING);
            saveTables();
        } catch (IOException l_e) {
            throw new BridelinException("Cannot write the store's metadata", l_e);
        } catch (SQLException l_e) {
            throw new BridelinException("Cannot write the store's database", l_e);
        }
    }

    /** Opens the database (in this process) and empties the entries' tables: the first save fills them. */
    private void openTables(String p_file) throws SQLException {
        m_db = DriverManager.getConnection("jdbc:hsqldb:file:" + p_file, "SA", "");
        Statement l_stmt = m_db.createStatement();
        l_stmt.execute("CREATE TABLE IF NOT EXISTS XYF_NAMESPACES (NAMESPACE_ID INTEGER GENERATED BY DEFAULT AS IDENTITY"
                + " PRIMARY KEY, NAMESPACE VARCHAR(4000))");
        l_stmt.execute("CREATE TABLE IF NOT EXISTS XYF_URLS (FILE_ID INTEGER, FULL_PATH VARCHAR(4000), PARENT_ID INTEGER)");
        l_stmt.execute("CREATE INDEX IF NOT EXISTS XYF_URLS_N1 ON XYF_URLS (FILE_ID)");
        l_stmt.execute("CREATE TABLE IF NOT EXISTS XYF_FILE_PROPERTIES (FILE_ID INTEGER, NAMESPACE_ID INTEGER,"
                + " NAME VARCHAR(4000), VALUE LONGVARCHAR)");
        l_stmt.execute("CREATE INDEX IF NOT EXISTS XYF_FILE_PROPERTIES_N1 ON XYF_FILE_PROPERTIES (FILE_ID)");
        l_stmt.execute("DELETE FROM XYF_URLS");
        l_stmt.execute("DELETE FROM XYF_FILE_PROPERTIES");
        l_stmt.close();
        m_db.setAutoCommit(false);
        m_stmts = new PreparedStatement[] {
                m_db.prepareStatement("DELETE FROM XYF_URLS WHERE FILE_ID = ?"),
                m_db.prepareStatement("DELETE FROM XYF_FILE_PROPERTIES WHERE FILE_ID = ?"),
                m_db.prepareStatement("INSERT INTO XYF_URLS (FILE_ID, FULL_PATH, PARENT_ID) VALUES (?, ?, ?)"),
                m_db.prepareStatement("INSERT INTO XYF_NAMESPACES (NAMESPACE) SELECT CAST(? AS VARCHAR(4000)) FROM (VALUES(0))"
                        + " WHERE NOT EXISTS (SELECT 1 FROM XYF_NAMESPACES WHERE NAMESPACE = ?)"),
                m_db.prepareStatement("INSERT INTO XYF_FILE_PROPERTIES (FILE_ID, NAMESPACE_ID, NAME, VALUE)"
                        + " SELECT ?, NAMESPACE_ID, ?, ? FROM XYF_NAMESPACES WHERE NAMESPACE = ?")};
    }

    /** Brings the tables in step with the entries: the rows of entries changed or gone since the last save are replaced. */
    private void saveTables() throws SQLException {
        HashMap l_rows = new HashMap();
        for (Iterator i = m_nodes.values().iterator(); i.hasNext();) {
            Node l_node = (Node) i.next();
            Node l_parent = "/".equals(l_node.m_path) ? null : rawNode(parent(l_node.m_path));
            ArrayList l_row = new ArrayList();
            l_row.add(new Integer(l_node.m_uid));
            l_row.add(l_parent == null ? null : new Integer(l_parent.m_uid));
            for (Iterator j = l_node.m_props.values().iterator(); j.hasNext();) {
                l_row.addAll(Arrays.asList((String[]) j.next()));
            }
            l_rows.put(l_node.m_path, l_row);
        }
        try {
            for (Iterator i = m_rows.entrySet().iterator(); i.hasNext();) {
                Map.Entry l_old = (Map.Entry) i.next();
                if (!l_old.getValue().equals(l_rows.get(l_old.getKey()))) {
                    for (int j = 0; j < 2; j++) {
                        m_stmts[j].setObject(1, ((ArrayList) l_old.getValue()).get(0));
                        m_stmts[j].executeUpdate();
                    }
                }
            }
            for (Iterator i = l_rows.entrySet().iterator(); i.hasNext();) {
                Map.Entry l_new = (Map.Entry) i.next();
                ArrayList l_row = (ArrayList) l_new.getValue();
                if (l_row.equals(m_rows.get(l_new.getKey()))) {
                    continue;
                }
                m_stmts[2].setObject(1, l_row.get(0));
                m_stmts[2].setString(2, (String) l_new.getKey());
                m_stmts[2].setObject(3, l_row.get(1));
                m_stmts[2].executeUpdate();
                for (int j = 2; j < l_row.size(); j += 3) {
                    m_stmts[3].setObject(1, l_row.get(j));
                    m_stmts[3].setObject(2, l_row.get(j));
                    m_stmts[3].executeUpdate();
                    m_stmts[4].setObject(1, l_row.get(0));
                    m_stmts[4].setObject(2, l_row.get(j + 1));
                    m_stmts[4].setObject(3, l_row.get(j + 2));
                    m_stmts[4].setObject(4, l_row.get(j));
                    m_stmts[4].executeUpdate();
                }
            }
            m_db.commit();
            m_rows = l_rows;
        } catch (SQLException l_e) {
            m_db.rollback();
            throw l_e;
        }
    }

    // ---- paths

    /** "/a/b" from "a\\b/", "//a/b" and the like. */
    public static String normalize(String p_path) {
        StringBuffer l_path = new StringBuffer();
        String[] l_parts = (p_path == null ? "" : p_path.replace('\\', '/')).split("/");
        for (int i = 0; i < l_parts.length; i++) {
            if (l_parts[i].length() > 0) {
                l_path.append('/').append(l_parts[i]);
            }
        }
        return l_path.length() == 0 ? "/" : l_path.toString();
    }

    public static String parent(String p_path) {
        int l_index = p_path.lastIndexOf('/');
        return l_index <= 0 ? "/" : p_path.substring(0, l_index);
    }

    public static String child(String p_directory, String p_name) {
        return "/".equals(p_directory) ? "/" + p_name : p_directory + "/" + p_name;
    }

    public static boolean isBelow(String p_path, String p_directory) {
        return p_path.startsWith("/".equals(p_directory) ? "/" : p_directory + "/");
    }

    public java.io.File file(String p_path) {
        return "/".equals(p_path) ? m_files : new java.io.File(m_files, p_path.substring(1));
    }

    // ---- entries

    /** The entry at a path, made when first seen in the files folder and dropped when gone; null when none. */
    public Node node(String p_path, ContextImpl p_ctx) {
        if (p_path.equals(HIDDEN) || isBelow(p_path, HIDDEN) || ("/" + p_path + "/").indexOf("/../") >= 0
                || ("/" + p_path + "/").indexOf("/./") >= 0) {
            return null;
        }
        Node l_node = (Node) m_nodes.get(p_path);
        java.io.File l_file = file(p_path);
        if (!l_file.exists()) {
            if (l_node != null) {
                forget(p_path);
            }
            return null;
        }
        if (l_node == null || l_node.m_dir != l_file.isDirectory()) {
            node(parent(p_path), p_ctx);
            l_node = newNode(p_path, l_file.isDirectory(), p_ctx.getPrincipalID());
            if (!l_node.m_dir) {
                String l_type = URLConnection.guessContentTypeFromName(l_file.getName());
                l_node.m_contentType = l_type == null ? l_node.m_contentType : l_type;
            }
        }
        return l_node;
    }

    public Node rawNode(String p_path) {
        return (Node) m_nodes.get(p_path);
    }

    public void putNode(Node p_node) {
        m_nodes.put(p_node.m_path, p_node);
    }

    public void removeNode(String p_path) {
        m_nodes.remove(p_path);
    }

    /**
     * A new entry: it takes its folder's inherited access flags as its own and as its children's, its
     * folder's trashcan (folders) or default versioning (files), and gives its owner every permission.
     */
    public Node newNode(String p_path, boolean p_dir, String p_owner) {
        Node l_node = new Node();
        l_node.m_path = p_path;
        l_node.m_uid = (int) nextval("entries");
        l_node.m_dir = p_dir;
        l_node.m_owner = l_node.m_createdBy = l_node.m_updatedBy = p_owner;
        l_node.m_created = l_node.m_updated = System.currentTimeMillis();
        Node l_parent = "/".equals(p_path) ? null : rawNode(parent(p_path));
        if (l_parent != null) {
            for (Iterator i = l_parent.m_aces.entrySet().iterator(); i.hasNext();) {
                Map.Entry l_ace = (Map.Entry) i.next();
                boolean[] l_flags = (boolean[]) l_ace.getValue();
                if (l_flags[4] || l_flags[5] || l_flags[6] || l_flags[7]) {
                    l_node.m_aces.put(l_ace.getKey(), new boolean[] {l_flags[4], l_flags[5], l_flags[6], l_flags[7],
                            l_flags[4], l_flags[5], l_flags[6], l_flags[7]});
                }
            }
            l_node.m_trashcan = p_dir ? l_parent.m_trashcan : "";
            String[] l_versioning = (String[]) l_parent.m_props.get(PropertyInfos.NAMESPACE + " "
                    + PropertyInfos.DEFAULT_VERSIONING.getPropertyName());
            l_node.m_revisionable = !p_dir && l_versioning != null && "true".equals(l_versioning[2]);
        }
        l_node.m_aces.put(p_owner, new boolean[] {true, true, true, true, false, false, false, false});
        if (!p_dir) {
            l_node.m_versions.add(new Node.Version(1, p_owner, l_node.m_created, null));
        }
        m_nodes.put(p_path, l_node);
        return l_node;
    }

    /** The entries directly in a folder, in name order. */
    public ArrayList children(String p_path, ContextImpl p_ctx) {
        ArrayList l_children = new ArrayList();
        String[] l_names = file(p_path).list();
        if (l_names != null) {
            Arrays.sort(l_names);
            for (int i = 0; i < l_names.length; i++) {
                Node l_node = node(child(p_path, l_names[i]), p_ctx);
                if (l_node != null) {
                    l_children.add(l_node);
                }
            }
        }
        return l_children;
    }

    /** The paths of an entry and of everything kept below it, parents first. */
    public ArrayList subtree(String p_path) {
        ArrayList l_paths = new ArrayList();
        for (Iterator i = m_nodes.keySet().iterator(); i.hasNext();) {
            String l_path = (String) i.next();
            if (l_path.equals(p_path) || isBelow(l_path, p_path)) {
                l_paths.add(l_path);
            }
        }
        Collections.sort(l_paths);
        return l_paths;
    }

    /** Drops the metadata and versions of entries whose files are gone. */
    private void forget(String p_path) {
        ArrayList l_paths = subtree(p_path);
        for (int i = 0; i < l_paths.size(); i++) {
            Node l_node = (Node) m_nodes.remove(l_paths.get(i));
            deleteTree(file(HIDDEN + "/versions/" + l_node.m_uid));
            deleteTree(file(HIDDEN + "/working/" + l_node.m_uid));
        }
    }

    // ---- content, each change kept by the context for its rollback

    /** Writes the content to the file; the context keeps the old content until it commits. */
    public void write(ContextImpl p_ctx, java.io.File p_file, InputStream p_in) throws BridelinException {
        try {
            java.io.File l_backup = null;
            if (p_file.exists()) {
                l_backup = backup();
                Files.move(p_file.toPath(), l_backup.toPath());
            }
            p_ctx.undo(p_file, l_backup);
            p_file.getParentFile().mkdirs();
            OutputStream l_out = new FileOutputStream(p_file);
            try {
                copy(p_in, l_out);
            } finally {
                l_out.close();
                p_in.close();
            }
        } catch (IOException l_e) {
            throw new BridelinException("Cannot write " + p_file, l_e);
        }
    }

    public void copyTree(ContextImpl p_ctx, java.io.File p_from, java.io.File p_to) throws BridelinException {
        if (p_from.isDirectory()) {
            mkdir(p_ctx, p_to);
            String[] l_names = p_from.list();
            for (int i = 0; i < l_names.length; i++) {
                copyTree(p_ctx, new java.io.File(p_from, l_names[i]), new java.io.File(p_to, l_names[i]));
            }
        } else {
            try {
                write(p_ctx, p_to, new FileInputStream(p_from));
            } catch (IOException l_e) {
                throw new BridelinException("Cannot read " + p_from, l_e);
            }
        }
    }

    public void move(ContextImpl p_ctx, java.io.File p_from, java.io.File p_to) throws BridelinException {
        try {
            p_to.getParentFile().mkdirs();
            Files.move(p_from.toPath(), p_to.toPath());
            p_ctx.undo(p_from, p_to);
        } catch (IOException l_e) {
            throw new BridelinException("Cannot move " + p_from + " to " + p_to, l_e);
        }
    }

    /** Removes a file or folder; the context keeps it until it commits. */
    public void remove(ContextImpl p_ctx, java.io.File p_file) throws BridelinException {
        if (p_file.exists()) {
            java.io.File l_backup = backup();
            move(p_ctx, p_file, l_backup);
        }
    }

    public void mkdir(ContextImpl p_ctx, java.io.File p_dir) throws BridelinException {
        if (!p_dir.mkdir()) {
            throw new BridelinException("Cannot make the folder " + p_dir);
        }
        p_ctx.undo(p_dir, null);
    }

    private synchronized java.io.File backup() {
        return new java.io.File(m_undo, (++m_backups) + "-" + System.currentTimeMillis());
    }

    /** Whether a file lies in the undo folder (a backup that a commit drops). */
    public boolean isBackup(java.io.File p_file) {
        return p_file != null && m_undo.equals(p_file.getParentFile());
    }

    public static void deleteTree(java.io.File p_file) {
        java.io.File[] l_files = p_file.listFiles();
        for (int i = 0; l_files != null && i < l_files.length; i++) {
            deleteTree(l_files[i]);
        }
        p_file.delete();
    }

    public static long size(java.io.File p_file) {
        java.io.File[] l_files = p_file.listFiles();
        long l_size = l_files == null ? p_file.length() : 0;
        for (int i = 0; l_files != null && i < l_files.length; i++) {
            l_size += size(l_files[i]);
        }
        return l_size;
    }

    /** Refuses content that would take a folder with a quota (bytes) past it. */
    public void checkQuota(String p_path, long p_added) throws BridelinException {
        for (String l_path = p_path; ; l_path = parent(l_path)) {
            Node l_node = rawNode(l_path);
            if (l_node != null && l_node.m_quota > 0 && size(file(l_path)) + p_added > l_node.m_quota) {
                throw new BridelinException("The quota of " + l_path + " would be exceeded by " + p_path);
            }
            if ("/".equals(l_path)) {
                return;
            }
        }
    }

    public static void copy(InputStream p_in, OutputStream p_out) throws IOException {
        byte[] l_buffer = new byte[8192];
        for (int l_count; (l_count = p_in.read(l_buffer)) > 0;) {
            p_out.write(l_buffer, 0, l_count);
        }
    }

    public static String digest(java.io.File p_file) throws BridelinException {
        try {
            MessageDigest l_md5 = MessageDigest.getInstance("MD5");
            InputStream l_in = new FileInputStream(p_file);
            byte[] l_buffer = new byte[8192];
            for (int l_count; (l_count = l_in.read(l_buffer)) > 0;) {
                l_md5.update(l_buffer, 0, l_count);
            }
            l_in.close();
            return Hex.bytesToHex(l_md5.digest());
        } catch (Exception l_e) {
            throw new BridelinException("Cannot read " + p_file, l_e);
        }
    }
}
