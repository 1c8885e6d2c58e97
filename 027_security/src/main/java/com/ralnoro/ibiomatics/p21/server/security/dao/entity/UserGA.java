/*
 * Adds four text properties to the inherited id and owning user, and converts to and from XML
 * through UserMarshaller's methods for this type.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import org.jdom.Element;

/**
 * <p><code>UserGA</code> represents the account of a <code>User</code> on a remote system.</p>
 *
 * @see User
 */
public class UserGA extends UserAttribute implements XMLSerializable {

	// ======================================================================
	// Fields

	private String gaid;
	private String name;
	private String username;
	private String password;

	// ======================================================================
	// Properties

	public String getGaid() {
		return this.gaid;
	}

	/**
	 * gaid and the inherited id are separate fields; setting one never changes the other.
	 */
	public void setGaid(String gaid) {
		this.gaid = gaid;
	}

	public String getName() {
		return this.name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUsername() {
		return this.username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getPassword() {
		return this.password;
	}

	/**
	 * Stored exactly as given; nothing in this class checks or encodes it.
	 */
	public void setPassword(String password) {
		this.password = password;
	}

	// ======================================================================
	// Marshalling

	public Element toXML() {
		return UserMarshaller.userGAToXML(this);
	}

	public Object fromXML(Element xmlData) {
		// Returns the object UserMarshaller builds; this instance is not passed on and stays
		// unchanged.
		return UserMarshaller.userGAFromXML(xmlData);
	}
}
