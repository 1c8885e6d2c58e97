/*
 * Loads the files a user picked into the selection set "From" into the repository folder held in
 * parentPath, and builds the setup data for the item-chooser applet that fills that set.
 * makeDisplay reads applet settings from the registry and the selector's domain list.
 * processAdvancedUpload then copies each selected item into a temp file under the per-user
 * directory. processFileTest decides from existence, writability, versioning, the overwrite flag
 * and a column comparison whether the item may be loaded, and updateSDD writes upload metadata and
 * saves the entity. Per-item state (fileName, fileExt, fileBase, fileExists, tempImportFile,
 * SDDTempFile) lives in instance fields that the helper methods read, so they must run in that
 * order for one item at a time.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.explore.ExploreServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.platform.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * locale is not declared here, so it is inherited from ServiceHandler; every error message below
 * is looked up with it.
 */
public class UploadAdvancedServiceHandler extends ServiceHandler
{

  private static Log log = LogFactory.getLog(UploadAdvancedServiceHandler.class);

  /**
   * Null until getOMBean runs; processFileTest, areStructuresDifferent, getNode and updateSDD all
   * dereference it, so getOMBean must be called first.
   */
  private ObjectModelLocal omBean;
  /**
   * Fetched again from the factory by makeDisplay, processAdvancedUpload and cleanUp;
   * areStructuresDifferent reuses whichever instance processAdvancedUpload stored.
   */
  private ResourceSupervisorInterface resourceSupervisor;
  private RegistryInterface registry;
  private SelectorServerInterface selectorServer;
  /**
   * Created by areStructuresDifferent under application id "1" and removed in that method's
   * finally block, so it is only valid during one comparison.
   */
  private SASSessionManagerRemoteInterface SASSessionManager;

  /**
   * Root of every temp file this class makes, assigned once per class load by the static block;
   * getNode also passes temp paths to the object model relative to this directory.
   */
  private static String sharedTempDir = "";
  private static String importDir = "importTemp";
  private String fileSeparator;
  /**
   * Selects the registry subtree .../portal/Applications/Import and its parameters child that
   * makeDisplay reads.
   */
  private static String appID = "Import";
  private String userId;
  private String parentPath;
  private String remoteHost;
  private String userDirName;
  /**
   * Only consulted for existing, unversioned entities: when false, such an item is refused with
   * reason "writeOver". Defaults to false if the setter is never called.
   */
  private boolean writeOverOn;
  /**
   * Written by processFileTest and read by updateSDD to choose between loading the existing
   * properties and creating a new entity, so updateSDD must follow processFileTest for the same
   * item.
   */
  private boolean fileExists;
  /**
   * Temp copy of the current selected item; processFileTest compares it and updateSDD saves it,
   * and deleteTempFiles removes it.
   */
  private File tempImportFile;
  /**
   * Copy of the stored entity made by getNode, only when a structure comparison runs; it is not
   * reset between items.
   */
  private File SDDTempFile;
  private File userDir;

  /**
   * Path of the stored entity's temp copy, replaced by the converted file's path when
   * areStructuresDifferent converts it.
   */
  private String currentFile;

  /**
   * fileName, fileExt and fileBase describe the item currently being processed and are overwritten
   * at the top of each loop pass in processAdvancedUpload.
   */
  private String fileName;
  private String fileExt;
  private String fileBase;

  static {
    // Runs once when the class loads; the attribute must already be set, since a missing one
    // leaves sharedTempDir null and new File(null) in the constructor throws NullPointerException.
    Application p21Application = Application.getApplication();
    sharedTempDir = (String)p21Application.getAttribute("sharedTempDir");
  }


  /**
   * Ensures sharedTempDir and sharedTempDir/importTemp/<userId> exist, throwing key 2031 if either
   * cannot be made; e.g. sharedTempDir "/tmp/p21" and user "u1" give "/tmp/p21/importTemp/u1" on a
   * Unix file system.
   */
  public UploadAdvancedServiceHandler(String userId) throws ActionHandlerException
  {
    
    this.userId = userId;

    File sharedDir = new File(sharedTempDir);
    // exists() short-circuits, so mkdirs is only tried for a missing directory; mkdirs returns
    // false when creation fails.
    if ( !sharedDir.exists() && !sharedDir.mkdirs() ) {
        log.fatal("Cannot create temp shared dir: " + sharedTempDir);
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "2031", new String[] {"temp shared directory"});

        throw new ActionHandlerException("2031", exceptionMsg);
    }
    // Must be set before userDir is built on the next line, since the path is joined with it.
    fileSeparator = File.separator;
    userDir = new File(sharedTempDir+fileSeparator+importDir+fileSeparator+userId);
    if ( !userDir.exists() && !userDir.mkdirs() ) {
        log.fatal("Cannot create temp load dir: " + sharedTempDir+fileSeparator + importDir+fileSeparator+userId);
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "2031", new String[] {"shared load directory"});

