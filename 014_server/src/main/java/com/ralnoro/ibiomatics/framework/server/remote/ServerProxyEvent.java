/*
 * Carries the ServerProxy whose registration or deregistration is reported to ServerProxyListener
 * implementations.
 */
package com.ralnoro.ibiomatics.framework.server.remote;

/**
 * Event for server proxy listeners.
 */
public class ServerProxyEvent {
   private ServerProxy proxy;

   public ServerProxyEvent( ServerProxy proxy ) {
      this.proxy = proxy;
   }

   public ServerProxy getServerProxy() {
      return proxy;
   }
}
