/*
 * Manages data tables for one user session: it sits between callers and the data-transform
 * components and a gdbData object obtained from the SAS session manager. setResourceSupervisor
 * must run first, because it creates the registry and session manager and fetches gdbData, which
 * nearly every other method dereferences. A TableView is registered under a generated deID by
 * startDETable. Later calls find it in tvLookUp, act on its gdb table (sorting, filtering,
 * computed and group columns, queries, drill-down, export) and flush the session log after each
 * gdb call. Saved views are XML files read with JDOM and replayed onto a live table by
 * syncViewWithData, and Quit caches metadata files and removes every resource this class created.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.framework.server.ResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.datatransforms.gdbdata.IgdbData;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManager;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ClinicalDataView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.DomainView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ViewUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import com.ralnoro.ibiomatics.utils.nullString;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStreamWriter;
import java.io.Serializable;
import java.io.Writer;
import java.rmi.server.UID;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.StringTokenizer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;

/**
 * Most public operations come in pairs: a deID form that looks the view up in tvLookUp, and a
 * TableView form that does the work. An unregistered deID therefore reaches the worker as a null
 * view, which the workers mostly treat as a no-op or a null result.
 */
public class TransformUtils extends ResourceServerAdapter {
	
	private static final String CLASS_NAME = TransformUtils.class.getName();
	private static final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * Stays null until setResourceSupervisor succeeds; getTransform reads transform class names
	 * from it and cannot create new transforms while it is null.
	 */
	private RegistryInterface registry = null;
	private SASSessionManager sassessionManager = null;
	private IgdbData gdbData = null;
	/**
	 * Maps each deID string (a java.rmi UID generated in startDETable) to its live TableView.
	 * Lookups are case-sensitive, unlike dirtyList, which stores upper-cased IDs.
	 */
	private Hashtable tvLookUp = new Hashtable();
	private String appID = null;
	/**
	 * Cache of transform instances keyed by transform ID, filled lazily by getTransform;
	 * transformClasses keeps the class names so Quit can remove each created application.
	 */
	private Hashtable dataTransforms = new Hashtable();
	/**
	 * Pending options per transform, keyed by the upper-cased first three characters of each
	 * option name, so they can be pushed to a transform that is only created later.
	 */
	private Hashtable transformOptions = new Hashtable();
	private HashSet transformClasses = new HashSet();
	/**
	 * Maps the viewid attribute of a view element to the TableView built from it, so reading the
	 * same saved view twice in a session yields the same object.
	 */
	private Hashtable viewLookUp = new Hashtable();
	/**
	 * Keys are two-element arrays {transformID, deID} with the source FileInfo as value. Arrays
	 * hash by identity, so entries can only be reached by iterating, as Quit does.
	 */
	private Hashtable metadataList = new Hashtable();
	/**
	 * Holds upper-cased deIDs of views changed since they were last loaded or saved; setDirty
	 * writes it and isDirty reads it.
	 */
	private HashSet dirtyList = new HashSet();
	private boolean use34Code = true;
	
