/*
 * Logs the request and delegates the event to doDrillDown, the same handler the cell and value
 * drill-downs use.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataDrillDownRowAction  extends AbstractAction {
	private final DEActions actions;

	DataDrillDownRowAction(DEActions actions) {
		this.actions = actions;
	}

	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataDrillDownRow");
		actions.doDrillDown(e);			
	}
}
