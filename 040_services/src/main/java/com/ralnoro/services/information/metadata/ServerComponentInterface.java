package com.ralnoro.services.information.metadata;

/**
 * ServerComponent represents a specific implementation for instantiable objects
 * of the ServerComponent Repository framework class. It can be instantiated
 * through the MetadataObjectFactoryInterface.
 */
public interface ServerComponentInterface extends ServerInterface {

}
