/* Plain stand-in for the statistics-server client's description of a server to connect to. */
package com.ralnoro.services.connection;

public abstract class Server {

  private final String host;
  private final int port;

  protected Server(String host, int port) {
    this.host = host;
    this.port = port;
  }

  public String toString() {
    return host + ":" + port;
  }
}
