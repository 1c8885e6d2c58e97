package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute specifies the number. 
 */
public class Number extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public Number() {
		// Carries no state of its own; this name hides java.lang.Number inside this package.
		super() ;
	}
}
