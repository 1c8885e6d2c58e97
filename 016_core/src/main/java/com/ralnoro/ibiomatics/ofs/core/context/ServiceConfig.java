package com.ralnoro.ibiomatics.ofs.core.context;

import java.util.Map;

/**
 * The configuration of a service: its domain and its initial parameters.
 */
public class ServiceConfig {

    private Domain domain;

    private Map initParams;

    public ServiceConfig(Domain domain, Map initParams) {
        this.domain = domain;
        this.initParams = initParams;
    }

    public Domain getDomain() {
        return domain;
    }

    public String getInitParam(String name) {
        // Returns null for a missing name. A value that is not a String throws ClassCastException.
        return (String) initParams.get(name);
    }
}