        throw new ActionHandlerException("2031", exceptionMsg);
    }
    else {
      // userDirName is set only on this success branch; the other branch always throws.
      userDirName = userDir.toString();
   }

  }


  /**
   * Must be set before processAdvancedUpload; every repository path is formed as parentPath + "/"
   * + fileName.
   */
  public void setParentPath(String parentPath) {
    this.parentPath = parentPath;
  }


  /**
   * Recorded into lastUploadHost by updateSDD and into the copied FileInfo for each item.
   */
  public void setRemoteHost(String remoteHost) {
    this.remoteHost = remoteHost;
  }


  /**
   * Read only by processFileTest for existing entities that are not versioned.
   */
  public void setWriteOverOn(boolean writeOverOn) {
    this.writeOverOn = writeOverOn;
  }


  // This method is called either from the load button or the selector button.
  public Hashtable makeDisplay(boolean haveMac, String sessionId) throws ActionHandlerException {
      // Returns a table with two entries: "appSetup" (applet tag values from the registry plus
      // SESSION) and "appParams" (registry parameters plus the hard-coded domainlist,
      // selectionSetID and connectionID).
      StringBuffer gais = new StringBuffer();
      Hashtable displayHash = new Hashtable();
      Hashtable appSetup = new Hashtable();
      Hashtable appParams  = new Hashtable();
      try {

          // The SelectorServer is registered under application id "1"; processAdvancedUpload and
          // cleanUp remove it by the same user and id.
          resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();

          selectorServer = (SelectorServerInterface)resourceSupervisor.createApplication(userId,
                  "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");

          // Clear the "From" selection set - this gets cached
          selectorServer.clearSelectionSet("From");

          // get the Registry service
          registry = (RegistryInterface)resourceSupervisor.createApplication(userId,
                  "com.ralnoro.ibiomatics.registry.RegistryServiceResource", "2");

          // Each registry row is a [name, value] pair. A flag turns true only when its name
          // matches case-insensitively and its value is "Y" or "y"; e.g.
          // {"USE_ALT_CODEBASE_FOR_MAC", "y"} sets useAltMacCodeBase, and a later row with the
          // same name overrides an earlier one.
          String applicationsInfo[][] = registry.getValues(
                  "/system/sas/ibiomatics/SDD/portal/Applications");
          boolean useAltMacCodeBase = false;
          boolean useSessionIdForMac = false;
          if (applicationsInfo != null && applicationsInfo.length >= 0) {

              for (int i=0; i<applicationsInfo.length; i++) {
                if ("USE_EXPLICIT_SESSION_IDS_FOR_MAC".equalsIgnoreCase(applicationsInfo[i][0])) {
                    useSessionIdForMac = "Y".equalsIgnoreCase(applicationsInfo[i][1]);
                }

                if ("USE_ALT_CODEBASE_FOR_MAC".equalsIgnoreCase(applicationsInfo[i][0])) {
                    useAltMacCodeBase = "Y".equalsIgnoreCase(applicationsInfo[i][1]);
                }
              }
          }

          // Get applet setup info
          String[][] appInfo2 = registry.getValues(
                  "/system/sas/ibiomatics/SDD/portal/Applications/" + appID);

          // The check counts rows, not distinct names, so seven rows of any names pass; fewer rows
          // or no result raise key 4013, which the outer catch then replaces with 2031 after
          // cleanUp.
          if (appInfo2 == null || appInfo2.length < 7) {
              log.error("Error launching SelectorItemChooserApplet");
              String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                             locale, "4013", new String[] {});
              throw new ActionHandlerException("4013", exceptionMsg);
          }
          else {

              appSetup.put("BODY", "");
              for (int i=0; i<appInfo2.length; i++) {
                if ("LABEL".equalsIgnoreCase(appInfo2[i][0])) {
                    // Hashtable rejects null values, so a LABEL, CODE, CODEBASE, WIDTH or HEIGHT
                    // row with a null value throws NullPointerException, which ends in the 2031
                    // error below.
                    appSetup.put("LABEL", appInfo2[i][1]);
                }
                if ("CODE".equalsIgnoreCase(appInfo2[i][0])) {
                    appSetup.put("CODE", appInfo2[i][1]);
                }
                // Only one codebase source is read: ALTERNATECODEBASE rows when haveMac and the
                // alternate flag are both true, otherwise CODEBASE rows. If the chosen name is
                // absent, appSetup gets no CODEBASE entry.
                if (haveMac && useAltMacCodeBase) {
                    if ("ALTERNATECODEBASE".equalsIgnoreCase(appInfo2[i][0])) {
                        appSetup.put("CODEBASE", appInfo2[i][1]);
                    }
                } else {
                    if ("CODEBASE".equalsIgnoreCase(appInfo2[i][0])) {
                        appSetup.put("CODEBASE", appInfo2[i][1]);
                    }
                }
                if ("ARCHIVE".equalsIgnoreCase(appInfo2[i][0])) {
                    // A non-blank value gets a leading ", ", e.g. "extra.jar" becomes ",
                    // extra.jar"; null or blank gives "". VERSION below follows the same rule.
                    appSetup.put("ARCHIVE", (appInfo2[i][1] != null && appInfo2[i][1].trim().length() > 0) ? ", "+appInfo2[i][1] : "");
                }
                if ("VERSION".equalsIgnoreCase(appInfo2[i][0])) {
                    appSetup.put("VERSION", (appInfo2[i][1] != null && appInfo2[i][1].trim().length() > 0) ? ", "+appInfo2[i][1] : "");
                }
                if ("WIDTH".equalsIgnoreCase(appInfo2[i][0])) {
                    appSetup.put("WIDTH", appInfo2[i][1]);
                }
                if ("HEIGHT".equalsIgnoreCase(appInfo2[i][0])) {
                    appSetup.put("HEIGHT", appInfo2[i][1]);
                }

                // BODY is set to "" once before the loop, so it stays empty only if no BODY row
                // is read.
                if ("BODY".equalsIgnoreCase(appInfo2[i][0])) {
                    appSetup.put("BODY", appInfo2[i][1]);
                }
              }
          }

          // Get applet run-time parameters
          appInfo2 = registry.getValues(
                  "/system/sas/ibiomatics/SDD/portal/Applications/" + appID + "/parameters");
          // Parameter rows are copied as they are; a null result just leaves appParams empty, and
          // the hard-coded keys set below overwrite any row of the same name.
          if (appInfo2 != null) {
              for (int i=0; i<appInfo2.length; i++) {
                  appParams.put(appInfo2[i][0], appInfo2[i][1]);
              }
          }

          // Get list of GAI domains
          Map gaiArray = selectorServer.getDomainList();
          // Joins every domain id except "SDD" (case-insensitive) in map iteration order; e.g.
          // keys {SDD, A, B} give "A, B", and ", Local" then makes "A, B, Local". If SDD is the
          // only domain the result is ", Local".
          boolean firstIteration = true;
          for (Iterator i = gaiArray.keySet().iterator(); i.hasNext();) {
              String domainId = (String)i.next();
              if (!"SDD".equalsIgnoreCase(domainId)) {
                  if (!firstIteration) {
                      gais.append(", ");
                  }
                  else {
                      firstIteration = false;
                  }
                  gais.append(domainId);
              }
          }

          //  Add local Filesystem service, regardless of available GAIs
          gais.append(", Local");

          // Add hard coded values
          appParams.put("domainlist", gais.toString());
          // "From" is the set cleared at the start of this method and the one
          // processAdvancedUpload reads.
          appParams.put("selectionSetID", "From");
          appParams.put("connectionID", "1");

          // The session id is passed only to the MAC applet, and only if configured
          if (haveMac && useSessionIdForMac) {
            // A null sessionId here throws NullPointerException from Hashtable.put and is reported
            // as error 2031.
            appSetup.put("SESSION", sessionId);
          } else {
            appSetup.put("SESSION", "");
          }

          if (log.isDebugEnabled()) {
              log.debug("appSetup: " + appSetup);
              log.debug("appParams: " + appParams);
          }

          // Put the application information in a hash to return
          displayHash.put("appSetup", appSetup);
          displayHash.put("appParams", appParams);
      }
      catch (Exception e) {
          // cleanUp removes both applications and tries to delete the user directory; if cleanUp
          // itself throws, its 4005 exception leaves this method instead of the 2031 one.
          cleanUp();
          log.error("Error setting up Loader display");
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale, "2031",
                                                         new String[] {"Advanced Loader setup"});

          throw new ActionHandlerException("2031", exceptionMsg, e);
      }

    log.info("<<< makeDisplay()");
    return displayHash;
  } // end makeDisplay method


  /**
   * This method uploads the items of the "From" selection set.
   * If the selection set is missing or empty, it is returned as is.
   * Otherwise the hash returned contains:
   * KEY = key of the item in the selection set
   * VALUE = String array with the outcome for the item:
   *   0 - parent path and name of the source file
   *   1 - "true" if the file was loaded, "false" otherwise
   *   2 - whether the file already exists
   *   3 - whether versioning is turned on
   *   5 - whether structure changes are allowed
   *   6 - whether the structures differ
   *   7 - reason the file was not loaded
   */
  public Hashtable processAdvancedUpload() throws ActionHandlerException {
      String exceptionMsg;
      log.info(">>> processAdvancedUpload()");
      // Cleared so the finally block below only works on the supervisor fetched by this call.
      resourceSupervisor=null;
      selectorServer=null;

      String[] outcomeArray;
      Hashtable outcomeHash = new Hashtable();

      try {
          // The selector is registered under id "1" and always removed in the finally block,
          // including on the empty-set return.
          resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();

          selectorServer = (SelectorServerInterface)resourceSupervisor.createApplication(userId,
                  "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");

          // Get selected files
          Hashtable fromItems = selectorServer.getSelectionSet("From");

          // Check if any items were returned before proceeding.
          if (fromItems == null || fromItems.isEmpty()) {
              // On this path no object-model bean or temp file is created; callers must handle a
              // null result.
              return fromItems;
          }

          // Open a connection to the OM Bean
          getOMBean();

          // Iterate through returned Hashtable object
          for (Enumeration e=fromItems.keys(); e.hasMoreElements() ; ) {

              // The selection-set key is reused as the key of outcomeHash, so each outcome can be
              // matched to its selected item.
              Object temp = e.nextElement();
              FileInfo tempHash = (FileInfo)fromItems.get(temp);
              if (log.isDebugEnabled()) {
                log.debug("tempHash: " + tempHash); 
              }

              // Cleared before the temp file is made, so if createTempFile throws, deleteTempFiles
              // sees null rather than the previous item's file.
              tempImportFile = null;

              fileName = tempHash.getName();
              // When getExtension returns a value, the base is the name without it. When it
              // returns null, the FileInfo extension is used, or "doc" if that is also empty, and
              // the whole name becomes the base, e.g. "readme" with no FileInfo extension gives
              // fileExt "doc" and fileBase "readme".
              fileExt = FileUtils.getExtension(fileName);
              if (null == fileExt) {
                fileExt = tempHash.getExtension();
                if (null == fileExt || fileExt.equals("")) {
                  // default for unknown extension
                  fileExt = "doc";
                }
                fileBase = fileName;
              }
              else {
                fileBase = FileUtils.removeExtension(fileName);
              }

              if (log.isDebugEnabled()) {
                log.debug("fileName: "+fileName);
                log.debug("fileExt: "+fileExt);
                log.debug("fileBase: "+fileBase);
              }

              String tf = null;
              if ("sas7bdat".equalsIgnoreCase(fileExt) ||
                  "sd2".equalsIgnoreCase(fileExt) ||
                  "ssd01".equalsIgnoreCase(fileExt) ||
                  "sas7bcat".equalsIgnoreCase(fileExt) ||
                  "sc2".equalsIgnoreCase(fileExt) ||
                  "sct01".equalsIgnoreCase(fileExt)) {

                  tf = FileUtils.createTempFile(userDir.toString(), fileBase, fileExt, true);
              }
              else {
                  tf = FileUtils.createTempFile(userDir.toString(), fileBase, fileExt, true);
              }
              // This field is what areStructuresDifferent compares and what updateSDD saves, so it
              // must point to the current item's content before processFileTest runs.
              tempImportFile = new File(tf);

              if (log.isDebugEnabled()) {
                log.debug("temp file name: "+tempImportFile.getName());
                log.debug("temp file abs path: "+tempImportFile.getAbsolutePath());
              }

              // Retrieve the selected file into the temp file
              CodedMessageReturnValue cmrv
                = selectorServer.getFileAsType(tempHash, tempImportFile.getAbsolutePath(), null);

              // Copy the file info and record the remote host
              FileInfo returnHash = new FileInfo(tempHash);
              returnHash.setHost(remoteHost);

              // Check whether the file can be loaded into parentPath
              outcomeArray = processFileTest(tempHash, cmrv);
              // Stored before the load is attempted, so the outcome is kept even though updateSDD
              // may still throw.
              outcomeHash.put(temp, outcomeArray);

              // Each return path of processFileTest sets index 1 to "true" or "false".
              if ( outcomeArray[1].equalsIgnoreCase("true") ) {
                // updateSDD deletes the temp files itself; the else branch deletes them now so a
                // refused item leaves nothing behind.
                updateSDD(returnHash);
              }
              else {
                deleteTempFiles();
              }
          } // end of temp for loop
      }
      catch (ActionHandlerException ae) {
          // ActionHandlerExceptions are rethrown unchanged so their message keys reach the caller;
          // any other exception is wrapped as 4010 naming the current fileName.
          log.error(ae.toString());
          deleteTempFiles();
          throw ae;
      }
      catch(Exception e) {
          log.error(e.toString());
          deleteTempFiles();
          exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                  locale, "4010", new String[] {fileName});

          throw new ActionHandlerException("4010", exceptionMsg, e);
      }
      finally {
         // If removing the selector fails, the 4005 exception thrown here replaces any exception
         // or return value from the try block.
         try {
              resourceSupervisor.removeApplication(userId,
                      "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
         }
         catch (Exception e) {
             log.error(e.toString());
             exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "4005", new String[] {fileName});

             throw new ActionHandlerException("4005", exceptionMsg, e);
         }
      }

      log.info("<<< processAdvancedUpload()");
      return outcomeHash;
  }


  /**
   * Builds the outcome array described in processAdvancedUpload's Javadoc. All eight slots start
   * as a single space, so any slot a path does not set reads " "; index 4 is not written here.
   */
  private String[] processFileTest(FileInfo fileHash, CodedMessageReturnValue cmrv)
                                                        throws ActionHandlerException {
  
    log.info(">>> processFileTest()");

    String[] outcomeArray = {" ", " ", " ", " ", " ", " ", " ", " "};
    
    try {  
      // Source location, e.g. parent "/data" and name "ae.sas7bdat" give "/data/ae.sas7bdat".
      outcomeArray[0] = fileHash.getParent()+"/"+fileHash.getName();

      if(log.isDebugEnabled()){
        log.debug("The file path: "+outcomeArray[0]);
      }
     
      fileExists=true;
      boolean versioningOn=false;
      boolean allowChanges=false;
      boolean structuresDiffer=false;
      
      if(log.isDebugEnabled()){
        log.debug("fileHash: "+fileHash);
      }

      // Retrieval counts as failed when the first return value of cmrv is null. The default texts
      // of all coded messages are then joined with ", " into slot 7, e.g. two messages "A" and "B"
      // give "A, B"; with no messages slot 7 stays null. A null cmrv is treated as a successful
      // retrieval.
      if (cmrv != null && (String)((Serializable[])cmrv.getReturnValues())[0] == null) {
          CodedMessage [] cmrvStatus = cmrv.getCodedMessages();
          outcomeArray[7] = null;
          for (int i=0; i < cmrvStatus.length ; i++) {
              outcomeArray[7] = (outcomeArray[7] != null ? outcomeArray[7] + ", " : "" ) + cmrvStatus[i].getDefaultMessage();
          }

          // The file could not be retrieved
          outcomeArray[1] = "false";
          return outcomeArray;
      }
      else {
          // Existence is checked at the target path in parentPath, not at the source location.
          fileExists=omBean.entityExistsByPath(parentPath+"/"+fileName);
          outcomeArray[2]=String.valueOf(fileExists);
      }
      
      if(log.isDebugEnabled()){
        log.debug("Does the file already exist?  "+fileExists);
      }
      
      // An existing target that is not writeable raises us0101; the ActionHandlerException catch
      // below deletes the temp files and rethrows it.
      if(fileExists){      
        // Check that the existing file may be overwritten
        WebDAVLocal wdbean=WebDAVUtil.getLocalHome().create();
        boolean writeable= wdbean.isWriteable(parentPath+"/"+fileName);
        if(!writeable){
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                          locale, "us0101",
                                                          new String[] {parentPath+"/"+fileName});
          log.error(exceptionMsg);
          throw new ActionHandlerException("us0101", exceptionMsg);
        }

        String entityVersionsDocPath = parentPath+"/"+fileName;
        
        Document versionsDoc=omBean.getEntityVersionsByPath(entityVersionsDocPath);

        Element e = versionsDoc.getRootElement();
        // Boolean.valueOf gives true only for "true" in any case, so a missing isVersioned
        // attribute means not versioned.
        versioningOn=Boolean.valueOf(e.getAttributeValue("isVersioned")).booleanValue();
          
        if(log.isDebugEnabled()){
          log.debug("Does file "+parentPath+"/"+fileName+" have versioning turned on?  "+String.valueOf(versioningOn));
        }
        outcomeArray[3]=String.valueOf(versioningOn);

        // Now open the properties doc, grab the type info to find out if it's a SAS data table or catalog
        Document propertiesDoc = omBean.getEntityPropsByPath(parentPath+"/"+fileName);
        e = propertiesDoc.getRootElement();
        // The root element's name is the entity's type name.
        String typeDefName = e.getName();
        if(log.isDebugEnabled()) {
          log.debug("The typeDef is: "+typeDefName);
        }
        // Only the two table and catalog types read allowStructureChanges; a missing child leaves
        // allowChanges false, which triggers a column comparison. Every other type counts as
        // allowing changes and is never compared.
        if ( typeDefName.equalsIgnoreCase("sasDataTable") ||
             typeDefName.equalsIgnoreCase("sasCatalog")) {

            Document propertiesDoc2 = omBean.getEntityPropsByPath(parentPath+"/"+fileName);

            e = propertiesDoc2.getRootElement();
            Element allowStructChanges = e.getChild("allowStructureChanges");
            if(allowStructChanges != null){
              allowChanges=Boolean.valueOf(allowStructChanges.getText()).booleanValue();
            }

            if(log.isDebugEnabled())
              log.debug("Does file "+parentPath+"/"+fileName+" allow structure changes?  "+String.valueOf(allowChanges));

            if(!allowChanges) {
                String entityPath = parentPath+"/"+fileName;

                // Compares the stored entity with the temp copy of the upload; this call sets
                // SDDTempFile.
                structuresDiffer = areStructuresDifferent(entityPath, tempImportFile.toString());
            }
        }
        else {  // Set everything else w/allow changes == true
            allowChanges = true;
        }

        // Decision table: for an unversioned entity, writeOverOn false refuses with "writeOver".
        // Otherwise, and for every versioned entity, allowed changes load at once and disallowed
        // changes load only if the structures match. E.g. versioned, changes not allowed,
        // structures differ gives {.., "false", .., .., .., "false", "true", "structuresDiffer"}.
        // Slot 6 stays " " when changes are allowed.
        outcomeArray[5] = String.valueOf(allowChanges);

        // Ready to test the results
        if( (!versioningOn)  ) {
                                  
            if(!writeOverOn) {              //no write over
              outcomeArray[1] = "false";
              outcomeArray[7] = "writeOver";
              return outcomeArray;
            }
            else if(writeOverOn) {

                if(allowChanges) {                 // check - allowChanges

                  outcomeArray[1]="true";
                }
                else if(!allowChanges) {            // structureChanges false
                    if(structuresDiffer) {          //no write over
                      outcomeArray[1] = "false";
                      outcomeArray[6] = "true";    // structures differ = true
                      outcomeArray[7] = "structuresDiffer";
                      return outcomeArray;
                    }
                    else {                        //  structures are same
                      outcomeArray[1] = "true";  // ok to write over
                      outcomeArray[6] = "false";  // structures differ = false
                    }
                }
            }  
        }
        else if(versioningOn) {
            
            if(allowChanges) {                 // check - allowChanges  
              outcomeArray[1] = "true";
            }
            else if(!allowChanges) {            // structuresChanges false
                if(structuresDiffer) {          //no write over
                  outcomeArray[1] = "false";
                  outcomeArray[6] = "true";    // structures differ = true
                  outcomeArray[7] = "structuresDiffer";
                  return outcomeArray;
                }
                else if(!structuresDiffer) {
                  outcomeArray[1] = "true";
                  outcomeArray[6] = "false";    // structures differ = false
                }
            }
        }
      }
      else {    // file doesn't exist in the system
        // New entities are always loadable; slot 2 is "false" and slots 3, 5, 6 and 7 keep " ".
        outcomeArray[1] ="true";     // simply do it
      }

      log.info(">>> processFileTest()");
    } // end try
    catch (ActionHandlerException ae) {
      log.error(ae.toString());
      deleteTempFiles();
      throw ae;
    }
    catch(Exception e) {
        log.error(e.toString());
        deleteTempFiles();
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4011", new String[] {fileName});
        throw new ActionHandlerException("4011", exceptionMsg, e);
    }
    
    return outcomeArray;
  }  // end processFileTest method
  

  private boolean areStructuresDifferent(String entityPath, String newFile) throws ActionHandlerException {
    
    if(log.isDebugEnabled()) {
      log.debug(">>> areStructuresDifferent()");
    }

    // Starts as true and becomes false only when the column check reports the tables the same, so
    // any outcome other than a positive match counts as different.
    boolean doStructuresDiffer = true;
    boolean tablesSame = false;
    String importFileName = "";
    String sddFileName = "";
    
    try {   
        // The entity path is turned into a moniker, and getNode copies the stored entity into a
        // new temp file whose path becomes currentFile.
        String node = omBean.getMonikerFromPath(entityPath);
        currentFile = getNode(node, "", "1");

        if(log.isDebugEnabled()) {          
          log.debug("Node: "+node);
          log.debug("Current file: "+currentFile);  
          log.debug("New file: "+newFile);
          log.debug("userId: "+userId);
          log.debug("resourceSupervisor: "+resourceSupervisor);
          // SDDTempFile is non-null here because getNode always assigns it before returning.
          log.debug("SDDTempFile: "+SDDTempFile.getAbsolutePath());
          log.debug("tempImportFile: "+tempImportFile.getAbsolutePath());
        }

        // Registered under id "1" and removed in the finally block below.
        SASSessionManager = (SASSessionManagerRemoteInterface)resourceSupervisor.createApplication(userId,
                  "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");

        // convert to a sas data file
        if(!fileExt.equals("sas7bdat")) {
          sddFileName = new String(currentFile);

          sddFileName = SASSessionManager.convertFile(sddFileName, fileExt, "sas7bdat");
          if(log.isDebugEnabled()) {
            log.debug("Converted SDD File: "+sddFileName);
          }

          importFileName = new String(newFile);
          importFileName = SASSessionManager.convertFile(importFileName, fileExt, "sas7bdat");
          if(log.isDebugEnabled()) {
            log.debug("Converted import File: "+importFileName);
          }

          if(sddFileName == null) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                           locale, "4014",
                                                           new String[] {currentFile, entityPath});

            throw new ActionHandlerException("4014", exceptionMsg);
          }

          if(importFileName == null) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                           locale, "4014",
                                                           new String[] {newFile, entityPath});

            throw new ActionHandlerException("4014", exceptionMsg);
          }

          currentFile = new String(sddFileName);
          newFile = new String(importFileName);
        }

        // Tables count as the same when the six listed column attributes match.
        tablesSame =  SASSessionManager.tableColumnsAreSame(currentFile, newFile,
                                              new String[]{"VARNAME","VARLABEL","VARLEN","VARTYPE","VARFMT","VARINFMT"},
                                              false);
        if(log.isDebugEnabled()) {           
          log.debug("tablesSame: "+String.valueOf(tablesSame));
        }

        if (tablesSame) doStructuresDiffer = false;

      }  // end try
      catch (Exception e) {
          log.error(e.toString());
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                         locale, "4009", new String[] {});
          throw new ActionHandlerException("4009", exceptionMsg, e);
      }
      finally {
         // Removes the session manager and deletes the converted files. When no conversion ran,
         // both names are "" and File.delete on them just returns false. An exception here
         // replaces the method's result or earlier exception with 4005.
         try {
              resourceSupervisor.removeApplication(userId,
                              "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");
              File sddFile = new File(sddFileName);
              if (sddFile != null) sddFile.delete();
              File impFile = new File(importFileName);
              if (impFile != null) impFile.delete();
         }
         catch (Exception e) {
             log.error(e.toString());
             String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                             locale, "4005", new String[] {fileName});
             
             throw new ActionHandlerException("4005", exceptionMsg, e);
         }
      }

      if(log.isDebugEnabled()) {
      
        log.debug("<<< areStructuresDifferent()");
      }

      return doStructuresDiffer;
  } // end areStructuresDifferent method
  


  //write property metadata back to system
  private void updateSDD(FileInfo fileHash) throws ActionHandlerException {
    
      // Loads the existing properties when processFileTest found the target, or creates a new
      // entity document typed by fileExt. It fills the upload audit and remote elements that the
      // document has, stamps the target path, and saves the document with tempImportFile through
      // the explore handler.
      log.info(">>> updateSDD()");

      Document inPropsDoc;
      String path = null;
      
      try {
          if (fileExists) {
                inPropsDoc = omBean.getEntityPropsByPath(parentPath+"/"+fileName);
          }
          else {
                inPropsDoc = omBean.createEntityByFileExtension(fileExt);
          }

          Element docRoot = inPropsDoc.getRootElement();

          // Update the host name for future access
          Element hostElement = docRoot.getChild("lastUploadHost");
          // Each element is updated only if the document's type defines it; missing elements are
          // skipped silently.
          if(hostElement != null) {
              hostElement.setText(remoteHost);
          }

          // Update path for future access
          Element pathElement = docRoot.getChild("lastUploadPath");
          if(pathElement != null) {
            // path is kept for the 3001 message below; it stays null when lastUploadPath is
            // absent.
            path = fileHash.getParent();
            path = path+"/"+fileHash.getName();
            pathElement.setText(path);
          }
          
          // Update the user who uploaded the file
          Element userElement = docRoot.getChild("lastUploadedBy");
          if(userElement != null) {
              userElement.setText(userId);
          }
          
          // Update lastUploadDate for audit trail
          Element dateElement = docRoot.getChild("lastUploadDate");
          if(dateElement != null) {
            dateElement.setText(XMLUtils.convertToString(new Date()) );
          }

          //Now populate the Remote element of the properties doc
          String moniker = null;
          String gaid = null;
          boolean refreshable = false;
          // Remote info is set only for files from a GAI source
          if ("gai".equalsIgnoreCase(fileHash.getSource())) {
              moniker = fileHash.getPath();
              gaid = fileHash.getSystem();
              refreshable = true;
          }
            
          Element idElement = docRoot.getChild("remoteID");
          if (idElement != null) {
            idElement.setText(gaid);
          }
            
          Element monikerElement = docRoot.getChild("remoteMoniker");
          if (monikerElement != null) {
            monikerElement.setText(moniker);
          }
            
          Element refreshElement = docRoot.getChild("remoteRefreshable");
          if (refreshElement != null) {
            refreshElement.setText(String.valueOf(refreshable));
          }

          // Add the full path of the entity
          docRoot.setAttribute("path", parentPath+"/"+fileName);

          // The explore handler is obtained from the factory under "class.handler.explore" with
          // this handler's locale and does the actual save.
          ExploreServiceHandler es =
              (ExploreServiceHandler) ServiceHandlerFactory.getFactory()
                      .getInstance("class.handler.explore", locale, null);

           // call saveEntity
           es.saveEntity(inPropsDoc, tempImportFile);
		 
           deleteTempFiles();
           log.info("<<< updateSDD()");
       }
       // Two distinct messages based on the OM Bean error code
       catch (ObjectModelException ome) {
           // For om089 the offending value is cut from the validation text: it starts 25
           // characters after "cvc-pattern-valid: Value " (that marker's length) and ends at "is
           // not facet-valid". E.g. "... cvc-pattern-valid: Value 'x' is not facet-valid ..."
           // gives "'x' ". Every other code becomes 3000.
           String msgCode = ome.getCode();
           String eMsg = null;
           String exceptionMsg = null;
           if ("om089".equals(msgCode)) {

              eMsg = ome.getMessage();
              int valueLoc = -1;
              int facetLoc = -1;
              String badValue = "";
              valueLoc = eMsg.indexOf("cvc-pattern-valid: Value ");
              facetLoc = eMsg.indexOf("is not facet-valid");
              if (valueLoc > -1) {
                  badValue = eMsg.substring(valueLoc+25, facetLoc);
              }
              exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                             locale, "3001", new String[] {path, badValue});
              throw new ActionHandlerException("3001", exceptionMsg, ome);
          }
          else {
              exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                             locale, "3000", new String[] {});
              throw new ActionHandlerException("3000", exceptionMsg, ome);
          }
      }
      catch (WebDAVException e) {
          log.error(e.toString());
          String exceptionMsg = null;
          // A wd025 message is passed on as it stands; other WebDAV codes get the generic 3000
          // text. This constructor is given no message key.
          if ("wd025".equals(e.getCode())) {
              exceptionMsg = e.getMessage();
          }
          else {
              exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                             locale, "3000", new String[] {});
          }
          throw new ActionHandlerException(exceptionMsg, e);
      }
      catch (Exception e) {
         log.error(e.toString());
         String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                        locale, "3000", new String[] {});
         throw new ActionHandlerException("3000", exceptionMsg, e);
      }
      finally {
              // Runs on every exit, so the temp files are gone whether the save succeeded or
              // failed.
              deleteTempFiles();
      }
      
   }  // end of updateSDD method


  //This method deletes the temp files of the import
  public void deleteTempFiles() {

    // Public so callers can remove leftovers after failures; the fields are not nulled, so repeat
    // calls just try to delete the same paths again, and File.delete returns false for files
    // already gone.
    if (log.isDebugEnabled()) {
        log.debug(">>> deleteTempFiles()");
    }

    if (tempImportFile != null) {
        tempImportFile.delete();
    }
    
    if (SDDTempFile != null) {
        SDDTempFile.delete();
    }

    if (log.isDebugEnabled()) {
        log.debug("<<< deleteTempFiles()");
    }
    
  }  // end of deleteTempFiles method
  

  //This method removes the applications from the ResourceSupervisor and deletes the user temp dir
  public void cleanUp() throws ActionHandlerException 
  {
      // Uses a freshly fetched supervisor and removes the selector (id "1") and registry (id "2")
      // registered by makeDisplay.
      try {
          resourceSupervisor=null;

          resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();

          resourceSupervisor.removeApplication(userId, "com.ralnoro.ibiomatics.selector.server.SelectorServer",
                                               "1");

          resourceSupervisor.removeApplication(userId, "com.ralnoro.ibiomatics.registry.RegistryServiceResource",
                                                "2");

          // Clear registry
          registry=null;

          // File.delete removes a directory only when it is empty, so leftover temp files keep it
          // in place.
          userDir.delete();
              
      }
      catch (Exception e) {
          // Any failure becomes 4005; the original exception is logged but not attached as a
          // cause.
          log.error(e.toString());
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
                                                         "4005", new String[] {});
          throw new ActionHandlerException("4005", exceptionMsg);
      }
      
  } //end cleanUp


  // Copies the entity of the given moniker to a temp file and returns the temp file name,
  // or an empty string if the entity could not be retrieved
  public String getNode(String node, String nodeType, String version) throws ActionHandlerException {

    // Creates a temp file in userDir from fileBase and fileExt, so fileBase and fileExt must
    // already be set for the current item, and stores it in SDDTempFile. It asks the object model
    // to write the entity into it and returns the temp file's path, or "" if the object model
    // reports failure. Creation failures raise 4007 and retrieval failures 4008.
    String tempFilename = fileBase;
    String relativeName = "";

    try {
      String tf = null;
      if ("sas7bdat".equalsIgnoreCase(fileExt) ||
          "sd2".equalsIgnoreCase(fileExt) ||
          "ssd01".equalsIgnoreCase(fileExt) ||
          "sas7bcat".equalsIgnoreCase(fileExt) ||
          "sc2".equalsIgnoreCase(fileExt) ||
          "sct01".equalsIgnoreCase(fileExt)) {

          tf = FileUtils.createTempFile(userDir.toString(), tempFilename, fileExt, true);
      }
      else {

          tf = FileUtils.createTempFile(userDir.toString(), tempFilename, fileExt, true);
      }

      SDDTempFile = new File(tf);
    }
    catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "4007", new String[] {});
      throw new ActionHandlerException("4007", exceptionMsg, e);
    }
    tempFilename = SDDTempFile.toString();
    // The object model receives the name relative to sharedTempDir as computed by
    // FileUtils.removePath, while the caller gets the full path.
    relativeName = FileUtils.removePath(new File(sharedTempDir), SDDTempFile);
    boolean getEntityRetValue = false;

    try {

      // The moniker is turned back into a repository path, since the version copy call below takes
      // a path.
      String nodePath = omBean.getPathFromMoniker(node);
      if (log.isDebugEnabled()) {
        log.debug("nodePath: "+nodePath);
        log.debug("node: "+node);
        log.debug("tempFilename: "+tempFilename);
        log.debug("relativeName: "+relativeName);
      }

      getEntityRetValue = omBean.getEntityVersionToTempFile(nodePath, null, relativeName);
      if (log.isDebugEnabled()) {
        log.debug("getEntityRetValue: "+getEntityRetValue+" tempFilename="+relativeName);
      }
    }
    catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "4008", new String[] {});
      throw new ActionHandlerException("4008", exceptionMsg, e);
    }

    // A false result gives "", which areStructuresDifferent passes on as currentFile.
    if(getEntityRetValue) {
      return tempFilename;
    }
    else return "";    
  } 
  
  

  public void getOMBean() throws ActionHandlerException  
  {
    // Must run before any object-model call in this class; processAdvancedUpload calls it only
    // after finding a non-empty selection. A failed bean creation raises 2023.
    log.info(">>> getOMBean()");
    
    try { 
          
        omBean = ObjectModelUtil.getLocalHome().create();         
      }
    catch (Exception e) {
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2023", new String[] {});
      throw new ActionHandlerException("2023", exceptionMsg, e);
    }

    log.info("<<< getOMBean()");

  }  // end getOMBean method

}
