/*
 * Collapses every highlighted column by handing each column info from the controller's current
 * highlight to collapseVisit in turn. With nothing highlighted, the loop does nothing.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnCollapseColumnAction extends AbstractAction {
	private final DEActions actions;

	DataColumnCollapseColumnAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnCollapseColumn");

		ColumnInfo[] cis = actions.dataexplorerController.getCurrHighliteColumnInfos();

		for (int i = 0; i < cis.length; i++)
			actions.dataexplorerController.collapseVisit(cis[i]);
	}		
}
