/*
 * Group frequency action: logs, then forwards the event to DEActions.doTrafficLightOrGroup, which
 * the traffic-light and other group actions also use.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$28 extends AbstractAction {

    private final DEActions actions;

    DEActions$28(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnGroupFrequency");
        this.actions.doTrafficLightOrGroup(e);
    }
}
