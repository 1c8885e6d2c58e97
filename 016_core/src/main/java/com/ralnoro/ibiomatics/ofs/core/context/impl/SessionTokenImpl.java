/*
 * Ties domain tokens to one session: validate throws once the session is invalidated, and each
 * domain token is kept under its domain's id.
 */
package com.ralnoro.ibiomatics.ofs.core.context.impl;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.Session;
import com.ralnoro.ibiomatics.ofs.core.context.SessionToken;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The token of a session, holding the domain tokens keyed by domain id.
 */
public class SessionTokenImpl implements SessionToken {

    private Session session;

    /**
     * A LinkedHashMap, so getDomainTokens yields tokens in the order their domains were first
     * added; replacing a token keeps that position.
     */
    private Map domainTokens = new LinkedHashMap();

    public SessionTokenImpl(Session session) {
        this.session = session;
    }

    public void validate() {
        if (!session.isValid()) {
            throw new IllegalStateException("Session is no longer valid: " + session.getId());
        }
    }

    public void addDomainToken(DomainToken token) {
        // A second token for the same domain id replaces the first.
        domainTokens.put(token.getDomain().getId(), token);
    }

    public DomainToken getDomainToken(String domainId) {
        return (DomainToken) domainTokens.get(domainId);
    }

    public Iterator getDomainTokens() {
        return domainTokens.values().iterator();
    }
}
