/*
 * Edits traffic lighting for the first highlighted column. It fetches the column's group input
 * data by its tlgid, shows the Traffic page of the data options dialog for that column, and fills
 * the page from the data if any was returned.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$24 extends AbstractAction {

    private final DEActions actions;

    DEActions$24(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnTrafficLightEdit");

        // At least one column must be highlighted; only element 0 is used.
        ColumnInfo ci = this.actions.dataexplorerController.getCurrHighliteColumnInfos()[0];
        String[][] list = (String[][]) null;
        try {
            list = this.actions.dataexplorerController.getGroupInputData(ci.tlgid);
        } catch (Exception re) {
            // A remote failure leaves list null, so the page opens without being filled.
            DEActions.logger.error("Remote error", re);
        }
        this.actions.dataexplorerController.getDataOptsDlg().setCurrentColumn(ci.mnemonic);
        this.actions.dataexplorerController.getDataOptsDlg().show("Traffic");

        if (list != null) {
            this.actions.dataexplorerController.getDataOptsDlg().traffic.populateFrom(list,
                    ci.mnemonic, ci.name);
        }
    }
}
