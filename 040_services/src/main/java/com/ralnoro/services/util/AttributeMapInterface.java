package com.ralnoro.services.util;

import java.rmi.Remote;
import java.rmi.RemoteException;

/**
 * Remote map from String keys to one or more String values, so every call may throw
 * RemoteException. setAttribute replaces all existing values for a key, while addAttribute appends
 * to them. getAttributes returns the values in the order they were set unless stated otherwise,
 * and listAttributeNames returns a plain array.
 */
public interface AttributeMapInterface extends Remote {
	/**
	 * Returns the value of the provided attribute.
	 * 
	 * @param attribute_key
	 * @return String
	 */
	String getAttribute(String attribute_key) throws RemoteException;

	/**
	 * Retrieves the attributes of this Object. Unless otherwise specified, the
	 * order of the array is the order that the values were set.
	 * 
	 * @param attribute_key
	 */
	String[] getAttributes(String attribute_key) throws RemoteException;

	/**
	 * Sets the value of the provided attribute. If an attribute previously
	 * existed with this key, it is replaced by the attribute value.
	 * 
	 * @param attribute_key
	 * @param attribute_value
	 */
	void setAttribute(String attribute_key, String attribute_value)
			throws RemoteException, IllegalArgumentException;

	/**
	 * Add an attribute with the provided value. If an attribute previously
	 * existed with this key, the new attribute is appended to all pre-existing
	 * values.
	 * 
	 * @param attribute_key
	 * @param attribute_value
	 */
	void addAttribute(String attribute_key, String attribute_value)
			throws RemoteException, IllegalArgumentException;

	/**
	 * List the names of the AttributeMap. 
	 * Note that an array of Strings is used here instead of an
	 * ElementIterator or StringWriter, because getAttributeNames() is not
	 * relevant to the keys of an AttributeMapInterface; a String Array is much
	 * more efficient.
	 * 
	 * @return String[]
	 */
	String[] listAttributeNames() throws RemoteException;
}
