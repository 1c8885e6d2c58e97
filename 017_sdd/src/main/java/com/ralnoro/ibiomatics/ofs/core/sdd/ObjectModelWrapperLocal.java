/*
 * Implements the wrapper by forwarding every call to one local object model bean, which is
 * obtained when the wrapper is constructed. Arguments and results pass through unchanged:
 * Documents, booleans and strings come straight from the bean. The only exceptions are checkin,
 * which drops its comment argument, and getUsername. No state is kept besides the bean reference,
 * so one wrapper's calls all reach the same bean instance.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;

import java.io.File;
import java.util.List;

import org.jdom.Document;

public class ObjectModelWrapperLocal implements ObjectModelWrapper {

   /**
    * Created in the field initializer, so a failure in createLocal surfaces from the constructor.
    * The local wrappers look up the local homes by their global names, not java:comp/env, so
    * they also work outside the beans' components (in the resource servers of the server).
    */
   private ObjectModelLocal om = ObjectModelUtil.createLocal("ejb/p21/ObjectModelLocal");

   public ObjectModelWrapperLocal() throws Exception {
      super();
   }

   /**
    * Forwards the permission flag as it is, so filtering is done by the bean.
    */
   public Document getChildren( String path, boolean usePermissions ) throws Exception {
        return om.getChildren( path, usePermissions );
      }
   /**
    * The versioned and unversioned property reads map onto the bean's two matching overloads.
    */
   public Document getEntityPropsByPath( String path, String realVersion ) throws Exception {
         return om.getEntityPropsByPath( path, realVersion );
      }
   public Document getEntityPropsByPath( String path ) throws Exception {
         return om.getEntityPropsByPath( path );
      }
   public Document getAllTypeDefs() throws Exception {
      return om.getAllTypeDefs();
   }
   public Document getAllowableChildTypesByName( String typeName ) throws Exception {
         return om.getAllowableChildTypesByName( typeName );
      }
   public String[] getAllowableParentTypesByName( String typeName ) throws Exception {
         return om.getAllowableParentTypesByName( typeName );
      }
   /**
    * Both the version and the destination path string go to the bean, which produces the file.
    */
   public boolean getEntityVersionToFile( String path, String version, String filePath ) throws Exception {
         return om.getEntityVersionToFile( path, version, filePath );
      }
   public boolean entityExistsByPath( String path ) throws Exception {
         return om.entityExistsByPath( path );
      }
   public Document createEntityByName( String name ) throws Exception {
         return om.createEntityByName( name );
      }
   public Document getTypeDefValidationSchemaByName( String name ) throws Exception {
         return om.getTypeDefValidationSchemaByName( name );
      }
   public String getTypeDefNameByFileExtension( String extension ) throws Exception {
            return om.getTypeDefNameByFileExtension( extension );
      }
   public boolean deleteEntityByPath( String path ) throws Exception {
            return om.deleteEntityByPath( path );
         }
   public Document getEntityVersionsByPath( String path ) throws Exception {
         return om.getEntityVersionsByPath( path );
      }
   public boolean setEntityVersioningByPath( String path, boolean enabled ) throws Exception {
         return om.setEntityVersioningByPath( path, enabled );
      }
   public boolean getEntityVersioningByPath( String path ) throws Exception {
         return om.getEntityVersioningByPath( path );
      }
   public boolean isReadable( String path ) throws Exception {
         return om.isReadable( path );
      }
   public boolean isWriteable( String path ) throws Exception {
         return om.isWriteable( path );
      }
   public boolean isDeleteable( String path ) throws Exception {
         return om.isDeleteable( path );
      }
   public boolean isCheckedOut( String path ) throws Exception {
         return om.isCheckedOut( path );
      }
   public String getCheckedOutBy( String path ) throws Exception {
         return om.getCheckedOutBy( path );
      }
   /**
    * Passes the JDOM document and the java.io.File together in a single bean call.
    */
   public void saveEntity( Document xml, File file ) throws Exception {
         om.saveEntity( xml, file );
      }
   public void checkout( String path ) throws Exception {
         om.checkout( path );
      }
   public void checkin( String path, String comment ) throws Exception {
         // the object model keeps no check-in comments
         om.checkin( path );
      }
   public void undoCheckout( String path ) throws Exception {
         om.undoCheckout( path );
      }
   /**
    * The boolean result is the bean's own; no check is added here.
    */
   public boolean moveEntityByPath( String entityPath, String newEntityPath ) throws Exception {
         return om.moveEntityByPath( entityPath, newEntityPath );
      }
   public boolean copyEntityByPath( String entityPath, String newEntityPath ) throws Exception {
      return om.copyEntityByPath( entityPath, newEntityPath );
   }

   public Document getTypeDefLayoutByName( String type ) throws Exception {
      return om.getTypeDefLayoutByName( type );
   }

   public Document getTypeDefI18nByName( String type ) throws Exception {
      return om.getTypeDefI18nByName( type );
   }

   /**
    * The properties document and start path are handed over in one call, and the bean's list is
    * returned as it is.
    */
   public List loadEntities(Document propsDoc, String startPath) throws Exception{
      return om.loadEntities(propsDoc, startPath);

   }

   public String getUsername() throws Exception{
      return null;

   }

   public String getEntityPathFromId(String id) throws Exception{
      return om.getEntityPathFromId(id);
   }
   
   /**
    * This method does not declare Exception, so it compiles only because the bean's method throws
    * no checked exception.
    */
   public String getTemporaryAreaRoot() {
	   return om.getTemporaryAreaRoot();
}

   /**
    * onOff and recurse are forwarded unchanged, so any recursion into children is done by the
    * bean.
    */
   public boolean  setDefaultVersioningByPath( String path, boolean onOff, boolean recurse ) throws Exception {
      return om.setDefaultVersioningByPath( path, onOff, recurse );
   }

   public boolean  getDefaultVersioningByPath( String path ) throws Exception {
      return om.getDefaultVersioningByPath( path );
   }

    
    public void setOwner(String entityPath, String newOwner, int depth, boolean usePermissions) throws Exception
    {
       // depth and usePermissions go to the bean unchanged, and no result is returned.
       om.setOwner(entityPath, newOwner, depth, usePermissions);
    }    
}
