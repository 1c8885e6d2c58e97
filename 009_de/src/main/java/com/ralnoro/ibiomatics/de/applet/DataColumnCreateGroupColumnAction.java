/*
 * Opens the controller's compute view in "CreateG" mode for the first highlighted column.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnCreateGroupColumnAction  extends AbstractAction {
	private final DEActions actions;

	DataColumnCreateGroupColumnAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnCreateGroupColumn");
		// Only element 0 is used. At least one column must be highlighted, or the array index
		// throws.
		ColumnInfo ci = actions.dataexplorerController.getCurrHighliteColumnInfos()[0];

		actions.dataexplorerController.showCompute("CreateG", ci);
	}		
}
