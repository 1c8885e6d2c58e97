/*
 * Adds name, value and description text to the inherited id and owning user. The constructors fill
 * them through the setters, and XML goes through UserMarshaller.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import org.jdom.Element;

/**
 * <p><code>UserLink</code> represents a named link of a <code>User</code>.</p>
 *
 * @see User
 */
public class UserLink extends UserAttribute implements XMLSerializable {

	// ======================================================================
	// Fields

	private String name;
	private String value;
	private String description;

	// ======================================================================
	// Constructors

	public UserLink() {
	}

	/**
	 * Sets only the value, so name and description stay null; new UserLink("x") has a null name.
	 */
	public UserLink(String value) {
		// Goes through the setter, so an override of setValue in a subclass also runs during
		// construction.
		this.setValue(value);
	}

	/**
	 * Leaves the description null.
	 */
	public UserLink(String name, String value) {
		this.setName(name);
		this.setValue(value);
	}

	public UserLink(String name, String value, String description) {
		this.setName(name);
		this.setValue(value);
		this.setDescription(description);
	}

	// ======================================================================
	// Properties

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

	public String getDescription() {
		return this.description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	// ======================================================================
	// Marshalling

	public Element toXML() {
		return UserMarshaller.userLinkToXML(this);
	}

	public Object fromXML(Element xmlData) {
		// Returns what UserMarshaller builds from the element; this instance is left unchanged.
		return UserMarshaller.userLinkFromXML(xmlData);
	}
}
