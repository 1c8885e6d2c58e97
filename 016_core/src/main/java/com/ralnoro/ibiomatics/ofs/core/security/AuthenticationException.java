/*
 * Checked exception for refused credentials, carrying a message and, optionally, the underlying
 * cause.
 */
package com.ralnoro.ibiomatics.ofs.core.security;

/**
 * The credentials were refused.
 */
public class AuthenticationException extends Exception {

  public AuthenticationException(String message) {
    super(message);
  }

  public AuthenticationException(String message, Throwable cause) {
    super(message, cause);
  }
}
