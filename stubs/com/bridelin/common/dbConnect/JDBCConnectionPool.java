// Stand-in for an internal of the outside file-server product (not served): its database pool, which only the product's plug-ins borrow from; this store keeps no database, so borrowing refuses.
package com.bridelin.common.dbConnect;

import com.bridelin.common.InternalException;

public class JDBCConnectionPool {
    public static JDBCConnection borrowBaseConnection() throws InternalException {
        throw new InternalException("The file server's database pool is not part of this store");
    }

    public static void returnConnection(JDBCConnection p_connection) {
    }
}
