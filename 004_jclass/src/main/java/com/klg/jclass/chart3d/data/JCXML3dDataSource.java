package com.klg.jclass.chart3d.data;

import com.klg.jclass.chart3d.JCData3dGridIndex;
import com.klg.jclass.chart3d.event.Chart3dGridDataEvent;
import com.klg.jclass.util.xml.JCXMLDTDResolver;
import com.klg.jclass.util.xml.JCXMLErrorPrinter;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * An XML implementation of a 3D data source.
 * XML formatted 3D data may be read in using this class. 
 * The documents are validated against the JCChart3dData.dtd file.
 */
public class JCXML3dDataSource extends JCDefault3dGridDataSource
{

/**
 * @hidden
 *
 * Attribute to determine the hole value 
 */
public static final String XML_DS_ATT_HOLE = "hole";

/**
 * Attribute name to determine the name of the underlying datasource 
 */
public static final String XML_DS_ATT_NAME = "name";

/**
 * @hidden
 *
 * Tag for setting the x labels
 */
public static final String XML_DS_XLABEL = "xlabel";

/**
 * Tag for setting the y labels
 *
 */
public static final String XML_DS_YLABEL = "ylabel";

/**
 * @hidden
 *
 * Tag for setting the X values
 */
public static final String XML_DS_XDATA = "xval";

/**
 * @hidden
 *
 * Tag for setting the Y values
 */
public static final String XML_DS_YDATA = "yval";

/**
 * @hidden
 *
 * Tag for setting a Z grid block
 */
public static final String XML_DS_ZGRID = "zgrid";

/**
 * @hidden
 *
 * Tag for setting a series in a Z grid block
 */
public static final String XML_DS_ZVAL = "zval";

/**
 * Creates an XML data source from an xml file
 * @param xmlFileName the name of the XML file to parse
 */
public JCXML3dDataSource(String xmlFileName)
{
	// If the builder could not be created this is null and the parse throws NullPointerException.
	DocumentBuilder parser = this.getDocBuilder();
	try {
		Document doc = parser.parse(xmlFileName);
		// Parse errors are only printed, leaving the data source with whatever state the
		// superclass gave it.
		this.parseDoc(doc);
	} catch (SAXException saxEx) {
		saxEx.printStackTrace();
	} catch (IOException ioEx) {
		ioEx.printStackTrace();
	}
}

/**
 * Constructs an XML datasource from the inputstream of a source
 * @param xmlInputStream the stream to read the XML data from
 */
public JCXML3dDataSource(InputStream xmlInputStream)
{
	DocumentBuilder parser = this.getDocBuilder();
	try {
		Document doc = parser.parse(xmlInputStream);
		this.parseDoc(doc);
	} catch (SAXException saxEx) {
		saxEx.printStackTrace();
	} catch (IOException ioEx) {
		ioEx.printStackTrace();
	}
}

/**
 * Constructs an XML datasource from the reader of a source
 * @param xmlSource the reader stream to parse
 */
public JCXML3dDataSource(Reader xmlSource)
{
	DocumentBuilder parser = this.getDocBuilder();
	try {
		Document doc = parser.parse(new InputSource(xmlSource));
		this.parseDoc(doc);
	} catch (SAXException saxEx) {
		saxEx.printStackTrace();
	} catch (IOException ioEx) {
		ioEx.printStackTrace();
	}
}

/**
 * Constructs an XML datasource from an input source
 * @param xmlInputSource the input source to parse
 */
public JCXML3dDataSource(InputSource xmlInputSource)
{
	DocumentBuilder parser = this.getDocBuilder();
	try {
		// The whole input source is passed, so a byte stream, reader or system id may be read.
		Document doc = parser.parse(xmlInputSource);
		this.parseDoc(doc);
	} catch (SAXException saxEx) {
		saxEx.printStackTrace();
	} catch (IOException ioEx) {
		ioEx.printStackTrace();
	}
}

/**
 * Constructs an XML data source from an xml File
 * @param xmlFile the file to parse
 */
public JCXML3dDataSource(File xmlFile)
{
	DocumentBuilder parser = this.getDocBuilder();
	try {
		Document doc = parser.parse(xmlFile);
		this.parseDoc(doc);
	} catch (SAXException saxEx) {
		saxEx.printStackTrace();
	} catch (IOException ioEx) {
		ioEx.printStackTrace();
	}
}

public DocumentBuilder getDocBuilder()
{
	// configure the DOM parser factory
	DocumentBuilderFactory mDocBuilderFactory = DocumentBuilderFactory.newInstance();
	// Validation checks the document against the DTD found through the resolver set below.
	mDocBuilderFactory.setValidating(true);
	mDocBuilderFactory.setIgnoringComments(true);
	mDocBuilderFactory.setIgnoringElementContentWhitespace(true);
	mDocBuilderFactory.setCoalescing(false);

	// create the parser and add a custom error handler to it
	// and a custom DTD resolver
	DocumentBuilder parser = null;
	try {
		// external entities are never resolved
		mDocBuilderFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		mDocBuilderFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		parser = mDocBuilderFactory.newDocumentBuilder();
		// Validation errors go to this handler, which does not stop the parse by itself.
		parser.setErrorHandler(new JCXMLErrorPrinter());
		parser.setEntityResolver(new JCXMLDTDResolver("JCChart3dData.dtd"));
	} catch (ParserConfigurationException pce) {
		pce.printStackTrace();
	}
	// Null if the factory could not be configured; callers use it without a check.
	return parser;
}

/**
 * Parse the XML document.
 * Finds all the appropriate tags and attributes and parses them
 * into something that can be used by this class.
 */
protected void parseDoc(Document doc)
{
	// Merges adjacent text nodes so each value element has its text in a single first child.
	doc.normalize();
	
	Element rootNode = doc.getDocumentElement();

	// process the root attributes
	if (rootNode.hasAttribute(JCXML3dDataSource.XML_DS_ATT_HOLE)) {
		this.setHoleValue(this.convertDoubleValue(rootNode.getAttribute(JCXML3dDataSource.XML_DS_ATT_HOLE)));
	}
	if (rootNode.hasAttribute(JCXML3dDataSource.XML_DS_ATT_NAME)) {
		this.setDataSourceName(rootNode.getAttribute(JCXML3dDataSource.XML_DS_ATT_NAME));
	}
	
	// split each of the children of this element by tag name
	NodeList xLabelVals = rootNode.getElementsByTagName(JCXML3dDataSource.XML_DS_XLABEL);
	if (xLabelVals != null) {
		this.xLabels = this.parseLabels(xLabelVals);
	}

	NodeList yLabelVals = rootNode.getElementsByTagName(JCXML3dDataSource.XML_DS_YLABEL);
	if (yLabelVals != null) {
		this.yLabels = this.parseLabels(yLabelVals);
	}

	NodeList xDataVals = rootNode.getElementsByTagName(JCXML3dDataSource.XML_DS_XDATA);
	// The xval elements set the grid positions; the labels above are kept apart from them.
	this.setXGrid(this.parseDoubles(xDataVals));

	NodeList yDataVals = rootNode.getElementsByTagName(JCXML3dDataSource.XML_DS_YDATA);
	this.setYGrid(this.parseDoubles(yDataVals));
	
	NodeList zGridNodes = rootNode.getElementsByTagName(JCXML3dDataSource.XML_DS_ZGRID);
	// Each zgrid element becomes one row of zValues, so rows can differ in length.
	this.zValues = new double[zGridNodes.getLength()][];
	for (int i = 0; i < this.zValues.length; i++) {
		Element nextZVal = (Element)zGridNodes.item(i);
		NodeList zVals = nextZVal.getElementsByTagName(JCXML3dDataSource.XML_DS_ZVAL);
		// add parsed doubles into 1st dimension of the values
		this.zValues[i] = this.parseDoubles(zVals);
	}
	
	// now fire a change so everyone knows that something happened
	int event_type = 2;
	// The -100, -100 index names no single cell, so listeners treat the change as covering all
	// data.
	JCData3dGridIndex index = new JCData3dGridIndex(-100, -100);
	this.fireChart3dDataEvent(new Chart3dGridDataEvent(this, event_type, index));
}

/**
 * Parses an XML Node list and assumes that it consists entirely of elements of type 
 * double.  Converts each stringified element in the node into a double value 
 * and fills an array with these values.
 */
protected double[] parseDoubles(NodeList children)
{
	// create a list for the doubles and iterate over all nodes in the passed NodeList
	double[] dblList = new double[children.getLength()];
	for (int i = 0; i < dblList.length; i++) {
		// get the current node and parse the double and store it
		dblList[i] = this.convertDoubleValue(children.item(i).getFirstChild().getNodeValue());
	}
	
	// return the new list that was built
	return dblList;
}

/**
 * Convert the string value representation of a double into an actual double value.
 */
protected double convertDoubleValue(String strVal)
{
	// A value that is not a number throws NumberFormatException and stops the whole parse.
	return new Double(strVal).doubleValue();
}

/**
 * Parses an XML NodeList of labels and returns all of these labels in a String[].
 * Assumes all children of the passed children are XML text/value nodes
 */
protected String[] parseLabels(NodeList children)
{
	String[] tmpList = new String[children.getLength()];
	for (int i = 0; i < tmpList.length; i++) {
		// Each label must have text; an empty element throws NullPointerException.
		tmpList[i] = children.item(i).getFirstChild().getNodeValue();
	}
	
	return tmpList;
}

}
