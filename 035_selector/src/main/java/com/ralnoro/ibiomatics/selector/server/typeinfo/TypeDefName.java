package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The TypeDefName attribute.
 */
public class TypeDefName extends Attribute {

	/** 
	 * Constructor for this class.
	 */
	public TypeDefName() {
		// Carries no state of its own beyond what the Attribute base class provides.
		super() ;
	}
}
