package com.ralnoro.ibiomatics.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.JDOMException;
import org.jdom.Namespace;
import org.jdom.filter.ContentFilter;
import org.jdom.filter.Filter;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 * This class contains utilities for server side java components that translate to and from XML structures.
 * This class should not be used by client side java objects. You should use the XMLClientUtils class for
 * that purpose.
 * 
 */
public class XMLUtils {
	
	/** default SAX driver class name */
	public static final String DEFAULT_SAX_DRIVER_CLASS
        = "org.apache.xerces.parsers.SAXParser";
    
    /** default value of validation flag */
    public static final boolean DEFAULT_VALIDATION = false;
    
    /** default calendar format to be used by this class */
	public static final String DEFAULT_DATETIME_FORMAT =
			"yyyy-MM-dd'T'HH:mm:ss";
	
	/** default schema feature name */
    public static final String SCHEMA_FEATURE
        = "http://apache.org/xml/features/validation/schema";

    /** default schema full validation feature name */
    public static final String SCHEMA_FEATURE_FULL
        = "http://apache.org/xml/features/validation/schema-full-checking";
	
    /** default schema namespace */
    public static final String SCHEMA_NAMESPACE
        = "http://www.w3.org/2001/XMLSchema-instance";

    /** default prefix of the schema namespace */
    public static final String SCHEMA_NAMESPACE_PREFIX
        = "xsi";

    /** default attribute name for schema */
    public static final String SCHEMA_ATTRIBUTE
        = "noNamespaceSchemaLocation";
	
    /** log object */
    private static Log log
		= LogFactory.getLog(XMLUtils.class.getName());
    
    
    //************************************************************
    // This section takes XML and converts it into a JDOM document
    //************************************************************

    /**
     * Converts an XML resource file to an XML JDOM Document, using the default SAX driver class.
     * This will attempt to read the resource using the current thread's context classloader.
     * See the convertXmlResource(String, ClassLoader) method description for more details.
     * 
     * @param resource - name of XML resource to parse
     * @return XML JDOM Document object with data filled in from the given resource
     */
    public static Document convertXmlResource(String resource) 
    {
    	// The context class loader may be null on some threads, and the overload below would then
    	// throw NullPointerException.
    	return convertXmlResource(resource, Thread.currentThread().getContextClassLoader());
    }
    
    /**
     * Converts an XML resource file to an XML JDOM Document, using the default SAX driver class.
     * See the convertXmlURL(URL, String, boolean) method description for more details.
     * 
     * @param resource - name of XML resource to parse
     * @param classLoader - Classloader to use. For example, the Class.getClassLoader() method.
     * @return XML JDOM Document object with data filled in from the given resource
     */
    public static Document convertXmlResource(String resource, ClassLoader classLoader) 
    {
    	// A missing resource gives a null URL. convertXmlObject logs that and returns null, but a
    	// null classLoader throws NullPointerException here instead.
    	return convertXmlURL(classLoader.getResource(resource));
    }
    
    /**
     * Converts an XML URL to an XML JDOM Document, using the default SAX driver class.
     * See the convertXmlURL(URL, String, boolean) method description for more details.
     * 
     * @param xmlURL - URL to parse
     * @return XML JDOM Document object with data filled in from the given xmlURL
     */
    public static Document convertXmlURL(URL xmlURL)
    {
    	return convertXmlURL(xmlURL, DEFAULT_SAX_DRIVER_CLASS);
    }
    
    /**
     * Converts an XML URL to an XML JDOM Document, using the given SAX driver class.
     * See the convertXmlURL(URL, String, boolean) method description for more details.
     * 
     * @param xmlURL - URL to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @return XML JDOM Document object with data filled in from the given xmlURL
     */
    public static Document convertXmlURL(URL xmlURL, String driver)
    {
    	return convertXmlURL(xmlURL, driver, DEFAULT_VALIDATION);
    }
    
    /**
     * Converts an XML URL to an XML JDOM Document.
     * 
     * @param xmlURL - URL to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @param validate - flag denoting whether or not to validate the XML document
     * @return XML JDOM Document object with data filled in from the given xmlURL
     */
    public static Document convertXmlURL(URL xmlURL, String driver, boolean validate)
    {
 
        //convert from URL object to Document
    	return convertXmlObject(xmlURL, driver, validate);
    }
    
