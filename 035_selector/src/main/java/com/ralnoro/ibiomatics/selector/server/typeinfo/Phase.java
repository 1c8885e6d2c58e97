package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute is the phase of the trial containing this sample 
 * log in record. 
 */
public class Phase extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public Phase() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
