package com.ralnoro.ibiomatics.security.signature.xml;

import com.ralnoro.ibiomatics.security.signature.KeyInfo;
import com.ralnoro.ibiomatics.security.signature.VerifierException;
import com.ralnoro.ibiomatics.security.signature.xml.serialize.XMLSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.security.DigestInputStream;
import java.security.MessageDigest;
import java.security.PublicKey;
import java.security.cert.X509Certificate;
import java.util.Base64;

import javax.xml.parsers.ParserConfigurationException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;
import org.xml.sax.SAXException;

/**
 * This is the base class for XMLSignatureVerifier implementations.
 * It contains the implementation for the verify functionality that the
 * implementations share.
 */
public abstract class XMLSignatureVerifierBase
  implements XMLSignatureVerifier
{
  /**
   * Classpath resource path of the XML signature schema. Both loadSignature and
   * validateSignature(InputStream) validate against it.
   */
  private static final String XMLSIG_SCHEMA =
    "com/ralnoro/ibiomatics/security/signature/xml/resources/xmldsig-core-schema.xsd";

  private static Log log =
    LogFactory.getLog(XMLSignatureVerifierBase.class.getName());

  /**
   * The signature to verify.
   */
  protected Document signature = null;

  /**
   * The signed file.
   */
  protected File signedFile = null;

  /**
   * The base URI that will be used during validation of the XML signature.
   */
  protected String baseUri = null;

  /**
   * This is the xpath location to be used when verifying the
   * signature.  It defaults to an xpath locating any ds:Signature
   * element.  Users may set this value to point to a different
   * location within the signature document, as necessary.
   */
  protected String signatureLocation = "//ds:Signature";

  /**
   * The provided keyInfo that will be used to verify the signature.
   */
  protected KeyInfo keyInfo = null;

  /**
   * The certificate associated with signature that was used to verify.
   */
  protected X509Certificate certificate = null;

  /**
   * Intitializes the XMLSignatureVerifier from a signature file.  This
   * method is called by the File based XMLSignatureVerifierFactory methods.
   *
   * The <code>signature</code> value must be a deatached XML signature
   * that is in the form:
   * <p /><pre>
   * &lt;ds:Signature xmlns:ds="http://www.w3.org/2000/09/xmldsig#"&gt;
   *   ...
   * &lt;/ds:Signature&gt;
   * </pre><p />
   *
   * The base URI is only relevant when the signature contains references
   * to external Objects and must be given to retrieve content to be signed.
   *
   * @param signature the input signature that you want verified.
   * @param validate full document validation.
   * @param baseUri the context URL used for relative URL lookups.
   * @param signatureLocation the xpath location where the signature is.
   * @param signedFile The signed file that is passed in through
   * the signature.
   * @throws FileNotFoundException signature was not found.
   * @throws IOException problems occured reading the signature.
   * @throws ParserConfigurationException something went wrong
   * @throws SAXException Invalid signature format.
   */
  public void init(File signature, boolean validate,
                   String baseUri,
                   String signatureLocation,
                   File signedFile)
    throws FileNotFoundException, ParserConfigurationException,
           SAXException, IOException
  {
    // Parsing happens first, so a malformed or schema-invalid file throws before any field is set.
    // Both init paths end by setting the same four fields.
    Document doc = loadSignature(signature, validate);
    init(doc, baseUri, signatureLocation, signedFile);
  }

  /**
   * Intitializes the XMLSignatureVerifier with a Document parsed
   * from a signature file.
   *
   * <p>The <code>signature</code> value must be an XML signature
   * (ds:Signature element) that is in the form:<br />
   * <code>&lt;ds:Signature xmlns:ds="http://www.w3.org/2000/09/xmldsig#"&gt;<br />...<br />&lt;/ds:Signature&gt;</code><br />
   * The base URI is only relevant when the signature contains
   * references to external Objects and must be given to retrieve
   * content to be signed.</p>
   *
   * @param signature the doc containing the ds:Signature element.
   * @param baseUri the context URL used for relative URL lookups.
   * @param signatureLocation the xpath location where the signature is.
   * @param signedFile the actual file that was signed.
   */
  public void init(Document signature,
                   String baseUri,
                   String signatureLocation,
                   File signedFile)
  {
    // Fields are assigned as given. A caller passing null for signatureLocation replaces the
    // "//ds:Signature" default with null; only the factory substitutes the default.
    this.signature = signature;
    this.baseUri = baseUri;
    this.signatureLocation = signatureLocation;
    this.signedFile = signedFile;
  }

  /**
   * Gets the KeyInfo Object from the signature.
   */
  public KeyInfo getKeyInfo() { return keyInfo; }

  /**
   * Gets the X509Certificate Object from the signature.
   */
  public X509Certificate getCertificate() { return certificate; }

  /**
   * Gets the signature XML document.
   *
   * @return the signature as a document.
   */
  public Document getSignature() { return signature; }

  /**
   * Get the signed file if passed in to one of the initialization methods.
   *
   * @return the signed file.
   */
  public File getSignedFile() { return signedFile; }

  public String getBaseUri()
  {
    return baseUri;
  }

  public String getSignatureLocation()
  {
    return signatureLocation;
  }

  /**
   * Checks the signed file against a digest kept in the signature's first ds:Object, under
   * entity/file. Those inner elements are matched by plain tag name, not namespace, and only the
   * first match of each is used. A missing element, a missing text value or an unset signedFile
   * ends in an exception, reported as VerifierException rather than false.
   */
  public boolean verifySignedFile()
    throws VerifierException
  {
    boolean result = false;

    try
    {
      Element root = this.signature.getDocumentElement();

      Element objectElement = (Element)
        root.getElementsByTagNameNS("http://www.w3.org/2000/09/xmldsig#", "Object").item(0);

      Element entityElement = (Element)
        objectElement.getElementsByTagName("entity").item(0);

      Element fileElement = (Element)
        entityElement.getElementsByTagName("file").item(0);

      Element digestMethodElement = (Element)
        fileElement.getElementsByTagName("digestMethod").item(0);

      Element digestEncodingElement = (Element)
        fileElement.getElementsByTagName("digestEncoding").item(0);

      Element digestValueElement = (Element)
        fileElement.getElementsByTagName("digestValue").item(0);

      String digestAlgorithm =
        digestMethodElement.getAttribute("algorithm");

      String digestEncoding =
        digestEncodingElement.getAttribute("type");

      String digestValue = getText(digestValueElement);

      FileInputStream fis = new FileInputStream(this.signedFile);
      // The algorithm attribute goes straight to the JCA, so it must be a MessageDigest name the
      // installed providers know, such as "SHA-256".
      MessageDigest md = MessageDigest.getInstance(digestAlgorithm);
      DigestInputStream dis = new DigestInputStream(fis, md);

      // The bytes read are discarded. Reading to end of stream is what feeds every byte of the
      // file through the digest.
      byte data[] = new byte[4096];
      while (dis.read(data) > -1)
        data = new byte[4096];

      dis.close();
      fis.close();

      // The digest is taken only after the whole file has been read. digest() also resets the
      // MessageDigest.
      byte[] digest = dis.getMessageDigest().digest();
      String currentDigestValue = null;
      // The MIME encoder wraps output at 76 characters with the platform line separator, and the
      // comparison below is exact. A 32-byte digest encodes to 44 characters on one line with no
      // separator. A 64-byte digest encodes to 88 characters, split after character 76. Any other
      // encoding type compares the raw digest bytes decoded with the platform charset.
      if (digestEncoding.equalsIgnoreCase("base64"))
        currentDigestValue = Base64.getMimeEncoder(76, System.getProperty("line.separator").getBytes()).encodeToString(digest);
      else
        currentDigestValue = new String(digest);

      // Exact, case-sensitive comparison. Surrounding whitespace or different line breaks in the
      // stored value make it fail.
      result = digestValue.equals(currentDigestValue);
    }
    catch (Exception ex)
    {
      // Every failure, including a missing file or an unknown algorithm, is reported this way
      // rather than as false.
      throw new VerifierException(ex);
    }

    return result;
  }

  /**
   * Returns the text node of a simple text element, or null
   * if no simple text node is found.
   *
   * @param node the XML Element to get the text from
   * @return the text contained within the element.
   */
  private String getText(Node node)
  {
    // Only direct children are examined, and the first Text node (a CDATA section counts) is
    // returned whole, whitespace included. Later text nodes are not joined.
    NodeList children = node.getChildNodes();
    for (int i = 0; i < children.getLength(); i++)
    {
      if (children.item(i) instanceof Text)
        return children.item(i).getNodeValue();
    }
    return null;
  }

  /**
   * Verifies the signature and then the digest of the signed file.
   *
   * @return true if both verify, false if not.
   * @throws VerifierException a fatal error in all verification
   *         attempts.
   */
  public boolean verify()
    throws VerifierException
  {
    // The signature is checked first. The signed file is only read when the signature verifies,
    // and either failure gives false.
    if (this.verifySignature() == false)
      return false;

    if (this.verifySignedFile() == false)
      return false;

    return true;
  }

  /**
   * Verifies the signature with the supplied PublicKey and then
   * the digest of the signed file.
   *
   * @param publicKey the public key used to verify the signature.
   * @return true if both verify, false if not.
   * @throws VerifierException a fatal error in all verification
   *         attempts.
   */
  public boolean verify(PublicKey publicKey)
    throws VerifierException
  {
    // Same order as verify(): the file digest is checked only when the signature verifies against
    // the given key.
    if (this.verifySignature(publicKey) == false)
      return false;

    if (this.verifySignedFile() == false)
      return false;

    return true;
  }

  /**
   * Verify the signature within the signature XML file.
   *
   * @return true if the signature verifies, false if not.
   * @throws VerifierException a fatal error in all verification
   *         attempts.
   */
  public abstract boolean verifySignature()
    throws VerifierException;

  /**
   * Verify a signature with the supplied PublicKey.
   *
   * @param publicKey the public key used to verify the signature.
   * @return true if signature verifies.
   * @throws VerifierException a fatal error in all verification
   *         attempts.
   */
  public abstract boolean verifySignature(PublicKey publicKey)
    throws VerifierException;

  /**
   * Validate a signature that waas passed in to the initialization
   * method.  Validation only ensures that the signature is a proper
   * XML signature.
   *
   * It does not verify a signature, but only ensures that it is a valid
   * XML signature.
   *
   * @return true if signature is a valid XML signature file.
   * @throws ParserConfigurationException an error occured.
   * @throws SAXException an error occured.
   * @throws IOException an error occured.
   */
  public boolean validateSignature()
    throws ParserConfigurationException, SAXException, IOException
  {
    return this.validateSignature(signature);
  }

  /**
   * Validates and XML signature.  Validation only ensures that the
   * signature is a proper XML signature.
   *
   * It does not verify a signature, but only ensures that it is a valid
   * XML signature.
   *
   * @return true if signature is a valid XML signature file.
   * @throws ParserConfigurationException an error occured.
   * @throws SAXException an error occured.
   * @throws IOException an error occured.
   */
  public boolean validateSignature(Document doc)
    throws ParserConfigurationException, SAXException, IOException
  {
    // Validation is done while parsing, so the in-memory Document is serialized to a temporary
    // file and parsed again with validation on. The file stays on disk until the JVM exits.
    File file = File.createTempFile("validateSignature", ".xmlsig");
    file.deleteOnExit();
    java.io.OutputStream out = new java.io.FileOutputStream(file);
    XMLSerializer.serialize(doc, out);
    out.close();

    return this.validateSignature(new FileInputStream(file));
  }

  /**
   * Validates and XML signature.  Validation only ensures that the
   * signature is a proper XML signature.
   *
   * It does not verify a signature, but only ensures that it is a valid
   * XML signature.
   *
   * @return true if signature is a valid XML signature file.
   * @throws ParserConfigurationException an error occured.
   * @throws SAXException an error occured.
   * @throws IOException an error occured.
   */
  public boolean validateSignature(InputStream in)
    throws ParserConfigurationException, SAXException, IOException
  {
    // The parsed document is discarded; only the validation side effect matters. This method never
    // returns false, so a rejected signature surfaces as one of the declared exceptions.
    XMLDocumentBuilder.createDocument(in, true, "http://www.w3.org/2000/09/xmldsig#",
      XMLSIG_SCHEMA);
    return true;
  }

  /**
   * loads an XML signature from a file, optionally validating it
   * against the XML signature schema.
   */
  protected Document loadSignature(File signature, boolean validate)
    throws FileNotFoundException, ParserConfigurationException,
           SAXException, IOException
  {
    log.info("Loading XML signature file: " +
      signature.getAbsolutePath());
    log.info("Validating XML signature file: " + validate);

    // The same namespace and schema as validateSignature are used. Validation only happens when
    // validate is true.
    return XMLDocumentBuilder.createDocument(
      new FileInputStream(signature), validate,
      "http://www.w3.org/2000/09/xmldsig#", XMLSIG_SCHEMA);
  }

}
