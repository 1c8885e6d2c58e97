/*
 * Turns XML descriptions of object types into Castor-bound objects and builds per-locale table
 * headers from them, all through one shared instance. getAttributeInfo unmarshals a layout
 * document and an i18n document. For the type names sasDataTable and sasCatalog, the i18n step
 * also stores the header labels for each locale in columnHeaders or formatHeaders. getTableInfo
 * later unmarshals a column or format listing from a Reader and attaches the stored header for the
 * requested locale, so headers appear only after the matching i18n document has been processed.
 * Each Castor unmarshaller is created on first use from a mapping file on the class path and is
 * reused by later calls.
 */
package com.ralnoro.ibiomatics.selector.server.typeinfo;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.Unmarshaller;
import org.xml.sax.InputSource;

/**
 * Keeps its unmarshallers and header caches as state of a single shared object, so every caller
 * sees headers stored by any earlier call.
 */
public class TypeInfoHandler  {

	
	/**
	 * Created eagerly when the class loads; the private constructor leaves getInstance as the only
	 * way to reach it.
	 */
	private static TypeInfoHandler _instance  = new TypeInfoHandler();
	
	/**
	 * Each stays null until the first call that needs it, and the matching set method then builds
	 * it.
	 */
	private Unmarshaller _layoutUnmarshaller = null;
	private Unmarshaller _i18NUnmarshaller = null;
	private Unmarshaller _columnUnmarshaller = null;
	private Unmarshaller _formatUnmarshaller = null;

	
			
	
	/**
	 * Maps the locale string of a TypeDef to the list of header labels built for it; a later
	 * TypeDef with the same locale replaces the stored list.
	 */
	private Hashtable columnHeaders = new Hashtable();
	private Hashtable formatHeaders = new Hashtable();

	/**
	 * Attribute names whose i18n labels become column headers; names are matched exactly, case
	 * included.
	 */
	private static String[]  colHdr = {"columnname","columnlabel","columntype","columnlength","columninformat","columnformat"};
	/**
	 * Attribute names whose labels become format headers; their order here fixes the order of the
	 * headers.
	 */
	private static String[]  formatHdr = {"columnname","columntype","columnlength","columnnValues", "columnmemType","columnstatement"};

	/**
	 * Prepended to the sample XML built in main.
	 */
	private static final String XML_VERSION_ENCODING = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";

	
	
	 public static TypeInfoHandler getInstance() {
	
		return _instance;
	
	 }
	 
	 
	 private TypeInfoHandler() {
	 };
	 
	 /**
	  * Unlike the i18n path, parse and mapping errors here are not caught and reach the caller.
	  */
	 public  TypeInfo getAttributeLayoutInfoForType(byte[]  attrLayoutInfo) throws Exception {
	
		 TypeInfo typeInfo = null;
	
		 InputSource src = new InputSource(new ByteArrayInputStream(attrLayoutInfo));
		 if (_layoutUnmarshaller == null ) {
		   setLayoutUnmarshaller();
		 }
	
		 typeInfo = (TypeInfo)_layoutUnmarshaller.unmarshal(src);
			
		 return typeInfo;
	
	 }
	 
	 public  TypeDefLocaleInfo getI18NInfoForType(String typeName, byte[] i18NInfo) throws Exception {
	 
		 TypeDefLocaleInfo typeDefLocaleInfo = null;
	
		 InputSource src = new InputSource(new ByteArrayInputStream(i18NInfo));
		 if (_i18NUnmarshaller == null ) {
		     setI18NUnmarshaller();
		 }
		 
		 
		 // Marshal and validation errors are printed rather than thrown, which leaves
		 // typeDefLocaleInfo null.
		 try {
			 typeDefLocaleInfo = (TypeDefLocaleInfo)_i18NUnmarshaller.unmarshal(src);
		 } catch ( org.exolab.castor.xml.MarshalException e1 ) {
		 
			 e1.printStackTrace();
		 } catch (org.exolab.castor.xml.ValidationException e2 ) {
			 
			 e2.printStackTrace(); 
		 }
	
		 // Only these two type names fill a header cache; any other name returns the parsed info
		 // without caching anything.
		 if ( typeName.equals("sasDataTable")) {
			 setColumnI18N(typeDefLocaleInfo);
		 } else if (typeName.equals("sasCatalog"))  {
			 setFormatI18N(typeDefLocaleInfo);
		 }
		 
		 return typeDefLocaleInfo;
	 }
	 
