package com.ralnoro.ibiomatics.p21.server.platform;

import java.util.ArrayList;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.MBeanServerFactory;
import javax.management.ObjectName;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.Log4JLogger;

/**
 * Provides a set of utility methods for manipulating logging configuration
 * information.
 *
 * @see com.ralnoro.ibiomatics.utils.LoggingUtils
 *
 */
public final class LoggingUtils
{
    private static Log log = LogFactory.getLog( LoggingUtils.class );

    private LoggingUtils()
    {
    }

    /**
     * Reloads logging configuration.
     *
     * <p>Log4J uses the System property "log4j.configuration" set to a
     * filename or url upon startup. If Log4J is used and the property is not
     * found, this method uses the JBoss logging reconfiguration method.
     * Otherwise the generic logging reload is used.</p>
     *
     * @throws Exception Thrown when the MBeanServer is not found or when	there
     * is a problem reloading the configuration file.
     */
    public static void reloadLoggingConfiguration()
        throws Exception
    {
        // The JBoss path is taken only when commons-logging is bound to Log4J; with any other
        // logger the generic reload below always runs.
        if ( log instanceof Log4JLogger )
        {
            String property = System.getProperty( "log4j.configuration" );

            // An empty property counts as unset, so an empty value also falls through to the JBoss
            // reconfigure.
            if ( ( property == null ) || property.equals( "" ) )
            {
               reloadJBossLoggingConfiguration();
               return;
            }
        }

        com.ralnoro.ibiomatics.utils.LoggingUtils.reloadLoggingConfiguration();
    }

    /**
     * Reloads the JBoss logging configuration. Assumes Log4J is the underlying logging
     * agent. If so, the configuration is reloaded.
     *
     * @throws Exception When Log4J is being used and the MBean or command fails.
     */
    private static void reloadJBossLoggingConfiguration()
        throws Exception
    {
        log.debug( "Reloading Log4j logging configuration." );

         MBeanServer server = getMBeanServer();

        // This passes no arguments and no signature. If getMBeanServer found no server, server is
        // null here and this call fails with a NullPointerException rather than a JMException.
        server.invoke( new ObjectName( "jboss.system:type=Log4jService,service=Logging" ),
            "reconfigure", new Object[0], new String[0] );
    }

    /**
     * Returns the MBean Server. This method is only designed for JBoss and finds
     * an instance of the MBeanServer. It just works for JBoss.
     *
     * @return The MBeanServer if one is found. <code>null</code> if one is not found.
     * @throws javax.management.JMException
     */
    public static MBeanServer getMBeanServer()
        throws JMException
    {
        MBeanServer server = null;
        // A null agent ID asks for every registered MBeanServer. Only the first one is used.
        ArrayList serverarray = MBeanServerFactory.findMBeanServer( null );

        if ( serverarray.size() > 0 )
        {
           server = (MBeanServer) serverarray.get( 0 );
        }

        return server;
    }
}
