package com.ralnoro.ibiomatics.p21.portal.upload;

import com.ralnoro.ibiomatics.common.RandomGUID;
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
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts.upload.FormFile;
import org.jdom.Document;
import org.jdom.Element;

/**
 * Handles a single upload. The upload's state (file names, extension, temp files, beans) lives in
 * instance fields, so calls on the same instance overwrite each other's state.
 */
public class UploadServiceHandler extends ServiceHandler {

	/**
	 * Logger
	 */
	private static Log log = LogFactory.getLog(UploadServiceHandler.class
			.getName());

	/**
	 * Reference to the object model they will use to create and save their XML.
	 */
	private ObjectModelLocal omBean;

	/**
	 * Reference to the ResourceSupervisor they will use to get at resources.
	 */
	private ResourceSupervisorInterface resourceSupervisor;

	/**
	 * Reference to the SAS session manager used to convert and compare tables.
	 */
	private SASSessionManagerRemoteInterface SASSessionManager;

	/**
	 * The shared temp directory.
	 */
	private static String sharedTempDir = "";

	private static String importDir = "importTemp";

	/**
	 * File separator.
	 */
	private String fileSeparator;

	/**
	 * The user id.
	 */
	private String userId;

	/**
	 * Parent path where the file should be uploaded.
	 */
	private String parentPath;

	/**
	 * Object representing the file which will be imported. This file is saved
	 * to the temp directory.
	 */
	private File tempImportFile;

	private String tempImportFileName;

	/**
	 * Name of the user directory.
	 */
	private File userDir;

	/**
	 * Temp file object for the retrieved existing file
	 */
	private File SDDTempFile;

	private String entityPath;

	private String fileName;

	private String fileBase;

	private String fileExt;

	private String currentFile;

	static {

		Application p21Application = Application.getApplication();
		// Read once at class load. Later changes to the attribute do not affect this class.
		sharedTempDir = (String) p21Application
				.getAttribute("sharedTempDir");
	}

	/**
	 * 
	 * Creates a new instance of UploadServiceHandler.
	 * 
	 * @param <b>userId</b> The user id.
	 * 
	 * @throws ActionHandlerException
	 * 
	 */
	public UploadServiceHandler(String userId) throws ActionHandlerException {
		this.userId = userId;

		// Make sure the temporary path exists
		File sharedDir = new File(sharedTempDir);
		if (!(sharedDir.exists()) && !(sharedDir.mkdirs())) {
			log.fatal("Cannot create temp shared dir: " + sharedTempDir);
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2031",
					new String[] { "temp shared directory" });
			throw new ActionHandlerException("2031", exceptionMsg);
		}

