/*
 * Holds the format, product and release of one license group with its licenses, and signs them,
 * verifies them and writes them out. generateSignatures and verifySignatures both feed the text
 * built by signedData into a SHA256withRSA Signature. A signature therefore holds only while
 * format, product, release and every other attribute of its license stay exactly as they were when
 * signed. Signing stores the Base64 signature back as an attribute of each license, and print and
 * toXML write it out with the other attributes, sorted by name.
 */
package com.ralnoro.ibiomatics.security.license;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * The licenses of one product release (a <code>&lt;license-group&gt;</code> element). Each
 * license carries a signature over the group's format, product and release and over its own
 * attributes, made with the license key and checked with the certificate of a keystore.
 */
public class LicenseGroup {

    private static Log log = LogFactory.getLog(LicenseGroup.class);

    /** Signature algorithm of the license signatures */
    public static final String ALGORITHM = "SHA256withRSA";

    private String format;
    private String product;
    private String release;
    /**
     * Kept in insertion order; getLicense returns the first match, so a later license of the same
     * component is never returned by it.
     */
    private List licenses = new ArrayList();

    public LicenseGroup(String format, String product, String release) {
        this.format = format;
        this.product = product;
        this.release = release;
    }

    public void addLicense(License license) {
        licenses.add(license);
    }

    public String getFormat() {
        return format;
    }

    public String getProduct() {
        return product;
    }

    public String getRelease() {
        return release;
    }

    /**
     * @return the first license of the given component, or null
     */
    public License getLicense(String component) {
        for (Iterator i = licenses.iterator(); i.hasNext();) {
            License license = (License) i.next();
            // component must not be null, since equals is called on it; a license without a
            // component attribute never matches.
            if (component.equals(license.getComponent()))
                return license;
        }
        return null;
    }

    /**
     * Verifies the signature of every license with the certificate stored under the alias.
     *
     * @return true if all licenses carry a valid signature
     */
    public boolean verifySignatures(InputStream keystoreIn, String keystorePassword, String alias) {
        try {
            // A missing alias gives null from getCertificate rather than an exception, hence the
            // check below.
            Certificate cert = loadKeyStore(keystoreIn, keystorePassword).getCertificate(alias);
            if (cert == null) {
                log.error("No license certificate in keystore: " + alias);
                return false;
            }
            // Stops at the first license with no signature or one that does not verify; a group
            // with no licenses passes as true.
            for (Iterator i = licenses.iterator(); i.hasNext();) {
                License license = (License) i.next();
                String value = license.getAttribute(License.SIGNATURE);
                if (value == null)
                    return false;
                Signature sig = Signature.getInstance(ALGORITHM);
                sig.initVerify(cert);
                sig.update(signedData(license));
                // Base64 text that cannot be decoded throws IllegalArgumentException, which the
                // catch below turns into false.
                if (!sig.verify(Base64.getDecoder().decode(value)))
                    return false;
            }
            return true;
        } catch (Exception e) {
            // Any failure while loading the keystore or checking a signature is logged and
            // reported as false, never thrown.
            log.error("License signature could not be verified", e);
            return false;
        }
    }

    /**
     * Signs every license with the private key stored under the alias.
     */
    void generateSignatures(InputStream keystoreIn, String keystorePassword, String alias, String keyPassword) {
        try {
            KeyStore keystore = loadKeyStore(keystoreIn, keystorePassword);
            // keyPassword must not be null. A missing alias gives a null key, initSign then
            // throws, and the call ends in IllegalStateException.
            PrivateKey key = (PrivateKey) keystore.getKey(alias, keyPassword.toCharArray());
            for (Iterator i = licenses.iterator(); i.hasNext();) {
                License license = (License) i.next();
                Signature sig = Signature.getInstance(ALGORITHM);
                sig.initSign(key);
                sig.update(signedData(license));
                license.setAttribute(License.SIGNATURE, Base64.getEncoder().encodeToString(sig.sign()));
            }
        } catch (Exception e) {
            // Unlike verification, signing failures are thrown; licenses signed before the failure
            // keep their new signatures.
            throw new IllegalStateException("Licenses could not be signed: " + e.getMessage(), e);
        }
    }

    private static KeyStore loadKeyStore(InputStream in, String password) throws Exception {
        KeyStore keystore = KeyStore.getInstance(KeyStore.getDefaultType());
        // A null password loads the keystore without checking its integrity, as LicenseManager
        // does. The type is the platform default keystore type.
        keystore.load(in, password == null ? null : password.toCharArray());
        return keystore;
    }

    /**
     * The signed text: the group attributes, then the license attributes sorted by name, the
     * signature left out.
     */
    private byte[] signedData(License license) {
        StringBuffer data = new StringBuffer();
        // Example: format 1.0, product P, release 2, license attributes users=5 and component=C
        // give the lines format=1.0, product=P, release=2, component=C, users=5, each ending in a
        // newline.
        data.append("format=").append(format).append('\n');
        data.append("product=").append(product).append('\n');
        data.append("release=").append(release).append('\n');
        // getAttributes returns a TreeMap copy ordered by name, not HashMap order; this fixed
        // order lets signer and verifier build the same bytes.
        for (Iterator i = license.getAttributes().entrySet().iterator(); i.hasNext();) {
            Map.Entry e = (Map.Entry) i.next();
            if (!License.SIGNATURE.equals(e.getKey()))
                data.append(e.getKey()).append('=').append(e.getValue()).append('\n');
        }
        // UTF-8 fixes the bytes whatever the platform charset is.
        return data.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Prints the group as a <code>&lt;license-group&gt;</code> element.
     */
    public void print(OutputStream out) throws IOException {
        StringBuffer xml = new StringBuffer();
        // The group attributes pass through escape, so a null becomes an empty value.
        xml.append("  <license-group format=\"").append(escape(format)).append("\" product=\"")
           .append(escape(product)).append("\" release=\"").append(escape(release)).append("\">\n");
        for (Iterator i = licenses.iterator(); i.hasNext();) {
            xml.append("    <license");
            // Attributes come out in name order, the signature among them.
            for (Iterator a = ((License) i.next()).getAttributes().entrySet().iterator(); a.hasNext();) {
                Map.Entry e = (Map.Entry) a.next();
                xml.append(' ').append(e.getKey()).append("=\"").append(escape((String) e.getValue())).append('"');
            }
            xml.append("/>\n");
        }
        xml.append("  </license-group>\n");
        // The whole element is written at once as UTF-8; the stream is neither flushed nor closed
        // here.
        out.write(xml.toString().getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Appends the group as a <code>&lt;license-group&gt;</code> element to the parent.
     */
    public void toXML(Document doc, Element parent) {
        Element group = doc.createElement("license-group");
        group.setAttribute("format", format);
        group.setAttribute("product", product);
        group.setAttribute("release", release);
        for (Iterator i = licenses.iterator(); i.hasNext();) {
            Element elem = doc.createElement("license");
            for (Iterator a = ((License) i.next()).getAttributes().entrySet().iterator(); a.hasNext();) {
                Map.Entry e = (Map.Entry) a.next();
                // setAttribute takes the raw values; escaping happens when the DOM is serialized,
                // so escape is not used here.
                elem.setAttribute((String) e.getKey(), (String) e.getValue());
            }
            group.appendChild(elem);
        }
        parent.appendChild(group);
    }

    private static String escape(String value) {
        if (value == null)
            return "";
        // The ampersand is replaced first so the entities added for '<' and '"' are not escaped
        // again: a&"b becomes a&amp;&quot;b.
        return value.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }
}
