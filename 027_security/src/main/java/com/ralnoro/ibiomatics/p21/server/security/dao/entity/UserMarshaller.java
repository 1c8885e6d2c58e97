package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Collection;
import java.util.HashSet;
import java.util.List;

import org.jdom.Element;

/**
 * <p><code>UserMarshaller</code> serializes and deserializes a <code>User</code> object and 
 * its associated objects to and from XML.  The root element is <code>&lt;user&gt;</code>.</p>
 *
 * @see User
 */
public class UserMarshaller {

	// ======================================================================
	// Serialization to XML

	// Collections
	
	/**
	 * <p>Serializes a collection of <code>User</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>User</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element usersToXML(Collection items) {
		// Wraps each item under a <users> root with no record-count attribute. XMLUtils.toXML
		// builds the child elements.
		return XMLUtils.toXML(new Element("users"), items);
	}
	
	/**
	 * <p>Serializes a collection of <code>User</code> objects, as well as a total record 
	 * count through an attribute on the root element, to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>User</code> objects.
	 * @param recordCount the total record count.
	 * @return an XML <code>Element</code>.
	 */
	public static Element usersToXML(Collection items, long recordCount) {
		// Create the root element
		Element root = new Element("users");
		
		// Add the attribute to the root element
		root.setAttribute("record-count", new Long(recordCount).toString());

		// Return the marshalled collection
		return XMLUtils.toXML(root, items);
	}
	
	// ======================================================================
	// Deserialization from XML

	// Collections
	
	/**
	 * <p>Deserializes a collection of <code>User</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>User</code> objects.
	 */
	public static List usersFromXML(Element items) {
		// The empty User is used only as a prototype. XMLUtils.fromXML calls its fromXML for each
		// child, so each entry is built by fromXML(Element) below.
		return XMLUtils.fromXML(items, new User());
	}
	
	// Main Entities
	
