package com.ralnoro.ibiomatics.ofs.core.context;

import com.ralnoro.ibiomatics.ofs.core.hierarchy.HierarchyService;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService;
import com.ralnoro.ibiomatics.ofs.core.security.AuthorizationService;
import com.ralnoro.ibiomatics.ofs.core.supports.SupportsService;
import com.ralnoro.ibiomatics.ofs.core.type.TypeService;

import java.util.Iterator;
import java.util.List;

/**
 * Holds the services of a domain and finds each kind by its interface.
 */
public class ServiceManager {

    /**
     * This is the list as given, not a copy. The order in it decides which service each getter
     * finds.
     */
    private List services;

    public ServiceManager(List services) {
        this.services = services;
    }

    /**
     * Returns the services in the order of the configuration.
     * @return an iterator over the services
     */
    public Iterator getServices() {
        return services.iterator();
    }

    /**
     * Each getter returns null when the domain has no service of that kind, so callers must check.
     */
    public TypeService getTypeService() {
        return (TypeService) getService(TypeService.class);
    }

    public HierarchyService getHierarchyService() {
        return (HierarchyService) getService(HierarchyService.class);
    }

    public SupportsService getSupportsService() {
        return (SupportsService) getService(SupportsService.class);
    }

    public AuthenticationService getAuthenticationService() {
        return (AuthenticationService) getService(AuthenticationService.class);
    }

    public AuthorizationService getAuthorizationService() {
        return (AuthorizationService) getService(AuthorizationService.class);
    }

    /**
     * Returns the first service of the given kind, or null if the domain has none.
     */
    private Service getService(Class kind) {
        // The first match wins. A service implementing two interfaces is found under both, and any
        // later service of the same kind is never returned.
        for (Iterator i = services.iterator(); i.hasNext();) {
            Service service = (Service) i.next();
            if (kind.isInstance(service)) {
                return service;
            }
        }
        return null;
    }
}
