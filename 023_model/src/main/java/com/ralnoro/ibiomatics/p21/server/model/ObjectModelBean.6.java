package com.ralnoro.ibiomatics.p21.server.model;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import java.io.File;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

/**
 * Java Bean implementation class for Enterprise Bean: A Java Bean class that
 * represents the ObjectModel.
 */
public class ObjectModelBean implements SessionBean {

  protected SessionContext ctx;

// ----------------------------------------------------------------------------
// Locking related methods
// ----------------------------------------------------------------------------

/**
 * Lock the entity that resides at entityPath.
 *
 * @param       entityPath  A <code>String</code> with the full path to the
 *                          entity.
 * @param       lockType    An <code>int</code> with the requested lock type.
 *
 * @return      A <code>boolean</code> value where true means the request
 *              was processed and false means it failed.
 *
 * @exception   Throws an ObjectModelException if it fails to lock the entity.
 */
public boolean lockEntityByPath(String entityPath, int lockType)
throws ObjectModelException{
   log.debug(">>> lockEntityByPath(" + entityPath + ", " + lockType + ")");

   WebDAVLocal wdLocal = null;
   boolean didItOk = false;

   try {
      wdLocal = getWebDAVObject();

      didItOk = wdLocal.lockMethod(entityPath);
      log.debug ("   - didItOk: " + new Boolean(didItOk));

      if (!(didItOk)) {
         String exceptionMsg = getI18nErrorMessage("om030", new String[] {entityPath});
         if (log.isDebugEnabled()) {
            log.debug("   throwing om030: " + exceptionMsg);
         }
         throw new ObjectModelException("om030", exceptionMsg);
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om030", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om030: " + exceptionMsg);
      }
      throw new ObjectModelException("om030", exceptionMsg, e);
   }

   log.debug("<<< lockEntityByPath");
   return didItOk;
}

/**
 * Unlock the entity that resides at entityPath.
 *
 * @param       entityPath  A <code>String</code> with the full path to the
 *                          entity.
 *
 * @return      A <code>boolean</code> value where true means the request
 *              was processed and false means it failed.
 *
 * @exception   Throws an ObjectModelException if it fails to UNlock the entity.
 */
public boolean unlockEntityByPath(String entityPath)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> unlockEntityByPath(" + entityPath + ")");
   }

   WebDAVLocal wdLocal = null;
   boolean didItOk = false;

   try {
      wdLocal = getWebDAVObject();

      didItOk = wdLocal.unlockMethod(entityPath);
      if (log.isDebugEnabled()) {
         log.debug ("   - didItOk: " + new Boolean(didItOk));
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om031", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om031: " + exceptionMsg);
      }
      throw new ObjectModelException("om031", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< unlockEntityByPath: " + new Boolean(didItOk));
   }
   return didItOk;
}

/**
 * Determine whether the entity that resides at entityPath is locked.
 *
 * @param       entityPath  A <code>String</code> with the full path to the
 *                          entity.
 *
 * @return      A <code>boolean</code> value where true means the entity is
 *              locked and false means it is unlocked.
 *
 * @exception   Throws an ObjectModelException if it fails to check the lock
 *              state of the entity.
 */
public boolean isEntityLockedByPath(String entityPath)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> isEntityLockedByPath");
   }

   WebDAVLocal wdLocal = null;
   boolean didItOk = false;

   try {
      wdLocal = getWebDAVObject();
      didItOk = wdLocal.isLocked(entityPath);
      if (log.isDebugEnabled()) {
         log.debug ("   - Entity locked? " + new Boolean(didItOk));
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om032", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om032: " + exceptionMsg);
      }
      throw new ObjectModelException("om032", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< isEntityLockedByPath");
   }
   return didItOk;
}

/**
 * Gets all types which can parent the given type.
 *
 * @param  typeDefName  A <code>String</code> holding the name of the TypeDef
 *                      in question.
 *
 * @return A <code>String[]</code> holding all types which can parent the
 *         given type.
 *
 * @see    com.ralnoro.ibiomatics.p21.server.common.types
 *            .TypeDefs#getAllowableParentTypes
 */