	/**
     * Converts an XML InputStream to an XML JDOM Document.
     * See the convertXmlStream(InputStream, String, boolean) method description for more details.
     * 
     * @param xmlStream - InputStream to parse
     * @return XML JDOM Document object with data filled in from the given xmlStream
     */
    public static Document convertXmlStream(InputStream xmlStream)
    {
    	return convertXmlStream(xmlStream, DEFAULT_SAX_DRIVER_CLASS);
    }
    
    /**
     * Converts an XML InputStream to an XML JDOM Document.
     * See the convertXmlStream(InputStream, String, boolean) method description for more details.
     * 
     * @param xmlStream - InputStream to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @return XML JDOM Document object with data filled in from the given xmlStream
     */
    public static Document convertXmlStream(InputStream xmlStream, String driver)
    {
    	return convertXmlStream(xmlStream, driver, DEFAULT_VALIDATION);
    }
    
    /**
     * Converts an XML InputStream to an XML JDOM Document.
     * The InputStream is read as UTF-8.
     * 
     * @param xmlStream - InputStream to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @param validate - flag denoting whether or not to validate the XML document
     * @return XML JDOM Document object with data filled in from the given xmlStream
     */
    public static Document convertXmlStream(InputStream xmlStream, String driver, boolean validate)
    {
        //convert from InputStream object to Document
    	return convertXmlObject(xmlStream, driver, validate);
    }
    
    /**
     * Converts an XML string to an XML JDOM Document.
     * See the convertXmlString(String, String, boolean) method description for more details.
     * 
     * @param xmlString - string containing XML to parse
     * @return XML JDOM Document object with data filled in from the given xmlString
     */
    public static Document convertXmlString(String xmlString)
    {
    	return convertXmlString(xmlString, DEFAULT_SAX_DRIVER_CLASS);
    }
    
    /**
     * Converts an XML string to an XML JDOM Document.
     * See the convertXmlString(String, String, boolean) method description for more details.
     * 
     * @param xmlString - string containing XML to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @return XML JDOM Document object with data filled in from the given xmlString
     */
    public static Document convertXmlString(String xmlString, String driver)
    {
    	return convertXmlString(xmlString, driver, DEFAULT_VALIDATION);
    }

    /**
     * Converts an XML string to an XML JDOM Document.
     * 
     * @param xmlString - string containing XML to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @param validate - flag denoting whether or not to validate the XML document
     * @return XML JDOM Document object with data filled in from the given xmlString
     */
    public static Document convertXmlString(String xmlString, String driver, boolean validate)
    {
        //convert from Reader object to Document
        return convertXmlObject(new StringReader(xmlString), driver, validate);
    }

    /**
     * Converts an XML file to an XML JDOM Document, using the default SAX driver class.
     * See the convertXmlFile(String, String, boolean) method description for more details.
     * 
     * @param xmlFilePath - path pointing to XML file to parse
     * @return XML JDOM Document object with data filled in from the given xmlFilePath
     */
    public static Document convertXmlFile(String xmlFilePath)
    {
    	return convertXmlFile(xmlFilePath, DEFAULT_SAX_DRIVER_CLASS);
    }

    /**
     * Converts an XML file to an XML JDOM Document.
     * See the convertXmlFile(String, String, boolean) method description for more details.
     * 
     * @param xmlFilePath - path pointing to XML file to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @return XML JDOM Document object with data filled in from the given xmlFilePath
     */
    public static Document convertXmlFile(String xmlFilePath, String driver)
    {
    	return convertXmlFile(xmlFilePath, driver, DEFAULT_VALIDATION);
    }
    
    /**
     * Converts an XML file to an XML JDOM Document.
     * The file is read as UTF-8.
     * 
     * @param xmlFilePath - path pointing to XML file to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @param validate - flag denoting whether or not to validate the XML document
     * @return XML JDOM Document object with data filled in from the given xmlFilePath
     */
    public static Document convertXmlFile(String xmlFilePath, String driver, boolean validate)
    {
        try {
        	// A null path throws inside the try block, so this method returns null rather than
        	// propagating the exception.
        	File file = new File(xmlFilePath);
			return convertXmlObject(file, driver, validate);
		} catch (Exception e) {
			log.error("Error in method convertXmlFile: ", e);
			e.printStackTrace();
		}
		return null;
    }

    /**
     * Converts an XML file to an XML JDOM Document, using the default SAX driver class.
     * See the convertXmlFile(String, String, boolean) method description for more details.
     * 
     * @param xmlFile - file to parse
     * @return XML JDOM Document object with data filled in from the given xmlFile
     */
    public static Document convertXmlFile(File xmlFile)
    {
    	return convertXmlFile(xmlFile, DEFAULT_SAX_DRIVER_CLASS);
    }

