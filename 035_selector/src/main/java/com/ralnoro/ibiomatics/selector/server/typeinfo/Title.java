package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The Title attribute.
 */
public class Title extends Attribute {

	/** 
	 * Constructor for this class.
	 */
	public Title() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
