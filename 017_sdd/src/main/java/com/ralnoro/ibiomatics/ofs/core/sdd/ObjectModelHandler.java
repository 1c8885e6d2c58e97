/*
 * Adapts a server-side object model, a store of path-addressed containers and files with typed
 * properties, versions and check-out state, to the repository's entity and type interfaces. Each
 * operation fetches the object-model, user-manager, group-manager or WebDAV bean for the held
 * DomainToken through BeanManager, exchanges JDOM documents with it, and wraps results as
 * ObjectModelContainer or ObjectModelFile. Type definitions are built by getTypes, which also
 * records the default container and file type names, and setupTypeHierarchies then links allowed
 * child and parent types, so the types must be loaded first. Reads go through
 * getEntityByPathSecure, which resolves version tokens, and writes go through saveEntity, which
 * merges properties into a template or the stored property document before handing it and any
 * contents file to the object model.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorFactory;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.ofs.core.repository.Entity;
import com.ralnoro.ibiomatics.ofs.core.repository.Property;
import com.ralnoro.ibiomatics.ofs.core.type.Type;
import com.ralnoro.ibiomatics.ofs.core.type.TypeProperty;
import com.ralnoro.ibiomatics.ofs.core.type.TypeService;
import com.ralnoro.ibiomatics.ofs.core.type.impl.TypeImpl;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.security.SecurityContext;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface;
import com.ralnoro.ibiomatics.utils.FileUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.PrivilegedExceptionAction;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.Namespace;
import org.jdom.output.XMLOutputter;

/**
 * One handler is built per DomainToken, and every bean lookup below uses that token, so calls act
 * with the token's domain and principal.
 */
class ObjectModelHandler {

	/**
	 * Set once by the constructor and used by every method to reach the beans, the type service,
	 * the transaction and token attributes.
	 */
	private DomainToken domainToken = null;

	private static Log log =
		LogFactory.getLog(ObjectModelHandler.class.getName());

	/**
	 * Namespace used to look up simpleType, restriction, enumeration, element, complexType and
	 * sequence children in a type's validation schema.
	 */
	private static final String XML_SCHEMA_NAMESPACE =
		"http://www.w3.org/2001/XMLSchema";

	/**
	 * Registers itself with the domain's type service during construction, so that service must be
	 * an ObjectModelTypeService or the cast throws ClassCastException.
	 */
	ObjectModelHandler(DomainToken token) {
		domainToken = token;
		ObjectModelTypeService service =
			(ObjectModelTypeService) token
				.getDomain()
				.getServiceManager()
				.getTypeService();
		// The service receives this handler before the constructor returns, so it only sees the
		// domainToken field, which is already set.
		service.initialize(token, this);

	}

	/**
	 * Looked up from the object-model bean on each call rather than cached; used for content
	 * downloads and column comparison copies.
	 */
	String getTempDir() throws Exception {
		return BeanManager.getObjectModelBean(domainToken).getTemporaryAreaRoot();
	}

	/**
	 * Token attribute key under which a found e-mail address is cached for later calls with the
	 * same token.
	 */
	private static final String USER_EMAIL_ADDRESS = "user.email.address";
	
	/**
	 * Returns the cached address if present; otherwise reads the user's XML record via the object
	 * model's current username and takes the text of its email child. Failures are logged, not
	 * thrown, so the result can be null.
	 */
	String getEmailAddress() {
		log.debug(">>getEmailAddress");
		// A cached value short-circuits the lookup entirely, so a changed address is not seen
		// again for this token.
		String ret = (String) domainToken.getAttribute(USER_EMAIL_ADDRESS);
		if (ret != null) {
			return ret;
		}
		// Tracks whether a non-blank address was found and cached; the final error log depends on
		// it.
		boolean gotIt = false;
		try {
			UserManagerWrapper um = BeanManager.getUserManagerBean(domainToken);
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			String username = om.getUsername();
			Document xml = um.findByUsername(username);
			if (null != xml) {
				if (log.isDebugEnabled()) {
					log.debug(
						"user gotten: " + username);
					XMLOutputter xmlOutput = new XMLOutputter();
					String xmlString = xmlOutput.outputString(xml);
					log.debug(xmlString);
				}
				Element root = xml.getRootElement();
				ret = root.getChildText("email");
				if (null != ret) {
					// A blank address is not cached, but ret still holds it and is returned, so
					// callers can get a whitespace-only string as well as null.
					if (!"".equals(ret.trim())) {
						domainToken.setAttribute(USER_EMAIL_ADDRESS, ret);
						gotIt = true;
					}
				}
			}
		} catch (Exception e) {
			// Any exception, including a missing user bean, ends the lookup; ret keeps whatever
			// value it had when the exception occurred.
			log.error("Getting e-mail address",e);
		}
		if (!gotIt) {
			log.error("Couldn't get e-mail address");
		}
		log.debug("<<getEmailAddress");
		// Null when the user record is absent, has no email child, or the lookup threw before the
		// text was read.
		return ret;
	}

	/**
	 * True whenever the user manager returns a document for the name; an exception from the lookup
	 * is propagated, not treated as false.
	 */
	boolean userExists(String username) throws Exception {
		return BeanManager.getUserManagerBean(domainToken).findByUsername(username) != null;
	}

	/**
	 * Checks credentials by logging in a SecurityContext and creating the object-model bean under
	 * it; success means no exception.
	 */
	static void authenticate(String username, String password, String provider) 
			throws Exception {
		log.debug(">>authenticate");
		SecurityContext ctx = new SecurityContext(username, password, provider);
		// A login failure throws here, before the try block, so no logout is attempted for a
		// context that never logged in.
		ctx.login();
		try {
			// The bean creation runs as the logged-in principal, so an authorization failure
			// surfaces as an exception from run.
			ctx.run(new PrivilegedExceptionAction() {
				public Object run() throws Exception {
					ObjectModelUtil.create("ejb/p21/ObjectModel");
					return null;
				}
			});
			
		}
		finally {
			// Logout sits in finally so the session is closed even when the bean cannot be
			// created.
			ctx.logout();
		}
		log.debug("<<authenticate");
	}


	/**
	 * Returns one entity per child element of the listing, in the order the server lists them.
	 */
	List getChildren(String path) throws Exception {
		log.debug(">>getChildren");
		try {
			List ret = new ArrayList();
			// The listing only supplies each child's path; the entity itself is fetched again
			// below.
			Document xml =
				BeanManager.getObjectModelBean(domainToken).getChildren(
					path,
					true);
			if (log.isDebugEnabled()) {
				log.debug(
					"children gotten: " + path);
				XMLOutputter xmlOutput = new XMLOutputter();
				String xmlString = xmlOutput.outputString(xml);
				log.debug(xmlString);
			}
			for (Iterator kids =
				xml.getRootElement().getChildren().iterator();
				kids.hasNext();
				) {
				Element kid = (Element) kids.next();
				// Each child costs a separate props fetch through getEntity(Element); a child
				// whose props come back null is added as a null entry.
				ret.add(getEntity(kid));
			}
			return ret;
		} finally {
			log.debug("<<getChildren");
		}
	}


