package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.util.ArrayList;

/**
 * The TypeDefLocaleInfo class contains a list of TypeDef objects.
 */
public class TypeDefLocaleInfo
{
	/**
	 * Elements are expected to be TypeDef objects; TypeInfo casts each one without checking.
	 */
	private ArrayList _typedefs;

	public TypeDefLocaleInfo() {
		_typedefs = new ArrayList();
	}

	/**
	 * Method to get the list of TypeDef objects.
	 * @return list of TypeDef objects.
	 */
	public ArrayList getTypedefs() {
		// Returns the live list, so callers that modify it change this object directly.
		return _typedefs;
	}

	/**
	 * Method to set the list of TypeDef objects.
	 * @param list of localized TypeDefs for this typedef.
	 */
	public void setTypedefs(ArrayList list) {
		_typedefs = list;
	}

	/**
	 * Method to add a TypeDef object.
	 * @param  info - the TypeDef object to add.
	 */
	public void addTypedef(TypeDef info) {
		_typedefs.add(info);
	}

	/**
	 * Method to return the contents of this object as a string.
	 * @return string the contents of this object as a string.
	 */
	public String toString() {

		StringBuffer buf = new StringBuffer()
				.append("TypeDefLocaleInfo:\n");

		for (int i=0; i<_typedefs.size(); i++) {
			// A null element would throw a NullPointerException here.
			buf.append(_typedefs.get(i).toString());
		} 

		return buf.toString();
	}
}
