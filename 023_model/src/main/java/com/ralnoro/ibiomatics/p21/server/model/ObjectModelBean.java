package com.ralnoro.ibiomatics.p21.server.model;
import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.common.Timer;
import com.ralnoro.ibiomatics.common.URLDecoder;
import com.ralnoro.ibiomatics.common.exception.RecursiveServerException;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditingException;
import com.ralnoro.ibiomatics.p21.server.common.ServerProperties;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs;
import com.ralnoro.ibiomatics.p21.server.common.types.TypeException;
import com.ralnoro.ibiomatics.p21.server.model.dao.SignatureDAOFactory;
import com.ralnoro.ibiomatics.p21.server.model.dao.entity.Signature;
import com.ralnoro.ibiomatics.p21.server.model.dao.entity.SignatureMarshaller;
import com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicLookupHelper;
import com.ralnoro.ibiomatics.p21.server.model.persistence.DynamicLookupHelperFactory;
import com.ralnoro.ibiomatics.p21.server.model.persistence.SignaturesHelper;
import com.ralnoro.ibiomatics.p21.server.model.validation.TypeDefRules;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationException;
import com.ralnoro.ibiomatics.p21.server.model.validation.ValidationResult;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmLocal;
import com.ralnoro.ibiomatics.p21.server.security.SecurityRealmUtil;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.UserManagerUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.DaslUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.PermissionException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVProperties;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.XMLUtils;
import com.verisign.xmlsig.Signer;
import com.verisign.xmlsig.Verifier;
import com.verisign.xpath.XPath;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.net.URL;
import java.security.DigestInputStream;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.MessageFormat;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.GregorianCalendar;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.StringTokenizer;
import java.util.TimeZone;
import java.util.Vector;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.CDATA;
import org.jdom.Comment;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.Text;
import org.jdom.input.DOMBuilder;
import org.jdom.input.SAXBuilder;
import org.jdom.output.DOMOutputter;
import org.jdom.output.XMLOutputter;

/**
 * This is the bean class for the ObjectModelBean enterprise bean.
 * <p>
 * Session bean implementing the <code>ObjectModel</code> service functionality.
 * <p>
 * Session bean that exposes repository entities and type definitions as JDOM documents, built on
 * the WebDAV layer and the TypeDefs configuration.
 * <p>
 * Java Bean implementation class for Enterprise Bean: A Java Bean class that
 * represents the ObjectModel.
 * <p>
 * Session bean that turns object-model requests into calls on the WebDAV layer. WebDAVException is
 * wrapped in ObjectModelException: the lookup methods use om codes with localized messages, and
 * the status and checkout methods use a plain text prefix with the path.
 */
public class ObjectModelBean implements SessionBean {

    protected SessionContext ctx;

    private static Log log = LogFactory.getLog(ObjectModelBean.class.getName());
    /**
     * This is the performance logger. Timings are written to it only when its debug level is on,
     * separate from the general log.
     */
    private static Log p_log = LogFactory.getLog("performance");

    private static final String MESSAGE_BUNDLE = ObjectModelBean.class
            .getPackage().getName()
            + ".ObjectModelBundle";

    /**
     * Keystore formats tried in this order when the stored type is not known.
     */
    // keystore types tried in order when loading a user's keystore
    private static final String[] KEYSTORE_TYPES = { "JKS", "JCEKS", "PKCS12" };

    /**
     * Lazily filled template cache shared by all instances, guarded by syncEntityTemplates.
     * a singleton hashtable for storing generated entities. The Hashtable is populated
     * if this Bean has never been used
     */
    private static Hashtable entityTemplates = null;
    /**
     * an object for synchronising threads around accessing the {@see entityTemplates} Hashtable.
     */
    private static Object syncEntityTemplates = new Object();
    /**
     * Shared by all bean instances; access is meant to go through syncSigning.
     * Stores the information of each signing session.
     * Key = user ID and session ID joined by "__"; the value is a Hashtable
     * holding the key store, the certificate alias and the time of the last signature.
     */
    // cached signing sessions, keyed by user name and session id
    private static Hashtable cachedSignSessions = new Hashtable();
    // define object to be used to synchronize signing sessions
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
            if (!subElement.getChildren().isEmpty()) {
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
                    .debug(">>> extractPrivateKey( " + ks + ", " + "****" + ", " + alias + ")");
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



    /**
     * Wraps any TypeException as om010 naming the i18nXML document, so callers see one error type
     * for every typedef lookup.
     */
    public Document getTypeDefI18nByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getTypeDefI18nByName");

        Document xmlDoc = null;

        try {
            xmlDoc = TypeDefs.getInstance().getI18n(typeDefName);
        } catch ( TypeException pe) {
            String exceptionMsg = getI18nErrorMessage("om010", new String[]{"i18nXML", typeDefName, "TypeDef"});
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< getTypeDefI18nByName");

        return xmlDoc;
    }

    public Document getTypeDefLayoutByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getTypeDefLayoutByName");

        Document xmlDoc = null;
        try {
            xmlDoc = TypeDefs.getInstance().getLayout(typeDefName);
        } catch (TypeException pe) {
            String exceptionMsg = getI18nErrorMessage("om010", new String[]{"attrLayoutXML", typeDefName, "TypeDef"});
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< getTypeDefLayoutByName");

        return xmlDoc;
    }

    public Document getTypeDefPropertiesByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getTypeDefPropertiesByName(" + typeDefName + ")");

        Document xmlDoc = null;
        try {
            xmlDoc = TypeDefs.getInstance().getType(typeDefName);
        } catch (TypeException pe) {
            String exceptionMsg = getI18nErrorMessage("om010", new String[]{"typeDefXML", typeDefName, "TypeDef"});
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< getTypeDefPropertiesByName");

        return xmlDoc;
    }

    /**
     * The debug text says getSearchableAttributes, but this returns TypeDefs' type attribute list
     * unchanged.
     */
    public List getTypeAttributes() throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> getSearchableAttributes");

        List searchableAttributes = TypeDefs.getInstance().getTypeAttributes();

        if (log.isDebugEnabled())
            log.debug("searchableAttributes: " + searchableAttributes);

        if (log.isDebugEnabled())
            log.debug("<<< getSearchableAttributes");

        return searchableAttributes;
    }

    public boolean isContainerTypeDef(String typeDefName) throws ObjectModelException {
        return TypeDefs.getInstance().isContainer(typeDefName);
    }

