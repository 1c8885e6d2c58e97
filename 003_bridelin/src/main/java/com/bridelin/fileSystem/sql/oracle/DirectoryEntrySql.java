/*
 * Maps directory entries onto Oracle tables: attributes in XYF_FILES, path and parent in XYF_URLS,
 * and access rows in XYF_ENTRY_ACLS. Each write method sends one anonymous PL/SQL block, so the
 * related table changes for an entry travel in a single statement. Booleans are stored as 'Y' or
 * 'N', and a quota of -1 is stored as NULL, which the read queries turn back into -1 with NVL. On
 * the read side, one method returns an open result set for a single path and revision. The other
 * builds listing-query text that callers complete with their own FROM and WHERE fragments and
 * binds, using the readability and depth helpers. Each SQLException caught is wrapped in an
 * InternalException carrying a location tag.
 */
package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;
import com.bridelin.common.dbConnect.JDBCResultSet;
import com.bridelin.fileSystem.DirectoryEntry;
import com.bridelin.storageServer.api.FileSystemDirectory;
import com.bridelin.webdav.dasl.CustomPropertyInlineView;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.sql.Types;
import java.util.Vector;

/**
This is the main custom SQL interface for oracle.
*/
public class DirectoryEntrySql extends com.bridelin.fileSystem.sql.DirectoryEntrySql
{
    /**
     * Rewrites all stored attributes of the entry with FILE_ID p_ID, and its XYF_URLS row, in one
     * block. FULL_PATH takes p_direntName, so a changed path, parent or name is written in the
     * same statement. For p_type 'D' the stored FILE_SIZE is kept and p_fileSize is ignored.
     */
    public void postChanges(JDBCConnection p_dbcon, String p_direntName, int p_parentID, String p_contentType,
                    String p_contentLanguage, long p_quota, String p_type, long p_fileSize, boolean p_revisionable,
                    boolean p_ownerDeleteable, boolean p_ownerWriteable, boolean p_ownerChildInheritDeleteable,
                    boolean p_ownerChildInheritWriteable, String p_childInheritOnCreate, Timestamp p_lastUpdateDate,
                    int p_lastUpdatedBy, boolean p_logging, boolean p_hasLocks, boolean p_hasDeadProperties,
                    int p_latestVersion, String p_preMoveName, boolean p_quotaLocked, String p_trashCanPath,
                    int p_ownerPrincipalID, String p_fileName, int p_ID, Timestamp p_creationDate,
                    int p_createdBy, int p_highestVersion, boolean p_hasSubscriptions, int p_flags, int p_pathID )
                    throws InternalException
    {
        // Declared outside the inner try so the finally can close it whether preparing, binding or
        // executing fails.
        PreparedStatement l_stmt = null;
        // The outer try also catches a SQLException thrown by close() in the finally, and wraps it
        // like any other.
        try {
        try {

            String l_strRevisionSql = null;
            // VERSIONING_FLAGS is updated only for revisionable entries; for the others the stored
            // value stays as it is, and the matching bind further down is skipped.
            if (p_revisionable) {
                l_strRevisionSql = new String(", VERSIONING_FLAGS = ? ");
            } else {
                l_strRevisionSql = new String("");
            }

            l_stmt = p_dbcon.prepareStatement(
                          "BEGIN UPDATE XYF_FILES SET MIME_TYPE = ?, CONTENT_LANGUAGE = ?, " + "QUOTA = DECODE(?,-1,NULL,?), FILE_SIZE = DECODE(?,'D',FILE_SIZE,?), " + "REVISIONABLE_FLAG = ?, OWNER_DELETE_FLAG = ?, OWNER_WRITE_FLAG = ?, OWNER_INHERIT_DELETE_FLAG = ?, " + "OWNER_INHERIT_WRITE_FLAG = ?, CHILD_INHERIT_ON_CREATE = ?, LAST_UPDATE_DATE = ?, " + "LAST_UPDATED_BY = ?, LOGGING_FLAG = ?, HAS_LOCKS = ?, HAS_DEAD_PROPERTIES = ?, " + "LATEST_VERSION = ?, PRE_MOVE_NAME = ?, QUOTA_LOCKED = ?, TRASHCAN_PATH = ?, " + "OWNER_PRINCIPAL_ID = ?, CREATION_DATE = ?, CREATED_BY = ?, HIGHEST_VERSION = ?, " + "HAS_SUBSCRIPTIONS = ? " + l_strRevisionSql + "WHERE FILE_ID = ?; " + "UPDATE XYF_URLS SET FULL_PATH = ?, " + "PARENT_ID = ?, FILE_NAME = ?, PATH_ID = ? WHERE FILE_ID = ?; " + "END;");
            // Bind positions are counted with ii rather than fixed numbers because the optional
            // VERSIONING_FLAGS placeholder shifts every later one. For example, the first FILE_ID
            // bind lands on 28 when revisionable and on 27 otherwise, giving 33 or 32 binds in
            // all.
            int ii = 1;
            l_stmt.setString(ii++,p_contentType);
            l_stmt.setString(ii++,p_contentLanguage);
            // Quota is bound twice for DECODE(?,-1,NULL,?): -1 stores NULL, and any other value,
            // such as 1048576, is stored as given.
            l_stmt.setLong(ii++,p_quota);
            l_stmt.setLong(ii++,p_quota);
            // The type feeds the DECODE comparison, so for type 'D' the size bound next is ignored
            // and FILE_SIZE keeps its current value.
            l_stmt.setString(ii++,p_type);
            l_stmt.setLong(ii++,p_fileSize);

            if (p_revisionable) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            if (p_ownerDeleteable) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            if (p_ownerWriteable) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            if (p_ownerChildInheritDeleteable) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            if (p_ownerChildInheritWriteable) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            ((JDBCPreparedStatement)l_stmt).setUTF8String(ii++,p_childInheritOnCreate);
            l_stmt.setTimestamp(ii++,p_lastUpdateDate);
            l_stmt.setInt(ii++,p_lastUpdatedBy);

            if (p_logging) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            if (p_hasLocks) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            if (p_hasDeadProperties) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            l_stmt.setInt(ii++,p_latestVersion);

            // A null pre-move name is replaced by an empty string before binding; only the local
            // parameter is reassigned.
            if (p_preMoveName == null) p_preMoveName = "";
            ((JDBCPreparedStatement)l_stmt).setUTF8String(ii++,p_preMoveName);

            if (p_quotaLocked) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            ((JDBCPreparedStatement)l_stmt).setUTF8String(ii++,p_trashCanPath);
            l_stmt.setInt(ii++,p_ownerPrincipalID);

            l_stmt.setTimestamp(ii++,p_creationDate);
            l_stmt.setInt(ii++,p_createdBy);
            l_stmt.setInt(ii++,p_highestVersion);

            if (p_hasSubscriptions) l_stmt.setString(ii++,"Y");
            else l_stmt.setString(ii++,"N");

            // Must use the same condition that added ", VERSIONING_FLAGS = ?" to the SQL, or every
            // later bind would be off by one.
            if (p_revisionable) {
                l_stmt.setInt(ii++,p_flags);
            }

            // Key of the XYF_FILES UPDATE; the same id is bound again as the last value, for the
            // XYF_URLS UPDATE.
            l_stmt.setInt(ii++,p_ID);

            ((JDBCPreparedStatement)l_stmt).setUTF8String(ii++,p_direntName);
            l_stmt.setInt(ii++,p_parentID);
            ((JDBCPreparedStatement)l_stmt).setUTF8String(ii++,p_fileName);
            l_stmt.setInt(ii++,p_pathID);

            l_stmt.setInt(ii++,p_ID);

            // An UPDATE that matches no row is not an error, so an id with no stored rows
            // completes without any exception.
            l_stmt.executeUpdate();
        }
        finally {if(l_stmt != null) {
                                       l_stmt.close();
                                       l_stmt = null;
                                   }
        }
        } catch(SQLException l_sqe) {throw new InternalException("DirectoryEntrySql:60",l_sqe);}
    }