	 /**
	  * The i18n call both parses the labels and, for the two table types, stores the headers that
	  * getTableInfo uses later, so calling this first is what makes those headers available.
	  */
	 public  ArrayList getAttributeInfo(String typeName, byte[] attrLayoutInfo, byte[] i18NInfo) throws Exception {
	 	
		 ArrayList attrInfo = null;
		 TypeInfo info = getAttributeLayoutInfoForType(attrLayoutInfo);
		 TypeDefLocaleInfo localeInfo =  getI18NInfoForType(typeName, i18NInfo);
		 
		 // Group labels are set before the per-attribute locale info is applied, and the groups
		 // list of the layout object is returned.
		 info.setI18NForGroups();
		 info.setI18NInfoForAttrs(localeInfo);
		
		 attrInfo = info.getAttrLayoutInfo().getGroups();
		 
		 return attrInfo;
	
	 }
	 
	 
	 /**
	  * Returns null for any typeDefName other than the two handled names.
	  */
	 public  TableValueProperty getTableInfo(Reader reader, String locale, String typeDefName) throws Exception {
	 	
		 TableValueProperty rval = null;
	   
		 if ( typeDefName.equals("sasDataTable")) {
			 rval = getColumns(reader, locale);
	      } else if (typeDefName.equals("sasCatalog"))  {
	    	  rval =  getFormats(reader, locale);
	      }

		 return rval;
	    
	
	 }
	 
	 /**
	  * A null reader yields an empty TableInfo that still gets a header, while a parse error
	  * leaves tableInfo null, so null is returned with no header.
	  */
	 private TableValueProperty getColumns(Reader reader, String locale) throws Exception {

		 if (_columnUnmarshaller == null ) {
		     setColumnUnMarshaller();
		 }
	
		 
		 TableInfo tableInfo = null;
		 
			  if (reader == null) {
			   tableInfo = new TableInfo();
			  } else {
			   try {
			    tableInfo = (TableInfo)_columnUnmarshaller.unmarshal(reader);
			   } catch ( org.exolab.castor.xml.MarshalException e1 ) {
			 
				  e1.printStackTrace();
			   
			    } catch (org.exolab.castor.xml.ValidationException e2 ) {
			 
			     e2.printStackTrace();
			    }
			  }
		 
		 
		 if (tableInfo != null) {
		  
		  // Hashtable rejects null keys, so locale must not be null. Example: for fr_CA with no
		  // stored entry, the list under the empty key is used; if that is also absent, the header
		  // is set to null.
		  ArrayList header = (ArrayList)columnHeaders.get(locale);
		  if (header == null) {
		      header = (ArrayList)columnHeaders.get("");
		  }
		  tableInfo.setTableHeader(header);
		 }
		 
		 return tableInfo;
	    
	
	 }
	
	 /**
	  * Follows the same steps as getColumns, but unmarshals into CatalogInfo and takes its headers
	  * from formatHeaders.
	  */
	 private TableValueProperty getFormats(Reader reader, String locale)  throws Exception {

		 if (_formatUnmarshaller == null ) {
		     setFormatUnMarshaller();
		 }
		 
		 CatalogInfo catalogInfo = null;
		 
			  if (reader == null) {
			   catalogInfo = new CatalogInfo();
			  } else {
			   try {
				   catalogInfo = (CatalogInfo)_formatUnmarshaller.unmarshal(reader);
			   } catch ( org.exolab.castor.xml.MarshalException e1 ) {
			 
				  e1.printStackTrace();
			   
			    } catch (org.exolab.castor.xml.ValidationException e2 ) {
			 
			     e2.printStackTrace();
			    }
			  }
		 
 
			if (catalogInfo != null) {
				ArrayList header = (ArrayList)formatHeaders.get(locale);
				if (header  == null) {
					header = (ArrayList)formatHeaders.get("");
				}
				catalogInfo.setTableHeader(header);
			}
		 
		 return catalogInfo;
	    
	 }
	