    /**
     * Returns a fresh copy of the template for the named typedef with creator, modifier and dates
     * set to the caller and now, or null if no such typedef exists. The first call builds
     * templates for all typedefs at once.
     */
    public Document createEntityByName(String typeDefName) throws ObjectModelException {
        if (log.isDebugEnabled())
            log.debug(">>> createEntityByName(" + typeDefName + ")");

        Document schemaXSD, entityXML, tdProps;
        schemaXSD = entityXML= tdProps = null;
        String tdId = null;
        try {
            // The unsynchronized null check lets callers skip the lock once the cache exists; the
            // second check inside the lock stops two threads from both building it. The field is
            // only assigned after the whole table is built, so a reader never sees a partly filled
            // cache.
            if (entityTemplates == null) {
                synchronized (syncEntityTemplates) {
                    if (log.isDebugEnabled())
                        log.debug("   +++ entered sync section");
                    if (entityTemplates == null) {
                        // this hashtable contains a mapping between Entity-Definition's name and
                        // the entity's individual template.
                        Hashtable tempHt = null;
                        Document typeDefsXml = null;
                        Element eTds, eTd, eTdName;
                        eTds = eTd = eTdName = null;
                        Iterator iterTds = null;
                        String tdName = null;
                        Element tmpPtr = null;

                        tempHt = new Hashtable();
                        typeDefsXml = getAllTypeDefs();
                        eTds = typeDefsXml.getRootElement();
                        iterTds = eTds.getChildren().iterator();
                        while (iterTds.hasNext()) {
                            eTd = (Element) iterTds.next();
                            eTdName = eTd.getChild("typeName");
                            tdName = eTdName.getText();
                            log.debug("   processing typedef: " + tdName);
                            // generate validation schema document
                            schemaXSD = getTypeDefValidationSchemaByName(tdName);
                            // get properties document in order to retrieve TypeDef Id
                            tdProps = getTypeDefPropertiesByName(tdName);
                            // Throws if the properties root has no id child, which aborts the
                            // build of every template, not just this one.
                            tdId = tdProps.getRootElement().getChild("id").getText();
                            // generate XML entity document from validation schema document
                            Element xsdRoot = schemaXSD.getRootElement();
                            Element entityRoot = generateXMLFromTdXSD(xsdRoot, null);
                            // modify the created entity to fit our needs

                            // add typeDefName element
                            tmpPtr = entityRoot.getChild("typeDefName");
                            // Whether or not the generated schema already had a typeDefName
                            // element, the template ends with exactly one holding the typedef
                            // name; an existing one has its content replaced, not appended to.
                            if (tmpPtr == null) {
                                tmpPtr = new Element("typeDefName");
                                entityRoot.addContent(tmpPtr);
                                tmpPtr.addContent(tdName);
                            } else {
                                List newContent = new Vector();
                                newContent.add(new Text(tdName));
                                tmpPtr.setContent(newContent);
                            }
                            //add typeid element
                            tmpPtr = entityRoot.getChild("typeDefId");
                            // Same rule as typeDefName: the template always carries the typedef id
                            // taken from the properties document.
                            if (tmpPtr == null) {
                                tmpPtr = new Element("typeDefId");
                                entityRoot.addContent(tmpPtr);
                                tmpPtr.addContent(tdId);
                            } else {
                                List newContent = new Vector();
                                newContent.add(new Text(tdId));
                                tmpPtr.setContent(newContent);
                            }


                            entityXML = new Document(entityRoot);
                            if (log.isDebugEnabled())
                                log.debug(XMLUtils.convertToString(entityXML));

                            // A repeated typeName overwrites the earlier template, so the last
                            // typedef with that name wins.
                            tempHt.put(tdName, entityXML);
                        }
                        // Publishing a finished copy in one assignment keeps other threads from
                        // reading a table that is still being filled.
                        entityTemplates = new Hashtable(tempHt);
                    }
                }
                if (log.isDebugEnabled())
                    log.debug("   +++ exited sync section");
            }

            // An unknown name yields null here, and the method then returns null instead of
            // throwing.
            entityXML = (Document) entityTemplates.get(typeDefName);

            if (entityXML != null) {
                // The cached template is shared by all callers, so it is cloned before the
                // per-call user and date fields are written; editing it directly would leak one
                // caller's values into later entities.
                entityXML = (Document) entityXML.clone();
                // One timestamp is used for both getlastmodified and creationdate, so a new entity
                // starts with equal values.
                String now = XMLUtils.convertToString(new java.util.Date());
                Element tmpRoot = entityXML.getRootElement();
                Element tmpElement;

                tmpElement = tmpRoot.getChild("modifiedBy");
                // Each audit field is only filled if the schema produced that element; entities of
                // typedefs without it get none.
                if (tmpElement != null)
                    tmpElement.setText(ctx.getCallerPrincipal().getName());

                tmpElement = tmpRoot.getChild("getlastmodified");
                if (tmpElement != null)
                    tmpElement.setText(now);

                tmpElement = tmpRoot.getChild("createdBy");
                if (tmpElement != null)
                    tmpElement.setText(ctx.getCallerPrincipal().getName());

                tmpElement = tmpRoot.getChild("creationdate");
                if (tmpElement != null)
                    tmpElement.setText(now);

                tmpElement = null;
                tmpRoot = null;
            }

            if (log.isDebugEnabled())
                log.debug("   - entityXML: " + entityXML);

        } catch (Exception pe) {
            String exceptionMsg = getI18nErrorMessage("om009", new String[]{"Entity"});
            // The message is built from key om009 but the exception carries code om010, so callers
            // matching on the code see om010.
            throw new ObjectModelException("om010", exceptionMsg, pe);
        }

        if (log.isDebugEnabled())
            log.debug("<<< createEntityByName");

        return entityXML;
    }



	
	/**
	 * Resources are saved into a repository in the context of some type
	 * definition (and the schema defined by that type). 
	 * The resource properties to be set are specified in the 
	 * <code>inPropsDoc</code> parameter. If the optional <code>inFile</code>
	 * parameter is also specified, then the resource also has contents to assign
	 * to it.
	 * The <code>PATH</code> of the resource is part of the input <code>
	 * inPropsDoc</code> parameter.
	 * Physically, the resources are stored via WebDAV.
	 * 
	 * @param inPropsDoc the input <code>Document</code> instance in XML form
	 * (as a JDOM tree) containing the resource properties to be set.  
	 * <br>The root Element of the Document is named after the type definition
	 * and its children are the properties to set.
	 * 			
	 * @param inFile a File parameter specifying the contents for the resource 
	 * being saved.  Only resources (not directories) can have contents.
	 * If it is null and the type defines a dynamic attribute taken from a file,
	 * the contents are created from that attribute's value.
	 * 
	 * @return the identifier of the newly created or updated resource
	 * 
	 * @exception ObjectModelException wrapping any other exception thrown
	 * @exception RecursiveServerException declared for the save operation
	 */
	public String saveEntity(Document inPropsDoc, File inFile)
		throws ObjectModelException, RecursiveServerException {
	
		if (log.isDebugEnabled()) { log.debug(">>> saveEntity()"); }
		Element ipElementRoot 	  = null;
		Element ipElementAttr 	  = null;
		String ipEntityFullPath   = null;
		String ipTypeDefName 	  = null;
		String ipAttrName 		  = null;
		String ipAttrVal 		  = null;

		Document tdPropsXml = null;
		Element tdPropsRoot = null;
		String typeDefId = null;
		String typeDefIsContainer = null;
		String typeDefDynamicAttr = null;
		String typeDefAttrForHref = null;
		
		String typeDefValidationClassname = null;
		boolean isContainer = false;
		
		String exceptionMsg = null;
		StringTokenizer st = null;
		String token = null;
		String entityPath = null;
		String entityOriginalName = null;
		String entityNewName = null;
		String entityId = null;
		boolean newEntity = false;

		// used for schema validation
		String tdSchemaURL = null;
		Namespace w3cXSDNamespace = null;
		Attribute tmpXMLAttr1 = null;
		Hashtable wdInput = null;
		Iterator iter = null;
		String isSigned = null;
		
		String dynamicAttrFileName = "";
		boolean createdFileInThisMethod = false;

		DynamicLookupHelper lookupHelper = null;
		TypeDefRules typeDefRules = null;
		WebDAVLocal wdLocal = null;

		ipElementRoot = inPropsDoc.getRootElement();
		ipTypeDefName = ipElementRoot.getName();
		ipEntityFullPath = ipElementRoot.getAttributeValue("path");	
		entityId = ipElementRoot.getChildText("id");

		if (log.isDebugEnabled()) { log.debug("   - User wants to save "+inFile+" to "+ipEntityFullPath+"."); }

		try {
			wdLocal = getWebDAVObject();			
		} catch (ObjectModelException ome) {
			if (log.isDebugEnabled()) { log.debug("Exception generated: " + ome); }
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath}) ;
			throw new ObjectModelException("om014", exceptionMsg, ome);
		}

		// Split ipEntityFullPath into the parent path and the entity's
		// original name.
		//
		st = new StringTokenizer(ipEntityFullPath,"/",true);
		token = null;
		entityPath = "";
		// Example: "/a/b/doc.xml" is split with the "/" delimiters kept as tokens. That yields
		// entityPath "/a/b/" and entityOriginalName "doc.xml", so entityPath + newName is the
		// target path for a later rename or move.
		while (st.hasMoreTokens()) {
			token = st.nextToken();	
			if (log.isDebugEnabled()) { log.debug("   - processing Token: "+token); }
			if (!token.equals("/")) {
				// the last name token is the ORIGINAL name
				entityOriginalName = token;
			}
			// adds all tokens but the last back together to 
			// create the path of the parent directory - 
			// this is needed for rename/move calls later
			if (st.hasMoreTokens()) {
				entityPath = entityPath.concat(token);
			}
		}
		if (log.isDebugEnabled()) { log.debug("   - entityPath:         "+entityPath); }

		if (log.isDebugEnabled()) { log.debug("   - entityOriginalName: "+entityOriginalName); }

		// ----------------------------------------------
		// Calculate and validate
		// ----------------------------------------------
		List validationClasses = new Vector();

		try {	
			tdPropsXml = getTypeDefPropertiesByName(ipTypeDefName);
			tdPropsRoot = tdPropsXml.getRootElement();
			// A type definition without an "id" or "isContainer" child fails here with a
			// NullPointerException. The catch below reports it as om009.
			typeDefId = tdPropsRoot.getChild("id").getText();
			typeDefIsContainer = tdPropsRoot.getChild("isContainer").getText();
			
			Element element = tdPropsRoot.getChild("dynamicAttrFromFile");
			if (element != null) {
				typeDefDynamicAttr = element.getText();
			}
			
			element = tdPropsRoot.getChild("attrToUseForEntityHref");
			if (element != null) {
				typeDefAttrForHref = element.getText();
			}
			
			// Only the text "true" (in any case) makes the type a container. Any other value,
			// including an empty one, counts as false.
			isContainer = (new Boolean(typeDefIsContainer)).booleanValue();
			validationClasses = tdPropsRoot.getChildren("validationClass");
			
		} catch (Exception pe) {
			exceptionMsg = getI18nErrorMessage("om009", new String[]{"Entity"});
			log.error("om009: "+exceptionMsg);
			throw new ObjectModelException("om009", exceptionMsg, pe);
		}

		// check to make sure a new entity is being created at a 
		// non-conflicting path.
		// newEntity is true if the id is null or empty.
		//
		newEntity = (entityId == null || entityId.equals(""));
		try {
			// Only new entities are checked against an existing path. An existing entity is
			// expected to be at its own path already.
			if (newEntity && wdLocal.exists(ipEntityFullPath)) {
				exceptionMsg = getI18nErrorMessage("om020", new String[]{ipEntityFullPath});
				throw new ObjectModelException("om020", exceptionMsg, 
		                new PermissionException("", exceptionMsg, ipEntityFullPath));
			}
		} catch (WebDAVException we) {
			if (log.isDebugEnabled()) { log.debug("Exception generated: " + we); }
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
			throw new ObjectModelException("om014", exceptionMsg, we);
		}
		
		// Run every validation class; failures are collected and thrown together afterwards.
		if (!validationClasses.isEmpty()) {
			
			List validationResults = new Vector();
			boolean anyFailures = false;
			
			// Every validation class runs, and all failing results are collected before anything
			// is thrown. A class that cannot be loaded aborts the save at once instead.
			for (Iterator it = validationClasses.iterator(); it.hasNext();)
			{
				Element validationElement = (Element)it.next();
				if (validationElement != null) {
					typeDefValidationClassname = validationElement.getText();
				}
				
				if (typeDefValidationClassname != null && !typeDefValidationClassname.equals("")) {
					try {				
						ClassLoader loader = Thread.currentThread().getContextClassLoader();
						typeDefRules = (TypeDefRules) loader.loadClass(typeDefValidationClassname).newInstance();
					} catch (Exception e) {
						log.error("Cannot load validation class", e);
						throw new ObjectModelException(e);
					}
					
					// calculate() may change inPropsDoc before it is validated. Because the
					// properties are read from the document further down, any calculated values
					// are the ones that get saved.
					typeDefRules.calculate(inPropsDoc);
					ValidationResult valResult = typeDefRules.validate(inPropsDoc);
					//
					// Store the Validation Error information
					//
					if (!valResult.getValidationSuccess()) {
						anyFailures = true;
						valResult.setTypeDefName(ipTypeDefName);
						valResult.setEntityPath(ipEntityFullPath);
						valResult.setRulesClassname(typeDefValidationClassname);
						
						validationResults.add(valResult);
					}
				}
			}
			
			if (anyFailures) { // validation error happened.
				log.debug("Validation errors!");
				exceptionMsg = getI18nErrorMessage("om094", new String[]{ipEntityFullPath});
		
				ValidationException ve = new ValidationException("om094", exceptionMsg, validationResults);
		
				exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
				throw new ObjectModelException("om014", exceptionMsg, ve);
			} 
		}
		
		// Save off the inPropsDoc attributes to pass in to the 
		// resource.
		wdInput = new Hashtable();
		wdInput.put("typeDefName",ipTypeDefName);
		wdInput.put("typeDefId",typeDefId);

		// This runs after validation and calculation, so it reads the final element values.
		iter = ipElementRoot.getChildren().iterator();

		// Assemble the property map for the WebDAV call(s) later
		//
		while (iter.hasNext()) {
			ipElementAttr = (Element) iter.next();
			ipAttrName = ipElementAttr.getName();
			ipAttrVal = ipElementAttr.getText();

			if (log.isDebugEnabled()) { log.debug("   - typeDefDynamicAttr: "+typeDefDynamicAttr); }
			if (typeDefDynamicAttr != null && 
				typeDefDynamicAttr.equals(ipAttrName) &&
				inFile == null) {

				// new dynamic value?
				String oldAttrVal = "";
				try {
					// If the lookup fails (for example, the entity does not exist yet), oldAttrVal
					// stays "". Any non-empty value then counts as changed.
					oldAttrVal = wdLocal.getEntityProperty(
										ipEntityFullPath,
										WebDAVProperties.getDefaultNamespace(),
										typeDefDynamicAttr);
				} catch (Exception e) {
					// ignore
				}
				
				if (newEntity || !ipAttrVal.equals(oldAttrVal)) {
					// dynamic value changed (or new) - need new file
					log.debug("  - dynamic attribute value has changed - creating new version");
					
					// A random GUID name keeps concurrent saves from writing to the same temporary
					// file.
					dynamicAttrFileName = (new RandomGUID()).toString() + ".tmp";
					if (log.isDebugEnabled()) { log.debug("   - dynamicAttrFileName: "+dynamicAttrFileName); }

					dynamicAttrFileName = saveStringAsFileContents(ipAttrVal,dynamicAttrFileName);
					// From here on, the generated file is handled like caller-supplied contents.
					// That affects lastUploadedBy/lastUploadDate and the PUT below.
					inFile = new File(dynamicAttrFileName);
	
					createdFileInThisMethod = true;
					if (log.isDebugEnabled()) { log.debug("   - new inFile: "+inFile); }
				}
			}

			if (typeDefAttrForHref != null && typeDefAttrForHref.equals(ipAttrName)) {
				wdInput.put("href", ipAttrVal);
			}
			
			if (ipAttrName.equals("displayname")) {
				// An empty displayname falls back to the current name. It is written back into the
				// document so that the schema validation below sees a value.
				if (ipAttrVal == null || ipAttrVal.equals("")) {
					ipAttrVal = entityOriginalName;
					ipElementAttr.setText(ipAttrVal);
					if (log.isDebugEnabled()) { log.debug("   - reset ipAttrVal (displayname) to be same as original: "+ipAttrVal); }
				}
				// The trimmed display name is the target name. If it differs from
				// entityOriginalName, the entity is renamed or moved after it is saved.
				entityNewName = ipAttrVal.trim();
				if (log.isDebugEnabled()) { log.debug("   - entityNewName: "+entityNewName.toString()); }
			}
			
			// collect the WebDAV PROPERTIES (name/value strings) for what
			// was passed in, skipping the reserved ones...
			//
			if (!ipAttrName.equalsIgnoreCase("id")			  &&
				!ipAttrName.equalsIgnoreCase("createdBy") 	  &&
				!ipAttrName.equalsIgnoreCase("modifiedBy") 	  &&
				!ipAttrName.equalsIgnoreCase("modifiedDate")  &&
				!ipAttrName.equalsIgnoreCase("lastUploadedBy")&&
				!ipAttrName.equalsIgnoreCase("lastUploadDate")&&
				!ipAttrName.equalsIgnoreCase("creationdate")  &&
				!ipAttrName.equalsIgnoreCase("getlastmodified")&&
				!ipAttrName.equalsIgnoreCase("getcontentlength")&&
				!ipAttrName.equalsIgnoreCase("displayname")&&
				!ipAttrName.equalsIgnoreCase("actionType")	  && 
				!ipAttrName.equalsIgnoreCase("path")
				) 
			{
				// Server-maintained and reserved names are never taken from the caller. The
				// display name is applied through the rename step instead of as a property.
				wdInput.put(ipAttrName, ipAttrVal);
			}
		}
		if (entityNewName == null) {
			entityNewName = entityOriginalName;
		}
		
		// set "createdBy", "lastUploadedBy" and "lastUploadDate"
		String who = ctx.getCallerPrincipal().getName();
		String when = XMLUtils.convertToString(new Date(), WebDAVProperties.getModifiedDateFormat());
		
		// createdBy is set only on creation. The upload fields are set only when contents are
		// written, including a file generated from the dynamic attribute.
		if (newEntity) {
			wdInput.put("createdBy", who);
		}
		if (inFile != null) {
			wdInput.put("lastUploadedBy", who);
			wdInput.put("lastUploadDate", when);
		}

		///////////////////////////////////////////////////////////////////
		// TEST: rename cannot overwrite existing entity
		///////////////////////////////////////////////////////////////////
		if (log.isDebugEnabled()) { log.debug("   - TEST: rename cannot overwrite existing entity."); }
		try {
			if (log.isDebugEnabled()) { log.debug("   - checking names: "+entityOriginalName+" / "+entityNewName); }
			// This check runs before any write, so a name conflict (om029) leaves the repository
			// untouched. If no displayname element was sent, entityNewName is the original name here.
			if (!entityOriginalName.equals(entityNewName) && 
				wdLocal.exists(entityPath + entityNewName)) {

				exceptionMsg = getI18nErrorMessage("om029", new String[]{ipEntityFullPath});
				log.error("om029: "+exceptionMsg);
				throw new ObjectModelException("om029", exceptionMsg);
			}
		} catch (WebDAVException we) {
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
			log.info("Exception generated: " + we);
			log.error("om014: "+exceptionMsg);
			throw new ObjectModelException("om014", exceptionMsg, we);
		}
		///////////////////////////////////////////////////////////////////

		// update the XML document adding the namespace and schema
		// information
		//
		try {
			lookupHelper = getLookupHelper();
			URL url = lookupHelper.getDynamicSchemaURL(ipTypeDefName);
			if (url != null) {
				tdSchemaURL = url.toString();
			} else {
				tdSchemaURL = TypeDefs.getInstance().getSchemaURL(ipTypeDefName).toString();
			}
			if (log.isDebugEnabled()) { log.debug("tdSchemaURL: "+tdSchemaURL); }

			w3cXSDNamespace = Namespace.getNamespace("xsi", "http://www.w3.org/2001/XMLSchema-instance");
			tmpXMLAttr1 = new Attribute("noNamespaceSchemaLocation", tdSchemaURL, w3cXSDNamespace);

			XMLUtils.printXMLDoc(inPropsDoc,"inPropsDoc (without namespace)");

			// This changes the caller's document in place. The xsi:noNamespaceSchemaLocation
			// attribute is what points the validating parse below at the type's schema.
			ipElementRoot.addNamespaceDeclaration(w3cXSDNamespace);
			ipElementRoot.setAttribute(tmpXMLAttr1);

			if (log.isDebugEnabled()) { log.debug(XMLUtils.convertToString(inPropsDoc)); }

		} catch (Exception e) {
			exceptionMsg = getI18nErrorMessage("om009", new String[]{"Entity"});
			log.error("om009: "+exceptionMsg);
			throw new ObjectModelException("om009", exceptionMsg, e);
		}

		// ----------------------------------------------------------------------------
		// verify document with schema...
		// ----------------------------------------------------------------------------

		try {
			// The document is serialized and re-parsed so that the parser validates it against the
			// schema named in the attribute just added.
			String docStr = new XMLOutputter().outputString(inPropsDoc);
			SAXBuilder builder = null;
			builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser", true);
			builder.setFeature("http://apache.org/xml/features/validation/schema", true);
			// do not resolve external entities while re-parsing the caller's document
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			builder.build(new StringReader(docStr));
		} catch (JDOMException jde) {

			String cause = jde.getCause().toString();
			
			if (log.isDebugEnabled()) { log.debug("cause: " + cause); }

			int patternLoc = -1;
			int facetLoc = -1;
			
			patternLoc = cause.indexOf("cvc-pattern-valid");
			facetLoc = cause.indexOf("not facet-valid with respect to pattern");
			
			// A failure is reported as om089 only when both pattern-facet texts appear in the
			// parser's cause. Every other schema error becomes om012.
			if (patternLoc > -1 && facetLoc > -1) {
				exceptionMsg = getI18nErrorMessage("om089", 
									new String[]{"Entity",jde.getMessage()});
				if (log.isDebugEnabled()) { log.debug("Exception generated: " + jde); }
				log.error("om089: "+exceptionMsg);
				throw new ObjectModelException("om089", exceptionMsg);
			} else {
				exceptionMsg = getI18nErrorMessage("om012", 
									new String[]{"Entity",jde.getMessage()});
				if (log.isDebugEnabled()) { log.debug("Exception generated: " + jde); }
				log.error("om012: "+exceptionMsg);
				throw new ObjectModelException("om012", exceptionMsg);
			}
		} catch (IOException ioe) {
			exceptionMsg = getI18nErrorMessage("om012", new String[]{"Entity",ioe.getMessage()});
			log.error("om012: "+exceptionMsg);
			throw new ObjectModelException("om012", exceptionMsg);
		}

		if (log.isDebugEnabled()) { log.debug("   - wdInput: "+wdInput); }

		if (log.isDebugEnabled()) { log.debug("   - newEntity  : "+new Boolean(newEntity)); }
		if (log.isDebugEnabled()) { log.debug("   - isContainer: "+new Boolean(isContainer)); }
		if (log.isDebugEnabled()) { log.debug("   - inFile     : "+inFile); }
		if (log.isDebugEnabled()) { log.debug("   - ipEntityFullPath: "+ipEntityFullPath); }

		// ----------------------------------------------------------------------------
		// Create or update the entity and/or its properties
		// ----------------------------------------------------------------------------

		try {
			// A new entity without contents must be a container (om077). A new entity with
			// contents must not be a container (om078).
			if (newEntity) {
				// -- new Entity --
				if (inFile == null) {
					if (!isContainer) {
						exceptionMsg = getI18nErrorMessage("om077", new String[]{ipTypeDefName});
						log.error("om077: "+exceptionMsg);
						throw new ObjectModelException("om077", exceptionMsg);
					} 
					if (log.isDebugEnabled()) { log.debug("   - creating new collection and updating properties"); }
					// setup new collection
					ipEntityFullPath = wdLocal.mkcolMethod(ipEntityFullPath, ipTypeDefName);	
					// set the properties on the new collection
					entityId = wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
				} else {
					if (isContainer) {
						exceptionMsg = getI18nErrorMessage("om078", new String[]{ipTypeDefName});
						log.error("om078: "+exceptionMsg);
						throw new ObjectModelException("om078", exceptionMsg);
					} 
					if (log.isDebugEnabled()) { log.debug("   - creating new/putting new version of file and updating properties"); }
					// put the file contents
					entityId = wdLocal.putMethod(ipEntityFullPath, inFile, ipTypeDefName);
					try {
						// set the properties on the new content object
						entityId = wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
					} catch (Throwable e) {
						throw e;
					}
				}				
			} else {
				// -- existing Entity --
				//
				// if entity is modified, then update it
				//
				if (wdLocal.isModified(ipEntityFullPath, wdInput)) {
					if (inFile == null) {
						// Only update properties
						entityId = wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
					} else { // inFile != null
						if (isContainer) {
							exceptionMsg = getI18nErrorMessage("om079", new String[]{ipTypeDefName});
							log.error("om079: "+exceptionMsg);
							throw new ObjectModelException("om079", exceptionMsg);
						} 
						if (log.isDebugEnabled()) { log.debug("   - creating a new \"version\" of file and updating properties"); }
						// put the new file contents
						entityId = wdLocal.putMethod(ipEntityFullPath, inFile, ipTypeDefName);
						
						// if isSigned is not "0", the entity was signed before:
						// versioned entities get "isSigned" = 2, otherwise the
						// signatures are dropped and "isSigned" becomes 0
						//
						try {
							isSigned = isEntitySigned(ipEntityFullPath, entityId);	
						} catch (Exception e) {
							exceptionMsg = getI18nErrorMessage("om088", new String[]{ipEntityFullPath});
							log.error(exceptionMsg);
							throw new ObjectModelException("om088", exceptionMsg, e);
						}
						
						// Signing state after new contents: for a versioned entity, 1 and 3 become
						// 2, and 2 stays 2. For an unversioned entity, the state becomes 0 and all
						// stored signatures for the id are deleted. "0" is left as is.
						if (!"0".equals(isSigned) )
						{
							boolean isVersioned = true;
							
							isVersioned = getEntityVersioningByPath(ipEntityFullPath);
		
							if (isVersioned) {
								if ("1".equals(isSigned)) {
									isSigned = "2";
								} else if ("3".equals(isSigned)) {
									isSigned = "2";
								}
							} else {
								isSigned = "0";
								try {
									
									/*
									* Delete all signatures associated with the entity
									*/
									
									SignatureDAOFactory.getInstance().delete(entityId);
								} catch (Exception e) {
									exceptionMsg = e.getMessage();
									log.error(exceptionMsg);
									throw new ObjectModelException("om087", exceptionMsg, e);
								}

							}
						}
							
						wdInput.put("isSigned", isSigned);
						
						// eSignature workflow
						if (WebDAVProperties.isEsignWorkflowEnabled()) {
							// new contents: "haveSigned" is reset to blank
							wdInput.put("haveSigned", "");

							// If someone is required to sign the document, the signing status is set to "incomplete"
							String mustSign = (String) wdInput.get("mustSign");
							if (mustSign != null && !"".equals(mustSign)) {
								wdInput.put("signingStatus", "incomplete");
							}
						}
						try
						{
							wdLocal.proppatchMethod(ipEntityFullPath, wdInput, newEntity);
						}						
						catch (Throwable e)
						{
							throw e;
						}
					}
				}
			}
			
			///////////////////////////////////////////////////////////////////
			// entity name is changed?
			///////////////////////////////////////////////////////////////////
			//
			if (log.isDebugEnabled()) { log.debug("     - originalName: "+entityOriginalName+" / newName: "+ entityNewName); }
			// The rename or move comes after all writes, because those writes address the entity
			// by its old path.
			if (!entityOriginalName.equals(entityNewName)) {

				// top-level directories are renamed, everything else is moved
				if (log.isDebugEnabled()) { log.debug("     - renaming \""+ipEntityFullPath+"\" to \""+entityPath+entityNewName+"\"."); }
				// A top-level directory is renamed, and everything else is moved. Either call
				// returning false becomes om019.
				if (isTopLevelDirectory(ipEntityFullPath)) {
	
					if (!wdLocal.renameMethod(ipEntityFullPath, entityPath+entityNewName)) {
						exceptionMsg = getI18nErrorMessage("om019", 
										new String[]{ipEntityFullPath, 
													 entityPath+entityNewName}
										);
						log.error("om019: "+exceptionMsg);
						throw new ObjectModelException("om019", exceptionMsg);
					}

				} else {
					if (!wdLocal.moveMethod(ipEntityFullPath, entityPath+entityNewName)) {
						exceptionMsg = getI18nErrorMessage("om019", 
										new String[]{ipEntityFullPath, 
													 entityPath+entityNewName}
										);
						log.error("om019: "+exceptionMsg);
						throw new ObjectModelException("om019", exceptionMsg);
					}
				}
			}
			
			// The generated temporary file is deleted only when the save succeeds. When an
			// exception is thrown, it is left in place.
			if (createdFileInThisMethod) {
				inFile = null;
				deleteDirectory(dynamicAttrFileName);
			}
		} catch (ObjectModelException ome) {
			if (log.isDebugEnabled()) { log.debug("Exception generated: " + ome); }
			exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
			throw new ObjectModelException("om014", exceptionMsg, ome);
		} catch (WebDAVException we) {
		
			log.error(we.getMessage(), we);

			// wd025 keeps its own code and message. Every other WebDAV error is reported as om014.
			if ("wd025".equals(we.getCode())) {
				throw new ObjectModelException(we.getCode(), we.getMessage(), we); // pass the exception through.
			} else {
				exceptionMsg = getI18nErrorMessage("om014", new String[]{ipEntityFullPath});
				throw new ObjectModelException("om014", exceptionMsg, we);	
			}
		} 

		if (log.isDebugEnabled()) { log.debug("<<< saveEntity"); }

		return entityId;
	}

   /**
    * Load entities from the given XML doc and starting path
    *
    * @param   entitiesProps
    *          entities properties XML
    * @param   startPath
    *          the starting path
    *
    * @return  a list of EntityLoadResult objects for the entities that
    *          were not successfully loaded.
    *
    * @exception ObjectModelException
    */
   public List loadEntities( Document entitiesProps, String startPath )
      throws ObjectModelException
   {
      log.debug( ">>> loadEntities()" );

      Element   entitiesRoot       = null;
      Element   propsRoot          = null;
      Element   currentEntityElement  = null;
      String    entityType         = null;
      String    entityPath         = null;
      String    parentPath         = null;
      String    parentType         = null;
      String    propValue          = null;
      String    uploadPath         = null;
      String    relativePath       = null;
      Hashtable typeDefsCache      = new Hashtable();
      Hashtable allowableTypesCache   = new Hashtable();
      List      outcomes           = new ArrayList();
      Map       allowables         = null;
      File      inFile             = null;

      try
      {
         // start at the root element
         entitiesRoot = entitiesProps.getRootElement();

         // get the entity list
         List entities = entitiesRoot.getChildren( "entity" );

         if (entities.isEmpty())
         {
            String exceptionMsg =
               this.getI18nErrorMessage( "om099", new String[] { } );

            throw new ObjectModelException( "om099", exceptionMsg );
         }

         for( Iterator it = entities.iterator();
              it.hasNext(); )
         {
            // reset from last run
            uploadPath = null;
            inFile     = null;

            currentEntityElement = (Element)it.next();

            // get the path as indicated in the entity tag
            relativePath =
               currentEntityElement.getAttributeValue( "path" );

            log.debug("relativePath: " + relativePath);

            if ( ( relativePath == null ) ||
                 ( "".equals( relativePath ) ) ||
                 ( "/".equals( relativePath ) ) )
            {
               String exceptionMsg =
                  getI18nErrorMessage( "om100",
                                       new String[] { relativePath } );

               log.debug( "Load failed: " + exceptionMsg );

               // add a bean for this
               outcomes.add( new EntityLoadResult( entityPath,
                                                   false,
                                                   exceptionMsg,
                                                   "om100",
                                                   new String[] { relativePath } ) );
            }
            else
            {
               // make sure we have a leading slash preceding our path
               if( !relativePath.startsWith( "/" ) &&
                   !startPath.endsWith( "/" ) )
               {
                  relativePath = "/" + relativePath;
               }

               log.debug("relativePath: " + relativePath);

               // calculate entityPath as startPath + entity.path
               entityPath = startPath + relativePath;

               log.debug( "entityPath to create: " + entityPath );

               // if entity already exists
               if ( entityExistsByPath( entityPath ) )
               {
                  // add an error, because we will always fail on
                  // these.
                  String exceptionMsg = getI18nErrorMessage(
                                                   "om020",
                                                   new String[] { entityPath } );

                  log.debug( "Load failed: " + exceptionMsg );

                  outcomes.add(
                        new EntityLoadResult( entityPath, false,
                                               exceptionMsg, "om020",
                                               new String[] { entityPath } ) );
               }
               else
               {
                  // get the parent path by taking the
                  // entityPath, looking for the last '/', then
                  // take the substring up to it
                  int loc = entityPath.lastIndexOf( "/" );
                  parentPath = entityPath.substring( 0, loc );

                  log.debug( "parentPath: " + parentPath );

                  // If the parent URI it does not exist, then
                  // we can't create the entity either
                  if ( !entityExistsByPath( parentPath ) )
                  {
                     String exceptionMsg =
                        getI18nErrorMessage( "om101",
                                             new String[] { parentPath } );

                     log.debug( "Load failed: " + exceptionMsg );

                     outcomes.add(
                           new EntityLoadResult(
                                 entityPath, false,
                                 exceptionMsg, "om101",
                                 new String[] { parentPath } ) );
                  }
                  else
                  {
                     Document parentDoc =
                        getEntityPropsByPath( parentPath );

                     parentType = parentDoc.getRootElement().getName();

                     log.debug( "parentType: " + parentType );

                     if( !allowableTypesCache.containsKey( parentType ) )
                     {
                        Document allowableTypesDoc =
                           TypeDefs.getInstance().getAllowableChildTypes(
                                                         parentType );

                        // convert the Document into a Map for easy lookup
                        allowables = XMLUtils.convert( new Document(
                                                          (Element)
                                                          allowableTypesDoc.getRootElement()
                                                          .getChild( parentType )
                                                          .clone() ) );

                        allowableTypesCache.put( parentType, allowables );
                     }

                     entityType = currentEntityElement.getAttributeValue( "type" );

                     log.debug( "entityType to create: " + entityType );

                     // if the Doc contains the entity type,
                     // the entity is allowable inside the parent.
                     boolean isAllowedChild =
                        ((Map)allowableTypesCache.get( parentType )).containsKey( entityType );

                     if ( !isAllowedChild )
                     {
                        String exceptionMsg =
                           getI18nErrorMessage(
                                 "om102",
                                 new String[] { entityType, parentType } );

                        log.debug( "Load failed: " + exceptionMsg );

                        outcomes.add(
                              new EntityLoadResult(
                                 entityPath, false,
                                 exceptionMsg, "om102",
                                 new String[] { entityType, parentType } ) );
                     }
                     else
                     {
                        if( !typeDefsCache.containsKey( entityType ) )
                        {
                           Document typeDefDoc = createEntityByName( entityType );

                           if( typeDefDoc == null )
                           {
                              String exceptionMsg =
                                 getI18nErrorMessage(
                                       "om104", new String[] { entityType } );

                              log.debug( "Load failed: " + exceptionMsg );

                              outcomes.add(
                                    new EntityLoadResult(
                                       entityPath, false,
                                       exceptionMsg, "om104",
                                       new String[] { entityType } ) );

                              // go to next entity
                              continue;
                           }

                           typeDefsCache.put( entityType, typeDefDoc );
                        }

                        Document defaultPropsDoc =
                           (Document)((Document)typeDefsCache.get( entityType )).clone();

                        List defaultProps = defaultPropsDoc.getRootElement().getChildren();

                        for( Iterator iter = defaultProps.iterator();
                             iter.hasNext(); )
                        {
                           Element defProp = (Element)iter.next();

                           Element entityProp =
                              currentEntityElement.getChild( defProp.getName() );

                           // if there's a matching entity prop
                           if( entityProp != null )
                           {
                              // overwrite the new one
                              defProp.setText( entityProp.getText() );
                           }
                        }

                        // unless this is a container def
                        if( !isContainerTypeDef( entityType ) )
                        {
                           // get the path to upload
                           uploadPath = currentEntityElement.getChildText( "lastUploadPath" );

                           // if there was a path listed
                           if( ( uploadPath != null ) &&
                               ( !uploadPath.equals( "" ) ) )
                           {
                              uploadPath = uploadPath.trim();

                              // create a file for the upload file, which must lie in the
                              // temporary area, where files are put for the server to load
                              try
                              {
                                 if( !isInsideDir( getTemporaryAreaRoot(), uploadPath ) )
                                 {
                                    throw new IOException( uploadPath );
                                 }
                                 inFile = new File( uploadPath );
                              }
                              catch( Exception e )
                              {
                                 String exceptionMsg =
                                    getI18nErrorMessage(
                                          "om103",
                                          new String[] { uploadPath } );

                                 log.debug( "Load failed: " + exceptionMsg );

                                 outcomes.add(
                                       new EntityLoadResult(
                                          entityPath, false,
                                          exceptionMsg, "om103",
                                          new String[] { uploadPath } ) );

                                 // go to next entity
                                 continue;
                              }
                           }
                        }

                        defaultPropsDoc.getRootElement().setAttribute( "path",
                                                                       entityPath );
                        try
                        {
                           saveEntity( defaultPropsDoc, inFile );
                        }
                        catch( Exception e )
                        {
                           log.debug( "saveEntity() failed: " + e.getCause().getMessage() );

                           // record the outcome as a failure to upload entity
                           outcomes.add(
                              new EntityLoadResult(
                                    entityPath, false,
                                    e.getCause().getMessage(), "om105",
                                    new String[] { e.getCause().getMessage() } ) );
                        }
                     }
                  }
               }
            }
         }
      }
      catch( Exception e )
      {
         log.error( "Error loading entity: ", e );

         throw new ObjectModelException( "Error loading entities", e );
      }

      log.debug( "<<< loadEntities()" );

      return outcomes;
   }

   /**
    * isTopLevelDirectory - returns if this path is a top level directory.
    * A top level directory is a directory whose parent is '/'.
    *
    * @param path
    *    the path to test
    * @return
    *    if this path is a top level directory.
    */
   private boolean isTopLevelDirectory( String path )
   {
      boolean result = false;

      int index;

      if( path == null )
      {
         result = false;
      }
      else if( path.equals( "" ) )
      {
         result = false;
      }
      else if( ( index = path.indexOf( "/", 1 ) ) == -1 )
      {
         // is a top level directory
         result = true;
      }
      else if( path.substring( index + 1, path.length() ).length() == 0 )
      {
         // this is a directory and it is at the top level.
         result = true;
      }

      return result;
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath )
      throws ObjectModelException
   {
      return getEntityPropsByPath( entityFullPath, null, true );
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    * @param  version
    *          the version
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath,
                                         String version )
      throws ObjectModelException
   {
      return getEntityPropsByPath( entityFullPath, version, true );
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    * @param  usePermissions
    *          indicates whether or not user permissions should be checked
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath,
                                         boolean usePermissions )
      throws ObjectModelException
   {
      return getEntityPropsByPath( entityFullPath, null, usePermissions );
   }

   /**
    * Get the entity properties identified by the provided path
    * as an XML document
    *
    * @param  entityFullPath
    *          the full path to the entity
    * @param  version
    *          the version
    * @param  usePermissions
    *          indicates whether or not user permissions should be checked
    *
    * @return the entity properties as an XML document
    *
    * @exception ObjectModelException
    */
   public Document getEntityPropsByPath( String entityFullPath,
                                         String version,
                                         boolean usePermissions )
      throws ObjectModelException
   {
      if( log.isDebugEnabled() )
      {
      	log.debug( ">>> getEntityPropsByPath" );
      }
      if( log.isDebugEnabled())
      {
         log.debug( "   - looking for " + entityFullPath );
      }
      Document entDoc     = null;
      WebDAVLocal     wdLocal = null;
      Element    eRoot   = null;

      Enumeration enumPropItems = null;

      try {
         wdLocal = this.getWebDAVObject();
         enumPropItems =
            wdLocal.propfindMethod( entityFullPath, 0, version, usePermissions );

         if( enumPropItems.hasMoreElements() )
         {
            eRoot = (Element)enumPropItems.nextElement();
            if( log.isDebugEnabled())
            {
               log.debug( XMLUtils.convertToString( eRoot ) );
            }

            entDoc = convertDavPropfindElement2SddPropDoc(eRoot);
         }
      } catch( Exception e ){
         if( log.isDebugEnabled() )
         {
            log.debug( "Exception generated: " + e );
         }
         String exceptionMsg = this.getI18nErrorMessage( "om015",
                                               new String[] { entityFullPath } );

         throw new ObjectModelException( "om015", exceptionMsg, e );
      }

      if( log.isDebugEnabled() && ( entDoc != null ) )
      {
         log.debug( XMLUtils.convertToString( entDoc ) );
      }

      if( log.isDebugEnabled() )
      {
         	log.debug( "<<< getEntityPropsByPath" );
      }

      return entDoc;
   }

   /**
    * Converts a DAV:propfind response element into
    * a SDD property doc.
    *
    * @param  eResponse
    *          the DAV response element
    * @return  the entity properties as an XML document.
    * @exception ObjectModelException
    */
   private Document convertDavPropfindElement2SddPropDoc( Element eResponse )
      throws ObjectModelException
   {
      if( log.isDebugEnabled() )
      {
        	log.debug( ">>> convertDavPropfindElement2SddPropDoc" );
      }

      Document      entDoc                  = null;
      Element       entRoot                 = null;
      Element       entProp                 = null;
      Iterator      iter                    = null;
      List          newContent              = null;
      boolean       locked                  = false;
      String        lockedBy                = "";
      boolean       container               = false;
      String        strSddNamespace         = null;
      String        tdName                  = null;
      String        tdId                    = null;
      String        tdAttrForHref           = null;
      String        webdavURL               = null;
      String        entityFullPath          = null;

      // next level elements
      Element       eHref                   = null;
      Element       ePropStat               = null;
      Element       eProp                   = null;
      Element       eStatus                 = null;

      // 3rd level elements
      Element       ePropItem               = null;
      Element       eTdName                 = null;
      Element       eTdId                   = null;
      Element       eTdResourceType         = null;

      String        extension               = null;
      String        href                    = null;
      String        itemName                = null;
      String        itemVal                 = null;
      String        itemNamespace           = null;
      StringTokenizer st                    = null;

      boolean       lockAlreadyProcessed    = false;
      String        createdDatePattern      = null;
      String        createdTimezone         = null;
      String        modifiedDatePattern     = null;
      String        exceptionMsg            = null;

      if( log.isDebugEnabled() )
      {
         log.debug( "   - getting the configuration details" );
      }
      createdDatePattern = ServerProperties.getCreationFormat();
      createdTimezone = ServerProperties.getCreationTimezone();
      modifiedDatePattern = ServerProperties.getLastModifiedFormat();
      strSddNamespace = ServerProperties.getSDDNamespaceURI();
      webdavURL = ServerProperties.getWebDAVURLRoot();

      // basic initializations
      if( log.isDebugEnabled())
      {

     	 log.debug( "   - getting initially reqd elements" + "convertDavPropfindElement2SddPropDoc" + " from eResponse." );
         log.debug( XMLUtils.convertToString( eResponse ) );
      }

      // test to see that all elements exist.
      try
      {
         eHref = eResponse.getChild("href");

         ePropStat = eResponse.getChild("propstat");
         eProp = ePropStat.getChild("prop");
         eStatus = ePropStat.getChild("status");
      }
      catch (NullPointerException e) {}
      if(     (eHref == null) || (ePropStat == null) ||
              (eProp == null) || (eStatus == null))
      {
         exceptionMsg = getI18nErrorMessage( "om074", new String[] { } );
         log.error("OM074: " + exceptionMsg );
         throw new ObjectModelException( "om074", exceptionMsg );
      }

      href = URLDecoder.decode( eHref.getText() );

      if(href.startsWith( webdavURL ))
      {
         entityFullPath = href.substring( webdavURL.length() );
         if( !entityFullPath.startsWith("/"))
         {
            entityFullPath = "/" + entityFullPath;
         }

         extension = FileUtils.getFileExtension(entityFullPath, "/" );
      }
      else
      {
         exceptionMsg = getI18nErrorMessage( "om075",
                                             new String[]
         { href, webdavURL} );

         log.error("OM075: " + exceptionMsg );

         throw new ObjectModelException( "om075", exceptionMsg );
      }

      // test for typeDef, and use default if null
      eTdName = eProp.getChild( "typeDefName",
                  Namespace.getNamespace( strSddNamespace ) );
      if (eTdName == null) {
         eTdName = eProp.getChild( "typeDefName" );
      }
      eTdId = eProp.getChild( "typeDefId",
                  Namespace.getNamespace( strSddNamespace ) );

      eTdId = eProp.getChild( "typeDefId" );
      if( log.isDebugEnabled())
      {
         log.debug( "   - eTdName: " + eTdName + "   eTdId: " + eTdId );
      }
      if( eTdName != null )
      {
         tdName = eTdName.getText();
      }
      if( eTdId != null )
      {
         tdId = eTdId.getText();
      }
      if( log.isDebugEnabled())
      {
         log.debug( "   - tdName: " + tdName + "   tdId: " + tdId );
      }

      try
      {
         Document tdDoc = null;
         if( tdName != null )
         {
         tdDoc = getTypeDefPropertiesByName( tdName );
         }
         else
         {
            List tmpList1 = null;
            Iterator tmpIter = null;
            Element tmpE = null;

            // use container or entity, based on the resource type
            tmpList1 = eProp.getChildren();
            tmpIter = tmpList1.iterator();
            while( tmpIter.hasNext() )
            {
               tmpE = (Element)tmpIter.next();

               if( tmpE.getName().equals( "resourcetype" ))
               {
                  eTdResourceType = tmpE;

                  List xx = eTdResourceType.getChildren();

                  for(int xxi = 0; xxi < xx.size(); xxi++ )
                  {
                     Element xxe = (Element)xx.get(xxi);
                     if( xxe.getName().equals("collection"))
                     {
                        if( log.isDebugEnabled())
                        {
                           log.debug( "   - container set to true" );
                        }
                        container = true;
                     }
                  }
               }
            }

            if( log.isDebugEnabled() )
            {
               log.debug( "   - attempting to get typeDef" );
            }
            if( container )
            {
               if( log.isDebugEnabled() )
               {
                  log.debug( "     for a container (default)" );
               }
               tdDoc = getDefaultTypeDef( container );
               tdName = tdDoc.getRootElement().getChild( "typeName" ).getText();
               if( log.isDebugEnabled() )
               {
                  log.debug( "     " + tdName );
               }
            }
            else
            {
               if( extension != null )
               {
                  if( log.isDebugEnabled() )
                  {
                     log.debug(
                        "      for a file by file extension: " + extension );
                  }
                  tdName = getTypeDefNameByFileExtension( extension );
                  if( tdName != null )
                  {
                     tdDoc  = getTypeDefPropertiesByName( tdName );
                  }
               }

               if( tdName == null )
               {
                  if( log.isDebugEnabled() )
                  {
                     log.debug( "      for a file (default)" );
                  }
                  tdDoc = getDefaultTypeDef( container );
                  tdName = tdDoc.getRootElement().getChild( "typeName" ).getText();
               }
            }
         }

            if( log.isDebugEnabled())
            {
               if( tdDoc == null ) log.debug( "   - tdDoc is NULL!" );
               else if( log.isDebugEnabled())
               {
                  log.debug( XMLUtils.convertToString( tdDoc ) );
               }
            }

            // record the attribute (if any) that is used to locate content
            Element element = tdDoc.getRootElement()
               .getChild( "attrToUseForEntityHref" );
            if( element != null )
            {

               tdAttrForHref = element.getText();

            }

      }
      catch( Exception e )
      {
         exceptionMsg = getI18nErrorMessage( "om015", new String[]
            { entityFullPath } );
         log.error( "caught: " + e.toString() );
         log.error( "OM015:  " + exceptionMsg );

         throw new ObjectModelException( "om015", exceptionMsg, e );
      }

      entDoc = this.createEntityByName( tdName );
      if( log.isDebugEnabled())
      {
         log.debug( "   After all that, tdName: " + tdName +
                    "   and entity=" + entDoc );
      }

      entRoot = entDoc.getRootElement();

      // get the prop/status for each item 1 by 1
      lockAlreadyProcessed = false;

      for( iter = eProp.getChildren().iterator();
           iter.hasNext(); )
      {
         ePropItem = (Element)iter.next();

         itemName        = ePropItem.getName();
         itemVal         = "";
         itemNamespace   = ePropItem.getNamespaceURI();
         itemName        = ePropItem.getName();
         itemVal         = "";

         if( log.isDebugEnabled())
         {
            log.debug( "     - Processing item: " +
                       itemNamespace + " " + itemName);
         }

         entProp = entRoot.getChild( itemName );

         if (entProp != null)
         {
            itemVal = ePropItem.getText();


            if( log.isDebugEnabled())
            {
               log.debug( "      - element was not null and had text " +
                          "\"" + itemVal + "\"." );
            }

            if( itemName.equalsIgnoreCase( "creationdate" ))
            {
               SimpleDateFormat sdf = new SimpleDateFormat( createdDatePattern );
               sdf.setTimeZone( TimeZone.getTimeZone( createdTimezone ) );

               Date tmpDate = sdf.parse( itemVal, new ParsePosition(0));

               sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

               itemVal = sdf.format( tmpDate );

               if( log.isDebugEnabled())
               {
                  log.debug( "      - modified date text " +
                             "\"" + itemVal + "\"." );
               }
            }
            else if( itemName.equalsIgnoreCase( "getlastmodified" ))
            {
               SimpleDateFormat sdf = new SimpleDateFormat( modifiedDatePattern );

               Date tmpDate = sdf.parse( itemVal, new ParsePosition(0));

               sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

               itemVal = sdf.format( tmpDate );

               if( log.isDebugEnabled())
               {
                  log.debug( "      - modified date text " +
                             "\"" + itemVal + "\"." );
               }
            }

            newContent = new Vector();
            newContent.add( new Text( itemVal ) );
            entProp.setContent( newContent );
         }

         //
         // now check for this special case.
         //
         if( itemName.equals( "lockdiscovery" ) && !lockAlreadyProcessed)
         {
            if( log.isDebugEnabled())
            {
               log.debug( "     - Processing special item: " +
                          itemNamespace + " " + itemName);
            }

            lockAlreadyProcessed = true;
            Element eActiveLock = ePropItem
               .getChild("activelock");

            if (eActiveLock != null)
            {
               Element eLockOwner = eActiveLock
                  .getChild("owner");
               if (eLockOwner != null)
               {
                  lockedBy = eLockOwner.getText();
                  locked = true;

                  // finally just get the user name: the owner may be a
                  // '/'-separated value, so keep only its last token.
                  st = new StringTokenizer( lockedBy, "/" );
                  while( st.hasMoreTokens() )
                  {
                     lockedBy = st.nextToken();

                  } // end while loop
               }
            }
         }
         else
         {
            if( log.isDebugEnabled())
            {
               log.debug( "     - By-passing item: " +
                          itemNamespace + " " + itemName);
            }
         }
      }

      entRoot.setAttribute("path",    entityFullPath );
      entRoot.setAttribute("href",    href );
      entRoot.setAttribute("locked",  (new Boolean( locked )).toString() );
      entRoot.setAttribute("lockedBy",lockedBy );

      if( log.isDebugEnabled() )
      {
         log.debug( "   - tdAttrForHref: \"" + tdAttrForHref + "\"" );
      }

      // okay now determine if we need to use another attribute for the href
      if( ( tdAttrForHref != null ) &&
          ( !tdAttrForHref.equals("") ) )
      {
         if( log.isDebugEnabled())
         {
            log.debug( "   - processing href override." );
         }
         Element entAttrForHref = null;

         entAttrForHref = entRoot.getChild( tdAttrForHref );
         if( entAttrForHref != null )
         {
            if( log.isDebugEnabled())
            {
               log.debug( "   - overriding the href: " +
                          entAttrForHref.getText() );
            }
            entRoot.setAttribute("href", entAttrForHref.getText() );
         }
         else
         {
            log.info( "Potential Issue:  The typeDef " +
                      "\"" + tdName + "\" " +
                      "specifies that " +
                      "\"" + tdAttrForHref + "\" " +
                      "override the href attribute but it does not exist " +
                      " in the entity properties." );

         }
      }

      if( log.isDebugEnabled())
      {
         log.debug( XMLUtils.convertToString( entDoc ) );
      }

      if( log.isDebugEnabled() )
      {
      	log.debug( "<<< convertDavPropfindElement2SddPropDoc" );
      }

      return entDoc;
   }

    /**
     *  Returns only the immediate children under the given parentPath.
     */
    public Document
        getImmediateChildrenByPath(String parentPath)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getImmediateChildrenByPath("+parentPath+")");

        long
            methodStart = Timer.start();
        WebDAVLocal
            wdLocal = null;
        Integer
            depthToFind = new Integer(1);
        Enumeration
            enumPropfind = null;
        Hashtable
            htCollections = null;
        Hashtable
            htResponses = null;
        String
            dirHref = null;
        Set
            sHrefs = null;
        Boolean
            hasContainerChildren = null;
        Element
            eResponse = null;
        Element
            eHref = null;
        Element
            ePropStat = null;
        Element
            eProp = null;
        Element
            eResourceType = null;
        String
            href = null;
        List
            tmpList = null;
        int
            tmpCount = 0;
        Element
            eTmp = null;
        Iterator
            tmpIter = null;
        String
            tmpTxt = null;
        StringTokenizer
            tmpTokens = null;
        Enumeration
            tmpEnum = null;
        String
            kidId = null;
        String
            kidHrefDirect = null;
        String
            kidFullPath = null;
        String
            kidName = null;
        String
            kidDescription = null;
        String
            kidByteSize = null;
        String
            kidModDate = null;
        String
            kidModBy = null;
        String
            kidHasContainerChildren = null;
        String
            kidTypeDefName = null;
        String
            kidTypeDefId = null;
        String
            kidLocked = null;
        String
            kidLockedBy = null;
        String
            kidIsSigned = "";
        String
            kidSigningStatus = "";
        String
            kidMustSign = "";
        String
            kidHaveSigned = "";
        Document
            xmlKidProps = null;
        Element
            eKidPropRoot = null;
        Element
            eKidProp = null;
        Element
            retChildren = null;
        Element
            retChild = null;
        Element
            retTypeDefs = null;
        Document
            retTypeDefDoc = null;
        Element
            retTypeDef = null;
        Vector
            processedIds = null;
        String
            exceptionMsg = null;
		Element
			tempEle = null;

        processedIds = new Vector();
        retChildren = new Element("Children");
        retChildren.setAttribute("path", parentPath);
        retTypeDefs = new Element("TypeDefs");
        retChildren.addContent(retTypeDefs);

        try
        {
            wdLocal = getWebDAVObject();

            htCollections = new Hashtable();
            htResponses = new Hashtable();

            // Depth 1 asks for the parent and its immediate members. The filter below still drops
            // any response that is not exactly one level below the shortest href.
            enumPropfind = wdLocal.propfindMethod(parentPath, depthToFind.intValue());

            while (enumPropfind.hasMoreElements())
            {
                // 'response' element
                eResponse = (Element) enumPropfind.nextElement();

                // 'href' element
                eHref = eResponse.getChild("href");

                // 'propstat' element
                ePropStat = eResponse.getChild("propstat");

                // prop element
                eProp = ePropStat.getChild("prop");
                eResourceType = eProp.getChild("resourcetype");
                href = eHref.getText();

                // initialize dirHref and make sure it's the smallest
                if ((dirHref == null) || (href.length() < dirHref.length()))
                    dirHref = href;

                // Responses are keyed by href text, so two responses with the same href keep only
                // the last one.
                htResponses.put(eHref.getText(), eResponse);

                if (log.isDebugEnabled())
                    log.debug("   eResourceType: "+eResourceType);

                if (eResourceType != null)
                {
                    tmpList = eResourceType.getChildren();

                    for (tmpCount = 0; tmpCount < tmpList.size(); tmpCount++)
                    {
                        if (log.isDebugEnabled())
                            log.debug("     - processing child of resourcetype");

                        eTmp = (Element) tmpList.get(tmpCount);
                        if (eTmp.getName().equals("collection"))
                        {
                            if (log.isDebugEnabled())
                                log.debug("   adding in a collection to htCollections, href: "+href);

                            // Only collections are recorded here. A missing entry leaves
                            // kidHasContainerChildren null rather than "false".
                            htCollections.put(href, new Boolean(true));
                        }
                    }
                }
            }

            // now remove all those elements that are not my direct children
            sHrefs = htResponses.keySet();
            tmpIter = sHrefs.iterator();

            while (tmpIter.hasNext())
            {
                href = (String) tmpIter.next();

                // For example, with dirHref "/a/b/", href "/a/b/c/" leaves "c/", which is one
                // token, so it is kept. "/a/b/" leaves "", which has no tokens, so the parent
                // itself is dropped. "/a/b/c/d" leaves two tokens and is dropped as well.
                tmpTxt = href.substring(dirHref.length());
                tmpTokens = new StringTokenizer(tmpTxt, "/");

                if (tmpTokens.countTokens() != 1)
                    tmpIter.remove();
            }

            // clean up
            tmpIter = null;

            // now that the elements have been filtered compile the needed string data for the new Directory element

            // extract from the elements the properties for each child
            tmpEnum = htResponses.elements();
            while (tmpEnum.hasMoreElements())
            {
                eResponse = (Element) tmpEnum.nextElement();

                // 'href' element
                eHref = eResponse.getChild("href");
                href = eHref.getText();

                xmlKidProps = convertDavPropfindElement2SddPropDoc(eResponse);

                if (log.isDebugEnabled())
                    log.debug(XMLUtils.convertToString(xmlKidProps));

                eKidPropRoot = xmlKidProps.getRootElement();

                kidTypeDefName = eKidPropRoot.getName();
                // href and path are URL-decoded here. The collection lookup below uses the raw
                // href text as its key.
                kidHrefDirect = URLDecoder.decode(eKidPropRoot.getAttributeValue("href"));
                kidFullPath = URLDecoder.decode(eKidPropRoot.getAttributeValue("path"));
kidName = eKidPropRoot.getChild("displayname").getText();
                kidDescription = eKidPropRoot.getChild("description").getText();
                kidByteSize = eKidPropRoot.getChild("getcontentlength").getText();
                kidModDate = eKidPropRoot.getChild("getlastmodified").getText();
                kidModBy = eKidPropRoot.getChild("modifiedBy").getText();
				// A missing isSigned element is reported as "0", meaning not signed.
				tempEle =  eKidPropRoot.getChild("isSigned");
				if ( tempEle != null)
				{
					kidIsSigned = tempEle.getText();
	            }
				else
				{
					if ( log.isDebugEnabled() ) log.debug("isSigned element is null");
					kidIsSigned = "0"; //default value is 0 for non-signed file.
				}
				if ( log.isDebugEnabled() )	log.debug("kidIsSigned: "+kidIsSigned);
				
				//If e-sign workflow is enabled.
				if ( WebDAVProperties.isEsignWorkflowEnabled() )
				{
					tempEle = eKidPropRoot.getChild("signingStatus");
					if ( tempEle != null)
					{
						kidSigningStatus = tempEle.getText();
					}	
					tempEle = eKidPropRoot.getChild("mustSign");
					if ( tempEle != null)
					{
						kidMustSign = tempEle.getText();
					}	
					tempEle = eKidPropRoot.getChild("haveSigned");
					if ( tempEle != null)
					{
						kidHaveSigned = tempEle.getText();
					}	
				}
	            // This is reset for each child, so one collection's flag does not carry over to
	            // the next child.
	            kidHasContainerChildren = null;

                hasContainerChildren = (Boolean) htCollections.get(href);
                if (hasContainerChildren != null)
                    kidHasContainerChildren = hasContainerChildren.toString();

                kidLocked = eKidPropRoot.getAttributeValue("locked");
                kidLockedBy = eKidPropRoot.getAttributeValue("lockedBy");
                // A child with no id element gets an empty id instead of null.
                eKidProp = eKidPropRoot.getChild("id");
                if (eKidProp != null)
                    kidId = eKidProp.getText();
                else
                    kidId = "";

                // extract typedef info
                retTypeDefDoc = getTypeDefPropertiesByName(kidTypeDefName);
                if (retTypeDefDoc != null)
                {
                    if (log.isDebugEnabled())
                        log.debug(XMLUtils.convertToString(retTypeDefDoc));

                    retTypeDef = retTypeDefDoc.getRootElement();
                    kidTypeDefId = retTypeDef.getChild("id").getText();

                    // Each type definition is added only once, even when several children share
                    // it. detach() moves the root element out of its document so it can be added
                    // under TypeDefs.
                    if (!processedIds.contains(kidTypeDefId))
                    {
                        retTypeDefs.addContent(retTypeDef.detach());

                        processedIds.add(kidTypeDefId);
                    }
                }

                //if the path ends with a slash then remove the last slash.
                if(kidFullPath.endsWith("/"))
                	kidFullPath = kidFullPath.substring(0, (kidFullPath.length()-1));

                if (log.isDebugEnabled())
                {
                    log.debug("   - kidId                  : "+kidId);
                    log.debug("   - kidHrefDirect          : "+kidHrefDirect);
                    log.debug("   - kidFullPath            : "+kidFullPath);
                    log.debug("   - kidName                : "+kidName);
                    log.debug("   - kidDescription         : "+kidDescription);
                    log.debug("   - kidTypeDefId           : "+kidTypeDefId);
                    log.debug("   - kidTypeDefName         : "+kidTypeDefName);
                    log.debug("   - kidHasContainerChildren: "+kidHasContainerChildren);
                    log.debug("   - kidLocked              : "+kidLocked);
                    log.debug("   - kidLockedBy            : "+kidLockedBy);
                    log.debug("   - kidByteSize            : "+kidByteSize);
                    log.debug("   - kidModDate             : "+kidModDate);
                    log.debug("   - kidModBy               : "+kidModBy);
					log.debug("   - kidIsSigned            : "+kidIsSigned);
					log.debug("   - kidSigningStatus       : "+kidSigningStatus);
					log.debug("   - kidMustSign            : "+kidMustSign);
					log.debug("   - kidHaveSigned          : "+kidHaveSigned);
                }

                retChild =
                    tmpCreateEntity(kidId,
                            kidFullPath,
                            kidName,
                            kidDescription,
                            kidTypeDefId,
                            kidTypeDefName,
                            null,
                            kidHasContainerChildren,
                            kidLocked,
                            kidLockedBy,
                            kidHrefDirect,
                            kidByteSize,
                            kidModDate,
                            kidModBy,
							kidIsSigned,
							kidSigningStatus,
							kidMustSign,
							kidHaveSigned);

                retChildren.addContent(retChild);
            }
        }
        catch (ObjectModelException ome)
        {
            if (log.isDebugEnabled())
                    log.debug("Exception generated: "+ome);

            exceptionMsg = getI18nErrorMessage("om015",
                                               new String[] {parentPath});

            throw new ObjectModelException("om015", exceptionMsg, ome);
        }
        catch (WebDAVException we)
        {
            if (log.isDebugEnabled())
                log.debug("Exception generated: "+we);

            exceptionMsg = getI18nErrorMessage("om015",
                                               new String[] {parentPath});

            throw new ObjectModelException("om015", exceptionMsg, we);
        }

        // The timing line and the final debug output are reached only when no exception was
        // thrown.
        Document xmlDoc = new Document(retChildren);

        Timer.printInfo(methodStart, "<<< getImmediateChildrenByPath");

        if (log.isDebugEnabled())
            log.debug(XMLUtils.convertToString(xmlDoc));

        if (log.isDebugEnabled())
            log.debug("<<< getImmediateChildrenByPath()");

        return xmlDoc;
    }

    /**
     *  Returns all of the type definitions
     */
    public Document
        getAllTypeDefs()
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getAllTypeDefs()");

        Document xmlDoc = TypeDefs.getInstance().getAllTypes();

        if (log.isDebugEnabled())
            log.debug("<<< getAllTypeDefs()");

        return xmlDoc;
    }

    /**
     *  Returns the container type definitions.
     */
    public Document
        getContainerTypeDefs()
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getContainerTypeDefs()");

        Document xmlDoc = TypeDefs.getInstance().getContainerTypes();

        return xmlDoc;
    }

    /**
     *  Returns the signable type definitions.
     */
    public Document
        getSignableTypeDefs()
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getSignableTypeDefs()");

        Document xmlDoc = TypeDefs.getInstance().getSignableTypes();

        return xmlDoc;
    }

    /**
     *  Changes the type name associated with an entity.
     */
    public void
        resetEntityByTypeName(String path, String newTdName)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> resetEntityByTypeName");

        Document origProps = null;
        Element origPropsRoot = null;
        Document origTypeDef = null;
        Document newTypeDef = null;
        String newIsContainer = null;
        String origTdName = null;
        String origIsContainer = null;
        String origId = null;
        Document newProps = null;
        String exceptionMsg = null;
        Element tmpPtr = null;

        // retrieve the entity's properties
        try
        {
            origProps = getEntityPropsByPath(path);

            // retrieve the original properties, typedef, and isContainer setting
            // to be used for comparison with the new values.
            origPropsRoot = origProps.getRootElement();
            origTdName = origPropsRoot.getName();
            origId = origPropsRoot.getChild("id").getText();

            // get the original typedef
            origTypeDef = getTypeDefPropertiesByName(origTdName);
            origIsContainer = origTypeDef.getRootElement().getChild("isContainer").getText();

            // get the properties for the new typedef
            newTypeDef = getTypeDefPropertiesByName(newTdName);
            newIsContainer = newTypeDef.getRootElement().getChild("isContainer").getText();

            // Make sure the isContainer setting is the same for the old and new TypeDef's.
            if (! newIsContainer.equals(origIsContainer))
            {
                exceptionMsg = getI18nErrorMessage("om017",
                                                   new String[] {});

                throw new ObjectModelException("om017", exceptionMsg);
            }
        }
        catch (ObjectModelException e)
        {
            // om018 marks an entity with no type definition. In that case the entity gets a new
            // GUID and is treated as a new entity of the requested type.
            if (e.getCode().equals("om018"))
            {
                if (log.isDebugEnabled())
                    log.debug("   - handling entity not associated with a typedef.");

                // generate an id here so that we will have a consistent one to assign to the new
                // entity that we are about to create.
                origId = (new RandomGUID()).toString();
            }
            else
            {
                exceptionMsg = getI18nErrorMessage("om000",
                                                new String[] {e.toString()});

                throw new ObjectModelException("om000", exceptionMsg, e);
            }
        }

        // Any failure while creating or saving the new properties is reported as om000, with the
        // cause's text as the message argument.
        try
        {
            // Create the props for the new typedef.
            newProps = createEntityByName(newTdName);

            // add the original id to the new props
            tmpPtr = new Element("id");
            tmpPtr.addContent(origId);
            newProps.getRootElement().addContent(tmpPtr);

            // Add in the path so that saveEntity() knows
            // where to save
            newProps.getRootElement().setAttribute("path", path);

            tmpPtr = null;

            saveEntity(newProps, null);
        }
        catch (Exception e)
        {
            exceptionMsg = getI18nErrorMessage("om000",
                                               new String[] {e.toString()});

            throw new ObjectModelException("om000", exceptionMsg, e);
        }

        return;
    }

    /**
     *  Deletes an entity through WebDAVLocal.deleteMethod().
     */
    public boolean
        deleteEntityByPath(String fullPath)
            throws ObjectModelException, RecursiveServerException
    {
        if (log.isDebugEnabled())
            log.debug(">>> deleteEntityByPath");

        WebDAVLocal wdLocal = null;
        boolean didItOk = false;
        String trashcanPath = null;
        String exceptionMsg = null;

        try
        {
            wdLocal = getWebDAVObject();

            // check if fullPath is checked out or not.
            if(wdLocal.isCheckedOut(fullPath))
            {
                exceptionMsg = getI18nErrorMessage("om096", new String[] {fullPath});
            	if(log.isDebugEnabled())log.debug("   throwing "+"om096"+": "+exceptionMsg);
            	throw new ObjectModelException("om096", exceptionMsg);
            }
            
            didItOk = wdLocal.deleteMethod(fullPath);

            if (log.isDebugEnabled())
                log.debug("   - didItOk: "+(new Boolean(didItOk)));

            if (! didItOk)
            {
                exceptionMsg = getI18nErrorMessage("om022",
                                                   new String[] {fullPath});

                if (log.isDebugEnabled())
                    log.debug("   throwing "+"om022"+": "+exceptionMsg);
                
                throw new ObjectModelException("om022", exceptionMsg);
            }
        }
        catch (WebDAVException e)
        {
            String wdExCode = e.getCode();
            String exceptionCode = null;

            log.debug("   exception caught, code: "+wdExCode);

            // WebDAV code wd017 maps to om085. Every other WebDAV code maps to om022.
            if (wdExCode.equalsIgnoreCase("wd017"))
            {
                exceptionCode = "om085";

                exceptionMsg = getI18nErrorMessage(exceptionCode,
                                                   new String[] {fullPath});
            }
            else
            {
                exceptionCode = "om022";

                exceptionMsg = getI18nErrorMessage(exceptionCode,
                                            new String[] {fullPath});
            }

            if (log.isDebugEnabled())
                log.debug("   throwing "+exceptionCode+": "+exceptionMsg);

            throw new ObjectModelException(exceptionCode, exceptionMsg, e);
        }

        if (log.isDebugEnabled())
            log.debug("<<< deleteEntityByPath");

        return didItOk;
    }

    /**
     *  Get the default 'type' definition.
     */
    public Document
        getDefaultTypeDef(boolean container)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> getDefaultTypeDef(): "+(new Boolean(container)));

        Document tdXML = null;

        if (container)
            tdXML = TypeDefs.getInstance().getDefaultContainerType();
        else
            tdXML = TypeDefs.getInstance().getDefaultFileType();

        if (log.isDebugEnabled())
            log.debug("<<< getDefaultTypeDef()");

        return tdXML;
    }

    /**
     *  Returns the default file TypeDef in the OM TypeDef configuration.
     */
    public Document
        getDefaultFileTypeDef()
            throws ObjectModelException
    {
        return getDefaultTypeDef(false);
    }

    /**
     *  Returns the default container TypeDef in the OM TypeDef configuration.
     */
    public Document
        getDefaultContainerTypeDef()
            throws ObjectModelException
    {
        return getDefaultTypeDef(true);
    }

    /**
     *  Copies an entity.
     */
    public boolean
        copyEntityByPath(String sourceFullPath, String targetFullPath)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> copyEntityByPath ");

        return copyEntityByPath(sourceFullPath, targetFullPath, false);
    }

    /**
     *  Copies an entity.
     */
    public boolean
        copyEntityByPath(String sourceFullPath,
                         String targetFullPath,
                         boolean isSpecialCopy)
            throws ObjectModelException
    {
        if (log.isDebugEnabled())
            log.debug(">>> copyEntityByPath");

        WebDAVLocal wdLocal = null;
        boolean didItOk = false;

        try
        {
            wdLocal = getWebDAVObject();

            if (isSpecialCopy)
            {
                TypeDefs typeDefs = TypeDefs.getInstance();
                Hashtable defaultValues = typeDefs.getDefaultAttributeValues();
                boolean copyPermissions = typeDefs.getCopyPermissions();

                if (log.isDebugEnabled())
                    log.debug("special copy - defaultValues size and permissions: "+defaultValues.size()+" - "+copyPermissions);

                if (log.isDebugEnabled())
                    log.debug("special copy - defaultValues: "+defaultValues);

                didItOk = wdLocal.copyMethod(sourceFullPath, targetFullPath, copyPermissions, defaultValues);
            }
            else
            {
                didItOk = wdLocal.copyMethod(sourceFullPath, targetFullPath);
            }

            if (log.isDebugEnabled())
                log.debug("   - didItOk: "+(new Boolean(didItOk)));

            if (! didItOk)
            {
                String exceptionMsg = getI18nErrorMessage("om023",
                                            new String[] {sourceFullPath, targetFullPath});

                if (log.isDebugEnabled())
                    log.debug("   throwing "+"om023"+": "+exceptionMsg);

                throw new ObjectModelException("om023", exceptionMsg);
            }
        }
        catch (WebDAVException e)
        {
            String exceptionMsg = getI18nErrorMessage("om023",
                                        new String[] {sourceFullPath, targetFullPath});

            if (log.isDebugEnabled())
                log.debug("   throwing "+"om023"+": "+exceptionMsg);

            throw new ObjectModelException("om023", exceptionMsg, e);
        }

        if (log.isDebugEnabled())
            log.debug("<<< copyEntityByPath");

        return didItOk;
    }

    /**
     *  Retrieves the special copy configuration
     */
    public Element
        getSpecialCopyConfiguration(String myExtension)
            throws ObjectModelException
    {
        return TypeDefs.getInstance().getExtensions(myExtension);
    }

    /**
     *  Moves an entity through WebDAVLocal.moveMethod().
     */
    public boolean
        moveEntityByPath(String sourceFullPath, String targetFullPath)
            throws ObjectModelException, RecursiveServerException
    {
        if (log.isDebugEnabled())
            log.debug(">>> moveEntityByPath");

        WebDAVLocal wdLocal = null;
        boolean didItOk = false;

        try
        {
            wdLocal = getWebDAVObject();

            didItOk = wdLocal.moveMethod(sourceFullPath, targetFullPath);

            if (log.isDebugEnabled())
                log.debug("   - didItOk: "+(new Boolean(didItOk)));

            if (! didItOk)
            {
                String exceptionMsg = getI18nErrorMessage("om024",
                                            new String[] {sourceFullPath, targetFullPath});

                if (log.isDebugEnabled())
                    log.debug("   throwing "+"om024"+": "+exceptionMsg);

                throw new ObjectModelException("om024", exceptionMsg);
            }
        }
        catch (WebDAVException e)
        {
            String exceptionMsg = getI18nErrorMessage("om024",
                                        new String[] {sourceFullPath, targetFullPath});

            if (log.isDebugEnabled())
                log.debug("   throwing "+"om024"+": "+exceptionMsg);

            throw new ObjectModelException("om024", exceptionMsg, e);
        }

        if (log.isDebugEnabled())
            log.debug("<<< moveEntityByPath");

        return didItOk;
    }


