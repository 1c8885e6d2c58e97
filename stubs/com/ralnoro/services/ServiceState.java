/* Plain stand-in for the statistics-server services API type that 040_services names; it has no members of its own. */
package com.ralnoro.services;

public class ServiceState implements java.io.Serializable {
}
