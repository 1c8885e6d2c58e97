/*
 * Expands every highlighted column by passing each column info from the controller's current
 * highlight to expandVisit in turn. With nothing highlighted, the loop does nothing.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnExpandColumnAction extends AbstractAction {
	private final DEActions actions;

	DataColumnExpandColumnAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnExpandColumn");

		ColumnInfo[] cis = actions.dataexplorerController.getCurrHighliteColumnInfos();

		for (int i = 0; i < cis.length; i++)
			actions.dataexplorerController.expandVisit(cis[i]);
	}
}