// ----------------------------------------------------------------------------
// Locking related methods
// ----------------------------------------------------------------------------

/**
 * Lock the entity that resides at entityPath.
 *
 * @param       entityPath  A <code>String</code> with the full path to the
 *                          entity.
 * @param       lockType    An <code>int</code> with the requested lock type.
 *
 * @return      A <code>boolean</code> value where true means the request
 *              was processed and false means it failed.
 *
 * @exception   Throws an ObjectModelException if it fails to lock the entity.
 */
public boolean lockEntityByPath(String entityPath, int lockType)
throws ObjectModelException{
   log.debug(">>> lockEntityByPath(" + entityPath + ", " + lockType + ")");

   WebDAVLocal wdLocal = null;
   boolean didItOk = false;

   try {
      wdLocal = getWebDAVObject();

      didItOk = wdLocal.lockMethod(entityPath);
      log.debug ("   - didItOk: " + new Boolean(didItOk));

      if (!(didItOk)) {
         String exceptionMsg = getI18nErrorMessage("om030", new String[] {entityPath});
         if (log.isDebugEnabled()) {
            log.debug("   throwing om030: " + exceptionMsg);
         }
         throw new ObjectModelException("om030", exceptionMsg);
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om030", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om030: " + exceptionMsg);
      }
      throw new ObjectModelException("om030", exceptionMsg, e);
   }

   log.debug("<<< lockEntityByPath");
   return didItOk;
}

