/*
 * Builds a SAS macro parameter whose value is a delimited list of column names taken from the
 * table of a linked INTABLE parameter. initializeField finds that link through the "link" metadata
 * and stores it as parent, which setField and addLists then read. It also seeds macroValue from
 * the "default" metadata when those defaults are columns of the parent's dataset. setField turns
 * the user's selections into the delimited value, checking column types against varType, and the
 * accepted selections flow through defaultSelections into addLists and updateDefaults. When
 * getDefaults has read a cdvdefault attribute and useCDV is set, initializeIVs turns off UI
 * support, and getResolvedValue then builds the value from CDV keys instead.
 */
package com.ralnoro.ibiomatics.pacman.server;

import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerInterface2;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.TreeMap;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
* <p>
* Title: ParmVarlist class
* </p>
* <p>
* Description: ParmVarlist class is a parameterInterface for a SAS macro parameter whose value is a
* delimited list of columns taken from the table of a linked INTABLE parameter.
* Methods contained in this class support initializing and getting the macro value(s) from the interface,
* and also handle defaults and column types.
* </p>
*/
public class ParmVarlist extends ParmSelectionlist {
	private final String CLASS_NAME = this.getClass().getName();
	private final Log logger = LogFactory.getLog(CLASS_NAME);;

	/**
	 * Set only by initializeField once the link resolves to an INTABLE; setField and addLists
	 * dereference it, so that linking has to happen before they run.
	 */
	protected ParmIntable parent = null;
	/**
	 * Only a single letter N, C or A from the "vartype" metadata replaces this; C and N restrict
	 * selections to character or numeric columns.
	 */
	protected String varType = "A";
	/**
	 * Read from the cdvdefault attribute in getDefaults; null when the attribute is absent.
	 */
	protected String cdvDefault = null;
	protected boolean supportsUI = true;

	public ParmVarlist() {
	}

  /**
   * Initialize parm variables
   * @param type String
   * @param pacman PaCManServer
   * @param userName String
   * @param sasMan SASSessionManagerInterface2
   * @param defs Hashtable
   */
	public void initialize(String type, PaCManServer pacman,
	    String userName, SASSessionManagerInterface2 sasMan,
	    Hashtable defs) {
		logger.debug(">> ParmVarlist: initialize: " + type) ;

		// Assigned before super.initialize so the value is already in place during that call.
		listType = "NAMEVALUE";
		super.initialize(type, pacman, userName, sasMan,
		    defs);
		// Assigned after super.initialize, so these values override anything it assigns to the
		// same fields.
		itemName = "column";
		caseSensitive = false;
		requiresDE = true;

		logger.debug("<< ParmVarlist: initialize") ;
	}

	public boolean supportsUI() {
		logger.debug(">> ParmVarlist: supportsUI: " + parmType);

		logger.debug("<< ParmVarlist: supportsUI: " + supportsUI);
		return supportsUI;
	}

	protected void initializeIVs() {

		logger.debug(">> ParmVarlist: initializeIVs");

		super.initializeIVs();
		// UI support is switched off only when both conditions hold, which makes getResolvedValue
		// compute the value itself.
		if (useCDV && cdvDefault != null)
			supportsUI = false;

		logger.debug("<< ParmVarlist: initializeIVs");
	}

