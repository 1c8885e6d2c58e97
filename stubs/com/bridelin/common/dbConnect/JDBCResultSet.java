// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbConnect;

import com.bridelin.common.InternalException;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

/** A result set of the product's connections; the statement is closed with it. */
public class JDBCResultSet {
    protected Statement m_stmt;
    protected ResultSet m_rset;

    public JDBCResultSet(Statement p_stmt, ResultSet p_rset) {
        m_stmt = p_stmt;
        m_rset = p_rset;
    }

    public boolean next() throws SQLException {
        return m_rset.next();
    }

    public void close() throws SQLException {
        m_rset.close();
        if (m_stmt != null) {
            m_stmt.close();
        }
    }

    public DBBinaryObjectStorage getDBBinaryObjectStorage(int columnIndex) throws InternalException {
        throw new InternalException("JDBCResultSet: no binary storage for this database");
    }

    public String getUTF8String(int columnIndex) throws InternalException {
        try {
            return m_rset.getString(columnIndex);
        } catch (SQLException l_se) {
            throw new InternalException("JDBCResultSet", l_se);
        }
    }

    public Timestamp getTimestamp(int columnIndex) throws InternalException {
        try {
            return m_rset.getTimestamp(columnIndex);
        } catch (SQLException l_se) {
            throw new InternalException("JDBCResultSet", l_se);
        }
    }
}
