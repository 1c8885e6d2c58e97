package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.p21.server.common.license.LicenseException;
import com.ralnoro.ibiomatics.p21.server.common.license.Licenser;
import com.ralnoro.ibiomatics.security.license.License;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A Factory for creating and retrieving Session instances.
 */
public class SessionFactory {

  /**
   * Keyed by "namespace:id". The synchronized wrapper makes single calls atomic, but compound
   * steps such as check-then-put in createSession are not.
   */
  private static Map sessions = Collections.synchronizedMap( new HashMap() );
  /**
   * Inactivity interval handed to each new Session; 60*60 gives 3600, one hour if the unit is
   * seconds.
   */
  private static final int INACTIVITY_INTERVAL = 60*60;
  private static Log log = LogFactory.getLog( SessionFactory.class.getName() );

  /**
   * Holds the static singleton instance of the factory.
   */
  private static SessionFactory singleton;

  private void putSession( Session session )
    throws SessionFactoryException
  {
    try {
      log.debug( "Pulling session cache" );
      sessions.put( key( session.getNamespace(), session.getId() ), session );
      log.debug( "Got cache: " + sessions );
    }
    catch ( Exception e ) {
      log.error( "Exception caught trying to cache session: " + e );
      throw new SessionFactoryException( "Exception caught trying to cache session: " + e );
    }
  }

  private Session getSession( String namespace, String id )
    throws SessionFactoryException
  {
    try {
      log.debug( "Pulling session cache" );
      log.debug( "Got cache: " + sessions );
      return (Session) sessions.get( key( namespace, id ) );
    }
    catch ( Exception e ) {
      log.error( "Exception caught trying to retrieve cached sessions: " + e );
      throw new SessionFactoryException( "Exception caught trying to retrieve cached sessions: " + e );
    }
  }

  /**
   * Key used in the cache. A convenience method.
   */
  private String key( String namespace, String id ) {
    // Joining with ":" means a namespace "a:b" with id "c" and namespace "a" with id "b:c" share
    // the key "a:b:c". A null part becomes the text "null".
    return namespace + ":" + id;
  }

  private SessionFactory() {
  }

  /**
   * Gets the singleton instance of this Factory.
   * @return SessionFactory
   * @throws SessionFactoryException
   */
  public static SessionFactory getFactory()
    throws SessionFactoryException
  {
    try {
      // Lazy creation with no lock; two threads arriving together may each build an instance,
      // though all state lives in static fields so both behave alike.
      if (singleton == null) {
        singleton = new SessionFactory();
      }
    }
    catch (Exception e) {
      log.fatal("Exception caught initializing SessionFactory: " + e);
      throw new SessionFactoryException(e);
    }
    return singleton;
  }

  /**
   * Creates a new instance of a Session.
   *
   * @param namespace The namespace assigned to this connection.
   * @param id The session identifier associated with the server.
   * @param username The username logged in with.
   * @return Session
   * @throws SessionFactoryException
   */
  public Session createSession( String namespace, String id, String username )
    throws SessionFactoryException
  {
    License license = null;
    try {
      license = Licenser.getLicense();
    } catch (LicenseException e) {
      throw new SessionFactoryException("License problem", e);
    }
    int concurrent = license.getConcurrentInt();
    // The limit counts every cached session across all namespaces; a session is only freed by
    // removeSession, so unremoved sessions keep holding a slot. The size check and the put below
    // are separate steps, so two callers can both pass and exceed the limit by one.
    if (sessions.size() >= concurrent) {
      throw new SessionFactoryException( "Concurrent usage limit reached: " +
        sessions.size() );
    }
    // Rejects a second login under the same namespace and id instead of silently replacing the
    // cached session, which would leave the count unchanged but lose the earlier one.
    if (this.getSession( namespace, id ) != null) {
      throw new SessionFactoryException( "Session already exists: " + this.key(namespace, id) );
    }
    Session session = new Session( namespace, id, username, INACTIVITY_INTERVAL );
    this.putSession( session );
    log.info("Logging in as user " + sessions.size() + " of " + license.getUsers() + " licensed users.");
    log.debug( "Created session: " + this.key( namespace, id ) + " for "  + username );
    return session;
  }

  /**
   * Updates the session contents in cache.
   * @param session Session
   * @throws SessionFactoryException
   */
  public void updateSession ( Session session )
    throws SessionFactoryException
  {
    // Put overwrites any entry with the same key, and also adds one when none exists, without the
    // concurrent-limit check.
    this.putSession( session );
    log.debug( "Updated session: " + this.key( session.getNamespace(), session.getId() ) );
  }

  /**
   * Removes a session from cache.
   * @param namespace String
   * @param id String
   * @throws SessionFactoryException
   */
  public void removeSession( String namespace, String id )
    throws SessionFactoryException
  {
    try {
      log.debug( "Pulling session cache" );
      sessions.remove( key( namespace, id ) );
    }
    catch ( Exception e ) {
      log.error( "Exception caught trying to remove cached session: " + e );
      throw new SessionFactoryException( "Exception caught trying to remove cached sessions: " + e );
    }
  }

  /**
   * Finds the session associated with the namespace and identifier.
   * @param namespace The namespace assigned to this connection.
   * @param id The session identifier associated with the server.
   * @return Session
   * @throws SessionFactoryException
   */
  public Session findSession( String namespace, String id )
  throws SessionFactoryException {
    return this.getSession(namespace, id);
  }

  /**
   * Returns all cached sessions.
   * @return Set
   * @throws SessionFactoryException
   */
  public Set findAllSessions()
    throws SessionFactoryException
  {
    try {
      log.debug( "Pulling session cache" );
      // Copies the values so callers may iterate without holding the map lock and without changing
      // the cache.
      return new HashSet( sessions.values() );
    }
    catch ( Exception e ) {
      log.error( "Exception caught trying to retrieve cached sessions: " + e );
      throw new SessionFactoryException( "Exception caught trying to retrieve cached sessions: " + e );
    }
  }
}
