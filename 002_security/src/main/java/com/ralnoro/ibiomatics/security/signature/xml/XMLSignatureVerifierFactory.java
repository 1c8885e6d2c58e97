package com.ralnoro.ibiomatics.security.signature.xml;

import com.ralnoro.ibiomatics.security.signature.VerifierException;
import com.ralnoro.ibiomatics.security.signature.xml.xmlsec.XMLSignatureVerifierImpl;

import java.io.File;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Document;

/**
 * This factory loads an appropriate implementation of an
 * {@link XMLSignatureVerifier}. This factory is a convenience class
 * that allows developers to create a fully initialized 
 * <code>XMLSignatureVerifier</code>. For example, to quickly
 * test the signature file "signature.xmlsig" that was saved for the
 * deatched file "readme.txt" in dir "signed":
 *
 * <pre>
 * {@linkplain java.io.File}        xmlFile = new {@linkplain java.io.File}("signature.xmlsig");
 * {@linkplain java.io.File}        signedFile = new {@linkplain java.io.File}("signed/readme.txt");
 * {@linkplain XMLSignatureVerifier} verifier = XMLSignatureVerifierFactory.getVerifier(xmlFile, false,
 *     (new File("signed")).toURL().toString(), signedFile);
 * {@linkplain java.lang.System}.out.println(verifier.verifySignature());
 * </pre>
 *
 *
 */
public class XMLSignatureVerifierFactory
{
  private static Log log = LogFactory.getLog(XMLSignatureVerifierFactory.class.getName());

  /**
   * The system property naming a custom verifier implementation class.
   */
  private static final String FACTORY_KEY = "com.ralnoro.ibiomatics.security.signature.verifier";
  /**
   * These two class names serve only as probes. Finding one means the matching library is on the
   * classpath; neither class is instantiated.
   */
  private static final String XMLSEC_VERIFIER = "org.apache.xml.security.signature.XMLSignature";
  private static final String TSIK_VERIFIER = "com.verisign.xmlsig.Verifier";

  /**
   * Get an XMLSignatureVerifier for the provided signature file. The base URI
   * will be used as the context where the reference URIs will be found to
   * verify the signature. The signature is not validated while loading.
   *
   * It is important to note that the base URI will be used a
   * <code>String</code> to manipulate URIs.  Therefore, the context resources
   * must be resolvable by the <code>String</code> baseUri.
   *
   * @param signatureFile the XML signature File.
   * @param baseUri the URI of the context to look up deatched content resources.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found or it could not be initialized.
   */
  public static XMLSignatureVerifier getVerifier(
    File signatureFile, String baseUri)
    throws VerifierException
  {
    // Shorthand that never validates on load. The null signatureLocation becomes "//ds:Signature"
    // in the five-argument form.
    return getVerifier(signatureFile, false, baseUri, null, null);
  }

  /**
   * Get an XMLSignatureVerifier for the provided signature file. The base URI
   * will be used as the context where the reference URIs will be found to
   * verify the signature.
   *
   * It is important to note that the base URI will be used a
   * <code>String</code> to manipulate URIs.  Therefore, the context resources
   * must be resolvable by the <code>String</code> baseUri.
   *
   * @param signatureFile the XML signature File.
   * @param validate true if during loading the signature it should be validated.
   * @param baseUri the URI of the context to look up deatched content resources.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found or it could not be initialized.
   */
  public static XMLSignatureVerifier getVerifier(
    File signatureFile, boolean validate, String baseUri) throws VerifierException
  {
    return getVerifier(signatureFile, validate, baseUri, null, null);
  }

  /**
   * Get an XMLSignatureVerifier for the provided signature file. The base URI
   * will be used as the context where the reference URIs will be found to
   * verify the signature.
   *
   * It is important to note that the base URI will be used a
   * <code>String</code> to manipulate URIs.  Therefore, the context resources
   * must be resolvable by the <code>String</code> baseUri.
   *
   * @param signatureFile the XML signature File.
   * @param validate true if during loading the signature it should be validated.
   * @param baseUri the URI of the context to look up deatched content resources.
   * @param signatureLocation the absolute xpath path to the signature.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found or it could not be initialized.
   */
  public static XMLSignatureVerifier getVerifier(
    File signatureFile, boolean validate, String baseUri, String signatureLocation)
    throws VerifierException
  {
    return getVerifier(signatureFile, validate, baseUri, signatureLocation, null);
  }

  /**
   * Get an XMLSignatureVerifier for the provided signature that was deatched for the
   * given signed file. The signature will be looked up by the verifier
   * on the default xpath value of <code>//ds:Signature</code>. To
   * override this xpath location value call {@linkplain #getVerifier(File,boolean,String,String,File) getVerifier(signatureFile, validate, baseUri, signatureLocation, signedFile)}.
   *
   * @param signatureFile the XML signature File.
   * @param validate true if during loading the signature it should be validated.
   * @param baseUri the URI of the context to look up deatched signed file. Contains
   * the path that is leading up to the last part of the path in the signed file.
   * @param signedFile the full file to the signed file.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found or it could not be initialized.
   */
  public static XMLSignatureVerifier getVerifier(
    File signatureFile, boolean validate, String baseUri, File signedFile)
    throws VerifierException
  {
    return getVerifier(signatureFile, validate, baseUri, null, signedFile);
  }