public String[] getAllowableParentTypesByName(String typeDefName)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getAllowableParentTypesByName: " + typeDefName);
   }
   String[] parents = null;
   try {
      parents = TypeDefs.getInstance()
                        .getAllowableParentTypes(typeDefName);
   }
   catch (com.ralnoro.ibiomatics.p21.server.common.types.TypeException e) {
      String exceptionMsg = getI18nErrorMessage("om000", new String[] {e.toString()});
      log.debug("EXCEPTION: " + exceptionMsg);
      throw new ObjectModelException("om000", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< getAllowableParentTypesByName: " + typeDefName);
   }
   return parents;
}

/**
 * Get a <code>Document</code> with the children allowed for the given type.
 *
 * @param  typeDefName  The name of the type definition to be used to determine
 *                      which children are appropriate.
 *
 * @return <code>Document</code> listing the types which can be children of
 *         the given type.
 *
 * @exception  ObjectModelException  This exception is thrown if anything
 *             unexpected happens.
 *
 * @see com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs#getAllowableChildTypes
 */
public org.jdom.Document getAllowableChildTypesByName(String typeDefName)
   throws ObjectModelException {
    if (log.isDebugEnabled()) {
       log.debug(">>> getAllowableChildTypesByName: "
         + typeDefName);
    }
    org.jdom.Document doc = null;
    try {
        doc = TypeDefs.getInstance()
                      .getAllowableChildTypes(typeDefName);
    }
    catch (com.ralnoro.ibiomatics.p21.server.common.types.TypeException pe) {
       String exceptionMsg = getI18nErrorMessage("om000", new String[] {pe.toString()});
       if (log.isDebugEnabled()) {
          log.debug("EXCEPTION: " + exceptionMsg);
       }
       throw new ObjectModelException("om000", exceptionMsg, pe);
    }
    if (log.isDebugEnabled()) {
       log.debug("<<< getAllowableChildTypesByName: "
         + typeDefName);
    }
    return doc;
 }

/**
 * Gets the allowable child types known to the type definitions.
 *
 * @return A <code>Document</code> with the allowable child types.
 *
 * @exception  ObjectModelException  This exception is thrown if anything
 *             unexpected happens.
 *
 * @see        com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs#getAllowableChildTypes
 */
public org.jdom.Document getAllowableChildTypes() throws ObjectModelException {
   return TypeDefs.getInstance().getAllowableChildTypes();
}

/**
 * Create a new entity based upon the FILE extension. If no type definition
 * is registered for the extension, the default type definition is used.
 *
 * @param fileExtension  This param is a string like 'txt', 'doc' or 'xls'.
 *                       It does NOT contain a leading '.' character (i.e. it
 *                       is 'txt', NOT '.txt').
 *
 * @return A <code>Document</code> with a properties stream of the new object.
 *
 * @exception ObjectModelException  This exception is thrown if anything unexpected
 *            happens.
 */
public org.jdom.Document createEntityByFileExtension(String fileExtension) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> createEntityByFileExtension");
   }
   org.jdom.Document entityPropsXML = null;
   org.jdom.Document defaultTdDoc = null;
   String tdName = null;

   tdName = getTypeDefNameByFileExtension(fileExtension);
   try {

      if (tdName == null) {
         defaultTdDoc = getDefaultTypeDef(false);
         tdName = defaultTdDoc.getRootElement().getChild("typeName").getText();
      }

      entityPropsXML = createEntityByName(tdName);
   }
   catch (ObjectModelException ome) {
      String exceptionMsg = getI18nErrorMessage("om009", new String[] {"Entity"});
      throw new ObjectModelException("om009", exceptionMsg, ome);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< createEntityByFileExtension");
   }
   return entityPropsXML;

}

/**
 * Get the entity type definition name that has been registered to manage the
 * given file extension.
 *
 * @param fileExtension  This param should be a string like 'txt', 'doc' or
 *                       'xls'. It should not contain a leading '.' character
 *                       (i.e. it is 'txt', NOT '.txt').
 *
 * @return A <code>String</code> with the name of the type definition that
 *         should be used with the given file extension. Note that if the
 *         file extension <b>IS NOT</b> found in the map, or is mapped to an
 *         empty name, this method <b>WILL RETURN NULL</b>.
 *
 * @see com.ralnoro.ibiomatics.p21.server.common.ServerProperties#getExtensionMap
 */