	/**
	 * Resolves to the latest stored state, since a null version becomes "*" in evaluateVersion.
	 */
	ObjectModelEntity getEntityByPath(String path) throws Exception {
		log.debug(">>getEntityByPath");
		return getEntityByPath(path, null);
	}


	/**
	 * Turns a version token into a concrete version or a marker. Null and "*" give "*"; "*0" also
	 * gives "*"; a plain value such as "3" is returned unchanged. A relative token "*-n" picks the
	 * entry at index n of the version list, for example "*-1" gives versions[1]. Returns null when
	 * the list is null or the offset is positive.
	 */
	private String evaluateVersion(String path, String version) throws Exception {
		log.debug(">>evaluateVersion");
		if (version == null) {
			version = "*";
		}
		String ret = version;
		int relativeVersion = 0;
		// Only tokens beginning with "*" are relative; anything else, including "_OFS_WORKING_",
		// passes through as an explicit version.
		if (!"*".equals(ret)) {
			if (ret.startsWith("*")) {
				ret = ret.substring("*".length());
				// The text after "*" must be an integer; otherwise Integer.valueOf throws
				// NumberFormatException to the caller.
				relativeVersion = Integer.valueOf(ret).intValue();
				if (relativeVersion != 0) {
					String[] versions = getVersionsByPathSecure(path);
					if (versions == null) {
						return null;
					}
					// Negating the offset turns "*-2" into index 2, so newer-to-older offsets map
					// directly onto positions in the server's version list.
					int index = relativeVersion * -1;
					// A positive offset such as "*2" yields a negative index and is reported as
					// null, meaning no such version.
					if (index < 0) {
						return null;
					}
					ret = versions[index];
				} else {
					// "*0" is treated the same as no relative offset, i.e. the latest version.
					ret = "*";
				}
			}
		}
		log.debug("<<evaluateVersion");
		return ret;
	}

	/**
	 * Fetches the property document for a path at the resolved version and builds the entity from
	 * it. Returns null when the version token cannot be resolved or a non-root path has no
	 * properties.
	 */
	private ObjectModelEntity getEntityByPathSecure(final String path, String version) throws Exception {
		log.debug(">>getEntityByPathSecure");
		// A null result here means the relative version does not exist, and the caller gets null
		// rather than an exception.
		final String tmpVersion = evaluateVersion(path, version);
		if (tmpVersion == null) {
			return null;
		}
		// Both "*" and the working marker are sent as no version, so the server returns its
		// current properties for the path.
		String tmpV = tmpVersion;
		//null version means don't ask for it...
		if ("*".equals(tmpVersion)) {
			tmpV = null;
		} else if ("_OFS_WORKING_".equals(tmpVersion)) {
			tmpV = null;
		}
		final String realVersion = tmpV;
		Document xml = null;
		// The root path is never fetched, so xml stays null for "/" and getEntity builds a
		// default-typed container for it.
		if (!"/".equals(path)) {
			// root is special, it has no props really
			if (null!=realVersion) {
				xml = BeanManager.getObjectModelBean(domainToken).
					getEntityPropsByPath(path, realVersion);
			} 
			else {
				xml = BeanManager.getObjectModelBean(domainToken).
					getEntityPropsByPath(path);
			}
		}
		if (log.isDebugEnabled()) {
			log.debug(
				"entity props gotten: " + path);
			if (xml != null) {
				XMLOutputter xmlOutput = new XMLOutputter();
				String xmlString = xmlOutput.outputString(xml);
				log.debug(xmlString);
			} else {
				log.debug("xml came back null");
			}
		}
		// Null when the server returned no document for a non-root path; this is how callers such
		// as saveEntity detect that a path does not exist yet.
		ObjectModelEntity ret = getEntity(path, xml);
		// Files remember the concrete version they were read at; null means latest or working, and
		// getFileContentsToFile passes it back to the server.
		if (ret instanceof ObjectModelFile) {
			((ObjectModelFile)ret).setVersion(realVersion);
		}
		log.debug("<<getEntityByPathSecure");
		return ret;
	}	
	
	/**
	 * Package-level entry point for versioned reads; it only adds entry and exit logging around
	 * the secure lookup.
	 */
	ObjectModelEntity getEntityByPath(final String path, final String version) throws Exception {
		log.debug(">>getEntityByPath");
		try {
			return getEntityByPathSecure(path, version);
		} finally {
			log.debug("<<getEntityByPath");
		}
	}

	/**
	 * Maps property names to the list of allowed values taken from enumerations in the type's
	 * validation schema; an absent schema or root gives an empty map.
	 */
	private Map getPossibleValues(Type type, ObjectModelWrapper om) throws Exception {
		Map possibleValues = new HashMap();
		Map enumerations = new HashMap();
		// Example: a simpleType named statusT with enumerations draft and final, and an element
		// for this type whose sequence has status of type statusT, yield status mapped to [draft,
		// final].
		Document schema = om.getTypeDefValidationSchemaByName(type.getName());
		if (schema == null) {
			return possibleValues;
		}
		Element root = schema.getRootElement();
		if (root == null) {
			return possibleValues;
		}
		Namespace ns = Namespace.getNamespace(XML_SCHEMA_NAMESPACE);
		// First pass: collect every named simpleType whose restriction has at least one
		// enumeration, keyed by its name attribute.
		List simpleTypes = root.getChildren("simpleType", ns);
		for (Iterator i = simpleTypes.iterator(); i.hasNext(); ) {
			Element simpleType = (Element)i.next();
			Element restriction = simpleType.getChild("restriction", ns);
			if (restriction == null) {
				continue;
			}
			List es = restriction.getChildren("enumeration", ns);
			if (es.size() <= 0) {
				continue;
			}
			String name = simpleType.getAttributeValue("name");
			List values = new ArrayList();
			for (Iterator j = es.iterator(); j.hasNext(); ) {
				Element e = (Element)j.next();
				values.add(e.getAttributeValue("value"));
			}
			// A later simpleType with the same name replaces an earlier one's values.
			enumerations.put(name, values);
		}
		// Second pass: only top-level elements named after the type are examined; their
		// complexType/sequence children are the properties.
		List elements = root.getChildren("element", ns);
		for (Iterator i = elements.iterator(); i.hasNext(); ) {
			Element element = (Element)i.next();
			if (!type.getName().equals(element.getAttributeValue("name"))) {
				continue;
			}
			Element complexType = element.getChild("complexType", ns);
			if (complexType == null) {
				continue;
			}
			Element sequence = complexType.getChild("sequence", ns);
			if (sequence == null) {
				continue;
			}
			List properties = sequence.getChildren("element", ns);
			for (Iterator j = properties.iterator(); j.hasNext(); ) {
				Element e = (Element)j.next();
				String name = e.getAttributeValue("name");
				String t = e.getAttributeValue("type");
				// The element's type attribute must equal a collected simpleType name exactly;
				// properties with other types get no entry.
				if (enumerations.containsKey(t)) {
					possibleValues.put(name, enumerations.get(t));
				}
			}
		}
		return possibleValues;
	}

