package com.ralnoro.ibiomatics.ofs.core.repository;

import com.ralnoro.ibiomatics.ofs.core.CommonConstants;

import java.io.Serializable;

/**
* An property (key/value pair) associated with an object in the repository.
* 
* 
* @see com.ralnoro.ibiomatics.ofs.core.repository.Repository
*/
public final class Property implements java.io.Serializable {
	
	
	/**
	 * A serial version tag for this class.
	 */
	private static final long serialVersionUID = Long.parseLong(CommonConstants.getRAPIVersion());
	
	/**
	 * The property name
	 */
	private String name;
	
	/**
	 * The property value
	 */
	private java.io.Serializable value;

	/**
	 * Create a new Property instance.
	 * 
	 * @param name the property name
	 * @param value the property value
	 */
	public Property(String name, Serializable value) {
		super();
		this.name = name;
		this.value = value;
	}

	/**
	  * Gets the property name.
	  * 
	  * @return The name value.
	  */
	public String getName() {
		return this.name;
	}
	
	/**
	 * Set the property name.
	 */
	public void setName(String name) {
		this.name = name;
	}
	
	/**
	  * Gets the property value.
	  * 
	  * @return The value.
	  */
	public Serializable getValue() {
		return this.value;
	}
	
	/**
	 * Set the property value.
	 */
	public void setValue(Serializable value) {
		this.value = value;
	}
	
	/**
	 * Compare two properties for equality.
	 */
	public boolean equals(Object ob) {
		if (ob instanceof Property) {
			Property property = (Property)ob;
			// Name and value are both compared with equals, so two properties match only when both
			// fields match by value.
			return this.name.equals(property.getName()) && this.value.equals(property.getValue());
		} else {
			return false;
		}
	}
	
	/**
	 * Convert the property to a string.
	 */
	public String toString() {
		return "[Property: \" Name \"" + this.name + "\" Value \"" + this.value + "\"]";
	}
	
	/**
	 * Uses the same two fields as equals, starting from 23. Because setName and setValue change
	 * those fields, a Property changed while stored in a hash collection can no longer be found
	 * there.
	 */
	public int hashCode() {
		int result = 23;
		result = HashCode.hash(result, this.name);
		result = HashCode.hash(result, this.value);
		return result;
	}
}
