/*
 * Refreshes a stored SDD entity from the remote domain file it was last uploaded from.
 * processRefresh reads the entity's properties through the object-model bean and connects to the
 * domain through a SelectorServer application. It downloads the remote file into a per-user temp
 * directory under sharedTempDir/importTemp and compares the file's date and size with the stored
 * metadata. processFileTest then decides whether to save, using versioning, the overwrite flag
 * and, for SAS tables and catalogs, a column comparison run in a SAS session; updateSDD stamps
 * uploader and date and saves the temp file into the entity. Instance fields carry paths, names
 * and temp files between these steps, and omBean must be set by getOMBean, which processRefresh
 * and isRefreshable call, before the private helpers or getNode run.
 */
package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.platform.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.common.FileComparator;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface;
import com.ralnoro.ibiomatics.selector.server.SelectorServerInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.io.Serializable;
import java.util.Date;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Each instance is bound to one user id, and processRefresh overwrites most fields on every call,
 * so two refreshes running on one instance would share the same path, name and temp-file state.
 */
public class RefreshServiceHandler extends ServiceHandler {
  private static Log log = LogFactory.getLog(RefreshServiceHandler.class);

  private ObjectModelLocal omBean;
  private ResourceSupervisorInterface resourceSupervisor;
  private SelectorServerInterface selectorServer;
  private SASSessionManagerRemoteInterface SASSessionManager;
  /**
   * Root of all temp work, shared by every instance and set once by the static block from the
   * application's sharedTempDir attribute.
   */
  private static String sharedTempDir = "";
  /**
   * Subdirectory name under sharedTempDir; each user's files go to
   * sharedTempDir/importTemp/<userId>.
   */
  private static String importDir = "importTemp";
  private String fileSeparator;
  /** user id. */
  private String userId;
  /**
   * Repository path of the entity being refreshed, set at the start of processRefresh and reused
   * by processFileTest and updateSDD to reread its properties.
   */
  private String sddPath;
  private String parentPath;
  /**
   * Path of the file on the remote domain, taken from the lastUploadPath property and passed to
   * getFileInfo.
   */
  private String filePath;
  private String domainId;
  private String userDirName;
  /**
   * Consulted by processFileTest only for entities without versioning.
   */
  private boolean writeOverOn;
  private boolean fileExists;
  /**
   * Local copy downloaded from the domain; updateSDD saves it into the entity and then deletes it.
   */
  private File tempImportFile;
  /**
   * Copy of the stored entity version written by getNode, used as one side of the structure
   * comparison.
   */
  private File SDDTempFile;
  private File userDir;
  private String currentFile;
  private String fileName;
  /**
   * Null when the file name has no extension, in which case fileBase holds the whole name.
   */
  private String fileExt;
  private String fileBase;
  private String[][] gaParameters;

  static {
    // Runs once when the class loads, so every instance shares the same temp root.
    Application p21Application = Application.getApplication();

    sharedTempDir = (String)p21Application.getAttribute("sharedTempDir");
  }

  /**
   * Creates a new RefreshServiceHandler object.
   */
  public RefreshServiceHandler(String userId) throws ActionHandlerException {
    this.userId = userId;

    // Both directory levels are created on demand and reused if present; a failed mkdirs aborts
    // construction with error 2031, whose argument names which directory failed.
    File sharedDir = new File(sharedTempDir);
    if(!sharedDir.exists()) {
      if (!sharedDir.mkdirs()) {
        log.fatal("Cannot create temp shared dir: " + sharedTempDir);
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "2031",
                                                       new String[] {"temp shared directory"});

        throw new ActionHandlerException("2031",
                                         exceptionMsg);
      }
    }
    
    fileSeparator = File.separator;
    // Example: with sharedTempDir /tmp/p21 and user u1 on a Unix host, userDir is
    // /tmp/p21/importTemp/u1.
    userDir = new File(sharedTempDir +
	fileSeparator + importDir +			       
            fileSeparator + userId);