	/**
	 * <p>Serializes a <code>User</code> object and its associated objects to an XML 
	 * <code>Element</code>.</p>
	 *
	 * @param item a <code>User</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element toXML(User item) {
		// Validate argument
		if (item == null) {
			// A null User yields a null element, so callers that add the result as content must
			// check for null first.
			return null;
		}
		
		// Create the element (root) node
		Element element = new Element("user");
		
		// Add the attributes to the element node
		element.setAttribute("id", item.getId());
		// The four audit values are attributes, not child elements. fromXML reads them back with
		// getAttributeValue, so both sides must keep the same names.
		element.setAttribute("created", XMLUtils.convertToString(item.getCreated()));
		element.setAttribute("createdby", XMLUtils.convertToString(item.getCreatedBy()));
		element.setAttribute("modified", XMLUtils.convertToString(item.getModified()));
		element.setAttribute("modifiedby", XMLUtils.convertToString(item.getModifiedBy()));
		
		// Add the data nodes to the element node
		element.addContent((new Element("username")).addContent(XMLUtils.convertToString(item.getUsername())));
		// The password field is written as element text under the same tag the reader expects.
		// Renaming any child tag here also requires the matching getChildText name in fromXML.
		element.addContent((new Element("password")).addContent(XMLUtils.convertToString(item.getPassword())));
		element.addContent((new Element("password-date")).addContent(XMLUtils.convertToString(item.getPasswordDate())));
		element.addContent((new Element("certificate")).addContent(XMLUtils.convertToString(item.getCertificate())));
		element.addContent((new Element("certificate-date")).addContent(XMLUtils.convertToString(item.getCertificateDate())));
		element.addContent((new Element("authentication")).addContent(XMLUtils.convertToString(item.getAuthentication())));
		element.addContent((new Element("authentication-provider")).addContent(XMLUtils.convertToString(item.getAuthenticationProvider())));
		element.addContent((new Element("provider-username")).addContent(XMLUtils.convertToString(item.getProviderUsername())));
		element.addContent((new Element("consent")).addContent(XMLUtils.convertToString(item.getConsent())));
		element.addContent((new Element("status")).addContent(XMLUtils.convertToString(item.getStatus())));
		element.addContent((new Element("status-date")).addContent(XMLUtils.convertToString(item.getStatusDate())));
		element.addContent((new Element("status-reason")).addContent(XMLUtils.convertToString(item.getStatusReason())));
		element.addContent((new Element("password-reset")).addContent(XMLUtils.convertToString(item.getPasswordReset())));
		// The numeric counters are written as text. fromXML parses them with Integer.parseInt,
		// which throws NumberFormatException on non-numeric or empty text.
		element.addContent((new Element("login-attempts")).addContent(XMLUtils.convertToString(item.getLoginAttempts())));
		element.addContent((new Element("logins")).addContent(XMLUtils.convertToString(item.getLogins())));
		element.addContent((new Element("last-login")).addContent(XMLUtils.convertToString(item.getLastLogin())));
		element.addContent((new Element("salutation")).addContent(XMLUtils.convertToString(item.getSalutation())));
		element.addContent((new Element("firstname")).addContent(XMLUtils.convertToString(item.getFirstname())));
		element.addContent((new Element("middlename")).addContent(XMLUtils.convertToString(item.getMiddlename())));
		element.addContent((new Element("lastname")).addContent(XMLUtils.convertToString(item.getLastname())));
		element.addContent((new Element("imageurl")).addContent(XMLUtils.convertToString(item.getImageUrl())));
		element.addContent((new Element("employeeid")).addContent(XMLUtils.convertToString(item.getEmployeeId())));
		element.addContent((new Element("company")).addContent(XMLUtils.convertToString(item.getCompany())));
		element.addContent((new Element("title")).addContent(XMLUtils.convertToString(item.getTitle())));
		element.addContent((new Element("department")).addContent(XMLUtils.convertToString(item.getDepartment())));
		element.addContent((new Element("office")).addContent(XMLUtils.convertToString(item.getOffice())));
		element.addContent((new Element("street")).addContent(XMLUtils.convertToString(item.getStreet())));
		element.addContent((new Element("city")).addContent(XMLUtils.convertToString(item.getCity())));
		element.addContent((new Element("state")).addContent(XMLUtils.convertToString(item.getState())));
		element.addContent((new Element("postalcode")).addContent(XMLUtils.convertToString(item.getPostalCode())));
		element.addContent((new Element("country")).addContent(XMLUtils.convertToString(item.getCountry())));
		element.addContent((new Element("phone")).addContent(XMLUtils.convertToString(item.getPhone())));
		element.addContent((new Element("fax")).addContent(XMLUtils.convertToString(item.getFax())));
		element.addContent((new Element("pager")).addContent(XMLUtils.convertToString(item.getPager())));
		element.addContent((new Element("mobile")).addContent(XMLUtils.convertToString(item.getMobile())));
		element.addContent((new Element("email")).addContent(XMLUtils.convertToString(item.getEmail())));

		// Serialize the passwords
		Element passwordsNode = XMLUtils.toXML(new Element("passwords"), item.getPasswords());
		// Each collection is added under its own wrapper element. fromXML looks the wrapper up by
		// name, so the order of the children does not matter to the reader.
		element = element.addContent(passwordsNode);

		// Serialize the certificates
		Element certificatesNode = XMLUtils.toXML(new Element("certificates"), item.getCertificates());
		element = element.addContent(certificatesNode);

		// Serialize the mounts
		Element mountsNode = XMLUtils.toXML(new Element("mounts"), item.getMounts());
		element = element.addContent(mountsNode);

		// Serialize the links
		Element linksNode = XMLUtils.toXML(new Element("links"), item.getLinks());
		element = element.addContent(linksNode);

		// Serialize the gas
		Element gasNode = XMLUtils.toXML(new Element("remote-systems"), item.getGas());
		// The gas collection is written under "remote-systems", not "gas". fromXML reads the same
		// name, so these two strings must stay in step.
		element = element.addContent(gasNode);

		// Serialize the policies
		Element policiesNode = XMLUtils.toXML(new Element("policies"), item.getPolicies());
		element = element.addContent(policiesNode);
		
		// Serialize the preferences
		Element preferencesNode = XMLUtils.toXML(new Element("preferences"), item.getPreferences());
		element = element.addContent(preferencesNode);
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>User</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>User</code> object.
	 */
	public static User fromXML(Element element) {
		// Validate argument
		if (element == null) {
			// Null input gives null output, matching toXML's treatment of a null User.
			return null;
		}

		// Fields whose attribute or child element is absent are left at the User defaults rather
		// than being cleared.
		User user = new User();

		// Attributes
		
		if (element.getAttributeValue("id") != null) {
			user.setId(element.getAttributeValue("id"));
		}
		if (element.getAttributeValue("created") != null) {
			// Dates go through XMLUtils.convertToDate, so they must be in the format that
			// XMLUtils.convertToString produces on the way out.
			user.setCreated(XMLUtils.convertToDate(element.getAttributeValue("created")));
		}
		if (element.getAttributeValue("createdby") != null) {
			user.setCreatedBy(element.getAttributeValue("createdby"));
		}
		if (element.getAttributeValue("modified") != null) {
			user.setModified(XMLUtils.convertToDate(element.getAttributeValue("modified")));
		}
		if (element.getAttributeValue("modifiedby") != null) {
			user.setModifiedBy(element.getAttributeValue("modifiedby"));
		}
		
		// Elements
		
		if (element.getChildText("username") != null) {
			// getChildText returns null only when the child is missing. A present but empty child
			// still sets the field, to an empty string.
			user.setUsername(element.getChildText("username"));
		}
		if (element.getChildText("password") != null) {
			user.setPassword(element.getChildText("password"));
		}
		if (element.getChildText("password-date") != null) {
			user.setPasswordDate(XMLUtils.convertToDate(element.getChildText("password-date")));
		}
		if (element.getChildText("certificate") != null) {
			user.setCertificate(element.getChildText("certificate"));
		}
		if (element.getChildText("certificate-date") != null) {
			user.setCertificateDate(XMLUtils.convertToDate(element.getChildText("certificate-date")));
		}
		if (element.getChildText("authentication") != null) {
			user.setAuthentication(element.getChildText("authentication"));
		}
		if (element.getChildText("authentication-provider") != null) {
			user.setAuthenticationProvider(element.getChildText("authentication-provider"));
		}
		if (element.getChildText("provider-username") != null) {
			user.setProviderUsername(element.getChildText("provider-username"));
		}
		if (element.getChildText("consent") != null) {
			// new Boolean(String) is true only for "true", ignoring case. Any other text,
			// including an empty child, gives false.
			user.setConsent(new Boolean(element.getChildText("consent")));
		}
		if (element.getChildText("status") != null) {
			user.setStatus(element.getChildText("status"));
		}
		if (element.getChildText("status-date") != null) {
			user.setStatusDate(XMLUtils.convertToDate(element.getChildText("status-date")));
		}
		if (element.getChildText("status-reason") != null) {
			user.setStatusReason(element.getChildText("status-reason"));
		}
		if (element.getChildText("password-reset") != null) {
			user.setPasswordReset(new Boolean(element.getChildText("password-reset")));
		}
		if (element.getChildText("login-attempts") != null) {
			// Integer.parseInt throws on text that is not a plain int, so a malformed
			// login-attempts value aborts the whole deserialization.
			user.setLoginAttempts(Integer.parseInt(element.getChildText("login-attempts")));
		}
		if (element.getChildText("logins") != null) {
			user.setLogins(Integer.parseInt(element.getChildText("logins")));
		}
		if (element.getChildText("last-login") != null) {
			user.setLastLogin(XMLUtils.convertToDate(element.getChildText("last-login")));
		}
		if (element.getChildText("salutation") != null) {
			user.setSalutation(element.getChildText("salutation"));
		}
		if (element.getChildText("firstname") != null) {
			user.setFirstname(element.getChildText("firstname"));
		}
		if (element.getChildText("middlename") != null) {
			user.setMiddlename(element.getChildText("middlename"));
		}
		if (element.getChildText("lastname") != null) {
			user.setLastname(element.getChildText("lastname"));
		}
		if (element.getChildText("imageurl") != null) {
			user.setImageUrl(element.getChildText("imageurl"));
		}
		if (element.getChildText("employeeid") != null) {
			user.setEmployeeId(element.getChildText("employeeid"));
		}
		if (element.getChildText("company") != null) {
			user.setCompany(element.getChildText("company"));
		}
		if (element.getChildText("title") != null) {
			user.setTitle(element.getChildText("title"));
		}
		if (element.getChildText("department") != null) {
			user.setDepartment(element.getChildText("department"));
		}
		if (element.getChildText("office") != null) {
			user.setOffice(element.getChildText("office"));
		}
		if (element.getChildText("street") != null) {
			user.setStreet(element.getChildText("street"));
		}
		if (element.getChildText("city") != null) {
			user.setCity(element.getChildText("city"));
		}
		if (element.getChildText("state") != null) {
			user.setState(element.getChildText("state"));
		}
		if (element.getChildText("postalcode") != null) {
			user.setPostalCode(element.getChildText("postalcode"));
		}
		if (element.getChildText("country") != null) {
			user.setCountry(element.getChildText("country"));
		}
		if (element.getChildText("phone") != null) {
			user.setPhone(element.getChildText("phone"));
		}
		if (element.getChildText("fax") != null) {
			user.setFax(element.getChildText("fax"));
		}
		if (element.getChildText("pager") != null) {
			user.setPager(element.getChildText("pager"));
		}
		if (element.getChildText("mobile") != null) {
			user.setMobile(element.getChildText("mobile"));
		}
		if (element.getChildText("email") != null) {
			user.setEmail(element.getChildText("email"));
		}
		
		// Collections
		
		if (element.getChild("passwords") != null) {
			// The List from the collection reader is copied into a HashSet. Entries that compare
			// equal collapse to one, and document order is not kept.
			user.setPasswords(new HashSet(userPasswordsFromXML(element.getChild("passwords"))));
		}
		if (element.getChild("certificates") != null) {
			user.setCertificates(new HashSet(userCertificatesFromXML(element.getChild("certificates"))));
		}
		if (element.getChild("mounts") != null) {
			user.setMounts(new HashSet(userMountsFromXML(element.getChild("mounts"))));
		}
		if (element.getChild("links") != null) {
			user.setLinks(new HashSet(userLinksFromXML(element.getChild("links"))));
		}
		if (element.getChild("remote-systems") != null) {
			// The wrapper name "remote-systems" must match the one toXML writes for the gas
			// collection.
			user.setGas(new HashSet(userGASFromXML(element.getChild("remote-systems"))));
		}
		if (element.getChild("policies") != null) {
			user.setPolicies(new HashSet(userPoliciesFromXML(element.getChild("policies"))));
		}
		if (element.getChild("preferences") != null) {
			user.setPreferences(new HashSet(userPreferencesFromXML(element.getChild("preferences"))));
		}
		
		return user;
	}
	
