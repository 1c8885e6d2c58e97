package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute refines the default selector data directory path. 
 */
public class SddPathSelector extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public SddPathSelector() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
