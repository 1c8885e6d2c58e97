package com.ralnoro.services.information.metadata;

/**
 * The ServerContextInterface is a logical grouping of values and data servers.
 * The interface maintains backward compatibility from Version 8.1 transparently
 * using an underlying dictionary.
 */

public interface ServerContextInterface extends ServerInterface {

}
