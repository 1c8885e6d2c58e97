package com.ralnoro.ibiomatics.p21.server.webdav;

import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.util.Arrays;
import java.util.Properties;
import java.util.TimeZone;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * WebDAV constants and configuration lookups.
 */
public class WebDAVProperties
{
	private static Log log =
	    LogFactory.getLog(WebDAVProperties.class.getName());
	/**
	 * Null means not loaded yet. After the first call to getTransientExtensions it holds a sorted
	 * array, possibly empty.
	 */
	private static String [] transientExtensions = null;
	private static final String DEFAULT_PROPERTIES = "sdd-server";
	private static final String WEBDAV_URL =
	    "sdd.server.om.webdav.url.root";
	private static final String WEBDAV_NAMESPACE_SDD =
	    "sdd.server.om.webdav.namespace.sdd";
	private static final String WEBDAV_NAMESPACE_URI_SDD =
	    "sdd.server.om.webdav.namespace.uri.sdd";
	private static final String WEBDAV_NAMESPACE_DAV =
	    "sdd.server.om.webdav.namespace.dav";
	private static final String WEBDAV_NAMESPACE_URI_DAV =
	    "sdd.server.om.webdav.namespace.uri.dav";
	private static final String EXTENSION_MIMETYPE_MAP =
	    "sdd.server.extension.mime.map";
	private static final String EXTENSION_MAP =
	    "sdd.server.extension.typedef.map";
	private static final String WEBDAV_INTERFACE_IMPLEMENTOR =
	    "webdav.interface.implementor";
	private static final String VERSIONING_INTERFACE_IMPLEMENTOR =
	    "versioning.interface.implementor";
	private static final String DASL_INTERFACE_IMPLEMENTOR =
	    "dasl.interface.implementor";
	private static final String PERMISSIONS_INTERFACE_IMPLEMENTOR =
	    "permissions.interface.implementor";
	private static final String DATABASEACCESS_INTERFACE_IMPLEMENTOR =
	    "databaseaccess.interface.implementor";
	private static final String PROPERTY_MODIFIEDDATEFORMAT =
	    "sdd.server.om.webdav.getlastmodified.dateformat.input";
	private static final String PROPERTY_LENGTH_MAX =
	    "sdd.server.om.webdav.property.length.max";
	private static final String AUDIT_PROPERTIES_INCLUDE =
	    "audit.properties.include";
	private static final String AUDIT_PROPERTIES_EXCLUDE =
	    "audit.properties.exclude";
	private static final String AUDIT_PROPERTIES_DATES =
	    "audit.properties.dates";
	private static final String PROPERTY_CREATEDDATE_FORMAT =
	    "sdd.server.om.webdav.creation.dateformat.input";
	private static final String PROPERTY_CREATEDDATE_TIMEZONE =
	    "sdd.server.om.webdav.creation.timezone.input";
	private static final String PROPERTY_VERSIONING_DEFAULT =
	    "sdd.server.om.webdav.versioning.default";
	private static final String ESIGN_WORKFLOW_DEFAULT =
	    "esign.workflow.default";
	private static final String WEBDAV_FILTER_HELPER =
	    "webdav.filter.helper.impl";
	private static final String WEBDAV_WEBAPP_NAME =
	    "webdav.webapp";
	private static final String WEBDAV_METHODS_FORBIDDEN =
	    "webdav.methods.forbidden";
	private static final String WEBDAV_FILENAME_REGEXP =
	    "webdav.filename.regexp";
	private static final String WEBDAV_TRANSIENT_EXTENSIONS =
	    "webdav.transient.extensions";
	public static final String PROPERTY_ID =
	    "id";
	public static final String PROPERTY_PATH =
	    "path";
	public static final String PROPERTY_NAME =
	    "name";
	public static final String PROPERTY_TYPEDEFNAME =
	    "typeDefName";
	public static final String PROPERTY_CREATEDBY =
	    "createdBy";
	public static final String PROPERTY_MODIFIEDBY =
	    "modifiedBy";
	public static final String PROPERTY_MODIFIEDDATE =
	    "modifiedDate";
	public static final String PROPERTY_LASTUPLOADEDBY =
	    "lastUploadedBy";
	public static final String PROPERTY_LASTUPLOADDATE =
	    "lastUploadDate";
	public static final String PROPERTY_LASTUPLOADHOST =
	    "lastUploadHost";
	public static final String PROPERTY_LASTUPLOADPATH =
	    "lastUploadPath";
	public static final String PROPERTY_REMOTEREFRESHABLE =
	    "remoteRefreshable";
	public static final String PROPERTY_ISSIGNED =
	    "isSigned";
	public static final String PROPERTY_SIGNINGSTATUS =
	    "signingStatus";
	public static final String PROPERTY_MUSTSIGN =
	    "mustSign";
	public static final String PROPERTY_HAVESIGNED =
	    "haveSigned";
	public static final String PROPERTY_ISVERSIONED =
	    "versioned";
	public static final String PROPERTY_HASCHILDDOCUMENTS =
	    "hasChildDocuments";
	public static final String PROPERTY_HASCHILDCONTAINERS =
	    "hasChildContainers";
	public static final String PROPERTY_LOCKED =
	    "locked";
	public static final String PROPERTY_LOCKEDBY =
	    "lockedBy";
	public static final String PROPERTY_HREF =
	    "href";
	public static final String PROPERTY_GETCONTENTLENGTH =
	    "getcontentlength";
	public static final String PROPERTY_GETLASTMODIFIED =
	    "getlastmodified";
	public static final String PROPERTY_DESCRIPTION =
	    "description";
	public static final String PROPERTY_TYPEDEFID =
	    "typeDefId";
	public static final String PROPERTY_ISCONTAINER =
	    "isContainer";
	public static final String PROPERTY_COLUMNS =
	    "columns";
	public static final String PROPERTY_FORMATS =
	    "formats";
	public static final String PROPERTY_TYPEDEFNAME_TRASHCAN =
	    "trashcan";
	public static final String PROPERTY_ORPHAN_PROPERTIES =
	    "properties";
	public static final String PROPERTY_ALLOW_STRUCTURE_CHANGES =
	    "allowStructureChanges";
	
