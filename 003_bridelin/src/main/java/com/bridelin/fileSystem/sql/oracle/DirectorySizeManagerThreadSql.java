/*
 * Keeps file sizes in step with pending size offsets. removeExpired deletes offset rows older than
 * a cutoff. applyCommitted drains XYF_SIZE_OFFSET_COMMITTED one row at a time, from the lowest
 * OFFSET_ID up. For each row it adds the size delta to XYF_FILES and removes the matching rows
 * from both offset tables. Each row gets its own commit or rollback, so earlier progress survives
 * a later failure.
 */
package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class DirectorySizeManagerThreadSql extends com.bridelin.fileSystem.sql.DirectorySizeManagerThreadSql
{
    /**
     * This method removes offsets for timed-out quota check requests.
     * @exception InternalException if an error occurs
     */
    public int removeExpired(JDBCConnection p_dbcon, Timestamp p_expiration)
        throws InternalException
    {
        // The comparison is strict, so rows stamped exactly at p_expiration stay. No commit is
        // made here.
        PreparedStatement l_stmt = null;

        try
        {
            try
            {
                l_stmt = p_dbcon.prepareStatement(
                        "DELETE FROM XYF_SIZE_OFFSET WHERE REQ_TIME < ? ");
                l_stmt.setTimestamp(1,p_expiration);

                // Returns the number of deleted rows. The finally block closes the statement after
                // this value is computed.
                return l_stmt.executeUpdate();
            }
            finally
            {
                if(l_stmt!=null){l_stmt.close();}
            }
        }
        catch(SQLException l_se)
        {
            throw new InternalException("removeExpired:DirSizeMgrThrdSql:10",l_se);
        }
    }

    /**
     * Must be given a connection on which commit and rollback affect only this work, since each
     * loop pass ends the transaction.
     */
    public void applyCommitted(JDBCConnection p_dbcon)
        throws InternalException
    {
        PreparedStatement l_stmt1 = null;
        PreparedStatement l_stmt2 = null;
        PreparedStatement l_checkStmt = null;

        int l_fileID = 0;
        int l_offsetID = 0;
        long l_fileSize = 0;
        ResultSet l_rset = null;

        // Each query returns only the row with the lowest OFFSET_ID, so rows are applied in
        // ascending order.
        String l_checkSql =
            "SELECT OFFSET_ID, FILE_ID, FILE_SIZE FROM XYF_SIZE_OFFSET_COMMITTED "
            + "WHERE OFFSET_ID = (SELECT MIN(OFFSET_ID) FROM XYF_SIZE_OFFSET_COMMITTED)";

        // The PL/SQL block applies the size delta and deletes the pending offset in one call.
        String l_updateSql1 =
            "BEGIN "
            + "UPDATE XYF_FILES SET FILE_SIZE = FILE_SIZE + ? WHERE FILE_ID = ?; "
            + "DELETE FROM XYF_SIZE_OFFSET WHERE OFFSET_ID = ?; "
            + "END; ";

        String l_updateSql2 = "DELETE FROM XYF_SIZE_OFFSET_COMMITTED WHERE OFFSET_ID = ? AND FILE_ID = ? AND FILE_SIZE = ? ";
        try
        {
            try
            {
                l_checkStmt = p_dbcon.prepareStatement(l_checkSql);
                l_stmt1 = p_dbcon.prepareStatement(l_updateSql1);
                l_stmt2 = p_dbcon.prepareStatement(l_updateSql2);
                // The check query runs again on each pass, so rows added meanwhile are picked up.
                // The loop ends only when the table is empty or an exception is thrown.
                while(true)
                {
                    l_rset = l_checkStmt.executeQuery();
                    if(!l_rset.next())
                        return;
                    l_offsetID = l_rset.getInt(1);
                    l_fileID = l_rset.getInt(2);
                    l_fileSize = l_rset.getLong(3);

                    l_stmt1.setLong(1,l_fileSize);
                    l_stmt1.setInt(2,l_fileID);
                    l_stmt1.setInt(3,l_offsetID);
                    l_stmt1.execute();

                    l_stmt2.setInt(1, l_offsetID);
                    l_stmt2.setInt(2, l_fileID);
                    l_stmt2.setLong(3, l_fileSize);
                    // A commit happens only when exactly one committed row was deleted. If the row
                    // was already gone, the count is 0 and the rollback undoes the size update and
                    // offset delete from this pass.
                    if(l_stmt2.executeUpdate() != 1)
                        p_dbcon.rollback();
                    else
                        p_dbcon.commit();
                }
            }
            finally
            {
                // The result sets of earlier passes are reassigned without being closed here, and
                // only the last one is closed.
                if(l_rset != null)
                    l_rset.close();
                if(l_stmt1!=null)
                    l_stmt1.close();
                if(l_stmt2!=null)
                    l_stmt2.close();
                if(l_checkStmt!=null)
                    l_checkStmt.close();
            }
        }
        catch(SQLException l_se)
        {
            // A failed rollback is ignored so the original SQLException is the one wrapped.
            try {
                p_dbcon.rollback();
            }
            catch(SQLException l_sqe2) {
            }
            throw new InternalException("DirSizeMgrThrdSql:109",l_se);
        }
    }

    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/DirectorySizeManagerThreadSql.java,v 42.1 2004/02/13 19:18:45 cwhite Exp $");

}
