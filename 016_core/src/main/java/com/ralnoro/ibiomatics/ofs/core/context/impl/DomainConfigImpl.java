/*
 * Holds a domain's configuration in plain fields that a caller fills through the setters before
 * handing the object to a domain; the DomainConfig getters only read them back.
 */
package com.ralnoro.ibiomatics.ofs.core.context.impl;

import com.ralnoro.ibiomatics.ofs.core.context.DomainConfig;

import java.util.List;
import java.util.Map;

/**
 * The configuration that DomainManager hands to a domain.
 */
public class DomainConfigImpl implements DomainConfig {

    private String id;

    private String displayName;

    private Map initParams;

    private List services;

    private List requiredRoles;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public String getInitParam(String name) {
        // Reads the map given to setInitParams and returns null for a name it lacks; until that
        // map is set, this lookup throws a NullPointerException.
        return (String) initParams.get(name);
    }

    public void setInitParams(Map initParams) {
        this.initParams = initParams;
    }

    public List getServices() {
        return services;
    }

    public void setServices(List services) {
        this.services = services;
    }

    public List getRequiredRoles() {
        return requiredRoles;
    }

    public void setRequiredRoles(List requiredRoles) {
        this.requiredRoles = requiredRoles;
    }
}
