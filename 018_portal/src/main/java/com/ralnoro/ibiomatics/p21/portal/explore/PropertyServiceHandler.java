/*
 * Builds the HTML property views of repository entities for the portal and saves edited property
 * values back. On the read path, getDocs gathers four JDOM documents (validation schema, layout,
 * i18n and entity properties) from an ObjectModelLocal bean and the Application, and
 * PropertyParserHTML turns them into HTML or validation info. On the save path, form values go
 * through hashTableToJDOM_newDoc into a document that the explore service handler's saveEntity
 * stores; setProperties then re-reads it in "apply" mode. The only instance state is the locale,
 * and most failures are wrapped into ActionHandlerException with a message code and a localized
 * text.
 */
package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.ServiceHandlerFactory;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModel;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.util.Arrays;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;

public class PropertyServiceHandler {

    private static Log log = LogFactory.getLog(PropertyServiceHandler.class
            .getName());

    /**
     * Set once by the constructor; passed to PropertyParserHTML and used to look up localized
     * texts in the properties ErrorMessages bundle.
     */
    private Locale locale;

    public PropertyServiceHandler(Locale locale) {
        this.locale = locale;
    }

    /**
     * Gathers the documents for the entity and hands them to the parser, together with the
     * canRename decision for the same path and mode. Failures from getDocs or canRename escape
     * with their own codes (2024, 2023 or the empty code) and are not rewrapped here.
     */
    public String getProperties(String path, String typeDefName, String editMode)
            throws ActionHandlerException {
        if (log.isDebugEnabled()) {
            log.debug(">>> ");
        }

        Vector docs = getDocs(path, typeDefName, editMode);
        boolean canRename = canRename(path, editMode);
        PropertyParserHTML parser = new PropertyParserHTML(docs, editMode,
                locale, canRename);
        String properties = parser.parseDocs();
        if (log.isDebugEnabled()) {
            log.debug("<<< ");
        }
        return properties;
    }

