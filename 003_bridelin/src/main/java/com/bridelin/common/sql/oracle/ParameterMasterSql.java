/*
 * Reads the current time from an Oracle server with SELECT CURRENT_TIMESTAMP FROM DUAL.
 * Connections reporting a major version below 9 get null instead, plus a clock-sync warning in
 * server instances. On success the open statement and result set are wrapped and returned to the
 * caller.
 */
package com.bridelin.common.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.ParameterMaster;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;
import com.bridelin.common.dbConnect.oracle.OracleConnection;
import com.bridelin.util.XSSLog;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ParameterMasterSql extends com.bridelin.common.sql.ParameterMasterSql {
	private final static int CURRENT_TIMESTAMP_SUPPORTED = 9;
	
	// used to grab time from the database server, if you are using Oracle 9 or above;  if not, returns null
	public JDBCResultSet getCurrentTimeFromDatabaseServer(JDBCConnection p_dbcon) 
			throws InternalException {
		
		PreparedStatement l_stmt = null;
		ResultSet l_rset = null;
		// The cast throws ClassCastException if the connection passed in is not an
		// OracleConnection.
		OracleConnection l_con = (OracleConnection)p_dbcon;

		int dbVer = l_con.getMajorVersion();
		// Example: major version 8 is below 9, so no query runs; a reported 0 also lands here.
		if (dbVer < CURRENT_TIMESTAMP_SUPPORTED) {
			if(ParameterMaster.SERVER_INSTANCE)
			{
				int l_majorVersion = (l_con).getMajorVersion();

				// A major version of 0 is printed as "(unknown)" rather than as the number.
				XSSLog.log(37, "ParameterMasterSql:73", 
						"WARNING:  Please ensure that the system clocks on all WFS servers are not more than one hour out of sync with each other.\n" +
						"The server cannot automatically check this because you are running Oracle " + (l_majorVersion==0?"(unknown)":""+l_majorVersion));
			}
			
			return null; //returns null if it doesn't support current timestamp (at least Oracle 9)
		} else {

			try {
				l_stmt = p_dbcon.prepareStatement("SELECT CURRENT_TIMESTAMP FROM DUAL");
				l_rset = l_stmt.executeQuery();
				// The statement and result set are not closed here; both go to the wrapper that is
				// returned.
				return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
			}
	
			catch(SQLException l_se)
			{
				// On failure, whichever of the two was opened is closed, and close errors are
				// ignored. This keeps the original SQLException as the cause of the
				// InternalException.
				try
				{
					if(l_rset!=null) {l_rset.close();}
					if(l_stmt!=null) {l_stmt.close();}
				} catch(SQLException l_sqe) {}
				
				throw new InternalException("ParameterMasterSql:90", l_se);
			}
		}
	}
	
	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/common/sql/oracle/ParameterMasterSql.java,v 42.7 2004/11/19 05:54:10 devtwo Exp $");	
}
