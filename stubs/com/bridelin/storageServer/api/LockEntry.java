// Stands in for the com.bridelin file-server API (outside product; a working replacement): a lock on an entry, held by a principal until it is deleted or expires.
package com.bridelin.storageServer.api;

import java.io.Serializable;
import java.util.Date;

public class LockEntry implements Serializable {
    private String m_id;
    private String m_principalID;
    private String m_owner;
    private int m_type;
    private int m_depth;
    private long m_expires;

    public LockEntry(String p_id, String p_principalID, String p_owner, int p_type, int p_depth, long p_expires) {
        m_id = p_id;
        m_principalID = p_principalID;
        m_owner = p_owner;
        m_type = p_type;
        m_depth = p_depth;
        m_expires = p_expires;
    }

    /** The lock token. */
    public String getID() {
        return m_id;
    }

    public String getLockOwnerPrincipalID() {
        return m_principalID;
    }

    /** The owner text given with the lock. */
    public String getOwner() {
        return m_owner;
    }

    /** 1: exclusive write lock; else shared. */
    public int getType() {
        return m_type;
    }

    /** 0: the entry alone; else the entry and everything below it. */
    public int getDepth() {
        return m_depth;
    }

    public Date getExpirationDate() {
        return new Date(m_expires);
    }

    public boolean isExpired() {
        return m_expires < System.currentTimeMillis();
    }
}
