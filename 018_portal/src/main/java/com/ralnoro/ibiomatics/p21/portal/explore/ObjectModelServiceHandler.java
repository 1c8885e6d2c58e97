package com.ralnoro.ibiomatics.p21.portal.explore;

import com.ralnoro.ibiomatics.p21.portal.common.CommonServiceHandler;
import com.ralnoro.ibiomatics.p21.portal.common.Utilities;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelException;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.utils.I18nUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

public class ObjectModelServiceHandler extends ExploreServiceHandler {
    private static Log log = LogFactory.getLog(ObjectModelServiceHandler.class.getName());
    private static Log perf_log = LogFactory.getLog("SDD.PERFORMANCE");

    /**
     * Gets a platform object from the object model.
     *
     * @param objectpath path to object
     * @return PlatformObject DTO
     */
    public PlatformObject getPlatformObject(String objectpath) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            Document props = bean.getEntityPropsByPath(objectpath);
            Element root = props.getRootElement();
            String fullName;
            String name;
            String description;
            String href;
            String id;
            String type;
            PlatformObject ret = new PlatformObject();
            XMLUtils.printXMLDoc(props, "children");
            type = null;
            // Picks the first typeDefName child with non-blank text. If every one is blank, type
            // ends up as the last child's empty text. If there are none, type stays null.
            List children = root.getChildren("typeDefName");
            for (Iterator iter = children.iterator(); iter.hasNext();) {
                Element next = (Element) iter.next();
                type = next.getTextTrim();
                if (type != null && !type.equals(""))
                    break;
            }

