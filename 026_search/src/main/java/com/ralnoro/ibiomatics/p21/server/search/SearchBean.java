/*
 * Runs searches by handing DASL query strings to a WebDAV local bean and returning the JDOM
 * Document it produces. The Hashtable and Query overloads turn their input into a query string
 * with DaslUtil, then call one of the three string overloads. Each string overload creates a new
 * WebDAVLocal, calls its matching doSearch and converts any failure into a SearchException.
 * Private helpers join a path onto a configured shared temp root, read such a file as UTF-8 text,
 * and delete a file or directory tree. No search state is kept between calls.
 */
package com.ralnoro.ibiomatics.p21.server.search;

import com.ralnoro.ibiomatics.p21.server.common.query.Query;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocal;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelLocalHome;
import com.ralnoro.ibiomatics.p21.server.model.ObjectModelUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.DaslUtil;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocal;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVLocalHome;
import com.ralnoro.ibiomatics.p21.server.webdav.WebDAVUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.SessionContext;

import org.jdom.Document;

public class SearchBean implements javax.ejb.SessionBean {

	// reference to the EJBContext passed at runtime
	private javax.ejb.SessionContext ctx;

	// logging facility
	private static org.apache.commons.logging.Log log = org.apache.commons.logging.LogFactory.getLog(SearchBean.class
			.getName());
	// name of the message bundle for accessing resource bundle
	protected static String MESSAGE_BUNDLE = SearchBean.class.getPackage().getName() + ".SearchBundle";
	protected static String searchPropsFilename = "sdd-server.properties";
	protected static Properties props = null;
	
	/**
	 * Page size used by the Hashtable overload when the map has no searchPageSize entry.
	 */
	private int PAGE_SIZE = 10;

	public static final String ENTITY_ISSIGNED = "isSigned";

	/**
	 * Configuration key read through the object model bean; its value is the root directory that
	 * getFileContentsAsString joins relative paths onto.
	 */
	private static String SHARED_TEMP_DIR_ROOT = "sdd.server.om.shared.temp.dir.root";
	
	/**
	 * doDaslSearch. 
	 * @param queryParms
	 * @return
	 * @throws SearchException
	 */
	public org.jdom.Document doDaslSearch(Hashtable queryParms) 
	throws com.ralnoro.ibiomatics.p21.server.search.SearchException {
		if(log.isDebugEnabled()) {
			log.debug(">>> doDaslSearch (QueryParms)");
		}
		// Paging values arrive as strings. A missing pageNumber means page 1 and a missing
		// searchPageSize means PAGE_SIZE, so a map holding only pageNumber=3 asks for page 3 with
		// 10 rows. A non-numeric value throws NumberFormatException, which is not wrapped in a
		// SearchException.
		String pageNumberString = (String)queryParms.get("pageNumber");
		int pageNumber = 1;
		if(pageNumberString != null) {
			pageNumber = new Integer(pageNumberString).intValue();
		}
		
		String pageSizeString = (String)queryParms.get("searchPageSize");
		int pageSize = PAGE_SIZE;
		if(pageSizeString != null) {
			pageSize = new Integer(pageSizeString).intValue();
		}
		// The caller's sortAttribute is read before the next line overwrites that map entry. So
		// the map given to createQueryString always holds displayname, while the original value
		// still decides the overload below.
		String sortAttribute = (String)queryParms.get("sortAttribute");
		String sortOrder = (String)queryParms.get("sortOrder");
		// queryParms is changed in place: afterwards the caller's map holds
		// sortAttribute=displayname and, if it had none, sortOrder=ascending.
		queryParms.put("sortAttribute", "displayname");
		if(sortOrder == null) {
			sortOrder = "ascending";
			queryParms.put("sortOrder", sortOrder);
		}
		
		String queryString = DaslUtil.createQueryString(queryParms);
		
		Document xmlDoc = null;
		
		// A missing sort attribute or displayname goes to the unsorted paging overload; any other
		// attribute goes with sortOrder to the sorting overload. Example: sortAttribute=author
		// with no sortOrder calls the five-argument form with author and ascending.
		if(sortAttribute == null || sortAttribute.equals("displayname")) {
			xmlDoc = doDaslSearch(queryString, pageNumber, pageSize);
		} else {
			xmlDoc = doDaslSearch(queryString, pageNumber, pageSize, sortAttribute, sortOrder);
		}
		
		if (log.isDebugEnabled()) {
			log.debug("<<< doDaslSearch");
		}
		return xmlDoc;
	}
	
