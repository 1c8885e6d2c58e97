package com.bridelin.installer.databases.oracle;

import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.installer.databases.Cleanup;
import com.bridelin.installer.util.InstallerUtil;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import oracle.jdbc.OraclePreparedStatement;

/**
 * Cleanup routines for the Oracle schema. Each method runs its statements on the given connection
 * and leaves committing to the caller.
 */
public class OracleCleanup extends Cleanup
{


    /**
     *  Clears the trashcan path of every file whose own path is the
     *  trashcan path itself or lies below it.
     */
    public static void trashcanCleanup(Connection p_dbcon) throws SQLException
    {
        PreparedStatement l_stmt = p_dbcon.prepareStatement(
            "UPDATE XYF_FILES SET TRASHCAN_PATH = NULL " +
            "WHERE FILE_ID IN " +
                "(SELECT FILE_ID FROM XYF_FILES " +
                " WHERE TRASHCAN_PATH IS NOT NULL " +
                " AND FILE_ID IN (SELECT FILE_ID FROM XYF_URLS " +
		" WHERE (FULL_PATH = TRASHCAN_PATH OR " +
      		"       FULL_PATH LIKE TRASHCAN_PATH || N'/%')))");
	
        // A file with several URL rows is cleared if any one of them lies under its trashcan path.
        l_stmt.execute();

        l_stmt.close();
    }

    /**
     * orphanedFilesCleanup removes or relinks files in XYF_FILES that
     * no longer have a parent listed in their XYF_URLS (via the
     * PARENT_ID field).  A file is relinked to the entry found at its
     * parent path; if there is none, the file and its ACLs and
     * properties are deleted.
     */
    public static void orphanedFilesCleanup(Connection p_dbcon)
        throws SQLException
    {

        PreparedStatement l_stmt = null;
        PreparedStatement l_stmt2 = null;
        PreparedStatement l_stmt3 = null;
        PreparedStatement l_stmt4 = null;
        ResultSet l_rset = null;
        ResultSet l_rset2 = null;

        try{
            // This selects every URL whose PARENT_ID is set and nonzero but has no matching
            // XYF_FILES row. A PARENT_ID of 0 or null is treated as having no parent and is left
            // alone.
            l_stmt = p_dbcon.prepareStatement(
                "SELECT XF1.FILE_ID, XU.FULL_PATH, XU.VIRTUAL_SERVER FROM XYF_FILES XF1, XYF_URLS XU WHERE XU.PARENT_ID IS NOT NULL AND XU.PARENT_ID != 0 AND XU.FILE_ID = XF1.FILE_ID AND NOT EXISTS (SELECT -1 FROM XYF_FILES XF2  WHERE XU.PARENT_ID = XF2.FILE_ID)");

            l_stmt2 = p_dbcon.prepareStatement(
                "SELECT FILE_ID FROM XYF_FILES WHERE FILE_ID IN (SELECT FILE_ID FROM XYF_URLS WHERE FULL_PATH = ? AND VIRTUAL_SERVER = ?) ");

            l_stmt3 = p_dbcon.prepareStatement(
                "UPDATE XYF_URLS SET PARENT_ID = ? WHERE FILE_ID = ?");

            // All five deletes go out in one anonymous PL/SQL block, so a single execute removes
            // the file row and its ACL and property rows. Each of the five placeholders takes the
            // same FILE_ID.
            l_stmt4 = p_dbcon.prepareStatement(
                "BEGIN DELETE FROM XYF_FILES WHERE FILE_ID = ?; DELETE FROM XYF_ENTRY_ACLS WHERE FILE_ID = ?; DELETE FROM XYF_FILE_PROPERTIES WHERE FILE_ID = ?; DELETE FROM XYF_FILE_INDEXED_PROPS WHERE FILE_ID = ?; DELETE FROM XYF_PROPERTY_NAMESPACES WHERE FILE_ID = ?; END;");


            l_rset = l_stmt.executeQuery();

            while (l_rset.next())
            {
                String l_parent = l_rset.getString(2);
                ((OraclePreparedStatement)l_stmt2).setFormOfUse(1, OraclePreparedStatement.FORM_NCHAR);
                // The parent path is the text before the last "/", so "/a/b/c" looks up "/a/b". A
                // path with no "/" makes lastIndexOf return -1, and substring then throws
                // StringIndexOutOfBoundsException.
                l_stmt2.setString(1, l_parent.substring(0, l_parent.lastIndexOf("/")));
                l_stmt2.setInt(2, l_rset.getInt(3));

                // The earlier l_rset2 is not closed before this reassignment. Only the last one is
                // closed in the finally block.
                l_rset2 = l_stmt2.executeQuery();

                // Only the first match is used. If several files share the parent path on the same
                // virtual server, whichever row comes back first becomes the new parent.
                if(l_rset2.next())
                {
                    l_stmt3.setInt(1, l_rset2.getInt(1));
                    l_stmt3.setInt(2, l_rset.getInt(1));

                    l_stmt3.executeUpdate();
                }
                else
                {
                    l_stmt4.setInt(1, l_rset.getInt(1));
                    l_stmt4.setInt(2, l_rset.getInt(1));
                    l_stmt4.setInt(3, l_rset.getInt(1));
                    l_stmt4.setInt(4, l_rset.getInt(1));
                    l_stmt4.setInt(5, l_rset.getInt(1));

                    l_stmt4.executeUpdate();
                }
            }
        }
        finally
        {
            // Resources are closed one after another with no nested guards. If one close throws,
            // the closes after it are skipped.
            if(l_rset != null)
            {
                l_rset.close();
            }
            if(l_stmt != null)
            {
                l_stmt.close();
            }
            if(l_rset2 != null)
            {
                l_rset2.close();
            }
            if(l_stmt2 != null)
            {
                l_stmt2.close();
            }
            if(l_stmt3 != null)
            {
                l_stmt3.close();
            }
            if(l_stmt4 != null)
            {
                l_stmt4.close();
            }
        }
    }

