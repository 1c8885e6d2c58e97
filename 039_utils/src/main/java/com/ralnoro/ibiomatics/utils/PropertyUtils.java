package com.ralnoro.ibiomatics.utils;

import java.io.IOException;
import java.net.URL;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * A class for extracting values from properties files (i.e. name/value pairs).
 * Properties values are stored in a <code>Properties</code> object and can then be
 * retrieved using the supplied <code>getProperty()</code> methods using whatever
 * key is specified in the property file.
 * <p>
 * If an individual property is requested, the file is either loaded from the cache or
 * read (and placed in the cache).  The property of interest is then searched for and
 * returned.
 * <p>
 * If a group of properties is requested, that is any property that begins with the
 * same property name, the file is treated the same as in the case above, cache or
 * read.  For individual property values that match the criteria, that value is
 * either stored under the key with the group prefix (i.e. 'group.property.name')
 * or with just the property name (i.e. 'property.name').  This is controlled
 * through a boolean value in the supplied <code>getProperties()</code> method.
 * <p>
 * Many property files used in this project use one or more periods within the
 * property name to simulate a hierarchy (or at leas multiple keywords). e.g.
 * 'database.name.host=hostname'.  This method is less useful with these property
 * files - retrieve the property using <code>getProperty()</code> or 
 * including the entire file.
 *
 * <p> This design relies heavily on the fact that the <code>Properties</code> class is
 * thread-safe.  The same properties file can be loaded and cached, then accessed
 * for information quickly.
 */
public class PropertyUtils
{
    /**
     * This class's logger
     */
    private static final Log log = LogFactory.getLog(PropertyUtils.class.getName());

    /**
     * A cache of properties in use.
     */
    private static Map cache = Collections.synchronizedMap( new HashMap() );

    /**
     * Should files be loaded and cached?
     */
    private static boolean CACHING = true;

    /**
     * Should files be loaded from the registry?
     */
    private static boolean REGISTRY = false;

    /**
     * File extension used by the properties files
     */
    private static final String PROPERTIES_EXTENSION = ".properties";


    /**
     * Loads properties from resource into a <code>Properties</code> object.
     *
     * @return Properties loaded from the resource found through the thread
     *         context classloader, or null if it could not be loaded.
     */
    private static Properties loadResource(String resource)
    {
        // Debug logging is checked once up front, so the string concatenation for every log line
        // is skipped when debug is off.
        boolean debug = log.isDebugEnabled();
        // retrieved resource name(s) to use
        if (debug) log.debug(">>> loadResource(" + resource + ")");

        // return Properties objects
        Properties properties = null;

        // strip extension off resource - only want a filename here
        if (resource.endsWith(PROPERTIES_EXTENSION))
            resource = resource.substring(0, resource.indexOf(PROPERTIES_EXTENSION));

        // When REGISTRY is true nothing is loaded and the method returns null, which getProperties
        // then caches as the result for this resource.
        if ( !REGISTRY )
        {
            // first try to load resource from properties file
            try
            {
                // Dots become path separators, so "com.app.db" resolves to "com/app/db.properties"
                // on the classpath. A file name that itself contains dots therefore cannot be
                // addressed.
                resource = resource.replace('.', '/');

                // The extension was stripped above, so the name never ends with it at this point
                // and it is always appended.
                if (!resource.endsWith(PROPERTIES_EXTENSION))
                    resource = resource.concat(PROPERTIES_EXTENSION);

                if (debug) log.debug("resource: " + resource);

                // The properties are loaded into a temporary object first, so a partial load that
                // fails with an IOException never becomes the returned result.
                Properties temp = new Properties();
                // use the thread context classloader so resources in JAR
                // libraries can be found in various contexts
                URL url =
                    Thread.currentThread().getContextClassLoader().
                        getResource(resource);

                if (debug) log.debug("resource URL: " + url);

                // can we load the resource
                if (url != null)
                {
                    if (debug) log.debug("loading properties from properties file");
                    // The stream opened here is never closed in this method.
                    temp.load(url.openStream());
                    properties = temp;
                }
            }
            catch (IOException e)
            {
                // an exception has occured; return null if error
                log.error("Error loading resource (" + resource + "): ", e);
            }
        }
        if (debug) log.debug("<<< loadResource()");
        
	// Null means the resource was not found, could not be read, or registry mode is on.
	return properties;
    }


    /**
     * Retrieves a single value from the specified properties file using the supplied
     * key.
     *
     * @param resource Resource bundle name (i.e. the property file name)
     * @param key      Property key
     * @return          Value for the given key, or <code>null</code> if 
     *                  this method fails.
     */
    public static String getProperty(String resource, String key)
    {
        // A missing resource and a missing key both produce null, so callers cannot tell the two
        // apart.
        Properties properties = getProperties(resource);

        // if resource can't be loaded, return null
        if (properties == null)
            return null;
        else
            return properties.getProperty(key);
    }


