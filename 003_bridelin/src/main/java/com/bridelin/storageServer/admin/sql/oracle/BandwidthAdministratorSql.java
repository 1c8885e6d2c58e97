package com.bridelin.storageServer.admin.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class BandwidthAdministratorSql extends com.bridelin.storageServer.admin.sql.BandwidthAdministratorSql
{
	/**
	 * Same candidate search as the bandwidth availability query, but returns only the quota of the
	 * winning row; the highest BANDWIDTH_ID among all matches wins, and no row comes back if
	 * nothing matches.
	 */
	public JDBCResultSet getApplicableBandwidthQuota(JDBCConnection p_dbcon, String p_tlDir, String p_slDir, String p_dir, int p_virtualServerID) throws InternalException
	{
		/*
		 * Order of precedence
		 * NOTE: The default root can never be deleted, so we don't need to use it here!
		 * It has a line just in case it somehow gets deleted
		 * 
		 * 1. The top level directory
		 * 2. the second level directory
		 * 3. the 'current' directory
		 * 4. the parent directory (only if not covered by the 2nd level first!)
		 * 5. '/'
		 */
		PreparedStatement l_stmt=null;
		ResultSet l_rset=null;
		try
		{
			// The root candidate is filtered by virtual server like the others; the parent
			// candidate needs p_slDir as a strict prefix of the
			// row and the row as a strict prefix of p_dir.
			l_stmt = p_dbcon.prepareStatement(
				"SELECT BANDWIDTH_QUOTA " +
				" FROM XYF_BANDWIDTH_USAGE " +
				" WHERE BANDWIDTH_ID = (" +
					"SELECT MAX(BANDWIDTH_ID) FROM " +
					" (" +
					"SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +  // 1st level directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +  // 2nd level directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +  // 'current' Directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY LIKE ? || N'/%' AND ? LIKE DIRECTORY || N'/%' AND DIRECTORY_VIRTUAL_SERVER = ? " +  // parent Directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = N'/' AND DIRECTORY_VIRTUAL_SERVER = ? " +  // root search
					")" +
				")");
			//top level
			((JDBCPreparedStatement)l_stmt).setUTF8String(1,p_tlDir);
			l_stmt.setInt(2,p_virtualServerID);
			//2nd level
			((JDBCPreparedStatement)l_stmt).setUTF8String(3,p_slDir);
			l_stmt.setInt(4,p_virtualServerID);
			//current
			((JDBCPreparedStatement)l_stmt).setUTF8String(5,p_dir);
			l_stmt.setInt(6,p_virtualServerID);
			//parent
			((JDBCPreparedStatement)l_stmt).setUTF8String(7,p_slDir);
			((JDBCPreparedStatement)l_stmt).setUTF8String(8,p_dir);
			// Parameter order must follow the ten placeholders: directory and server pairs for
			// levels one to three, then p_slDir, p_dir and the server for the parent search,
			// then the server for the root search.
			l_stmt.setInt(9,p_virtualServerID);
			//root
			l_stmt.setInt(10,p_virtualServerID);
			
			l_rset=l_stmt.executeQuery();
			
			// On success the open statement and result set belong to the caller through the
			// returned wrapper.
			return p_dbcon.getJDBCResultSet(l_stmt,l_rset);
		}
		catch(SQLException l_sqe)
		{
		   // Close failures are ignored so the query's own exception is rethrown.
		   try { if (l_rset != null) l_rset.close(); if (l_stmt != null) l_stmt.close(); } catch(SQLException l_sqe2) {}
		   throw new InternalException("BandwidthAdministratorSql:64", l_sqe);
		}
	}
	

   private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/storageServer/admin/sql/oracle/BandwidthAdministratorSql.java,v 1.3 2004/04/14 20:42:43 userone Exp $");
}
