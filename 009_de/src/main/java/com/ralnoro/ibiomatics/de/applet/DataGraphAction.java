/*
 * Each time the action fires, it logs a debug entry and calls show on the dialog object returned
 * by the controller's getMVDlg.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataGraphAction  extends AbstractAction {
	private final DEActions actions;

	DataGraphAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataGraph");
		actions.dataexplorerController.getMVDlg().show();
	}
}
