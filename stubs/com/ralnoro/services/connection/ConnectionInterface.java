/* Plain stand-in for the statistics-server client's open connection. */
package com.ralnoro.services.connection;

public interface ConnectionInterface {

  public org.omg.CORBA.Object getObject() throws ConnectionFactoryException;

  public void close();
}