    /**
     * Converts an XML file to an XML JDOM Document.
     * See the convertXmlFile(String, String, boolean) method description for more details.
     * 
     * @param xmlFile - file to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @return XML JDOM Document object with data filled in from the given xmlFile
     */
    public static Document convertXmlFile(File xmlFile, String driver)
    {
    	return convertXmlFile(xmlFile, driver, DEFAULT_VALIDATION);
    }
    
    /**
     * Converts an XML file to an XML JDOM Document.
     * The file is read as UTF-8.
     * 
     * @param xmlFile - file to parse
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @param validate - flag denoting whether or not to validate the XML document
     * @return XML JDOM Document object with data filled in from the given xmlFile
     */
    public static Document convertXmlFile(File xmlFile, String driver, boolean validate)
    {
        //convert from File object to Document
        return convertXmlObject(xmlFile, driver, validate);
    }
    
    /**
     * Converts an XML file-like object to an XML JDOM Document, using the specified SAX driver class.
     * File and InputStream objects are read as UTF-8.
     * 
     * @param xmlObject - any kind of object that looks like an XML object. Can handle File, InputSource, InputStream,
     * 		Reader, String, and URL objects. Does not support XMLReader or List objects.
     * @param driver - name of SAX driver class to use when parsing the XML file, e.g., "org.apache.xerces.parsers.SAXParser"
     * @param validate - flag denoting whether or not to validate the XML document
     * @return XML JDOM Document object with data filled in from the given xmlObject, or null on error
     */
    public static Document convertXmlObject(Object xmlObject, String driver, boolean validate)
    {
    	Document doc = null;
    	
    	try {
    		// A null input or a null driver returns null after logging, without throwing.
    		if (xmlObject == null) {
    			log.error("XML object to convert is null");
    		}
    		
    		else if (driver == null) {
    			log.error("SAX driver class is null");
    		}
    		
    		else {
    			// Unlike the client version, this builder uses the given driver class and
    			// validation flag. If the driver class can't be loaded, the exception is caught
    			// below and null is returned.
    			SAXBuilder builder = new SAXBuilder(driver, validate);
    			//do not resolve external entities
    			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    					
	            //convert from the given object to Document
	            if (xmlObject instanceof File) {
	                // The FileInputStream is closed once parsing ends, and the file is decoded as
	                // UTF-8 whatever its XML prolog declares.
	                FileInputStream fileStream = new FileInputStream((File) xmlObject);
	                try {
	                    doc = builder.build(new BufferedReader(new InputStreamReader(fileStream, "UTF-8")));
	                } finally {
	                    fileStream.close();
	                }
	            }
    			else if (xmlObject instanceof InputSource) {
    				doc = builder.build((InputSource) xmlObject);
	            }
    			else if (xmlObject instanceof InputStream) {
    				// The caller's stream is decoded as UTF-8 and is not closed here.
    				doc = builder.build(new BufferedReader(new InputStreamReader((InputStream) xmlObject, "UTF-8")));
	            }
    			else if (xmlObject instanceof Reader) {
    				doc = builder.build((Reader) xmlObject);
	            }
    			else if (xmlObject instanceof String) {
    				// The String is treated as a system ID (a URI to read from), not as XML
    				// content. Pass literal XML through convertXmlString.
    				doc = builder.build((String) xmlObject);
	            }
    			else if (xmlObject instanceof URL) {
    				doc = builder.build((URL) xmlObject);
	            }
	            else {	            
	            	log.error("Unsupported object type passed into convertXmlObject: " + xmlObject.getClass().getName());
	            };
    		};
			
		} catch (Exception e) {
			// Parse, I/O and driver-loading failures are all logged and reduce to a null return,
			// so callers must check for null.
			log.error("Error in method convertXmlObject: ", e);
		}

        return doc;
    }
    
    //***********************************************************************
    // This section validates an XML document with a schema resource location
    //***********************************************************************
    /**
     * Validates the given Document (doc) against the specified schema, schemaURI.
     * 
     * @param doc the XML document to validate
     * @param schemaURI the URI of the schema
     * @return the validated XML document
     * @throws JDOMException
     */
    public static Document validate(Document doc, String schemaURI) throws JDOMException {
        return validate(doc, schemaURI,
            Namespace.getNamespace(SCHEMA_NAMESPACE_PREFIX, SCHEMA_NAMESPACE));
    }

