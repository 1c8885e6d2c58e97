/*
 * Group menu action that logs its name and delegates entirely to DEActions.doTrafficLightOrGroup
 * with the received event.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$26 extends AbstractAction {

    private final DEActions actions;

    DEActions$26(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnGroup");
        this.actions.doTrafficLightOrGroup(e);
    }
}
