/* Plain stand-in for the statistics-server services API type that 040_services names; it has no members of its own. */
package com.ralnoro.services.information.metadata;

public interface IdentityGroupInterface extends MetadataInterface {
}
