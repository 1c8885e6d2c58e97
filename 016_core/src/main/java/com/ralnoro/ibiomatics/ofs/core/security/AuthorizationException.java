package com.ralnoro.ibiomatics.ofs.core.security;

/**
 * The client lacks a role that it needs.
 */
public class AuthorizationException extends Exception {

  /**
   * Carries only a message. DomainImpl names the missing role and the domain in it.
   */
  public AuthorizationException(String message) {
    super(message);
  }
}
