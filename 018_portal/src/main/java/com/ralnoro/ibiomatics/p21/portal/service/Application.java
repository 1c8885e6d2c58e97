package com.ralnoro.ibiomatics.p21.portal.service;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionHandler;
import com.ralnoro.ibiomatics.p21.portal.common.PageActionManager;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactoryException;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;

/**
 * The singleton associated with an application.
 */
public final class Application implements Serializable {

	/* apache-commons logging */
	private static Log log = LogFactory
			.getLog(Application.class.getName());

	/** the information about the application */
	private Hashtable attributes = new Hashtable();

	/** snoop args */
	private String snoop;

	/** filename of the properties file */
	private String fileName;

	/** the product full name */
	private String productFullName;
	
	/** the product short name */
	private String productName;

	/** the product version number */
	private String productVersionNumber;
	
	/** the product link on about page */
	private String productLink;
	
	/** displays build info */
	private String buildInfo;
	
	/** the build number */
	private String buildNumber;
	
	/** the build date */
	private String buildDate;
	
	/** the build tag */
	private String buildTag;

	/** the name of archived signatures for object(s) */
	private String signatureExportName;
	
	/** the format of archived signatures */
	private String signatureExportFormat;
	
	/** the singleton instance */
	private static Application anApplicationSingleton;

	/** caching var to save round trips */
	private Hashtable typeDefValidationSchema = new Hashtable();

	/** caching var to save round trips */
	private Hashtable typeDefLayout = new Hashtable();

	/** caching var to save round trips */
	private Hashtable typeDefI18n = new Hashtable();

	/** the type definition names for which actions are forbidden */
	private String actionForbidden = "";	

	/** admin policy section **/
	private static Vector adminPolicy = new Vector();
	private static String auditor;
	private static String userManager;
	private static String groupManager;
	private static String policyManager;
	private static String lockManager;
	private static String archiver;
	private static String signer;
	private static String signerDesignator;
	private static String documenter;
	private static String systemManager;
	private static String permissionsReport;
	private static String viewSummary;
	private static String controlAssignment;
	private static String testAssignment;
	private static String issueAssignment;
	private static String assignment;

	/**
	 * hashtable of allowable children for a particular object name
	 */
	private static Hashtable hierarchy = new Hashtable();

	/**
	 * hashtable of allowable children for a particular object name (only using those approved for
	 * new)
	 */
	private static Hashtable hierarchyNew = new Hashtable();

	/**
	 * hashtable of allowable children for a particular object name (only using those approved for
	 * import)
	 */
	private static Hashtable hierarchyImport = new Hashtable();

	/**
	 * hashtable the display name for a particular type definition
	 */
	private static Hashtable typeDefDisplaynames = new Hashtable();

	/**
	 * hashtable the type definition names for a particular display name
	 */
	private static Hashtable displayAndTypeDefNames = new Hashtable();

	/** caching var to save round trips */
	private static Vector allowedForNew;

	/**
	 * Constructor for the singleton.
	 */
	protected Application(){
		// Every setting below is read from the "sdd-portal" properties file; init also writes the
		// static policy fields shared by all instances.
		init("sdd-portal");
	}

	/**
	 * Returns the singleton for this application.
	 * 
	 * @return the singleton for this application
	 */
	public static Application getApplication(){
		
		// The null check and assignment are not synchronized, so two threads arriving together can
		// each build an instance; each build reruns init and appends to the static adminPolicy
		// again.
		if (Application.anApplicationSingleton == null) 
			Application.anApplicationSingleton = new Application();
		return Application.anApplicationSingleton;
	}