	// Required by DAV:
	public static final String PROPERTY_DISPLAYNAME =
	    "displayname";
	public static final String PROPERTY_OWNER =
	    "owner";
	public static final String PROPERTY_CREATIONDATE =
	    "creationdate";
	public static final String PROPERTY_GETCONTENTTYPE =
	    "getcontenttype";
	public static final String PROPERTY_GETCONTENTLANGUAGE =
	    "getcontentlanguage";
	// Checkout properties:
	public static final String PROPERTY_CHECKEDOUT =
	    "checkedOut";
	public static final String PROPERTY_CHECKEDOUTBY =
	    "checkedOutBy";
	public static final String PROPERTY_CHECKEDOUTDATE =
	    "checkedOutDate";
	// Admin userid
	public static final String ADMIN_USERID =
	    "ADD_ADMIN";

	public static String getConfigurationProperty(
	    String property)
	{
		// These overloads default to the "sdd-server" resource and to isRequired true. Only the
		// four-argument form can turn off the log message.
		return getConfigurationProperty(
		    DEFAULT_PROPERTIES,
		    property, true);
	}
	
	public static String getConfigurationProperty(
	    String property, boolean isRequired)
	{
		return getConfigurationProperty(
		    DEFAULT_PROPERTIES,
		    property, isRequired);
	}
	
	public static String getConfigurationProperty(
	    String filePath, String property)
	{
		return getConfigurationProperty(
		    filePath,
		    property, true);
	}
	
	/**
	 * Get a property that is either required or not.
	 * 
	 * @param filePath The properties resource to get the property from.
	 * @param property The property to get the value of.
	 * @param isRequired True to log when the property is not set.
	 * @return The value of the property.
	 */
	public static String getConfigurationProperty(
	    String filePath, String property, boolean isRequired)
	{
		String value = PropertyUtils.getProperty(
		  filePath, property);
		// A missing or empty value is only logged, never thrown, so callers still receive null or
		// "" and must handle both.
		if (isRequired && (value == null || value.equals("")))
		{
			log.info(
		        "Property '" + property
		        + "' is not set in the file " +
		        filePath);
		}
        return value;
	}