    /**
     * Resets the file sizes for all of the directories based on each file's latest version.
     * Backs out any offset sizes that may not have been committed to the database because of this.
     */
    public static void resetDirectorySizes(Connection p_dbcon) throws SQLException
    {
        /*
         * The order in which the directories are updated does not matter; once the file
         * sizes are set, repeating the folder update until no row changes rolls the sizes
         * up through the whole tree.
         */

        /* First set every file's size to the total of all its versions */
        PreparedStatement l_fakeFileStmt = p_dbcon.prepareStatement(
                "UPDATE XYF_FILES SET FILE_SIZE = (SELECT SUM(XB.BLOB_SIZE) FROM XYF_FILES XF, XYF_FILE_VERSIONS XFV, XYF_BLOBS XB WHERE XFV.BLOB_ID = XB.BLOB_ID AND XF.FILE_ID = XFV.FILE_ID AND XYF_FILES.FILE_ID = XF.FILE_ID) WHERE FILE_TYPE_CODE = 'F' ");
        // Every version's blob size is added up here, so the folder totals rolled up next count
        // all versions, not just the latest. A file with no versions gets a NULL size.
        l_fakeFileStmt.executeUpdate();
        l_fakeFileStmt.close();

        /* Second, update the folders whose size differs from the sum of their children until none is left */
        PreparedStatement l_dirStmt = p_dbcon.prepareStatement(
                "UPDATE XYF_FILES SET FILE_SIZE = ( SELECT NVL(SUM(FILE_SIZE),0) FROM XYF_FILES XF, XYF_URLS XU WHERE XU.FILE_ID = XF.FILE_ID AND XU.PARENT_ID = XYF_FILES.FILE_ID) WHERE FILE_TYPE_CODE = 'D' AND FILE_SIZE !=  ( SELECT NVL(SUM(FILE_SIZE),0) FROM XYF_FILES XF2, XYF_URLS XU2 WHERE XU2.FILE_ID = XF2.FILE_ID AND XU2.PARENT_ID = XYF_FILES.FILE_ID) ");
        int l_recordsUpdated;
        do
        {
            // Each pass brings a folder up to date with its children's current sizes. It takes
            // about as many passes as the tree is deep, so a chain of three nested folders needs
            // at least three passes plus one final pass that changes nothing. A parent cycle with
            // a nonzero total would keep changing and never end the loop.
            l_recordsUpdated = l_dirStmt.executeUpdate();
            InstallerUtil.println("RECORDS_UPDATED", Integer.toString(l_recordsUpdated));
        }while (l_recordsUpdated != 0);
        l_dirStmt.close();

        /* Finally, reset all of the real file's sizes to the size of their latest version */
        PreparedStatement l_realFileStmt = p_dbcon.prepareStatement(
                "UPDATE XYF_FILES SET FILE_SIZE = (SELECT XB.BLOB_SIZE FROM XYF_FILES XF, XYF_FILE_VERSIONS XFV, XYF_BLOBS XB WHERE XFV.BLOB_ID = XB.BLOB_ID AND XF.FILE_ID = XFV.FILE_ID AND XYF_FILES.FILE_ID = XF.FILE_ID AND XF.LATEST_VERSION = XFV.VERSION) WHERE FILE_TYPE_CODE = 'F' ");
        // This step has to come after the folder loop. If it ran earlier, the folders would add up
        // only the latest versions instead of all versions.
        l_realFileStmt.executeUpdate();
        l_realFileStmt.close();

        /* Clear out the SIZE_OFFSET table */
        PreparedStatement l_clearOffsetStmt = p_dbcon.prepareStatement(
                "DELETE FROM XYF_SIZE_OFFSET ");
        l_clearOffsetStmt.executeUpdate();
        l_clearOffsetStmt.close();

        /* Clear out the SIZE_OFFSET_COMMITTED table so that no orphaned sizes get added in */
        PreparedStatement l_clearOffsetCommittedStmt = p_dbcon.prepareStatement(
                "DELETE FROM XYF_SIZE_OFFSET_COMMITTED ");
        // Both offset tables are emptied after the sizes are recomputed from scratch, so no
        // pending adjustment is added on top of the new totals.
        l_clearOffsetCommittedStmt.executeUpdate();
        l_clearOffsetCommittedStmt.close();
    }


    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/installer/databases/oracle/OracleCleanup.java,v 42.2 2004/11/29 22:15:04 jsmith Exp $");
}