	// Subordinate Entities
	
	// Passwords
	
	/**
	 * <p>Serializes a collection of <code>UserPassword</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>UserPassword</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userPasswordsToXML(Collection items) {
		// The wrapper name "passwords" matches the child that fromXML(Element) looks up on a user.
		return XMLUtils.toXML(new Element("passwords"), items);
	}

	/**
	 * <p>Deserializes a collection of <code>UserPassword</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>UserPassword</code> objects.
	 */
	public static List userPasswordsFromXML(Element items) {
		// The empty UserPassword is a prototype. Each child element is turned into a UserPassword
		// through its fromXML, which calls userPasswordFromXML.
		return XMLUtils.fromXML(items, new UserPassword());
	}

	/**
	 * <p>Serializes a <code>UserPassword</code> object to an XML <code>Element</code>.</p>
	 *
	 * @param item a <code>UserPassword</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userPasswordToXML(UserPassword item) {
		// Validate argument
		if (item == null) {
			// A null item yields null, so the collection serializer receives no element for it.
			return null;
		}
		
		// Create the element (root) node
		Element element = (new Element("password")).addContent(XMLUtils.convertToString(item.getValue()));
		
		// Add the attributes to the element node
		element.setAttribute("id", XMLUtils.convertToString(item.getId()));
		// The credential value is the element text, and id and created are attributes.
		// userPasswordFromXML reads back exactly this layout.
		element.setAttribute("created", XMLUtils.convertToString(item.getCreated()));
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>UserPassword</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>UserPassword</code> object.
	 */
	public static UserPassword userPasswordFromXML(Element element) {
		// Validate argument
		if (element == null) {
			return null;
		}

		UserPassword password = new UserPassword();
		
		// The text is taken as is, with no trimming, so surrounding whitespace in the document
		// becomes part of the value.
		if (element.getText() != null) {
			password.setValue(element.getText());
		}
		if (element.getAttributeValue("id") != null) {
			password.setId(element.getAttributeValue("id"));
		}
		if (element.getAttributeValue("created") != null) {
			// created is parsed by XMLUtils.convertToDate and must match the format
			// convertToString writes.
			password.setCreated(XMLUtils.convertToDate(element.getAttributeValue("created")));
		}
		
		return password;
	}

