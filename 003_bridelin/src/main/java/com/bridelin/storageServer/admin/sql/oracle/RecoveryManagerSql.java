/*
 * Lists the storage filenames of blobs kept at one storage location, leaving out blobs in one
 * storage state and ordering the rows by blob ID. The result set stays open and goes back to the
 * caller, who reads it and then closes it.
 */
package com.bridelin.storageServer.admin.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 WX_SQL: Implementation methods for <code>RecoveryManagerSql</code> that use Oracle syntax.
<style>
table.api TD CODE{ font-size:7pt;  }
table.api PRE{ display:inline; }
</style>
 */
public class RecoveryManagerSql extends com.bridelin.storageServer.admin.sql.RecoveryManagerSql
{
	public JDBCResultSet getDBFiles(JDBCConnection p_dbcon, int p_storageLocationID) throws InternalException
	{
		PreparedStatement l_stmt=null;
		ResultSet l_rset=null;
		//Hint Oracle to use the XYF_BLOBS_U1 index
		String l_sql = "SELECT /*+ INDEX(XYF_BLOBS XYF_BLOBS_U1) */STORAGE_FILENAME"+
			" FROM XYF_BLOBS"+
			" WHERE STORAGE_LOCATION = ?"+
			" AND STORAGE_STATE != ?"+
			" ORDER BY BLOB_ID ";
	
		try
		{
			l_stmt=p_dbcon.prepareStatement( l_sql );
		
			//WX_STORAGE_LOCATION
			l_stmt.setInt(1,p_storageLocationID);
		
			//WX_STORAGE_STATE: skip blobs in state 70
			l_stmt.setInt(2, 70);
		
		
			l_rset=l_stmt.executeQuery();
		
			// The statement travels with the rows because closing a JDBC statement also closes its
			// result set, so closing it here would leave the caller nothing to read.
			return p_dbcon.getJDBCResultSet(l_stmt,l_rset);
		}
		catch(SQLException l_sqe)
		{
			// Errors while closing are ignored so that the SQLException from preparing or running
			// the query is the one wrapped.
			try { if (l_rset != null) l_rset.close(); if (l_stmt != null) l_stmt.close(); } catch(SQLException l_sqe2) {}
			throw new InternalException("RecoveryManagerSql:159", l_sqe);
		}
	
	}

   private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/storageServer/admin/sql/oracle/RecoveryManagerSql.java,v 42.2 2004/04/06 11:02:37 usertwo Exp $");
}
