// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbConnect;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/** A prepared statement of the product's connections: it hands every call on to the driver's statement. */
public class JDBCPreparedStatement implements PreparedStatement {
    protected PreparedStatement m_stmt;
    protected JDBCConnection m_dbcon;

    public JDBCPreparedStatement(PreparedStatement p_stmt, String p_sql, JDBCConnection p_dbcon, boolean p_namedStatement) {
        m_stmt = p_stmt;
        m_dbcon = p_dbcon;
    }

    public void setUTF8String(int parameterIndex, String x) throws SQLException {
        m_stmt.setString(parameterIndex, x);
    }

    public void addBatch() throws SQLException {
        m_stmt.addBatch();
    }

    public void addBatch(String a0) throws SQLException {
        m_stmt.addBatch(a0);
    }

    public void cancel() throws SQLException {
        m_stmt.cancel();
    }

    public void clearBatch() throws SQLException {
        m_stmt.clearBatch();
    }

    public void clearParameters() throws SQLException {
        m_stmt.clearParameters();
    }

    public void clearWarnings() throws SQLException {
        m_stmt.clearWarnings();
    }

    public void close() throws SQLException {
        m_stmt.close();
    }

    public void closeOnCompletion() throws SQLException {
        m_stmt.closeOnCompletion();
    }

    public boolean execute() throws SQLException {
        return m_stmt.execute();
    }

    public boolean execute(String a0) throws SQLException {
        return m_stmt.execute(a0);
    }

    public boolean execute(String a0, String[] a1) throws SQLException {
        return m_stmt.execute(a0, a1);
    }

    public boolean execute(String a0, int a1) throws SQLException {
        return m_stmt.execute(a0, a1);
    }

    public boolean execute(String a0, int[] a1) throws SQLException {
        return m_stmt.execute(a0, a1);
    }

    public int[] executeBatch() throws SQLException {
        return m_stmt.executeBatch();
    }

    public java.sql.ResultSet executeQuery() throws SQLException {
        return m_stmt.executeQuery();
    }

    public java.sql.ResultSet executeQuery(String a0) throws SQLException {
        return m_stmt.executeQuery(a0);
    }

    public int executeUpdate() throws SQLException {
        return m_stmt.executeUpdate();
    }

    public int executeUpdate(String a0) throws SQLException {
        return m_stmt.executeUpdate(a0);
    }

    public int executeUpdate(String a0, String[] a1) throws SQLException {
        return m_stmt.executeUpdate(a0, a1);
    }

    public int executeUpdate(String a0, int a1) throws SQLException {
        return m_stmt.executeUpdate(a0, a1);
    }

    public int executeUpdate(String a0, int[] a1) throws SQLException {
        return m_stmt.executeUpdate(a0, a1);
    }

    public java.sql.Connection getConnection() throws SQLException {
        return m_stmt.getConnection();
    }

    public int getFetchDirection() throws SQLException {
        return m_stmt.getFetchDirection();
    }

    public int getFetchSize() throws SQLException {
        return m_stmt.getFetchSize();
    }

    public java.sql.ResultSet getGeneratedKeys() throws SQLException {
        return m_stmt.getGeneratedKeys();
    }

    public int getMaxFieldSize() throws SQLException {
        return m_stmt.getMaxFieldSize();
    }

    public int getMaxRows() throws SQLException {
        return m_stmt.getMaxRows();
    }

    public java.sql.ResultSetMetaData getMetaData() throws SQLException {
        return m_stmt.getMetaData();
    }

    public boolean getMoreResults() throws SQLException {
        return m_stmt.getMoreResults();
    }

    public boolean getMoreResults(int a0) throws SQLException {
        return m_stmt.getMoreResults(a0);
    }

    public java.sql.ParameterMetaData getParameterMetaData() throws SQLException {
        return m_stmt.getParameterMetaData();
    }

    public int getQueryTimeout() throws SQLException {
        return m_stmt.getQueryTimeout();
    }

    public java.sql.ResultSet getResultSet() throws SQLException {
        return m_stmt.getResultSet();
    }

    public int getResultSetConcurrency() throws SQLException {
        return m_stmt.getResultSetConcurrency();
    }