    /**
     * Retrieves a single value from the specified properties file using the supplied
     * key within a specified branch of the resource file.
     *
     * @param resource Resource bundle name (i.e. the property file name)
     * @param branch   Resource bundle root of the property (branch)
     * @param key      Property key
     * @return Value for the given key, or null if this method failed
     */
    public static String getProperty(String resource, String branch, String key)
    {
        // The branch lookup keeps the branch prefix in the keys, so the key must be the full
        // dotted name, such as "db.host" for branch "db".
        Properties properties = getProperties(resource, branch);

        // if resource can't be loaded, return null
        if (properties == null)
            return null;
        else
            return properties.getProperty(key);
    }


    /**
     * Retrieves a single value from the specified properties file using the supplied
     * key within a specified branch of the resource file.
     *
     * @param resource Resource bundle name (i.e. the property file name)
     * @param branch   Resource bundle root of the property (branch)
     * @param key      Property key
     * @param defaultValue Default value to use incase a proerty can't be found.
     * @return Value for the given key, or the default value if this method failed
     */
    public static String getProperty(String resource, String branch, String key, String defaultValue)
    {
        String value = getProperty(resource, branch, key);
        // The default also applies when the resource itself fails to load, not only when the key
        // is missing.
        return value == null ? defaultValue : value;
    }

    /**
     * Retrieves a directory root (properties extracted from a <code>Properties</code>
     * object using all keys beginning with 'branch'. If the file has already been read,
     * the properties will be returned from the cache.  Note the key could also be any
     * value beginning with key (i.e. photos.X1, photos.X2, etc).
     *
     * @param resource Resource bundle name (i.e. the property file name)
     * @param branch   Resource bundle root of the property (branch)
     * @return Properties object with values representing the property branch,
     *         or null if this method failed.
     */
    public static Properties getProperties(String resource, String branch)
    {
        return getProperties(resource, branch, true);
    }

    /**
     * Retrieves a directory root (properties extracted from a <code>Properties</code>
     * object using all keys beginning with 'branch'. If the file has already been read,
     * the properties will be returned from the cache.  Note the key could also be any
     * value beginning with key (i.e. photos.X1, photos.X2, etc).
     *
     * @param resource Resource bundle name (i.e. the property file name)
     * @param branch   Resource bundle root of the property (branch)
     * @param includeBranch Include branch in key or just the property name without branch.
     * @return Properties object with values representing the property branch,
     *         or null if this method failed.
     */
    public static Properties getProperties(String resource, String branch, boolean includeBranch)
    {
        // This is the shared cached object, which is only read here. Matches are copied into a new
        // Properties object so callers never change the cache.
        Properties properties = getProperties(resource);

        // if resource can't be loaded, return null
        if (properties == null)
            return null;

        // create a new Properties object to hold matches
        Properties matches = new Properties();

        // A trailing dot is added so that branch "db" matches "db.host" but not "dbx.host". A null
        // branch throws a NullPointerException here.
        if ( !branch.endsWith(".") )
            branch = branch.concat(".");

        String name = null;
        String value = null;

        if (log.isDebugEnabled())
            log.debug("Searching for property matches beginning with '" + branch + "'");

        Enumeration e = properties.propertyNames();
        while( e.hasMoreElements() )
        {
            name = (String)e.nextElement();
            if (name.startsWith(branch))
            {
                value = properties.getProperty(name);
                if (log.isDebugEnabled())
                    log.debug("  adding -> '" + name + "' with value '" + value + "'");

                // if we wish to exclude the branch, we need to build a new name
                // excluding the branch in the name
                if ( !includeBranch )
                {
                    // Stripping the prefix can make two keys collide, for example "a.b" under
                    // branches "a" and "a.", and the later one wins. Only keys beginning with the
                    // branch reach this line, so the substring is always in range.
                    name = name.substring(branch.length(), name.length());
                }
                matches.setProperty(name, value);
            }
        }
        return matches;
    }
    

    /**
     * Retrieves a <code>Properties</code> object from a resource properties
     * file.  If the file has already been read, the values will be returned
     * from the cache.
     *
     * @param resource Resource bundle name (i.e. the property file name)
     * @return Properties object with values representing the property branch,
     *         or null if this method failed.
     */
    public static Properties getProperties(String resource)
    {
        boolean debug = log.isDebugEnabled();
        // return Properties object
        Properties properties = null;

        // without caching the resource is loaded on every call
        if ( !CACHING )
        {
            // Without caching, every lookup reads the file again from the classpath.
            if (debug) log.debug("Not caching - loading resource");
            properties = loadResource(resource);
        }
        else
        {
            // This check runs outside the lock, so two threads can both miss and load the same
            // resource; the last put wins, and both results are equivalent.
            if ( !cache.containsKey(resource) )
            {
                // resources are only cached if specifically set in the
                // CACHING option of this class

                if (debug) log.debug("Caching - loading resource for the first time");

                // lock on the cache map while loading and storing
                synchronized(cache) {
	            // A null result is cached as well, so a resource that failed to load is never
	            // retried while caching is on.
	            properties = loadResource(resource);
            	    // now place Properties into the cache
                    cache.put(resource, properties);
            	}
            }
            else
            {
                // if the resource has already been loaded, return it from
                // the cache
                Object o = cache.get(resource);

                // if we have a Properties object, return it so we can extract a
                // key=value pair
                properties = o == null ? null : (Properties)o;
            }
        }
        return properties;
    }
}
