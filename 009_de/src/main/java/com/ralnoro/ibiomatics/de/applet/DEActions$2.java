/*
 * Opens a view through OpenViewDialog, seeding it with a view spec. The current table view is used
 * if one exists. Otherwise a Hashtable event source is authenticated and put on the server, and
 * its first file becomes the spec; failing both, the spec is null. When the dialog returns a
 * result, its referenced files are put on the server and the controller opens with that view.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.selector.client.OpenViewDialog;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;

import java.awt.event.ActionEvent;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$2 extends AbstractAction {

    private final DEActions actions;

    DEActions$2(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug(">> fileOpenView");
        OpenViewDialog.ViewAndDataSpec viewSpec = null;
        // An existing table view takes precedence over any files passed in the event.
        if (this.actions.dataexplorerController.getCurrentTableView() != null) {
            viewSpec = new OpenViewDialog.ViewAndDataSpec(this.actions.dataexplorerController
                    .getCurrentTableView());
        } else
        // if we get here with a hashtable
        if (e != null && e.getSource() instanceof Hashtable) {
            Hashtable fileIDs = (Hashtable) e.getSource();
            if (fileIDs != null && fileIDs.size() > 0) {
                FileInfo file = (FileInfo) fileIDs.get(new Integer(0));
                try {
                    if (this.actions.selectorController.authenticateToDomain(file, JOptionPane
                            .getFrameForComponent(this.actions.dataexplorerController.glpMain),
                            true)) {
                        Hashtable inputFiles = this.actions.selectorController
                                .putFilesOnServer(fileIDs);
                        // The spec is built from the first server-side entry returned, not from
                        // the incoming IDs.
                        file = (FileInfo) inputFiles.get(new Integer(0));
                        viewSpec = new OpenViewDialog.ViewAndDataSpec(file,
                                this.actions.selectorController);
                    }
                } catch (Exception ex) {
                    // Errors here are only reported; viewSpec stays null and the dialog below
                    // still opens.
                    DEActions.logger.error("Opening view", ex);
                    JOptionPane.showMessageDialog(this.actions.dataexplorerController.glpMain,
                            "Error opening view.\n" + ex);

                }
            }
        }
        // The dialog is shown in every case, including failed authentication, with flags for
        // whether a view is current and whether data is loaded.
        OpenViewDialog openViewDialog = new OpenViewDialog(
                this.actions.dataexplorerController.glpMain, this.actions.selectorController, false,
                this.actions.dataexplorerController.getCurrentTableView() != null,
                this.actions.dataexplorerController.hasData(), viewSpec);
        OpenViewDialog.ViewAndDataSpec results = openViewDialog.showDialog();
        if (results != null) {

            try {
                if (results.getFileReferences() != null) {
                    this.actions.selectorController
                            .putFilesOnServer(results.getFileReferences(), null);
                }
            } catch (Exception ex) {
                // A failed upload only warns; the view is still opened with the dialog's results.
                JOptionPane.showMessageDialog(this.actions.dataexplorerController.glpMain,
                        "The view or one or more of the referenced files could not be put on the server.",
                        "Warning", JOptionPane.WARNING_MESSAGE);
            }
            this.actions.dataexplorerController.openWithView(
                    this.actions.dataexplorerController.glpMain, results);
        }
        DEActions.logger.debug("<< fileOpenView");
    }
}
