/*
 * Resolves reference URIs of the form #xpointer(expr) by running the inner expression as XPath
 * against the referencing attribute's own document. engineCanResolve accepts an attribute only
 * when its value starts with "#xpointer(" and ends with ")". engineResolve then gets the
 * expression from getXPointer, selects the first matching node and returns that node's subtree,
 * with attributes and namespace nodes, as a node-set XMLSignatureInput of type text/xml.
 */
package com.ralnoro.ibiomatics.security.signature.xml.xmlsec;

import java.util.Set;

import javax.xml.transform.TransformerException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.xml.security.signature.XMLSignatureInput;
import org.apache.xml.security.utils.CachedXPathAPIHolder;
import org.apache.xml.security.utils.XMLUtils;
import org.apache.xml.security.utils.resolver.ResourceResolverException;
import org.apache.xml.security.utils.resolver.ResourceResolverSpi;
import org.apache.xml.utils.URI;
import org.apache.xpath.CachedXPathAPI;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Implements a XPointer resource resolver for XML signatures.
 *
 */
public class XPointerResolver extends ResourceResolverSpi {


  private static Log log = LogFactory.getLog(XPointerResolver.class.getName());


  public XMLSignatureInput engineResolve(Attr attr, String uri)
    throws ResourceResolverException {
    log.debug("engineResolve(" + attr + ", " + uri + ")");
    NodeList nodelist = null;
    Document document = attr.getOwnerDocument();
    XMLUtils.circumventBug2650(document);
    // A new holder is made on each call, so no XPath cache is shared across resolutions.
    CachedXPathAPIHolder holder = new CachedXPathAPIHolder();
    CachedXPathAPI xpath = holder.getCachedXPathAPI();
    Node element = null;
    XMLSignatureInput xmlsignatureinput = null;
    try {
      // getXPointer uses the same prefix and suffix test as isXPointer, so for any attribute
      // engineCanResolve accepted it returns the inner expression.
      String xPointer = getXPointer(attr, uri);
      element = xpath.selectSingleNode(document, xPointer);
      // No matching node means the reference cannot be resolved, and that is reported as a missing
      // ID.
      if (element == null) {
        Object[] aobj = { xPointer };
        throw new ResourceResolverException("signature.Verification.MissingID", aobj, attr, uri);
      }
      // The union selects the element itself and all its descendants, plus every attribute and
      // namespace node in that subtree.
      nodelist = xpath.selectNodeList(element, "(.//. | .//@* | .//namespace::*)");
      Set set = XMLUtils.convertNodelistToSet(nodelist);
      xmlsignatureinput = new XMLSignatureInput(set);
      xmlsignatureinput.setMIMEType("text/xml");
    }
    catch (TransformerException transformerexception) {
      // XPath failures are wrapped so the library sees a ResourceResolverException.
      throw new ResourceResolverException("generic.EmptyMessage", transformerexception, attr, uri);
    }
    try {
      // The attribute value is resolved against the base uri to give the source URI. If the URI
      // parser rejects either one, the plain base uri is used instead.
      URI u = new URI(new URI(uri), attr.getNodeValue());
      xmlsignatureinput.setSourceURI(u.toString());
    }
    catch (URI.MalformedURIException malformeduriexception) {
      xmlsignatureinput.setSourceURI(uri);
    }
    return xmlsignatureinput;
  }

    /**
     * Method engineCanResolve
     *
     * @param attr
     * @param uri
     * @return true if can be resolved
     */
    public boolean engineCanResolve(Attr attr, String uri) {
        log.debug("engineCanResolve(" + attr + ", " + uri + ")");
        if (attr == null) {
            // With no attribute there is no value to test, so the resolver declines.
            return false;
        }
        return isXPointer(attr);
    }

  private static boolean isXPointer(Attr attr) {
    log.debug("isXPointer(" + attr + ")");
    String nodeName = attr.getNodeValue();
    // For example, "#xpointer(id('x'))" is accepted, but "#x" or "#xpointer(/" is not.
    return (nodeName.startsWith("#xpointer(") && nodeName.endsWith(")"));
  }

  private static String getXPointer(Attr attr, String uri) {
    log.debug("getXPointer(" + attr + ", " + uri + ")");
    String nodeName = attr.getNodeValue();
    if (nodeName.startsWith("#xpointer(") && nodeName.endsWith(")")) {
      // "#xpointer(" is ten characters, so "#xpointer(id('x'))" gives "id('x')". That text keeps
      // its inner quotes, because its first character is not a quote.
      String idQuery = nodeName.substring("#xpointer(".length(), nodeName.length() - ")".length());
      // strip the surrounding quotes from the query, if any
      if (idQuery.charAt(0) == '"' && idQuery.charAt(idQuery.length() - 1) == '"' ||
          idQuery.charAt(0) == '\'' && idQuery.charAt(idQuery.length() - 1) == '\'') {
        // Quotes are stripped only when the first and last characters are the same kind of quote.
        // For example, "'//a'" becomes "//a", while "'//a\"" is left as it is.
        idQuery = idQuery.substring(1, idQuery.length() - 1);
      }
      return idQuery;
    } else {
      // Values that are not in xpointer form give null.
      return null;
    }
  }

}
