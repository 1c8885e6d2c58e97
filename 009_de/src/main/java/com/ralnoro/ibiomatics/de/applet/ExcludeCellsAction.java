/*
 * Excludes the highlighted cells by reading them from the controller and passing them back to its
 * excludeCells. IncludeCellsAction does the reverse.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ExcludeCellsAction  extends AbstractAction {
	private final DEActions actions;

	ExcludeCellsAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("");
		actions.dataexplorerController.excludeCells(actions.dataexplorerController.getCurrHighliteCells());
	}
}
