/*
 * Re-includes the highlighted cells by reading them from the controller and passing them to its
 * includeCells. It reverses ExcludeCellsAction for the same selection.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class IncludeCellsAction  extends AbstractAction {
	private final DEActions actions;

	IncludeCellsAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("");
		actions.dataexplorerController.includeCells(actions.dataexplorerController.getCurrHighliteCells());
	}
}