    /**
     * Removes an entry's rows from six tables in one block. The id is bound once into the PL/SQL
     * variable M_ID, so a single placeholder serves all six deletes. A table holding no rows for
     * the id is left unchanged, without error.
     */
    public void commonDeleteLogic (JDBCConnection p_dbcon, int p_fileID)
                 throws InternalException
    {
        PreparedStatement l_stmt = null;
        try {
        try {
            l_stmt = p_dbcon.prepareStatement(
                "DECLARE " +
                    "M_ID NUMBER := ?; " +
                "BEGIN " +
                    "DELETE FROM XYF_FILES WHERE FILE_ID = M_ID; " +
                    "DELETE FROM XYF_ENTRY_ACLS WHERE FILE_ID = M_ID; " +
                    "DELETE FROM XYF_FILE_PROPERTIES WHERE FILE_ID = M_ID; " +
                    "DELETE FROM XYF_FILE_INDEXED_PROPS WHERE FILE_ID = M_ID; " +
                    "DELETE FROM XYF_PROPERTY_NAMESPACES WHERE FILE_ID = M_ID; " +
                    "DELETE FROM XYF_URLS WHERE FILE_ID = M_ID; " +
                  "END;");
            l_stmt.setInt(1, p_fileID);
            l_stmt.execute();
        }
        finally { if(l_stmt != null) {
                    l_stmt.close();
                    l_stmt = null;
                }
        }
        }
        catch(SQLException l_se) {throw new InternalException("DirectoryEntrySql:70",l_se);}
    }

