package com.ralnoro.ibiomatics.de.applet;

import java.util.EventListener;

/**
 * The Group listener interface.
**/

public interface GroupListener extends EventListener {

	/**
     * Notify the listener that a Group or TimeLine has been changed.
     * @param event a <code>GroupEvent</code> object.
     */
	public void groupChanged(GroupEvent event);

	/**
     * Notify the listener that a Group or TimeLine has been created.
     * @param event a <code>GroupEvent</code> object.
     */
	public void groupCreated(GroupEvent event);

}
