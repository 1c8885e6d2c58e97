package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import org.jdom.Element;

/**
 * <p><code>UserMount</code> represents a particular mount point.</p>
 *
 * @see User
 */
public class UserMount extends UserLink implements XMLSerializable {

	// ======================================================================
	// Constructors

	/**
	 * <p>Default constructor.</p>
	 */
	public UserMount() {
	}
	
	/**
	 * <p>Constructor to create a new instance.</p>
	 *
	 * @param value the value.
	 */
	public UserMount(String value) {
		// All state lives in UserLink. This class only changes how the object is marshalled.
		super(value);
	}
	
	/**
	 * <p>Constructor to create a new instance.</p>
	 *
	 * @param name the name.
	 * @param value the value.
	 */
	public UserMount(String name, String value) {
		super(name, value);
	}
	
	/**
	 * <p>Constructor to create a new instance.</p>
	 *
	 * @param name the name.
	 * @param value the value.
	 * @param description the description.
	 */
	public UserMount(String name, String value, String description) {
		super(name ,value, description);
	}


	// ======================================================================
	// Marshalling

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.utils.XMLSerializable#toXML()
	 */
	public Element toXML() {
		// Serializes as a <mount> element through the mount-specific marshaller rather than the
		// UserLink one.
		return UserMarshaller.userMountToXML(this);
	}

	/* (non-Javadoc)
	 * @see com.ralnoro.ibiomatics.utils.XMLSerializable#fromXML(org.jdom.Element)
	 */
	public Object fromXML(Element xmlData) {
		// Returns a new UserMount built from xmlData and leaves this instance unchanged.
		return UserMarshaller.userMountFromXML(xmlData);
	}
}
