/*
 * Action whose handler ignores the event, so any control bound to it does nothing when used.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpAction extends AbstractAction {
	private final DrillDownFrame frame;

	NoOpAction(DrillDownFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
	}
}
