package com.ralnoro.ibiomatics.framework.server.remote;

/**
 * Interface for server-side proxy listeners.
 * Occurs when a master proxy is deregistered
 * and child classes need to remove references.
 */
public interface ServerProxyListener {
   /**
    * Occurs when the master proxy is registered.
    */
   void proxyRegistered( ServerProxyEvent spe );

   /**
    * Occurs when the master proxy is deregistered.
    */
   void proxyDeregistered( ServerProxyEvent spe );
}
