// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.storageServer.notification.sql;

import com.bridelin.common.dbConnect.JDBCConnection;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class SubscriptionManagerSql {
    /** The columns a new subscription row fills, in parameter order. */
    public static class SubscriptionSqlInsertion {
        public static final Field SUBSCRIPTION_ID = new Field(XYF_SUBSCRIPTIONS.SUBSCRIPTION_ID, 1);
        public static final Field SUBSCRIPTION_GROUP = new Field(XYF_SUBSCRIPTIONS.SUBSCRIPTION_GROUP, 2);
        public static final Field SUBSCRIBER = new Field(XYF_SUBSCRIPTIONS.SUBSCRIBER, 3);
        public static final Field FILE_ID = new Field(XYF_SUBSCRIPTIONS.FILE_ID, 4);
        public static final Field EVENT_TYPE = new Field(XYF_SUBSCRIPTIONS.EVENT_TYPE, 5);
        public static final Field DELIVERY_TYPE = new Field(XYF_SUBSCRIPTIONS.DELIVERY_TYPE, 6);
        public static final Field AGGREGATION_TYPE = new Field(XYF_SUBSCRIPTIONS.AGGREGATION_TYPE, 7);
        public static final Field EXPIRATION_DATE = new Field(XYF_SUBSCRIPTIONS.EXPIRATION_DATE, 8);
        private static final Field[] FIELDS = {
            SUBSCRIPTION_ID, SUBSCRIPTION_GROUP, SUBSCRIBER, FILE_ID, EVENT_TYPE, DELIVERY_TYPE, AGGREGATION_TYPE, EXPIRATION_DATE };

        public String getFieldsToInsert() {
            StringBuffer l_sb = new StringBuffer();
            for (int i = 0; i < FIELDS.length; i++) {
                l_sb.append(i == 0 ? "" : ", ").append(FIELDS[i].m_column.getName());
            }
            return l_sb.toString();
        }

        public String getQuestionMarks(JDBCConnection p_dbcon) {
            StringBuffer l_sb = new StringBuffer();
            for (int i = 0; i < FIELDS.length; i++) {
                l_sb.append(i == 0 ? "?" : ", ?");
            }
            return l_sb.toString();
        }

        public int getNumberOfFields() {
            return FIELDS.length;
        }

        public static class Field {
            private final XYF_SUBSCRIPTIONS.Field m_column;
            private final int m_pos;

            Field(XYF_SUBSCRIPTIONS.Field p_column, int p_pos) {
                m_column = p_column;
                m_pos = p_pos;
            }

            public void set(PreparedStatement p_stmt, int p_value) throws SQLException {
                m_column.set(p_stmt, m_pos, p_value);
            }

            public void set(PreparedStatement p_stmt, String p_value) throws SQLException {
                m_column.set(p_stmt, m_pos, p_value);
            }

            public void set(PreparedStatement p_stmt, Timestamp p_value) throws SQLException {
                m_column.set(p_stmt, m_pos, p_value);
            }
        }
    }
}
