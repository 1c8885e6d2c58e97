/*
 * Disposes the given dialog when a close request reaches it, such as from the window's close
 * button.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class AppletOptsDlg$2 extends WindowAdapter {
	private final AppletOptsDlg dialog;

	AppletOptsDlg$2(AppletOptsDlg dialog) {
		this.dialog = dialog;
	}

	/**
	 * Disposing releases the dialog's window resources rather than only hiding it.
	 */
	public void windowClosing(WindowEvent e) {
		dialog.dispose();
	}

}