	/**
	 * Collects names of child elements marked isRequired="true", descending into nested group
	 * elements at any depth.
	 */
	private ArrayList getRequiredFromGroupElement(Element groupElement) {
		ArrayList ret = new ArrayList();
		for (Iterator iterator = groupElement.getChildren().iterator(); iterator.hasNext();) {
			Element propElement = (Element) iterator.next();
			// A nested group contributes its own required children, and is also checked below like
			// any other child, so a group with isRequired true is added by its own name.
			if (propElement.getName().equals("group")) {
				ret.addAll(getRequiredFromGroupElement(propElement));
			}
			// Missing isRequired means optional; Boolean.valueOf accepts "true" in any letter case
			// and treats every other value as false.
			String requiredStr =propElement.getAttributeValue("isRequired"); 
			if (requiredStr != null) {
				if (Boolean.valueOf(requiredStr).booleanValue()) {
					ret.add(propElement.getName());
				}
			}
		}
		return ret;
	}

	/**
	 * Reads the type's layout document and gathers required property names from every top-level
	 * group under layoutInfo.
	 */
	private ArrayList getRequiredProperties(Type type, ObjectModelWrapper om) throws Exception {
		ArrayList ret = new ArrayList();
		// Expects the layout document and its layoutInfo child to exist; if either is missing a
		// NullPointerException is thrown, and getTypes fails with it.
		Document doc = om.getTypeDefLayoutByName(type.getName());
		Element layoutElement =
			doc.getRootElement().getChild("layoutInfo");
		// Only group children of layoutInfo are scanned; other children there are ignored.
		List groupElements = layoutElement.getChildren("group");
		for (Iterator iter = groupElements.iterator(); iter.hasNext();) {
			Element groupElement = (Element) iter.next();
			ret.addAll(getRequiredFromGroupElement(groupElement));
		}
		return ret;
	}

	/**
	 * Copies label and desc attributes from the type's i18n document onto matching properties, so
	 * it must run after the properties have been added.
	 */
	private void setI18NInfo(Type type, ObjectModelWrapper om) throws Exception {
		Document doc = om.getTypeDefI18nByName(type.getName());
		// Expects a typeDef child under the i18n root; each of its children is named after a
		// property.
		Element typedefElement = doc.getRootElement().getChild("typeDef");
		List kids = typedefElement.getChildren();
		for (Iterator iter = kids.iterator(); iter.hasNext();) {
			Element element = (Element) iter.next();
			// Children naming properties the type does not have are skipped; missing attributes
			// set a null display name or description.
			TypeProperty tp = type.getTypeProperty(element.getName());
			if(null != tp) {
				tp.setDisplayName(element.getAttributeValue("label"));
				tp.setDescription(element.getAttributeValue("desc"));
			}
		}
	}

	/**
	 * Builds a type from one type-definition element plus three more server documents: a template
	 * entity for the property list, the validation schema for allowed values, and the layout for
	 * required flags; i18n text is applied last.
	 */
	private Type getTypeFromElement(Element typeDefElement, ObjectModelWrapper om) throws Exception {

		TypeImpl type = new TypeImpl();
		type.setName(typeDefElement.getChildText("typeName"));
		String containerStr =
			typeDefElement.getChildText("isContainer");
		// A missing isContainer or isSignable child gives null, which Boolean.valueOf reads as
		// false.
		boolean isContainer = Boolean.valueOf(containerStr).booleanValue();
		type.setIsContainer(isContainer);
		String signableStr =
			typeDefElement.getChildText("isSignable");
		boolean isSignable = Boolean.valueOf(signableStr).booleanValue();
		type.setIsSignable(isSignable);

		// now load properties
		Document xml =
			om.createEntityByName(type.getName());
		// The template is a blank entity of this type; every child element of its root becomes one
		// property, in document order.
		if (log.isDebugEnabled()) {
			log.debug(
				"Props gotten for type: " + type.getName());
			XMLOutputter xmlOutput = new XMLOutputter();
			String xmlString = xmlOutput.outputString(xml);
			log.debug(xmlString);
		}
		Element root = xml.getRootElement();
		
		// Both lookups are done once per type before the loop and then consulted for each property
		// by name.
		Map possibleValues = getPossibleValues(type, om);
		List requiredProps = getRequiredProperties(type, om);
		
		// Properties absent from the layout stay not required, and ones without an enumeration
		// keep no possible values.
		for (Iterator props = root.getChildren().iterator();
			props.hasNext();
			) {
			Element propElement = (Element) props.next();
			TypeProperty prop = new TypeProperty();
			prop.setName(propElement.getName());
			if (possibleValues.containsKey(propElement.getName())) {
				prop.setPossibleValues((List)possibleValues.get(propElement.getName()));
			}
			if (requiredProps.contains(propElement.getName())) {
				prop.setRequired(true);
			}
			type.addProperty(prop);
		}
		// Runs after all properties exist so each label and description can be attached to its
		// property.
		setI18NInfo(type, om);
		return type;
	}

	/**
	 * Recorded from the type-definition listing by getTypes; null until that method has run.
	 */
	private String defaultContainerType;

	/**
	 * Same as defaultContainerType: set only as a side effect of getTypes.
	 */
	private String defaultFileType;

	/**
	 * Builds one Type per child of the server's full type-definition listing, and records the
	 * default container and file type names from the root's attributes.
	 */
	List getTypes() throws Exception {
		log.debug(">>getTypes");
		try {
			List types = new ArrayList();
			ObjectModelWrapper om =
				BeanManager.getObjectModelBean(domainToken);
			Document xml = om.getAllTypeDefs();
			if (log.isDebugEnabled()) {
				log.debug("Types gotten");
				XMLOutputter xmlOutput = new XMLOutputter();
				String xmlString = xmlOutput.outputString(xml);
				log.debug(xmlString);
			}
			Element root = xml.getRootElement();
			// These two fields are overwritten on each call, so the defaults reflect the most
			// recent listing.
			defaultContainerType =
				root.getAttributeValue("defaultContainerType");
			defaultFileType =
				root.getAttributeValue("defaultFileType");
			for (Iterator typeDefElements = root.getChildren().iterator();
				typeDefElements.hasNext();
				) {
				Element typeDefElement = (Element) typeDefElements.next();
				// Each type makes several server calls; any failure aborts the whole listing with
				// that exception.
				Type type = getTypeFromElement(typeDefElement, om);
				types.add(type);
			}
			return types;
		} finally {
			log.debug("<<getTypes");
		}
	}