	/**
	 * Get the properties that should be audited.
	 * 
	 * @return A Properties of String keys and String values.
	 */
	public static Properties getAuditableProperties()
	{
		// Passes false as the final flag, unlike the single-value lookups, which all use the
		// "sdd-server" resource with required logging.
		return PropertyUtils.getProperties(
		    DEFAULT_PROPERTIES,
		    AUDIT_PROPERTIES_INCLUDE,
		    false);
	}
	
	/**
	 * Get the properties that should never be audited.
	 * 
	 * @return A Properties of String keys and String values.
	 */
	public static Properties getNonAuditableProperties()
	{
		return PropertyUtils.getProperties(
		    DEFAULT_PROPERTIES,
		    AUDIT_PROPERTIES_EXCLUDE,
		    false);
	}
	
	/**
	 * Get the auditable date properties.
	 * 
	 * @return The configured auditable date properties.
	 */
	public static String getAuditableDates()
	{
		return getConfigurationProperty(
			AUDIT_PROPERTIES_DATES);
	}
	
	/**
	 * Get the class that helps the WebDAV filter.
	 * 
	 * @return The classname of the helper class.
	 */
	public static String getWebDAVFilterHelper()
	{
		return getConfigurationProperty(
			WEBDAV_FILTER_HELPER);
	}
	/**
	 * Get the webapp name for the instance.
	 * 
	 * @return The webapp name.
	 */
	public static String getWebDAVAppName()
	{
		return getConfigurationProperty(
			WEBDAV_WEBAPP_NAME);
	}
	
	/**
	 * Get forbidden WebDAV methods that are sent by
	 * clients that should be filtered out
	 * 
	 * @return The methods that have been forbidden.
	 */
	public static String getWebDAVForbidden()
	{
		return getConfigurationProperty(
			WEBDAV_METHODS_FORBIDDEN);
	}
	
	/**
	 * Get the regular expression for file names.
	 * 
	 * @return The file name regular expression.
	 */
	public static String getWebDAVFilenameRegexp()
	{
		return getConfigurationProperty(
			WEBDAV_FILENAME_REGEXP);
	}
	
	/**
	 * Get the default namespace to use in WebDAV.
	 * 
	 * @return The default namespace.
	 */
	public static String getDefaultNamespace()
	{
		return getConfigurationProperty(
			WEBDAV_NAMESPACE_URI_SDD);
	}
	
	/**
	 * Get the default namespace prefix to use in WebDAV.
	 * 
	 * @return The default namespace prefix.
	 */
	public static String getDefaultNamespacePrefix()
	{
		return getConfigurationProperty(
			WEBDAV_NAMESPACE_SDD);
	}
	
	/**
	 * Get the WebDAV namespace to use.
	 * 
	 * @return The WebDAV namespace.
	 */
	public static String getDAVNamespace()
	{
		return getConfigurationProperty(
			WEBDAV_NAMESPACE_URI_DAV);
	}
	
	/**
	 * Get the WebDAV namespace prefix to use.
	 * 
	 * @return The WebDAV namespace prefix.
	 */
	public static String getDAVNamespacePrefix()
	{
		return getConfigurationProperty(
			WEBDAV_NAMESPACE_DAV);
	}
	
	/**
	 * @return the base URL for this server.
	 */
	public static String getWebDAVURL()
	{
		return getConfigurationProperty(
			WEBDAV_URL);
	}
	
	/**
	 * Get the modified date format.
	 * 
	 * @return The modified date format.
	 */
	public static String getModifiedDateFormat()
	{
		return getConfigurationProperty(
			PROPERTY_MODIFIEDDATEFORMAT);
	}
	
