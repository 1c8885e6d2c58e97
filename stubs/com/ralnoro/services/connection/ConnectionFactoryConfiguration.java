/* Plain stand-in for the statistics-server client's connection factory configuration. */
package com.ralnoro.services.connection;

public interface ConnectionFactoryConfiguration {
}