  /**
   * Returns the macro value; without UI support it is built from the CDV default keys
   * that exist as columns of the linked table
   * @param workingFolder String
   * @return String new resolved value
   */
	public String getResolvedValue(String workingFolder) {

		// With UI support the value set by setField or initializeField is returned unchanged.
		if (supportsUI) {
			return macroValue;
		}

		try {
			linkID = (String) parmMetadata.get("link");

			if (linkID != null) {
				ParameterInterface pType = sasProc.getParameterInterface(linkID);

				if (pType != null && pType.getTypeName().equalsIgnoreCase("INTABLE")) {
					ParmIntable tab = (ParmIntable) pType;
					String dataset = tab.macroValue;

					if (dataset != null) {
						// Column names are upper-cased so the key match below ignores case.
						String[][] cols = SASMan.getSASColumnMetaDataArray(dataset);
						HashSet columnNames = new HashSet();
						for (int i = 0; i < (cols == null ? 0 : cols.length); i++)
							columnNames.add(cols[i][0].toUpperCase());
						// Keys that do not name a column of the dataset are dropped without any
						// message.
						String[] keys = pacmanServer.transformUtils.getKeys(sasProc.currentCDV, cdvDefault);

						StringBuffer mac = new StringBuffer();
						for (int i = 0; i < (keys == null ? 0 : keys.length); i++) {
							String selValue = keys[i];
							if (columnNames.contains(selValue.toUpperCase())) {
                                if (tab.tableView != null) {
                                    // The alias replaces the name before quoting, so quoting
                                    // applies to the alias.
                                    selValue = pacmanServer.transformUtils.getColumnAlias(tab.tableView, selValue);
                                }

								if (isQuoted)
									selValue = PaCManUtils.quote(selValue);
								// Kept keys are separated by the delimiter, e.g. keys A and B give
								// A+delimiter+B.
								if (mac.length() > 0)
									mac.append(delimiter);
								mac.append(selValue);
							}
						}
						// When no key matched, the value becomes an empty string rather than null.
						if (mac.length() > 0)
							macroValue = mac.toString();
						else macroValue = "";
					}

				}
			}
		} catch (Exception ex) {
			// On failure the previous macroValue is returned unchanged.
			defaultSelections = null;
		}
		return macroValue;
	}

    /**
     * Initialize the field
     */
	protected void initializeField() {
		logger.debug(">> ParmVarlist: initializeField");

		// The field is built only once; updateDefaults with updateThis sets fieldHash to null to
		// force a rebuild.
		if (fieldHash == null) {
			String msg = "Unexpected error in Process definition";

			linkID = (String) parmMetadata.get("link");

			if (linkID != null) {
				ParameterInterface pType = sasProc
				    .getParameterInterface(linkID);

				if (pType != null && pType.getTypeName().equalsIgnoreCase("INTABLE")) {
					try {

						parent = (ParmIntable) pType;
						parent.setRequiresDE(true);
						listID = "<" + parmType + ">";

						String vType = (String) parmMetadata.get("vartype");
						if (vType != null) {
							vType = vType.trim().toUpperCase();
							// For example " n " trims and upper-cases to "N" and is accepted,
							// while "X" or "NC" leave varType as it was.
							if (vType.length() == 1 && "NCA".indexOf(vType) > -1)
								varType = vType;
						}

						// Runs after varType is set and has to create fieldHash, because the next
						// lines put entries into it.
						super.initializeField();

						fieldHash.put("LINK", linkID);
						fieldHash.put("TYPE", "VARLIST");

						if (!fieldCleared) {
							String[] defs = (String[]) parmMetadata.get("default");
							if (defs != null && defs.length > 0) {
								// Stays true only if every default other than noSelection is a
								// column. For defaults AGE and FOO where only AGE exists, no
								// default value is set at all. A null dataset also leaves sCols
								// null, so nothing is set.
								boolean found = true;
								StringBuffer sCols = null;
								String dataset = parent.macroValue;
								if (dataset != null) {
									HashSet hCols = new HashSet();
									String[][] cols = SASMan.getSASColumnMetaDataArray(dataset);
									for (int i = 0; i < (cols == null ? 0 : cols.length); i++)
										hCols.add(cols[i][0].toUpperCase());

									for (int i = 0; i < defs.length; i++) {
										if (!defs[i].equalsIgnoreCase(noSelection)) {

											if (!hCols.contains(defs[i].toUpperCase())) {
												found = false;
											}
											else {
												String sel = defs[i];
												String selValue = sel;
												if (isQuoted)
													selValue = PaCManUtils.quote(selValue);
												if (sCols == null)
													sCols = new StringBuffer(selValue);
												else sCols.append(delimiter + selValue);
											}
										}
									}

								}

								if (found && sCols != null) {
									macroValue = sCols.toString();
									fieldHash.put("MACROVALUE", macroValue);
								}

							}
						}

					} catch (Exception ex) {
						logger.error("Exception caught in getInitialField: ", ex);
						msg = "Exception in building list: " + ex.toString();
						// Clearing the hash lets the fallback below build an error field that
						// carries this message.
						fieldHash = null;
					}

				}
			}

			// Reached when the link is missing, is not an INTABLE, or building threw. The field
			// then holds only ID, TYPE and _MSG_.
			if (fieldHash == null) {
				fieldHash = new Hashtable();
				fieldHash.put("ID", parmID);
				fieldHash.put("TYPE", parmType.toUpperCase());
				fieldHash.put("_MSG_", msg);
			}

			fieldHash.put("VARTYPE", (varType == null ? "A" : varType));

			// Appends the restriction to the label; for example, label "Columns" with varType C
			// becomes "Columns (Character only)".
			if (varType != null && (varType.equals("C") || varType.equals("N"))) {
				String lab = (String) fieldHash.get("LABEL");
				if (lab == null)
					lab = (varType.equals("C") ? "Character only" : "Numeric only");
				else lab += (varType.equals("C") ? " (Character only)" : " (Numeric only)");

				fieldHash.put("LABEL", lab);
			}

		}

		logger.debug("<< ParmVarlist: initializeField");

	}