	/**
	 * Get the Type Definition Name to use for an extension.
	 * 
	 * @param extension The extension to map to a type definition
	 *     name, such as "java".
	 * @return The TypeDefName to use, or null if the extension is empty.
	 */
	public static String getTypeDefNameByExtension(
	    String extension)
	{
		if (extension == null)
		{
			return null;
		}
		// Trimming before the empty check means a whitespace-only extension returns null, just
		// like a null extension.
		extension = extension.trim();
		if (extension.equals(""))
		{
			return null;
		}
		// Keys are built from the lower-cased extension, so "JAVA" and "java" resolve to the same
		// entry under "<map>.java". A missing entry is optional here and is not logged.
		return getConfigurationProperty(
		    EXTENSION_MAP + "." + extension.toLowerCase(),
		    false);
	}
	/**
	 * Get the mime type to use for an extension.
	 * 
	 * @param extension The extension to map to a mime type.
	 * @return The mime type, or null if the extension is empty.
	 */
	public static String getMimeTypeByExtension(
	    String extension)
	{
		if (extension == null)
		{
			return null;
		}
		extension = extension.trim();
		if (extension.equals(""))
		{
			return null;
		}
		return getConfigurationProperty(
		    EXTENSION_MIMETYPE_MAP + "." + extension.toLowerCase(),
		    false);
	}
	
	/**
	 * Get the Type Definition Name for the real extension of a path,
	 * skipping transient extensions.
	 * 
	 * @param path The path of the object to see the extension of.
	 * @return The TypeDefName to use, or null if the path is empty.
	 */
	public static String getTypeDefNameByRealExtension(String path)
	{
		if (path == null || path.trim().equals(""))
		{
			return null;
		}
		// getRealExtension never returns null, so toLowerCase below is always safe to call. An
		// empty result makes the lookup key end in a bare ".".
		String extName = getRealExtension(path, getTransientExtensions());
		return getConfigurationProperty(
		    WebDAVProperties.EXTENSION_MAP + "." + extName.toLowerCase(),
		    false);
	}
	
	/**
     * Get the last extension of a path that is not a transient extension.
     * 
     * This method is NOT intended to be called by any other class.
     * 
     * @param path The path of the entity.
     * @param transExtensions A sorted array of transient extensions, or null.
     * @return The real extension, or an empty string if there isn't one.
     *     If the array is null, the last extension is returned.
     */
    protected static String getRealExtension(String path, String [] transExtensions)
    {
        if (path == null || path.trim().equals(""))
        {
            return "";
        }
        // Keeps only the last path segment, starting at its slash, so dots in folder names never
        // count as extensions. With no slash the whole path is used. For "/a.b/c.txt.bak" this
        // gives "/c.txt.bak".
        String extName =
        	path.substring(
        		(path.lastIndexOf("/") > -1)
        			? path.lastIndexOf("/")
        			: 0);
        if (extName == null || extName.trim().equals(""))
        {
            return "";
        }
        // Cycle down the extensions
        extName = extName.toLowerCase();
        int extensionIndex;
        // Peels extensions off from the right, one per pass, until a non-transient one is found.
        // With "bak" transient, "/c.txt.bak" yields "bak", which is skipped, and then "txt", which
        // is returned.
        while ((extensionIndex = extName.lastIndexOf(".")) > -1)
        {
            // Extract the extensions
            String curExtension = ((extensionIndex == extName.length())
                ? ""
                : extName.substring(extensionIndex + 1));
            // Cuts the current extension off before the transient check, so the next pass sees the
            // extension to its left.
            extName = extName.substring(0, extensionIndex);
            // See if this is a transient extension
            if (transExtensions == null)
            {
                // With no transient list the rightmost extension is returned straight away, even
                // when it is empty, as for "/c.".
                return curExtension;
            }
            // binarySearch gives correct results only on a sorted array, which
            // getTransientExtensions supplies. A negative result means the extension is not
            // transient.
            if (Arrays.binarySearch(transExtensions, curExtension) < 0)
            {
                // Not found, so it is the extension
                return curExtension;
            }
            // Otherwise, keep looking for a real extension
        }
        // Reached when there is no dot at all, or when every extension was transient. For "/x.bak"
        // with "bak" transient the result is "".
        return "";
    }
    
    /**
     * Get a sorted array of transient extensions, or an empty array if there
     * aren't any.  The array is cached after the first call.
     *
     * @return An array of extensions.
     */
    public static String [] getTransientExtensions()
    {
        // Lazily cached in an unsynchronized static. Concurrent first calls may each build the
        // array, but every build gives the same content. A later change to the configuration is
        // not seen after the first call.
        if (transientExtensions == null)
        {
            String trans =  WebDAVProperties.getConfigurationProperty(
                WebDAVProperties.WEBDAV_TRANSIENT_EXTENSIONS);
            if (trans == null || trans.trim().equals(""))
            {
                // An empty array, not null, so that getRealExtension skips transient extensions
                // instead of returning the last extension.
                transientExtensions = new String [0];
            }
            else
            {
                // The pieces are not trimmed, so in "tmp, bak" the second entry is " bak" and will
                // never match an extension.
                String [] extensions = trans.split(",");
                // Sorted for the binary search in getRealExtension
                Arrays.sort(extensions);
                transientExtensions = extensions;
            }
        }
        return transientExtensions;
    }
    
