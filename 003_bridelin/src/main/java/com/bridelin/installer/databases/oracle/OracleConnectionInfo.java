package com.bridelin.installer.databases.oracle;

import com.bridelin.common.api.ClassVersionCache;
import com.bridelin.installer.application.InstallerException;
import com.bridelin.installer.databases.DatabaseConnectionInfo;

import java.util.Properties;

/**
 * This class is a container for the data the user inputs to the database
 * section of the installer.  It is responsible for setting defaults,
 * retrieving that information in a properties file, and giving it back 
 * at the end of the data gathering process.
*/
public class OracleConnectionInfo extends DatabaseConnectionInfo 
{
    //The name of each property in the property file within the package
    static protected final String TABLE_TABLESPACE_PROP = "Bridelin.Installer.TableTablespace";
    /**
     * These defaults are not final, so they can be reassigned at runtime. That changes the
     * fallback used by every instance afterwards.
     */
    static protected String TABLE_TABLESPACE_DEFAULT = "USERS";
    static protected final String INDEX_TABLESPACE_PROP = "Bridelin.Installer.IndexTablespace";
    static protected String INDEX_TABLESPACE_DEFAULT = "INDX";
    static protected final String BLOB_TABLESPACE_PROP = "Bridelin.Installer.BlobTablespace";
    static protected String BLOB_TABLESPACE_DEFAULT = "USERS";
    
    protected static final String ORACLE_DATABASE_NAME_DEFAULT = "ORCL";
    protected static final String ORACLE_DATABASE_PORT_DEFAULT = "1521";
    private static final String ORACLE_GLOBAL_USERNAME_DEFAULT = "bridelin";
    private static final String ORACLE_DOCSTORE_USERNAME_DEFAULT = "files";

    private String m_tableTablespace = null;
    private String m_indexTablespace = null;
    private String m_blobTablespace = null;
    private String m_systemPassword = null;
    /**
     * This is per instance and not final, despite the constant-style name. setProperties falls
     * back to it when Bridelin.BaseJDBCDriverName is missing.
     */
    private String ORACLE_JDBC_DRIVER_NAME_DEFAULT = "oracle.jdbc.driver.OracleDriver";
    /**
     * The system password starts as an empty string, not null. Callers can tell "not entered" from
     * "unset" only by checking for empty.
     */
    private String SYSTEM_PASSWORD_DEFAULT = "";
    
    /**
     * Constructor takes a single integer which represents the type
     * of connection being created (global or docstore).
     * @param p_schemaType 0 for the global schema, any other value for
     * the docstore schema
     */
    public OracleConnectionInfo(int p_schemaType)
    {
        // The superclass is constructed first, and then these Oracle defaults overwrite whatever
        // it set for username, port and driver.
        super(p_schemaType);
        if(p_schemaType == 0)
        {
            setDBUsername(ORACLE_GLOBAL_USERNAME_DEFAULT);
        }
        else
        {
            setDBUsername(ORACLE_DOCSTORE_USERNAME_DEFAULT);

        }
        setDatabasePort(ORACLE_DATABASE_PORT_DEFAULT);
        setJDBCDriverName(ORACLE_JDBC_DRIVER_NAME_DEFAULT);
        setTableTablespace(TABLE_TABLESPACE_DEFAULT);
        setIndexTablespace(INDEX_TABLESPACE_DEFAULT);
        setBlobTablespace(BLOB_TABLESPACE_DEFAULT);
        setSystemPassword(SYSTEM_PASSWORD_DEFAULT);
    }
    
    /**
     * Sets the default value for the global database name
     */
    public void useDefaultGlobalDatabaseName()
    {
        // Global and docstore both default to the same database name. Only the schema user differs
        // between them.
        setDatabaseName(ORACLE_DATABASE_NAME_DEFAULT);
    }
    
    /**
     * Sets the default value for the docstore database name
     */
    public void useDefaultDocstoreDatabaseName()
    {
        setDatabaseName(ORACLE_DATABASE_NAME_DEFAULT);
    }
    