    /**
     * Validates the given Document (doc) against the specified schema, schemaURI.
     * 
     * @param doc the XML document to validate
     * @param schemaURI the URI of the schema
     * @param schemaNamespace namespace to use for the schema validation attribute
     * @return the validated XML document
     * @throws JDOMException
     */
    public static Document validate(Document doc, String schemaURI, Namespace schemaNamespace)
        throws JDOMException {
        return validate(doc, new Attribute(SCHEMA_ATTRIBUTE, schemaURI, schemaNamespace),
        	DEFAULT_SAX_DRIVER_CLASS);
    }

    /**
     * Validates the given Document (doc) against the specified attribute,
     * schemaAttribute.
     * 
     * @param doc the XML document to validate
     * @param schemaAttribute the schema location attribute
     * @param driver SAX driver to use to validate the document
     * @return the validated XML document
     * @throws JDOMException
     */
    public static Document validate(Document doc, Attribute schemaAttribute, String driver)
        throws JDOMException
    {
    	// These debug dumps cost nothing unless debug logging is on, because printXMLDoc checks
    	// isDebugEnabled first.
    	printXMLDoc(doc, "without schema");
    	
        Element root = doc.getRootElement();
        // This changes the caller's document: the schema location attribute stays on its root
        // after the call, whether or not validation succeeds.
        root.setAttribute(schemaAttribute);
        
        // The second argument turns validation on, and SCHEMA_FEATURE makes the parser check
        // against XML Schema as well as DTDs. Validation errors come out of build as
        // JDOMException.
        SAXBuilder builder = new SAXBuilder(driver, true);
        builder.setFeature(SCHEMA_FEATURE, true);
        
        printXMLDoc(doc, "with schema");
        
        // The document is serialised and then reparsed, because validation only happens while
        // parsing. The returned document is a new tree, not the one passed in.
        String docStr = new XMLOutputter().outputString(doc);
        Document newDoc = null;
        try {
	        newDoc = builder.build(new StringReader(docStr));
        } catch (IOException e) {
			// IOException is rethrown as JDOMException so that callers only need to handle one
			// exception type. Only the message is kept, not the cause.
			throw new JDOMException(e.getMessage());
		}
		
        printXMLDoc(newDoc, "after validation");

		return newDoc;
    }

    
    
    //************************************************************
    // This section includes some debugging utilities
    //************************************************************
    
    /**
     * Logs an XML Document object with the specified comment. This
     * method is for debugging purposes only to assist in viewing the contents
     * of an XML document. Only logs when debug logging is enabled.
     * 
     * @param doc XML document to print.
     * @param comment comment to tag the document.
     */
    public static void printXMLDoc(Document doc, String comment)
    {
    	if (log.isDebugEnabled()) {
	        log.debug(">>> JDOM XML start: " + comment);
	        log.debug(
	            (doc == null ? "    XML document is null"
	                : new XMLOutputter().outputString(doc)));
	        log.debug("<<< JDOM XML end: " + comment);
    	};
    }

    /**
     * Logs an XML Element object with the specified comment. This
     * method is for debugging purposes only to assist in viewing the contents
     * of an XML element. Only logs when debug logging is enabled.
     * 
     * @param element XML element to print.
     * @param comment comment to tag the element.
     */
    public static void printXMLElement(Element element, String comment)
    {
    	if (log.isDebugEnabled()) {
	        log.debug(">>> JDOM XML Element start: " + comment);
	        log.debug(
	            (element == null ? "    XML element is null"
	                : new XMLOutputter().outputString(element)));
	        log.debug("<<< JDOM XML Element end: " + comment);
    	};
    }

    
    //************************************************************
    // This section takes a JDOM Document and converts it into other kinds of Java objects
    //************************************************************
    /**
     * Converts an XML Document to a java Map object. Only "direct" properties
     * will be translated. In other words, properties that are direct children
     * of the XML document root element. Attributes are not translated, and
     * child elements of the property elements are not translated.
     * 
     * For example, given the following XML document:
     * 
     * <pre>
     * &lt;root&gt;
     * 	&lt;prop1&gt;some text&lt;/prop1&gt;
     * 	&lt;prop2&gt;&lt;subprop&gt;23423&lt;/subprop&gt;&lt;/prop2&gt;
     * 	&lt;prop3 attr1=&quot;value&quot; /&gt;
     * &lt;/root&gt;
     * </pre>
     * 
     * The properties that are translated are:
     * 
     * <pre>
     * prop1=&quot;some text&quot;
     * prop2=&quot;&quot;
     * prop3=&quot;&quot;
     * </pre>
     * 
     * @param doc the XML document to be converted to a java Map
     * @return a java Map if <code>doc</code> is not null; null otherwise
     */
    public static Map convert(Document doc)
    {
        if (doc == null) {
            return null;
        }
        
        Element root = doc.getRootElement();
        // Only direct children of the root are read. A null root throws NullPointerException.
        List children = root.getChildren();
        Element element = null;
        Map data = new HashMap();

        if (log.isDebugEnabled()) {
            log.debug("Marshalling JDOM document to Map...");
        }

        for (Iterator i = children.iterator(); i.hasNext();) {
            element = (Element) i.next();
            // Elements with the same name overwrite each other, so the last one in document order
            // wins.
            data.put(element.getName(), element.getText());
        }

        return data;
    }