	// Certificates
	
	/**
	 * <p>Serializes a collection of <code>UserCertificate</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>UserCertificate</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userCertificatesToXML(Collection items) {
		// The wrapper name "certificates" matches the child that fromXML(Element) looks up on a
		// user.
		return XMLUtils.toXML(new Element("certificates"), items);
	}

	/**
	 * <p>Deserializes a collection of <code>UserCertificate</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>UserCertificate</code> objects.
	 */
	public static List userCertificatesFromXML(Element items) {
		return XMLUtils.fromXML(items, new UserCertificate());
	}

	/**
	 * <p>Serializes a <code>UserCertificate</code> object to an XML <code>Element</code>.</p>
	 *
	 * @param item a <code>UserCertificate</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userCertificateToXML(UserCertificate item) {
		// Validate argument
		if (item == null) {
			return null;
		}
		
		// Create the element (root) node
		Element element = (new Element("certificate")).addContent(XMLUtils.convertToString(item.getValue()));
		
		// Add the attributes to the element node
		element.setAttribute("id", XMLUtils.convertToString(item.getId()));
		// Uses the same layout as a password: the value is the text, with id and created as
		// attributes.
		element.setAttribute("created", XMLUtils.convertToString(item.getCreated()));
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>UserCertificate</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>UserCertificate</code> object.
	 */
	public static UserCertificate userCertificateFromXML(Element element) {
		// Validate argument
		if (element == null) {
			return null;
		}

		UserCertificate certificate = new UserCertificate();
		
		if (element.getText() != null) {
			certificate.setValue(element.getText());
		}
		if (element.getAttributeValue("id") != null) {
			certificate.setId(element.getAttributeValue("id"));
		}
		if (element.getAttributeValue("created") != null) {
			// Uses the same date rule as passwords, since created round-trips through XMLUtils.
			certificate.setCreated(XMLUtils.convertToDate(element.getAttributeValue("created")));
		}
		
		return certificate;
	}