	/**
	 * init the application with the server properties.
	 * 
	 * @param relativeFile
	 *            the name of the relative file to parse
	 */
	public void init(String relativeFile) {
		boolean debug = log.isDebugEnabled();

		this.fileName = relativeFile;

		if (debug)
			log.debug("property file name: "+this.fileName);//$NON-NLS-1$

		String xmlFileDir = PropertyUtils.getProperty(this.fileName, "relative.dir.xmlFile");
		log.debug("xmlFileDir: " + xmlFileDir);//$NON-NLS-1$
		this.setAttribute("xmlFileDir", xmlFileDir);

		String sharedTempDir = PropertyUtils.getProperty(this.fileName,"ibiomatics.sddshared.temp.dir.root");
		this.setAttribute("sharedTempDir", sharedTempDir);

		String searchPageSize = PropertyUtils.getProperty(this.fileName,"ibiomatics.platformui.search.page_size");
		this.setAttribute("searchPageSize", searchPageSize);

		String refreshRate = PropertyUtils.getProperty(this.fileName,"ibiomatics.platformui.setting.refreshRate");
		this.setAttribute("refreshRate", refreshRate);

		this.setAttribute("pageActionManager", new PageActionManager());

		// snoop setting
		this.snoop = PropertyUtils.getProperty(this.fileName, "snoop").toUpperCase();

		// resource supervisor setting
		Boolean useResourceSupervisor = Boolean.valueOf(PropertyUtils.getProperty(this.fileName,"ibiomatics.platformui.setting.useResourceSupervisor"));
		this.setAttribute("useResourceSupervisor", useResourceSupervisor);

		// admin policy section
		Application.auditor = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.auditor");
		Application.userManager = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.user.manager");
		Application.groupManager = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.group.manager");
		Application.policyManager = PropertyUtils.getProperty(this.fileName, "ibiomatics.policy.policy.manager");
		Application.archiver = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.archiver");
		Application.signer = PropertyUtils.getProperty(this.fileName, "ibiomatics.policy.signer");
		Application.signerDesignator = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.signer.designator");
		Application.documenter = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.documenter");
		Application.systemManager = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.system.manager");
		Application.permissionsReport = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.permissions.report");
		Application.lockManager = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.lock.manager");

		// general policies
		Application.viewSummary = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.view.summary");
		Application.controlAssignment = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.control.assignment");
		Application.testAssignment = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.test.assignment");
		Application.issueAssignment = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.issue.assignment");
		Application.assignment = PropertyUtils.getProperty(this.fileName,"ibiomatics.policy.assignment");

		// read in the menu configuration file
		MenuConfiguration menuConfig = MenuConfiguration.getMenuConfiguration();
		this.setAttribute("menuConfiguration", menuConfig);

		// user preference
		Properties preferences = PropertyUtils.getProperties(this.fileName,"ibiomatics.preference", false);
		log.debug("preferences: "+preferences);//$NON-NLS-1$
		this.setAttribute("preferences", preferences);

		// search/explorer results table columns
		Properties columns = PropertyUtils.getProperties(this.fileName, "ibiomatics.column.display", false);
		Properties columnsWidth = PropertyUtils.getProperties(this.fileName, "ibiomatics.column.width", false);
		String allColumnsValue = PropertyUtils.getProperty(this.fileName, "ibiomatics.columns.default.order");
		// With e-sign workflow off, signingStatus is removed from the display map, the width map
		// and the default order string.
		if (!WebDAVProperties.isEsignWorkflowEnabled()) {
			// remove signingStatus from the list of available columns and allColumnsValue
			columns.remove("signingStatus");
			columnsWidth.remove("signingStatus");
			// For example, "name,signingStatus,size" becomes "name,size". ArrayList.remove(Object)
			// drops only the first occurrence.
			String[] cols = allColumnsValue.split(",");
			ArrayList colsList = new ArrayList(Arrays.asList(cols));
			colsList.remove("signingStatus");
			
			StringBuffer sb = new StringBuffer();
			for (int i=0; i<colsList.size(); i++) {
				if (i > 0) sb.append(",");
				sb.append((String)colsList.get(i));
			}
			allColumnsValue = sb.toString();
		}
		this.setAttribute("columns", columns);
		this.setAttribute("columnsPair", columnsWidth);
		this.setAttribute("allColumnsString", allColumnsValue);
		
		// the input date format of getlastmodified
		String getLastModDateFmt = PropertyUtils.getProperty("sdd-server", "sdd.server.om.webdav.getlastmodified.dateformat.input");
		this.setAttribute("sdd.server.om.webdav.getlastmodified.dateformat.input", getLastModDateFmt);
		
		// set admin policies
		this.setAdminPolicy();

		// product name
		this.productName = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.productname");
		this.productFullName = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.productfullname");
		this.productVersionNumber = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.versionnumber");
		this.productLink = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.productlink");
		this.buildInfo = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.build.info");
		this.buildNumber = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.build.number");
		this.buildDate = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.build.date");
		this.buildTag = PropertyUtils.getProperty(this.fileName, "ibiomatics.platformui.build.tag");

		// retrieve the validation types info
		Properties valTypes = null;
		String valInfoFile = PropertyUtils.getProperty(this.fileName, "relative.dir.validation.types");
		if (debug)
			log.debug("validation info file: "+valInfoFile);//$NON-NLS-1$
		valTypes = PropertyUtils.getProperties(valInfoFile);
		this.setAttribute("validationTypesInfo", valTypes);

		// the document object type
		String documentType = PropertyUtils.getProperty(this.fileName, "ibiomatics.object.type.document");
		this.setAttribute("ibiomatics.object.type.document", documentType);

		this.actionForbidden = PropertyUtils.getProperty(this.fileName, "ibiomatics.actions.forbidden");

		// get the names of the file and the format used for exporting signatures
		this.signatureExportName = PropertyUtils.getProperty(this.fileName, "ibiomatics.signature.export.name");
		// Both a missing value and an empty value fall back to the default archive name.
		if (this.signatureExportName == null || this.signatureExportName.equals(""))
			this.signatureExportName = "sdd_signatures.zip"; // default
		this.signatureExportFormat = PropertyUtils.getProperty(this.fileName, "ibiomatics.signature.export.format");
		// Any value other than "seperate" or "grouped", compared case-insensitively, is replaced
		// with "seperate". A valid value keeps the case it was configured with.
		if (this.signatureExportFormat == null || this.signatureExportFormat.equals("") || 
				!(this.signatureExportFormat.equalsIgnoreCase("seperate") || this.signatureExportFormat.equalsIgnoreCase("grouped")))
			// default
			this.signatureExportFormat = "seperate"; // can be either 'seperate' or 'grouped'
	}

