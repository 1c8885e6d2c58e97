/*
 * Grants privileges from a properties resource in which each key is a principal name and each
 * value is a comma-separated list of privilege names. authorize(Subject) gathers the privileges of
 * all the subject's principals into one GroupImpl named "privileges" and adds it to the subject.
 * authorize(Subject, String) later finds that group by name and asks it whether the privilege is a
 * member. The first call must have run on the subject before the second, or the check returns
 * false.
 */
package com.ralnoro.ibiomatics.ofs.core.security.impl;

import com.ralnoro.ibiomatics.ofs.core.context.Service;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceBase;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceConfig;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthorizationService;

import java.io.IOException;
import java.io.InputStream;
import java.security.Principal;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;

import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SimpleAuthorizationService extends ServiceBase
    implements Service, AuthorizationService 
{
  private static Log log = LogFactory.getLog(SimpleAuthorizationService.class.getName());
  /**
   * Init parameter naming the classpath resource of roles; without it no principal gets
   * privileges.
   */
  private static final String ROLE_FILE = "roles";
  private static final String PRIVS = "privileges";
  
  /**
   * Maps principal name to a comma-separated privilege list.
   */
  private Properties roles = new Properties();
  

  private void load(Properties props, String resource) throws ServiceException
  {
    InputStream in = Thread.currentThread().getContextClassLoader().getResourceAsStream(resource);
    if (in == null)
    {
      throw new ServiceException("Error loading resource '" + resource + "'");
    }
    
    try
    {
      props.load(in);
    }
    catch(IOException e)
    {
      throw new ServiceException("Error initializing authorization service", e);
    }
    
  }
  
  public void init(ServiceConfig config) 
    throws ServiceException
  {
    super.init(config);
    
    log.info("Simple authorization service initializing");
    
    if (getInitParam(ROLE_FILE) != null)
    {
      load(roles, getInitParam(ROLE_FILE));
    }
    
    log.info("Simple authorization service initialized");
  }

  /**
   * Add the principals roles to authenticate a subject. 
   * 
   * @param subject 
   *   The subject information containing the principal's name.
   */
  public void authorize(Subject subject) 
  {
    if (subject == null)
    {
      return;
    }

    Set principals = subject.getPrincipals();
    if (principals == null)
    {
      return;
    }
    
    // One group per call collects the privileges of every principal; addMember skips a privilege
    // already present.
    GroupImpl groups = new GroupImpl(PRIVS); 
    Iterator iter = principals.iterator();
    while(iter.hasNext())
    {
      Principal principal = (Principal)iter.next();
      
      // Get the roles for this user
      String privs = roles.getProperty(principal.getName());
      // Principals with no entry in the roles table contribute nothing.
      if (privs == null)
      {
        continue;
      }
      // For "read,write" this yields "read" and "write"; split does not trim, so "read, write"
      // yields " write" with a leading space.
      String rs[] = roles.getProperty(principal.getName()).split(",");
      for (int i = 0; i < rs.length; i++)
      {
        groups.addMember(new PrincipalImpl(rs[i]));
      }
    }
    
    // Add the groups to the subject
    subject.getPrincipals().add(groups);
  }
  

  /**
   * Determine if the subject has the specified privilege.
   * 
   * @param subject 
   *   The subject to check
   * @param privilege 
   *   The privilege to look for
   * @return 
   *   True if the subject has the specified privilige
   */
  public boolean authorize(Subject subject, String privilege) 
  {
    // A null subject or privilege is never authorized.
    if (subject == null || privilege == null)
    {
      return false;
    }
    
    Set principals = subject.getPrincipals();
    Principal principal = null;
    
    Iterator i = principals.iterator();
    while(i.hasNext())
    {
      principal = (Principal)i.next();
      // The search stops at the first principal named "privileges", and only that group is
      // consulted.
      if (principal.getName().equals(PRIVS))
      {
        GroupImpl groups = (GroupImpl)principal;
        return groups.isMember(new PrincipalImpl(privilege));
      }
    }
    
    // Reached when the subject has no privileges group, e.g. authorize(Subject) was never called
    // on it.
    return false;
  }
}
