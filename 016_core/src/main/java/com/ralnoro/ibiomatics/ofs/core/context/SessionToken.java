package com.ralnoro.ibiomatics.ofs.core.context;

import java.util.Iterator;

/**
 * The token of a client session, which holds the client's domain tokens.
 */
public interface SessionToken {

    /**
     * Checks that the session is still valid.
     * @throws IllegalStateException if the session was invalidated
     */
    public void validate();

    /**
     * Keeps a domain token under its domain's id, in place of an earlier one.
     * @param token the domain token
     */
    public void addDomainToken(DomainToken token);

    /**
     * Returns the domain token for the domain, or null if the domain was not accessed.
     * @param domainId the domain ID
     * @return the domain token
     */
    public DomainToken getDomainToken(String domainId);

    /**
     * In SessionTokenImpl the order is that in which domains were first added. Replacing a token
     * keeps its place.
     */
    public Iterator getDomainTokens();
}
