/*
 * Resolves entity IDs to file IDs, paths and types by running SQL templates read from a properties
 * file. setUp must run first: once per class, it loads the driver, credentials and templates, then
 * looks up the namespace ID that the type query needs. findPathsAndTypes then opens a connection
 * into the conn field, runs the path query and the type query over that same connection, and
 * checks that both returned the same file IDs in the same order. It returns their columns as three
 * row-aligned vectors. executePreparedStatement expands a $questionMarks$ placeholder into one
 * bind parameter per ID and reads two or three columns from each row.
 */
package com.ralnoro.ibiomatics.p21.server.webdav.bridelin;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.webdav.DatabaseAccessInterface;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.HtmlUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Runs configurable SQL against the Bridelin database to map entity IDs to file IDs, paths and
 * entity types. Configuration is shared statically across instances, but each instance holds its
 * own connection field.
 */
public class DatabaseAccess extends BridelinBase implements DatabaseAccessInterface {
    private static Log log =
            LogFactory.getLog(DatabaseAccess.class.getName());
    /**
     * Name of the configuration passed to PropertyUtils.getProperties in setUp.
     */
    private static String DATABASE_CONFIG = "sdd-bridelin-database";
    /**
     * Set only after every setup step, including the namespace lookup, has succeeded, so a failed
     * setUp leaves it false and the next call tries again.
     */
    private static boolean initialized = false;
    /**
     * Overwritten by each method that connects; executePreparedStatement uses whatever connection
     * it holds, so the caller must open it first.
     */
    Connection conn = null;
    private static Driver myDriver;
    private static String jdbcUrl;
    private static Properties props = new Properties();
    /**
     * Substituted for $namespace_id$ in sql_fileid_type before the type query runs.
     */
    private static String namespace_id;
    /**
     * When true, the namespace and start paths are encoded with HtmlUtils before binding, and the
     * third column of the path query is URL-decoded on the way back.
     */
    private static boolean encodeQuery;
    private static String sql_namespace;
    private static String sql_fileid_type;
    /**
     * The path templates must contain $questionMarks$; the start-path variant also needs two more
     * parameters after the IDs, for the path and its LIKE pattern.
     */
    private static String sql_fileid_entityid_path;
    private static String sql_fileid_entityid_path_with_startpath;
    private static String sql_count_standardid_reference;
    private static Object syncObj = new Object();

    public DatabaseAccess() {
    }

    /**
     * Double-checked initialisation: the outer test skips the lock once setup is done, and the
     * inner test stops a thread that waited on syncObj from loading everything a second time.
     */
    public void setUp(String username) throws WebDAVException {
        if (log.isDebugEnabled()) {
            log.debug(">>> setup");
        }
        if (! initialized) {
            synchronized (syncObj) {
                if (! initialized) {
                    try {
                        Properties config = PropertyUtils.getProperties(DATABASE_CONFIG);

                        String encodeQueryString = config.getProperty("encodeQuery");
                        // If the encodeQuery property is missing, getProperty returns null and
                        // this line throws, which the catch below turns into a WebDAVException.
                        encodeQuery = encodeQueryString.equalsIgnoreCase("true");
                        if (log.isDebugEnabled()) {
                            log.debug("encodeQuery: " + encodeQuery);
                        }

                        String user = config.getProperty("user");
                        String password = config.getProperty("password");
                        String driverClass = config.getProperty("driverClass");
                        if (log.isDebugEnabled()) {
                            log.debug("user: " + user);
                        }
                        if (log.isDebugEnabled()) {
                            log.debug("driver classname: " + driverClass);
                        }

                        props.put("user", user);
                        props.put("password", password);

                        // The driver instance is kept and used directly through connect, with the
                        // user and password in props, rather than going through DriverManager.
                        myDriver = (Driver)Class.forName(driverClass).newInstance();

                        jdbcUrl = config.getProperty("jdbcUrl");

                        sql_namespace = config.getProperty("sql_namespace");
                        sql_fileid_type = config.getProperty("sql_fileid_type");
                        sql_fileid_entityid_path = config.getProperty("sql_fileid_entityid_path");
                        sql_fileid_entityid_path_with_startpath =
                                config.getProperty("sql_fileid_entityid_path_with_startpath");

                        sql_count_standardid_reference = config.getProperty("sql_count_standardid_reference");

                        if (log.isDebugEnabled()) {
                            log.debug("sql_namespace " + sql_namespace);
                        }
                        if (log.isDebugEnabled()) {
                            log.debug("sql_fildid_type " + sql_fileid_type);
                        }
                        if (log.isDebugEnabled()) {
                            log.debug("sql_fileid_entityid_path_with_startpath " +
                                    sql_fileid_entityid_path_with_startpath);
                        }
                        String namespace = WebDAVProperties.getDefaultNamespace();
                        if (log.isDebugEnabled()) {
                            log.debug("namespace " + namespace);
                        }
                        // The namespace is encoded the same way start paths are encoded in
                        // executePreparedStatement, so both kinds of lookup value reach the
                        // database in one form.
                        if (encodeQuery) {
                            namespace = HtmlUtils.encodeString(namespace);
                            if (log.isDebugEnabled()) {
                                log.debug("encoded namespace " + namespace);
                            }
                        }
                        // This lookup opens and closes its own connection and also assigns
                        // namespace_id itself.
                        namespace_id = getBridelinNamespace_id(namespace);
                        if (log.isDebugEnabled()) {
                            log.debug("namespace_id: " + namespace_id);
                        }
                        // Set last, so any exception above leaves the class uninitialised.
                        initialized = true;
                    } catch (Exception e) {
                        throw new WebDAVException("Failed to initialize database information", e);
                    }
                }
            }
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< setup");
        }

    }