    public int getResultSetHoldability() throws SQLException {
        return m_stmt.getResultSetHoldability();
    }

    public int getResultSetType() throws SQLException {
        return m_stmt.getResultSetType();
    }

    public int getUpdateCount() throws SQLException {
        return m_stmt.getUpdateCount();
    }

    public java.sql.SQLWarning getWarnings() throws SQLException {
        return m_stmt.getWarnings();
    }

    public boolean isCloseOnCompletion() throws SQLException {
        return m_stmt.isCloseOnCompletion();
    }

    public boolean isClosed() throws SQLException {
        return m_stmt.isClosed();
    }

    public boolean isPoolable() throws SQLException {
        return m_stmt.isPoolable();
    }

    public boolean isWrapperFor(Class<?> a0) throws SQLException {
        return m_stmt.isWrapperFor(a0);
    }

    public void setArray(int a0, java.sql.Array a1) throws SQLException {
        m_stmt.setArray(a0, a1);
    }

    public void setAsciiStream(int a0, java.io.InputStream a1) throws SQLException {
        m_stmt.setAsciiStream(a0, a1);
    }

    public void setAsciiStream(int a0, java.io.InputStream a1, int a2) throws SQLException {
        m_stmt.setAsciiStream(a0, a1, a2);
    }

    public void setAsciiStream(int a0, java.io.InputStream a1, long a2) throws SQLException {
        m_stmt.setAsciiStream(a0, a1, a2);
    }

    public void setBigDecimal(int a0, java.math.BigDecimal a1) throws SQLException {
        m_stmt.setBigDecimal(a0, a1);
    }

    public void setBinaryStream(int a0, java.io.InputStream a1) throws SQLException {
        m_stmt.setBinaryStream(a0, a1);
    }

    public void setBinaryStream(int a0, java.io.InputStream a1, int a2) throws SQLException {
        m_stmt.setBinaryStream(a0, a1, a2);
    }

    public void setBinaryStream(int a0, java.io.InputStream a1, long a2) throws SQLException {
        m_stmt.setBinaryStream(a0, a1, a2);
    }

    public void setBlob(int a0, java.io.InputStream a1) throws SQLException {
        m_stmt.setBlob(a0, a1);
    }

    public void setBlob(int a0, java.io.InputStream a1, long a2) throws SQLException {
        m_stmt.setBlob(a0, a1, a2);
    }

    public void setBlob(int a0, java.sql.Blob a1) throws SQLException {
        m_stmt.setBlob(a0, a1);
    }

    public void setBoolean(int a0, boolean a1) throws SQLException {
        m_stmt.setBoolean(a0, a1);
    }

    public void setByte(int a0, byte a1) throws SQLException {
        m_stmt.setByte(a0, a1);
    }

    public void setBytes(int a0, byte[] a1) throws SQLException {
        m_stmt.setBytes(a0, a1);
    }

    public void setCharacterStream(int a0, java.io.Reader a1) throws SQLException {
        m_stmt.setCharacterStream(a0, a1);
    }

    public void setCharacterStream(int a0, java.io.Reader a1, int a2) throws SQLException {
        m_stmt.setCharacterStream(a0, a1, a2);
    }

    public void setCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException {
        m_stmt.setCharacterStream(a0, a1, a2);
    }

    public void setClob(int a0, java.io.Reader a1) throws SQLException {
        m_stmt.setClob(a0, a1);
    }

    public void setClob(int a0, java.io.Reader a1, long a2) throws SQLException {
        m_stmt.setClob(a0, a1, a2);
    }

    public void setClob(int a0, java.sql.Clob a1) throws SQLException {
        m_stmt.setClob(a0, a1);
    }

    public void setCursorName(String a0) throws SQLException {
        m_stmt.setCursorName(a0);
    }

    public void setDate(int a0, java.sql.Date a1) throws SQLException {
        m_stmt.setDate(a0, a1);
    }

    public void setDate(int a0, java.sql.Date a1, java.util.Calendar a2) throws SQLException {
        m_stmt.setDate(a0, a1, a2);
    }

    public void setDouble(int a0, double a1) throws SQLException {
        m_stmt.setDouble(a0, a1);
    }

    public void setEscapeProcessing(boolean a0) throws SQLException {
        m_stmt.setEscapeProcessing(a0);
    }

