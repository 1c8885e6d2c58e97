/*
 * Builds a domain from its configuration. init creates each configured service class by name,
 * initializes it with this domain and its parameters, and keeps the services in a ServiceManager
 * in configured order. access then authenticates a client's key through the first authentication
 * service and checks required roles through the authorization service when one exists. It wraps
 * the resulting subject in a DomainToken. init must run before the other methods, since the id,
 * display name and services all come from the configuration and manager it stores.
 */
package com.ralnoro.ibiomatics.ofs.core.context.impl;

import com.ralnoro.ibiomatics.ofs.core.context.Domain;
import com.ralnoro.ibiomatics.ofs.core.context.DomainConfig;
import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Service;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceConfig;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceManager;
import com.ralnoro.ibiomatics.ofs.core.context.SessionToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthorizationException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthorizationService;
import com.ralnoro.ibiomatics.ofs.core.service.ServiceBean;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.security.auth.Subject;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A domain whose services are the classes that its configuration names.
 */
public class DomainImpl implements Domain {

    private static Log log = LogFactory.getLog(DomainImpl.class.getName());

    private DomainConfig config;

    private ServiceManager serviceManager;

    /**
     * Creates and initializes the services in the order of the configuration.
     * @throws IllegalStateException if a service cannot be created or initialized
     */
    public void init(DomainConfig config) {
        // Stored first, so getId works in the error message and log line below.
        this.config = config;
        List services = new ArrayList();
        for (Iterator i = config.getServices().iterator(); i.hasNext();) {
            ServiceBean bean = (ServiceBean) i.next();
            try {
                // Each class needs a public no-argument constructor and must implement Service; a
                // missing class, failing constructor or bad cast ends up in the catch below.
                Service service = (Service) Class.forName(bean.getClassname()).newInstance();
                service.init(new ServiceConfig(this, bean.getInitParams()));
                // A service joins the list only after its init succeeds, so the list keeps
                // configuration order.
                services.add(service);
            } catch (Exception e) {
                // One failure stops the whole setup: services built earlier are dropped and the
                // service manager is not assigned.
                throw new IllegalStateException("Initializing service " + bean.getId() + " of domain " + getId(), e);
            }
        }
        serviceManager = new ServiceManager(services);
        log.info("Domain " + getId() + " initialized with " + services.size() + " services");
    }

    public String getId() {
        return config.getId();
    }

    public String getDisplayName() {
        return config.getDisplayName();
    }

    public DomainConfig getDomainConfig() {
        return config;
    }

    public ServiceManager getServiceManager() {
        return serviceManager;
    }

    public AuthenticationService getAuthenticationService() {
        return serviceManager.getAuthenticationService();
    }

    /**
     * The authentication service checks the key; the authorization service, if the domain has
     * one, adds the client's roles, which must include the roles the domain requires. The key's
     * entries stay on the token, for the services that log in again with them.
     */
    public DomainToken access(SessionToken session, AuthenticationToken key)
            throws AuthenticationException, AuthorizationException {
        // Checked before authentication, so an invalidated session is refused with
        // IllegalStateException without touching the key.
        session.validate();
        Subject subject = getAuthenticationService().authenticate(key);
        AuthorizationService authorization = serviceManager.getAuthorizationService();
        // Without an authorization service, no role is checked, even when the configuration lists
        // required roles.
        if (authorization != null) {
            // Runs before the role loop, so the roles tested below include those this call put on
            // the subject; the first missing role ends access with AuthorizationException.
            authorization.authorize(subject);
            for (Iterator i = config.getRequiredRoles().iterator(); i.hasNext();) {
                String role = (String) i.next();
                if (!authorization.authorize(subject, role)) {
                    throw new AuthorizationException("Role " + role + " is required for domain " + getId());
                }
            }
        }
        // The subject needs at least one principal, because DomainToken takes the first as the
        // client.
        DomainToken token = new DomainToken(this, subject);
        // A null key is still passed to authenticate; here it only skips caching, so the token
        // then has no cached credentials attribute.
        if (key != null) {
            token.setAttribute(CACHED_CREDENTIALS, key.getAuthenticationInfo());
        }
        return token;
    }

    public String toString() {
        return "Domain [id: " + getId() + "] [label: " + getDisplayName() + "]";
    }
}
