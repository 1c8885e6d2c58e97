/*
 * Mouse listener that asks the drill-down frame to show its popup menu.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class PopupMouseAdapter extends MouseAdapter {
	private final DrillDownFrame frame;

	PopupMouseAdapter(DrillDownFrame frame) {
		this.frame = frame;
	}

	/**
	 * Only a button release that is the platform's popup trigger opens the menu.
	 */
	public void mouseReleased(MouseEvent e) {
		if (e.isPopupTrigger())
			frame.maybeShowPopup(e);
	}
}
