/* Plain stand-in for the statistics-server client's administration view of a connection factory. */
package com.ralnoro.services.connection;

public interface ConnectionFactoryAdminInterface {

  public void shutdown();
}
