package com.ralnoro.services.information.metadata;

/**
 * Helper class for tracking metadata object instances.
 */
public class TrackingId {
  private static int trackingid = 1;

  /**
   * The first call returns 1 and the next returns 2, because the post-increment returns the value
   * before advancing it.
   */
  public static int getTrackingId() {
    return trackingid++;
  }
}
