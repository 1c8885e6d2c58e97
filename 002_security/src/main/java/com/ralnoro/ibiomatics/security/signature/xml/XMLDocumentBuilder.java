package com.ralnoro.ibiomatics.security.signature.xml;

import com.ralnoro.ibiomatics.security.signature.xml.sax.SAXErrorHandler;
import com.ralnoro.ibiomatics.security.signature.xml.serialize.XMLSerializer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Builds namespace-aware DOM documents, optionally validated against a schema.
 */
public class XMLDocumentBuilder {

	/**
	 * Creates an new W3C Document.
	 */
	public static Document createDocument() throws ParserConfigurationException {
		return new XMLDocumentBuilder().create();
	}

	/**
	 * Creates an new W3C Document from the specified InputStream.
	 */
	public static Document createDocument(InputStream in) throws IOException, ParserConfigurationException, SAXException {
		return new XMLDocumentBuilder().create(in);
	}

	/**
	 * Creates an new W3C Document from the specified InputStream.
	 */
	public static Document createDocument(InputStream in, boolean validate) throws IOException, ParserConfigurationException, SAXException {
		return new XMLDocumentBuilder().create(in, validate);
	}
	
	/**
	 * Creates an new W3C Document from the specified InputStream.
	 */
	public static Document createDocument(InputStream in, boolean validate, String schemaNamespace, String schema) throws IOException, ParserConfigurationException, SAXException {
		return new XMLDocumentBuilder().create(in, validate, schemaNamespace, schema);
	}
	
	/**
	 * Creates an new W3C Document.
	 */
	public Document create() throws ParserConfigurationException {
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
	    return dbf.newDocumentBuilder().newDocument();
	}
	
	/**
	 * Creates an new W3C Document from the specified InputStream.
	 */
	public Document create(InputStream in) throws IOException, ParserConfigurationException, SAXException {
		return create(in, false, null, null);
	}
	
	/**
	 * Creates an new W3C Document from the specified InputStream.
	 */
	public Document create(InputStream in, boolean validate) throws IOException, ParserConfigurationException, SAXException {
		return create(in, validate, null, null);
	}
	
	/**
	 * Creates an new W3C Document from the specified InputStream.
	 */
	public Document create(InputStream in, boolean validate, String schemaNamespace, String schema)
	throws ParserConfigurationException, SAXException, IOException {
	    DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();

	    // do not resolve external entities
	    dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
	    dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);

	    if(validate) {
	    	// turn on schema validation
	    	dbf.setAttribute("http://apache.org/xml/features/validation/schema", Boolean.TRUE);
			// Attributes are passed directly to the parser implementation, and an implementation
			// that does not know one throws IllegalArgumentException.
			dbf.setAttribute("http://apache.org/xml/features/dom/defer-node-expansion", Boolean.TRUE);
			
			// turn on DTD validation
		    dbf.setValidating(true);
			
		    dbf.setAttribute("http://xml.org/sax/features/validation", Boolean.TRUE);
	    }
	    
		// Namespace awareness is needed for the getElementsByTagNameNS lookups on the parsed
		// result.
		dbf.setNamespaceAware(true);
	    
	    if(validate) {
	    	dbf.setAttribute("http://xml.org/sax/features/namespaces", Boolean.TRUE);
	    	// The schema location is resolved from the schema name, and a null schemaNamespace turns
	    	// into the text "null".
	    	String location = (schema != null) ? resolveUri(schema) : null;
	    	if(location != null) {
	    		dbf.setAttribute("http://apache.org/xml/properties/schema/external-schemaLocation", 
	    						 schemaNamespace+" "+location);
	    	}
	    }
	    
	    DocumentBuilder db = dbf.newDocumentBuilder();
	    db.setErrorHandler(new SAXErrorHandler(false, true, true));
	    
	    // The resolver is installed only when a schema name is given; resolveUri may return null
	    // here.
	    if(schema != null) db.setEntityResolver(new FileResolver(resolveUri(schema), schema));
	
	    return db.parse(in);
	}
	
	private String resolveUri(String uri) {
		
		File file = new File(uri);
		if(file.exists()) return file.getAbsolutePath();
		
		URL url = getClass().getClassLoader().getResource(uri);
		if(url == null) url = Thread.currentThread().getContextClassLoader().getResource(uri);
		// Removes "file:/" from the start; this works only for file URLs, and which leading slash
		// is dropped depends on the platform.
		if(url != null) return url.toExternalForm().substring("file:/".length());
		
		return null;
	}
	
	/*
	 * This class is used by the document builder to resolve schema locations.
	 */
    private class FileResolver implements EntityResolver {

    	private String file = null;
    	private String uri = null;
    	
    	public FileResolver(String file, String uri) {
    		this.file = file;
    		this.uri = uri;
    	}

    	public InputSource resolveEntity(String publicId, String systemId)
    	throws SAXException {
    		// The check is on the resolved path and not on uri; a null file makes endsWith throw.
    		// A match loads the resolved schema file.
    		if(systemId.endsWith(file)) {
    			try {
				    File f = new File(file);
    				f.exists(); 
    				return new InputSource(new FileInputStream(f)); 
    			} catch (Exception e) { 
    				throw new SAXException(e); 
    			}
    		}
    		// Returning null lets the parser resolve the entity in its normal way.
    		return null;
    	}
    	
    }

    public static void main(String[] args) {
    	try {
    		Document doc = XMLDocumentBuilder.createDocument(new FileInputStream(new File("C:/_desktop/sdd_signatures/v1_gimp-2.0.5-i586-setup.zip.xmlsig")), false);
		    XMLSerializer.serialize(doc, System.out);
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
}
