/*
 * Extends the sign-in account with contact text fields and seven sets of owned entities, and
 * switches XML conversion to UserMarshaller. Contact fields are plain properties without checks.
 * Each set starts as an empty HashSet, so a new User returns null from a set getter only after a
 * setter is given null.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import java.util.HashSet;
import java.util.Set;

import org.jdom.Element;

/**
 * <p><code>User</code> is the whole record of a user: the <code>Account</code>, the contact
 * details, and the sets of passwords used before (<code>UserPassword</code>), certificates,
 * mounts, links, remote-system accounts (<code>UserGA</code>), policies and preferences.</p>
 *
 * @see UserMarshaller
 */
public class User extends Account {

	// ======================================================================
	// Fields

	private String employeeId;
	/**
	 * Contact fields are free text; none is parsed or validated here, so an email without "@" is
	 * kept as given.
	 */
	private String company;
	private String title;
	private String department;
	private String office;
	private String street;
	private String city;
	private String state;
	private String postalCode;
	private String country;
	private String phone;
	private String fax;
	private String pager;
	private String mobile;
	private String email;

	/**
	 * The getters hand out the live set, so adding to it changes the user directly. The setters
	 * replace the reference without copying, so the caller's set and the user's stay shared.
	 */
	private Set passwords = new HashSet();
	private Set certificates = new HashSet();
	private Set mounts = new HashSet();
	private Set links = new HashSet();
	/**
	 * A raw type like the other sets, so the set itself does not restrict what is added to it.
	 */
	private Set gas = new HashSet();
	private Set policies = new HashSet();
	private Set preferences = new HashSet();

	// ======================================================================
	// Properties

	public String getEmployeeId() {
		return this.employeeId;
	}

	public void setEmployeeId(String employeeId) {
		this.employeeId = employeeId;
	}

	public String getCompany() {
		return this.company;
	}

	public void setCompany(String company) {
		this.company = company;
	}

	public String getTitle() {
		return this.title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDepartment() {
		return this.department;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getOffice() {
		return this.office;
	}

	public void setOffice(String office) {
		this.office = office;
	}

	public String getStreet() {
		return this.street;
	}

	public void setStreet(String street) {
		this.street = street;
	}

	public String getCity() {
		return this.city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return this.state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getPostalCode() {
		return this.postalCode;
	}

	public void setPostalCode(String postalCode) {
		this.postalCode = postalCode;
	}

	public String getCountry() {
		return this.country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getPhone() {
		return this.phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getFax() {
		return this.fax;
	}

	public void setFax(String fax) {
		this.fax = fax;
	}

	public String getPager() {
		return this.pager;
	}

	public void setPager(String pager) {
		this.pager = pager;
	}

	public String getMobile() {
		return this.mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getEmail() {
		return this.email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public Set getPasswords() {
		return this.passwords;
	}

	/**
	 * Replacing a set does not set the user on its elements; elements that extend UserAttribute
	 * keep whatever user they had.
	 */
	public void setPasswords(Set passwords) {
		this.passwords = passwords;
	}

	public Set getCertificates() {
		return this.certificates;
	}

	public void setCertificates(Set certificates) {
		this.certificates = certificates;
	}

	public Set getMounts() {
		return this.mounts;
	}

	public void setMounts(Set mounts) {
		this.mounts = mounts;
	}

	public Set getLinks() {
		return this.links;
	}

	public void setLinks(Set links) {
		this.links = links;
	}

	public Set getGas() {
		return this.gas;
	}

	public void setGas(Set gas) {
		this.gas = gas;
	}

	public Set getPolicies() {
		return this.policies;
	}

	public void setPolicies(Set policies) {
		this.policies = policies;
	}

	public Set getPreferences() {
		return this.preferences;
	}

	public void setPreferences(Set preferences) {
		this.preferences = preferences;
	}

	// ======================================================================
	// Marshalling

	public Element toXML() {
		// Overrides Account's conversion, so a User is marshalled by UserMarshaller rather than
		// AccountMarshaller.
		return UserMarshaller.toXML(this);
	}

	public Object fromXML(Element xmlData) {
		// Only the element is handed over; this object's fields stay as they are, so use the
		// return value.
		return UserMarshaller.fromXML(xmlData);
	}
}
