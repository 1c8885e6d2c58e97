/*
 * Carries out the repository hierarchy operations: creating, looking up, moving, copying and
 * batch-loading entities. Every method builds a new ObjectModelHandler bound to the caller's
 * DomainToken, so no handler state is kept between calls. The create methods split the path into a
 * parent path and a child name, resolve the parent through the handler, and ask that Container to
 * create the child. Lookups by version, whether by path or by id, reject containers. Moves and
 * copies that name a target parent entity first check that the parent's type allows the entity's
 * type as a child.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceBase;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceConfig;
import com.ralnoro.ibiomatics.ofs.core.context.ServiceException;
import com.ralnoro.ibiomatics.ofs.core.hierarchy.HierarchyService;
import com.ralnoro.ibiomatics.ofs.core.repository.Container;
import com.ralnoro.ibiomatics.ofs.core.repository.Entity;
import com.ralnoro.ibiomatics.ofs.core.repository.File;
import com.ralnoro.ibiomatics.ofs.core.type.Type;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

public class ObjectModelHierarchyService extends ServiceBase implements HierarchyService {

   private static Log log = LogFactory.getLog(ObjectModelHierarchyService.class.getName());
   static final String TEMPDIR = "tempDir";

   public void init(ServiceConfig config) throws ServiceException {
      super.init( config );
      if ( log.isDebugEnabled() ) log.debug( "Initializing ObjectModelHierarchyService." );
   }

   public Container createContainer( DomainToken token, String path, Type type ) throws Exception {
      // Passes an empty property list, so the container is created with no extra properties.
      return createContainer( token, path, type, new ArrayList( 0 ) );
   }

   public Container createContainer( DomainToken token, String path, Type type, List properties ) throws Exception {
      // Only one trailing slash is removed before splitting. For example, "/a/b/" becomes "/a/b",
      // the last slash is at index 2, the parent is "/a" and the child is "b". A bare "/" becomes
      // "", has no slash, and is rejected below.
      if ( path.endsWith( "/" ) ) path = path.substring( 0, path.length() - 1 );
      int index = path.lastIndexOf( '/' );
      // A path with no slash has no parent to create under and is rejected; "/x" passes, with the
      // root "/" as parent and child "x".
      if ( -1 == index ) throw new Exception( "Invalid path to create: " + path );
      String parentpath = 0 == index ? "/" : path.substring( 0, index );
      String childname = path.substring( index + 1 );
      // The resolved parent is cast to Container, so a parent path that names a file fails here
      // with a ClassCastException before anything is created.
      Container parent = (Container) new ObjectModelHandler( token ).getEntityByPath( parentpath );
      return parent.createChildContainer( childname, type, properties );
   }

   public File createFile( DomainToken token, String path, Type type, InputStream contents ) throws Exception {
      return createFile( token, path, type, contents, false );
   }

   public File createFile( DomainToken token, String path, Type type, String filepath ) throws Exception {
      return createFile( token, path, type, filepath, false );
   }

   /**
    * Splits the path the same way as createContainer, then hands the stream and the overwrite flag
    * to the parent container.
    */
   public File createFile( DomainToken token, String path, Type type, InputStream contents, boolean overwriteIfExists ) throws Exception {
      if ( path.endsWith( "/" ) ) path = path.substring( 0, path.length() - 1 );
      int index = path.lastIndexOf( '/' );
      if ( -1 == index ) throw new Exception( "Invalid path to create: " + path );
      String parentpath = 0 == index ? "/" : path.substring( 0, index );
      String childname = path.substring( index + 1 );
      Container parent = (Container) new ObjectModelHandler( token ).getEntityByPath( parentpath );
      return parent.createChildFile( childname, type, contents, overwriteIfExists );
   }

   public File createFile( DomainToken token, String path, Type type, String filepath, boolean overwriteIfExists ) throws Exception {
      // Passes null properties, so the six-argument createFile gets no property map from this
      // overload.
      return createFile( token, path, type, filepath, null, overwriteIfExists );
   }
   
   public File createFile( DomainToken token, String path, Type type, String filepath, Map properties ) throws Exception {
      return createFile( token, path, type, filepath, properties, false );
   }

   /**
    * Splits the path the same way as createContainer and passes the server-side file path, the
    * properties and the overwrite flag to the parent container.
    */
   public File createFile( DomainToken token, String path, Type type, String filepath, Map properties, boolean overwriteIfExists ) throws Exception {
      if ( path.endsWith( "/" ) ) path = path.substring( 0, path.length() - 1 );
      int index = path.lastIndexOf( '/' );
      if ( -1 == index ) throw new Exception( "Invalid path to create: " + path );
      String parentpath = 0 == index ? "/" : path.substring( 0, index );
      String childname = path.substring( index + 1 );
      Container parent = (Container) new ObjectModelHandler( token ).getEntityByPath( parentpath );
      return parent.createChildFile( childname, type, filepath, properties, overwriteIfExists );
   }

   public Entity getEntity( DomainToken token, String path ) throws Exception {
      return new ObjectModelHandler( token ).getEntityByPath( path );
   }
   
   /**
    * The entity is looked up first and only then rejected if it is a Container, so a versioned
    * request for a container path throws instead of returning null.
    */
   public Entity getEntity( DomainToken token, String path, String version ) throws Exception {
      ObjectModelEntity ome = new ObjectModelHandler( token ).getEntityByPath( path, version );
      if ( null != ome && ome instanceof Container )
         throw new Exception( "Versioning for containers isn't supported in SDD: " + path );
      return ome;
   }
   
   /**
    * Returns null rather than an empty array when nothing is found at the path. Otherwise it
    * returns an array with exactly one element.
    */
   public Entity[] getEntities( DomainToken token, String path ) throws Exception {
      Entity entity = getEntity( token, path );
      if ( entity == null ) return null;
      Entity[] ret = new Entity[1];
      ret[0] = entity; 
      return ret;
   }
   
   public File getFile( DomainToken token, String path, String version ) throws Exception {
      // Reuses the versioned lookup, so containers are rejected before this cast.
      return (File) getEntity( token, path, version );
   }

   public List getRootContainers( DomainToken token ) throws Exception {
      return null;
   }

   public Entity moveEntity( DomainToken token, Entity entity, Entity targetParent ) throws Exception {
      // List.contains compares the entity's Type against the allowed child types with equals, and
      // the move is refused before the handler is called.
      List allowableTypes = targetParent.getType().getAllowableChildTypes();
      if ( !allowableTypes.contains( entity.getType() ) )
         throw new Exception( "Target: " + targetParent.getPath() + ", is type " + targetParent.getType().getName() + ", and cannot contain " + entity.getType().getName() + " objects." );
      return new ObjectModelHandler( token ).moveEntity( entity.getPath(), targetParent.getPath() );
   }

   /**
    * Unlike the overload above, this one does no allowed-child-type check. The full destination
    * path goes straight to the handler.
    */
   public Entity moveEntity( DomainToken token, Entity srcEntity, String destPath ) throws Exception {
      return new ObjectModelHandler( token ).moveEntityFullPath( srcEntity.getPath(), destPath );
   } 

   public Entity copyEntity( DomainToken token, Entity entity, Entity targetParent ) throws Exception {
      List allowableTypes = targetParent.getType().getAllowableChildTypes();
      if ( !allowableTypes.contains( entity.getType() ) )
         throw new Exception( "Target: " + targetParent.getPath() + ", is type " + targetParent.getType().getName() + ", and cannot contain " + entity.getType().getName() + " objects." );
      // Uses the same allowed-type rule as moveEntity before the copy is made.
      return new ObjectModelHandler( token ).copyEntity( entity.getPath(), targetParent.getPath() );
   }

   public Entity copyEntity( DomainToken token, Entity srcEntity, String destPath ) throws Exception {
      // Performs no type check. The source path and the full destination path are passed as they
      // are.
      return new ObjectModelHandler( token ).copyEntityFullPath( srcEntity.getPath(), destPath );
   }


    public List loadEntityBatch( DomainToken token, Document propertiesDoc, String startPath ) throws Exception{
        return new ObjectModelHandler( token ).loadEntityBatch( propertiesDoc, startPath );
   }

  /**
   * Applies the same rule as the versioned path lookup: a container found by id is rejected and
   * its path is reported in the message.
   */
  public Entity getEntityById( DomainToken token, String id, String version ) throws Exception {
 
     ObjectModelEntity ome = new ObjectModelHandler( token ).getEntityById( id, version );
     if ( null != ome && ome instanceof Container )
        throw new Exception( "Versioning for containers isn't supported in SDD: " + ome.getPath() );
     return ome;          
  }

  public Entity getEntityById( DomainToken token, String id ) throws Exception {  
     return new ObjectModelHandler( token ).getEntityById( id );          
  }

  public Entity getFileById( DomainToken token, String id, String version ) throws Exception {
     // Containers are already rejected by the versioned lookup, and the cast checks that the
     // result is a File even though the declared return type is Entity.
     return (File) getEntityById( token , id , version );
  }

  public java.io.File getTempDir( DomainToken domainToken ) throws Exception {
     // Wraps the temp-dir path string returned by the handler in a java.io.File; the directory
     // itself is not created here.
     return new java.io.File( new ObjectModelHandler( domainToken ).getTempDir() );
  }

}
