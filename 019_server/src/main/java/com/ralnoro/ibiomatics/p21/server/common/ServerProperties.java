package com.ralnoro.ibiomatics.p21.server.common;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Server Properties Utility Class
 */
public class ServerProperties {
  private static Log log = LogFactory.getLog(ServerProperties.class.getName());

  // Default Properties file to use when getting a configuration property
  private static final String DEFAULT_PROPERTIES = "sdd-server";

  // Server Configuration Properties Declarations
  private static final String TEMP_DIR = "sdd.server.om.shared.temp.dir.root";
  private static final String PROPERTY_CHUNK_MAX = "sdd.server.om.webdav.property.chunk.max";
  private static final String SIGNATURE_CHUNK_MAX = "sdd.server.om.webdav.signature.chunk.max";
  private static final String WEBDAV_URL_ROOT = "sdd.server.om.webdav.url.root";
  private static final String WEBDAV_NAMESPACE_URI_SDD = "sdd.server.om.webdav.namespace.uri.sdd";
  private static final String SIGNING_TIMEOUT_MINS = "sdd.server.om.signing.session.timeout.mins";
  private static final String ENTITY_PROP_CREATION_DATEFORMAT = "sdd.server.om.webdav.creation.dateformat.input";
  private static final String ENTITY_PROP_CREATION_TIMEZONE = "sdd.server.om.webdav.creation.timezone.input";
  private static final String ENTITY_PROP_GETLASTMODIFIED_DATEFORMAT = "sdd.server.om.webdav.getlastmodified.dateformat.input";
  private static final String SDD_EXTENSION_MAP = "sdd.server.extension.typedef.map";
  private static final String SDD_DASL_VIRTUAL_SERVER = "sdd.server.search.dasl.virtualserver";
  private static final String VIRUS_SCAN_ENABLED = "sdd.server.virus.scan";

  public static String SYSTEM_GENERATED_FILE = "System generated file";

  // Default values for the chunk length properties
  private static final int PROPERTY_CHUNK_DEFAULT = 4000;
  private static final int SIGNATURE_CHUNK_DEFAULT = 4000;

  private static String hostName = null;

  /**
   * This method returns the requested property string from the servers configuration file.
   *
   * @param property The property name
   * @return property The property found, null if not found
   */
  public static String getConfigurationProperty(String property) {
    return getConfigurationProperty(DEFAULT_PROPERTIES, property);
  }

  /**
   * This method returns the requested property string from the specfied configuration file.
   *
   * @param resource Name of the properties file to retrieve the property from
   * @param property The property name
   * @return property The property found, null if not found
   */
  public static String getConfigurationProperty(String resource, String property) {
    // The two-argument form reads from any named resource; the one-argument form always reads
    // sdd-server.
    String value = PropertyUtils.getProperty(resource, property);
    // Both an unset value and an empty value are reported here, but the value is still returned
    // unchanged, so callers must handle null and empty themselves.
    if (value == null || value.equals(""))
      log.debug("Property '" + property + "' is not set in the file " + resource);
    return value;
  }

  // Convenience methods for retrieving properties
  public static String getTempDir() {
    return getConfigurationProperty(TEMP_DIR);
  }

  /**
   * Returns the property chunk limit, falling back to 4000 when the property is missing or empty.
   */
  public static int getPropertyChunkLength() {
    String value = getConfigurationProperty(PROPERTY_CHUNK_MAX);
    if (value == null || value.equals("")) {
      return PROPERTY_CHUNK_DEFAULT;
    } else {
      // A value that is not an integer, such as "4k", throws NumberFormatException instead of
      // falling back to the default.
      return Integer.parseInt(value);
    }
  }

  /**
   * Same rule as the property chunk length, with its own default of 4000 and the same
   * NumberFormatException on bad input.
   */
  public static int getSignatureChunkLength() {
    String value = getConfigurationProperty(SIGNATURE_CHUNK_MAX);
    if (value == null || value.equals("")) {
      return SIGNATURE_CHUNK_DEFAULT;
    } else {
      return Integer.parseInt(value);
    }
  }

  public static String getWebDAVURLRoot() {
    return getConfigurationProperty(WEBDAV_URL_ROOT);
  }

  public static String getSDDNamespaceURI() {
    return getConfigurationProperty(WEBDAV_NAMESPACE_URI_SDD);
  }

  public static String getSigningTimeout() {
    return getConfigurationProperty(SIGNING_TIMEOUT_MINS);
  }

  public static String getCreationFormat() {
    return getConfigurationProperty(ENTITY_PROP_CREATION_DATEFORMAT);
  }

  public static String getCreationTimezone() {
    return getConfigurationProperty(ENTITY_PROP_CREATION_TIMEZONE);
  }

  public static String getLastModifiedFormat() {
    return getConfigurationProperty(ENTITY_PROP_GETLASTMODIFIED_DATEFORMAT);
  }

  public static String getExtensionMap(String extension) {
    // The extension is lowercased before it becomes part of the key, so "XPT" looks up
    // sdd.server.extension.typedef.map.xpt; a null extension throws NullPointerException.
    return getConfigurationProperty(SDD_EXTENSION_MAP + "." + extension.toLowerCase());
  }

  public static String getVirtualServer() {
    return getConfigurationProperty(SDD_DASL_VIRTUAL_SERVER);
  }

  public static boolean isVirusScanEnabled() {
    String val = getConfigurationProperty(VIRUS_SCAN_ENABLED);
    // A missing value means disabled, and Boolean.valueOf accepts only "true" ignoring case, so
    // "yes" or "1" also mean disabled.
    return val == null ? false : Boolean.valueOf(val).booleanValue();
  }

  public static String getHostName() {
    // The host name is looked up once and cached, and the cache is not synchronized, so concurrent
    // first calls may each look it up.
    if (hostName == null) {
      try {
        InetAddress address = InetAddress.getLocalHost();
        hostName = address.getHostName();
      } catch (UnknownHostException e) {
        log.error("Error getting hostname", e);
        // The fallback is cached too, so a failed lookup is never retried for the life of the
        // class.
        hostName = "unavailable";
      }
    }

    // The cached name keeps its original case, and every call returns a lowercased copy.
    return hostName.toLowerCase();
  }
}
