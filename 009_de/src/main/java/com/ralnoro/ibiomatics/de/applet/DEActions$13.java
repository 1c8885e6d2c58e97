/*
 * Adds the selected responses to the table, then shows a localized warning when the selected
 * mnemonic list has 30 or more entries and the controller's scrolling-warning setting is on.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.nls.Message;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$13 extends AbstractAction {

    private final DEActions actions;

    DEActions$13(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnAdd");

        this.actions.dataexplorerController.addSelectedResponsesToTable();

        String[] cols = this.actions.dataexplorerController.getCurrSelectedMnemList();

        // The list is read after the add call. A null list skips the warning, and the list's
        // length is inserted into the message text, e.g. 32 for 32 columns.
        if (cols != null
                && cols.length >= 30
                && this.actions.dataexplorerController.getShowScrollingPerformanceWarning()) {
            JOptionPane.showMessageDialog(this.actions.dataexplorerController.glpMain, Message
                    .format(RB.getStringResource("MeasureDataTableViewer.", "msgWarning.txt"),
                            new Integer(cols.length)), RB.getStringResource(
                            "MeasureDataTableViewer.", "msgTitleWarning.txt"),
                    JOptionPane.PLAIN_MESSAGE);
        }
    }
}
