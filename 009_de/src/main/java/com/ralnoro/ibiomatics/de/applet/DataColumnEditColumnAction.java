/*
 * Opens the controller's compute view in "Edit" mode for the first highlighted column.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnEditColumnAction  extends AbstractAction {
	private final DEActions actions;

	DataColumnEditColumnAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnEditColumn");
		// Any further highlighted columns are ignored. An empty highlight makes index 0 throw.
		ColumnInfo ci = actions.dataexplorerController.getCurrHighliteColumnInfos()[0];
	
		actions.dataexplorerController.showCompute("Edit", ci);
	}
}
