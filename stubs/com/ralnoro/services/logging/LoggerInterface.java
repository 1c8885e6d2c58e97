/* Plain stand-in for the statistics-server services API type that 040_services names; it has no members of its own. */
package com.ralnoro.services.logging;

public interface LoggerInterface {
}