	public org.jdom.Document doDaslSearch(Query query) 
	throws com.ralnoro.ibiomatics.p21.server.search.SearchException {
		if(log.isDebugEnabled()) {
			log.debug(">>> doDaslSearch (QueryParms)");
		}
		
		String queryString = "";
		queryString = DaslUtil.createQueryString(query);
		
		Document xmlDoc = null;
		// Paging and sorting come straight from the Query with no defaults applied here. The
		// five-argument overload is used in every case, even when the sort attribute is null.
		xmlDoc = doDaslSearch(
				queryString, query.getPageNumber(), query.getPageSize(),
				query.getSortAttribute(), query.getSortOrder());
		
		if (log.isDebugEnabled()) {
			log.debug("<<< doDaslSearch");
		}
		return xmlDoc;
	}
	

	/**
	 * doDaslSearch. 
	 * @param queryString
	 * @return
	 * @throws SearchException
	 */
	public org.jdom.Document doDaslSearch(String queryString, int pageNumber, int pageSize) 
	throws com.ralnoro.ibiomatics.p21.server.search.SearchException {
		if(log.isDebugEnabled()) {
			log.debug(">>> doDaslSearch (queryString, pageNumber, pageSize)");
		}
		
		Document xmlDoc = null;
		
		// A WebDAVException keeps its code and message in the new SearchException. Anything else,
		// including a SearchException thrown by getWebDAVObject, is wrapped again under a generic
		// message with the original as cause.
		try {
			WebDAVLocal wdLocal = getWebDAVObject();
			xmlDoc = wdLocal.doSearch(queryString, pageNumber, pageSize);
		} catch (com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException e) {
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException(e.getCode(), e.getMessage(), e);
		} catch (Exception e) {
			if(log.isDebugEnabled()) {
				log.debug("Failed to conduct the search.");
			}
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException("Failed to conduct the search.", e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< doDaslSearch");
		}
		return xmlDoc;
	}

	/**
	 * doDaslSearch.
	 * @param queryString
	 * @param pageNumber
	 * @param pageSize
	 * @param sortAttribute
	 * @param sortOrder
	 * @return
	 * @throws SearchException
	 */
	public org.jdom.Document doDaslSearch(
			String queryString,
			int pageNumber,
			int pageSize,
			String sortAttribute, 
			String sortOrder) 
			throws com.ralnoro.ibiomatics.p21.server.search.SearchException {
		if(log.isDebugEnabled()) {
			log.debug(">>> doDaslSearch(queryString, pageNumber, pageSize, sortAttribute, sortOrder)");
		}

		Document xmlDoc = null;
		try {
			WebDAVLocal wdLocal = getWebDAVObject();
			// Sort attribute and order are passed through without checks or defaults.
			xmlDoc = wdLocal.doSearch(queryString, pageNumber, pageSize, sortAttribute, sortOrder);
		} catch (com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException e) {
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException(e.getCode(), e.getMessage(), e);
		} catch (Exception e) {
			if(log.isDebugEnabled()) {
				log.debug("Failed to conduct the search.");
			}
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException("Failed to conduct the search.", e);
		}

		if (log.isDebugEnabled()) {
			log.debug("<<< doDaslSearch");
		}
		return xmlDoc;
	}
	

	/**
	 * doDaslSearch. 
	 * @param queryString
	 * @return
	 * @throws SearchException
	 */
	public org.jdom.Document doDaslSearch(String queryString) throws com.ralnoro.ibiomatics.p21.server.search.SearchException {
		if(log.isDebugEnabled()) {
			log.debug(">>> doDaslSearch");
		}
		
		Document xmlDoc = null;
		
		try {
			WebDAVLocal wdLocal = getWebDAVObject();
			// Unlike the other string overloads, no paging or sort values are passed.
			xmlDoc = wdLocal.doSearch(queryString);
		} catch (com.ralnoro.ibiomatics.p21.server.webdav.WebDAVException e) {
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException(e.getCode(), e.getMessage(), e);
		} catch (Exception e) {
			if(log.isDebugEnabled()) {
				log.debug("Failed to conduct the search.");
			}
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException("Failed to conduct the search.", e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< doDaslSearch");
		}
		return xmlDoc;
	}


	/*
	 * 
	 * private methods
	 * 
	 */

	private WebDAVLocal getWebDAVObject() 
		throws com.ralnoro.ibiomatics.p21.server.search.SearchException {

		// Looks up the WebDAV local home through WebDAVUtil and creates a new local object on
		// every call. Any lookup or create failure becomes a SearchException carrying the cause.
		WebDAVLocal wdLocal = null;
		try {
			WebDAVLocalHome wdLocalHome = WebDAVUtil.getLocalHome();
			wdLocal = wdLocalHome.create();
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug("Failed to get webdav local object");
			}
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException("Failed to get webdav local object", e);
		}
		return wdLocal;
	}
	
	/**
	 * 
	 * @param path1
	 * @param path2
	 * @return
	 */
	private String concatenatePaths(String path1, String path2) {
		// Adds File.separator only when path1 does not end with, and path2 does not start with, a
		// slash or backslash. It then turns every slash and backslash into the platform separator.
		// Example with '/' as separator: /tmp and a\b.txt become /tmp/a\b.txt and then
		// /tmp/a/b.txt. When both sides carry a separator, both are kept, giving a doubled one.
		String retPath = path1;
		
		boolean needDelim = true;
		
		if (path1.endsWith("\\") || path2.startsWith("\\")) {
			needDelim = false;
		}
		if (path1.endsWith("/") || path2.startsWith("/")) {
			needDelim = false;
		}
		
		if (needDelim) {
			if (log.isDebugEnabled()) {
				log.debug("   adding delimeter");
			}
			retPath = path1 + File.separator;
		}
		retPath = retPath + path2;
		
		if (log.isDebugEnabled()) {
			log.debug("   retPath (before): " + retPath);
		}
		// replace the file separator with the OS file separator
		char[] tmpCharArray = File.separator.toCharArray();
		
		retPath = retPath.replace('\\', tmpCharArray[0]);
		retPath = retPath.replace('/', tmpCharArray[0]);
		
		if (log.isDebugEnabled()) {
			log.debug("   retPath (after) : " + retPath);
		}
		
		return retPath;
	}
	
	/**
	 * 
	 * @param path
	 * @param maxLength
	 * @return
	 */
	private String getFileContentsAsString(String path, int maxLength) 
		throws com.ralnoro.ibiomatics.p21.server.search.SearchException,
			com.ralnoro.ibiomatics.p21.server.model.ObjectModelException {
		if (log.isDebugEnabled()) {
			log.debug(">>> getFileContentsAsString(" 
					+ path + ", "
					+ new Integer(maxLength).toString() + ")");
		}
		String retVal = null;

		// The path is taken as relative to the shared temp root from the object model
		// configuration, so a new ObjectModelLocal is created on every call.
		ObjectModelLocal omLocal = getObjectModelObject();
		
		String tmpDirRoot = omLocal.getConfigurationProperty(
				SHARED_TEMP_DIR_ROOT);
				
		path = concatenatePaths(tmpDirRoot, path);
		
		if (log.isDebugEnabled()) {
			log.debug("   - path: " + path);
		}
		
		try {
			File infile = new File(path);
			if (log.isDebugEnabled()) {
				log.debug("   - file exists: "
						+ new Boolean(infile.exists()));
			}
			
			infile.exists();
			// busy-wait before reading the file length
			for (int i=0; i<500000; i++) {
			}
			long fileLenLong = infile.length();
			
			if (log.isDebugEnabled()) {
				log.debug("   - file length: " + new Long(fileLenLong).toString());
			}
			int fileLen = new Long(fileLenLong).intValue();
			
			// A limit of -1, or one larger than the file, means the whole file is read; otherwise
			// only the first maxLength bytes are read. Example: a 120-byte file yields 50 bytes
			// with maxLength 50, and 120 bytes with -1.
			if (maxLength == -1 || (maxLength > fileLen)) {
				maxLength = fileLen;
			}
			if (log.isDebugEnabled()) {
				log.debug("   - maxLength: " + new Integer(maxLength).toString());
			}
			// read the bytes from the file
			byte[] bytes = new byte[maxLength];
			// A missing file reports length 0, and opening it throws FileNotFoundException. That
			// is an IOException, so it ends in the SearchException below.
			FileInputStream fis = new FileInputStream(infile);
			fis.read(bytes);

			fis.close();
			fis = null;
			
			if (log.isDebugEnabled()) {
				log.debug("   - read the file");
			}
			// A multi-byte character cut at maxLength decodes to a replacement character.
			retVal = new String(bytes, "UTF-8");
			infile = null;
			
			if (log.isDebugEnabled()) {
				log.debug("   - generated new String: " + retVal);
			}
		} catch (IOException e) {
			if (log.isErrorEnabled()) {
				log.error("Failed to get file contents for entity: " + path);
			}
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException ("Failed to get file contents for entity: " + path, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< getFileContentsAsString");
		}
		return retVal;
	}

	/**
	 * 
	 * @param dirName
	 * @return
	 */
	private boolean deleteDirectoryRecursively(String dirName) 
	throws com.ralnoro.ibiomatics.p21.server.search.SearchException {
		if (log.isDebugEnabled()) {
			log.debug(">>> deleteDirectoryRecursively(" + dirName + ")");
		}
		boolean result = false;
		File file = null;
		File[] files = null;
		File subFile = null;
		String subFilePath = null;
		try {
			file = new File(dirName);

			// Directories are emptied depth first: subdirectories recurse, plain files are
			// deleted, then the directory itself is deleted. The result reflects only the delete
			// of dirName itself. Failed child deletes are not reported, though a leftover child
			// makes the parent delete return false.
			if (file.isDirectory()) {
				if (log.isDebugEnabled()) {
					log.debug("   - it is a directory.");
				}
				// listFiles returns null when the directory cannot be listed. The
				// NullPointerException that follows is caught below and becomes a SearchException.
				files = file.listFiles();
				for (int i = 0; i < files.length; i++) {
					subFile = files[i];
					if (subFile.isDirectory()) {
						subFilePath = subFile.getPath();
						subFile = null;
						// A SearchException from the nested call is caught by this level's handler
						// and wrapped again under this dirName.
						deleteDirectoryRecursively(subFilePath);
					} else {
						subFile.delete();
					}
				}
				result = file.delete();
				file = null;
			} else {
				// A plain file, or a path that does not exist, is deleted directly; delete returns
				// false for a missing path.
				if (log.isDebugEnabled()) {
					log.debug("   - it is a file.");
				}
				if (log.isDebugEnabled()) { 
					log.debug("   - exists: " + new Boolean(file.exists()).toString());
				}
				
				result = file.delete();
				file = null;
			}
		} catch (Exception e) {	
			if (log.isErrorEnabled()) {
				log.error("Failed to delete directory: " + dirName);
			}
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException ("Failed to delete directory: " + dirName, e);
		}
		if (log.isDebugEnabled()) {
			log.debug("<<< deleteDirectoryRecursively(): " + new Boolean(result).toString());
		}
		return result;
	}

	private ObjectModelLocal getObjectModelObject()
		throws com.ralnoro.ibiomatics.p21.server.search.SearchException {

		ObjectModelLocal omLocal = null;
		try {
			// Uses a fixed component-environment name and creates a new ObjectModelLocal per call.
			// Any failure becomes a SearchException.
			ObjectModelLocalHome omLocalHome = ObjectModelUtil.getLocalHome("java:comp/env/ejb/p21/ObjectModelLocal");
			omLocal = omLocalHome.create();
		} catch (Exception e) {
			if (log.isDebugEnabled()) {
				log.debug("Failed to get object model local object");
			}
			throw new com.ralnoro.ibiomatics.p21.server.search.SearchException("Failed to get object model local object", e);
		}
		return omLocal;
	}
	
	/**
	 * default ejbActivate implementation
	 */
	public void ejbActivate() {
		// does nothing
	}

	/**
	 * default ejbPassivate implementation
	 */
	public void ejbPassivate() {
		// does nothing
	}

	/**
	 * default setSessionContext implementation
	 * @param context passed by the container
	 */
	public void setSessionContext(SessionContext context) {
		this.ctx = context;
	}

	/**
	 * default ejbCreate implementation
	 */
	public void ejbCreate() {
		// does nothing
	}

	/**
	 * default ejbRemove implementation
	 */
	public void ejbRemove() {
		// does nothing
	}
}