	/**
	 * Stores an attribute for the application.
	 * 
	 * @param key
	 *            the key to store the object
	 * @param input
	 *            the object to store in
	 */
	public void setAttribute(String key, Object input) {
		// assuming we can only take serializable objects
		if (!(input instanceof Serializable))
			log.error("The object '" + key + "' with value '" + input + "' is not serializable.", new Throwable());
		// The value is stored even when it is not Serializable; the check only logs an error with
		// a stack trace.
		this.attributes.put(key, input);
	}

	/**
	 * Retrieves an application variable from the hash, falling back to the properties file.
	 * 
	 * @param key
	 *            the search key
	 * @return the object found
	 */
	public Object getAttribute(String key) {
		// A stored attribute takes precedence over the properties file; a key with no stored value
		// is looked up as a property in the same file.
		Object attr = this.attributes.get(key);
		if (attr == null)
			attr = PropertyUtils.getProperty(this.fileName, key);
		return attr;
	}

	/**
	 * Returns the snoop.
	 * 
	 * @return the snoop
	 */
	public String getSnoop() {
		return this.snoop;
	}

	/**
	 * Returns the product short name.
	 * 
	 * @return product short name
	 */
	public String getProductName() {
		return this.productName;
	}
	
	/**
	 * Returns the product full name.
	 * 
	 * @return product full name
	 */
	public String getProductFullName() {
		return this.productFullName;
	}
	
	/**
	 * Returns the product version number.
	 * 
	 * @return product version number
	 */
	public String getProductVersionNumber() {
		return this.productVersionNumber;
	}
	
