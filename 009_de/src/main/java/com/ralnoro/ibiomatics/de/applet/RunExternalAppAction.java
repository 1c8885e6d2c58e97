/*
 * Runs the external application named by the event's action command. It uses the synchronous or
 * asynchronous runner depending on the application's asynch flag, with a wait cursor set before
 * the dispatch.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RunExternalAppAction extends AbstractAction {
	private final DEActions actions;

	RunExternalAppAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent ev) {
		DEActions.logger.debug("");
		actions.dataexplorerController.setWaitCursor();

		String extAppName = ev.getActionCommand();
		// The action command is the application's name and is used as the lookup key.
		ExternalApp extApp = actions.dataexplorerController.getExternalApp(extAppName);

		if (!extApp.asynch)
			actions.runExternalCommand(extApp);
		else {
			DEActions.logger.debug("Running ASYNCH command");
			actions.runExternalCommandAsynch(extApp);
		}
		// Both branches reach this line after their runner call returns, restoring the normal
		// cursor.
		actions.dataexplorerController.setNormalCursor();
	}
}