	/**
	 * Links types already registered in the type service: containers get allowed child types, and
	 * every type gets allowed parent types. Names the service does not know are skipped.
	 */
	void setupTypeHierarchies(ObjectModelTypeService ts) throws Exception {
		log.debug(">>setupTypeHierarchies");
		try {
			// The types come from ts, so getTypes results must be registered there before this
			// runs.
			for (Iterator iter = ts.getTypes(domainToken); iter.hasNext();) {
				TypeImpl type = (TypeImpl) iter.next();
				// Only container types are asked for allowed children; files still go on to the
				// parent lookup below.
				if (type.isContainer()) {
					Document xml =
						BeanManager.getObjectModelBean(domainToken).getAllowableChildTypesByName(type.getName());
					if (log.isDebugEnabled()) {
						log.debug(
							"Allowable child types gotten for type: " + type.getName());
						XMLOutputter xmlOutput = new XMLOutputter();
						String xmlString = xmlOutput.outputString(xml);
						log.debug(xmlString);
					}
					Element root = xml.getRootElement();
					if (null != root) {
						// The response nests the allowed child types under an element named after
						// the container type itself; each child element's name is a type name.
						Element typeElement = root.getChild(type.getName());
						if (null != typeElement) {
							for (Iterator allowed =
								typeElement.getChildren().iterator();
								allowed.hasNext();
								) {
								Element element = (Element) allowed.next();
								// Null means the name is not a registered type, and the link is
								// silently left out.
								Type childType =
									ts.getType(domainToken, element.getName());
								if (null != childType) {
									type.addAllowableChildType(childType);
								}
							}
						}
					}

				}
				// Requested for every type; the returned array is read directly, so it must not be
				// null.
				String[] allowableParents =
					BeanManager.getObjectModelBean(domainToken).getAllowableParentTypesByName(
						type.getName());
				for (int i = 0; i < allowableParents.length; i++) {
					Type parentType =
						ts.getType(domainToken, allowableParents[i]);
					if (null != parentType) {
						type.addAllowableParentType(parentType);
					}
				}
			}
		} finally {
			log.debug("<<setupTypeHierarchies");
		}
	}

	/**
	 * Downloads the file's recorded version into a fresh temp file under the temp area and returns
	 * a stream opened on it; the caller must close the stream.
	 */
	InputStream getFileContents(ObjectModelFile file) throws Exception {
		log.debug(">>getFileContents");
		// temporary file in the temp area that receives the contents
		File tempFile = 
			File.createTempFile("DAV", ".txt", new File(getTempDir()));
		// The file is kept until the JVM exits, so every call leaves one more file in the temp
		// area during the process lifetime.
		tempFile.deleteOnExit();
		String filepath = tempFile.getAbsolutePath();
		getFileContentsToFile(file,filepath);
	    log.debug("<<getFileContents");
	    // Opened only after getFileContentsToFile returned, so the stream reads the complete
	    // download.
	    return new FileInputStream(filepath);
	}

	/**
	 * Writes the content of the file's path at its recorded version to filepath; a null version is
	 * passed as is, which is the case for latest or working reads.
	 */
	void getFileContentsToFile(ObjectModelFile file, String filepath) throws Exception {
		log.debug(">>getFileContentsToFile");
		String version = file.getVersion();
		String path = file.getPath();
		try {
			// The server reports success as a boolean; false becomes an exception naming the file.
			Boolean bool = new Boolean(BeanManager.getObjectModelBean(
				domainToken).getEntityVersionToFile(
					path, version, filepath));
			boolean retValue = bool.booleanValue();
			if (!retValue) {
				throw new Exception(
					"Couldn't get file contents: " + file);
			}
		} 
		finally {
			log.debug("<<getFileContentsToFile");
		}
	}


	/**
	 * A null type falls back to the default container type, and a non-container type is rejected.
	 * The child path is parent + "/" + child (the root "/" adds no second slash), and an existing
	 * path is an error. Only properties
	 * that the type's template defines are set. The container is marked changed and then re-read,
	 * so the caller gets the stored form.
	 */
	ObjectModelContainer createChildContainer(ObjectModelContainer parent, String child, Type type, List properties) throws Exception {

		log.debug(">>createChildContainer");
		// A supplied type must be a container type; the default container type is used only when
		// no type is given.
		if (type != null) {
			if (!type.isContainer()) {
				throw new Exception(
					"Type not a container type: " + type);
			}
		}
		else {
			TypeService ts =
				domainToken.getDomain().getServiceManager().getTypeService();
			type = ts.getType(domainToken, ts.getDefaultContainerType(domainToken));
		}

		try {
			String parentpath = parent.getPath();
			String typename = type.getName();
			String path =
				parentpath + (parentpath.endsWith("/") ? "" : "/") + child;
			ObjectModelWrapper om =
				BeanManager.getObjectModelBean(domainToken);
			// Creation never overwrites; an existing path, container or file, is rejected before
			// any document is built.
			if (om.entityExistsByPath(path)) {
				throw new Exception(
					"Container already exists:" + path);
			}
			// Starts from a blank template of the type, and the path is stored as a root attribute
			// so saving knows where the entity goes.
			Document xml = om.createEntityByName(typename);
			Element root = xml.getRootElement();
			root.setAttribute("path", path);
			// The properties list must be non-null; an empty list leaves every template value as
			// it is.
			for (int i = 0; i < properties.size(); ++i) {
				Property property =	(Property)properties.get(i);
				Element propElement =
					root.getChild(property.getName());
				// Names not present as template elements are ignored without error, and values are
				// cast to String.
				if (propElement != null) {
					propElement.setText((String)property.getValue());
				}
			}
			// The new container is bound to the token's object-model transaction.
			ObjectModelContainer ret =
				new ObjectModelContainer(domainToken.getTransaction(ObjectModelTransaction.ID), path, xml, this);
			ret.markChanged();
			// Re-read by path after marking changed, so the caller sees what the server returns
			// for the path.
			ret = (ObjectModelContainer) getEntityByPath(path);
			return ret;
		} finally {
			log.debug("<<createChildContainer");
		}
	}


	/**
	 * Creates or reuses the file object, stores the stream as its content, then re-reads it so the
	 * result reflects the saved state.
	 */
	ObjectModelFile createChildFile(

		ObjectModelContainer parent,

		String child,

		Type type,

		InputStream stream,

		boolean overwrite)

		throws Exception {
		log.debug(">>createChildFile");
		ObjectModelFile file =
			createChildFileObject(parent, child, type, overwrite);
		file.save(stream);
		// The re-read uses the latest version, so the returned object is not tied to a specific
		// version.
		file = (ObjectModelFile) getEntityByPath(file.getPath());
		log.debug("<<createChildFile");
		return file;
	}

