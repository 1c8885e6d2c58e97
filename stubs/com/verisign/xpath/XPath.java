// Stand-in (small replacement) for the TSIK XPath type: selects nodes with Xalan's XPathAPI.
package com.verisign.xpath;

import org.apache.xpath.XPathAPI;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class XPath {

    private String expression;
    private String[] namespaces;

    /**
     * @param namespaces pairs of prefix and namespace URI
     */
    public XPath(String expression, String[] namespaces) {
        this.expression = expression;
        this.namespaces = namespaces;
    }

    /** The first node of the document that the expression selects, or null. */
    public Node selectSingleNode(Document doc) throws Exception {
        Element context = doc.createElementNS(null, "namespaceContext");
        for (int i = 0; i + 1 < namespaces.length; i += 2)
            context.setAttributeNS("http://www.w3.org/2000/xmlns/", "xmlns:" + namespaces[i], namespaces[i + 1]);
        return XPathAPI.selectSingleNode(doc, expression, context);
    }

    public String toString() {
        return expression;
    }
}
