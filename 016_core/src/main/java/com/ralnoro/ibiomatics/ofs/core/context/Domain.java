package com.ralnoro.ibiomatics.ofs.core.context;

import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationException;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationService;
import com.ralnoro.ibiomatics.ofs.core.security.AuthenticationToken;
import com.ralnoro.ibiomatics.ofs.core.security.AuthorizationException;

/**
 * A domain: a repository with its services, which a client accesses with its credentials.
 * DomainManager creates it by its class name and initializes it from the registry.
 */
public interface Domain {

    /**
     * Token attribute under which access keeps the credentials it was given.
     */
    public static final String CACHED_CREDENTIALS = "com.ralnoro.ibiomatics.ofs.context.cachedCredentials";

    /**
     * Initializes the domain and creates its services.
     * @param config the domain configuration
     */
    public void init(DomainConfig config);

    public String getId();

    public String getDisplayName();

    public DomainConfig getDomainConfig();

    public ServiceManager getServiceManager();

    /**
     * Returns the authentication service of the domain, or null.
     * @return the authentication service
     */
    public AuthenticationService getAuthenticationService();

    /**
     * Authenticates the client with the key and returns its token for this domain.
     * @param session the client session
     * @param key the authentication key
     * @return the domain token
     * @throws AuthenticationException if the key is refused
     * @throws AuthorizationException if the client lacks a role that the domain requires
     */
    public DomainToken access(SessionToken session, AuthenticationToken key)
            throws AuthenticationException, AuthorizationException;
}