    /**
     * Creates a new entry in one PL/SQL block: its XYF_FILES row, its ACL rows and its XYF_URLS
     * row. Which ACL rows are written depends on p_inheritAceFromEntry and p_move, chosen in the
     * branches below.
     */
    public void commonInsertLogic (JDBCConnection p_dbcon,
                                                    int p_fileID,
                int p_parentID, // parent id
                String p_type, // file type code
                String p_direntName, // full path
                int p_virtualServer, // virtual server
                int p_ownerPrincipalID, // owner id
                String p_contentType, // mime type
                String p_contentLanguage, // content language
                long p_fileSize, // file size
                boolean p_revisionable, // revisionable flag
                boolean p_ownerChildInheritDeleteable,
                boolean p_ownerChildInheritWriteable,
                int p_versioningFlags,
                String p_childInheritOnCreate,
                java.sql.Timestamp p_creationDate, // creation date
                int p_createdBy, // created by
                java.sql.Timestamp p_lastUpdateDate, // last update date
                int p_lastUpdatedBy, // last updated by
                boolean p_logging, // logging flag
                boolean p_hasLocks, // has locks
                boolean p_hasDeadProperties, // has dead properties
                int p_latestVersion, // latest version
                long p_quota, // quota
                boolean p_quotaLocked, // quota locked
                boolean p_move,
                String p_preMoveName, // premove name
                String p_trashCanPath,
                String p_fileName,
                DirectoryEntry p_inheritAceFromEntry, // entry from which to inherit the ACL
                int p_highestVersion, // highest version
                boolean p_hasSubscriptions, // has subscriptions
                int p_pathID
                                               )
                         throws InternalException {

        // Holds the source of the ACL INSERT. Each of the three variants has exactly two
        // placeholders, the new file id and then a principal or source file id, so bind positions
        // 28 and 29 are the same whichever is chosen. In the directory variant, rows for principal
        // 1 are kept even when none of their child-inherit flags is 'Y'.
        String l_insertClause = "";

        /* if null, we are creating a new entry, so don't inherit the ACL */
        if (p_inheritAceFromEntry == null) {
            // Writes a single ACL row, for the principal bound below, with every direct and
            // child-inherit flag set to 'N'.
            l_insertClause = " VALUES (?, ?, 'N', 'N', 'N', 'N', 'N', 'N', 'N', 'N'); ";
        } else if (p_inheritAceFromEntry instanceof FileSystemDirectory && p_move == false) {
            /*
              A new entry under a directory takes the directory's child-inherit flags as its own
              access flags and as its child-inherit flags.

              Otherwise (a move, or a non-directory source) the source entry's ACL is copied unchanged.
            */
            l_insertClause =
               "SELECT ?, PRINCIPAL_ID, CHILD_INHERIT_READ_FLAG, CHILD_INHERIT_WRITE_FLAG, CHILD_INHERIT_DELETE_FLAG, " +
                  "CHILD_INHERIT_PERMISSION_FLAG, CHILD_INHERIT_READ_FLAG, CHILD_INHERIT_WRITE_FLAG, " +
                  "CHILD_INHERIT_DELETE_FLAG, CHILD_INHERIT_PERMISSION_FLAG " +
               "FROM XYF_ENTRY_ACLS " +
               "WHERE FILE_ID = ? AND " +
                  "(CHILD_INHERIT_READ_FLAG = 'Y' OR CHILD_INHERIT_WRITE_FLAG = 'Y' OR " +
                  "CHILD_INHERIT_DELETE_FLAG = 'Y' OR CHILD_INHERIT_PERMISSION_FLAG = 'Y' OR PRINCIPAL_ID = 1) ; ";
        } else {
            // Unlike the directory branch, no row is filtered out, so principals with no
            // child-inherit flag are carried over too.
            l_insertClause =
              "SELECT ?, PRINCIPAL_ID, READ_FLAG, WRITE_FLAG, DELETE_FLAG, PERMISSION_FLAG, " +
                  "CHILD_INHERIT_READ_FLAG, CHILD_INHERIT_WRITE_FLAG, CHILD_INHERIT_DELETE_FLAG, " +
                  "CHILD_INHERIT_PERMISSION_FLAG FROM XYF_ENTRY_ACLS WHERE FILE_ID = ? ; ";
        }

        PreparedStatement l_stmt = null;
        try {
        try {
            // Within the block, placeholders 1 to 27 fill XYF_FILES, 28 and 29 the ACL clause, and
            // 30 to 35 XYF_URLS. The ACL SELECT reads the source entry's existing rows, so a
            // source with no ACL rows leaves the new entry with none.
            l_stmt = p_dbcon.prepareStatement("BEGIN " + "INSERT INTO XYF_FILES (" +
                    "FILE_ID, FILE_TYPE_CODE, OWNER_PRINCIPAL_ID, " +
                    " MIME_TYPE, CONTENT_LANGUAGE, FILE_SIZE, REVISIONABLE_FLAG, " +
                    " OWNER_DELETE_FLAG, OWNER_WRITE_FLAG, " +
                    " OWNER_INHERIT_DELETE_FLAG, OWNER_INHERIT_WRITE_FLAG, " +
                    " VERSIONING_FLAGS, CHILD_INHERIT_ON_CREATE, " +
                    " CREATION_DATE, CREATED_BY, LAST_UPDATE_DATE, " +
                    " LAST_UPDATED_BY, LOGGING_FLAG, HAS_LOCKS, HAS_DEAD_PROPERTIES, " +
                    " LATEST_VERSION, QUOTA, QUOTA_LOCKED, " +
                    " PRE_MOVE_NAME, TRASHCAN_PATH, HIGHEST_VERSION, " +
                    " HAS_SUBSCRIPTIONS" +
                    ") " +
                    " VALUES (?, ?, ?, " +
                    " ?, ?, ?, ?, " +
                    " ?, ?, " +
                    " ?, ?, " +
                    " ?, ?, " +
                    " ?, ?, ?, " +
                    " ?, ?, ?, ?, " +
                    " ?, ?, ?, " +
                    " ?, ?, ?, " +
                    " ?); " + "INSERT INTO XYF_ENTRY_ACLS (FILE_ID, PRINCIPAL_ID, READ_FLAG, WRITE_FLAG, DELETE_FLAG, PERMISSION_FLAG, " +
                    "CHILD_INHERIT_READ_FLAG, CHILD_INHERIT_WRITE_FLAG, CHILD_INHERIT_DELETE_FLAG, CHILD_INHERIT_PERMISSION_FLAG) " + l_insertClause + "INSERT INTO XYF_URLS " +
                    "(FILE_ID, FULL_PATH, PARENT_ID, FILE_NAME, VIRTUAL_SERVER, PATH_ID) VALUES " +
                    "(?, ?, ?, ?, ?, ?); " + "END;");

            // Fill XYF_FILES fields
            l_stmt.setInt(1,p_fileID);
            l_stmt.setString(2,p_type);
            l_stmt.setInt(3,p_ownerPrincipalID);
            l_stmt.setString(4,p_contentType);
            l_stmt.setString(5,p_contentLanguage);
            l_stmt.setLong(6,p_fileSize);
            if (p_revisionable)
            {
                l_stmt.setString(7,"Y");
            }
            else
            {
                l_stmt.setString(7,"N");
            }
            if (p_ownerChildInheritDeleteable)
            {
                l_stmt.setString(8,"Y");
            }
            else
            {
                l_stmt.setString(8,"N");
            }
            if (p_ownerChildInheritWriteable)
            {
                l_stmt.setString(9,"Y");
            }
            else
            {
                l_stmt.setString(9,"N");
            }
            if (p_ownerChildInheritDeleteable)
            {
                l_stmt.setString(10,"Y");
            }
            else
            {
                l_stmt.setString(10,"N");
            }
            if (p_ownerChildInheritWriteable)
            {
                l_stmt.setString(11,"Y");
            }
            else
            {
                l_stmt.setString(11,"N");
            }
            // Always written on insert, unlike postChanges, which writes VERSIONING_FLAGS only for
            // revisionable entries.
            l_stmt.setInt(12,p_versioningFlags);

            ((JDBCPreparedStatement)l_stmt).setUTF8String(13,p_childInheritOnCreate);
            l_stmt.setTimestamp(14,p_creationDate);
            l_stmt.setInt(15,p_createdBy);
            l_stmt.setTimestamp(16,p_lastUpdateDate);
            l_stmt.setInt(17,p_lastUpdatedBy);
            if (p_logging)
            {
                l_stmt.setString(18,"Y");
            }
            else
            {
                l_stmt.setString(18,"N");
            }
            if (p_hasLocks)
            {
                l_stmt.setString(19,"Y");
            }
            else
            {
                l_stmt.setString(19,"N");
            }
            if (p_hasDeadProperties)
            {
                l_stmt.setString(20,"Y");
            }
            else
            {
                l_stmt.setString(20,"N");
            }
            l_stmt.setInt(21,p_latestVersion);

            // -1 means no quota and is stored as NULL; the read queries turn NULL back into -1
            // with NVL.
            if (p_quota == -1) l_stmt.setNull(22, Types.INTEGER);
            else l_stmt.setLong(22,p_quota);
            if (p_quotaLocked)
            {
                l_stmt.setString(23,"Y");
            }
            else
            {
                l_stmt.setString(23,"N");
            }
            ((JDBCPreparedStatement)l_stmt).setUTF8String(24,p_preMoveName);

            ((JDBCPreparedStatement)l_stmt).setUTF8String(25,p_trashCanPath);
            l_stmt.setInt(26,p_highestVersion);
            if (p_hasSubscriptions)
            {
                l_stmt.setString(27,"Y");
            }
            else
            {
                l_stmt.setString(27,"N");
            }

            // Fill XYF_ENTRY_ACLS fields
            if (p_inheritAceFromEntry == null) {
                l_stmt.setInt(28,p_fileID);
                l_stmt.setInt(29,1); // use the admins ACE as the initial ACE
            } else {
                l_stmt.setInt(28,p_fileID);
                l_stmt.setInt(29,p_inheritAceFromEntry.getID()); // inherit the ACE from the source entry
            }

            // Fill XYF_URLS fields
            l_stmt.setInt(30, p_fileID);
            ((JDBCPreparedStatement)l_stmt).setUTF8String(31, p_direntName);
            // The URL row holds the full path, parent id, file name, virtual server and path id,
            // the columns the read queries join and filter on.
            l_stmt.setInt(32, p_parentID);
            ((JDBCPreparedStatement)l_stmt).setUTF8String(33, p_fileName);
            l_stmt.setInt(34, p_virtualServer);
            l_stmt.setInt(35, p_pathID);
            l_stmt.execute();
        }
        finally {
            if(l_stmt != null) {
                l_stmt.close();
                l_stmt = null;
            }
        }
        } catch(SQLException l_sqe) {throw new InternalException("DirectoryEntrySql:540",l_sqe);}
    }


