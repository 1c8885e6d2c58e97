// Stands in for the com.bridelin file-server API (outside product; a working replacement): the principals a search found.
package com.bridelin.security.api;

public class PrincipalArray {
    private Principal[] m_principals;
    private boolean m_stopped;

    /** stopped: the search found more than it could return. */
    public PrincipalArray(Principal[] p_principals, boolean p_stopped) {
        m_principals = p_principals;
        m_stopped = p_stopped;
    }

    public Principal[] getPrincipals() {
        return m_principals;
    }

    public boolean wasQueryStopped() {
        return m_stopped;
    }
}
