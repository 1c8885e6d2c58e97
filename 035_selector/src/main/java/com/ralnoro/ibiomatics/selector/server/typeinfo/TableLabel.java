package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The TableLabel attribute.
 */
public class TableLabel extends Attribute {

	/** 
	 * Constructor for this class.
	 */
	public TableLabel() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
