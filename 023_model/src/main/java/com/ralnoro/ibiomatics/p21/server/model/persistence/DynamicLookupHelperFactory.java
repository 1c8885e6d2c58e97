/*
 * Hands out one DynamicLookupHelper per username from a single process-wide factory. getFactory
 * creates the factory lazily and returns that same object afterwards. getInstance looks the
 * username up in a synchronized map; on a miss it creates a helper by reflection, points it at a
 * per-user subdirectory of the given temp area and stores it under the username.
 */
package com.ralnoro.ibiomatics.p21.server.model.persistence;

import com.ralnoro.ibiomatics.p21.server.common.types.TypeException;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class DynamicLookupHelperFactory {


    //-------------------------------------------------------------------------
    // Fields
    //-------------------------------------------------------------------------


private Map dynamicLookupHelpers;
    private static DynamicLookupHelperFactory singleton;

    
    private static Log log = LogFactory.getLog (DynamicLookupHelperFactory.class.getName());
    private static String sharedTempArea;
    private static final String DYNAMIC_TYPE_LOOKUP_HELPER = "com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicLookupHelper";

    
    //-------------------------------------------------------------------------
    // Constructors
    //-------------------------------------------------------------------------
 

    private DynamicLookupHelperFactory() {

        final boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> DynamicLookupHelperFactory()");

        // Wrapped so that each individual get and put on the map is synchronized.
        dynamicLookupHelpers = Collections.synchronizedMap(new HashMap());

        if (debug)
            log.debug("<<< DynamicLookupHelperFactory()");

    }



    //-------------------------------------------------------------------------
    // Methods
    //-------------------------------------------------------------------------
  
    
    public static DynamicLookupHelperFactory getFactory() throws TypeException    
    {        
    	if ( log.isDebugEnabled()) log.debug(">>> getFactory()");
    	
		// The first caller builds the factory, and every later call returns the same object.
		if( singleton == null )
		{
			singleton = new DynamicLookupHelperFactory();
		}

		if ( log.isDebugEnabled()) log.debug("<<< getFactory()");

		return singleton;
    	
    }




    ///////////////////////////////////////////////////////////////////
    // The DynamicLookupHelper object is responsible for processing
    // any dynamically populated types.  One helper is kept per
    // username.
    //
    // The first call to getInstance for a username loads the
    // DynamicLookupHelper class, sets the user's temp area on it
    // and caches it in the dynamicLookupHelpers map by username.
    // All subsequent requests by that user get the cached
    // DynamicLookupHelper obj.
    ///////////////////////////////////////////////////////////////////
    public DynamicLookupHelper getInstance(String username,
            String tempArea) throws TypeException {

        boolean debug = log.isDebugEnabled();

        if (debug)
            log.debug(">>> getInstance()");

        DynamicLookupHelper dlh = null;
        String usersTempArea = null;

        if (debug)
            log.debug("Getting DynamicLookupHelper instance for username: "+
                    username);

        // A cached helper is returned as it is. The tempArea argument only matters on the first
        // request for a username, so a different value passed later has no effect.
        dlh = (DynamicLookupHelper)dynamicLookupHelpers.get(username);

        if (dlh != null)
            return dlh;

        try {

            // For example, a temp area of /tmp/work and the username user1 give /tmp/work/user1
            // where the separator is a slash.
            usersTempArea = tempArea + File.separator + username;
            if (debug)
                log.debug("User's temp area: "+usersTempArea);

            // The thread's context class loader is tried first. Any failure is ignored and leaves
            // dlh null, so the Class.forName attempt below runs.
            ClassLoader loader = Thread.currentThread().getContextClassLoader();
            dlh = (DynamicLookupHelper)loader.loadClass(
            DYNAMIC_TYPE_LOOKUP_HELPER).newInstance();

        }
        catch (Exception e) {}


        try {
            if (dlh == null) {

                ///////////////////////////////////////////////////
                // Fall back to the Class forName call.
                ///////////////////////////////////////////////////
                dlh = (DynamicLookupHelper)Class.forName(
                DYNAMIC_TYPE_LOOKUP_HELPER).newInstance();
            }
        } catch (Exception e) {}

        // Set the user's temporary area in the object.
        dlh.setTempArea(usersTempArea);

        // Cached under the username so that later calls reuse this helper together with the
        // TypeDef caches it builds up.
        dynamicLookupHelpers.put(username,dlh);

        if (debug)
            log.debug("<<< getInstance()");

        return dlh;
    } 

}
