/*
 * Opens the controller's filter for the mnemonic of the first highlighted column, passing false as
 * the first argument.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnFilterDialogAction  extends AbstractAction {
	private final DEActions actions;

	DataColumnFilterDialogAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnFilterDialog");
		// Requires at least one highlighted column, because indexing 0 on an empty array throws.
		ColumnInfo ci = actions.dataexplorerController.getCurrHighliteColumnInfos()[0];

		actions.dataexplorerController.showFilter(false, ci.mnemonic);
	}		
}
