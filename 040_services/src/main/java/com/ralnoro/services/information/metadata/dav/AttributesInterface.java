package com.ralnoro.services.information.metadata.dav;

import java.util.List;
import java.util.Map;

/**
 * An interface that is used to maintain a collection of attributes on a
 * metadata object. These attributes can be exposed to DAV using getProperty and
 * addProperty and are consumed via the Core API only.
 */

public interface AttributesInterface {
	/*
	 * <p> In the event that an attribute named value is stored already it is
	 * overridden.
	 * 
	 * <p> The string name of the attribute. If it is favored to exposed as
	 * String value rather than a serailized Object then it should have one of
	 * two prefixes xmlns: legacy intentional or string:
	 * 
	 * @param attrName
	 * 
	 * @param value The Object serialized for storage.
	 */
	void setAttribute(String attrName, Object value);

	/**
	 * <p> The string name of the attribute. If it is favored to exposed as
	 * String value rather than a serialized Object then it should have one of
	 * two prefixes xmlns: legacy intentional or string: or if it is not to be
	 * exposed then it should have the prefix none:
	 * 
	 * @param attrName
	 * @return String the value requested or null if no property is found
	 */
	String getAttribute(String attrName);

	/**
	 * @return Map the internal map of properties and their values
	 */
	Map getAttributes();

	/**
	 * <p> In the event that an attribute named value is stored already it is not
	 * overridden.
	 * 
	 * @param attrName
	 * @param value
	 */
	void addAttribute(String attrName, Object value);

	/**
	 * @param attrName
	 *            the String name of the attribute to remove.
	 */
	void deleteAttribute(String attrName);

	/**
	 * Method that bulk sets any attributes to be maintained by a Property
	 * implementer
	 * 
	 * @param attrs
	 *            key values to maintain
	 */
	void setAttributes(Map attrs);

	/**
	 * Method that bulk adds any attributes to be maintained by a Property
	 * implementer. Property interfaces list the configured properties as
	 * plug-in::type{:location::contentType}
	 * 
	 * @param attrs
	 *            key values to add
	 */
	void addAttributes(Map attrs);

	/**
	 * @param attrList
	 *            a structured list mapped by position (such as that returned by
	 *            an ElementIterator) where each element is a String name of a
	 *            property which should be removed
	 */
	void deleteAttributes(List attrList);
}
