/*
 * Requests summary statistics from the graph controller through the no-argument SumStatCalled. The
 * selected-columns variant passes the highlighted columns instead.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataSumStatsAllAction  extends AbstractAction {
	private final DEActions actions;

	DataSumStatsAllAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataSumStatsAll");
		actions.dataexplorerController.getGraphController().SumStatCalled();
	}
}
