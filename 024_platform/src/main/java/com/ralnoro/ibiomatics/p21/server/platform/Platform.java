package com.ralnoro.ibiomatics.p21.server.platform;

import java.rmi.RemoteException;
import java.util.Properties;

import javax.ejb.EJBObject;
import javax.servlet.http.HttpSession;

/**
 * Remote interface for the platform services.
 *
 */
public interface Platform
    extends EJBObject
{
    /**
     * Return the Resource Supervisor URL.
     *
     * @return Resource Supervisor URL.
     */
    public String getResourceSupervisorURL()
        throws RemoteException;

    /**
     * Create a new session namespace with a random ID for the given user name.
     *
     * @param namespace namespace to use
     * @param username user name to use as session session.
     *
     * @return session ID.
     *
     * @throws PlatformException on error.
     */
    public String createSession( String namespace,
                                 String username )
        throws PlatformException,
        RemoteException;

    /**
     * Create a new session namespace with a random ID for the given user name
     * with the specified ID.
     *
     * @param namespace namespace to use
     * @param username user name to use as session session.
     * @param id session ID to use.
     *
     * @return session ID.
     *
     * @throws PlatformException on error.
     */
    public String createSession( String namespace,
                                 String username,
                                 String id )
        throws PlatformException,
        RemoteException;

    /**
     * Create a new session namespace with a random ID for the given user name
     * and log in to the SessionManager of the HttpSession.  Additionally records
     * the login.
     *
     * @param namespace namespace to use
     * @param username user name to use as session session.
     * @param id session ID to use.
     * @param session HTTP session to log in.
     *
     * @return session ID.
     *
     * @throws PlatformException on error.
     */
    public String createSession( String namespace,
                                 String username,
                                 String id,
                                 HttpSession session )
        throws PlatformException,
        RemoteException;

    /**
     * Check if the specified session is valid and updates its last accessed
     * time.
     *
     * @param namespace namespace to check
     * @param id session ID to check.
     *
     * @return <code>true</code> if the session is valid.
     *
     * @throws PlatformException on error.
     */
    public boolean isSessionValid( String namespace,
                                   String id )
        throws PlatformException,
        RemoteException;

    /**
     * Remove the specified session (invalidate it).
     *
     * @param namespace namespace to remove from.
     * @param id session ID to remove.
     *
     * @throws PlatformException on error.
     */
    public void removeSession( String namespace,
                               String id )
        throws PlatformException,
        RemoteException;

    /**
     * Gets the configuration property for the given key.
     *
     * @param key key to the configuration property to get
     *
     * @return value for configuration property or null if not found.
     */
    public String getProperty( String key )
        throws PlatformException,
        RemoteException;

    /**
     * Gets the configuration property for the given key and default.
     *
     * @param key key to the configuration property to get
     * @param defaultvalue default is property is not found
     *
     * @return value for configuration property or default if not found.
     */
    public String getProperty( String key,
                               String defaultvalue )
        throws PlatformException,
        RemoteException;

    /**
     * Returns all configuration properties.
     *
     * @return all configuration properties.
     */
    public Properties getProperties()
        throws PlatformException,
        RemoteException;

    /**
     * Reloads the logging configuration.
     *
     * @throws PlatformException on error.
     * @throws RemoteException on error.
     */
    public void reloadLoggingConfiguration()
        throws PlatformException,
        RemoteException;
}
