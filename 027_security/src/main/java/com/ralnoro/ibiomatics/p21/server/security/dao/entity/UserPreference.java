/*
 * Holds one preference of a user as three strings (namespace, name and value) with plain
 * accessors. Conversion to and from a JDOM element is handed to UserMarshaller in both directions.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import org.jdom.Element;

/**
 * <p><code>UserPreference</code> represents a named preference of a <code>User</code> in a
 * namespace.</p>
 *
 * @see User
 */
public class UserPreference extends UserAttribute implements XMLSerializable {

	// ======================================================================
	// Fields

	private String namespace;
	/**
	 * Together with the namespace, this names the preference; the value below is what is stored
	 * under it.
	 */
	private String name;
	private String value;

	// ======================================================================
	// Properties

	public String getNamespace() {
		return this.namespace;
	}

	public void setNamespace(String namespace) {
		this.namespace = namespace;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return this.value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	// ======================================================================
	// Marshalling

	public Element toXML() {
		// The element's layout is set by UserMarshaller; this method only passes itself along.
		return UserMarshaller.userPreferenceToXML(this);
	}

	/**
	 * This object's own fields are neither read nor changed. The marshaller builds a new
	 * preference from the element, so callers must use the returned object.
	 */
	public Object fromXML(Element xmlData) {
		return UserMarshaller.userPreferenceFromXML(xmlData);
	}
}
