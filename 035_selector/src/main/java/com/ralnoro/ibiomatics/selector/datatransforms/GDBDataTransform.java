/*
 * GDB data transform: it turns a table definition into a TableView bound to the current SAS
 * session. initializeTable takes either an XML root with a "tabledef" child or arrays of FileInfo,
 * has the session manager build a TableDef, and hands it to startTable. startTable fills in a
 * missing label, sets the format search path and caches the view by its returned-files array. The
 * file-based initializeTable reuses that cached view, and closeTable evicts it.
 */
package com.ralnoro.ibiomatics.selector.datatransforms;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableDef;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;
import com.ralnoro.ibiomatics.selector.sassession.serializable.ViewUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Element;

/**
** Data transform for GDB table views.
*/
public class GDBDataTransform extends DataTransformAdapter {

	private final String CLASS_NAME = this.getClass().getName();

    private final Log logger = LogFactory.getLog(CLASS_NAME);


	/**
	 * Maps a returned-files array to the TableView built from it. Java arrays hash by identity, so
	 * a lookup only hits with the exact array object stored by startTable.
	 */
	private Hashtable fileLookUp = new Hashtable();

	/**
	 * Builds an empty view carrying the ID "GDB" and the current session ID. It needs a started
	 * session manager.
	 */
	public TableView getNewView() {
		logger.debug(">> GDBDataTransform: getNewView");
		setLastUsed();
		TableView tbv = new TableView();
		tbv.setTransformID(getTransformID());

		tbv.setSessionID(sassessionManager.getSessionID());

		logger.debug("<< GDBDataTransform: getNewView");
		return tbv;
	}

	/**
	 * Returns null when viewRoot is null. Otherwise the session manager resolves the data files
	 * from the "tabledef" child, which may itself be absent.
	 */
	public FileInfo[] getDataFileInfos(Element viewRoot) throws Exception {
		logger.debug(">> GDBDataTransform: getDataFileInfos");
		setLastUsed();

		FileInfo[] files = null;
		ArrayList a = new ArrayList();

		if (viewRoot != null) {
			Element tdfEl = viewRoot.getChild("tabledef");

			files = sassessionManager.getTableDefDataFiles(tdfEl);
		}

		logger.debug("<< GDBDataTransform: getDataFileInfos");
		return files;
	}

	/**
	 * The returned set holds the view's DE table ID when one exists and is empty otherwise.
	 * Passing the view's own returned-files array removes the entry that startTable stored under
	 * that same array.
	 */
	public HashSet closeTable(TableView tbv) throws Exception {
		logger.debug(">> GDBDataTransform: closeTable");
		setLastUsed();

		HashSet sels = new HashSet();
		if (tbv != null) {
			String deID = tbv.getDETable();
			if (deID != null) {
				sels.add(deID);
			}

			FileInfo[] files = tbv.getReturnedFiles();
			if (files != null) {
				fileLookUp.remove(files);
			}
		}

		logger.debug("<< GDBDataTransform: closeTable");
		return sels;
	}

	/**
	 * Delegates with a null client ID, which the two-argument overload never reads.
	 */
	public CodedMessageReturnValue initializeTable(Element viewRoot) throws Exception {
		logger.debug(">> GDBDataTransform: initializeTable");
		logger.debug("<< GDBDataTransform: initializeTable");
		return initializeTable(null, viewRoot);
	}

	/**
	 * Errors with code 14 when there is no root and code 16 when it has no "tabledef" child. In
	 * both cases the view is null. Otherwise the result carries the session manager's messages and
	 * the view from startTable, which is null if no TableDef came back.
	 */
	public CodedMessageReturnValue initializeTable(String clientID, Element viewRoot) throws Exception {
		logger.debug(">> GDBDataTransform: initializeTable");
		setLastUsed();
		CodedMessage[] msgs = null;
		TableView tdv = null;

		if (viewRoot == null) {
			msgs = new CodedMessage[]{new CodedMessage(14,CodedMessage.ERROR_MESSAGE)};
		} else {
			FileInfo[] files = null;
			FileInfo[] cats = null;
			Element tdfEl = viewRoot.getChild("tabledef");
			if (tdfEl == null) {
				msgs = new CodedMessage[]{new CodedMessage(16,CodedMessage.ERROR_MESSAGE)};
			} else {
				CodedMessageReturnValue cmrv = sassessionManager.initializeTableDef(tdfEl);
				msgs = cmrv.getCodedMessages();
				tdv = startTable((TableDef)cmrv.getReturnValues());
			}
		}
		logger.debug("<< GDBDataTransform: initializeTable");
		return new CodedMessageReturnValue(msgs, tdv);
	}

	/**
	 * Delegates with a null client ID, which is not used.
	 */
	public CodedMessageReturnValue initializeTable(FileInfo[] files, FileInfo[] cats) throws Exception {
		logger.debug(">> GDBDataTransform: initializeTable");
		logger.debug("<< GDBDataTransform: initializeTable");
		return initializeTable(null, files, cats);
	}