    /**
     * Returns three row-aligned vectors: file IDs, then the second and third columns of the path
     * query. It runs on conn and does not open it, so the caller must connect first, as
     * findPathsAndTypes does.
     */
    public Vector getEntityPaths(Vector entityids,
                                 String startPath) throws WebDAVException {
        Vector results = new Vector();

        // A null start path or "/" uses the unscoped query; any other path binds the path and path
        // + "/%" after the IDs.
        if (startPath == null || startPath.equals("/")) { // top-level query
            results = executePreparedStatement(entityids, sql_fileid_entityid_path, 3);
        } else {
            results =
                    executePreparedStatement(entityids, sql_fileid_entityid_path_with_startpath, startPath, 3);
        }
        Vector decoded = new Vector();
        // Only index 2 is decoded. Removing it and appending the decoded copy puts it back at
        // index 2, so for example ["a%20b"] becomes ["a b"] in the same slot.
        if (encodeQuery) {
            Vector undecoded = (Vector)results.elementAt(2);
            for (int i = 0; i < undecoded.size(); i++) {
                decoded.addElement(URLDecoder.decode((String)undecoded.elementAt(i)));
            }
            results.remove(2);
            results.addElement(decoded);
        }

        if (log.isDebugEnabled()) {
            log.debug("\n number of file ids " + ((Vector)results.elementAt(0)).size());
        }
        return results;
    }


    /**
     * Search database for file ids, entity type, and file path of the
     * bridelinFrom file ids.
     * @param entityids    query paramters
     */

    public Vector findPathsAndTypes(Vector entityids,
                                    String startPath) throws WebDAVException {
        Vector results = new Vector();
        try {

            // One connection serves both queries below and is closed in the finally block.
            conn = myDriver.connect(jdbcUrl, props);
            Vector fileidsEntityidsAndPaths = getEntityPaths(entityids, startPath);
            Vector expectedIds = (Vector)fileidsEntityidsAndPaths.elementAt(0);
            Vector fileidsAndEntitytypes = getEntityTypesByFileids(expectedIds);
            Vector actualIds = (Vector)fileidsAndEntitytypes.elementAt(0);
            // Both queries must return their rows in the same order, because the check compares
            // the IDs position by position.
            checkResult(expectedIds, actualIds);
            // Layout of the result: index 0 is the second column of the type query, and indices 1
            // and 2 are the second and third columns of the path query, all aligned to the checked
            // file IDs.
            results.addElement(fileidsAndEntitytypes.elementAt(1));
            results.addElement(fileidsEntityidsAndPaths.elementAt(1));
            results.addElement(fileidsEntityidsAndPaths.elementAt(2));

            // DEBUG
            if (log.isDebugEnabled()) {
                log.debug("\n entity ids " + results.elementAt(0));
            }
            if (log.isDebugEnabled()) {
                log.debug("\n entity paths " + results.elementAt(1));
            }
            if (log.isDebugEnabled()) {
                log.debug("\n entity types " + results.elementAt(2));
            }

            if (log.isDebugEnabled()) {
                log.debug("\n number of entity ids " + ((Vector)results.elementAt(0)).size());
            }
            if (log.isDebugEnabled()) {
                log.debug("\n number of entity paths " + ((Vector)results.elementAt(1)).size());
            }
            if (log.isDebugEnabled()) {
                log.debug("\n number of entity types " + ((Vector)results.elementAt(2)).size());
            }
        } catch (WebDAVException e) {
            // Rethrown as is so that it is not wrapped a second time by the general catch below.
            throw e;
        } catch (Exception e) {
            throw new WebDAVException("Failed getting paths and ids", e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                if (log.isDebugEnabled()) {
                    log.debug("SQLException was thrown: " + e.getMessage());
                }
                // An exception thrown from finally replaces any exception already on its way out
                // of the try block.
                throw new WebDAVException("Failed closing prepared statement ", e);
            }
        } // finally
        return results;
    }

