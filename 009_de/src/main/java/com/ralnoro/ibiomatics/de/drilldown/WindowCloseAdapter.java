/*
 * Window listener that disposes the drill-down frame as soon as the user asks to close its window.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class WindowCloseAdapter extends WindowAdapter {
	private final DrillDownFrame frame;

	WindowCloseAdapter(DrillDownFrame frame) {
		this.frame = frame;
	}

	public void windowClosing(WindowEvent e) {
		frame.dispose();
	}
}
