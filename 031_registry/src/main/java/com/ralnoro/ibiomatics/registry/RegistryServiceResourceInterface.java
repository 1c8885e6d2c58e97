package com.ralnoro.ibiomatics.registry;

import com.ralnoro.ibiomatics.framework.remote.Remotable;

/**
 * The registry as an application of the resource supervisor, reachable through the
 * http proxies RegistryServiceResourceInterface_ClientProxy / _ServerProxy.
 */
public interface RegistryServiceResourceInterface extends RegistryInterface, Remotable {
}
