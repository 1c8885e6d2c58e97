/*
 * Fetches at most one expired lock row, locks it with SELECT ... FOR UPDATE, and returns the open
 * result wrapped in a JDBCResultSet.
 */
package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class LockSql extends com.bridelin.fileSystem.sql.LockSql
{

    /**
     * Optimized for Oracle
     */
    public JDBCResultSet getExpiredLock(JDBCConnection p_dbcon, Timestamp p_rightNow)
        throws InternalException
    {
        PreparedStatement l_pstmt = null;
        ResultSet l_rset = null;
        try
        {
            // locks a single expired row with FOR UPDATE
            p_dbcon.setNeedToCommit(true);

            // ROWNUM < 2 limits the result to one row. The test is strictly earlier than
            // p_rightNow.
            l_pstmt = p_dbcon.prepareStatement(
                    "SELECT LOCK_ID FROM XYF_LOCKS WHERE EXPIRATION_DATE < ? AND ROWNUM < 2 FOR UPDATE ");
            l_pstmt.setTimestamp(1,p_rightNow);
            l_rset = l_pstmt.executeQuery();
            // On success the statement and result set are not closed here. Both are passed to
            // getJDBCResultSet.
            return p_dbcon.getJDBCResultSet(l_pstmt,l_rset);
        }
        catch(SQLException l_se)
        {
            // On failure both are closed, and close errors are ignored so the original
            // SQLException is the one wrapped.
            try
            {
                if(l_rset != null){l_rset.close();}
                if(l_pstmt != null){l_pstmt.close();}
            }
            catch(SQLException l_sqe2) 
            {
            }

            throw new InternalException("LockSql:61",l_se);
        }
    }

    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/LockSql.java,v 40.4 2005/04/19 20:38:55 ebrown Exp $");

}
