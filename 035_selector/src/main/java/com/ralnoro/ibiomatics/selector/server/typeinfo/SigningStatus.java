package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute indicates if the object is signed. 
 */
public class SigningStatus extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public SigningStatus() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
