package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute indicates if the object must be signed.
 */
public class MustSign extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public MustSign() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
