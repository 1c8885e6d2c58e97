package com.ralnoro.ibiomatics.p21.server.model;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeException;
import com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicLookupHelper;
import com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicLookupHelperFactory;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmLocal;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * This is the bean class for the ObjectModelBean enterprise bean.
 */
public class ObjectModelBean implements SessionBean {

    protected SessionContext ctx;

    private static Log log = LogFactory.getLog(ObjectModelBean.class.getName());
    private static Log p_log = LogFactory.getLog("performance");

    private static final String MESSAGE_BUNDLE = ObjectModelBean.class
            .getPackage().getName()
            + ".ObjectModelBundle";

    /**
     * Keystore formats tried in this order when the stored type is not known.
     */
    private static final String[] KEYSTORE_TYPES = { "JKS", "JCEKS", "PKCS12" };

    /**
     * Lazily filled template cache shared by all instances, guarded by syncEntityTemplates.
     */
    private static Hashtable entityTemplates = null;
    private static Object syncEntityTemplates = new Object();
    /**
     * Shared by all bean instances; access is meant to go through syncSigning.
     */
    private static Hashtable cachedSignSessions = new Hashtable();
    private static Object syncSigning = new Object();

    private List signableTypes = null;

    // event message fields
    protected static final String EVENTMSG_FIELD_EVENTCODE = "eventCode";
    protected static final String EVENTMSG_FIELD_ID = "id";
    protected static final String EVENTMSG_FIELD_PATH = "path";
    protected static final String EVENTMSG_FIELD_USER = "username";

    public void ejbActivate() {
    }

    public void ejbPassivate() {
    }

    public void setSessionContext(SessionContext ctx) {
        this.ctx = ctx;
    }

    public void ejbCreate() {
    }

    public void ejbRemove() {
    }

    /**
     * This method saves the specified string as the contents of a file at the
     * specified path. The file is put in the temp directory.
     * 
     * @param saveThis
     *            string to save
     * @param path
     *            path of the file, relative to the temp directory
     * @return String returned full path name of saved file
     */
    private String saveStringAsFileContents(String saveThis, String path)
            throws ObjectModelException {
        // here we assume file extension is specified, xsl, xml, js, etc.
        String tmpDirRoot = ServerProperties.getTempDir();
        // The caller's path is always placed under the temp directory, and the full path is what
        // this method returns and reports on failure.
        path = concatenatePaths(tmpDirRoot, path);
        File file = null;
        try {
            FileOutputStream fos = null;
            file = new File(path);
            // Any existing file at this path is overwritten; a missing parent directory makes the
            // open fail and is reported as om080.
            fos = new FileOutputStream(file);
            try {
                // getBytes() uses the platform default charset, so non-ASCII content is written in
                // whatever encoding the server JVM runs with.
                fos.write(saveThis.getBytes());
            } finally {
                fos.close();
            }
        } catch (IOException e) {
            String exceptionMsg = getI18nErrorMessage("om080", new String[] {
                    path, e.getMessage() });
            log.error("om080: " + exceptionMsg);
            throw new ObjectModelException("om080", exceptionMsg, e);
        }
        return path;
    }

    private String concatenatePaths(String path1, String path2) {
        String retPath = null;
        boolean needDelim = true;
        // No separator is added when either side already supplies one at the joint, so "tmp/" +
        // "x.xml" and "tmp" + "/x.xml" both give one separator, not two.
        if (path1.endsWith("\\") || path2.startsWith("\\"))
            needDelim = false;
        if (path1.endsWith("/") || path2.startsWith("/"))
            needDelim = false;
        if (needDelim) {
            if (log.isDebugEnabled())
                log.debug("   adding delimeter");
            retPath = path1 + File.separator;
        } else
            retPath = path1;
        retPath += path2;
        log.debug("   retPath (before): " + retPath);

        // Every backslash and forward slash is rewritten to the platform separator, so mixed input
        // such as "C:\tmp" + "a/b.xml" comes out uniform; the delimiter check above only decides
        // whether one extra separator is inserted between the two parts.
        char[] tmpCharArray = File.separator.toCharArray();
        retPath = retPath.replace('\\', tmpCharArray[0]);
        retPath = retPath.replace('/', tmpCharArray[0]);
        log.debug("   retPath (after) : " + retPath);

        return retPath;
    }

