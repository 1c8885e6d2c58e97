package com.ralnoro.ibiomatics.ofs.core.service;

import java.util.HashMap;
import java.util.Map;

/**
 * The configuration of a service as DomainManager reads it from the registry: its id, its class
 * and its initial parameters.
 */
public class ServiceBean {

    private String id;

    private String classname;

    /**
     * Starts empty and is never null, so a missing parameter reads as null rather than failing.
     */
    private Map initParams = new HashMap();

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassname() {
        return classname;
    }

    public void setClassname(String classname) {
        this.classname = classname;
    }

    /**
     * A repeated name replaces the earlier value.
     */
    public void addInitParam(String name, String value) {
        initParams.put(name, value);
    }

    /**
     * This same map is handed to the service through its ServiceConfig.
     */
    public Map getInitParams() {
        return initParams;
    }
}
