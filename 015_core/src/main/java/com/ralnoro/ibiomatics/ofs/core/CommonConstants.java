package com.ralnoro.ibiomatics.ofs.core;

/**
 * Constants shared by the object file system classes.
 */
public final class CommonConstants {

  /**
   * The version of the repository API. It is a number, because the serializable classes of the
   * API use it as their serial version tag.
   */
  private static final String RAPI_VERSION = "1";

  private CommonConstants() {
  }

  /**
   * Returns the version of the repository API.
   */
  public static String getRAPIVersion() {
    // It has to parse as a long; changing it makes earlier serialized API objects unreadable.
    return RAPI_VERSION;
  }
}