	// Mounts
	
	/**
	 * <p>Serializes a collection of <code>UserMount</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>UserMount</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userMountsToXML(Collection items) {
		// The wrapper name "mounts" matches the child that fromXML(Element) looks up on a user.
		return XMLUtils.toXML(new Element("mounts"), items);
	}
	
	/**
	 * <p>Deserializes a collection of <code>UserMount</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>UserMount</code> objects.
	 */
	public static List userMountsFromXML(Element items) {
		// The UserMount prototype routes each child to userMountFromXML, not to the UserLink
		// reader, even though UserMount extends UserLink.
		return XMLUtils.fromXML(items, new UserMount());
	}

	/**
	 * <p>Serializes a <code>UserMount</code> object to an XML <code>Element</code>.</p>
	 *
	 * @param item a <code>UserMount</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userMountToXML(UserMount item) {
		// Validate argument
		if (item == null) {
			return null;
		}
		
		// Create the element (root) node
		Element element = (new Element("mount")).addContent(XMLUtils.convertToString(item.getValue()));
		
		// Add the attributes to the element node
		element.setAttribute("id", XMLUtils.convertToString(item.getId()));
		// name and description are attributes and the value is the text. The element tag "mount"
		// is what separates it from a link.
		element.setAttribute("name", XMLUtils.convertToString(item.getName()));
		element.setAttribute("description", XMLUtils.convertToString(item.getDescription()));
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>UserMount</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>UserMount</code> object.
	 */
	public static UserMount userMountFromXML(Element element) {
		// Validate argument
		if (element == null) {
			return null;
		}

		UserMount mount = new UserMount();
		
		if (element.getText() != null) {
			mount.setValue(element.getText());
		}
		if (element.getAttributeValue("id") != null) {
			mount.setId(element.getAttributeValue("id"));
		}
		if (element.getAttributeValue("name") != null) {
			// A missing attribute leaves the field at its default instead of setting it to an
			// empty string.
			mount.setName(element.getAttributeValue("name"));
		}
		if (element.getAttributeValue("description") != null) {
			mount.setDescription(element.getAttributeValue("description"));
		}
		
		return mount;
	}

	// Links
	
