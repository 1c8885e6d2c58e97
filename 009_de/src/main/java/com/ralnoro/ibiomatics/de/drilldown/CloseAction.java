/*
 * Action that disposes the drill-down frame passed to its constructor, closing that window when
 * triggered.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class CloseAction extends AbstractAction {
	private final DrillDownFrame frame;

	CloseAction(DrillDownFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		frame.dispose();
	}
}
