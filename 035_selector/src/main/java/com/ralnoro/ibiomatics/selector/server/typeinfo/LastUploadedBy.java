package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute specifies the username used for the last document checkin.
 */
public class LastUploadedBy extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public LastUploadedBy() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
