/*
 * Excludes the rows whose IDs are currently highlighted, reading those IDs from the controller and
 * passing them to its excludeRows.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExcludeRowsAction  extends AbstractAction {
	private final DEActions actions;

	ExcludeRowsAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("");
		actions.dataexplorerController.excludeRows(actions.dataexplorerController.getCurrHighliteRowIDs());
	}
}
