package com.ralnoro.ibiomatics.utils;

import com.ralnoro.ibiomatics.common.CodedMessage;
import com.ralnoro.ibiomatics.common.CodedMessageReturnValue;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.Document;
import org.jdom.Element;

/**
 * <b>PaCManFileUtils</b> is a class that provides utility methods for processing
 * prclib files and their associated files
 */
public class PaCManFileUtils {
	
	private static final Log logger = LogFactory.getLog(PaCManFileUtils.class.getName());
	
	/**
	 * Comment that precedes the embedded XML blob in the PRC saved as SAS source code
	 */
	public static final String PARAMETER_OPEN_COMMENT = "/******PACMAN****** DO NOT EDIT BELOW THIS LINE ******PACMAN******"; 
	
	/**
	 * Comment that follows the embedded XML blob in the PRC saved as SAS source code
	 */	
	public static final String PARAMETER_CLOSE_COMMENT = "******PACMAN******************************************PACMAN******/";
	
	/**
	 * Replacement for asterisk characters in the PRC parameter XML
	 */
	private static final String STAR_REPLACE = "&star;";
	
	// ======================================================================================
	// NOTE: process files can be of different types.  Currently, we support the XML <process>
	// root element (PRC file) and saved SAS code containing embedded XML process specs.
	// ======================================================================================
	
	/**
	 * Method to open an process file
	 * @param filePath full path and name to the process file
	 * @param fileType type of the process file (PRC or SAS)
	 * @return CodedMessageReturnValue containing:<br>
	 * CodedMessage: messages from opening the file, or an error if the file is missing or of unknown type<br>
	 * ReturnValue: Hashtable with:<br>
	 * <ol>
	 * <li>done: Boolean: true if success; false otherwise
	 * <li>document: Document: specs as XML document or null if error
	 * <li>source: String: source code text for the process specification or null if error
	 * </ol>
	 */
	 public static CodedMessageReturnValue openProcessFile(String filePath, String fileType) {
		 return openProcessFile(filePath, fileType, null);
	 }

	 /**
	  * As openProcessFile(filePath, fileType), a program file read in the given encoding (null: this
	  * machine's); a PRC file names its own.
	  */
	 public static CodedMessageReturnValue openProcessFile(String filePath, String fileType, String encoding) {
		 logger.debug(">> PaCManFileUtils: openProcessFile");
		 CodedMessageReturnValue ret = null;
		 
		 if (fileType!=null && filePath!=null) {
			 File file = new File(filePath);
			 if (file.exists()) {
				 if (fileType.equalsIgnoreCase("prcxml")) {
					 ret = openPRCXML(filePath);
				 } else if (fileType != null) {
					 if (fileType.equalsIgnoreCase("sas")) {
						 ret = openSAS(filePath, encoding);
					 }
				} //fileType
			} //exists
		}//if not null parms
		logger.debug("<< PaCManFileUtils: openProcessFile");
		return (ret!=null ? ret : new CodedMessageReturnValue(new CodedMessage[] {new CodedMessage(1, CodedMessage.ERROR_MESSAGE)}, new Hashtable())); 
	 }
	// ==========================================================
	// PRC file methods
	// ==========================================================	
	 
