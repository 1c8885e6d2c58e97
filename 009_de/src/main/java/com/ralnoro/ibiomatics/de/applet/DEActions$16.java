package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractAction;

/**
 * Sorts the highlighted columns ascending; each sort key is a pair of mnemonic and "A".
 */
class DEActions$16 extends AbstractAction {

    private final DEActions actions;

    DEActions$16(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnSortAscending");

        List sCols = new ArrayList();
        ColumnInfo[] cis = this.actions.dataexplorerController.getCurrHighliteColumnInfos();

        // When several columns are highlighted, the sort keys follow highlight order and the
        // dialog shows no current column.
        if (cis.length > 1) {
            for (int i = 0; i < cis.length; i++) {
                sCols.add(new String[] { cis[i].mnemonic, "A" });
            }

            // Set the active column in the data option dialog to blank
            this.actions.dataexplorerController.getDataOptsDlg().setCurrentColumn("");
        } else if (cis.length == 1) {
            sCols.add(new String[] { cis[0].mnemonic, "A" });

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