public String getTypeDefNameByFileExtension(String fileExtension) {
   if (log.isDebugEnabled()) {
      log.debug(">>> getTypeDefNameByFileExtension(" + fileExtension + ")");
   }

   String typeDefName = null;

   typeDefName = ServerProperties.getExtensionMap(fileExtension);
   if (typeDefName!=null) {
      if (typeDefName.equals("")) {
         typeDefName = null;
      }
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< getTypeDefNameByFileExtension: "
                  + typeDefName);
   }
   return typeDefName;
}

/**
 * Gets the versions of an entity based upon the <code>entityPath</code>.
 *
 * <p>Each version element of the returned document gets an
 * <code>isSigned</code> attribute, which is <code>true</code> when the
 * entity's signatures include one for that version number.</p>
 *
 * @param entityPath  The entityPath relative to the servers root Entities
 *                    directory.
 */
public org.jdom.Document getEntityVersionsByPath(String entityPath) throws
   ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getEntityVersionsByPath("
        + entityPath + ")");
   }

   org.jdom.Document retDoc = null;
   WebDAVLocal wdLocal = null;

   checkNotEmpty(entityPath, "entityPath");

   try {
      wdLocal = getWebDAVObject();
      retDoc = wdLocal.getEntityVersionsByPath(entityPath);

      Hashtable versionsWithSigs = new Hashtable();
      java.util.Vector userIds = null;
      org.jdom.Document sigsXml = null;
      org.jdom.Element eSigs = null;
      org.jdom.Element eSig = null;
      org.jdom.Namespace nsSig = null;
      org.jdom.Element eObj = null;
      org.jdom.Element eEntity = null;
      Iterator iterSigs = null;
      String vNum = null;
      String userId = null;

      sigsXml = getEntitySignatures(entityPath);
      eSigs = sigsXml.getRootElement();

      if (eSigs != null) {
         iterSigs = eSigs.getChildren().iterator();
         while (iterSigs.hasNext()) {
            eSig = (org.jdom.Element)iterSigs.next();
            nsSig = eSig.getNamespace();
            eObj = eSig.getChild("Object", nsSig);
            if (eObj != null) {
               eEntity = eObj.getChild("entity");
               if (eEntity != null) {
                  vNum = eEntity.getAttributeValue("version");
                  userId = eEntity.getAttributeValue("userId");

                  userIds = (java.util.Vector)versionsWithSigs.get(vNum);
                  if (userIds == null) {
                     userIds = new java.util.Vector();
                     versionsWithSigs.put(vNum, userIds);
                  }
                  userIds.add(userId);
               }
            }
         }
      }

      org.jdom.Element eVersions = null;
      org.jdom.Element eVersion  = null;
      Iterator         iterVers  = null;
      String           number    = null;
      boolean versionIsSigned = false;

      eVersions = retDoc.getRootElement();
      iterVers = eVersions.getChildren().iterator();

      while (iterVers.hasNext()) {
         eVersion = (org.jdom.Element)iterVers.next();
         versionIsSigned = false;

         number = eVersion.getAttributeValue("number");
         if (number != null) {
            if (versionsWithSigs.get(number) != null) {
               versionIsSigned = true;
            }
         }
         eVersion.setAttribute("isSigned", new Boolean(versionIsSigned).toString());
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om044", new String[] {entityPath});
      throw new ObjectModelException("om044", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< getEntityVersionsByPath()");
   }
   return retDoc;
}

/**
 * Sets entity's versioning status. This method specifies whether the entity
 * is versioned and will accept one or more later check in's after the initial
 * checkin.
 *
 * @param entityPath  A <code>String</code> with the full path to the entity.
 * @param shouldBeVersioned  A <code>boolean</code> where <b>true</b> means
 *                           turn versioning status on and <b>false</b> means
 *                           turn it off.
 *
 * @return <b>true</b> if the versioning state on the entity was successfully
 *         set, <b>false</b> if any problems occured.
 *
 * @throws ObjectModelException if something goes wrong.
 */
public boolean setEntityVersioningByPath(String entityPath, boolean shouldBeVersioned)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> setEntityVersioningByPath(" + entityPath + ", " + new Boolean(shouldBeVersioned) + ")");
   }

   boolean success = false;
   WebDAVLocal wdLocal = null;
   checkNotEmpty(entityPath, "entityPath");

   try {
      wdLocal = getWebDAVObject();

      success = wdLocal.setEntityVersioningByPath(entityPath, shouldBeVersioned);
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om047", new String[] {entityPath, new Boolean(shouldBeVersioned).toString()});
      throw new ObjectModelException("om047", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< setEntityVersioningByPath()");
   }
   return success;
}

