/*
 * Traffic-light range action: after a debug log entry, the event is handed unchanged to the shared
 * doTrafficLightOrGroup method in DEActions.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$22 extends AbstractAction {

    private final DEActions actions;

    DEActions$22(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnTrafficLightRange");
        this.actions.doTrafficLightOrGroup(e);
    }
}
