package com.ralnoro.ibiomatics.utils;

import org.jdom.Element;

/**
 * An object that writes itself to an XML Element and makes new objects of its kind from one.
 */
public interface XMLSerializable {

	/**
	 * @return this object as an Element
	 */
	public Element toXML();

	/**
	 * @param element an Element written by toXML
	 * @return a new object holding what the Element holds
	 */
	public Object fromXML(Element element);
}
