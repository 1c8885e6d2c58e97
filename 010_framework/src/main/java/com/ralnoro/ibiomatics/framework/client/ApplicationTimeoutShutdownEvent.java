package com.ralnoro.ibiomatics.framework.client;

import java.util.EventObject;

/**
 * Tells that the applications of the user have been inactive on the server.
 * The data is an int[]: the seconds of inactivity and the seconds left
 * before the server shuts the applications down.
 */
public class ApplicationTimeoutShutdownEvent extends EventObject {
	/**
	 * An int[] of {seconds inactive, seconds left}, e.g. {1500, 300}; this class does not check
	 * it.
	 */
	private Object data;

	public ApplicationTimeoutShutdownEvent(Object source, Object data) {
		super(source);
		this.data = data;
	}

	public Object getData() {
		return data;
	}
}
