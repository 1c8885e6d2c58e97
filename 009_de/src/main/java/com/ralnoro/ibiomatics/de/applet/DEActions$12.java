/*
 * Exit menu action whose handler only writes a debug log entry and changes no state.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$12 extends AbstractAction {

    private final DEActions actions;

    DEActions$12(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("fileExit");
    }
}
