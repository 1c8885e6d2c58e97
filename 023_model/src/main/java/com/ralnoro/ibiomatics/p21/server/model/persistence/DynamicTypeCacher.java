/*
 * Wraps another DynamicType and caches the set of values it produces. setParameters loads and
 * configures the delegate class named in the parameters, converts the cacheLife text into
 * milliseconds and picks up an optional additions set. getValues then fetches from the delegate
 * only when isExpired says so, merges the additions into the result and stamps the access time.
 * Because lastAccess is reset on every read, expiry measures the time since the last read rather
 * than since the last fetch.
 */
package com.ralnoro.ibiomatics.p21.server.model.persistence;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DynamicTypeCacher implements DynamicType
{

    //-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------


    /** The DynamicType object for retrieving the type data */
    private DynamicType type = null;

    /** The cache itself.  Strictly a set of values. */
    Set cache = new HashSet ();

    /** The name of the dynamic type */
    private String name;

    /** The lifetime of this cache. */
    private long cacheLife;

    /** When was this cache accessed last? */
    private long lastAccess;
    
    /** Set of values to always be added to the cache, regardless. */
    Set additions = new HashSet();

    private static Log log = LogFactory.getLog (DynamicTypeCacher.class.getName());


    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------


    public DynamicTypeCacher( String name,Map parms )
     throws Exception
    {
        this.name = name;
        // Configuring in the constructor means a cacher whose delegate cannot be set up is never
        // created.
        setParameters( parms );
    }



    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------


    public void setParameters( Map parms )
     throws DynamicTypeException
    {

        boolean debug = log.isDebugEnabled();

        if ( debug )
            log.debug( ">>> setParameters()" );

        try
        {

            // The full map, including cacheLife and additions, is passed on to the delegate. A
            // missing classname, a class that cannot be loaded or instantiated, or one that does
            // not implement DynamicType all surface as a DynamicTypeException.
            String classname = (String) parms.get( "classname" );
            type = (DynamicType) Class.forName( classname ).newInstance();
            type.setParameters( parms );

        }
        catch ( Exception e )
        {
            throw new DynamicTypeException( e );
        }

        String life = (String) parms.get( "cacheLife" );
        // A missing cacheLife gives 0 ms, so nearly every read fetches again; only a read in the
        // same millisecond as the previous one is served from the cache.
        cacheLife = theMeaningOfLife( life );
        
        if( parms.containsKey("additions") )
        {
        	// Replaces the empty default set with the one built by DynamicLookupHelper; the cacher
        	// keeps a reference to that set.
        	additions = (Set)parms.get("additions");
        }

        if ( debug )
            log.debug( "<<< setParameters" );

    }


    public long getCacheLife()
    {
        return cacheLife;
    }


    public String getName()
    {
        return name;
    }


    public long getLastAccess()
    {
        return lastAccess;
    }


    /**
     * This method returns a new set of enumeration values for this type.
     *
     * @return Set Set of type enumeration values.
     */
    public Set getValues()
     throws DynamicTypeException
    {

        if ( isExpired() )
        {
            log.debug( "Cache has expired - retrieving new values" );
            // The delegate's set becomes the cache and the additions are merged into it, so
            // additions appear even when the source omits them, and duplicates collapse.
            cache = type.getValues();
            if( additions.size() > 0 )
            {
            	cache.addAll( additions );
            }
        }

        // update the last access now.
        lastAccess = System.currentTimeMillis ();

        // The cached set itself is returned, not a copy, so callers share it with later reads
        // until the next refresh.
        return cache;

    }


    public boolean isExpired()
    {
        // lastAccess stays 0 until the first read, which forces the first fetch. With a cacheLife
        // of Long.MAX_VALUE the difference can never exceed it, so values are fetched once and
        // then kept.
        return ( lastAccess == 0 || System.currentTimeMillis ()-lastAccess > cacheLife );
    }


    /**
     * Converts cacheLife text to milliseconds. A trailing s, m, h or d selects seconds, minutes,
     * hours or days, unlimited in any case gives Long.MAX_VALUE, and a bare number counts as
     * minutes. For example, 30s gives 30000, 2h gives 7200000 and 15 gives 900000. Null or empty
     * text, and any text that fails to parse, give 0; this includes 10x, and also 30S because the
     * suffix checks are case-sensitive.
     */
    private long theMeaningOfLife( String value )
    {

        long millis = 0;

        try
        {

            if ( value != null && !value.equals( "" ) )
            {

                if ( value.equalsIgnoreCase( "unlimited" ) )
                {

                    millis = Long.MAX_VALUE;

                    log.debug( "Calculating cache expiration: value->" + value +
                               "  scope->seconds  millis->" + millis );
                }
                else if ( value.endsWith( "s" ) )
                {

                    value = value.substring( 0, value.length()-1 );
                    millis = Long.parseLong(value)*1000;

                    log.debug( "Calculating cache expiration: value->" + value +
                               "  scope->seconds  millis->" + millis );

                }
                else if ( value.endsWith( "m" ) )
                {

                    value = value.substring( 0, value.length()-1 );
                    millis = Long.parseLong(value)*60*1000;

                    log.debug( "Calculating cache expiration: value->" + value +
                               "  scope->minutes  millis->" + millis );

                }
                else if ( value.endsWith( "h" ) )
                {

                    value = value.substring( 0, value.length()-1 );
                    millis = Long.parseLong(value)*60*60*1000;

                    log.debug( "Calculating cache expiration: value->" + value +
                               "  scope->hours  millis->" + millis );

                }
                else if ( value.endsWith( "d" ) )
                {

                    value = value.substring( 0, value.length()-1 );
                    millis = Long.parseLong(value)*24*60*60*1000;

                    log.debug( "Calculating cache expiration: value->" + value +
                               "  scope->days  millis->" + millis );

                }
                else
                {

                    millis = Long.parseLong(value)*60*1000;

                    log.debug( "Calculating cache expiration: value->" + value +
                               "  scope->minutes  millis->" + millis );

                }
            }
            else
            {

                log.debug( "Calculating cache expiration: value->" + value +
                           "  using default  millis->" + millis );       

            }    

        }
        catch ( Exception e )
        {

            log.error( e.getMessage()+
                       " - defaulting cache life to 0", e );

            log.debug( "Error calculating cache expiration: value->" + value +
                       "  using default  millis->" + millis );

        }

        return millis;

    }


}
