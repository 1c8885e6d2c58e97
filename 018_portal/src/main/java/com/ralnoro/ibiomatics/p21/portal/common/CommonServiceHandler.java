/*
 * Gives portal handlers access to server components for the object model, user accounts, the
 * security realm and WebDAV. Each public method creates a local bean from its home and calls one
 * operation on it. XML results are reshaped into a Hashtable, a Vector or a String array, while
 * arrays and Documents pass through as they come. Most failures are logged and rethrown as
 * ActionHandlerException, carrying a code and a message looked up in the ErrorMessages bundle with
 * the locale inherited from ServiceHandler. getTypeDefDisplaynames builds on getTypeDefNames, and
 * getUserRoles keeps its answer in the HTTP session so that later calls skip the security realm.
 */
package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmException;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmLocal;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.security.dao.entity.Account;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class CommonServiceHandler extends ServiceHandler {
	
	/**
	 * One logger is shared by every instance; debug and error output is guarded by level checks so
	 * message strings are only built when that level is on.
	 */
	private static Log log = LogFactory.getLog(CommonServiceHandler.class.getName());
	
	public CommonServiceHandler() {
		super();
    }
   
	/**
     * Returns properties of entity.
     * 
     * @param fullPath resourceID, ressourceURL
     * @return Hashtable containing the properties of entity
     * @throws ActionHandlerException
     */
	public Hashtable getEntityPropsByPath(String fullPath) throws ActionHandlerException {
		// Delegates with usePermissions set to true, so this shorter form always asks the object
		// model to apply its authorization check.
		return getEntityPropsByPath(fullPath, true);
	}
	
	/**
	 * Returns properties of entity.
	 * 
	 * @param fullPath
	 * @param usePermissions flag to force authorization check
	 * @return Hashtable containing the properties of entity
	 * @throws ActionHandlerException
	 */
	public Hashtable getEntityPropsByPath(String fullPath, boolean usePermissions) throws ActionHandlerException {
		if (log.isDebugEnabled()) {
			log.debug("fullPath: " + fullPath);
		}
		// An empty table is returned when the bean yields no document, so callers must handle
		// absent keys rather than an exception in that case.
		Hashtable result = new Hashtable();
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			Document propDocs = bean.getEntityPropsByPath(fullPath, usePermissions);
			if (propDocs == null) {
				return result;
			}
			Element propRoot = propDocs.getRootElement();
			String type = null;
			// Takes the first typeDefName child whose trimmed text is non-empty; for children with
			// texts "" and " shortcut " the loop skips the first and stops at "shortcut".
			List children = propRoot.getChildren("typeDefName");
			Iterator iter = children.iterator();
			while (iter.hasNext()) {
				Element next = (Element) iter.next();
				type = next.getTextTrim();
				if (type != null && !type.equals("")) {
					break;
				}
			}
			if (log.isDebugEnabled()) {
				log.debug("type: " + type);
			}
			// With no typeDefName children, or only blank ones, the type falls back to "folder",
			// so a typeDefName entry is present in every filled result.
			if (type == null || (type != null && type.equals(""))) {
				type = "folder";
			}
			
			XMLUtils.printXMLDoc(propDocs, "props");
			String name = propRoot.getChildText("displayname");
			String id = propRoot.getChildText("id");
			String description = propRoot.getChildText("description");
			// These three values are attributes of the root element, while id, displayname and
			// description are read as child text, so the XML layout must keep that split.
			String lockedBy = propRoot.getAttributeValue("lockedBy");
			String path = propRoot.getAttributeValue("path");
			String href = propRoot.getAttributeValue("href");
			// sddPath is only read for shortcuts; every other type stores an empty string under
			// that key.
			String sddPath = "";
			if (type.equals("shortcut")) {
			    sddPath = propRoot.getChildText("sddPath");
			}
			// Hashtable rejects null values, so a missing id, displayname, lockedBy, path, href or
			// shortcut sddPath makes put throw NullPointerException, which the generic catch turns
			// into code 0011; only description is guarded by notNull.
			result.put("id", id);
			result.put("typeDefName", type);
			result.put("displayname", name);
			result.put("description", notNull(description));
			result.put("lockedBy", lockedBy);
			result.put("path", path);
			result.put("href", href);
			result.put("sddPath", sddPath);
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0010", new String[]{"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0010", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0011", new String[]{"Exception", e.getMessage()});
			throw new ActionHandlerException("0011", exceptionMsg, e);
		}
		return result;
	}
	
	/**
	 * Turns null into an empty string so the value can be stored in a Hashtable, which does not
	 * accept null.
	 */
	private String notNull(String value) {
		if (value == null) {
			return "";
		}
		return value;
	}
	
	/**
	 * Returns array of strings with: firstname, lastname, image url
	 */
	public String[] getUserInfo(String username) throws ActionHandlerException {
		// Slots are first name, last name and image URL; each starts as an empty string so an
		// account field that is null still leaves "" in the array, never null.
		String[] userinfo = new String[] {"", "", ""};
		try {
			UserManagerLocal bean = UserManagerUtil.getLocalHome().create();
			// If the lookup returns null, the first getter throws NullPointerException and the
			// caller gets code 0013; realm errors give 0012.
			Account account = bean.findAccountByUsername(username);
			if (account.getFirstname() != null) {
				userinfo[0] = account.getFirstname();
			}
			if (account.getLastname() != null) {
				userinfo[1] = account.getLastname();
			}
			if (account.getImageUrl() != null) {
				userinfo[2] = account.getImageUrl();
			}
			if (log.isDebugEnabled()) {
				log.debug("user image url: " + userinfo[2]);
			}
			bean.remove();
		} catch (SecurityRealmException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0012", new String[]{"SecurityRealmException", e.getMessage()});
			throw new ActionHandlerException("0012", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0013", new String[]{"Exception", e.getMessage()});
			throw new ActionHandlerException("0013", exceptionMsg, e);
		}
		return userinfo;
	}
	
	public Vector getAllowableChildTypesByName(String typeDefName) throws ActionHandlerException {
		Vector result = new Vector();
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			Document docs = bean.getAllowableChildTypesByName(typeDefName);
			Element root = docs.getRootElement();
			List children = root.getChild(typeDefName).getChildren();
			Iterator iter = children.iterator();
			while (iter.hasNext()) {
				Element nextElement = (Element) iter.next();
				result.addElement(nextElement.getName());
				log.debug("allowable children for " + typeDefName + ": " + nextElement.getName());
			}
			bean.remove();
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0014", new String[]{"ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0014", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0015", new String[]{"Exception", e.getMessage()});
			throw new ActionHandlerException("0015", exceptionMsg, e);
		}
		return result;
	}
	
	/**
	 * Returns the bean's array unchanged; any failure is wrapped without logging, with an empty
	 * code and the cause's message.
	 */
	public String[] getAllowableParentTypes(String typedef) throws ActionHandlerException {
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			String[] ret = bean.getAllowableParentTypesByName(typedef);
			bean.remove();
			return ret;
		} catch (Exception e) {
			throw new ActionHandlerException("", e.getMessage(), e);
		}
	}
	
	/**
	 * The schema Document is returned as the bean gave it; failures give 0016 for object-model
	 * errors and 0017 otherwise, with "Schema" as the first message argument.
	 */
	public Document getTypeDefValidationSchemaByName(String typeDef) throws ActionHandlerException {
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			return bean.getTypeDefValidationSchemaByName(typeDef);
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0016", new String[]{"Schema", "ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0016", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0017", new String[]{"Schema", "Exception", e.getMessage()});
			throw new ActionHandlerException("0017", exceptionMsg, e);
		}
	}
	
	/**
	 * Uses the same codes and the same "Schema" argument as the schema lookup, so an error message
	 * alone does not tell a layout failure from a schema failure.
	 */
	public Document getTypeDefLayoutByName(String typeDef) throws ActionHandlerException {
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			return bean.getTypeDefLayoutByName(typeDef);
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0016", new String[]{"Schema", "ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0016", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0017", new String[]{"Schema", "Exception", e.getMessage()});
			throw new ActionHandlerException("0017", exceptionMsg, e);
		}
	}
	
	/**
	 * Shares codes 0016 and 0017 and the "Schema" argument with the two lookups above.
	 */
	public Document getTypeDefI18nByName(String typeDef) throws ActionHandlerException {
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			return bean.getTypeDefI18nByName(typeDef);
		} catch (ObjectModelException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0016", new String[]{"Schema", "ObjectModelException", e.getMessage()});
			throw new ActionHandlerException("0016", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0017", new String[]{"Schema", "Exception", e.getMessage()});
			throw new ActionHandlerException("0017", exceptionMsg, e);
		}
	}
	
	
	/**
	 * Maps each direct child of the root from element name to its untrimmed text; when two
	 * children share a name the later one overwrites the earlier. Any failure is wrapped with an
	 * empty code and an empty message.
	 */
	public Hashtable getTypeDefPropertiesByName(String typedef) throws ActionHandlerException {
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			Hashtable ret = new Hashtable();
			Document doc = bean.getTypeDefPropertiesByName(typedef);
			Element root = doc.getRootElement();
			List kids = root.getChildren();
			Iterator iter = kids.iterator();
			while (iter.hasNext()) {
				Element kid = (Element) iter.next();
				ret.put(kid.getName(), kid.getText());
			}
			bean.remove();
			return ret;
		} catch (Exception e) {
			throw new ActionHandlerException("", "", e);
		}
	}
	
	/**
	 * Maps each type definition name to its localized display name.
	 */
	public Hashtable getTypeDefDisplaynames() throws ActionHandlerException {
		// Each entry maps a name from getTypeDefNames to the desc attribute at
		// root/typeDef/displayname of that type's i18n document.
		Hashtable result = new Hashtable();
		try {
			Vector typeDefNames = getTypeDefNames();
			Application appl = Application.getApplication();
			for (int i = 0; i < typeDefNames.size(); i++) {
				String typeDefName = (String) typeDefNames.elementAt(i);
				// The i18n document comes from the Application singleton, not from this handler's
				// own getTypeDefI18nByName.
				Document i18ndoc = appl.getTypeDefI18nByName(typeDefName);
				// A missing typeDef or displayname element causes NullPointerException, and a
				// missing desc attribute makes put reject the null value; both end as code 0018.
				String displayname = i18ndoc.getRootElement().getChild("typeDef").getChild("displayname").getAttributeValue("desc");
				result.put(typeDefName, displayname);
			}
		} catch (ActionHandlerException e) {
			throw e;
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0018", new String[]{"Exception", e.getMessage()});
			throw new ActionHandlerException("0018", exceptionMsg, e);
		}
		return result;
	}
	
	/**
	 * Returns the typeName text of each TypeDef child in document order, untrimmed; a TypeDef
	 * without a typeName child causes NullPointerException and code 0019.
	 */
	public Vector getTypeDefNames() throws ActionHandlerException {
		Vector result = new Vector();
		try {
			ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
			Document xmlDoc = bean.getAllTypeDefs();
			Element root = xmlDoc.getRootElement();
			List typeDefs = root.getChildren("TypeDef");
			Iterator children = typeDefs.iterator();
			while (children.hasNext()) {
				Element typeDef = (Element) children.next();
				Element typeNameElement = typeDef.getChild("typeName");
				String typeName = typeNameElement.getText();
				result.addElement(typeName);
        	}
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0019", new String[]{"Exception", e.getMessage()});
			throw new ActionHandlerException("0019", exceptionMsg, e);
		}
		return result;
	}
	
	/**
	 * Returns the roles of the user, cached in the session after the first lookup.
	 */
	public String[] getUserRoles(HttpServletRequest request, String username) throws ActionHandlerException {
		// Stays empty only if the cached value is itself an empty array; every other path either
		// assigns roles or throws.
		String[] userRoles = new String[0];
		Session session = Session.getInstance(request.getSession());
		// Once roles are stored under "userRoles", later calls in the same HTTP session return
		// them without contacting the realm and without using the username argument.
		Object obj = session.getAttribute("userRoles");
		if (obj == null) {
			try {
				SecurityRealmLocal bean = SecurityRealmUtil.getLocalHome().create();
				userRoles = bean.getUserRoles(username);
				// The roles are cached before remove is called, so an exception from remove still
				// leaves them in the session, and the next call returns them even though this call
				// threw.
				session.setAttribute("userRoles", userRoles);
				bean.remove();
			} catch (SecurityRealmException e) {
				if (log.isErrorEnabled()) {
					log.error(e.toString());
				}
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0020", new String[]{"SecurityRealmException", e.getMessage()});
				throw new ActionHandlerException("0020", exceptionMsg, e);
			} catch (Exception e) {
				if (log.isErrorEnabled()) {
					log.error(e.toString());
				}
				String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0021", new String[]{"Exception", e.getMessage()});
				throw new ActionHandlerException("0021", exceptionMsg, e);
			}
		} else {
			userRoles = (String[]) obj;
		}
		return userRoles;
	}
	
	/**
	 * Returns the bean's answer; WebDAV errors give 0022 with principal and path as arguments,
	 * other errors 0023 with the cause's message added.
	 */
	public boolean isWriteable(String path, String principal) throws ActionHandlerException {
		boolean isWriteable = false;
		try {
			WebDAVLocal bean = WebDAVUtil.getLocalHome().create();
			isWriteable = bean.isWriteable(path, principal);
			bean.remove();			
		} catch (WebDAVException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0022", new String[]{principal, path});
			throw new ActionHandlerException("0022", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0023", new String[]{principal, path, e.getMessage()});
			throw new ActionHandlerException("0023", exceptionMsg, e);
		}
		return isWriteable;
	}
	
	
	/**
	 * 
	 * @param path
	 * @return the user who checked out the resource
	 * @throws ActionHandlerException
	 */
	public String getCheckedOutBy(String path) throws ActionHandlerException {
		// Stays null unless the bean returns a value; every failure, WebDAV or not, maps to code
		// 0042 with the path and the cause's message.
		String ret = null;
		try {
			WebDAVLocal bean = WebDAVUtil.getLocalHome().create();
			ret = bean.getCheckedOutBy(path);
			bean.remove();			
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0042", new String[]{path, e.getMessage()});
			throw new ActionHandlerException("0042", exceptionMsg, e);
		}
		return ret;
	}
	
	
	public boolean isDeleteable(String path, String principal) throws ActionHandlerException {
		// The local name is reused from isWriteable but holds the result of the delete check;
		// errors map to 0024 and 0025.
		boolean isWriteable = false;
		try {
			WebDAVLocal bean = WebDAVUtil.getLocalHome().create();
			isWriteable = bean.isDeleteable(path, principal);
			bean.remove();			
		} catch (WebDAVException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0024", new String[]{principal, path});
			throw new ActionHandlerException("0024", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0025", new String[]{principal, path, e.getMessage()});
			throw new ActionHandlerException("0025", exceptionMsg, e);
		}
		return isWriteable;
	}
	
	
	
	/**
	 * Checks read access; without a principal the check is done for the path alone.
	 */
	public boolean isReadable(String path, String principal) throws ActionHandlerException {
		boolean isReadable = false;
		try {
			WebDAVLocal bean = WebDAVUtil.getLocalHome().create();
			// With a null principal the single-argument check is used, and a later error message
			// then receives null as its principal argument; errors map to 0032 and 0033.
			if (principal == null) {
				isReadable = bean.isReadable(path);
			} else {
				isReadable = bean.isReadable(path, principal);
			}
			bean.remove();			
		} catch (WebDAVException e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0032", new String[]{principal, path});
			throw new ActionHandlerException("0032", exceptionMsg, e);
		} catch (Exception e) {
			if (log.isErrorEnabled()) {
				log.error(e.toString());
			}
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0033", new String[]{principal, path, e.getMessage()});
			throw new ActionHandlerException("0033", exceptionMsg, e);
		}
		return isReadable;
	}

}