    /**
     * Builds the JDBC connection URL from the database information
     * the user entered.
     * 
     * @return a constructed JDBC Connection String of the form
     * jdbc:oracle:thin:@hostname:port:databaseName
     */
    public String getConstructedJDBCConnectionURL()
    {
        // This uses the SID form host:port:sid, not the service-name form. Null parts are added as
        // the text "null".
        StringBuffer l_return = new StringBuffer("jdbc:oracle:thin:@");
        l_return.append(getDatabaseMachine());
        l_return.append(":");
        l_return.append(getDatabasePort());
        l_return.append(":");
        l_return.append(getDatabaseName());

        return l_return.toString();
    }

    /**
     * Returns the tablespace being used for the database tables
     */
    public String getTableTablespace()
    {
        return m_tableTablespace;
    }

    /**
     * Sets the tablespace being used for the database tables
     * @param p_TableTablespace
     */
    public void setTableTablespace(String p_TableTablespace)
    {
        m_tableTablespace = p_TableTablespace;
    }

    
    /**
     * Returns the tablespace being used for the indexes in the
     * database
     */
    public String getIndexTablespace()
    {
        return m_indexTablespace;
    }

    /**
     * Sets the tablespace being used for the indexes in the database
     * @param p_indexTablespace
     */
    public void setIndexTablespace(String p_indexTablespace)
    {
        m_indexTablespace = p_indexTablespace;
    }

    
    /**
     * Gets the tablespace being used for the blob columns in the
     * database
     *
     */
    public String getBlobTablespace()
    {
        return m_blobTablespace;
    }

    /**
     * Sets the tablespace being used for the blob columns in the
     * database
     * @param p_blobTablespace
     */
    public void setBlobTablespace(String p_blobTablespace)
    {
        m_blobTablespace = p_blobTablespace;
    }

    /**
     * Returns the system password (the password for the sys and system 
     * accounts)
     */
    public String getSystemPassword()
    {
        return m_systemPassword;
    }


    /**
     * Sets the system password (the password for the sys and system
     * accounts)
     * @param p_systemPassword
     */
    public void setSystemPassword(String p_systemPassword)
    {
        m_systemPassword = p_systemPassword;
    }

    /**
     * Reads the values stored in a properties object and sets them
     * as the selected settings of this object
     * 
     * @param p_props Properties object with name/value pairs
     * @throws InstallerException if the superclass fails to apply the properties
     */
    public void setProperties(Properties p_props) throws InstallerException
    {
        // The superclass reads its own keys first, and then the Oracle keys are applied. A missing
        // key falls back to the static default, not to the value currently held.
        super.setProperties(p_props);
        
        setTableTablespace(
                    p_props.getProperty(
                        TABLE_TABLESPACE_PROP, 
                        TABLE_TABLESPACE_DEFAULT));

        setIndexTablespace(
                    p_props.getProperty(
                        INDEX_TABLESPACE_PROP, 
                        INDEX_TABLESPACE_DEFAULT));

        setBlobTablespace(
                    p_props.getProperty(
                        BLOB_TABLESPACE_PROP, 
                        BLOB_TABLESPACE_DEFAULT));

        // The driver name is read back here, but getProperties never writes it. It survives a
        // round trip only if the superclass writes the same key.
        setJDBCDriverName(
                p_props.getProperty(
                    "Bridelin.BaseJDBCDriverName", 
                    ORACLE_JDBC_DRIVER_NAME_DEFAULT));
    }

    /**
     * Returns a Properties object with the current connection
     * information it holds.
     * 
     * @return A Properties object that contains name value pairs
     * corresponding to the connection information it holds
     */
    public Properties getProperties()
    {
        // Get whatever properties are returned through DCI
        Properties l_props = super.getProperties();

        // Add any database specific properties for Oracle
        l_props.setProperty(
                TABLE_TABLESPACE_PROP, 
                getTableTablespace());

        l_props.setProperty(
                INDEX_TABLESPACE_PROP, 
                getIndexTablespace());

        l_props.setProperty(
                BLOB_TABLESPACE_PROP, 
                getBlobTablespace());

        return l_props;
    }


    /**
     * The class is registered with ClassVersionCache while the class loads.
     */
    private static final String RCSVersion = ClassVersionCache.addClass("$Header: /usr/cvs/wfs42/com/bridelin/installer/databases/oracle/OracleConnectionInfo.java,v 42.1 2004/08/03 00:21:52 bjones Exp $");
}