    /**
     * Sets the four owner flags of p_fileID and replaces its ACL rows with rows built from
     * p_fromFileID. Each source principal gets the source's child-inherit flags as both its direct
     * flags and its child-inherit flags, and no source row is filtered out.
     */
    public void resetAccessControlEntry (JDBCConnection p_dbcon,
                boolean p_fromOwnerDeleteable, boolean p_fromOwnerWriteable,
                boolean p_fromOwnerChildInheritDeleteable, boolean p_fromOwnerChildInheritWriteable,
                int p_fileID, int p_fromFileID)
    throws InternalException
    {
       PreparedStatement l_stmt = null;
       try {
       try {
          // The DELETE runs before the INSERT ... SELECT, so the target's old rows are gone before
          // copying. When p_fileID equals p_fromFileID, the SELECT therefore finds nothing and the
          // entry ends with no ACL rows.
          l_stmt = p_dbcon.prepareStatement(
             "BEGIN " +
                 "UPDATE XYF_FILES SET OWNER_DELETE_FLAG = ?, OWNER_WRITE_FLAG = ?, " +
                    "OWNER_INHERIT_DELETE_FLAG = ?, OWNER_INHERIT_WRITE_FLAG = ? " +
                    "WHERE FILE_ID = ?; " +
                 "DELETE FROM XYF_ENTRY_ACLS WHERE FILE_ID = ?; " +
                 "INSERT INTO XYF_ENTRY_ACLS (FILE_ID, PRINCIPAL_ID,  READ_FLAG, WRITE_FLAG, DELETE_FLAG, PERMISSION_FLAG,  " +
                    "CHILD_INHERIT_READ_FLAG, CHILD_INHERIT_WRITE_FLAG, CHILD_INHERIT_DELETE_FLAG, CHILD_INHERIT_PERMISSION_FLAG)  " +
                    "SELECT ?, PRINCIPAL_ID,  CHILD_INHERIT_READ_FLAG, CHILD_INHERIT_WRITE_FLAG, CHILD_INHERIT_DELETE_FLAG, CHILD_INHERIT_PERMISSION_FLAG,  " +
                    "CHILD_INHERIT_READ_FLAG, CHILD_INHERIT_WRITE_FLAG, CHILD_INHERIT_DELETE_FLAG, CHILD_INHERIT_PERMISSION_FLAG  " +
                 "FROM XYF_ENTRY_ACLS  " +
                 "WHERE FILE_ID = ?; " +
             "END;");
          if (p_fromOwnerDeleteable) l_stmt.setString(1,"Y");
          else l_stmt.setString(1,"N");
          if (p_fromOwnerWriteable) l_stmt.setString(2,"Y");
          else l_stmt.setString(2,"N");
          if (p_fromOwnerChildInheritDeleteable) l_stmt.setString(3,"Y");
          else l_stmt.setString(3,"N");
          if (p_fromOwnerChildInheritWriteable) l_stmt.setString(4,"Y");
          else l_stmt.setString(4,"N");
          // The target id is bound three times: as the UPDATE key, as the DELETE key, and as the
          // FILE_ID written into each copied row. Only the last bind names the source.
          l_stmt.setInt(5,p_fileID);
          l_stmt.setInt(6,p_fileID);
          l_stmt.setInt(7,p_fileID);
          l_stmt.setInt(8,p_fromFileID);
          l_stmt.executeUpdate();
       }
       finally {
              if(l_stmt != null) l_stmt.close();
       }
       } catch(SQLException l_se) {throw new InternalException("DirectoryEntrySql:180",l_se);}
    }

