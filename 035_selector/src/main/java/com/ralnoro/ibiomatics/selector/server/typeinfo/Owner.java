package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute is the object owner.
 */
public class Owner extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public Owner() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
