package com.ralnoro.ibiomatics.ofs.core.context;

import java.util.List;

/**
 * The configuration of a domain, read from the registry.
 */
public interface DomainConfig {

    public String getId();

    public String getDisplayName();

    /**
     * Returns the value of an initial parameter of the domain, or null.
     * @param name the parameter name
     * @return the value
     */
    public String getInitParam(String name);

    /**
     * Returns the ServiceBean of each service of the domain.
     * @return the service beans
     */
    public List getServices();

    /**
     * Returns the names of the roles that a client needs to access the domain.
     * @return the role names
     */
    public List getRequiredRoles();
}