	/**
	 * <p>Serializes a collection of <code>UserLink</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>UserLink</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userLinksToXML(Collection items) {
		// The wrapper name "links" matches the child that fromXML(Element) looks up on a user.
		return XMLUtils.toXML(new Element("links"), items);
	}
	
	/**
	 * <p>Deserializes a collection of <code>UserLink</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>UserLink</code> objects.
	 */
	public static List userLinksFromXML(Element items) {
		return XMLUtils.fromXML(items, new UserLink());
	}

	/**
	 * <p>Serializes a <code>UserLink</code> object to an XML <code>Element</code>.</p>
	 *
	 * @param item a <code>UserLink</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userLinkToXML(UserLink item) {
		// Validate argument
		if (item == null) {
			return null;
		}
		
		// Create the element (root) node
		Element element = (new Element("link")).addContent(XMLUtils.convertToString(item.getValue()));
		
		// Add the attributes to the element node
		element.setAttribute("id", XMLUtils.convertToString(item.getId()));
		element.setAttribute("name", XMLUtils.convertToString(item.getName()));
		// This is the same shape as a mount apart from the tag name, so the link and mount readers
		// are interchangeable on content.
		element.setAttribute("description", XMLUtils.convertToString(item.getDescription()));
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>UserLink</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>UserLink</code> object.
	 */
	public static UserLink userLinkFromXML(Element element) {
		// Validate argument
		if (element == null) {
			return null;
		}

		UserLink link = new UserLink();
		
		if (element.getText() != null) {
			link.setValue(element.getText());
		}
		if (element.getAttributeValue("id") != null) {
			link.setId(element.getAttributeValue("id"));
		}
		if (element.getAttributeValue("name") != null) {
			link.setName(element.getAttributeValue("name"));
		}
		if (element.getAttributeValue("description") != null) {
			link.setDescription(element.getAttributeValue("description"));
		}
		
		return link;
	}

	// GA
	
	/**
	 * <p>Serializes a collection of <code>UserGA</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>UserGA</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userGASToXML(Collection items) {
		// This wrapper uses "remote-systems", the same name written and read for a user's gas
		// collection.
		return XMLUtils.toXML(new Element("remote-systems"), items);
	}
	
	/**
	 * <p>Deserializes a collection of <code>UserGA</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>UserGA</code> objects.
	 */
	public static List userGASFromXML(Element items) {
		return XMLUtils.fromXML(items, new UserGA());
	}

	/**
	 * <p>Serializes a <code>UserGA</code> object to an XML <code>Element</code>.</p>
	 *
	 * @param item a <code>UserGA</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userGAToXML(UserGA item) {
		// Validate argument
		if (item == null) {
			return null;
		}
		
		// Create the element (root) node
		Element element = (new Element("remote-system"));
		
		// Add the attributes to the element node
		element.setAttribute("id", XMLUtils.convertToString(item.getId()));
		
		// Add the data nodes to the element node
		element.addContent((new Element("gaid")).addContent(XMLUtils.convertToString(item.getGaid())));
		// Each field is its own child element. userGAFromXML looks them up by these exact names.
		element.addContent((new Element("name")).addContent(XMLUtils.convertToString(item.getName())));
		element.addContent((new Element("username")).addContent(XMLUtils.convertToString(item.getUsername())));
		element.addContent((new Element("password")).addContent(XMLUtils.convertToString(item.getPassword())));
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>UserGA</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>UserGA</code> object.
	 */
	public static UserGA userGAFromXML(Element element) {
		// Validate argument
		if (element == null) {
			return null;
		}

		UserGA ga = new UserGA();
		
		if (element.getAttributeValue("id") != null) {
			ga.setId(element.getAttributeValue("id"));
		}
		
		// The child names must stay in step with userGAToXML. An absent child leaves the field
		// unset.
		if (element.getChildText("gaid") != null) {
			ga.setGaid(element.getChildText("gaid"));
		}
		if (element.getChildText("name") != null) {
			ga.setName(element.getChildText("name"));
		}
		if (element.getChildText("username") != null) {
			ga.setUsername(element.getChildText("username"));
		}
		if (element.getChildText("password") != null) {
			ga.setPassword(element.getChildText("password"));
		}
		
		return ga;
	}

	// Policies
	
