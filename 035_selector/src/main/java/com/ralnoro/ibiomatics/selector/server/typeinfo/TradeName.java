package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The TradeName class represents the trade name attribute in the Biomatics
 * environment but will be used in the rendering of the attribute columns 
 * for a table layout on the GUI.
 */
public class TradeName extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public TradeName() {
		// Carries no state of its own beyond the Attribute base class; used as a table column
		// attribute.
		super() ;
	}
}