    public void setFetchDirection(int a0) throws SQLException {
        m_stmt.setFetchDirection(a0);
    }

    public void setFetchSize(int a0) throws SQLException {
        m_stmt.setFetchSize(a0);
    }

    public void setFloat(int a0, float a1) throws SQLException {
        m_stmt.setFloat(a0, a1);
    }

    public void setInt(int a0, int a1) throws SQLException {
        m_stmt.setInt(a0, a1);
    }

    public void setLong(int a0, long a1) throws SQLException {
        m_stmt.setLong(a0, a1);
    }

    public void setMaxFieldSize(int a0) throws SQLException {
        m_stmt.setMaxFieldSize(a0);
    }

    public void setMaxRows(int a0) throws SQLException {
        m_stmt.setMaxRows(a0);
    }

    public void setNCharacterStream(int a0, java.io.Reader a1) throws SQLException {
        m_stmt.setNCharacterStream(a0, a1);
    }

    public void setNCharacterStream(int a0, java.io.Reader a1, long a2) throws SQLException {
        m_stmt.setNCharacterStream(a0, a1, a2);
    }

    public void setNClob(int a0, java.io.Reader a1) throws SQLException {
        m_stmt.setNClob(a0, a1);
    }

    public void setNClob(int a0, java.io.Reader a1, long a2) throws SQLException {
        m_stmt.setNClob(a0, a1, a2);
    }

    public void setNClob(int a0, java.sql.NClob a1) throws SQLException {
        m_stmt.setNClob(a0, a1);
    }

    public void setNString(int a0, String a1) throws SQLException {
        m_stmt.setNString(a0, a1);
    }

    public void setNull(int a0, int a1) throws SQLException {
        m_stmt.setNull(a0, a1);
    }

    public void setNull(int a0, int a1, String a2) throws SQLException {
        m_stmt.setNull(a0, a1, a2);
    }

    public void setObject(int a0, Object a1) throws SQLException {
        m_stmt.setObject(a0, a1);
    }

    public void setObject(int a0, Object a1, int a2) throws SQLException {
        m_stmt.setObject(a0, a1, a2);
    }

    public void setObject(int a0, Object a1, int a2, int a3) throws SQLException {
        m_stmt.setObject(a0, a1, a2, a3);
    }

    public void setPoolable(boolean a0) throws SQLException {
        m_stmt.setPoolable(a0);
    }

    public void setQueryTimeout(int a0) throws SQLException {
        m_stmt.setQueryTimeout(a0);
    }

    public void setRef(int a0, java.sql.Ref a1) throws SQLException {
        m_stmt.setRef(a0, a1);
    }

    public void setRowId(int a0, java.sql.RowId a1) throws SQLException {
        m_stmt.setRowId(a0, a1);
    }

    public void setSQLXML(int a0, java.sql.SQLXML a1) throws SQLException {
        m_stmt.setSQLXML(a0, a1);
    }

    public void setShort(int a0, short a1) throws SQLException {
        m_stmt.setShort(a0, a1);
    }

    public void setString(int a0, String a1) throws SQLException {
        m_stmt.setString(a0, a1);
    }

    public void setTime(int a0, java.sql.Time a1) throws SQLException {
        m_stmt.setTime(a0, a1);
    }

    public void setTime(int a0, java.sql.Time a1, java.util.Calendar a2) throws SQLException {
        m_stmt.setTime(a0, a1, a2);
    }

    public void setTimestamp(int a0, java.sql.Timestamp a1) throws SQLException {
        m_stmt.setTimestamp(a0, a1);
    }

    public void setTimestamp(int a0, java.sql.Timestamp a1, java.util.Calendar a2) throws SQLException {
        m_stmt.setTimestamp(a0, a1, a2);
    }

    public void setURL(int a0, java.net.URL a1) throws SQLException {
        m_stmt.setURL(a0, a1);
    }

    public void setUnicodeStream(int a0, java.io.InputStream a1, int a2) throws SQLException {
        m_stmt.setUnicodeStream(a0, a1, a2);
    }

    public <T> T unwrap(Class<T> a0) throws SQLException {
        return m_stmt.unwrap(a0);
    }
}
