/* Plain stand-in for the statistics-server client's connection failure. */
package com.ralnoro.services.connection;

public class ConnectionFactoryException extends Exception {

  public ConnectionFactoryException(String message) {
    super(message);
  }
}
