/*
 * Verifies XML signatures with Apache XML Security. init evaluates the caller's signatureLocation
 * XPath with the "ds" prefix bound to the XML-DSig namespace. It builds an XMLSignature on the
 * element it finds, adds two extra resource resolvers, turns on nested-manifest following and
 * copies key material into the inherited keyInfo field. verifySignature() prefers an X.509
 * certificate from the KeyInfo, falls back to a public key, and returns false when it finds
 * neither. Failures in init are only logged, so callers learn of them through a false result or a
 * VerifierException.
 */
package com.ralnoro.ibiomatics.security.signature.xml.xmlsec;

import com.ralnoro.ibiomatics.security.signature.VerifierException;
import com.ralnoro.ibiomatics.security.signature.xml.XMLSignatureVerifier;
import com.ralnoro.ibiomatics.security.signature.xml.XMLSignatureVerifierBase;

import java.io.File;
import java.security.PublicKey;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xml.security.Init;
import org.apache.xml.security.signature.XMLSignature;
import org.apache.xml.security.utils.XMLUtils;
import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Implementation of a {@link XMLSignatureVerifier} that uses <a
 * href="http://xml.apache.org">Apache XML Security</a> to verify XML
 * signatures.
 *
 */
public class XMLSignatureVerifierImpl extends XMLSignatureVerifierBase implements XMLSignatureVerifier {
    
    
    /**
     * Identifier returned by getId.
     */
    private static final String ID = "xmlsec";
    
    
    private static Log log = LogFactory.getLog(XMLSignatureVerifierImpl.class.getName());
    
    
    /**
     * Both are set in init and stay null if init throws before reaching them.
     */
    private XMLSignature signature = null;
    private org.apache.xml.security.keys.KeyInfo apacheKeyInfo = null;
    
    
    static {
        // Runs once, when the class loads, so the library is initialized before any XMLSignature
        // is built here.
        Init.init();
    }
    
    
    public String getId() {
        return ID;
    }
    
    
    public void init(Document signatureFile, String baseUri, String signatureLocation, File signedFile) {
        super.init(signatureFile, baseUri, signatureLocation, signedFile);
        
        try {
            // Create the local variables
            Element namespace = XMLUtils.createDSctx(signatureFile, "ds", "http://www.w3.org/2000/09/xmldsig#");
            // If the expression matches nothing, the null element reaches the XMLSignature
            // constructor, and any exception it throws is caught and logged below.
            Element sigElement = (Element) XPathAPI.selectSingleNode(signatureFile, signatureLocation, namespace);
            
            // Create the actual signature object
            this.signature = new XMLSignature(sigElement, baseUri);
            // Both resolvers are consulted when reference URIs are dereferenced during checking.
            // XPointerResolver handles "#xpointer(...)" references.
            this.signature.addResourceResolver(new OfflineResolver());   // in case there are resources needing to be resolved
            this.signature.addResourceResolver(new XPointerResolver());  // in case there are XPointer resources needing to be resolved
            // With this set, references that point to a Manifest also have that manifest's own
            // references followed during checking.
            this.signature.setFollowNestedManifests(true);
            
            // Get the key info (we'll need this later)
            this.apacheKeyInfo = this.signature.getKeyInfo();
            // If the signature has no KeyInfo, the line below fails on a null apacheKeyInfo.
            // keyInfo is then left empty and apacheKeyInfo null, and verifySignature returns
            // false.
            this.keyInfo = new com.ralnoro.ibiomatics.security.signature.KeyInfo();
            // The KeyInfo Id text, in the platform default charset, becomes the key identifier.
            this.keyInfo.setKeyIdentifier(this.apacheKeyInfo.getId().getBytes());
            this.keyInfo.setPublicKey(this.apacheKeyInfo.getPublicKey());
            this.keyInfo.setSecretKey(this.apacheKeyInfo.getSecretKey());
            this.keyInfo.setX509Certificate(this.apacheKeyInfo.getX509Certificate());
        } catch (Exception e) {
            log.error("Signature initialization failed", e);
        }
    }
    
    
    public boolean verifySignature() throws VerifierException {
        boolean verified = false;
        try {
            // A missing KeyInfo is not an exception: verified stays false.
            if (this.apacheKeyInfo == null) {
                log.info("Did not find a KeyInfo");
            } else {
                if (this.apacheKeyInfo.containsX509Data()) {
                    log.info("Found X.509 data element in the KeyInfo");
                }
                // The certificate is checked first, so a KeyInfo that holds both X509Data and a
                // KeyValue is verified with the certificate. It is stored in the inherited
                // certificate field.
                this.certificate = this.signature.getKeyInfo().getX509Certificate();
                if (this.certificate != null) {
                    log.info("Verifying signature with X.509 certificate");
                    verified = this.signature.checkSignatureValue(this.certificate);
                } else {
                    log.info("Could not find an X.509 certificate");
                    // Reached only when no certificate was found, for example when the KeyInfo
                    // carries only a KeyValue.
                    PublicKey pk = this.signature.getKeyInfo().getPublicKey();
                    if (pk != null) {
                        log.info("Verifying signature with public key: " + pk);
                        verified = this.signature.checkSignatureValue(pk);
                    } else {
                        // Neither key source exists, so the method returns false without throwing.
                        log.info("Could not find a public key, cannot verify signature");
                    }
                }
            }
        } catch (Exception e) {
            // Any library failure, including one from an incomplete init, is wrapped here, so the
            // log line below runs only on the normal path.
            throw new VerifierException(e);
        }
        log.info("The XML signature in file " + this.baseUri + " is " + (verified ? "valid (good)" : "invalid !!!!! (bad)"));
        return verified;
    }
    
    
    public boolean verifySignature(PublicKey publicKey) {
        // Not implemented
        return false;
    }
    
    
    
}
