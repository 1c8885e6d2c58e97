package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.util.Date;

import org.jdom.Element;

/**
 * <p><code>UserPassword</code> represents a particular password instance for a <code>User</code>.</p>
 *
 * @see User
 */
public class UserPassword extends UserCredential implements XMLSerializable {

	// ======================================================================
	// Constructors

	/**
	 * <p>Default constructor.</p>
	 */
	public UserPassword() {
	}
	
	/**
	 * <p>Constructor to create a new instance.</p>
	 * 
	 * @param value the password value.
	 * @param created the password creation date.
	 */
	public UserPassword(String value, Date created) {
		// All state is held by UserCredential. This class adds only XML marshalling.
		super(value, created);
	}


	// ======================================================================
	// Marshalling

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.utils.XMLSerializable#toXML()
	 */
	public Element toXML() {
		// Writes a <password> element, with the value as text and id and created as attributes.
		return UserMarshaller.userPasswordToXML(this);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.utils.XMLSerializable#fromXML(org.jdom.Element)
	 */
	public Object fromXML(Element xmlData) {
		// Returns a new instance and does not fill in this one. The receiver acts only as a
		// prototype.
		return UserMarshaller.userPasswordFromXML(xmlData);
	}
}