    /**
     * Looks up one entry by virtual server and full path, outer-joined to a version and that
     * version's blob, and inner-joined to one bandwidth-usage row. The returned wrapper holds both
     * the statement and the open result set.
     */
    public JDBCResultSet getDirectoryEntryWithRevisionFromFullPath(JDBCConnection p_dbcon,
                        int p_virtualServer, String p_href, String p_rootDir, String p_secondLevelDir,
                        int p_revision, int p_accessingUserPrincipalID)
       throws InternalException
    {
       PreparedStatement l_stmt = null;
       ResultSet l_rset = null;

       try {
          // The bandwidth row is the highest BANDWIDTH_ID among rows for the root directory, the
          // second-level directory, the path itself, any directory strictly under the second-level
          // directory that is also an ancestor of the path, or '/'. Because this is an inner join,
          // the query returns no row when none of these exists.
          l_stmt = p_dbcon.prepareStatement(
           "SELECT XF.FILE_TYPE_CODE, XU.FULL_PATH, XF.FILE_ID, XU.PARENT_ID, " +
             "XF.MIME_TYPE, XF.OWNER_PRINCIPAL_ID, XF.REVISIONABLE_FLAG, XF.OWNER_DELETE_FLAG, " +
             "XF.OWNER_WRITE_FLAG, XF.CREATION_DATE, XF.CREATED_BY, XF.LAST_UPDATE_DATE, XF.LAST_UPDATED_BY, " +
             "XF.FILE_SIZE, NVL(XF.QUOTA,-1) QUOTA, XF.LOGGING_FLAG, XF.HAS_LOCKS, XF.HAS_DEAD_PROPERTIES, XF.LATEST_VERSION, " +
             "XF.QUOTA_LOCKED, XF.TRASHCAN_PATH, XF.PRE_MOVE_NAME, " +
             "XU.VIRTUAL_SERVER, XYF_PERMISSIONS.GET(XF.FILE_ID, ?), " +
             "XFV.FILE_VERSION_ID, XFV.CREATION_DATE, XFV.CREATED_BY, XFV.VERSION, " +
             "XFV.BLOB_ID, XB.BLOB_SIZE, XB.DATA, XB.STORAGE_STATE, XB.STORAGE_DATE, " +
             "XB.STORAGE_LOCATION, XB.STORAGE_FILENAME, XB.TEMPORARY_STORAGE_LOCATION, " +
             "XB.TEMPORARY_STORAGE_FILENAME, XB.REF_COUNT, XB.BLOB_STATE," +
             "XBU.PERIOD_START, XBU.BYTES_THIS_PERIOD, XBU.BYTES_TOTAL, " +
             "XB.DIGEST, XF.HIGHEST_VERSION, XF.VERSIONING_FLAGS, XF.CONTENT_LANGUAGE, XB.RECOVER_DATE, " +
             "XF.OWNER_INHERIT_DELETE_FLAG, XF.OWNER_INHERIT_WRITE_FLAG, " +
             "XFV.VER_COMMENT, " +
             "XF.CHILD_INHERIT_ON_CREATE, " +
             "XF.HAS_SUBSCRIPTIONS, XU.PATH_ID " +
              "FROM XYF_FILES XF, XYF_URLS XU, XYF_FILE_VERSIONS XFV, XYF_BLOBS XB, XYF_BANDWIDTH_USAGE XBU " +
              "WHERE XF.FILE_ID = XFV.FILE_ID (+) AND XFV.BLOB_ID = XB.BLOB_ID (+) " +
               "AND XU.FILE_ID = XF.FILE_ID " +
               "AND XBU.BANDWIDTH_ID = " +
                     // grabs the bandwidth usage for the file!
                     "(SELECT MAX(BANDWIDTH_ID) FROM " +
                        " (SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        " UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        " UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        " UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY LIKE ? || N'/%' AND ? LIKE DIRECTORY || N'/%' AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        " UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = N'/' AND DIRECTORY_VIRTUAL_SERVER = ?)) " +
               // entries without versions still match; revision -1 selects the latest version
               "AND NVL(XFV.VERSION, -1) = DECODE(XFV.VERSION, NULL, -1, " +
               " DECODE(?,-1, XF.LATEST_VERSION,?)) " +
              "AND XU.VIRTUAL_SERVER = ? AND XU.FULL_PATH = ? ");
          // Binds follow the placeholder order: permission user, the three exact-directory pairs,
          // the prefix test, the root's virtual server, the two revision copies, then virtual server and path.
          l_stmt.setInt(1,p_accessingUserPrincipalID);
              ((JDBCPreparedStatement)l_stmt).setUTF8String(2,p_rootDir);
          l_stmt.setInt(3,p_virtualServer);
              ((JDBCPreparedStatement)l_stmt).setUTF8String(4,p_secondLevelDir);
          l_stmt.setInt(5,p_virtualServer);
              ((JDBCPreparedStatement)l_stmt).setUTF8String(6,p_href);
          l_stmt.setInt(7,p_virtualServer);
              ((JDBCPreparedStatement)l_stmt).setUTF8String(8,p_secondLevelDir);
              ((JDBCPreparedStatement)l_stmt).setUTF8String(9,p_href);
          l_stmt.setInt(10,p_virtualServer);
          l_stmt.setInt(11,p_virtualServer);
          // The revision is bound twice for DECODE(?,-1,LATEST_VERSION,?). A revision that a
          // versioned entry lacks gives no row; for example, 7 when only versions 1 to 3 exist.
          l_stmt.setInt(12,p_revision);
          l_stmt.setInt(13,p_revision);

          l_stmt.setInt(14,p_virtualServer);
              ((JDBCPreparedStatement)l_stmt).setUTF8String(15,p_href);

          l_rset = l_stmt.executeQuery();

          // On success nothing is closed here; the statement and result set stay open inside the
          // returned wrapper.
          return p_dbcon.getJDBCResultSet(l_stmt, l_rset);

       } catch(SQLException l_sqe) {
          try
          {
              // On failure both are closed before rethrowing. Errors from closing are ignored, so
              // the original SQLException is the one wrapped.
              if (l_rset!=null) l_rset.close();
              if (l_stmt!=null) l_stmt.close();
          }catch(SQLException l_sqe2){
              //do nothing
          }
          throw new InternalException("DirectoryEntrySql:100",l_sqe);
       }
    }


