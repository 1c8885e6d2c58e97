// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util.xml;

import java.io.InputStream;

import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/** Reads the named DTD from the class path root whenever a document's system id ends with its name. */
public class JCXMLDTDResolver implements EntityResolver {
    private String dtdName;

    public JCXMLDTDResolver(String dtdName) {
        this.dtdName = dtdName;
    }

    public InputSource resolveEntity(String publicId, String systemId) {
        if (systemId == null || !systemId.endsWith(dtdName)) {
            return null;
        }
        InputStream in = JCXMLDTDResolver.class.getResourceAsStream("/" + dtdName);
        if (in == null) {
            return null;
        }
        InputSource source = new InputSource(in);
        source.setSystemId(systemId);
        return source;
    }
}