	/**
	 * Builds one header list per TypeDef, appending labels in the order the attributes appear,
	 * once per match. Example: attributes columntype then columnname give [type label, name
	 * label], and a name listed twice adds its label twice.
	 */
	private void setColumnI18N(TypeDefLocaleInfo localeInfo ) {
	 	 
		
	 ArrayList typeDefs = localeInfo.getTypedefs();
		 for (int ii = 0; ii < typeDefs.size() ; ii++) {
			 TypeDef t = (TypeDef)typeDefs.get(ii);
			 String locale = t.getLocale();
			 ArrayList attrI18N = t.getAttrI18NList();
			 ArrayList cols = new ArrayList(colHdr.length);
		
			 if (attrI18N != null) {
				 for (int i = 0; i < attrI18N.size(); i++) {
					 Attribute i18N = (Attribute)attrI18N.get(i);
				     for (int j = 0; j < colHdr.length; j++) {
				         if (colHdr[j].equals(i18N.getName())) {
				     	     cols.add(i18N.getLabel());
				         }
				     }
				 
				 }
			 }
		
			 synchronized(columnHeaders) {
				 columnHeaders.put(locale, cols);
			 }

		 }
	}
	
	/**
	 * Unlike setColumnI18N, a repeated attribute name keeps only its last label, because it
	 * overwrites the same slot.
	 */
	private void setFormatI18N(TypeDefLocaleInfo localeInfo ) {
	 	 
		
	 ArrayList typeDefs = localeInfo.getTypedefs();
		 for (int ii = 0; ii < typeDefs.size() ; ii++) {
			 TypeDef t = (TypeDef)typeDefs.get(ii);
			 String locale = t.getLocale();
			 ArrayList attrI18N = t.getAttrI18NList();
			 ArrayList formats = new ArrayList(formatHdr.length);
			 String[] labels = new String[formatHdr.length];
		
			 if (attrI18N != null) {
				 for (int i = 0; i < attrI18N.size(); i++) {
					 Attribute i18N = (Attribute)attrI18N.get(i);
				     for (int j = 0; j < formatHdr.length; j++) {
				         if (formatHdr[j].equals(i18N.getName())) {
				     	     // The label is kept at the index of its name in formatHdr, so
				     	     // headers follow formatHdr order; names that are absent are
				     	     // skipped when the header list is built below.
				     	     labels[j] = i18N.getLabel();
				         }
				     }
				 
				 }
			 }
			 // Example: if only columnname and columnstatement have labels, the result is a
			 // two-element list in that order.
			 for (int j = 0; j < labels.length; j++) {
				 if (labels[j] != null) {
					 formats.add(labels[j]);
				 }
			 }
		
			 synchronized(formatHeaders) {
				 formatHeaders.put(locale, formats);
			 }

		 }
	}
	
	
	/**
	 * Synchronized on this instance.
	 */
	private  synchronized void setLayoutUnmarshaller() throws Exception {
		_layoutUnmarshaller = createUnMarshaller("AttrMapping.xml", 
				         TypeInfo.class);
		

	}
	
	private  synchronized void setI18NUnmarshaller() throws Exception {
		_i18NUnmarshaller = createUnMarshaller("I18NMapping.xml", 
				  TypeDefLocaleInfo.class);
	}
	
	/**
	 * Uses the same mapping file as the column unmarshaller but binds it to CatalogInfo.
	 */
	private  synchronized void setFormatUnMarshaller() throws Exception {
		_formatUnmarshaller = createUnMarshaller("ColumnMapping.xml",
        	      CatalogInfo.class);
	}
	
