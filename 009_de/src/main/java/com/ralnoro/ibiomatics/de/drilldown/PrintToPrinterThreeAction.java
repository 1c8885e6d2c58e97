/*
 * Action that logs a debug line and fetches the application's printer for the PRINT_TO_SCREEN
 * target. It then hands that printer to the frame, which prints its drill-down information.
 */
package com.ralnoro.ibiomatics.de.drilldown;

import com.klg.jclass.page.JCPrinter;
import com.ralnoro.ibiomatics.framework.client.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class PrintToPrinterThreeAction extends AbstractAction {
	private final DrillDownFrame frame;

	PrintToPrinterThreeAction(DrillDownFrame frame) {
		this.frame = frame;
	}

	public void actionPerformed(ActionEvent e) {
		DrillDownFrame.logger.debug("filePrint");
		JCPrinter pg = Application.getPrinter(Application.PRINT_TO_SCREEN);
		frame.printDrillDownInfo(pg);
	}
}