/**
 * Sets versioning status for a list of entities.
 *
 * @param entityPaths The <code>String[]</code> with the full paths to the entities.
 * @param shouldBeVersioned A <code>boolean</code> where <b>true</b> means
 *                          turn versioning status on and <b>false</b> means
 *                          turn it off.
 *
 * @return A <code>String[][]</code> with one row per entity holding its path,
 *         whether the versioning state was set, and an error message (empty
 *         if none).
 *
 * @throws ObjectModelException if something goes wrong.
 */
public String[][] setEntityVersioningByPath(String[] entityPaths, boolean shouldBeVersioned) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> setEntityVersioningByPath(" + entityPaths + ", " + new Boolean(shouldBeVersioned) + ")");
   }

   boolean success = false;
   WebDAVLocal wdLocal = null;
   String entityPath = null;
   String errorMsg = null;
   String currentUser = null;

   checkNotEmpty(entityPaths, "entity paths array");

   String[][] outcomes = new String[entityPaths.length][3];

   try {

      wdLocal = getWebDAVObject();

      // -----------------------------------------------------------------------
      // Determine who is making the request -- used to check if they have
      // write permission on each entity.
      // -----------------------------------------------------------------------
      currentUser = ctx.getCallerPrincipal().getName();

      if (log.isDebugEnabled()) {
         log.debug("currentUser = " + currentUser);
      }
      for (int i = 0; i < entityPaths.length; i++)
      {
         entityPath = entityPaths[i];
         errorMsg = "";
         if (log.isDebugEnabled()) {
            log.debug("Attempting to set versioning for entity with path " + entityPath + " to " + shouldBeVersioned);
         }

         // -------------------------------------------------------------------
         // Validate entity meets criteria for safely setting versionable flag
         // -------------------------------------------------------------------
         try {
            wdLocal.getEntityVersionsByPath(entityPath);
         }
         catch (Exception e) {
            log.error(e.toString());
            success = false;
            errorMsg = e.getMessage();
         }
         if (errorMsg.equals(""))
         {
            try {
                boolean userCanWrite = wdLocal.isWriteable(entityPath, currentUser);
                if (log.isDebugEnabled()) {
                   log.debug("userCanWrite = " + userCanWrite);
                }

                if (!userCanWrite) {
                   String exceptionMsg = getI18nErrorMessage(
                                            "om091",
                                            new String[] {
                                               entityPath,
                                               new Boolean(shouldBeVersioned).toString()
                                            }
                                         );
                      if (log.isDebugEnabled()) {
                         log.debug("   - throwing exception: " + exceptionMsg);
                      }
                   throw new ObjectModelException("om091", exceptionMsg);
                }

                if (getEntityVersioningByPath(entityPath)) {
                   String exceptionMsg = getI18nErrorMessage(
                                            "om090",
                                            new String[] {
                                               entityPath,
                                               new Boolean(shouldBeVersioned).toString()
                                            }
                                         );
                      if (log.isDebugEnabled()) {
                         log.debug("   - throwing exception: " + exceptionMsg);
                      }
                   throw new ObjectModelException("om090", exceptionMsg);
                }

                success = wdLocal.setEntityVersioningByPath(entityPath, shouldBeVersioned);
            }
            catch (Exception e) {
               log.error(e.toString());
               success = false;
               errorMsg = e.getMessage();
            }
         }

         outcomes[i][0] = new String(entityPath);
         outcomes[i][1] = String.valueOf(success);
         outcomes[i][2] = new String(errorMsg);
      }
   }
   catch (Exception e) { // these are wrapped in ObjectModelException
      java.lang.String exceptionMsg = getI18nErrorMessage("om047", new String[] {entityPath, new Boolean(shouldBeVersioned).toString()});
      throw new ObjectModelException("om047", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< setEntityVersioningByPath()");
   }

   return outcomes;
}

