package com.ralnoro.ibiomatics.p21.server.platform;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A namespace of attributes by namespace and session ID.
 *
 */
public class Session
{
    private String namespace = null;
    private String id = null;
    private String username = null;
    private long created;
    private long accessed;
    private int interval;
    /**
     * The attribute map is synchronized, but the iterator from getAttributeNames is not. Callers
     * must lock the map themselves while iterating.
     */
    private Map attributes = Collections.synchronizedMap( new HashMap() );

    /**
     * Private constructor.
     */
    private Session()
    {
    }

    /**
     * Creates a new Session for the given namespace and session ID.
     *
     * @param namespace namespace for this session
     * @param id session ID for this session
     * @param username user name for this session.
     */
    public Session( String namespace,
                    String id, String username )
    {
        this.namespace = namespace;
        this.id = id;
        this.username = username;
        created = System.currentTimeMillis();
        // created and accessed come from two separate clock reads, so they may differ by a
        // millisecond.
        accessed = System.currentTimeMillis();
    }

    /**
     * Creates a new Session for the given namespace , session ID, and session
     * expiration timeout.
     *
     * @param namespace namespace for this session
     * @param id session ID for this session
     * @param username user name for this session.
     * @param interval expiration time we allow this session to idle for.
     */
    public Session( String namespace,
                    String id, String username,
                    int interval )
    {
        this.namespace = namespace;
        this.id = id;
        this.username = username;
        created = System.currentTimeMillis();
        accessed = System.currentTimeMillis();
        // Only this constructor sets a timeout. The other leaves interval at 0.
        this.interval = interval;
    }

    /**
     * Gets the namespace for this session
     *
     * @return namespace for this session
     */
    public String getNamespace()
    {
        // Nearly every getter refreshes the access time, so even reading fields such as the ID or
        // username counts as activity. getLastAccessedTime is the only exception.
        accessed = System.currentTimeMillis();

        return namespace;
    }

    /**
     * Gets the session ID for this session.
     *
     * @return session ID for this session.
     */
    public String getId()
    {
        accessed = System.currentTimeMillis();

        return id;
    }

    /**
     * Gets the user name for this session
     *
     * @return user name for this session
     */
    public String getUsername()
    {
        accessed = System.currentTimeMillis();

        return username;
    }

    /**
     * Returns the creation time for this session.
     *
     * @return creation time for this session.
     */
    public long getCreationTime()
    {
        accessed = System.currentTimeMillis();

        return created;
    }

    /**
     * Returns the last accessed time for this session.
     *
     * @return last accessed time for this session.
     */
    public long getLastAccessedTime()
    {
        return accessed;
    }

    /**
     * Gets the attribute names for this session as an iterator.
     *
     * @return attribute names for this session as an iterator.
     */
    public Iterator getAttributeNames()
    {
        accessed = System.currentTimeMillis();

        return this.attributes.keySet().iterator();
    }

    /**
     * Gets an attribute for this session by name.
     *
     * @param name name of attribute to get
     *
     * @return object for attribute or null if not found.
     */
    public Object getAttribute( String name )
    {
        accessed = System.currentTimeMillis();

        return this.attributes.get( name );
    }

    /**
     * Sets an attribute in this session by name and value.
     *
     * @param name name of attribute to set.
     * @param value value of attribute to set.
     */
    public void setAttribute( String name,
                              Object value )
    {
        accessed = System.currentTimeMillis();
        this.attributes.put( name, value );
    }

    /**
     * Removes an attribute from this session.
     *
     * @param name name of attribute to remove.
     */
    public void removeAttribute( String name )
    {
        accessed = System.currentTimeMillis();
        this.attributes.remove( name );
    }

    /**
     * Gets the maximum inactive interval (timeout) for this session.
     *
     * @return maximum inactive interval (timeout) for this session.
     */
    public int getMaxInactiveInterval()
    {
        accessed = System.currentTimeMillis();

        return this.interval;
    }

    /**
     * Sets the maximum inactive interval (timeout) for this session.
     *
     * @param interval maximum inactive interval (timeout) to set
     */
    public void setMaxInactiveInterval( int interval )
    {
        accessed = System.currentTimeMillis();
        this.interval = interval;
    }

    /**
     * Tests if two Session objects are equal based on namespace and session ID.
     *
     * @param o object to compare to.
     *
     * @return <code>true</code> of objects are equal.
     */
    public boolean equals( Object o )
    {
        // A session whose namespace or ID is null is never equal to anything, not even itself.
        if ( ( o == null ) || ( this.namespace == null ) || ( this.id == null )
             || !( o instanceof Session ) )
        {
            return false;
        }

        // Comparing calls the other session's getters, which updates that session's access time.
        // hashCode is not overridden, so equal sessions can end up in different hash buckets.
        return this.namespace.equals( ((Session) o).getNamespace() )
               && this.id.equals( ((Session) o).getId() );
    }

    /**
     * Returns the session as a string.
     *
     * @return session as a string.
     */
    public String asString()
    {
        // The bracketed part is Object.toString(), the class name and identity hash, which tells
        // apart instances that share a namespace and ID.
        return "[" + this.toString() + "] " + namespace + ":" + id + " - " + username;
    }
}
