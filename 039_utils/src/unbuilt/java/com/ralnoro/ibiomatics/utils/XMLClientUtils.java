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
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;
import org.xml.sax.InputSource;

/**
 * Utility functions for parsing XML into JDOM documents and for
 * converting values to and from their String representations.
 */
public class XMLClientUtils {

    /**
     * No zone or milliseconds in this pattern, so a Date formatted and parsed back with it loses
     * its milliseconds, and both steps must use the same time zone to match.
     */
    public static final String DEFAULT_DATETIME_FORMAT ="yyyy-MM-dd'T'HH:mm:ss";
    public static final String DEFAULT_SAX_DRIVER_CLASS ="javax.xml.parsers.SAXParser";
    public static final boolean DEFAULT_VALIDATION =false;
    private static Log log = LogFactory.getLog(XMLClientUtils.class.getName());


    /////////////////////////////////////////////////////////////////////////
    //
    // XML Conversion, Reading, and Parsing methods
    //
    /////////////////////////////////////////////////////////////////////////

    ////////////////////////////////////////////////////////////////////////
    // Convert XML stream to DOM document
    ////////////////////////////////////////////////////////////////////////

    /**
     * Converts an XML stream (as a String) to a Document object.
     * @param xmlString a String of XML text
     * @return the document
     */
    public static Document convertXmlString( String xmlString  )
    {
        return convertXmlString( xmlString, DEFAULT_SAX_DRIVER_CLASS );
    }

    /**
     * Converts an XML stream (as a String) to a Document object.
     * @param xmlString a String of XML text
     * @param driver the SAX driver defaults to javax.xml.parsers.SAXParser
     * @return the document
     */
    public static Document convertXmlString( String xmlString, String driver )
    {
        return convertXmlString( xmlString, driver, DEFAULT_VALIDATION);
    }



    /**
    * Converts an XML stream (as a String) to a Document object.
    * @param xmlString a String of XML text
    * @param driver the SAX driver defaults to javax.xml.parsers.SAXParser
    * @param validate defaults to false
    * @return the document
    */
    public static Document convertXmlString( String xmlString,
                                            String driver, boolean validate )
    {
        return convertXmlObject( new StringReader( xmlString ), driver, validate );
    }


    ////////////////////////////////////////////////////////////////////////
    // Convert XML file to DOM document
    ////////////////////////////////////////////////////////////////////////

    /**
     * Converts an XML file to a Document object.
     * @param xmlFilePath the path to the XML file
     * @return the document
     */
    public static Document convertXmlFile( String xmlFilePath )
    {
        return convertXmlFile( xmlFilePath, DEFAULT_SAX_DRIVER_CLASS );
    }

    /**
    * Converts an XML file to a Document object.
    * @param xmlFilePath the path to the XML file
    * @param driver the SAX driver defaults to javax.xml.parsers.SAXParser
    * @return the document
    */
    public static Document convertXmlFile( String xmlFilePath, String driver )
    {
        return convertXmlFile( xmlFilePath, driver, DEFAULT_VALIDATION);
    }

    /**
    * Converts an XML file to a Document object.
    * @param xmlFilePath the path to the XML file
    * @param driver the SAX driver defaults to javax.xml.parsers.SAXParser
    * @param validate defaults to false
    * @return the document
    */
    public static Document convertXmlFile(String xmlFilePath,
                                          String driver,
                                          boolean validate )
    {
        // A bad path is caught here as well, and the caller gets null.
        try
        {
            // A null path throws inside this block, so it is logged and gives null.
            File file = new File( xmlFilePath );
            return convertXmlObject( file, driver, validate );
        }
        catch( Exception e )
        {
            log.error( "Error in method convertXmlFile: ", e );
            e.printStackTrace();
            return( null );
        }
    }


    // Convert XML file to DOM document
    ////////////////////////////////////////////////////////////////////////

    /**
    * Converts an XML File object to a Document object.
    * @param xmlFile the File object representing the XML input
    * @return the document
    */
    public static Document convertXmlFile( File xmlFile )
    {
        return convertXmlFile( xmlFile, DEFAULT_SAX_DRIVER_CLASS );
    }

    /**
    * Converts an XML File object to a Document object.
    * @param xmlFile the File object representing the XML input
    * @param driver the SAX driver defaults to javax.xml.parsers.SAXParser
    * @return the document
    */
    public static Document convertXmlFile( File xmlFile, String driver )
    {
        return convertXmlFile( xmlFile, driver, DEFAULT_VALIDATION);
    }

