/* Plain stand-in for the statistics-server client's server reached over its bridge protocol. */
package com.ralnoro.services.connection;

public class BridgeServer extends Server {

  public BridgeServer(String classID, String host, int port) {
    super(host, port);
  }
}
