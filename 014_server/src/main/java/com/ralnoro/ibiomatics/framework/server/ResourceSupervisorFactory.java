/*
 * Creates resource supervisors and hands out the one in effect for the current thread. A thread
 * registers its supervisor with setResourceSupervisor, and later code fetches it with
 * getResourceSupervisor. That method falls back to the first supervisor registered on any thread,
 * then to an RMI lookup at a URL taken from a system property. clearResourceSupervisor removes
 * only the calling thread's own entry.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.rmi.Naming;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceSupervisorFactory
{
  private static final String CLASS_NAME = ResourceSupervisorFactory.class.getName();
  private static final Log logger = LogFactory.getLog(CLASS_NAME);
  /**
   * Supervisor for each thread, written by set and clear below and read first by
   * getResourceSupervisor.
   */
  private static ThreadLocal rsTls = new ThreadLocal();
  /**
   * The first supervisor created in this JVM, returned on threads that have none of their own.
   */
  private static ResourceSupervisorInterface resourceSupervisor = null;

  public static ResourceSupervisorInterface createResourceSupervisor(String idToBind)
    throws Exception
    {
    ResourceSupervisorManagedSession rs = new ResourceSupervisorManagedSession();
    // A null id gives a supervisor on which rmiBind is not called. Otherwise rmiBind receives
    // idToBind before the supervisor is returned.
    if (idToBind != null)
    {
      rs.rmiBind(idToBind);
    }
    return rs;
    }

  public static ResourceSupervisorInterface createResourceSupervisor()
    throws Exception
    {
    return createResourceSupervisor(null);
    }

  public static void setResourceSupervisor(ResourceSupervisorInterface rs)
  {
    logger.debug("Setting ResourceSupervisor TLS on thread: " + Thread.currentThread().getName());
    rsTls.set(rs);
    // The first non-null supervisor set on any thread becomes the fallback, and nothing here
    // replaces or clears it afterwards.
    if (resourceSupervisor == null)
    {
      resourceSupervisor = rs;
    }
  }

  public static void clearResourceSupervisor()
  {
    logger.debug("Clearing ResourceSupervisor TLS on thread: " + Thread.currentThread().getName());
    rsTls.set(null);
  }

  public static ResourceSupervisorInterface getResourceSupervisor()
    throws Exception
    {
    ResourceSupervisorInterface ret = (ResourceSupervisorInterface)rsTls.get();
    if (ret == null)
    {
      ret = resourceSupervisor;
    }
    String servString = System.getProperty(ResourceSupervisorInterface.CONNECTIONURL_PROP);
    // The system property is consulted only when neither the thread nor the fallback supplies a
    // supervisor. A failed lookup throws its own exception instead of the one below.
    if (ret == null && servString != null)
    {
      // Do the RMI lookup each time
      ret = (ResourceSupervisorInterface) Naming.lookup(servString);
    }
    if (ret == null)
      {
      throw new Exception("ResourceSupervisor not initialized for this thread");
    }
    return ret;
  }
}
