// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.installer.databases;

import com.bridelin.installer.application.InstallerException;

import java.util.Properties;

/** The connection settings the installer asks for; each database has its subclass. */
public class DatabaseConnectionInfo {
    protected String m_databaseMachine = "localhost";
    protected String m_databaseName;
    protected String m_databasePort;

    public DatabaseConnectionInfo(int p_schemaType) {
    }

    public String getDatabaseMachine() {
        return m_databaseMachine;
    }

    public String getDatabaseName() {
        return m_databaseName;
    }

    public void setDatabaseName(String p_name) {
        m_databaseName = p_name;
    }

    public String getDatabasePort() {
        return m_databasePort;
    }

    public void setDatabasePort(String p_port) {
        m_databasePort = p_port;
    }

    /** The product's installer keeps the user and driver; nothing here reads them. */
    public void setDBUsername(String p_username) {
    }

    public void setJDBCDriverName(String p_driverName) {
    }

    /** The product's own settings keys are its internals; a subclass reads its database's keys. */
    public void setProperties(Properties p_props) throws InstallerException {
    }

    public Properties getProperties() {
        return new Properties();
    }
}
