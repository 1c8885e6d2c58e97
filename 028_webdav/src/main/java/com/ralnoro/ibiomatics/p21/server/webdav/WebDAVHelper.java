package com.ralnoro.ibiomatics.p21.server.webdav;

import java.util.Hashtable;
import java.util.Map;

public class WebDAVHelper {

	//
	//
	// INTERNAL PROPERTIES
	//
	//
	private static final String PROPS_SET_BY_WEBDAV = 
		"displayname, creationdate, getlastmodified, owner, getcontentlength";

	private static final String PROPS_SET_INTERNALLY = 
		"createdBy, modifiedBy, lastUploadedBy, lastUploadDate";

	
	/**
	 * This is a substring search on a lowercased name, so any fragment such as "name" or "date"
	 * also matches.
	 */
	public static boolean isPropertySetByWebDAV(String name) {

		return PROPS_SET_BY_WEBDAV.indexOf(name.toLowerCase()) > -1;

	}


	/**
	 * This is also a substring search, so fragments of listed names such as "by" match as well.
	 */
	public static boolean isPropertySetByInternally(String name) {

		// the list is camel case, so compare both sides in lower case
		return PROPS_SET_INTERNALLY.toLowerCase().indexOf(name.toLowerCase()) > -1;

	}


	/**
	 * Get the UUID of the properties in the map.  Returns null if there is
	 * none; an empty string if its value is null.  Null may be an indication
	 * of a problem so it is important to check the map prior to just
	 * calling this method.
	 * 
	 * @param props
	 * @return  String  The UUID according to the map.  Possibly null.
	 */
	public static String getId(Map props) {
		// The property key is the default namespace joined directly to "id" with no separator.
		String namespace = WebDAVProperties.getDefaultNamespace();
		return new WebDAVHelper().getProperty(namespace, "id", props);
	}


	/**
	 * Fetch the type definitions for the map that represents the entity in
	 * the repository.
	 * 
	 * @param props
	 * @return  String  The type definition name.
	 */
	public static String getType(Map props) {
		
		String namespace = WebDAVProperties.getDefaultNamespace();
		String type = new WebDAVHelper().getProperty(namespace, "typeDefName", props);
		// A missing type becomes an empty string, so audit calls never receive a null type.
		return (type == null) ? "" : type;

	}


	/**
	 * Fetch the specified property from the map.  This method will attempt
	 * to find the value using the default namespace for those properties.  If
	 * you are trying to pull a property based on a different namespace than
	 * the default one, you must use getProperty(namespace, name, props)
	 * instead of this method.
	 * 
	 * @param name
	 * @param props
	 * @return  String  the property value.  Null if key not found.
	 */
	public static String getProperty(String name, Map props) {
		
		String namespace = WebDAVProperties.getDefaultNamespace();
		return new WebDAVHelper().getProperty(namespace, name, props);

	}


	/**
	 * Find the property value in the map according to the namespace and name.
	 * If any argument is null or the map does not contain the key, this method
	 * will return null; a null value is returned as an empty string.
	 * 
	 * @param namespace
	 * @param name
	 * @param props
	 * @return  String  the value according to the namespace and name passed in.
	 */
	public String getProperty(String namespace, String name, Map props) {

		if (namespace == null || name == null || props == null) {
			return null;
		}

		// Map keys are the namespace and name concatenated with nothing between them. The
		// namespace string must carry its own separator for keys to match.
		String key = namespace + name;
		Hashtable properties = null;
		String value = "";

		if (!props.containsKey(key)) {
			return null;
		}

		properties = (Hashtable)props.get(key);
		// The entry must be a Hashtable, or a ClassCastException is thrown.
		value = (String)properties.get("value");

		//
		// Never return a null value for an existing key.
		//
		if (value == null) {
			value = "";
		}
		return value;

	}

}
