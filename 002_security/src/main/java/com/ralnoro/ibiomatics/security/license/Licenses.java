package com.ralnoro.ibiomatics.security.license;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.NodeList;

/**
 * Simple class that processes an XML file containing licensing information,
 * and makes it available in a structured fashion.  The structure of the XML
 * file, naturally, conforms to a defined structure.  This is the the 
 * structure of the XML file:
 * <ul>
 * <li>licenses (root node)
 *   <ul>
 *   <li>license-group*
 *     <ul>
 *     <li>license+</li>
 *     </ul>  
 *   </li>
 *   </ul>
 * </li>
 * </ul>
 * 
 */
public class Licenses {

    /** logger */
    private static Log log = LogFactory.getLog(Licenses.class);

    /** Map of LicenseGroup objects, keyed by product */
    private Map licenseGroups;

    /**
     * Creates a new Licenses object.
     *
     */
    Licenses()
        throws LicenseException {
        licenseGroups = new HashMap();
    }

    /**
     * Creates a new Licenses object, parsing a license file present at the
     * specified location.
     *
     * @param filename the license filename
     *
     * @throws LicenseException on errors
     */
    Licenses(String filename)
        throws LicenseException {
        licenseGroups = new HashMap();

        // check to see if we can reach the file.  We do it in such an
        // awkward fashion but we want to jump through the hoops below:
        // 1) see if we can access the file via the normal "filename"
        //    notation (e.g: c:\licenses.xml for Windows or /usr/local/licenses.xml
        //    for Unix).
        // 2) see if we can access the file via the resource.
        // 3) see if we can access the file via the resource of the
        //    context classloader. 
        File file = findFile(filename);

        // parse the file, extracting the license elements
        try {
            // get a parser instance
            DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
            // do not resolve external entities of the license file
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            DocumentBuilder builder = dbf.newDocumentBuilder();
            // The stream opened here is handed to the parser and is not closed by this
            // constructor, so each call leaves a file handle to the garbage collector.
            Document doc = builder.parse(new FileInputStream(file));

            // process the top level node
            Element root = doc.getDocumentElement();

            // get the license-groups in the root node
            NodeList nodes = root.getElementsByTagName("license-group");
            // getElementsByTagName searches all descendants, so a license-group nested at any
            // depth is picked up, not only direct children of the root.
            for (int i=0;i<nodes.getLength();i++) {
                Element elem = (Element) nodes.item(i);

                // a license-group carries the format, product and release
                // attributes
                String format  = elem.getAttribute("format");
                // getAttribute returns an empty string, not null, when the attribute is missing.
                String product = elem.getAttribute("product");
                String release = elem.getAttribute("release");
                LicenseGroup licgrp = new LicenseGroup(format, product, release);

                // inside the license-group, we should find the <license>
                // elements; these are the actual license objects
                NodeList licnodes = elem.getElementsByTagName("license");
                for (int j=0;j<licnodes.getLength();j++) {
                    Element licelem = (Element) licnodes.item(j);

                    // copy every attribute of the <license> element into
                    // a map
                    NamedNodeMap props = licelem.getAttributes();
                    // Attribute names become map keys as written; an element with no attributes
                    // yields an empty map rather than being skipped.
                    Map newprops = new HashMap();
                    for (int k=0;k<props.getLength();k++) {
                        Attr prop = (Attr) props.item(k);

                        String name  = prop.getName();
                        String value = prop.getValue();

                        // add it to the map to be added to the License
                        newprops.put(name, value);
                    }
                    License lic = new License(newprops);
                    licgrp.addLicense(lic);
                }

                // Groups are keyed by product, so a later group with the same product replaces an
                // earlier one, and an absent product attribute gives the empty-string key.
                this.addLicenseGroup(licgrp);
            }
        } catch (Exception e) {
            // Any failure while parsing or building the groups, including a missing element cast
            // or an I/O error, surfaces as LICENSE_INVALID with the cause attached; a missing file
            // has already failed earlier as LICENSE_NOT_FOUND.
            throw new LicenseException(LicenseException.LICENSE_INVALID, e.getMessage(), e);
        }
    }

    /**
     * Locates a license file present at the specified location. 
     *
     * @param filename the license filename
     *
     * @throws LicenseException on errors
     */
    public static File findFile(String filename)
        throws LicenseException {

        File file = new File(filename);
        // The plain filesystem path wins; the classpath lookups below run only when no file exists
        // at that path.
        if (!file.exists()) {
            // not in the filesystem -- let's try to get it from the resource
            URL url = Licenses.class.getClass().getResource(filename);
            if (url == null) {
                // fall back to the context classloader
                url = Thread.currentThread().getContextClassLoader().
                    getResource(filename);

                // still not found
                if (url == null) {
                    throw new LicenseException(LicenseException.LICENSE_NOT_FOUND, "License file not found: " + filename);
                }
            }

            // The URL's file part is used as a path, so a resource inside a jar or with encoded
            // characters such as %20 gives a File that cannot be opened; the parse then fails as
            // LICENSE_INVALID.
            file  = new File(url.getFile());
        }
        return file;
    }

