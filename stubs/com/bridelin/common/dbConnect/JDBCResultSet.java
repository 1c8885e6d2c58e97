// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbConnect;

import java.sql.ResultSet;
import java.sql.Statement;

/** A result set of the product's connections, which the product reads and closes. */
public class JDBCResultSet {
    protected ResultSet m_rset;

    public JDBCResultSet(Statement p_stmt, ResultSet p_rset) {
        m_rset = p_rset;
    }
}