    public static String getWebDAVImpl()
    {
    	return getConfigurationProperty(
    		WEBDAV_INTERFACE_IMPLEMENTOR);
    }
    
    public static String getVersioningImpl()
    {
    	return getConfigurationProperty(
    		VERSIONING_INTERFACE_IMPLEMENTOR);
    }
    
    public static String getDASLImpl()
    {
    	return getConfigurationProperty(
    		DASL_INTERFACE_IMPLEMENTOR);
    }
    
    public static String getPermissionsImpl()
    {
    	return getConfigurationProperty(
    		PERMISSIONS_INTERFACE_IMPLEMENTOR);
    }
    
    public static String getDatabaseAccessImpl()
    {
    	return getConfigurationProperty(
    		DATABASEACCESS_INTERFACE_IMPLEMENTOR);
    }

    
    public static String getCreatedDateFormat()
    {
    	return getConfigurationProperty(
    		PROPERTY_CREATEDDATE_FORMAT);
    }
    
    public static String getCreatedDateTimeZoneId()
    {
    	return getConfigurationProperty(
    		PROPERTY_CREATEDDATE_TIMEZONE);
    }
    
    public static boolean getVersioningDefault()
    {
    	String propValue =
    		getConfigurationProperty(
    			PROPERTY_VERSIONING_DEFAULT);
    	// Both an unset value and any value other than "true" (in any case) mean false.
    	if (propValue == null || propValue.equals(""))
    	{
    		return false;
    	}
    	return propValue.equalsIgnoreCase("true");
    }
    
    public static TimeZone getTimeZone()
    {
    	// TimeZone.getTimeZone falls back to GMT for an unknown ID. A null ID, which happens when
    	// the property is unset, throws NullPointerException.
    	return TimeZone.getTimeZone(
    		getCreatedDateTimeZoneId());
    }

    public static long getPropertyMaxLength()
    {
    	String propValue =
    		getConfigurationProperty(
    			PROPERTY_LENGTH_MAX);
    	if (propValue == null || propValue.equals(""))
    	{
    		// Unset means no limit. The value is capped at the int range, although the return type
    		// is long.
    		return Integer.MAX_VALUE;
    	}
    	// A value that is not an integer throws NumberFormatException to the caller. It is not
    	// defaulted.
    	return Integer.parseInt(propValue);
    }

    public static String getNamespacePrefix(String uri)
    {
        // Maps a configured namespace URI to its prefix. An unknown URI is returned unchanged, so
        // callers cannot tell a hit from a miss. A null uri throws NullPointerException.
        if (uri.equals(WebDAVProperties.getDefaultNamespace()))
        {
            return WebDAVProperties.getDefaultNamespacePrefix();
        }
        else if (uri.equals(WebDAVProperties.getDAVNamespace()))
        {
            return WebDAVProperties.getDAVNamespacePrefix();
        }
        return uri;
    }

    public static String getNamespace(String prefix)
    {
        // This is the reverse of getNamespacePrefix. An unknown prefix is returned as is.
        if (prefix.equals(WebDAVProperties.getDefaultNamespacePrefix()))
        {
            return WebDAVProperties.getDefaultNamespace();
        }
        else if (prefix.equals(WebDAVProperties.getDAVNamespacePrefix()))
        {
            return WebDAVProperties.getDAVNamespace();
        }
        return prefix;
    }

    public static boolean isEsignWorkflowEnabled()
    {
    	String propValue =
    		getConfigurationProperty(
    			ESIGN_WORKFLOW_DEFAULT);
    	if (propValue == null || propValue.equals(""))
    	{
    		return false;
    	}
    	// The e-sign workflow is off unless the property is exactly "true", ignoring case.
    	return propValue.equalsIgnoreCase("true");
    }
}
