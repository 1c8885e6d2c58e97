/* Plain stand-in for the statistics-server client's connection factory. */
package com.ralnoro.services.connection;

public interface ConnectionFactoryInterface {

  public ConnectionInterface getConnection(String user, String password) throws ConnectionFactoryException;

  public ConnectionInterface getConnection(String authDomain, long waitMillis) throws ConnectionFactoryException;

  public ConnectionInterface getConnection(String user, String password, String authDomain, long waitMillis)
      throws ConnectionFactoryException;

  public ConnectionFactoryAdminInterface getAdminInterface();
}
