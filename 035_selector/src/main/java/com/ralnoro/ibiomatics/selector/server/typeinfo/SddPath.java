package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute identifies the selector data directory path.
 */
public class SddPath extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public SddPath() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