    /**
      * constant part of query to oracle - missing,  dbcon dependent parts part are where clause, custom props joins(with inline views for some cases), order by
      */
    public String createDirEntQuerySql(int p_type, Vector p_inlineViews, String p_from, String p_where,
                                       String p_orderBy, boolean p_lockDBRow, int p_limit,
                                       JDBCConnection p_dbcon )
    {
        StringBuffer l_sql = new StringBuffer(" SELECT ");

        // The hint names only XU, XF and XFIP and is added only for type 1 with no inline views;
        // any other type, or any view, gets plain SQL.
        if(p_type == 1 && (p_inlineViews == null || p_inlineViews.size() == 0))
        {
            // oracle hint for the query without inline views
            l_sql.append(" /*+  ORDERED USE_NL(XU XF XFIP) INDEX(XF XYF_FILES_U1) INDEX(XU XYF_URLS_U1 XYF_URLS_N1) */ ");
        }
        // The permission lookup's placeholder comes first in the finished text. The caller
        // therefore binds it at position 1 (getDirectoryEntryWithRevisionFromFullPath binds the
        // accessing principal there), followed by any placeholders from the inline views, p_from
        // and p_where in that order. The XYF_SIZE_OFFSET sum comes back null when an entry has no
        // offset rows.
        l_sql.append("  XF.FILE_TYPE_CODE, XU.FULL_PATH, XF.FILE_ID,  " +
		" XU.PARENT_ID, XF.MIME_TYPE, XF.OWNER_PRINCIPAL_ID, XF.REVISIONABLE_FLAG,  " +
		" XF.OWNER_DELETE_FLAG, XF.OWNER_WRITE_FLAG, XF.CREATION_DATE,  " +
		" XF.CREATED_BY, XF.LAST_UPDATE_DATE, XF.LAST_UPDATED_BY,  " +
		" (SELECT SUM(XO.FILE_SIZE) FROM XYF_SIZE_OFFSET XO  " +
		" WHERE XO.FILE_ID = XU.FILE_ID),  " +
		" XF.FILE_SIZE,  " +
		" NVL(XF.QUOTA,-1) QUOTA, XF.LOGGING_FLAG,  " +
		" XF.HAS_LOCKS, XF.HAS_DEAD_PROPERTIES, XF.LATEST_VERSION,  " +
		" XF.QUOTA_LOCKED, XF.TRASHCAN_PATH,  " +
		" XF.PRE_MOVE_NAME, XU.VIRTUAL_SERVER,  " +
		" XYF_PERMISSIONS.GET(XF.FILE_ID, ?), XF.HIGHEST_VERSION,  " +
		" XF.VERSIONING_FLAGS, XF.CONTENT_LANGUAGE,  " +
		" XF.OWNER_INHERIT_DELETE_FLAG, XF.OWNER_INHERIT_WRITE_FLAG,  " +
		" XF.CHILD_INHERIT_ON_CREATE,  " +
		" XF.HAS_SUBSCRIPTIONS, XU.PATH_ID,  " +
		" XFIP.STRING1, XFIP.STRING2, XFIP.STRING3, XFIP.STRING4, XFIP.STRING5,  " +
		" XFIP.LONG1, XFIP.LONG2, XFIP.LONG3, XFIP.LONG4, XFIP.LONG5,  " +
		" XFIP.TIMESTAMP1, XFIP.TIMESTAMP2, XFIP.TIMESTAMP3,  " +
		" XFIP.TIMESTAMP4, XFIP.TIMESTAMP5 ");
		l_sql.append(" FROM ");

        if(p_inlineViews != null && p_inlineViews.size() > 0)
        {

            // Each view's SQL is followed by ", " so the fixed table list can come straight after
            // the last one.
            for(int i = 0; i < p_inlineViews.size(); i++)
            {

                l_sql.append(((CustomPropertyInlineView)p_inlineViews.elementAt(i)).getInlineViewsSql());
                l_sql.append(", ");
            }

        }

        // p_from is appended directly after this with no separator, so extra tables must begin
        // with their own comma. A null p_from appends the text "null".
        l_sql.append("XYF_URLS XU, XYF_FILES XF, XYF_FILE_INDEXED_PROPS XFIP ");

        l_sql.append( p_from);
        // The outer joins keep entries that have no indexed-property row for their highest
        // version; the XFIP columns then come back null.
        l_sql.append( " WHERE XU.FILE_ID = XF.FILE_ID  " +
		"AND XF.FILE_ID = XFIP.FILE_ID (+)  " +
		"AND XF.HIGHEST_VERSION = XFIP.VERSION_NUMBER (+) ");

        // Appended right after the fixed join conditions, so p_where must be empty or begin with
        // AND, as the fragments built below do.
        l_sql.append( p_where);

        // A null, empty or single-space p_orderBy adds no ORDER BY.
        if(p_orderBy != null && p_orderBy.length() > 0 && !p_orderBy.equals(" ")) {
            l_sql.append("ORDER BY ");
            l_sql.append( p_orderBy);
        }

        // FOR UPDATE goes here only when there is no ROWNUM wrapper; otherwise it follows the wrapper.
        if(p_lockDBRow && p_limit == -1) {
            l_sql.append(" FOR UPDATE OF XF.FILE_ID ");
        }

        // -1 means no limit; otherwise cap the rows with ROWNUM
        if(p_limit != -1)
        {
            // With a limit, the whole query becomes an inline view filtered by ROWNUM < limit + 1.
            // A limit of 10 gives ROWNUM < 11, at most ten rows, and a limit of 0 gives none.
            // ROWNUM is applied outside the ordered inner query, so the first rows in sort order
            // are the ones kept.
            StringBuffer l_specialReturn = new StringBuffer("SELECT * FROM (");
            l_specialReturn.append(l_sql);
            l_specialReturn.append(") ROWNUM_INLINE_VIEW ");
            l_specialReturn.append(" WHERE ROWNUM < ");
            l_specialReturn.append(p_limit + 1);
            l_specialReturn.append(" ");
            if(p_lockDBRow) {
                // Outside the view the column is plain FILE_ID, because the XF alias is not
                // visible beyond the inline view.
                l_specialReturn.append(" FOR UPDATE OF FILE_ID ");
            }
            l_sql = l_specialReturn;
        }



        return(l_sql.toString());
    }


