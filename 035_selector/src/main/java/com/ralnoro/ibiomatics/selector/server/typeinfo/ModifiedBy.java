package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The ModifiedBy attribute.
 */
public class ModifiedBy extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public ModifiedBy() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
