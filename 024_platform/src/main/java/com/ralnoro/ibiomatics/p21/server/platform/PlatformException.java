package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

/**
 * Failure of a platform service call; the cause carries the reason (session factory, licence,
 * auditing or configuration).
 */
public class PlatformException
    extends ChainedException {

  /**
   * There is no message-only constructor; the reason always travels as the cause t.
   */
  public PlatformException(Throwable t) {
    super(t);
  }
}
