package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The ScientificName class represents the scientific name attribute 
 * in the Biomatics environment but will be used in the rendering of 
 * the attribute columns for a table layout on the GUI.
 */
public class ScientificName extends Attribute{

	/** 
	 * Constructor for this class.
	 */
	public ScientificName() {
		// Carries no state of its own beyond the Attribute base class; used as a table column
		// attribute.
		super() ;
	}
}
