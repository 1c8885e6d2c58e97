/*
 * Re-includes the rows whose IDs are highlighted, passing the controller's current row IDs back to
 * its includeRows.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncludeRowsAction  extends AbstractAction {
	private final DEActions actions;

	IncludeRowsAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("");
		actions.dataexplorerController.includeRows(actions.dataexplorerController.getCurrHighliteRowIDs());
	}
}