    /**
     * returns additional WHERE for query
     */
    public String getReadableOnlyWhere()
    {
        // Adds three placeholders: a principal id for the owner test and one for each
        // XYF_PERMISSIONS.GET call. A row passes if it is owned by that principal, if its
        // permission string starts with 'Y', or if the string's first eleven characters equal the
        // fixed literal. Oracle treats SUBSTR start 0 as 1.
        return(" AND (XF.OWNER_PRINCIPAL_ID = ? " +
                "OR SUBSTR(XYF_PERMISSIONS.GET(XF.FILE_ID, ?),0,1) = 'Y' " +
                "OR SUBSTR(XYF_PERMISSIONS.GET(XF.FILE_ID, ?),0,11) = 'NNNNNNNN00#') ");
    }


    /**
     * The number of placeholders depends on the case chosen below, so the caller must bind to
     * match. p_fullPath must not be null when p_depth is 1 or 2, because equals is called on it.
     */
    public String getDepthAndFullPathWhere(int p_depth, String p_fullPath)
    {
        StringBuffer l_depthWhere = new StringBuffer();
        // Always present, so every case needs at least one bind, the virtual server. Depth 2 at
        // the root ("" or "/") needs nothing more and matches the whole server.
        l_depthWhere.append(" AND XU.VIRTUAL_SERVER = ? ");

        // depth 2 from the root needs no path restriction
        if(p_depth == 2 && (p_fullPath.equals("") || p_fullPath.equals("/"))) {}
        else
        {
            // In every other case the path is bound at least once. Depth 1 at the root adds
            // top-level entries (2 binds), depth 1 elsewhere adds direct children through a
            // subquery (4 binds), depth 2 elsewhere adds all descendants (3 binds), and any other
            // depth, such as 0, matches the path alone (2 binds).
            l_depthWhere.append(" AND (XU.FULL_PATH = ? ");

            if(p_depth == 1)
            {
                if(p_fullPath.equals("") || p_fullPath.equals("/"))
                {
                    l_depthWhere.append("OR XU.PARENT_ID = 0 ");
                } else
                {
                    // The subquery looks up the parent's FILE_ID, so it needs the path and the
                    // virtual server bound a second time, after the FULL_PATH bind.
                    l_depthWhere.append("OR XU.PARENT_ID = (SELECT FILE_ID FROM XYF_URLS WHERE FULL_PATH = ? AND VIRTUAL_SERVER = ?) ");
                }
            }
            else if(p_depth == 2)
            {
                // Backslash is the escape character, so '%' or '_' in the bound path must be
                // preceded by a backslash to match literally. For example, /a/b matches /a/b/c and
                // /a/b/c/d but not /a/bc.
                l_depthWhere.append("OR (XU.FULL_PATH LIKE ? || N'/%' ESCAPE N'\\' )");
            }
            l_depthWhere.append(") ");
        }
        return(l_depthWhere.toString());
    }

  /**
   * Static, so the registration with ClassVersionCache runs once, when the class is loaded.
   */
  private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/DirectoryEntrySql.java,v 42.18 2004/12/03 03:41:50 devuser Exp $");
}
