// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.storageServer.notification.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/** The columns of the subscriptions table that 003 names, each binding its value to a statement parameter. */
public class XYF_SUBSCRIPTIONS {
    public static final Field SUBSCRIPTION_ID = new Field();
    public static final Field SUBSCRIBER = new Field();
    public static final Field FILE_ID = new Field();
    public static final Field EXPIRATION_DATE = new Field();

    public static class Field {
        public void set(PreparedStatement p_stmt, int p_pos, int p_value) throws SQLException {
            p_stmt.setInt(p_pos, p_value);
        }

        public void set(PreparedStatement p_stmt, int p_pos, Timestamp p_value) throws SQLException {
            p_stmt.setTimestamp(p_pos, p_value);
        }
    }
}
