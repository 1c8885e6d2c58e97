package com.ralnoro.ibiomatics.ofs.core.context;

/**
 * Base class of the services: keeps the configuration that init receives.
 */
public abstract class ServiceBase implements Service {

    private ServiceConfig config = null;

    public void init(ServiceConfig config) throws ServiceException {
        this.config = config;
    }

    /**
     * Returns the value of an initial parameter of the service, or null.
     * @param name the parameter name
     * @return the value
     */
    public String getInitParam(String name) {
        // config is null until init runs, so this throws NullPointerException before init or when
        // a subclass's init skips super.init.
        return config.getInitParam(name);
    }

    /**
     * Returns the domain that the service belongs to.
     * @return the domain
     */
    public Domain getDomain() {
        return config.getDomain();
    }
}