	/**
	 * Like the stream variant but takes content from a local file and optional extra properties
	 * given as name-to-value strings.
	 */
	ObjectModelFile createChildFile(

		ObjectModelContainer parent,

		String child,

		Type type,

		String filepath,

		Map properties,

		boolean overwrite)

		throws Exception {
		log.debug(">>createChildFile");
		ObjectModelFile file =
			createChildFileObject(parent, child, type, overwrite);
		// A null map sets no new properties, leaving the template or the stored values unchanged.
		ArrayList propList = null;
		if (properties != null) {
			propList = new ArrayList(properties.size());
			for (
				Iterator props = properties.keySet().iterator();
				props.hasNext();
				) {
				String key = (String) props.next();
				// Values are cast to String, so a map holding other value types fails here with
				// ClassCastException.
				String value = (String)properties.get(key);
				Property prop = new Property(key, value);
				propList.add(prop);
			}
			// These are staged on the file and applied by saveEntity after its regular properties,
			// so they win on the same name, and then cleared.
			file.setNewProperties(propList);
		}
		// Saving uses the path built by createChildFileObject, so a reused existing file gets this
		// content at the same path.
		file.save(filepath);
		file = (ObjectModelFile) getEntityByPath(file.getPath());
		log.debug("<<createChildFile");
		return file;
	}

	/**
	 * Returns an unsaved file object for parent plus child, or the existing file when overwrite is
	 * allowed. A supplied type must not be a container type.
	 */
	private ObjectModelFile createChildFileObject(
		ObjectModelContainer parent,
		String child,
		Type type,
		boolean overwrite)
		throws Exception {
		log.debug(">>createChildFileObject");
		if (type != null) {
			if (type.isContainer()) {
				throw new Exception(
					"Type is a container type: " + type);
			}
		}

		try {
			String parentpath = parent.getPath();
			String path =
				parentpath + (parentpath.endsWith("/") ? "" : "/") + child;
			ObjectModelWrapper om =
				BeanManager.getObjectModelBean(domainToken);
			boolean exists = om.entityExistsByPath(path);
			// With overwrite false any existing path fails; with it true, existing files are
			// reused and existing containers still fail below.
			if ((exists) && (!overwrite)) {
				throw new Exception(
					"File already exists and the overwrite flag is false:" + path);
			}
			ObjectModelFile file = null;
			if (!exists) {

				// When no type is given it is inferred from the child name's extension, e.g.
				// "data.sas7bdat" asks for the type registered for "sas7bdat".
				Type useType = type;
				if (null == useType) {
					// With no extension, no registered type or an unknown type name, useType stays
					// null and the file is built without a type.
					String ext = FileUtils.getExtension(child);
					if (ext != null) {
						String typename = om.getTypeDefNameByFileExtension(ext);
						if (null != typename) {
							TypeService ts =
								domainToken.getDomain().getServiceManager().getTypeService();
							useType = ts.getType(domainToken, typename);
						}
					}
				}

				file =
					new ObjectModelFile(
						domainToken.getTransaction(ObjectModelTransaction.ID),
						useType,
						path,
						this);
			} else {
				// use it if it's what we are looking for
				ObjectModelEntity entity = getEntityByPath(path);
				// An existing entry that is not a file, or whose props came back null, cannot be
				// overwritten as a file.
				if (!(entity instanceof ObjectModelFile)) {
					throw new Exception(
						"Path already exists and is a container:" + path);
				}
				// The existing file keeps its stored type; the type argument is not applied to it.
				file = (ObjectModelFile) entity;
			}
			return file;
		} finally {
			log.debug("<<createChildFileObject");
		}
	}

	/**
	 * Returns the server's result for the deletion; false is passed back rather than thrown.
	 */
	boolean deleteEntity(String path) throws Exception {
		
		log.debug(">>deleteEntity");
		try {
			ObjectModelWrapper om =
				BeanManager.getObjectModelBean(domainToken);
			return om.deleteEntityByPath(path);
		} finally {
			log.debug("<<deleteEntity");
		}
	}
	
	/**
	 * Returns null until getTypes has run for this handler.
	 */
	String getDefaultContainerType() {
		log.debug(">>getDefaultContainerType");
		return defaultContainerType;
	}

	String getDefaultFileType() {
		log.debug(">>getDefaultFileType");
		return defaultFileType;
	}

	/**
	 * Lists versions by the file's path, so the result is the same whatever version the file
	 * object was read at.
	 */
	String[] getVersions(ObjectModelFile file) throws Exception {
		log.debug(">>getVersions");
		return getVersionsByPath(file.getPath());
	}

	/**
	 * Returns the number attribute of each child of the versions document, in server order;
	 * evaluateVersion indexes into this array.
	 */
	private String[] getVersionsByPathSecure(String path) throws Exception {
		log.debug(">>getVersionsByPathSecure");
		ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
		Document xml = om.getEntityVersionsByPath(path);
		if (log.isDebugEnabled()) {
			log.debug(
				"versions gotten: " + path);
			XMLOutputter xmlOutput = new XMLOutputter();
			String xmlString = xmlOutput.outputString(xml);
			log.debug(xmlString);
		}
		Element root = xml.getRootElement();
		// The array has one slot per child element, so a path with no versions gives an empty
		// array, not null.
		String[] ret = new String[root.getChildren().size()];
		int i = 0;
		for (
			Iterator iter = root.getChildren().iterator();
			iter.hasNext();
			) {
			Element versionEl = (Element) iter.next();
			// A version element without a number attribute leaves a null entry at its position.
			ret[i++] = versionEl.getAttributeValue("number");
		}
		log.debug("<<getVersionsByPathSecure");
		return ret;
	}

	/**
	 * Public wrapper that adds entry and exit logging.
	 */
	String[] getVersionsByPath(final String path) throws Exception {
		log.debug(">>getVersionsByPath");
		try {
			return getVersionsByPathSecure(path);
		} finally {
			log.debug("<<getVersionsByPath");
		}
	}

