package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * This attribute specifies the number of entries within a catalog. 
 */
public class NumberOfCatalogEntries extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public NumberOfCatalogEntries() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