/**
 * Unlock the entity that resides at entityPath.
 *
 * @param       entityPath  A <code>String</code> with the full path to the
 *                          entity.
 *
 * @return      A <code>boolean</code> value where true means the request
 *              was processed and false means it failed.
 *
 * @exception   Throws an ObjectModelException if it fails to UNlock the entity.
 */
public boolean unlockEntityByPath(String entityPath)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> unlockEntityByPath(" + entityPath + ")");
   }

   WebDAVLocal wdLocal = null;
   boolean didItOk = false;

   try {
      wdLocal = getWebDAVObject();

      didItOk = wdLocal.unlockMethod(entityPath);
      if (log.isDebugEnabled()) {
         log.debug ("   - didItOk: " + new Boolean(didItOk));
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om031", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om031: " + exceptionMsg);
      }
      throw new ObjectModelException("om031", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< unlockEntityByPath: " + new Boolean(didItOk));
   }
   return didItOk;
}

/**
 * Determine whether the entity that resides at entityPath is locked.
 *
 * @param       entityPath  A <code>String</code> with the full path to the
 *                          entity.
 *
 * @return      A <code>boolean</code> value where true means the entity is
 *              locked and false means it is unlocked.
 *
 * @exception   Throws an ObjectModelException if it fails to check the lock
 *              state of the entity.
 */
public boolean isEntityLockedByPath(String entityPath)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> isEntityLockedByPath");
   }

   WebDAVLocal wdLocal = null;
   boolean didItOk = false;

   try {
      wdLocal = getWebDAVObject();
      didItOk = wdLocal.isLocked(entityPath);
      if (log.isDebugEnabled()) {
         log.debug ("   - Entity locked? " + new Boolean(didItOk));
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om032", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om032: " + exceptionMsg);
      }
      throw new ObjectModelException("om032", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< isEntityLockedByPath");
   }
   return didItOk;
}

/**
 * Gets all types which can parent the given type.
 *
 * @param  typeDefName  A <code>String</code> holding the name of the TypeDef
 *                      in question.
 *
 * @return A <code>String[]</code> holding all types which can parent the
 *         given type.
 *
 * @see    com.ralnoro.ibiomatics.p21.server.common.types
 *            .TypeDefs#getAllowableParentTypes
 */
public String[] getAllowableParentTypesByName(String typeDefName)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getAllowableParentTypesByName: " + typeDefName);
   }
   String[] parents = null;
   try {
      parents = TypeDefs.getInstance()
                        .getAllowableParentTypes(typeDefName);
   }
   catch (com.ralnoro.ibiomatics.p21.server.common.types.TypeException e) {
      String exceptionMsg = getI18nErrorMessage("om000", new String[] {e.toString()});
      log.debug("EXCEPTION: " + exceptionMsg);
      throw new ObjectModelException("om000", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< getAllowableParentTypesByName: " + typeDefName);
   }
   return parents;
}

/**
 * Get a <code>Document</code> with the children allowed for the given type.
 *
 * @param  typeDefName  The name of the type definition to be used to determine
 *                      which children are appropriate.
 *
 * @return <code>Document</code> listing the types which can be children of
 *         the given type.
 *
 * @exception  ObjectModelException  This exception is thrown if anything
 *             unexpected happens.
 *
 * @see com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs#getAllowableChildTypes
 */
public org.jdom.Document getAllowableChildTypesByName(String typeDefName)
   throws ObjectModelException {
    if (log.isDebugEnabled()) {
       log.debug(">>> getAllowableChildTypesByName: "
         + typeDefName);
    }
    org.jdom.Document doc = null;
    try {
        doc = TypeDefs.getInstance()
                      .getAllowableChildTypes(typeDefName);
    }
    catch (com.ralnoro.ibiomatics.p21.server.common.types.TypeException pe) {
       String exceptionMsg = getI18nErrorMessage("om000", new String[] {pe.toString()});
       if (log.isDebugEnabled()) {
          log.debug("EXCEPTION: " + exceptionMsg);
       }
       throw new ObjectModelException("om000", exceptionMsg, pe);
    }
    if (log.isDebugEnabled()) {
       log.debug("<<< getAllowableChildTypesByName: "
         + typeDefName);
    }
    return doc;
 }

/**
 * Gets the allowable child types known to the type definitions.
 *
 * @return A <code>Document</code> with the allowable child types.
 *
 * @exception  ObjectModelException  This exception is thrown if anything
 *             unexpected happens.
 *
 * @see        com.ralnoro.ibiomatics.p21.server.common.types.TypeDefs#getAllowableChildTypes
 */
public org.jdom.Document getAllowableChildTypes() throws ObjectModelException {
   return TypeDefs.getInstance().getAllowableChildTypes();
}

/**
 * Create a new entity based upon the FILE extension. If no type definition
 * is registered for the extension, the default type definition is used.
 *
 * @param fileExtension  This param is a string like 'txt', 'doc' or 'xls'.
 *                       It does NOT contain a leading '.' character (i.e. it
 *                       is 'txt', NOT '.txt').
 *
 * @return A <code>Document</code> with a properties stream of the new object.
 *
 * @exception ObjectModelException  This exception is thrown if anything unexpected
 *            happens.
 */
public org.jdom.Document createEntityByFileExtension(String fileExtension) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> createEntityByFileExtension");
   }
   org.jdom.Document entityPropsXML = null;
   org.jdom.Document defaultTdDoc = null;
   String tdName = null;

   tdName = getTypeDefNameByFileExtension(fileExtension);
   try {

      if (tdName == null) {
         defaultTdDoc = getDefaultTypeDef(false);
         tdName = defaultTdDoc.getRootElement().getChild("typeName").getText();
      }

      entityPropsXML = createEntityByName(tdName);
   }
   catch (ObjectModelException ome) {
      String exceptionMsg = getI18nErrorMessage("om009", new String[] {"Entity"});
      throw new ObjectModelException("om009", exceptionMsg, ome);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< createEntityByFileExtension");
   }
   return entityPropsXML;

}

/**
 * Get the entity type definition name that has been registered to manage the
 * given file extension.
 *
 * @param fileExtension  This param should be a string like 'txt', 'doc' or
 *                       'xls'. It should not contain a leading '.' character
 *                       (i.e. it is 'txt', NOT '.txt').
 *
 * @return A <code>String</code> with the name of the type definition that
 *         should be used with the given file extension. Note that if the
 *         file extension <b>IS NOT</b> found in the map, or is mapped to an
 *         empty name, this method <b>WILL RETURN NULL</b>.
 *
 * @see com.ralnoro.ibiomatics.p21.server.common.ServerProperties#getExtensionMap
 */
public String getTypeDefNameByFileExtension(String fileExtension) {
   if (log.isDebugEnabled()) {
      log.debug(">>> getTypeDefNameByFileExtension(" + fileExtension + ")");
   }

   String typeDefName = null;

   typeDefName = ServerProperties.getExtensionMap(fileExtension);
   if (typeDefName!=null) {
      if (typeDefName.equals("")) {
         typeDefName = null;
      }
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< getTypeDefNameByFileExtension: "
                  + typeDefName);
   }
   return typeDefName;
}

/**
 * Gets the versions of an entity based upon the <code>entityPath</code>.
 *
 * <p>Each version element of the returned document gets an
 * <code>isSigned</code> attribute, which is <code>true</code> when the
 * entity's signatures include one for that version number.</p>
 *
 * @param entityPath  The entityPath relative to the servers root Entities
 *                    directory.
 */
public org.jdom.Document getEntityVersionsByPath(String entityPath) throws
   ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getEntityVersionsByPath("
        + entityPath + ")");
   }

   org.jdom.Document retDoc = null;
   WebDAVLocal wdLocal = null;

   checkNotEmpty(entityPath, "entityPath");

   try {
      wdLocal = getWebDAVObject();
      retDoc = wdLocal.getEntityVersionsByPath(entityPath);

      Hashtable versionsWithSigs = new Hashtable();
      java.util.Vector userIds = null;
      org.jdom.Document sigsXml = null;
      org.jdom.Element eSigs = null;
      org.jdom.Element eSig = null;
      org.jdom.Namespace nsSig = null;
      org.jdom.Element eObj = null;
      org.jdom.Element eEntity = null;
      Iterator iterSigs = null;
      String vNum = null;
      String userId = null;

      sigsXml = getEntitySignatures(entityPath);
      eSigs = sigsXml.getRootElement();

      if (eSigs != null) {
         iterSigs = eSigs.getChildren().iterator();
         while (iterSigs.hasNext()) {
            eSig = (org.jdom.Element)iterSigs.next();
            nsSig = eSig.getNamespace();
            eObj = eSig.getChild("Object", nsSig);
            if (eObj != null) {
               eEntity = eObj.getChild("entity");
               if (eEntity != null) {
                  vNum = eEntity.getAttributeValue("version");
                  userId = eEntity.getAttributeValue("userId");

                  userIds = (java.util.Vector)versionsWithSigs.get(vNum);
                  if (userIds == null) {
                     userIds = new java.util.Vector();
                     versionsWithSigs.put(vNum, userIds);
                  }
                  userIds.add(userId);
               }
            }
         }
      }

      org.jdom.Element eVersions = null;
      org.jdom.Element eVersion  = null;
      Iterator         iterVers  = null;
      String           number    = null;
      boolean versionIsSigned = false;

      eVersions = retDoc.getRootElement();
      iterVers = eVersions.getChildren().iterator();

      while (iterVers.hasNext()) {
         eVersion = (org.jdom.Element)iterVers.next();
         versionIsSigned = false;

         number = eVersion.getAttributeValue("number");
         if (number != null) {
            if (versionsWithSigs.get(number) != null) {
               versionIsSigned = true;
            }
         }
         eVersion.setAttribute("isSigned", new Boolean(versionIsSigned).toString());
      }
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om044", new String[] {entityPath});
      throw new ObjectModelException("om044", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< getEntityVersionsByPath()");
   }
   return retDoc;
}

/**
 * Sets entity's versioning status. This method specifies whether the entity
 * is versioned and will accept one or more later check in's after the initial
 * checkin.
 *
 * @param entityPath  A <code>String</code> with the full path to the entity.
 * @param shouldBeVersioned  A <code>boolean</code> where <b>true</b> means
 *                           turn versioning status on and <b>false</b> means
 *                           turn it off.
 *
 * @return <b>true</b> if the versioning state on the entity was successfully
 *         set, <b>false</b> if any problems occured.
 *
 * @throws ObjectModelException if something goes wrong.
 */
public boolean setEntityVersioningByPath(String entityPath, boolean shouldBeVersioned)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> setEntityVersioningByPath(" + entityPath + ", " + new Boolean(shouldBeVersioned) + ")");
   }

   boolean success = false;
   WebDAVLocal wdLocal = null;
   checkNotEmpty(entityPath, "entityPath");

   try {
      wdLocal = getWebDAVObject();

      success = wdLocal.setEntityVersioningByPath(entityPath, shouldBeVersioned);
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om047", new String[] {entityPath, new Boolean(shouldBeVersioned).toString()});
      throw new ObjectModelException("om047", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< setEntityVersioningByPath()");
   }
   return success;
}

/**
 * Sets versioning status for a list of entities.
 *
 * @param entityPaths The <code>String[]</code> with the full paths to the entities.
 * @param shouldBeVersioned A <code>boolean</code> where <b>true</b> means
 *                          turn versioning status on and <b>false</b> means
 *                          turn it off.
 *
 * @return A <code>String[][]</code> with one row per entity holding its path,
 *         whether the versioning state was set, and an error message (empty
 *         if none).
 *
 * @throws ObjectModelException if something goes wrong.
 */
public String[][] setEntityVersioningByPath(String[] entityPaths, boolean shouldBeVersioned) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> setEntityVersioningByPath(" + entityPaths + ", " + new Boolean(shouldBeVersioned) + ")");
   }

   boolean success = false;
   WebDAVLocal wdLocal = null;
   String entityPath = null;
   String errorMsg = null;
   String currentUser = null;

   checkNotEmpty(entityPaths, "entity paths array");

   String[][] outcomes = new String[entityPaths.length][3];

   try {

      wdLocal = getWebDAVObject();

      // -----------------------------------------------------------------------
      // Determine who is making the request -- used to check if they have
      // write permission on each entity.
      // -----------------------------------------------------------------------
      currentUser = ctx.getCallerPrincipal().getName();

      if (log.isDebugEnabled()) {
         log.debug("currentUser = " + currentUser);
      }
      for (int i = 0; i < entityPaths.length; i++)
      {
         entityPath = entityPaths[i];
         errorMsg = "";
         if (log.isDebugEnabled()) {
            log.debug("Attempting to set versioning for entity with path " + entityPath + " to " + shouldBeVersioned);
         }

         // -------------------------------------------------------------------
         // Validate entity meets criteria for safely setting versionable flag
         // -------------------------------------------------------------------
         try {
            wdLocal.getEntityVersionsByPath(entityPath);
         }
         catch (Exception e) {
            log.error(e.toString());
            success = false;
            errorMsg = e.getMessage();
         }
         if (errorMsg.equals(""))
         {
            try {
                boolean userCanWrite = wdLocal.isWriteable(entityPath, currentUser);
                if (log.isDebugEnabled()) {
                   log.debug("userCanWrite = " + userCanWrite);
                }

                if (!userCanWrite) {
                   String exceptionMsg = getI18nErrorMessage(
                                            "om091",
                                            new String[] {
                                               entityPath,
                                               new Boolean(shouldBeVersioned).toString()
                                            }
                                         );
                      if (log.isDebugEnabled()) {
                         log.debug("   - throwing exception: " + exceptionMsg);
                      }
                   throw new ObjectModelException("om091", exceptionMsg);
                }

                if (getEntityVersioningByPath(entityPath)) {
                   String exceptionMsg = getI18nErrorMessage(
                                            "om090",
                                            new String[] {
                                               entityPath,
                                               new Boolean(shouldBeVersioned).toString()
                                            }
                                         );
                      if (log.isDebugEnabled()) {
                         log.debug("   - throwing exception: " + exceptionMsg);
                      }
                   throw new ObjectModelException("om090", exceptionMsg);
                }

                success = wdLocal.setEntityVersioningByPath(entityPath, shouldBeVersioned);
            }
            catch (Exception e) {
               log.error(e.toString());
               success = false;
               errorMsg = e.getMessage();
            }
         }

         outcomes[i][0] = new String(entityPath);
         outcomes[i][1] = String.valueOf(success);
         outcomes[i][2] = new String(errorMsg);
      }
   }
   catch (Exception e) { // these are wrapped in ObjectModelException
      java.lang.String exceptionMsg = getI18nErrorMessage("om047", new String[] {entityPath, new Boolean(shouldBeVersioned).toString()});
      throw new ObjectModelException("om047", exceptionMsg, e);
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< setEntityVersioningByPath()");
   }

   return outcomes;
}

/**
 * Gets state of entity's versioning status.
 *
 * @param entityPath  A <code>String</code> with the full path to the entity.
 * @return A <code>boolean</code> where <b>true</b> means the entity is
 *         versioned and <b>false</b> means it is not versioned.
 *
 * @throws ObjectModelException if anything unexpected happens.
 */
public boolean getEntityVersioningByPath(String entityPath)
throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getEntityVersioningByPath(" + entityPath + ")");
   }

   boolean isVersioned = false;
   WebDAVLocal wdLocal = null;
   checkNotEmpty(entityPath, "entityPath");

   try {
      wdLocal = getWebDAVObject();

      isVersioned = wdLocal.getEntityVersioningByPath(entityPath);
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om086", new String[] {entityPath});
      throw new ObjectModelException("om086", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< getEntityVersioningByPath()");
   }
   return isVersioned;
}

