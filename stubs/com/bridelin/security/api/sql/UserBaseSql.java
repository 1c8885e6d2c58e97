// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends and 027's plug-in calls; the product's user table is not part of this store.
package com.bridelin.security.api.sql;

import com.bridelin.common.InternalException;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.security.api.DuplicatePrincipalException;

import java.sql.Timestamp;

public class UserBaseSql {
    /** Inserts a user row; a database subclass writes the SQL. */
    public void create(JDBCConnection p_dbcon, String p_principalID, String p_UID, int p_userServer, byte[] p_authenticator,
            String p_displayName, int p_homeDirectoryVirtualServer, String p_homeDirectory, String p_authenticationType,
            int p_dateTimeFormatMask, String p_timezoneCode, String p_languageCode, String p_emailAddress,
            Timestamp p_rightNow, String p_creatingUserPrincipalID, String p_token)
            throws DuplicatePrincipalException, InternalException {
        throw new InternalException("The file server's user table is not part of this store");
    }
}