/**
 * Gets state of entity's versioning status.
 *
 * @param entityPath  A <code>String</code> with the full path to the entity.
 * @return A <code>boolean</code> where <b>true</b> means the entity is
 *         versioned and <b>false</b> means it is not versioned.
 *
 * @throws ObjectModelException if anything unexpected happens.
 */
public boolean getEntityVersioningByPath(String entityPath)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getEntityVersioningByPath(" + entityPath + ")");
   }

   boolean isVersioned = false;
   WebDAVLocal wdLocal = null;
   checkNotEmpty(entityPath, "entityPath");

   try {
      wdLocal = getWebDAVObject();

      isVersioned = wdLocal.getEntityVersioningByPath(entityPath);
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om086", new String[] {entityPath});
      throw new ObjectModelException("om086", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< getEntityVersioningByPath()");
   }
   return isVersioned;
}

/**
 * Fetches the given version of an entity to a file.
 *
 * <p>NOTE: this method fetches an object of a specified version to a file
 * located in the server's temp directory with the file name passed by
 * the last argument. If one does not want the file stored in the temp
 * directory call the overloaded <code>getEntityVersionToFile()</code> form.</p>
 *
 * @param entityPath  The entityPath relative to the servers root Entities
 *                    directory.
 * @param versionNumber  The version number of the entity that you want to
 *                       fetch.
 * @param fileToCreate  A pathname, relative to the temp directory, of the
 *                      file that will be created.
 *
 * @throws ObjectModelException if something goes wrong.
 *
 * @return A <code>boolean</code> where <b>true</b> means everything went OK,
 *         otherwise there will be an om046
 *         (ObjectModelException) exception.
 *
 * @see com.ralnoro.ibiomatics.p21.server.model
 *          .ObjectModelBean#getEntityVersionToFile(String, String, String)
 */
public boolean getEntityVersionToTempFile(
   String entityPath,
   String versionNumber,
   String fileToCreate)
   throws ObjectModelException {

   String tempDirRoot = "";
   boolean needDelim = true;

   tempDirRoot = ServerProperties.getTempDir();

   if (tempDirRoot.endsWith("\\") || fileToCreate.startsWith("\\")) {
      needDelim = false;
   }

   if (tempDirRoot.endsWith("/") || fileToCreate.startsWith("/")) {
      needDelim = false;
   }

   if (needDelim) {
      if (log.isDebugEnabled()) {
         log.debug("   adding delimeter");
      }
      tempDirRoot = tempDirRoot + File.separator;
   }

   fileToCreate = tempDirRoot + fileToCreate;

   boolean insideTempDir = false;
   try {
      insideTempDir = isInsideDir(tempDirRoot, fileToCreate);
   }
   catch (IOException e) {
      String exceptionMsg = getI18nErrorMessage("om046", new String[] {entityPath});
      throw new ObjectModelException("om046", exceptionMsg, e);
   }
   if (!insideTempDir) {
      String exceptionMsg = getI18nErrorMessage("om046", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om046: " + exceptionMsg);
      }
      throw new ObjectModelException("om046", exceptionMsg);
   }

   return getEntityVersionToFile(entityPath, versionNumber, fileToCreate);
}

private boolean isInsideDir(String dir, String path) throws IOException {
   String base = new File(dir).getCanonicalPath();
   String target = new File(path).getCanonicalPath();
   if (!base.endsWith(File.separator)) {
      base = base + File.separator;
   }
   return target.startsWith(base);
}

/**
 * Fetches the given version of an entity to a file.
 *
 * <p>NOTE: this method fetches an object of a specified version to a file
 * with the file name passed by the last argument. If one does want the file
 * stored in the temp directory
 * call the overloaded <code>getEntityVersionToTempFile()</code> form.</p>
 *
 * @param entityPath  The entityPath relative to the servers root Entities
 *                    directory.
 * @param versionNumber  The version number of the entity that you want to
 *                       fetch.
 * @param fileToCreate  A pathname to the file that will be created.
 *
 * @throws ObjectModelException if something goes wrong.
 *
 * @return A <code>boolean</code> where <b>true</b> means everything went OK,
 *         otherwise there will be an om046
 *         (ObjectModelException) exception.
 */
