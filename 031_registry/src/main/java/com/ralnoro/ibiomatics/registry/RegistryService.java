package com.ralnoro.ibiomatics.registry;

import java.io.File;
import java.io.FileInputStream;
import java.net.URL;
import java.rmi.Naming;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Simple wrapper for Registry preferences. Use getInstance to grab a reference
 * to a RegistryInterface instance.
 */
public class RegistryService {

    private final static String CLASS_NAME = RegistryService.class.getName();

    private final static Log logger = LogFactory.getLog(CLASS_NAME);

    private final static String propFileDefault = "Registry.properties";

    /**
     * The local registries created so far, keyed by registry file.
     */
    private final static Map localInstances = new HashMap();

    /**
     * Allows multiple values for Registry settings in the properties file.
     * Multiple values are separated by a character 0x1C(fs code 28).
     *
     * @param pVal is a string that represents a property value.
     */
    private static String[] getPropertyValuesAsStringArray(String pVal) {
        // A null input gives null, not an empty array. Callers must check for both.
        String fselvals[] = null;
        if (pVal == null) {
            return fselvals;
        }
        // Split on the field separator character
        StringTokenizer st = new StringTokenizer(pVal, "\u001C", false);

        // For each token found within the return value
        ArrayList alSel = new ArrayList();
        while (st.hasMoreTokens()) {
            String val = st.nextToken();
            alSel.add(val);
        }
        return (String[]) alSel.toArray(new String[0]);
    }

    /**
     * Returns a reference to a Registry, using settings in propFile (fully
     * qualified!) to connect.
     *
     * @param propFile Fully-qualified pathname of the file containing
     * preferences for connecting, i.e. location, userid & password, if
     * necessary. If null, RegistryService looks for a file in the current
     * working directory named Registry.properties.
     * @return an instance of RegistryInterface, connected to the registry
     * specified with propFile.
     * @throws Exception if failure to connect to registry.
     */
    public static RegistryInterface getInstance(String propFile) throws Exception {

        // local variables
        String currentUserName = null;
        String connectionType = null;
        String localClassName = null;
        String localFile = null;
        String localBackupDir = null;
        String RMIHost = null;
        String RMIPort = null;
        String EJBinitialContextFactory = null;
        String EJBproviderURL = null;
        String EJBsecurityPrincipal = null;
        String EJBsecurityCredentials = null;

        Properties defaults = new Properties();
        // currentUserName defaults to the JVM's user.name, the only default that is not "".
        defaults.setProperty("currentUserName", System.getProperty("user.name"));
        defaults.setProperty("connectionType", "");
        defaults.setProperty("localClassName", "");
        defaults.setProperty("localFile", "");
        defaults.setProperty("localBackupDir", "");
        defaults.setProperty("RMIHost", "");
        defaults.setProperty("RMIPort", "");
        defaults.setProperty("EJBinitialContextFactory", "");
        defaults.setProperty("EJBproviderURL", "");
        defaults.setProperty("EJBsecurityPrincipal", "");
        defaults.setProperty("EJBsecurityCredentials", "");

        // The defaults sit behind props rather than inside it, so a key missing from the file
        // still reads as "" (or the user name), while a key the file sets hides its default.
        Properties props = new Properties(defaults);

        // open properties file only if package was given a properties file name or path
        if ((propFile == null) || (propFile.length() == 0)) {
            // use default config file name lookup in current working directory or CLASSPATH
            propFile = propFileDefault;

            logger.debug("No property file path provided.  Looking in current directory ("
                    + new File(".").getAbsolutePath() + ") for " + propFileDefault + ".");

            File f = new File(propFile);
            if (!f.exists()) {
                // file not found in current working dir, try CLASSPATH
                logger.debug(propFileDefault + " not found.  Looking in CLASSPATH...");
                try {
                    ClassLoader cl = Thread.currentThread().getContextClassLoader();
                    URL url = cl.getResource(propFileDefault);
                    // If the resource is absent, getResource returns null and openStream throws;
                    // the catch below treats that as "use defaults".
                    props.load(url.openStream());
                    // The CLASSPATH copy is already loaded, so propFile is cleared to stop the
                    // disk read further down from running.
                    propFile = null;
                } catch (Exception ex) {
                    // not found in current working dir or CLASSPATH, so go with defaults
                    logger.warn("Failed to load " + propFileDefault + " from current working directory "
                            + "or CLASSPATH.  Default settings will be used.");

                    propFile = null;
                }
            } else {
                logger.debug("Found " + propFileDefault + " in current working directory.");
            }
        } else {
            // was given an explicit file path name for properties file
            // make sure the file actually exists
            File f = new File(propFile);
            if (f.exists()) {
                // found it and ready to go
                logger.debug("Using properties from " + propFile);
            } else {
                // could not find properties file explicitly named
                // use defaults
                logger.warn("Properties file " + propFile + " does not exist.");
                // Clearing propFile skips the disk read, leaving only the defaults in force.
                propFile = null;
            }
        }

        // propFile is non-null here only when a file was found on disk, either the default name in
        // the working directory or the path given by the caller.
        if (propFile != null) {
            try {
                // read in properties from disk file
                FileInputStream fis = new FileInputStream(propFile);
                props.load(fis);
                fis.close();
            } catch (Exception e) {
                // Reading config from file failed - fall back to the defaults
                props = new Properties(defaults);
                logger.warn("Error reading properties from " + propFile
                        + ".  Default settings will be used.");
            }
        }

        // Call setProperty to override the individual 
        // values for certain preferences. 
        if (currentUserName != null) {
            props.setProperty("currentUserName", currentUserName);
        }
        if (connectionType != null) {
            props.setProperty("connectionType", connectionType);
        }
        if (localClassName != null) {
            props.setProperty("localClassName", localClassName);
        }
        if (localFile != null) {
            props.setProperty("localFile", localFile);
        }
        if (localBackupDir != null) {
            props.setProperty("localBackupDir", localBackupDir);
        }
        if (RMIHost != null) {
            props.setProperty("RMIHost", RMIHost);
        }
        if (RMIPort != null) {
            props.setProperty("RMIPort", RMIPort);
        }
        if (EJBinitialContextFactory != null) {
            props.setProperty("EJBinitialContextFactory", EJBinitialContextFactory);
        }
        if (EJBproviderURL != null) {
            props.setProperty("EJBproviderURL", EJBproviderURL);
        }
        if (EJBsecurityPrincipal != null) {
            props.setProperty("EJBsecurityPrincipal", EJBsecurityPrincipal);
        }
        if (EJBsecurityCredentials != null) {
            props.setProperty("EJBsecurityCredentials", EJBsecurityCredentials);
        }

        // Any exception from the Properties overload, including "Registry not connected.", reaches
        // the caller unchanged.
        try {
            return getInstance(props);
        } catch (Exception ex) {
            throw ex;
        }
    } // end getInstance(String)

