// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbConnect.sql;

import com.bridelin.common.InternalException;
import com.bridelin.common.dbConnect.JDBCConnection;

/** Records a connection pool in the product's configuration tables, which are the product's. */
public class JDBCConnectionPoolSql {
    public void createJDBCConnectionPool(JDBCConnection p_dbcon, String p_name, String p_type, String p_dbUsername,
            String p_dbPassword, String p_dbType, String p_jdbcConnectionURL, int p_connectionExpiration,
            int p_maxConnections, int p_minConnections, int p_connectionDeadSeconds, int p_storageLocation,
            int p_temporaryStorageLocation, int p_temporaryDeleteDays, int p_systemDeleteAuditDays,
            String p_displayName, String p_filterClass) throws InternalException {
        throw new InternalException("configuration tables of the file-server product");
    }
}
