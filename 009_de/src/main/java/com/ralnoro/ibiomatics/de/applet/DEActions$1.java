/*
 * Handles the open-data command in one of three ways, chosen by the event's source. A Hashtable of
 * files is authenticated against the first file's domain, put on the server and handed to the
 * controller with a transformation derived from it. A TableView is set directly with its own
 * transformation. Any other source, including a null event, opens a selector dialog filtered to
 * study and table types, and the chosen files are processed the same way as a Hashtable. Any
 * exception is logged, shown to the user and clears the selected input.
 */
package com.ralnoro.ibiomatics.de.applet;

import com.ralnoro.ibiomatics.selector.client.SelectorItemChooser;
import com.ralnoro.ibiomatics.selector.fileinfo.FileInfo;
import com.ralnoro.ibiomatics.selector.sassession.serializable.TableView;

import java.awt.event.ActionEvent;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

class DEActions$1 extends AbstractAction {

    private final DEActions actions;
    
    DEActions$1(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug(">> fileOpenData");
        try {
            // if we get here with a hashtable
            if (e != null && e.getSource() instanceof Hashtable) {
                Hashtable fileIDs = (Hashtable) e.getSource();
                // An empty table of files clears the selection, passing null for both files and
                // transformation, instead of opening anything.
                if (fileIDs == null || fileIDs.size() == 0) {
                    this.actions.dataexplorerController.setSelectedInputFiles(null, null);
                } else {
                    // Only the entry under key Integer 0 picks the domain to authenticate against,
                    // so the table is expected to be keyed by position from 0 and to hold FileInfo
                    // values.
                    FileInfo file = (FileInfo) fileIDs.get(new Integer(0));
                    if (this.actions.selectorController.authenticateToDomain(file, JOptionPane
                            .getFrameForComponent(this.actions.dataexplorerController.glpMain),
                            true)) {
                        // The table returned by putFilesOnServer, not the incoming IDs, is what
                        // the transformation and the selection are built from.
                        Hashtable inputFiles = this.actions.selectorController.putFilesOnServer(fileIDs);
                        String trans = this.actions.dataexplorerController
                                .determineTransformation(inputFiles);
                        this.actions.dataexplorerController.setSelectedInputFiles(inputFiles, trans);
                    } else {
                        // A failed or refused authentication clears the selection rather than
                        // keeping the previous one.
                        this.actions.dataexplorerController.setSelectedInputFiles(null, null);
                    }
                }
            } else
            // or a TableView
            if (e != null && e.getSource() instanceof TableView) {
                TableView tableView = (TableView) e.getSource();
                String trans = this.actions.dataexplorerController
                        .determineTransformation(tableView);
                this.actions.dataexplorerController.setCurrentTableView(tableView, trans);
            } else {
                // Selector dialog setup: open mode, items only, multiple selection, SAS libraries
                // included, and this class tagged as the source with an _OPEN suffix.
                Hashtable props = new Hashtable();
                props.put("dialogMode", "open");
                props.put("itemsOrContainers", "items");
                props.put("selectMultiple", "true");
                props.put("includeSASLibs", "true");
                props.put("sourceApplication",
                        DEActions.CLASS_NAME + "_OPEN");

                Hashtable fileTypes = this.actions.selectorController
                        .getFileListFromTypes(new String[] { "TABLE", "STUDY" });
                String label = (String) this.actions.selectorController.getCategoryList().get(
                        "STUDY")
                        + "/" + (String) this.actions.selectorController.getCategoryList().get(
                                "TABLE");

                Hashtable filterHash = new Hashtable();
                // The combined study/table filter lists every type key. The loop then adds one
                // filter per type, keyed by its display name and holding just that key; for
                // example, keys A and B named X and Y give X→[A] and Y→[B].
                filterHash.put(label, Collections.list(fileTypes.keys()).toArray(new String[0]));

                Enumeration i = fileTypes.keys();
                while (i.hasMoreElements()) {
                    String key = (String) i.nextElement();
                    String value = (String) fileTypes.get(key);
                    filterHash.put(value, new String[] { key });
                }
                props.put("defaultFilter", label);

                fileTypes = this.actions.selectorController
                        .getFileListFromTypes(new String[] { "STUDY" });
                label = (String) this.actions.selectorController.getCategoryList().get("STUDY");

                // This is written after the loop, so the study-only filter replaces any per-type
                // entry that has the same label.
                filterHash.put(label, Collections.list(fileTypes.keys()).toArray(new String[0]));

                props.put("filterHash", filterHash);
                props.put("includeAllFilter", "false");

                SelectorItemChooser sp = new SelectorItemChooser(props,
                        this.actions.selectorController);

                Hashtable inputFiles = sp.showDialog(this.actions.dataexplorerController.glpMain);

                // A null result or an empty selection leaves the current input untouched.
                if (inputFiles != null) {
                    if (inputFiles.size() > 0) {
                        inputFiles = this.actions.selectorController.putFilesOnServer(inputFiles);
                        String trans = this.actions.dataexplorerController
                                .determineTransformation(inputFiles);
                        this.actions.dataexplorerController.setSelectedInputFiles(inputFiles, trans);
                    }
                }
            }
        } catch (Exception ex) {
            DEActions.logger.error("Opening file", ex);
            JOptionPane.showMessageDialog(this.actions.dataexplorerController.glpMain,
                    "Error opening file\n" + ex);
            // Clearing after an error means the controller keeps no selection from a partly
            // finished open.
            this.actions.dataexplorerController.setSelectedInputFiles(null, null);
        }
        DEActions.logger.debug("<< fileOpenData");
    }
}