  /**
   * Set the field values
   * @param hash Hashtable
   * @return Hashtable new field
   */
	public Hashtable setField(Hashtable hash) {

		logger.debug(">> ParmVarlist: setField");

		Hashtable result = new Hashtable();
		String msg = "Unexpected error in Process definition";
		// State is reset so each call starts from the new request alone.
		macroValue = null;
		initialValues = null;
		fieldCleared = false;

		Boolean cleared = (Boolean) hash.get("CLEARED");
		// A cleared request returns an empty result and keeps the request itself as settingHash.
		if (cleared != null && cleared.booleanValue()) {
			macroValue = null;
			currentSetting = null;
			defaultSelections = null;
			fieldCleared = true;
			settingHash = hash;
			logger.debug("<< ParmVarlist: setField: CLEARED");

			return result;
		}

		ArrayList selList = new ArrayList();
		StringBuffer mac = null;
		String[] selections = (String[]) hash.get("RESULT");

		TableView tbv = parent.tableView;
		boolean isSynced = true;
		Boolean synced = (Boolean) hash.get("synced");
		if (synced != null) {
			isSynced = synced.booleanValue();
		}

		Hashtable lookUp = null;

		// Names are mapped through the lookup only when a table view exists and the request says
		// it is not synced; synced is taken as true when absent.
		if (tbv != null && !isSynced)
			lookUp = tbv.getLookUp();

		if (selections != null && selections.length > 0) {
			if (tbv != null) {
				// Receives the raw selections, before any lookup mapping.
				pacmanServer.transformUtils.buildColumns(
				    tbv, selections);
			}

			initialValues = new TreeMap();
			nSelected = selections.length;
			// index advances only for kept selections, so initialValues keys run 1..n without
			// gaps, while nSelected also counts noSelection entries.
			int index = 1;
			for (int i = 0; i < nSelected; i++) {
				String sel = selections[i];

				if (!sel.equals(noSelection)) {

					if (!isSynced && lookUp != null) {
						// The lookup is keyed by upper-case name; unmapped names are kept as
						// given.
						String newSel = (String) lookUp.get(sel.toUpperCase());
						if (newSel != null)
							sel = newSel;
					}

					// selList keeps the mapped, unaliased name, whereas the macro value gets the
					// aliased and quoted form.
					selList.add(sel);

					String selValue = sel;
					if (tbv != null) {
                        selValue = pacmanServer.transformUtils.getColumnAlias(tbv, selValue);
					}

					if (isQuoted)
						selValue = PaCManUtils.quote(selValue);

					if (mac == null)
						mac = new StringBuffer(selValue);
					else mac.append(delimiter + selValue);

					if (!caseSensitive)
						sel = sel.toUpperCase();

					// Upper-cased here because initialize sets caseSensitive to false.
					initialValues.put(new Integer(index++), sel);
				}
			}

		}

		if (mac != null)
			macroValue = mac.toString();
		else msg = "No selections from list";

		if (selList.size() > 0) {
			defaultSelections = (String[]) selList.toArray(new String[0]);

			boolean ok = true;

			// Types are checked only for C or N; A accepts any column.
			if (varType != null && (varType.equals("C") || varType.equals("N"))) {
				Hashtable colTypes = parent.getColumnTypes(
				    defaultSelections);

				if (colTypes != null) {
					StringBuffer badvars = new StringBuffer("Selection(s) ");
					ArrayList goodVars = new ArrayList();

					for (int i = 0; i < defaultSelections.length; i++) {
						String colType = (String) colTypes.get(defaultSelections[i]
						    .toUpperCase());

						// Columns with no known type are accepted. For example, with varType C and
						// selections AGE (N) and SEX (C), msg becomes "Selection(s) AGE are
						// numeric.", macroValue becomes null, and GOODVARS is [SEX].
						if (colType == null || colType.equals(varType)) {
							goodVars.add(defaultSelections[i]);
						}
                        else {
							badvars.append( (ok ? "" : ", ") +
							               defaultSelections[i]);
							ok = false;
						}
					}

					if (!ok) {
						msg = badvars.toString() + " are " +
						    (varType.equals("C") ? "numeric." : "character.");

						macroValue = null;
					}

					if (goodVars.size() > 0)
						result.put("GOODVARS",
						           (String[]) goodVars.toArray(new String[0]));

				}
			}

			// settingHash is replaced only when every selection passed, so a rejected request
			// leaves the earlier one in place.
			if (ok) {
				settingHash = new Hashtable();
				settingHash.put("RESULT", defaultSelections);
			}

		}

		// The result carries either _MSG_ or MACROVALUE, never both.
		if (macroValue == null)
			result.put("_MSG_", msg);
		else result.put("MACROVALUE", macroValue);

		logger.debug("<< ParmVarlist: setField");

		return result;
	}