    /**
     * Converts an XML Document to a java Map object. Only "direct" properties
     * will be translated. In other words, properties that are direct children
     * of the XML document root element. Attributes and element values are not
     * translated. When translating the properties, the attribute named in the
     * <code>attrName</code> parameter is used as the property value.
     * 
     * For example, given the following XML document:
     * 
     * <pre>
     * &lt;root&gt;
     * 	&lt;prop1 attr1=&quot;value1&quot; /&gt;
     * 	&lt;prop2 attr1=&quot;value2&quot;&gt;some text&lt;/prop1&gt;
     * 	&lt;prop3 attr1=&quot;&quot; /&gt;
     * &lt;/root&gt;
     * </pre>
     * 
     * The properties that are translated are:
     * 
     * <pre>
     * prop1=&quot;value1&quot;
     * prop2=&quot;value2&quot;
     * prop3=&quot;&quot;
     * </pre>
     * 
     * @param doc the XML document to be converted to a java Map
     * @param attrName the name of the property element attribute to use when
     * 		translating from XML to a java map property value	
     * @return a java Map if <code>doc</code> is not null; null otherwise
     */
    public static Map convert(Document doc, String attrName)
    {
        if (doc == null) {
            return null;
        }

        Element root = doc.getRootElement();
        List children = root.getChildren();
        Element element = null;

        Map data = new HashMap();

        if (log.isDebugEnabled()) {
            log.debug("Marshalling JDOM document to Map...");
        }

        for (Iterator i = children.iterator(); i.hasNext();) {
            element = (Element) i.next();
            // A child that lacks the attribute stores a null value under its name, which is
            // different from an absent key.
            data.put(element.getName(), element.getAttributeValue(attrName));
        }

        return data;
    }

    /**
     * Merges a Map object's "direct" properties to the given XML Document. In
     * other words, properties are placed as direct children of the XML document
     * root element. If the XML document root element contains an element with
     * the same name, its element text value will be set.
     * 
     * For example, given the following XML document:
     * 
     * <pre>
     * &lt;root&gt;
     * 	&lt;prop3 /&gt;
     * &lt;/root&gt;
     * </pre>
     * 
     * and the following Map object:
     * 
     * <pre>
     * prop1=&quot;some text&quot;
     * prop2=&quot;&quot;
     * prop3=&quot;&quot;
     * </pre>
     * 
     * the resulting XML document will be:
     * 
     * <pre>
     * &lt;root&gt;
     * 	&lt;prop3&gt;&lt;/prop3&gt;
     * 	&lt;prop1&gt;some text&lt;/prop1&gt;
     * 	&lt;prop2&gt;&lt;/prop2&gt;
     * &lt;/root&gt;
     * </pre>
     * 
     * @param doc the XML document the properties should be added to
     * @param data the properties to be added to the XML document root element
     * @return a new XML document with elements added from <code>data</code>;
     * 		null if <code>doc</code> is null or <code>data</code> is null or empty
     */
    public static Document merge(Document doc, Map data)
    {
        if (doc == null) {
            return null;
        }
        
        // An empty or null map returns null rather than an unchanged copy, so callers can't treat
        // the result as always non-null.
        if (data == null || data.isEmpty()) {
            return null;
        }

        // The input is cloned and all edits go to the copy, so the caller's document is never
        // modified.
        Document newDoc = (Document) doc.clone();
        Set keys = data.keySet();
        Object tmpName = null;
        Object tmpValue = null;
        String name = null;
        String value = null;
        Element root = newDoc.getRootElement();
        Element element = null;

        if (log.isDebugEnabled()) {
            log.debug("Marshalling Map to JDOM document...");
        }

        for (Iterator i = keys.iterator(); i.hasNext();) {
            tmpName = i.next();
            if (log.isDebugEnabled()) {
                log.debug("Attribute name [" + tmpName.getClass().getName()
                    + "] " + tmpName);
            }
            name = tmpName.toString();
            // The value is looked up by the key's toString() rather than by the original key. For
            // non-String keys this can miss the entry, which then gets written as an empty string.
            tmpValue = data.get(name);

            if (tmpValue != null) {
                if (log.isDebugEnabled()) {
                    log.debug("Attribute value [" + tmpValue.getClass().getName()
                        + "] " + tmpValue);
                }
                value = tmpValue.toString();
            } else {
                if (log.isDebugEnabled()) {
                    log.debug("Attribute value [null]");
                }
                value = "";
            }

            // getChild finds only the first direct child with no namespace matching this name.
            // Later duplicates are left untouched.
            element = root.getChild(name);

            if (element == null) {
                element = new Element(name);
                // New elements are appended after the existing children, in the map's iteration
                // order. For a HashMap that order is not defined.
                root.addContent(element);
            }

            element.setText(value);
        }

        return newDoc;
    }
    
    
    //************************************************************
    // This section takes a JDOM Document and converts it into an XML String
    //************************************************************
    
