/*
 * Holds a user's sign-in record as plain properties and derives simple state from them: three
 * methods test the status text, and two repeat the consent and password-reset flags. XML
 * conversion goes to AccountMarshaller in both directions. Every setter stores what it is given
 * without checks, so any rule about allowed statuses, counters or dates lies with the callers.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLSerializable;

import java.io.Serializable;
import java.util.Date;

import org.jdom.Element;

/**
 * <p><code>Account</code> is the sign-in view of a user's record: identity, credentials,
 * status and names, without the contact details and the subordinate entities that
 * <code>User</code> adds.</p>
 *
 * @see User
 */
public class Account implements Serializable, XMLSerializable {

	// ======================================================================
	// Fields

	private String id;
	/**
	 * Each Date is stored and returned as the same mutable object, so changing a Date taken from a
	 * getter changes the account too.
	 */
	private Date created;
	private String createdBy;
	private Date modified;
	private String modifiedBy;
	private String username;
	/**
	 * Stored exactly as passed; nothing in this class encodes, compares or checks it.
	 */
	private String password;
	private Date passwordDate;
	private String certificate;
	private Date certificateDate;
	private String authentication;
	private String authenticationProvider;
	private String providerUsername;
	/**
	 * Primitive flags start false and counters start at 0 on a new object, and none of them can be
	 * null.
	 */
	private boolean consent;
	/**
	 * The state methods below compare this text case-sensitively with fixed words; a null status
	 * or any other text makes all three of them return false.
	 */
	private String status;
	private Date statusDate;
	private String statusReason;
	private boolean passwordReset;
	/**
	 * No bounds are applied; the setter accepts any int, negative values included.
	 */
	private int loginAttempts;
	private int logins;
	private Date lastLogin;
	private String salutation;
	private String firstname;
	private String middlename;
	private String lastname;
	private String imageUrl;

	// ======================================================================
	// Properties

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Date getCreated() {
		return this.created;
	}

	public void setCreated(Date created) {
		this.created = created;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public Date getModified() {
		return this.modified;
	}

	public void setModified(Date modified) {
		this.modified = modified;
	}

	public String getModifiedBy() {
		return this.modifiedBy;
	}

	public void setModifiedBy(String modifiedBy) {
		this.modifiedBy = modifiedBy;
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

	public void setPassword(String password) {
		this.password = password;
	}

	public Date getPasswordDate() {
		return this.passwordDate;
	}

	public void setPasswordDate(Date passwordDate) {
		this.passwordDate = passwordDate;
	}

	public String getCertificate() {
		return this.certificate;
	}

	public void setCertificate(String certificate) {
		this.certificate = certificate;
	}

	public Date getCertificateDate() {
		return this.certificateDate;
	}

	public void setCertificateDate(Date certificateDate) {
		this.certificateDate = certificateDate;
	}

	public String getAuthentication() {
		return this.authentication;
	}

	public void setAuthentication(String authentication) {
		this.authentication = authentication;
	}

	public String getAuthenticationProvider() {
		return this.authenticationProvider;
	}

	public void setAuthenticationProvider(String authenticationProvider) {
		this.authenticationProvider = authenticationProvider;
	}

	public String getProviderUsername() {
		return this.providerUsername;
	}

	public void setProviderUsername(String providerUsername) {
		this.providerUsername = providerUsername;
	}

	/**
	 * Gives the same value as hasConsented.
	 */
	public boolean getConsent() {
		return this.consent;
	}

	public void setConsent(boolean consent) {
		this.consent = consent;
	}

	public String getStatus() {
		return this.status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public Date getStatusDate() {
		return this.statusDate;
	}

	public void setStatusDate(Date statusDate) {
		this.statusDate = statusDate;
	}

	public String getStatusReason() {
		return this.statusReason;
	}

	public void setStatusReason(String statusReason) {
		this.statusReason = statusReason;
	}

	public boolean getPasswordReset() {
		return this.passwordReset;
	}

	public void setPasswordReset(boolean passwordReset) {
		this.passwordReset = passwordReset;
	}

	public int getLoginAttempts() {
		return this.loginAttempts;
	}

	public void setLoginAttempts(int loginAttempts) {
		this.loginAttempts = loginAttempts;
	}

	public int getLogins() {
		return this.logins;
	}

	public void setLogins(int logins) {
		this.logins = logins;
	}

	public Date getLastLogin() {
		return this.lastLogin;
	}

	public void setLastLogin(Date lastLogin) {
		this.lastLogin = lastLogin;
	}

	public String getSalutation() {
		return this.salutation;
	}

	public void setSalutation(String salutation) {
		this.salutation = salutation;
	}

	public String getFirstname() {
		return this.firstname;
	}

	public void setFirstname(String firstname) {
		this.firstname = firstname;
	}

	public String getMiddlename() {
		return this.middlename;
	}

	public void setMiddlename(String middlename) {
		this.middlename = middlename;
	}

	public String getLastname() {
		return this.lastname;
	}

	public void setLastname(String lastname) {
		this.lastname = lastname;
	}

	public String getImageUrl() {
		return this.imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	// ======================================================================
	// Account state

	public boolean isActive() {
		// Exact, case-sensitive match, so a status of "Active" or null returns false.
		return "active".equals(this.status);
	}

	/**
	 * Tests for the word "inactive", so a status of "deactivated" returns false here.
	 */
	public boolean isDeactivated() {
		return "inactive".equals(this.status);
	}

	public boolean isRetired() {
		return "retired".equals(this.status);
	}

	/**
	 * Returns the consent field, the same value getConsent gives.
	 */
	public boolean hasConsented() {
		return this.consent;
	}

	/**
	 * Same value as getPasswordReset.
	 */
	public boolean isPasswordReset() {
		return this.passwordReset;
	}

	// ======================================================================
	// Marshalling

	public Element toXML() {
		// Delegates the whole conversion to AccountMarshaller; User overrides this to use its own
		// marshaller.
		return AccountMarshaller.toXML(this);
	}

	/**
	 * Only the element is passed on, never this instance, so the account is unchanged and callers
	 * must use the returned object.
	 */
	public Object fromXML(Element xmlData) {
		return AccountMarshaller.fromXML(xmlData);
	}
}