	/**
	 * Creates the registry and SAS session manager for this user and appID, starts a SAS session
	 * and hands gdbData the code-path flag. Any exception is logged and swallowed, so later fields
	 * can be left null.
	 */
	public void setResourceSupervisor(String userID, ResourceSupervisorInterface resourceSupervisor, String appID) {
		super.setResourceSupervisor(userID, resourceSupervisor, appID);
		logger.debug(">> TransformUtils: setResourceSupervisor");
		setLastUsed();
		try {
			this.appID = appID;
			this.registry = (RegistryInterface)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID);
			
			// A missing registry value or the value "3.4" keeps use34Code true; any other value,
			// for example "3.3", turns it off.
			String useNewCode = registry.getValue("/system/sas/ibiomatics/DE/common", "getdataoption");
			logger.debug(">> getData (3.4 code) option=" + useNewCode);
			if ( ! ((useNewCode == null) || useNewCode.equals("3.4")) ) {
				use34Code = false;
			}
			logger.debug(">> use34Code=" + use34Code);
			
			String pool = null;
			// When appID contains "sddpoolingflag", everything after the "_POOLNAME_" marker is
			// taken as the pool name; for an appID ending in "_POOLNAME_P1" the pool is "P1", and
			// the session starts in that pool.
			if (appID.indexOf("sddpoolingflag") > -1) {
			   pool = appID.substring(appID.indexOf("_POOLNAME_") + "_POOLNAME_".length());
			}
			
			this.sassessionManager = (SASSessionManager)resourceSupervisor.createApplication(userID, "com.ralnoro.ibiomatics.selector.sassession.SASSessionManager", appID);

			if (pool != null) {
				sassessionManager.startSASSession(pool);
			} else {
				sassessionManager.startSASSession();
			}
			
			this.gdbData = sassessionManager.getGDBdata();
			// gdbData expects the flag as the string "Y" or "N", not a boolean.
			gdbData.setUse34Code(use34Code ? "Y" : "N");
			
		} catch (Exception ex) {
			logger.error("Error creating SASSessionManager from DataTransformAdapter:", ex);
		}
		logger.debug("<< TransformUtils: setResourceSupervisor");
	}
	
	public boolean use34Code() {
		return use34Code;
	}
		
 	/**
 	 * Returns null both when the transform cannot be resolved and when it has no such option.
 	 */
 	public String getTransformOption(String transformID, String optionName) {
		logger.debug(">> TransformUtils: getTransformOptions: " + transformID);
		setLastUsed();
		DataTransformInterface transform = getTransform(transformID);
		return (transform == null ? null : transform.getTransformOption(optionName));
	}		

	public Hashtable getTransformOptions(String transformID) {
		logger.debug(">> TransformUtils: getTransformOptions: " + transformID);
		setLastUsed();
		DataTransformInterface transform = getTransform(transformID);
		return (transform == null ? null : transform.getTransformOptions());
	}	
	
	/**
	 * The null guard is needed because Hashtable.get throws NullPointerException on a null key.
	 */
	public TableView getTableViewFromLookUp(String deID) {
		if (deID == null) {
			return null;
		}
		return (TableView)tvLookUp.get(deID);
	}
	
	/**
	 * The transform returns the deIDs of other tables that close with this one, and all of them
	 * are dropped from tvLookUp along with this one. Entries are kept when the transform cannot be
	 * resolved. Exceptions are logged and not propagated.
	 */
	public void closeTable(String deID) throws Exception {
		logger.debug(">> TransformUtils: closeTable: " + deID);
		setLastUsed();
		try {
			TableView tbv = (TableView)tvLookUp.get(deID);
			if (tbv != null) {
				logger.debug("**** TableView found in lookup ****");
				String transformID = tbv.getTransformID();
				DataTransformInterface transform = getTransform(transformID);
				if (transform != null) {
					HashSet sels = transform.closeTable(tbv);
					Iterator iter = sels.iterator();
					while (iter.hasNext()) {
						String otherDEID = (String)iter.next();
						tvLookUp.remove(otherDEID);
					}
					tvLookUp.remove(deID);
				}
			} else {
				logger.debug("**** TableView NOT found in lookup ****");
			}
		} catch (Exception ex){
			logger.error("Error in closeTable", ex);
		}
		logger.debug("<< TransformUtils: closeTable");
		return;	
	}
	
	/**
	 * Asks the transform to build a table from the given files, then registers it through
	 * startDETable. It gathers the transform's messages, adds a warning when the table has no
	 * rows, and either merges the view already held under deID or clears settings when refreshView
	 * is set. The result always carries the message array, which is null when there are no
	 * messages.
	 */
	public CodedMessageReturnValue initializeTable(String deID, String transformID, FileInfo[] files, FileInfo[] cats, boolean refreshView) throws Exception {
		logger.debug(">> TransformUtils: initializeTable: deID=" + deID + ", transformID=" + transformID);
		setLastUsed();
		
		ArrayList messages = new ArrayList();
		TableView tbv = null;			
		DataTransformInterface transform = getTransform(transformID);
		if (transform != null) {
			CodedMessageReturnValue cmrv = transform.initializeTable(deID, files, cats);
			if (cmrv != null) {
				CodedMessage[] m = cmrv.getCodedMessages();
				// A null message array counts as zero entries, so the loop never dereferences it.
				for (int i = 0; i < (m == null ? 0 : m.length); i++) {
					messages.add(m[i]);
				}
				tbv = (TableView)cmrv.getReturnValues();
				if (tbv != null) {
					// startDETable gives the view a fresh deID and registers it; the caller's deID
					// is only used below to find the previous view.
					startDETable(tbv);
					sassessionManager.flushLog();
					String deTable = tbv.getDETable();
					String zero = "N";
					try {
						// A failure in the row-count check is treated as "N", so a table is never
						// rejected just because the check failed.
						zero = gdbData.hasZeroObs(deTable);
						sassessionManager.flushLog();
					} catch (Exception ex) {
						zero = "N";
					}
					if ("Y".equals(zero)) {
						messages.add(new CodedMessage(44, CodedMessage.WARNING_MESSAGE));
					}
					// Without a refresh, the settings of the view currently registered under the
					// caller's deID are carried over onto the new table, and its messages are
					// added to the rest.
					if (!refreshView) {
						TableView currentView = (TableView)tvLookUp.get(deID);
						if ((currentView != null) && (deTable != null)) {
							cmrv = syncViewWithData(currentView, tbv);
							tbv = (TableView)cmrv.getReturnValues();
							m = cmrv.getCodedMessages();
							for (int i = 0; i < (m == null ? 0 : m.length); i++) {
								messages.add(m[i]);
							}
						}
					} else {  //refresh the view so clear the settings
						try {
							clearTableSettings(deID);
						} catch (Exception ex) {
						}
					}
				}
			}						
		}
		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
			// The highest message type wins; if any message is above WARNING_MESSAGE the view is
			// returned as null, although startDETable has already registered it in tvLookUp.
			int worst = CodedMessage.PLAIN_MESSAGE;
			for (int i = 0; i < msgs.length; i++) {
				if (msgs[i].getMessageType() > worst) {
					worst = msgs[i].getMessageType();
				}
			}
			if (worst > CodedMessage.WARNING_MESSAGE) {
				tbv = null;
			}
		}
		setDirty(deID, false);
		logger.debug("<< TransformUtils: initializeTable");
		return new CodedMessageReturnValue(msgs, tbv);
	}
	
	/**
	 * Returns the DE table name held by the view; startDETable sets that name to the deID itself
	 * and keeps the gdb work dataset name separately in DEWorkDS.
	 */
	public String getDETable(String deID) {
		setLastUsed();
		if (deID != null) {
			TableView tbv = (TableView)tvLookUp.get(deID);
			if (tbv != null) {
				return tbv.getDETable();
			}
		}
		return null;
	}
	
	public boolean startDETable(TableView tbv) {
		logger.debug(">> TransformUtils: startDETable");
		logger.debug(">> TransformUtils: startDETable");
		return startDETable(null, tbv);
	}
	
	/**
	 * Creates the gdb table only for a view that has a server file and no DE table yet, so a
	 * second call on the same view does nothing and returns false. Exceptions are swallowed and
	 * also give false, though the new deID may already be set on the view.
	 */
	public boolean startDETable(String clientID, TableView tbv) {
		logger.debug(">> TransformUtils: startDETable");
		setLastUsed();
		boolean deStarted = false;
		if ((tbv != null) && (tbv.getServerFile() != null)
				&& (tbv.getDETable() == null)) {
			try {
				String deID = new UID().toString();
				tbv.setDEID(deID);				
				boolean useMetadata = false;
				String metadataFile = null;
				String transformID = tbv.getTransformID();
				FileInfo sourceFile = null;
				if (transformID != null) {
					DataTransformInterface transform = getTransform(transformID);
					if (transform != null) {
						useMetadata = transform.usesDEMetadata();
					}
					// Metadata is used only if the transform asks for it and the view came from
					// exactly one returned file whose source is DOMAIN or LOCAL. The cached
					// rendition is looked up under the lower-cased transform ID plus "_freq", so
					// "PPV" uses "ppv_freq".
					if (useMetadata) {
						FileInfo[] retFiles = tbv.getReturnedFiles();
						if ((retFiles != null) && (retFiles.length == 1)) {
							sourceFile = retFiles[0];
							String source = sourceFile.getSource();
							if (source.equalsIgnoreCase("DOMAIN") | source.equalsIgnoreCase("LOCAL")) {
								metadataFile = sassessionManager.getRenditionFileFromCache(sourceFile, transformID.toLowerCase() + "_freq");
							} else {
								useMetadata = false;
							}
						} else {
							useMetadata = false;
						}
					}
				}
				String serverFile = tbv.getServerFile();

				String deTable = gdbData.setUpDETable(tbv.getDEID(), serverFile, 
													metadataFile == null ? "" : metadataFile,
													useMetadata ? "Y" : "N");
				sassessionManager.flushLog();
				if (deTable != null) {
					if (useMetadata) {
						// Recorded so Quit can write the metadata file produced for this table
						// back into the rendition cache under the same key.
						metadataList.put(new String[] {transformID, tbv.getDEID()},sourceFile);
					}
					deStarted = true;
					// From here on the view's DE table name is its deID, while the name returned
					// by gdb is kept as the work dataset.
					tbv.setDETable(deID);
					tbv.setDEWorkDS(deTable);
					tvLookUp.put(deID, tbv);
					if (tbv.getLabel() != null) {
						gdbData.setDSLabel(deID, tbv.getLabel());
					}
					// Held columns always start with "_rownum_", followed by the view's ID
					// columns; for ID columns {"USUBJID"} the list sent is {"_rownum_",
					// "USUBJID"}.
					ArrayList initialColumnList = new ArrayList();
					initialColumnList.add("_rownum_");
					String[] idColumns = tbv.getHeldColumns(false);
					for (int i = 0; i < (idColumns == null ? 0 : idColumns.length); i++) {
						initialColumnList.add(idColumns[i]);
					}
					String[] initialColumns = (String[])initialColumnList
							.toArray(new String[initialColumnList.size()]);
					gdbData.setHeldColumns(deID, initialColumns);
					// For the PPV transform with at least one ID column, the original state is
					// reset using the same column list.
					if ((idColumns.length > 0) && ("PPV".equals(transformID))) {
						gdbData.resetOriginal(deID, initialColumns);
					}
					sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				// ignore it
			}
		}
		logger.debug("<< TransformUtils: startDETable: " + deStarted);
		return deStarted;
	}
		
	
	/**
	 * Delegates to the transform using the view's server file, and returns null when the view has
	 * no transform ID or it cannot be resolved. Exceptions are logged and rethrown.
	 */
	public String[] getKeys(TableView tbv, String keyType) throws Exception {
		logger.debug(">> TransformUtils: getKeys");
		setLastUsed();
		String[] keys = null;
		try {
			String transformID = tbv.getTransformID();
			if (transformID != null) {
				DataTransformInterface transform = getTransform(transformID);
				if (transform != null) {
					String ds = tbv.getServerFile();
					keys = transform.getKeys(ds, keyType);
					sassessionManager.flushLog();
				}
			}
		} catch (Exception ex) {
			logger.error("Exception in TransformUtils: getKeys: ", ex);
			throw ex;
		}		
		logger.debug("<< TransformUtils: getKeys");
		return keys;
	}
	
	/**
	 * Clears sort and filter in gdb, then mirrors that on the view and marks it dirty. An
	 * unregistered deID or a view without a DE table is a no-op.
	 */
	public void clearTableSettings(String deID) throws Exception {
		logger.debug(">> TransformUtils: clearTableSettings: " + deID);
		setLastUsed();

		TableView tbv = (TableView)tvLookUp.get(deID);
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					gdbData.clearTableSettings(deTable);
					tbv.setFilterData((String[][])null);
					tbv.setFilterActive(false);
					tbv.setSortColumns((String[][])null);
					sassessionManager.flushLog();
					setDirty(deID);					
				} catch (Exception ex) {
					logger.error("Exception: DEServer: clearTableSettings: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: clearTableSettings");
		return;
	}
	
	/**
	 * A ClinicalDataView also counts as dirty when any of its domain views is dirty. The check
	 * recurses through domain view IDs and stops at the first dirty one; for example, a clean
	 * parent whose domain "abc" is listed as "ABC" reports true.
	 */
	public boolean isDirty(String deID) {
		logger.debug(">> TransformUtils: isDirty: " + deID);
		boolean dirty = false;
		if (deID != null) {
			dirty = dirtyList.contains(deID.toUpperCase());
			if (!dirty) {
				TableView tbv = (TableView)tvLookUp.get(deID);
				if ((tbv != null) && (tbv instanceof ClinicalDataView)) {
					ArrayList domainViewIDs = ((ClinicalDataView)tbv).getDomainViewIDs();
					for (int i = 0; !dirty && (i < (domainViewIDs == null ? 0 : domainViewIDs.size())); i++) {
						dirty = isDirty(((String)domainViewIDs.get(i)).toUpperCase());
					}
				}
			}
		}
		logger.debug("<< TransformUtils: isDirty: " + dirty);
		return dirty;
	}

	/**
	 * Takes the transform's own selector rows when it provides them, otherwise reads them from
	 * gdb. It then appends every computed-variable row ("ALL") after them and trims the second
	 * field of each row. For example, 3 selector rows and 2 CV rows return 5 rows, the selector
	 * rows first.
	 */
	public String[][] getSelectorData(String deID) throws Exception {
		logger.debug(">> TransformUtils: getSelectorData");
		setLastUsed();
		
		TableView tbv = (TableView)tvLookUp.get(deID);
		
		String[][] selData = (String[][])null;
		try {
			String transformID = tbv.getTransformID();
			if (transformID != null) {
				DataTransformInterface transform = getTransform(transformID);
				if (transform != null) {
					String ds = tbv.getServerFile();
					selData = transform.getSelectorData(ds);
					sassessionManager.flushLog();
				}
			}
			{
				String deTable = tbv.getDETable();
				if (deTable != null) {
					if (selData == null) {
						selData = gdbData.getSelectorData(deTable);
						sassessionManager.flushLog();
					}
					
					// Blanks are turned into nulls before the empty check, so a result of only
					// blank rows is handled like any other result.
					selData = nullString.setBlanksToNulls(selData);
					
					String[][] cvData = nullString.setBlanksToNulls(gdbData.getCVSelectorData(deTable, "ALL"));
					sassessionManager.flushLog();
					if ((selData == null) || (selData.length < 1)) {
						selData = cvData;
					} else {
						if ((cvData != null) && (cvData.length > 0)) {
							ArrayList combined = new ArrayList();
							for (int i = 0; i < selData.length; i++) {
								combined.add(selData[i]);
							}
							for (int i = 0; i < cvData.length; i++) {
								combined.add(cvData[i]);
							}
							selData = (String[][])combined.toArray(new String[0][]);
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.error("Exception in TransformUtils: getSelectorData: ", ex);
			throw ex;
		}		
		for (int i = 0; i < (selData == null ? 0 : selData.length); i++) {
			if ((selData[i] != null) && (selData[i].length > 1) && (selData[i][1] != null)) {
				selData[i][1] = selData[i][1].trim();
			}
		}
		logger.debug("<< TransformUtils: getSelectorData");
		return selData;			
	}
	
	/**
	 * Resolves the table through getDETable, trims each row's second field and turns blanks into
	 * nulls before returning. Exceptions are logged, the log is flushed and the exception
	 * rethrown.
	 */
	public String[][] getCVSelectorData(String deID, String cvType) throws Exception {
		logger.debug(">> TransformUtils: getCVSelectorData: " + deID + ", cvType=" + cvType);
		setLastUsed();
		
		String[][] selData = (String[][])null;
		
		String deTable = getDETable(deID);
		if (deTable != null) {
			try {
				selData = gdbData.getCVSelectorData(deTable, cvType);
				for (int i = 0; i < (selData == null ? 0 : selData.length); i++) {
					if ((selData[i] != null) && (selData[i].length > 1) && (selData[i][1] != null)) {
						selData[i][1] = selData[i][1].trim();
					}
				}
				sassessionManager.flushLog();
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getCVSelectorData: ", ex);
				sassessionManager.flushLog();	
				throw ex;
			}
		}
		
		logger.debug("<< TransformUtils: getCVSelectorData");
		return nullString.setBlanksToNulls(selData);
	}
	
	/**
	 * Returns null for a null deID, an unregistered view or a view without a DE table. Otherwise
	 * the requested columns are built first so gdb can describe them.
	 */
	public String[][] getColumnMetadata(String deID, String[] colList, boolean updateTable) throws Exception {
		logger.debug(">> TransformUtils: getColumnMetadata: " + deID + ", updateTable=" + updateTable);
		setLastUsed();
		
		if (deID == null) {
			return (String[][])null;
		}		
		TableView tbv = (TableView)tvLookUp.get(deID);
		if (tbv == null) {
			return (String[][])null;
		}		
		String deTable = getDETable(deID);
		if (deTable == null) {
			return (String[][])null;
		}
		
		String[][] colMdata = (String[][])null;
		try {
			buildColumns(tbv, colList);
			colMdata = gdbData.getColumnMetadata(deTable, nullString.setNullsToBlanks(colList), updateTable ? "Y" : "N");
			sassessionManager.flushLog();
			// Only the last field of each metadata row is trimmed.
			for (int i = 0; i < (colMdata == null ? 0 : colMdata.length); i++) {
				int lastPos = colMdata[i].length - 1;
				if (colMdata[i][lastPos] != null) {
					colMdata[i][lastPos] = colMdata[i][lastPos].trim();
				}
			}
			// With updateTable the gdb call is sent "Y", and the view also records colList as its
			// displayed columns and is marked dirty.
			if (updateTable) {
				tbv.setDisplayColumns(colList);
				setDirty(deID);
			}
		} catch (Exception ex) {
			logger.error("Exception: TransformUtils: getColumnMetadata: ", ex);
			sassessionManager.flushLog();	
			throw ex;
		}
			
		logger.debug("<< TransformUtils: getColumnMetadata");
		return nullString.setBlanksToNulls(colMdata);
	}
	
	public void sortData(String deID, String[][] colList) throws Exception {
		logger.debug(">> TransformUtils: sortData");
		
		if (deID != null) {
			sortData((TableView)tvLookUp.get(deID), colList);
		}
		logger.debug(">> TransformUtils: sortData");
	}
	
	/**
	 * An empty or null list removes the sort. Otherwise the first field of each pair names a
	 * column; for {{"AGE","D"},{"SEX","A"}} the columns AGE and SEX are built before sorting. The
	 * given list, null included, is stored on the view.
	 */
	public void sortData(TableView tbv, String[][] colList) throws Exception {
		logger.debug(">> TransformUtils: sortData");
		setLastUsed();
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					if ((colList == null) || (colList.length < 1)) {
						gdbData.unSortData(deTable);
					} else {
						String[] cols = new String[colList.length];
						for (int i = 0; i < colList.length; i++) {
							cols[i] = colList[i][0];
						}
						buildColumns(tbv,cols);
						gdbData.sortData(deTable, nullString.setNullsToBlanks(colList));
					}
					sassessionManager.flushLog();
					tbv.setSortColumns(colList);
					setDirty(tbv);
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: sortData: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: sortData");
	}
	
	/**
	 * Asks the transform which columns depend on colName, builds them and adds them to the table
	 * after colName. It returns their metadata with blanks as nulls, or null when there are no
	 * such columns.
	 */
	public String[][] expandColumn(String deID, String colName) throws Exception {
		logger.debug(">> TransformUtils: expandColumn: " + deID + ", colName=" + colName);
		setLastUsed();
		
		String[][] metadata = (String[][])null;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if (tbv != null) {
			String transDS = tbv.getServerFile();
			DataTransformInterface trans = getTransform(tbv.getTransformID());
			if ((transDS != null) && (trans != null)) {
				try {
					String[] newColumns = trans.getDependentColumns(transDS, colName);
					sassessionManager.flushLog();
					if ((newColumns != null) && (newColumns.length > 0)) {
						String deTable = tbv.getDETable();
						buildColumns(tbv, newColumns);
						metadata = nullString.setBlanksToNulls(gdbData.addColumnsToSelected(deTable, colName, newColumns, "Y"));
						sassessionManager.flushLog();
						setDirty(deID);
					}
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: expandColumn: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: expandColumn");
		return metadata;		
	}
	
	/**
	 * Removes the same dependent columns that expandColumn adds; nothing needs to be built because
	 * they are only taken away.
	 */
	public String[][] unexpandColumn(String deID, String colName) throws Exception {
		logger.debug(">> TransformUtils: unexpandColumn: " + deID + ", colName=" + colName);
		setLastUsed();
		
		String[][] metadata = (String[][])null;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if (tbv != null) {
			String transDS = tbv.getServerFile();
			DataTransformInterface trans = getTransform(tbv.getTransformID());
			if ((transDS != null) && (trans != null)) {
				try {
					String[] newColumns = trans.getDependentColumns(transDS, colName);
					sassessionManager.flushLog();
					if ((newColumns != null) && (newColumns.length > 0)) {
						String deTable = tbv.getDETable();
						metadata = nullString.setBlanksToNulls(gdbData.removeColumnsFromSelected(deTable, newColumns));
						sassessionManager.flushLog();
						setDirty(deID);
					}
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: unexpandColumn: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: unexpandColumn");
		return metadata;		
	}
	
	/**
	 * Returns null when there is no view or DE table; gdb exceptions are rethrown after the log is
	 * flushed.
	 */
	public String[] getTableStatus(TableView tbv) throws Exception {
		logger.debug(">> TransformUtils: getTableStatus");
		setLastUsed();
		String[] status = null;
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					status = gdbData.getTableStatus(deTable);					
					sassessionManager.flushLog();
				} catch (Exception ex) {
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: getTableStatus");
		return status;		
	}
	
	public boolean createExpressionColumn(String deID, String cvName, String afterColumn) throws Exception {
		logger.debug(">> TransformUtils: createExpressionColumn: deID=" + deID);
		logger.debug("<< TransformUtils: createExpressionColumn");
		return createExpressionColumn((TableView)tvLookUp.get(deID), cvName, afterColumn);
	}
	
	/**
	 * Builds every variable the expression uses, then creates the column after afterColumn, or
	 * "*LAST*" when it is null. gdb reports success as the numeric value 1.0. The view is marked
	 * dirty whether or not the column was created.
	 */
	public boolean createExpressionColumn(TableView tbv, String cvName, String afterColumn) throws Exception {
		logger.debug(">> TransformUtils: createExpressionColumn");
		setLastUsed();
		boolean created = false;
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					buildColumns(tbv, gdbData.getExpressionVars(cvName));
					if ((gdbData.createColumn(deTable, cvName, afterColumn == null ? "*LAST*" : afterColumn) == 1.0)) {
						created = true;
						// The column is recorded as an "E" computed variable whose id is its own
						// name, and its definition data comes from gdb.
						tbv.updateAllCVSequence(createCVHash(cvName, "E", cvName, 
								nullString.setBlanksToNulls(gdbData.getExpressionInputData(cvName))));
						// Display columns are reread from the table metadata only when an explicit
						// position was given.
						if (afterColumn != null) {
							tbv.setDisplayColumns(nullString.setBlanksToNulls(gdbData.getTableMetadata(deTable)));
						}
						sassessionManager.flushLog();
					}
					sassessionManager.flushLog();
					setDirty(tbv);
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: createExpressionColumn: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: createExpressionColumn");
		return created;		
	}
		
	public String createGroupColumn(String deID, String newLabel, String fromColumn, String groupID, String afterColumn, boolean update) throws Exception {
		logger.debug(">> TransformUtils: createGroupColumn: deID=" + deID);
		logger.debug("<< TransformUtils: createGroupColumn");
		return createGroupColumn((TableView)tvLookUp.get(deID), newLabel, fromColumn, groupID, afterColumn, update);
	}
	
	/**
	 * Builds the source column, then either updates or creates a grouping column in gdb. It
	 * records the result as a "G" computed variable with its group type, and returns the column
	 * name or null when gdb returns a blank name.
	 */
	public String createGroupColumn(TableView tbv, String newLabel, String fromColumn, String groupID, String afterColumn, boolean update) throws Exception {
		logger.debug(">> TransformUtils: createGroupColumn");
		setLastUsed();
		String cvName = null;
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					buildColumns(tbv, new String[] {fromColumn});
					// On the update path cvName is still null at this point, so gdb receives "" as
					// the name, and the position argument is "".
					if (update)
						cvName = gdbData.updateGroupColumn(deTable, 
							cvName == null ? "" : cvName, 
							newLabel == null ? "" : newLabel, 
							fromColumn == null ? "" : fromColumn, 
							groupID == null ? "" : groupID,
							"");
					else
						cvName = gdbData.createGroupColumn(deTable, 
						newLabel == null ? "" : newLabel, 
						fromColumn == null ? "" : fromColumn, 
						groupID == null ? "" : groupID,
						afterColumn == null ? "*LAST*" : afterColumn);
					sassessionManager.flushLog();
					
					if ((cvName != null) && (cvName.trim().length() < 1)) {
						return null;
					}
					Hashtable cvHash = new Hashtable();
					cvHash.put("column", cvName);
					cvHash.put("type", "G");
					cvHash.put("id", groupID);
					if (newLabel != null) {
						cvHash.put("label", newLabel);
					}
					cvHash.put("from", fromColumn);
					cvHash.put("gtype", gdbData.getGroupType(groupID));
					// gdb returns the group values as a flat list; contractVGdata turns them back
					// into three-field rows before they are stored on the view.
					cvHash.put("data", contractVGdata(gdbData.getGroupInputData(groupID)));
					tbv.updateAllCVSequence(cvHash);
					if (afterColumn != null) {
						tbv.setDisplayColumns(nullString.setBlanksToNulls(gdbData.getTableMetadata(deTable)));
					}
					setDirty(tbv);
					sassessionManager.flushLog();
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: buildGroupColumn: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: createGroupColumn: " + cvName);
		return cvName;		
	}
	

	public void buildColumns(String deID, String[] columns) {
		logger.debug(">> TransformUtils: buildColumns: deID=" + deID);
		buildColumns((TableView)tvLookUp.get(deID), columns);
		logger.debug("<< TransformUtils: buildColumns");
	}
		
	/**
	 * Needs a non-empty column list, a server file and a DE table. The transform materializes the
	 * columns and returns attributes, which are applied after the gdb column list is refreshed.
	 * Exceptions are only logged, so callers carry on as if the columns were built.
	 */
	public void buildColumns(TableView tbv, String[] columns) {
		logger.debug(">> TransformUtils: buildColumns");
		setLastUsed();
		if ((tbv != null) && (columns != null) && (columns.length > 0)) {
			String transDS = tbv.getServerFile();
			String deTable = tbv.getDETable();
			if ((transDS != null) && (deTable != null)) {
				try {
					DataTransformInterface transform = getTransform(tbv.getTransformID());
					
					if (transform != null) {
						String[][] attrs = transform.buildColumns(transDS, columns);
						gdbData.refreshColumns(deTable);
						if ((attrs != null) && (attrs.length > 0)) {
							gdbData.setColumnAttributes(deTable,attrs);
						}
						String[][] colTypes = nullString.setBlanksToNulls(gdbData.getColTypes(deTable, columns));
						ArrayList foundCols = new ArrayList();
						// Only type rows whose fifth field is the single letter "N" or "C" are
						// kept, since that one-letter string must occur in "NC".
						for (int i = 0; i < colTypes.length; i++) {
							if ((colTypes[i][4] != null) && (colTypes[i][4].length() == 1)
									&& ("NC".indexOf(colTypes[i][4]) > -1)) {
								foundCols.add(colTypes[i]);
							}
						}
						if (foundCols.size() > 0) {
						    String[] unbuiltCols = tbv.updateColumnSequence((String[][])foundCols.toArray(new String[0][]));
						    sassessionManager.flushLog();
						    // Columns the view could not place in its sequence are passed to a
						    // ClinicalDataView as transform definitions, built from the
						    // transform's mnemonic data.
						    if ((unbuiltCols != null) && (tbv instanceof ClinicalDataView)) {
						    	((ClinicalDataView)tbv).updateTransformDefinitions(transform.getMnemonicData(unbuiltCols));
						    }
						}
					}
				} catch (Exception ex) {
					logger.error("Error: TransformUtils: buildColumns (from transform)", ex);
				}
			}
		}
		logger.debug("<< TransformUtils: buildColumns");
	}
	
	public CodedMessageReturnValue buildQueries(String deID, String[] cvList) throws Exception {
		logger.debug(">> TransformUtils: buildQueries: deID=" + deID);
		logger.debug("<< TransformUtils: buildQueries");
		return buildQueries((TableView)tvLookUp.get(deID), cvList);
	}	

	/**
	 * Builds the variables of all listed expressions and asks gdb to build the queries. Each
	 * returned row holds the query name, a result and a flag. The result carries the error
	 * messages and the built rows, each null when empty.
	 */
	public CodedMessageReturnValue buildQueries(TableView tbv, String[] cvList) throws Exception {
		logger.debug(">> TransformUtils: buildQueries");
		setLastUsed();
		ArrayList errors = new ArrayList();
		ArrayList built = new ArrayList();
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					buildColumns(tbv, gdbData.getExpressionListVars(cvList));
					String[][] returnList = nullString.setBlanksToNulls(gdbData.buildQueries(deTable, cvList));
					ArrayList qCols = new ArrayList();
					if ((returnList != null) && (returnList.length >= 1)) {
						for (int i = 0; i < returnList.length; i++) {
							// A result of "??" means error 26 for that query name; a leading "*"
							// means error 27 with the rest of the text, so {"Q1","*bad","N"}
							// yields error 27 with "bad".
							if ("??".equals(returnList[i][1])) {
								errors.add(new CodedMessage(26, CodedMessage.ERROR_MESSAGE, returnList[i][0]));
							} else if (returnList[i][1].startsWith("*")) {
								errors.add(new CodedMessage(27, CodedMessage.ERROR_MESSAGE, returnList[i][1].substring(1)));
							} else {
								// A successful row flagged "Y" also becomes a query column
								// {result, "F", name} for updateQueries to record.
								if ((returnList[i][2] != null) && (returnList[i][2].equals("Y"))) {
									qCols.add(new String[] {returnList[i][1], "F", returnList[i][0]});
								}
 								built.add(returnList[i]);
							}
						}
					} else {
						// A null or empty result from gdb yields a single error 25.
						errors.add(new CodedMessage(25, CodedMessage.ERROR_MESSAGE));
					}
					sassessionManager.flushLog();
					
					updateQueries(tbv, qCols);					
					setDirty(tbv);
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: buildQueries: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		
		CodedMessage[] msgs = null;
		if (errors.size() > 0) {
			msgs = (CodedMessage[])errors.toArray(new CodedMessage[errors.size()]);
		}
		
		String[][] builtQueries = (String[][])null;
		if (built.size() > 0) {
			builtQueries = (String[][])built.toArray(new String[0][]);
		}
				
		logger.debug("<< TransformUtils: buildQueries");
		return new CodedMessageReturnValue(msgs, builtQueries);
	}
	
	/**
	 * Records each new query column as a computed variable, skipping any whose definition cannot
	 * be read. For a domain view with a parent clinical view, it also pushes this domain's built
	 * queries up to the parent table.
	 */
	public void updateQueries(TableView tbv, ArrayList qCols) {
		logger.debug(">> TransformUtils: updateQueries");
		setLastUsed();
		if (tbv != null) {
			String deTable = tbv.getDETable();
			String[] qVars = null;
			if ((qCols != null) && (qCols.size() > 0)) {
				for (int i = 0; i < qCols.size(); i++) {
					String[] qCol = (String[])qCols.get(i);
					String[][] cvData = (String[][])null;
					try {
						cvData = nullString.setBlanksToNulls(gdbData.getExpressionInputData(qCol[0]));
						sassessionManager.flushLog();
					} catch (Exception ex) {
						sassessionManager.flushLog();
					}
					if (cvData != null) {
						Hashtable cvHash = new Hashtable();
						cvHash.put("column", qCol[0]);
						cvHash.put("type", qCol[1]);
						cvHash.put("id", qCol[2]);
						cvHash.put("data", cvData);
						tbv.updateAllCVSequence(cvHash);
					}			
				}
			}
			if (tbv instanceof DomainView) {
				DomainView dmv = (DomainView)tbv;
				ClinicalDataView parentTdf = dmv.getParent();
				if (parentTdf != null) {
					String parentTable = parentTdf.getDETable();
					String domainID = dmv.getDomainID();
					if ((parentTable != null) && (domainID != null)) {
						// The parent is asked which of this domain's built queries it lacks. The
						// parent's transform builds those from the parent server file, this
						// domain's work dataset and its CV dataset, and gdb then adds the results
						// to the parent table.
						String[][] domainQueries = nullString.setBlanksToNulls(gdbData.getBuiltQueries(deTable));
						sassessionManager.flushLog();
						if ((domainQueries != null) && (domainQueries.length > 0)) {
							String dQueryDS = null;
							String[][] unBuiltQueries = nullString.setBlanksToNulls(gdbData.getUnBuiltDomainQueries(parentTable, domainID, domainQueries));
							sassessionManager.flushLog();
							if ((unBuiltQueries != null) && (unBuiltQueries.length > 0)) {
								String domCVDS = gdbData.getCVDS(deTable);
								DataTransformInterface transform = getTransform(parentTdf.getTransformID());
								String transDS = parentTdf.getServerFile();
								String deWorkDS = tbv.getDEWorkDS();
								if ((transform != null) && (transDS != null)) {
									dQueryDS = transform.buildDomainQueries(transDS, deWorkDS, domCVDS, unBuiltQueries);
								}
							}
							if (dQueryDS != null) {
								String[][] colSeq = nullString.setBlanksToNulls(gdbData.updateDomainQueries(parentTable, domainID, dmv.getLabel(), dQueryDS, unBuiltQueries));
								sassessionManager.flushLog();
								if ((colSeq != null) && (colSeq.length > 0)) {
									// The column sequence returned by gdb is applied to the parent
									// view, and the parent is marked dirty whenever the domain had
									// built queries.
									parentTdf.updateColumnSequence(colSeq);
								}
							}
							setDirty(parentTdf);
						}
					}
				}
			}
		}
		logger.debug("<< TransformUtils: updateQueries");
		return;		
	}
	
	public void updateTableFilter(String deID, String[][] expList, String flagRows) throws Exception {
		logger.debug(">> TransformUtils: updateTableFilter: deID=" + deID);
		updateTableFilter((TableView)tvLookUp.get(deID), expList, flagRows);
		logger.debug("<< TransformUtils: updateTableFilter");
		return;		
	}
	
	/**
	 * gdb receives the expression array converted by ViewUtils.getExpnArray, with nulls as blanks
	 * and a null flagRows as "". The view keeps the unconverted expList and becomes active.
	 */
	public void updateTableFilter(TableView tbv, String[][] expList, String flagRows) throws Exception {
		logger.debug(">> TransformUtils: updateTableFilter");
		setLastUsed();
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					gdbData.updateTableFilter(deTable, nullString.setNullsToBlanks(ViewUtils.getExpnArray(expList)), flagRows == null ? "" : flagRows);
					sassessionManager.flushLog();
					tbv.setFilterData(expList);
					tbv.setFilterActive(true);
					setDirty(tbv);
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: updateTableFilter: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: updateTableFilter");
		return;		
	}
	
	public void setFilterActive(String deID, boolean active) throws Exception {
		logger.debug(">> TransformUtils: setFilterActive: deID=" + deID + ", active=" + active);
		setFilterActive((TableView)tvLookUp.get(deID), active);
		logger.debug("<< TransformUtils: setFilterActive");
		return;		
	}
	
	/**
	 * Switches the gdb filter with "Y" or "N", then mirrors the state on the view and marks it
	 * dirty.
	 */
	public void setFilterActive(TableView tbv, boolean active) throws Exception {
		logger.debug(">> TransformUtils: setFilterActive");
		setLastUsed();
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					gdbData.setTableFilterActive(deTable, active ? "Y" : "N");
					sassessionManager.flushLog();
					tbv.setFilterActive(active);
					setDirty(tbv);
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: setFilterActive: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: setFilterActive");
		return;		
	}
	
	/**
	 * Removes the applied query in gdb and marks the view's filter inactive, but keeps its filter
	 * data.
	 */
	public void unapplyQueries(String deID) throws Exception {
		logger.debug(">> TransformUtils: unapplyQueries: " + deID);
		setLastUsed();
		TableView tbv = (TableView)tvLookUp.get(deID);
		if (tbv != null) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					gdbData.unApplyQuery(deTable);
					sassessionManager.flushLog();
					tbv.setFilterActive(false);
					setDirty(tbv);
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: unapplyQueries: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: unapplyQueries");
		return;		
	}
	
	public String getDataTable(String deID, String[] colList, String dsName, 
								String dsLabel, boolean replaceDS) {
		logger.debug(">> TransformUtils: getDataTable: deID=" + deID);
		logger.debug("<< TransformUtils: getDataTable");
		return getDataTable((TableView)tvLookUp.get(deID), colList, dsName, dsLabel, replaceDS);
	}
	
	/**
	 * When a transform and server file exist, the requested columns are built and the transform
	 * may rewrite key names in colList before extraction. The dataset name and label default to
	 * "", and replaceDS is sent as "Y" or "N". Any exception gives null.
	 */
	public String getDataTable(TableView tbv, String[] colList, String dsName, 
								String dsLabel, boolean replaceDS) {
		logger.debug(">> TransformUtils: getDataTable");
		setLastUsed();
		String outDS = null;
		if (tbv != null) {
			try {
				DataTransformInterface transform = getTransform(tbv.getTransformID());
				String transDS = tbv.getServerFile();
				String deTable = tbv.getDETable();
				if ((transform != null) && (transDS != null)) {
					buildColumns(tbv, colList);
					colList = transform.replaceKeys(transDS, colList);
					sassessionManager.flushLog();
				}
				if (deTable != null) {
					outDS = gdbData.getDataTableArrayInput(deTable, 
							nullString.setNullsToBlanks(colList),
							dsName == null ? "" : dsName, dsLabel == null ? "" : dsLabel,
							replaceDS ? "Y" : "N");
					sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getDataTable: ", ex);
				sassessionManager.flushLog();
			}
		}
		logger.debug("<< TransformUtils: getDataTable: " + outDS);
		return outDS;		
	}
	
	/**
	 * Returns null when the column, view or DE table is missing, or when gdb fails; errors are
	 * logged, not thrown.
	 */
	public String getColumnAlias(TableView tbv, String colName) {
		logger.debug(">> TransformUtils: getColumnAlias: " + colName); 
		setLastUsed();
		String alias = null;
		if ((colName != null) && (tbv != null)) {
			try {
				String deTable = tbv.getDETable();
				if (deTable != null) {
					alias = gdbData.getColumnAlias(deTable, colName);
					sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getColumnAlias: ", ex);
				sassessionManager.flushLog();
			}
		}
		logger.debug("<< TransformUtils: getColumnAlias: " + alias);	
		return alias;
	}
	
	/**
	 * Unlike most lookups this needs no table: the group column name alone goes to gdb, and
	 * failures give null.
	 */
	public String getGroupPositionColumn(String groupCol) {
		logger.debug(">> TransformUtils: getGroupPositionColumn: " + groupCol); 
		setLastUsed();
		String posVar = null;
		if (groupCol != null) {
			try {
				posVar = gdbData.getGroupPositionColumn(groupCol);
				sassessionManager.flushLog();
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getGroupPositionColumn: ", ex);
				sassessionManager.flushLog();
			}
		}
		logger.debug("<< TransformUtils: getGroupPositionColumn: " + posVar);	
		return posVar;
	}
	
	/**
	 * The view's label, or "" when it has none, goes with the export; failures are logged and give
	 * null.
	 */
	public String exportDataTable(TableView tbv) {
		logger.debug(">> TransformUtils: exportDataTable");
		setLastUsed();
		String outDS = null;
		if (tbv != null) {
			try {
				String deTable = tbv.getDETable();
				if (deTable != null) {
					String label = tbv.getLabel();
					outDS = gdbData.exportDataTable(deTable, label == null ? "" : label);
					sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: exportDataTable: ", ex);
				sassessionManager.flushLog();
			}
		}
	
		logger.debug("<< TransformUtils: exportDataTable: " + outDS);	
		return outDS;		
	}
	
	public String getDataFile(String deID, String fileType, String[] colList, 
												String rootName, boolean replaceDS, String[][] parms) {
		logger.debug(">> TransformUtils: getDataFile");
		logger.debug("<< TransformUtils: getDataFile");
		return getDataFile((TableView)tvLookUp.get(deID), fileType, colList, rootName, replaceDS, parms);		
	}
	
	/**
	 * Extracts the columns into a dataset with default name and label, then returns the dataset's
	 * own path for "sas7bdat" (any case) or a converted file for other types. Any failure, a null
	 * fileType included, gives null.
	 */
	public String getDataFile(TableView tbv, String fileType, String[] colList, 
										String rootName, boolean replaceDS, String[][] parms) {
		logger.debug(">> TransformUtils: getDataFile");
		setLastUsed();
		String outFile = null;
		try {
			String outDS = getDataTable(tbv, colList, "", "", replaceDS);
			if ((outDS != null) && (outDS.length() > 0)) {
				if (fileType.equalsIgnoreCase("sas7bdat")) {
					outFile = sassessionManager.getSASFilePath(outDS, "v8dataset");
				} else {
					outFile = sassessionManager.convertFile(
							sassessionManager.getSASFilePath(outDS, "v8dataset"), "sas7bdat", fileType);
				}
			}
			sassessionManager.flushLog();
		} catch (Exception ex) {
			logger.error("Exception: TransformUtils: getDataFile: ", ex);
			sassessionManager.flushLog();
		}
		logger.debug("<< TransformUtils: getDataFile: " + outFile);
		return outFile;		
	}
	
	public FileInfo getPdfFile(String deID, String[] colList, String header, String footer) {
		logger.debug(">> TransformUtils: getPdfFile");
		logger.debug("<< TransformUtils: getPdfFile");
		return getPdfFile((TableView)tvLookUp.get(deID), colList, header, footer);		
	}
	
	/**
	 * Always replaces the output dataset before printing, and returns null when extraction or
	 * printing fails.
	 */
	public FileInfo getPdfFile(TableView tbv, String[] colList, String header, String footer) {
		logger.debug(">> TransformUtils: getPdfFile");
		setLastUsed();
		FileInfo outFile = null;
		try {
			String outDS = getDataTable(tbv, colList, "", "", true);
			if ((outDS != null) && (outDS.length() > 0)) {
				outFile = sassessionManager.printToPDF(outDS, header, footer);
			}
			sassessionManager.flushLog();
		} catch (Exception ex) {
			outFile = null;
			logger.error("Exception: TransformUtils: getPdfFile: ", ex);
			sassessionManager.flushLog();
		}
		logger.debug("<< TransformUtils: getPdfFile: " + outFile);
		return outFile;		
	}

	public String[][] getDomains(String deID) throws Exception {
		logger.debug(">> TransformUtils: getDomains: deID=" + deID);
		logger.debug("<< TransformUtils: getDomains");
		return getDomains((TableView)tvLookUp.get(deID));		
	}
	
	/**
	 * Only a ClinicalDataView has domains; every other view, and null, gives null.
	 */
	public String[][] getDomains(TableView tbv) throws Exception {
		logger.debug(">> TransformUtils: getDomains");
		setLastUsed();
		logger.debug("<< TransformUtils: getDomains");
		return ((tbv == null) || !(tbv instanceof ClinicalDataView)) ?
				 (String[][])null : ((ClinicalDataView)tbv).getDomainList();
	}
	
	public DomainView getDomainView(String deID, String domainID) throws Exception {
		logger.debug(">> TransformUtils: getDomainView: deID=" + deID + ", domainID=" + domainID);
		logger.debug("<< TransformUtils: getDomainView");
		return getDomainView((TableView)tvLookUp.get(deID), domainID);		
	}
	
	/**
	 * Falls back to the domain ID itself when either argument is null, the transform is missing or
	 * the transform throws.
	 */
	public String getDomainLabel(String transformID, String domainID) {
		logger.debug(">> TransformUtils: getDomainLabel: transformID=" + transformID
				+ ", domainID=" + domainID);
		setLastUsed();
		String label = domainID;
		if ((domainID != null) && (transformID != null)) {
			try {
				DataTransformInterface transform = getTransform(transformID);
				if (transform != null) {
					label = transform.getDomainLabel(domainID);
				} 
			} catch (Exception ex) {
				label = domainID;
			}
		}
		logger.debug("<< TransformUtils: getDomainLabel: " + label);
		return label;
	}
	
	/**
	 * The transform first maps the given ID to its current domain ID. An existing domain view is
	 * reused; otherwise the transform starts one, and its DE table is created if it has no deID
	 * yet. Any exception, a missing transform included, gives null.
	 */
	public DomainView getDomainView(TableView tbv, String domainID) throws Exception {
		logger.debug(">> TransformUtils: getDomainView");
		setLastUsed();
		DomainView domainTdf = null;
		if ((tbv != null) && (tbv instanceof ClinicalDataView)) {
			try {
				DataTransformInterface transform = getTransform(tbv.getTransformID());
				domainID = transform.resolveDomainID(domainID);
				ClinicalDataView cdv = (ClinicalDataView)tbv;
				domainTdf = cdv.getDomainView(domainID);
				if (domainTdf == null) {
					domainTdf = transform.startDomainView(tbv, domainID);
					if ((domainTdf != null) && (domainTdf.getDEID() == null)) {
						startDETable(domainTdf);
					}
				}
			} catch (Exception ex) {
				domainTdf = null;
			}
		}
		logger.debug("<< TransformUtils: getDomainView");
		return domainTdf;
	}
	
	/**
	 * Transforms whose IMPLEMENTSDRILLDOWN option is "Y" answer from the server file; for the
	 * rest, gdb answers from the DE table. The same option chooses the path in each drill-down
	 * method below.
	 */
	public String[][] getSourceColumnMetadata(String deID, String selectionID, String domainID) throws Exception {
		logger.debug(">> TransformUtils: getSourceColumnMetadata: " + deID);
		setLastUsed();
		String[][] metadata = (String[][])null;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if ((tbv != null)) {
			try {
				DataTransformInterface trans = getTransform(tbv.getTransformID());
				if (trans != null) {
					String opt = trans.getTransformOption("IMPLEMENTSDRILLDOWN");
					if ((opt != null) && opt.equals("Y")) {
						String transDS = tbv.getServerFile();
						metadata = trans.getSourceColumnMetadata(transDS, selectionID, domainID);
					} else {
						String deTable = tbv.getDETable();
						metadata = gdbData.getSourceColumnMetadata(deTable);
					}
					sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: SourceColumnMetadata: ", ex);
				sassessionManager.flushLog();
				throw ex;
			}
		}
		logger.debug("<< TransformUtils: getSourceColumnMetadata");
		return nullString.setBlanksToNulls(metadata);
	}
	
	/**
	 * Only drill-down transforms with a server file are set up; for others this does nothing, and
	 * exceptions are swallowed.
	 */
	public void setupDD(String deID, String frameID, String type, String[] rows, String colName, String value) {
		logger.debug(">> TransformUtils: setupDD: " + deID);
		TableView tbv = (TableView)tvLookUp.get(deID);
		if ((tbv != null)) {
			DataTransformInterface trans = getTransform(tbv.getTransformID());
			String opt = trans.getTransformOption("IMPLEMENTSDRILLDOWN");
			if ((opt != null) && opt.equals("Y")) {
				try {
					String transDS = tbv.getServerFile();
					if (transDS != null) {
						trans.setupDD(transDS, deID, frameID, type, rows, colName, value);
						sassessionManager.flushLog();
					}
				} catch (Exception ex) {
				} 
			}
		}
		logger.debug("<< TransformUtils: setupDD: " + deID);	
	}
	
	/**
	 * For transforms without drill-down support, a single fixed six-field row is returned,
	 * carrying the view's label in the second field.
	 */
	public String[][] getDDrowDomains(String deID, String frameID, String rowNum) throws Exception {
		logger.debug(">> TransformUtils: getDDrowDomains: " + deID + ", frameID=" + 
				frameID + ", rowNum=" + rowNum);
		setLastUsed();
		String[][] domains = (String[][])null;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if ((tbv != null)) {
			try {
				DataTransformInterface trans = getTransform(tbv.getTransformID());
				String opt = trans.getTransformOption("IMPLEMENTSDRILLDOWN");
				if ((opt != null) && opt.equals("Y")) {
					domains = trans.getDDrowDomains(
							tbv.getServerFile(), deID, frameID, rowNum);
					sassessionManager.flushLog();
				} else {
					String deTable = tbv.getDETable();
					domains = new String[1][6];
					domains[0][0] = "*0000000";
					domains[0][1] = tbv.getLabel();
					domains[0][2] = "1";
					domains[0][3] = "N";
					domains[0][4] = "Y";
					domains[0][5] = "Y";
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getDDrowDomains: ", ex);
				sassessionManager.flushLog();
				throw ex;
			}
		}
		logger.debug("<< TransformUtils: getDDrowDomains");
		return domains;
	}
	
	/**
	 * Returns null for transforms without drill-down support, since gdb offers no fallback here.
	 */
	public String[] getDDrowSelectors(String deID, String frameID, String rowNum, String domainID) throws Exception {
		logger.debug(">> TransformUtils: getDDrowSelectors: " + deID + ", frameID=" + 
				frameID + ", rowNum=" + rowNum + ", domainID=" + domainID);
		setLastUsed();
		String[] selectors = null;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if ((tbv != null)) {
			try {
				DataTransformInterface trans = getTransform(tbv.getTransformID());
				String opt = trans.getTransformOption("IMPLEMENTSDRILLDOWN");
				if ((opt != null) && opt.equals("Y")) {
				selectors = trans.getDDrowSelectors(
						tbv.getServerFile(), deID, frameID, rowNum, domainID);
				sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getDDrowSelectors: ", ex);
				sassessionManager.flushLog();
				throw ex;
			}
		}
		logger.debug("<< TransformUtils: getDDrowSelectors");
		return selectors;
	}
	
	public String[][] getDDrowData(String deID, String frameID, String rowNum, String domainID) throws Exception {
		logger.debug(">> TransformUtils: getDDrowData: " + deID + ", frameID=" + 
				frameID + ", rowNum=" + rowNum + ", domainID=" + domainID);
		setLastUsed();
		String[][] data = (String[][])null;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if ((tbv != null)) {
			try {
				DataTransformInterface trans = getTransform(tbv.getTransformID());
				String opt = trans.getTransformOption("IMPLEMENTSDRILLDOWN");
				if ((opt != null) && opt.equals("Y")) {
					// Whether full names are shown is passed as a boolean taken from the gdb
					// option GDB_GENERAL_SHOWFULLNAME being "Y"; a null domain ID is sent as "".
					data = trans.getDDrowData(
							tbv.getServerFile(), deID, frameID, rowNum, 
							domainID == null ? "" : domainID, "Y".equals(gdbData.getOption("GDB_GENERAL_SHOWFULLNAME")));
					sassessionManager.flushLog();
				} else {
					String deTable = tbv.getDETable();
					data = gdbData.getDDrowData(deTable, frameID, rowNum);
					sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getDDrowData: ", ex);
				sassessionManager.flushLog();
				throw ex;
			}
		}
		logger.debug("<< TransformUtils: getDDrowData");
		return nullString.setBlanksToNulls(data);
	}
	
	public String getDDdataset(String deID, String frameID, String rowNum, String domainID, String outDS, boolean replace) throws Exception {
		logger.debug(">> TransformUtils: getDDdataset: " + deID + ", frameID=" + 
				frameID + ", rowNum=" + rowNum + ", domainID=" + domainID);
		setLastUsed();
		String dataset = null;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if ((tbv != null)) {
			try {
				DataTransformInterface trans = getTransform(tbv.getTransformID());
				String opt = trans.getTransformOption("IMPLEMENTSDRILLDOWN");
				if ((opt != null) && opt.equals("Y")) {
					dataset = trans.getDDdataset(
							tbv.getServerFile(), deID, frameID, rowNum, 
							domainID == null ? "" : domainID, outDS, replace);
					sassessionManager.flushLog();
				} else {
					String deTable = tbv.getDETable();
					// The gdb path needs the output name as "" rather than null and replace as "Y"
					// or "N".
					dataset = gdbData.getDDdataset(deTable, frameID, rowNum,
							outDS == null ? "" : outDS, replace ? "Y" : "N");
					sassessionManager.flushLog();
				}
			} catch (Exception ex) {
				logger.error("Exception: TransformUtils: getDDdataset: ", ex);
				sassessionManager.flushLog();
				throw ex;
			}
		}
		logger.debug("<< TransformUtils: getDDdataset");
		return dataset;
	}
	
	/**
	 * The gdb frame is closed first in every case; a drill-down transform is then told to close
	 * its own frame as well.
	 */
	public void closeDD(String deID, String frameID) throws Exception {
		logger.debug(">> TransformUtils: closeDD: " + deID + ", frameID=" + 
				frameID);
		setLastUsed();
		long nRows = -1;
		TableView tbv = (TableView)tvLookUp.get(deID);
		if ((tbv != null)) {
			String deTable = tbv.getDETable();
			if (deTable != null) {
				try {
					gdbData.closeDD(deTable, frameID);
					sassessionManager.flushLog();
					DataTransformInterface trans = getTransform(tbv.getTransformID());
					String opt = trans.getTransformOption("IMPLEMENTSDRILLDOWN");
					if ((opt != null) && opt.equals("Y")) {
						trans.closeDD(tbv.getServerFile(), deID, frameID);
						sassessionManager.flushLog();
					}
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: closeDD: ", ex);
					sassessionManager.flushLog();
					throw ex;
				}
			}
		}
		logger.debug("<< TransformUtils: closeDD");	
	}

	/**
	 * First writes each table's metadata dataset back into the rendition cache, then removes every
	 * transform, the registry and the session manager. The cache step must come first because it
	 * uses the session manager and gdbData.
	 */
	public void Quit() {
		logger.debug(">> TransformUtils: Quit");
		setLastUsed();
		try {
			Iterator iter = metadataList.keySet().iterator();
			while(iter.hasNext()) {
				String[] index = (String[])iter.next();
				FileInfo sourceFile = (FileInfo)metadataList.get(index);
				// The cache key is built the same way startDETable read it: lower-cased transform
				// ID plus "_freq".
				String key = index[0].toLowerCase() + "_freq";
				try {				
					String metadataFile = gdbData.getMetadataDS(index[1]);
					// Only a non-blank path to a file that exists is cached; failures for one
					// entry are logged and the loop goes on.
					if ((metadataFile != null) && (metadataFile.trim().length() > 0)
							&& ((new File(metadataFile)).exists())) {
						sassessionManager.putRenditionFileInCache(sourceFile, null, key, metadataFile);
					} 
					sassessionManager.flushLog();
				} catch (Exception ex) {
					logger.error("Unable to get metadata file for " + sourceFile);
				}
			}
			Iterator iter1 = transformClasses.iterator();
			while(iter1.hasNext()) {
				String transformClass = (String)iter1.next();
				resourceSupervisor.removeApplication(userID, transformClass, appID);
			}
			resourceSupervisor.removeApplication(userID, 
					"com.ralnoro.ibiomatics.registry.RegistryServiceResource", appID);
			resourceSupervisor.removeApplication(userID, 
					"com.ralnoro.ibiomatics.selector.sassession.SASSessionManager", appID);
		} catch (Exception ex) {
			logger.error("Error removing Resources from TransformUtils:", ex);
		}
		logger.debug("<< TransformUtils: Quit");	
		return;			
	}

	/**
	 * Returns the cached transform, or creates it from the class named under
	 * "/system/sas/ibiomatics/DataTransforms/<id>" in the registry. The new instance is cached,
	 * its class remembered and any stored options pushed to it. On failure null is returned and
	 * nothing is cached, so the next call tries again.
	 */
	public DataTransformInterface getTransform(String dataTransformID) {
		logger.debug(">> TransformUtils: getTransform: " + dataTransformID);
		setLastUsed();
		DataTransformInterface transform = null;
		transform = (DataTransformInterface)dataTransforms.get(dataTransformID);
		if (transform == null) {
			if (registry != null) {
				try { //let's instantiate the new class
					String transformClass = 
						  registry.getValue("/system/sas/ibiomatics/DataTransforms/" + dataTransformID, "CLASS");
					transform = (DataTransformInterface)resourceSupervisor
						.createApplication(userID, transformClass, appID);
					dataTransforms.put(dataTransformID, transform);
					transformClasses.add(transformClass);
					setTransformOptions(dataTransformID);						
				} catch (Exception ex) {
					logger.error("Error: TransformUtils: getTransform", ex);
				}
			}
		}
		logger.debug("<< TransformUtils: getTransform");
		return transform;
	}
	
	/**
	 * Sorts options by the upper-cased first three characters of their names, so every name must
	 * be at least three characters long. "GDB" options go to gdb in one batch; the rest are stored
	 * per transform, for example "PPV_X" under "PPV". All stored option sets are then pushed
	 * again.
	 */
	public void processOptions(String[][] options) {
		logger.debug(">> TransformUtils: processOptions, appID is: " + appID + ", gdbData is: " + gdbData);
		setLastUsed();
		if ((options != null) && (options.length > 0)) {
			ArrayList gdbOptions = new ArrayList();
			for (int i = 0; i < options.length; i++) {
				String transformID = options[i][0].substring(0, 3).toUpperCase();
				if (transformID.equals("GDB")) {
					gdbOptions.add(options[i]);					
				} else {
					Hashtable transOptions = (Hashtable)transformOptions.get(transformID);
					if (transOptions == null) {
						transOptions = new Hashtable();
						transformOptions.put(transformID, transOptions);
					}
					transOptions.put(options[i][0], options[i][1]);
				}
			}
			if (gdbOptions.size() > 0) {						
				String[][] opts = (String[][])gdbOptions.toArray(new String[gdbOptions.size()][2]);
				try {
					gdbData.setOptions(opts);
					sassessionManager.flushLog();
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: processOptions: ", ex);
					sassessionManager.flushLog();
				}			
			}
			Iterator i = transformOptions.keySet().iterator();
			while (i.hasNext()) {
				String transformID = (String)i.next();
				// setTransformOptions skips transforms not yet created; those receive their
				// options when getTransform creates them.
				setTransformOptions(transformID);
			}
		}
		logger.debug("<< TransformUtils: processOptions");
		return;		
	}
	
	/**
	 * Turns the stored name-to-value table into name/value pairs and passes them to the transform.
	 * Nothing happens when the transform is not created yet or has no options, and errors are
	 * logged.
	 */
	public void setTransformOptions(String transformID) {
		logger.debug(">> TransformUtils: setTransformOptions: " + transformID);
		setLastUsed();
		DataTransformInterface transform = 
			(DataTransformInterface)dataTransforms.get(transformID);
		if (transform != null) {
			Hashtable transOptions = (Hashtable)transformOptions.get(transformID);
			if ((transOptions != null) && (transOptions.size() > 0)) {
				String[][] opts = new String[transOptions.size()][2];
				int index = 0;
				Iterator i = transOptions.keySet().iterator();
				while (i.hasNext()) {
					opts[index][0] = (String)i.next();
					// index++ sits in the second subscript, so the key just stored is read for its
					// value and the index then advances; {"PPV_A"->"1"} gives opts[0] =
					// {"PPV_A","1"}. Pair order follows Hashtable iteration.
					opts[index][1] = (String)transOptions.get(opts[index++][0]);
				}
				try {
					transform.setOptions(opts);
				} catch (Exception ex) {
					logger.error("Exception: TransformUtils: setTransformOptions: ", ex);
				}			
			}
		}
		logger.debug("<< TransformUtils: setTransformOptions");
		return;

	}
	
	public CodedMessageReturnValue saveTableView(String deID, boolean incData) throws Exception {
		logger.debug(">> TransformUtils: saveTableView: deID=" + deID);
		logger.debug("<< TransformUtils: saveTableView");
		return saveTableView((TableView)tvLookUp.get(deID), incData);		
	}
	
	/**
	 * Clears the dirty mark first, then writes the view to a new temporary file named with the
	 * transform's file extension. It returns writeViewFile's messages together with that path, or
	 * null for a null view.
	 */
	public CodedMessageReturnValue saveTableView(TableView tbv, boolean incData) throws Exception {
		logger.debug(">> TransformUtils: saveTableView");
		setLastUsed();
		if (tbv != null) {
			String deID = tbv.getDEID();
			if (deID != null) {
				dirtyList.remove(deID.toUpperCase());
			}
			DataTransformInterface transform = getTransform(tbv.getTransformID());
			String tdfpath = sassessionManager.getTemporaryFilepath(transform.getFileExtension());
			return new CodedMessageReturnValue(writeViewFile(tbv, tdfpath, incData), tdfpath);
		}
		logger.debug("<< TransformUtils: saveTableView");
		return null;		
	}
	
	/**
	 * Reads the cached copy of a saved view file; the path is the first element of the returned
	 * array. It returns a map holding the root's "transform" attribute and, when the transform
	 * lists any, its data files under "files".
	 */
	public Hashtable getTableViewDataFiles(FileInfo viewFile) throws Exception {
		logger.debug(">> TransformUtils: getTableViewDataFiles: " + 
				sassessionManager.getLocationText(viewFile));
		setLastUsed();
		Hashtable result = new Hashtable();
		FileInfo[] files = null;
		try {
			CodedMessageReturnValue cmrv = sassessionManager.getCachedFile(viewFile, true, null);
			String tdfpath = (String)((Serializable[])cmrv.getReturnValues())[0];
			if (tdfpath != null) {
				File tdffile = new File(tdfpath);
				if (tdffile.exists()) {
					Document doc = XMLUtils.convertXmlFile(tdffile);
					if (doc != null) {
						Element root = doc.getRootElement();
						String transformID = root.getAttributeValue("transform");
						if (transformID != null) {
							result.put("transform", transformID);
							DataTransformInterface transform = getTransform(transformID);
							if (transform != null) {
								files = transform.getDataFileInfos(root);								
							}
							if ((files != null) && (files.length > 0)) {
								result.put("files", files);
							}
						}
					}
				}
			}
		} catch (Exception ex) {
			logger.error("Exception in getTableViewDataFiles: ", ex);
			throw ex;
		}
		
		logger.debug("<< TransformUtils: getTableViewDataFiles");
		return result;
	}
	
	/**
	 * Applies a saved view file either onto the view already registered under deID or, with
	 * refreshData, onto a table freshly built from the file's own data. Problems come back as
	 * coded messages, and exceptions become message 24.
	 */
	public CodedMessageReturnValue startTableView(String deID, FileInfo viewFile, 
										boolean refreshData) throws Exception {
		logger.debug(">> TransformUtils: startTableView: deID=" + 
				deID + ", refreshData=" + refreshData);
		setLastUsed();
		CodedMessageReturnValue ret = null;
		ArrayList messages = new ArrayList();	
		TableView newView = null;
		boolean ok = true;
		TableView currentView = null;
		if (! refreshData) {
			if (deID == null) {
				messages.add(new CodedMessage(28, CodedMessage.ERROR_MESSAGE));
			} else {
				currentView = (TableView)tvLookUp.get(deID);
				if (currentView == null) {
					messages.add(new CodedMessage(28, CodedMessage.ERROR_MESSAGE));
					ok = false;
				}
			}
		}
		
		if (ok) {
			try {
				String serverFile = null;
				if (viewFile != null) {
					try {
						CodedMessageReturnValue cmrv = sassessionManager.getCachedFile(viewFile, true, null);
						serverFile = (String)((Serializable[])cmrv.getReturnValues())[0];
					} catch (Exception ex) {
						logger.error("Exception getting view file: ", ex);
					}
				}
				// With no usable view file, the current table's sort and filter are cleared and
				// the current view is returned unchanged.
				if (serverFile == null) {
					clearTableSettings(deID);
					newView = currentView;
				} else {
					// deID is passed as the client ID; views[0] is the table rebuilt from data
					// (only with refreshData) and views[1] is the saved view settings.
					CodedMessageReturnValue rRet = readViewFile(deID, serverFile, refreshData);
					
					TableView[] views = (TableView[])rRet.getReturnValues();
					if ((views == null) || (views.length != 2) || (views[1] == null)) {
						CodedMessage[] msgs = rRet.getCodedMessages();
						for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
							messages.add(msgs[i]);
						}
					} else {
						rRet = null;
						if (! refreshData) {
							rRet = syncViewWithData(views[1], currentView);
						} else {
							if (views[0] != null) {
								rRet = syncViewWithData(views[1], views[0]);
							}
						}
						if (rRet != null) {
							newView = (TableView)rRet.getReturnValues();
							CodedMessage [] msgs = rRet.getCodedMessages();
							for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
								messages.add(msgs[i]);
							}
							if (newView != null){
								newView.setViewInitializationFileInfo(viewFile);
								// A freshly reloaded view starts clean, since it matches what was
								// just read.
								if (refreshData) {
									newView.setViewDirty(false);
								}
							}
						}
					}
				} 		
			} catch (Exception ex) {
				logger.error("Exception in startTableView: ", ex);
				messages.add(new CodedMessage(24, CodedMessage.ERROR_MESSAGE, ex.toString()));
			}
		}
		

		CodedMessage[] msgs = null;
		
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
		}
			
		if (ret == null) {
			ret = new CodedMessageReturnValue(msgs, newView);
		}
		
		logger.debug("<< TransformUtils: startTableView");
		return ret;
	}
		
	public CodedMessageReturnValue startTableView(String transformID, FileInfo tbvFile, FileInfo[] sdfFiles) throws Exception {
		logger.debug(">> TransformUtils: startTableView tbvFile=" + tbvFile);
		logger.debug("<< TransformUtils: startTableView");
		return startTableView(null, transformID, tbvFile, sdfFiles);	
	}
	
	/**
	 * Builds a table from one or more study files and then applies the optional saved view file;
	 * no study files gives message 2001. For PPV with a client ID, status messages open with 100
	 * and end with 110. The study is checked for interruption between steps, and an interrupted
	 * run returns a null view.
	 */
	public CodedMessageReturnValue startTableView(String clientID, String transformID, FileInfo tbvFile, FileInfo[] sdfFiles) throws Exception {
		logger.debug(">> TransformUtils: startTableView tbvFile=" + tbvFile);
		TableView tbv = null;
		ArrayList messages = new ArrayList();
		boolean interrupted = false;
		if ((sdfFiles != null) && (sdfFiles.length >= 1)) {
			
			try {				
				if ((clientID != null) && "PPV".equals(transformID)) {
				   sassessionManager.setUpStudyStatusMessages(clientID);
				   sassessionManager.addStudyStatusMessage(clientID, new CodedMessage(100, CodedMessage.INFORMATION_MESSAGE));
				}
				// clientID is used as the deID argument, and refreshView is true, so the new
				// table's settings are cleared rather than merged.
				CodedMessageReturnValue cmrv = initializeTable(clientID, transformID, sdfFiles, null, true);
				CodedMessage[] m = cmrv.getCodedMessages();
				for (int i = 0; i < (m == null ? 0 : m.length); i++) {
					messages.add(m[i]);
				}
				if ((clientID != null) && "PPV".equals(transformID)) {
					 interrupted = sassessionManager.isStudyInterrupted(clientID);
				}
				if (!interrupted) {
					tbv = (TableView)cmrv.getReturnValues();
					if ((tbv != null) && (tbvFile != null)) {
						String deID = tbv.getDEID();
						if (deID != null) {
							cmrv = startTableView(deID, tbvFile, false);								
							m = cmrv.getCodedMessages();
							for (int i = 0; i < (m == null ? 0 : m.length); i++) {
								messages.add(m[i]);
							}								
						}			
					}
				
				
				if ((clientID != null) && "PPV".equals(transformID)) {
					interrupted = sassessionManager.isStudyInterrupted(clientID);
					if (!interrupted){
						sassessionManager.addStudyStatusMessage(clientID, new CodedMessage(110, CodedMessage.INFORMATION_MESSAGE));
					}
				}
				}
			} catch (Exception ex) {
				logger.error("Exception caught in TransformUtils.startTableView: ", ex);
				throw ex;
			}
		} else {
			messages.add(new CodedMessage(2001, CodedMessage.ERROR_MESSAGE));
		}
		
		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
		}
		
		if (interrupted) {
			tbv = null;
		}
		if ((clientID != null) && "PPV".equals(transformID)) {
			 sassessionManager.closeStudyStatusMessages(clientID);								
		}
		setDirty(tbv, false);
		logger.debug("<< TransformUtils: startTableView");
		return new CodedMessageReturnValue(msgs, tbv);
	}
	
	public CodedMessageReturnValue startTableViewFromElement(Element tbvElement) throws Exception {
		logger.debug(">> TransformUtils: startTableViewFromElement");
		logger.debug("<< TransformUtils: startTableViewFromElement");
		return startTableViewFromElement(null, tbvElement);
	}
	
	/**
	 * Builds a table from a JDOM element: the transform named in its "transform" attribute
	 * initializes the data and startDETable registers it. The element's settings then come from an
	 * inline "view" child or, failing that, from a view file named by a "file" child. PPV runs
	 * with a client ID report status and stop when interrupted.
	 */
	public CodedMessageReturnValue startTableViewFromElement(String clientID, Element tbvElement) throws Exception {
		logger.debug(">> TransformUtils: startTableViewFromElement");
		
		if (tbvElement == null) {
			return null;
		}		
		ArrayList messages = new ArrayList();	
		CodedMessage[] msgs = null;
		TableView tbv = null;
		boolean interrupted = false;
		String transformID = null;
		try {
			transformID = tbvElement.getAttributeValue("transform");
			if ((clientID != null) && "PPV".equals(transformID)) {
				sassessionManager.setUpStudyStatusMessages(clientID);
				sassessionManager.addStudyStatusMessage(clientID, new CodedMessage(100, CodedMessage.INFORMATION_MESSAGE));
			}
		
			String deID = null;
			if (transformID != null) {
				DataTransformInterface transform = getTransform(transformID);
				if (transform != null) {
					sassessionManager.isStudyInterrupted(clientID);
					if ((clientID != null) && "PPV".equals(transformID)) {
						sassessionManager.addStudyStatusMessage(clientID, new CodedMessage(100, CodedMessage.INFORMATION_MESSAGE));
						interrupted = sassessionManager.isStudyInterrupted(clientID);
					}
					if (!interrupted) {
						CodedMessageReturnValue cmrv = transform.initializeTable(clientID, tbvElement);
						msgs = cmrv.getCodedMessages();

						for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
							messages.add(msgs[i]);
						}
					
						if ((clientID != null) && "PPV".equals(transformID)) {
							interrupted = sassessionManager.isStudyInterrupted(clientID);					
						}
					
						if (!interrupted) {
							tbv = (TableView)cmrv.getReturnValues();
							if (tbv != null) {
								if ((clientID != null) && "PPV".equals(transformID)) {
									startDETable(clientID, tbv);
								} else {
									startDETable(tbv);
								}
								 
								sassessionManager.flushLog();						
								deID = tbv.getDEID();
							}
						}
					}
				}
			}			
			interrupted = sassessionManager.isStudyInterrupted(clientID);
			if (!interrupted) {
				if (deID != null) {
					Element viewEl = tbvElement.getChild("view");
					if (viewEl != null) {
						// The inline view is rebuilt with initializeView and its columns, sort and
						// filter replayed onto the new table; only its messages are kept here.
						TableView viewTBV = initializeView(transformID, viewEl);
						CodedMessageReturnValue ret = syncViewWithData(viewTBV, tbv);
						msgs = ret.getCodedMessages();
						for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
							messages.add(msgs[i]);
						}
					} else {
						Element viewFileEl = tbvElement.getChild("file");
						if (viewFileEl != null) {
							FileInfo viewFile = FileInfoUtils.elementToFileInfo(viewFileEl);
							if ((clientID != null) && "PPV".equals(transformID)) {
								interrupted = sassessionManager.isStudyInterrupted(clientID);
							}
							if ((!interrupted)) {
								if (viewFile != null) {
									// A referenced view file is applied through the deID form of
									// startTableView, and its view becomes the result.
									CodedMessageReturnValue cmrv = startTableView(deID, viewFile, false);								
									msgs = cmrv.getCodedMessages();
									for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
										messages.add(msgs[i]);
									}
									tbv = (TableView)cmrv.getReturnValues();					
								}
							}
						}
					}
					if ((clientID != null) && "PPV".equals(transformID)) {
						sassessionManager.addStudyStatusMessage(clientID, new CodedMessage(110, CodedMessage.INFORMATION_MESSAGE));
						interrupted = sassessionManager.isStudyInterrupted(clientID);
					}
				}
			}
		} catch (Exception ex) {
			logger.error("Exception in startTableViewFromElement: ", ex);
			throw ex;
			
		}
		
				
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
		}
			
		if (interrupted) {
			tbv=null;
		}
		if ((clientID != null) && "PPV".equals(transformID)) {
			 sassessionManager.closeStudyStatusMessages(clientID);								
		}
		setDirty(tbv, false);
		logger.debug("<< TransformUtils: startTableViewFromElement");
		return new CodedMessageReturnValue(msgs, tbv);
	}
	
	/** 
	 * Reads the view file and builds the table views from it using the transform named in the file.
	 */
	public CodedMessageReturnValue readViewFile(String clientID, 
										String tdfpath, boolean initData) {
		logger.debug(">> TransformUtils: readViewFile");
		setLastUsed();
		TableView[] tbv = null;
		ArrayList messages = new ArrayList();
		CodedMessage[] msgs = null;
		try {
			// Parses the file and hands the root to readViewElement; a thrown exception becomes
			// message 21 with its text. The result is the two-element view array, or null when the
			// file gave no root.
			CodedMessageReturnValue cmrv = getRootElementFromViewFile(tdfpath);
			for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
				messages.add(msgs[i]);
			}
			Element root = (Element)cmrv.getReturnValues();
			if (root != null) {
				cmrv = readViewElement(clientID, root, initData);
				msgs = cmrv.getCodedMessages();
				for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
					messages.add(msgs[i]);
				}
				tbv = (TableView[])cmrv.getReturnValues();
			}
			
		} catch (Exception ex) {
			logger.error("Exception in readViewFile: ", ex);
			messages.add(new CodedMessage(21, CodedMessage.ERROR_MESSAGE, ex.toString()));
		}
		
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
		}			
		logger.debug("<< TransformUtils: readViewFile");

		return new CodedMessageReturnValue(msgs, tbv);
	}
	
	/**
	 * A null path or a missing file gives message 17, and a parse failure gives message 18 with
	 * the exception text. The returned root is null in each of these cases.
	 */
	public CodedMessageReturnValue getRootElementFromViewFile(String tdfpath) {
		logger.debug(">> TransformUtils: getRootElementFromViewFile");
		setLastUsed();
		ArrayList messages = new ArrayList();	
		CodedMessage[] msgs = null;
		Element root = null;
		try {
			Document doc = null;
			if (tdfpath == null) {
				messages.add(new CodedMessage(17, CodedMessage.ERROR_MESSAGE));
			} else {
				File tdffile = new File(tdfpath);
				if (!tdffile.exists()) {
					messages.add(new CodedMessage(17, CodedMessage.ERROR_MESSAGE));
				} else {
					try {
						doc = XMLUtils.convertXmlFile(tdffile);
					} catch (Exception ex) {
						logger.error("Exception in getRootElementFromViewFile: ", ex);
						messages.add(new CodedMessage(18, CodedMessage.ERROR_MESSAGE, ex.toString()));	
						doc = null;
					}	
				}
			}
			
			if (doc != null) {
				root = doc.getRootElement();
			}
		} catch (Exception ex) {
			logger.error("Exception in getRootElementFromViewFile: ", ex);
			messages.add(new CodedMessage(21, CodedMessage.ERROR_MESSAGE, ex.toString()));
		}
		
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
		}	
		logger.debug("<< TransformUtils: getRootElementFromViewFile");
		return new CodedMessageReturnValue(msgs, root);		
	}
	
	/**
	 * Always returns a two-element array: [0] is the table freshly built from the element when
	 * initData is set, and [1] is the view rebuilt from its "view" child. Messages 19 to 23 report
	 * a missing transform attribute, an unknown transform, a failed or empty initialization, and
	 * other errors.
	 */
	public CodedMessageReturnValue readViewElement(String clientID, Element root, boolean initData) {
		logger.debug(">> TransformUtils: readViewElement");
		setLastUsed();
		TableView[] tbv = new TableView[2];
		ArrayList messages = new ArrayList();
		try {	
			String transformID = root.getAttributeValue("transform");
			if (transformID == null) {
				messages.add(new CodedMessage(19, CodedMessage.ERROR_MESSAGE));
			} else {
				DataTransformInterface transform = getTransform(transformID);
				if (transform == null) {
					messages.add(new CodedMessage(20, CodedMessage.ERROR_MESSAGE, transformID));
				} else {
					if (initData) {
						try {
							CodedMessageReturnValue ret = transform.initializeTable(clientID, root);
							CodedMessage[] msgs = ret.getCodedMessages();
							for (int i = 0; i < (msgs == null ? 0 : msgs.length); i++) {
								messages.add(msgs[i]);
							}
							tbv[0] = (TableView)ret.getReturnValues();
							if (tbv[0] == null) {
								messages.add(new CodedMessage(23, CodedMessage.ERROR_MESSAGE));
							} 
						} catch (Exception ex) {
							logger.error("Exception in readViewElement: ", ex);
							messages.add(new CodedMessage(22, CodedMessage.ERROR_MESSAGE, ex.toString()));
						}
					}
					Element viewEl = root.getChild("view");
					if (viewEl != null) {
						tbv[1] = initializeView(transformID, viewEl);
					}
				}
			}
				
		} catch (Exception ex) {
			logger.error("Exception in readViewElement: ", ex);
			messages.add(new CodedMessage(21, CodedMessage.ERROR_MESSAGE, ex.toString()));
		}
		
		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
		}	
		logger.debug("<< TransformUtils: readViewElement");
		return new CodedMessageReturnValue(msgs, tbv);
	}
	
	public CodedMessage[] writeViewFile(TableView tbv, 
								String tdfpath, boolean incData) throws Exception {
		logger.debug(">> TransformUtils: writeViewFile: " + tdfpath);
		setLastUsed();
		ArrayList messages = new ArrayList();
		// Both checks run, so a null view and a null path together give messages 32 and 33.
		if ((tbv == null) || (tdfpath == null)) {
			if (tbv == null) {
				messages.add(new CodedMessage(32, CodedMessage.ERROR_MESSAGE));
			}
			if (tdfpath == null) {
				messages.add(new CodedMessage(33, CodedMessage.ERROR_MESSAGE));
			}
		} else {
			try {
				Element root = ViewUtils.createViewRootElement(
						tbv, incData, sassessionManager.getSessionID());
				if (root == null) {
					messages.add(new CodedMessage(30, CodedMessage.ERROR_MESSAGE));
				} else {
					Document doc = new Document();
					doc.setRootElement(root);
					// The file is overwritten, not appended to, and written as UTF-8 in raw format
					// with a one-space indent.
					Writer sw = 
						new BufferedWriter(
								new OutputStreamWriter(
										new FileOutputStream(tdfpath, false), "utf-8"));
					new XMLOutputter(Format.getRawFormat().setIndent(" ")).output(doc, sw);
					sw.close();
				}
			} catch (Exception ex) {
				messages.add(new CodedMessage(31, CodedMessage.ERROR_MESSAGE, ex.toString()));
				throw ex;
			}
		}
		
		logger.debug("<< TransformUtils: writeViewFile");
		return (messages.size() > 0) ? 
				(CodedMessage[])messages.toArray(new CodedMessage[messages.size()]) : null;
	}	
	
	/**
	 * Rebuilds a TableView from a saved "view" element, translating every saved column name to its
	 * name in the current session. The name lookup from initializeViewedColumns is extended with
	 * domain queries and computed variables as they are recreated. Display, sort and filter are
	 * then kept only for names that still resolve, and errors are logged with whatever was built
	 * so far returned.
	 */
	private TableView initializeView(String transformID, Element viewEl) {
		logger.debug(">> TransformUtils: initializeView");
		TableView tbv = null;
		try {		
			if ((transformID == null) || (viewEl == null)) {
				return null;
			}
			String viewID = viewEl.getAttributeValue("viewid");
			if (viewID != null) {
				tbv = (TableView)viewLookUp.get(viewID);
			}
			if (tbv != null)  {
				logger.debug("<< TransformUtils: initializeView: View already instantiated in session");
				return tbv;
			}
			// Domain views use the GDB transform and a bare DomainView whose domain ID and parent
			// are set by the caller.
			DataTransformInterface transform = 
					getTransform(transformID.equals("DOMAIN") ? "GDB" : transformID);
			if (transform == null) {
				return null;
			}
			if (transformID.equals("DOMAIN")) {
				tbv = new DomainView(null, null);	
			} else {
				tbv = transform.getNewView();
			}
			
			String sessionID = viewEl.getAttributeValue("sessionid");
			if (sessionID == null) {
				// A view element without a session ID is labelled "old".
				sessionID = "old";
			}
			tbv.setSessionID(sessionID);
			
			Hashtable lookUp = transform.initializeViewedColumns(viewEl, tbv);
			if (lookUp != null) {
				tbv.setLookUp(lookUp);
			}
			
			Hashtable groupLookUp = new Hashtable();		
			Hashtable domLookUp = new Hashtable();
			if (tbv instanceof ClinicalDataView) {
				Element domainsEl = viewEl.getChild("domains");
				if (domainsEl != null) {
					ClinicalDataView cdv = (ClinicalDataView)tbv;
					// Saved domains are matched by label: the PPV transform resolves each label to
					// a current domain ID, the old ID is mapped to it, and any nested domain view
					// is rebuilt recursively as "DOMAIN".
					PPVDataTransform ppv = (PPVDataTransform)getTransform("PPV");
					ArrayList doms = new ArrayList();
					Iterator iter = domainsEl.getChildren("domain").iterator();
					while (iter.hasNext()) {
						Element domEl = (Element)iter.next();
						String domainLabel = domEl.getAttributeValue("label");  
						String newDomainID = null;
						try {
							newDomainID = ppv.resolveDomainID(domainLabel);
						} catch (Exception ex) {
							newDomainID = null;
						}
						if (newDomainID != null) {
							String oldDomainID = domEl.getAttributeValue("id");
							String domType = domEl.getAttributeValue("type");
							doms.add(new String[] {newDomainID, domainLabel, domType});
							domLookUp.put(oldDomainID, newDomainID);
							Element domViewEl = domEl.getChild("view");
							if (domViewEl != null) {
								DomainView domView = (DomainView)initializeView("DOMAIN", domViewEl);
								domView.setDomainID(newDomainID); 
								domView.setParent(cdv);
								cdv.setDomainView(newDomainID, domView);
							}						
						}
					}
					if (doms.size() > 0) {
						cdv.setDomainLookUp(domLookUp);
					}
					Element sourceEl = viewEl.getChild("sourcecolumns");
					if (sourceEl != null) {
						Iterator iter1 = sourceEl.getChildren("column").iterator();
						while (iter1.hasNext()) {
							Element colEl = (Element)iter1.next();
							String type = colEl.getAttributeValue("type");
							// Only "H" source columns are remapped. Each needs a name, a domain ID
							// and a domain filter; the filter is renamed through its domain view
							// and registered again with gdb, and the new column name is added to
							// the lookup.
							if ((type != null) && (type.equals("H"))) {
								String oldName = colEl.getAttributeValue("name");
								String oldDomainID = colEl.getAttributeValue("domainid");
								String oldDFilter = colEl.getAttributeValue("domainfilter");
								if ((oldName != null) && (oldDomainID != null) && (oldDFilter != null)) {
									String newDomainID = (String)domLookUp.get(oldDomainID);
									if (newDomainID != null) {
										DomainView domView = cdv.getDomainView(newDomainID);
										if (domView != null) {
											String newDFilter = domView.getCurrentName(oldDFilter);
											if (newDFilter != null) {
												String newName = null;
												try {
													newName = gdbData.registerDomainQuery(newDomainID, newDFilter);
												} catch (Exception ex) {
													newName = null;
												}
												if (newName != null) {
													tbv.addToLookUp(oldName, newName);
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			Element cvsEl = viewEl.getChild("allcvcolumns");
			Hashtable groupPosition = new Hashtable();
			if (cvsEl != null) {
				Iterator iter = cvsEl.getChildren("cvcolumn").iterator();
				while (iter.hasNext()) {
					Element cvEl = (Element)iter.next();
					String type = cvEl.getAttributeValue("type");
					String name = cvEl.getAttributeValue("name");
					Element defEl = cvEl.getChild("definition");
					// An entry missing its name, type or definition, or with no data, ends the
					// scan of the remaining entries.
					if ((name == null) || (type == null) || (defEl == null)) {
						break;
					}
					String[][] cvData = getCVStringArrayFromElement(defEl, type);
					if ((cvData == null) || (cvData.length < 1)) {
						break;
					}
					String label = cvEl.getAttributeValue("label");
					if ((type.equals("E")) || type.equals("F")) {
						label = cvData[0][1];
						boolean canBuild = true;
						// Each value starting with "VAR\t" (any case) names a column that is
						// renamed through the lookup, so "VAR\tAGE" with AGE mapped to AGE_2
						// becomes "Var\tAGE_2". One unknown name stops the expression from being
						// rebuilt.
						for (int i = 0; i < cvData.length; i++) {
							String value = cvData[i][1];
							if ((value != null) && (value.length() > 4) 
									&& value.substring(0,4).equalsIgnoreCase("VAR\t")) {
								String varName = value.substring(4);
								String newName = tbv.getCurrentName(varName);
								if (newName == null) {
									canBuild = false;
								} else {
									cvData[i][1] = "Var\t" + newName;
								}
							} 
						} 
						if (canBuild) {
							String prevName = tbv.getCurrentName(name);
							// gdb receives "CRVAR" for an "E" entry and "QUERY" for an "F" entry,
							// along with the expression's previous current name or "".
							String cvName = gdbData.updateExpression(nullString.setNullsToBlanks(cvData), 
												label == null ? "" : label, 
												type.equals("E") ? "CRVAR" : "QUERY",
												prevName == null ? "" : prevName);
							sassessionManager.flushLog();						

							if (cvName != null) {
								tbv.addToLookUp(name, cvName);
								Hashtable cvHash = createCVHash(cvName, type, cvName, cvData);
								if (label != null){
									cvHash.put("label", label);
								}
								tbv.updateAllCVSequence(cvHash);																		
							}
						}
					} else if (type.equals("G")) {
						String fromColumn = cvEl.getAttributeValue("from");
						if (fromColumn != null) {
							String newFromCol = tbv.getCurrentName(fromColumn);
							if (newFromCol != null) {
								String oldGroupID = cvEl.getAttributeValue("id");
								String gType = cvEl.getAttributeValue("gtype");
								if ((oldGroupID != null) && (gType != null)) {
									// Groups are defined once per saved group ID, so several group
									// columns that shared a group in the file share the newly
									// defined group too.
									String currGroupID = (String)groupLookUp.get(oldGroupID);
									if (currGroupID == null) {
										try {
											currGroupID = gdbData.defineGrouping(gType, expandVGdata(cvData));
											groupLookUp.put(oldGroupID, currGroupID);
										} catch (Exception ex) {
											logger.error("Exception defining grouping: ", ex);
											currGroupID = null;
										}
									}
									if (currGroupID != null) {
										String[] gColNames = null;
										try {
											gColNames = gdbData.getGroupColumnNames(currGroupID, newFromCol);
										} catch (Exception ex) {
											logger.error("Exception obtaining group column names: ", ex);
											gColNames = null;
										}
										// gdb must return exactly two names with a non-blank first
										// one; that first name becomes the group column.
										if ((gColNames != null) && (gColNames.length == 2) && (gColNames[0] != null)) {
											String cvName = gColNames[0];
											if ((cvName != null) && (cvName.trim().length() > 0)) {
												tbv.addToLookUp(name, cvName);
												Hashtable cvHash = new Hashtable();
												cvHash.put("column", cvName);
												cvHash.put("type", "G");
												cvHash.put("id", currGroupID);
												cvHash.put("from", newFromCol);
												cvHash.put("gtype", gType);
												cvHash.put("data", cvData);
												if (label != null) {
													cvHash.put("label", label);
												}
												tbv.updateAllCVSequence(cvHash);
											}
										}
									}
								}
							}
						}
					}
				}
			}
			
			Element dispEl = viewEl.getChild("display");
			if (dispEl != null) {
				ArrayList dispCols = new ArrayList();
				Iterator i = dispEl.getChildren("column").iterator();
				while (i.hasNext()) {
					Element colEl = (Element)i.next();
					String name = colEl.getAttributeValue("name");
					String newName = tbv.getCurrentName(name);
					if (newName != null) {
						dispCols.add(newName);
					}
				}
				if (dispCols.size() > 0) {
					tbv.setDisplayColumns((String[])dispCols.toArray(new String[0]));
				}
			}
			Element sortEl = viewEl.getChild("sort");
			if (sortEl != null) {
				ArrayList sortCols = new ArrayList();
				Iterator i = sortEl.getChildren("column").iterator();
				while (i.hasNext()) {
					Element colEl = (Element)i.next();
					String name = colEl.getAttributeValue("name");
					String newName = tbv.getCurrentName(name);
					if (newName != null) {
						String type = colEl.getAttributeValue("type");
						sortCols.add(new String[] {newName, type});
					}
				}
				if (sortCols.size() > 0) {
					tbv.setSortColumns((String[][])sortCols.toArray(new String[0][]));
				}
			}
			
			Element filtEl = viewEl.getChild("filter");
			if (filtEl != null) {
				String active = filtEl.getAttributeValue("active");
				// The filter is active unless the saved attribute is exactly "N".
				boolean filtActive = true;
				if ((active != null) && (active.equals("N"))) {
					filtActive = false;
				}
				Element defEl = filtEl.getChild("definition");
				if (defEl != null) {
					String[][] cvData = getCVStringArrayFromElement(defEl, "F");
					if ((cvData != null) && (cvData.length > 0)) {
						boolean canBuild = true;
						String label = cvData[0][0];
						for (int i = 0; i < cvData.length; i++) {
							String value = cvData[i][1];
							if ((value != null) && (value.length() > 4) 
								&& value.substring(0,4).equalsIgnoreCase("VAR\t")) {
							String varName = value.substring(4);
							String newName = tbv.getCurrentName(varName);
							if (newName == null) {
								canBuild = false;
							} else {
								// Each renamed variable is written into the label as "$" plus the
								// new name without its first character, and every "$" then becomes
								// "_". For example, AGE renamed to "_AGE" turns "AGE > 5" into
								// "$AGE > 5" and then "_AGE > 5". replaceAll treats varName as a
								// regular expression.
								label = label.replaceAll(
										varName, "\\$" + newName.substring(1));
								cvData[i][1] = "Var\t" + newName;
							}
							} 
						} 
						// A label that already contains "_CV" before the "$" replacement is not
						// restored.
						if (label.indexOf("_CV") > -1) {
							canBuild = false;
						} else {
							label = label.replaceAll("\\$", "_");
						}
						if (canBuild) {
							cvData[0][0] = label;
							tbv.setFilterData(cvData);
							tbv.setFilterActive(filtActive);
						}
					}
				}
			}
			if ((viewID != null) && (tbv != null)) {
				viewLookUp.put(viewID, tbv);
			}
		} catch (Exception ex) {
			logger.error("Exception in initializeView: ", ex);
			ex.printStackTrace();
		}
		logger.debug("<< TransformUtils: initializeView");
		return tbv;
	}
	
	/**
	 * Flattens three-field group rows into one list. Each row is written as a "\t" marker, then
	 * fields 1 and 2 ("" for null), then field 0 split on tabs with each part trimmed, or "" when
	 * it is blank. For example, {{"a\tb","1","2"}} gives ["\t","1","2","a","b"]. Rows of any other
	 * length are skipped, and null comes back when nothing was written.
	 */
	public String[] expandVGdata(String[][] values) {
		if ((values != null) && (values.length >= 1)) {
			ArrayList vgList = new ArrayList();
			for (int i = 0; i < values.length; i++) {
				if (values[i].length == 3) {
					vgList.add("\t");
					vgList.add(values[i][1] == null ? "" : values[i][1]);
					vgList.add(values[i][2] == null ? "" : values[i][2]);
					if ((values[i][0] != null) && (values[i][0].length() > 0)) {
						if (values[i][0].indexOf("\t") < 0) {
							vgList.add(values[i][0]);
						} else {
							StringTokenizer token = new StringTokenizer(values[i][0], "\t");
							while (token.hasMoreTokens()) {
								vgList.add(token.nextToken().trim());
							}
						}
					} else {
						vgList.add("");
					}
				}
			}
			return vgList.size() < 1 ? null : (String[])vgList.toArray(new String[0]); 
		}
		return null;
	}
	
	/**
	 * Reverses expandVGdata: each "\t" marker starts a new three-field record. The next two values
	 * fill fields 1 and 2, and the remaining values are joined with tabs and trimmed into field 0,
	 * so ["\t","1","2","a","b"] gives {{"a\tb","1","2"}}. The first value is expected to be a
	 * marker, since values before one have no record to go into.
	 */
	public String[][] contractVGdata(String[] values) {
		ArrayList vgList = new ArrayList();
		String[] rec = null;
		StringBuffer buff = null;
		int counter = -1;
		for (int i = 0; i < (values == null ? 0 : values.length); i++) {
			if ("\t".equals(values[i])) {
				if (i > 0) {
					rec[0] = buff.toString().trim();
					vgList.add(rec);
				}
				rec = new String[3];
                buff = new StringBuffer();
                counter = 0;
			} else if (++counter == 1) {
				rec[1] = values[i];
			} else if (counter == 2) {
				rec[2] = values[i];
			} else {
				if (buff.length() == 0) {
					buff.append(values[i]);
				} else {
					buff.append('\t').append(values[i]);
				}
			}
		}
		// The last record has no following marker, so it is closed here.
		if (rec != null) {
			rec[0] = buff.toString().trim();
			vgList.add(rec);
		}
		return vgList.size() < 1 ? (String[][])null : (String[][])vgList.toArray(new String[0][]);
	}
	
	/**
	 * Replays the saved view tbv onto newView, or onto a fresh view from the same transform
	 * sharing tbv's deID and DE table. It clears or starts the table, syncs domain views
	 * recursively, rebuilds columns and computed variables, and then restores display, sort and
	 * filter for columns that still exist. Losses come back as warning messages, and exceptions
	 * are logged.
	 */
	public CodedMessageReturnValue syncViewWithData(TableView tbv, TableView newView) {
		logger.debug(">> TransformUtils: syncViewWithData");	
		ArrayList messages = new ArrayList();
		try {
			DataTransformInterface transform = getTransform(tbv.getTransformID());
			
			if (transform != null) {
				String deID = tbv.getDEID();
				if (newView == null) {
					newView = transform.getNewView();
					newView.setTableDef(tbv);
					newView.setDEID(deID);
					newView.setDETable(tbv.getDETable());
				}
				String sessionID = tbv.getSessionID();
				if (sessionID != sassessionManager.getSessionID()) {
					newView.setLookUp(tbv.getLookUp());
				}				
			
				// An existing table has its settings cleared so nothing from its previous state
				// mixes with the replayed settings; a view without a table gets one started.
				String deTable = newView.getDETable();
				if (deTable != null) {
					gdbData.clearTableSettings(deTable);
				} else {
					startDETable(newView);
					deTable = newView.getDETable();
				}
				if (deTable != null) {
					if ((newView instanceof ClinicalDataView) && (tbv instanceof ClinicalDataView)) {
						ClinicalDataView oldCDV = (ClinicalDataView)tbv;
						ClinicalDataView newCDV = (ClinicalDataView)newView;
						Hashtable oldDomainViews = oldCDV.getDomainViews();
						if ((oldDomainViews != null) && (oldDomainViews.size() > 0)) {
							PPVDataTransform ppv = (PPVDataTransform)getTransform("PPV");
							Iterator i = oldDomainViews.keySet().iterator();
							while (i.hasNext()) {
								String domainID = (String)i.next();
								DomainView oldDomView = (DomainView)oldDomainViews.get(domainID);
								if (oldDomView != null) {
									DomainView newDomView = null;
									try {
										// Each saved domain view is paired with the domain view of
										// the same ID opened on the new table, which getDomainView
										// creates when needed.
										newDomView = getDomainView(newView, domainID);
									} catch (Exception ex) {
										newDomView = null;
									}
									if (newDomView != null) {
										CodedMessageReturnValue ret = syncViewWithData(oldDomView, newDomView);
										CodedMessage[] m = ret.getCodedMessages();
										for (int j = 0; j < (m == null ? 0 : m.length); j++) {
											messages.add(m[j]);
										}
									}
								} 	
							}
						}
					}
					
					String[] colSeq = tbv.getViewedColumnNames();
					if (colSeq != null) {
						buildColumns(newView, colSeq);
					}
					ArrayList allCVs = tbv.getAllCVSequence();
					boolean cvFailed = false;
					boolean qcFailed = false;
					// Computed variables are replayed in their saved order. gdb is asked to
					// recreate each definition under its old name, and the column or query is only
					// built when gdb returns that same name.
					if ((allCVs != null) && (allCVs.size() > 0)) {
						for (int i = 0;  i < allCVs.size(); i++) {
							Hashtable cvInfo = (Hashtable)allCVs.get(i);
							String colType = (String)cvInfo.get("type");
							String cvName = (String)cvInfo.get("column");
							String label = (String)cvInfo.get("label");
							String[][] cvData = (String[][]) cvInfo.get("data");
							if (colType.equals("E")) {
								try {
									String newCVName = gdbData.updateExpression(nullString
											.setNullsToBlanks(
													ViewUtils.getExpnArray(cvData)),
										label == null ? "" : label, 
										"CRVAR",
										cvName);
									sassessionManager.flushLog();
									if ((newCVName != null) && (cvName.equals(newCVName))) {
										boolean created = createExpressionColumn(newView, cvName, null);
										created = false;
										if (created != false) {
											cvFailed = true;
										}
									}
								} catch (Exception ex) {
									logger.error("Exception creating column: " + cvName);
								}
							} else if (colType.equals("F")) {
								try {
									String newCVName = gdbData.updateExpression(nullString
											.setNullsToBlanks(
													ViewUtils.getExpnArray(cvData)),
										label == null ? "" : label, 
										"QUERY",
										cvName);	
									sassessionManager.flushLog();
									if ((newCVName != null) && (cvName.equals(newCVName))) {
										CodedMessageReturnValue ret = buildQueries(newView, new String[] {cvName});
										CodedMessage[] msgs = ret.getCodedMessages();			
										if ((msgs != null) && (msgs.length > 0)) {
											// Any message from rebuilding a query counts as a
											// failure and yields warning 40 once.
											qcFailed = true;
										}
									}
								} catch (Exception ex) {
									logger.error("Exception creating column: " + cvName);
								}
							} else if (colType.equals("G")) {
								try {
									String gType = (String)cvInfo.get("gtype");
									String groupID = (String)cvInfo.get("id");
									String[][] values = (String[][])cvInfo.get("data");
									if ((gType != null) && (groupID != null) && (values != null) && (values.length > 0)) {
										// A group is rebuilt only when gdb keeps the old group ID;
										// the column is then recreated in update mode, and a null
										// result adds warning 39 naming the source column.
										String newGroup = gdbData.updateGrouping(gType, expandVGdata(values), groupID == null ? "" : groupID);
										sassessionManager.flushLog();
										if ((newGroup != null) && (groupID.equals(newGroup))) {
											String fromColumn = (String)cvInfo.get("from");
											if (fromColumn != null) {
												String retName = createGroupColumn(newView, label == null ? "" : label, fromColumn, newGroup, "", true);
												if (retName == null) {
													messages.add(new CodedMessage(39, CodedMessage.WARNING_MESSAGE, fromColumn));
												}
											}
										}
								
									}
								} catch (Exception ex) {
									logger.error("Exception creating column: " + cvName);
								}
							}
						}
					}
					
					if (cvFailed) {
						messages.add(new CodedMessage(38, CodedMessage.WARNING_MESSAGE));
					}
					if (qcFailed) {
						messages.add(new CodedMessage(40, CodedMessage.WARNING_MESSAGE));
					}
					// Column names are compared upper-cased, so saved display and sort names match
					// regardless of case.
					String[] allCols = nullString.setBlanksToNulls(gdbData.getAllColumns(deTable));
					if ((allCols != null) && (allCols.length > 0)) {
						HashSet allColHash = new HashSet();
						for (int i = 0; i < allCols.length; i++) {
							allColHash.add(allCols[i].toUpperCase());
						}
					
						String[] oldDisp = tbv.getDisplayColumns();
						if ((oldDisp != null) && (oldDisp.length > 0)) {
							boolean ok = true;
							ArrayList disp = new ArrayList();
							// Saved display columns that no longer exist are dropped silently; the
							// rest keep their order.
							for (int i = 0; i < oldDisp.length; i++) {
								if (allColHash.contains(oldDisp[i].toUpperCase())) {
									disp.add(oldDisp[i]);
								} else {
									ok = false;
								}
							}
							if (disp.size() > 0) {
								newView.setDisplayColumns((String[])disp.toArray(new String[0]));
							}
						} 
						String[][] oldSort = tbv.getSortColumns();
						if ((oldSort != null) && (oldSort.length > 0)) {
							boolean ok = true;
							ArrayList sort = new ArrayList();
							for (int i = 0; i < oldSort.length; i++) {
								if (allColHash.contains(oldSort[i][0].toUpperCase())) {
									sort.add(oldSort[i]);
								} else {
									ok = false;
								}
							}
							// When sort columns were lost, warning 35 is added, then warning 36 if
							// none remain, or warning 37 listing what remains, such as "AGE (D),
							// SEX".
							if (!ok) {
								messages.add(new CodedMessage(35, CodedMessage.WARNING_MESSAGE));
								if (sort.size() < 1) {
									messages.add(new CodedMessage(36, CodedMessage.WARNING_MESSAGE));
								} else {
									StringBuffer sortString = new StringBuffer();
									String[] sortVar = (String[])sort.get(0);
									sortString.append(sortVar[0]);
									if ((sortVar[1]  != null) && (sortVar[1].equals("D"))) {
										sortString.append(" (D)");
									}
									for (int i = 1; i < sort.size(); i++) {
										sortVar = (String[])sort.get(i);
										sortString.append(", " + sortVar[0]);
										if ((sortVar[1]  != null) && (sortVar[1].equals("D"))) {
											sortString.append(" (D)");
										}
									}
									messages.add(new CodedMessage(37, CodedMessage.WARNING_MESSAGE, sortString.toString()));
								}
							}
							if (sort.size() > 0) {
								sortData(newView, (String[][])sort.toArray(new String[0][]));
							}
						} 
						
						String[][] oldFilt = tbv.getFilterData();
						if ((oldFilt != null) && (oldFilt.length > 0)) {
							
							boolean allColsFound = true;
							// Every "VAR\t" variable in the saved filter must still exist. If one
							// is missing, warning 34 is added and the filter is removed and
							// cleared; otherwise it is reapplied, and switched off again when it
							// was saved inactive.
							oldFilt = ViewUtils.getExpnArray(oldFilt);
							for (int i = 0; i < oldFilt.length; i++) {
								String value = oldFilt[i][1];
								if ((value != null) && (value.length() > 4) 
									&& value.substring(0,4).equalsIgnoreCase("VAR\t")) {
									String varName = value.substring(4);
									if (!allColHash.contains(varName.toUpperCase())) {
										allColsFound = false;
									}
									
								} 
							} 	
							try {
								if (allColsFound == false) {
									messages.add(new CodedMessage(34, CodedMessage.WARNING_MESSAGE));
									gdbData.unApplyQuery(deTable);
									setFilterActive(newView, false);
									newView.setFilterData((String[][])null);
								} else {
									updateTableFilter(newView, oldFilt, null);
									if (tbv.filterActive() == false)  {
										setFilterActive(newView, false);
									}
								}
							} catch (Exception ex) {
								logger.error("Exception applying filter: ", ex);
							}
						} 
					}
				} 
			}
		} catch (Exception ex) {
			logger.error("Exception: TransformUtils: syncViewWithData: ", ex);
		}
		
		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[])messages.toArray(new CodedMessage[messages.size()]);
		}
		logger.debug("<< TransformUtils: syncViewWithData");
		return new CodedMessageReturnValue(msgs, newView);
	}
	
	/**
	 * Writes a 2D string array as <cell> children with r and c indexes. A tab-separated value is
	 * split into trimmed attributes v0, v1 and so on, and n holds the count, so "a\tb" gives
	 * v0="a", v1="b", n="2". Null and empty cells are left out, a value made only of tabs gives no
	 * cell, and length records the row count.
	 */
	private Element string2DArrayToElement(String[][] s, String nodeName) {
		Element el = new Element(nodeName);

		int len = 0;
		if ((s != null) && (s.length > 0)) {
			len = s.length;
			for (int i = 0;  i < len; i++) {
				for (int j = 0; j < (s[i] ==  null ? 0 : s[i].length); j++) {
					if ((s[i][j] != null) && (s[i][j].length() > 0)) {
						Element cellEl = new Element("cell");
						cellEl.setAttribute("r", new Integer(i).toString());
						cellEl.setAttribute("c", new Integer(j).toString());
						int index = 1;
						if (s[i][j].indexOf("\t") < 0) {
							cellEl.setAttribute("v0", s[i][j]);
						} else {
							StringTokenizer token = new StringTokenizer(s[i][j], "\t");
							index = 0;
							while (token.hasMoreTokens()) {
								String value = token.nextToken().trim();
								cellEl.setAttribute("v" + new Integer(index++).toString(), value);
							}
						}
						if (index > 0) {
							cellEl.setAttribute("n", new Integer(index).toString());
							el.addContent(cellEl);
						}
					}
				}	
			}
		}
		el.setAttribute("length", new Integer(len).toString());
		return el;
	}
	
	/**
	 * Reads cells written in the string2DArrayToElement format into an array of length rows, with
	 * three fields for type "G" and two otherwise. Extra values v1 onward are joined back with
	 * tabs, and missing ones are skipped. A blank v0, a bad or out-of-range r, c or n, or a
	 * non-numeric length makes the whole result null, and cells never written stay null.
	 */
	private String[][] getCVStringArrayFromElement(Element defEl, String type) {
		String[][] cvData = (String[][])null;
		String cLength = defEl.getAttributeValue("length");
		int len = -1;
		try {
			len = new Integer(cLength).intValue();
		} catch (Exception ex) {
			len = -1;
		}
		if (len > 0) {
			int subLen = 2;
			if (type.equals("G")) {
				subLen = 3;
			}
			cvData = new String[len][subLen];
			boolean ok = true;
			Iterator j = defEl.getChildren("cell").iterator();
			while (j.hasNext()) {
				Element cellEl = (Element)j.next();
				String value = cellEl.getAttributeValue("v0");
				if ((value == null) || (value.trim().length() < 1)) {
					ok = false;
				}
				if (! ok) {
					break;
				}
				String cRow = cellEl.getAttributeValue("r");
				String cCol = cellEl.getAttributeValue("c");
				String cNvalues = cellEl.getAttributeValue("n");
				int row = -1;
				int col = -1;
				int nvals = -1;
				try {
					row = new Integer(cRow).intValue();
					col = new Integer(cCol).intValue();
					nvals = new Integer(cNvalues).intValue();
				} catch (Exception ex) {
					row = -1;
					col = -1;
					nvals = -1;
				}
				if ((row < 0) || (col < 0) || (row > len-1) 
						|| (col > subLen - 1) || (nvals < 1)) {
					ok = false;
				}
				if (!ok) {
					break;
				}
				if (nvals > 1) {
					StringBuffer buf = new StringBuffer(value);
					for (int k = 1; k < nvals; k++) {
						String appVal = 
							cellEl.getAttributeValue("v" + new Integer(k).toString());
						if (appVal !=  null) {
							buf.append("\t");
							buf.append(appVal);
						}
					}
					value = buf.toString();
				}
				cvData[row][col] = value;
			}
				
			if (!ok) {
				cvData = (String[][])null;
			}

			return cvData;
		}
		return cvData;
	}
	
	/**
	 * Null arguments leave their keys out. id is only stored when cvName is non-null, and
	 * Hashtable.put rejects a null value, so id must be given whenever cvName is.
	 */
	private Hashtable createCVHash(String cvName, String cvType, String id, String[][] cvData) {
		Hashtable cvHash = new Hashtable();
		if (cvName != null) {
			cvHash.put("column", cvName);
		} 
		if (cvType != null) {
			cvHash.put("type", cvType);
		}
		if (cvName != null) {
			cvHash.put("id", id);
		}
		if (cvData != null) {
			cvHash.put("data", cvData);
		}
		return cvHash;
	}
	
	public String[] getDomainListFromSDFXMLs(FileInfo[] studies) throws Exception {
		// Requires the "PPV" transform to resolve to a PPVDataTransform; the list comes entirely
		// from it.
		return ((PPVDataTransform)getTransform("PPV")).getDomainListFromSDFXMLs(studies);
	}
	
	private void setDirty(TableView tbv) {
		if (tbv != null) {
			setDirty(tbv.getDEID(), true);
		}
	}
	
	private void setDirty(TableView tbv, boolean dirty) {
		if (tbv != null) {
			setDirty(tbv.getDEID(), dirty);
		}
	}
	
	public void setDirty(String deID) {
		setDirty(deID, true);
	}
	
	/**
	 * Marking dirty affects only this deID. Clearing also clears every domain view of a
	 * ClinicalDataView, recursively, so saving or reloading a parent leaves its domains clean. IDs
	 * are upper-cased to match isDirty.
	 */
	public void setDirty(String deID, boolean dirty) {
		logger.debug(">> TransformUtils: setDirty: deID=" + deID + ", " + dirty);
		if (deID != null) {
			if (dirty) {
				dirtyList.add(deID.toUpperCase());
			} else {
				dirtyList.remove(deID.toUpperCase());
				TableView tbv = (TableView)tvLookUp.get(deID);
				if ((tbv != null) && (tbv instanceof ClinicalDataView)) {
					ArrayList domainViewIDs = ((ClinicalDataView)tbv).getDomainViewIDs();
					for (int i = 0; i < (domainViewIDs == null ? 0 : domainViewIDs.size()); i++) {
						setDirty((String)domainViewIDs.get(i), false);
					}
				}
			}
		}
		logger.debug("<< TransformUtils: setDirty: deID=" + deID);
	}
}
