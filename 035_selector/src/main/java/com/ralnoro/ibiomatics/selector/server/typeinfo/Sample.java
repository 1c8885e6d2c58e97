package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute specifies the name of the sample logged in.
 */
public class Sample extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public Sample() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
