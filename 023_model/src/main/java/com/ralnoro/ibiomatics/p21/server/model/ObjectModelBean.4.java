package com.ralnoro.ibiomatics.p21.server.model;

import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import java.io.File;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.ejb.SessionBean;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.Text;

public class ObjectModelBean
   implements SessionBean
{
   /**
    * Load entities from the given XML doc and starting path
    *
    * @param   entitiesProps
    *          entities properties XML
    * @param   startPath
    *          the starting path
    *
    * @return  a list of EntityLoadResult objects for the entities that
    *          were not successfully loaded.
    *
    * @exception ObjectModelException
    */
   public List loadEntities( Document entitiesProps, String startPath )
      throws ObjectModelException
   {
      log.debug( ">>> loadEntities()" );

      Element   entitiesRoot       = null;
      Element   propsRoot          = null;
      Element   currentEntityElement  = null;
      String    entityType         = null;
      String    entityPath         = null;
      String    parentPath         = null;
      String    parentType         = null;
      String    propValue          = null;
      String    uploadPath         = null;
      String    relativePath       = null;
      Hashtable typeDefsCache      = new Hashtable();
      Hashtable allowableTypesCache   = new Hashtable();
      List      outcomes           = new ArrayList();
      Map       allowables         = null;
      File      inFile             = null;

      try
      {
         // start at the root element
         entitiesRoot = entitiesProps.getRootElement();

         // get the entity list
         List entities = entitiesRoot.getChildren( "entity" );

         if (entities.isEmpty())
         {
            String exceptionMsg =
               this.getI18nErrorMessage( "om099", new String[] { } );

            throw new ObjectModelException( "om099", exceptionMsg );
         }

         for( Iterator it = entities.iterator();
              it.hasNext(); )
         {
            // reset from last run
            uploadPath = null;
            inFile     = null;

            currentEntityElement = (Element)it.next();

            // get the path as indicated in the entity tag
            relativePath =
               currentEntityElement.getAttributeValue( "path" );

            log.debug("relativePath: " + relativePath);

            if ( ( relativePath == null ) ||
                 ( "".equals( relativePath ) ) ||
                 ( "/".equals( relativePath ) ) )
            {
               String exceptionMsg =
                  getI18nErrorMessage( "om100",
                                       new String[] { relativePath } );

               log.debug( "Load failed: " + exceptionMsg );

               // add a bean for this
               outcomes.add( new EntityLoadResult( entityPath,
                                                   false,
                                                   exceptionMsg,
                                                   "om100",
                                                   new String[] { relativePath } ) );
            }
            else
            {
               // make sure we have a leading slash preceding our path
               if( !relativePath.startsWith( "/" ) &&
                   !startPath.endsWith( "/" ) )
               {
                  relativePath = "/" + relativePath;
               }

               log.debug("relativePath: " + relativePath);

               // calculate entityPath as startPath + entity.path
               entityPath = startPath + relativePath;

               log.debug( "entityPath to create: " + entityPath );

               // if entity already exists
               if ( entityExistsByPath( entityPath ) )
               {
                  // add an error, because we will always fail on
                  // these.
                  String exceptionMsg = getI18nErrorMessage(
                                                   "om020",
                                                   new String[] { entityPath } );

                  log.debug( "Load failed: " + exceptionMsg );

                  outcomes.add(
                        new EntityLoadResult( entityPath, false,
                                               exceptionMsg, "om020",
                                               new String[] { entityPath } ) );
               }
               else
               {
                  // get the parent path by taking the
                  // entityPath, looking for the last '/', then
                  // take the substring up to it
                  int loc = entityPath.lastIndexOf( "/" );
                  parentPath = entityPath.substring( 0, loc );

                  log.debug( "parentPath: " + parentPath );

                  // If the parent URI it does not exist, then
                  // we can't create the entity either
                  if ( !entityExistsByPath( parentPath ) )
                  {
                     String exceptionMsg =
                        getI18nErrorMessage( "om101",
                                             new String[] { parentPath } );

                     log.debug( "Load failed: " + exceptionMsg );

                     outcomes.add(
                           new EntityLoadResult(
                                 entityPath, false,
                                 exceptionMsg, "om101",
                                 new String[] { parentPath } ) );
                  }
                  else
                  {
                     Document parentDoc =
                        getEntityPropsByPath( parentPath );

                     parentType = parentDoc.getRootElement().getName();

                     log.debug( "parentType: " + parentType );

                     if( !allowableTypesCache.containsKey( parentType ) )
                     {
                        Document allowableTypesDoc =
                           TypeDefs.getInstance().getAllowableChildTypes(
                                                         parentType );

                        // convert the Document into a Map for easy lookup
                        allowables = XMLUtils.convert( new Document(
                                                          (Element)
                                                          allowableTypesDoc.getRootElement()
                                                          .getChild( parentType )
                                                          .clone() ) );

                        allowableTypesCache.put( parentType, allowables );
                     }

                     entityType = currentEntityElement.getAttributeValue( "type" );

                     log.debug( "entityType to create: " + entityType );

                     // if the Doc contains the entity type,
                     // the entity is allowable inside the parent.
                     boolean isAllowedChild =
                        ((Map)allowableTypesCache.get( parentType )).containsKey( entityType );

                     if ( !isAllowedChild )
                     {
                        String exceptionMsg =
                           getI18nErrorMessage(
                                 "om102",
                                 new String[] { entityType, parentType } );

                        log.debug( "Load failed: " + exceptionMsg );

                        outcomes.add(
                              new EntityLoadResult(
                                 entityPath, false,
                                 exceptionMsg, "om102",
                                 new String[] { entityType, parentType } ) );
                     }
                     else
                     {
                        if( !typeDefsCache.containsKey( entityType ) )
                        {
                           Document typeDefDoc = createEntityByName( entityType );

                           if( typeDefDoc == null )
                           {
                              String exceptionMsg =
                                 getI18nErrorMessage(
                                       "om104", new String[] { entityType } );

                              log.debug( "Load failed: " + exceptionMsg );

                              outcomes.add(
                                    new EntityLoadResult(
                                       entityPath, false,
                                       exceptionMsg, "om104",
                                       new String[] { entityType } ) );

                              // go to next entity
                              continue;
                           }

                           typeDefsCache.put( entityType, typeDefDoc );
                        }

                        Document defaultPropsDoc =
                           (Document)((Document)typeDefsCache.get( entityType )).clone();

                        List defaultProps = defaultPropsDoc.getRootElement().getChildren();

                        for( Iterator iter = defaultProps.iterator();
                             iter.hasNext(); )
                        {
                           Element defProp = (Element)iter.next();

                           Element entityProp =
                              currentEntityElement.getChild( defProp.getName() );

                           // if there's a matching entity prop
                           if( entityProp != null )
                           {
                              // overwrite the new one
                              defProp.setText( entityProp.getText() );
                           }
                        }

                        // unless this is a container def
                        if( !isContainerTypeDef( entityType ) )
                        {
                           // get the path to upload
                           uploadPath = currentEntityElement.getChildText( "lastUploadPath" );

                           // if there was a path listed
                           if( ( uploadPath != null ) &&
                               ( !uploadPath.equals( "" ) ) )
                           {
                              uploadPath = uploadPath.trim();

                              // create a file for the upload file
                              try
                              {
                                 inFile = new File( uploadPath );
                              }
                              catch( Exception e )
                              {
                                 String exceptionMsg =
                                    getI18nErrorMessage(
                                          "om103",
                                          new String[] { uploadPath } );

                                 log.debug( "Load failed: " + exceptionMsg );

                                 outcomes.add(
                                       new EntityLoadResult(
                                          entityPath, false,
                                          exceptionMsg, "om103",
                                          new String[] { uploadPath } ) );

                                 // go to next entity
                                 continue;
                              }
                           }
                        }

                        defaultPropsDoc.getRootElement().setAttribute( "path",
                                                                       entityPath );
                        try
                        {
                           saveEntity( defaultPropsDoc, inFile );
                        }
                        catch( Exception e )
                        {
                           log.debug( "saveEntity() failed: " + e.getCause().getMessage() );

                           // record the outcome as a failure to upload entity
                           outcomes.add(
                              new EntityLoadResult(
                                    entityPath, false,
                                    e.getCause().getMessage(), "om105",
                                    new String[] { e.getCause().getMessage() } ) );
                        }
                     }
                  }
               }
            }
         }
      }
      catch( Exception e )
      {
         log.error( "Error loading entity: ", e );

         throw new ObjectModelException( "Error loading entities", e );
      }

      log.debug( "<<< loadEntities()" );

      return outcomes;
   }

   /**
    * isTopLevelDirectory - returns if this path is a top level directory.
    * A top level directory is a directory whose parent is '/'.
    *
    * @param path
    *    the path to test
    * @return
    *    if this path is a top level directory.
    */
   private boolean isTopLevelDirectory( String path )
   {
      boolean result = false;

      int index;

      if( path == null )
      {
         result = false;
      }
      else if( path.equals( "" ) )
      {
         result = false;
      }
      else if( ( index = path.indexOf( "/", 1 ) ) == -1 )
      {
         // is a top level directory
         result = true;
      }
      else if( path.substring( index + 1, path.length() ).length() == 0 )
      {
         // this is a directory and it is at the top level.
         result = true;
      }

      return result;
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath )
      throws ObjectModelException
   {
      return getEntityPropsByPath( entityFullPath, null, true );
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    * @param  version
    *          the version
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath,
                                         String version )
      throws ObjectModelException
   {
      return getEntityPropsByPath( entityFullPath, version, true );
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    * @param  usePermissions
    *          indicates whether or not user permissions should be checked
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath,
                                         boolean usePermissions )
      throws ObjectModelException
   {
      return getEntityPropsByPath( entityFullPath, null, usePermissions );
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    * @param  version
    *          the version
    * @param  usePermissions
    *          indicates whether or not user permissions should be checked
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath,
                                         String version,
                                         boolean usePermissions )
      throws ObjectModelException
   {
      if( log.isDebugEnabled() )
      {
      	log.debug( ">>> getEntityPropsByPath" );
      }
      if( log.isDebugEnabled())
      {
         log.debug( "   - looking for " + entityFullPath );
      }
      Document entDoc     = null;
      WebDAVLocal     wdLocal = null;
      Element    eRoot   = null;

      Enumeration enumPropItems = null;

      try {
         wdLocal = this.getWebDAVObject();
         enumPropItems =
            wdLocal.propfindMethod( entityFullPath, 0, version, usePermissions );

         if( enumPropItems.hasMoreElements() )
         {
            eRoot = (Element)enumPropItems.nextElement();
            if( log.isDebugEnabled())
            {
               log.debug( XMLUtils.convertToString( eRoot ) );
            }

            entDoc = convertDavPropfindElement2SddPropDoc(eRoot);
         }
      } catch( Exception e ){
         if( log.isDebugEnabled() )
         {
            log.debug( "Exception generated: " + e );
         }
         String exceptionMsg = this.getI18nErrorMessage( "om015",
                                               new String[] { entityFullPath } );

         throw new ObjectModelException( "om015", exceptionMsg, e );
      }

      if( log.isDebugEnabled() && ( entDoc != null ) )
      {
         log.debug( XMLUtils.convertToString( entDoc ) );
      }

      if( log.isDebugEnabled() )
      {
         	log.debug( "<<< getEntityPropsByPath" );
      }

      return entDoc;
   }

   /**
    * Converts a DAV:propfind response element into
    * a SDD property doc.
    *
    * @param  eResponse
    *          the DAV response element
    * @return  the entity properties as an XML document.
    * @exception ObjectModelException
    */
   private Document convertDavPropfindElement2SddPropDoc( Element eResponse )
      throws ObjectModelException
   {
      if( log.isDebugEnabled() )
      {
        	log.debug( ">>> convertDavPropfindElement2SddPropDoc" );
      }

      Document      entDoc                  = null;
      Element       entRoot                 = null;
      Element       entProp                 = null;
      Iterator      iter                    = null;
      List          newContent              = null;
      boolean       locked                  = false;
      String        lockedBy                = "";
      boolean       container               = false;
      String        strSddNamespace         = null;
      String        tdName                  = null;
      String        tdId                    = null;
      String        tdAttrForHref           = null;
      String        webdavURL               = null;
      String        entityFullPath          = null;

      // next level elements
      Element       eHref                   = null;
      Element       ePropStat               = null;
      Element       eProp                   = null;
      Element       eStatus                 = null;

      // 3rd level elements
      Element       ePropItem               = null;
      Element       eTdName                 = null;
      Element       eTdId                   = null;
      Element       eTdResourceType         = null;

      String        extension               = null;
      String        href                    = null;
      String        itemName                = null;
      String        itemVal                 = null;
      String        itemNamespace           = null;
      StringTokenizer st                    = null;

      boolean       lockAlreadyProcessed    = false;
      String        createdDatePattern      = null;
      String        createdTimezone         = null;
      String        modifiedDatePattern     = null;
      String        exceptionMsg            = null;

      if( log.isDebugEnabled() )
      {
         log.debug( "   - getting the configuration details" );
      }
      createdDatePattern = ServerProperties.getCreationFormat();
      createdTimezone = ServerProperties.getCreationTimezone();
      modifiedDatePattern = ServerProperties.getLastModifiedFormat();
      strSddNamespace = ServerProperties.getSDDNamespaceURI();
      webdavURL = ServerProperties.getWebDAVURLRoot();

      // basic initializations
      if( log.isDebugEnabled())
      {

     	 log.debug( "   - getting initially reqd elements" + "convertDavPropfindElement2SddPropDoc" + " from eResponse." );
         log.debug( XMLUtils.convertToString( eResponse ) );
      }

      // test to see that all elements exist.
      try
      {
         eHref = eResponse.getChild("href");

         ePropStat = eResponse.getChild("propstat");
         eProp = ePropStat.getChild("prop");
         eStatus = ePropStat.getChild("status");
      }
      catch (NullPointerException e) {}
      if(     (eHref == null) || (ePropStat == null) ||
              (eProp == null) || (eStatus == null))
      {
         exceptionMsg = getI18nErrorMessage( "om074", new String[] { } );
         log.error("OM074: " + exceptionMsg );
         throw new ObjectModelException( "om074", exceptionMsg );
      }

      href = URLDecoder.decode( eHref.getText() );

      if(href.startsWith( webdavURL ))
      {
         entityFullPath = href.substring( webdavURL.length() );
         if( !entityFullPath.startsWith("/"))
         {
            entityFullPath = "/" + entityFullPath;
         }

         extension = FileUtils.getFileExtension(entityFullPath, "/" );
      }
      else
      {
         exceptionMsg = getI18nErrorMessage( "om075",
                                             new String[]
         { href, webdavURL} );

         log.error("OM075: " + exceptionMsg );

         throw new ObjectModelException( "om075", exceptionMsg );
      }

      // test for typeDef, and use default if null
      eTdName = eProp.getChild( "typeDefName",
                  Namespace.getNamespace( strSddNamespace ) );
      if (eTdName == null) {
         eTdName = eProp.getChild( "typeDefName" );
      }
      eTdId = eProp.getChild( "typeDefId",
                  Namespace.getNamespace( strSddNamespace ) );

      eTdId = eProp.getChild( "typeDefId" );
      if( log.isDebugEnabled())
      {
         log.debug( "   - eTdName: " + eTdName + "   eTdId: " + eTdId );
      }
      if( eTdName != null )
      {
         tdName = eTdName.getText();
      }
      if( eTdId != null )
      {
         tdId = eTdId.getText();
      }
      if( log.isDebugEnabled())
      {
         log.debug( "   - tdName: " + tdName + "   tdId: " + tdId );
      }

      try
      {
         Document tdDoc = null;
         if( tdName != null )
         {
         tdDoc = getTypeDefPropertiesByName( tdName );
         }
         else
         {
            List tmpList1 = null;
            Iterator tmpIter = null;
            Element tmpE = null;

            // use container or entity, based on the resource type
            tmpList1 = eProp.getChildren();
            tmpIter = tmpList1.iterator();
            while( tmpIter.hasNext() )
            {
               tmpE = (Element)tmpIter.next();

               if( tmpE.getName().equals( "resourcetype" ))
               {
                  eTdResourceType = tmpE;

                  List xx = eTdResourceType.getChildren();

                  for(int xxi = 0; xxi < xx.size(); xxi++ )
                  {
                     Element xxe = (Element)xx.get(xxi);
                     if( xxe.getName().equals("collection"))
                     {
                        if( log.isDebugEnabled())
                        {
                           log.debug( "   - container set to true" );
                        }
                        container = true;
                     }
                  }
               }
            }

            if( log.isDebugEnabled() )
            {
               log.debug( "   - attempting to get typeDef" );
            }
            if( container )
            {
               if( log.isDebugEnabled() )
               {
                  log.debug( "     for a container (default)" );
               }
               tdDoc = getDefaultTypeDef( container );
               tdName = tdDoc.getRootElement().getChild( "typeName" ).getText();
               if( log.isDebugEnabled() )
               {
                  log.debug( "     " + tdName );
               }
            }
            else
            {
               if( extension != null )
               {
                  if( log.isDebugEnabled() )
                  {
                     log.debug(
                        "      for a file by file extension: " + extension );
                  }
                  tdName = getTypeDefNameByFileExtension( extension );
                  if( tdName != null )
                  {
                     tdDoc  = getTypeDefPropertiesByName( tdName );
                  }
               }

               if( tdName == null )
               {
                  if( log.isDebugEnabled() )
                  {
                     log.debug( "      for a file (default)" );
                  }
                  tdDoc = getDefaultTypeDef( container );
                  tdName = tdDoc.getRootElement().getChild( "typeName" ).getText();
               }
            }
         }

            if( log.isDebugEnabled())
            {
               if( tdDoc == null ) log.debug( "   - tdDoc is NULL!" );
               else if( log.isDebugEnabled())
               {
                  log.debug( XMLUtils.convertToString( tdDoc ) );
               }
            }

            // record the attribute (if any) that is used to locate content
            Element element = tdDoc.getRootElement()
               .getChild( "attrToUseForEntityHref" );
            if( element != null )
            {

               tdAttrForHref = element.getText();

            }

      }
      catch( Exception e )
      {
         exceptionMsg = getI18nErrorMessage( "om015", new String[]
            { entityFullPath } );
         log.error( "caught: " + e.toString() );
         log.error( "OM015:  " + exceptionMsg );

         throw new ObjectModelException( "om015", exceptionMsg, e );
      }

      entDoc = this.createEntityByName( tdName );
      if( log.isDebugEnabled())
      {
         log.debug( "   After all that, tdName: " + tdName +
                    "   and entity=" + entDoc );
      }

      entRoot = entDoc.getRootElement();

      // get the prop/status for each item 1 by 1
      lockAlreadyProcessed = false;

      for( iter = eProp.getChildren().iterator();
           iter.hasNext(); )
      {
         ePropItem = (Element)iter.next();

         itemName        = ePropItem.getName();
         itemVal         = "";
         itemNamespace   = ePropItem.getNamespaceURI();
         itemName        = ePropItem.getName();
         itemVal         = "";

         if( log.isDebugEnabled())
         {
            log.debug( "     - Processing item: " +
                       itemNamespace + " " + itemName);
         }

         entProp = entRoot.getChild( itemName );

         if (entProp != null)
         {
            itemVal = ePropItem.getText();


            if( log.isDebugEnabled())
            {
               log.debug( "      - element was not null and had text " +
                          "\"" + itemVal + "\"." );
            }

            if( itemName.equalsIgnoreCase( "creationdate" ))
            {
               SimpleDateFormat sdf = new SimpleDateFormat( createdDatePattern );
               sdf.setTimeZone( TimeZone.getTimeZone( createdTimezone ) );

               Date tmpDate = sdf.parse( itemVal, new ParsePosition(0));

               sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

               itemVal = sdf.format( tmpDate );

               if( log.isDebugEnabled())
               {
                  log.debug( "      - modified date text " +
                             "\"" + itemVal + "\"." );
               }
            }
            else if( itemName.equalsIgnoreCase( "getlastmodified" ))
            {
               SimpleDateFormat sdf = new SimpleDateFormat( modifiedDatePattern );

               Date tmpDate = sdf.parse( itemVal, new ParsePosition(0));

               sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

               itemVal = sdf.format( tmpDate );

               if( log.isDebugEnabled())
               {
                  log.debug( "      - modified date text " +
                             "\"" + itemVal + "\"." );
               }
            }

            newContent = new Vector();
            newContent.add( new Text( itemVal ) );
            entProp.setContent( newContent );
         }

         //
         // now check for this special case.
         //
         if( itemName.equals( "lockdiscovery" ) && !lockAlreadyProcessed)
         {
            if( log.isDebugEnabled())
            {
               log.debug( "     - Processing special item: " +
                          itemNamespace + " " + itemName);
            }

            lockAlreadyProcessed = true;
            Element eActiveLock = ePropItem
               .getChild("activelock");

            if (eActiveLock != null)
            {
               Element eLockOwner = eActiveLock
                  .getChild("owner");
               if (eLockOwner != null)
               {
                  lockedBy = eLockOwner.getText();
                  locked = true;

                  // finally just get the user name: the owner may be a
                  // '/'-separated value, so keep only its last token.
                  st = new StringTokenizer( lockedBy, "/" );
                  while( st.hasMoreTokens() )
                  {
                     lockedBy = st.nextToken();

                  } // end while loop
               }
            }
         }
         else
         {
            if( log.isDebugEnabled())
            {
               log.debug( "     - By-passing item: " +
                          itemNamespace + " " + itemName);
            }
         }
      }

      entRoot.setAttribute("path",    entityFullPath );
      entRoot.setAttribute("href",    href );
      entRoot.setAttribute("locked",  (new Boolean( locked )).toString() );
      entRoot.setAttribute("lockedBy",lockedBy );

      if( log.isDebugEnabled() )
      {
         log.debug( "   - tdAttrForHref: \"" + tdAttrForHref + "\"" );
      }

      // okay now determine if we need to use another attribute for the href
      if( ( tdAttrForHref != null ) &&
          ( !tdAttrForHref.equals("") ) )
      {
         if( log.isDebugEnabled())
         {
            log.debug( "   - processing href override." );
         }
         Element entAttrForHref = null;

         entAttrForHref = entRoot.getChild( tdAttrForHref );
         if( entAttrForHref != null )
         {
            if( log.isDebugEnabled())
            {
               log.debug( "   - overriding the href: " +
                          entAttrForHref.getText() );
            }
            entRoot.setAttribute("href", entAttrForHref.getText() );
         }
         else
         {
            log.info( "Potential Issue:  The typeDef " +
                      "\"" + tdName + "\" " +
                      "specifies that " +
                      "\"" + tdAttrForHref + "\" " +
                      "override the href attribute but it does not exist " +
                      " in the entity properties." );

         }
      }

      if( log.isDebugEnabled())
      {
         log.debug( XMLUtils.convertToString( entDoc ) );
      }

      if( log.isDebugEnabled() )
      {
      	log.debug( "<<< convertDavPropfindElement2SddPropDoc" );
      }

      return entDoc;
   }

}
