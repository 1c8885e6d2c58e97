package com.ralnoro.ibiomatics.p21.portal.common;

import com.ralnoro.ibiomatics.common.URLEncoder;
import com.ralnoro.ibiomatics.p21.portal.exception.ActionHandlerException;
import com.ralnoro.ibiomatics.p21.portal.exception.WebTierException;
import com.ralnoro.ibiomatics.p21.portal.service.Application;
import com.ralnoro.ibiomatics.p21.portal.service.Session;
import com.ralnoro.ibiomatics.p21.server.auditing.AuditConstants;
import com.ralnoro.ibiomatics.utils.FileUtils;
import com.ralnoro.ibiomatics.utils.I18nUtils;

import java.io.BufferedWriter;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.Writer;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.jdom.CDATA;
import org.jdom.Document;
import org.jdom.Element;
import org.jdom.input.SAXBuilder;
import org.jdom.output.XMLOutputter;

/**
 * <code>Utilities</code> represents common utilities which can be used by
 * all classes in various method where a specific implementation feature is not
 * inherited.
 *
 */
public class Utilities {
	/** Class logger */
	private static Log log = LogFactory.getLog(Utilities.class.getName());
	
	/** Property Constants */
	public static final String XML_ATTR_LOCALE = "locale";
	
	/**
	 * The system file separator
	 */
	public static String fileSeparator = System.getProperty("file.separator"); 
	
	/**
    * Loads the properties from the properties file specified by the
    * name parameter as a String object, using the current thread 
    * classloader as the mechanism for searching out the properties to load. 
    * This method just delegates to the getResourceAsStream method 
    * of the current thread classloader.
    * @param listFile is the full qualified name of the resource to retrieve.
    * @return Properties is the container for all properties defined in the specified properties file.
    * @throws WebTierException if a system error occurs. 
    */
	public static Properties loadProperties(String listFile)throws WebTierException {
		if (log.isDebugEnabled()) {
			log.debug(">>> loadProperties()");
		}
					
		InputStream is = null;

		Properties props = new Properties();
		
		try {
			is = Thread.currentThread().getContextClassLoader().getResourceAsStream(listFile);

			if (is != null) {
				// A resource that cannot be found gives empty Properties, not an exception.
				props.load(is);
				is.close();
			} 
		} catch (Throwable t) {
			if (log.isErrorEnabled()) {
				log.error("loadProperties(): Error loading properties file " + listFile);
			}
			if (is != null) {
				try {
					is.close();
				} catch (Throwable closeEx) {
					if (log.isErrorEnabled()) {
						log.error("loadProperties(): Error closing properties file " + listFile);
					}
				}
			}

			// Any failure while loading, including a runtime error, is reported as error 2020
			// after the stream is closed.
			String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", 
						"2020", new String[]{listFile});
			
			throw new WebTierException("2020", exceptionMsg);
		}

		if(log.isDebugEnabled()) {
			log.debug("<<< loadProperties()");
		}
		
