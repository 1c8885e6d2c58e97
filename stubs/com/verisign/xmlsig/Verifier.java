// Stand-in (small replacement) for the TSIK signature verifier: hands on to xml-security 1.3.0, which checks the signature.
package com.verisign.xmlsig;

import com.verisign.xpath.XPath;

import java.io.PrintStream;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import org.apache.xml.security.Init;
import org.apache.xml.security.signature.XMLSignature;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class Verifier {

    static {
        Init.init();
    }

    private XMLSignature signature;
    private KeyInfo keyInfo;
    private PrintStream debug = null;

    public Verifier(Document doc, XPath xpath) throws Exception {
        Element element = (Element) xpath.selectSingleNode(doc);
        if (element == null)
            throw new IllegalArgumentException("No signature found at " + xpath);
        declareNamespaces(doc.getDocumentElement());
        signature = new XMLSignature(element, "");
        org.apache.xml.security.keys.KeyInfo info = signature.getKeyInfo();
        X509Certificate cert = info == null ? null : info.getX509Certificate();
        PublicKey key = cert != null ? cert.getPublicKey() : info == null ? null : info.getPublicKey();
        keyInfo = new KeyInfo(cert, key);
    }

    /**
     * Namespace declarations made as plain attributes (as JDOM's DOM output makes them) become
     * attributes of the xmlns namespace, which the canonical form of xml-security looks for.
     */
    private static void declareNamespaces(Element element) {
        NamedNodeMap attributes = element.getAttributes();
        Attr[] list = new Attr[attributes.getLength()];
        for (int i = 0; i < list.length; i++)
            list[i] = (Attr) attributes.item(i);
        for (int i = 0; i < list.length; i++) {
            String name = list[i].getName();
            if (list[i].getNamespaceURI() == null && (name.equals("xmlns") || name.startsWith("xmlns:"))) {
                element.removeAttributeNode(list[i]);
                element.setAttributeNS("http://www.w3.org/2000/xmlns/", name, list[i].getValue());
            }
        }
        for (Node child = element.getFirstChild(); child != null; child = child.getNextSibling())
            if (child instanceof Element)
                declareNamespaces((Element) child);
    }

    /** Debug output goes to the stream when the level is above 0. */
    public void setDebug(PrintStream out, int level) {
        debug = level > 0 ? out : null;
    }

    public KeyInfo getKeyInfo() {
        return keyInfo;
    }

    /** Verifies with the key of the signature's own key information. */
    public boolean verify() throws Exception {
        return keyInfo.getKeyValue() != null && verify(keyInfo.getKeyValue());
    }

    public boolean verify(PublicKey key) throws Exception {
        boolean verified = signature.checkSignatureValue(key);
        if (debug != null)
            debug.println("Verifier: signature " + (verified ? "verified" : "not verified"));
        return verified;
    }
}
