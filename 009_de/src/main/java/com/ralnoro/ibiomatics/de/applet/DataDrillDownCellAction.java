/*
 * Logs the request and delegates the event to doDrillDown. The row and value drill-down actions
 * use the same handler.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataDrillDownCellAction  extends AbstractAction {
	private final DEActions actions;

	DataDrillDownCellAction(DEActions actions) {
		this.actions = actions;
	}

	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataDrillDownCell");
		actions.doDrillDown(e);			
	}
}
