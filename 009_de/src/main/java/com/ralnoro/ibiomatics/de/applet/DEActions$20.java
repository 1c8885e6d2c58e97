package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Opens the data options dialog on the Order page for the highlighted columns.
 */
class DEActions$20 extends AbstractAction {

    private final DEActions actions;

    DEActions$20(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnOrder");

        String[] mnems = this.actions.dataexplorerController.getCurrHighliteMnemonics();

        if (mnems.length > 1) {
            // Set the active column in the data option dialog to blank
            this.actions.dataexplorerController.getDataOptsDlg().setCurrentColumn("");
        } else if (mnems.length == 1) {
            // Set the active column in the data option dialog to the column being
            // modified
            this.actions.dataexplorerController.getDataOptsDlg().setCurrentColumn(mnems[0]);
        } else {
            // The dialog is not shown when no column is highlighted.
            return;
        }
        this.actions.dataexplorerController.getDataOptsDlg().show("Order");
    }
}
