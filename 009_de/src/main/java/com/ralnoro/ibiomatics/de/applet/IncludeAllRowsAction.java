/*
 * Re-includes rows through the controller's no-argument includeRows, whereas IncludeRowsAction
 * passes only the highlighted row IDs.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncludeAllRowsAction  extends AbstractAction {
	private final DEActions actions;

	IncludeAllRowsAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("");
		actions.dataexplorerController.includeRows();
	}
}
