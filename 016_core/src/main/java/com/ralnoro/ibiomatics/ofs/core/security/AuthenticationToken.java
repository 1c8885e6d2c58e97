package com.ralnoro.ibiomatics.ofs.core.security;

import java.util.Map;

/**
 * The credentials a client gives to access a domain: the AuthenticationEntry objects of the
 * domain's authentication service, keyed by name, with the client's values.
 */
public class AuthenticationToken {

  private Map authenticationInfo;

  public AuthenticationToken(Map authenticationInfo) {
    // This is the map as given. DomainImpl.access stores this same map on the domain token.
    this.authenticationInfo = authenticationInfo;
  }

  public Map getAuthenticationInfo() {
    return authenticationInfo;
  }
}