	private  synchronized void setColumnUnMarshaller() throws Exception {
		_columnUnmarshaller = createUnMarshaller("ColumnMapping.xml", 
		 	       TableInfo.class)
				  ;
	}
	
	
	/**
	 * Resolves the mapping file through the class loader of this class, loads it into a Castor
	 * Mapping, and binds a new Unmarshaller for createClass to that mapping.
	 */
	private Unmarshaller createUnMarshaller(String mappingFileName, Class createClass ) throws Exception {
		Unmarshaller unmarshaller= null;
		try {
			Mapping mapping = new Mapping();
			// Mapping files are looked up on the class path relative to this package, e.g.
			// "com/ralnoro/ibiomatics/selector/server/typeinfo/AttrMapping.xml".
			Object [] args = {"com/ralnoro/ibiomatics/selector/server/typeinfo/", mappingFileName};
			String mappingName = MessageFormat.format("{0}{1}", args);
			mapping.loadMapping(this.getClass().getClassLoader().getResource(mappingName));

			unmarshaller = new Unmarshaller(createClass);
			unmarshaller.setMapping(mapping);
			
			return unmarshaller;			
		} catch (IOException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		} catch (MappingException e) {
			e.printStackTrace();
			throw new Exception(e.getMessage());
		}		
	}
	
