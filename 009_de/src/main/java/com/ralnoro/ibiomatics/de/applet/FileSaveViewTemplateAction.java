/*
 * Saves the current table view as a template file the user picks, and returns early with a message
 * when no view exists. The save dialog allows one item, and its filters come from a single view
 * type: TBVXML when getIsGDBenabled returns true, otherwise CDVXML. After the user chooses,
 * saveTableView(false) writes a server temp file, and the selector controller copies it to the
 * chosen destination. Exceptions from the dialog through the copy are logged and reported to the
 * user.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;
import com.ralnoro.ibiomatics.selector.client.SelectorItemChooser;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.event.ActionEvent;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class FileSaveViewTemplateAction extends AbstractAction {
	private final DEActions actions;

	FileSaveViewTemplateAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug(">> fileSaveViewTemplate");
		// With no current view, the user gets a message and the method returns at once.
		if (actions.dataexplorerController.getCurrentTableView() == null) {
			JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, RB.getStringResource("DataExplorer.", "msgSaveViewNoViewExists.txt"));
			return;
		} else {
			Hashtable props = new Hashtable();
			props.put("dialogMode", "save");
			props.put("itemsOrContainers", "items");
			props.put("selectMultiple", "false");
	
			// The single requested type follows the same condition that sets label, so the two
			// stay in step.
			Hashtable fileTypes = actions.selectorController.getFileListFromTypes(actions.dataexplorerController.getIsGDBenabled() ? new String[] {"TBVXML"} : new String[] {"CDVXML"});
			Hashtable fileHash = actions.selectorController.getFileInfo();
			Hashtable filterHash = new Hashtable();
			Hashtable fileInfo = null;
			
			String key = null;
			String value = null;
			String label = (actions.dataexplorerController.getIsGDBenabled() ? "TBVXML" : "CDVXML");
			
			for (Enumeration e1 = fileTypes.keys(); e1.hasMoreElements(); ) {
				key = (String)e1.nextElement();
				value = (String)fileTypes.get(key);
				fileInfo = (Hashtable)fileHash.get(key);
				// All listed types become filters, keyed by display value, each mapping to its
				// type key.
				filterHash.put(value, new String[] {key});
				// The entry whose key matches label, ignoring case, is preselected as the default
				// filter.
				if (label.equalsIgnoreCase(key))
					props.put("defaultFilter", value);
			}
	
			props.put("filterHash", filterHash);
			props.put("includeAllFilter", "false");
			props.put("sourceApplication", DEActions.CLASS_NAME + "_SAVE");
	
			SelectorItemChooser sp = new SelectorItemChooser(props, actions.selectorController);
			try {
				Hashtable inputFiles = sp.showDialog(actions.dataexplorerController.glpMain);
				if (inputFiles != null && inputFiles.size() > 0) {
					// Results are keyed by Integer position, and only position 0 is used for this
					// single-item dialog.
					FileInfo destFile = (FileInfo)inputFiles.get(new Integer(0));
					destFile.getExtension();
					FileInfo file = null;
					
					// false here distinguishes the template save from the full view save, which
					// passes true.
					CodedMessageReturnValue cmrv = actions.dataexplorerController.saveTableView(false);
					// The payload is treated as the temp path. A null result or payload means
					// nothing was written, so the warning below is shown.
					String tmpFile = (cmrv != null ? (String)cmrv.getReturnValues() : null);
					if (tmpFile != null) {
						DEActions.logger.debug("Writing server file " + tmpFile);
						file = new FileInfo("SERVERTEMP","SERVERTEMP", tmpFile, "Item", null);
						// The selector controller moves the temp file to the user's chosen
						// destination.
						destFile = actions.selectorController.copyFiles(file, destFile, null);
					} else
						JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, "Error saving file.  Verfiy that a valid type was specified.\n", "Warning", JOptionPane.WARNING_MESSAGE);
				}
			} catch (Exception ex) {
				DEActions.logger.error("Saving file",ex);
				JOptionPane.showMessageDialog(actions.dataexplorerController.glpMain, "Error saving file\n" + ex);
			}
		}
		DEActions.logger.debug("<< fileSaveViewTemplate");
	}
		
}
