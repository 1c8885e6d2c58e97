/*
 * Group range action that writes a debug entry and passes the event unchanged to the shared
 * doTrafficLightOrGroup handler in DEActions.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DEActions$27 extends AbstractAction {

    private final DEActions actions;

    DEActions$27(DEActions actions) {
        this.actions = actions;
    }

    public void actionPerformed(ActionEvent e) {
        DEActions.logger.debug("dataColumnGroupRange");
        this.actions.doTrafficLightOrGroup(e);
    }
}
