/*
 * Logs the request and hands the event to the shared doDrillDown handler, as the cell and row
 * drill-downs do.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataDrillDownValueAction  extends AbstractAction {
	private final DEActions actions;

	DataDrillDownValueAction(DEActions actions) {
		this.actions = actions;
	}

	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataDrillDownValue");
		actions.doDrillDown(e);			
	}
}
