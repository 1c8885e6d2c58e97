package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import java.io.Serializable;

/**
 * <p><code>UserAttribute</code> is the base of the entities that belong to a <code>User</code>:
 * each has its own identifier and the user it belongs to.</p>
 *
 * @see User
 */
public abstract class UserAttribute implements Serializable {

	// ======================================================================
	// Fields

	/**
	 * <p>The identifier; null until the attribute is stored.</p>
	 */
	private String id;

	/**
	 * <p>The user the attribute belongs to.</p>
	 */
	private User user;

	// ======================================================================
	// Properties

	public String getId() {
		return this.id;
	}

	/**
	 * Stays null until the attribute is stored.
	 */
	public void setId(String id) {
		this.id = id;
	}

	public User getUser() {
		return this.user;
	}

	/**
	 * Only this side of the link is set; the attribute is not added to any of the user's sets
	 * here.
	 */
	public void setUser(User user) {
		this.user = user;
	}
}
