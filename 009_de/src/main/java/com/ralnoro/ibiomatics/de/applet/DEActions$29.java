/*
 * Logs its name and hands the event to DEActions.doSameTrafficLightOrGroup, a different handler
 * from the one the other traffic-light and group actions call.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$29 extends AbstractAction {

    private final DEActions actions;

    DEActions$29(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnSameTrafficLight");
        this.actions.doSameTrafficLightOrGroup(e);
    }
}
