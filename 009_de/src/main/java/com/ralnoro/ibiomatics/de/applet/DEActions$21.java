/*
 * Traffic-light menu action that logs its name and passes the event to
 * DEActions.doTrafficLightOrGroup, which carries out the whole operation.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$21 extends AbstractAction {

    private final DEActions actions;

    DEActions$21(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnTrafficLight");
        this.actions.doTrafficLightOrGroup(e);
    }
}
