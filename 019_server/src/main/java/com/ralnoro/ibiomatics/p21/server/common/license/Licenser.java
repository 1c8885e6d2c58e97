package com.ralnoro.ibiomatics.p21.server.common.license;

import com.ralnoro.ibiomatics.security.license.License;
import com.ralnoro.ibiomatics.security.license.LicenseManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class that loads and validates the platform license.
 */
public class Licenser {
  private static Log log = LogFactory.getLog(Licenser.class);

  /**
   * The product and component names select the license entries that the license manager looks up.
   */
  private static final String PRODUCT   = "SAS Drug Development";
  private static final String COMPONENT = "platform";
  private static final String RELEASE   = "3.2";

  private static License license = null;


  /**
   * Private constructor because this is a static helper class
   */
  private Licenser () {}

  /**
   * Private helper method to load and validate the license
   */
  private static synchronized void init () {
    log.info("Initializing platform license");
    try {
      LicenseManager manager = LicenseManager.getInstance();
      // Signatures are verified before any license value is read, so a tampered file fails before
      // its release is checked.
      manager.verifySignatures();
      // Only accept a license whose release starts with the platform release,
      // e.g., 3.2 and 3.2.1 are accepted, 3.1 is not
      if (!manager.getLicenseGroup(PRODUCT).getRelease().startsWith(RELEASE))
        throw new com.ralnoro.ibiomatics.security.license.LicenseException (com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_INVALID, "License release is incorrect");

      // The license field is set only after the release check and validation pass, so a
      // rejected license leaves it null.
      License checked = manager.getLicense(PRODUCT, COMPONENT);
      checked.validate();
      license = checked;

      // show value of license
      log.info(license);

      log.info("Platform license initialized");
    }
    catch (com.ralnoro.ibiomatics.security.license.LicenseException e) {
      // Security-layer license errors are reported here and not rethrown, so getLicense may then
      // return null.
      StringBuffer message = new StringBuffer();
      message.append ("\n\n###############  SAS Drug Development License Exception  ###############\n\n");
      message.append ("\n" + e.getMessage());
      message.append ("\nPlease contact your administrator");
      message.append ("\n\n\n###############  SAS Drug Development License Exception  ###############\n\n");
      // The message also goes to standard error, so it is seen even when logging is not
      // configured.
      System.err.println(message.toString());
      log.fatal (message.toString());
      log.fatal ("License Exception", e);
    }
  }

  /**
   * This method will load the license if it has not previously been loaded.
   *
   * <p>Returns the license associated with this product and component if one
   * is found.</p>
   *
   * @return License A valid license if it exists
   * @throws LicenseException An unexpected error occurred while loading the license
   */
  public static License getLicense() throws LicenseException {
    try {
      // The license is loaded lazily, and init is tried again on each call for as long as the
      // license stays null.
      if (license == null)
        init();

      return license;
    }
  
    catch (Throwable t) {
      // Any throwable, including a runtime error, is rethrown as a LicenseException, so callers
      // can handle it as a LoginException.
      throw new LicenseException(t);
    }
  }

  /**
   * This method will verify that the license associated with this product and
   * component exists and is valid.  After successfully calling this method, the calling
   * code may make additional checks on any of the properties or features
   * defined in the license file.
   *
   * @throws LicenseException An exception if the license is not valid
   */
  public static void validateLicense() throws LicenseException {
    // If getLicense returned null, calling validate throws NullPointerException, which is caught
    // and rethrown as a LicenseException with an unknown error code.
    License license = getLicense();

    try {
      license.validate();
    }
    catch(Throwable t) {
      throw new LicenseException(t);
    }
  }

}