    /**
     * Converts this JDOM Element to a string with pretty formatting.
     * 
     * @return String version of this object
     */
    public static String convertToString(Element element)
    {
    	XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());  
    	return xmlOut.outputString(element);
    }
    
    /**
     * Converts this JDOM Document to a string with pretty formatting for readability.
     * 
     * @return String version of this Document
     */
    public static String convertToString(Document doc)
    {
    	XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());  
    	return xmlOut.outputString(doc);
    }

    
    //************************************************************
    // This section takes various datatypes and converts them into an XML String
    //************************************************************
    
    /**
     * Converts a boolean into a string; boolean true will be converted to
     * "true" and boolean false will be converted to "false" with no leading
     * and trailing space.
     * 
     * @param value (boolean primitive) to be converted to string.
     * @return String converted from boolean primitive.
     */
    public static String convertToString(boolean value) {
        return new Boolean(value).toString();
    }
    
    /**
     * Converts an int into a String. Leading or trailing zeros will not be added.
     * 
     * @param value (int primitive) to be converted to String.
     * @returns String representation of int primitive.
     */
    public static String convertToString(int value) {
        return new Integer(value).toString();
    }

    /**
     * Converts a long into a String. Leading or trailing zeros will not be added.
     * 
     * @param value (long primitive) to be converted to String.
     * @returns String representation of long primitive.
     */
    public static String convertToString(long value) {
        return new Long(value).toString();
    }

    /**
     * Converts a String in proper XML format. <br />
     * <br />
     * If the value is null, then a zero length String will be returned, not
     * "null".
     * 
     * @param value String to be converted to String.
     * @returns String representation of String primitive.
     */
    public static String convertToString(String value) {
        return value == null ? "" : value.toString();
    }

    /**
     * Converts a Date Object into an XML datetime string value using the
     * following format yyyy-MM-dd'T'HH:mm:ss and Default Time Zone.
     * 
     * @param value Date to be converted into String value.
     * @returns String converted from date value.
     */
    public static String convertToString(Date value) {
        return convertToString(value, DEFAULT_DATETIME_FORMAT);
    }

    /**
     * Converts a Date Object into an XML datetime string value using the
     * Default Time Zone.
     * 
     * @param value Date to be converted into String value.
     * @param format String format of resulting String.
     * @returns String converted from date value.
     */
    public static String convertToString(Date value, String format) {
        return convertToString(value, format, TimeZone.getDefault());
    }

    /**
     * Converts a Date Object into an XML datetime string value using the
     * provided format and time zone.
     * 
     * @param value Date to be converted into String value.
     * @param format String format of resulting String.
     * @param tz TimeZone information to be used.
     * @returns String converted from date value.
     */
    public static String convertToString(Date value, String format, TimeZone tz)
    {
        SimpleDateFormat simple = new SimpleDateFormat(format);
        simple.setTimeZone(tz);
        return value == null ? "" : simple.format(value);
    }
    
    //************************************************************
    // This section takes Strings and converts them into various datatypes
    //************************************************************
    
    
    
    /**
     * Converts an XML formatted datetime string to Date format 
     * using the following format yyyy-MM-dd'T'HH:mm:ss and 
     * Default Time Zone.
     * 
     * @param value String to be converted into Date value.
     * @returns Date converted from string value, or null if it is empty or cannot be parsed.
     */
    public static Date convertToDate(String value) {
    	return convertToDate(value, DEFAULT_DATETIME_FORMAT);
    }
    
    /**
     * Converts an XML formatted datetime string to Date format 
     * using the specified format and Default Time Zone.
     * 
     * @param value String to be converted into Date value.
     * @param format String format of input string.
     * @returns Date converted from string value, or null if it is empty or cannot be parsed.
     */
    public static Date convertToDate(String value, String format) {
    	return convertToDate(value, format, TimeZone.getDefault());
    }
    
    /**
     * Converts an XML formatted datetime string to Date format 
     * using the specified format and time zone.
     * 
     * @param value String to be converted into Date value.
     * @param format String format of input string.
     * @param tz TimeZone information.
     * @returns Date converted from string value, or null if it is empty or cannot be parsed.
     */
    public static Date convertToDate(String value, String format, TimeZone tz) {
        SimpleDateFormat simple = new SimpleDateFormat(format);
        simple.setTimeZone(tz);
        
        try {
			return value == null || value.equals("") ? null : simple.parse(value.toString());
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return null;
    }
    
    /**
     * Converts a String into an integer. If the value is null, then a zero is
     * returned.
     * 
     * @param value String containing numeric value.
     * @return int converted from String value.
     */
    public static int convertToInt(String value) {
        return value == null ? 0 : Integer.parseInt(value.toString());
    }
    
    /**
     * Converts a String into a boolean. If the String is any variation of "true" while ignoring case,
     * then boolean true is returned, otherwise boolean false is returned.
     * 
     * @param value String containing boolean value.
     * @return boolean converted from String value.
     */
    public static boolean convertToBoolean(String value) {
        return value.equalsIgnoreCase("true");
    }

    
    //************************************************************
    // This section takes other kinds of Java objects and converts them into XML
    //************************************************************
    
    /**
     * Adds all of the XMLSerializable objects to the given element.
     * 
     * @param element <code>Element</code> to add this <code>Collection</code> object
     * @param collection <code>Collection</code> object to add its members to the given <code>Element</code>
     * @return The <code>Element</code> given plus all of the new 
     * 		objects' XML representations, or null if either argument is null.
     */
    public static Element toXML(Element element, Collection collection)
    {
    	//If neither is null...
    	if ((element != null) && (collection != null)) {
    		final Iterator i = collection.iterator();
    		for (; i.hasNext();) {
    			// Every member must implement XMLSerializable; any other type throws
    			// ClassCastException partway through, leaving the elements added so far in place.
    			element.addContent(((XMLSerializable) i.next()).toXML());
    		};
    	}
    	else {
    		element = null;
    	};
    	
		return element;
    }

    /**
     * Adds this Map object to the given element as XML. The Map prints like this:
     * 
     * <pre>
     * &lt;NAME&gt;[VALUE]&lt;/NAME&gt;
     * ...
     * </pre>
     * 
     * @param element <code>Element</code> to add this <code>Map</code> object
     * @param map <code>Map</code> of properties to add to the given <code>Element</code>
     * @return The <code>Element</code> given plus all of the new properties,
     * 		or null if either argument is null.
     */
    public static Element toXML(Element element, Map map)
    {
    	//If neither is null...
    	if ((element != null) && (map != null)) {
    		Object key = null;

    		//Loop through each object in the map
    		for (final Iterator i = map.keySet().iterator(); i.hasNext(); ) {       
            	key = i.next();
        	    // A null map value throws NullPointerException. A key whose string form is not a
        	    // legal XML name makes the Element constructor throw.
        	    element.addContent(new Element(convertToString(key.toString())).addContent(map.get(key).toString()));
    		};
    	}
    	else {
    		element = null;
    	};
    	
		return element;
    }
    
    /**
     * Creates a new <code>List</code> object from the given XML Element that is made up of all the new
     * objects it is composed of.
     * 
     * @param element <code>Element</code> to use to marshall out to the new <code>List</code> object
     * @param xmls handle to an interface of the XMLSerializable type that can be used to unmarshall
     * 		the XML text into new <code>XMLSerializable</code> objects
     * @return A newly allocated <code>List</code> object, loaded with all of the
     * 		<code>Element</code> object given
     */
    public static List fromXML(Element element, XMLSerializable xmls)
    {
    	//If neither is null...
    	if ((element != null) && (xmls != null)) {
    		List list = new ArrayList();
    		
    		//Run through each of the (expected) child items
    		for (final Iterator i = element.getChildren().iterator(); i.hasNext();) {
    			list.add(xmls.fromXML((Element) i.next()));
    		};

    		return list;
    	};
    	
    	// If either argument is null, a fresh empty list is returned rather than null.
    	return new ArrayList();
    }

    /**
     * Merges all of the properties found in the Element into the given <code>Map</code> object.
     * 
     * @param element <code>Element</code> containing the XML-formatted property name and values 
     * 		to be merged into the given <code>Map</code> object
     * @param map <code>Map</code> of properties to be merged with the <code>Element</code>
     * @return The <code>Map</code> object given plus all of the new property name-values,
     * 		or a new empty <code>Map</code> if either argument is null
     */
    public static Map fromXML(Element element, Map map)
    {
    	//If neither is null...
    	if ((element != null) && (map != null)) {
    		Element child = null;
    		for (final Iterator i = element.getChildren().iterator(); i.hasNext(); ) {
    			child = (Element) i.next();
    			map.put(child.getName(), child.getText());
    		};
    		
    		return map;
    	};
    	
    	// If either argument is null, the caller's map is not used, and a new empty HashMap is
    	// returned instead.
    	return new HashMap();
    }

	/**
	 * 
	 * Reset the namespace of all children of the element and the matching element based on the namespace passed.
	 *
	 * @param element element whose namespace is reset, along with its descendants
	 * @param ns namespace to set
	 * @return the given element
	 */	
	public static Element resetNamespace(Element element, Namespace ns) {
		Filter filter = new ContentFilter (ContentFilter.ELEMENT);
		
		Element subElement = null;
		// Only element children are visited; attributes keep their own namespaces. The recursion
		// depth follows the document depth.
		List elementList = element.getContent (filter);
		Iterator it = elementList.iterator();
		
		while (it.hasNext()) {
			subElement = (Element) it.next();
			resetNamespace(subElement, ns);
		}
		
		// Children are reset before their parent, and the method returns the same element instance
		// it was given.
		element.setNamespace(ns);
		
		return element;
	}

	/**
	 * TESTING ONLY
	 * @param args
	 */
	public static void main(String[] args) {
		Date date = new Date();
		System.out.println(date);
		
		String string = convertToString(date);
		System.out.println(string);
		
		string = convertToString(date, DEFAULT_DATETIME_FORMAT, TimeZone.getTimeZone("GMT")); 
		System.out.println(string);
		
		System.out.println(TimeZone.getDefault().getDisplayName(true, TimeZone.SHORT));
		
		// The string was formatted in GMT but is parsed here in the default time zone. The printed
		// Date therefore differs from the original unless the default zone is GMT.
		date = convertToDate(string);
		System.out.println(date);
	}

	/**
	 * 
	 * Collects all descendant elements with the given tag name into the given vector.
	 * 
	 * @param startElement element whose descendants are searched
	 * @param tagName tag name to look for
	 * @param isFirst whether this is the first call; if so, the vector is cleared first
	 * @param v vector receiving the matching elements
	 *
	 */
	public static void findAllChildElementsByTagName(Element startElement, String tagName, boolean isFirst, Vector v) {
		if (log.isDebugEnabled()){ 
			log.debug(">>> findAllChildElementsByTagName()"); 
		};

		//Get this element's children 
		List children = startElement.getChildren();
		Iterator it = null;
		Element childElement = null;
		
		//If this is the first call, clear the results vector...
		if (isFirst) {
			// The caller's vector is cleared only on the top-level call. The recursive calls pass
			// false so that matches keep accumulating.
			v.clear();
		};
		
		//For all children, look for the correct elements and look recursively...
		for (it = children.iterator(); it.hasNext(); ) {
			childElement = (Element) it.next();
			
			if (log.isDebugEnabled()){ 
				log.debug("childElement = " + childElement.getName() + "."); 
			};
			
			if (childElement.getName().equals(tagName)) {
				// A matching element is added and its subtree is still searched, so nested
				// elements with the same name are all collected, in document order with the parent
				// first.
				v.add(childElement);
			};

			findAllChildElementsByTagName(childElement, tagName, false, v);
		};
	}
}