	/**
	 * A null or empty files array returns null messages and a null view. If the same array object
	 * is already cached, its view is returned without calling the session manager.
	 */
	public CodedMessageReturnValue initializeTable(String clientID, FileInfo[] files, FileInfo[] cats) throws Exception {
		logger.debug(">> GDBDataTransform: initializeTable");
		setLastUsed();
		ArrayList a = new ArrayList();
		TableView tbv = null;

		try {
			if (files != null && files.length > 0) {
				tbv = (TableView)fileLookUp.get(files);

				if (tbv == null) {
					CodedMessageReturnValue cmrv = sassessionManager.initializeTableDef(files, false);
					// cmrv contains TableDef as return and detailed messages list

					TableDef tdf = (TableDef)cmrv.getReturnValues();

					if (tdf == null) {
						// Code 18 means no TableDef came back. In that case startTable is skipped,
						// and only this message is returned, with a null view.
						a.add(new CodedMessage(18,CodedMessage.ERROR_MESSAGE));
					}

					if (a.size() < 1) {
						tbv = startTable(tdf);
					}
				}
			}
		} catch (Exception ex) {
			logger.error("Exception: GDBDataTransform: initializeTable: ", ex);
			// Logged here, then rethrown to the caller unchanged.
			throw ex;
		}

		CodedMessage[] msgs = null;
		// When nothing went wrong, the messages are null rather than an empty array.
		if (a.size() > 0) {
			msgs = (CodedMessage[])a.toArray(new CodedMessage[a.size()]);
		}
		logger.debug("<< GDBDataTransform: initializeTable: " + tbv);
		return new CodedMessageReturnValue(msgs, tbv);
	}

	public void setOptions(String[][] options) {
		logger.debug(">> GDBDataTransform: setOptions");
		setLastUsed();
		// Sets transformID before super.setOptions builds its registry path, so the options are
		// read from ".../DataTransforms/GDB/options".
		transformID = getTransformID();
		super.setOptions(options);
		logger.debug("<< GDBDataTransform: setOptions");
	}

	public String getFileExtension() {
		return "tbvxml";
	}

	public String getTransformID() {
		return "GDB";
	}

	public String getTagName() {
		return "tableview";
	}

	public boolean usesDEMetadata() {
		return true;
	}

	public Element getSourceDataElement(TableView tdf) throws Exception {
		logger.debug(">> GDBDataTransform: getSourceDataElement");
		logger.debug("<< GDBDataTransform: getSourceDataElement");
		return ViewUtils.getTableViewDataElement(tdf);
	}

	/**
	 * A null TableDef gives a null view. A missing or blank label is derived from the returned
	 * files. For example, two files give the first file's location text followed by ", ...", while
	 * a single file gives that text alone.
	 */
	private TableView startTable(TableDef tdf) throws Exception {
		logger.debug(">> GDBDataTransform: startTable");

		TableView tbv = null;
		if (tdf != null) {
			tbv = new TableView(tdf);
			tbv.setSessionID(sassessionManager.getSessionID());

			// if we don't have a label, check returnedFiles and create one
			FileInfo[] files = tbv.getReturnedFiles();

			String label = tbv.getLabel();
			if ((label == null || label.trim().length() < 1) && files != null && files.length > 0) {
				label = sassessionManager.getLocationText(files[0], false);
				if (files.length > 1) {
					label += ", ...";
				}
				tbv.setLabel(label);
			}

			// set search path
			sassessionManager.setSASfmtsearch(tbv.getFormatSearchPath());

			// The key is the same array object that closeTable later gets from getReturnedFiles,
			// which keeps eviction consistent.
			if (files != null && files.length > 0) {
				fileLookUp.put(files, tbv);
			}
		}
		logger.debug("<< GDBDataTransform: startTable");
		return tbv;
	}

	/**
	 * Reads the "sourcecolumns" element of viewEl and returns an empty map when it is absent. Only
	 * columns with both name and type, and type "D", are mapped, from the upper-cased name to the
	 * name as written. For example, "Age" becomes "AGE" → "Age". Each such column is also
	 * registered in the view's sequence as [name, type, null, null, vartype].
	 */
	public Hashtable initializeViewedColumns(Element viewEl, TableView tbv) {

		logger.debug(">> GDBDataTransform: initializeViewedColumns");
		Hashtable lookUp = new Hashtable();

		Element scEl = viewEl.getChild("sourcecolumns");

		if (scEl == null) {
			return lookUp;
		}

		Iterator i = scEl.getChildren("column").iterator();
		while (i.hasNext()) {
			Element colEl = (Element)i.next();
			String name = colEl.getAttributeValue("name");
			String type = colEl.getAttributeValue("type");

			if (name != null && type != null) {
				if (type.equals("D")) {
					// register only columns of type D
					lookUp.put(name.toUpperCase(), name);
					tbv.updateColumnSequence(name, type, new String[]{name, type, null, null, colEl.getAttributeValue("vartype")});
				}
			}
		}

		logger.debug("<< GDBDataTransform: initializeViewedColumns");
		return lookUp;
	}
}
