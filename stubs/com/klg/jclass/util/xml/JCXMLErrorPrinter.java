// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util.xml;

import org.xml.sax.ErrorHandler;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;

/** Prints warnings and validity errors and goes on; a fatal error stops the parse. */
public class JCXMLErrorPrinter implements ErrorHandler {
    public void warning(SAXParseException e) {
        System.err.println("XML warning, line " + e.getLineNumber() + ": " + e.getMessage());
    }

    public void error(SAXParseException e) {
        System.err.println("XML error, line " + e.getLineNumber() + ": " + e.getMessage());
    }

    public void fatalError(SAXParseException e) throws SAXException {
        throw e;
    }
}
