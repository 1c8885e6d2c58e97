package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.common.RandomGUID;

import java.util.Properties;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Session EJB implementation of the platform services.
 *
 */
public class PlatformBean
    implements SessionBean
{
    private static Log log = LogFactory.getLog( PlatformBean.class );

    /**
     * Constructor.
     */
    public PlatformBean()
    {
    }

    public void ejbActivate()
    {
    }

    public void ejbPassivate()
    {
    }

    public void setSessionContext( SessionContext ctx )
    {
    }

    public void ejbCreate()
    {
    }

    public void ejbRemove()
    {
    }

    /**
     * Returns the URL to the Resource Supervisor service.
     *
     * @return URL to the Resource Supervisor service.
     */
    public String getResourceSupervisorURL()
    {
        return PlatformProperties.getResourceSupervisorURL();
    }

    /**
     * Creates a new session namespace with a random ID for the given user name.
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
        throws PlatformException
    {
        // The generated GUID is used only when the caller supplies no ID. The ID actually returned
        // comes from the created Session.
        return createSession( namespace, username, new RandomGUID().toString() );
    }

    /**
     * Creates a new session namespace with a random ID for the given user name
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
        throws PlatformException
    {
        try
        {
            // The username and id arguments are passed to the factory in the order (namespace, id,
            // username), not in this method's parameter order.
            Session session = SessionFactory.getFactory().createSession( namespace, id,
                username );

            return session.getId();
        }
        catch ( Exception e )
        {
            // Only the message is logged, and it may be null. The cause is kept by wrapping it in
            // PlatformException.
            log.error( e.getMessage() );
            throw new PlatformException( e );
        }
    }

    /**
     * Creates a new session namespace with a random ID for the given user name
     * and logs in to the SessionManager of the HttpSession.  Additionally
     * records the login.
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
        throws PlatformException
    {
        try
        {
            // The session is created before the login is audited. If the audit fails, the session
            // already exists but the caller still gets a PlatformException.
            String newid = this.createSession( namespace, username, id );

            //recording login via the audit component
            PlatformAudit.loginSuccessful( username );

            // The HttpSession argument is never used here.
            return newid;
        }
        catch ( Exception e )
        {
            log.error( e.getMessage() );
            throw new PlatformException( e );
        }
    }

    /**
     * Checks if the specified session is valid and updates its last accessed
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
        throws PlatformException
    {
        try
        {
            SessionFactory factory = SessionFactory.getFactory();
            // A missing session is reported as invalid and not as an error. Only a session that is
            // found gets its access time updated.
            Session session = factory.findSession( namespace, id );

            if ( session == null )
            {
                return false;
            }

            factory.updateSession( session );

            return true;
        }
        catch ( Exception e )
        {
            log.error( e.getMessage() );
            throw new PlatformException( e );
        }
    }

    /**
     * Removes the specified session (invalidate it).
     *
     * @param namespace namespace to remove from.
     * @param id session ID to remove.
     *
     * @throws PlatformException on error.
     */
    public void removeSession( String namespace,
                               String id )
        throws PlatformException
    {
        try
        {
            SessionFactory factory = SessionFactory.getFactory();
            Session session = factory.findSession( namespace, id );

            // Removing an unknown session does nothing, so repeated removal is harmless.
            if ( session == null )
            {
                return;
            }

            log.debug( "Removing session -> " + session.asString() );
            // The logout is audited before removal. If auditing throws, the session is not
            // removed.
            PlatformAudit.logoutSuccessful( session.getUsername() );
            factory.removeSession( namespace, id );
        }
        catch ( Exception e )
        {
            log.error( e.getMessage() );
            throw new PlatformException( e );
        }
    }

    /**
     * Gets the configuration property for the given key.
     *
     * @param key key to the configuration property to get
     *
     * @return value for configuration property or null if not found.
     */
    public String getProperty( String key )
        throws PlatformException
    {
        return PlatformProperties.getConfigurationProperty( key );
    }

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
        throws PlatformException
    {
        // A null value is replaced by the default, but an empty string is returned as it is.
        String value = getProperty( key );

        if ( value == null )
        {
            return defaultvalue;
        }

        return value;
    }

    /**
     * Returns all configuration properties.
     *
     * @return all configuration properties.
     */
    public Properties getProperties()
        throws PlatformException
    {
        return PlatformProperties.getConfigurationProperties();
    }

    /**
     * Reloads the logging configuration.
     *
     * <p>Log4J uses the System property "log4j.configuration" set to a
     * filename or url upon startup. If Log4J is used and the property is not
     * found, this method uses the JBoss logging reconfiguration method.
     * Otherwise the generic logging reload is used.</p>
     *
     * @throws PlatformException on error.
     */
    public void reloadLoggingConfiguration()
        throws PlatformException
    {
        try
        {
            LoggingUtils.reloadLoggingConfiguration();
        }
        catch ( Exception e )
        {
            // The stack trace goes to standard error and is not logged. The exception is then
            // wrapped for the EJB caller.
            e.printStackTrace();

            throw new PlatformException( e );
        }
    }
}
