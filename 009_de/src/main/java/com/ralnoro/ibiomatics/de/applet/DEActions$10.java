/*
 * Prints the current table through the framework's screen printer, but first shows an information
 * message and stops when no input file is selected.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.klg.jclass.page.JCPrinter;
import com.ralnoro.ibiomatics.framework.client.Application;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$10 extends AbstractAction {

    private final DEActions actions;

    DEActions$10(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("filePrint");

        // A count of zero or less means nothing is loaded, so no printer is fetched.
        if (this.actions.dataexplorerController.getSelectedInputFileCount() <= 0) {
            JOptionPane.showMessageDialog(this.actions.dataexplorerController.glpMain,
                    "There is no data to print.", "Print", JOptionPane.INFORMATION_MESSAGE);
            return;
        }

        JCPrinter printer = Application.getPrinter(Application.PRINT_TO_SCREEN);
        this.actions.printTable(printer);
    }
}
