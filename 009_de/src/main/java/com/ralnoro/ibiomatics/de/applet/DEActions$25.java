/*
 * Removes traffic lighting from each highlighted column with one controller call per column; with
 * no column highlighted the loop does nothing.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$25 extends AbstractAction {

    private final DEActions actions;

    DEActions$25(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnTrafficLightClear");

        ColumnInfo[] cis = this.actions.dataexplorerController.getCurrHighliteColumnInfos();
        for (int i = 0; i < cis.length; i++) {
            this.actions.dataexplorerController.removeTrafficLighting(cis[i]);
        }
    }
}
