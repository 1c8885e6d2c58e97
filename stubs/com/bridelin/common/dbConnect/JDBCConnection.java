// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbConnect;

import com.bridelin.common.InternalException;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Calendar;
import java.util.TimeZone;

/** A pooled database connection of the product; each database has its subclass. */
public abstract class JDBCConnection {
    protected Connection m_conn;
    protected String m_poolIDString;
    protected Integer m_poolID;
    protected long m_created;

    public JDBCConnection() {
    }

    public PreparedStatement prepareStatement(String p_sql) throws SQLException {
        return createPreparedStatement(m_conn.prepareStatement(p_sql), p_sql, this, false);
    }

    protected PreparedStatement createPreparedStatement(PreparedStatement p_stmt, String p_sql, JDBCConnection p_dbcon, boolean p_namedStatement) {
        return new JDBCPreparedStatement(p_stmt, p_sql, p_dbcon, p_namedStatement);
    }

    public JDBCResultSet getJDBCResultSet(Statement p_stmt, ResultSet p_rset) {
        return new JDBCResultSet(p_stmt, p_rset);
    }

    /** Marks the connection for the product's pool; this stand-in keeps no pool. */
    public void setNeedToCommit(boolean p_need) {
    }

    public void commit() throws SQLException {
        m_conn.commit();
    }

    public void rollback() throws SQLException {
        m_conn.rollback();
    }

    public Calendar getGMTCalendar() {
        return Calendar.getInstance(TimeZone.getTimeZone("GMT"));
    }

    /** The SQL class for an interface name; a database subclass names its own. */
    public Object sqlClassLookup(String p_className) throws InternalException {
        return null;
    }
}
