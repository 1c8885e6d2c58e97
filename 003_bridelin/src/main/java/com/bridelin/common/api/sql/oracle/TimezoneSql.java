package com.bridelin.common.api.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TimezoneSql extends com.bridelin.common.api.sql.TimezoneSql
{

	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/common/api/sql/oracle/TimezoneSql.java,v 42.0 2003/12/05 01:58:15 devuser1 Exp $");

	/**
	 * Loads the specified timezone from the database, looked up by the
	 * TIMEZONE_ID column of the XY_TIMEZONES table.
	 *
	 * @param p_dbcon JDBCConnection The connection to read with
	 * @param p_timezoneCode String The timezone id to find
	 * @return JDBCResultSet ResultSet to read the timezone from
	 * @throws InternalException if an error occurs reading in the object
	 */
	public JDBCResultSet find(JDBCConnection p_dbcon, String p_timezoneCode) throws InternalException
	{
		PreparedStatement l_stmt = null;
		ResultSet l_rset = null;

		try
		{
			// Column order is positional and must match what callers read; NVL turns missing DST
			// fields into 'N' or 0, but END_TIME is left nullable.
			l_stmt=p_dbcon.prepareStatement("SELECT RAW_OFFSET, JAVA_BUILT_IN, NVL(USES_DST, 'N'), NVL(START_MONTH, 0), NVL(START_DAY,0), NVL(START_DAY_WEEK, 0), NVL(START_TIME, 0), NVL(END_MONTH, 0), NVL(END_DAY, 0), NVL(END_DAY_WEEK, 0), END_TIME, JAVA_VERSION FROM XY_TIMEZONES WHERE TIMEZONE_ID = ?");
			l_stmt.setString(1, p_timezoneCode);

			l_rset=l_stmt.executeQuery();
			// On success the statement and result set stay open and are handed to the returned
			// wrapper, so the caller must close that wrapper.
			return p_dbcon.getJDBCResultSet(l_stmt,l_rset);
		}
		catch (SQLException l_sqe)
		{
			// Resources are closed only on failure; a close error is swallowed so the original
			// SQLException is what gets reported.
			try
			{
				if (l_rset != null) l_rset.close();
				if (l_stmt != null) l_stmt.close();
			}
			catch (SQLException l_sqe2)
			{
				/* Nothing we can do here */
			}

			throw new InternalException("TimezoneSql:10", l_sqe);
		}
	}

	/**
	 * Loads all timezones in the database.
	 *
	 * @param p_dbcon JDBCConnection The connection to read with
	 * @return JDBCResultSet ResultSet to read timezone objects from
	 * @throws InternalException if an error occurs reading in the objects
	 */
	public JDBCResultSet loadTimezones(JDBCConnection p_dbcon) throws InternalException
	{
		PreparedStatement l_stmt = null;
		ResultSet l_rset = null;

		try
		{
			// Same columns as find with TIMEZONE_ID first, so every later column index is shifted
			// by one compared with find.
			l_stmt=p_dbcon.prepareStatement("SELECT TIMEZONE_ID, RAW_OFFSET, JAVA_BUILT_IN, NVL(USES_DST, 'N'), NVL(START_MONTH, 0), NVL(START_DAY,0), NVL(START_DAY_WEEK, 0), NVL(START_TIME, 0), NVL(END_MONTH, 0), NVL(END_DAY, 0), NVL(END_DAY_WEEK, 0), END_TIME, JAVA_VERSION FROM XY_TIMEZONES");

			l_rset=l_stmt.executeQuery();
			// Ownership of the open statement and result set passes to the returned wrapper.
			return p_dbcon.getJDBCResultSet(l_stmt,l_rset);
		}
		catch (SQLException l_sqe)
		{
			try 
			{
				if (l_rset != null) l_rset.close();
				if (l_stmt != null) l_stmt.close();
			}
			catch (SQLException l_sqe2) { /* Nothing we can do here */ }

			throw new InternalException("TimezoneSql:20", l_sqe);
		}
	}
}
