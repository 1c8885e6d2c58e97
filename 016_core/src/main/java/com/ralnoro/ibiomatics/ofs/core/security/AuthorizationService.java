package com.ralnoro.ibiomatics.ofs.core.security;

import com.ralnoro.ibiomatics.ofs.core.context.Service;

import javax.security.auth.Subject;

/**
 * Authorization service interface.
 */
public interface AuthorizationService extends Service {

  /**
   * Adds the roles of the subject's principals to the subject.
   * 
   * @param subject The authenticated subject
   */
  public void authorize(Subject subject);

  /**
   * Returns true if the subject has the privilege.
   * 
   * @param subject The authorized subject
   * @param privilege The privilege to look for
   * @return true if the subject has the privilege
   */
  public boolean authorize(Subject subject, String privilege);
}