	/**
	 * <p>Serializes a collection of <code>UserPolicy</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>UserPolicy</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userPoliciesToXML(Collection items) {
		// The wrapper name "policies" matches the child that fromXML(Element) looks up on a user.
		return XMLUtils.toXML(new Element("policies"), items);
	}
	
	/**
	 * <p>Deserializes a collection of <code>UserPolicy</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>UserPolicy</code> objects.
	 */
	public static List userPoliciesFromXML(Element items) {
		return XMLUtils.fromXML(items, new UserPolicy());
	}

	/**
	 * <p>Serializes a <code>UserPolicy</code> object to an XML <code>Element</code>.</p>
	 *
	 * @param item a <code>UserPolicy</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userPolicyToXML(UserPolicy item) {
		// Validate argument
		if (item == null) {
			// A null item yields null, the same as the other entity serializers.
			return null;
		}
		
		// Create the element (root) node
		Element element = (new Element("policy")).addContent(XMLUtils.convertToString(item.getValue()));
		
		// Add the attributes to the element node
		element.setAttribute("id", XMLUtils.convertToString(item.getId()));
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>UserPolicy</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>UserPolicy</code> object.
	 */
	public static UserPolicy userPolicyFromXML(Element element) {
		// Validate argument
		if (element == null) {
			return null;
		}

		UserPolicy policy = new UserPolicy();

		if (element.getText() != null) {
			// Setting the value here affects equals and hashCode. The policy is first placed into
			// a HashSet only after this method returns.
			policy.setValue(element.getText());
		}
		if (element.getAttributeValue("id") != null) {
			policy.setId(element.getAttributeValue("id"));
		}
		return policy;
	}

	// Preferences
	
	/**
	 * <p>Serializes a collection of <code>UserPreference</code> objects to an XML <code>Element</code>.</p>
	 * 
	 * @param items collection of <code>UserPreference</code> objects.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userPreferencesToXML(Collection items) {
		// The wrapper name "preferences" matches the child that fromXML(Element) looks up on a
		// user.
		return XMLUtils.toXML(new Element("preferences"), items);
	}
	
	/**
	 * <p>Deserializes a collection of <code>UserPreference</code> objects from an XML <code>Element</code>.</p>
	 * 
	 * @param items <code>Element</code> of XML <code>Element</code> instances.
	 * @return a <code>List</code> of <code>UserPreference</code> objects.
	 */
	public static List userPreferencesFromXML(Element items) {
		return XMLUtils.fromXML(items, new UserPreference());
	}

	/**
	 * <p>Serializes a <code>UserPreference</code> object to an XML <code>Element</code>.</p>
	 *
	 * @param item a <code>UserPreference</code> object.
	 * @return an XML <code>Element</code>.
	 */
	public static Element userPreferenceToXML(UserPreference item) {
		// Validate argument
		if (item == null) {
			return null;
		}
		
		// Create the element (root) node
		Element element = (new Element("preference"));
		
		// Add the attributes to the element node
		element.setAttribute("id", XMLUtils.convertToString(item.getId()));
		
		// Add the data nodes to the element node
		element.addContent((new Element("namespace")).addContent(XMLUtils.convertToString(item.getNamespace())));
		// namespace, name and value are child elements here, unlike mounts and links, which carry
		// name as an attribute.
		element.addContent((new Element("name")).addContent(XMLUtils.convertToString(item.getName())));
		element.addContent((new Element("value")).addContent(XMLUtils.convertToString(item.getValue())));
		
		// Return the marshalled object
		return element;
	}

	/**
	 * <p>Deserializes a <code>UserPreference</code> object from an XML <code>Element</code>.</p>
	 * 
	 * @param element an XML <code>Element</code>.
	 * @return a <code>UserPreference</code> object.
	 */
	public static UserPreference userPreferenceFromXML(Element element) {
		// Validate argument
		if (element == null) {
			return null;
		}

		UserPreference preference = new UserPreference();
		
		if (element.getAttributeValue("id") != null) {
			preference.setId(element.getAttributeValue("id"));
		}
		
		// The child names must match those written by userPreferenceToXML.
		if (element.getChildText("namespace") != null) {
			preference.setNamespace(element.getChildText("namespace"));
		}
		if (element.getChildText("name") != null) {
			preference.setName(element.getChildText("name"));
		}
		if (element.getChildText("value") != null) {
			preference.setValue(element.getChildText("value"));
		}
		
		return preference;
	}
}