    /**
     * query database for entity types of fileids
     */
    private Vector getEntityTypesByFileids(Vector fileids) throws WebDAVException {
        // The namespace ID resolved in setUp is spliced into the SQL text, and only two columns
        // are read back.
        String tmp = stringSubstitution(sql_fileid_type, "$namespace_id$", namespace_id);
        if (log.isDebugEnabled()) {
            log.debug("updated sql_fileid_type: " + tmp);
        }
        return executePreparedStatement(fileids, tmp, 2);
    }

    /**
     * Passes only when both lists have the same length and equal IDs at every index; for example
     * [1,2] against [2,1] fails on the first element.
     */
    private void checkResult(Vector expectedIds,
                             Vector actualIds) throws WebDAVException {
        if (expectedIds.size() != actualIds.size()) {
            if (log.isDebugEnabled()) {
                log.debug("different number of records returned");
            }
            throw new WebDAVException("Different number of records returned. Contact system admininstrator if the problem persists.");
        }
        for (int i = 0; i < expectedIds.size(); i++) {
            if (! ((String)expectedIds.elementAt(i)).equals(actualIds.elementAt(i))) {
                if (log.isDebugEnabled()) {
                    log.debug("bridelin ids do not match");
                }
                throw new WebDAVException("Bridelin ids don't match.");
            }
        }
    }