    /**
     * Returns a reference to a Registry, using settings provided in
     * "settings".
     *
     * @param settings List of settings in Properties format
     * @return an instance of RegistryInterface, connected to the registry.
     * @throws Exception if failure to connect to Registry.
     */
    public static RegistryInterface getInstance(Properties settings)
            throws Exception {
        RegistryInterface reg = null;

        String connectionType = null;
        String localClassName = null;
        String localFile = null;
        String localBackupDir = null;
        String RMIHost = null;
        String RMIPort = null;
        String EJBinitialContextFactory = null;
        String EJBproviderURL = null;
        String EJBsecurityPrincipal = null;
        String EJBsecurityCredentials = null;

        String[] pVals = getPropertyValuesAsStringArray(
                settings.getProperty("connectionType"));
        // Only the first field-separated value of each setting is used; a missing key gives "" so
        // the equalsIgnoreCase calls below never see null. A value made only of 0x1C characters
        // yields no tokens and also becomes "".
        connectionType = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("localClassName"));
        localClassName = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("localFile"));
        localFile = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("localBackupDir"));
        localBackupDir = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("RMIHost"));
        RMIHost = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("RMIPort"));
        RMIPort = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("EJBinitialContextFactory"));
        EJBinitialContextFactory = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("EJBproviderURL"));
        EJBproviderURL = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("EJBsecurityPrincipal"));
        EJBsecurityPrincipal = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];
        pVals = getPropertyValuesAsStringArray(
                settings.getProperty("EJBsecurityCredentials"));
        EJBsecurityCredentials = ((pVals == null) || (pVals.length == 0)) ? "" : pVals[0];

        try {
            if (connectionType.equalsIgnoreCase("local")) {
                // Matched case-insensitively, so "LOCAL" and "Local" select this branch too. The
                // class named by localClassName needs a public no-arg constructor and must
                // implement RegistryInterface, or the cast or newInstance throws.
                // One instance serves each file, so every caller in this JVM reads and writes the same
                // copy of the registry.
                synchronized (localInstances) {
                    reg = (RegistryInterface) localInstances.get(localFile);
                    if (reg == null) {
                        reg = ((RegistryInterface) Class.forName(localClassName).newInstance());
                        // The array order is fixed: index 0 is the file, index 1 the backup directory.
                        // Either can be "" when not set, since every unset key comes through as an empty
                        // string.
                        reg.initialize(new String[]{localFile, localBackupDir});
                        localInstances.put(localFile, reg);
                    }
                }
            } else if (connectionType.equalsIgnoreCase("RMI/servlet")) {
                // Builds an RMI URL such as //host:1099/RegistryService. With RMIHost or RMIPort
                // left at "", the URL has an empty part and the lookup fails with an exception.
                reg = (RegistryInterface) Naming.lookup("//" + RMIHost + ":" + RMIPort + "/RegistryService");
            } else if (connectionType.equalsIgnoreCase("EJB")) {
                // An "EJB" setting yields no registry here, so it ends in the "Registry not
                // connected." exception below, the same as an unknown or empty connectionType.
                reg = null;
            }
            // Any connectionType other than the two handled values leaves reg null, so the caller
            // always gets either a registry or an exception, never null.
            if (reg == null) {
                throw new Exception("Registry not connected.");
            }
        } catch (Exception ex) {
            // reg is reset before rethrowing, so an instance created before initialize failed is
            // never returned.
            reg = null;
            throw ex;
        }

        return reg;
    }        // end getInstance(Properties)
}