  /**
   * Get an XMLSignatureVerifier for the provided signature that was deatched for the
   * given signed file. The signature will be looked up by the verifier
   * on the default xpath value of <code>//ds:Signature</code> or if a
   * non-null value is passed in for signatureLocation, on that value.
   *
   * @param signatureFile the XML signature File.
   * @param validate true if during loading the signature it should be validated.
   * @param baseUri the URI of the context to look up deatched signed file.
   * @param signatureLocation the absolute xpath path to the signature.
   * @param signedFile the full file to the signed file.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found or it could not be initialized.
   */
  public static XMLSignatureVerifier getVerifier(
    File signatureFile, boolean validate, String baseUri, String signatureLocation, File signedFile)
    throws VerifierException
  {
    // The implementation is chosen before the signature file is touched. If none is available,
    // this throws before any parsing.
    XMLSignatureVerifier verifier = getVerifier();

    // Needed because init stores signatureLocation as given; passing null on would overwrite the
    // default with null.
    if (signatureLocation == null)
    {
      signatureLocation = "//ds:Signature";
    }

    try
    {
      // Parse, schema and I/O failures from loading the file are all wrapped with this message.
      verifier.init(signatureFile, validate, baseUri, signatureLocation, signedFile);
      return verifier;
    }
    catch (Exception ex)
    {
      throw new VerifierException("Error initializing verification engine", ex);
    }
  }

  /**
   * Get an XMLSignatureVerifier for the provided signature document. The base URI
   * will be used as the context where the reference URIs will be found to
   * verify the signature.
   *
   * It is important to note that the base URI will be used a
   * <code>String</code> to manipulate URIs.  Therefore, the context resources
   * must be resolvable by the <code>String</code> baseUri.
   *
   * @param signature the XML signature Document.
   * @param baseUri the URI of the context to look up deatched content resources.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found.
   */
  public static XMLSignatureVerifier getVerifier(
    Document signature, String baseUri)
    throws VerifierException
  {
    return getVerifier(signature, baseUri, null, null);
  }

  /**
   * Get an XMLSignatureVerifier for the provided signature document. The base URI
   * will be used as the context where the reference URIs will be found to
   * verify the signature.
   *
   * It is important to note that the base URI will be used a
   * <code>String</code> to manipulate URIs.  Therefore, the context resources
   * must be resolvable by the <code>String</code> baseUri.
   *
   * @param signature the XML signature Document.
   * @param baseUri the URI of the context to look up deatched content resources.
   * @param signatureLocation the absolute xpath path to the signature.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found.
   */
  public static XMLSignatureVerifier getVerifier(
    Document signature, String baseUri, String signatureLocation)
    throws VerifierException
  {
    return getVerifier(signature, baseUri, signatureLocation, null);
  }

  /**
   * Gets an XMLSignatureVerifier for the specified signature
   * and signedFile. The signature will be looked up by the verifier
   * on the default xpath value of <code>//ds:Signature</code> or if a
   * non-null value is passed in for signatureLocation, on that value.
   *
   * @param signature the XML signature Document.
   * @param baseUri the URI of the context to look up deatched content resources.
   * @param signatureLocation the absolute xpath path to the signature.
   * @param signedFile the full file to the signed file.
   * @return an initialized <code>XMLSignatureVerifier</code> object.
   *
   * @throws VerifierException no implementation was found.
   */
  public static XMLSignatureVerifier getVerifier(
    Document signature, String baseUri, String signatureLocation, File signedFile)
    throws VerifierException
  {
    XMLSignatureVerifier verifier = getVerifier();

    if (signatureLocation == null)
    {
      signatureLocation = "//ds:Signature";
    }

    // init(Document) declares no checked exceptions, so unlike the File form nothing is wrapped
    // here.
    verifier.init(signature, baseUri, signatureLocation, signedFile);
    return verifier;
  }