    /**
     * Adds a license group to this Licenses object.
     *
     * @param groups license groups
     */
    void addLicenseGroup(LicenseGroup groups) {
        log.debug("Adding license group");
        // A null product key is accepted by HashMap, so a group without a product still gets
        // stored under null.
        this.licenseGroups.put(groups.getProduct(), groups);
    }

    /**
     * Verifies the signatures in the contained license groups.
     *
     * @param keystoreIn       the keystore input stream
     * @param keystorePassword the keystore password
     * @param alias            the key alias
     *
     * @return all license groups are valid
     */
    public boolean verifySignatures(InputStream keystoreIn,
                                    String keystorePassword,
                                    String alias) {

        // each group reads the keystore from its own copy of the bytes
        byte[] keystore;
        try {
            keystore = keystoreIn.readAllBytes();
        } catch (IOException e) {
            log.error("License keystore could not be read", e);
            return false;
        }

        // get the enclosing license groups
        Iterator i = this.licenseGroups.values().iterator();
        // Stops at the first failing group; groups are visited in HashMap order, so which one
        // fails first is not fixed. With no groups this returns true.
        while (i.hasNext()) {
            LicenseGroup groups = (LicenseGroup) i.next();
            boolean ok = groups.verifySignatures(new ByteArrayInputStream(keystore), keystorePassword, alias);
            if (!ok) {
                // signature no good -- we can get out now
                return false;
            }
        }
        return true;
    }

    /**
     * Signs the licenses in the contained license groups.
     *
     * @param keystoreIn       the keystore input stream
     * @param keystorePassword the keystore password
     * @param alias            the key alias
     * @param keyPassword      the key password
     */
    void generateSignatures(InputStream keystoreIn,
                            String keystorePassword,
                            String alias,
                            String keyPassword) {
        // each group reads the keystore from its own copy of the bytes
        byte[] keystore;
        try {
            keystore = keystoreIn.readAllBytes();
        } catch (IOException e) {
            throw new IllegalStateException("License keystore could not be read", e);
        }

        // get the enclosing license groups
        Iterator i = this.licenseGroups.values().iterator();
        while (i.hasNext()) {
            LicenseGroup groups = (LicenseGroup) i.next();
            groups.generateSignatures(new ByteArrayInputStream(keystore), keystorePassword, alias, keyPassword);
        }
    }

    /**
     * Gets the license group for the given product.
     *
     * @param product the product the license is meant for
     *
     * @return the license group of the product, or null if there is none
     */
    public LicenseGroup getLicenseGroup(String product) {

        LicenseGroup group = null;

        // This is only a direct map lookup; an unknown product gives null.
        log.debug("Getting first license group: " + product);

        group = (LicenseGroup) licenseGroups.get(product);
        return group;
    }

    /**
     * Prints the content of this object as XML.
     *
     * @param out output stream
     * @exception IOException in case of i/o errors
     */
    public void print(OutputStream out)
        throws IOException {

        // getBytes uses the platform default charset while the declaration names none, so
        // non-ASCII attribute text may not round-trip.
        out.write("<?xml version=\"1.0\"?>\n".getBytes());
        out.write("<licenses>\n".getBytes());

        // get the enclosing license groups
        Iterator i = this.licenseGroups.values().iterator();
        // Group order in the output follows HashMap iteration and can differ from the order in the
        // source file.
        while (i.hasNext()) {
            LicenseGroup grp = (LicenseGroup) i.next();
            grp.print(out);            
        }

        // close the root element
        out.write("</licenses>".getBytes());
    }

    /**
     * Returns this object in XML form (e.g, the licenses are
     * generated as <code>&lt;licenses&gt;&lt;license group...</code>form.
     *
     * @param topdoc the <code>Document</code> parent object
     */
    public void toXML(Document topdoc) {

        // create the root element
        Element root = topdoc.createElement("licenses");

        // get the enclosing license groups
        Iterator i = this.licenseGroups.values().iterator();
        while (i.hasNext()) {
            LicenseGroup grp = (LicenseGroup) i.next();
            grp.toXML(topdoc, root);
        }
        // The root is attached last, after all groups are filled in; a Document that already has a
        // root element rejects this second one.
        topdoc.appendChild(root);
    }
}
