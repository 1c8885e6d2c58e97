/*
 * Creates a JDBC connection pool for Oracle. When no password is supplied it puts in a fixed
 * default. Every other argument goes unchanged to the superclass's generic pool-creation routine.
 */
package com.bridelin.common.dbConnect.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;

public class JDBCConnectionPoolSql extends com.bridelin.common.dbConnect.sql.JDBCConnectionPoolSql {
	/**
	 * Overrides the superclass method with the same signature, so callers holding this Oracle
	 * subclass get the password substitution.
	 */
	public  void createJDBCConnectionPool(
							JDBCConnection p_dbcon,
							String p_name,
							String p_type,
							String p_dbUsername,
							String p_dbPassword,
							String p_dbType,
							String p_jdbcConnectionURL,
							int p_connectionExpiration,
							int p_maxConnections,
							int p_minConnections,
							int p_connectionDeadSeconds,
							int p_storageLocation,
							int p_temporaryStorageLocation,
							int p_temporaryDeleteDays,
							int p_systemDeleteAuditDays,
							String p_displayName,
							String p_filterClass) throws InternalException {

		// Working copy of the password, so the substitution leaves the parameter itself unchanged.
		// Null is tested before equals, so a null password gets the default instead of throwing.
		String l_password = p_dbPassword;

		// an empty password is replaced by a default one
		if( l_password == null || l_password.equals( "" ) ) {
			l_password = "bridelin";
		}

		// Arguments keep the superclass's order; only the password may differ from what the caller
		// passed.
		super.createJDBCConnectionPool( p_dbcon,
										p_name,
										p_type,
										p_dbUsername,
										l_password,
										p_dbType,
										p_jdbcConnectionURL,
										p_connectionExpiration,
										p_maxConnections,
										p_minConnections,
										p_connectionDeadSeconds,
										p_storageLocation,
										p_temporaryStorageLocation,
										p_temporaryDeleteDays,
										p_systemDeleteAuditDays,
										p_displayName,
										p_filterClass);
	}


	/**
	 * The header string is registered with ClassVersionCache when the class is initialized.
	 */
	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/common/dbConnect/sql/oracle/JDBCConnectionPoolSql.java,v 42.1 2004/04/16 18:20:42 devone Exp $");

}
