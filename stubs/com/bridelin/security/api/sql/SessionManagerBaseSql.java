// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.security.api.sql;

import com.bridelin.common.InternalException;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;

/** The session queries a database subclass writes in its SQL. */
public abstract class SessionManagerBaseSql {
    public abstract JDBCResultSet find(JDBCConnection p_dbcon, String p_sessionID) throws InternalException;

    public abstract String getSessionIdleTimeoutClause();

    public abstract String getRemoveExpiredSessionStatement();
}
