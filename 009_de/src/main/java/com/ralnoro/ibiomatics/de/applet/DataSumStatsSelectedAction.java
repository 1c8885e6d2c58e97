/*
 * Requests summary statistics for only the highlighted columns, passing getCurrHighliteCols
 * straight into the graph controller's SumStatCalled. The all-columns variant calls it with no
 * argument.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataSumStatsSelectedAction  extends AbstractAction {
	private final DEActions actions;

	DataSumStatsSelectedAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataSumStatsSelected");
		actions.dataexplorerController.getGraphController().SumStatCalled(actions.dataexplorerController.getCurrHighliteCols());
	}
}