    /**
     * This method sends audit messages to record that signing for each of the
     * specified objects has failed.
     * 
     * @param objectsForSigning
     *            list of objects that are being signed
     * @param failureReason
     *            message containing reason why signing failed
     */
    private void auditSigningFailure(ArrayList objectsForSigning,
            String failureReason) {
        // Audit failures are logged and swallowed so that the signing error being reported is not
        // replaced by an audit error.
        try {
            String cpname = ctx.getCallerPrincipal().getName();
            String path = "";
            String id = "";
            // One failure event is sent per object, with the id derived from each path.
            for (int i = 0; i < objectsForSigning.size(); i++) {
                path = (String) objectsForSigning.get(i);
                id = getEntityIdFromPath(path);
                if (log.isDebugEnabled()) {
                    log.debug("path: " + path);
                    log.debug("id: " + id);
                }
                SigningEvents.signEntityFailed(cpname, path, id, failureReason);
            }
        } catch (Exception e) {
            log.error(e.getMessage(), e);
        }
    }

    /**
     * Looks up a message in the message bundle and formats it with the given
     * arguments.
     * 
     * @param msgCode
     *            unique key in message file for particular message
     * @param msgArgs
     *            arguments which will be used in the MessageFormat
     * @return String error message that is internationalized
     * 
     */
    private String getI18nErrorMessage(String msgCode, Object[] msgArgs) {
        if (log.isDebugEnabled()) {
            log.debug(">>> getI18nErrorMessage()");
        }

        ResourceBundle messages = null;
        String msgString = null;
        // A missing bundle is a deployment error and is turned into an unchecked exception rather
        // than an ObjectModelException.
        try {
            messages = ResourceBundle.getBundle(MESSAGE_BUNDLE);
        } catch (MissingResourceException mre) {
            if (log.isDebugEnabled()) {
                log.debug(mre.toString());
            }
            throw new RuntimeException(mre.toString());
        }

        MessageFormat formatter = new MessageFormat("");
        // getString throws MissingResourceException for an unknown code, so every code used in
        // this class must exist in the bundle.
        formatter.applyPattern(messages.getString(msgCode));
        msgString = formatter.format(msgArgs);
        return msgString;
    }

    /**
     * Walks a TypeDef XSD element and builds matching XML elements for its
     * "element" declarations, filling in default values.
     * 
     * @return the element built from the XSD, added under parentElement when
     *         one is given
     * 
     */
    private Element generateXMLFromTdXSD(Element xsdElement,
            Element parentElement) {
        List children = xsdElement.getChildren();
        Iterator it = null;

        Element subElement = null;
        String subName = null;
        String subDefault = null;
        Element childElement = null;
        Element returnElement = null;

        it = children.iterator();
        while (it.hasNext()) {
            subElement = (Element) it.next();

            childElement = null;
            if (subElement.getName().equals("element")) {
                subName = subElement.getAttributeValue("name");
                subDefault = subElement.getAttributeValue("default");
                childElement = new Element(subName);
                if (log.isDebugEnabled()) {
                    log.debug("   - created new element: " + subName);
                }
                // The XSD's own default is replaced by the current time for the two date fields,
                // so every generated instance is stamped at build time rather than with a fixed
                // value.
                subDefault = getXSDElementDefault(subName, subDefault);
                if (subDefault != null) {
                    childElement.addContent(subDefault);
                    if (log.isDebugEnabled()) {
                        log.debug("      ...with content: " + subDefault);
                    }
                }
            }
            // A non-"element" node with children (a sequence or complexType wrapper) does not make
            // an element of its own; its "element" descendants are attached straight to the
            // current parent, so wrappers are flattened away.
            if (subElement.hasChildren()) {
                // When this node is an "element" with children, the recursion fills the new child,
                // and the child is then attached to the parent below.
                if (childElement != null)
                    childElement = generateXMLFromTdXSD(subElement, childElement);
                else
                    parentElement = generateXMLFromTdXSD(subElement,
                            parentElement);
            }
            // Children are attached only when a parent exists; at the top level with no parent,
            // only the last child built in the loop survives and is returned.
            if ((parentElement != null) && (childElement != null))
                parentElement.addContent(childElement);
        }
        returnElement = parentElement;

        // If no parent was passed in, the last created element becomes the result; with no
        // "element" nodes at all the result is null.
        if ((parentElement == null) && (childElement != null))
            returnElement = childElement;
        return returnElement;
    }

