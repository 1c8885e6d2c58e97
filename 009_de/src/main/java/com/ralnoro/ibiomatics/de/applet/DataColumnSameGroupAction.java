/*
 * Logs the request, then passes the whole event to the shared doSameTrafficLightOrGroup handler,
 * which does all the work.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class DataColumnSameGroupAction  extends AbstractAction {
	private final DEActions actions;

	DataColumnSameGroupAction(DEActions actions) {
		this.actions = actions;
	}
	
	public void actionPerformed(ActionEvent e) {
		DEActions.logger.debug("dataColumnSameGroup");
		actions.doSameTrafficLightOrGroup(e);
	}		
}
