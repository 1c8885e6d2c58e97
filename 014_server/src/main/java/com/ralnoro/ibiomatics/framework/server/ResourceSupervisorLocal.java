/*
 * Local resource supervisor that, when constructed, registers a JVM shutdown hook so that its
 * logged shutdown runs on exit, delegating the actual work to the inherited adapter shutdown.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.rmi.RemoteException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ResourceSupervisorLocal extends ResourceSupervisorAdapter {

   private final static String CLASS_NAME = ResourceSupervisorLocal.class.getName();

   private static final Log logger = LogFactory.getLog(CLASS_NAME);

   public ResourceSupervisorLocal() throws RemoteException {
      logger.debug("Creating ResourceSupervisorLOCAL");

      // Add shutdown hook
      Runtime runtime = Runtime.getRuntime();
      // Each constructed instance adds its own hook thread, which calls this instance's shutDown
      // when the JVM exits.
      runtime.addShutdownHook(new Thread("shutdown") {

         public void run() {
            shutDown();
         }
      });
   }

   /**
    * Shuts down the resource supervisor.
    */
   public void shutDown() {
      logger.debug("Shutting down ResourceSupervisorLocal.......");
      // This override only adds logging around the adapter's shutdown.
      super.shutDown();
      logger.debug("Done.");
   }
}