    if(!userDir.exists()) {
      if (!userDir.mkdirs()) {
        log.fatal("Cannot create temp load dir: " + sharedTempDir +
	    fileSeparator + importDir + fileSeparator + userId);
        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "2031",
                                                       new String[] {"shared load directory"});

        throw new ActionHandlerException("2031",
                                         exceptionMsg);
      }
    }
    userDirName = userDir.toString();
  }

  /**
   * processRefresh recomputes parentPath from sddPath, so this value lasts only until the next
   * refresh.
   */
  public void setParentPath(String parentPath) {
    this.parentPath = parentPath;
  }

  /**
   * processRefresh replaces this value whenever the entity has a lastUploadPath element.
   */
  public void setLastUploadPath(String filePath) {
    this.filePath = filePath;
  }

  /**
   * processRefresh replaces this value whenever the entity has a lastUploadHost element.
   */
  public void setDomain(String domain) {
    domainId = domain;
  }

  public String getDomain() {
    return domainId;
  }

  /**
   * Without this flag, processFileTest refuses to replace an unversioned entity and reports
   * writeOver.
   */
  public void setWriteOverOn(boolean writeOverOn) {
    this.writeOverOn = writeOverOn;
  }

  /*
  *  Checks whether the entity at the given path is marked as remotely
  *  refreshable.  processRefresh() performs the actual refresh.
  */
  public boolean isRefreshable(String path)
    throws ActionHandlerException {

    // Defaults to false, so a missing remoteRefreshable element means not refreshable; the element
    // text is matched against TRUE case-insensitively.
    boolean isRefreshable = false;

    try {

    // Stores a fresh object-model bean in omBean, which later calls on this instance reuse.
    getOMBean();

      Document inPropsDoc = omBean.getEntityPropsByPath(path);

      XMLUtils.printXMLDoc(inPropsDoc, "############### P21 props used in refresh");

      Element el;

      Element docRoot = inPropsDoc.getRootElement();

      el = docRoot.getChild("remoteRefreshable");
      if (el != null) {
        isRefreshable =  "TRUE".equalsIgnoreCase(el.getText());
        if( log.isDebugEnabled() ) {
          log.debug( "is file refreshable: " + isRefreshable );
        }
      }

      return isRefreshable;

    }

    catch( Exception e ) {
      // Any failure, including an unreadable entity, is logged and rethrown as error 3000 with the
      // cause attached.
      log.error(e.toString());
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                       locale, "3000",
                                                       new String[] {});

      throw new ActionHandlerException("3000",
                                         exceptionMsg,e);
    }

  }//end isRefreshable

  /**
   * Returns a Hashtable with one entry under key 0 holding an eight-element outcome array. The
   * array comes from processFileTest when the remote file is newer or differs in size. Otherwise
   * it is a fixed array with false at index 1 and alreadyUpToDate at index 7. The remote file is
   * downloaded before the comparison.
   */
  public Hashtable processRefresh(String path, String[][]domainParms)
                                               throws ActionHandlerException {

    log.info(">>> processRefresh()");
    sddPath = path;
    // Both references are cleared here, so the null check below succeeds on every call and a new
    // SelectorServer application is created for this user on each refresh.
    resourceSupervisor = null;
    selectorServer = null;
    Hashtable outcomeHash = new Hashtable();
    
    if (log.isDebugEnabled() ) {
      log.debug("in processRefresh method: path is: " + sddPath);
    }

    try {
      if (selectorServer == null) {
        resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
          selectorServer = (SelectorServerInterface) resourceSupervisor.createApplication (
	      userId,
              "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1" );
      }

      // Replaces omBean, which processFileTest, areStructuresDifferent, getNode and updateSDD all
      // use afterwards.
      getOMBean();

      Document inPropsDoc = omBean.getEntityPropsByPath(sddPath);

      XMLUtils.printXMLDoc(inPropsDoc, "############### P21 props used in refresh");

      Element el;

      Element docRoot = inPropsDoc.getRootElement();

      boolean refreshable = false;

      Date lastUploadDate = null;

      int sddFileSize = 0;

      // parentPath is derived by stripping the file name from sddPath.
      parentPath = FileUtils.removeFileName(sddPath);

      // Each property is optional; when an element is missing, domainId or filePath keeps whatever
      // the setters stored earlier.
      el = docRoot.getChild("lastUploadHost");
      if (el != null) {
        domainId = el.getText();
        setDomain(domainId);
      }

      el = docRoot.getChild( "lastUploadPath" );
      if ( el != null ) {
        filePath = el.getText();
      }

      el = docRoot.getChild( "remoteRefreshable" );
      if (el != null) {
        refreshable =  "TRUE".equalsIgnoreCase(el.getText());
      }

      el = docRoot.getChild("getlastmodified");
      if (el!= null) {
        lastUploadDate = XMLUtils.convertToDate(el.getText());
      }

      // A non-numeric getcontentlength makes parseInt throw, and the outer catch turns that into
      // error 4010.
      el = docRoot.getChild("getcontentlength");
      if (el!= null) {
        String sizeStr = el.getText();
        sddFileSize = Integer.parseInt(sizeStr);
      }

      fileName = FileUtils.removePath(sddPath);
	  fileExt = FileUtils.getExtension(fileName);
	  // When getExtension yields null, fileBase is the whole file name; otherwise the extension is
	  // stripped.
	  if (fileExt == null) {
		fileBase = fileName;
	  } else {
		fileBase = FileUtils.removeExtension(fileName);
	  }
      FileInfo sddFileInfo = null;
      FileInfo domainFileInfo = null;

      // The stored metadata is wrapped in a FileComparator built from the last-modified date and
      // content length; if that construction throws, a FileInfo is built from sddPath with a null
      // comparator argument instead.
      try {
        sddFileInfo = new FileInfo("DOMAIN", "SDD", filePath, "Item",
                 new FileComparator(lastUploadDate, sddFileSize, -1L, null));
      } catch (Exception ex) {
        //fall through
        log.error("Caught Exception trying to calling " +
                "getFileInfo in info from properties on a file in SDD.  Will " +
                "attempt to build hashtable manually: ", ex);

        sddFileInfo = new FileInfo("DOMAIN", "SDD", sddPath, null,
                                    null);
      }

	String tf = null;

	// The six SAS data set and catalog extensions are matched case-insensitively and get their
	// temp name from createTempSasFile; any other extension, including null, goes to
	// createTempFile.
	if(("sas7bdat".equalsIgnoreCase(fileExt)) || ("sd2".equalsIgnoreCase(fileExt)) || ("ssd01".equalsIgnoreCase(fileExt)) ||
		("sas7bcat".equalsIgnoreCase(fileExt)) || ("sc2".equalsIgnoreCase(fileExt)) || ("sct01".equalsIgnoreCase(fileExt))) {
			tf = FileUtils.createTempSasFile(userDir.toString(), fileBase, fileExt);
	} else {
			tf = FileUtils.createTempFile(userDir.toString(), fileBase, fileExt);
	}

      tempImportFile = new File(tf);

      if (log.isDebugEnabled()) {
        log.debug("temp file name: " + tempImportFile.getName());
        log.debug("temp file abs path: " + tempImportFile.getAbsolutePath());
      }

      CodedMessageReturnValue cmrv = null;
      String[][] parms = (String[][]) null;

      // With caller-supplied parameters the domain is connected through setGaParms; otherwise
      // domainConnect is called with null parameters and a different first flag.
      if (domainParms != null) {
      	parms = setGaParms(domainId, domainParms);
      } else {
      	parms = selectorServer.domainConnect(domainId, domainParms, true, false);
      }

      // A non-null result from either connect path is treated as a failed authentication and
      // aborts with error 4010; only a null result lets the download continue.
      if (parms != null) {
        log.debug("calling getGaParmsDialogInfo for domainId: " +
                  domainId);

        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                locale, "4010",
                                new String[] {fileName});

        throw new ActionHandlerException("4010",
                                         exceptionMsg,
                                         (new Exception("Cannot authenticate.") ) );
      }


      log.debug("Calling getFileInfo with domainId :  " + domainId + ", and filePath: " + filePath);
		// Looks up the remote file's info and downloads the file to tempImportFile; the second
		// return value is read as the remote FileInfo whose comparator holds its date and size.
		FileInfo f = selectorServer.getFileInfo(domainId, filePath);
		cmrv = selectorServer.getFileAsType(f, tempImportFile.getAbsolutePath(), null);
		Serializable[] domainVal = (Serializable[]) cmrv.getReturnValues();

      if (domainVal != null) {
        domainFileInfo = (FileInfo)domainVal[1];
      }

      boolean doUpdate = true;
      FileComparator sddFileComp = sddFileInfo.getFileComparator();
      log.debug("FileComparator for sdd file" + sddFileInfo +
                " is: " + sddFileComp);

      // When the SDD side yields no comparator, doUpdate stays true and the save decision is left
      // to processFileTest without a date or size check.
      if (sddFileComp != null) {

        FileComparator fiComp =domainFileInfo.getFileComparator();
        log.debug("FileComparator for domain file: " + domainFileInfo +
                  " is: " + fiComp );

        if (fiComp == null) {
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                  locale, "4010",
                  new String[] {fileName});

          throw new ActionHandlerException("4010",
                                           exceptionMsg,
                                           (new Exception("Cannot get metadata for node.") ) );
        }

        // Updates when the remote date is later than the stored one or the sizes differ. Example:
        // stored 1024 bytes, remote 1024 bytes with an older or equal date gives false; remote
        // 2048 bytes gives true whatever the dates.
        doUpdate = ((fiComp.getDate().compareTo(sddFileComp.getDate()) > 0) ||
                    (fiComp.getSize() != sddFileComp.getSize() ));
      }//end if

      if (doUpdate) {
      
	  	// A copy of the SDD FileInfo with its host set to the domain goes to updateSDD, and the
	  	// save happens only when processFileTest put true at index 1.
	  	FileInfo returnHash = new FileInfo(sddFileInfo);
    	returnHash.setHost(domainId);
      	String[] outcomeArray = processFileTest(sddFileInfo);
        outcomeHash.put(new Integer(0), outcomeArray);
		if(outcomeArray[1].equalsIgnoreCase("true")) {
        	updateSDD(returnHash);
		} 

      } else  {
      	// Uses the same eight-slot layout as processFileTest: the name, false for no save, empty
      	// middle slots and the reason at index 7.
      	String TempArray[] = {sddFileInfo.getName(),
      	                      "false",
      				"",
      				"",
      				"",
      				"",
      				"",
      				"alreadyUpToDate"};
        outcomeHash.put(new Integer(0), TempArray);
      }

      try {
        // Releases the SelectorServer application on the success path; the finally block below
        // also removes it on every exit.
        resourceSupervisor.removeApplication(userId,
                      "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
      } catch (Exception e) {
        log.error(e.toString());

        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                  locale, "4005",
                                  new String[] {fileName});

        throw new ActionHandlerException("4005",
                                           exceptionMsg,
                                           e);
      }
    }

    catch( Exception e ) {

      // Every exception from the try block, including the 4010 and 4005 ActionHandlerExceptions
      // thrown above, is caught here and rethrown as error 4010.
      log.error("Excpetion in RefrechServiceHandler", e);

      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                locale, "4010",
                                new String[] {fileName});

      throw new ActionHandlerException("4010",
                                         exceptionMsg,
                                         e);

    }
    finally {
      try {
        // Runs on every exit; a failure here throws 4005, which replaces any exception already
        // propagating from the catch block.
        resourceSupervisor.removeApplication(userId,
                      "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
      } catch (Exception e) {
        log.error(e.toString());

        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                  locale, "4005",
                                  new String[] {fileName});

        throw new ActionHandlerException("4005",
                                           exceptionMsg,
                                           e);
      }

    }
    log.info("<<< processRefresh()");
    return outcomeHash;

  }



  /**
   * Builds the outcome array: index 0 is the file name, 1 says whether to save, 3 is the
   * versioning flag, 5 says whether structure changes are allowed, 6 whether structures differ and
   * 7 the refusal reason. Slots never set keep a single space.
   */
  private String[] processFileTest(FileInfo fileHash)
                                               throws ActionHandlerException {

    log.info(">>> processFileTest()");

    String outcomeArray[] = {" ", " "," "," ", " ", " ", " ", " "};

    try {

	outcomeArray[0]=(fileHash.getName());
      if (log.isDebugEnabled() ) {
        log.debug("The file path: "+outcomeArray[0]);
      }

      boolean versioningOn = false;

      boolean allowChanges = false;

      boolean structuresDiffer = false;

      // Rereads the properties of sddPath through omBean, so getOMBean must already have run in
      // processRefresh.
      Document propertiesDoc = omBean.getEntityPropsByPath(sddPath);

      Element rootElement = propertiesDoc.getRootElement();

      // isVersioned is read as an attribute of the root element; a missing attribute parses as
      // false.
      versioningOn = Boolean.valueOf(rootElement.getAttributeValue("isVersioned")).booleanValue();

      if (log.isDebugEnabled()) {
        log.debug("Does file " + parentPath + "/" + fileName + " have versioning turned on?  " + String.valueOf(versioningOn));
      }

      outcomeArray[3] = String.valueOf(versioningOn);
      rootElement = propertiesDoc.getRootElement();
      // The root element name gives the entity type; only sasDataTable and sasCatalog, compared
      // case-insensitively, are subject to the structure rule, and every other type allows
      // changes.
      String typeDefName = rootElement.getName();

      if (log.isDebugEnabled()) {
        log.debug("The typeDef is: " + typeDefName);
      }

      if ((!typeDefName.equalsIgnoreCase("sasDataTable")) &&
        (!typeDefName.equalsIgnoreCase("sasCatalog"))) {

              allowChanges = true;
      }

      else {

        rootElement = propertiesDoc.getRootElement();
        // A missing allowStructureChanges element leaves allowChanges false, which forces a
        // structure comparison.
        Element changesElement = rootElement.getChild("allowStructureChanges");

        if (changesElement != null) {
          allowChanges = Boolean.valueOf(changesElement.getText()).booleanValue();
        }

        if (log.isDebugEnabled()) {
          log.debug("Does file " + parentPath + "/" + fileName +
                    " allow structure changes?  " +
                    String.valueOf(allowChanges));
        }

        // The comparison runs only when changes are disallowed, because its result matters only in
        // that case.
        if (!allowChanges) {
          structuresDiffer = areStructuresDifferent(sddPath,
                                                    tempImportFile.toString());
        }

      }

	outcomeArray[5] = String.valueOf(allowChanges);

      // Unversioned entities need writeOverOn; without it the result is false with reason
      // writeOver. Example: unversioned, writeOver on, changes disallowed and structures differing
      // gives false, index 6 true and reason structuresDiffer.
      if (!versioningOn) {

        if (!writeOverOn) {

              outcomeArray[1]="false";
	      outcomeArray[7] = "writeOver";
	      return outcomeArray;
        }

        else if (writeOverOn) {

          if (allowChanges) {
                outcomeArray[1] = "true";

          }

          else if ( !allowChanges) {

              if (structuresDiffer) {
                outcomeArray[1] = "false";
		      outcomeArray[6] = "true";
		      outcomeArray[7] = "structuresDiffer";

		      return outcomeArray;
              }

              else {
                outcomeArray[1] = "true";
		      outcomeArray[6] = "false";
              }

          }

        }

        }

        else if (versioningOn){

          // Versioned entities skip the writeOver check, so a new version is saved whenever
          // changes are allowed or the columns match.
          if (allowChanges) {
                outcomeArray[1] = "true";
          }

          else if (!allowChanges) {

            if (structuresDiffer) {
              outcomeArray[1] = "false";
		    outcomeArray[6] = "true";
		    outcomeArray[7] = "structuresDiffer";

		    return outcomeArray;
            }

            else if (!structuresDiffer) {
              outcomeArray[1] = "true";
		    outcomeArray[6] = "false";
            }

          }
        }

          	log.info(">>> processFileTest()");
      return outcomeArray;

    }

    catch( Exception e ) {
      // Failures, including those thrown by areStructuresDifferent, are rethrown as error 4011.
      log.error( e.toString() );
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "4011",
                                                     new String[] {fileName});

      throw new ActionHandlerException("4011",
                                         exceptionMsg,
                                         e);
    }

  }

  /**
   * Compares structures
   */
  private boolean areStructuresDifferent(String entityPath, String newFile)
          throws ActionHandlerException {

    if (log.isDebugEnabled()) {
      log.debug(">>> areStructuresDifferent()");
    }

    // Starts as true, so the result is false only when tableColumnsAreSame confirms a match; any
    // failure throws instead of returning.
    boolean doStructuresDiffer = true;
    boolean tablesSame = false;
    String importFileName = "";
    String sddFileName = "";

    try {

      // Resolves the entity's moniker and has getNode copy the stored version into SDDTempFile;
      // currentFile receives that path, or an empty string if retrieval reported failure.
      String node = omBean.getMonikerFromPath(entityPath);

      currentFile = getNode(node, "", "1");

      if (log.isDebugEnabled()) {
        log.debug("Node: " + node);
        log.debug("Current file: " + currentFile);
        log.debug("New file: " + newFile);
        log.debug("userId: " + userId);
        log.debug("resourceSupervisor: " + resourceSupervisor);
        log.debug("SDDTempFile: " + SDDTempFile.getAbsolutePath());
        log.debug("tempImportFile: " + tempImportFile.getAbsolutePath());
      }

      // A SAS session application is created for each comparison and removed again in the finally
      // block.
      SASSessionManager = (SASSessionManagerRemoteInterface) resourceSupervisor.
                          createApplication(userId,
                      "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");


	// Files whose extension is not exactly sas7bdat (the check is case-sensitive) are converted on
	// both sides before the column metadata is compared. A null converted name on either side
	// aborts with 4014.
	if (!fileExt.equals("sas7bdat")) {

		sddFileName = new String(currentFile);
		sddFileName = SASSessionManager.convertFile(sddFileName,fileExt,"sas7bdat");

		if (log.isDebugEnabled()) {
			log.debug("Converted SDD File: " + sddFileName);
		}

		importFileName = new String(newFile);

		importFileName = SASSessionManager.convertFile(importFileName,fileExt,"sas7bdat");
		if (log.isDebugEnabled()) {
			log.debug("Converted import File: " + importFileName);
		}

		if (sddFileName == null) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
				                  locale, "4014",
        	                          	  new String[] {currentFile, entityPath});

			throw new ActionHandlerException("4014", exceptionMsg);
		}
		if (importFileName == null) {
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
			                      locale, "4014",
                	             	        new String[] {newFile, entityPath});

			throw new ActionHandlerException("4014", exceptionMsg);
		}
		currentFile = new String(sddFileName);
		newFile = new String(importFileName);
	}

      // Compares the name, length, type, format and informat of the columns in the two tables.
      tablesSame = SASSessionManager.tableColumnsAreSame(currentFile, newFile, new String[]{"VARNAME", "VARLEN",
                    "VARTYPE", "VARFMT", "VARINFMT"}, false);

      if (log.isDebugEnabled()) {
        log.debug("tablesSame: " + String.valueOf(tablesSame));
      }

      if (tablesSame) {
              doStructuresDiffer = false;
      }

    }

    catch (Exception e) {
      log.error(e.toString());

      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                               locale, "4009",
                                               new String[] {});

      throw new ActionHandlerException("4009",
                                       exceptionMsg,
                                       e);
    }finally {
      try {
        // Releases the SAS session and deletes the converted copies; a failure here throws 4005.
        resourceSupervisor.removeApplication(userId,
                      "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");
	File sddFile = new File(sddFileName);
	if (sddFile != null) {
		sddFile.delete();
	}
	File impFile = new File(importFileName);
	if (impFile != null) {
		impFile.delete();
	}
      } catch (Exception e) {

        log.error(e.toString());

        String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                  locale, "4005",
                                  new String[] {fileName});

        throw new ActionHandlerException("4005",
                                           exceptionMsg,
                                           e);
      }

    }

    if (log.isDebugEnabled()) {
      log.debug("<<< areStructuresDifferent()");
    }

    return doStructuresDiffer;
  }

  /**
   * Saves the imported temp file into the entity, recording who uploaded it
   * and when, then deletes the temp files.
   */
  private void updateSDD(FileInfo fileHash)
                  throws ActionHandlerException {
    log.info(">>> updateSDD()");
    try {

      // Only elements already present are updated, so an entity without lastUploadedBy or
      // lastUploadDate keeps those fields absent.
      Document inPropsDoc = omBean.getEntityPropsByPath(sddPath);
      Element docRoot = inPropsDoc.getRootElement();
      Element el;

      el = docRoot.getChild("lastUploadedBy");
      if (el != null) {
        el.setText(userId);
      }

      el = docRoot.getChild("lastUploadDate");
      if (el != null) {
        String uploadDateStr = XMLUtils.convertToString(new Date());
        el.setText(uploadDateStr);
      }

      // Saves the modified properties together with the downloaded file's content; the temp files
      // are deleted only after the save succeeds.
      omBean.saveEntity(inPropsDoc, tempImportFile);

      if (tempImportFile != null) {
        tempImportFile.delete();
      }

      if (SDDTempFile != null) {
        SDDTempFile.delete();
      }

    }

    catch( Exception e ) {
      // Any failure is logged and rethrown as error 3000.
      log.error( e.toString() );
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "3000",
                                                     new String[] {});

      throw new ActionHandlerException("3000",
                                         exceptionMsg,
                                         e);
    }

    log.info("<<< updateSDD()");
  }


  /**
   * Removes the SelectorServer application and deletes the user's temp directory.
   */
  public void cleanUp() throws ActionHandlerException {

    try {
      // Looks up the supervisor afresh, so this works even if processRefresh never ran on this
      // instance.
      resourceSupervisor = null;

      resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();

      resourceSupervisor.removeApplication(userId,
                                           "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");

      // File.delete removes a directory only when it is empty, so files still present in userDir
      // keep the directory in place.
      userDir.delete();

    }

    catch (Exception e) {

      log.error(e.toString());

      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "4005",
                                                     new String[] {});

      throw new ActionHandlerException("4005",
                                         exceptionMsg);
    }

  }

  /**
   *  Gets versioned node
   */
  public String getNode(String node, String nodeType, String version)
                 throws ActionHandlerException {

    // Creates a temp file in userDir named from fileBase and fileExt, so processRefresh must have
    // set both first; failure to create it throws 4007.
    String tempFilename = fileBase;
    String relativeName = "";

    try {

	String tf = null;

	if(("sas7bdat".equalsIgnoreCase(fileExt)) || ("sd2".equalsIgnoreCase(fileExt)) || ("ssd01".equalsIgnoreCase(fileExt)) || 
		("sas7bcat".equalsIgnoreCase(fileExt)) || ("sc2".equalsIgnoreCase(fileExt)) || ("sct01".equalsIgnoreCase(fileExt))) {
			tf = FileUtils.createTempSasFile(userDir.toString(), fileBase, fileExt);
	} else {
	
			tf = FileUtils.createTempFile(userDir.toString(), fileBase, fileExt);
	}

      SDDTempFile = new File(tf);

    }

    catch (Exception e) {

      log.error(e.toString());

      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "4007",
                                                     new String[] {});

      throw new ActionHandlerException("4007",
                                         exceptionMsg,
                                         e);
    }

    tempFilename = SDDTempFile.toString();
    // The object model receives the temp file's path relative to sharedTempDir rather than its
    // absolute path.
    relativeName = FileUtils.removePath(new File(sharedTempDir), SDDTempFile);
    boolean getEntityRetValue = false;

    try {

      String nodePath = omBean.getPathFromMoniker(node);

      if (log.isDebugEnabled()) {
              log.debug("nodePath: " + nodePath);
              log.debug("node: " + node);
              log.debug("tempFilename: " + tempFilename);
	      log.debug("relativeName: " + relativeName);
      }

      // A null version argument is passed; the boolean result decides whether the absolute temp
      // path or an empty string is returned, and any exception throws 4008.
      getEntityRetValue = omBean.getEntityVersionToTempFile(nodePath,
                                                            null,
                                                            relativeName);

      if (log.isDebugEnabled()) {
        log.debug("getEntityRetValue: " + getEntityRetValue + " tempFilename=" +
                  relativeName);
      }
    }

    catch (Exception e) {

      log.error(e.toString());

      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "4008",
                                                     new String[] {});

      throw new ActionHandlerException("4008",
                                         exceptionMsg,
                                         e);
    }

    if (getEntityRetValue) {
      return tempFilename;
    } else {
      return "";
    }

  }

  public String[][] getGaParms(String domain)
    throws ActionHandlerException {

    // Creates the SelectorServer application on first use and asks it for the domain's required
    // parameters; a null domain returns null without querying.
    String[][] ret = (String[][]) null;

    try {

      if (selectorServer == null) {
        resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
        selectorServer = (SelectorServerInterface) resourceSupervisor.
                       createApplication( userId,
                          "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
      }

      if (domain != null) {
        ret = selectorServer.getRequiredParms(domain);
      }

      return ret;
    }

    catch (Exception e) {

      // Any failure is logged and rethrown as error 4010, with fileName as the message argument.
      log.error("Caught Exception calling selectorServer domainConnect", e);

      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                              locale, "4010",
                              new String[] {fileName});

      throw new ActionHandlerException("4010",
                                         exceptionMsg,
                                         e);
    }

  }

  public String[][] setGaParms(String domain, String[][] parms)
	throws ActionHandlerException {
    // Connects to the domain with the supplied parameters and returns domainConnect's result,
    // which processRefresh treats as an authentication failure when non-null; a null domain
    // returns null.
    String[][] ret = (String[][]) null;

    try {
	if (selectorServer == null) {
        	resourceSupervisor = ResourceSupervisorFactory.getResourceSupervisor();
        	selectorServer = (SelectorServerInterface) resourceSupervisor.
                       	createApplication( userId,
	                "com.ralnoro.ibiomatics.selector.server.SelectorServer", "1");
	}

     if (domain != null) {
        ret = selectorServer.domainConnect(domain, parms, false, false);
	}

    	return ret;
    }

    catch (Exception e) {

      // Any failure is logged and rethrown as error 4010, with fileName as the message argument.
      log.error("Caught Exception calling selectorServer domainConnect", e);

      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                              locale, "4010",
                              new String[] {fileName});

      throw new ActionHandlerException("4010",
                                         exceptionMsg,
                                         e);
    }
   }

  /**
   * Replaces omBean with a new local object-model bean on every call; if the bean cannot be
   * created, it throws 2023.
   */
  public void getOMBean() throws ActionHandlerException {
    log.info( ">>> getOMBean()");
    try {
      omBean = ObjectModelUtil.getLocalHome().create();
    }
    catch (Exception e) {
      log.error( e.toString() );
      String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                                     locale, "2023",
                                                     new String[] {});

      throw new ActionHandlerException("2023",
                                         exceptionMsg,
                                         e);
    }
    log.info( "<<< getOMBean()");
  }
}
