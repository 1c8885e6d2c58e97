package com.bridelin.security.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ContextImplSql extends com.bridelin.security.sql.ContextImplSql
{
	/**
	 * Returns the usage row with the highest BANDWIDTH_ID among every candidate that matches, so
	 * the precedence list below only holds if the IDs rise in that order; an empty result means no
	 * candidate row exists at all.
	 */
	public JDBCResultSet isBandwidthAvailable(JDBCConnection p_dbcon, String p_tlDir, String p_slDir, String p_dir, int p_virtualServer) throws InternalException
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
			// The parent search matches any row whose DIRECTORY is strictly inside p_slDir and is
			// also a strict prefix of p_dir, e.g. p_slDir "/a/b" and p_dir "/a/b/c/d" match
			// "/a/b/c" but not "/a/b" itself.
			l_stmt = p_dbcon.prepareStatement(
				"SELECT PERIOD_START, BYTES_THIS_PERIOD, BYTES_TOTAL " +
				" FROM XYF_BANDWIDTH_USAGE " +
				" WHERE BANDWIDTH_ID = (" +
					"SELECT MAX(BANDWIDTH_ID) FROM " +
					" (" +
					"SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER=? " +  // 1st level directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +  // 2nd level directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = ? AND DIRECTORY_VIRTUAL_SERVER = ? " +  // 'current' Directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY LIKE ? || N'/%' AND ? LIKE DIRECTORY || N'/%' AND DIRECTORY_VIRTUAL_SERVER = ? " +  // parent Directory search
					" UNION ALL SELECT BANDWIDTH_ID FROM XYF_BANDWIDTH_USAGE WHERE DIRECTORY = N'/' AND DIRECTORY_VIRTUAL_SERVER = ? " +  // root search
					")" +
				")");
			//top level
			((JDBCPreparedStatement)l_stmt).setUTF8String(1,p_tlDir);
			l_stmt.setInt(2,p_virtualServer);
			//2nd level
			((JDBCPreparedStatement)l_stmt).setUTF8String(3,p_slDir);
			l_stmt.setInt(4,p_virtualServer);
			//current
			((JDBCPreparedStatement)l_stmt).setUTF8String(5,p_dir);
			l_stmt.setInt(6,p_virtualServer);
			//parent
			((JDBCPreparedStatement)l_stmt).setUTF8String(7,p_slDir);
			((JDBCPreparedStatement)l_stmt).setUTF8String(8,p_dir);
			l_stmt.setInt(9,p_virtualServer);
			//root
			l_stmt.setInt(10,p_virtualServer);
			
			// The statement and result set are handed on open to the caller through
			// getJDBCResultSet; they are closed here only on failure.
			l_rset=l_stmt.executeQuery();
			
			return p_dbcon.getJDBCResultSet(l_stmt,l_rset);
		}
		catch(SQLException l_sqe)
		{
		   // Close errors are swallowed so the original SQLException is the one reported.
		   try { if (l_rset != null) l_rset.close(); if (l_stmt != null) l_stmt.close(); } catch(SQLException l_sqe2) {}
		   throw new InternalException("ContextImplSql:10", l_sqe);
		}
	}

   private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/security/sql/oracle/ContextImplSql.java,v 40.4 2004/04/14 20:42:27 userone Exp $");
}