	/**
	 * Turns versioning on for the file's path and returns the server's result; there is no
	 * matching call here to turn it off.
	 */
	boolean enableVersioning(ObjectModelFile file) throws Exception {
		log.debug(">>enableVersioning");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			return om.setEntityVersioningByPath(file.getPath(), true);
		} finally {
			log.debug("<<enableVersioning");
		}
	}

	/**
	 * Checks existence first, so paths not yet stored report false without asking for their
	 * versioning state.
	 */
	private boolean isVersionedSecure(String path) throws Exception {
		log.debug(">>isVersionedSecure");
		ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
		return om.entityExistsByPath(path)?
			om.getEntityVersioningByPath(path) : false;
	}
		
	/**
	 * Uses only the file's path, not any cached versioned flag on the object.
	 */
	boolean isVersioned(ObjectModelFile file) throws Exception {
		log.debug(">>isVersioned");
		try {
			return isVersionedSecure(file.getPath());
		} finally {
			log.debug("<<isVersioned");
		}
	}
	
	/**
	 * Asks the object-model server about access for the entity's path on each call; no result is
	 * cached.
	 */
	boolean isReadable(ObjectModelEntity entity) throws Exception {
		log.debug(">>isReadable");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			return om.isReadable(entity.getPath());
		} finally {
			log.debug("<<isReadable");
		}
	}

	boolean isWriteable(ObjectModelEntity entity) throws Exception {
		log.debug(">>isWriteable");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			return om.isWriteable(entity.getPath());
		} finally {
			log.debug("<<isWriteable");
		}
	}

	boolean isDeleteable(ObjectModelEntity entity) throws Exception {
		log.debug(">>isDeleteable");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			return om.isDeleteable(entity.getPath());
		} finally {
			log.debug("<<isDeleteable");
		}
	}
	                    
	/**
	 * Unlike its neighbours this asks the WebDAV bean rather than the object-model bean.
	 */
	public boolean isManageable(ObjectModelEntity entity) throws Exception {
		log.debug(">>isDeleteable");
		try {
			WebDAVWrapper webdav = BeanManager.getWebDAVBean(domainToken);
			return webdav.isManageable(entity.getPath());
		} 
		finally {
			log.debug("<<isDeleteable");
		}
	}
	
	/**
	 * Checked live on the server by path each time.
	 */
	boolean isCheckedOut(ObjectModelFile file) throws Exception {
		log.debug(">>isCheckedOut");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			return om.isCheckedOut(file.getPath());
		} 
		finally {
			log.debug("<<isCheckedOut");
		}
	}
	
	/**
	 * Returns whatever owner name the server reports for the path.
	 */
	String getCheckedOutBy(ObjectModelFile file) throws Exception {
		log.debug(">>getCheckedOutBy");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			return om.getCheckedOutBy(file.getPath());
		} 
		finally {
			log.debug("<<getCheckedOutBy");
		}
	}

	/**
	 * Depth 0 limits the ownership change to the file itself; the final true is passed for files
	 * and containers alike.
	 */
	void setOwnerOnFile(ObjectModelFile file, String newOwner) throws Exception {
		BeanManager.getObjectModelBean(domainToken).setOwner(file.getPath(), newOwner, 0, true);
	}

	/**
	 * The depth is passed through unchanged, so the caller decides how far below the container the
	 * new owner applies.
	 */
	void setOwnerOnContainer(ObjectModelContainer container, String newOwner, int depth) throws Exception {
		BeanManager.getObjectModelBean(domainToken).setOwner(container.getPath(), newOwner, depth, true);
	}

	/**
	 * Writes an entity's properties, and for files any pending contents, in one save call.
	 * Existing entities start from their stored property document; new ones from a blank template
	 * of their type with the path set.
	 */
	void saveEntity(ObjectModelEntity entity) throws Exception {
		log.debug(">>saveEntity");
		try {
			// "*" reads the latest stored state; null here means the path does not exist yet and a
			// template is used instead.
			Entity exister = getEntityByPathSecure(entity.getPath(),"*");
			String contentsPath = null;
			boolean allowChanges = true;
			String userid = domainToken.getPrincipal().getName();
			// The existing entity decides the type and the structure rule; the type on the passed
			// entity is only used when nothing exists yet.
			boolean exists = exister != null; 
			if (exists) {
				Type type = exister.getType();
				String typename = type.getName();
				// Only these two type names are subject to the structure rule; every other type
				// always allows content changes.
				if (typename.equals("sasDataTable") ||
					typename.equals("sasCatalog")) {
					// A missing allowStructureChanges property leaves changes allowed; a value
					// other than "true" in any case forbids them.
					Property allowProp = exister.getProperty("allowStructureChanges");
					if (allowProp != null) {
						allowChanges = 
							Boolean.valueOf((String)allowProp.getValue()).booleanValue();
					}
				}				
			}
			String path = entity.getPath();
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			Document xml = null;
			// Existing entities are updated from their current stored properties, so values the
			// entity does not set keep their stored text.
			if (exists) {
				xml = om.getEntityPropsByPath(path);
			}
			else {
				// New entities need a type on the passed entity; its name selects the template.
				xml = om.createEntityByName(entity.getType().getName());
				Element root = xml.getRootElement();
				root.setAttribute("path", entity.getPath());
			}
			Element root = xml.getRootElement();
			File file = null;
			if (entity instanceof ObjectModelFile) {
				ObjectModelFile omfile = (ObjectModelFile)entity;
				contentsPath = omfile.getContentsPath();
				// Without a contents path no file is sent, so only properties are saved and upload
				// metadata is left as is.
				if (contentsPath != null) {
					file = new File(contentsPath);
				}

				// The comparison is done only when structure changes are forbidden and new
				// contents are actually supplied.
				if (exists && !allowChanges) {
					if (file != null) {
						boolean columnsAreSame = false;
						// If the stored entry is not a file, columnsAreSame stays false and the
						// save is rejected.
						if (exister instanceof ObjectModelFile) {
						    columnsAreSame = 
								checkColumnsAreSame((ObjectModelFile)exister, omfile, userid);
						}
						// Throwing here happens before om.saveEntity, so nothing is written when
						// the column definitions differ.
						if (!columnsAreSame) {
							throw new Exception(
								"Can't change structure of this file: " + entity.getPath());
						}
					}
				}
			
				// Upload metadata is written only into elements the document already has; types
				// without them are unaffected.
				if (file != null) {
					// The host field gets a fixed label, not the client machine's name.
					Element hostElement = root.getChild("lastUploadHost");
					if (hostElement != null) {
						hostElement.setText("SDD Domain");
					}
					if (contentsPath != null) {
						Element pathElement = root.getChild("lastUploadPath");
						if (pathElement != null) {
							pathElement.setText(contentsPath);
						}
					}
					Element byElement = root.getChild("lastUploadedBy");
					if (byElement != null) {
						byElement.setText(userid);
					}
					Element dateElement = root.getChild("lastUploadDate");
					if (dateElement != null) {
				        Calendar tempCalendar = Calendar.getInstance();
				        tempCalendar.setTimeZone(TimeZone.getTimeZone("GMT"));
						// The timestamp is the current time in GMT, formatted as year-month-day, a
						// literal T, then hours, minutes and seconds, without zone suffix.
						SimpleDateFormat formatter = 
							new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
						formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
						String dateString  = 
							formatter.format(tempCalendar.getTime());
						dateElement.setText(dateString);
					}
				}

			
				// Only properties named by existing document elements are set; others are dropped
				// silently.
				for (Iterator iter = entity.getProperties(); iter.hasNext(); ) {
					Property prop = (Property)iter.next();
					Element propElement =
						root.getChild(prop.getName());
					if (propElement != null) {
						propElement.setText((String)prop.getValue());
					}
				}
				// Pending properties from createChildFile are applied after the regular ones, so
				// on a shared name the pending value is what gets saved.
				List newprops = omfile.getNewProperties();
				if (null != newprops) {
					for (
						Iterator newprop = newprops.iterator();
						newprop.hasNext();
						) {
						Property prop = (Property) newprop.next();
						Element propElement =
							root.getChild(prop.getName());
						if (propElement != null) {
							propElement.setText((String)prop.getValue());
						}
					}
					// Cleared so a later save of the same object does not apply them again.
					omfile.setNewProperties(null);
				}
			}
			else {
				// Containers carry no contents, so only properties are copied into the document.
				for (Iterator iter = entity.getProperties(); iter.hasNext(); ) {
					Property prop = (Property)iter.next();
					Element propElement =
						root.getChild(prop.getName());
					if (propElement != null) {
						propElement.setText((String)prop.getValue());
					}
				}
			}
			// File is null for containers and for files without pending contents.
			om.saveEntity(xml, file);
			if (entity instanceof ObjectModelFile) {
				ObjectModelFile omfile = (ObjectModelFile)entity;
				if (!exists) {
					// Only new files have their versioned flag refreshed, since default versioning
					// on the parent may have applied on creation.
					omfile.setVersioned(isVersionedSecure(entity.getPath()));
				}
			}
		} finally {
			log.debug("<<saveEntity");
		}
	}

	/**
	 * Compares column definitions of the stored file and the new contents by copying the stored
	 * content to a temp file and asking a per-user SAS session manager to compare the two tables
	 * on name, length, type, format and informat.
	 */
	public boolean checkColumnsAreSame(ObjectModelFile existingOmFile, ObjectModelFile newFile, 
			String userid)
			throws IOException, Exception {
		log.debug(">>checkColumnsAreSame");
		// The temp copy keeps the new file's base name and extension, so both tables are read in
		// the same format.
		String tempDir = getTempDir();
		String tempFile = 
			FileUtils.createTempFile(tempDir, FileUtils.getBaseName(newFile.getName()), 
				FileUtils.getExtension(newFile.getName()));
		// The new contents path must be non-null; saveEntity only calls this when a contents file
		// is present.
		File file = new File(newFile.getContentsPath());
		// save the existing version so we can compare
		existingOmFile.getContentsToFile(tempFile);
		
		// The session manager is created for this user here and removed after the comparison.
		ResourceSupervisorInterface resourceSupervisor = 
			ResourceSupervisorFactory.getResourceSupervisor();
		
		SASSessionManagerRemoteInterface sasSessionManager = 
			(SASSessionManagerRemoteInterface) resourceSupervisor.createApplication(
					userid, "com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");
	
		// check column definitions of both tables...
		log.debug("Calling tableColumnsAreSame currentFile=" + 
				file.getAbsolutePath() + " tempFilename=" + tempFile);
		// Column attributes outside the five listed do not affect the result.
		boolean columnsAreSame = sasSessionManager.tableColumnsAreSame(
				file.getAbsolutePath(), 
				tempFile, 
				new String[] {"VARNAME", "VARLEN", "VARTYPE", "VARFMT", "VARINFMT"},
				false);
		
		// Removal uses the same user, class name and identifier as creation so the same session
		// manager is released.
		resourceSupervisor.removeApplication(userid, 
			"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote", "1");
	
		log.debug("<<checkColumnsAreSame");
		return columnsAreSame;
	}

	/**
	 * Delegates to the object-model server; errors come back as exceptions.
	 */
	void checkOut(String path) throws Exception {
		log.debug(">>checkOut");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			om.checkout(path);
		}
		finally {
			log.debug("<<checkOut");
		}
	}

	/**
	 * The comment is passed to the server with the check-in.
	 */
	void checkIn(String path, String comment) throws Exception {
		log.debug(">>checkIn");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			om.checkin(path, comment);
		}
		finally {
			log.debug("<<checkIn");
		}
	}

	/**
	 * Releases the check-out on the server for the path.
	 */
	void undoCheckOut(String path) throws Exception {
		log.debug(">>undoCheckOut");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			om.undoCheckout(path);
		}
		finally {
			log.debug("<<undoCheckOut");
		}
	}

	/**
	 * Moves an entity under a new parent keeping its last path segment, e.g. "/a/b/c.txt" to "/d"
	 * gives "/d/c.txt", and to "/" gives "/c.txt".
	 */
	ObjectModelEntity moveEntity(final String entityPath, final String parentPath)
			throws Exception {
		log.debug(">>> moveEntity()");
		try {
			// A path with no slash gives lastIndexOf -1, so the whole path becomes the entity
			// name.
			int loc = entityPath.lastIndexOf("/");
			String entityName = entityPath.substring(loc + 1);
			String newEntityPath = parentPath + (parentPath.endsWith("/") ? "" : "/") + entityName;

			return moveEntityFullPath(entityPath, newEntityPath);
		} finally {
			log.debug("<<< moveEntity()");
		}
	}
	
	/**
	 * Moves to an exact destination path and returns the entity read back there at its latest
	 * version.
	 */
	ObjectModelEntity moveEntityFullPath(final String srcPath, final String destPath)
			throws Exception {
		log.debug(">>> moveEntityFullPath()");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);

			// The server reports failure as false, which is turned into an exception so callers
			// never get a stale result.
			boolean ok = om.moveEntityByPath(srcPath, destPath);
			if (!ok) {
				throw new Exception(
					"Error moving entity: " + srcPath + " to: " + destPath);
			}
			// Null if the destination's props cannot be read after the move.
			return getEntityByPathSecure(destPath, null);
		} finally {
			log.debug("<<< moveEntityFullPath()");
		}
	}

	/**
	 * Copies an entity under a new parent keeping its name, deriving the target path the same way
	 * as moveEntity.
	 */
	ObjectModelEntity copyEntity(final String entityPath, final String parentPath)
			throws Exception {
		log.debug(">>> copyEntity()");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			int loc = entityPath.lastIndexOf("/");
			String entityName = entityPath.substring(loc + 1);
			String newEntityPath = parentPath + (parentPath.endsWith("/") ? "" : "/") + entityName;

			// False from the server becomes an exception naming both paths.
			boolean ok = om.copyEntityByPath(entityPath, newEntityPath);
			if (!ok) {
				throw new Exception(
					"Error copying entity: " + entityPath + " to: " + newEntityPath);
			}
			return getEntityByPathSecure(newEntityPath, null);
		} finally {
			log.debug("<<< copyEntity()");
		}
	}

	/**
	 * Copies to an exact destination path and returns the new entity at its latest version.
	 */
	ObjectModelEntity copyEntityFullPath(final String srcPath, final String destPath)
			throws Exception {
		log.debug(">>> copyEntityFullPath()");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);

			boolean ok = om.copyEntityByPath(srcPath, destPath);
			if (!ok) {
				throw new Exception(
					"Error moving entity: " + srcPath + " to: " + destPath);
			}
			return getEntityByPathSecure(destPath, null);
		} finally {
			log.debug("<<< copyEntityFullPath()");
		}
	}
	

	/**
	 * Sets the container's default versioning flag; recurse is passed on and decides whether
	 * nested containers are included.
	 */
	void setDefaultVersioning(ObjectModelContainer container, boolean onOff, boolean recurse)
			throws Exception {
		log.debug(">>> setDefaultVersioning()");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			boolean ok = om.setDefaultVersioningByPath(container.getPath(), onOff, recurse);
			if (!ok) {
				throw new Exception(
					"Error setting default versioning for container: " + container.getPath() + " to: " + onOff);
			}
		} finally {
			log.debug("<<< setDefaultVersioning()");
		}
	}

	/**
	 * Reads the flag live from the server by path; nothing is cached on the container object.
	 */
	boolean getDefaultVersioning(ObjectModelContainer container) throws Exception {
		// see if a container has a default versioning property set
		return BeanManager.getObjectModelBean(domainToken).getDefaultVersioningByPath(container.getPath());
	}

	/**
	 * Maps the id to a path first; an unknown id gives null without further lookup.
	 */
	ObjectModelEntity getEntityById(String id, String version) throws Exception {
		String path = BeanManager.getObjectModelBean(domainToken).getEntityPathFromId(id);
		ObjectModelEntity ret = null;
		if (path != null) {
			ret = getEntityByPath(path, version);
		}
		return ret;
	}

	/**
	 * Same as the versioned variant but always reads the latest state.
	 */
	ObjectModelEntity getEntityById(String id) throws Exception {
		String path = BeanManager.getObjectModelBean(domainToken).getEntityPathFromId(id);
		ObjectModelEntity ret = null;
		if (path != null) {
			ret = getEntityByPath(path);
		}
		return ret;
	}

	/**
	 * Used for listing children: only the element's path attribute is read, and the entity is
	 * fetched fresh by path.
	 */
	private ObjectModelEntity getEntity(Element element) throws Exception {
		log.debug(">>getEntity");
		String path = element.getAttributeValue("path");
		ObjectModelEntity ret = getEntityByPath(path);
		log.debug("<<getEntity");
		return ret;
	}

	/**
	 * Chooses container or file from the typeDefName in the properties document; the root and any
	 * document without a known type fall back to the default container type.
	 */
	private ObjectModelEntity getEntity(String path, Document xml) throws Exception {
		log.debug(">>getEntity");
		boolean isRoot = "/".equals(path);
        // root is special, it has no document behind it
		if (xml == null && !isRoot) {
			return null;
		}
		// Type stays null for the root, for documents without typeDefName, and when the type
		// service does not know the name.
		Type type = null;
		TypeService ts = domainToken.getDomain().getServiceManager().getTypeService();
		if (!isRoot) {
			Element root = xml.getRootElement();
			if (root == null) {
				return null;
			}
			Element typeElement =
				root.getChild("typeDefName");
			if (typeElement != null) {
				String typestr = typeElement.getText();
				type = ts.getType(domainToken, typestr);
			}
		}
		// Falling back to the default container type means an entry with an unknown type is
		// handled as a container.
		if (type == null) {
			type = ts.getType(domainToken, ts.getDefaultContainerType(domainToken));
		}
		ObjectModelEntity ret = null;
		// Containers get no versioning query; files cost one extra existence and versioning check
		// on the server.
		if (type.isContainer()) {
			ret = new ObjectModelContainer(domainToken.getTransaction(ObjectModelTransaction.ID), path, xml, this);
		} else {
			ret =
				new ObjectModelFile(domainToken.getTransaction(ObjectModelTransaction.ID), path, xml, this, isVersionedSecure(path));
		}
		log.debug("<<getEntity");
		return ret;
	}

	/**
	 * Returns the type's layout document serialized with XMLOutputter's default format; a missing
	 * layout is an error rather than an empty array.
	 */
	byte[] getAttrLayout(String type)
			throws Exception {
		log.debug(">>> getAttrLayout()");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			Document layoutDoc = om.getTypeDefLayoutByName(type);
			if (layoutDoc == null) {
				throw new Exception(
					"Unable to retrieve layout for type: " + type);
			}
			// Serialized in memory, so the whole document is held as bytes.
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLOutputter outputter = new XMLOutputter();
			outputter.output(layoutDoc, baos);
			return baos.toByteArray();
		} finally {
			log.debug("<<< getAttrLayout()");
		}
	}

	/**
	 * Same as getAttrLayout but for the type's i18n document.
	 */
	byte[] getI18nInfo(String type)
			throws Exception {
		log.debug(">>> getI18nInfo()");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			Document layoutDoc = om.getTypeDefI18nByName(type);
			if (layoutDoc == null) {
				throw new Exception(
					"Unable to retrieve I18N info for type: " + type);
			}
			ByteArrayOutputStream baos = new ByteArrayOutputStream();
			XMLOutputter outputter = new XMLOutputter();
			outputter.output(layoutDoc, baos);
			return baos.toByteArray();
		} finally {
			log.debug("<<< getI18nInfo()");
		}
	}

	/**
	 * Passes the batch document and start path to the object model; a null result list becomes an
	 * exception, while an empty list is returned as is.
	 */
	List loadEntityBatch(Document propsDoc, String startPath)
			throws Exception {
		log.debug(">>> loadEntityBatch()");
		try {
			ObjectModelWrapper om = BeanManager.getObjectModelBean(domainToken);
			List results = om.loadEntities(propsDoc, startPath);
			if (results == null) {
				throw new Exception("Unable to load entities");
			}
			return results;
		} finally {
			log.debug("<<< loadEntityBatch()");
		}
	}

	/**
	 * Creates users from the document via the user manager; null results mean failure.
	 */
	List loadUserBatch(Document propsDoc)
			throws Exception {
		log.debug(">>> loadUserBatch()");
		try {
			UserManagerWrapper um = BeanManager.getUserManagerBean(domainToken);
			List results = um.createUsers(propsDoc);
			if (results == null) {
				throw new Exception("Unable to load users");
			}
			return results;
		} finally {
			log.debug("<<< loadUserBatch()");
		}
	}

	/**
	 * Creates groups from the document via the group manager; null results mean failure.
	 */
	List loadGroupBatch(Document propsDoc)
			throws Exception {
		log.debug(">>> loadGroupBatch()");
		try {
			GroupManagerWrapper gm = BeanManager.getGroupManagerBean(domainToken);
			List results = gm.createGroups(propsDoc);
			if (results == null) {
				throw new Exception("Unable to load groups");
			}
			return results;
		} finally {
			log.debug("<<< loadGroupBatch()");
		}
	}
}