    /**
     * Opens its own connection, binds standardid as the single parameter of
     * sql_count_standardid_reference, and returns the integer in the first column of the first
     * row.
     */
    public int getConcreteObjectCount(String standardid) throws WebDAVException {
        PreparedStatement pstmt = null;
        int result;
        try {
            conn = myDriver.connect(jdbcUrl, props);
            pstmt = conn.prepareStatement(sql_count_standardid_reference);
            pstmt.setString(1, standardid);
            pstmt.execute();

            ResultSet resultSet = pstmt.executeQuery();

            if (resultSet.next()) {
                result = resultSet.getInt(1);
            } else {
                // The exception raised when no row comes back is caught by the catch below and
                // rewrapped as a statement failure.
                throw new WebDAVException("Can't get the count");
            }

        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("Exception was thrown: " + e.getMessage());
            }
            throw new WebDAVException("Failed executing prepared statement ", e);
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                if (log.isDebugEnabled()) {
                    log.debug("SQLException was thrown: " + e.getMessage());
                }
                throw new WebDAVException("Failed closing prepared statement ", e);
            }
        } // finally
        return result;
    }

    /**
     * Uses its own connection, closed in finally, and writes the static namespace_id field as well
     * as returning it.
     */
    private String getBridelinNamespace_id(String namespace) throws WebDAVException {
        PreparedStatement pstmt = null;
        try {
            conn = myDriver.connect(jdbcUrl, props);
            pstmt = conn.prepareStatement(sql_namespace);
            pstmt.setString(1, namespace);
            pstmt.execute();

            ResultSet resultSet = pstmt.executeQuery();

            if (resultSet.next()) {
                namespace_id = resultSet.getString(1);
            } else {
                throw new WebDAVException("Can't get namespace id");
            }

        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("Exception was thrown: " + e.getMessage());
            }
            throw new WebDAVException("Failed executing prepared statement ", e);
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
                if (conn != null)
                    conn.close();
            } catch (SQLException e) {
                if (log.isDebugEnabled()) {
                    log.debug("SQLException was thrown: " + e.getMessage());
                }
                throw new WebDAVException("Failed closing prepared statement ", e);
            }
        } // finally
        return namespace_id;
    }

    private Vector executePreparedStatement(Vector ids, String sqlStmt,
                                            int count) throws WebDAVException {
        // A null start path means no bind parameters are set beyond the IDs.
        return executePreparedStatement(ids, sqlStmt, null, count);
    }

    private Vector executePreparedStatement(Vector ids, String sqlStmt,
                                            String startPath,
                                            int count) throws WebDAVException {
        Vector results = new Vector();
        // An empty ID list returns empty vectors, two or three depending on count, without
        // touching the database, since "()" would not be valid SQL.
        if (ids.size() == 0) {
            results.addElement(new Vector());
            results.addElement(new Vector());
            if (count ==3) results.addElement(new Vector());
            return results;

        }
        // Builds one placeholder per ID and drops the trailing comma; three IDs give "(?,?,?)".
        String questions = "(";
        for (int i = 0; i < ids.size(); i++) {
            questions = questions + "?,";
        }
        questions = questions.substring(0, questions.length() - 1) + ")";
        if (log.isDebugEnabled()) {
            log.debug("input ids size " + ids.size());
        }
        sqlStmt = stringSubstitution(sqlStmt, "$questionMarks$", questions);
        if (log.isDebugEnabled()) {
            log.debug("sqlStmt " + sqlStmt);
        }

        PreparedStatement pstmt = null;
        try {

            // Runs on the conn field, which the caller must already have opened; only the
            // statement is closed here.
            pstmt = conn.prepareStatement(sqlStmt);
            for (int i = 0; i < ids.size(); i++) {
                pstmt.setString(i + 1, (String)ids.elementAt(i));
            }
            // The start-path parameters follow the IDs. With two IDs and "/a", parameter 3 is "/a"
            // and parameter 4 is "/a/%", matching the path itself and everything below it.
            if (startPath != null) {
                if (encodeQuery) {
                    startPath = HtmlUtils.encodeString(startPath);
                }
                // The pattern is built after encoding, so the "/%" suffix is never encoded.
                String likeStartPath = new String(startPath + "/%");
                log.debug("startPath " + startPath);
                log.debug("likeStartPath " + likeStartPath);
                pstmt.setString(ids.size() + 1, startPath);
                pstmt.setString(ids.size() + 2, likeStartPath);
            }
            log.debug("pstmt: " + pstmt.toString());

            pstmt.execute();

            ResultSet resultSet = pstmt.executeQuery();
            Vector fileIds = new Vector();
            Vector second = new Vector();
            Vector third = new Vector();
            // count selects whether two or three columns are read from each row; the templates
            // must return at least that many.
            if (count == 3) {
                while (resultSet.next()) {
                    fileIds.addElement(resultSet.getString(1));
                    second.addElement(resultSet.getString(2));
                    third.addElement(resultSet.getString(3));
                }
            } else {
                while (resultSet.next()) {
                    fileIds.addElement(resultSet.getString(1));
                    second.addElement(resultSet.getString(2));
                }
            }
            if (log.isDebugEnabled()) {
                log.debug("number of file ids " + fileIds.size());
            }
            if (log.isDebugEnabled()) {
                log.debug("number of second values " + second.size());
            }
            results.addElement(fileIds);
            results.addElement(second);
            if (count == 3) {
                results.addElement(third);
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("Exception was thrown: " + e.getMessage());
            }
            throw new WebDAVException("Failed executing prepared statement ", e);
        } finally {
            try {
                if (pstmt != null)
                    pstmt.close();
            } catch (SQLException e) {
                if (log.isDebugEnabled()) {
                    log.debug("SQLException was thrown: " + e.getMessage());
                }
                throw new WebDAVException("Failed closing prepared statement ", e);
            }
        } // finally
        return results;
    } // executePreparedStatement

    /**
     * Closes whichever connection conn last held; a close failure is only logged.
     */
    public void showDown() {
        try {
            if (conn != null)
                conn.close();
        } catch (SQLException sqle) {
            if (log.isDebugEnabled()) {
                log.debug("SQLException was thrown: " + sqle.getMessage());
            }
        }
        return;
    }

    // Replaces every occurrence of source in inputString with target.
    public static String stringSubstitution(String inputString, String source,
                                            String target) {
        String outputString = inputString;
        int startIndex;
        boolean done = false;
        // Each pass searches from the start of the already-substituted string; for example
        // "$x$-$x$" with "$x$" replaced by "1" becomes "1-$x$", then "1-1".
        while (! done) {

            startIndex = inputString.indexOf(source);

            if (startIndex != - 1) { //substitution needed
                outputString =
                        inputString.substring(0, startIndex) + target +
                        inputString.substring(startIndex + source.length(),
                                              inputString.length());
                inputString = outputString;
            } else {
                done = true;
            }
        }
        return outputString;
    }
}