		fileSeparator = File.separator;
		// Make sure the working temp dir exists
		userDir = new File(sharedTempDir + fileSeparator + importDir
				+ fileSeparator + userId);
		// Per-user work directory. For example, "/tmp/sh" and user "u1" give
		// "/tmp/sh/importTemp/u1" with a "/" separator.
		if (!userDir.exists() && !userDir.mkdirs()) {
			log.fatal("Cannot create temp import dir: " + sharedTempDir
					+ fileSeparator + importDir + fileSeparator + userId);
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2031",
					new String[] { "shared import directory" });
			throw new ActionHandlerException("2031", exceptionMsg);
		}

	}

	/**
	 * Processes the data uploaded. Saves the uploaded file to the shared temp
	 * area, then creates or updates the entity in the repository.
	 * 
	 * @param serviceHandlerHash -
	 *            Hash table holding the upload parameters.
	 * 
	 * @return outcomeArray - Array of Strings containing information about the
	 *         outcome. Order is as follows:
	 * [0] - Upload path 
	 * [1] - validForWriting 
	 * [2] - fileExists
	 * [3] - isFileVersioned 
	 * [4] - writeOverOn 
	 * [5] - allowStructureChanges
	 * [6] - editStructureDiff 
	 * [7] - reason the upload was refused
	 * 
	 * @throws ActionHandlerException
	 * 
	 */
	public String[] processUpload(Hashtable serviceHandlerHash)
			throws ActionHandlerException {

		log.info(">>> processUpload()");

		// Set up the outcome array

		String[] outcomeArray = { " ", " ", " ", " ", " ", " ", " ", " " };
		outcomeArray[0] = (String) serviceHandlerHash.get("path");

		// Booleans for properties
		boolean fileExists = true;
		boolean writeOverOn = false;
		boolean versioningOn = false;
		boolean allowChanges = false;
		boolean structuresDiffer = false;

		FormFile file;

		try {
			// Obtain the file out of the serviceHandlerHash.
			file = (FormFile) serviceHandlerHash.get("file");
			parentPath = (String) serviceHandlerHash.get("parentPath");
			// A null or unrecognised writeOver value means false.
			writeOverOn = Boolean.valueOf(
					(String) serviceHandlerHash.get("writeOver"))
					.booleanValue();
			if (log.isDebugEnabled())
				log.debug("writeOverOn: " + String.valueOf(writeOverOn));
			// Recorded early so that refusals also report it.
			outcomeArray[4] = String.valueOf(writeOverOn);
			fileName = (String) serviceHandlerHash.get("filename");
			if (log.isDebugEnabled()) {
				log.debug("fileName: " + fileName);
				log.debug("parentPath: " + parentPath);
			}

			// Creates the full name of the new saved-to-disk file
			fileExt = FileUtils.getExtension(fileName);

			// if no extension found in the file name, make the extension 'doc'
			if (fileExt == null)
				fileExt = "doc";

			// A fresh random base name for each call. getNode reuses it for the temp copy of the
			// stored version.
			fileBase = ("s" + new RandomGUID().toString());

			if (log.isDebugEnabled()) {
				log.debug("fileName: " + fileName);
				log.debug("fileExt: " + fileExt);
				log.debug("fileBase: " + fileBase);
			}

			// Create path for OM
			entityPath = (parentPath + "/" + fileName);
			if (log.isDebugEnabled())
				log.debug("entityPath: " + entityPath);
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4001",
					new String[] { fileName });
			throw new ActionHandlerException("4001", exceptionMsg, e);
		}

		// Create a temporary file to hold the import data, and copy the
		// uploaded data into it.
		try {
			InputStream stream = file.getInputStream();

			// Save the file to the temp directory
			tempImportFile = null;
			String tf = null;

			// SAS dataset and catalog extensions get their temp file from createTempSasFile; all
			// others use createTempFile.
			if ("sas7bdat".equalsIgnoreCase(fileExt)
					|| "sd2".equalsIgnoreCase(fileExt)
					|| "ssd01".equalsIgnoreCase(fileExt)
					|| "sas7bcat".equalsIgnoreCase(fileExt)
					|| "sc2".equalsIgnoreCase(fileExt)
					|| "sct01".equalsIgnoreCase(fileExt)) {
				tf = FileUtils.createTempSasFile(userDir.toString(), fileBase,
						fileExt);
			} else {
				tf = FileUtils.createTempFile(userDir.toString(), fileBase,
						fileExt);
			}
			tempImportFile = new File(tf);

			tempImportFileName = tempImportFile.getAbsolutePath();

			if (log.isDebugEnabled())
				log.debug("unique temp file name: " + tempImportFileName);

			OutputStream bos = new FileOutputStream(tempImportFileName);
			int bytesRead = 0;

			// 8k buffer
			byte[] buffer = new byte[8192];

			// Copies in chunks of 8192 bytes until read returns -1.
			while ((bytesRead = stream.read(buffer, 0, 8192)) != -1) {
				bos.write(buffer, 0, bytesRead);
			}

			bos.close();
			stream.close();

		} catch (Exception e) {
			log.error(e.toString());
			// Removes a partially written temp file before reporting 4000.
			deleteTempFiles();

			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4000",
					new String[] { fileName });
			throw new ActionHandlerException("4000", exceptionMsg, e);
		}

		try {
			// 2 - Does it exist already?
			getOMBean();

			fileExists = omBean.entityExistsByPath(entityPath);
			outcomeArray[2] = String.valueOf(fileExists);

			if (log.isDebugEnabled())
				log.debug("Does the file already exist?  " + fileExists);

			// A new entity is always valid for writing. No write-permission or structure checks
			// apply.
			if (fileExists != true) {
				outcomeArray[1] = "true";
			} else {
				// 1 - Can we write the file?
				WebDAVLocal wdbean = WebDAVUtil.getLocalHome().create();
				boolean writeable = wdbean.isWriteable(entityPath);

				// Permission is checked only for entities that already exist.
				if (!writeable) {
					String exceptionMsg = I18nUtils
							.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
									locale, "us0101",
									new String[] { entityPath });
					log.error(exceptionMsg);
					throw new ActionHandlerException("us0101", exceptionMsg);
				}

				// 3 - Does the file have versioning turned on?

				Document versionsDoc = omBean.getEntityVersionsByPath(entityPath);
				Element rootElement = versionsDoc.getRootElement();
				// Boolean.valueOf yields true only for "true" in any case. A missing isVersioned
				// attribute means versioning is off.
				versioningOn = Boolean.valueOf(
						rootElement.getAttributeValue("isVersioned"))
						.booleanValue();

				if (log.isDebugEnabled())
					log.debug("Does file " + entityPath
							+ " have versioning turned on?  "
							+ String.valueOf(versioningOn));
				outcomeArray[3] = String.valueOf(versioningOn);

				Document propsDoc = omBean.getEntityPropsByPath(entityPath);
				rootElement = propsDoc.getRootElement();
				String typeDefName = rootElement.getName();

				if (log.isDebugEnabled())
					log.debug("The typeDef is: " + typeDefName);

				// typeDefName is the root element name of the props document. Types other than SAS
				// tables and catalogs always allow structure changes, so they never reach the
				// structure comparison.
				if (typeDefName.equalsIgnoreCase("sasDataTable")
						|| typeDefName.equalsIgnoreCase("sasCatalog")) {
					// 5 - Does the file allow structure changes? (only
					// checked for SAS tables and catalogs)

					Document propertiesDoc = omBean
							.getEntityPropsByPath(entityPath);
					rootElement = propertiesDoc.getRootElement();

					Element changesElement = rootElement
							.getChild("allowStructureChanges");
					if (changesElement != null) {
						// If the element is missing, allowChanges stays false and the structures
						// will be compared.
						allowChanges = Boolean.valueOf(
								changesElement.getText()).booleanValue();
					}
				} else
					allowChanges = true;

				if (log.isDebugEnabled())
					log.debug("Does file " + entityPath
							+ " allow structure changes?  "
							+ String.valueOf(allowChanges));
				outcomeArray[5] = String.valueOf(allowChanges);

				// Decision rules. With versioning off and writeOver off, the upload is refused
				// with reason "writeOver". Otherwise the structures are compared only when
				// allowChanges is false, and a difference refuses with "structuresDiffer" and sets
				// slot 6. With versioning on, writeOver is not consulted.
				if (versioningOn == false) {

					// If versioning is not on and overwrite is not on,
					// refuse the upload
					if (writeOverOn == false) {
						outcomeArray[1] = "false";
						outcomeArray[7] = "writeOver";
						return outcomeArray;
					} else if (writeOverOn == true) {
						// if file allows changes to structure, no check
						// necessary, upload
						if (allowChanges == true) {
							outcomeArray[1] = "true";
						} else if (allowChanges == false) {
							// get differences, only overwrite if allowed to
							// write
							structuresDiffer = areStructuresDifferent(
									entityPath, tempImportFileName);

							if (structuresDiffer) {
								// if diff, return display alert
								outcomeArray[1] = "false";
								outcomeArray[6] = "true";
								outcomeArray[7] = "structuresDiffer";
								return outcomeArray;
							} else {
								// if no diff, overwrite
								outcomeArray[1] = "true";
								outcomeArray[6] = "false";
							}
						}
					}
				} else if (versioningOn == true) {
					if (allowChanges == true) {
						outcomeArray[1] = "true";
					} else if (allowChanges == false) {
						structuresDiffer = areStructuresDifferent(entityPath,
								tempImportFileName);
						if (structuresDiffer == true) {
							// if diff, return display alert
							outcomeArray[1] = "false";
							outcomeArray[6] = "true";
							outcomeArray[7] = "structuresDiffer";
							return outcomeArray;
						} else if (structuresDiffer == false) {
							// if no diff, overwrite
							outcomeArray[1] = "true";
							outcomeArray[6] = "false";
						}
					}
				}
			}
		} catch (ActionHandlerException ae) {
			log.error(ae.toString());
			deleteTempFiles();
			throw ae;
		} catch (Exception e) {
			log.error(e.toString());
			deleteTempFiles();
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4001",
					new String[] { fileName });
			throw new ActionHandlerException("4001", exceptionMsg, e);
		}

		// Every path that reaches this point without returning has set slot 1 to "true". Refused
		// uploads have already returned with slot 7 naming the reason.
		if (outcomeArray[1].equalsIgnoreCase("true")) {
			// Insert or Update, finally.
			try {
				Document inPropsDoc;

				if (fileExists) {
					// Saving over an existing file.
					inPropsDoc = omBean.getEntityPropsByPath(entityPath);

				} else {
					// Creating a new file.
					inPropsDoc = omBean.createEntityByFileExtension(fileExt);
				}

				// Set new upload fields
				Element docRoot = inPropsDoc.getRootElement();
				// Upload fields that are missing from the props document are skipped rather than
				// added.
				Element hostElement = docRoot.getChild("lastUploadHost");
				if (hostElement != null) {
					hostElement.setText((String) serviceHandlerHash
							.get("host"));
				}

				Element pathElement = docRoot.getChild("lastUploadPath");
				if (pathElement != null) {
					pathElement.setText((String) serviceHandlerHash
							.get("path"));
				}

				Element userElement = docRoot.getChild("lastUploadedBy");
				if (userElement != null) {
					userElement.setText((String) serviceHandlerHash
							.get("user"));
				}

				Element dateElement = docRoot.getChild("lastUploadDate");
				if (dateElement != null) {
					dateElement.setText((String) serviceHandlerHash
							.get("date"));
				}

				Element refreshElement = docRoot.getChild("remoteRefreshable");
				if (refreshElement != null) {
					refreshElement.setText("false");
				}

				// Applied to both new and existing entities, so the saved entity always carries
				// the upload path.
				docRoot.setAttribute("path", entityPath);

				// Save the entity and its props.
				ExploreServiceHandler esh = (ExploreServiceHandler) ServiceHandlerFactory
						.getFactory().getInstance("class.handler.explore",
								locale, null);
				// deleteTempFiles runs again in finally. Deleting files that are already gone just
				// returns false.
				esh.saveEntity(inPropsDoc, tempImportFile);

				// Remove temporary import file
				deleteTempFiles();
			} catch (ObjectModelException ome) {
				String msgCode = ome.getCode();
				String eMsg = null;
				String exceptionMsg = null;
				if ("om089".equals(msgCode)) {
					eMsg = ome.getMessage();
					int valueLoc = -1;
					int facetLoc = -1;
					String badValue = "";
					valueLoc = eMsg
							.indexOf("cvc-pattern-valid: Value ");
					facetLoc = eMsg.indexOf("is not facet-valid");

					if (valueLoc > -1) {
						// The marker "cvc-pattern-valid: Value " is 25 characters long, so the bad
						// value starts right after it and runs up to "is not facet-valid". For
						// example, "cvc-pattern-valid: Value 'a b' is not facet-valid" gives "'a
						// b' ", trailing space included.
						badValue = eMsg.substring(valueLoc + 25, facetLoc);
					}
					exceptionMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale,
							"3001", new String[] { entityPath, badValue });
					throw new ActionHandlerException("3001", exceptionMsg, ome);
				} else if ("wd025".equals(msgCode)) {
					outcomeArray[1] = "false";
					outcomeArray[7] = "virus";
					return outcomeArray;
				} else {
					exceptionMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "3000",
							new String[] {});
					throw new ActionHandlerException("3000", exceptionMsg, ome);
				}
			} catch (Exception e) {
				log.error(e.toString());
				String exceptionMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "3000",
						new String[] {});
				throw new ActionHandlerException("3000", exceptionMsg, e);
			} finally {
				deleteTempFiles();
			}
		}

		log.info("<<< processUpload()");

		return outcomeArray;
	}

	/**
	 * areStructuresDifferent
	 * 
	 * @param <b>entityPath</b>
	 * @param <b>newFile</b>
	 * @return <b>true if the column structures differ</b>
	 * @exception ActionHandlerException
	 */
	private boolean areStructuresDifferent(String entityPath, String newFile)
			throws ActionHandlerException {

		if (log.isDebugEnabled())
			log.debug(">>> areStructuresDifferent()");

		// Starts as true. Only a positive result from tableColumnsAreSame makes the structures
		// count as equal.
		boolean doStructuresDiffer = true;
		boolean tablesSame = false;
		String importFileName = "";
		String sddFileName = "";
		try {

			// Get the existing file's moniker and retrieve the file
			String node = omBean.getMonikerFromPath(entityPath);
			currentFile = getNode(node, "", "1");

			if (log.isDebugEnabled()) {
				log.debug("Node: " + node);
				log.debug("Current file: " + currentFile);
				log.debug("New file: " + newFile);
				log.debug("userId: " + userId);
			}

			// Obtain the ResourceSupervisor.
			resourceSupervisor = ResourceSupervisorFactory
					.getResourceSupervisor();

			SASSessionManager = (SASSessionManagerRemoteInterface) resourceSupervisor
					.createApplication(userId,
							"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");

			// Both the stored version and the upload are converted to sas7bdat before comparing.
			// This test is case-sensitive, unlike the extension checks elsewhere, so "SAS7BDAT" is
			// also converted.
			if (!fileExt.equals("sas7bdat")) {
				sddFileName = new String(currentFile);
				sddFileName = SASSessionManager.convertFile(currentFile,
						fileExt, "sas7bdat");
				if (log.isDebugEnabled())
					log.debug("Converted SDD File: " + sddFileName);

				importFileName = new String(newFile);
				importFileName = SASSessionManager.convertFile(newFile, fileExt,
						"sas7bdat");
				if (log.isDebugEnabled())
					log.debug("Converted import File: " + importFileName);

				// A null from either conversion aborts with 4014, naming the file that failed to
				// convert.
				if (sddFileName == null) {
					String exceptionMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4014",
							new String[] { currentFile, entityPath });
					throw new ActionHandlerException("4014", exceptionMsg);
				}

				if (importFileName == null) {

					String exceptionMsg = I18nUtils.getI18nMessage(
							"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4014",
							new String[] { newFile, entityPath });
					throw new ActionHandlerException("4014", exceptionMsg);
				}
				currentFile = new String(sddFileName);
				newFile = new String(importFileName);

			}

			if (log.isDebugEnabled()) {
				log
						.debug("calling tableColumnsAreSame currentFile="
								+ currentFile + " newFile=" + newFile);
				// SDDTempFile was set by the getNode call above, so it is not null here.
				log.debug("SDDTempFile: " + SDDTempFile.getAbsolutePath());
				log.debug("tempImportFile: "
						+ tempImportFile.getAbsolutePath());
			}

			tablesSame = SASSessionManager.tableColumnsAreSame(currentFile,
					newFile, new String[] { "VARNAME", "VARLABEL", "VARLEN",
							"VARTYPE", "VARFMT", "VARINFMT" }, false);

			if (log.isDebugEnabled())
				log.debug("tablesSame: " + String.valueOf(tablesSame));

			if (tablesSame == true)
				doStructuresDiffer = false;

		}

		catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4009",
					new String[] {});
			throw new ActionHandlerException("4009", exceptionMsg, e);
		} finally {
			// Releases the SAS session application and deletes the converted copies. An exception
			// thrown here replaces any exception from the try block.
			try {
				resourceSupervisor.removeApplication(userId,
						"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");
				File sddFile = new File(sddFileName);

				if (sddFile != null)
					sddFile.delete();
				File impFile = new File(importFileName);
				if (impFile != null)
					impFile.delete();
			} catch (Exception e) {
				log.error(e.toString());
				String exceptionMsg = I18nUtils.getI18nMessage(
						"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4005",
						new String[] { fileName });
				throw new ActionHandlerException("4005", exceptionMsg, e);
			}
		}

		if (log.isDebugEnabled())
			log.debug("<<< areStructuresDifferent()");

		return doStructuresDiffer;
	}

	/**
	 * Copies the stored version of the entity behind the moniker into a new temp file under
	 * userDir. It returns that file's absolute name, or "" when the object model reports failure.
	 * It depends on fileBase, fileExt, userDir and omBean being set first.
	 */
	public String getNode(String node, String nodeType, String version)

	throws ActionHandlerException {

		String tempFilename = fileBase;
		String relativeName = "";
		try {
			String tf = null;

			if ("sas7bdat".equalsIgnoreCase(fileExt)
					|| "sd2".equalsIgnoreCase(fileExt)
					|| "ssd01".equalsIgnoreCase(fileExt)
					|| "sas7bcat".equalsIgnoreCase(fileExt)
					|| "sc2".equalsIgnoreCase(fileExt)
					|| "sct01".equalsIgnoreCase(fileExt)) {
				tf = FileUtils.createTempSasFile(userDir.toString(),
						tempFilename, fileExt);
			} else {
				tf = FileUtils.createTempFile(userDir.toString(),
						tempFilename, fileExt);
			}
			SDDTempFile = new File(tf);
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
					locale, "4007", new String[] {});
			throw new ActionHandlerException("4007", exceptionMsg, e);
		}

		// Get the filename of the temp file created, and then get
		// a path relative to the temp directory
		tempFilename = SDDTempFile.toString();
		// The object model is given a name relative to sharedTempDir, not the absolute path.
		relativeName = FileUtils.removePath(new File(sharedTempDir),
				SDDTempFile);

		boolean getEntityRetValue = false;

		try {

			// Retrieves the file referenced by nodePath and stores it to
			// temporary filename.
			String nodePath = omBean.getPathFromMoniker(node);
			if (log.isDebugEnabled()) {
				log.debug("nodePath: " + nodePath);
				log.debug("node: " + node);
				log.debug("tempFilename: " + tempFilename);
				log.debug("relativeName: " + relativeName);
			}

			getEntityRetValue = omBean.getEntityVersionToTempFile(nodePath,
					null, relativeName);

			if (log.isDebugEnabled())
				log.debug("getEntityRetValue: " + getEntityRetValue
						+ " tempFilename=" + relativeName);
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4008",
					new String[] {});
			throw new ActionHandlerException("4008", exceptionMsg, e);
		}

		if (getEntityRetValue) {
			return tempFilename;
		} else {
			return "";
		}

	}

	/**
	 * deleteTempFiles
	 * 
	 */
	public void deleteTempFiles() {
		if (log.isDebugEnabled())
			log.debug(">>> deleteTempFiles()");
		// Remove temporary import file
		if (tempImportFile != null)
			tempImportFile.delete();
		if (SDDTempFile != null)
			SDDTempFile.delete();

		if (log.isDebugEnabled())
			log.debug("<<< deleteTempFiles()");
	}

	/**
	 * cleanUp
	 */
	public void cleanUp() throws ActionHandlerException {
		if (log.isDebugEnabled())
			log.debug(">>> cleanUp()");
		try {
			// File.delete removes a directory only if it is empty. Otherwise it returns false
			// without throwing, and no error is reported.
			userDir.delete();
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "4012",
					new String[] { userDir.toString() });
			throw new ActionHandlerException("4012", exceptionMsg);
		}
		if (log.isDebugEnabled())
			log.debug("<<< cleanUp()");
	}

	/**
	 * Creates the ObjectModel bean and stores it in the omBean field.
	 * 
	 * @throws ActionHandlerException
	 * 
	 */
	public void getOMBean() throws ActionHandlerException {

		log.info(">>> getOMBean()");

		try {
			omBean = ObjectModelUtil.getLocalHome().create();
		} catch (Exception e) {
			log.error(e.toString());
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "2023",
					new String[] {});
			throw new ActionHandlerException("2023", exceptionMsg, e);
		}

		log.info("<<< getOMBean()");
	}

	/**
	 * <B>isWritable</B><BR>
	 * Check to see if a file is writable.
	 * 
	 * @param <B>path</B> The file in question.
	 * @return <B>boolean</B>
	 * @exception ActionHandlerException
	 */
	public boolean isWriteable(String path) throws ActionHandlerException {

		log.debug(">>> isWriteable()");

		// assume the user cannot write until proven otherwise
		boolean writeable = false;

		try {
			WebDAVLocal wdbean = WebDAVUtil.getLocalHome().create();
			writeable = wdbean.isWriteable(path);
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			String exceptionMsg = I18nUtils.getI18nMessage(
					"com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0022",
					new String[] { userId, path });
			throw new ActionHandlerException("0022", exceptionMsg, e);
		}

		log.debug("<<< isWriteable()");

		return writeable;
	}
}
