package com.ralnoro.ibiomatics.p21.server.platform;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Helper class with utility methods to instantiate global properties for the
 * platform services.
 *
 */
public class PlatformProperties
{
    private static Log log = LogFactory.getLog( (PlatformProperties.class).getName() );
    /**
     * This is the base name of the classpath resource handed to PropertyUtils for every default
     * lookup.
     */
    private static final String DEFAULT_PROPERTIES = "sdd-server";
    private static final String PROPERTY_RESOURCE_SUPERVISOR_URL = "sdd.server.platform.resource.supervisor.url";

    /**
     * Gets a single configuration property from the default properties file.
     *
     *
     * @param property key to the property to get
     *
     * @return value of the property or null on error.
     */
    public static String getConfigurationProperty( String property )
    {
        return getConfigurationProperty( DEFAULT_PROPERTIES, property );
    }

    /**
     * Gets a single configuration property.
     *
     * @param resource classpath file to get property from.
     * @param property key to the property to get.
     *
     * @return value of the property or null on error.
     */
    public static String getConfigurationProperty( String resource,
                                                   String property )
    {
        String value = PropertyUtils.getProperty( resource, property );

        // Missing and empty values are only logged. The value, null or empty, is still returned
        // unchanged.
        if ( ( value == null ) || value.equals( "" ) )
        {
            log.error( "Property '" + property + "' is not set in the file " + resource );
        }

        return value;
    }

    /**
     * Gets all configuration properties from the default properties file.
     *
     * @return all configuration properties or null on error.
     */
    public static Properties getConfigurationProperties()
    {
        return getConfigurationProperties( DEFAULT_PROPERTIES );
    }

    /**
     * Gets all configuration properties.
     *
     * @param resource classpath file to get property from.
     *
     * @return all configuration properties or null on error.
     */
    public static Properties getConfigurationProperties( String resource )
    {
        // Every call delegates to PropertyUtils. Nothing is cached here.
        return PropertyUtils.getProperties( resource );
    }

    /**
     * Gets the Resource Supervisor URL from the properties file.
     *
     * @return Resource Supervisor URL or null on error.
     */
    public static String getResourceSupervisorURL()
    {
        // A missing URL yields null or an empty string, and that value is passed on to the caller,
        // for example to Naming.lookup in ResourceSupervisorFactory.
        return PlatformProperties.getConfigurationProperty( PROPERTY_RESOURCE_SUPERVISOR_URL );
    }
}