	/**
	 * Returns the product link used on the about page
	 * 
	 * @return product link
	 */
	public String getProductLink() {
		return this.productLink;
	}
	
	/**
	 * Returns the boolean indicating to display build info on the about page
	 * 
	 * @return boolean
	 */
	public boolean displayBuildInfo() {
		if (this.buildInfo == null)
			return false;
		// Only "true", in any case, gives true; any other text gives false.
		return Boolean.valueOf(this.buildInfo);
	}
	
	/**
	 * Returns the build number.
	 * 
	 * @return build number
	 */
	public String getBuildNumber() {
		return this.buildNumber;
	}
	
	/**
	 * Returns the build date.
	 * 
	 * @return build date
	 */
	public String getBuildDate() {
		return this.buildDate;
	}
	
	/**
	 * Returns the build tag.
	 * 
	 * @return build tag
	 */
	public String getBuildTag() {
		return this.buildTag;
	}

	/**
	 * Returns the archived signature export file name.
	 * 
	 * @return the archived signature export
	 */
	public String getSignatureExportName() {
		return this.signatureExportName;
	}

	/**
	 * Returns the archived signatures format
	 * 
	 * @return the archived signatures format
	 */
	public String getSignatureExportFormat() {
		return this.signatureExportFormat;
	}
	
