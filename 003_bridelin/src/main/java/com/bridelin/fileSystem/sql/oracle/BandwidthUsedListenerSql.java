/*
 * Adds a byte count to one bandwidth-usage row with a single UPDATE, then commits. The target row
 * is the highest BANDWIDTH_ID among rows for the top-level directory, the second-level directory,
 * the file path itself, any directory lying under the second-level directory and above the file,
 * and the root "/", all on the same virtual server. The update always raises the running total. It
 * either adds to the current period or, once the interval has passed, starts a new one. Any
 * SQLException is wrapped in InternalException after the statement is closed.
 */
package com.bridelin.fileSystem.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class BandwidthUsedListenerSql extends com.bridelin.fileSystem.sql.BandwidthUsedListenerSql
{

    public void fileSystemBandwidth(JDBCConnection p_dbcon, Timestamp p_rightNow, int p_bandwidthInterval,
            long p_amount, int p_virtualServer, String p_tlDir, String p_slDir, String p_fullFilePath)
        throws InternalException
    {
        PreparedStatement l_stmt = null;

        try
        {
            
            // a new period is started once the interval has passed, otherwise the current period is added to
            try
            {
                // Binds 1 to 8 cover the SET clause and binds 9 to 17 the directory lookup; the
                // setter order below must match the placeholders exactly. The period is reset when
                // rightNow is at least PERIOD_START plus interval/24 days. For example, an
                // interval of 24 adds one day, so the reset happens after a full day.
                l_stmt = p_dbcon.prepareStatement(
                        "UPDATE XYF_BANDWIDTH_USAGE " +
                        "SET PERIOD_START = DECODE(SIGN(CAST(? AS DATE) - (PERIOD_START + (?/24))),-1,PERIOD_START,?), " +
                            "BYTES_THIS_PERIOD = DECODE(SIGN(CAST(? AS DATE) - (PERIOD_START + (?/24))),-1,BYTES_THIS_PERIOD + ?,?), " +
                            "BYTES_TOTAL = BYTES_TOTAL + ? " +
                        		" WHERE BANDWIDTH_ID = (SELECT MAX(BANDWIDTH_ID) FROM " +
                        		" (SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        		" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        		" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        		" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY LIKE ? || N'/%' AND ? LIKE DIRECTORY || N'/%' AND DIRECTORY_VIRTUAL_SERVER = ? " +
                        		" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = N'/' AND DIRECTORY_VIRTUAL_SERVER = ?))");

                // l_i tracks the placeholder position, so each setter below must stay in step with
                // the SQL text.
                int l_i=1;
                // In DECODE a negative SIGN means rightNow is still inside the period, so
                // PERIOD_START is kept. A zero or positive SIGN sets it to bind 3, which is
                // rightNow. Oracle adds a number to a date in days, so the interval is in hours.
                l_stmt.setTimestamp(l_i++,p_rightNow);
                l_stmt.setInt(l_i++,p_bandwidthInterval);
                l_stmt.setTimestamp(l_i++,p_rightNow);
                l_stmt.setTimestamp(l_i++,p_rightNow);
                l_stmt.setInt(l_i++,p_bandwidthInterval);
                l_stmt.setLong(l_i++,p_amount);
                // On a new period BYTES_THIS_PERIOD is set to this bind, not incremented. A
                // negative amount would start the period below zero, so 0 is used. Inside the
                // current period, bind 6 adds the raw amount even when it is negative.
                if(p_amount<0)
                {
                    l_stmt.setLong(l_i++,0);
                }
                else
                {
                    l_stmt.setLong(l_i++,p_amount);
                }
                // BYTES_TOTAL takes the raw amount whatever happens to the period.
                l_stmt.setLong(l_i++,p_amount);
                ((JDBCPreparedStatement)l_stmt).setUTF8String(l_i++, p_tlDir);
                l_stmt.setInt(l_i++,p_virtualServer);
                ((JDBCPreparedStatement)l_stmt).setUTF8String(l_i++, p_slDir);
                l_stmt.setInt(l_i++,p_virtualServer);
                ((JDBCPreparedStatement)l_stmt).setUTF8String(l_i++, p_fullFilePath);
                l_stmt.setInt(l_i++,p_virtualServer);
                ((JDBCPreparedStatement)l_stmt).setUTF8String(l_i++, p_slDir);
                ((JDBCPreparedStatement)l_stmt).setUTF8String(l_i++, p_fullFilePath);
                l_stmt.setInt(l_i++,p_virtualServer);
                // The root branch needs only the virtual server.
                l_stmt.setInt(l_i++,p_virtualServer);
                // If no candidate row exists, MAX gives NULL, no row is updated, and no error is
                // raised.
                l_stmt.executeUpdate();
                
                // The commit covers all pending work on p_dbcon, not only this update.
                p_dbcon.commit();
            }
            finally
            {
                if(l_stmt!=null){l_stmt.close();}
            }
        }
        catch(SQLException e)
        {
            throw new InternalException("BandwidthUsedListenerSql:20",e);
        }
    }

    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/fileSystem/sql/oracle/BandwidthUsedListenerSql.java,v 42.2 2004/04/16 18:11:43 asmith Exp $");

}