public boolean getEntityVersionToFile(String entityPath, String versionNumber, String fileToCreate) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getEntityVersionToFile("
         + entityPath + ", " + versionNumber + ", " + fileToCreate + ")");
   }

   boolean didItOk = false;
   WebDAVLocal wdLocal = null;
   checkNotEmpty(entityPath, "entityPath");

   // convert the OS specific file delimeters to UNIX style '/' ones.
   if (log.isDebugEnabled()) {
      log.debug("   fileToCreate (before): " + fileToCreate);
   }

   char[] tmpCharArray = File.separator.toCharArray();
   tmpCharArray = "/".toCharArray();
   fileToCreate = fileToCreate.replace('\\', tmpCharArray[0]);
   fileToCreate = fileToCreate.replace('/', tmpCharArray[0]);

   if (log.isDebugEnabled()) {
      log.debug("   fileToCreate (after) : " + fileToCreate);
   }

   try {
      wdLocal = getWebDAVObject();

      didItOk = wdLocal.getEntityVersionToFile(entityPath, versionNumber, fileToCreate);
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om046", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   exception generated: " + e.toString());
         log.debug("   throwing om046:       " + exceptionMsg);
      }
      throw new ObjectModelException("om046", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< getEntityVersionToFile()");
   }
   return didItOk;
}

/**
 * Sets the default versioning status of a folder object.
 *
 * @param entityPath     the object path
 * @param newValue       new value for the default
 * @param recurse        true, will call on to set the default to its
 *                       sub-folders, otherwise just for the given object
 * @return               the value returned by the WebDAV layer.
 *
 * @exception ObjectModelException  If the WebDAV call fails.
 */
public boolean setDefaultVersioningByPath(
   String entityPath,
   boolean newValue,
   boolean recurse)
   throws ObjectModelException {
   boolean ret = newValue;
   WebDAVLocal wdLocal = null;
   try {
      wdLocal = getWebDAVObject();
      ret = wdLocal.setDefaultVersioning(entityPath, newValue, recurse);
   }
   catch (WebDAVException e) {
      log.error("Default Versioning: " + entityPath + " to:" + newValue, e);
      throw new ObjectModelException("Default Versioning: " + entityPath + " to:" + newValue, e);
   }
   return ret;
}

/**
 * Returns the default versioning value for the given folder path.
 *
 * @param entityPath  the folder object
 * @return  true, when the folder's default value is True, otherwise false
 *
 * @exception ObjectModelException  if something goes wrong.
 */
public boolean getDefaultVersioningByPath(String entityPath) throws ObjectModelException {
    boolean ret = false;
    WebDAVLocal wdLocal = null;
    try {
        wdLocal = getWebDAVObject();
        ret = wdLocal.getDefaultVersioning(entityPath);
    }
    catch (WebDAVException e) {
       log.error("Getting default versioning: " + entityPath, e);
       throw new ObjectModelException("Getting default versioning: " + entityPath, e);
    }
    return ret;
 }

/**
 * Does this "entityPath" exist in the system? A null or blank path
 * returns false.
 *
 * @exception  ObjectModelException if something goes wrong.
 */
public boolean entityExistsByPath(String entityPath) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> entityExistsByPath(" + entityPath + ")");
   }

   boolean exists = false;
   WebDAVLocal wdLocal = null;

   if (entityPath != null) {
      if (!entityPath.trim().equals("")) {
         try {
            wdLocal = getWebDAVObject();
            exists = wdLocal.exists(entityPath);
         }
         catch (WebDAVException e) {
            String exceptionMsg = getI18nErrorMessage("om000", new String[] {e.getMessage()});
            throw new ObjectModelException("om000", exceptionMsg, e);
         }
      }
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< entityExistsByPath()");
   }
   return exists;
}

/**
 * Gets the users that need to sign off on the entity.
 *
 * @param entityPath  The entity that is being queried.
 *
 * @return A <code>List</code> of the signers taken from the entity's
 *         "mustSign" property.
 *
 * @throws ObjectModelException if anything goes wrong.
 */
public List getDesignatedSigners(String entityPath) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getDesignatedSigners()");
   }
   return getSigners(entityPath, "mustSign");
}
} // end of objectModelBean
