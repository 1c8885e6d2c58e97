/* Plain stand-in for the statistics-server client's connection factory manager. No statistics server
   can be had here: the factories it gives refuse every connection. */
package com.ralnoro.services.connection;

public class ConnectionFactoryManager {

  public ConnectionFactoryManager() {
  }

  public ConnectionFactoryInterface getFactory(final ConnectionFactoryConfiguration config) {
    return new ConnectionFactoryInterface() {
      public ConnectionInterface getConnection(String user, String password) throws ConnectionFactoryException {
        return refuse();
      }

      public ConnectionInterface getConnection(String authDomain, long waitMillis) throws ConnectionFactoryException {
        return refuse();
      }

      public ConnectionInterface getConnection(String user, String password, String authDomain, long waitMillis)
          throws ConnectionFactoryException {
        return refuse();
      }

      public ConnectionFactoryAdminInterface getAdminInterface() {
        return new ConnectionFactoryAdminInterface() {
          public void shutdown() {
          }
        };
      }

      private ConnectionInterface refuse() throws ConnectionFactoryException {
        throw new ConnectionFactoryException("No statistics server is available for " + config);
      }
    };
  }
}
