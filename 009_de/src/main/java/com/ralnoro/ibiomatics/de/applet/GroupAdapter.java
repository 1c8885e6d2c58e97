package com.ralnoro.ibiomatics.de.applet;

/**
 * An adapter for the GroupListener interface.
**/

public class GroupAdapter implements GroupListener {

	/** Notify the listener that a Group or TimeLine has been changed. */
	public void groupChanged(GroupEvent groupEvent) {
	}

	/** Notify the listener that a Group or TimeLine has been created. */
	public void groupCreated(GroupEvent groupEvent) {
	}

}