	/**
	 * Returns the document that contains the validation schema for the type definition.
	 * 
	 * @param typeDef
	 *            the type definition name
	 * @return the document
	 * @throws ActionHandlerException
	 */
	public Document getTypeDefValidationSchemaByName(String typeDef) throws ActionHandlerException {
		Document doc = (Document) this.typeDefValidationSchema.get(typeDef);
		// A null result from the service is not cached, because Hashtable rejects null values; put
		// would throw NullPointerException.
		if (doc == null) {
			CommonServiceHandler csh;
			try {
				csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory().getInstance(
						"class.handler.common", null,null);
				doc = csh.getTypeDefValidationSchemaByName(typeDef);
			}
			catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() });
				throw new ActionHandlerException("0001", exceptionMsg, e);
			}

			// add the doc to the hashtable for later use
			this.typeDefValidationSchema.put(typeDef, doc);
		}
		return doc;
	}

	/**
	 * Returns the document that contains the layout for the type definition.
	 * 
	 * @param typeDef
	 *            the type definition name
	 * @return the document
	 * @throws ActionHandlerException
	 */
	public Document getTypeDefLayoutByName(String typeDef) throws ActionHandlerException {
		Document doc = (Document) this.typeDefLayout.get(typeDef);
		if (doc == null) {
			CommonServiceHandler csh;
			try {
				csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory().getInstance("class.handler.common", null,null);
				doc = csh.getTypeDefLayoutByName(typeDef);
			}
			catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() });
				throw new ActionHandlerException("0001", exceptionMsg, e);
			}

			// add the doc to the hashtable for later use
			this.typeDefLayout.put(typeDef, doc);
		}
		return doc;
	}

	/**
	 * Returns the document that contains the i18n info for the type definition.
	 * 
	 * @param typeDef
	 *            the type definition name
	 * @return the document
	 * @throws ActionHandlerException
	 */
	public Document getTypeDefI18nByName(String typeDef) throws ActionHandlerException {

		Document doc = (Document) this.typeDefI18n.get(typeDef);
		if (doc == null) {
			CommonServiceHandler csh;
			try {
				csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory().getInstance("class.handler.common", null,null);
				doc = csh.getTypeDefI18nByName(typeDef);
			}
			catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() });
				throw new ActionHandlerException("0001", exceptionMsg, e);
			}

			// add the doc to the hashtable for later use
			this.typeDefI18n.put(typeDef, doc);
		}
		return doc;
	}

	/**
	 * Returns the admin policy for this application.
	 * 
	 * @return the policy
	 */
	public Vector getAdminPolicy() {
		return adminPolicy;
	}

	/** set the list of policy to which admins belong */
	public void setAdminPolicy() {
		// Only non-null policy names are added. Each call appends again without removing earlier
		// entries, so a second init gives duplicates.
		if (Application.auditor != null)
			Application.adminPolicy.addElement(Application.auditor);
		if (Application.userManager != null)
			Application.adminPolicy.addElement(Application.userManager);
		if (Application.groupManager != null)
			Application.adminPolicy.addElement(Application.groupManager);
		if (Application.policyManager != null)
			Application.adminPolicy.addElement(Application.policyManager);
		if (Application.lockManager != null)
			Application.adminPolicy.addElement(Application.lockManager);
		if (Application.systemManager != null)
			Application.adminPolicy.addElement(Application.systemManager);
		if (Application.permissionsReport != null)
			Application.adminPolicy.addElement(Application.permissionsReport);
	}

	/**
	 * Returns the auditor policy for this application.
	 * 
	 * @return the policy
	 */
	public String getAuditorPolicy() {
		return Application.auditor;
	}

	/**
	 * Returns the user manager policy for this application.
	 * 
	 * @return the policy
	 */
	public String getUserManagerPolicy() {
		return Application.userManager;
	}

	/**
	 * Returns the group manager policy for this application.
	 * 
	 * @return the policy
	 */
	public String getGroupManagerPolicy() {
		return Application.groupManager;
	}

	/**
	 * Returns the policy manager policy for this application.
	 * 
	 * @return the policy
	 */
	public String getPolicyManagerPolicy() {
		return Application.policyManager;
	}

	/**
	 * Returns the archiver policy for this application.
	 * 
	 * @return the policy
	 */
	public String getArchiverPolicy() {
		return Application.archiver;
	}

	/**
	 * Returns the signer policy for this application.
	 * 
	 * @return the policy
	 */
	public String getSignerPolicy() {
		return Application.signer;
	}

	/**
	 * Returns the signer designator policy for this application.
	 * 
	 * @return the policy
	 */
	public String getSignerDesignatorPolicy() {
		return Application.signerDesignator;
	}

	/**
	 * Returns the documenter policy for this application.
	 * 
	 * @return the policy
	 */
	public String getDocumenterPolicy() {
		return Application.documenter;
	}

	/**
	 * Returns the systemManager policy for this application.
	 * 
	 * @return the policy
	 */
	public String getSystemManagerPolicy() {
		return Application.systemManager;
	}

	/**
	 * Returns the permissionsReport policy for this application.
	 * 
	 * @return the policy
	 */
	public String getPermissionsReportPolicy() {
		return Application.permissionsReport;
	}

	/**
	 * Returns the lockManager policy for this application.
	 * 
	 * @return the policy
	 */
	public String getLockManagerPolicy() {
		return Application.lockManager;
	}

	/**
	 * Returns the viewSummary policy for this application.
	 * 
	 * @return the policy
	 */
	public String getViewSummaryPolicy() {
		return Application.viewSummary;
	}

	/**
	 * Returns the controlAssignment policy for this application.
	 * 
	 * @return the policy
	 */
	public String getControlAssignmentPolicy() {
		return Application.controlAssignment;
	}

	/**
	 * Returns the issueAssignment policy for this application.
	 * 
	 * @return the policy
	 */
	public String getIssueAssignmentPolicy() {
		return Application.issueAssignment;
	}

	/**
	 * Returns the testAssignment policy for this application.
	 * 
	 * @return the policy
	 */
	public String getTestAssignmentPolicy() {
		return Application.testAssignment;
	}

	/**
	 * Returns the assignment policy for this application.
	 * 
	 * @return the policy
	 */
	public String getAssignmentPolicy() {
		return Application.assignment;
	}

	/**
	 * Returns the available children (that can be created through new) of the current object.
	 * 
	 * @return the vector containing the list of objects
	 * @throws ActionHandlerException
	 */
	public synchronized Vector getAllowableChildTypesForNew(String typeDefName) throws ActionHandlerException {
		// is it cached?
		Vector allowableChildrenForNew = (Vector) Application.hierarchyNew.get(typeDefName);

		if (allowableChildrenForNew == null) {

			Vector allowableChildren = this.getAllowableChildTypesByName(typeDefName);

			// allowedForNew is shared with getAllowableChildTypesForImport, and whichever of the
			// two methods runs first fills it; this one fills it from getMenuActionNames("New").
			if (Application.allowedForNew == null) {
				PageActionManager am = (PageActionManager) Application.getApplication().getAttribute("pageActionManager");
				PageActionHandler action = am.getAction("explore.xml"); // $NON-NLS-1$
				String[] allowedForNewArray = action.getMenuActionNames("New");
				Application.allowedForNew = new Vector();

				for (int i = 0; i < allowedForNewArray.length; i++) {
					Application.allowedForNew.addElement(allowedForNewArray[i]);
				}
			}

			allowableChildrenForNew = new Vector();

			for (int i = 0; i < allowableChildren.size(); i++) {
				String allowableChild = (String) allowableChildren.elementAt(i);
				// is it permitted to create this type?
				if (Application.allowedForNew.contains(allowableChild))
					allowableChildrenForNew.addElement(allowableChild);
			}

			// An empty vector is cached as well, so a type with no creatable children does not go
			// back to the service on later calls.
			Application.hierarchyNew.put(typeDefName, allowableChildrenForNew);
		}

		return allowableChildrenForNew;
	}

	/**
	 * Returns the available children (that can be imported) of the current object.
	 * 
	 * @return the vector containing the list of objects
	 * @throws ActionHandlerException
	 */
	public synchronized Vector getAllowableChildTypesForImport(String typeDefName) throws ActionHandlerException {

		// is it cached?
		Vector allowableChildrenForImport = (Vector) Application.hierarchyImport.get(typeDefName);

		if (allowableChildrenForImport == null) {

			Vector allowableChildren = this.getAllowableChildTypesByName(typeDefName);

			// Whichever method fills allowedForNew first fills it for both; here it also
			// comes from getMenuActionNames("New"), so the content does not depend on call order.
			if (Application.allowedForNew == null) {
				PageActionManager am = (PageActionManager) Application.getApplication().getAttribute("pageActionManager");
				PageActionHandler action = am.getAction("explore.xml"); // $NON-NLS-1$
				String[] allowedForNewArray = action.getMenuActionNames("New");
				Application.allowedForNew = new Vector();

				for (int i = 0; i < allowedForNewArray.length; i++) {
					Application.allowedForNew.addElement(allowedForNewArray[i]);
				}
			}

			allowableChildrenForImport = new Vector();

			// The import list is the complement of the new list: a child type that is not in
			// allowedForNew is offered for import.
			for (int i = 0; i < allowableChildren.size(); i++) {
				String allowableChild = (String) allowableChildren.elementAt(i);
				// types that cannot be created through new are imported
				if (!Application.allowedForNew.contains(allowableChild))
					allowableChildrenForImport.addElement(allowableChild);
			}

			Application.hierarchyImport.put(typeDefName, allowableChildrenForImport);
		}

		return allowableChildrenForImport;
	}

	/**
	 * Returns the available children of the current object.
	 * 
	 * @return the vector containing the list of objects
	 * @throws ActionHandlerException
	 */
	public synchronized Vector getAllowableChildTypesByName(String typeDefName) throws ActionHandlerException {

		// is it cached?
		Vector allowableChildren = (Vector) Application.hierarchy.get(typeDefName);

		if (allowableChildren == null) {
			CommonServiceHandler csh;
			try {
				csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory().getInstance("class.handler.common", null,null);
				allowableChildren = csh.getAllowableChildTypesByName(typeDefName);
				// The child list is cached only after a successful lookup; a factory failure
				// caches nothing, so the next call tries again.
				Application.hierarchy.put(typeDefName, allowableChildren);
			}
			catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() });
				throw new ActionHandlerException("0001", exceptionMsg, e);
			}
		}

		return allowableChildren;
	}

	/**
	 * Returns the display name of the passed in type definition name.
	 * 
	 * @param typeDefName
	 *            the type defintion name
	 * @return the display name
	 * @throws ActionHandlerException
	 */
	public String getTypeDefDisplayname(String typeDefName) throws ActionHandlerException {
		// An empty table counts as not loaded, so if the service returns no display names, every
		// call goes back to the service.
		if (Application.typeDefDisplaynames.size() == 0)
			this.populateTypeDefDisplaynames();
		return (String) Application.typeDefDisplaynames.get(typeDefName);
	}

	/**
	 * Populates the type definition instance with the display names.
	 * 
	 * @throws ActionHandlerException
	 */
	private synchronized void populateTypeDefDisplaynames() throws ActionHandlerException {

		// The size is checked again inside the synchronized method, so a thread that waited for
		// the lock does not load a second time.
		if (Application.typeDefDisplaynames.size() == 0) {
			CommonServiceHandler csh;
			try {
				csh = (CommonServiceHandler) ServiceHandlerFactory.getFactory().getInstance("class.handler.common", null,null);
				// This replaces the static table with the one the service returns; it does not
				// fill the existing table.
				Application.typeDefDisplaynames = csh.getTypeDefDisplaynames();
			}
			catch (ServiceHandlerFactoryException e) {
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", Locale.getDefault(), "0001", new String[] { "Application", e.getMessage() });
				throw new ActionHandlerException("0001", exceptionMsg, e);
			}
		}
	}

	/**
	 * Returns the typeDefName of the passed in display name.
	 * 
	 * @param displayname
	 *            the display name
	 * @return the type definition name
	 * @throws ActionHandlerException
	 */
	public String getTypeDefNameByDisplayname(String displayname) throws ActionHandlerException {
		if (Application.displayAndTypeDefNames.size() == 0)
			this.populateDisplayAndTypeDefNames();
		return (String) Application.displayAndTypeDefNames.get(displayname);
	}

	/**
	 * Populates the mapping from display names to type definition names.
	 * 
	 * @throws ActionHandlerException
	 */
	private synchronized void populateDisplayAndTypeDefNames() throws ActionHandlerException {

		if (Application.displayAndTypeDefNames.size() == 0) {

			// The reverse map is built from the forward table, so that table has to be loaded
			// first.
			if (Application.typeDefDisplaynames.size() == 0)
				this.populateTypeDefDisplaynames();

			Enumeration keys = Application.typeDefDisplaynames.keys();
			while (keys.hasMoreElements()) {
				Object key = keys.nextElement();
				// The table is inverted: display name becomes the key and type name the value. If
				// two types share a display name, the last one enumerated wins, and Hashtable
				// order is not fixed.
				Application.displayAndTypeDefNames.put(Application.typeDefDisplaynames.get(key),key);
			}
		}
	}
	
	/** find the icon associated with this object */
	public String getObjectIcon(String objType) {
		PageActionManager am = (PageActionManager) this.getAttribute("pageActionManager");
		PageActionHandler action = am.getAction("explore.xml"); // $NON-NLS-1$
		return action.getObjectIcon(objType);
	}
	
    /** are actions forbidden for the 'typedefname' passed in? */
	public boolean isActionForbidden(String typeDefName) {
		if (typeDefName == null)
			return false;
		// This is a substring test on the configured text, so a type name that appears inside a
		// longer listed name also matches; for example "Doc" matches a value holding "Document".
		return this.actionForbidden.indexOf(typeDefName) > -1;
	}

	/** determine if resource supervisor is turned on or off */
	public static boolean useResourceSupervisor() {
		Object o = Application.getApplication().getAttribute("useResourceSupervisor");
		// With no stored value the lookup falls back to the properties file, which would return a
		// String, but init always stores a Boolean here.
		if (o == null)
			return false;
		return ((Boolean) o).booleanValue();
	}
	
}
