// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.storageServer.notification.sql;

import com.bridelin.common.dbConnect.JDBCConnection;

import java.sql.PreparedStatement;
import java.sql.Timestamp;

public class SubscriptionManagerSql {
    /** The columns of a new subscription row and their order are the product's table model. */
    public static class SubscriptionSqlInsertion {
        public static final Field SUBSCRIPTION_ID = new Field();
        public static final Field SUBSCRIPTION_GROUP = new Field();
        public static final Field SUBSCRIBER = new Field();
        public static final Field FILE_ID = new Field();
        public static final Field EVENT_TYPE = new Field();
        public static final Field DELIVERY_TYPE = new Field();
        public static final Field AGGREGATION_TYPE = new Field();
        public static final Field EXPIRATION_DATE = new Field();

        public String getFieldsToInsert() {
            throw new UnsupportedOperationException("subscription table model of the file-server product");
        }

        public String getQuestionMarks(JDBCConnection p_dbcon) {
            throw new UnsupportedOperationException("subscription table model of the file-server product");
        }

        public int getNumberOfFields() {
            throw new UnsupportedOperationException("subscription table model of the file-server product");
        }

        public static class Field {
            public void set(PreparedStatement p_stmt, int p_value) {
                throw new UnsupportedOperationException("subscription table model of the file-server product");
            }

            public void set(PreparedStatement p_stmt, String p_value) {
                throw new UnsupportedOperationException("subscription table model of the file-server product");
            }

            public void set(PreparedStatement p_stmt, Timestamp p_value) {
                throw new UnsupportedOperationException("subscription table model of the file-server product");
            }
        }
    }
}
