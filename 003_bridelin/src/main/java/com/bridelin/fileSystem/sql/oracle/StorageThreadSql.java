package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class StorageThreadSql extends com.bridelin.fileSystem.sql.StorageThreadSql
{
    /** Deletes entries from the delete history table.
     *
     * @param p_dbcon open JDBC connection
     * @param p_deleteTime all audit data older than this timestamp is deleted
     * @return number of deleted entries
     */
    public int deleteSystemDeleteAudit(JDBCConnection p_dbcon, Timestamp p_deleteTime) throws InternalException
    {
        try
        {  
            PreparedStatement l_stmt = null;
            
            try
            {
                l_stmt = p_dbcon.prepareStatement("DELETE FROM XYF_DELETE_HISTORY " + 
                    "WHERE DELETION_DATE < ? ");

		l_stmt.setTimestamp(1, p_deleteTime);
                // The comparison is strict, so rows dated exactly at p_deleteTime are kept. The
                // returned row count can be 0.
                return l_stmt.executeUpdate();
            }
            finally
            {
                // resource cleanup
                if(l_stmt != null)  l_stmt.close();
            }
        }
        catch(SQLException l_se)
        {
            throw new InternalException("StorageThreadSql:10", l_se);
        }
    }
    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/StorageThreadSql.java,v 42.0 2003/12/05 01:58:20 rroe Exp $");
}
