package com.ralnoro.ibiomatics.selector.server.typeinfo;

/**
 * The TypeDefId attribute.
 */
public class TypeDefId extends Attribute {

	/** 
	 * Constructor for this class.
	 */
	public TypeDefId() {
		super() ;
	}
}
