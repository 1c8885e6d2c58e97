/*
 * Keeps a session's id and principal with a validity flag that starts true and that only
 * invalidate can clear; SessionTokenImpl.validate reads it to refuse an ended session.
 */
package com.ralnoro.ibiomatics.ofs.core.context.impl;

import com.ralnoro.ibiomatics.ofs.core.context.Session;

import java.security.Principal;

/**
 * A client session, valid until it is invalidated.
 */
public class SessionImpl implements Session {

    private String id;

    private Principal principal;

    private boolean valid = true;

    public SessionImpl(String id, Principal principal) {
        this.id = id;
        this.principal = principal;
    }

    public String getId() {
        return id;
    }

    public Principal getPrincipal() {
        return principal;
    }

    public boolean isValid() {
        return valid;
    }

    public void invalidate() {
        // The flag never returns to true, and a second call changes nothing.
        valid = false;
    }

    public String toString() {
        return "Session [id: " + id + "] [principal: " + principal.getName() + "] [valid: " + valid + "]";
    }
}
