// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.security.api.sql;

import com.bridelin.common.dbConnect.JDBCConnection;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class GlobalGroupSql {
    /** Closes the result set and the statement, whichever are open, and ignores close errors. */
    protected void jdbcCleanup(JDBCConnection p_dbcon, PreparedStatement p_stmt, ResultSet p_rset) {
        try {
            if (p_rset != null) {
                p_rset.close();
            }
        } catch (SQLException l_e) {
        }
        try {
            if (p_stmt != null) {
                p_stmt.close();
            }
        } catch (SQLException l_e) {
        }
    }
}