            if (log.isDebugEnabled())
                log.debug("type: " + type);
            // A missing or blank typeDefName makes the object a "folder", so callers always get a
            // non-null type.
            if (type == null || (type != null) && type.equals(""))
                type = "folder";
            // getChildText returns null when the child element is absent, so name, id and
            // description may be null on the returned object.
            name = root.getChildText("displayname");
            id = root.getChildText("id");
            description = root.getChildText("description");
            fullName = root.getAttributeValue("path");
            href = root.getAttributeValue("href");
            ret.setDescription(description);
            ret.setEntityId(id);
            ret.setFullName(fullName);
            ret.setHref(href);
            ret.setName(name);
            ret.setType(type);
            // The bean is removed only when the whole build succeeds. Any exception goes to the
            // catch below, which logs it and rethrows with empty code and message, keeping the
            // cause.
            bean.remove();
            return ret;
        } catch (Exception e) {
            log.error("", e);
            throw new ActionHandlerException("", "", e);
        }
    }

    /**
     * Looks up all children of the container at the given path and sorts
     * them by the given attribute and direction.
     *
     * @param path          path of container object
     * @param sortAttribute name of attribute to sort by
     * @param order         sort direction
     * @return vector of PlatformObject DTOs of children of container
     */
    public Vector getChildren(String path, String sortAttribute, int order) throws ActionHandlerException {
        return getChildren(path, sortAttribute, order, true);
    }

    /**
     * Looks up all children of the container at the given path and sorts
     * them by the given attribute and direction. "Home" or an empty path
     * stands for the root.
     *
     * @param path           path of container object
     * @param sortAttribute  name of attribute to sort by
     * @param order          sort direction
     * @param usePermissions true to apply permissions when looking up the children
     * @return vector of PlatformObject DTOs of children of container
     */
    public Vector getChildren(String path, String sortAttribute, int order, boolean usePermissions) throws ActionHandlerException {
        if (log.isDebugEnabled())
            log.debug(">>> getChildren()");
        String pathString = path;
        Vector children = new Vector();
        try {
            long starttime = System.currentTimeMillis();
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // "Home" and the empty string both stand for the root "/". A null path throws
            // NullPointerException here, inside the try, so it is reported as error "0003".
            if (path.equals("Home") || path.equals("")) {
                pathString = "/";
            }
            // usePermissions goes straight to the object model, which decides whether the caller's
            // permissions filter the children.
            Document childrenXmlDoc = bean.getChildren(pathString, usePermissions);
            // The timing covers only bean creation and the object model call. Conversion to DTOs,
            // which may make extra lookups for shortcuts, is not included.
            perf_log.debug("<<< om call " + (System.currentTimeMillis() - starttime));
            // A date or size that cannot be parsed during conversion is not an
            // ObjectModelException, so it is reported under the generic code "0003".
            children = xml2PlatformObject(childrenXmlDoc);
            XMLUtils.printXMLDoc(childrenXmlDoc, "children");
            bean.remove();
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0002", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0002", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0003", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0003", exceptionMsg, e);
        }

        // Sorting runs outside the try, so an exception thrown by doSorting reaches the caller
        // without being wrapped in an ActionHandlerException.
        children = doSorting(children, sortAttribute, order);
        if (log.isDebugEnabled())
            log.debug("<<< getChildren()");
        return children;
    }

    /**
     * Converts the provided Document to a Vector of PlatformObjects
     *
     * @param childrenXmlDoc Document containing child entities
     * @return vector of PlatformObjects
     */
    protected Vector xml2PlatformObject(Document childrenXmlDoc) throws Exception {
        Vector children = new Vector();
        String isContainerStr;
        String hasChildDocumentsStr;

        Element root = childrenXmlDoc.getRootElement();
        List childrenEntity = root.getChildren("Entity");
        Iterator iter = childrenEntity.iterator();
        String name;
        String fullName = "";
        String description = "";
        String entityId;
        isContainerStr = null;
        hasChildDocumentsStr = null;
        while (iter.hasNext()) {
            Object next = iter.next();
            // Only Element entries are converted; anything else in the list is skipped.
            if (next instanceof Element) {
                Element nextElement = (Element) next;
                name = nextElement.getAttributeValue("name");
                description = nextElement.getAttributeValue("description");
                fullName = nextElement.getAttributeValue("path");
                entityId = nextElement.getAttributeValue("id");

                PlatformObject platformObject = new PlatformObject();
                platformObject.setFullName(fullName);
                platformObject.setName(name);
                platformObject.setDescription(description);
                platformObject.setEntityId(entityId);
                platformObject.setType(nextElement.getAttributeValue("type"));

                String dateString = nextElement.getAttributeValue("getlastmodified");
                if (dateString != null) {
                    // The pattern carries no zone, so the text is read as WebDAV local time. For
                    // example, "…T10:00:00" in a zone at UTC+1 becomes 09:00 UTC. A new formatter
                    // is made for each entity because SimpleDateFormat keeps mutable state. Text
                    // that does not fit the pattern throws ParseException and aborts the whole
                    // conversion.
                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
                    sdf.setTimeZone(WebDAVProperties.getTimeZone());
                    Date tmpDate = sdf.parse(dateString);
                    platformObject.setModifiedDate(tmpDate);
                } else {
                    platformObject.setModifiedDate(null);
                }

                String modifiedby = nextElement.getAttributeValue("modifiedBy");
                platformObject.setModifiedBy(modifiedby);
                String sizeString = nextElement.getAttributeValue("getcontentlength");
                // A missing or empty length gives size 0. Any non-numeric text, such as "12KB",
                // throws NumberFormatException and aborts the conversion.
                if ((sizeString != null) && (!sizeString.equals(""))) {
                    platformObject.setSize(Long.parseLong(sizeString));
                } else {
                    platformObject.setSize(0);
                }

                String hasChildContainers = nextElement.getAttributeValue("hasChildContainers");
                // Anything other than the exact text "false" counts as having child containers,
                // including "no" or "False". Only a missing attribute or "false" gives false.
                if ((hasChildContainers != null) && (!hasChildContainers.equals("false"))) {
                    platformObject.setHasContainerKids(true);
                } else {
                    platformObject.setHasContainerKids(false);
                }

                String signed = nextElement.getAttributeValue("isSigned");
                // A missing or empty isSigned is stored as "0".
                if (signed == null || signed.equals("")) {
                    signed = "0";
                }
                platformObject.setSigned(signed);

                String signingStatus = nextElement.getAttributeValue("signingStatus");
                // A missing or empty signingStatus is stored as "notRequired".
                if (signingStatus == null || signingStatus.equals("")) {
                    signingStatus = "notRequired";
                }
                platformObject.setSigningStatus(signingStatus);

                String locked = nextElement.getAttributeValue("locked");
                // Only the exact, case-sensitive text "true" gives "Yes"; every other value, and a
                // missing attribute, gives "No".
                if ((locked != null) && (locked.equals("true"))) {
                    platformObject.setLocked("Yes");
                } else {
                    platformObject.setLocked("No");
                }

                String versioned = nextElement.getAttributeValue("versioned");
                platformObject.setVersioned(versioned);

                String typeDefName = nextElement.getAttributeValue("typeDefName");
                // This replaces the type set from the "type" attribute above, so the type that is
                // kept is typeDefName, and it is null when that attribute is absent.
                platformObject.setType(typeDefName);

                String href = nextElement.getAttributeValue("href");
                platformObject.setHref(href);

                String checkedOutStr = nextElement.getAttributeValue("checkedOut");
                // Boolean.valueOf is true only for "true" in any letter case; null or any other
                // text gives false.
                platformObject.setCheckedOut(Boolean.valueOf(checkedOutStr));

                String checkedOutBy = nextElement.getAttributeValue("checkedOutBy");
                platformObject.setCheckedOutBy(checkedOutBy);

                String checkedOutDate = nextElement.getAttributeValue("checkedOutDate");
                platformObject.setCheckedOutDate(checkedOutDate);

                isContainerStr = nextElement.getAttributeValue("isContainer");
                platformObject.setIsContainerObject(Boolean.valueOf(isContainerStr).booleanValue());

                hasChildDocumentsStr = nextElement.getAttributeValue("hasChildDocuments");
                // A missing attribute gives false, the same result Boolean.valueOf(null) would
                // give.
                if (hasChildDocumentsStr == null) {
                    platformObject.setHasChildDocuments(false);
                } else {
                    platformObject.setHasChildDocuments(Boolean.valueOf(hasChildDocumentsStr).booleanValue());
                }

                // The parent path comes from the "path" attribute, which may be null when the
                // attribute is absent.
                platformObject.setParentPath(Utilities.getParentPath(fullName));

                // typeDefName must be present on every entity: a missing attribute makes this
                // equals call throw NullPointerException.
                if (typeDefName.equals("shortcut")) {
                    boolean targetExists = false;
                    boolean targetIsReadable = false;
                    platformObject.setIsShortcut(true);
                    CommonServiceHandler commonServiceHandler = new CommonServiceHandler();
                    Hashtable props = commonServiceHandler.getEntityPropsByPath(fullName);
                    // The shortcut's own properties hold the path of its target under "sddPath".
                    String shortcutToObjPath = (String) props.get("sddPath");
                    PlatformObject shortcutToObj = new PlatformObject();

                    // if the shortcut target exists and is readable then get its props

                    targetExists = entityExistsByPath(shortcutToObjPath);
                    if (targetExists) {
                        targetIsReadable = isReadable(shortcutToObjPath, null);
                    }
                    // The target's properties are copied only when it both exists and is readable.
                    // Otherwise the target's full name is set to "", which is how a broken or
                    // hidden shortcut can be recognised.
                    if (targetExists && targetIsReadable) {
                        props = commonServiceHandler.getEntityPropsByPath(shortcutToObjPath);
                        shortcutToObj.setType((String) props.get("typeDefName"));
                        shortcutToObj.setFullName((String) props.get("path"));
                        shortcutToObj.setEntityId((String) props.get("id"));
                        shortcutToObj.setHref((String) props.get("href"));
                        shortcutToObj.setParentPath(Utilities.getParentPath((String) props.get("path")));
                    } else {
                        shortcutToObj.setFullName("");
                    }
                    platformObject.setShortcutToObj(shortcutToObj);
                }

                children.addElement(platformObject);
            }
        }
        return children;
    }

    /**
     * Looks up the children of the container at the given path, sorted by name,
     * and returns only those that are containers themselves.
     *
     * @param path path of container object
     * @return vector of PlatformObject DTOs of container children of container
     */
    public Vector getContainerChildren(String path) throws ActionHandlerException {
        // Children are sorted by name with order 0 before filtering, so the container children
        // keep that order.
        Vector children = getChildren(path, "name", 0);
        Vector containerChildren = new Vector();
        for (int i = 0; i < children.size(); i++) {
            PlatformObject po = (PlatformObject) children.elementAt(i);
            if (po.getIsContainerObject()) {
                containerChildren.addElement(po);
            }
        }
        return containerChildren;
    }

    /**
     * Looks up all children of the container at the given path, sorted by name.
     *
     * @param path path of container object
     * @return vector of PlatformObject DTOs of children of container
     */
    public Vector getChildren(String path) throws ActionHandlerException {
        // Same as getChildren(path, "name", 0), which applies permissions.
        return getChildren(path, "name", 0);
    }

    /**
     * Checks if a object exist in the object model
     *
     * @param path the sdd path of the entity
     * @return true if the entity exist otherwise false
     */
    public boolean entityExistsByPath(String path) throws ActionHandlerException {
        boolean exists = false;
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // Any failure, including bean creation, is reported as "0031" with the path as the
            // first message argument.
            exists = bean.entityExistsByPath(path);
            bean.remove();
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            // Code "0031" is also used by checkout, with different message arguments.
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0031", new String[]{path, e.getMessage()});
            throw new ActionHandlerException("0031", exceptionMsg, e);
        }
        return exists;
    }

    /**
     * Moves / Renames a platform object
     *
     * @param sourceFullPath Source object path
     * @param targetFullPath Target object path
     * @param entityType     - unused
     */
    public void moveEntityByPath(String sourceFullPath, String targetFullPath, String entityType) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // Failures from the object model map to "0004"; anything else, including bean
            // creation, maps to "0005". The bean is removed only on success.
            bean.moveEntityByPath(sourceFullPath, targetFullPath);
            bean.remove();
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0004", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0004", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0005", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0005", exceptionMsg, e);
        }
    }

    /**
     * Copies / Duplicates an object in the object model
     *
     * @param sourceFullPath  Source object path
     * @param targetFullPath  Target object path
     * @param entityType      - unused
     * @param isSpecialPaste  passed on to the object model copy
     */
    public void copyEntityByPath(String sourceFullPath, String targetFullPath, String entityType, boolean isSpecialPaste) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // isSpecialPaste is passed through unchanged. ObjectModelException maps to "0006";
            // other failures map to "0007".
            bean.copyEntityByPath(sourceFullPath, targetFullPath, isSpecialPaste);
            bean.remove();
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0006", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0006", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0007", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0007", exceptionMsg, e);
        }
    }

    /**
     * Deletes an object in the object model
     *
     * @param fullPath   Full path of object to delete
     * @param entityType     - unused
     */
    public void deleteEntityByPath(String fullPath, String entityType) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // ObjectModelException maps to "0008"; other failures map to "0009".
            bean.deleteEntityByPath(fullPath);
            bean.remove();
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0008", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0008", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0009", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0009", exceptionMsg, e);
        }
    }

    /**
     * Checks to see if a object can be deleted
     *
     * @param path - full path of entity
     * @param principal What principal is doing action
     * @return true if delete is allowed otherwise false
     */
    public boolean isDeleteable(String path, String principal) throws ActionHandlerException {
        // call common service handler to check this
        CommonServiceHandler common = new CommonServiceHandler();
        // A null principal is passed on unchanged to CommonServiceHandler.
        return common.isDeleteable(path, principal);
    }

    /**
     * Checks to see if a object can be written to
     *
     * @param path - full path of entity
     * @param principal  - what principal is doing action
     * @return true if write is allowed otherwise false
     */
    public boolean isWriteable(String path, String principal) throws ActionHandlerException {
        CommonServiceHandler common = new CommonServiceHandler();
        return common.isWriteable(path, principal);
    }

    /**
     * Checks to see if a object can be read
     *
     * @param path - full path of entity
     * @param principal  - what principal is doing action
     * @return true if read is allowed otherwise false
     */
    public boolean isReadable(String path, String principal) throws ActionHandlerException {
        CommonServiceHandler common = new CommonServiceHandler();
        return common.isReadable(path, principal);
    }

    /**
     * Delegates to CommonServiceHandler; the property keys seen in this class include "sddPath",
     * "typeDefName", "path", "id" and "href".
     */
    public Hashtable getEntityPropsByPath(String path) throws ActionHandlerException {
        CommonServiceHandler common = new CommonServiceHandler();
        return common.getEntityPropsByPath(path);
    }

    /**
     * Saves an entity document together with its file through the object model.
     */
    public String saveEntity(Document doc, File inFile) throws Exception {
        // Exceptions are not wrapped here; they reach the caller as they are.
        ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
        return bean.saveEntity(doc, inFile);

    }

    /**
     * Called to checkout an object.
     *
     * @param path the path to checkout
     */
    public void checkout(String path) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // Any failure is reported as "0031", with only the cause message as argument.
            bean.checkout(path);
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0031", new String[]{e.getMessage()});
            throw new ActionHandlerException("0031", exceptionMsg, e);
        }
    }

    /**
     * Checks in only when the entity is checked out; otherwise the call does nothing and reports
     * no error. keepCheckedOut is passed through to the object model.
     */
    public void checkin(String path, boolean keepCheckedOut) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // Failures from this check and from the checkin itself are both reported as "0039".
            if (bean.isCheckedOut(path)) {
                bean.checkin(path, keepCheckedOut);
            }
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0039", new String[]{e.getMessage()});
            throw new ActionHandlerException("0039", exceptionMsg, e);
        }
    }

    /**
     * As with checkin, an entity that is not checked out is left alone without error. Failures map
     * to "0040".
     */
    public void undoCheckout(String path) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            if (bean.isCheckedOut(path)) {
                bean.undoCheckout(path);
            }
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0040", new String[]{e.getMessage()});
            throw new ActionHandlerException("0040", exceptionMsg, e);
        }
    }

    /**
     * On failure the error is logged together with its cause. The thrown exception carries only a
     * message naming the type, with no error code and no chained cause.
     */
    public boolean isContainerTypeDef(String typeDefName) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            return bean.isContainerTypeDef(typeDefName);
        } catch (Exception e) {
            log.error("Exception getting container attribute:" + typeDefName, e);
            throw new ActionHandlerException("Getting container attribute for type: " + typeDefName);
        }
    }

    /**
     * Called to get a boolean indicating if the entity is checked out.
     *
     * @param path the path of the entity
     * @return booolean indicating whether the object is checked out
     */
    public boolean isCheckedOut(String path) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // Failures map to "0041", with the path as the first message argument.
            return bean.isCheckedOut(path);
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0041", new String[]{path, e.getMessage()});
            throw new ActionHandlerException("0041", exceptionMsg, e);
        }
    }

    /**
     * Called to get the name of who has this entity checked out.
     *
     * @param path the path of the entity
     * @return String representing the name of who has the document checked out
     */
    public String getCheckedOutBy(String path) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // Failures map to "0042", with the path as the first message argument.
            return bean.getCheckedOutBy(path);
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0042", new String[]{path, e.getMessage()});
            throw new ActionHandlerException("0042", exceptionMsg, e);
        }
    }

    /**
     * Called to get a boolean indicating if the entity is versioned.
     *
     * @param path the path of the entity
     * @return booolean indicating whether the object is versioned
     */
    public boolean isVersioned(String path) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // Reads the versioning flag through getEntityVersioningByPath. Failures map to "0046".
            return bean.getEntityVersioningByPath(path);
        } catch (Exception e) {
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0046", new String[]{path, e.getMessage()});
            throw new ActionHandlerException("0046", exceptionMsg, e);
        }
    }

    /**
     * Get trash can path for a particular entity
     *
     * @param entityPath object path
     * @return trash can path
     */
    public String getTrashcanPath(String entityPath) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // ObjectModelException maps to "0027"; other failures map to "0028".
            String ret = bean.getTrashcanPath(entityPath);
            bean.remove();
            return ret;
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0027", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0027", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0028", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0028", exceptionMsg, e);
        }
    }

    /**
     * Changes the trash can path for a particular entity with depth
     *
     * @param entityPath   object path
     * @param trashcanPath trash can path
     * @param depth        recursive depth
     */
    public void changeTrashcan(String entityPath, String trashcanPath, int depth) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // depth is passed unchanged to the object model, which decides how far below
            // entityPath the change reaches. ObjectModelException maps to "0029"; other failures
            // map to "0030".
            bean.changeTrashcan(entityPath, trashcanPath, depth);
            bean.remove();
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0029", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0029", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0030", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0030", exceptionMsg, e);
        }
    }

    /**
     * Get owner of object model entity
     *
     * @param entityPath     object model full path
     * @param usePermissions true if security on this method to be done
     * @return owner of entiy
     */
    public String getOwner(String entityPath, boolean usePermissions) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // ObjectModelException maps to "0047"; other failures map to "0048".
            String ret = bean.getOwner(entityPath, usePermissions);
            bean.remove();
            return ret;
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0047", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0047", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0048", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0048", exceptionMsg, e);
        }
    }

    /**
     * Sets the owner of entity and entities recursively under
     * up to number of levels set by depth param.
     *
     * @param entityPath     object model full path
     * @param newOwner       new owner
     * @param depth          recursive depth
     * @param usePermissions true if security on this method to be done
     */
    public void changeOwner(String entityPath, String newOwner, int depth, boolean usePermissions) throws ActionHandlerException {
        try {
            ObjectModelLocal bean = ObjectModelUtil.getLocalHome().create();
            // The object model call is setOwner, with depth and usePermissions passed unchanged.
            // ObjectModelException maps to "0049"; other failures map to "0050".
            bean.setOwner(entityPath, newOwner, depth, usePermissions);
            bean.remove();
        } catch (ObjectModelException e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0049", new String[]{"ObjectModelException", e.getMessage()});
            throw new ActionHandlerException("0049", exceptionMsg, e);
        } catch (Exception e) {
            if (log.isErrorEnabled()) {
                log.error(e.toString());
            }
            String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", locale, "0050", new String[]{"Exception", e.getMessage()});
            throw new ActionHandlerException("0050", exceptionMsg, e);
        }
    }    //end changeOwner
}
