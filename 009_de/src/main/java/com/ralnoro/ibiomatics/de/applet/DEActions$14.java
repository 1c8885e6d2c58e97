/*
 * Removes the columns for the mnemonics selected in the tree, then clears the tree selection so
 * the removed entries are no longer shown as selected.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$14 extends AbstractAction {

    private final DEActions actions;

    DEActions$14(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnRemove");

        String[] mnems = this.actions.dataexplorerController.getDMRTree().getSelectedMnemonics();
        this.actions.dataexplorerController.removeColumns(mnems);
        this.actions.dataexplorerController.getDMRTree().tree.getSelectionModel().clearSelection();
    }
}
