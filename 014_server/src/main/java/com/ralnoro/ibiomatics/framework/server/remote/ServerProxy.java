package com.ralnoro.ibiomatics.framework.server.remote;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.rmi.Naming;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Interface for server-side proxy objects.
 * For now, assume there will only be one destroy()
 * call regardless of how many times the object is
 * registered in the table.
 */
public abstract class ServerProxy implements ServerProxyListener {
   private static Log log = LogFactory.getLog( ServerProxy.class.getName() );

   private Token token = null;
   private List listeners = new ArrayList();
   private ServerObjectTable objectTable = null;
   private Properties initParms = null;
   private String serverURL = null;
   private String username = null;
   private String connectionClass = null;
   private String connectionID = null;
   /**
    * When set, this proxy listens to the master and is destroyed along with it.
    */
   private ServerProxy master = null;
   private ResourceSupervisorInterface servFact = null;


   /**
    * Construction initialization.
    *
    * @param objectTable the master object table.
    * @param params      any initialization parms.
    */
   public void init( ServerObjectTable objectTable, Map params ) throws Exception {
      this.objectTable = objectTable;
      // May be null; init then falls back to the default supervisor URL rather than failing.
      initParms = PropertyUtils.getProperties( "sdd-framework" );
      if( null == initParms ) {
         log.error( "Could not find the sdd-framework.properties file.  The http proxy will not be configured correctly." );
      }
      username = ( String ) params.get( "username" );
      connectionClass = ( String ) params.get( "connectionClass" );
      connectionID = ( String ) params.get( "connectionID" );
      // All three are required; otherwise the exception below is thrown before anything is created
      // or registered.
      if( !( (username == null) || (connectionClass == null) || (connectionID == null) ) ) {
         if( useResourceSupervisor() ) {
            if( null != initParms ) {
               serverURL = initParms.getProperty( "resourcesupervisor.server.url" );
            } else {
               log.warn( "Using defaults for the resource supervisor lookup propoerties!" );
               // Used only when the properties file is missing; a file without the key leaves
               // serverURL null and throws.
               serverURL = "//localhost:3741/ResourceSupervisor";
            }

            if( (serverURL == null) ) {
               throw (new Exception( "Not all params were defined.\nNeed serverURL." ));
            }
            //Lookup the remote factory
            log.debug( "Attempting to connect to: " + serverURL + "..." );
            // A failed RMI lookup propagates, so the proxy is never registered.
            servFact = (ResourceSupervisorInterface) Naming.lookup( serverURL );
         } else {
            // Put there by RemoterServlet only when useResourceSupervisor is false; if absent,
            // servFact is null and the next call throws.
            servFact = ( ResourceSupervisorInterface ) params.get( "ResourceSupervisorInstance" );
         }

         log.debug( "Attempting to construct " + connectionClass + "..." );

         //remote factory call
         setTarget( ( Remotable ) servFact.createApplication( username, connectionClass, connectionID ) );

         // do this last to prevent premature notification.
         token = this.objectTable.register( this );
         // getTarget must be non-null here, so setTarget has to run before registration.
         token.setRemotedInterface( getTarget().getRemotedInterface() );
         // notify listeners
         Iterator iter = listeners.iterator();
         // Only listeners added before init are told of the registration.
         while( iter.hasNext() ) {
            ServerProxyListener listener = ( ServerProxyListener ) iter.next();
            listener.proxyRegistered( new ServerProxyEvent( this ) );
         }
      } else {
         throw (new Exception( "Not all client params were defined.  Need username, connectionClass, and connectionID." ));
      }
   }

   /**
    * Construction initialization.
    *
    * @param objectTable the master object table.
    * @param target      the remotable target.
    */
   public void init( ServerObjectTable objectTable, Remotable target ) throws Exception {
      // This variant never calls createApplication, so servFact stays null and destroy skips
      // removeApplication.
      setTarget( target );
      this.objectTable = objectTable;
      initParms = PropertyUtils.getProperties( "sdd-framework" );
      // do this last to prevent premature notification.
      token = this.objectTable.register( this );
      token.setRemotedInterface( getTarget().getRemotedInterface() );
      // notify listeners
      Iterator iter = listeners.iterator();
      while( iter.hasNext() ) {
         ServerProxyListener listener = ( ServerProxyListener ) iter.next();
         listener.proxyRegistered( new ServerProxyEvent( this ) );
      }
   }


   /**
    * Sets the master for this proxy.
    * If a master is set, the proxy
    * will listen to the master.
    * When the master is deregistered,
    * the slave is also deregistered.
    *
    * @param proxy the proxy.
    */
   public void setMaster( ServerProxy proxy ) {
      // Detaches from the previous master first; a null proxy throws at the addListener call.
      if( null != master ) {
         master.removeListener( this );
      }
      master = proxy;
      master.addListener( this );
   }


   /**
    * Returns the master for this proxy.
    *
    * @return the master for this proxy.
    */
   public ServerProxy getMaster() {
      return master;
   }


   /**
    * Called by client when done with
    * reference.
    */
   public void destroy() throws Exception {
      // notify listeners
      Iterator iter = listeners.iterator();
      // Listeners are told first, so slaves are destroyed while this proxy is still in the table.
      while( iter.hasNext() ) {
         ServerProxyListener listener = ( ServerProxyListener ) iter.next();
         listener.proxyDeregistered( new ServerProxyEvent( this ) );
      }

      //remote factory call
      if( null != servFact ) {
         // Releases what createApplication made in init, using the same three values.
         servFact.removeApplication( username, connectionClass, connectionID );
      }

      // The token is removed last; lookups for it return null afterwards.
      objectTable.deregister( token );
   }


   /**
    * Returns the objectTable.
    * For sub-classes to register created objects.
    *
    * @return the objectTable.
    */
   protected ServerObjectTable getObjectTable() {
      return objectTable;
   }


   /**
    * @return the token of this object.
    */
   public Token getToken() {
      return token;
   }


   /**
    * Invokes a method on the target.
    *
    * @param args arguments for the method call.
    * @return the result of the call.
    */
   public abstract Object invoke( Object[] args ) throws Exception;


   protected abstract void setTarget( Remotable target );

   protected abstract Remotable getTarget();


   /**
    * Derived objects should indicate if they
    * wish to use the resource supervisor for
    * object lookup.  If yes, serverURL has
    * to be set.
    *
    * @return true to look up the resource supervisor remotely.
    */
   protected abstract boolean useResourceSupervisor();

   /**
    * Provides a protected reference to the init parms.
    *
    * @return a map with init parms.
    */
   protected Map getInitParms() {

      return initParms;
   }


   /**
    * When a master proxy is destroyed,
    * the slave is also destroyed.
    *
    * @param spe a server proxy event.
    */
   public void proxyDeregistered( ServerProxyEvent spe ) {
      // Errors are logged, not rethrown, so the master keeps notifying its remaining listeners.
      try {
         destroy();
      } catch( Exception e ) {
         log.error( "Destroying.", e );
      }
   }


   public void proxyRegistered( ServerProxyEvent spe ) {
   }


   /**
    * Adds a listener for this object,
    * so that if other objects use this
    * object, the host can do something
    * if this object is removed.
    */
   public void addListener( ServerProxyListener listener ) {
      listeners.add( listener );
   }


   /**
    * Removes a listener.
    */
   public void removeListener( ServerProxyListener listener ) {
      // Matches by equals; a listener added twice needs two removals.
      listeners.remove( listener );
   }


}
