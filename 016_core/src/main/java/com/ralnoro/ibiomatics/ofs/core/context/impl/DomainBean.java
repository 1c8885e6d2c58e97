package com.ralnoro.ibiomatics.ofs.core.context.impl;

import com.ralnoro.ibiomatics.ofs.core.service.ServiceBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The configuration of a domain as DomainManager reads it from the registry. The registry holds
 * the domain's ID and LABEL only, so the domain is always made by DomainImpl.
 */
public class DomainBean {

    private String id;

    private String label;

    /**
     * A repeated name replaces the earlier value.
     */
    private Map initParams = new HashMap();

    private List services = new ArrayList();

    private List roles = new ArrayList();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void addInitParam(String name, String value) {
        initParams.put(name, value);
    }

    /**
     * Returns the bean's own map, so changes to it change the bean.
     */
    public Map getInitParams() {
        return initParams;
    }

    public void addService(ServiceBean service) {
        services.add(service);
    }

    /**
     * Holds ServiceBean objects in registry order. DomainImpl.init creates the services in this
     * order.
     */
    public List getServices() {
        return services;
    }

    /**
     * Returns the roles that the domain requires; the registry names none.
     * @return the role names
     */
    public List getRoles() {
        // No method adds to this list, so it is always empty.
        return roles;
    }

    /**
     * Returns the name of the class that implements the domain.
     * @return the class name
     */
    public String getClassname() {
        // This is fixed and has no setter, whatever the registry holds.
        return DomainImpl.class.getName();
    }
}
