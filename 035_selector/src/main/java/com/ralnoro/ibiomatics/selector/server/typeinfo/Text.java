package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The Text attribute.
 */
public class Text extends Attribute {

	/** 
	 * Constructor for this class.
	 */
	public Text() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