	/**
	 * Method to check for valid PRC XML and extract source code embedded within that XML
	 * and return both.
	 * @param prcfile full path and file name of the prclib file to be opened
	 * @return CodedMessageReturnValue containing:<br>
	 * CodedMessage: error and warning messages, or null if none<br>
	 * ReturnValue: Hashtable with:<br>
	 * <ol>
	 * <li>done: Boolean: true if success; false otherwise
	 * <li>document: Document: containing the PRC XML or null if error
	 * <li>source: String: source code text for the process specification or null if error
	 * </ol>
	 */
	public static CodedMessageReturnValue openPRCXML(String prcfile) {
		logger.debug(">> PaCManFileUtils: openPRCXML");
		org.jdom.Document doc = null;
		String sourceCode = null;
		// array list of messages to return in case of error
		ArrayList messages = new ArrayList();
		// boolean to allow operation to complete
		boolean done = false;
		try {
			File prc = new File(prcfile);
			if (!prc.exists()) {
				messages.add(new CodedMessage(1, CodedMessage.ERROR_MESSAGE));
			} else {
				// open and convert the PRC file
				try {
					doc = XMLClientUtils.convertXmlFile(prc);
				} catch (Exception ex) {
					// problem with transforming the PRCXML?
					logger.error("Exception in openPRCXML: " + ex);
					messages.add(new CodedMessage(2, CodedMessage.ERROR_MESSAGE, ex.toString()));
					doc = null;
				}
			}

			if (doc!=null) {
				org.jdom.Element root = null;
				org.jdom.Element sourceElement = null;

				// first make sure that root element is <process>
				root = doc.getRootElement();
				if (root==null || !root.getName().equals("process")) {
					// invalid PRC <process> element
					messages.add(new CodedMessage(3, CodedMessage.ERROR_MESSAGE));
				} else {
					// now extract and verify the embedded source code
					sourceElement = root.getChild("sourcecode");
					if (sourceElement==null) {
						// invalid PRC file or file contains no source code
						messages.add(new CodedMessage(4, CodedMessage.ERROR_MESSAGE));			
					} else {
						Element fileElement = sourceElement.getChild("file");
						if (fileElement==null) {
							messages.add(new CodedMessage(4, CodedMessage.ERROR_MESSAGE));						
						} else {
							String sourceAttr = fileElement.getAttributeValue("source");
							if (sourceAttr==null || !sourceAttr.toUpperCase().equals("EMBEDDED")) {
								messages.add(new CodedMessage(4, CodedMessage.ERROR_MESSAGE));						
							} else {
								Element dataElement = fileElement.getChild("data");
								sourceCode = dataElement.getText();
								// make sure we have source code
								if (sourceCode.length() < 1) {
									// warning: the embedded source code is empty
									messages.add(new CodedMessage(5, CodedMessage.WARNING_MESSAGE));										
								} else {
									done = true;
								}
							} //source attribute
						} //<file> element
					} //<sourcecode> element

					// remove the sourcecode element from the document
					root.removeChild("sourcecode");		
				}
			}
		} catch (Exception ex) {
			logger.error("Exception in openPRCXML: " + ex);
			messages.add(new CodedMessage(6, CodedMessage.ERROR_MESSAGE));
			doc = null;
		}
		
		Hashtable result = new Hashtable();
		result.put("done", new Boolean(done));
		if (done) {
			result.put("document", doc);
			result.put("source", sourceCode);
		}
		
		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[]) messages.toArray(new CodedMessage[messages.size()]);
		}		
		logger.debug("<< PaCManFileUtils: openPRCXML");
		return new CodedMessageReturnValue(msgs, result);
	}
	
	 // ==========================================================
	 // process SAS methods
	 // ==========================================================
	  	
	 /**
	  * Method to convert SAS source code to a Document
	  * @param sasfile full path and name to the SAS file
	  * @return CodedMessageReturnValue containing:<br>
	  * CodedMessage: error messages, or null if none<br>
	  * ReturnValue: Hashtable with:<br>
	  * <ol>
	  * <li>done: Boolean: true if success; false otherwise
	  * <li>document: Document: specs as XML document or null if error
	  * <li>source: String: source code text for the process specification or null if error
	  * </ol>
	  */
	public static CodedMessageReturnValue openSAS(String sasfile) {
		return openSAS(sasfile, null);
	}

	public static CodedMessageReturnValue openSAS(String sasfile, String encoding) {
		logger.debug(">> PaCManFileUtils: openSAS");
		Document doc = null;
		String sourceCode = null;
		// array list of messages to return in case of error
		ArrayList messages = new ArrayList();
		// boolean to allow operation to complete
		boolean done = false;

		// open and process the SAS file
		if (sasfile==null) {
			// invalid SAS file name specified
			messages.add(new CodedMessage(8, CodedMessage.ERROR_MESSAGE));						
		} else {
			File sas = new File(sasfile);
			if (!sas.exists()) {
				// invalid SAS process file specified
				messages.add(new CodedMessage(8, CodedMessage.ERROR_MESSAGE));			
			} else {
				// OK so far so make sure we can read it
				try {
					// get the source
					sourceCode = (encoding == null ? FileUtils.readFile(sas)
						: new String(java.nio.file.Files.readAllBytes(sas.toPath()), encoding));
				} catch (Exception ex) {
					logger.error("Exception in openSAS: " + ex);
					messages.add(new CodedMessage(9, CodedMessage.ERROR_MESSAGE, ex.toString()));					
					sourceCode = null;
				}
			}
		}
		
		if (sourceCode != null) {
			// search for embedded xml
			int index = sourceCode.indexOf(PARAMETER_OPEN_COMMENT);
			if (index < 0) {
				// no embedded process specs: the file is plain SAS source
				done = true;
			} else {
				String xmlText = sourceCode.substring(index+PARAMETER_OPEN_COMMENT.length(), sourceCode.length());
				sourceCode = sourceCode.substring(0, index);
				index = xmlText.indexOf("<");

				if (index > 0) {
					xmlText = xmlText.substring(index);
				}
				
				index = xmlText.lastIndexOf(">");
				if (index < xmlText.length()) {
					xmlText = xmlText.substring(0, xmlText.lastIndexOf(">") + 1);
				}
				
				// put the asterisks back into the XML we extracted from the SAS program
				if (xmlText.indexOf(STAR_REPLACE) > -1) {
					xmlText = xmlText.replaceAll(STAR_REPLACE, "*");  
				}
	
				// make the document
				try {
					doc = XMLClientUtils.convertXmlString(xmlText);
					done = true;
				} catch (Exception ex) {
					logger.error("Exception in openSAS: " + ex);
					messages.add(new CodedMessage(10, CodedMessage.ERROR_MESSAGE, ex.toString()));
					doc = null;
					done = false;
				}
			}
		} 
		
		Hashtable result = new Hashtable();
		result.put("done", new Boolean(done));
		if (done) {
			result.put("source", sourceCode);
			if (doc != null) {
				result.put("document", doc);
			}
		}
		
		CodedMessage[] msgs = null;
		if (messages.size() > 0) {
			msgs = (CodedMessage[]) messages.toArray(new CodedMessage[messages.size()]);
		}		
		logger.debug("<< PaCManFileUtils: openSAS");
		return new CodedMessageReturnValue(msgs, result);		
	}
		
	 public static CodedMessageReturnValue saveToSAS(CodedMessageReturnValue ret, String sasfile) {
		 logger.debug(">> PaCManFileUtils: saveToSAS (CodedMessageReturnValue)");
		 Hashtable h = null;
		 if (ret != null) {
			 Object retvalue = ret.getReturnValues();
			 if (retvalue instanceof Hashtable) {
				 h = (Hashtable) retvalue; 	
			 }
		 }
		 logger.debug("<< PaCManFileUtils: saveToSAS");
		 return (h==null ? null : saveToSAS((String) h.get("source"), (Document) h.get("document"), sasfile));		 
	 }	 
	 
	 public static CodedMessageReturnValue saveToSAS(Element root, String sourceCode, String sasfile) {
		 logger.debug(">> PaCManFileUtils: saveToSAS (Element)");
		 logger.debug("<< PaCManFileUtils: saveToSAS");
		 return saveToSAS(sourceCode, (root==null ? null : new Document().setRootElement(root)), sasfile);
	 }	 

	 /** As saveToSAS(root, sourceCode, sasfile), the file written in the given encoding. */
	 public static CodedMessageReturnValue saveToSAS(Element root, String sourceCode, String sasfile, String encoding) {
		 return saveToSAS(sourceCode, (root==null ? null : new Document().setRootElement(root)), sasfile, encoding);
	 }
	 
	 /**
	  * Method to save SAS source code to a file
	  * @param sourceCode SAS source code to write
	  * @param doc document containing prclib parameters (XML), embedded as a trailing comment
	  * @param sasfile full path and name of the SAS file to write
	  * @return CodedMessageReturnValue containing:<br>
	  * CodedMessage: error messages, or null if none<br>
	  * ReturnValue: Boolean indicating success of save operation
	  */
	 public static CodedMessageReturnValue saveToSAS(String sourceCode, Document doc, String sasfile) {
		 return saveToSAS(sourceCode, doc, sasfile, null);
	 }

	 public static CodedMessageReturnValue saveToSAS(String sourceCode, Document doc, String sasfile, String encoding) {
		 logger.debug(">> PaCManFileUtils: saveToSAS (Document)");
	    CodedMessage[] msgs = null;
		ArrayList messages = new ArrayList();	
	    boolean done = false;
	    StringBuffer text = new StringBuffer();
	    
	    if (sourceCode != null) {
	    	text.append(sourceCode);
	    }
	    
	    if (doc != null) {
		    String docText = null;
	    	try {
				docText = XMLClientUtils.convertToString(doc);
			} catch (Exception ex) {
				logger.error("Exception in saveToSAS: " + ex);
				messages.add(new CodedMessage(7, CodedMessage.ERROR_MESSAGE, ex.toString()));								
				docText = null;
			} 
	    	
		    if (docText != null && docText.length() > 0) {
		    	if (sourceCode != null && sourceCode.length() > 0 && !sourceCode.substring(sourceCode.length()-1).equals("\n")) {
		    		text.append("\n");
		    	}
		    	text.append(PARAMETER_OPEN_COMMENT);
		    	text.append("\n");   		
		    	// escape asterisks inside the comment block
		    	text.append(docText.replaceAll("[*]", STAR_REPLACE));
		    	text.append(PARAMETER_CLOSE_COMMENT);
		    }
	    }
	    
	    if (text.length() > 0) {
    		try {
				if (encoding == null)
					FileUtils.writeString(new File(sasfile), text.toString());
				else
					FileUtils.writeStringWithEncoding(new File(sasfile), text.toString(), encoding);
				done = true;
			} catch (Exception ex) {
				// create IBIOmatics error message
				logger.error("Exception in saveToSAS: " + ex);
				messages.add(new CodedMessage(2, CodedMessage.ERROR_MESSAGE, ex.toString()));								
				done = false;
			} 
	    }

	    
	    if (messages.size() > 0) {
			msgs = (CodedMessage[]) messages.toArray(new CodedMessage[messages.size()]);
	    }
		logger.debug("<< PaCManFileUtils: saveToSAS");
	    return new CodedMessageReturnValue(msgs, new Boolean(done));
    }
	
	 public static CodedMessageReturnValue convertPRCXMLtoSAS(String prcfile, String sasfile) {
		 logger.debug(">> PaCManFileUtils: convertPRCXMLtoSAS");
		CodedMessageReturnValue ret = openPRCXML(prcfile);
		Hashtable h = (Hashtable) ret.getReturnValues();
		boolean done = ((Boolean) h.get("done")).booleanValue();
		
		if (done) {
			ret = saveToSAS((String) h.get("source"), (Document) h.get("document"), sasfile);			
		}		
		
		logger.debug("<< PaCManFileUtils: convertPRCXMLtoSAS");
		return ret;
	 }	 
	 
}