    /**
    * Converts an XML File object to a Document object.
    * @param xmlFile the File object representing the XML input
    * @param driver the SAX driver defaults to javax.xml.parsers.SAXParser
    * @param validate defaults to false
    * @return the document
    */
    public static Document convertXmlFile(File xmlFile,
                                          String driver, boolean validate )
    {
        return convertXmlObject( xmlFile, driver, validate );
    }

    ////////////////////////////////////////////////////////////////////////
    // Convert XML object to DOM document
    ////////////////////////////////////////////////////////////////////////

    /**
     * Converts an XML object to a Document object.
     * @param xmlObject the object to convert which can be one of the following:
     *                   File, InputSource, InputStream, Reader, String (system id) or URL.
     * @return the document
     */
    public static Document convertXmlObject(Object xmlObject,
                                            String driver,
                                            boolean validate )
    {
        try
        {
            // Every failure path in this method returns null instead of throwing, so callers must
            // check the result.
            if (xmlObject == null)
            {
                log.error( "XML object to convert is null" );
                return( null );
            }
            if (driver == null)
            {
                log.error( "SAX driver class is null" );
                return( null );
            }
            // A new builder per call, so feature settings never carry over between calls.
            SAXBuilder builder = new SAXBuilder();
            // do not resolve external entities
            builder.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            // Parameter entities are turned off along with general entities, so neither kind is
            // fetched from outside the document.
            builder.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            Document doc = null;
            if (xmlObject instanceof File)
            {
                // The file bytes are always decoded as UTF-8 before the parser sees them, so any
                // encoding named in the XML declaration does not change how the characters are
                // read.
                FileInputStream fileIn = new FileInputStream((File)xmlObject);
                try
                {
                    doc = builder.build(new BufferedReader(new InputStreamReader(fileIn, "UTF-8")));
                }
                finally
                {
                    fileIn.close();
                }
            }
            else if (xmlObject instanceof InputSource)
            {
                doc = builder.build( (InputSource)xmlObject );
            }
            else if (xmlObject instanceof InputStream)
            {
                // Input streams are also decoded as UTF-8. The caller still owns the stream, since
                // it is not closed here.
                doc = builder.build( 
                    new BufferedReader( 
                        new InputStreamReader( (InputStream)xmlObject, "UTF-8" ) ) );
            }
            else if (xmlObject instanceof Reader)
            {
                // Readers and InputSources pass straight through, so their decoding is set by
                // whoever built them.
                doc = builder.build( (Reader)xmlObject );
            }
            else if (xmlObject instanceof String)
            {
                // A String here is read as a system id (a URI or path), not as XML text, which is
                // why convertXmlString wraps its text in a StringReader first.
                doc = builder.build( (String)xmlObject );
            }
            else if (xmlObject instanceof URL)
            {
                doc = builder.build( (URL)xmlObject );
            }
            else 
            {
                // The Exception is only built to carry the class name into the log; it is never
                // thrown.
                log.error( "Unsupported object type passed into convertXmlObject",
                          new Exception( "Object is: " + 
                                         xmlObject.getClass().getName() ) );
                return( null );
            }
            
            return( doc );
        }
        catch( Exception e )
        {
            log.error( "Error in method convertXmlObject: ", e );
            return( null );
        }
    }

    /////////////////////////////////////////////////////////////////////////
    //
    // XML output and datatype conversion methods
    //
    /////////////////////////////////////////////////////////////////////////

    /**
     * Convert from Document object to String.
     * @param doc the Document object to convert
     * @return the String containing the XML text
     */
    public static String convertToString ( Document doc )
    {
        XMLOutputter xmlOut = new XMLOutputter();
        // Indenting and newlines add whitespace text to the output, so parsing the result again
        // may give extra whitespace nodes.
        xmlOut.setIndent(true);
        xmlOut.setNewlines(true);
        return xmlOut.outputString(doc);
    }


    /**
     * Convert from boolean object to String.
     * @param value  the boolean value to convert to a String
     * @return String version of the value
     */
    public static String convertToString ( boolean value )
    {
        return new Boolean(value).toString();
    }

    /**
     * Convert from integer object to String.
     * @param value  the int value to convert to a String
     * @return String version of the value
     */
    public static String convertToString ( int value )
    {
        return new Integer(value).toString();
    }