  /**
   * Gets the proper implementation of an XMLSignatureVerifier,
   * and returns a loaded vrsion to the caller. This method
   * will search the following for implementations and return
   * the first one found. The order of implementation lookups are:<br/>
   * <ol><li>The system property com.ralnoro.ibiomatics.security.signature.verifier. If
   * the named class is found, an instance of it will be created and returned.</li>
   *
   * <li>Apache XML Security package, by looking for org.apache.xml.security.signature.XMLSignature
   * and if it's found, it will return an instance of
   * {@linkplain com.ralnoro.ibiomatics.security.signature.xml.xmlsec.XMLSignatureVerifierImpl XMLSignatureVerifierImpl}.</li>
   * <li>Verisign TSIK package, by looking for com.verisign.xmlsig.Verifier
   * and if it's found, it will return an instance of
   * {@linkplain com.ralnoro.ibiomatics.security.signature.xml.tsik.XMLSignatureVerifierImpl XMLSignatureVerifierImpl}.</li>
   * </ol>

   *
   * @return an implementation for the specified XMLSignatureVerifier.
   * @throws VerifierException implementation could not be found.
   */
  public static XMLSignatureVerifier getVerifier()
    throws VerifierException
  {
    // Each call creates a new instance, and the first source that yields one wins. A custom class
    // named by the system property beats the built-in Apache and TSIK wrappers.
    XMLSignatureVerifier verifier = null;

    // 1. Look for custom implementation

    String impl = System.getProperty(FACTORY_KEY);

    // An empty property value is treated the same as an unset one.
    if ((impl != null) && (!impl.equals("")))
    {
      log.info("Custom implementation was provided " + impl);

      log.debug("Searching for custom implementation");

      if (classExists(impl))
      {
        try
        {
          log.info("Loading custom implementation " + impl);
          Class clazz = loadClass(impl);
          // Needs an accessible no-argument constructor. Any failure is logged and the lookup
          // falls through to the built-in implementations.
          Object o = clazz.newInstance();

          // A class that does not implement the interface is only logged here. It then fails the
          // cast below, the exception is caught, verifier stays null and the built-in lookup
          // continues.
          if (!(o instanceof XMLSignatureVerifier))
          {
            log.info("Class found but it does not implement " +
              XMLSignatureVerifier.class.getName());
          }

          verifier = (XMLSignatureVerifier)o;
        }
        catch (Exception ex)
        {
          log.error("Custom implementation was found but could not "
            + "be instantiated", ex);
        }
      }
      else
      {
        log.info("Custom implementation could not be loaded");
      }
    }
    else
    {
      log.info("Custom implementation was not provided");
    }

    // 2. Look for Apache library with XMLSignature class

    if (verifier == null)
    {
      log.debug("Searching for default Apache implementation");
      if (classExists(XMLSEC_VERIFIER))
      {
        log.info("Loading Apache XML Security implementation " +
          XMLSignatureVerifierImpl.class.getName());
        // The wrapper is created directly. Only the underlying library's presence is probed
        // beforehand.
        verifier = new com.ralnoro.ibiomatics.security.signature.xml.xmlsec.XMLSignatureVerifierImpl();
      }
      else
      {
        log.debug("Apache implementation not found");
      }
    }

    // 3. Look for Verisign library with Verifier class

    if (verifier == null)
    {
      log.debug("Searching for default Verisign implementation");
      if (classExists(TSIK_VERIFIER))
      {
        log.info("Loading Verisign TSIK implementation " +
          com.ralnoro.ibiomatics.security.signature.xml.tsik.XMLSignatureVerifierImpl.class.getName());
        verifier = new com.ralnoro.ibiomatics.security.signature.xml.tsik.XMLSignatureVerifierImpl();
      }
      else
      {
        log.debug("Verisign implementation not found");
      }
    }

    // Reached only when no custom class loaded and neither library was detected.
    if (verifier == null)
    {
      log.error("No verifier implementations found");
      throw new VerifierException("Verifier implmentation must be provided");
    }

    return verifier;
  }

  /**
   * Returns false for null or empty names. A class is reported present if the defining class
   * loader or the thread's context class loader can load it.
   */
  private static boolean classExists(String className)
  {
    if (className == null || className.equals(""))
    {
      return false;
    }

    try
    {
      // This form uses this class's loader and initializes the class, so probing runs its static
      // initializers.
      Class.forName(className);
      return true;
    }
    catch (ClassNotFoundException ex)
    {
      // Check using the context class loader
    }

    try
    {
      // Fallback for classes visible only to the context class loader.
      Class.forName(className, true, Thread.currentThread().getContextClassLoader());
      return true;
    }
    catch (ClassNotFoundException ex)
    {
      // Not found with either class loader
    }

    return false;
  }

  /**
   * Returns null for null or empty names, or when neither loader finds the class. When both
   * loaders find it, the context class loader's result replaces the first one.
   */
  private static Class loadClass(String className)
  {
    Class clazz = null;

    if (className == null || className.equals(""))
    {
      return null;
    }

    try
    {
      clazz = Class.forName(className);
    }
    catch (ClassNotFoundException ex)
    {
      // Check using the context class loader
    }

    try
    {
      clazz = Class.forName(className, true, Thread.currentThread().getContextClassLoader());
    }
    catch (ClassNotFoundException ex)
    {
      // Keep whatever the first lookup found
    }

    return clazz;
  }

  /**
   * Prints a greeting.
   *
   * @param args command-line args.
   */
  public static void main(String[] args)
  {
    System.out.println("Hello");
  }
}
