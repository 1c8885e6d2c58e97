package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

class AppletOptsDlg$1 extends KeyAdapter {
	private final AppletOptsDlg.DataDisplayPane dataDisplayPane;

	AppletOptsDlg$1(AppletOptsDlg.DataDisplayPane dataDisplayPane) {
		this.dataDisplayPane = dataDisplayPane;
	}

	/**
	 * Consuming a typed character drops it before it reaches the field, so only digits and
	 * backspace get in while no modifier is held; key events with a modifier pass through
	 * unchanged.
	 */
	public void keyTyped(KeyEvent e) {
		char keyC = e.getKeyChar();
		// Only digits and backspace are accepted when no modifier is held.
		if (e.getModifiers() == 0) {
			if ((keyC < '0' || keyC > '9') && keyC != '\b')
				e.consume();
		} else
			return;
	}
}
