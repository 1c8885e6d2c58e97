package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute is the object properties.
 */
public class Properties extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public Properties() {
		// Carries no state of its own; this name hides java.util.Properties inside this package.
		super() ;
	}
}
