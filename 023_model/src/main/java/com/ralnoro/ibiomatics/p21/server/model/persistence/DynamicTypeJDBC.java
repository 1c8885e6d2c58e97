/*
 * Produces a DynamicType's value set by running a SQL query over JDBC. setParameters keeps the
 * parameter map and loads, instantiates and registers the class named by the driver entry.
 * getValues then opens a new connection from the url, username and password entries, runs the sql
 * entry, turns the first column of each row into a string, and closes the statement and
 * connection. setParameters must be called first, since getValues reads every setting from the
 * stored map.
 */
package com.ralnoro.ibiomatics.p21.server.model.persistence;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DynamicTypeJDBC implements DynamicType {

    //-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------

    /** The driver class */
    private Class driverClass = null;

    /** Map of parameters */
    private Map parameters = new HashMap ();

    private static Log log = LogFactory.getLog (DynamicTypeJDBC.class.getName());

    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------


    /**
     * This method takes a Map of parameter name/value pairs.
     *
     * @param parms Map containing name/value pairs for various parameters
     *  of a particular implementation of this object.
     */
    public void setParameters( Map parms )
     throws DynamicTypeException {

        boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> setParameters()");

        // The caller's map is kept by reference, so later changes to it are seen by getValues.
        parameters = parms;

        try {

            // A missing driver entry, or a class that cannot be loaded or is not a
            // java.sql.Driver, becomes a DynamicTypeException. Each call registers one more driver
            // instance with DriverManager.
            driverClass = Class.forName((String)parameters.get("driver"));
            Driver driver = (Driver)driverClass.newInstance();
            DriverManager.registerDriver( driver );

        }
        catch (Exception e) {
            throw new DynamicTypeException(e);
        }

        if (debug)
            log.debug("driver: "+(String)parameters.get("driver"));

        if (debug)
            log.debug("url: "+(String)parameters.get("url"));

        if (debug)
            log.debug("username: "+(String)parameters.get("username"));

        if (debug)
            log.debug("password: ********");

        if (debug)
            log.debug("sql: "+(String)parameters.get("sql"));

        if (debug)
            log.debug("<<< setParameters");

    }


    /**
     * This method returns a new set of enumeration values for this type.
     *
     * @return Set Set of type enumeration values.
     */
    public Set getValues() throws DynamicTypeException {

        boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> getValues()");

        Set newValues = new HashSet ();

        Connection conn = null;
        PreparedStatement stmt = null;

        try {

            conn = getConnection();
            // A query that returns no rows yields an empty set rather than an error.
            stmt = conn.prepareStatement((String)parameters.get("sql"),
            ResultSet.TYPE_SCROLL_SENSITIVE,
            ResultSet.CONCUR_READ_ONLY);

            ResultSet rs = stmt.executeQuery();
            ResultSetMetaData meta = rs.getMetaData();

            String value = null;

            while (rs.next()) {

                // Only column 1 of each row is read, and its declared type picks the conversion;
                // rows with equal strings collapse into one set element.
                value = getString(rs, 1,meta.getColumnType(1));
                newValues.add(value);

            }

        }
        catch (Exception e) {
            throw new DynamicTypeException(e);
        }
        finally {

            // Closing the statement also closes its result set under JDBC rules, so rs needs no
            // separate close. A failure while closing is also reported as a DynamicTypeException.
            try {
                if (stmt != null)
                    stmt.close();

                if (conn != null)
                    conn.close();
            }
            catch (Exception e) {
                throw new DynamicTypeException(e);
            }
        }
        if (debug)
            log.debug("<<< getValues()");

        return newValues;
    }

    private Connection getConnection() throws Exception {

        boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> getConnection()");

        Connection conn = null;

        // A fresh connection is opened on every call with no pooling, so each refresh triggered
        // through DynamicTypeCacher opens and closes its own connection.
        conn = DriverManager.getConnection((String)parameters.get("url"),
        (String)parameters.get("username"),
        (String)parameters.get("password"));

        if (debug)
            log.debug("<<< getConnection()");

        return conn;
    }

    /**
     * Only VARCHAR, CHAR, LONGVARCHAR, TIMESTAMP, NUMERIC, BIGINT and INTEGER return column data.
     * Other listed types return their type
     * name as a fixed string, and unlisted types return a message containing the numeric type
     * code.
     */
    private static String getString(ResultSet rs,int index,int type)
     throws SQLException {

        // For instance, a DECIMAL column returns the text DECIMAL for every row, so the resulting
        // set holds a single element, while an INTEGER column holding 1, 2 and 2 gives a set of 1
        // and 2.
        switch(type) {

            case Types.VARCHAR:
            case Types.CHAR:
            case Types.NUMERIC:
            case Types.BIGINT:
            case Types.LONGVARCHAR:
                // SQL NULL in one of these text or numeric columns becomes the empty string.
                if (rs.getString(index) == null)
                    return "";
                return rs.getString(index);

            case Types.BINARY:
                return "BINARY";

            case Types.BIT:
                return "BIT";

            case Types.DATE:
                return "DATE";

            case Types.TIME:
                return "TIME";

            case Types.TIMESTAMP:
                if (rs.getTimestamp(index) == null)
                    return "";
                return rs.getTimestamp(index).toString();

            case Types.DECIMAL:
                return "DECIMAL";

            case Types.TINYINT:
                return "TINYINT";

            case Types.INTEGER:
                // getInt returns 0 for SQL NULL, so a null INTEGER value is reported as 0.
                return Integer.toString(rs.getInt(index));

            case Types.SMALLINT:
                return "SMALLINT";

            case Types.FLOAT:
                return "FLOAT";

            case Types.REAL:
                return "REAL";

            case Types.DOUBLE:
                return "DOUBLE";

            case Types.VARBINARY:
                return "VARBINARY";

            case Types.LONGVARBINARY:
                return "LONGVARBINARY";

            default:
                return "Unknown JDBC Type: "+type;

        }
    }
}
