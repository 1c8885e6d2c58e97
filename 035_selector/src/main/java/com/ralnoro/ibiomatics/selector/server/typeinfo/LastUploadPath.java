package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute is used for the last uploaded path during a document checkin.
 */
public class LastUploadPath extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public LastUploadPath() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
