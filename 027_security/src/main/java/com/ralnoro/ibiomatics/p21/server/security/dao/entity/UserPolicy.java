package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import org.jdom.Element;

/**
 * <p><code>UserPolicy</code> represents a particular policy mapping for a <code>User</code>.</p>
 *
 * @see User
 */
public class UserPolicy extends UserAttribute implements XMLSerializable {

	// ======================================================================
	// Fields

	// Cached hash code; Integer.MIN_VALUE means not yet computed
	private int hashCode = Integer.MIN_VALUE;
	
	/**
	 * <p>The value.</p>
	 */
	private String value;
	
	// ======================================================================
	// Constructors

	/**
	 * <p>Default constructor.</p>
	 */
	public UserPolicy() {
	}
	
	/**
	 * <p>Constructor to create a new instance.</p>
	 * 
	 * @param value the value.
	 */
	public UserPolicy(String value) {
		// Set through the setter so that construction follows the same path as deserialization.
		this.setValue(value);
	}


	// ======================================================================
	// Properties

	/**
	 * <p>Returns the value.</p>
	 * 
	 * @return the value.
	 */
	public String getValue() {
		return this.value;
	}
	
	/**
	 * <p>Sets the value.</p>
	 * 
	 * @param value the value.
	 */
	protected void setValue(String value) {
		this.value = value;
	}


	// ======================================================================
	// Equality

	/**
	 * <p>Equality, based on the value.</p>
	 *
	 * @param obj the <code>Object</code> to compare to.
	 * @return true if equal.
	 */
	public boolean equals(Object obj) {
		// A policy with a null value is never equal to anything, not even to itself.
		if ((obj != null) && (this.value != null)) {
			if (obj instanceof UserPolicy) {
				UserPolicy target = (UserPolicy)obj;
				// Only the value is compared. id and the other inherited fields are ignored, so
				// two policies with the same value but different ids are equal.
				return this.value.equals(target.getValue());
			}
		}

		return false;
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	public int hashCode() {
		// The hash is computed once, the first time value is non-null, and then cached. For
		// example, if value.hashCode() is 5, the result is Integer.MIN_VALUE + 5 = -2147483643. If
		// value.hashCode() is 0, the cache stays at MIN_VALUE and is recomputed on every call.
		if ((hashCode == Integer.MIN_VALUE)&&(this.value != null)) {
			hashCode += value.hashCode();
		}
		// With a null value this returns Integer.MIN_VALUE.
		return hashCode;
	}


	// ======================================================================
	// Marshalling

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.utils.XMLSerializable#toXML()
	 */
	public Element toXML() {
		return UserMarshaller.userPolicyToXML(this);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.utils.XMLSerializable#fromXML(org.jdom.Element)
	 */
	public Object fromXML(Element xmlData) {
		// Returns a new UserPolicy, or null for null input. This instance is not modified.
		return UserMarshaller.userPolicyFromXML(xmlData);
	}
}
