package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute specifies the number of rows in a table. 
 */
public class NumberOfRows extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public NumberOfRows() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
