package com.ralnoro.ibiomatics.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringReader;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Attribute;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.Format;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 * This class contains utilities for client side java components that translate to and from XML structures.
 * 
 */
public class XMLClientUtils {
	/***** Constants*****/
	/** Replacement entity used for asterisks in xml output */
	public static final String STAR_REPLACE = "&star;";
	
	/** default SAX driver class name */
    public static final String DEFAULT_SAX_DRIVER_CLASS = "javax.xml.parsers.SAXParser";
    
    /** default value of validation flag */
    public static final boolean DEFAULT_VALIDATION = false;
    
    /** default calendar format to be used by this class */
	public static final String DEFAULT_DATETIME_FORMAT = "yyyy-MM-dd'T'HH:mm:ss";
	
	/***** Non-public fields *****/
	/** log object */
    private static Log log
		= LogFactory.getLog(XMLClientUtils.class.getName());
    
    
    //************************************************************
    // This section takes XML and converts it into a JDOM document
    //************************************************************
    
    /**
     * Converts an XML string to an XML JDOM Document, using the default SAX driver class.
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
        // A null path makes the File constructor throw NullPointerException. It is caught here, so
        // that case also returns null.
        try {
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
     * Converts an XML file-like object to an XML JDOM Document.
     * File and InputStream objects are read as UTF-8.
     * The driver and validate arguments are only checked for null here; the default SAX builder is used.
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
    		// A null input or a null driver falls through to return null after logging, and
    		// nothing is thrown.
    		if (xmlObject == null) {
    			log.error("XML object to convert is null");
    		}
    		
    		else if (driver == null) {
    			log.error("SAX driver class is null");
    		}
    		
    		else {
    			// The builder is created with no driver and no validation flag. The driver and
    			// validate arguments therefore only decide whether parsing happens at all: a null
    			// driver means nothing is parsed.
    			SAXBuilder builder = new SAXBuilder();
    			//do not resolve external entities
    			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
    			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
    					
    	        //convert from the given object to Document
    	        if (xmlObject instanceof File) {
    	            // The FileInputStream opened here is closed by this method once parsing ends.
    	            FileInputStream fileIn = new FileInputStream((File) xmlObject);
    	            try {
    	                doc = builder.build(new BufferedReader(new InputStreamReader(fileIn, "UTF-8")));
    	            } finally {
    	                fileIn.close();
    	            }
    	        }
    			else if (xmlObject instanceof InputSource) {
    	            doc = builder.build((InputSource) xmlObject);
    			}
    			else if (xmlObject instanceof InputStream) {
    	            // The stream is wrapped as UTF-8 regardless of any encoding declared in the
    	            // XML prolog, because a Reader hands the parser characters rather than bytes.
    	            // The caller keeps ownership of the stream, and it is not closed here.
    	            doc = builder.build(new BufferedReader(new InputStreamReader((InputStream) xmlObject, "UTF-8")));
    			}
    			else if (xmlObject instanceof Reader) {
    	            doc = builder.build((Reader) xmlObject);
    			}
    			else if (xmlObject instanceof String) {
    	            // A String is handed to SAXBuilder as a system ID (a URI or path to read
    	            // from), not as XML text. Literal XML must go through convertXmlString, which
    	            // wraps it in a StringReader.
    	            doc = builder.build((String) xmlObject);
    			}
    			else if (xmlObject instanceof URL) {
    	            doc = builder.build((URL) xmlObject);
    			}
    			else {    				
    				// Unsupported types are logged with a synthetic exception only so that the
    				// class name appears with a stack trace. No exception is thrown, and null is
    				// returned.
    				log.error("Unsupported object type passed into convertXmlObject", new Exception("Object is: " + xmlObject.getClass().getName()));
    			};
    		};
    		
		} catch (Exception e) {
            // Every failure, whether parse, I/O or encoding, is logged and swallowed, so callers
            // see only a null Document and never an exception.
            log.error("Error in method convertXmlObject: ", e);
		}

        return doc;
    }
    
    

    
    //************************************************************
    // This section takes a JDOM Document and converts it into an XML String
    //************************************************************
    
    /**
     * Converts this JDOM Document to a string with pretty formatting for readability.
     * Asterisk ("*") characters are replaced with STAR_REPLACE.
     * This method does not wrap lines in output.
     * 
     * @return String version of this JDOM Document
     */
    public static String convertToString(Document doc)
    {
    	return convertToString(doc, false, -1);
    }

