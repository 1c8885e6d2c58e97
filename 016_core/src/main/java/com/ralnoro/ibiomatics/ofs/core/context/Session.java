package com.ralnoro.ibiomatics.ofs.core.context;

import java.security.Principal;

/**
 * A client session, created by SessionManager.
 */
public interface Session {

    public String getId();

    public Principal getPrincipal();

    /**
     * SessionTokenImpl.validate reads this before each domain access.
     */
    public boolean isValid();

    /**
     * Ends the session; its tokens are refused from then on.
     */
    public void invalidate();
}
