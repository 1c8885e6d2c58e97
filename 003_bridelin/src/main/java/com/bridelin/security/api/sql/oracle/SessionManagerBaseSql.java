package com.bridelin.security.api.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;
import com.bridelin.storageServer.api.Parameters;
import com.bridelin.util.api.ServletUtil;

import java.sql.PreparedStatement;

/**
 * Bridelin version of {@link com.bridelin.security.api.sql.SessionManagerBaseSql} for Oracle DBMS
 */
public class SessionManagerBaseSql extends com.bridelin.security.api.sql.SessionManagerBaseSql
{

  /** 
   * Determines if session is valid, see related method findOurUser()
   * @param p_dbcon A Connection returned from a <code>DbConn</code>.
   * @param p_sessionID A <code>String</code> representation of the session. 
   * @exception InternalException is thrown if a SQL exception occurs. Nested exception contains the actual SQL exception.
   */  
  @Override
  public JDBCResultSet find(JDBCConnection p_dbcon, String p_sessionID) throws InternalException
  {
    PreparedStatement l_stmt = null;
    java.sql.ResultSet l_rset = null;
    
    // A value of zero or less turns off the idle-timeout check and its extra placeholder.
    long l_idleTimeout = Parameters.getSessionIdleTimeoutSeconds();
    
    try
    {
      // A null EXPIRATION_DATE is replaced by a far-future date, so sessions without one never
      // expire by date.
      l_stmt = p_dbcon.prepareStatement(
          "SELECT IDS.SESSION_ID, IDS.GROUP_DIGEST, IDS.PRINCIPAL_ID " 
        + "FROM IDG_SESSIONS IDS "
        + "WHERE IDS.KEY_VALUE = ? "
        + "AND NVL(IDS.EXPIRATION_DATE,TO_DATE('2999-01-01','YYYY-MM-DD')) > ? "
        + (l_idleTimeout > 0 ? getSessionIdleTimeoutClause() : "")  
      );
      l_stmt.setString(1, p_sessionID);
      // The expiry comparison uses the GMT time from ServletUtil, so stored expiration dates must
      // be in the same zone.
      l_stmt.setTimestamp(2, ServletUtil.getGMT());
      
      // The third placeholder exists only when the idle-timeout clause was appended; binding it
      // otherwise would fail.
      if (l_idleTimeout > 0) {
          // TIMEOUT_DATE is compared as epoch milliseconds, not as a date.
          l_stmt.setLong(3, System.currentTimeMillis());
      }

      l_rset = l_stmt.executeQuery();
      
      return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
    }
    catch(java.sql.SQLException l_sqe)
    {
      // On failure the statement and result set are closed here, and close errors are dropped so
      // the original exception is the one rethrown.
      try
      {        
        if (l_rset != null)
          l_rset.close();
        if (l_stmt != null)
          l_stmt.close();
      } catch(java.sql.SQLException l_sqe2) {}
      throw new InternalException("SessionManagerBaseSql:71", l_sqe);
    }
  } 
  
  /** 
   * Determines if session is valid and then reads the corresponding user entry.
   * @param p_dbcon A Connection returned from a <code>DbConn</code>.
   * @param p_sessionID A <code>String</code> representation of the session. 
   * @exception InternalException is thrown if a SQL exception occurs. Nested exception contains the actual SQL exception.
   */  
  public JDBCResultSet findOurUser(JDBCConnection p_dbcon, String p_sessionID) throws InternalException
  {
    PreparedStatement l_stmt = null;
    java.sql.ResultSet l_rset = null;
    
    long l_idleTimeout = Parameters.getSessionIdleTimeoutSeconds(); 

    try
    {
      // Joining on PRINCIPAL_ID means a session whose user row is missing returns no row.
      // GROUP_DIGEST is selected twice, so callers reading by column index must account for both
      // copies.
      l_stmt = p_dbcon.prepareStatement(
          "SELECT IDS.SESSION_ID, IU.DISPLAY_NAME, IU.HOME_DIRECTORY, IU.HOME_DIRECTORY_VIRTUAL_SERVER, "
        + "IU.DATE_TIME_FORMAT_MASK, IU.TIMEZONE_ID, IU.LANGUAGE_CODE, IU.EMAIL, " 
        + "IDS.GROUP_DIGEST, IU.CREATION_DATE, IU.LAST_UPDATE_DATE, IU.USERNAME, IU.USER_SERVER, " 
        + "IDS.GROUP_DIGEST, IU.PRINCIPAL_ID, IU.USER_AUTHENTICATOR " 
        + "FROM IDG_SESSIONS IDS, IDG_USERS IU " 
        + "WHERE IDS.PRINCIPAL_ID = IU.PRINCIPAL_ID " 
        + "AND IDS.KEY_VALUE = ? AND NVL(IDS.EXPIRATION_DATE,TO_DATE('2999-01-01','YYYY-MM-DD')) > ? " 
        + (l_idleTimeout > 0 ? getSessionIdleTimeoutClause() : "")  
      );
      l_stmt.setString(1, p_sessionID);
      l_stmt.setTimestamp(2, ServletUtil.getGMT());
      
      if (l_idleTimeout > 0) {
        // Must match the milliseconds unit used by getSessionIdleTimeoutClause.
        l_stmt.setLong(3, System.currentTimeMillis());
      }
      l_rset = l_stmt.executeQuery();
      
      return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
    }
    catch(java.sql.SQLException l_sqe)
    {
      try
      {
        if(l_rset != null)
          l_rset.close();
        if(l_stmt != null)
          l_stmt.close();
      } catch(java.sql.SQLException l_sqe2) { /* ignored */ }
      throw new InternalException("SessionManagerBaseSql:113", l_sqe);
    }
  } 

  /*
   * Returns the SQL condition that excludes sessions whose idle timeout has passed
   */
  @Override
  public String getSessionIdleTimeoutClause() {
    // A null TIMEOUT_DATE becomes Long.MAX_VALUE, for example 9223372036854775807 > now, so
    // sessions without an idle timeout always pass.
    return "AND NVL(TIMEOUT_DATE, " + Long.MAX_VALUE + ") > ? ";
  }

  /*
   * Returns the SQL statement used to delete expired sessions
   * @return a <code>String</code> representing the SQL statement
   */
  @Override
  public String getRemoveExpiredSessionStatement(){
    // Two placeholders follow in order: the idle cutoff in milliseconds, then the expiration
    // cutoff date. The Long.MAX_VALUE default means a null TIMEOUT_DATE never triggers deletion,
    // and a null EXPIRATION_DATE never matches its comparison.
    return (
        "DELETE FROM IDG_SESSIONS "
      + "WHERE NVL(TIMEOUT_DATE, " + Long.MAX_VALUE + ") < ? OR EXPIRATION_DATE < ? "
    );
  }
  
  private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/security/api/sql/oracle/SessionManagerBaseSql.java,v 42.1 2004/11/12 01:33:27 asmith Exp $"); 
} // end SessionManagerBaseSql
