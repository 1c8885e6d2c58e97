// Stands in for the com.bridelin file-server API (outside product; a working replacement): the users a search found.
package com.bridelin.security.api;

public class UserArray {
    private UserBase[] m_users;
    private boolean m_stopped;

    /** stopped: the search found more than it could return. */
    public UserArray(UserBase[] p_users, boolean p_stopped) {
        m_users = p_users;
        m_stopped = p_stopped;
    }

    public UserBase[] getUsers() {
        return m_users;
    }

    public boolean wasQueryStopped() {
        return m_stopped;
    }
}
