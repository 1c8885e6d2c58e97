/* Plain stand-in for the statistics-server client's configuration naming a logical server of the metadata server. */
package com.ralnoro.services.connection.omr;

import com.ralnoro.meta.SASOMI.IOMI;
import com.ralnoro.services.connection.ConnectionFactoryConfiguration;

public class OMRConnectionFactoryConfiguration implements ConnectionFactoryConfiguration {

  private final String logicalServer;

  public OMRConnectionFactoryConfiguration(IOMI iOMI, String reposId, String logicalServer) {
    this.logicalServer = logicalServer;
  }

  public String toString() {
    return logicalServer;
  }
}
