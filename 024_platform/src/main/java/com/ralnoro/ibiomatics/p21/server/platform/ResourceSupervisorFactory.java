/*
 * Hands out a shared remote resource supervisor, found by an RMI registry lookup of the URL held
 * in the platform properties. The reference is cached in a static field. On each call the cached
 * reference is first probed with checkConnection and dropped if the probe throws. When the field
 * is empty, the supervisor is looked up again. Lookup failures are logged and wrapped in a
 * PlatformException.
 */
package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;

import java.rmi.Naming;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Factory class with utility methods for obtaining an instance of the Resource
 * Supervisor.
 *
 */
public class ResourceSupervisorFactory
{
    private static Log log = LogFactory.getLog( ResourceSupervisorFactory.class );
    /**
     * Shared by all callers; null before the first lookup and after a failed liveness check.
     */
    private static ResourceSupervisorInterface resourceSupervisor = null;

    /**
     * Private constructor.
     */
    private ResourceSupervisorFactory()
    {
    }

    /**
     * Gets the Resource Supervisor.
     *
     * @return Resource Supervisor interface.
     */
    public static ResourceSupervisorInterface getResourceSupervisor()
        throws PlatformException
    {
        if ( resourceSupervisor != null )
        {
            try
            {
                log.debug( "Checking if resource supervisor is still alive" );

                // A throwing probe marks the cached stub as unusable, so the lookup below runs in
                // this same call.
                resourceSupervisor.checkConnection();

                log.debug( "Resource supervisor is still alive - groovy" );
            }
            catch ( Exception e )
            {
                log.error( "Resource supervisor is dead, trying to reconnect" );

                // supervisor is down or something else happened.  recreate
                // it
                resourceSupervisor = null;
            }
        }

        // Reached with null either on first use or just after the probe above dropped a dead
        // reference.
        if ( resourceSupervisor == null )
        {
            try
            {
                String url_resource_supervisor = PlatformProperties.getResourceSupervisorURL();

                log.info( "Looking up resource supervisor service:  " + url_resource_supervisor );

                // A malformed URL or an unreachable registry makes this throw. The field then
                // stays null, so the next call tries again.
                resourceSupervisor = (ResourceSupervisorInterface) Naming.lookup( url_resource_supervisor );
            }
            catch ( Exception e )
            {
                log.error( "Error looking up service: is the resource supervisor running?" );

                throw new PlatformException( e );
            }
        }

        try
        {
            return resourceSupervisor;
        }
        catch ( Throwable t )
        {
            log.error( "Error returning", t );

            throw new PlatformException( t );
        }
    }
}