    /**
     * Traverses an XML document tree, given an element in the document tree.
     * This method outputs the XML in "pretty" format.
     * 
     * @param currEl - Element to traverse
     * @param indent - String to indent this section
     * @return String containing XML version of this document tree
     */
    private static String runTree(Element currEl, String indent, boolean translate, int maxLineLength)
    {
    	//The current tab string to use for the given tag
    	String currIndent = indent;
    	
    	//Create a start tag to denote this tag and it's needed indentation
    	String tmp = currIndent + "<" + xmlEncodeString(currEl.getName(), translate);

    	//Also keep track of the current line length
    	String line = tmp;
    	
    	//Add to the tmp string each attribute for this current tag
    	for (Iterator i = currEl.getAttributes().listIterator(); i.hasNext(); ) {
    		Attribute tmpAttr = (Attribute) i.next();
    		String attrString = " " + xmlEncodeString(tmpAttr.getName(), translate) + "=\"" + xmlEncodeString(tmpAttr.getValue(), translate) + "\"";

    		//If the current attribute fits on the current line...
    		if (maxLineLength > 0 && line.length() + attrString.length() <= maxLineLength) {
    			line  = line + attrString;
    			tmp = tmp + attrString;
    		}
    		//Otherwise put it on the next line...
    		else {
        		// A wrapped attribute starts a new line at the element's indent. The line's length
        		// is then reset so that following attributes are measured against the new line.
        		// Example: a limit of 20 and a line of 15 characters, with an attribute of 8,
        		// gives 23, which exceeds 20, so the attribute moves to the next line.
        		line  = currIndent + attrString;
    			tmp = tmp + "\n" + line;
    		};
    	};

    	//Add the tag body
    	tmp = tmp + ">" + xmlEncodeString(currEl.getText(), translate).trim() + "\n";
    	
    	//Add each of the element's children
    	for (Iterator i = currEl.getChildren().listIterator(); i.hasNext(); ) {
    		Element tmpEl = (Element) i.next();
    		// Each nesting level adds one space of indent. The recursion depth follows the
    		// document depth.
    		tmp = tmp + runTree(tmpEl, currIndent + " ", translate, maxLineLength);
    	};

    	//Add this element's closing tag
    	tmp = tmp + currIndent + "</" + xmlEncodeString(currEl.getName(), translate) + ">" + "\n";

    	//Return this tree's representation as XML
    	return tmp;
    }
    
    /**
     * Converts this JDOM Document to a string with pretty formatting for readability.
     * 
     * 
     * @param translate - should asterisk ("*") characters be translated when lines are wrapped?
     * 		Without line wrapping they are always translated.
     * @param maxLineLength - a value of negative or 0 means to keep each tag on a single line with no text wrapping.
     * 		Any positive integer means to limit the line length to the given number of characters.
     * 		This doesn't work if the XML tag itself, along with all of its attributes and everything up to the first character of
     * 		its body is longer than the max specified. In that case, the maximum is extended up to cover that row fully and 
     * 		subsequent lines are wrapped in a traditional word-wrap fashion.
     * @return String version of this JDOM Document
     */
    public static String convertToString(Document doc, boolean translate, int maxLineLength)
    {
    	// With wrapping on and a null document, the result is "" with no XML declaration. With
    	// wrapping off, the result is whatever XMLOutputter produces for null.
    	String ret = "";
    	
    	//If we want to wrap any lines...
    	if (maxLineLength > 0) {
    		//If it isn't null...
    		if (doc != null) {
        		// The declaration claims UTF-8, but the encoding is only applied when the caller
        		// writes this string out.
        		ret +=  "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    	    	
    			//Get the root element
    			Element currEl = doc.getRootElement();
    			
    			//If the root is not null...
    			if (currEl != null) {
    				//Run through it
    	    		ret += runTree(currEl, "", translate, maxLineLength);    				
    			};
    		};
    	}
    	//...otherwise, if we don't want to wrap lines...
    	else {
        	//Get the prettiest of formats
	    	XMLOutputter xmlOut = new XMLOutputter(Format.getPrettyFormat());  
	    	
	    	//Output the XML to a string
	    	ret =  xmlOut.outputString(doc);
	    	
	    	//Encode the asterisks as well
	    	ret = ret.replaceAll("\\*", STAR_REPLACE);
	    };
    	
    	//Return the final string
    	return ret;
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
        // The formatter is built before the null check, so an invalid format pattern throws even
        // when value is null.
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
			// Any parse failure is printed and turned into null. A null or empty value returns
			// null without parsing.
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
        // Only null maps to 0. An empty or non-numeric string throws NumberFormatException.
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
        // A null value throws NullPointerException; it does not return false.
        return value.equalsIgnoreCase("true");
    }
    

    /**
     * Convenience method that XML-encodes a string, returning the replacement values in place of the specific characters.
     * @param st - string to encode
     * @return the encoded string, or "" if st is null
     */
    public static String xmlEncodeString(String st)
    {
    	return xmlEncodeString(st, false);
    }
    
    /**
     * Convenience method that XML-encodes a string, returning the replacement values in place of the specific characters.
     * @param st - string to encode
     * @param replaceStars - whether asterisks are replaced with STAR_REPLACE
     * @return the encoded string, or "" if st is null
     */
    public static String xmlEncodeString(String st, boolean replaceStars)
    {
    	StringBuffer buff = new StringBuffer();
    	if (st == null) {
			// A null input returns "". An empty input skips the loop and also yields "".
			return "";
		}
		char[] block = st.toCharArray();
		
		String stEntity = null;
		
		int i = 0;
		int last = 0;
		for (; i < block.length; i++) {
			switch (block[i]) {
				case '<':
					stEntity = "&lt;";
					break;
				
				case '>':
					stEntity = "&gt;";
					break;
		
				case '&':
					stEntity = "&amp;";
					break;
					
				case '"':
					stEntity = "&quot;";
					break;
					
				case '*':
					// With replaceStars false, stEntity stays null and the asterisk is copied
					// through unchanged as part of the next flushed run.
					if (replaceStars) {
						stEntity = STAR_REPLACE;
					}
					break;
			};
		
			if (stEntity != null) {
				// This appends the run of plain characters since the last entity, then the entity
				// itself. Example: "a<b" gives "a", then "&lt;", and last becomes 2.
				buff.append(block, last, i - last);
				buff.append(stEntity);
				stEntity = null;
				last = i + 1;
			};
		};
		// This flushes the trailing plain run. When the input ended on an encoded character, last
		// equals the length and nothing is added.
		if (last < block.length) {
			buff.append (block, last, i - last);
		};
		
		return buff.toString();
    }
}
