package com.bridelin.common.dbConnect.oracle;

import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

import oracle.jdbc.OraclePreparedStatement;

public class OracleJDBCPreparedStatement extends JDBCPreparedStatement 
{
	/**
	 * Constructor
	 *
	 * @param p_stmt PreparedStatement
	 * @param p_sql SQL String source for p_stmt
	 * @param p_dbcon JDBCConnection this should be associated with
	 * @param p_namedStatement whether the ? should be mapped to by name or index
	 */
	public OracleJDBCPreparedStatement(PreparedStatement p_stmt, String p_sql, JDBCConnection p_dbcon, boolean p_namedStatement)
	{
		super(p_stmt, p_sql, p_dbcon, p_namedStatement); 
	}

    /**
     * setUTF8String stores string input using the national character set
     * (form of use NCHAR) regardless of the database's normal character set.
     * 
     * @see com.bridelin.common.dbConnect.JDBCPreparedStatement#setUTF8String(int, java.lang.String)
     */
    public void setUTF8String(int parameterIndex, String x) throws SQLException
    {
		((OraclePreparedStatement)m_stmt).setFormOfUse(parameterIndex, OraclePreparedStatement.FORM_NCHAR);

		m_stmt.setString(parameterIndex, x);
    }	
    
	/**
	 * Sets the designated parameter to the given java.sql.Timestamp value, using the
	 * connection's GMT Calendar.  This allows for the storage of timestamps in
	 * the GMT timezone
	 *
	 * @param parameterIndex the first parameter is 1, the second is 2, ...
	 * @param x the parameter value
	 * @exception SQLException if parameterIndex does not correspond to a
	 *		parameter marker in the SQL statement; if a database access
	 *		error occurs or this method is called on a closed
	 *		PreparedStatement
	 */
	public void setTimestamp(int parameterIndex, Timestamp x) throws SQLException
	{
		// Passing the GMT calendar stores timestamps in GMT; reads through
		// OracleResultSet.getTimestamp use the same calendar so values round-trip.
		m_stmt.setTimestamp(parameterIndex, x, m_dbcon.getGMTCalendar());
	}

	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/common/dbConnect/oracle/OracleJDBCPreparedStatement.java,v 42.0 2003/12/05 01:58:16 devuser1 Exp $");
}
