package com.bridelin.common.dbConnect.oracle;

import com.bridelin.common.InternalException;
import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.common.dbConnect.JDBCConnection;
import com.bridelin.common.dbConnect.JDBCResultSet;
import com.bridelin.util.XSSLog;

import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.HashMap;
import java.util.Hashtable;

/**
 * A connection to an Oracle database.
 *
 * @see JDBCConnection
 */
public class OracleConnection extends JDBCConnection
{
	private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/common/dbConnect/oracle/OracleConnection.java,v 42.13 2005/04/19 20:38:50 devuser3 Exp $");

	public JDBCResultSet getJDBCResultSet(Statement p_stmt, ResultSet p_rset)
	{
		return new OracleResultSet(this,p_stmt,p_rset);
	}

	/**
	 * The major version of this database. Will be 0 if unknown.
	 *
	 * ex: 8 for 8.1.5, 9 for 9i
	 */
	protected int m_majorVersion = MAJOR_VERSION_UNKNOWN; /* Assume the worst */

	/**
	 * Constant used if the Oracle driver could not determine 
	 * the major version of the database
	 */
	public static final int MAJOR_VERSION_UNKNOWN =	0;

	/**
	 * Constructor
	 *
	 * @param p_poolIDString JDBCConnectionPool.DATA or JDBCConnectionPool.INDEX
	 * @param p_poolID JDBCConnectionPool.DATA or JDBCConnectionPool.INDEX
	 * @param p_JDBCConnectionURL the JDBC URL to connect to
	 * @param p_dbUserName user to connect with
	 * @param p_dbPassword password to connect with
	 * @throws SQLException if an error occurs
	 */
	public OracleConnection(String p_poolIDString, Integer p_poolID, String p_JDBCConnectionURL, String p_dbUserName, String p_dbPassword) throws SQLException
	{
		super();

		/* Set the instance variables, create the actual database Connection */
		m_poolIDString = p_poolIDString;
		m_poolID = p_poolID;
		m_created = System.currentTimeMillis();
		// The chunk size and major version below are cached per JDBC URL in static tables, so only
		// the first connection to a database queries for them.
		m_conn = DriverManager.getConnection(p_JDBCConnectionURL, p_dbUserName, p_dbPassword);

		// Should really be protecting all accesses to the hashtable with synchronized but since this
		// would only really ever contend when creating connections for the first time it's probably
		// not worth the overhead
		Integer l_size = (Integer)m_chunkSizes.get(p_JDBCConnectionURL);
		if (l_size == null)
		{
			/* Ask the database for the LOB chunk size; if that fails
			 * fall back to the default guess
			 */
			PreparedStatement l_stmt = null;
			ResultSet l_rset = null;
			try
			{
				try
				{
					// Reads the chunk size from any one row; if the table is empty, next() is
					// false, getInt throws and the 8132 default is used without being cached.
					l_stmt=m_conn.prepareStatement("SELECT DBMS_LOB.GETCHUNKSIZE(DATA) FROM XYF_BLOBS WHERE ROWNUM < 2");
					l_rset = l_stmt.executeQuery();
					l_rset.next();
					m_chunkSize = l_rset.getInt(1);
					m_chunkSizes.put(p_JDBCConnectionURL,new Integer(m_chunkSize));
				}
				finally
				{
					if (l_rset != null) l_rset.close();
					if (l_stmt != null) l_stmt.close();
				}
			}
			catch (SQLException l_se)
			{
				// Failures are not cached, so later connections to the same URL try the query
				// again.
				m_chunkSize = 8132;
			}
		}
		else
			m_chunkSize = l_size.intValue();

		// Should really be protecting all accesses to the hashtable with synchronized but since this
		// would only really ever contend when creating connections for the first time it's probably
		// not worth the overhead
		Integer l_majorVersion = (Integer)m_versions.get(p_JDBCConnectionURL);
		if (l_majorVersion == null)
		{
			PreparedStatement l_stmt = null;
			ResultSet l_rset = null;

			try
			{
				try
				{
					// Takes the banner text after 'RELEASE ' (8 characters) and keeps the part
					// before the first dot, e.g. "9.2.0.1.0" gives 9.
					l_stmt=m_conn.prepareStatement(
						"SELECT SUBSTR(BANNER, INSTR(UPPER(BANNER), 'RELEASE') + 8) "+
							"FROM V$VERSION " +
							"WHERE INSTR(UPPER(BANNER), 'RELEASE') > 0 AND " +
							"      INSTR(UPPER(BANNER), 'ORACLE') > 0");

					l_rset=l_stmt.executeQuery();
					if (l_rset.next())
					{
						try {
							String l_ver = l_rset.getString(1).trim();
							int dot = l_ver.indexOf('.');
							m_majorVersion = Integer.parseInt(l_ver.substring(0, dot));
							// Only a parsed version is cached; a banner with no dot or no number
							// stays MAJOR_VERSION_UNKNOWN and is not stored.
							m_versions.put(p_JDBCConnectionURL,new Integer(m_majorVersion));
						} catch (NumberFormatException l_nfe) {
							m_majorVersion = MAJOR_VERSION_UNKNOWN;
						}
					}
					l_rset.close();
					l_stmt.close();
				}
				finally
				{
					if (l_rset != null) l_rset.close();
					if (l_stmt != null) l_stmt.close();
				}
			}
			catch (SQLException l_sqe)
			{
				m_majorVersion = MAJOR_VERSION_UNKNOWN;
			}

		}
		else
			m_majorVersion = l_majorVersion;

	}