    /**
     * This method sets the default value for a particular element in the XSD.
     * The "creationdate" and "getlastmodified" elements get the current time;
     * all others keep their current default.
     */
    private String getXSDElementDefault(String xsdElementName,
            String xsdElementCurrDefault) {
        String newDefault = xsdElementCurrDefault;
        Date now = new Date();

        if (xsdElementName.equals("creationdate"))
            newDefault = XMLUtils.convertToString(now);
        if (xsdElementName.equals("getlastmodified"))
            newDefault = XMLUtils.convertToString(now);

        return newDefault;
    }

    private WebDAVLocal getWebDAVObject() throws ObjectModelException {
        WebDAVLocal wdLocal = null;
        try {
            wdLocal = WebDAVUtil.getLocalHome().create();
        } catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om013", new String[] {
                    "WebDAV", e.getMessage() });
            throw new ObjectModelException("om013", exceptionMsg, e);
        }
        return wdLocal;
    }

    private SecurityRealmLocal getSecurityRealmObject()
            throws ObjectModelException {
        SecurityRealmLocal srLocal = null;
        try {
            srLocal = SecurityRealmUtil.getLocalHome().create();
        } catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om013", new String[] {
                    "SecurityRealm", e.getMessage() });
            throw new ObjectModelException("om013", exceptionMsg, e);
        }
        return srLocal;
    }

    /**
     * This method loops thru the signable TypeDefs and caches the names of
     * those whose isSignable value is "true"
     */
    private List getSignableTypes() throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getSignableTypes()");
        }

        // The list is built once per bean instance and reused; a failure partway through leaves a
        // partly filled list that later calls return as-is, because the field is assigned before
        // loading.
        if (signableTypes == null) {
            Element eTypeDef = null;
            Element eTypeDefName = null;
            Element root = null;
            List typeElements = null;
            Iterator iterTypes = null;
            Element eIsSignable = null;
            String canSign = null;
            signableTypes = new ArrayList();

            try {
                Document tdDoc = getSignableTypeDefs();
                root = tdDoc.getRootElement();
                typeElements = root.getChildren("TypeDef");
                if (typeElements != null) {
                    iterTypes = typeElements.iterator();
                    while (iterTypes.hasNext()) {
                        eTypeDef = (Element) iterTypes.next();

                        eTypeDefName = eTypeDef.getChild("typeName");
                        if (eTypeDefName != null) {
                            eIsSignable = eTypeDef.getChild("isSignable");
                            if (eIsSignable != null) {
                                canSign = eIsSignable.getText();
                                // Only an explicit "true" (any case) marks a type as signable; a
                                // missing typeName or isSignable element, or any other text,
                                // leaves the type out.
                                if ("true".equalsIgnoreCase(canSign)) {
                                    signableTypes.add(eTypeDefName.getText());
                                }
                            }
                        }
                    }
                }
            } catch (Exception e) {
                log.error(e.getMessage(), e);
                String exceptionMsg = getI18nErrorMessage("om109", new String[] {});
                throw new ObjectModelException("om109", exceptionMsg, e);
            }
        }
        return signableTypes;
    }

    private Element tmpCreateEntity(String id, String fullPath2Entity,
            String name, String description, String typeDefId,
            String typeDefName, Element subElement,
            String hasContainerChildren, String locked, String lockedBy,
            String href, String contentLength, String modDate, String modBy,
            String isSigned, String signingStatus, String mustSign,
            String haveSigned) {
        if (log.isDebugEnabled()) {
            log.debug(">>> tmpCreateEntity");
        }

        Element entity = new Element("Entity");
        entity.setAttribute(EVENTMSG_FIELD_ID, id);
        entity.setAttribute(EVENTMSG_FIELD_PATH, fullPath2Entity);
        entity.setAttribute("name", name);
        entity.setAttribute("description", description);
        entity.setAttribute("typeDefId", typeDefId);
        entity.setAttribute("typeDefName", typeDefName);

        // The sub-element gets this entity as its parent, so it must not already be attached
        // elsewhere.
        if (subElement != null) {
            entity.addContent(subElement);
            subElement = null;
        }

        if (hasContainerChildren != null)
            entity.setAttribute("hasChildContainers", hasContainerChildren);

        // lockedBy is written only when locked is non-null; a null lockedBy with a non-null locked
        // stores a null attribute.
        if (locked != null) {
            entity.setAttribute("locked", locked);
            entity.setAttribute("lockedBy", lockedBy);
        }

        entity.setAttribute("href", href);

        if (log.isDebugEnabled()) {
            log.debug("   - setting length");
        }
        entity.setAttribute("getcontentlength", contentLength);

        if (log.isDebugEnabled()) {
            log.debug("   - setting modDate");
        }
        entity.setAttribute("getlastmodified", modDate);

        if (log.isDebugEnabled()) {
            log.debug("   - setting modBy");
        }
        entity.setAttribute("modifiedBy", modBy);

        if (log.isDebugEnabled()) {
            log.debug("   - setting isSigned");
        }
        entity.setAttribute("isSigned", isSigned);

        // The workflow attributes are present only when e-sign workflow is enabled, so consumers
        // must treat them as optional.
        if (WebDAVProperties.isEsignWorkflowEnabled()) {
            if (log.isDebugEnabled()) {
                log.debug("   - setting signingStatus");
            }
            entity.setAttribute("signingStatus", signingStatus);

            if (log.isDebugEnabled()) {
                log.debug("   - setting mustSign");
            }
            entity.setAttribute("mustSign", mustSign);

            if (log.isDebugEnabled()) {
                log.debug("   - setting haveSigned");
            }
            entity.setAttribute("haveSigned", haveSigned);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< tmpCreateEntity");
        }
        return entity;
    }

    private void checkNotNull(Object o, String name)
            throws ObjectModelException {
        if (o == null) {
            String exceptionMsg = getI18nErrorMessage("om035",
                    new String[] { name });
            if (log.isDebugEnabled()) {
                log.debug("   - throwing exception: " + exceptionMsg);
            }
            throw new ObjectModelException("om035", exceptionMsg);
        }
    }

    private void checkNotEmpty(Object o, String name)
            throws ObjectModelException {
        checkNotNull(o, name);
        // An object whose toString() is empty is rejected with the same om035 code as null, so
        // callers cannot tell the two cases apart by code.
        if (o.toString().equals("")) {
            String exceptionMsg = getI18nErrorMessage("om035",
                    new String[] { name });
            if (log.isDebugEnabled()) {
                log.debug("   - throwing exception: " + exceptionMsg);
            }
            throw new ObjectModelException("om035", exceptionMsg);
        }
    }

    /**
     * Reads a comma-separated list of signers from an Entity property; if the
     * property is not set, an empty list is returned
     * 
     * @param entityPath
     *            Entity path
     * @param propertyName
     *            Entity property name
     * @return List list of signers
     */
    private List getSigners(String entityPath, String propertyName)
            throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getSigners()");
        }

        WebDAVLocal wdLocal = null;
        String signers = null;
        List signersList = new ArrayList();

        try {
            wdLocal = getWebDAVObject();
            signers = wdLocal.getEntityProperty(entityPath,
                    WebDAVProperties.getDefaultNamespace(), propertyName);
            // A property that is not set gives an empty list rather than null, so callers can
            // iterate without a null check.
            if (signers != null) {
                // The split keeps surrounding spaces, so "a, b" gives "a" and " b". The list from
                // Arrays.asList is fixed-size and cannot be added to or removed from; the empty
                // default list can.
                String[] des = signers.split(",");
                signersList = Arrays.asList(des);
            }
        } catch (Exception e) {
            log.error("error getting e-signers", e);
            String exceptionMsg = getI18nErrorMessage("om108",
                    new String[] { entityPath });
            throw new ObjectModelException("om108", exceptionMsg, e);
        }

        if (log.isDebugEnabled()) {
            // This exit trace names getHaveSigned, not this method; search logs accordingly.
            log.debug("<<< getHaveSigned()");
        }

        return signersList;
    }

    private KeyStore loadKeyStore(byte[] keyStore, String storeType,
            String storePass) {
        KeyStore ks = null;
        ByteArrayInputStream bis = null;

        try {
            bis = new ByteArrayInputStream(keyStore);
            // The store type is unknown to the caller, so any failure here (wrong type, wrong
            // password, corrupt bytes) is swallowed and reported as null; the caller is expected
            // to try each entry of KEYSTORE_TYPES in turn.
            ks = KeyStore.getInstance(storeType);
            ks.load(bis, storePass.toCharArray());
            bis.close();

            if (log.isDebugEnabled()) {
                log.debug("   Keystore is type " + storeType);
            }
        } catch (Exception e) {
            if (log.isDebugEnabled()) {
                log.debug("   Keystore is not of type " + storeType);
                log.debug("   Exception: " + e);
            }

            // Null is the only failure signal, so callers must check for it instead of catching an
            // exception.
            ks = null;
        }

        return ks;
    }

    /**
     * This method sets up the UserManager session and returns the local
     * session object
     */
    private UserManagerLocal getUserManager() throws ObjectModelException {
        UserManagerLocal mgrLocal = null;
        try {
            mgrLocal = UserManagerUtil.getLocalHome().create();
        } catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om063",
                    new String[] { e.getMessage() });
            log.error(exceptionMsg);
            throw new ObjectModelException("om063", exceptionMsg, e);
        }
        return mgrLocal;
    }

    /**
     * This method extracts the private key from the key store. If the "alias"
     * property is not set, we get the entry by "this" userid (i.e. the caller's
     * userid). Otherwise, we get the key via the specified alias.
     * 
     * @param ks
     *            Java Keystore
     * @param keyPass
     *            key password
     * @param alias
     *            alias (name) of the certificate we want to use
     * @param objectsForSigning
     *            ArrayList of repository objects that are being signed. This is
     *            sent in as a parameter so in case of a failure, we can store
     *            failure audit records
     * @return PrivateKey
     * @exception ObjectModelException
     */
    private PrivateKey extractPrivateKey(KeyStore ks, String keyPass,
            String alias, ArrayList objectsForSigning)
            throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log
                    .debug(new StringBuffer().append(">>> extractPrivateKey( ")
                            .append(ks).append(", ").append("****")
                            .append(", ").append(alias).append(")").toString());
        }

        PrivateKey privateKey = null;
        try {
            if (alias != null) {
                if (log.isDebugEnabled()) {
                    log.debug("   - getting key via alias: " + alias);
                }
                privateKey = (PrivateKey) ks.getKey(alias, keyPass
                        .toCharArray());
            } // end if
            else {
                // With no alias given, the caller's login name is tried as the alias first.
                alias = ctx.getCallerPrincipal().getName();
                if (log.isDebugEnabled()) {
                    log.debug("   - getting key via userid: " + alias);
                }

                privateKey = (PrivateKey) ks.getKey(alias, keyPass
                        .toCharArray());

                // If the caller's name is not an alias in the store, the first key entry whose key
                // opens with keyPass is used, so a store holding several keys may sign with
                // whichever one the enumeration yields first.
                if (privateKey == null) {
                    Enumeration aliasEnum = ks.aliases();
                    while ((aliasEnum.hasMoreElements()) && (privateKey == null)) {
                        alias = (String) aliasEnum.nextElement();
                        if (log.isDebugEnabled()) {
                            log.debug("   - getting first available key: "
                                    + alias);
                        }
                        // Certificate-only entries are skipped because they hold no private key.
                        if (ks.isKeyEntry(alias)) {
                            privateKey = (PrivateKey) ks.getKey(alias, keyPass
                                    .toCharArray());
                        } // end if (ks.isKeyEntry(alias))
                    } // end while
                } // end if (privateKey == null)
            } // end else

            // Only the "no key found" outcome is audited per object; security exceptions below are
            // logged and rethrown as om051 without an audit record.
            if (privateKey == null) {
                String exceptionMsg = getI18nErrorMessage("om049",
                        new String[] {});
                log.error(exceptionMsg);
                auditSigningFailure(objectsForSigning, exceptionMsg);
                throw new ObjectModelException("om049", exceptionMsg);
            }
        } catch (GeneralSecurityException se) {
            String exceptionMsg = getI18nErrorMessage("om051",
                    new String[] { se.getMessage() });
            log.error(exceptionMsg);
            // The original GeneralSecurityException is not attached as the cause; only its message
            // survives in the text.
            throw new ObjectModelException("om051", exceptionMsg);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< extractPrivateKey");
        }

        return privateKey;
    }

    /**
     * Utility method to delete directory and all its contents.
     * 
     * @param dirName
     *            full path of directory
     */
    private void deleteDirectory(String dirName) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> deleteDirectory(" + dirName + ")");
        }

        try {
            // Any failure, including a partial delete, is reported as om022 for the whole
            // directory, and the original cause is not attached.
            FileUtils.deleteFile(new File(dirName));
        } catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om022",
                    new String[] { dirName });
            log.error("om022: " + exceptionMsg);
            throw new ObjectModelException("om022", exceptionMsg);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< deleteDirectory()");
        }
    }

    /**
     * Returns the valuse of one of the tags in the application's
     * configuration.
     * 
     * @param propName
     *            the name of the property you wish to search for
     * @return String the value of the specified property propName
     */
    public String getConfigurationProperty(String propName)
            throws ObjectModelException {
        try {
            return ServerProperties.getConfigurationProperty(propName);
        } catch (Exception e) {
            // Any lookup failure, including a missing property, is wrapped here with the property
            // name in the message.
            throw new ObjectModelException("Error looking up property; "
                    + propName, e);
        }
    }

    /**
     * Returns a helper that cna supply dynamic values for XSDs
     * @return {@link DynamicLookupHelper}
     */
    private DynamicLookupHelper getLookupHelper() {
        boolean debug = log.isDebugEnabled();
        if (debug) {
            log.debug(">>> getLookupHelper()");
        }
        DynamicLookupHelper lookupHelper = null;
        try {
            String username = ctx.getCallerPrincipal().getName();
            String tempArea = ServerProperties.getTempDir();
            lookupHelper = DynamicLookupHelperFactory.getFactory().getInstance(
                    username, tempArea);

        } catch (Exception e) {
            log.error("Failed getting DynamicLookupHelper", e);
        }

        if (debug) {
            log.debug("<<< getLookupHelper()");
        }
        return lookupHelper;
    }

    /**
     * Given a typeDef retrieves an XSD that can be used to validate schema
     * information based on that template.
     * 
     * @param typeDefName
     *            name of the TypeDef
     * @return XSD against which meta data conforms
     */
    public Document getTypeDefValidationSchemaByName(String typeDefName)
            throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getTypeDefValidationSchemaByName");
        }

        Document xmlDoc = null;
        Document dynamicSchema = null;
        DynamicLookupHelper lookupHelper = null;

        try {
            // Only TypeException from schema lookup is translated to om010; other runtime errors
            // propagate unchanged.
            xmlDoc = TypeDefs.getInstance().getSchema(typeDefName);
            lookupHelper = getLookupHelper();
            // If getLookupHelper returned null this throws a NullPointerException, which is not
            // caught by the TypeException handler below.
            dynamicSchema = lookupHelper.dynamifySchema(xmlDoc, typeDefName);
            if (log.isDebugEnabled()) {
                log.debug(XMLUtils.convertToString(dynamicSchema));
            }
        } catch (TypeException pe) {
            String exceptionMsg = getI18nErrorMessage("om010", new String[] {
                    "SchemaXSD", typeDefName, "TypeDef" });
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< getTypeDefValidationSchemaByName");
        }
        return dynamicSchema;
    }

}
