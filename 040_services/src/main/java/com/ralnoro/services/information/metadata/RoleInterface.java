package com.ralnoro.services.information.metadata;

/**
 * RoleInterface represents a specific implementation for instantiable objects
 * of the Group Foundation Repository framework class. It can be instantiated
 * through the MetadataObjectFactoryInterface.
 */
public interface RoleInterface extends IdentityGroupInterface {

}
