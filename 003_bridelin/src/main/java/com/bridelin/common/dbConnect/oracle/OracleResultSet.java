/*
 * Oracle result set wrapper that returns BLOB columns as OracleBlob objects and reads timestamps
 * in GMT, both through the OracleConnection that created it.
 */
package com.bridelin.common.dbConnect.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.DBBinaryObjectStorage;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class OracleResultSet extends JDBCResultSet
{	
	/**
	 * Typed as OracleConnection so getChunkSize is reachable when building OracleBlob objects.
	 */
	private OracleConnection m_dbcon;
	
	public DBBinaryObjectStorage getDBBinaryObjectStorage(int columnIndex) throws InternalException
	{
		try
		{
			// Each call wraps the column's locator in a new OracleBlob whose read size derives
			// from the connection's LOB chunk size.
			return new OracleBlob(((oracle.jdbc.OracleResultSet) m_rset).getBLOB(columnIndex), m_dbcon, m_dbcon.getChunkSize());
		}
		catch (SQLException l_se)
		{
			throw new InternalException("OracleResultSet:10", l_se);
		}
	}

	protected OracleResultSet(OracleConnection p_dbcon, Statement p_stmt, ResultSet p_rset)
	{
		super(p_stmt, p_rset);
		m_dbcon=p_dbcon;
	}

	public String getUTF8String(int columnIndex) throws InternalException
	{
		try
		{
			return super.m_rset.getString(columnIndex);
		}
		catch(SQLException l_se)
		{
			throw new InternalException("OracleResultSet:20", l_se);
		}
	}

	public Timestamp getTimestamp(int columnIndex) throws InternalException
	{
		try
		{
			// Uses the connection's GMT calendar, the same one
			// OracleJDBCPreparedStatement.setTimestamp writes with.
			return super.m_rset.getTimestamp(columnIndex, ((JDBCConnection)m_dbcon).getGMTCalendar());
		}
		catch (SQLException l_se)
		{
			throw new InternalException("JDBCResultSet:86", l_se);
		}
	}

	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/common/dbConnect/oracle/OracleResultSet.java,v 42.0 2003/12/05 01:58:16 devuser1 Exp $");

	
}
