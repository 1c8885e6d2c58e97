// Stand-in (small replacement) for the TSIK signer: makes an enveloping XML signature with xml-security 1.3.0.
package com.verisign.xmlsig;

import java.security.PrivateKey;
import java.security.cert.X509Certificate;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.xml.security.Init;
import org.apache.xml.security.signature.ObjectContainer;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.transforms.Transforms;
import org.w3c.dom.Document;

public class Signer {

    static {
        Init.init();
    }

    private Document doc;
    private PrivateKey key;
    private X509Certificate cert;

    public Signer(Document doc, PrivateKey key, X509Certificate cert) {
        this.doc = doc;
        this.key = key;
        this.cert = cert;
    }

    /**
     * A new document whose root is the ds:Signature; the signed document's root element stands in
     * its ds:Object, and the certificate in its key information.
     */
    public Document sign() throws Exception {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document signed = factory.newDocumentBuilder().newDocument();
        String algorithm = "DSA".equals(key.getAlgorithm()) ? XMLSignature.ALGO_ID_SIGNATURE_DSA
            : XMLSignature.ALGO_ID_SIGNATURE_RSA_SHA1;
        XMLSignature signature = new XMLSignature(signed, "", algorithm);
        signed.appendChild(signature.getElement());
        ObjectContainer object = new ObjectContainer(signed);
        object.setId("signedObject");
        object.appendChild(signed.importNode(doc.getDocumentElement(), true));
        signature.appendObject(object);
        Transforms transforms = new Transforms(signed);
        transforms.addTransform(Transforms.TRANSFORM_C14N_OMIT_COMMENTS);
        signature.addDocument("#signedObject", transforms);
        signature.addKeyInfo(cert);
        signature.sign(key);
        return signed;
    }
}
