/*
 * Opens the controller's compute view in "CreateC" mode for the first highlighted column.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnCreateCalcColumnAction  extends AbstractAction {
	private final DEActions actions;

	DataColumnCreateCalcColumnAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnCreateCalcColumn");
		// Only the first highlighted column is used. If no column is highlighted, reading element
		// 0 of the empty array throws.
		ColumnInfo ci = actions.dataexplorerController.getCurrHighliteColumnInfos()[0];

		actions.dataexplorerController.showCompute("CreateC", ci);
	}	
}
