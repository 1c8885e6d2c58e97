package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class RevisionSql extends com.bridelin.fileSystem.sql.RevisionSql
{
    /**
     * Deletes a single revision, records it in the delete history and
     * releases its reference on the blob.
     *
     * @param p_dbcon opened connection to the database
     * @param p_deletionDate time of deletion
     * @param p_deletingUser id of user who is deleting the revision
     * @param p_fileID id of the file whose revision is being deleted
     * @param p_version version number
     * @param p_fullPath full path of deleted revision
     * @param p_virtualServerID vserver id
     * @return true.
     */
    public boolean deleteRevision(JDBCConnection p_dbcon, Timestamp p_deletionDate, int p_deletingUser, int p_fileID, int p_version, String p_fullPath, int p_virtualServerID) throws InternalException
    {     
	PreparedStatement l_stmt = null;

	try
	{
            try
            {
                // The blob update comes first while the version row still exists, since its
                // subquery finds the blob through XYF_FILE_VERSIONS. DECODE reads REF_COUNT before
                // the decrement, so a blob whose count was 1 drops to 0, is marked 'D' and loses
                // its digest.
                l_stmt = p_dbcon.prepareStatement("BEGIN" +					

                    " UPDATE XYF_BLOBS" +
                    " SET REF_COUNT = REF_COUNT - 1," +
                    "         BLOB_STATE = DECODE(REF_COUNT, 1,'D', BLOB_STATE)," +
                    "         DIGEST = DECODE(REF_COUNT, 1, NULL, DIGEST)" +
                    "  WHERE BLOB_ID IN (SELECT BLOB_ID " +
                    " FROM XYF_FILE_VERSIONS " +
                    " WHERE FILE_ID = ? AND VERSION = ?);" +

                    " INSERT INTO XYF_DELETE_HISTORY" +
                    " (FILE_VERSION_ID, FILE_ID, FULL_PATH, VIRTUAL_SERVER, " +
                    " REVISION, DELETION_DATE, FILE_SIZE, DELETING_PRINCIPAL_ID, " +
                    " BLOB_ID, STORAGE_LOCATION_ID, STORAGE_FILENAME) " +
                    " SELECT V.FILE_VERSION_ID, V.FILE_ID, " +
                    " ?, ?," +
                    "  V.VERSION, ?, B.BLOB_SIZE, ?, " +
                    " B.BLOB_ID, B.STORAGE_LOCATION, " +
                    " B.STORAGE_FILENAME " +
                    " FROM XYF_FILE_VERSIONS V, XYF_BLOBS B " +
                    " WHERE " +
		    "    V.BLOB_ID = B.BLOB_ID " + 
                    " AND V.FILE_ID = ? AND V.VERSION = ?;" + 
                    " DELETE FROM XYF_FILE_VERSIONS WHERE FILE_ID = ? AND VERSION = ?;" + 
                    " DELETE FROM XYF_FILE_PROPERTIES WHERE FILE_ID = ? AND VERSION_NUMBER = ?;" +
                    " DELETE FROM XYF_FILE_INDEXED_PROPS WHERE FILE_ID = ? AND VERSION_NUMBER = ?;" +
                    " END;");

		// Binds must follow the order of the ? markers across the whole block: 1-2 go to the blob
		// update, 3-8 to the history insert, and 9-14 to the three deletes.
		l_stmt.setInt(1, p_fileID);
		l_stmt.setInt(2, p_version);
                
                ((JDBCPreparedStatement) l_stmt).setUTF8String(3, p_fullPath);
                l_stmt.setInt(4, p_virtualServerID);
                l_stmt.setTimestamp(5, p_deletionDate);
                l_stmt.setInt(6, p_deletingUser);
		
		l_stmt.setInt(7, p_fileID);
		l_stmt.setInt(8, p_version);

		l_stmt.setInt(9, p_fileID);
		l_stmt.setInt(10, p_version);

		l_stmt.setInt(11, p_fileID);
		l_stmt.setInt(12, p_version);

		l_stmt.setInt(13, p_fileID);
		l_stmt.setInt(14, p_version);

		l_stmt.execute();
	    }
	    finally
	    {
		if (l_stmt != null)
		{
		    l_stmt.close();
		    l_stmt = null;
		}
	    }
	}
	catch(SQLException l_sqe)
	{
	    // The tag string identifies where the failure happened and is passed along with the
	    // SQLException as its cause.
	    throw new InternalException("RevisionSql:174", l_sqe);
	}
	// True is returned whenever no SQLException occurs, even if no row matched the file and
	// version.
	return true;
    }


    /**
     * Deletes all revisions of a file, records them in the delete history
     * and releases their references on the blobs.
     *
     * @param p_dbcon open JDBC connection
     * @param p_deletionDate time of deletion
     * @param p_deletingUser id of user who is deleting the file
     * @param p_fileID id of the file whose revisions are being deleted
     * @param p_fullPath full path of deleted revision
     * @param p_virtualServerID vserver id
     */
    public void deleteRevisions(JDBCConnection p_dbcon, Timestamp p_deletionDate, int p_deletingUser, int p_fileID, String p_fullPath, int p_virtualServerID) throws InternalException
    {     
	PreparedStatement l_stmt1 = null;
	PreparedStatement l_stmt2 = null;

	try
	{
            try
            {
                // Each blob's count drops by the number of this file's versions that use it. For
                // example, a blob with REF_COUNT 5 used by 2 versions of the file becomes 3. If
                // REF_COUNT equals that number, the blob is marked 'D' and its digest is cleared.
                l_stmt1 = p_dbcon.prepareStatement("UPDATE XYF_BLOBS SET " + 
                    "XYF_BLOBS.REF_COUNT = XYF_BLOBS.REF_COUNT -                        " +
                    "(SELECT COUNT(-1) FROM XYF_FILE_VERSIONS XV WHERE XV.BLOB_ID = XYF_BLOBS.BLOB_ID AND XV.FILE_ID = ?),                      " +

                    "XYF_BLOBS.BLOB_STATE = DECODE(XYF_BLOBS.REF_COUNT,                        " +
                    "(SELECT COUNT(-1) FROM XYF_FILE_VERSIONS XV WHERE XV.BLOB_ID = XYF_BLOBS.BLOB_ID AND XV.FILE_ID = ?)                                                     " +
                    ", 'D', XYF_BLOBS.BLOB_STATE),                      " +

                    "XYF_BLOBS.DIGEST = DECODE(XYF_BLOBS.REF_COUNT,                        " +
                    "(SELECT COUNT(-1) FROM XYF_FILE_VERSIONS XV WHERE XV.BLOB_ID = XYF_BLOBS.BLOB_ID AND XV.FILE_ID = ?)                                                     " +
                    ", NULL, XYF_BLOBS.DIGEST) " +

                    " WHERE XYF_BLOBS.BLOB_ID IN (SELECT BLOB_ID " +
                    " FROM XYF_FILE_VERSIONS " +
                    " WHERE FILE_ID = ?) " );

                    // The history insert comes before the version delete inside this block for the
                    // same reason as in deleteRevision. Properties rows are not deleted here.
                    l_stmt2 = p_dbcon.prepareStatement(
                    "BEGIN" +

                    " INSERT INTO XYF_DELETE_HISTORY" +
                    " (FILE_VERSION_ID, FILE_ID, FULL_PATH, VIRTUAL_SERVER, " +
                    " REVISION, DELETION_DATE, FILE_SIZE, DELETING_PRINCIPAL_ID, " +
                    " BLOB_ID, STORAGE_LOCATION_ID, STORAGE_FILENAME )" +
                    " SELECT V.FILE_VERSION_ID, V.FILE_ID, " +
                    " ?, ?, " +
                    " V.VERSION, ?, B.BLOB_SIZE, ?, " +
                    " B.BLOB_ID, B.STORAGE_LOCATION, " +
                    " B.STORAGE_FILENAME " +
                    " FROM XYF_FILE_VERSIONS V, XYF_BLOBS B " +
                    " WHERE V.BLOB_ID = B.BLOB_ID " +
                    " AND V.FILE_ID = ?;" +
                    " DELETE FROM XYF_FILE_VERSIONS WHERE FILE_ID = ?;" +
                    " END; ");

		l_stmt1.setInt(1, p_fileID);
		l_stmt1.setInt(2, p_fileID);
		l_stmt1.setInt(3, p_fileID);
		l_stmt1.setInt(4, p_fileID);

		// This must run before l_stmt2 executes, because that block deletes the version rows the
		// subqueries here count.
		l_stmt1.executeUpdate();
                

		// Parameter order must match the markers: path, server, date, user, then the file id for
		// the insert and for the delete.
		int paramIndex = 1;
                ((JDBCPreparedStatement) l_stmt2).setUTF8String(paramIndex++, p_fullPath);
                l_stmt2.setInt(paramIndex++, p_virtualServerID);
                l_stmt2.setTimestamp(paramIndex++, p_deletionDate);
                l_stmt2.setInt(paramIndex++, p_deletingUser);

		l_stmt2.setInt(paramIndex++, p_fileID);
		l_stmt2.setInt(paramIndex++, p_fileID);

		l_stmt2.execute();
	    }
	    finally
	    {
		if (l_stmt1 != null)
		{
		    l_stmt1.close();
		    l_stmt1 = null;
		}
		if (l_stmt2 != null)
		{
		    l_stmt2.close();
		    l_stmt2 = null;
		}
	    }
	}
	catch(SQLException l_sqe)
	{
	    throw new InternalException("RevisionSql:248", l_sqe);
	}
    }


    public JDBCResultSet populateFromDB(JDBCConnection p_dbcon, int p_fileID, int p_version) throws InternalException
    {
        PreparedStatement l_stmt = null;
        ResultSet l_rset = null;
	String l_revisionSQL = null;

        // -1 selects the highest existing version of the file
        if(p_version == -1)
        { 
	    l_revisionSQL = "(SELECT NVL(MAX(XFV2.VERSION), 0) FROM XYF_FILE_VERSIONS XFV2 WHERE XFV2.FILE_ID = ?)";
        }
        else
        {
	    l_revisionSQL = "?";
        }
        try
        {
            l_stmt = p_dbcon.prepareStatement("SELECT XFV.FILE_VERSION_ID, XFV.CREATION_DATE, XFV.CREATED_BY, " +
					      "XFV.VERSION, XFV.BLOB_ID, XB.BLOB_SIZE, XB.DATA, " +
					      "XB.STORAGE_STATE, XB.STORAGE_DATE, XB.STORAGE_LOCATION, " +
					      "XB.STORAGE_FILENAME," + 
					      "XB.TEMPORARY_STORAGE_LOCATION, " +
					      "XB.TEMPORARY_STORAGE_FILENAME," + 
					      "XB.DIGEST, XFV.VER_COMMENT, XB.REF_COUNT, " +
					      "XB.BLOB_STATE, XB.RECOVER_DATE " +
					      "FROM XYF_FILE_VERSIONS XFV, XYF_BLOBS XB " +
					      "WHERE XFV.FILE_ID = ? AND XFV.BLOB_ID = XB.BLOB_ID " +
					      "AND XFV.VERSION = " + l_revisionSQL);
            l_stmt.setInt(1, p_fileID );

            if(p_version == -1)
            { 
                l_stmt.setInt(2, p_fileID);
            }
            else
            {
                l_stmt.setInt(2, p_version);   
            }
            l_rset = l_stmt.executeQuery(); 
            // On success the statement and result set stay open and are handed over to the
            // returned JDBCResultSet. They are closed here only when an error occurs.
            return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
        }
        catch(SQLException l_sqe)
        {
	    try  // release resources on failure
	    {
		if (l_rset != null) {l_rset.close();}
		if (l_stmt != null) {l_stmt.close();}
	    }
	    catch (SQLException l_sqe2) 
	    {
	    }
            throw new InternalException("RevisionSql:70", l_sqe);
        }
        
    }

    /**
     *  Sets the creation date, creating user, and blob id to new
     *  values in the revision entry with the new ids.  Also decrements
     *  the ref_count of the old blob once.
     *
     * @param p_dbcon opened connection to the database
     * @param p_revID id of the revision to update
     * @param p_creatingUser userid 
     * @param p_creationDate time stamp for the change
     * @param p_blobID new blob id 
     * @param p_oldBlobID old blob id
     */
    public void overlayRevision(JDBCConnection p_dbcon, int p_revID, int p_creatingUser, Timestamp p_creationDate, int p_blobID, int p_oldBlobID) throws InternalException
    {
	PreparedStatement l_stmt = null;

	try
	{
            try
            {
		// Only the old blob's count is decremented here. If the new blob needs its reference
		// counted, that has to happen outside this method. The version row then points to
		// p_blobID.
		l_stmt = p_dbcon.prepareStatement("BEGIN "+
                    "UPDATE XYF_BLOBS " + 
                    "SET REF_COUNT = REF_COUNT - 1, "+
                    "        BLOB_STATE = DECODE(REF_COUNT, 1, 'D', BLOB_STATE), " +
                    "        DIGEST = DECODE(REF_COUNT, 1, NULL, DIGEST) "+
                    " WHERE BLOB_ID = ?; "+
                    
                    "UPDATE XYF_FILE_VERSIONS "+
                    " SET CREATION_DATE = ?, "+
                    "     CREATED_BY    = ?, "+
                    "     BLOB_ID       = ? " +
                    "WHERE FILE_VERSION_ID = ?; "+
                    "END; ");
               
		l_stmt.setInt(1, p_oldBlobID );
		l_stmt.setTimestamp(2, p_creationDate);
                l_stmt.setInt(3, p_creatingUser);
		l_stmt.setInt(4, p_blobID );
		l_stmt.setInt(5, p_revID);

		l_stmt.execute();
	    }
	    finally
	    {
		if (l_stmt != null)
		{
		    l_stmt.close();
		    l_stmt = null;
		}
	    }
	}
	
	catch(SQLException l_sqe)
	{
	    throw new InternalException("RevisionSql:20", l_sqe);
	}
    }

    /**
     *  Sets the  blob id for the specified revision (by id) to the blob id.
     *  Also decrements the ref_count of the old blob and updates the file
     *  size when the revision is the highest one.
     *
     * @param p_dbcon opened connection to the database
     * @param p_fileVersionID id of the revision to update
     * @param p_blobID blob id that you want to set
     */
    public void setBlobID(JDBCConnection p_dbcon, int p_fileVersionID, int p_blobID) throws InternalException
    {
	PreparedStatement l_stmt = null;
	try
	{
	    try
	    {
		// The decrement goes through the version row's current blob, so it must run before BLOB_ID
		// is overwritten, or the new blob would be decremented instead.
		l_stmt = p_dbcon.prepareStatement("BEGIN"+
		    "   UPDATE XYF_BLOBS SET" +
		    "      REF_COUNT = REF_COUNT - 1," +
		    "      BLOB_STATE = DECODE(REF_COUNT, 1, 'D', BLOB_STATE)," +
		    "      DIGEST = DECODE(REF_COUNT, 1, NULL, DIGEST)"+
		    "    WHERE BLOB_ID IN (SELECT BLOB_ID FROM XYF_FILE_VERSIONS XFV WHERE XFV.FILE_VERSION_ID = ?);"+
		    
		    "  UPDATE XYF_FILE_VERSIONS SET" +
		    "      BLOB_ID = ?"+
		    "   WHERE FILE_VERSION_ID = ? ;"+
		    
		    "   UPDATE XYF_FILES SET FILE_SIZE ="+
		    "      (SELECT BLOB_SIZE FROM XYF_BLOBS XFB WHERE XFB.BLOB_ID = ?)"+  // new blob id
		    "   WHERE FILE_ID IN"+
		    "     (SELECT XF.FILE_ID FROM XYF_FILE_VERSIONS XFV, XYF_FILES XF"+
		    "      WHERE XF.FILE_ID = XFV.FILE_ID AND"+
		    "      XF.HIGHEST_VERSION = XFV.VERSION"+
		    "      AND XFV.FILE_VERSION_ID = ?);"+ // file version id
		    "  END;");

		// The version id is bound three times (1, 3, 5) and the new blob id twice (2, 4), in the
		// order of the markers.
		l_stmt.setInt(1, p_fileVersionID);

		l_stmt.setInt(2, p_blobID);
		l_stmt.setInt(3, p_fileVersionID);

		l_stmt.setInt(4, p_blobID);
		l_stmt.setInt(5, p_fileVersionID);
		l_stmt.execute();
	    }
	    finally
	    {
		if(l_stmt != null){ l_stmt.close(); l_stmt = null;}  
	    }
	}
	catch(SQLException l_sqle)
	{	  
	    throw new InternalException("RevisionSql:600", l_sqle); 
	}
    }
    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/RevisionSql.java,v 42.2 2004/10/26 19:37:48 jdoe Exp $");
}
