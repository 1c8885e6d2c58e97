/*
 * Traffic-light frequency action that logs and forwards the event to
 * DEActions.doTrafficLightOrGroup, the handler shared with the other traffic-light and group
 * actions.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$23 extends AbstractAction {

    private final DEActions actions;

    DEActions$23(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnTrafficLightFrequency");
        this.actions.doTrafficLightOrGroup(e);
    }
}
