/*
 * Base implementation of DataTransformInterface that concrete transforms extend.
 * setResourceSupervisor gets a registry application and an SAS session manager from the resource
 * supervisor under the caller's user and application IDs, starts a session (in a named pool when
 * the appID asks for one) and loads the registry's TABLE file list. Quit later removes those same
 * two applications. Most view, domain and domain-definition methods only record last use and
 * return null, an empty set or their input, and subclasses override the ones they support. Options
 * come from two sources: the registry, loaded once per instance, and the caller, stored
 * separately. Both are keyed by upper-cased name.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.ResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManager;
import com.ralnoro.ibiomatics.selector.sassession.serializable.DomainView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;
import com.ralnoro.ibiomatics.selector.server.RegistryFileUtils;

import java.util.HashSet;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

public class DataTransformAdapter extends ResourceServerAdapter implements DataTransformInterface {

	private final String CLASS_NAME = this.getClass().getName();

    private final Log logger = LogFactory.getLog(CLASS_NAME);


	/**
	 * Set by setResourceSupervisor and read by setOptions, so setOptions needs
	 * setResourceSupervisor to have run first.
	 */
	protected RegistryInterface reg = null;
	/**
	 * Registry files of type TABLE, filled once when the session starts.
	 */
	protected Hashtable tableTypes = null;
	protected SASSessionManager sassessionManager = null;

	/**
	 * Forms part of the registry path that setOptions reads. A subclass must assign it before
	 * calling super.setOptions.
	 */
	public String transformID = null;

	/**
	 * Options loaded from the registry for this transform. It stays null until the first
	 * setOptions call and is never reloaded after that.
	 */
	public Hashtable transformOptions = null;
	/**
	 * Caller-supplied options, kept apart from the registry options. getTransformOption does not
	 * consult them.
	 */
	public Hashtable otherOptions = new Hashtable();

	/**
	 * Creates the registry and session-manager applications this adapter depends on, then starts
	 * the SAS session. Any exception is logged and swallowed, so reg, sassessionManager or
	 * tableTypes can stay null after a failure.
	 */
	public void setResourceSupervisor(String userID, ResourceSupervisorInterface resourceSupervisor, String appID) {
		super.setResourceSupervisor(userID, resourceSupervisor, appID);
		logger.debug(">> DataTransformAdapter: setResourceSupervisor");
		setLastUsed();

		try {
			reg = (RegistryInterface)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID);

			// if this is a pool, parse out pool name and pass in
			String pool = null;
			// A pooled appID carries the pool name after the "_POOLNAME_" marker. For example,
			// "app_sddpoolingflag_POOLNAME_pool1" yields the pool "pool1".
			if (appID.indexOf("sddpoolingflag") > -1) {
				pool = appID.substring(appID.indexOf("_POOLNAME_") + "_POOLNAME_".length());
			}
			sassessionManager = (SASSessionManager)resourceSupervisor.createApplication(userID, SASSessionManager.class.getName(), appID);
			if (pool != null) {
				sassessionManager.startSASSession(pool);
			} else {
				sassessionManager.startSASSession();
			}

			// Reads this only after the session has started. If an earlier step throws, it is
			// skipped.
			tableTypes = RegistryFileUtils.getFileListFromTypes(reg, new String[]{"TABLE"});

		} catch(Exception ex) {
	    	logger.error("Error creating SASSessionManager from DataTransformAdapter:", ex);
		}

		logger.debug("<< DataTransformAdapter: setResourceSupervisor");
	}

	/**
	 * Returns no view by default. GDBDataTransform overrides it to return a TableView tagged with
	 * its ID and session.
	 */
	public TableView getNewView() {
		logger.debug(">> DataTransformAdapter: getNewView");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getNewView");
		return null;
	}

	/**
	 * Returns an empty set rather than null, so callers can iterate the result without a null
	 * check.
	 */
	public HashSet closeTable(TableView tbv) throws Exception {
		logger.debug(">> DataTransformAdapter: closeTable");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: closeTable");
		return new HashSet();
	}

	public FileInfo[] getDataFileInfos(Element viewRoot) throws Exception {
		logger.debug(">> DataTransformAdapter: getDataFileInfos");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDataFileInfos");
		return null;
	}

	public CodedMessageReturnValue initializeTable(Element viewRoot) throws Exception {
		logger.debug(">> DataTransformAdapter: initializeTable");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: initializeTable");
		return null;
	}

	public CodedMessageReturnValue initializeTable(FileInfo[] files, FileInfo[] cats) throws Exception {
		logger.debug(">> DataTransformAdapter: initializeTable");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: initializeTable");
		return null;
	}

	public CodedMessageReturnValue initializeTable(String clientID, Element viewRoot) throws Exception {
		logger.debug(">> DataTransformAdapter: initializeTable");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: initializeTable");
		return null;
	}

	public CodedMessageReturnValue initializeTable(String clientID, FileInfo[] files, FileInfo[] cats) throws Exception {
		logger.debug(">> DataTransformAdapter: initializeTable");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: initializeTable");
		return null;
	}

	/**
	 * Defaults to false. GDBDataTransform returns true.
	 */
	public boolean usesDEMetadata() {
		return false;
	}

	public String getDSLabel(String ds) throws Exception {
		logger.debug(">> DataTransformAdapter: getDSLabel");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDSLabel");
		return null;
	}

	public String[] getIDcolumns(String ds) throws Exception {
		logger.debug(">> DataTransformAdapter: getIDcolumns");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getIDcolumns");
		return null;
	}

	public String[] getKeys(String ds, String keyType) throws Exception {
		logger.debug(">> DataTransformAdapter: getKeys: keyType=" + keyType);
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getKeys");
		return null;
	}

	public String[][] getSelectorData(String ds) throws Exception {
		logger.debug(">> DataTransformAdapter: getSelectorData");
		setLastUsed();
		String[][] selData = null;
		logger.debug("<< DataTransformAdapter: getSelectorData");
		return selData;
	}

	public DomainView startDomainView(TableView tbv, String domainID) throws Exception {
		logger.debug(">> DataTransformAdapter: startDomainView: " + domainID);
		setLastUsed();
		logger.debug("<< DataTransformAdapter: startDomainView");
		return null;
	}

	public String[][] buildColumns(String ds, String[] columns) {
		logger.debug(">> DataTransformAdapter: buildColumns");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: buildColumns");
		return null;
	}

	public String buildDomainQueries(String ds, String domDS, String domCVDS, String[][] domQueries) {
		logger.debug(">> DataTransformAdapter: buildDomainQueries");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: buildDomainQueries");
		return null;
	}

	public Hashtable getMnemonicData(String[] columns) {
		logger.debug(">> DataTransformAdapter: getMnemonicData");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getMnemonicData");
		return null;
	}

	public String[] getDependentColumns(String ds, String colName) throws Exception {
		logger.debug(">> DataTransformAdapter: getDependentColumns: " + colName);
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDependentColumns");
		return null;
	}

	public String[][] unexpandColumn(String ds, String colName) throws Exception {
		logger.debug(">> DataTransformAdapter: unexpandColumn: " + colName);
		setLastUsed();
		logger.debug("<< DataTransformAdapter: unexpandColumn");
		return null;
	}

	/**
	 * Identity mapping: the domain passed in is returned unchanged.
	 */
	public String resolveDomainID(String domain) throws Exception {
		logger.debug(">> DataTransformAdapter: resolveDomainID");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: resolveDomainID");
		return domain;
	}

	/**
	 * The ID is its own label. Unlike most methods here, it does not call setLastUsed.
	 */
	public String getDomainLabel(String domainID) {
		logger.debug(">> DataTransformAdapter: getDomainLabel: " + domainID);
		logger.debug("<< DataTransformAdapter: getDomainLabel: " + domainID);
		return domainID;
	}

	public String[][] getDomains(String ds) throws Exception {
		logger.debug(">> DataTransformAdapter: getDomains");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDomains");
		return null;
	}

	public String[][] getSourceColumnMetadata(String ds, String selectionID, String domainID) throws Exception {
		logger.debug(">> DataTransformAdapter: getSourceColumnMetadata");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getSourceColumnMetadata");
		return null;
	}

	public void setupDD(String ds, String deID, String frameID, String type, String[] rows, String colName, String value) throws Exception {
		logger.debug(">> DataTransformAdapter: setupDD");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: setupDD");
	}

	public String[][] getDDrowDomains(String ds, String deID, String frameID, String rowNum) throws Exception {
		logger.debug(">> DataTransformAdapter: getDDrowDomains");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDDrowDomains");
		return null;
	}

	public String[] getDDrowSelectors(String ds, String deID, String frameID, String rowNum, String domainID) throws Exception {
		logger.debug(">> DataTransformAdapter: getDDrowSelectors");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDDrowSelectors");
		return null;
	}

	public String[][] getDDrowData(String ds, String deID, String frameID, String rowNum, String domainID, boolean useLabel) throws Exception {
		logger.debug(">> DataTransformAdapter: getDDrowData");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDDrowData");
		return null;
	}

	/**
	 * Logs under the getDDrowData name and returns null.
	 */
	public String getDDdataset(String ds, String deID, String frameID, String rowNum, String domainID, String outDS, boolean replace) throws Exception {
		logger.debug(">> DataTransformAdapter: getDDrowData");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: getDDrowData");
		return null;
	}

	public void closeDD(String ds, String deID, String frameID) throws Exception {
		logger.debug(">> DataTransformAdapter: closeDD");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: closeDD");
	}

	/**
	 * Returns the caller's array itself, unchanged and not copied.
	 */
	public String[] replaceKeys(String ds, String[] colList) throws Exception {
		logger.debug(">> DataTransformAdapter: replaceKeys");
		setLastUsed();
		logger.debug("<< DataTransformAdapter: replaceKeys");
		return colList;
	}

	/**
	 * Removes the two applications created in setResourceSupervisor, using the same class names
	 * and appID. If removing the registry fails, the session manager is not removed, and the error
	 * is only logged.
	 */
	public void Quit() {
		logger.debug(">> DataTransformAdapter: Quit");
		setLastUsed();
		// remove applications
		try {
			resourceSupervisor.removeApplication(userID, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID);
			resourceSupervisor.removeApplication(userID, SASSessionManager.class.getName(), appID);
		} catch(Exception ex) {
	    	logger.error("Error removing SASSessionManager from DataTransformAdapter:", ex);
		}
		logger.debug("<< DataTransformAdapter: Quit");
	}

	/**
	 * The first call loads the registry options, and every call merges the caller's options into
	 * otherOptions. For a later call with a name already present, the new value replaces the old
	 * one.
	 */
	public void setOptions(String[][] options) {
		logger.debug(">> DataTransformAdapter: setOptions");

		if (transformOptions == null) {
			transformOptions = new Hashtable();

			try {
				// Each returned row is [name, value]. With transformID "GDB" the path is
				// "/system/sas/ibiomatics/DataTransforms/GDB/options". If the lookup throws, the
				// table stays empty and is not retried, because transformOptions is no longer
				// null.
				String[][] vals = reg.getValues("/system/sas/ibiomatics/DataTransforms/" + transformID + "/options");

				// A null result from the registry runs the loop zero times.
				for (int i=0; i<(vals == null ? 0 : vals.length); i++) {
					// Names are upper-cased here so that getTransformOption can match any case.
					transformOptions.put(vals[i][0].toUpperCase(), vals[i][1]);
				}

			} catch (Exception ex) {
			}
		}
		// A null options array adds nothing. Each row needs at least two entries, and its name
		// must be non-null.
		for (int i=0; i<(options == null ? 0 : options.length); i++) {
			otherOptions.put(options[i][0].toUpperCase(), options[i][1]);
		}
		logger.debug("<< DataTransformAdapter: setOptions");
	}

	/**
	 * Returns the live table, not a copy. It is null if setOptions has not yet run.
	 */
	public Hashtable getTransformOptions() {
		logger.debug(">> DataTransformAdapter: getOptions");
		logger.debug("<< DataTransformAdapter: getOptions");
		return transformOptions;
	}

	/**
	 * The lookup ignores case: "format" finds a value stored as "FORMAT". A null name, or options
	 * not yet loaded, gives null.
	 */
	public String getTransformOption(String optionName) {
		if (transformOptions != null && optionName != null) {
			return (String)transformOptions.get(optionName.toUpperCase());
		} else {
			return null;
		}
	}

	/**
	 * Default null. A subclass supplies its own extension, transform ID and tag name.
	 */
	public String getFileExtension() {
		return null;
	}

	public String getTransformID() {
		return null;
	}

	public String getTagName() {
		return null;
	}

	public Element getSourceDataElement(TableView tdf) throws Exception {
		logger.debug(">> DataTransformAdapter: getSourceDataElement");
		logger.debug("<< DataTransformAdapter: getSourceDataElement");
		return null;
	}

	public Hashtable initializeViewedColumns(Element viewEl, TableView tbv) {
		logger.debug(">> DataTransformAdapter: initializeViewedColumns");
		logger.debug("<< DataTransformAdapter: initializeViewedColumns");
		return null;
	}
}
