/* Plain stand-in for the statistics-server client's configuration naming one server. */
package com.ralnoro.services.connection;

public class ManualConnectionFactoryConfiguration implements ConnectionFactoryConfiguration {

  private final Server server;

  public ManualConnectionFactoryConfiguration(Server server) {
    this.server = server;
  }

  public String toString() {
    return String.valueOf(server);
  }
}
