/*
 * Keeps rows in XYF_SUBSCRIPTIONS and the HAS_SUBSCRIPTIONS flag on XYF_FILES in step by sending
 * each change as an Oracle anonymous PL/SQL block, so the row change and the flag update go to the
 * database as a single statement. Adding a subscription sets the flag to 'Y'; each delete path
 * sets it to 'N' for files that will have no subscriptions left. Each method closes its statement
 * in a finally block and wraps any SQLException in an InternalException with its own tag.
 */
package com.bridelin.storageServer.notification.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.storageServer.notification.sql.XYF_SUBSCRIPTIONS;
import com.bridelin.util.api.ServletUtil;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Timestamp;

public class SubscriptionManagerSql extends com.bridelin.storageServer.notification.sql.SubscriptionManagerSql
{
	public void addSubscription(JDBCConnection p_dbcon,
		int p_subscriptionID,
		int p_subscriptionGroup,
		int p_internalPrincipalID,
		int p_fileID,
		String p_eventType,
		String p_deliveryType,
		String p_aggregationType,
		Timestamp p_expirationDate) throws InternalException
	{
		PreparedStatement l_stmt = null;
		// One insertion helper supplies the column list, the placeholders and the field count, so
		// the SQL text and the parameter positions come from the same source.
		SubscriptionSqlInsertion l_in = new SubscriptionSqlInsertion();
		try
		{
			// Setting the flag to 'Y' does no harm when the file already has subscriptions, so no
			// check comes before the update.
			l_stmt = p_dbcon.prepareStatement("BEGIN "+											
				"INSERT INTO XYF_SUBSCRIPTIONS (" + l_in.getFieldsToInsert()
				+ ") VALUES (" + l_in.getQuestionMarks(p_dbcon) + "); " +
				"UPDATE XYF_FILES "+ 
				" SET HAS_SUBSCRIPTIONS = 'Y' " +
				"WHERE FILE_ID = ?; " +
				"END;");
			
			try
			{
				SubscriptionSqlInsertion.SUBSCRIPTION_ID.set(l_stmt, p_subscriptionID);
				SubscriptionSqlInsertion.SUBSCRIPTION_GROUP.set(l_stmt, p_subscriptionGroup);
				SubscriptionSqlInsertion.SUBSCRIBER.set(l_stmt, p_internalPrincipalID);
				SubscriptionSqlInsertion.FILE_ID.set(l_stmt, p_fileID);
				SubscriptionSqlInsertion.EVENT_TYPE.set(l_stmt, p_eventType);
				SubscriptionSqlInsertion.DELIVERY_TYPE.set(l_stmt, p_deliveryType);
				SubscriptionSqlInsertion.AGGREGATION_TYPE.set(l_stmt, p_aggregationType);
				SubscriptionSqlInsertion.EXPIRATION_DATE.set(l_stmt, p_expirationDate);
				
				// the UPDATE's FILE_ID parameter follows the inserted fields
				int l_pos=l_in.getNumberOfFields();			
				// The pre-increment moves one past the last insert placeholder. For example, with
				// eight insert fields the FILE_ID for the UPDATE is bound at index 9.
				XYF_SUBSCRIPTIONS.FILE_ID.set(l_stmt, ++l_pos, p_fileID);
				
				l_stmt.execute();
			}
			finally
			{
				// Close errors are SQLExceptions too, so they reach the outer catch and are
				// wrapped the same way as execution errors.
				if ( l_stmt != null ) { l_stmt.close(); l_stmt=null; }
			}
		}
		catch ( SQLException l_sqe )
		{
			throw new InternalException("SubscriptionManagerSql:83", l_sqe);
		}
	
	
	}
		
