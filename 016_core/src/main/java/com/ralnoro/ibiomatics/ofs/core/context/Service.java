package com.ralnoro.ibiomatics.ofs.core.context;

/**
 * A service of a domain. The domain creates it by its class name and hands it its configuration.
 */
public interface Service {

    /**
     * Initializes the service with its configuration.
     * @param config the service configuration
     * @throws ServiceException if the service cannot start
     */
    public void init(ServiceConfig config) throws ServiceException;
}