/**
 * Fetches the given version of an entity to a file.
 *
 * <p>NOTE: this method fetches an object of a specified version to a file
 * located in the server's temp directory with the file name passed by
 * the last argument. If one does not want the file stored in the temp
 * directory call the overloaded <code>getEntityVersionToFile()</code> form.</p>
 *
 * @param entityPath  The entityPath relative to the servers root Entities
 *                    directory.
 * @param versionNumber  The version number of the entity that you want to
 *                       fetch.
 * @param fileToCreate  A pathname, relative to the temp directory, of the
 *                      file that will be created.
 *
 * @throws ObjectModelException if something goes wrong.
 *
 * @return A <code>boolean</code> where <b>true</b> means everything went OK,
 *         otherwise there will be an om046
 *         (ObjectModelException) exception.
 *
 * @see com.ralnoro.ibiomatics.p21.server.model
 *          .ObjectModelBean#getEntityVersionToFile(String, String, String)
 */
public boolean getEntityVersionToTempFile(
   String entityPath,
   String versionNumber,
   String fileToCreate)
   throws ObjectModelException {

   String tempDirRoot = "";
   boolean needDelim = true;

   tempDirRoot = ServerProperties.getTempDir();

   if (tempDirRoot.endsWith("\\") || fileToCreate.startsWith("\\")) {
      needDelim = false;
   }

   if (tempDirRoot.endsWith("/") || fileToCreate.startsWith("/")) {
      needDelim = false;
   }

   if (needDelim) {
      if (log.isDebugEnabled()) {
         log.debug("   adding delimeter");
      }
      tempDirRoot = tempDirRoot + File.separator;
   }

   fileToCreate = tempDirRoot + fileToCreate;

   boolean insideTempDir = false;
   try {
      insideTempDir = isInsideDir(tempDirRoot, fileToCreate);
   }
   catch (IOException e) {
      String exceptionMsg = getI18nErrorMessage("om046", new String[] {entityPath});
      throw new ObjectModelException("om046", exceptionMsg, e);
   }
   if (!insideTempDir) {
      String exceptionMsg = getI18nErrorMessage("om046", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   throwing om046: " + exceptionMsg);
      }
      throw new ObjectModelException("om046", exceptionMsg);
   }

   return getEntityVersionToFile(entityPath, versionNumber, fileToCreate);
}

private boolean isInsideDir(String dir, String path) throws IOException {
   String base = new File(dir).getCanonicalPath();
   String target = new File(path).getCanonicalPath();
   if (!base.endsWith(File.separator)) {
      base = base + File.separator;
   }
   return target.startsWith(base);
}

/**
 * Fetches the given version of an entity to a file.
 *
 * <p>NOTE: this method fetches an object of a specified version to a file
 * with the file name passed by the last argument. If one does want the file
 * stored in the temp directory
 * call the overloaded <code>getEntityVersionToTempFile()</code> form.</p>
 *
 * @param entityPath  The entityPath relative to the servers root Entities
 *                    directory.
 * @param versionNumber  The version number of the entity that you want to
 *                       fetch.
 * @param fileToCreate  A pathname to the file that will be created.
 *
 * @throws ObjectModelException if something goes wrong.
 *
 * @return A <code>boolean</code> where <b>true</b> means everything went OK,
 *         otherwise there will be an om046
 *         (ObjectModelException) exception.
 */
public boolean getEntityVersionToFile(String entityPath, String versionNumber, String fileToCreate) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getEntityVersionToFile("
         + entityPath + ", " + versionNumber + ", " + fileToCreate + ")");
   }

   boolean didItOk = false;
   WebDAVLocal wdLocal = null;
   checkNotEmpty(entityPath, "entityPath");

   // convert the OS specific file delimeters to UNIX style '/' ones.
   if (log.isDebugEnabled()) {
      log.debug("   fileToCreate (before): " + fileToCreate);
   }

   char[] tmpCharArray = File.separator.toCharArray();
   tmpCharArray = "/".toCharArray();
   fileToCreate = fileToCreate.replace('\\', tmpCharArray[0]);
   fileToCreate = fileToCreate.replace('/', tmpCharArray[0]);

   if (log.isDebugEnabled()) {
      log.debug("   fileToCreate (after) : " + fileToCreate);
   }

   try {
      wdLocal = getWebDAVObject();

      didItOk = wdLocal.getEntityVersionToFile(entityPath, versionNumber, fileToCreate);
   }
   catch (WebDAVException e) {
      String exceptionMsg = getI18nErrorMessage("om046", new String[] {entityPath});
      if (log.isDebugEnabled()) {
         log.debug("   exception generated: " + e.toString());
         log.debug("   throwing om046:       " + exceptionMsg);
      }
      throw new ObjectModelException("om046", exceptionMsg, e);
   }
   if (log.isDebugEnabled()) {
      log.debug("<<< getEntityVersionToFile()");
   }
   return didItOk;
}

/**
 * Sets the default versioning status of a folder object.
 *
 * @param entityPath     the object path
 * @param newValue       new value for the default
 * @param recurse        true, will call on to set the default to its
 *                       sub-folders, otherwise just for the given object
 * @return               the value returned by the WebDAV layer.
 *
 * @exception ObjectModelException  If the WebDAV call fails.
 */
public boolean setDefaultVersioningByPath(
   String entityPath,
   boolean newValue,
   boolean recurse)
   throws ObjectModelException {
   boolean ret = newValue;
   WebDAVLocal wdLocal = null;
   try {
      wdLocal = getWebDAVObject();
      ret = wdLocal.setDefaultVersioning(entityPath, newValue, recurse);
   }
   catch (WebDAVException e) {
      log.error("Default Versioning: " + entityPath + " to:" + newValue, e);
      throw new ObjectModelException("Default Versioning: " + entityPath + " to:" + newValue, e);
   }
   return ret;
}

/**
 * Returns the default versioning value for the given folder path.
 *
 * @param entityPath  the folder object
 * @return  true, when the folder's default value is True, otherwise false
 *
 * @exception ObjectModelException  if something goes wrong.
 */
public boolean getDefaultVersioningByPath(String entityPath) throws ObjectModelException {
    boolean ret = false;
    WebDAVLocal wdLocal = null;
    try {
        wdLocal = getWebDAVObject();
        ret = wdLocal.getDefaultVersioning(entityPath);
    }
    catch (WebDAVException e) {
       log.error("Getting default versioning: " + entityPath, e);
       throw new ObjectModelException("Getting default versioning: " + entityPath, e);
    }
    return ret;
 }

/**
 * Does this "entityPath" exist in the system? A null or blank path
 * returns false.
 *
 * @exception  ObjectModelException if something goes wrong.
 */
public boolean entityExistsByPath(String entityPath) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> entityExistsByPath(" + entityPath + ")");
   }

   boolean exists = false;
   WebDAVLocal wdLocal = null;

   if (entityPath != null) {
      if (!entityPath.trim().equals("")) {
         try {
            wdLocal = getWebDAVObject();
            exists = wdLocal.exists(entityPath);
         }
         catch (WebDAVException e) {
            String exceptionMsg = getI18nErrorMessage("om000", new String[] {e.getMessage()});
            throw new ObjectModelException("om000", exceptionMsg, e);
         }
      }
   }

   if (log.isDebugEnabled()) {
      log.debug("<<< entityExistsByPath()");
   }
   return exists;
}

/**
 * Gets the users that need to sign off on the entity.
 *
 * @param entityPath  The entity that is being queried.
 *
 * @return A <code>List</code> of the signers taken from the entity's
 *         "mustSign" property.
 *
 * @throws ObjectModelException if anything goes wrong.
 */
