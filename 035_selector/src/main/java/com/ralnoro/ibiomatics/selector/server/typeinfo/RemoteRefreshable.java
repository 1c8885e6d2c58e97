package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute provides a means so that the remote client knows whether
 * the documents can be refreshed remotely.  
 */
public class RemoteRefreshable extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public RemoteRefreshable() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