    /**
     * The locale parameter shadows the field, so both the parser and the error text use the
     * caller's locale. Any exception in the try, including an ActionHandlerException already
     * raised by getDocs or canRename, is rewrapped as code 2037.
     */
    public String getValidationInfo(String path, String typeDefName,
            String editMode, Locale locale) throws ActionHandlerException {

        if (log.isDebugEnabled()) {
            log.debug(">>> getValidationInfo()");
        }

        String valInfoStr = "";
        try {
            Vector docs = getDocs(path, typeDefName, editMode);
            boolean canRename = canRename(path, editMode);
            PropertyParserHTML parser = new PropertyParserHTML(docs, editMode,
                    locale, canRename);
            valInfoStr = parser.parseValInfo();
            if (log.isDebugEnabled()) {
                log.debug("valInfoStr: " + valInfoStr);
            }

        }
        catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Failed getting validation info for " + path);
            }

            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale, "2037", new String[]{path});

            throw new ActionHandlerException("2037", exceptionMsg, e);

        }

        if (log.isDebugEnabled()) {
            log.debug("<<< getValidationInfo()");
        }

        return valInfoStr;
    }

    /**
     * Saves first and only then reads back; outside "apply" mode nothing is re-read and the empty
     * string is returned. For an existing entity the view is read from the path that
     * Utilities.getNewPath derives from the old path and the submitted displayname, so the read
     * follows a renamed entity; a new entity is read at the path given.
     */
    public String setProperties(String path, String typeDefName,
            Hashtable formValues, String editMode, boolean newEntity)
            throws ActionHandlerException {
        setPropertiesOnly(path, typeDefName, formValues, editMode, newEntity);
        String properties = "";

        if (editMode.equals("apply")) {
        	String newPath = path;
        	if(!newEntity){
        		String displayname = (String) formValues.get("displayname");
        		newPath = Utilities.getNewPath(path, displayname);
        		log.debug("newPath: " + newPath);
        	}
            Vector docs = getDocs(newPath, typeDefName, editMode);
            boolean canRename = canRename(newPath, editMode);
            PropertyParserHTML parser = new PropertyParserHTML(docs, editMode,
                    locale, canRename);
            properties = parser.parseDocs();
        }

        if (log.isDebugEnabled()) {
            log.debug("properties: " + properties + ".");
        }
        return properties;
    }

    /**
     * The caller supplies the whole entity state in formValues: fields of the type that are
     * missing from the table are saved as empty text, not left unchanged.
     */
    public void setPropertiesOnly(String path, String typeDefName,
            Hashtable formValues, String editMode, boolean newEntity)
            throws ActionHandlerException {

        if (log.isDebugEnabled()) {
            log.debug("newEntity = " + newEntity + ", editMode = " + editMode
                    + ", and typeDef = " + typeDefName + ".");
        }

        // The bean and the document are built outside the try, so their failures reach the caller
        // as codes 2023 and 2025 and not as 2032.
        ObjectModelLocal bean = getBean();
        Document returnPropertiesDoc = hashTableToJDOM_newDoc(formValues, path,
                typeDefName, bean, editMode);

        // The factory result is cast to ExploreServiceHandler; a ClassCastException here is caught
        // below and reported as code 2032 like any other save failure.
        try {
            ((ExploreServiceHandler) ServiceHandlerFactory.getFactory()
                    .getInstance("class.handler.explore",
                            locale, null)).saveEntity(returnPropertiesDoc, null);

        }
        catch (Exception e) {
            log.error("Failed to save the object " + path, e);
            String exceptionMsg = null;
            // Only the direct cause is inspected: a cause that is a WebDAVException gives code
            // "web" with its own message, and a cause that is a ValidationException gives code
            // "val". An exception without such a cause, including a ValidationException thrown
            // directly, falls through to code 2032.
            Throwable t = e.getCause();
            if (t != null) {
                if (t instanceof WebDAVException) {
                    throw new ActionHandlerException("web", t.getMessage(),
                            (Exception) t);
                } else if (t instanceof ValidationException) {
                    exceptionMsg = t.getMessage();
                    // An empty or missing validation message is replaced by the localized v0001
                    // text naming the path.
                    if (exceptionMsg == null || "".equals(exceptionMsg)) {
                        exceptionMsg = I18nUtils.getI18nMessage(
                                "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                                locale, "v0001", new String[]{path});
                    }
                    throw new ActionHandlerException("val", exceptionMsg,
                            (Exception) t);
                }
            }
            exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale, "2032", new String[]{path});
            throw new ActionHandlerException("2032", exceptionMsg, e);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< ");
        }
    }

    /**
     * Creates a new local bean from the home on every call, with no caching; any failure, such as
     * a failed home lookup, becomes code 2023.
     */
    public ObjectModelLocal getBean() throws ActionHandlerException {
        try {
            return ObjectModelUtil.getLocalHome().create();
        }
        catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale, "2023", new String[0]);

            throw new ActionHandlerException("2023", exceptionMsg, e);

        }
    }

    /**
     * The parser gets the documents in a fixed order: schema, layout, i18n, properties. "create"
     * builds a blank entity of the type, while "browse", "edit" and "apply" read the stored entity
     * at path. Any other mode keeps the empty new Document as the properties entry. The schema,
     * layout and i18n are always looked up by typeDefName, so it must be given in every mode. Any
     * failure becomes code 2024.
     */
    public Vector getDocs(String path, String typeDefName, String editMode)
            throws ActionHandlerException {
        Vector docs = new Vector();
        Document propertiesDoc = new Document();
        Document schemaDoc = new Document();
        Document attrLayoutDoc = new Document();
        Document i18nDoc = new Document();

        try {
            ObjectModelLocal bean = getBean();

            if (editMode.equals("create")) {
                propertiesDoc = bean.createEntityByName(typeDefName);
            }
            else if (editMode.equals("browse")
                    || editMode.equals("edit")
                    || editMode.equals("apply")) {
                propertiesDoc = bean.getEntityPropsByPath(path);
            }

            Application appl = Application.getApplication();
            schemaDoc = bean.getTypeDefValidationSchemaByName(typeDefName);
            attrLayoutDoc = appl.getTypeDefLayoutByName(typeDefName);
            i18nDoc = appl.getTypeDefI18nByName(typeDefName);

            docs.addElement(schemaDoc);
            docs.addElement(attrLayoutDoc);
            docs.addElement(i18nDoc);
            docs.addElement(propertiesDoc);

        }
        catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Failed to get documents.");
            }
            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale, "2024", new String[0]);

            throw new ActionHandlerException("2024", exceptionMsg, e);

        }

        if (log.isDebugEnabled()) {
            log.debug("<<< ");
        }
        return docs;
    }

    /**
     * Unlock an entity
     */
    public boolean unlockEntityByPath(String path) {
        boolean success = false;
        try {
            ObjectModelLocal bean = getBean();
            success = bean.unlockEntityByPath(path);
        }
        catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.error("Failed to unlock the object " + path
                        + " with exception " + e.getMessage());
            }
        }
        return success;
    }

    /*
     * lock an entity
     */
    public boolean lockEntityByPath(String path) {
        boolean success = false;
        try {
            ObjectModelLocal bean = getBean();
            success = bean.lockEntityByPath(path, 0);
        }
        catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Failed to lock the object " + path
                        + " with exception " + e.getMessage());
            }
        }
        return success;
    }

    /**
     * Loads the stored properties and overwrites every root attribute and every direct child's
     * text with the form value of the same name, or with "" when the key is missing. For example,
     * with ht {"title":"X"} and a root with attribute path="/a" and children title and owner, the
     * result has path="", title "X" and owner "". Exceptions are swallowed: a failed load returns
     * null, and a later failure returns the partly updated document.
     */
    public Document hashTableToJDOM_back(Hashtable ht, String path,
            ObjectModel bean) {
        if (log.isDebugEnabled()) {
            log.debug(">>> hashTableToJDOM_back( n/a, n/a, \"" + path + "\")");
        }

        Document propertiesDoc = null;
        try {
            propertiesDoc = bean.getEntityPropsByPath(path);
            Element root = propertiesDoc.getRootElement();

            List attrList = root.getAttributes();
            Iterator attrItea = attrList.iterator();
            while (attrItea.hasNext()) {
                Attribute attr = (Attribute) attrItea.next();
                String attrName = attr.getName();
                String newAttrValue = (String) ht.get(attrName);
                if (newAttrValue == null) {
                    newAttrValue = "";
                }
                attr.setValue(newAttrValue);
            }

            List childList = root.getChildren();
            Iterator childItea = childList.iterator();
            while (childItea.hasNext()) {
                Element child = (Element) childItea.next();
                String childName = child.getName();
                String newText = (String) ht.get(childName);
                if (newText == null) {
                    newText = "";
                }
                child.setText(newText);
            }
            XMLUtils.printXMLDoc(propertiesDoc, "propsDoc for setProperties");
        }
        catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.error(e);
            }
        }
        return propertiesDoc;
    }

    /**
     * Builds a fresh document whose root is named after the type and carries a path attribute.
     * Only the child element names of a template entity are used, in the template's order, and
     * typeDefName and typeDefId are skipped. Each name gets the matching form value or "". The
     * template's attributes and values are not copied. In "create" mode the template is read from
     * realPath; every other mode uses a new entity of the type. Any failure becomes code 2025.
     */
    public Document hashTableToJDOM_newDoc(Hashtable ht, String path,
            String typeDefName, ObjectModelLocal bean, String editMode)
            throws ActionHandlerException {
        Document xmlDoc = null;
        Document propertiesDoc = null;
        try {
            Element root = new Element(typeDefName);

            String realPath = path;
            // The literal string "null" counts as no path. The path is then built as parentPath +
            // "/" + displayname, e.g. "/projects" and "Study1" give "/projects/Study1"; a missing
            // key contributes the text "null".
            if (path == null || path.equals("null")) {
                String displayName = (String) ht.get("displayname");
                String parentPath = (String) ht.get("parentPath");
                realPath = parentPath + "/" + displayName;
                if (log.isDebugEnabled()) {
                    log
                            .debug("   - path was null so set to "
                                    + realPath);
                }
            }
            root.setAttribute("path", realPath);

            if (editMode.equals("create")) {
                propertiesDoc = bean.getEntityPropsByPath(realPath);
            }
            else {
                propertiesDoc = bean.createEntityByName(typeDefName);
            }
            Element propsRoot = propertiesDoc.getRootElement();
            xmlDoc = new Document(root);

            Element property = null;
            List childList = propsRoot.getChildren();
            Iterator childItea = childList.iterator();
            while (childItea.hasNext()) {
                Element child = (Element) childItea.next();
                String childName = child.getName();
                // These two children are left out of the document passed to saveEntity.
                if (!(childName.equals("typeDefName") || childName
                        .equals("typeDefId"))) {
                    String newText = (String) ht.get(childName);
                    if (newText == null) {
                        newText = "";
                    }
                    property = new Element(childName);
                    property.addContent(newText);
                    root.addContent(property);
                }
            }
            XMLUtils.printXMLDoc(xmlDoc, "xmlDoc for setProperties");

            return xmlDoc;
        }
        catch (Exception e) {
            if (log.isErrorEnabled())
                log.error("error of build xmldoc");

            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale, "2025", new String[0]);

            throw new ActionHandlerException("2025", exceptionMsg, e);
        }
    }

    /**
     * Unlike hashTableToJDOM_newDoc, this emits one child per hashtable entry, including keys such
     * as displayname and parentPath. The children follow the Hashtable's enumeration order, which
     * is unspecified. Each key must be a legal XML element name, since JDOM's Element constructor
     * throws an unchecked IllegalNameException otherwise, and nothing here catches it.
     */
    public Document hashTableToJDOM(Hashtable ht, String path, String typeDefName) {
        if (log.isDebugEnabled()) {
            log.debug(">>> hashTableToJDOM( n/a, n/a, \"" + path + "\")");
        }

        Element root = new Element(typeDefName);

        String displayName = (String) ht.get("displayname");
        // Here too the string "null" is treated as an absent path.
        if (path == null || path.equals("null")) {
            String parentPath = (String) ht.get("parentPath");
            root.setAttribute("path", parentPath + "/" + displayName);
            if (log.isDebugEnabled()) {
                log.debug("   - path was null so set to \""
                        + root.getAttributeValue("path") + "\"");
            }
        }
        else {
            root.setAttribute("path", path);
            if (log.isDebugEnabled()) {
                log.debug("   - path was not null so set to \"" + path + "\"");
            }
        }

        if (log.isDebugEnabled()) {
            log.debug("displayName = " + displayName + ".");
        }

        Document xmlDoc = new Document(root);

        Element property = null;
        String propertyName = "";
        String propertyValue = "";

        Enumeration e = ht.keys();
        while (e.hasMoreElements()) {
            propertyName = (String) e.nextElement();
            propertyValue = (String) ht.get(propertyName);
            property = new Element(propertyName);
            property.addContent(propertyValue);
            root.addContent(property);
        }

        XMLUtils.printXMLDoc(xmlDoc, "xmlDoc for setProperties");

        if (log.isDebugEnabled()) {
            log.debug("<<< hashTableToJDOM()");
        }

        return xmlDoc;
    }

    /**
     * Returns "all" followed by the type def names from the common service handler; the array
     * always has one more entry than there are names. Any failure, including a failed cast of the
     * factory result, becomes code 2033.
     */
    public String[] getAllTypeDefNames() throws ActionHandlerException {
        String[] r = null;
        try {
            CommonServiceHandler csh = (CommonServiceHandler) ServiceHandlerFactory
                    .getFactory().getInstance(
                            "class.handler.common", locale,
                            null);
            Vector typeDefNames = csh.getTypeDefNames();
            // the first entry is the "all" choice, the type def names follow
            r = new String[(typeDefNames.size() + 1)];
            r[0] = "all";
            for (int i = 0; i < typeDefNames.size(); i++) {
                r[i + 1] = (String) typeDefNames.elementAt(i);
            }

            // Only the names after "all" are sorted, and only when there are at least three of
            // them. Names [c, a, b] give [all, a, b, c], while [b, a] stay as [all, b, a].
            if (r.length > 3) {
                Arrays.sort(r, 1, r.length);
            }
            return r;

        }
        catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error("Failed to get all type defs");
            }
            String exceptionMsg = I18nUtils.getI18nMessage(
                    "com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages",
                    locale, "2033", new String[0]);

            throw new ActionHandlerException("2033", exceptionMsg, e);
        }
    }

    /**
     * "create" always allows renaming. "edit" and "apply", in any letter case, allow it only if
     * the entity is deleteable and not checked out. Every other mode, "browse" included, gives
     * false without contacting the bean. A bean creation failure escapes as code 2023, and an
     * ObjectModelException is wrapped with an empty code.
     */
    public boolean canRename(String path, String editMode)
            throws ActionHandlerException {
        boolean canRename = "create"
                .equalsIgnoreCase(editMode);
        if ("apply".equalsIgnoreCase(editMode)
                || "edit".equalsIgnoreCase(editMode)) {
            ObjectModelLocal bean = getBean();
            try {
                canRename = (bean.isDeleteable(path) && !bean
                        .isCheckedOut(path));
            }
            catch (ObjectModelException e) {
                throw new ActionHandlerException("", e);
            }
        }
        return canRename;
    }

}