	/**
	 * Returns an Object for access on this database given an interface name
	 * 
	 * @param p_className - interface in BrideLin to search for
	 * @return Object - factory for accessing SQL statements for the interface
	 * @throws InternalException - thrown if an object is not found
	 * @exception InternalException:10 - unable to find interface
	 * @exception InternalException:20 - unable to load class
	 */
	public Object sqlClassLookup(String p_className) throws InternalException
	{
		//static lookup table for SQL class access
		Object l_return = m_sqlClasses.get(p_className);

		// Two threads may both miss here and each create an instance; the later put wins, and
		// either instance is returned.
		if(l_return == null)
		{
			//Not cached yet: instantiate the class; loadClass caches the instance
			l_return = loadClass(p_className);
		}

		return l_return;
	}

	/**
	 * The chunk size associated with this database.
	 *
	 * @return m_chunkSize associated with this database
	 */
	public int getChunkSize()
	{
		return m_chunkSize;
	}

	/**
	 * The Oracle major version of this database.
	 *
	 * ex: 8 for 8.1.5, 9 for 9i
	 *
	 * @return the major version, or MAJOR_VERSION_UNKNOWN
	 */
	public int getMajorVersion()
	{
		return m_majorVersion;
	}

	/**
	 * Stores the chunk size for this driver.  This is a bit of a hack to
	 * avoid looking up the chunk size every time we open a new BLOB read.
	 */
	protected int m_chunkSize = 8132; /* reasonable guess */
	
	/**
	 * Maps classes to their sql implementations for this database, e.g. xxx to
	 * xxxSql will be stored here for access later.
	 */
	private static Hashtable m_sqlClasses = new Hashtable(101);

	/**
	 * Stores the chunk sizes for this driver.  This is a bit of a hack to
	 * avoid looking up the chunk size every time we open a new BLOB read.
	 *
	 * Storage is as follows:<br />
	 * key: JDBC connection URL<br />
	 * value: Integer object of chunk size
	 */
	private static Hashtable m_chunkSizes = new Hashtable(5);

	/**
	 * Stores the specific major versions for this driver, following
	 * the same logic as the chunk sizes.
	 *
	 * Storage is as follows:<br />
	 * key: JDBC connection URL<br />
	 * value: Integer object of specific version
	 */
	private static Hashtable m_versions = new Hashtable(5);

	private static final String SEARCH_TEMP_TABLE_NAME = "XYF_FULL_TEXT_SEARCH_TEMP";

	private static HashMap m_sqlClassNames;

