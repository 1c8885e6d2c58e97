/*
 * Calls sortData with a zero-length list of sort columns, whereas the ascending and descending
 * actions pass one column-and-direction pair per column.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$18 extends AbstractAction {

    private final DEActions actions;

    DEActions$18(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnSortClear");

        String[][] scols = new String[0][];
        this.actions.dataexplorerController.sortData(scols);
    }
}
