/*
 * Reads and writes user records in the IDG_USERS table using Oracle features: PL/SQL blocks, NVL
 * and ROWNUM. Each write prepares one statement on the caller's connection and binds principal IDs
 * and some free text through setUTF8String and other values through plain setters. It then
 * executes and commits, and in a finally closes the statement and, except in delete, rolls back,
 * so a failure before the commit leaves no change behind. The single-field setters first insert a
 * bare row for a principal that has none, then update that field and LAST_UPDATE_DATE. Reads
 * return the open statement and result set wrapped by the connection's getJDBCResultSet, and any
 * SQLException is rethrown as an InternalException.
 */
package com.bridelin.security.api.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;
import com.bridelin.common.dbConnect.JDBCResultSet;
import com.bridelin.security.api.DuplicatePrincipalException;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

/**
 * Holds no instance fields, so every method works only on the connection and arguments it is
 * given. The connection's transaction is the only state calls share, and each write method commits
 * on its own.
 */
public class UserBaseSql extends com.bridelin.security.api.sql.UserBaseSql {

	/**
	 * Inserts a complete user row and commits, or throws DuplicatePrincipalException when the
	 * principal already has a row. Placeholders 1 to 16 follow the column list in order, and
	 * placeholder 17 repeats the principal ID for the NOT EXISTS check. The cast to
	 * JDBCPreparedStatement needs the connection to return that type, or a ClassCastException is
	 * thrown.
	 */
	public void create(JDBCConnection p_dbcon, String p_principalID, String p_UID, int p_userServer, byte[] p_authenticator, String p_displayName, int p_homeDirectoryVirtualServer, String p_homeDirectory, String p_authenticationType, int p_dateTimeFormatMask, String p_timezoneCode, String p_languageCode, String p_emailAddress, java.sql.Timestamp p_rightNow, String p_creatingUserPrincipalID, String p_token) throws DuplicatePrincipalException, InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// Inserts only when no row with this principal ID exists yet
				l_stmt = p_dbcon.prepareStatement("INSERT INTO IDG_USERS (PRINCIPAL_ID, USERNAME, USER_SERVER, USER_AUTHENTICATOR, DISPLAY_NAME, HOME_DIRECTORY, HOME_DIRECTORY_VIRTUAL_SERVER, USER_AUTHENTICATION_TYPE, DATE_TIME_FORMAT_MASK, TIMEZONE_ID, LANGUAGE_CODE, EMAIL, CREATION_DATE, CREATED_BY, LAST_UPDATE_DATE, TOKEN) SELECT ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT 1 FROM IDG_USERS                   WHERE PRINCIPAL_ID = ?)");

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);
				l_stmt.setString(2, p_UID);
				l_stmt.setInt(3, p_userServer);
				// The authenticator is bound as raw bytes and stored exactly as the caller passes
				// it.
				l_stmt.setBytes(4, p_authenticator);
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_displayName);
				((JDBCPreparedStatement)l_stmt).setUTF8String(6, p_homeDirectory);

				l_stmt.setInt(7, p_homeDirectoryVirtualServer);
				l_stmt.setString(8, p_authenticationType);
				l_stmt.setInt(9, p_dateTimeFormatMask);
				l_stmt.setString(10, p_timezoneCode);
				l_stmt.setString(11, p_languageCode);
				l_stmt.setString(12, p_emailAddress);
				l_stmt.setTimestamp(13, p_rightNow);

				((JDBCPreparedStatement)l_stmt).setUTF8String(14, p_creatingUserPrincipalID);	// CREATED_BY
				l_stmt.setTimestamp(15, p_rightNow);							// LAST_UPDATE_DATE, always the same as CREATION_DATE on create
				l_stmt.setString(16, p_token);
				((JDBCPreparedStatement)l_stmt).setUTF8String(17, p_principalID);

				// The SELECT from BRIDELIN_DUAL yields the row of bound values, and the NOT EXISTS
				// filter drops that row if the principal is present. A new principal gives a count
				// of 1 and reaches the commit. An existing one gives 0 and throws before the
				// commit, so the rollback in the finally leaves the table as it was.
				int l_count = l_stmt.executeUpdate();
				
				if (l_count != 1)
				{
					throw new com.bridelin.security.api.DuplicatePrincipalException(p_principalID, "Duplicate user cannot be created");
				}
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				
				// After a successful commit this rollback has nothing left to undo. On any
				// exception, including the duplicate case, it discards the uncommitted work on the
				// connection.
				p_dbcon.rollback();
			}
		}
		catch (SQLException e)
		{
			// Only SQLException is wrapped here; DuplicatePrincipalException reaches the caller
			// unchanged.
			throw new InternalException("UserBaseSql:105", e);
		}

	}

	/**
	 * Stores a new authenticator byte array and refreshes LAST_UPDATE_DATE. Placeholders 1 and 2
	 * feed the guarded insert, 3 and 4 carry the new values, and 5 is the UPDATE's WHERE. All
	 * three principal slots must get the same ID, or the update could miss the row the block just
	 * inserted.
	 */
	public void setPassword(JDBCConnection p_dbcon, byte[] p_authenticator, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
                    "BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET USER_AUTHENTICATOR = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END;");
				
				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				l_stmt.setBytes(3, p_authenticator);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);

				// The update count of a PL/SQL block is not checked, so the call succeeds whether
				// the row existed before or was created by the block.
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				// On success this runs after the commit and has no effect. After an exception it
				// discards whatever the block left uncommitted on the connection.
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:137", l_se);
		}
	}

	/**
	 * Writes the USERNAME column with the same insert-then-update block, binding the identifier
	 * through setString rather than setUTF8String.
	 */
	public void setID(JDBCConnection p_dbcon, String p_id, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
 "BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET USERNAME = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				l_stmt.setString(3, p_id);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);	

				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:164", l_se);
		}
	}

	/**
	 * Same insert-then-update pattern for DISPLAY_NAME, with the name bound through setUTF8String
	 * like the principal IDs. A principal with no row ends up with a row holding only its ID, this
	 * display name and the timestamp.
	 */
	public void setDisplayName(JDBCConnection p_dbcon, String p_displayName, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
"BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET DISPLAY_NAME = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(3, p_displayName);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);	
				
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:175", l_se);
		}
	}

	/**
	 * Same pattern for HOME_DIRECTORY, bound through setUTF8String. HOME_DIRECTORY_VIRTUAL_SERVER
	 * is a separate column changed only through setHomeDirectoryVirtualServer. Moving a home
	 * directory to another server therefore takes two calls, each with its own commit.
	 */
	public void setHomeDirectory(JDBCConnection p_dbcon, String p_homeDirectory, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
"BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET HOME_DIRECTORY = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(3, p_homeDirectory);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);	
				
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:212", l_se);
		}
	}

	/**
	 * Sets the integer HOME_DIRECTORY_VIRTUAL_SERVER for the principal, creating a bare row first
	 * if needed, and commits on its own.
	 */
	public void setHomeDirectoryVirtualServer(JDBCConnection p_dbcon, int p_homeDirectoryVirtualServer, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
"BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET HOME_DIRECTORY_VIRTUAL_SERVER = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				l_stmt.setInt(3, p_homeDirectoryVirtualServer);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);	
				
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:247", l_se);
		}
	}

	/**
	 * Stores the integer DATE_TIME_FORMAT_MASK as given. The value is not checked here, so any
	 * int, including 0 or a negative number, is written.
	 */
	public void setDateTimeFormatMask(JDBCConnection p_dbcon, int p_mask, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
"BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET DATE_TIME_FORMAT_MASK = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);
				l_stmt.setInt(3, p_mask);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);	
				
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:280", l_se);
		}
	}

	/**
	 * Writes TIMEZONE_ID from the code given, bound as a plain string; no check of the code is
	 * made before the update.
	 */
	public void setTimezoneCode(JDBCConnection p_dbcon, String p_timezoneCode, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
"BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET TIMEZONE_ID = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				l_stmt.setString(3, p_timezoneCode);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);	
				
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:313", l_se);
		}
	}

	/**
	 * Writes LANGUAGE_CODE. The cast to JDBCPreparedStatement is used here only to call setString,
	 * so the code binds the same way as the other plain strings.
	 */
	public void setLanguageCode(JDBCConnection p_dbcon, String p_languageCode, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
"BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET LANGUAGE_CODE = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setString(3, p_languageCode);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);
				
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:346", l_se);
		}
	}

	/**
	 * Writes EMAIL as a plain string, creating a bare row first for a principal without one, then
	 * commits.
	 */
	public void setEmailAddress(JDBCConnection p_dbcon, String p_emailAddress, java.sql.Timestamp p_rightNow, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// PL/SQL block inserts a bare row first so users with no IDG_USERS record don't fail
				l_stmt = p_dbcon.prepareStatement(
"BEGIN INSERT INTO IDG_USERS (PRINCIPAL_ID) SELECT ? FROM BRIDELIN_DUAL WHERE NOT EXISTS (SELECT -1 FROM IDG_USERS WHERE PRINCIPAL_ID = ?); UPDATE IDG_USERS SET EMAIL = ?, LAST_UPDATE_DATE = ? WHERE PRINCIPAL_ID = ?; END; "); 

				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);					
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);
				l_stmt.setString(3, p_emailAddress);
				l_stmt.setTimestamp(4, p_rightNow);				// LAST_UPDATE_DATE
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);
				
				l_stmt.executeUpdate();
				
				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
				p_dbcon.rollback();
			}
		}
		catch (SQLException l_se)
		{
			throw new InternalException("UserBaseSql:380", l_se);
		}
	}

	/**
	 * Fetches the stored fields of one principal. Columns come back in this order: USERNAME,
	 * USER_SERVER, USER_AUTHENTICATOR, USER_AUTHENTICATION_TYPE, TOKEN, CREATION_DATE,
	 * LAST_UPDATE_DATE, DATE_TIME_FORMAT_MASK, DISPLAY_NAME, HOME_DIRECTORY,
	 * HOME_DIRECTORY_VIRTUAL_SERVER, TIMEZONE_ID, LANGUAGE_CODE, EMAIL. This order differs from
	 * find by principal ID, so code that reads columns by position must match the method it calls.
	 */
	public JDBCResultSet populateFromDB(JDBCConnection p_dbcon, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		ResultSet l_rset = null;
		try
		{
			l_stmt = p_dbcon.prepareStatement("SELECT IU.USERNAME, IU.USER_SERVER, IU.USER_AUTHENTICATOR, " +
											"IU.USER_AUTHENTICATION_TYPE, IU.TOKEN, IU.CREATION_DATE, " +
											"IU.LAST_UPDATE_DATE, IU.DATE_TIME_FORMAT_MASK, IU.DISPLAY_NAME, " +
											"IU.HOME_DIRECTORY, IU.HOME_DIRECTORY_VIRTUAL_SERVER, IU.TIMEZONE_ID, " +
											"IU.LANGUAGE_CODE, IU.EMAIL " +
											"FROM IDG_USERS IU WHERE IU.PRINCIPAL_ID = ? ");
			
			((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID); 
			l_rset = l_stmt.executeQuery();
			// On success the statement and result set stay open and are handed to
			// getJDBCResultSet; this method closes them only when a SQLException occurs. A
			// principal with no row gives an empty result, not an exception.
			return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
		}
		catch (SQLException l_sqe)
		{
			// Errors while closing are ignored so that the original SQLException is the one
			// reported.
			try
			{
				if (l_rset != null)
				{
					l_rset.close();
				}
				if (l_stmt != null)
				{
					l_stmt.close();
				}
			}
			catch (SQLException l_sqe2)
			{
			}
			throw new InternalException("UserBaseSql:420", l_sqe);
		}
	}
	
	/**
	 * Removes a principal and the rows that refer to it in one PL/SQL block, then commits.
	 * Deleting a principal that has no rows anywhere succeeds and changes nothing.
	 */
	public void delete(JDBCConnection p_dbcon, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{

// One PL/SQL block removing the user, its memberships, its private groups and its address book entries;
// the principal ID is bound to all six placeholders
l_stmt = p_dbcon.prepareStatement(
"BEGIN " +
"DELETE FROM IDG_USERS WHERE PRINCIPAL_ID = ?; " +
"DELETE FROM IDG_GROUP_MEMBERS WHERE MEMBER_PRINCIPAL_ID = ?; " +
/* Delete the members of private groups owned by this user */
"DELETE FROM IDG_GROUP_MEMBERS WHERE GROUP_PRINCIPAL_ID IN " +
	"(SELECT GROUP_PRINCIPAL_ID FROM XY_PRIVATE_GROUPS  WHERE OWNER_PRINCIPAL_ID = ?); " +
/* Delete the private groups owned by this user */
"DELETE FROM XY_PRIVATE_GROUPS WHERE OWNER_PRINCIPAL_ID = ?; " +
"DELETE FROM IDG_ADDRESS_BOOK_ENTRIES WHERE PRINCIPAL_ID = ?; " +
"DELETE FROM IDG_ADDRESS_BOOK_ENTRIES WHERE ENTRY_PRINCIPAL_ID = ?; " +
"END; ");


				((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID);
				((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(3, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(4, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(5, p_principalID);	
				((JDBCPreparedStatement)l_stmt).setUTF8String(6, p_principalID);	
				// The group-member delete by GROUP_PRINCIPAL_ID must stay ahead of the
				// XY_PRIVATE_GROUPS delete, because its subquery reads the groups this principal
				// owns. Swapping them would leave those members behind. The return value of
				// execute is not read.
				l_stmt.execute();

				p_dbcon.commit();
			}
			finally
			{
				if (l_stmt != null)
				{
					l_stmt.close();
				}
			}
		}
		catch (SQLException e)
		{
			throw new InternalException("UserBaseSql:449", e);
		}
	}

	/**
	 * Fetches one principal's row by ID. Columns come back in this order: USERNAME, USER_SERVER,
	 * USER_AUTHENTICATOR, DISPLAY_NAME, HOME_DIRECTORY, HOME_DIRECTORY_VIRTUAL_SERVER,
	 * USER_AUTHENTICATION_TYPE, DATE_TIME_FORMAT_MASK, TIMEZONE_ID, LANGUAGE_CODE, EMAIL, TOKEN,
	 * CREATION_DATE, LAST_UPDATE_DATE. As in populateFromDB, the statement and result set stay
	 * open inside the returned wrapper.
	 */
	public JDBCResultSet find(JDBCConnection p_dbcon, String p_principalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		ResultSet l_rset = null;
		try
		{
			l_stmt = p_dbcon.prepareStatement("SELECT USERNAME, " +
							"USER_SERVER, " +
							"USER_AUTHENTICATOR, " +
							"DISPLAY_NAME, " +
							"HOME_DIRECTORY, " +
							"HOME_DIRECTORY_VIRTUAL_SERVER, " +
							"USER_AUTHENTICATION_TYPE, " +
							"DATE_TIME_FORMAT_MASK, " +
							"TIMEZONE_ID, " +
							" LANGUAGE_CODE, " +
							"EMAIL, " +
							"TOKEN, CREATION_DATE, " +
							"LAST_UPDATE_DATE " +
							"FROM IDG_USERS " +
							"WHERE PRINCIPAL_ID = ? ");
			
			((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID); 

			l_rset = l_stmt.executeQuery();
			return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
		}
		catch (SQLException l_sqe)
		{
			try
			{
				if (l_rset != null)
				{
					l_rset.close();
				}
				if (l_stmt != null)
				{
					l_stmt.close();
				}
			}
			catch (SQLException l_sqe2)
			{
			}
			throw new InternalException("UserBaseSql:487", l_sqe);
		}
	}

	/**
	 * Searches users with LIKE patterns that the caller supplies; the method adds no wildcards
	 * itself. The user name, display name and e-mail patterns are lowercased and compared with
	 * lowercased columns, so they must be non-null. The virtual server pattern is compared as
	 * given against XY_VIRTUAL_SERVERS.NAME, joined through USER_SERVER = ID. Unlike the other
	 * reads, this one returns PRINCIPAL_ID as its first column.
	 */
	public JDBCResultSet find(JDBCConnection p_dbcon, String p_username, String p_virtualServer, String p_fullName, String p_email, int p_maxResults) throws InternalException
	{
		PreparedStatement l_stmt = null;
		ResultSet l_rset = null;
		try
		{
			// Case-insensitive match on user name, display name and e-mail
			String l_sql =  "SELECT IU.PRINCIPAL_ID, " +
							"IU.USERNAME, " +
							"IU.USER_SERVER, " +
							"IU.USER_AUTHENTICATOR, " +
							"IU.DISPLAY_NAME, " +
							"IU.HOME_DIRECTORY, " +
							"IU.HOME_DIRECTORY_VIRTUAL_SERVER, " +
							"IU.USER_AUTHENTICATION_TYPE, " +
							"IU.DATE_TIME_FORMAT_MASK, " +
							"IU.TIMEZONE_ID, " +
							" IU.LANGUAGE_CODE, " +
							"IU.EMAIL, " +
							"IU.TOKEN, IU.CREATION_DATE, " +
							"IU.LAST_UPDATE_DATE " +
							"FROM IDG_USERS IU, XY_VIRTUAL_SERVERS XVS WHERE LOWER(IU.USERNAME) LIKE ? " +
							"AND IU.USER_SERVER = XVS.ID " +
							"AND XVS.NAME LIKE ? " +
							"AND LOWER(IU.DISPLAY_NAME) LIKE ? " +
							"AND LOWER(NVL(IU.EMAIL,' ')) LIKE ?";
			// A value of -1 means no limit, and any other value, including 0, appends a ROWNUM
			// bound. With 0 the clause becomes ROWNUM <= 0 and no rows come back. The query has no
			// ORDER BY, so which rows fall under the limit is not defined.
			if (p_maxResults != -1)
			{
				l_sql += getMaxResultsSql(p_maxResults);
			}

			l_stmt = p_dbcon.prepareStatement(l_sql);
			l_stmt.setString(1, p_username.toLowerCase());

			l_stmt.setString(2, p_virtualServer);

			((JDBCPreparedStatement)l_stmt).setUTF8String(3, p_fullName.toLowerCase());

			// NVL turns a null EMAIL into a single space inside the query. An e-mail pattern of
			// '%' therefore still matches users without an address, while a pattern such as '%@%'
			// does not.
			l_stmt.setString(4, p_email.toLowerCase());		
			l_rset = l_stmt.executeQuery();

			return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
		}
		catch (SQLException l_sqe)
		{
            try
            {
				if (l_rset != null)
				{
					l_rset.close();
				}
				if (l_stmt != null)
				{
					l_stmt.close();
				}
            }
            catch (SQLException l_sqe2)
            {
            }			
			throw new InternalException("UserBaseSql:528", l_sqe);
		}
	}

	/**
	 * Builds the Oracle row limit as text, padded with spaces so it joins the WHERE clause; for 25
	 * it returns " AND ROWNUM <= 25 ". Because the method is protected, a subclass can override it
	 * to produce a different limiting clause.
	 */
	protected String getMaxResultsSql(int p_maxResults)
	{
		return " AND ROWNUM <= " + p_maxResults + " ";
	}

	/**
	 * Set once, when the class is initialized, to whatever ClassVersionCache.addClass returns for
	 * the header string passed to it.
	 */
	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/security/api/sql/oracle/UserBaseSql.java,v 42.3 2004/06/02 19:21:17 devuser Exp $");
}
