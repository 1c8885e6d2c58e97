/*
 * Signals failures raised by SessionFactory, such as a license problem, reaching the
 * concurrent-usage limit, a duplicate session key, or an error while caching, finding or removing
 * a session; the constructors only forward their arguments to ChainedException.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.common.exception.ChainedException;

public class SessionFactoryException
    extends ChainedException {

  public SessionFactoryException() {
  }

  public SessionFactoryException(String message) {
    super(message);
  }

  public SessionFactoryException(Throwable t) {
    super(t);
  }

  public SessionFactoryException(String message, Throwable t) {
    super(message, t);
  }

  /**
   * The code comes before the message, so any call with two Strings picks this overload and not
   * the one-argument message form.
   */
  public SessionFactoryException(String code, String message) {
    super(code, message);
  }

  public SessionFactoryException(String code, String message, Throwable t) {
    super(code, message, t);
  }
}
