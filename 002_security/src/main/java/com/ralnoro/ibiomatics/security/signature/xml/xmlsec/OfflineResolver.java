package com.ralnoro.ibiomatics.security.signature.xml.xmlsec;

import java.io.File;
import java.net.URI;
import java.nio.file.Files;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.w3c.dom.Attr;

/**
 * Resolves references to local files without a network connection: a relative reference is
 * read from the folder of the signature file (the base URI, a file path or file: URI), a file:
 * reference from its path. References of other schemes (http, ftp, ...) are not resolved.
 */
public class OfflineResolver extends ResourceResolverSpi {

  private static Log log = LogFactory.getLog(OfflineResolver.class.getName());

  public boolean engineCanResolve(Attr uri, String baseUri) {
    if (uri == null) {
      return false;
    }
    File file = toFile(uri.getNodeValue(), baseUri);
    log.debug("engineCanResolve(" + uri.getNodeValue() + ", " + baseUri + ") -> " + file);
    // Only an existing regular file is accepted, so directories and missing files are left to
    // other resolvers.
    return file != null && file.isFile();
  }

  public XMLSignatureInput engineResolve(Attr uri, String baseUri)
    throws ResourceResolverException {
    // Assumes engineCanResolve accepted the reference. Otherwise the null file fails inside the
    // try and is reported as ResourceResolverException.
    File file = toFile(uri.getNodeValue(), baseUri);
    try {
      XMLSignatureInput input = new XMLSignatureInput(Files.readAllBytes(file.toPath()));
      input.setSourceURI(file.toURI().toString());
      return input;
    } catch (Exception e) {
      throw new ResourceResolverException("generic.EmptyMessage", e, uri, baseUri);
    }
  }

  private static File toFile(String reference, String baseUri) {
    try {
      // Same-document references ("#id") and empty references are left to other resolvers.
      if (reference == null || reference.equals("") || reference.startsWith("#")) {
        return null;
      }
      if (reference.startsWith("file:")) {
        return new File(new URI(reference));
      }
      // another scheme (a drive letter such as C: is no scheme)
      if (reference.indexOf(':') > 1) {
        return null;
      }
      File file = new File(reference);
      if (!file.isAbsolute() && baseUri != null) {
        // The base names the signature file, so its parent folder is used. A base without a parent
        // folder resolves the reference against the working directory.
        File base = baseUri.startsWith("file:") ? new File(new URI(baseUri)) : new File(baseUri);
        file = new File(base.getParentFile(), reference);
      }
      return file;
    } catch (Exception e) {
      // A malformed URI declines the reference instead of failing the signature check.
      return null;
    }
  }
}