	 /**
	  * Manual run that reads four XML files from a fixed local folder and fills both header caches
	  * through getAttributeInfo. It then unmarshals two inline sample listings for the fr_CA
	  * locale and prints their headers and cell values. Any exception is printed, and the run
	  * still prints its closing line.
	  */
	 public static void main( String[] args )   
	 {
		try {
			
		 System.out.println("Start test");
		 TypeInfoHandler tInfoHandler = TypeInfoHandler.getInstance();
		
		 File attrLayoutFile = new File("C:\\Test\\jaxb\\XMLfiles\\attrLayout.xml");
		 // Each buffer is sized from the file length and filled by a single read call.
		 int length = (int)attrLayoutFile.length();
		 byte[] attrLayoutBuf = new byte[length];
		 FileInputStream attrLayoutStream = new FileInputStream(attrLayoutFile);
		 attrLayoutStream.read(attrLayoutBuf);
		 attrLayoutStream.close();
		
		 File i18nFile = new File("C:\\Test\\jaxb\\XMLfiles\\i18nInfo.xml");
		 length = (int)i18nFile.length();
		 byte[] i18nBuf = new byte[length];
		 FileInputStream i18nStream = new FileInputStream(i18nFile);
		 i18nStream.read(i18nBuf);
		 i18nStream.close();
		 
		 File attrLayout2File = new File("C:\\Test\\jaxb\\XMLfiles\\attrLayout2.xml");
		 length = (int)attrLayout2File.length();
		 byte[] attrLayout2Buf = new byte[length];
		 FileInputStream attrLayout2Stream = new FileInputStream(attrLayout2File);
		 attrLayout2Stream.read(attrLayout2Buf);
		 attrLayout2Stream.close();
		 
		 File i18n2File = new File("C:\\Test\\jaxb\\XMLfiles\\i18nInfo2.xml");
		 length = (int)i18n2File.length();
		 byte[] i18n2Buf = new byte[length];
		 FileInputStream i18n2Stream = new FileInputStream(i18n2File);
		 i18n2Stream.read(i18n2Buf);
		 i18n2Stream.close();
		 
		 
		 // Get attribute info for Datatable with i18n info
		 ArrayList info = tInfoHandler.getAttributeInfo("sasDataTable", attrLayoutBuf, i18nBuf);
		 System.out.println("\n Attribute with Locale Information is \n");
		
		 
		 for (int i = 0; i < info.size(); i++) {
		 }
		 
		 // Get attribute info for Catalog with i18n info
		 info = tInfoHandler.getAttributeInfo("sasCatalog", attrLayout2Buf, i18n2Buf);
		 
		 StringBuffer xmlBuf = new StringBuffer().append(XML_VERSION_ENCODING);
			
	     xmlBuf.append("<columns><column><name>Process</name><label></label><type>C</type><length>32</length><informat></informat><format>$32.</format></column><column><name>StartingDay</name><label></label><type>N</type>");
	     xmlBuf.append("<length>8</length><informat></informat><format>DATE7.</format></column><column><name>StartingTime</name><label></label><type>N</type>");
	     xmlBuf.append("<length>8</length><informat></informat><format>TIME11.2</format></column><column><name>TotalTime</name><label></label><type>N</type>");
	     xmlBuf.append("<length>8</length><informat></informat><format>TIME11.2</format></column><column><name>Status</name><label></label><type>C</type>");
	     xmlBuf.append("<length>10</length><informat></informat><format>$10.</format></column><column><name>Notes</name><label></label><type>C</type>");
	     xmlBuf.append("<length>100</length><informat></informat><format>$100.</format></column></columns>");
	     String xmlInput = xmlBuf.toString();
		 System.out.println("XML sasdatatable input is : " + xmlInput);
		 Reader reader = new StringReader(xmlInput);
		 
		 String typeName = "sasDataTable";
		 // Calls the private getColumns directly rather than going through getTableInfo.
		 TableValueProperty columns  = tInfoHandler.getColumns(reader, "fr_CA");
		
		 // Print table results
		 System.out.println("\n Attribute with Locale Information is \n");
		 ArrayList header = columns.getTableHeader();
	     System.out.println("Header="+header);
	     
		 for (int i = 0; i < header.size(); i++) {
	        System.out.println(((String)header.get(i)).toString());
		 }
		 
		 // getRowData returns one array per row, and each cell is printed on its own line.
		 Object[][] tableContents = columns.getRowData();
		 for (int j = 0; j < tableContents.length; j++) {
			 Object[] row = tableContents[j];
			
			 for (int k = 0; k < row.length; k++) {
				 System.out.println(row[k].toString());
			 }
		 }
		
		 reader.close();
		 
		   StringBuffer xmlCat = new StringBuffer().append(XML_VERSION_ENCODING);
		   xmlCat.append("<formats><format><name>RANGE</name><type>N</type><length>4</length><nValues>2</nValues><memType>FORMAT</memType><statement>VALUE</statement></format><format><name>TEST</name><type>C</type>");
           xmlCat.append("<length>6</length><nValues>2</nValues><memType>FORMATC</memType><statement>VALUE</statement></format><format><name>TEST</name><type>I</type>");
           xmlCat.append("<length>1</length><nValues>2</nValues><memType>INFMT</memType><statement>INVALUE</statement></format><format><name>TEST</name><type>J</type>");
           xmlCat.append("<length>1</length><nValues>2</nValues><memType>INFMTC</memType><statement>INVALUE</statement></format><format><name>TEST</name><type>N</type>");
           xmlCat.append("<length>6</length><nValues>2</nValues><memType>FORMAT</memType><statement>VALUE</statement></format></formats>");
		   String xmlCatInput = xmlCat.toString();
		   System.out.println("XML sas catalog input is : " + xmlCatInput);

		   StringReader catalogReader = new StringReader(xmlCatInput);
		 
		 typeName = "sasCatalog";
		 // Uses fr_CA, so the header shown is the list stored for that locale or else the one
		 // under the empty key.
		 TableValueProperty formats  = tInfoHandler.getFormats(catalogReader, "fr_CA");

		 // Print catalog results
		 System.out.println("\n Catalog with Locale Information is \n");
		 header = formats.getTableHeader();
		 for (int i = 0; i < header.size(); i++) {
	        System.out.println(((String)header.get(i)).toString());
		 }

		 tableContents = formats.getRowData();
		 for (int j = 0; j < tableContents.length; j++) {
			 Object[] row = tableContents[j];
			
			 for (int k = 0; k < row.length; k++) {
				 System.out.println(row[k].toString());
			 }
		 }
		 
		 reader.close();


		} catch (Exception e) {
		
			e.printStackTrace();
		}
		 
		 System.out.println("End test");
	 
	 }

}
