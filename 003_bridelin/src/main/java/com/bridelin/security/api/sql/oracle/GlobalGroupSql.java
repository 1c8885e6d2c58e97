package com.bridelin.security.api.sql.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCPreparedStatement;
import com.bridelin.common.dbConnect.JDBCResultSet;

import java.sql.PreparedStatement;

/**
 * Bridelin version of {@link com.bridelin.security.api.sql.GlobalGroupSql} for Oracle DBMS 
 */
public class GlobalGroupSql extends com.bridelin.security.api.sql.GlobalGroupSql
{
  /**
   * Searches for existing groups. The search provides a method to retrieve all or just some
   * groups. It can search based on a full or partial group name, as well as any group description
   * fully or partially.
   * 
   * @param p_dbcon Database connection to use
   * @param p_nameCriteria A <code>String</code> representing the group name to use in the search. 
   *          If its value is "<code>%</code>" (the percent sign), it will return all the names. 
   *          If it is "<code>%ABC%</code>", for example, the search will return names beginning, 
   *          ending or containing "ABC". 
   * @param p_descCriteria A <code>String</code> representation of the description of the 
   *          group. Its value is interpreted like the nameCriteria parameter.
   * @param p_serverID the bridelin server ID
   * @param p_maxResults restrict result set to a maximum, or -1 for no limit
   * @return The result set of the SQL statement 
   * @exception InternalException if a database error occurs
   */
  public JDBCResultSet search(JDBCConnection p_dbcon, String p_nameCriteria, String p_descCriteria, int p_serverID, int p_maxResults) throws InternalException
  {
    PreparedStatement l_stmt = null; 
    java.sql.ResultSet l_rset = null;     
    
    // A null description throws a NullPointerException here; only the exact string "%" drops the
    // description filter, so "%%" still adds it.
    boolean l_descGiven = !p_descCriteria.equals("%"); 		// is a description given?  if so, include in where clause
    
    String l_sql = "SELECT PRINCIPAL_ID, GROUP_NAME, DESCRIPTION "
		  + "FROM IDG_GLOBAL_GROUPS WHERE LOWER(GROUP_NAME) LIKE ? ";
    
    // The description placeholder is only added when filtering by description, so the parameter
    // indexes below shift by one with it.
    if(l_descGiven)
	  l_sql += "AND LOWER(DESCRIPTION) LIKE ? ";
    
    l_sql += "AND VIRTUAL_SERVER = ? ";
    
    // ROWNUM is applied before ORDER BY in Oracle, so the limit picks an arbitrary set of matching
    // rows, which are then sorted. A value of 0 returns no rows; only -1 disables the limit.
    if(p_maxResults != -1) {
		l_sql += " AND ROWNUM <= " + p_maxResults + " ";
	}
    
    l_sql += "ORDER BY GROUP_NAME ";
    
    try
    {
    	l_stmt = p_dbcon.prepareStatement(l_sql);
    	
    	// Placeholder indexes must follow the order they appear in l_sql: name, optional
    	// description, then server ID.
    	int i = 1;		// count arguments        
    	
        ((JDBCPreparedStatement)l_stmt).setUTF8String(i++, p_nameCriteria.toLowerCase());

        if(l_descGiven)  // if we are searching by description, set it
        	((JDBCPreparedStatement)l_stmt).setUTF8String(i++, p_descCriteria.toLowerCase());      
        
        l_stmt.setInt(i, p_serverID);
        
        l_rset = l_stmt.executeQuery(); 
        
      return p_dbcon.getJDBCResultSet(l_stmt, l_rset);
    } 
    catch(java.sql.SQLException l_sqe)
    {
      // The statement and result set are only released on failure; on success they pass to the
      // returned JDBCResultSet.
      jdbcCleanup( p_dbcon, l_stmt, l_rset );      
      throw new InternalException("GlobalGroupSql:123", l_sqe);
    } 
  } 
  
  
  /**
   * Delete a group. The query deletes the group from the group table and deletes all the 
   * subgroup and user entries associated with this group. 
   * 
   * @param p_dbcon Database connection to use
   * @param p_principalID A <code>String</code> representing the group to delete. 
   * @exception InternalException is thrown if a SQL exception occurs. Nested exception contains the actual SQL exception.
   */
  public void delete(JDBCConnection p_dbcon, String p_principalID) throws InternalException
  {
    PreparedStatement l_stmt = null;
    
    try
    {
      // Member rows are deleted before the group row inside one PL/SQL block, so both deletes run
      // in a single call with the same ID bound twice.
      l_stmt = p_dbcon.prepareStatement(" BEGIN "
          + " DELETE FROM IDG_GROUP_MEMBERS "
         + " WHERE GROUP_PRINCIPAL_ID = ?; "
        + " DELETE FROM IDG_GLOBAL_GROUPS "
         + " WHERE PRINCIPAL_ID = ?; END;");
  
      ((JDBCPreparedStatement)l_stmt).setUTF8String(1, p_principalID); 
      ((JDBCPreparedStatement)l_stmt).setUTF8String(2, p_principalID); 
      l_stmt.executeUpdate();
      
      // Commits the whole connection, not just these deletes.
      p_dbcon.commit();
    }
    catch(java.sql.SQLException l_sqe)
    {
      throw new InternalException("GlobalGroupSql:277", l_sqe);
    }
    finally
    {
      // Runs on success and failure; there is no result set to release.
      jdbcCleanup( p_dbcon, l_stmt, null );
    } 
  }  
  private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/security/api/sql/oracle/GlobalGroupSql.java,v 42.1 2004/01/20 18:45:19 jdoe Exp $"); 
} // end of class GlobalGroupSql
