/*
 * Swing action that opens a plain message box reading Drill Down, titled About..., whenever the
 * menu item or button bound to it fires.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JDialog;
import javax.swing.JOptionPane;

class AboutAction extends AbstractAction {
	private final DrillDownFrame frame;

	AboutAction(DrillDownFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		JOptionPane jp= new JOptionPane("Drill Down",JOptionPane.PLAIN_MESSAGE);
		// The dialog's owner is the parent of the frame's root pane, so it appears over that
		// window.
		JDialog jd= jp.createDialog(frame.getRootPane().getParent(),"About...");
		jd.show();
	}
}