    /**
     * Convert from long integer object to String.
     * @param value  the long value to convert to a String
     * @return String version of the value
     */
    public static String convertToString ( long value )
    {
        return new Long(value).toString();
    }

    /**
     * Convert from String object to String.
     * @param oval  the String value to convert to a String
     * @return String version of the oval
     */
    public static String convertToString ( String oval )
    {
        // Null becomes the empty string, so the result is never null.
        return (oval == null) ? "" : oval.toString();
    }

    /**
     * Convert from Date object to String.
     * NOTE: uses default date/time format & default time zone.
     * @param value  the Date value to convert to a String
     * @return String version of the date value
     */
    public static String convertToString ( Date value )
    {
        return convertToString(value, DEFAULT_DATETIME_FORMAT);
    }

    /**
     * Convert from Date object to String.<p>
     * NOTE: uses default time zone.
     * @param value  the Date value to convert to a String
     * @param dateFormat  the date/time format
     * @return String version of the date value
     */
    public static String convertToString ( Date value, String dateFormat )
    {
        // The JVM default zone is read on every call, so a change to it affects later results.
        return convertToString(value, dateFormat, TimeZone.getDefault());
    }

    /**
     * Convert from Date object to String
     * @param value  the Date value to convert to a String
     * @param dateFormat  the date/time format
     * @param targetTZ  the time zone of the resulting date
     * @return String version of the date value
     */
    public static String convertToString ( Date value, String dateFormat, TimeZone targetTZ )
    {
        // A new formatter per call for the same thread-safety reason as in convertToDate. The
        // pattern is checked here, before the null test, so a bad pattern throws even when value
        // is null.
        SimpleDateFormat simple = new SimpleDateFormat( dateFormat );
        // The same Date gives different text in different target zones, so the reading side must
        // use the zone chosen here.
        simple.setTimeZone( targetTZ );
        // A null Date gives the empty string, which convertToDate turns back into null.
        return (value == null) ? "" : simple.format ( value );
    }


    /**
     * Convert from String object to Date.
     * NOTE: uses default date/time format & default time zone.
     * @param value  the String value to convert to a Date
     * @return Date of the string value
     */
    public static Date convertToDate ( String value )
    {
        return convertToDate(value, DEFAULT_DATETIME_FORMAT);
    }

    /**
     * Convert from String object to Date.<p>
     * NOTE: uses default time zone.
     * @param value  the String value to convert to a Date
     * @param dateFormat  the date/time format
     * @return Date of the string value
     */
    public static Date convertToDate ( String value, String dateFormat )
    {
        // Like the formatting overload, this uses the JVM default zone as it is when called.
        return convertToDate(value, dateFormat, TimeZone.getDefault());
    }

    /**
     * Convert from String object to Date.<p>
     * @param value  the String value to convert to a Date
     * @param dateFormat  the date/time format
     * @param sourceTZ  the time zone the date value is interpreted in
     * @return Date of the string value
     */
    public static Date convertToDate ( String value, String dateFormat, TimeZone sourceTZ  )
    {
        // A fresh formatter each call, because SimpleDateFormat keeps state while parsing and must
        // not be shared between threads.
        SimpleDateFormat simple = new SimpleDateFormat( dateFormat );
        // The text holds no zone of its own under the default pattern, so this zone decides which
        // instant is returned.
        simple.setTimeZone( sourceTZ );
        // Both null and the empty string give null without parsing. A value that fails to parse is
        // printed and also gives null, so null alone does not say which case happened.
        try { return (value == null || value.equals( "" )) ? null : simple.parse( value.toString() ); }
        catch( Exception e ) { e.printStackTrace(); return( null ); }
    }

    /**
     * Convert from String object to Integer.
     * @param oval  the String value to convert to an int (if it's null, return 0)
     * @return int of the string value
     */
    public static int convertToInt ( String oval )
    {
        // Only null maps to 0. An empty or non-numeric string still throws NumberFormatException
        // from parseInt.
        return (oval == null) ? 0 : Integer.parseInt( oval.toString() );
    }

    /**
     * Convert from String object to boolean.
     * @param oval  the String value to convert to a boolean
     * @return boolean of the string value
     */
    public static boolean convertToBoolean ( String oval )
    {
        // The match ignores case but nothing else, so "TRUE" gives true while "yes", "1" or "
        // true" give false.
        return oval.equalsIgnoreCase("true") ? true : false;
    }

}