		return props;
	}
	
	/**
	 * stringSubstitute carries out a string substitution on inputString such 
	 * that any occurrences of the string source are replaced by the string 
	 * target.
	 *
	 * @param    inputString         a  String
	 * @param    source              a  String
	 * @param    target              a  String
	 *
	 */
	public static String stringSubstitution(String inputString, String source, String target) {
		// Each pass rescans the whole result from the start, so source must be non-empty and
		// target must not contain source, or the loop never ends. For example, replacing "a" with
		// "b" in "aXa" takes two passes and gives "bXb".
		String outputString = inputString;
		boolean done = false;
		int startIndex;
	
		while (!done) {
			startIndex = inputString.indexOf(source);
	
			if (startIndex != -1) {
				outputString = inputString.substring(0, startIndex) + target + inputString.substring(startIndex + source.length(), inputString.length());
	
				inputString = outputString;			
			} else {
				done = true;
			}
				
		}
	
		return outputString;
	}
	
	/**
	 * stringSubstitution carries out a string substitution on inputString for
	 * each name=value pair in replaceParms (pairs separated by '&'), such that
	 * any occurrences of a name are replaced by its URL-encoded value.
	 *
	 * @param    inputString         a  String
	 * @param    replaceParms        a  String
	 *
	 */
	public static String stringSubstitution(String inputString, String replaceParms) {
		int index = 0;
		String replaceParm = null;
		Vector replaceParmsName = new Vector();
		Vector replaceParmsValue = new Vector();
		
		// An empty replaceParms adds no pairs and returns inputString unchanged.
		while (!replaceParms.equals("")) {
			if ((index = replaceParms.indexOf("&")) != - 1){
				replaceParm = replaceParms.substring(0, index);
				replaceParms = replaceParms.substring(index+1, replaceParms.length());
			}else{
				replaceParm = replaceParms.substring(0, replaceParms.length());
				replaceParms = "";
			}
			
			// Every pair must contain "="; a pair without one makes the substring below throw
			// StringIndexOutOfBoundsException.
			index = replaceParm.indexOf("=");
			
			replaceParmsName.addElement(replaceParm.substring(0, index));
			// Only the value is URL-encoded; the name is matched literally.
			replaceParmsValue.addElement(URLEncoder.encode(replaceParm.substring(index+1, replaceParm.length())));
		}
		
		// Pairs are applied in the order given, so a later name can also match text inserted by an
		// earlier value.
		for (int i = 0; i < replaceParmsName.size(); i++) {
			inputString = stringSubstitution(inputString, (String)replaceParmsName.elementAt(i), (String)replaceParmsValue.elementAt(i));
		}
		
		return inputString;
	}
	

	/**
	 * stringToArray convert the content of a String into a array of strings. 
	 * The strings must be seperated by the specified delimter (i.e. '/').
	 *
	 * @param    inputString         a  String
	 * @param    separator           a  String
	 * @return   String[]            an array of String objects.
	 *
	 */
	public static String[] stringToArray(String inputString, String separator) {
		// Call stringToVector to do the work.
		Vector allObjects = stringToVector(inputString, separator);
	
		String[] allObjectsArray = new String[allObjects.size()];
		for (int i=0;i<allObjectsArray.length;i++) {
			allObjectsArray[i] = (String)allObjects.elementAt(i);
		}
	
		return allObjectsArray;
	}

	/**
	 * stringToVector convert the content of a String into a vector of strings. 
	 * The strings must be seperated by the specified delimter (i.e. '/').
	 *
	 * @param    inputString         a  String
	 * @param    separator           a  String
	 * @return   Vector              a vector of String objects.
	 *
	 */
	public static Vector stringToVector(String inputString, String separator) {

		Vector allObjects = new Vector();
		int index = 0;
	    String objectString;
	
		// Input without the separator comes back as a single element, unchanged.
		if (inputString.indexOf(separator) != -1) {
			while (!inputString.equals("")){
				// Each item is taken to start two characters after the beginning of the remaining
				// text, so this expects a two-character separator in front of every item. For
				// example, "//a//b" with "//" gives ["a", "b"].
				if ((index = inputString.indexOf(separator, 2)) != -1) {
					objectString = inputString.substring(2, index);
					inputString = inputString.substring(index, inputString.length());
					allObjects.addElement(objectString);
				} else {
					objectString = inputString.substring(2, inputString.length());
					allObjects.addElement(objectString);
					break;
				}
			}
		} else {
			allObjects.addElement(inputString);
		}

		return allObjects;
	}

	/**
	 * arrayToString converts an array of String.
	 * The strings are seperated by the specified delimter (i.e. '/').
	 * When converting array of one elelemt, the seperator is never put 
     * at the end.
	 *
	 * @param    inputArray[]     a String[]
	 * @param    seperator        a  String
	 * @return   String              a  String
	 *
	 */
	public static String arrayToString(String[] inputArray, String seperator) {
		String result = "";
		
		if (inputArray.length == 0) {
			// if the array was empty, return the empty string
			result = "";
		} else if (inputArray.length == 1) {
			result = inputArray[0];
		} else {
			// With two or more items the result has a separator before every item and one at the
			// end. For example, {"a","b"} with "/" gives "/a/b/", while {"a"} gives just "a".
			for (int i = 0; i < inputArray.length; i++) {
				result = result + seperator + inputArray[i];
			}
		
			result = result + seperator;
		}
		return result;
	}
    
	/**
	 * getJDOMDocFromXMLFile
	 * 
	 * @param		xmlFile		a String
	 * @return		JDOMDoc		Document representation of xml IO stream
	 *
	 */
	public static Document getJDOMDocFromXMLFile(String xmlFile) {
		if(log.isDebugEnabled()) {
			log.debug(">>> getJDOMDocFromXMLFile()");
		}

		Document jdomDoc = null;
		SAXBuilder builder = null;
	
		try {	
			// The parser does not validate, and external entities are disabled so that entity
			// references in the file do not load other resources.
			builder = new SAXBuilder("org.apache.xerces.parsers.SAXParser",false);
			// do not resolve external entities
			builder.setFeature("http://xml.org/sax/features/external-general-entities", false);
			builder.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			File infile = new File(xmlFile);
			// A parse failure is only logged at debug level, and null is returned to the caller.
			jdomDoc = builder.build(infile);
		
		}catch(Exception e){
			if (log.isDebugEnabled()) {
				log.error(e); // TODO: need to add i18n
			}
		} //end catch
		if(log.isDebugEnabled()) {
			log.debug("<<< getJDOMDocFromXMLFile()");
		}
		return jdomDoc;
	}
	
	/**
	 * Finds all child nodes by specified name. 
	 *
	 * @param		startElement - Element to start looking
	 * @param		tagName - The name of the tag to find
	 * @param		isFirst - Indicates if this is the first iteration of the recursive method
	 * 							or subsequent ones. Reset Vector.
	 * @param		found - Vector receiving all found nodes for tagName 
	 */
	public static void findAllChildElementsByTagName(Element startElement, String tagName, boolean isFirst, Vector found) {
		if(log.isDebugEnabled()) {
			log.debug(">>> findAllChildElementsByTagName()");
		}
		List children = startElement.getChildren();
		Iterator it = null;
		
		Element childElement = null;
		
		// Only the outermost call clears the results, so recursive calls keep adding to the same
		// Vector.
		if(isFirst) {
			//  If this is the first time (not recursive call), clear out Vector.
			found.clear();
		}
		
		// Matches are collected depth-first in document order. The start element itself is never
		// tested.
		for (it = children.iterator(); it.hasNext();) {
			childElement = (Element) it.next();
			
			if (log.isDebugEnabled()) {
				log.debug("childElement = " + childElement.getName() + ".");
			}
			
			if(childElement.getName().equals(tagName)) {
				found.add(childElement);
			}
			if(!childElement.getChildren().isEmpty()) {
				findAllChildElementsByTagName(childElement, tagName, false, found);
			}
		}
	}
	
	/**
	 * Gets the element within a Collection with the closest locale to
	 * a given Locale. This method compares the locale attribute to the 
	 * Locale.
	 *
	 * @param		c - Collection to traverse
	 * @param		usersLocale - Locale to attempt to match
	 * @return		Element - Element with list item closest to match Locale
	 */
	public static Element getElementByLocale(Collection c, Locale usersLocale) {
		if(log.isDebugEnabled()) {
			log.debug(">>> getElementByLocale()");
		}
		Iterator it = null;
		Element li = null;	
		
		String desiredLanguage = usersLocale.getLanguage();
		String desiredCountry = usersLocale.getCountry();
		String desiredVariant = usersLocale.getVariant();
		StringTokenizer localeTokens = null;
				
		Element closestMatch = null;		// Returned match.
		// Match levels only rise, except that a full three-part match always replaces the current
		// pick, so the last full match in the collection wins.
		int closestMatchLevel = 0;	  // Level closestMatch matches. 0 = none, 1 = language,
									  // 2 = country, 3 = variant.
		for (it = c.iterator(); it.hasNext();) {
			li = (Element) it.next();
			// Every element needs a locale attribute; StringTokenizer throws NullPointerException
			// on a missing one.
			localeTokens = new StringTokenizer(li.getAttributeValue(XML_ATTR_LOCALE), "_"); 
			if(localeTokens.hasMoreTokens()) {     // Check language.
				if(localeTokens.nextToken().equals(desiredLanguage)) {
					if(localeTokens.hasMoreTokens()) {  // Check country.
						// A matching language with a different country is skipped, even if its
						// language alone would have been a better match than the current pick.
						if(localeTokens.nextToken().equals(desiredCountry)) {
							if(localeTokens.hasMoreTokens()) { // Check variant.
								if(localeTokens.nextToken().equals(desiredVariant)) {
									closestMatch = li;
									closestMatchLevel = 3; 		// All three items match.
								}
							} else {
								if(closestMatchLevel < 2) {		 // Language and country match.
									closestMatch = li;
									closestMatchLevel = 2;
								}
							}
						}
					} else {
						if(closestMatchLevel < 1) {			 // Language only matches.
							closestMatch = li;
							closestMatchLevel = 1;
						}
					}
				}				
			} else {
				// An element with an empty locale becomes the default only if nothing has been
				// picked yet, so it never replaces a language match.
				if(closestMatch == null) {				// Nothing else matches. This is default match.
					closestMatch = li;
					closestMatchLevel = 0;
				}
			}
		}
		return  closestMatch;
	}
	
	/**
	 * getStackTraceString 
	 * Gets a string representation of the stack trace of the provided Throwable
	 *
	 * @param th Throwable
	 */
	public static String getStackTraceString(
				Throwable th) {
		ByteArrayOutputStream os = new ByteArrayOutputStream();
        PrintWriter pw = new PrintWriter(os);
        th.printStackTrace(pw);
        // The writer must be flushed before the buffer is read, or the trace may be cut short.
        pw.flush();
        return os.toString();
	}

    public static boolean isNameChanged(String path, String displayname) {
        // Only paths starting with "/" carry a name in the path; any other path is never reported
        // as changed.
        if(path.startsWith("/")) {    // cms 
            boolean isNameChanged = false;
            // The search starts at length-2 so that a trailing slash is not taken as the last
            // separator. For example, "/a/b/" gives start 3 and old name "b".
            int start = path.lastIndexOf('/', path.length() - 2) + 1;
            String oldDisplayname;
            if(path.endsWith("/")) {
               oldDisplayname = path.substring(start, path.length() - 1);
            } else {
               oldDisplayname = path.substring(start, path.length());
            }
            
            if(!displayname.equals(oldDisplayname)) {  // name change
                isNameChanged = true;
            }
            return isNameChanged;
        } else {   // fnd
            return false;
        }
    }
        
    /* changes the name of the given path to the new displayname 
       and returns the newpath. does no validation */
    public static String getNewPath(String path, String displayname) {    
       
        if( !path.startsWith("/") )   // for fnd's path == id == newid
          return path;

        // Same name extraction as isNameChanged. For example, "/a/b/" renamed to "c" gives
        // "/a/c/", with the trailing slash kept.
        int start = path.lastIndexOf('/', path.length() - 2) + 1;
        String oldDisplayname;
        String endSlash = "";
        
        if(path.endsWith("/")) {
           oldDisplayname = path.substring(start, path.length() - 1);
           endSlash = "/";
        } else {
           oldDisplayname = path.substring(start, path.length());
        }
        
        String newPath;
        if(displayname.equals(oldDisplayname)) {
            newPath = path;
        } else {
            newPath = path.substring(0, start) + displayname + endSlash;
        }
        
        return newPath;    
    }

    public static String getParentPath(String objectPath) {
        // For example, "/a/b" gives "/a", "/a" gives "", and a path without "/" gives null.
        int index = objectPath.lastIndexOf("/");
        String parentPath = null;
        if (index != -1) {
            parentPath = objectPath.substring(0, index);
        }
        return parentPath;
    }
	
    /**
     * This method checks if the current request has timed out and
     * flags the request attribute accordingly
     * @param req the current request
     */
    public static void checkTimeout(HttpServletRequest req) {
        String refresh = req.getParameter("autoRefresh");
        Application anApp = Application.getApplication();
        // refreshRate must be set on the application as a numeric string, or this throws.
        int refreshTimeInterval = new Integer((String) anApp.getAttribute("refreshRate")).intValue();
        HttpSession httpSession = req.getSession();
        if(log.isDebugEnabled()) {
            log.debug("session id: " + httpSession.getId());
        }
        if(log.isDebugEnabled()) {
            log.debug("session obj: " + httpSession);
        }
        Session session = Session.getInstance(httpSession);
        
        if(log.isDebugEnabled()) {
            log.debug("ibo session: " + session);
        }
        
        // Reading and updating the idle time is done under the session lock so that concurrent
        // requests do not lose each other's updates.
        synchronized(session) {
            if(refresh != null && refresh.equals("true")) {
                int maxInactiveInterval = httpSession.getMaxInactiveInterval();   // in seconds
                int idleTime = session.getIdleTime();
                // An automatic refresh does not count as activity: the refresh interval is added
                // to the idle time. When the total reaches the container's inactive limit, the
                // request is flagged as timed out and the stored idle time is left as it was.
                idleTime = idleTime + refreshTimeInterval;
                if(idleTime >= maxInactiveInterval) {
                    req.setAttribute("ibiomatics.platformui.timeout","true");
                    return;
                } else {
                    if(log.isDebugEnabled()) {
                        log.debug("setIdleTime(idleTime)");
                    }
                    session.setIdleTime(idleTime);
                    if(log.isDebugEnabled()) {
                        log.debug("idleTime: " + idleTime);
                    }
                }
            } else {   // user interaction
                if(log.isDebugEnabled()) {
                    log.debug("setIdleTime(0)");
                }
                // Any request that is not an automatic refresh resets the idle time.
                session.setIdleTime(0);
            }
            return;
        }
    }
	
	/**
     * This method converts the AuditRecords of the given document
     * to a tdfxml export file
     * @param xmlDoc passed by the calling class containing the AuditRecords 
     * @param path object path used to name the export
     * @param locale 
     * @param elements names of the record attributes/elements to export
     * @param columns column names matching the elements
     * @param sharedDir directory in which the export file is created
     * @return the absolute path of the export file, or null if it could not be created
     */
	public static String createExportFile(Document xmlDoc, String path, Locale locale, 
		String[] elements, String[] columns, File sharedDir) {
		Element tabledefRoot = new Element("tabledef");
		Element fileElement = new Element("file");
		Element dataElement = new Element("data");
		Element inputElement = null;
		
		String objectName = null;
		String [][] metadataList = new String[4][5];
       
        // Used for CSV formatting
        String dataSep = ",";
        String recordSep = "\n";
        
		if(path.indexOf('/')>-1){
			// The name keeps its leading slash. For example, "/a/b" gives "/b", so the table is
			// named "/b_audit".
			objectName = path.substring(path.lastIndexOf('/'));
		}else{
			objectName = "global";
		}
        
        
		fileElement.setAttribute("source", "EMBEDDED");
		fileElement.setAttribute("type", "DATA");
		fileElement.setAttribute("data", "ASCII");
		// The id is the digits after "0." in a random double.
		fileElement.setAttribute("id", new Double(Math.random()).toString().substring(2));
		
		Element tableElement = new Element("table");
		tableElement.setAttribute("name", objectName + "_audit");
		tableElement.setAttribute("label", objectName + " - Audit Trail records");
		fileElement.addContent(tableElement);
		
		inputElement = new Element("input");
		Element columnElement = null; 
		for(int i=0; i<elements.length; i++){
			columnElement = new Element("column");
			columnElement.setAttribute("name", columns[i]);
			columnElement.setAttribute("label", columns[i]);
			if(elements[i] == AuditConstants.XML_ATTR_RECORDDATE){
				columnElement.setAttribute("typename", "SDDDATE");
			}else{
				columnElement.setAttribute("typename", "VARCHAR32");
			}
			columnElement.setAttribute("precision", "0");
			columnElement.setAttribute("scale", "0");
			Integer tempInt = new Integer(i+1);
			columnElement.setAttribute("order", tempInt.toString());
			inputElement.addContent(columnElement);
		}
      
		dataElement.setAttribute("delimiter", ",");

		Element rootElement = xmlDoc.getRootElement();
		
		List vList = rootElement.getChildren("AuditRecord");
		ListIterator indx = vList.listIterator();
		String totalString = "";
		String rowString = "";
		String tempString = "";
		
		int dx = 0;
		int loopCount=0;
         
		if (indx.hasNext()) {
			while (indx.hasNext()) {
				
				// Get the Element version of the list item
				Element vElement = (Element)indx.next();				
               
				// record the various bits
				rowString = "";
				for(int i=0; i<elements.length; i++){
					tempString = "";
					if(elements[i] == AuditConstants.XML_ELEMENT_VERBATIM){
						// Verbatim text is quoted with inner quotes doubled and line breaks
						// flattened to spaces, so that each record stays on one CSV line. Other
						// fields are wrapped in quotes without escaping.
						String quotedText = quote(vElement.getChildText(elements[i]));
						tempString = (quotedText != null) ? replaceReturns(quotedText, " ") : "\"\"";
									
					}else{
						tempString = '"' + vElement.getAttributeValue(elements[i]) + '"';
					}
					if(rowString != ""){
						rowString = rowString + dataSep + tempString;
					}else{
						rowString = tempString;
					}
					loopCount++;
				}
				// Every record, including the first, is preceded by a newline, so the data starts
				// with "\n". With no AuditRecord children the data is empty.
				totalString = totalString + recordSep + rowString;
         
			}
		}
         
      
		CDATA childData = new CDATA(totalString);
		dataElement.addContent(childData);
		fileElement.addContent(inputElement);
		fileElement.addContent(dataElement);
		tabledefRoot.addContent(fileElement);
		
		Document exportDoc = new Document(tabledefRoot);		
		XMLOutputter xmlOutput = new XMLOutputter();
		String xmlString = xmlOutput.outputString(exportDoc);
        
		log.info("tdfxml file of audit records: " + xmlString);
		String fileName = "audit_" + objectName;
		File tempExportFile;      
		String tempExportFileName = null;
		String tempFilePath;
		try  {
			// The temp file is created in sharedDir. If it cannot be written, the error is only
			// logged and null is returned.
			tempFilePath = FileUtils.createTempFile(sharedDir.toString(), fileName, "tdfxml", true);
			tempExportFile = new File(tempFilePath);
			writeString(tempExportFile, xmlString);
			tempExportFileName = tempExportFile.getAbsolutePath();
		}
		catch (IOException e) {
			log.info("Error creating temp file");
		}
		return tempExportFileName;
	}
    
	/**
     * This method writes a string to a File
     * @param file passed by the caller class;
     * @param data as string passed by the caller class;
		* @exception IOException, RemoteException
     */			
    protected static void writeString(File file, String data) throws IOException, RemoteException {
       Writer out = null; 
       try {
           out = new BufferedWriter(
                     new OutputStreamWriter(
                     new FileOutputStream(file, false), "utf-8"));  
           out.write(data);
        } finally {
           if( out != null )
               out.close();
        }
	} 
	
    /**
     * This method deletes all files in a given directory
     * and then the directory 
     * @param userDir 
     * @throws ActionHandlerException as Exception occurs
     */
    public static void cleanUp(File userDir) throws ActionHandlerException {
      if (log.isDebugEnabled()) {
          log.debug(">>> cleanUp()");
      }

      try {
          // Only the entries directly inside the directory are deleted, and delete results are not
          // checked, so nothing here fails when a file remains.
          if (userDir.isDirectory()) {
              // delete all files in user session directory
              File[] listOfFiles = userDir.listFiles();
              for (int i = 0; i < listOfFiles.length; i++) {
                  listOfFiles[i].delete();
              }
          }
          // delete user session directory
          userDir.delete();
      } catch (Exception e) {
          log.error(e.toString());
          String exceptionMsg = I18nUtils.getI18nMessage("com.ralnoro.ibiomatics.p21.portal.properties.ErrorMessages", "4012", new String[]{userDir.toString()});
          throw new ActionHandlerException("4012", exceptionMsg);
      }

      if (log.isDebugEnabled()) {
          log.debug("<<< cleanUp()");
      }
    }
    
    /**
     * This method applies a standard quote process which doubles quotes inline so
     * that string may be eventually encased in quotes
     * @param str String passed by the caller class to be processed
     * @return the processed String
     */			
    protected static String quote (String str) {
        // Null or empty input returns null, not an empty quoted string. For example, a"b becomes
        // "a""b".
        if ((str != null) && (str.length() > 0)) {
            StringBuffer qstr = new StringBuffer("\"");
            for (int i=0; i<str.length(); i++) {
                char chr = str.charAt(i);
                if (chr == '"') {
                    qstr.append("\"\"");    // double inner quotes
                } else {
                    qstr.append(chr);
                }
            }
            qstr.append("\"");
            return qstr.toString();
        } else {
            return null;
        }
    } 

	/**
	 * replaces carriage returns with replace String passed
	 * @param value
	 * @param newString
	 * @return
	 */
	private static String replaceReturns(String value, String newString) {
			// "\r\n" is replaced first so that a Windows line break becomes one replacement rather
			// than two.
			String results = value.replaceAll("\r\n", newString);
			results=results.replaceAll("\r", newString);
			results=results.replaceAll("\n", newString);
			return results;
			
	}	
    
}
