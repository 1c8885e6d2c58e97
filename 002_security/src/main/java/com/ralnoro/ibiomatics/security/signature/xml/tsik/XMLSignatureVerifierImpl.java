/*
 * Verifies an XML signature with the TSIK library. init finds a ds:Signature element with a fixed
 * XPath expression, builds a TSIK Verifier on it and copies its serial number, key value and
 * certificate into the inherited keyInfo field. Both verifySignature methods delegate to that
 * Verifier and wrap any exception in VerifierException. init must run first. If it fails, it only
 * logs, so verifier can stay null and a later verifySignature throws VerifierException.
 */
package com.ralnoro.ibiomatics.security.signature.xml.tsik;

import com.ralnoro.ibiomatics.security.signature.KeyInfo;
import com.ralnoro.ibiomatics.security.signature.VerifierException;
import com.ralnoro.ibiomatics.security.signature.xml.XMLSignatureVerifier;
import com.ralnoro.ibiomatics.security.signature.xml.XMLSignatureVerifierBase;
import com.verisign.xmlsig.Verifier;
import com.verisign.xpath.XPath;

import java.io.File;
import java.security.PublicKey;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * Implementation of a {@link XMLSignatureVerifier} that uses the
 * Verisign TSIK library to verify XML signatures.
 *
 */
public class XMLSignatureVerifierImpl
    extends XMLSignatureVerifierBase
    implements XMLSignatureVerifier {


  /**
   * Identifier returned by getId.
   */
  private static final String ID = "TSIK";


  private static Log log = LogFactory.getLog(XMLSignatureVerifierImpl.class.getName());


  private Verifier verifier = null;


  public String getId() {
    return ID;
  }


  public void init(Document signatureFile, String baseUri, String signatureLocation, File signedFile) {
    super.init(signatureFile, baseUri, signatureLocation, signedFile);

    try {
      log.info("verify{" + signatureFile + ", " + baseUri + ")");

      // Create XPath expression for locating the Signature node
      String[] namespaces = { "ds", "http://www.w3.org/2000/09/xmldsig#" };
      // The expression matches a Signature element anywhere in the document, whatever location the
      // caller passed in.
      XPath xpath = new XPath("//ds:Signature", namespaces);
      log.debug("  xpath = " + xpath.toString());
      log.debug("  xml = " + signatureFile);

      verifier = new Verifier(signatureFile, xpath);
      // Debug output goes straight to standard output, outside the commons-logging setup.
      verifier.setDebug(System.out, 3);
      log.debug("  verifier = " + verifier);

      // keyInfo is assigned before its fields are filled, so if a getter below throws, keyInfo
      // stays as an incomplete object instead of null.
      this.keyInfo = new KeyInfo();
      // The serial number text becomes the key identifier, encoded with the platform default
      // charset.
      keyInfo.setKeyIdentifier(verifier.getKeyInfo().getSerialNumber().getBytes());
      keyInfo.setPublicKey(verifier.getKeyInfo().getKeyValue());
      keyInfo.setX509Certificate(verifier.getKeyInfo().getCertificate());
    } catch (Exception e) {
      log.error("Signature initialization failed", e);
    }
  }



  public boolean verifySignature() throws VerifierException {
    boolean verified = false;
    try {
      // The no-argument form leaves the choice of key to the TSIK Verifier.
      verified = verifier.verify();
      log.debug("  verified = " + verified);
    } catch (Exception e) {
      throw new VerifierException(e);
    }
    return verified;
  }


  public boolean verifySignature(PublicKey publicKey) throws VerifierException {
    boolean verified = false;
    try {
      // Verifies against the key the caller supplies, not the one taken during init.
      verified = verifier.verify(publicKey);
      log.debug("  verified = " + verified);
    } catch (Exception e) {
      throw new VerifierException(e);
    }
    return verified;
  }
  

}
