package com.ralnoro.ibiomatics.p21.server.security;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * This class provides a Map implementation for privately caching 
 * the credentials of users.
 *   
 */
public class SecurityCache {

 //------------------------------------------------------------------------------- 
 // Static Attributes
 //------------------------------------------------------------------------------- 
   private static Map cache = Collections.synchronizedMap(new HashMap());
   /**
    * One map is shared by every caller in the JVM. It is wrapped in a synchronized map so that
    * concurrent puts and gets from several beans do not corrupt the underlying HashMap.
    */
   private static Log log = LogFactory.getLog( SecurityCache.class.getName() );
   

 //------------------------------------------------------------------------------- 
 // Static Methods
 //------------------------------------------------------------------------------- 
   private static Map getCache(){
      return cache;
   }

   /**
    * Caches the credentials for the username
    * 
    * @param username The username whose credentials are being cached
    * @param credentials The username's credentials
    */
   public static void put (String username, Object credentials){
      try {
         log.debug("Caching: " + username);
         // A second put for the same username replaces the earlier credentials. Any failure is
         // logged and swallowed, so callers never see an exception from caching.
         SecurityCache.getCache().put (username, credentials);
      }
      catch (Exception e){
         log.error("Exception caught trying to cache credentials: "+e);
         e.printStackTrace();
      }
   }
   
   
   /**
    * Retrieves cached credentials, if any, for the specified username
    * 
    * @param username The username to retrieve cached credentials for
    * @return Object the cached credentials
    */
   public static Object get (String username){
      try {
         log.debug("Retrieving: " + username);
         // Returns null both when nothing is cached for the username and when the lookup throws.
         // Callers cannot tell these two cases apart.
         return (getCache().get (username));
      }
      catch (Exception e){
         log.error("Exception caught trying to retrieve cached credentials: "+e);
         e.printStackTrace();
         return (null);
      }
   }
   
}
