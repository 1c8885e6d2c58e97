// Stands in for the com.bridelin file-server API (outside product; a working replacement): the groups a search found (global groups).
package com.bridelin.security.api;

public class GroupArray {
    private Group[] m_groups;
    private boolean m_stopped;

    /** stopped: the search found more than it could return. */
    public GroupArray(Group[] p_groups, boolean p_stopped) {
        m_groups = p_groups;
        m_stopped = p_stopped;
    }

    public Group[] getGroups() {
        return m_groups;
    }

    public boolean wasQueryStopped() {
        return m_stopped;
    }
}
