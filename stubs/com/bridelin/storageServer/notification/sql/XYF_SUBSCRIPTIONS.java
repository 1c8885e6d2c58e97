// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.storageServer.notification.sql;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

/** The columns of the subscriptions table, each binding its value to a statement parameter. */
public class XYF_SUBSCRIPTIONS {
    public static final Field SUBSCRIPTION_ID = new Field("SUBSCRIPTION_ID");
    public static final Field SUBSCRIPTION_GROUP = new Field("SUBSCRIPTION_GROUP");
    public static final Field SUBSCRIBER = new Field("SUBSCRIBER");
    public static final Field FILE_ID = new Field("FILE_ID");
    public static final Field EVENT_TYPE = new Field("EVENT_TYPE");
    public static final Field DELIVERY_TYPE = new Field("DELIVERY_TYPE");
    public static final Field AGGREGATION_TYPE = new Field("AGGREGATION_TYPE");
    public static final Field EXPIRATION_DATE = new Field("EXPIRATION_DATE");

    public static class Field {
        private final String m_name;

        Field(String p_name) {
            m_name = p_name;
        }

        public String getName() {
            return m_name;
        }

        public void set(PreparedStatement p_stmt, int p_pos, int p_value) throws SQLException {
            p_stmt.setInt(p_pos, p_value);
        }

        public void set(PreparedStatement p_stmt, int p_pos, String p_value) throws SQLException {
            p_stmt.setString(p_pos, p_value);
        }

        public void set(PreparedStatement p_stmt, int p_pos, Timestamp p_value) throws SQLException {
            p_stmt.setTimestamp(p_pos, p_value);
        }
    }
}
