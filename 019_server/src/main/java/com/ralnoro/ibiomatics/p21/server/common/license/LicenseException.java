package com.ralnoro.ibiomatics.p21.server.common.license;

import javax.security.auth.login.LoginException;

/**
 * License exception that extends LoginException so other components can
 * catch it as a LoginException.
 */

public class LicenseException extends LoginException {
  // make all the license error codes available from this class
  public static int LICENSE_UNKNOWN_ERROR = com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_UNKNOWN_ERROR;
  /**
   * These codes are copied from the security-layer exception when this class loads, so callers
   * need only this class to compare error codes.
   */
  public static int LICENSE_UNVERIFIED    = com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_UNVERIFIED;
  public static int LICENSE_INVALID       = com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_INVALID;
  public static int LICENSE_EXPIRED       = com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_EXPIRED;
  public static int LICENSE_VIOLATION     = com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_VIOLATION;
  public static int LICENSE_CONFIGURATION = com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_CONFIGURATION;
  public static int LICENSE_NOT_FOUND     = com.ralnoro.ibiomatics.security.license.LicenseException.LICENSE_NOT_FOUND;

  /**
   * Constructors that are given no code keep the unknown-error value.
   */
  private int errorCode = LICENSE_UNKNOWN_ERROR;

  /**
   * Private no-arg constructor
   */
  private LicenseException() {}


  /**
   * This constructor would be used to encapsulate another throwable, such as a
   * RuntimeException, so that it could easily propagated as a LoginException.
   *
   * @param t Throwable to encapsulate
   */
  public LicenseException (Throwable t) {
    // Only the message is passed up; the cause is not attached, so the original stack trace is
    // lost.
    super (t.getMessage());
    // The error code is copied only from the security-layer license exception; any other throwable
    // leaves the code as unknown.
    if (t instanceof  com.ralnoro.ibiomatics.security.license.LicenseException) {
      com.ralnoro.ibiomatics.security.license.LicenseException le = (com.ralnoro.ibiomatics.security.license.LicenseException) t;
      errorCode = le.getErrorCode();
    }
  }

  /**
   * This constructor sets only the message; the error code stays unknown.
   *
   * @param message Error message
   */
  public LicenseException (String message) {
    super (message);
  }

  /**
   * This constructor passes along the appropriate error code
   *
   * @param errorCode Error code
   * @param message Error message
   */
  public LicenseException (int errorCode, String message) {
    super(message);
    this.errorCode = errorCode;
  }

  /**
   * Get the error code associated with the license violation.
   *
   * @return the error code.
   */
  public int getErrorCode () {
    return errorCode;
  }
}