public List getDesignatedSigners(String entityPath) throws ObjectModelException {
   if (log.isDebugEnabled()) {
      log.debug(">>> getDesignatedSigners()");
   }
   return getSigners(entityPath, "mustSign");
}




    public void setDesignatedSigners(String entityPath, List signers)
         throws ObjectModelException {
      boolean debug = false;
      if (log.isDebugEnabled()) {
         debug = true;
      }

      if (debug) {
         log.debug(">>> setDesignatedSigners()");
      }

      if (debug) {
         log.debug("entityPath: " + entityPath);
      }

      if (signers == null) {
         throw new ObjectModelException(
               "Null is not a valid value for list of designated signers");
      }

      WebDAVLocal wdLocal = null;
      SecurityRealmLocal srLocal = null;
      UserManagerLocal mgrLocal = null;
      Hashtable propsHash = null;
      String userid = null;
      String status = "incomplete";
      StringBuffer mustSign = new StringBuffer();
      StringBuffer haveSigned = new StringBuffer();
      try {
         //check if the user is designating signers and they have the role to do so
         srLocal = getSecurityRealmObject();
         String user = ctx.getCallerPrincipal().getName();
         if (!srLocal.isUserInRole(user,
                                   "SignerDesignator")) {
            log.error("User " + user + "does not have " +
                      "SignerDesignator" +
                      " policy");
            String exceptionMsg = getI18nErrorMessage(
                  "om011",
                  new String[] {"SignerDesignator"});
            throw new ObjectModelException(
                  "om011",
                  exceptionMsg);
         }

         //check if the user is designating signers and they have write access 
         if (!this.isWriteable(entityPath)) {
            log.error("User " + user +
                      "does not have write permission to: " + entityPath);
            String exceptionMsg = getI18nErrorMessage(
                  "om111",
                  new String[] {entityPath});
            throw new ObjectModelException(
                  "om111",
                  exceptionMsg);
         }

         //validate that the path is a type that can be signed.
         List signables = getSignableTypes();
         Document props = this.getEntityPropsByPath(entityPath);
         Element root = props.getRootElement();
         String entityType = root.getName();
         if (!signables.contains(entityType)) {
            log.error("Cannot set signers for non-signable type: " +
                      entityType);
            throw new ObjectModelException(
                  "Cannot designate signers for non-signable type: " +
                  entityType);
         }

         wdLocal = getWebDAVObject();
         propsHash = new Hashtable();

         //we have nothing to do without a list
         if (signers.isEmpty()) {
            if (debug) {
               log.debug(
                     "Empty list passed in, setting signingStatus to notRequired");
            }
            status = "notRequired";
         }
         else {
            int i = 0;

            //set mustSign prop
            for (i = 0; i < signers.size(); i++) {
               userid = (String) signers.get(i);
               if (i > 0) {
                  mustSign.append(",");
               }
               mustSign.append(userid);
            }

            //now check if we have signatures already.
            int version = getLatestVersionNumber(entityPath);
            Document sigsDoc = getEntitySignaturesForVersion(entityPath,
                  (new Integer(version)).toString());
            Element rootElement = sigsDoc.getRootElement();

            Vector sigs = new Vector();

            //pull all the entity children
            XMLUtils.findAllChildElementsByTagName(rootElement, "entity", true, sigs);

            Element entity = null;
            List didSign = new ArrayList();

            //Now we can see if anyone has actually signed the current version
            if (sigs.isEmpty()) {
               log.debug("No signatures for the current version");
            }
            else {
               int haveSignedCtr = 0;
               for (i = 0; i < sigs.size(); i++) {
                  entity = (Element) sigs.elementAt(i);

                  userid = entity.getAttributeValue("userId");
                  // A signature without a userId aborts the whole update; the wrapper below
                  // reports it as om106.
                  if (userid == null || userid.equals("")) {
                     throw new ObjectModelException("Invalid userid '" +
                           userid + "'" + " in signature for entity " +
                           entityPath);
                  }

                  // Repeat signatures by the same user are counted once, so haveSigned holds no
                  // duplicates.
                  if (didSign.contains(userid)) {
                     //user has signed more than once
                  } //end if did sign contains userid
                  else {
                     didSign.add(userid);
                     if (haveSignedCtr > 0) {
                        haveSigned.append(",");
                     }
                     haveSigned.append(userid);
                     haveSignedCtr++;
                  } //end didSign contains id

               } //end "for" loop

               //hard part done, now check if we have all userids in the signers list
               if (didSign.containsAll(signers)) {
                  status = "complete";
               } //end list check

            } //end "now check if anyone has signed" 

            propsHash.put("haveSigned", haveSigned.toString());

         } //end set properties loop

         //now set the signing status prop
         propsHash.put("signingStatus",
                       status);

         //finally set mustSign prop
         propsHash.put("mustSign", mustSign.toString());

         // All three properties are written in one proppatch call after every check has passed, so
         // a failure leaves the stored properties unchanged.
         wdLocal.proppatchMethod(entityPath, propsHash);
      }
      catch (Exception e) {
         log.error("error setting designated e-signers", e);
         String exceptionMsg = getI18nErrorMessage("om106",
               new String[] {entityPath});
         throw new ObjectModelException("om106",
                                        exceptionMsg,
                                        e);

      }

      if (log.isDebugEnabled()) {
         log.debug("<<< setDesignatedSigners()");
      }
   }

    public List getHaveSigned(String entityPath) throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> getHaveSigned()");
      }

      return this.getSigners(entityPath, "haveSigned");
   }

    /**
     * Returns the merged comma-separated list of signers without writing it back; the caller must
     * store it.
     */
    private String addHaveSigned(String entityPath, String userid)
         throws ObjectModelException {
      boolean debug = false;
      if (log.isDebugEnabled()) {
         debug = true;
      }

      if (debug) {
         log.debug(">>> addHaveSigned()");
         log.debug("entityPath: " + entityPath);
         log.debug("userid: " + userid);
      }

      String users = null;
      try {

         WebDAVLocal wdLocal = getWebDAVObject();

       users = wdLocal.getEntityProperty(entityPath, WebDAVProperties.getDefaultNamespace(), "haveSigned");

         if (debug) {
            log.debug(
                  "original list of users that have signed: " + users);
         }

         if (users == null || users.equals("")) {
            users = userid;
         }
         else {

            //check that user hasn't already signed
            String[] userArray = users.split(",");
            List usersSoFar = Arrays.asList(userArray);
            int size = usersSoFar.size();

            if (!usersSoFar.contains(userid)) {
               if (size >= 1) {
                  users += ",";
               }
               users += userid;
            } //end check not contains
         } //end list check

         if (debug) {
            log.debug(
                  "new list of users that have signed: " +
                  users);
         }
      }
      catch (Exception e) {
         log.error("error adding to users that have signed", e);
         String exceptionMsg = getI18nErrorMessage("om109",
               new String[] {userid, entityPath});
         throw new ObjectModelException("om109",
                                        exceptionMsg,
                                        e);
      }

      if (log.isDebugEnabled()) {
         log.debug("<<< addHaveSigned()");
      }

      return users;
   }

    public String getSigningStatus(String entityPath)
         throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> getSigningStatus()");
      }

      String status = null;
      try {
         WebDAVLocal wdLocal = getWebDAVObject();
         status = wdLocal.getEntityProperty(entityPath, WebDAVProperties.getDefaultNamespace(), "signingStatus");
      }
      catch (Exception e) {
         log.error(e.getMessage(), e);
         throw new ObjectModelException(e.getMessage(), e);
      }

      if (log.isDebugEnabled()) {
         log.debug("<<< getSigningStatus()");
      }

      return status;
   }

    public boolean startSigningSession(byte[] keyStore, String storePass,
                                      String keyPass, String alias,
                                      String sessionId) throws
         ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> startSigningSession()");
      }

      boolean sessionStarted = false;
      boolean storeLoaded = false;
      KeyStore ks = null;
      PrivateKey privateKey = null;

      //error code and message held until the certificate check is done
      String tmpErrCode = null;
      String tmpErrMsg = null;
      String userName = ctx.getCallerPrincipal().getName();

      //if no session id passed in use user name as session id.
      if (sessionId == null) {
         sessionId = userName;
      }

      //Always use the combination of username and sessionId so ids 
      //don't conflict across users and sessions are labeled accordingly.
      sessionId = userName + "__" + 
                  sessionId;

      //first check that the user has a certificate
      if (log.isDebugEnabled()) {
         log.debug("   - getting the users cert");
      }
      tmpErrCode = null;
      tmpErrMsg = null;
      try {
         String base64cert = null;
         UserManagerLocal mgrLocal = this.getUserManager();
         if (log.isDebugEnabled()) {
            log.debug("     > got mgrLocal: " + mgrLocal);
         }

         Document userXml = mgrLocal.findByUsername(ctx.
               getCallerPrincipal().getName());
         Element eUserRoot = userXml.getRootElement();
         if (log.isDebugEnabled()) {
            log.debug(XMLUtils.convertToString(eUserRoot));
         }

         Element eUserCert = eUserRoot.getChild("certificate");
         if (eUserCert != null) {
            base64cert = eUserCert.getText();
         }

         if (log.isDebugEnabled()) {
            log.debug("     > users cert:\n" + base64cert);
         }
         // A missing certificate is held as an error code and thrown after the try block, so it
         // surfaces as om084 and is not folded into the generic om058 raised for parse failures.
         if (base64cert == null || base64cert.equals("")) {
            //they don't have a cert
            tmpErrCode = "om084";
            tmpErrMsg = getI18nErrorMessage(tmpErrCode,
                                            new String[] {});
         }
         else {
            //convert the string back to bytes
            ByteArrayInputStream bais =
                  new ByteArrayInputStream(base64cert.getBytes());
            if (log.isDebugEnabled()) {
               log.debug("     > created ByteArrayInputStream");
            }
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            if (log.isDebugEnabled()) {
               log.debug("     > got CertificateFactory");
            }

            // The certificate is parsed only to prove it is a valid X.509 certificate; the parsed
            // result is discarded.
            Certificate cert = (X509Certificate) cf.generateCertificate(bais);
            if (log.isDebugEnabled()) {
               log.debug("     > generated cert:\n" + cert);
            }

            bais.close();

            bais = null;
            cf = null;
            cert = null;

         } //end else from check if cert was null

      }
      catch (Exception e) {
         String exceptionMsg = getI18nErrorMessage("om058", new String[] {});
         log.error("om058: " + exceptionMsg + "\n" + e.getMessage());
         throw new ObjectModelException("om058", exceptionMsg);
      }
      if (tmpErrCode != null) {
         log.error(tmpErrCode + ": " + tmpErrMsg);
         throw new ObjectModelException(tmpErrCode,
                                        tmpErrMsg);
      }
      //end check for users cert

      //now we know they have a certificate, load the keyStore
      int ksCount = 0;
      try {
         do {
            // Each keystore type is tried in turn until one loads; a null result moves on to the
            // next type. An exception thrown by any attempt ends the loop at once with om048
            // instead of trying the remaining types.
            ks = loadKeyStore(keyStore, KEYSTORE_TYPES[ksCount], storePass);
             if (ks != null) {
               storeLoaded = true;
            }
            ksCount++;
         }
         while (!storeLoaded && ksCount < KEYSTORE_TYPES.length);
      }
      catch (Exception e) {
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
               "om048", new String[] {});

         throw new ObjectModelException(
               "om048", exceptionMsg);
      }

      // Reached only when all three types returned null.
      if (ks == null) {
         //fall through exception
         String exceptionMsg = getI18nErrorMessage(
                   "om048", new String[] {});  
         throw new ObjectModelException(
               "om048", exceptionMsg);
      }

      try {
         // An empty key password falls back to the store password.
         if (keyPass == null || "".equals(keyPass)) {
            //try to load key entry using store password
            keyPass = storePass;
         }

         //if alias 
         if (alias != null && !alias.equals("")) {
            if (log.isDebugEnabled()) {
               log.debug("   - getting key via alias: " + alias);
            }
            privateKey = (PrivateKey) ks.getKey(alias, keyPass.toCharArray());
         }
         else {
            // Without an alias the caller's user name is tried first as the key alias, then the
            // first alias holding a key entry. The alias that produced the key is the one stored
            // in the session.
            alias = ctx.getCallerPrincipal().getName();
            if (log.isDebugEnabled()) {
               log.debug("   - getting key via userid: " + alias);
            }
            privateKey = (PrivateKey) ks.getKey(alias, keyPass.toCharArray());
            
            //If all else fails get the first available PrivateKey from the KeyStore.
            if (privateKey == null) {
               Enumeration aliasEnum = ks.aliases();
                while (aliasEnum.hasMoreElements()) {
                  if (privateKey != null) {
                     break;
                  }
                  else {
                     alias = (String) aliasEnum.nextElement();
                     if (log.isDebugEnabled()) {
                        log.debug("   - getting first available key: " +
                                  alias);
                     }
                     if (ks.isKeyEntry(alias)) {
                        privateKey = (PrivateKey) ks.getKey(alias,
                              keyPass.toCharArray());
                     }
                  }
               }
            }
         }         


         if (privateKey == null) {
            String exceptionMsg = getI18nErrorMessage(
                  "om049", new String[] {});
            throw new ObjectModelException(
                  "om049", exceptionMsg);
         }

      }
      catch (GeneralSecurityException se) {
         String exceptionMsg = getI18nErrorMessage(
               "om051", new String[] {
               se.getMessage()});
         throw new ObjectModelException(
               "om051", exceptionMsg);
      }

      //here we can create the session id info and update cached sessions
      try {
         if (log.isDebugEnabled()) {
            log.debug("   - pulling signing sessions");
         }

         // The raw keystore bytes are kept in the session with "started" and "lastSignature" set
         // to now. An existing session under the same key is replaced, which restarts its timeout.
         Hashtable userInfo = new Hashtable();
         userInfo.put("keyStore", keyStore);
         if (alias != null) {
            userInfo.put("alias", alias);
         }
         userInfo.put("started",
                      new GregorianCalendar());
         userInfo.put("lastSignature",
                      new GregorianCalendar());

         //now add or update the rest of the information 
         //to the users entry in the cached signing sessions table.
          synchronized(syncSigning) {
            cachedSignSessions.put(sessionId, userInfo);
         }
         if (log.isDebugEnabled()) {
            log.debug("   - " + userName +
                      " started a signing session.");
         }

      }
      catch (Exception e) {
         log.error("   - Exception caught trying to start signing session: " +
                   e);
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
               "om050",
               new String[] {e.getMessage()});
         throw new ObjectModelException(
               "om050",
               exceptionMsg,
               e);
      }

      sessionStarted = true;

      // An audit failure is only logged; the session stays started.
      try {
         SigningEvents.signingSessionStarted(ctx.getCallerPrincipal().getName());
      } catch (AuditingException ae) {
         log.error("Error writing to audit trail", ae);
      }
      
      if (log.isDebugEnabled()) {
         log.debug("<<< startSigningSession()");
      }

      return sessionStarted;
   }

    public void stopSigningSession(String sessionId) throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> stopSigningSession()");
      }

      //lets see if they have a current session
      String userName = ctx.getCallerPrincipal().getName();
      
      //if no session id passed in use user name as session id.
      if (sessionId == null) {
         sessionId = userName;
      }

      //Always use the combination of username and sessionId so ids 
      //don't conflict across users and sessions are labeled accordingly.
      sessionId = userName + "__" + 
                  sessionId;
      
      try {
         // The audit event is written only when a session record existed; stopping without a
         // session is not an error.
         if (cachedSignSessions.containsKey(sessionId)) {
            log.debug("   - user has a session record");
             synchronized(syncSigning) {
              Object o = cachedSignSessions.remove(sessionId);
               log.debug("   - object removed: " + o);
            }
            try {
               SigningEvents.signingSessionStopped(ctx.getCallerPrincipal().getName());
            } catch (AuditingException ae) {
               log.error("Error writing to audit trail", ae);
            }            
         }
         else {
            log.debug("   - user does NOT have a session record");
         }
      }
      catch (Exception e) {
         log.error("   - Exception caught trying to stop signing session: " +
                   e);
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
               "om052",
                   new String[] {e.getMessage()});

         throw new ObjectModelException(
               "om052",
                   exceptionMsg, e);
      }

      if (log.isDebugEnabled()) {
         log.debug("<<< stopSigningSession");
      }
   }

    public boolean hasActiveSigningSession(String sessionId)  throws ObjectModelException {
      if (log.isDebugEnabled()) {
         log.debug(">>> hasActiveSigningSession()");
      }

      boolean isSigning = false;
      String userName = ctx.getCallerPrincipal().getName();
      log.debug("   - userName: " + userName);

      //if no session id passed in use user name as session id.
      if (sessionId == null) {
         sessionId = userName;
      }

      //Always use the combination of username and sessionId so ids 
      //don't conflict across users and sessions are labeled accordingly.
      sessionId = userName + "__" + 
                  sessionId;

      log.debug("   - sessionId: " + sessionId);
      
      //timed out sessions of all users are removed here
      synchronized(syncSigning) {
      try {
         Hashtable userInfo = null;
         GregorianCalendar lastSigCal = null;
         GregorianCalendar lastSigTimeout = null;
         String timeoutMins = null;
         int intTimeoutMins = 0;
         String key = null;

         timeoutMins = ServerProperties.getSigningTimeout();        
         if (timeoutMins != null) {
            intTimeoutMins = new Integer(timeoutMins).intValue();
         }

         // Expired keys are only collected during this pass and removed afterwards, so the
         // Hashtable is never changed while its key enumeration is being read.
         Enumeration enumTmp = cachedSignSessions.keys();
         //keys of sessions that have timed out
         Vector timedOutSessions = new Vector();

            log.debug("   - Checking for timed out sessions.");
         while (enumTmp.hasMoreElements()) {
            key = (String)enumTmp.nextElement();
            log.debug("     + cachedSignSession key: " + key);
            userInfo =
                  (Hashtable) cachedSignSessions.get(key);
            if (userInfo != null) {
               log.debug("     + userInfo was not null - checking session has not timed out.");
               //check for signing session timeout
               lastSigCal =
                     (GregorianCalendar) userInfo.get("lastSignature");
               // The timeout is measured from the stored "lastSignature" time, cloned first so
               // adding minutes does not alter the cached calendar. With a 30 minute timeout and a
               // last signature at 10:00, the session expires once the clock passes 10:30. A
               // missing or null timeout property leaves the count at zero, so any session older
               // than now is expired.
               lastSigTimeout = (GregorianCalendar) lastSigCal.clone();
               //add minutes
               lastSigTimeout.add(Calendar.MINUTE, intTimeoutMins);

               if (lastSigTimeout.before(new GregorianCalendar())) {
                  //they have a current session, but its timed out, just nuke it
                  log.debug("       > Signing session has timed out.");
                  lastSigCal = null;
                  userInfo = null;
                  timedOutSessions.add(key);
               }
               else {
                  //session has not timed out yet
                  log.debug("       > Signing session has not timed out.");
               }
            }
         }
         //end check for users session existing and valid
         //make garbage collectors job easier
         enumTmp = null;

         //now nuke the timed out sessions
         enumTmp = timedOutSessions.elements();
            while (enumTmp.hasMoreElements()) {
            key = (String)enumTmp.nextElement();
            log.debug("   - Removing timed out session: " + key);
            cachedSignSessions.remove(key);
          
             //Log an event for session expiration
             try {
                 // The expiry event is recorded under the caller's name even when the removed
                 // session belongs to another user, because the sweep covers all users.
                 SigningEvents.signingSessionExpired(ctx.getCallerPrincipal().getName());
             } catch (AuditingException ae) {
                 log.error("Error writing to audit trail", ae);
             }
        }

      } 
      catch (Exception e)
      {
         log.error("   - Exception caught checking signing session: " + e);
         log.error(e.getMessage(), e);
         String exceptionMsg = getI18nErrorMessage(
            "om053",
                new String[] {e.getMessage()});

         throw new ObjectModelException(
            "om053",
                    exceptionMsg, e);
      }
   
      log.debug("   - sessionId: " + sessionId);
      if (cachedSignSessions.containsKey(sessionId)) {
         isSigning = true;
      }
      else {
         log.debug("   - user does NOT have a session record");
      }
   }
      
      if (log.isDebugEnabled()) {
         log.debug("<<< hasActiveSigningSession");
      }
      return (isSigning);
   }

	
	
    
    /**
     * Signs a list of objects.
     * @param sigRequestsXML Document containing a selection of objects to sign
     * @param storePass The password necessary to open the key store.
     * @param keyPass The password necessary to extract the private key.
     * @param sessionId The ID of the signing session to use.
     * @return Document containing the results of the signatures.
     * @exception ObjectModelException
     */
    public Document signEntities(Document sigRequestsXML, String storePass, String keyPass, String sessionId )
	throws ObjectModelException
	{
        if (log.isDebugEnabled() ) log.debug(">>> signEntities()");
		String userName = ctx.getCallerPrincipal().getName();
		String fullSessionId = null;
		if ( sessionId == null )
			sessionId = userName;  // Default the session ID to the user ID.
        
		fullSessionId = userName + "__" + sessionId;
        
        
		// Declare XML constants:
        if (log.isDebugEnabled() ) log.debug("   - declaring XML constants");
		// sigRequests & sigResults...
		String XML_ELEMENT_SIGRESULTS = "sigResults";
		String XML_ELEMENT_ENTITY = "entity";
		String XML_ELEMENT_PROPERTIES = "properties";
		String XML_ELEMENT_FILE = "file";
		String XML_ELEMENT_DIGEST_METHOD = "digestMethod";
		String XML_ELEMENT_DIGEST_ENCODING = "digestEncoding";
		String XML_ELEMENT_DIGEST_VALUE = "digestValue";
		String XML_ATTR_PATH = "path";
		String XML_ATTR_ID = "entityId";
		String XML_ATTR_VERSION = "version";
		String XML_ATTR_REASON = "reason";
		String XML_ATTR_REASONDESC = "reasonDesc";
		String XML_ATTR_DESC = "userDesc";
		String XML_ATTR_SIGNDATE = "timestamp";
		String XML_ATTR_USERID = "userId";
		String XML_ATTR_ALGO = "algorithm";
		String XML_ATTR_TYPE = "type";
		String XML_ATTR_ERROR = "error";
		
		// Digest constants:
		String SOURCE_FILE_MESSAGE_DIGEST_ALGO = "SHA";  // See javadoc for java.security.MessageDigest for possibilities here.
		String READ_BUFFER_SIZE = "4096";
        
		
        if (log.isDebugEnabled() ) log.debug("   - declaring XML constants");
		// entity properties/values...
		String entityPath = null;
        String entityId = null;
        String entityTypeDef = null;
		String entityVersion = null;
		String entityName = null;

		// reasons & descriptions...
		String reason = null;
		String desc = null;

		// signer...
		String signer = null;

		// reasonDesc from resource bundle...
		String reasonDesc = null;
        
		// Declare XML variables
		if (log.isDebugEnabled() ) log.debug("   - declaring XML variables");
		Element sigRequestRoot = null;
		Element sigRequest = null;
        
		Document sigResultsXML = null;
		Element sigResultsRoot = null;
		Element sigResult = null;
        
		Document xmlProps = null;
		Document xmlPropsForUpdate = null;
		Element ePropsRoot = null;
		Element uPropsRoot = null;
        
		Document xmlToBeSigned = null;
		Element eRootToSign = null;
		Element ePropsToSign = null;
		Element eFileToSign = null;
		Element eFileSubElementToSign = null;
		Document xmlSigned = null;
        
		// File digest...
		if (log.isDebugEnabled() ) log.debug("   - declaring digest variables");
		String fileDigestAsBase64 = null;
		int readBufferSize = new Integer(READ_BUFFER_SIZE).intValue();
		// Other...
		if (log.isDebugEnabled() ) log.debug("   - declaring other variables");
		Iterator reqIter = null;
		boolean exists = false;
		boolean locked = false;
		boolean unlocked = false;
		boolean alreadyLockedByCurrentUser = false;
		boolean errorOccurred = false;
		String tempDir = "signingSession"; // Prepends users ID.
		String tempSharedRoot = null;
		String tempSharedSubDir = null;
		File tmpDir = null;
		String tmpErrCode = null;
		String tmpErrMsg = null;
		String failureReason = null;
		ArrayList objectsForSigning = new ArrayList();
        
		// Initialize XML response
		if (log.isDebugEnabled() ) log.debug("   - initializing return XML");
		sigResultsRoot = new Element(XML_ELEMENT_SIGRESULTS);
		sigResultsXML = new Document(sigResultsRoot);
        
		// Declare the security-related objects
        KeyStore ks = null;
		String alias = null;
		PrivateKey privateKey = null;
		X509Certificate cert = null;
        
		String isSigned = null;
        
		//Get the signer (authenticating user's identity)
		signer = userName;
        
		// Check for an active signing session.  If no active session then stop the signing session.
		if ( !hasActiveSigningSession( sessionId ) )
		{
			String exceptionMsg = getI18nErrorMessage("om056", new String[0]);
			log.error("om056: " + exceptionMsg);
			throw new ObjectModelException("om056", exceptionMsg);
		}
        
		// Determine the temporary directory.
		tempSharedRoot = ServerProperties.getTempDir();
		// The per-caller sub directory is built from the principal name, so two users signing at
		// the same time never share a working folder; the same relative path is passed to
		// getEntityVersionToTempFile and then resolved under tempSharedRoot when the file is read
		// back.
		tempSharedSubDir = ctx.getCallerPrincipal().getName() + File.separator + tempDir;
		tempDir = tempSharedRoot + File.separator + tempSharedSubDir;
		
		//Replace / and \ on the correct File System
		char[] tmpCharArray = File.separator.toCharArray();
		// Both separator styles are folded to the platform separator, so a root given as "C:/tmp"
		// on Windows becomes "C:\tmp", and "a\b" on Unix becomes "a/b".
		tempSharedRoot = tempSharedRoot.replace('\\', tmpCharArray[0]);
		tempSharedRoot = tempSharedRoot.replace('/', tmpCharArray[0]);
		tempSharedSubDir = tempSharedSubDir.replace('\\', tmpCharArray[0]);
		tempSharedSubDir = tempSharedSubDir.replace('/', tmpCharArray[0]);
		tempDir = tempDir.replace('\\', tmpCharArray[0]);
		tempDir = tempDir.replace('/', tmpCharArray[0]);
		if (log.isDebugEnabled() ) log.debug("   tempSharedRoot:   " + tempSharedRoot);
		if (log.isDebugEnabled() ) log.debug("   tempSharedSubDir: " + tempSharedSubDir );
		if (log.isDebugEnabled() ) log.debug("   tempDir:          " + tempDir );
		if (log.isDebugEnabled() ) log.debug("   tmpCharArray[0] unicode #: " + new Integer(Character.getNumericValue(tmpCharArray[0])));
        
		// Delete any files found in the temporary directory.
		deleteDirectory(tempDir);
        
		// Create the temporary directory:
		if (log.isDebugEnabled() ) log.debug("   - creating temporary directory: " + tempDir);
		tmpDir = new File(tempDir);
		tmpDir.mkdirs();
		// mkdirs returns false when the folder already exists, so the result is judged by exists()
		// rather than by the return value.
		if(!tmpDir.exists())
		{
			//Log Exception
			String exceptionMsg = getI18nErrorMessage("om016", new String[]{tempDir});
			log.error("om016: " + exceptionMsg);
			throw new ObjectModelException("om016", exceptionMsg);
		}
		tmpDir = null;
        
        
		//Collect the paths of the requested objects, used when auditing signing failures
		sigRequestRoot = sigRequestsXML.getRootElement();
		// Every requested path is gathered before any key material is touched, so a failure to
		// open the key store or extract the key can still be audited against all objects in the
		// request.
		Iterator sri = sigRequestRoot.getChildren().iterator();
		while (sri.hasNext()) {
			Element tempElem = (Element)sri.next();
			objectsForSigning.add(tempElem.getAttributeValue(XML_ATTR_PATH));
		}
		//Get the users cert to put in the signature...
		if (log.isDebugEnabled() ) log.debug("   - getting the users cert");
		try 
		{
			String base64cert = null;
			
			//Get the users...
			//this user manager is the sessionbean's manager
			UserManagerLocal mgrLocal = getUserManager();
			if (log.isDebugEnabled() ) log.debug("     > got mgrLocal: " + mgrLocal);
			Document userXml = mgrLocal.findByUsername(ctx.getCallerPrincipal().getName());
			Element eUserRoot = userXml.getRootElement();
			if (log.isDebugEnabled() ) log.debug( XMLUtils.convertToString(eUserRoot) );
			Element eUserCert = eUserRoot.getChild("certificate");
			if ( eUserCert != null )
				base64cert = eUserCert.getText();
			if (log.isDebugEnabled() ) log.debug("     > users cert:" + '\n' + base64cert );
            
			//Create a cert object from the cert...
			if ( (base64cert == null) || (base64cert.equals("")) )
			{
				tmpErrCode = "om084";
				tmpErrMsg = getI18nErrorMessage(tmpErrCode, new String[0]);
                
			}
			else
			{
				// CertificateFactory accepts both DER and PEM-encoded text, which is why the
				// stored string is fed in as raw bytes rather than decoded first.
				ByteArrayInputStream bais = new ByteArrayInputStream(base64cert.getBytes());
				if (log.isDebugEnabled() ) log.debug("     > created ByteArrayInputStream");
				CertificateFactory cf = CertificateFactory.getInstance("X.509");
				if (log.isDebugEnabled() ) log.debug("     > got CertificateFactory");
				cert = (X509Certificate) cf.generateCertificate(bais);
				if (log.isDebugEnabled() ) log.debug("     > generated cert:" + '\n' + cert);
				bais.close();
				bais = null;
				cf = null;
			}
		} 
		catch (Exception e) 
		{
			//Log Exception
			String exceptionMsg = getI18nErrorMessage("om058", new String[0]);
			log.error("om058: " + exceptionMsg + "\n" + e.getMessage());
			throw new ObjectModelException("om058", exceptionMsg);
		}
		//Handle error from above try/catch  
		if (tmpErrCode != null) 
		{
			log.error(tmpErrCode + ": " + tmpErrMsg);
			throw new ObjectModelException(tmpErrCode, tmpErrMsg);
		}
        
		
		//Get the private Key...
		if (log.isDebugEnabled() ) log.debug("   - getting the private key.");
        
		// Initialize the necessary variables
		Hashtable userInfo = null;
        
		// Null passwords become empty strings so the equals("") test below and the key store
		// loading never see null.
		if ( storePass == null )
			storePass = "";
        
		if ( keyPass == null )
			keyPass = "";

        //Get information on current signing session.
        userInfo  = (Hashtable)cachedSignSessions.get(fullSessionId);
        if ( userInfo == null ) {
            String exceptionMsg = getI18nErrorMessage("om053", new String[] {""});

            log.error(exceptionMsg);
            throw new ObjectModelException("om053", exceptionMsg);
        }
        if (log.isDebugEnabled()) {
            log.debug("   - userInfo: " + userInfo);
        }
        byte[] keyStore = (byte[])userInfo.get("keyStore");
        boolean storeLoaded = false;
        int ksCount = 0;
        try {
            // Try each supported key store type until one loads.
            do {
                ks = loadKeyStore(keyStore,KEYSTORE_TYPES[ksCount], storePass);
                if(ks != null) {
                    storeLoaded = true;
                }
                ksCount++;
            } while (!storeLoaded && ksCount < KEYSTORE_TYPES.length);
        } catch (Exception e) {
            log.error(e.getMessage(), e);
            String exceptionMsg = getI18nErrorMessage("om110",new String[0]);
            auditSigningFailure(objectsForSigning, exceptionMsg);
            throw new ObjectModelException("om110", exceptionMsg);
        }
        if(ks == null) {
            String exceptionMsg = getI18nErrorMessage("om110",new String[0]);
            throw new ObjectModelException("om110", exceptionMsg);
        }
        if (log.isDebugEnabled() ) log.debug("   - ks: " + ks);
        alias = (String)userInfo.get("alias");
        if (log.isDebugEnabled() ) log.debug("   - alias: " + alias);		

		if (ks == null) 
		{
			String exceptionMsg = getI18nErrorMessage("om064", new String[0]);
			log.error(exceptionMsg);
			throw new ObjectModelException("om064", exceptionMsg);
		}
        
		// Read private key from key store
		try 
		{
			// A blank key password falls back to the store password, which is the usual case for
			// key stores whose entries share the store password.
			if (!keyPass.equals("")) 
			{
				if (log.isDebugEnabled() ) log.debug("   - extracting private key using keyPass.");
				privateKey = extractPrivateKey(ks, keyPass, alias, objectsForSigning);
			} 
			else 
			{
				if (log.isDebugEnabled() ) log.debug("   - extracting privateKey key using storePass.");
				privateKey =
                extractPrivateKey(ks, storePass, alias, objectsForSigning);
			}
		} 
		catch (Exception e) 
		{
			log.error(e.getMessage(), e);
			String exceptionMsg = getI18nErrorMessage("om110", new String[0]);
			auditSigningFailure(objectsForSigning, exceptionMsg);
			throw new ObjectModelException("om110", exceptionMsg);
		}
		if (privateKey == null) 
		{
			String exceptionMsg = getI18nErrorMessage("om057", new String[0]);
			log.error(exceptionMsg);
		}
        
		// Update the time stamp of the signing session so the user knows how much time they have left.
		userInfo.put("lastSignature", new GregorianCalendar());
		
		// Keep memory managed across signing session calls
		userInfo = null;
		ks = null;
        
		storePass = null;
		keyPass = null;
        
        
		//Loop thru sigRequest Elements & sign each entity...
		//Each carries path, version, reason and userDesc attributes.
		reqIter = sigRequestRoot.getChildren().iterator();
		while(reqIter.hasNext())
		{
			// Each request is handled independently: errorOccurred and locked are reset per
			// entity, and a failure is written onto that entity's result element instead of ending
			// the whole batch.
			sigRequest = (Element)reqIter.next();
			errorOccurred = false;
			locked = false;
            
			if (log.isDebugEnabled() ) 
			{
				log.debug("   - iterating over another sigRequest");
                if (log.isDebugEnabled() ) log.debug( XMLUtils.convertToString(sigRequest) );
			}
            
			//Get attribute values
			if (log.isDebugEnabled() ) log.debug("     > getting attribute values");
			entityPath = sigRequest.getAttributeValue(XML_ATTR_PATH);
			entityVersion = sigRequest.getAttributeValue(XML_ATTR_VERSION);
			reason = sigRequest.getAttributeValue(XML_ATTR_REASON);
			desc = sigRequest.getAttributeValue(XML_ATTR_DESC);
            
			// Create a new response element...
			if (log.isDebugEnabled() ) log.debug("     > creating a new esponse element");
			sigResult = new Element(XML_ELEMENT_ENTITY);
			// The result element is added before any checks so the response always holds one
			// entity element per request, in request order, whether it succeeded or not.
			sigResultsRoot.addContent(sigResult);
			sigResult.setAttribute(XML_ATTR_PATH, entityPath);
            
			// Check: Is the entityPath not null?
			if (log.isDebugEnabled() ) log.debug("     > check: path not null");
			if (entityPath == null) 
			{
				sigResult.setAttribute(XML_ATTR_ERROR, "om035");
				String exceptionMsg = getI18nErrorMessage("om035", new String[]{XML_ATTR_PATH});
				sigResult.setAttribute(XML_ATTR_ERROR, "om035");
				sigResult.setText(exceptionMsg);
				errorOccurred = true;
				failureReason = new String(exceptionMsg);
			}
            
			// Check: Is the reason not null?
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > check: reason not null");
				if (reason == null) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om035");
					String exceptionMsg = getI18nErrorMessage("om035", new String[]{XML_ATTR_REASON});
					sigResult.setAttribute(XML_ATTR_ERROR, "om035");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Check: Is the reason valid?
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > check: reason is valid");
				try
				{
					SignaturesHelper sigHelper = new SignaturesHelper();
					reasonDesc = sigHelper.getReasonDescForLocale(reason, null);
				}
				catch(MissingResourceException e)
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om081");
					String exceptionMsg = getI18nErrorMessage("om081", new String[]{reason});
					sigResult.setAttribute(XML_ATTR_ERROR, "om081");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Check: does the entity exist?
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > check: entity exists");
				try 
				{
					exists = entityExistsByPath(entityPath);
					if (!exists) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, "om021");
						String exceptionMsg = getI18nErrorMessage("om021", new String[]{entityPath});
						sigResult.setAttribute(XML_ATTR_ERROR, "om021");
						sigResult.setText(exceptionMsg);
						errorOccurred = true;
						failureReason = new String(exceptionMsg);
					}
					else
					{
						// The entity name is the text after the last "/" or, failing that, the
						// last "\"; for "/study/data/ae.xpt" it is "ae.xpt". A path with neither
						// separator is rejected because the name is needed to build the temporary
						// file path.
						int lastIx = entityPath.lastIndexOf("/");
						if (lastIx > -1)
							entityName = entityPath.substring(lastIx + 1);
						else
						{
							lastIx = entityPath.lastIndexOf("\\");
							if (lastIx > -1)
								entityName = entityPath.substring(lastIx + 1);
							else
							{
								sigResult.setAttribute(XML_ATTR_ERROR, "om054");
								String exceptionMsg = getI18nErrorMessage("om054", new String[]{entityPath});
								sigResult.setAttribute(XML_ATTR_ERROR, "om054");
								sigResult.setText(exceptionMsg);
								errorOccurred = true;
								failureReason = new String(exceptionMsg);
							}
						}
                        if (log.isDebugEnabled() ) log.debug("       * entityName: " + entityName);
					}
				} 
				catch (ObjectModelException ome) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, ome.getCode());
					sigResult.setText(ome.getMessage());
					errorOccurred = true;
					failureReason = ome.getMessage();
				}
			}
            
			// Process the object: lock, get properties, etc...
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > lock object & get properties");
				try 
				{
					// Locking keeps the entity from changing between the digest below and the
					// property update that marks it signed.
					locked = lockEntityByPath(entityPath, 0);
					if (!locked) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, "om030");
						String exceptionMsg = getI18nErrorMessage("om030", new String[]{entityPath});
						sigResult.setAttribute(XML_ATTR_ERROR, "om030");
						sigResult.setText(exceptionMsg);
						errorOccurred = true; 
						failureReason = new String(exceptionMsg);
					}
                    
					//Now get the properties...
					xmlProps = getEntityPropsByPath(entityPath);
					// A clone is kept untouched by the slash and CDATA rewrite below, so the
					// values saved later for isSigned and the signing status keep their stored
					// form.
					xmlPropsForUpdate = (Document)xmlProps.clone(); // clone the props
					uPropsRoot = xmlPropsForUpdate.getRootElement(); // for the isSigned update
					ePropsRoot = xmlProps.getRootElement();
					
					//For each node, standardize the path for java...
					Iterator tmpIter = ePropsRoot.getChildren().iterator();
					Element eTmp = null;
					String tmpData = null;		//for CDATA
					StringTokenizer tmpSt = null;
					String tmpToken = null;
					while ( tmpIter.hasNext() )
					{
						tmpData = null;
						tmpToken = null;
						eTmp = (Element)tmpIter.next(); 
                        if (eTmp != null) 
                        {
                            tmpData = eTmp.getText();
                            if ( (tmpData != null) && (!tmpData.equals("")) )
                            {
                                // The tokenizer returns the delimiter as a token, so each
                                // backslash can be swapped for "/" while other text is kept;
                                // "a\b\c" becomes "a/b/c".
                                tmpSt = new StringTokenizer(tmpData, "\\", true);
                                tmpToken = null;
                                tmpData = "";
                                while (tmpSt.hasMoreTokens())
                                {
                                    tmpToken = tmpSt.nextToken();
                                    if (tmpToken.equals("\\"))
                                        tmpToken = "/";
                                    tmpData = tmpData + tmpToken;
                                }
                            } 
                            //Wrap the value in a CDATA block
                            CDATA cdata = new CDATA( tmpData );
                            List tmpList = new Vector();
                            tmpList.add( cdata );
                            eTmp.setContent(tmpList);
                        }
					}

					//reparse the xmlProperties to scrub out pesky nonJava characters
					String xmlStringTmp = new XMLOutputter().outputString(xmlProps);
					log.debug("   - temporary XML String 1: \n" + xmlStringTmp);
					SAXBuilder builderTmp = new SAXBuilder(false);
					xmlProps = builderTmp.build(new StringReader(xmlStringTmp));
                    
					//Get rid of the root for tmp property...
					ePropsRoot = xmlProps.detachRootElement();
                    
					//Get entityId & type...
                    
					Element eId = ePropsRoot.getChild("id");
					if (eId == null) { entityId = ""; }
					else { entityId = eId.getText(); }
                    
					// The root element name of the properties document is used as the entity type
					// passed to the signing event.
					entityTypeDef = ePropsRoot.getName();
                    
				} 
				catch (JDOMException | IOException jde) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					String exceptionMsg = getI18nErrorMessage("om059", new String[]{"Error re-parsing the XML properties."});
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					sigResult.setText(exceptionMsg);
					errorOccurred = true; 
					failureReason = new String(exceptionMsg);
				} 
				catch (ObjectModelException ome) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, ome.getCode());
					sigResult.setText(ome.getMessage());
					errorOccurred = true;
					failureReason = ome.getMessage();
				}
			}
            
			// Create a digest of the file...
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > create the file digest.");
				FileInputStream fis = null;
				MessageDigest msgDigest = null;
				DigestInputStream dis = null;
				try 
				{
					byte[] finalDigest = null;
					byte[] readIt = null;
					// Without a requested version, the latest version is signed, and entityVersion
					// is updated so the signed XML and stored signature name the version actually
					// digested.
					if ( (entityVersion == null) || (entityVersion.equals("")) )
						entityVersion = new Integer(getLatestVersionNumber(entityPath)).toString();
					getEntityVersionToTempFile(entityPath, entityVersion, tempSharedSubDir + File.separator + entityName );
					if (log.isDebugEnabled() ) log.debug("       * got entity to file");
					fis = new FileInputStream(tempDir + File.separator + entityName);
					msgDigest = MessageDigest.getInstance(SOURCE_FILE_MESSAGE_DIGEST_ALGO);
					dis = new DigestInputStream(fis, msgDigest);
					// Read the whole file through the digest stream.
					for (readIt = new byte[readBufferSize]; dis.read(readIt) > -1; readIt = new byte[readBufferSize]) { }
					dis.close();
					fis.close();
					// The digest is taken after close; with "SHA" (SHA-1) it is 20 bytes, which
					// Base64 encodes as 28 characters.
					finalDigest = dis.getMessageDigest().digest();
					fileDigestAsBase64 = Base64.getEncoder().encodeToString(finalDigest);
                    
					//Debug line
					if (log.isDebugEnabled() ) log.debug("       * file digest: " + fileDigestAsBase64);
				} 
				catch(Exception e) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om055"); 
					String exceptionMsg = getI18nErrorMessage("om055", new String[]{e.toString()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om055");
					sigResult.setText(exceptionMsg);
					failureReason = new String(exceptionMsg);
					errorOccurred = true;
				}
			}
            
			// Sign it!
			if (!errorOccurred) 
			{
				if (log.isDebugEnabled() ) log.debug("     > Signing.");
				try 
				{
					if (log.isDebugEnabled() ) log.debug("       * entityPath:    " + entityPath);
					if (log.isDebugEnabled() ) log.debug("       * entityId:      " + entityId);
					if (log.isDebugEnabled() ) log.debug("       * entityVersion: " + entityVersion);
					if (log.isDebugEnabled() ) log.debug("       * reason:        " + reason);
					if (log.isDebugEnabled() ) log.debug("       * reasonDesc:    " + reasonDesc);
					if (log.isDebugEnabled() ) log.debug("       * desc:          " + desc);
					if (log.isDebugEnabled() ) log.debug("       * signer:        " + signer);
                    
					if (log.isDebugEnabled() ) log.debug("       * create XML to be signed.");
                    
					//Get timestamp
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");
					sdf.setTimeZone(TimeZone.getTimeZone("GMT"));
					String signStamp = sdf.format(new Date());
                    
					//Create the XML
					if (desc == null) { desc = ""; }
					eRootToSign = new Element(XML_ELEMENT_ENTITY);
					eRootToSign.setAttribute(XML_ATTR_PATH, entityPath);
					eRootToSign.setAttribute(XML_ATTR_ID, entityId);
					eRootToSign.setAttribute(XML_ATTR_VERSION, entityVersion);
					eRootToSign.setAttribute(XML_ATTR_REASON, reason);
					eRootToSign.setAttribute(XML_ATTR_REASONDESC, reasonDesc);
					eRootToSign.setAttribute(XML_ATTR_DESC, desc);
					eRootToSign.setAttribute(XML_ATTR_SIGNDATE, signStamp);
					eRootToSign.setAttribute(XML_ATTR_USERID, signer);
                    
					xmlToBeSigned = new Document(eRootToSign);
                    
					ePropsToSign = new Element(XML_ELEMENT_PROPERTIES);
					eRootToSign.addContent(ePropsToSign);
					//Note: The following is for an xml comment for the end user if they look at the signed XML
					Comment eComment = new Comment("Note: All left-hand slashes, also known as backslashes have been converted to forward slashes to avoid escape char problems.  All data items have been encapsulated in CDATA blocks to avoid XML parsing problems on special characters");
					ePropsToSign.addContent(eComment);
					ePropsToSign.addContent(ePropsRoot);
                    
					// The file is represented by its digest, algorithm and encoding, not its
					// bytes, so the signature covers the file contents indirectly through the
					// digest value.
					eFileToSign = new Element(XML_ELEMENT_FILE);
					eRootToSign.addContent(eFileToSign);
					eFileSubElementToSign = new Element(XML_ELEMENT_DIGEST_METHOD);
					eFileSubElementToSign.setAttribute(XML_ATTR_ALGO, SOURCE_FILE_MESSAGE_DIGEST_ALGO);
					eFileToSign.addContent(eFileSubElementToSign);
					eFileSubElementToSign = new Element(XML_ELEMENT_DIGEST_ENCODING);
					eFileSubElementToSign.setAttribute(XML_ATTR_TYPE, "Base64");
					eFileToSign.addContent(eFileSubElementToSign);
					eFileSubElementToSign = new Element(XML_ELEMENT_DIGEST_VALUE);
					eFileSubElementToSign.addContent(fileDigestAsBase64);
					eFileToSign.addContent(eFileSubElementToSign);
                    
					// The JDOM document is converted to DOM because Signer works on DOM, and the
					// signed result is built back into JDOM for output and storage.
					Signer xmlSigner = new Signer( new DOMOutputter().output (xmlToBeSigned), privateKey, cert);
					if (log.isDebugEnabled() ) log.debug("     > start signing");
					xmlSigned = new DOMBuilder().build(xmlSigner.sign());
					if (log.isDebugEnabled() ) log.debug( XMLUtils.convertToString(xmlSigned) );
				}
				catch(Exception e) 
				{
					FileUtils.printException(e);
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					String exceptionMsg = getI18nErrorMessage("om059", new String[]{e.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
				catch(VerifyError ve) 
				{
					FileUtils.printException(ve);
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					String exceptionMsg = getI18nErrorMessage("om059", new String[]{ve.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om059");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Store the XML signature...
			if (!errorOccurred) 
			{
				try 
				{
					StringWriter strWriter = new StringWriter();
					XMLOutputter xmlout = new org.jdom.output.XMLOutputter();
					xmlout.output(xmlSigned, strWriter);
					String xmlString = strWriter.toString();
                    // entityVersion must parse as an integer here; a non-numeric version given in
                    // the request fails at this step with the storage error.
                    SignatureDAOFactory.getInstance().create( new Signature(signer, entityId, Integer.parseInt(entityVersion), xmlString) );
				}
				catch (Exception e) 
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om061");
					String exceptionMsg = getI18nErrorMessage("om061", new String[]{e.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om061");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			/*
			 * Remove the delete privilege only after we know that the file has been signed.
			 */
			if( !errorOccurred ) {
				WebDAVLocal wdLocal = null;
				try {
					wdLocal = getWebDAVObject();
					wdLocal.setPermission( entityPath, "delete", false, false );
				} catch( WebDAVException e ) {
					log.error("Couldn't remove delete permissions after signing file: " + entityPath, e);
				}
			}
            
			// Get the isSigned value
            
			try
			{
				// isSigned is read even when an earlier step failed, so the value reflects the
				// stored state whatever happened in this iteration.
				isSigned = isEntitySigned(entityPath, entityId);
			}
			catch (Exception e)
			{
				sigResult.setAttribute(XML_ATTR_ERROR, "om088");
				String exceptionMsg = getI18nErrorMessage("om088", new String[]{entityPath, e.getMessage()});
				sigResult.setAttribute(XML_ATTR_ERROR, "om088");
				sigResult.setText(exceptionMsg);
				errorOccurred = true;
				failureReason = new String(exceptionMsg);
			}
            
			// eSign workflow: record the signer and complete the status once all required users have signed
			if( WebDAVProperties.isEsignWorkflowEnabled() )
			{
				try
				{
					String currentStatus = getSigningStatus(entityPath); 
					if(log.isDebugEnabled()) log.debug("Current signingStatus is "+currentStatus);
					String signers = addHaveSigned(entityPath,signer);
					log.debug("Users who have signed: "+signers);
					uPropsRoot.getChild("haveSigned").setText(signers);
					if ("incomplete".equals(currentStatus) )
					{
						List mustSign = getSigners(entityPath, "mustSign");
						String[] sgns = signers.split(",");
						List usersSoFar = Arrays.asList(sgns);
						if ( usersSoFar.containsAll(mustSign) )
						{ 
							uPropsRoot.getChild("signingStatus").setText("complete");
							if(log.isDebugEnabled()) log.debug("Setting signingStatus to complete");
						}
					}
                    
				}
				catch(Exception satex)
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					String exceptionMsg = getI18nErrorMessage("om014", new String[]{entityPath, satex.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			if(log.isDebugEnabled()) log.debug("isSigned before update: "+isSigned);
			if( !errorOccurred )
			{
				// Only "0" and "2" advance, to "1" and "3"; any other value is written back
				// unchanged.
				if ("0".equals(isSigned)) { isSigned = "1"; }
				else if ("2".equals(isSigned)) { isSigned = "3"; }
				if(log.isDebugEnabled()) log.debug("new value for isSigned: "+isSigned);
				try
				{
                    Element signedElement = uPropsRoot.getChild("isSigned");
                    // The properties are saved only when the entity has an isSigned element, so
                    // entities without one keep their signing workflow changes unsaved as well.
                    if( signedElement != null ) {
                        signedElement.setText(isSigned);
                        saveEntity(xmlPropsForUpdate, null);
                    }
				}
				catch(Exception e)
				{
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					String exceptionMsg = getI18nErrorMessage("om014", new String[]{entityPath, e.getMessage()});
					sigResult.setAttribute(XML_ATTR_ERROR, "om014");
					sigResult.setText(exceptionMsg);
					errorOccurred = true;
					failureReason = new String(exceptionMsg);
				}
			}
            
			// Report the signing event; failures here are only logged.
			if( !errorOccurred )
			{
				try
				{
					SigningEvents.signedEntity(entityPath, entityId, ctx.getCallerPrincipal().getName(),
                                               entityTypeDef, reason, reasonDesc, desc, entityVersion);
				}
				catch(Exception e)
				{
                    log.error(e.getMessage(), e);
				}
			}
            
			//Unlock the entity
			if ( (locked) && (!alreadyLockedByCurrentUser) ) 
			{
				if (log.isDebugEnabled() ) log.debug("   - unlock object");
				try 
				{
					unlocked = unlockEntityByPath(entityPath);
					if (!unlocked) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, "om060");
						String exceptionMsg = getI18nErrorMessage("om060", new String[]{entityPath});
						if (!errorOccurred) 
						{
							sigResult.setAttribute(XML_ATTR_ERROR, "om060");
							sigResult.setText(exceptionMsg);
							errorOccurred = true;				
						}
					}
				}
				catch (ObjectModelException ome) 
				{
					if (!errorOccurred) 
					{
						sigResult.setAttribute(XML_ATTR_ERROR, ome.getCode());
						sigResult.setText(ome.getMessage());
						errorOccurred = true;
					}				
				}
			}
		}
        
		//Delete any temporary files which still exist.
		deleteDirectory(tempDir);
        
		//Nullify references to key info...
		privateKey = null;
		cert = null;
        
		//Return the newly populated Document...
        if (log.isDebugEnabled() ) log.debug("<<< signEntities()");
		return sigResultsXML;
	}
    


    /** **********************************************************************
     *                Retrieve all the signatures for an entity identified by its path
     * Retrieve all the signatures for an entity identified by its path
     * 
     * @param entityPath      Path of the entity
     * @return                A Document with the signatures information
     * @exception ObjectModelException Messages om069 = error reading signatures
     ** ********************************************************************** */
    public Document getEntitySignatures(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> getEntitySignatures(" + entityPath + ")");}
        Document sigsXml = null;

        String entityId = this.getEntityIdFromPath(entityPath);

        sigsXml = getEntitySignaturesById(entityId);
        
        if (log.isDebugEnabled()) {log.debug("<<< getEntitySignatures");}
        return sigsXml;
    } //** eof method getEntitySignatures    

    /** **********************************************************************
     *                Retrieve all the signatures for an entity identified by its id
     * Retrieve all the signatures for an entity identified by its id
     * 
     * @param entityId        Identifier of the entity
     * @return                A Document with the signatures information
     * @exception ObjectModelException Messages om069 = error reading signatures
     ** ********************************************************************** */
    public Document getEntitySignaturesById(String entityId) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> getEntitySignaturesById(" + entityId + ")");}
        Document sigsXml = null;

        try {
            // retrieve the signatures through the DAO
            Set signatures = SignatureDAOFactory.getInstance().find(entityId);

            // marshall the signature entities into an xml document.
            sigsXml = new Document(SignatureMarshaller.signaturesToXML(signatures));
        } 
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        
        if (log.isDebugEnabled()) {log.debug("<<< getEntitySignaturesById");}
        return sigsXml;
    } //** eof method getEntitySignaturesById    

    /** **********************************************************************
     *                Test the entity to see if it's signed.
     *
     * Test the entity to see if it's signed. Return "0" (false), "1" (signed
     * at latest version), "2"(signed at previous version), "3" (signed at 
     * latest version and previous version(s)). 
     *
     * @param entityPath     <code>String</code> path of the entity
     * @return               "0", "1", "2" or "3" as described above
     * @exception ObjectModelException messages om069
     ** ********************************************************************** */
    public String isEntitySigned(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> isEntitySigned(" + entityPath + ")");}
        String isSigned = null;
        
        // if null, entityPath obviously can't be signed
        if (entityPath == null) {
           return "0";
        } 

        try {
            // look up the entity's id, if it exists, before calling the
            // isEntitySigned method
            String entityId = this.getEntityIdFromPath(entityPath);
            if (entityId == null) {
                return "0";
            } else {
                isSigned = this.isEntitySigned(entityPath, entityId);
            }   
        }
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        if (log.isDebugEnabled()) {log.debug("<<< isEntitySigned: " + isSigned);}
        return isSigned;
    } //** eof method isEntitySigned

    /** **********************************************************************
     *                Test the entity to see if it's signed.
     * 
     * Test the entity to see if it's signed. Return "0" (false), "1" (signed
     * at latest version), "2"(signed at previous version), "3" (signed at 
     * latest version and previous version(s)). 
     *
     * @param entityId         <code>String</code> id of the entity
     * @return                 "0", "1", "2" or "3" as described above
     * @exception ObjectModelException messages om069
     ** ********************************************************************** */
    public String isEntitySignedById(String entityId) throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> isEntitySignedById(" + entityId + ")");}
        String isSigned = null;
        
        // if null, entityId obviously can't be signed
        if (entityId == null) {
           return "0";
        } 
        
        try {
            // get that entity's path, if it exists.
            String entityPath = getEntityPathFromId(entityId);
            if (entityPath == null) {
                return "0";
            } else {
                isSigned = this.isEntitySigned(entityPath, entityId);
            }   
        }
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        if (log.isDebugEnabled()) {log.debug("<<< isEntitySignedById: " + isSigned);}
       return isSigned;
    } //** eof method isEntitySignedById

    
    /** **********************************************************************
     *                Test the entity to see if it's signed.
     * 
     * Test the entity to see if it's signed. Return "0" (false), "1" (signed
     * at latest version), "2"(signed at previous version), "3" (signed at 
     * latest version and previous version(s)). 
     *
     * @param entityPath        <code>String</code> path of the entity
     * @param entityId          <code>String</code> id of the entity
     * @return                 "0", "1", "2" or "3" as described above
     * @exception ObjectModelException messages om069
     ** ********************************************************************** */
    public String isEntitySigned(String entityPath, String entityId)
            throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isEntitySigned("+entityPath+", "+entityId+")");
        }

        String isSigned = "0";                   // by default, not signed
        String sigVersion = null;
        Document sigsXml = null;
        Element eSigs = null;
        Element eSig = null;
        Namespace ns = null;
        Element eSigObject = null;
        Element eSigEntity = null;
        List sigsList = null;
        int latestVersionNum = 0;
        boolean currentVersionSigned = false;
        boolean previousVersionSigned = false;
        Document propsXml = null;
        Document typeDefXml = null;
        Element propsRoot = null;
        String typeDefName = null;
        String isContainer = "true";
        
	// if null,entityId obviously can't be signed
        if (entityId == null) {
           return "0";
        } 

	try {

            // check for legitimate types to sign         
            propsXml = this.getEntityPropsByPath(entityPath);
            propsRoot = propsXml.getRootElement();
            typeDefName = propsRoot.getName();
            if (log.isDebugEnabled()) {
                log.debug("typeDefName: " + typeDefName);
            }
            
            typeDefXml = this.getTypeDefPropertiesByName(typeDefName);            
            isContainer = typeDefXml.getRootElement().
                                getChild("isContainer").getText();
                
            if ("true".equals(isContainer)) {
                return "0"; // not a signable type (eg: container)
            }
            
            // find out what the latest version of this entity is
            latestVersionNum = this.getLatestVersionNumber(entityPath);
            if (log.isDebugEnabled()) {
                log.debug("latestVersionNum: "+latestVersionNum);
            }
            
            // retrieve the signatures through the DAO
            Set signatures = SignatureDAOFactory.getInstance().find(entityId);

            // marshall the signature entities into an xml document.
            sigsXml = new Document(SignatureMarshaller.signaturesToXML(signatures));
            
            eSigs = sigsXml.getRootElement();
            sigsList = eSigs.getChildren();
            for (int i = sigsList.size() -1; i >-1; i--) {
                eSig = (Element) sigsList.get(i);
                ns = eSig.getNamespace();
                eSigObject = eSig.getChild("Object", ns);
                eSigEntity = eSigObject.getChild("entity");
                sigVersion = eSigEntity.getAttributeValue("version");
                // check this signature's version 
                if (sigVersion.equals(String.valueOf(latestVersionNum))) {
                    // we've found a sig which matches the latest version of this entityPath
                    currentVersionSigned = true;
                } else {
                    // any other version counts as a previous version
                    previousVersionSigned = true;
                }
                if ((currentVersionSigned == true) && (previousVersionSigned == true)) {
                    break; // found sigs matching both latest version
                           // and older version(s). no need to keep looking
                }
            }
            
            if ((currentVersionSigned == false) && (previousVersionSigned == false)) {
                isSigned = "0";  // no sigs; neither current nor previous
            } else
            if ((currentVersionSigned == true) && (previousVersionSigned == false)) {
                isSigned = "1";  // 1==latest, but NOT prev
            } else
            if ((currentVersionSigned == false) && (previousVersionSigned == true)) {
                isSigned = "2";
            } else if ((currentVersionSigned == true) && (previousVersionSigned == true)) {
                isSigned = "3";
            }
        } 
        catch (Exception e) {
            String exceptionMsg = getI18nErrorMessage("om069", new String[] {e.getMessage()});
            log.error("om069: " + exceptionMsg);
            throw new ObjectModelException("om069", exceptionMsg);
        }
        if (log.isDebugEnabled()) {log.debug("<<< isEntitySigned");}
        return isSigned;
    } //** eof method isEntitySigned
    
    /** **********************************************************************
     * Takes the xml document containing a set of signatures
     * for entity(ies) and returns an xml document with the results of the
     * tested signature(s). Checks whether
     * <ul>
     *   <li>  elements exist.</li> 
     *   <li>  signature still verifies against that version.</li> 
     *   <li>  entity still exists.</li> 
     *   <li>  at that signature's version, the bytes of the entity still match
     *   the bytes from which that version's signature was generated.</li>
     * </ul>
     *
     * @param sigsXml    The XML document containing the signatures.
     * @return           The XML document containing the results of the verification.
     * @throws ObjectModelException Messages: om016 = the temporary directory
     *               could not be created.
     ** ********************************************************************** */
    public Document verifySignatures(Document sigsXml)  // xml Document with signatures
            throws ObjectModelException {
        if (log.isDebugEnabled()) {log.debug(">>> verifySignatures()");}
        
        String SOURCE_FILE_MESSAGE_DIGEST_ALGO = "SHA";

        String READ_BUFFER_SIZE ="4096";
        Element eSigsRoot = null;
        Iterator sigsIter = null;
        Element eSig = null;
        Namespace ns = null;
        Element eSigObject = null;
        Element eSigEntity = null;
        Element eSigFileInfo = null;
        Element eSigDigestValue = null;
        String sigPath = null;
        String sigId = null;
        String sigVersion = null;
        String sigTimestamp = null;
        String sigBy = null;
        String sigDigestValue = null;
        Document resultsXml = null;
        Element eResultsRoot = null;
        Element eResult = null;
        Element eTest = null;
        Element eCondition = null;
        XPath sigLocation = null;
        String sigElementName = null;
        Verifier verifier = null;
        boolean sigVerifies = false;
        boolean digestMatches = false;
        boolean errorOccurred = false;
        DOMOutputter domOut = 
         new DOMOutputter("org.jdom.adapter.XercesDOMAdapter");
        org.w3c.dom.Document domDoc = null;
        org.jdom.Document verifyXml = null;
        String entityPathCurrent = null;
        String currentDigestValue = null;
        
        String tempDir = "signatureVerification";
        String tempSharedRoot = null;
	String tempSharedSubDir = null;
	File tmpDir = null;
        int readBufferSize = (new Integer(READ_BUFFER_SIZE)).intValue();

        tempSharedRoot = ServerProperties.getTempDir();
	// this will create the sig verification in a subdir w/ usr id
	tempSharedSubDir = ctx.getCallerPrincipal().getName() + File.separator + tempDir;
        // tempDir: destination directory for the entity version files
        tempDir = tempSharedRoot + File.separator + tempSharedSubDir;
	// normalize all separators to the platform's separator
        char[] tmpCharArray =  File.separator.toCharArray();
        // create equivalent to <temp>/
        tempSharedRoot = tempSharedRoot.replace('\\',tmpCharArray[0]);
        tempSharedRoot = tempSharedRoot.replace('/',tmpCharArray[0]);

        // create equivalent to <user>/signatureVerification
	tempSharedSubDir = tempSharedSubDir.replace('\\',tmpCharArray[0]); 
	tempSharedSubDir = tempSharedSubDir.replace('/',tmpCharArray[0]);
	// create equivalent to <temp>/<user>/signatureVerification
        tempDir = tempDir.replace('\\',tmpCharArray[0]);
        tempDir = tempDir.replace('/',tmpCharArray[0]);                             

        if (log.isDebugEnabled()) {log.debug("   tempSharedRoot:   " + tempSharedRoot);}
        if (log.isDebugEnabled()) {log.debug("   tempSharedSubDir: " + tempSharedSubDir);}
        if (log.isDebugEnabled()) {log.debug("   tempDir:          " + tempDir);}
                if (log.isDebugEnabled()) {log.debug("   tmpCharArray[0] unicode #: " + 
                                                     new Integer(Character.getNumericValue(tmpCharArray[0])));}

	// get ready: delete old temp dir (to create a new one)
        this.deleteDirectory(tempDir);
      // create a clean tmp dir (files can now be copied to it without 
      //    complaints from the filesystem)
        if (log.isDebugEnabled()) {log.debug("   - creating temporary directory: " + tempDir);}
        tmpDir = new File(tempDir);
        tmpDir.mkdirs();      
        if (tmpDir.exists() == false) {
            String exceptionMsg = getI18nErrorMessage("om016",
                                new String[] {tempDir});
            log.error("om016: "+exceptionMsg);
            throw new ObjectModelException("om016", exceptionMsg);
        }
	tmpDir = null;

        eResultsRoot = new Element("results");
        resultsXml = new Document(eResultsRoot);

        eSigsRoot = sigsXml.getRootElement();
        sigsIter = eSigsRoot.getChildren().iterator();

        int sigCount = 1;
        while (sigsIter.hasNext()) {
            if (log.isDebugEnabled()) {log.debug("     > iterating over another sig");}
            errorOccurred = false;
            digestMatches = false;

            eSig = (Element) sigsIter.next();
            ns = eSig.getNamespace();                
            sigElementName = eSig.getName();
            if (log.isDebugEnabled()) {log.debug("     > element name: " + sigElementName);}

            eResult = new Element("result");
            eResultsRoot.addContent(eResult);
            
            // ////////////////
            // test: sigElementsExist            
            if (errorOccurred != true) {
                eTest = new Element("test");
                eTest.setAttribute("name", "sigElementsExist");
                eResult.addContent(eTest);
                try {
                    eSigObject = eSig.getChild("Object", ns);
                    eSigEntity = eSigObject.getChild("entity");
                    sigPath = eSigEntity.getAttributeValue("path");
                    sigId = eSigEntity.getAttributeValue("entityId");
                    sigVersion = eSigEntity.getAttributeValue("version");
                    sigTimestamp = eSigEntity.getAttributeValue("timestamp");
                    sigBy = eSigEntity.getAttributeValue("userId");

                    eSigFileInfo = eSigEntity.getChild("file");
                    eSigDigestValue = eSigFileInfo.getChild("digestValue");
                    sigDigestValue = eSigDigestValue.getText();
                    
                    eResult.setAttribute("pathWhenSigned", sigPath);
                    eResult.setAttribute("entityId", sigId);
                    eResult.setAttribute("version", sigVersion);
                    eResult.setAttribute("timestamp", sigTimestamp);
                    eResult.setAttribute("userId", sigBy);
                    eTest.setAttribute("result", "true");
                } catch (NullPointerException e) {
                    // a required signature element is missing
                    eTest.setAttribute("result", "false");
                    String exceptionMsg = getI18nErrorMessage("om072", new String[] {});
                    log.error("om072: " + exceptionMsg);
                    eTest.addContent(exceptionMsg);
                    errorOccurred = true;
                }
            }            
            // //////////////////
            // check: is the signature still valid?            
            if (errorOccurred != true) {
                if (log.isDebugEnabled()) {log.debug("     > creating eTest: is sig still valid");}
                eTest = new Element("test");
                eTest.setAttribute("name", "signatureIntact");
                eResult.addContent(eTest);

                try {
                    Element eSigClone = (Element) eSig.clone();
                    verifyXml = new Document(eSigClone);
		    if (log.isDebugEnabled()) {
                        log.debug(XMLUtils.convertToString(verifyXml));
		    }

                    String [] namespaces = new String[2];
                    namespaces[0] = eSig.getNamespacePrefix();
                    namespaces[1] = eSig.getNamespaceURI();
                    if (log.isDebugEnabled()) {
                        log.debug("     > namespaces 1: " + eSig.getNamespacePrefix());
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("     > namespaces 2: " + eSig.getNamespaceURI());
                    }
                    
                    String tmpLocn = "//ds:Signature";
                    sigLocation = new XPath(tmpLocn, namespaces);
                    if (log.isDebugEnabled()) {
                        log.debug("     > sigLocation: " +sigLocation.toString());
                    }
                    if (log.isDebugEnabled()) {
                        log.debug("     > domOut: " + domOut);
                    }

                    domDoc = domOut.output(verifyXml);
                    if (log.isDebugEnabled()){
                        log.debug("     > domDoc : " + domDoc);
                    }

                    verifier = new Verifier(domDoc, sigLocation);
                    if (log.isDebugEnabled()){
                        log.debug("     > got verifier: " + verifier);
                    }
                    
                    sigVerifies = verifier.verify();
                    if (log.isDebugEnabled()) {
                        log.debug("     > verified: "
                           + new Boolean(sigVerifies).toString());
                    }
                    eTest.setAttribute("result", new Boolean(sigVerifies).toString());
                    
                    if (sigVerifies != true) {
                        // add error message (loc)
                        String exceptionMsg = 
                          getI18nErrorMessage("om070", new String[] {});
                        log.error("om070: " + exceptionMsg);
                        eTest.addContent(exceptionMsg);
                        errorOccurred = true;
                    }

                } catch (Exception e) {
                    eTest.setAttribute("result", "false");
                    String exceptionMsg = 
                        getI18nErrorMessage("om073", new String[] {e.getMessage()});
                    log.error("om073: " + exceptionMsg);
                    log.error(e.getMessage(), e);
                    eTest.addContent(exceptionMsg);
                    errorOccurred = true;
                }                
            }
            
            // //////////////////
            // test: entityStillExists            
            if (errorOccurred != true) {
                if (log.isDebugEnabled()) {log.debug("     > test: Entity still exists");}
                eTest = new Element("test");
                eTest.setAttribute("name", "entityStillExists");
                try {
                
                    entityPathCurrent = this.getEntityPathFromId(sigId); 
                    if (entityPathCurrent == null)  {
                        // if we get back null, the entity no longer exists.
                        eTest.setAttribute("result", "false");

                        String exceptionMsg = 
                            getI18nErrorMessage("om021", new String[] {
                                ("id=" + sigId)});
                        if (log.isDebugEnabled()) {log.debug("om021: " + exceptionMsg);}
                        eTest.addContent(exceptionMsg);
                        errorOccurred = true;
                    } else {
                        eTest.setAttribute("result", "true");
                        eResult.setAttribute("currentPath", entityPathCurrent);
                    }
                }
                catch (ObjectModelException e) {
                    eTest.setAttribute("result", "false");
                    if (log.isDebugEnabled()) {log.debug(e.getCode() + ": " + e.getMessage());}
                    eTest.addContent(e.getMessage());
                    errorOccurred = true;
                }
                eResult.addContent(eTest);
            }
            
            // //////////////////
            // test: versionDigestMatches

            if (errorOccurred != true) {
                // get current digest value of the version of this entityPath
                // matching the version of the signature

                if (log.isDebugEnabled()) {log.debug("     > test: file digests match.");}                                                
                eTest = new Element("test");
                eTest.setAttribute("name", "versionDigestMatches");
                eResult.addContent(eTest);                                
                try {   

                    FileInputStream fis = null;
                    MessageDigest msgDigest = null;
                    DigestInputStream dis = null;
                    byte[] finalDigest = null;
                    byte[] readIt = null;        
                    String tmpFile = "tmpFile";

		    // write the signed version of the entity to a temporary file
                    getEntityVersionToTempFile(entityPathCurrent, sigVersion, tempSharedSubDir + File.separator + tmpFile);
		    if (log.isDebugEnabled()) { log.debug("       > got entity to file"); }

                    fis = new FileInputStream(tempDir + File.separator + tmpFile);
                    msgDigest = MessageDigest.getInstance(SOURCE_FILE_MESSAGE_DIGEST_ALGO);
                    dis = new DigestInputStream(fis, msgDigest);
                    
                    readIt = new byte[readBufferSize];
                    while (dis.read(readIt) > -1) {
                       // just go through those bytes (so the MessageDigest 
                       //  keeps updating)
                        readIt = new byte[readBufferSize];
                    }
                    dis.close();
                    fis.close();

                    finalDigest = dis.getMessageDigest().digest();
                    currentDigestValue = Base64.getEncoder().encodeToString(finalDigest);

                    File f = 
                        new File(tempDir + File.separator + tmpFile);
                    f.delete();

                    if (log.isDebugEnabled()) {log.debug("       > sig  digest: " + sigDigestValue);}
                    if (log.isDebugEnabled()) {log.debug("       > file digest: " + currentDigestValue);}
                    if (sigDigestValue.equals(currentDigestValue)) {
                        digestMatches = true;
                    }
                    eTest.setAttribute("result", new Boolean(digestMatches).toString());

                } catch (Exception e) {
                    eTest.setAttribute("result", "false");
                    String exceptionMsg = 
                         getI18nErrorMessage("om055",
                                new String[] {e.toString()});
                    eTest.setText(exceptionMsg);
                    errorOccurred = true;
                }
            }
            
            sigCount++;
        } // eof cycle through all sigs        

        eCondition = new Element("postCondition");
        eCondition.setAttribute("name", "deleteTempDir");            

        // //////////////////
        // delete the temporary directory (and the files it contained)
        try {  // must be sure to delete all temp file containing file bytes
           this.deleteDirectory(tempDir);
           eCondition.setAttribute("result", "true");
        } catch (Exception e) {
           eCondition.setAttribute("result", "false");
           String exceptionMsg =
             getI18nErrorMessage("om071", new String[] {tempDir, e.toString()});
           log.error(exceptionMsg);
           eCondition.setText(exceptionMsg);
           errorOccurred = true;
        }

        eResultsRoot.addContent(eCondition);

        if (log.isDebugEnabled()) {log.debug("<<< verifySignatures");}
        return resultsXml;
    } //** eof method verifySignatures    

    /** **********************************************************************
     *                Get the signature reasons as an XML doc.
     * Get the signature reasons as an XML doc.
     *
     * @return                   A <code>Document</code> 
     * @exception ObjectModelException messages om082=signature reasons not available
     ** ********************************************************************** */
    public Document getSignatureReasons() throws ObjectModelException {
        Document reasonsXml = null;
        try {
            SignaturesHelper sigHelper = new SignaturesHelper();
            reasonsXml = sigHelper.getSignatureReasons();
        } catch (MissingResourceException e) {
            String exceptionMsg = getI18nErrorMessage("om082", new String[] {});
            log.error("om082: " + exceptionMsg);
            throw new ObjectModelException("om082", exceptionMsg);
        }
        return reasonsXml;
    }

    /** **********************************************************************
     *                Get an entity's signature(s) for one version
     * Get an entity's signature(s) for one version
     *
     * @return                   A <code>Document</code> with the signatures
     *                           of the given version
     * @exception                processing exceptions
     ** ********************************************************************** */
    public Document getEntitySignaturesForVersion(String entityPath, String version)
          throws ObjectModelException {

        Document sigsXml = null;
        Element eSigs = null;
        Element eSig = null;
        Namespace ns = null;
        Element eSigObject = null;
        Element eSigEntity = null;
        List sigsList = null;
        String sigVersion = null;

        sigsXml = getEntitySignatures(entityPath);
        eSigs = sigsXml.getRootElement();
        sigsList = eSigs.getChildren();
        for (int i = sigsList.size() -1; i >-1; i--) {
            eSig = (Element) sigsList.get(i);
            ns = eSig.getNamespace();
            eSigObject = eSig.getChild("Object", ns);
            eSigEntity = eSigObject.getChild("entity");
            sigVersion = eSigEntity.getAttributeValue("version");
            if (sigVersion.equals(version) == false) {
               // drop signatures made for other versions
               eSig.detach();
            }
        }
        return sigsXml;
    } //** eof method getEntitySignaturesForVersion

    /**
     * getEntityIdFromPath
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return String the entity id
     */
    public String getEntityIdFromPath(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getEntityIdFromPath(" + entityPath + ")");
        }
        //start timing the action
        long starttime = 0;
        // The start time is only taken when performance logging is on. Otherwise it stays 0, and
        // the elapsed-time block below is skipped for the same reason.
        if (p_log.isDebugEnabled()) {
            starttime = System.currentTimeMillis();
        }
        String id = null;
        String strSddNamespace = null;
        WebDAVLocal wdLocal = null;
        
        // Empty input is rejected here, before any WebDAV access takes place.
        checkNotEmpty(entityPath, "entityPath");
        try{
            wdLocal = this.getWebDAVObject();
            strSddNamespace = com.ralnoro.ibiomatics.p21.server.common.ServerProperties.getSDDNamespaceURI();
            // The path is decoded before the lookup, so an encoded path and its plain form reach
            // the same property. The original encoded value is not kept, and the om066 message
            // shows the decoded form.
            entityPath = URLDecoder.decode(entityPath);
            if (log.isDebugEnabled()) {
                log.debug("entityPath: " + entityPath);
                log.debug("namespace:  " + strSddNamespace);
                log.debug("attr:       id");
            }
            // The id is read as the "id" property in the SDD namespace. This is the same property
            // that getEntityPathFromId searches on, so the two lookups are inverses.
            id = wdLocal.getEntityProperty(entityPath, strSddNamespace , "id");
        }catch(WebDAVException e){
            String exceptionMsg = this.getI18nErrorMessage("om066", new String[] {entityPath, e.getMessage()});
            log.error("om066: " + exceptionMsg);
            throw new ObjectModelException("om066", exceptionMsg);    
        }
        //end timing the action
        if (p_log.isDebugEnabled()) {
             long elapsedTime = System.currentTimeMillis() - starttime;
            p_log.debug("<<<<< getEntityIdFromPath " + elapsedTime);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< getEntityIdFromPath");
        }
        return id;
    }

    /**
     * getEntityPathFromId
     * @exception ObjectModelException
     * @param entityId  The SDD ID as given from OM
     * @return String the physical path
     */
    public String getEntityPathFromId(String entityId) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getEntityPathFromId(" + entityId + ")");
        }
        //start timing the action
        long starttime = 0;
         if (p_log.isDebugEnabled()) {
            starttime = System.currentTimeMillis();
         }     
        String retVal = null;
        String webDavRootURL = null;
        WebDAVLocal wdLocal = null;
        Document resultsXml = null;
        Element eResults = null;
        Iterator iter = null;
        Element eResult = null;
        
        String strSddNamespace = ServerProperties.getSDDNamespaceURI();
        String vserver = ServerProperties.getVirtualServer();

        // get the base of the dasl query
        String daslPart1 = 
            "<D:searchrequest " + 
            DaslUtil.bridelinNameSpace +
            " xmlns:SDD=\"" + strSddNamespace + "\">" +
            "<D:basicsearch>" + 
            "<D:select><D:prop><D:getcontentlength /> </D:prop>" + 
            "</D:select><D:from><D:scope><D:href>";
            
        // webdavroot goes here

        String daslPart2 = 
            "</D:href><D:depth>infinity</D:depth>" + 
            "</D:scope></D:from><D:where><D:eq><D:prop><SDD:id/></D:prop>" + 
            "<D:literal>";
        
        // entity id goes here
        // we make a full dasl query by substituting the webdav root into the appropriate place
        String daslPart3 = 
            "</D:literal></D:eq></D:where>" + 
            "</D:basicsearch>" + 
            "<X:vserver>" + vserver + "</X:vserver><X:localpath>/</X:localpath>" + 
            "</D:searchrequest>"; 

        checkNotEmpty(entityId, "entityId");
        try{
            wdLocal = this.getWebDAVObject();
            webDavRootURL = ServerProperties.getWebDAVURLRoot();
            if (!webDavRootURL.endsWith("/")) {
                webDavRootURL += "/";
            }
            // the id is escaped so it stays a literal inside the query
            String daslQuery = daslPart1 + webDavRootURL + daslPart2
                    + entityId.replaceAll("&", "&amp;").replaceAll("<", "&lt;").replaceAll(">", "&gt;")
                    + daslPart3;
            resultsXml = wdLocal.doSearch(daslQuery);
            eResults = resultsXml.getRootElement();
            // A null root element skips the hit checks entirely, and the method then returns null.
            if (eResults != null) {
                int numHits = 0;
                String pathErrors = "";
                // The hit count comes from the total attribute, not from counting child elements.
                // A missing or non-numeric total leaves numHits at 0, so even several result
                // children then pass as no duplicate.
                String total = eResults.getAttributeValue("total");
                if (total != null) {
                    try {
                        numHits = Integer.parseInt(total);
                    }
                    catch (NumberFormatException nfe) {
                        numHits = 0;
                    }
                }
                iter = eResults.getChildren().iterator();
                while (iter.hasNext()) {
                    eResult = (Element)iter.next();
                    // Every result overwrites retVal, so with a single hit it holds that one path.
                    // With no hits it stays null, and the caller gets null rather than an
                    // exception.
                    retVal = eResult.getAttributeValue("path");
                    // Paths are only collected when more than one hit was reported. They go into
                    // the om083 message so the duplicate locations can be seen.
                    if (numHits > 1) {
                        pathErrors += retVal + "\n";
                    }
                }
                // An id must map to exactly one entity. If the search reports two or more hits,
                // the lookup fails instead of returning whichever path came last.
                if (numHits > 1) {
                    String exceptionMsg = this.getI18nErrorMessage("om083", new String[] {entityId, pathErrors});
                    log.error("*****\nom083: " + exceptionMsg + "******");
                    throw new ObjectModelException("om083", exceptionMsg);    
                }
            }
        }catch(WebDAVException e){
            String exceptionMsg = this.getI18nErrorMessage("om066", new String[] {entityId, e.getMessage()});
            log.error("om066: " + exceptionMsg);
            throw new ObjectModelException("om066", exceptionMsg);    
        }

        //end timing the action
        if (p_log.isDebugEnabled()) {
             long elapsedTime = System.currentTimeMillis() - starttime;
            p_log.debug("<<<<< getEntityPathFromId " + elapsedTime);
        }     
        if (log.isDebugEnabled()) {
            log.debug("<<< getEntityPathFromId");
        }
        return retVal;
    }

    /**
     * getLatestVersionNumber
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return int the version number
     */
    public int getLatestVersionNumber(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getLatestVersionNumber(" + entityPath + ")");
        }

        int vnum = 0;
        WebDAVLocal wdLocal = null;

        checkNotEmpty(entityPath, "entityPath");
        try{
            wdLocal = this.getWebDAVObject();
            vnum = wdLocal.getLatestVersionNumber(entityPath);
        }catch(WebDAVException e){
            // Unlike the id and path lookups, this failure keeps the WebDAVException as its cause.
            // It is not logged here, and the message uses only the cause's text, not the path.
            String exceptionMsg = this.getI18nErrorMessage("om000", 
                new String[] { e.getMessage() });
            throw new ObjectModelException("om000", exceptionMsg, e);
        }

        if (log.isDebugEnabled()) {
            log.debug("<<< getLatestVersionNumber()");
        }
        return vnum;
    }

    /**
     * getTemporaryAreaRoot
     * @return String the configured temporary directory
     */
    public String getTemporaryAreaRoot() {
        return ServerProperties.getTempDir();
        
    }

    /**
     * getMonikerFromPath
     * For now, assume that the path and the moniker are the same
     * @param path the physical path in WebDAV
     * @return String the moniker string
     */
    public String getMonikerFromPath(String path) {
        // The moniker and the path are the same string, so this method and getPathFromMoniker undo
        // each other. Null is passed through unchanged.
        return path;
    }

    /**
     * getPathFromMoniker
     * For now, assume that the path and the moniker are the same
     * @param moniker the moniker coming from OM
     * @return String the physical address string in WebDAV
     */
    public String getPathFromMoniker(String moniker) {
        return moniker;
    }

    
    /**
     * getChildren
     * @param path String representing the physical location in the services hierarchy
     * @return Document listing the children of the path
     * @exception  ObjectModelException Exception thrown from underlying layer(s)
     */
    public Document getChildren(String path) throws ObjectModelException {
        return getChildren(path, false);
    }
    
    /**
     * getChildren
     * @param path String representing the physical location in the services hierarchy
     * @param usePermissions boolean flag indicating whether to use permissions
     * @return Document listing the children of the path
     * @exception  ObjectModelException Exception thrown from underlying layer(s)
     */
    public Document getChildren(String path , boolean usePermissions) throws ObjectModelException {
    
        boolean debug = log.isDebugEnabled();
        if (debug) log.debug(">>> getChildren(" + path + ")");
        
        long methodStart = Timer.start();
        // The root Children element carries the requested path as an attribute, so the result
        // names the folder it lists.
        Element childrenElement = new Element("Children");
        childrenElement.setAttribute("path", path);
        
        Element childElement = null;
        // The existence check comes first, so a missing path fails with om021 instead of the
        // generic om015 raised for WebDAV errors.
        if ( ! entityExistsByPath(path) ) {
            throw new ObjectModelException("om021", getI18nErrorMessage("om021" , new String[] {path}));
        }
        
        try{  
            WebDAVLocal wdLocal = this.getWebDAVObject();
            // Each element of the returned set is read as a Properties object. Every property name
            // and value becomes an attribute of one Entity element.
            Set children = wdLocal.getChildren(path, usePermissions);
            
            Properties properties = null;
            String name = null;
            String value = null;
            
            for ( Iterator i = children.iterator(); i.hasNext(); ) {
            
                properties = (Properties) i.next();
                childElement = new Element("Entity");
                
                for (Enumeration e = properties.propertyNames(); e.hasMoreElements();) {
                    name = (String) e.nextElement();
                    value = properties.getProperty(name);
                    childElement.setAttribute(name, value);
                }
                // A clone is added each time because childElement is replaced on every pass.
                // Adding the clone leaves the original element with no parent.
                childrenElement.addContent((Element) childElement.clone());
            }
        
        }catch(WebDAVException we){
        
            if (debug) log.debug("Exception generated: " + we);
            
            String exceptionMsg = this.getI18nErrorMessage( "om015", 
            new String[] {path}); 
            
            throw new ObjectModelException("om015", exceptionMsg, we);
        
        }
        
        Document xmlDoc = new Document(childrenElement);
        
        Timer.printInfo(methodStart, "<<< getChildren");
        if (log.isDebugEnabled()) {
            log.debug(XMLUtils.convertToString(xmlDoc));
        }
        if (debug) log.debug("<<< getChildren()");
        return xmlDoc;
    
    }

    /**
     * checkout
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     */
    public void checkout(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> checkout(" + path + ")");
        }
        try {
            this.getWebDAVObject().checkout(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Checking out: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< checkout" + "(" + path + ")");
        }
    }

    /**
     * checkin
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     */
    public void checkin(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> checkin(" + path + ")");
        }
        // This delegates with keepCheckedOut false, so the node no longer stays checked out after
        // the checkin. The enter and exit messages are logged both here and in the two-argument
        // method.
        checkin(path,false);
        if (log.isDebugEnabled()) {
            log.debug("<<< checkin" + "(" + path + ")");
        }
    }

    /**
     * checkin
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @param keepCheckedOut whether the node is to stay checked out after checkin
     */
    public void checkin(String path, boolean keepCheckedOut) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> checkin(" + path + ")");
        }
        try {
            this.getWebDAVObject().checkin(path, keepCheckedOut);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Checking in: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< checkin" + "(" + path + ")");
        }
    }

    /**
     * undoCheckout
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     */
    public void undoCheckout(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> undoCheckout(" + path + ")");
        }
        try {
            this.getWebDAVObject().undoCheckout(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Undoing checking out: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< undoCheckout" + "(" + path + ")");
        }
    }

    /**
     * isCheckedOut
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if checked out
     */
    public boolean isCheckedOut(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isCheckedOut(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isCheckedOut(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting checked out status: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isCheckedOut" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * getCheckedOutBy
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return String name of the user if checked out
     */
    public String getCheckedOutBy(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getCheckedOutBy(" + path + ")");
        }
        String ret = null;
        try {
            ret = this.getWebDAVObject().getCheckedOutBy(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting checked out status: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isCheckedOut" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * isReadable
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if readable
     */
    public boolean isReadable(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isReadable(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isReadable(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting readability: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isReadable" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * isWriteable
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if writeable
     */
    public boolean isWriteable(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isWriteable(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isWriteable(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting writeability: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isWriteable" + "(" + path + ")");
        }
        return ret;
    }

    /**
     * isDeleteable
     * @exception ObjectModelException
     * @param path the physical path in WebDAV
     * @return boolean if deleteable
     */
    public boolean isDeleteable(String path) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> isDeleteable(" + path + ")");
        }
        boolean ret = false;
        try {
            ret = this.getWebDAVObject().isDeleteable(path);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Getting deleteability: " + path, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< isDeleteable" + "(" + path + ")");
        }
        return ret;
    }
    
    /**
     * changeTrashcan
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     */
    public void changeTrashcan(String entityPath, String trashcanPath, int depth) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> changeTrashcan(" + entityPath + ")");
        }
        try {
            this.getWebDAVObject().changeTrashcan(entityPath, trashcanPath, depth);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Change trashcan: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< changeTrashcan" + "(" + entityPath + ")");
        }
    }

    /**
     * getTrashcanPath
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return String  The trashcan
     */
    public String getTrashcanPath(String entityPath) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getTrashcanPath(" + entityPath + ")");
        }
        String ret = null;
        try {
            ret = this.getWebDAVObject().getTrashcanPath(entityPath);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Get trashcan path: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< getTrashcanPath" + "(" + entityPath + ")");
        }
        return ret;
    }
    
    /**
     * getOwner
     * @exception ObjectModelException
     * @param entityPath the physical path in WebDAV
     * @return String  The Owner of a node
     */
    public String getOwner(String entityPath, boolean usePermissions) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> getOwner(" + entityPath + ")");
        }
        String ret = null;
        try {
            ret = this.getWebDAVObject().getOwner(entityPath, usePermissions);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Get owner for: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< getOwner" + "(" + entityPath + ")");
        }
        return ret;
    }

    /**
     * setOwner - set the new owner of the Node.
     * @exception ObjectModelException
     * @param entityPath - the physical path  of the top node in WebDAV
     * @param newOwner - the new owner.
     * @param depth - the depth to apply the change to
     */
    public void setOwner(String entityPath, String newOwner, int depth, boolean usePermissions) throws ObjectModelException {
        if (log.isDebugEnabled()) {
            log.debug(">>> setOwner(" + entityPath + ")");
        }
        try {
            this.getWebDAVObject().setOwner(entityPath, newOwner, depth, usePermissions);
        }
        catch (WebDAVException e) {
            throw new ObjectModelException("Set owner for: " + entityPath, e);
        }
        if (log.isDebugEnabled()) {
            log.debug("<<< setOwner" + "(" + entityPath + ")");
        }
    }


}