	/* Load the JDBC driver and fill the interface to SQL class name table */
	static {
		HashMap l_hash = new HashMap(20);

		try {
			// Loading the driver registers it with DriverManager before any connection is made; on
			// failure the table may be only partly filled but is still installed.
			Class.forName("oracle.jdbc.driver.OracleDriver").newInstance();

			l_hash.put("com.bridelin.common.api.Timezone",
				"com.bridelin.common.api.sql.oracle.TimezoneSql");

			l_hash.put("com.bridelin.common.dbConnect.JDBCConnectionPool",
				"com.bridelin.common.dbConnect.sql.oracle.JDBCConnectionPoolSql");

			l_hash.put("com.bridelin.fileSystem.BandwidthUsedListener",
				"com.bridelin.fileSystem.sql.oracle.BandwidthUsedListenerSql");

			l_hash.put("com.bridelin.fileSystem.BinaryObject",
				"com.bridelin.fileSystem.sql.oracle.BinaryObjectSql");

			l_hash.put("com.bridelin.fileSystem.CommentImpl",
				"com.bridelin.fileSystem.sql.oracle.CommentImplSql");

			l_hash.put("com.bridelin.fileSystem.Directory",
				"com.bridelin.fileSystem.sql.oracle.DirectorySql");

			l_hash.put("com.bridelin.fileSystem.DirectoryEntry",
				"com.bridelin.fileSystem.sql.oracle.DirectoryEntrySql");

			l_hash.put("com.bridelin.fileSystem.DirectorySizeManagerThread",
				"com.bridelin.fileSystem.sql.oracle.DirectorySizeManagerThreadSql");

			// This key maps to RecoveryManagerSql, the same class as the RecoveryManager key, and
			// each key gets its own cached instance.
			l_hash.put("com.bridelin.fileSystem.ExternalStorageCheckThread",
				"com.bridelin.storageServer.admin.sql.oracle.RecoveryManagerSql");

			l_hash.put("com.bridelin.fileSystem.Revision",
				"com.bridelin.fileSystem.sql.oracle.RevisionSql");

			l_hash.put("com.bridelin.fileSystem.StorageThread",
				"com.bridelin.fileSystem.sql.oracle.StorageThreadSql");			

			l_hash.put("com.bridelin.fileSystem.properties",
				"com.bridelin.fileSystem.properties.sql.oracle.DaslSql");			

			l_hash.put("com.bridelin.fileSystem.properties.InlineView",
					"com.bridelin.fileSystem.properties.sql.oracle.InlineViewDaslSql");	

			l_hash.put("com.bridelin.security.api.GlobalGroup",
				"com.bridelin.security.api.sql.oracle.GlobalGroupSql");

			l_hash.put("com.bridelin.security.api.UserBase",
				"com.bridelin.security.api.sql.oracle.UserBaseSql");

			l_hash.put("com.bridelin.security.api.SessionManagerBase",
				"com.bridelin.security.api.sql.oracle.SessionManagerBaseSql");

			l_hash.put("com.bridelin.security.ContextImpl",
				"com.bridelin.security.sql.oracle.ContextImplSql");

			l_hash.put("com.bridelin.storageServer.admin.api.RecoveryManager",
				"com.bridelin.storageServer.admin.sql.oracle.RecoveryManagerSql");

			l_hash.put("com.bridelin.util.api.DigestAuthenticator",
			  	"com.bridelin.util.api.sql.oracle.DigestAuthenticatorSql");

			l_hash.put("com.bridelin.storageServer.notification.SubscriptionManager",
					"com.bridelin.storageServer.notification.sql.oracle.SubscriptionManagerSql");

			l_hash.put("com.bridelin.storageServer.notification.EventHistory",
					"com.bridelin.storageServer.notification.sql.oracle.EventHistorySql");

			l_hash.put("com.bridelin.common.ParameterMaster",
			  	"com.bridelin.common.sql.oracle.ParameterMasterSql");

			l_hash.put("com.bridelin.storageServer.admin.api.BandwidthAdministrator",
			    "com.bridelin.storageServer.admin.sql.oracle.BandwidthAdministratorSql");

			l_hash.put("com.bridelin.webdav.dasl.api.DaslStatement",
			"com.bridelin.webdav.dasl.api.sql.oracle.DaslStatementSql");

			l_hash.put("com.bridelin.fileSystem.Lock",
			"com.bridelin.fileSystem.sql.oracle.LockSql");

			}
		catch (Exception l_e) {
			XSSLog.logException(0, "OracleConnection:1010", "Failed to load Oracle JDBC driver", l_e);
		}

		m_sqlClassNames = l_hash;
	}

	/**
	 * Retrieves the SQL class name from the second level hash, loads the class and creates an instance of that class
	 */
	private Object loadClass(String p_className) throws InternalException
	{
		Object l_return = null;

		try
		{
			String l_sqlClassName = (String) m_sqlClassNames.get(p_className);

			// Interfaces with no Oracle mapping fall back to the generic lookup in the superclass.
			if (l_sqlClassName != null)
				l_return = Class.forName(l_sqlClassName).newInstance();

			//if no object is defined, defer processing up the object inheritance
			if(l_return == null)
				l_return = super.sqlClassLookup(p_className);

			//finally, if an object is still not found, time to throw an exception
			if(l_return == null)
				throw new InternalException("OracleConnection:10");

			// The cache is static, so one instance per interface is shared by every Oracle
			// connection.
			m_sqlClasses.put(p_className, l_return);

			return l_return;
		}
		catch (Exception l_e)
		{
			// Every failure, including the not-found exception above, is rewrapped under this
			// code.
			throw new InternalException("OracleConnection:20", l_e);
		}
	}

	/**
	 * Oracle always uses the fixed full text search temp table.
	 */
	public String initializeTemporaryTable(String p_name, int p_uniqueID) throws InternalException
	{
		// Every caller gets the same table name whatever p_name or p_uniqueID is, so rows from
		// different searches share one table.
		return SEARCH_TEMP_TABLE_NAME;
	}

	public void cleanupTemporaryTable(String p_name, int p_uniqueID) throws InternalException
	{
		/* Don't do anything */
	}

	/*
	 * @see JDBCConnection#createPreparedStatement(java.sql.PreparedStatement,String,com.bridelin.common.dbConnect.JDBCConnection,boolean)
	 */
	protected PreparedStatement createPreparedStatement(PreparedStatement p_stmt, String p_sql, JDBCConnection p_dbcon, boolean p_namedStatement)
	{
		return new OracleJDBCPreparedStatement(p_stmt, p_sql, p_dbcon, p_namedStatement);
	}
}
