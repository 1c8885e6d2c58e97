package com.ralnoro.ibiomatics.security.signature.xml;

import com.ralnoro.ibiomatics.security.signature.KeyInfo;
import com.ralnoro.ibiomatics.security.signature.VerifierException;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.PublicKey;
import java.security.cert.X509Certificate;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.SAXException;

public interface XMLSignatureVerifier {

    /**
     * Prefix bound to SIGNATURE_NAMESPACE_URI when evaluating SIGNATURE_XPATH.
     */
    String SIGNATURE_NAMESPACE_PREFIX = "ds";
    /**
     * Must be the same URI that Main.parseSignatures searches for Signature elements.
     */
    String SIGNATURE_NAMESPACE_URI    = "http://www.w3.org/2000/09/xmldsig#";
    String SIGNATURE_XPATH            = "//ds:Signature";
    String SIGNATURE_ROOT             = "Signature";
    String SIGNATURE_SCHEMA           = "xmldsig-core-schema.xsd";

    /**
     * Validates the signature in the signature file against the signature ddl schema.
     * This method operates off the signature file specified in the files argument.
     * @return returns <tt>true</tt> if the signature is valid, otherwise false
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
    boolean validateSignature()
	throws ParserConfigurationException, SAXException, IOException;

	/**
	 * Validates the specified W3C document against the signature ddl schema.
	 * @param doc The signature document to validate.
     * @return returns <tt>true</tt> if the signature is valid, otherwise false
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
	boolean validateSignature(Document doc)
	throws ParserConfigurationException, SAXException, IOException;
	
	/**
	 * Validates the specified input sttream against the signature ddl schema.
	 * @param in The input stream representing the signature to validate.
     * @return returns <tt>true</tt> if the signature is valid, otherwise false
     * @throws ParserConfigurationException
     * @throws SAXException
     * @throws IOException
     */
	boolean validateSignature(InputStream in)
	throws ParserConfigurationException, SAXException, IOException;

	/**
	 * Load a signature document from the specified signature file.
	 */
	public void init(File file, boolean validateSchema, String baseUri, String signatureLocation, File signedFile)
    throws IOException, ParserConfigurationException, SAXException;
	
	/**
	 * Main creates verifiers through a factory call that receives the signature document, the base
	 * URI and the signed file, which may be null.
	 */
	void init(Document signature, String baseUri, String signatureLocation, File signedFile);

	/*
	 * Returns the ID of the signature being verified by this class.
	 */
	String getId();

	Document getSignature();
	
	File getSignedFile();

	String getBaseUri();

	String getSignatureLocation();

	X509Certificate getCertificate();

	KeyInfo getKeyInfo();

	/**
	 * Main calls this only when a signed file was given, and only after verifySignature.
	 */
	boolean verifySignedFile()
	throws VerifierException;

	/**
	 * Main treats both a false result and a thrown VerifierException as not authentic.
	 */
	boolean verifySignature()
	throws VerifierException;

	boolean verifySignature(PublicKey key)
	throws VerifierException;

	boolean verify()
	throws VerifierException;

	boolean verify(PublicKey key)
	throws VerifierException;
	
}
