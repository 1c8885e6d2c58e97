package com.ralnoro.ibiomatics.p21.server.model.persistence;

import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>
 * This type initializes itself using a set of parameters and retrieves the
 * current values for that type from a properties file.
 * </p>
 */
public class DynamicTypePropertyFile implements DynamicType {

  // Set up logging
  private static Log log = LogFactory.getLog(DynamicTypePropertyFile.class
      .getName());

  private String file = null;

  private String base = null;

  /**
   * <p>
   * Sets parameters which configure the object.  The DynamicTypePropertyFile
   * class uses "file" and "base" config variables, which are the name of the
   * propertyfile to look in and the base of the property string to traverse.
   * </p>
   * @see com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicType#setParameters(java.util.Map)
   */
  public void setParameters(Map parms) throws DynamicTypeException {
    log.debug(">>> setParameters()");
    // Both values are kept as given; a null or empty base makes getValues return every value in
    // the file.
    file = (String) parms.get("file");
    base = (String) parms.get("base");
    log.debug("properties file: " + file);
    log.debug("properties base: " + base);
    log.debug("<<< setParameters");
  }

  /**
   * <p>
   * Retrieves the values for this type from the properties file
   * </p>
   * @see com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicType#getValues()
   */
  public Set getValues() throws DynamicTypeException {
    log.debug(">>> getValues()");
    Set values = new HashSet();

    try {
      Properties props = new Properties();
      // The file is looked up on the context class loader's classpath, not on the file system.
      InputStream in = Thread.currentThread().getContextClassLoader()
          .getResourceAsStream(file);
      props.load(in);

      // If there's a base property prefix, set the props object to the branch
      // of the properties object that's appropriate:
      if (base != null && !"".equals(base)) {
        props = getPropertiesBranch(props, base);
      }

      // Only the values are kept, never the keys, and the set drops duplicates, so two keys
      // mapping to the same text yield one value. A missing resource reaches props.load as a null
      // stream and comes back wrapped in DynamicTypeException.
      values.addAll(props.values());
    } catch (Exception e) {
      throw new DynamicTypeException(e);
    }

    log.debug("<<< getValues()");
    return values;
  }

  /**
   * Returns only the entries whose key starts with the branch plus a trailing period, or null when
   * the branch is null or empty; getValues never passes such a branch.
   */
  private Properties getPropertiesBranch(Properties properties, String branch) {
    log.debug(">>> getPropertiesBranch()");
    Properties matches = null;
    String name = null;
    String value = null;

    if (branch != null && !"".equals(branch)) {
      matches = new Properties();

      // Make sure the branch ends with a period so we don't accidentally select
      // the wrong keys
      if (!branch.endsWith(".")) {
        // Appending the period means base "color" matches "color.red" but not "colorScheme"; keys
        // keep their full names, including the prefix.
        branch = branch.concat(".");
      }

      // Enumerate over all the prop names, and if they are in the same branch,
      // put them into the matches properties object
      for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
        name = (String) e.nextElement();

        if (name.startsWith(branch)) {
          value = properties.getProperty(name);
          matches.setProperty(name, value);
        }
      }

      log.debug("<<< getPropertiesBranch()");
      return matches;
    } else {
      return null;
    }
  }

}
