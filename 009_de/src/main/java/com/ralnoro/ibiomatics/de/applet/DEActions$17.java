package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Sorts the highlighted columns descending; each sort key is a pair of mnemonic and "D".
 */
class DEActions$17 extends AbstractAction {

    private final DEActions actions;

    DEActions$17(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnSortDescending");

        List sCols = new ArrayList();
        ColumnInfo[] cis = this.actions.dataexplorerController.getCurrHighliteColumnInfos();

        // Sort key order follows highlight order.
        if (cis.length > 1) {
            for (int i = 0; i < cis.length; i++) {
                sCols.add(new String[] { cis[i].mnemonic, "D" });
            }

            // Set the active column in the data option dialog to blank
            this.actions.dataexplorerController.getDataOptsDlg().setCurrentColumn("");
        } else if (cis.length == 1) {
            sCols.add(new String[] { cis[0].mnemonic, "D" });

            // Set the active column in the data option dialog to the column to
            // be sorted
            this.actions.dataexplorerController.getDataOptsDlg().setCurrentColumn(cis[0].mnemonic);
        } else {
            // With no highlighted column the action does nothing and sortData is not called.
            return;
        }
        this.actions.dataexplorerController.sortData((String[][]) sCols.toArray(new String[0][]));
    }
}
