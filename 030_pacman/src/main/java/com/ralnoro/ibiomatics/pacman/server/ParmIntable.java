/*
 * Manages one input-table parameter whose value is a SAS dataset, a saved table view or a
 * clinical-data domain, selected by tdfType as FILE, TABLEVIEW or DOMAIN. getSavedMetadata turns
 * the parameter's XML into a hashtable, and initializeField calls readDefaultSettings to load the
 * default into the field description. setField then applies each client choice through the
 * updateMacroValue overloads, which allocate the dataset and check it. At submit, getMacroValue
 * copies the chosen dataset into the working folder and prepares the log item that getLogItem
 * returns. cleanUp deletes that copy, and most methods share macroValue, cachedLocation,
 * actualFile and tableView.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfoUtils;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ServerFile;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableDef;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ViewUtils;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.SASutils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Element;

/**
 * Inherited fields such as macroValue, fieldHash, parmMetadata, defs, sasProc and SASMan carry the
 * state read and written here. For files and views, macroValue holds the allocated dataset
 * reference; in DOMAIN mode it holds the domain ID.
 */
public class ParmIntable extends ParameterAdapter {

	private final String CLASS_NAME = this.getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);

	protected String fileType = "TABLE";
	/**
	 * Extension of the working-folder copy built in getMacroValue; parmID "INTAB" gives
	 * intab.sas7bdat.
	 */
	protected String fileExt = "sas7bdat";

	private boolean requiredBuilt = false;
	/**
	 * Built on the first table validated and never rebuilt; each row is {upper-case column name,
	 * type}, or the field stays null when nothing is required.
	 */
	private String[][] requiredColumns = null;

	/**
	 * Path of the copy made in the working folder by getMacroValue; cleanUp deletes the file at
	 * this path.
	 */
	protected String serverLocation = null;
	/**
	 * Local path of the allocated dataset, used as the source of the working-folder copy.
	 */
	protected String cachedLocation = null;

	protected FileInfo defaultFile = null;

	/**
	 * currentFile is the file chosen. actualFile is the file the server reported returning, and
	 * getFileHash prefers it. previousFile is the resolved form of the last accepted file, so
	 * choosing it again returns early.
	 */
	protected FileInfo currentFile = null;
	protected FileInfo actualFile = null;
	protected FileInfo previousFile = null;

	/**
	 * Set only when a table allocates and passes the checks; hasValidValue returns it.
	 */
	protected boolean fileFound = false;
	/**
	 * Built by getMacroValue and handed out by the first getLogItem call that follows.
	 */
	protected LogItem preSubmitLogItem = null;
	/**
	 * Alternates between "inputfiles" and "outputfiles" across getLogItem calls when writeFile is
	 * set.
	 */
	private String contentsType = "inputfiles";
	protected boolean writeFile = false;
	protected CodedMessage[] messages = null;
	
	/**
	 * Error from the last failed update, attached to the pre-submit log item when messages is
	 * null.
	 */
	protected CodedMessage updateMsg = null;

	// CDV Parameters
	protected TableView tableView = null;
	protected String deID = null;
	protected String currentDomain = null;
	/**
	 * Rows of {domain ID, label}, with an optional leading {"*PATIENT", label} row.
	 */
	protected String[][] domainList = null;
	/**
	 * Selects which branch every method takes; readDefaultSettings resets it to "FILE" before
	 * choosing.
	 */
	private String tdfType = "FILE";
	private boolean enableExplore = false;
	private boolean hasChildren = false;
	/**
	 * "S" restricts the choice to fileList; any other value, normally "A", leaves the choice open.
	 */
	private String baseOption = "A";
	/**
	 * Entries are Serializable[] {display label, FileInfo, Boolean default flag}.
	 */
	private List fileList = null;
	/**
	 * Rows of {proc, parmID, label, type, item, value, write flag}, rebuilt on each getMacroValue
	 * call.
	 */
	private ArrayList parmFileText = null;

	protected void initializeField() {

		logger.debug(">> ParmIntable: initializeField: parmID=" + parmID);

		super.initializeField();

		// CDV mode offers domain names as text; otherwise a file chooser is described, with its
		// base option and, for "S", the file list.
		if (useCDV) {
			defType = "TEXT";
			updateBooleanAttr("cdvenableexplore", fieldHash, defs, true);
		} else {
			if (baseOption == null) baseOption = "A";
			fieldHash.put("BASEOPTION", baseOption);
			if ("S".equals(baseOption) && fileList != null && fileList.size() > 0) {
				fieldHash.put("FILELIST", fileList);
			}
			defType = "FILE";
			updateBooleanAttr("enableexplore", fieldHash, defs, true);
		}

		Boolean enExplore = (Boolean) fieldHash.get("ENABLEEXPLORE");
		if (enExplore != null) enableExplore = enExplore.booleanValue();

		hasChildren = sasProc.hasChildren(parmID);
		// Any of CDV use, explore or child parameters marks the field as needing a data-explorer
		// table.
		if (useCDV || enableExplore || hasChildren) {
			requiresDE = true;
			fieldHash.put("REQUIRESDE", new Boolean(true));
		}
		
		// readDefaultSettings will set the macroValue if one exists in the metadata
		readDefaultSettings();
		
		if (domainList != null) fieldHash.put("DOMAINS", domainList);
		
		// macroValue is only non-null here if a default loaded. DOMAIN mode shows the domain ID as
		// the initial value; the other modes show the default file, or the view's contributing
		// file when no file default exists.
		if (macroValue != null) {
			fieldHash.put("MACROVALUE", macroValue);
			if (tdfType.equals("DOMAIN")) {
				if (currentDomain != null) fieldHash.put("INITIAL", currentDomain);
				if (tableView != null) {
					fieldHash.put("TABLEVIEW", tableView);
				}
			} else {
				if (tableView != null) {
					fieldHash.put("TABLEVIEW",tableView);
					if (defaultFile == null) defaultFile = tableView.getContributingFile();
					deID = tableView.getDEID();
				}
				if (defaultFile != null) fieldHash.put("INITIAL",defaultFile);
			}
		}
		fieldHash.put("FILETYPES",getValidFileTypes());
		
		logger.debug("<< ParmIntable: initializeField");
	}

	/**
	 * Returns an empty hash when cleared, {_ERROR_: message} on failure, or MACROVALUE plus
	 * TABLEVIEW on success. It also writes the display value into settingHash under RESULT.
	 */
	public Hashtable setField(Hashtable hash) {

		logger.debug(">> ParmIntable: setField: parmID=" + parmID + ", macroValue=" + macroValue);
		
		// The client's macro value is adopted only when none is loaded yet.
		if (macroValue == null && hash != null && hash.containsKey("MACROVALUE")) {
			macroValue = (String) hash.get("MACROVALUE");
		}
		settingHash = hash;
		Hashtable r= new Hashtable();
		// Starts as an error so any path that loads nothing reports failure; for example, a null
		// RESULT with no TBVELEMENT returns INVALID_INPUT.
		String msg = "INVALID_INPUT";
		messages = null;
		updateMsg = null;
		
		String domainID = null;
		if (hash != null) {

			fieldCleared = false;
			Boolean cleared = (Boolean) hash.get("CLEARED");
			if (cleared != null && cleared.booleanValue()) {
				
				// a cleared field should return an empty r hash
				fieldCleared = true;
				macroValue = null;
				domainID = null;
				tableView = null;
				msg = null;
				
			} else {
				
				Object f = hash.get("RESULT");
				if (tdfType.equals("DOMAIN") && (f instanceof String)) {
					
					domainID = (String) f;
					if (domainID != null) {
						msg = updateMacroValueFromDomain(domainID);
					}
					
				} else if (!tdfType.equals("DOMAIN")) {
					
					String deID = (String) hash.get("DEID"); 
					// A data-explorer ID is looked up only while no view is held; a found view
					// switches the mode to TABLEVIEW without calling updateMacroValue.
					if (deID != null && tableView == null) {
						
						tableView = pacmanServer.transformUtils.getTableViewFromLookUp(deID);
						if (tableView != null) {
							tdfType = "TABLEVIEW";
							msg = null;
						}
						
					} else {
	
						if (f != null) {
							if (f instanceof FileInfo) {
								msg = updateMacroValue((FileInfo) f);
								currentFile = (FileInfo) f;
							} else if (f instanceof TableView) {
								// The view passed in is not used directly; it is fetched again
								// from the lookup by its ID.
								deID = ((TableView) f).getDEID();
								if (deID != null) {
									msg = updateMacroValue(pacmanServer.transformUtils.getTableViewFromLookUp(deID));
								}
							}							
						} else {
							// Try a table view element
							Element tbvEl = (Element) hash.get("TBVELEMENT");
							if (tbvEl != null) {
								tdfType = "TABLEVIEW";
								try {
									// Preset so that a null return from startCDV leaves an error
									// message.
									msg = "Unable to read the table view.";
									CodedMessageReturnValue cmrv = pacmanServer.startCDV(null,tbvEl);
									if (cmrv != null) {
										TableView tbv = (TableView) cmrv.getReturnValues();
										if (tbv != null) {
											msg = updateMacroValue(tbv);
											if (msg == null) {
												defaultFile = tbv.getContributingFile();
												currentFile = defaultFile;
												if (defaultFile != null) {
													fieldHash.put("INITIAL",defaultFile);
													fieldHash.put("TABLEVIEW", tbv);
												}
											}
										}
									}
									// Removing the element stops a later call with the same hash
									// from starting the view again; an exception skips the
									// removal.
									hash.remove("TBVELEMENT");									
								} catch (Exception ex) {
									// fail silently
								}
							}							
						}

					}
				}
			}
		}
		
		if (msg != null) {
			r.put("_ERROR_",msg);
		} else if (macroValue != null) {
			r.put("MACROVALUE",macroValue);
			if (tableView != null) {		
				r.put("TABLEVIEW", tableView);
				if (tdfType.equals("DOMAIN")) {
					String domainLabel = null;
					// Only eight-character IDs starting with '*', other than *PATIENT, are matched
					// case-insensitively to domainList. A match puts its label into RESULT, and
					// any other ID is shown as it is.
					if (domainID != null && !domainID.equals("*PATIENT") && domainID.length() == 8 && domainID.startsWith("*")) {
						for (int i=0; i<(domainList == null ? 0 : domainList.length); i++) {
							if (domainID.equalsIgnoreCase(domainList[i][0])) {
								domainLabel = domainList[i][1];
							}
							if (domainLabel != null) break;
						}					
					}
					settingHash.put("RESULT",(domainLabel == null ? domainID : domainLabel));
				} else {
					// Views that need exporting change defType so the client treats the result as
					// a table view.
					if (tableView.requiresExport()) {
						defType = "TABLEVIEW";
						settingHash.put("RESULT",tableView);
					}
				}
			}		
		}

		logger.debug("<< ParmIntable: setField: macroValue=" + macroValue);
		return r;

	}

	public void readDefaultSettings() {

		logger.debug(">> ParmIntable: readDefaultSettings");
		tdfType = "FILE";
		String domainID = null;
		
		// Builds the domain list from the current CDV, prepending the patient row when
		// cdvincludepatienttable is "Y". The cdvdefault label is compared case-insensitively with
		// column 1, and a later match replaces an earlier one.
		if (useCDV) {
			// Look for any default DE labels (or domain name) 
			tdfType = "DOMAIN";
			String domainLabel = (String) parmMetadata.get("cdvdefault");
			String[][] domains = sasProc.currentCDV.getDomainList();
			if (domains != null) {
				ArrayList domList = new ArrayList();
				String incPPVTable = (String) parmMetadata.get("cdvincludepatienttable");
				if (incPPVTable != null && incPPVTable.equalsIgnoreCase("Y")) {
					domList.add(new String[] {"*PATIENT","Patient Cohort Table"});
					if (domainLabel != null && "*PATIENT".equalsIgnoreCase(domainLabel)) domainID = "*PATIENT";
				}
				for (int i=0; i<domains.length; i++) {
					domList.add(domains[i]);
					if (domainLabel != null && domains[i][1].equalsIgnoreCase(domainLabel)) domainID = domains[i][0];
				}
				// Stays null when the CDV reports no domains, so no DOMAINS entry reaches the
				// client.
				domainList = (String[][]) domList.toArray(new String[0][]);
			}
			if (domainID != null) {
				updateMacroValueFromDomain(domainID);
			}			
		} else {
			String write = (String) parmMetadata.get("writefile");
			// The parameter's own writefile setting wins; the type defaults in defs are read only
			// when it is absent.
			if (write == null) write = (String) defs.get("writefile");
			if (write != null && write.equalsIgnoreCase("Y")) writeFile = true;
			Hashtable def = (Hashtable) parmMetadata.get("default");
			// Default sources are tried in order: a FileInfo, then a TableView object, then a view
			// XML element.
			if (def != null) {
				FileInfo f = (FileInfo) def.get("file");
				if (f != null) {
					updateMacroValue(f);
					defaultFile = f;
				} else {
					tableView = (TableView) def.get("tableview");
					if (tableView != null) {
						tdfType = "TABLEVIEW";
						updateMacroValue(tableView);
					} else {
						Element tbvEl = (Element) def.get("tbvelement");
						if (tbvEl != null) {
							tdfType = "TABLEVIEW";
							try {
								CodedMessageReturnValue cmrv = pacmanServer.startCDV(null,tbvEl);
								if (cmrv != null) {
									TableView tbv = (TableView) cmrv.getReturnValues();
									if (tbv != null) {
										defaultFile = tbv.getContributingFile();
										updateMacroValue(tbv);
									}
								}
							} catch (Exception ex) {
								// fail silently
							}
							// The element is dropped even after a failure, so it is never
							// processed twice.
							def.remove("tbvelement");
						}
					}					
				}
			}			
		}
	
		logger.debug("<< ParmIntable: readDefaultSettings: " + macroValue);

	}

	
	/**
	 * Falls back to the label when the text is empty, no file is chosen or parsing throws.
	 */
	public String parseText(String parmText) {

		logger.debug(">> ParmIntable: parseText: " + parmText);

		String newText = getLabel();
		
		if (parmText != null && parmText.length() > 0 && getFileHash() != null) {
			try {
				newText = pacmanServer.selectorServer.parseFileHashForDisplay(getFileHash(), parmText);
			} catch (Exception ex) {}
		}
		
		logger.debug("<< ParmIntable: parseText: " + newText);
		return newText;

	}

	/**
	 * Returns null for a null element. Otherwise it collects attributes, the file list for "S",
	 * other child elements, the default and tabledef, each under its own key.
	 */
	protected Hashtable getSavedMetadata(Element elem) {

		logger.debug(">> ParmIntable: getSavedMetadata");
		
		String[] deps = getDependencies(elem);
		Hashtable hash = null;
		
		if (elem != null) {
			
			hash = new Hashtable();
			if (deps != null) hash.put("dependencies", deps);
			Iterator i = elem.getAttributes().iterator();
			while (i.hasNext()) {
				Attribute a = (Attribute) i.next();
				String key = a.getName();
				String value = a.getValue();
				if (key != null && key.length() > 0 && value != null && value.length() > 0) {
					hash.put(key, value);
					// The base option is captured while reading, because the file-list step below
					// depends on it.
					if ("baseoption".equals(key)) baseOption = value;
				}
			}
			
			// Only file entries with a displaylabel that convert to a FileInfo are kept; if none
			// survive, the option reverts to "A" in both the field and the hash.
			if ("S".equals(baseOption)) {
				fileList = new ArrayList();
				Element e = elem.getChild("filelist");
				if (e != null) {
					Iterator fileIter = e.getChildren("file").iterator();
					while (fileIter.hasNext()) {
						Element fEl = (Element) fileIter.next();
						String label = fEl.getAttributeValue("displaylabel");
						fEl.getAttributeValue("default");
						if (label != null) {
							FileInfo f = FileInfoUtils.elementToFileInfo(fEl);
							if (f != null) {
								Boolean def = new Boolean("Y".equals(fEl.getAttributeValue("default")));
								fileList.add(new Serializable[] {label,f,def});
							}
					   	}
					}
				}
				if (fileList.size() > 0) {
					hash.put("filelist",fileList);
				} else {
					baseOption = "A";
					hash.put("baseoption",baseOption);
				}
			}

			Iterator elemIter = elem.getChildren().iterator();
			while (elemIter.hasNext()) {
				Element e = (Element) elemIter.next();
				if (e != null) {
					String key = e.getName();
					// These three children are parsed by the dedicated steps that follow instead
					// of generically.
					if (key != null && key.length() > 0 && !key.equals("filelist") && !key.equals("default") && !key.equals("tabledef")) {
						hash.put(key,PaCManUtils.ElementToHashtable(e));						
					}
				}
			}
			
			Element def = elem.getChild("default");
			if (def != null) {
				Hashtable d = PaCManUtils.ElementToHashtable(def);
				if (d != null) hash.put("default", d);
			}
			
			Element e = elem.getChild("tabledef");
			if (e != null) {
				Hashtable h = new Hashtable();
				Iterator attrIter = e.getAttributes().iterator();
				while (attrIter.hasNext()) {
					Attribute a = (Attribute) attrIter.next();
					String key = a.getName();
					String value = a.getValue();
					if (key != null && key.length() > 0 && value != null && value.length() > 0) {
						h.put(key, value);
					}					
				}
				// Columns lacking a name or type are skipped; an empty result adds no mustcontain
				// key.
				Element m = e.getChild("mustcontain");
				if (m != null) {
					List varsList = new ArrayList();
					Iterator columnIter = m.getChildren("column").iterator();
					while (columnIter.hasNext()) {
						Element c = (Element) columnIter.next();
						if (c != null) {
							String name = c.getAttributeValue("name");
							String type = c.getAttributeValue("type");
							if (name != null && type != null) {
								varsList.add(new String[] {name,type});
							}
						}
					}
					if (varsList.size() > 0) {
						h.put("mustcontain",(String[][]) varsList.toArray(new String[0][]));
					}
				}
				Element s = e.getChild("sortedby");
				if (s != null) {
					// Keyed by the numeric order so rows come out sorted: orders "2" then "1"
					// yield the row for 1 first. A repeated order replaces the earlier row, and a
					// non-numeric order throws NumberFormatException.
					TreeMap t = new TreeMap();
					Iterator sortIter = s.getChildren("column").iterator();
					while (sortIter.hasNext()) {
						Element c = (Element) sortIter.next();
						String order = c.getAttributeValue("order");
						String name = c.getAttributeValue("name");
						String dirn = c.getAttributeValue("direction");
						if (order != null && name != null) {
							// Any direction other than "D" becomes ascending "A".
							if (dirn == null || !dirn.equals("D")) dirn = "A";
							t.put(new Integer(order), new String[] {name,dirn});
						}
					}
					if (t.size() > 0) {
						String[][] sortvars = new String[t.size()][2];
						int index = 0;
						Iterator valueIter = t.values().iterator();
						while (valueIter.hasNext()) {
							sortvars[index++]  = (String[]) valueIter.next();					
						}
						h.put("sortedby", sortvars);
					}
				}
				// tabledef is stored only when it has at least one attribute, column list or sort
				// row.
				if (h.size() > 0) hash.put("tabledef", h);
			}
		}
		logger.debug("<< ParmIntable: getSavedMetadata");
		return hash;

	}

	/**
	 * Writes the current choice into e as its default and, when updateThis is true, into
	 * parmMetadata. Clearing fieldHash afterwards makes the field get built again.
	 */
	public void updateDefaults(Element e, boolean updateThis) {

		logger.debug(">> ParmIntable: updateDefaults: " + parmID +"\t"+updateThis+ "\t"+currentSetting);		
		logger.debug("====> tdfType=" + tdfType);
		
		// The old default is removed first so e never holds two.
		e.removeChild("default");
		if (tdfType.equals("FILE")) {
			if (getFileHash() != null) {
				Element d = new Element("default");
				d.addContent(FileInfoUtils.fileInfoToElement(getFileHash()));
				e.addContent(d);				
			}
		} else if (tdfType.equals("TABLEVIEW")) {
			if (tableView != null) {
				// The saved view temporarily lists the returned files as its contributing files,
				// so the default refers to them; the original list is restored after the element
				// is built.
				FileInfo[] conFiles = tableView.getContributingFiles();
				tableView.setContributingFiles(tableView.getReturnedFiles());
				Element d = new Element("default");
				d.addContent(ViewUtils.createViewRootElement(tableView,true,sasProc.sessionID));
				e.addContent(d);
				tableView.setContributingFiles(conFiles);
			}			
		} else if (tdfType.equals("DOMAIN")) {
			e.removeAttribute("cdvdefault");
			if (currentDomain != null) {
				e.setAttribute("cdvdefault",currentDomain);
			}
		}
		
		if (updateThis) {
			if (tdfType.equals("FILE")) {
				if (currentFile == null) {
					parmMetadata.remove("default");
				} else {
					Hashtable d = new Hashtable();
					// A new FileInfo is built from currentFile, so parmMetadata does not hold the
					// field's own object.
					d.put("file", new FileInfo(currentFile));
					parmMetadata.put("default",d);
				}
			} else if (tdfType.equals("TABLEVIEW")) {
				if (tableView == null) {
					parmMetadata.remove("default");
				} else {
					Hashtable d = new Hashtable();
					d.put("tableview", tableView);
					parmMetadata.put("default",d);
				}
			} else if (tdfType.equals("DOMAIN")) {
				if (currentDomain == null) {
					parmMetadata.remove("cdvdefault");
				} else {
					parmMetadata.put("cdvdefault",currentDomain);
				}
			}

		}
		if (updateThis) fieldHash = null;

		logger.debug("<< ParmIntable: updateDefaults");

	}

	/**
	 * Resolves f against the base-path parameter. If the result equals the last accepted file, it
	 * returns null at once and changes no state.
	 */
	protected String updateMacroValue(FileInfo f) {

		logger.debug(">> ParmIntable: updateMacroValue");

		f = sasProc.resolveFileInfoWithBasepathParm(baseID, f);
		if (previousFile != null && f != null && f.equals(previousFile)) {
			return null;
		}
		
		// Clears the results of any earlier load so a failure leaves no stale location or file
		// behind.
		String msg = "Unable to load input table";
		String table = null;
		messages = null;
		actualFile = null;
		cachedLocation = null;
		fileFound = false;
		updateMsg = null;
		
		try {

			TableDef df = null;
			
			if (f != null) {
				String fileType = f.getExtension();
				// A TBVXML file is loaded as a view through the TableView overload. On success the
				// file itself becomes currentFile and its cached copy supplies cachedLocation and
				// actualFile.
				if (fileType != null && fileType.equalsIgnoreCase("TBVXML")) {
					
					CodedMessageReturnValue cmrv = pacmanServer.transformUtils.startTableView(null, f, true);
					if (cmrv != null) {
						TableView tView = (TableView) cmrv.getReturnValues();
						if (tView != null) {
							tdfType = "TABLEVIEW";
							msg = updateMacroValue((TableView) cmrv.getReturnValues());
						}
						if (msg == null) {
							currentFile = f;
							previousFile = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile);
							CodedMessageReturnValue ret = SASMan.getCachedFile(f, false,null);
							cachedLocation = (String) ((Serializable[]) ret.getReturnValues())[0];
							actualFile = (FileInfo) ((Serializable[]) ret.getReturnValues())[1];
						}
						// Returned only when startTableView gave a result; a null result falls
						// through with table null and the preset error.
						return msg;
					}					
					
				} else {
				
					// Plain datasets drop any held view and read the server path and returned file
					// from the table definition.
					tableView = null;
					
					CodedMessageReturnValue cmrv = SASMan.initializeTableDef(f, false);
	
					df = (TableDef) cmrv.getReturnValues();
					if (df != null) {
						table = df.getServerFile();
						actualFile = df.getReturnedFile();
					}

				}
			}
			
			if (table != null) {

				cachedLocation = table;
				// allocateDataset yields the reference passed to SAS, or null when allocation
				// fails.
				table = SASMan.allocateDataset(table);				
				
				Hashtable t = (Hashtable) parmMetadata.get("tabledef");
				if (!requiredBuilt) buildRequired(t == null ? null : (String[][]) t.get("mustcontain"));
				
				if (table != null) {

					msg = null;
					String[] checks = null;
					String message = null;
					if (t != null) {
						
						// Check the file matches the metadata specification
						
						message = "The specified table does not satisfy the requirements for this selection";
						// Defaults require the table to exist with no minimum rows or columns; a
						// non-numeric minobs or mincols throws and is reported as
						// EXCEPTION_CAUGHT.
						String mustexist = "Y";
						if (t.containsKey("mustexist")) mustexist = (String) t.get("mustexist");
						int minobs = 0;
						if (t.containsKey("minobs")) minobs = new Integer((String) t.get("minobs")).intValue();
						int mincols = 0;
						if (t.containsKey("mincols")) mincols = new Integer((String) t.get("mincols")).intValue();
						
						String[][] sortedby = (String[][]) t.get("sortedby");
						checks = SASMan.checkTableMetadata(table, mustexist, minobs, mincols, requiredColumns, sortedby);

						
					} else if (requiredColumns != null) {
							// Check that the required vars are present
							checks = SASMan.checkTableMetadata(table, "Y", 0, 0, requiredColumns, null);
							message = "Input table does not contain columns required for other macro parameters.";
					}
					
					// A non-empty result from checkTableMetadata means the table failed, so it is
					// rejected with the message chosen above.
					if (checks != null && checks.length > 0) {
						msg = message;
						table = null;
					}
					
					if (table != null) {
						fileFound = true;
						currentFile = f;
						previousFile = sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile);
						macroValue=table;
						
						// With child parameters, the table is wrapped in a data-explorer view. Its
						// label comes from the SAS label, then the location text, then "Input
						// table".
						if (hasChildren) {
							TableView tView = new TableView(df);
							tView.setSessionID(SASMan.getSessionID());
							String label = SASMan.getSASTableLabel(table);
							if (label == null || label.trim().length() < 1) label = SASMan.getLocationText(f, false);
							if (label == null || label.trim().length() < 1) label = "Input table";
							tView.setLabel(label);						
							if (pacmanServer.transformUtils.startDETable(tView)) {
								tableView = tView;
								tableView.setViewDirty(false);
							}
						}
						msg = null;
						
					} else {
						
						actualFile = null;
						cachedLocation = null;

					}
										
				}
			}


		} catch (Exception ex) {
			msg = "EXCEPTION_CAUGHT";
			ex.printStackTrace();
		}

		if (msg != null) {
			// Code 45 marks a load error for this parameter.
			updateMsg = new CodedMessage(45,CodedMessage.ERROR_MESSAGE,parmID,msg);
		}

		logger.debug("<< ParmIntable: updateMacroValue: " + msg + "\t" + macroValue);

		return msg;

	}

	/**
	 * Reselecting the current domain returns null without reloading. "*PATIENT" uses the CDV
	 * itself, and any other ID gets its domain view.
	 */
	protected String updateMacroValueFromDomain(String domainID) {
		
		logger.debug(">> ParmIntable: updateMacroValueFromDomain: domainID=" + domainID);
		
		if (domainID != null && currentDomain != null && domainID.equals(currentDomain)) {
			return null;
		}
		
		String msg = "Unable to start the Doamin View";
		actualFile = null;
		cachedLocation = null;
		serverLocation = null;
		tableView = null;
		
		try {
			if ("*PATIENT".equalsIgnoreCase(domainID)) {
				tableView = sasProc.currentCDV;
			} else {
				tableView = pacmanServer.transformUtils.getDomainView(sasProc.currentCDV,domainID);
			}
			if (tableView != null) {
				msg = updateMacroValue(tableView);
				if (msg == null) {
					currentDomain = domainID;
					// This overwrites the allocated table reference set by updateMacroValue, so in
					// DOMAIN mode macroValue is the domain ID until getMacroValue exports the
					// view.
					macroValue = domainID;
				}				
			} 
		} catch (Exception ex) {
			logger.error("Exception getting domain view: " + ex);
		}
	
		logger.debug("<< ParmIntable: updateMacroValueFromDomain: " + msg + ", currentDomain=" + currentDomain);
		
		return msg;
		
	}
	
	protected String updateMacroValue(TableView tView) {
		
		logger.debug(">> ParmIntable: updateMacroValue (TableView)");

		// A view replaces any file loaded before, so choosing that file again loads it afresh.
		previousFile = null;

		String msg = "Unable to load input table";			
		String table = null;

		try {
			
			if (tdfType.equals("TABLEVIEW")) {
				// Only in TABLEVIEW mode does the view's returned file become actualFile; domain
				// views leave it null.
				actualFile = tView.getReturnedFile();
			}
			table = tView.getServerFile();			
			cachedLocation = table;
			table = SASMan.allocateDataset(table);				

			if (table != null) {
				tableView = tView;
				msg = null;
				fileFound = true;
				macroValue = table;
				msg = null;
			} else {
				macroValue = null;
				actualFile = null;
				cachedLocation = null;
			}
			
		} catch (Exception ex) {
			msg = "EXCEPTION_CAUGHT";
			ex.printStackTrace();			
		}
		
		if (msg != null) {
			updateMsg = new CodedMessage(45,CodedMessage.ERROR_MESSAGE,parmID,msg);
		}

		logger.debug("<< ParmIntable: updateMacroValue: " + msg + "\t" + macroValue);
		
		return msg;
		
	}
	
	/**
	 * Returns the allocated reference to a working-folder copy of the chosen table, or null when
	 * none is chosen or the copy fails. It also fills parmFileText and preSubmitLogItem for the
	 * later getLogItem call.
	 */
	public String getMacroValue(String workingFolder) {

		logger.debug(">> ParmIntable: getMacroValue: " + parmID + "\t" + parmType);

		String mac = null;
		parmFileText = new ArrayList();
		
		if (macroValue != null) {
			try {
				
				String deExportDS = null;
				String filterLabel = null;
				String[] tStatus = null;
				
				// A view is exported once and its export location kept on the view, so later calls
				// reuse it; macroValue and cachedLocation then point at the export.
				if (tableView != null) {
					filterLabel = tableView.getFilterLabel();
					tStatus = pacmanServer.transformUtils.getTableStatus(tableView);
					try {
						ServerFile exportDS = tableView.getExportDS();
						if (exportDS != null) {
							deExportDS = exportDS.getLocation();								
						} else {
							deExportDS = pacmanServer.transformUtils.exportDataTable(tableView);	
							tableView.setExportDS(new ServerFile(deExportDS));
						}
					} catch (Exception ex) {
						logger.error("Exception exporting DE Table: " + ex);
					}
					if (deExportDS != null) {
						macroValue = deExportDS;
						cachedLocation = SASMan.getSASFilePath(deExportDS, "sas7bdat");
					}
				}
				
				if (tdfType.equals("DOMAIN") && currentDomain != null) {

					preSubmitLogItem = new SASTableItem(parmID, cachedLocation, parmLabel, currentFile);
					String domainLabel = sasProc.currentCDV.getDomainLabel(currentDomain);
					if (domainLabel != null) {
						((SASTableItem) preSubmitLogItem).setDomainLabel(domainLabel);
					}
					parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "domain", domainLabel ,""});
					if (filterLabel != null) parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "filter", filterLabel ,""});
					// Row counts come from a four-element status: index 1 gives the total rows and
					// index 0 the filtered rows.
					if (tStatus != null && tStatus.length == 4) {
						parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "nrows", tStatus[1] ,""});
						parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "nfilteredrows", tStatus[0],""});							
					}
					
				} else {
					// File rows are generated from actualFile, with the write flag "Y" when the
					// parameter writes back.
					String[][] parmtext = sasProc.getParmListArrayForFileInfo("file",new String[] {parentProc, parmID, parmLabel, parmType}, actualFile, writeFile ? "Y" : "");
					for (int i=0; i<(parmtext == null ? 0 : parmtext.length); i++) {
						parmFileText.add(parmtext[i]);
					}
					if (filterLabel != null) parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "filter", filterLabel, writeFile ? "Y" : ""});
					if (tStatus != null && tStatus.length == 4) {
						parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "nrows", tStatus[1], writeFile ? "Y" : ""});
						parmFileText.add(new String[] {parentProc, parmID, parmLabel, parmType, "nfilteredrows", tStatus[0], writeFile ? "Y" : ""});						
					}
					
					// The extension of the returned file takes precedence over that of the chosen
					// file.
					String fileType = null;
					if (actualFile != null) {
						fileType = actualFile.getExtension();
					}
					else if (currentFile != null) {
						fileType = currentFile.getExtension();
					}
					
					// A view is logged as a container: a TBVXML source is logged as that file, and
					// other views are saved to a temporary tbvxml file. Every returned file is
					// listed under "Viewed Files".
					if (tableView != null) {
						preSubmitLogItem = new LogItem(parmID, null, parmLabel, "CONTAINER");
						if (fileType != null && fileType.equalsIgnoreCase("TBVXML")) {
							SASTableItem viewFile = new SASTableItem(parmID,cachedLocation,parmLabel,currentFile);
							viewFile.setReceivedFileInfo(actualFile);
							pacmanServer.appendSASMetadataToSASTableItem(viewFile);
							preSubmitLogItem.addToContents(viewFile);							
						} else {
							CodedMessageReturnValue ret = pacmanServer.transformUtils.saveTableView(tableView,true);
							if (ret != null) {
								String viewTempFile = (String) ret.getReturnValues();
								if (viewTempFile != null) {
									LogItem viewFile = new LogItem(parmID, viewTempFile, parmLabel, "FILE", null);
									viewFile.setSaveContent(true);
									viewFile.setFileType("tbvxml");
									preSubmitLogItem.addToContents(viewFile);		
								}
							}
						}
						FileInfo[] files = tableView.getReturnedFiles();
						if (files != null && files.length > 0) {
							LogItem viewFiles = new LogItem("viewfiles", null, "Viewed Files", "CONTAINER");
							for (int i=0; i<files.length; i++) {
				    			LogItem fileLog = new SASTableItem(files[i].getName(), null, files[i].getName(),files[i]);
				    			pacmanServer.appendSASMetadataToSASTableItem((SASTableItem) fileLog);
				    			viewFiles.addToContents(fileLog);
							}
							preSubmitLogItem.addToContents(viewFiles);
						}

					} else {
						preSubmitLogItem = new SASTableItem(parmID, cachedLocation, parmLabel, sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile));
						preSubmitLogItem.setReceivedFileInfo(actualFile);
					}
					
				}
				
				
				// A message array takes precedence over the single update message.
				if (messages != null) {
					preSubmitLogItem.setMessages(messages);
				} else if (updateMsg != null) {
					preSubmitLogItem.setMessage(updateMsg);
				}
				
				if (preSubmitLogItem instanceof SASTableItem) {
					pacmanServer.appendSASMetadataToSASTableItem((SASTableItem) preSubmitLogItem);
				}
				
				// Copy the local file to a new temp file 
				serverLocation = workingFolder + 
								File.separator + 
					 			parmID.toLowerCase() + "." + fileExt;
				
				File newFile = new File(serverLocation);
				FileUtils.copyFile(new File(cachedLocation), newFile);			
				// If the copy is missing, the value is dropped and null is returned.
				if (newFile.exists()) {
					
					mac = SASMan.allocateDataset(serverLocation);
					
				} else {
					macroValue = null;			
				}
						
			} catch (Exception ex) {
				ex.printStackTrace();
				macroValue = null;
			}
		}

		// A parameter with no value has nothing to write back, so getLogItem will not report an
		// output.
		if (macroValue == null) writeFile = false;
		
		logger.debug("<< ParmIntable: getMacroValue: " + mac);
		return mac;

	}

	public FileInfo getFileHash() {
		// A cleared field reports no file; otherwise the returned file is preferred over the
		// chosen one.
		return(fieldCleared ? null : (actualFile != null ? actualFile : currentFile));
	}

	public String getContentsType() {
		return(contentsType);
	}

	/**
	 * With writeFile set, the first call returns the pre-submit item and switches to outputs. The
	 * next call returns the written table and switches back; without writeFile, every call returns
	 * the input item.
	 */
	public LogItem getLogItem() {

		logger.debug(">> ParmIntable: getLogItem: " + parmID);

		LogItem log = null;
		
		if (contentsType.equals("inputfiles")) {
			
			log = preSubmitLogItem;
			if (writeFile) contentsType = "outputfiles";
			
		} else {
			
			if (writeFile) {
				
				if (serverLocation != null) {
					log = new SASTableItem(parmID, serverLocation, parmLabel, sasProc.resolveFileInfoWithBasepathParm(baseID, currentFile));
					if (!(new File(serverLocation)).exists()) {
						// Warning 49 is attached when the working-folder copy no longer exists;
						// otherwise the log item records the cached source path.
						log.setMessage(new CodedMessage(49,CodedMessage.WARNING_MESSAGE,parmID));
					} else {
						log.setCachedLocation(cachedLocation);
					}
					pacmanServer.appendSASMetadataToSASTableItem((SASTableItem) log);
				}
			}
			contentsType = "inputfiles";
		}
		
		if (log != null) {
			log.setDependencies(parmID,dependencyList);
			log.setAutoLaunch(autoLaunch);
		}
		
		logger.debug("<< ParmIntable: getLogItem: " + log);
		return(log);

	}
		
	public String getFileDomain() {

		logger.debug(">> ParmIntable: getFileDomain: " + parmID);
		
		String domain = null;
		
		FileInfo f = getFileHash();
		if (f != null) {
			// The domain is the system of the file that getFileHash reports.
			domain = f.getSystem();
		}
		
		logger.debug("<< ParmIntable: getFileDomain: " + domain);
		return domain;
	
	}

	protected String getArrayTagName(String key) {
		return("column");
	}

	protected String getArrayValueName(String key) {
		return("type");
	}

	/**
	 * Required columns come from default selections of disabled VARLIST or VARIABLE children,
	 * typed by the first letter of vartype ("A" when absent), plus the tabledef mustcontain list.
	 * Entries in that list replace child entries of the same upper-case name.
	 */
	private void buildRequired(String[][] mustcontain) {
		
		logger.debug(">> ParmIntable: buildRequired");

		Hashtable reqvars = new Hashtable();
		HashSet kids = sasProc.getParameterChildren(parmID);
		Iterator iter = kids.iterator();
		
		while (iter.hasNext()) {
			String child = (String) iter.next();
			ParameterInterface pType = sasProc.getParameterInterface(child);

			if (pType != null) {
				String type = pType.getTypeName();
				if (type.equalsIgnoreCase("VARLIST") || type.equalsIgnoreCase("VARIABLE")) {
					String varType = (String) ((ParameterAdapter) pType).parmMetadata.get("vartype");
					if (varType != null && varType.length() >= 1) {
						// A vartype of "Numeric" becomes "N".
						varType = varType.substring(0, 1);
					} else {
						varType = "A";
					}					
					ParmSelectionlist v = (ParmSelectionlist) pType;
					if (!v.isEnabled) {
						String[] defsels = v.defaultSelections;
						for (int i=0; i < (defsels == null ? 0 : defsels.length); i++) {
							if (SASutils.isValidSASName(defsels[i])) reqvars.put(defsels[i].toUpperCase(), varType);
						}
					}
				}
			}
		}

		for (int i=0; i<(mustcontain == null ? 0 : mustcontain.length); i++) {
			if (SASutils.isValidSASName(mustcontain[i][0])) reqvars.put(mustcontain[i][0].toUpperCase(), mustcontain[i][1]);
		}
		
		// Row order follows Hashtable key iteration, which is unspecified.
		if (reqvars.size() > 0) {
			requiredColumns = new String[reqvars.size()][2];
			int index = 0;
			Iterator iter1 = reqvars.keySet().iterator();
			while(iter1.hasNext()) {
				requiredColumns[index][0] = (String) iter1.next();
				requiredColumns[index][1] = (String) reqvars.get(requiredColumns[index][0]);
				index++;
			}
		}
		
		requiredBuilt = true;
		logger.debug("<< ParmIntable: buildRequired");
		
	}

	protected String[] getValidFileTypes() {

		Hashtable ft = (Hashtable) defs.get("filetypes");
		// Types are the keys of the filetypes table, in Hashtable order, with "SAS7BDAT" used when
		// the table is absent or empty.
		if (ft != null && ft.size() >= 1) {
			String[] ftypes = new String[ft.size()];
			int index = 0;
			Iterator iter = ft.keySet().iterator();
			while (iter.hasNext()) {
				ftypes[index++] = (String) iter.next();
			}
			return(ftypes);
		}
		
		// Default file type
		return(new String[] {"SAS7BDAT"});
	}

	public boolean hasValidValue() {
		
		logger.debug(">> ParmIntable: hasValidValue: " + parmID);
		logger.debug("<< ParmIntable: hasValidValue: " + fileFound + ", macroValue = " + macroValue);
		return(fileFound);
	
	}

	public boolean isSpecificVersion() {
	
		if (actualFile != null && actualFile.isVersioned() && actualFile.getVersion() != null) {
			// A version string beginning with '*' does not count as a specific version.
			if (!actualFile.getVersion().startsWith("*")) {
				return true;
			}
			return(false);
		} else {
			return(false);
		}
		
	}

	public String[][] getParmfileText() {

		// A cleared field, a set flag or an empty list yields one "filename" row carrying a
		// placeholder value.
		if (isObfuscated || fieldCleared || parmFileText == null || parmFileText.size() < 1) return(new String[][] {{parentProc,parmID,parmLabel,parmType,"filename",(isObfuscated ? "<obfuscated>" : "<unset>"),""}});
		return((String[][]) parmFileText.toArray(new String[0][]));
		
	}

	/**
	 * Maps each upper-case column name to its type. For views, the type comes from data-explorer
	 * metadata column 2; otherwise it comes from SAS metadata column 2. Any exception leaves the
	 * map empty.
	 */
	public Hashtable getColumnTypes(String[] colList) {

		logger.debug(">> ParmIntable: getColumnTypes: " + parmID);
			
		Hashtable cols = new Hashtable();
		String[][] meta = null;
		if (tableView != null) {
			try {			   
				meta = pacmanServer.transformUtils.getColumnMetadata(tableView.getDEID(), colList, false);
			} catch (Exception ex) {}
		} else {
			// "<unset>" is treated as having no table to inspect.
			if (macroValue != null && !macroValue.equals("<unset>")) {
				try {
					meta = SASMan.getSASColumnMetaDataArray(macroValue);
				} catch (Exception ex) {}
			}
		}
		for (int i=0; i<(meta == null ? 0 : meta.length); i++) {
			cols.put(meta[i][0].toUpperCase(),meta[i][2]);
		}

		logger.debug("<< ParmIntable: getColumnTypes");

		return cols;
		
	}

	/**
	 * Labels come from data-explorer metadata column 14 for views, or SAS metadata column 1
	 * otherwise, and are keyed by upper-case column name.
	 */
	public Hashtable getColumnLabels(String[] colList) {
		
		logger.debug(">> ParmIntable: getColumnLabels: " + parmID);
			
		Hashtable cols = new Hashtable();
		String[][] meta = null;
		if (tableView != null) {
			try {			   
				meta = pacmanServer.transformUtils.getColumnMetadata(tableView.getDEID(), colList, false);
				for (int i=0; i<(meta == null ? 0 : meta.length); i++) {
					cols.put(meta[i][0].toUpperCase(),meta[i][14]);
				}
			} catch (Exception ex) {}
		} else {
			if (macroValue != null && !macroValue.equals("<unset>")) {
				try {
					meta = SASMan.getSASColumnMetaDataArray(macroValue);
					for (int i=0; i<(meta == null ? 0 : meta.length); i++) {
						cols.put(meta[i][0].toUpperCase(),meta[i][1]);
					}
				} catch (Exception ex) {}
			}
		}
		logger.debug("<< ParmIntable: getColumnLabels");

		return cols;
		
	}

	public void cleanUp() {

		logger.debug(">> ParmIntable: cleanUp: " + parmID);
		
		// serverLocation is left set after the delete, so a later getLogItem finds no file and
		// attaches the warning.
		if (serverLocation != null) {
			
			try {
			
				// Delete the TEMP file if it exists
				File sFile = new File(serverLocation);
				if (sFile.exists()) {
					sFile.delete();
				}
				
			} catch (Exception ex) {
				logger.debug("Exception deleting server file: " + ex);
			}			
			
		}
		
		logger.debug("<< ParmIntable: cleanUp");
	}

}
