package com.ralnoro.ibiomatics.framework.server.remote;

import com.ralnoro.ibiomatics.framework.remote.Token;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Manages and stores all server proxy objects for a client.
 */

public class ServerObjectTable {
   private static Log log = LogFactory.getLog( ServerObjectTable.class.getName() );

   /**
    * Keyed by Token; every access is synchronized because one table is shared by all concurrent
    * requests of a session.
    */
   private Map objs = new HashMap();


   ServerObjectTable() {
   }


   /**
    * Adds a ServerProxy to the table and returns a token key.
    *
    * @param proxy the object to store.
    * @return the token for the stored proxy.
    */
   synchronized Token register( ServerProxy proxy ) {

      log.debug( "Registering proxy: " + proxy.toString() );
      // Key text is the class name followed by the hash code, so the same proxy always yields the
      // same text.
      Token key = new Token( proxy.getClass().getName() + proxy.hashCode() );
      objs.put( key, proxy );
      return key;
   }


   /**
    * deregisters a ServerProxy from the table.
    *
    * @param key the key for the proxy.
    * @return the proxy that was removed, null otherwise.
    */
   synchronized ServerProxy deregister( Token key ) {
      ServerProxy proxy = ( ServerProxy ) objs.remove( key );
      if( null != proxy ) {
         log.debug( "Deregistering proxy: " + proxy.toString() );
      }
      return proxy;
   }


   /**
    * looks up a proxy using the key.
    *
    * @param key the key for the proxy.
    * @return the proxy, or null if key doesn't exist.
    */
   synchronized ServerProxy lookup( Token key ) {

      return ( ServerProxy ) objs.get( key );
   }


   /**
    * removes everything from the table.
    */
   synchronized void deregisterAll() {
      // Keys are copied first because deregister removes entries from the map being walked.
      Iterator iter = new ArrayList( objs.keySet() ).iterator();
      while( iter.hasNext() ) {
         Token token = ( Token ) iter.next();
         deregister( token );
      }
   }

}
