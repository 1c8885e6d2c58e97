/*
 * Shows a properties dialog with one row per selected input file and four columns, or an
 * information message when no file is open.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.selector.client.SelectorController;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$11 extends AbstractAction {

    private final DEActions actions;

    DEActions$11(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("fileProperties");

        // Header order matches the format codes used for each row below: column 0 is filled with
        // %N, 1 with %P, 2 with %D and 3 with %S.
        Object[] colData = new Object[] { "Name", "Location", "Date", "System" };
        int numFiles = this.actions.dataexplorerController.getSelectedInputFileCount();

        if (numFiles > 0) {
            Object[][] rowData = new Object[numFiles][4];

            // Each row reads the selected file at its own index, so every selected file is shown.
            for (int i = 0; i < numFiles; i++) {
                // each row is filled from the selected file at the same index
                FileInfo file = this.actions.dataexplorerController.getSelectedInputFiles()[i];

                // Each field is formatted by SelectorController.parseFileHashForDisplay from the
                // file and a one-letter code; changing a code changes what its column shows.
                rowData[i][0] = SelectorController.parseFileHashForDisplay(file, "%N");
                rowData[i][1] = SelectorController.parseFileHashForDisplay(file, "%P");
                rowData[i][2] = SelectorController.parseFileHashForDisplay(file, "%D");
                rowData[i][3] = SelectorController.parseFileHashForDisplay(file, "%S");
            }

            this.actions.dataexplorerController.showPropsDialog(rowData, colData, "File Properties");
        } else {
            JOptionPane.showMessageDialog(this.actions.dataexplorerController.glpMain,
                    "There are no open items.", "Properties", JOptionPane.INFORMATION_MESSAGE);
        }
    }
}
