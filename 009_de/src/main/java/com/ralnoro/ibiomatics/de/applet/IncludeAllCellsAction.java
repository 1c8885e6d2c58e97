/*
 * Re-includes cells through the controller's no-argument includeCells, in contrast to
 * IncludeCellsAction, which passes only the highlighted cells.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncludeAllCellsAction  extends AbstractAction {
	private final DEActions actions;

	IncludeAllCellsAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("");
		actions.dataexplorerController.includeCells();
	}
}
