/*
 * Builds the type registry from the object model's type definitions the first time initialize is
 * called with a handler. After that, lookups go to TypeServiceBase. initialize is synchronized and
 * guarded by a flag, so concurrent or repeated calls load the types only once. Layout and i18n
 * data are not held in the registry; each call fetches them through a fresh handler.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceConfig;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceException;
import com.ralnoro.ibiomatics.ofs.core.type.Type;
import com.ralnoro.ibiomatics.ofs.core.type.TypeServiceBase;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class ObjectModelTypeService extends TypeServiceBase {

   private static Log log = LogFactory.getLog(ObjectModelTypeService.class.getName());
   private boolean initialized = false;

   public void init(ServiceConfig config) throws ServiceException {
      super.init( config );
   }

   protected synchronized void initialize( DomainToken token, ObjectModelHandler handler ) {
      try {
         // The check sits inside the synchronized method, so a second caller waits for the first
         // to finish and then returns at once.
         if ( initialized ) return;
         List types = handler.getTypes();
         for (Iterator iter = types.iterator(); iter.hasNext();) {
            Type type = (Type)iter.next();
            addType(type);
         }
         // The flag is set once the types are added but before the defaults, the hierarchies and
         // validation run. A later call therefore returns at once even if one of those steps
         // threw.
         initialized = true;
         setDefaultContainerType( handler.getDefaultContainerType() );
         setDefaultFileType( handler.getDefaultFileType() );
         // The handler is given this service so it can link the types that are already registered
         // into parent/child hierarchies. This is why the addType loop runs first.
         handler.setupTypeHierarchies( this );
         validate( token );
      } catch ( Exception e ) {
         log.error( "Initializing ObjectModelTypeService.", e );
         // Any failure, checked or not, is logged and rethrown as a RuntimeException, because the
         // method declares no checked exceptions.
         throw new RuntimeException( "Initializing ObjectModelTypeService.", e );
      }
   }

   public List getContainerTypes( DomainToken token ) {
      return super.getContainerTypes( token );
   }

   public String getDefaultContainerType( DomainToken token ) {
      return super.getDefaultContainerType( token );
   }

   public String getDefaultFileType( DomainToken token ) {
      return super.getDefaultFileType( token );
   }

   public Type getType(DomainToken token, String name) {
      return super.getType( token, name );
   }

   public Type getTypeByExtension(DomainToken token, String ext) {
      return super.getTypeByExtension( token, ext );
   }

   public Iterator getTypes(DomainToken token) {
      return super.getTypes( token );
   }

   public byte[] getAttrLayout( DomainToken token, String type ) throws Exception {
      // The raw layout bytes come from a new handler on each call and are not cached by this
      // service.
      return new ObjectModelHandler( token ).getAttrLayout( type );
   }

   public byte[] getI18nInfo( DomainToken token, String type ) throws Exception {
      return new ObjectModelHandler( token ).getI18nInfo( type );
   }

}