	public void deleteAllForSubscriber(JDBCConnection p_dbcon, int p_internalPrincipalID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// The UPDATE has to come before the DELETE because it finds the files through this
				// subscriber's rows. For example, if principals 3 and 5 both subscribe to file 7,
				// deleting for 3 leaves 'Y' because 5 remains, and a later delete for 5 clears it.
				l_stmt = p_dbcon.prepareStatement(
					"BEGIN UPDATE XYF_FILES F "+// 1
					"  SET HAS_SUBSCRIPTIONS = 'N' " +
					"WHERE FILE_ID IN " +
					"  (SELECT FILE_ID FROM XYF_SUBSCRIPTIONS " +
					"   WHERE SUBSCRIBER = ? " +
					"   AND NOT EXISTS (SELECT FILE_ID FROM XYF_SUBSCRIPTIONS " + //2
					"                   WHERE FILE_ID = F.FILE_ID " +
					"                   AND SUBSCRIBER != ? )" +
					"  ) ; " +
					"DELETE FROM XYF_SUBSCRIPTIONS WHERE SUBSCRIBER = ? ; " +
					"END ; "
				);
				//1
				XYF_SUBSCRIPTIONS.SUBSCRIBER.set(l_stmt, 1, p_internalPrincipalID);
				//2
				XYF_SUBSCRIPTIONS.SUBSCRIBER.set(l_stmt, 2, p_internalPrincipalID);
				//3
				XYF_SUBSCRIPTIONS.SUBSCRIBER.set(l_stmt, 3, p_internalPrincipalID);
				
				l_stmt.execute();
			}
			finally
			{
				if ( l_stmt != null ) { l_stmt.close(); l_stmt=null; }
			}
		}
		catch ( SQLException l_sqe )
		{
			throw new InternalException("SubscriptionManagerSql:184", l_sqe);
		}
	
	}
	
	public void deleteAllForFile(JDBCConnection p_dbcon, int p_fileID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// Every subscription of the file is removed, so the flag is cleared without
				// checking for other subscribers.
				l_stmt = p_dbcon.prepareStatement(
					"BEGIN UPDATE XYF_FILES " +
					"  SET HAS_SUBSCRIPTIONS = 'N' " +
					"WHERE FILE_ID = ? ; "+ // 1
					"DELETE FROM XYF_SUBSCRIPTIONS WHERE FILE_ID = ? ; " + //2
					"END;");
				//1
				XYF_SUBSCRIPTIONS.FILE_ID.set(l_stmt, 1, p_fileID);
				//2
				XYF_SUBSCRIPTIONS.FILE_ID.set(l_stmt, 2, p_fileID);
				
				l_stmt.execute();
			}
			finally
			{
				if ( l_stmt != null ) { l_stmt.close(); l_stmt=null; }
			}
		}
		catch ( SQLException l_sqe )
		{
			throw new InternalException("SubscriptionManagerSql:215", l_sqe);
		}
	}
	
	public void delete(JDBCConnection p_dbcon, int p_subscriptionID) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// The UPDATE finds the file through the subscription row, so it must run before
				// the DELETE. An unknown ID makes the scalar subquery null, so no file matches and
				// nothing changes.
				l_stmt = p_dbcon.prepareStatement(
					"BEGIN UPDATE XYF_FILES F " +
					"  SET HAS_SUBSCRIPTIONS = 'N' " +
					"WHERE F.FILE_ID = (SELECT FILE_ID FROM XYF_SUBSCRIPTIONS S "+ // 1
					"                   WHERE S.SUBSCRIPTION_ID = ? ) " +
					" AND NOT EXISTS (SELECT FILE_ID FROM XYF_SUBSCRIPTIONS "+
					"                  WHERE FILE_ID = F.FILE_ID "+
					"                  AND NOT SUBSCRIPTION_ID = ? ) ; "+// 2
					"DELETE FROM XYF_SUBSCRIPTIONS WHERE SUBSCRIPTION_ID = ? ; " +// 3
					"END; ");
				//1
				XYF_SUBSCRIPTIONS.SUBSCRIPTION_ID.set(l_stmt, 1, p_subscriptionID);
				//2
				XYF_SUBSCRIPTIONS.SUBSCRIPTION_ID.set(l_stmt, 2, p_subscriptionID);
				//3
				XYF_SUBSCRIPTIONS.SUBSCRIPTION_ID.set(l_stmt, 3, p_subscriptionID);
				
				l_stmt.execute();
			}
			finally
			{
				if ( l_stmt != null ) { l_stmt.close(); l_stmt=null; }
			}
		}
		catch ( SQLException l_sqe )
		{
			throw new InternalException("SubscriptionManagerSql:280", l_sqe);
		}
	}
	
	public void deleteAllExpired(JDBCConnection p_dbcon) throws InternalException
	{
		PreparedStatement l_stmt = null;
		try
		{
			try
			{
				// A subscription is live when EXPIRATION_DATE is null or later than the cutoff.
				// One that expires exactly at the cutoff counts as expired in both statements, so
				// the two conditions split the rows cleanly.
				l_stmt = p_dbcon.prepareStatement(
					"BEGIN UPDATE XYF_FILES F " +
					"  SET HAS_SUBSCRIPTIONS = 'N' " +
					"WHERE FILE_ID NOT IN " +
					"  (SELECT FILE_ID FROM XYF_SUBSCRIPTIONS " +
					"   WHERE FILE_ID = F.FILE_ID " +
					"         AND (EXPIRATION_DATE IS NULL "+
					"              OR EXPIRATION_DATE > ? )) ; "+ // 1
					"DELETE FROM XYF_SUBSCRIPTIONS"+
					" WHERE (EXPIRATION_DATE IS NOT NULL "+
					"AND EXPIRATION_DATE <= ?) ; "+// 2
					"END;"
				);
				
				// Reading the time once gives both statements the same cutoff, which two separate
				// reads might not.
				Timestamp l_now = ServletUtil.getGMT();
				//1
				XYF_SUBSCRIPTIONS.EXPIRATION_DATE.set(l_stmt, 1, l_now);
				//2
				XYF_SUBSCRIPTIONS.EXPIRATION_DATE.set(l_stmt, 2, l_now);
				
				l_stmt.execute();
			}
			finally
			{
				if ( l_stmt != null ) { l_stmt.close(); l_stmt=null; }
			}
		}
		catch ( SQLException l_sqe )
		{
			throw new InternalException("SubscriptionManagerSql:456", l_sqe);
		}
	
	}
	
   private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/storageServer/notification/sql/oracle/SubscriptionManagerSql.java,v 42.0 2003/12/05 01:58:33 userthree Exp $");
}
