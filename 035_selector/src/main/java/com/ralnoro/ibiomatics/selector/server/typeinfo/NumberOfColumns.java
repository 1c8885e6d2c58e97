package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute specifies the number of columns found within a given row. 
 */
public class NumberOfColumns extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public NumberOfColumns() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
