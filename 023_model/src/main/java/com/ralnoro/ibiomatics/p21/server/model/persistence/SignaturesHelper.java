package com.ralnoro.ibiomatics.p21.server.model.persistence;

import java.util.Enumeration;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.PropertyResourceBundle;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * SignaturesHelper is an object that tries to make dealing with signatures
 * easier. The reason strings are read from a static resource bundle.
 */
public class SignaturesHelper {

    // Set up logging
    private static Log log = LogFactory.getLog(SignaturesHelper.class.getName());

    private static final String XML_ELEMENT_REASONS = "reasons";

    private static final String XML_ELEMENT_REASON = "reason";

    private static final String XML_ATTR_REASON = "reasonCode";

    /**
     * Base name of the reasons bundle; it is resolved on the classpath with the usual locale
     * suffixes.
     */
    private static final String SIG_REASONS_RESOURCE = "sdd-server-signatureReasons";

    /**
     * Returns the ResourceBundle with the signature reasons. If the locale is
     * null, the default locale is used.
     */
    public PropertyResourceBundle getReasonsBundle(Locale locale) throws MissingResourceException {
        PropertyResourceBundle rb = null;
        String resourceName = null;

        resourceName = SIG_REASONS_RESOURCE;
        if (log.isDebugEnabled())
            log.debug("   - resourceName: " + resourceName);
        if (log.isDebugEnabled())
            log.debug("   - locale:       " + locale);

        // A null locale falls back to the JVM default locale through the one-argument getBundle;
        // either call throws MissingResourceException when no bundle is found.
        if (locale != null)
            rb = (PropertyResourceBundle) PropertyResourceBundle.getBundle(resourceName, locale);
        else
            rb = (PropertyResourceBundle) PropertyResourceBundle.getBundle(resourceName);

        if (log.isDebugEnabled())
            log.debug("   - rb: " + rb);

        return rb;
    }

    /**
     * Fetch a list of the signature reasons in the following format:
     * <reasons>
     * <reason reasonCode="code1">desc1</reason>
     * <reason reasonCode="code2">desc2</reason> ...
     * </reasons> The result is returned in the default locale.
     */
    public Document getSignatureReasons() throws MissingResourceException {
        PropertyResourceBundle rb = getReasonsBundle(Locale.getDefault());
        Document reasonsXml = null;
        Element eReasons = null, eReason = null;
        Enumeration enumReasons = null;
        String reason = null, reasonDesc = null;

        // Set up the return document
        eReasons = new Element(XML_ELEMENT_REASONS);
        reasonsXml = new Document(eReasons);

        // For each reason in the property file, create a reason element and add
        // it
        enumReasons = rb.getKeys();
        // Keys come from the bundle and its parents, so a code defined only in a parent bundle
        // still appears; element order follows the bundle's enumeration, not the file order.
        while (enumReasons.hasMoreElements()) {
            reason = (String) enumReasons.nextElement();
            reasonDesc = rb.getString(reason);
            eReason = new Element(XML_ELEMENT_REASON);
            eReason.setAttribute(XML_ATTR_REASON, reason);
            eReason.setText(reasonDesc);
            eReasons.addContent(eReason);
        }

        // We're done. Return.
        return reasonsXml;
    }

    /**
     * Gets the description for the specified Locale.
     */
    public String getReasonDescForLocale(String reasonCode, Locale locale)
            throws MissingResourceException {
        PropertyResourceBundle rb = getReasonsBundle(locale);
        String reasonDesc = null;

        // Throws MissingResourceException when the code is absent from the locale's bundle and all
        // of its parents.
        reasonDesc = rb.getString(reasonCode);

        return reasonDesc;
    }

}
