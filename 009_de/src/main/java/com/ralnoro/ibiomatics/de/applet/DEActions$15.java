/*
 * Opens the column properties for the columns currently highlighted in the table, passing their
 * column infos straight to the controller.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$15 extends AbstractAction {

    private final DEActions actions;

    DEActions$15(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnProperties");

        this.actions.dataexplorerController.columnProperties(this.actions.dataexplorerController
                .getCurrHighliteColumnInfos());
    }
}
