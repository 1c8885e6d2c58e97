package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute specifies the host used for the last document checkin.
 */
public class LastUploadHost extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public LastUploadHost() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