  /**
   * Add new lists of values
   * @param hash Hashtable values to be added
   */
	protected void addLists(Hashtable hash) {
		logger.debug(">> ParmVarlist: addLists");
		String[][] sellist = (String[][]) null;

		// While the field is cleared, currentList is left untouched.
		if (!fieldCleared) {
			if (defaultSelections != null && defaultSelections.length > 0) {
				hash.put("INITIAL", defaultSelections);

				if (currentList == null)
					currentList = new TreeMap();

				// Labels are looked up by upper-case name, and a blank label falls back to the
				// selection text.
				Hashtable colLabels = parent.getColumnLabels(
				    defaultSelections);

				for (int i = 0; i < defaultSelections.length; i++) {
					String name = defaultSelections[i].toUpperCase();
					String label = (String) colLabels.get(name);
					if (label == null || label.trim().length() < 1)
						label = defaultSelections[i];

					// Keys are upper-cased, so selections that differ only in case share one
					// entry.
					currentList.put(name, label);
				}

			}
			else currentList = null;
		}

		logger.debug("<< ParmVarlist: addLists");
	}

	/**
   * Update default settings if necessary
   * @param element Element settings
   * @param updateThis boolean update this settings?
   */
	public void updateDefaults(Element element, boolean updateThis) {
		logger.debug(">> ParmVarlist: updateDefaults: " + parmID + "\t" + updateThis + "\t" +
		             currentSetting);

		// Drops the old default child so the new one does not sit beside it.
		element.removeChild("default");

		if (defaultSelections != null && defaultSelections.length > 0) {
			Element defaults = new Element("default");
			for (int i = 0; i < defaultSelections.length; i++) {
				Element item = new Element(itemName);
				item.setAttribute(keyName, defaultSelections[i]);
				// Order is zero-based and follows the order of defaultSelections.
				item.setAttribute("order", (new Integer(i)).toString());
				defaults.addContent(item);
			}
			element.addContent(defaults);
			if (updateThis)
				parmMetadata.put("default", defaultSelections);
		}
		else {
			if (updateThis)
				parmMetadata.remove("default");
		}

		// A null fieldHash makes the next initializeField call rebuild the field from the updated
		// metadata.
		if (updateThis)
			fieldHash = null;

		logger.debug("<< ParmVarlist: updateDefaults");

		return;
	}

	protected String[] getDefaults(Element elem) {
		logger.debug(">> ParmVarlist: getDefaults");

		// Captured before delegating, so initializeIVs can see it.
		cdvDefault = elem.getAttributeValue("cdvdefault");

		logger.debug("<< ParmVarlist: getDefaults");

		return super.getDefaults(elem);
	}

	/**
	 * The key is ignored; list items always use this tag.
	 */
	protected String getArrayTagName(String key) {
		return "column";
	}

	/**
	 * The key is ignored; each item always stores its column in this attribute.
	 */
	protected String getArrayKeyName(String key) {
		return "name";
	}

}
