/*
 * Declares the path- and id-based object model operations the provider depends on: listing
 * children, reading properties and versions, looking up type definitions, checking permissions,
 * check-out and check-in, moving and copying, versioning defaults, batch loading and changing
 * ownership. Structured results are returned as JDOM Documents. ObjectModelWrapperLocal forwards
 * each call to a local object model bean.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import java.io.File;
import java.util.List;

import org.jdom.Document;

// Common facade over the object model API used by the SDD provider.
public interface ObjectModelWrapper {
   /**
    * usePermissions is passed through to the implementation, which decides whether access rights
    * filter the children.
    */
   public Document getChildren( String path, boolean usePermissions ) throws Exception;
   public Document getEntityPropsByPath( String path, String realVersion ) throws Exception;
   public Document getEntityPropsByPath( String path ) throws Exception;
   public String getEntityPathFromId(String id) throws Exception;
   public Document getAllTypeDefs() throws Exception;
   public Document getAllowableChildTypesByName( String typeName ) throws Exception;
   public String[] getAllowableParentTypesByName( String typeName ) throws Exception;
   /**
    * Takes the target as a file-system path string and returns a boolean result instead of the
    * content.
    */
   public boolean getEntityVersionToFile( String path, String version, String filePath ) throws Exception;
   public boolean entityExistsByPath( String path ) throws Exception;
   public Document createEntityByName( String name ) throws Exception;
   public Document getTypeDefValidationSchemaByName( String name ) throws Exception;
   public String getTypeDefNameByFileExtension( String extension ) throws Exception;
   public boolean deleteEntityByPath( String path ) throws Exception;
   public Document getEntityVersionsByPath( String path ) throws Exception;
   public boolean setEntityVersioningByPath( String path, boolean enabled ) throws Exception;
   public boolean getEntityVersioningByPath( String path ) throws Exception;
   public boolean isReadable( String path ) throws Exception;
   public boolean isWriteable( String path ) throws Exception;
   public boolean isDeleteable( String path ) throws Exception;
   public boolean isCheckedOut( String path ) throws Exception;
   public String getCheckedOutBy( String path ) throws Exception;
   /**
    * The File here is java.io.File, not the repository File type.
    */
   public void saveEntity( Document xml, File file ) throws Exception;
   public void checkout( String path ) throws Exception;
   /**
    * Implementations may ignore the comment.
    */
   public void checkin( String path, String comment ) throws Exception;
   public void undoCheckout( String path ) throws Exception;
   public boolean moveEntityByPath( String entityPath, String newEntityPath ) throws Exception;
   public boolean copyEntityByPath( String entityPath, String newEntityPath ) throws Exception;
   public boolean  setDefaultVersioningByPath( String path, boolean onOff, boolean recurse ) throws Exception;
   public boolean  getDefaultVersioningByPath( String path ) throws Exception;
   public Document getTypeDefLayoutByName( String type ) throws Exception;
   public Document getTypeDefI18nByName( String type ) throws Exception;
   public List loadEntities(Document propsDoc, String startPath) throws Exception;
   /**
    * depth and usePermissions are handed unchanged to the implementation.
    */
   public void setOwner(String entityPath, String newOwner, int depth, boolean usePermissions) throws Exception;
   public String getUsername() throws Exception;
   /**
    * Declared without throws, so implementations cannot throw checked exceptions from it.
    */
   public String getTemporaryAreaRoot();
}
