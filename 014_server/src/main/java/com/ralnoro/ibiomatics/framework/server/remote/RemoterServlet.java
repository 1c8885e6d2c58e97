/*
 * Serves POST requests that create, remove or call server-side proxies held in a per-session
 * ServerObjectTable. Each request reads an Object[] from the "inputArgs" request attribute:
 * element 0 is an Integer action code, element 1 a class name or Token, and the rest are
 * arguments. The result, or any caught Exception, is written back as one Java-serialized object.
 * When inputArgs is a String, it is XML-decoded and the reply is an XML string.
 */
package com.ralnoro.ibiomatics.framework.server.remote;

import com.ralnoro.ibiomatics.framework.remote.Constants;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;

import java.beans.XMLDecoder;
import java.beans.XMLEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.Map;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Handles all incoming http proxy requests.
 */
public class RemoterServlet extends HttpServlet {


   private static final Log log = LogFactory.getLog( RemoterServlet.class.getName() );
   static final String SERVER_OBJECT_TABLE = "com.ralnoro.ibiomatics.ServerObjectTable";


   public void init( ServletConfig config ) throws ServletException {
      super.init( config );
   }


   protected void doPost( HttpServletRequest req,
                          HttpServletResponse res ) throws ServletException, IOException {
      HttpSession ses = req.getSession( true );
      ServerObjectTable objectTable = null;
      // Locking the session makes check-then-create atomic, so concurrent requests in one session
      // share one table.
      synchronized( ses ) {
         // lookup/create server object table.  Each client has an object table
         // so if they navigate to another web page or clear their cache, they're still OK.
         objectTable = ( ServerObjectTable ) ses.getAttribute( SERVER_OBJECT_TABLE );
         if( null == objectTable ) {
            objectTable = new ServerObjectTable();
            ses.setAttribute( SERVER_OBJECT_TABLE, objectTable );
         }
      }

      // The constructor writes the serialization header at once, and every path below writes
      // exactly one object.
      ObjectOutputStream out = new ObjectOutputStream( res.getOutputStream() );
      Object ret = null;
      // Set before decoding, so a failed XML decode still returns its exception as XML.
      boolean debugMode = false;
      try {

         Object[] objs = null;
         // A missing attribute leaves objs null, so objs[0] throws a NullPointerException that is
         // caught and returned.
         Object inputArgs = req.getAttribute( "inputArgs" );
         debugMode = inputArgs instanceof String;
         if( debugMode ) {
            // handle xml serialized inputArgs.
            // for debugging only.
            String objsAsString = ( String ) inputArgs;
            ByteArrayInputStream bais = new ByteArrayInputStream( objsAsString.getBytes() );
            XMLDecoder xd = new XMLDecoder( bais );
            objs = ( Object[] ) xd.readObject();
            xd.close();
         } else {
            objs = ( Object[] ) inputArgs;
         }

         // determine call type
         int actionType = ( ( Integer ) objs[0] ).intValue();
         Object arg = objs[1];
         // For example, a 5-element array gives args objs[2..4], and a 2-element array gives empty
         // args.
         Object[] args = new Object[objs.length - 2];
         for( int i = 0; i < args.length; i++ ) {
            args[i] = objs[i + 2];
         }

         // An unmatched code leaves ret null, so null is written back.
         switch( actionType ) {
            case Constants.CREATE_ACTION:
               // create new client object.
               String classname = ( String ) arg;
               Map clientParms = ( Map ) args[0];
               log.debug( "Creating proxy: " + classname );
               // A class that is not a ServerProxy fails the cast, and the ClassCastException is
               // returned.
               ServerProxy proxy = ( ServerProxy ) Class.forName( classname ).newInstance();
               // Proxies that do not look up the supervisor remotely receive the local one under
               // the key ServerProxy.init reads.
               if( !proxy.useResourceSupervisor() ) {
                  // add instance to the clientParms map
                  ResourceSupervisorInterface resSuper = ResourceSupervisorFactory.getResourceSupervisor();
                  clientParms.put( "ResourceSupervisorInstance", resSuper );
               }
               // init registers the proxy and assigns its token, so getToken only has a value
               // after this.
               proxy.init( objectTable, clientParms );
               ret = proxy.getToken();
               break;
            case Constants.REMOVE_ACTION:
               // remove client object
               Token token = ( Token ) arg;
               // An unknown token is ignored and null returned. destroy notifies listeners, so
               // slave proxies listening to this one are destroyed too.
               proxy = objectTable.lookup( token );
               if( null != proxy ) {
                  log.debug( "Removing: " + proxy.toString() );
                  proxy.destroy();
               }
               break;
            case Constants.INVOKE_ACTION:
               // invoke method on client object
               token = ( Token ) arg;
               proxy = objectTable.lookup( token );
               // Unlike removal, an unknown token here is returned to the client as an exception.
               if( null == proxy ) {
                  throw new Exception( "Server-side object, " + token + ", doesn't exist" );
               }
               log.debug( "Invoking method on: " + proxy.toString() );
               ret = proxy.invoke( args );
               break;

            // Boolean.valueOf makes any args[1] other than "true", ignoring case, false.
            case 3:
               // inactive time of all applications
               ResourceSupervisorInterface resSuper = ResourceSupervisorFactory.getResourceSupervisor();
               // Without a supervisor, Integer.MAX_VALUE is reported in the one-element array.
               int lastAccess =
                  null != resSuper ? resSuper.getAllAppsInactiveTime( (String)args[0], Boolean.valueOf((String)args[1]).booleanValue() ) : Integer.MAX_VALUE;
               ret = new int[] { lastAccess };
               break;

         }

      } catch( Exception ex ) {
         log.error( "Error in RemoterServlet", ex );
         // The exception itself becomes the reply, so callers must test whether the result is an
         // Exception.
         ret = ex;
      }

      if( debugMode ) {
         // serialize ret value to xml.
         // for debugging only.
         String retAsString = "";
         try {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            XMLEncoder xe = new XMLEncoder( baos );
            xe.writeObject( ret );
            xe.close();
            retAsString = baos.toString();
         } catch( Exception ex ) {
            // Encoding failures are still sent as a String rather than rethrown.
            retAsString = "Exeception occurred building XML from ret value.  Exception is " + ex.toString();
         }
         out.writeObject( retAsString );
      } else {
         out.writeObject( ret );
      }

      out.close();
   }

}
