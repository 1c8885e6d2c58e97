package com.ralnoro.ibiomatics.p21.server.webdav;

/**
 * WebDAVMethods class
 *
 * This class represents the methods of the WebDAV protocol
 */
public class WebDAVMethods {
	/**
	 * Http ACL method request
	 */
	public static final String HTTP_ACL = "ACL";

	/**
	 * Http COPY method request
	 */
	public static final String HTTP_COPY = "COPY";

	/**
	 * Http DELETE method request
	 */
	public static final String HTTP_DELETE = "DELETE";

	/**
	 * Http GET method request
	 */
	public static final String HTTP_GET = "GET";

	/**
	 * Http HEAD method request
	 */
	public static final String HTTP_HEAD = "HEAD";

	/**
	 * Http LOCK method request
	 */
	public static final String HTTP_LOCK = "LOCK";

	/**
	 * Http MKCOL method request
	 */
	public static final String HTTP_MKCOL = "MKCOL";

	/**
	 * Http MOVE method request
	 */
	public static final String HTTP_MOVE = "MOVE";

	/**
	 * Http OPTIONS method request
	 */
	public static final String HTTP_OPTIONS = "OPTIONS";

	/**
	 * Http POST method request
	 */
	public static final String HTTP_POST = "POST";

	/**
	 * Http PROPFIND method request
	 */
	public static final String HTTP_PROPFIND = "PROPFIND";

	/**
	 * Http PROPPATCH method request
	 */
	public static final String HTTP_PROPPATCH = "PROPPATCH";

	/**
	 * Http PUT method request
	 */
	public static final String HTTP_PUT = "PUT";

	/**
	 * Http UNLOCK method request
	 */
	public static final String HTTP_UNLOCK = "UNLOCK";

	/**
	 * Http BASELINE-CONTROL method request defined by Delta-V
	 */
	public static final String HTTP_BASELINECONTROL = "BASELINE-CONTROL";

	/**
	 * Http CHECKIN method request defined by Delta-V
	 */
	public static final String HTTP_CHECKIN = "CHECKIN";

	/**
	 * Http CHECKOUT method request defined by Delta-V
	 */
	public static final String HTTP_CHECKOUT = "CHECKOUT";

	/**
	 * Http LABEL method request defined by Delta-V
	 */
	public static final String HTTP_LABEL = "LABEL";

	/**
	 * Http MERGE method request defined by Delta-V
	 */
	public static final String HTTP_MERGE = "MERGE";

	/**
	 * Http MKACTIVITY method request defined by Delta-V
	 */
	public static final String HTTP_MKACTIVITY = "MKACTIVITY";

	/**
	 * Http REPORT method request defined by Delta-V
	 */
	public static final String HTTP_REPORT = "REPORT";

	/**
	 * Http MKWORKSPACE method request defined by Delta-V
	 */
	public static final String HTTP_MKWORKSPACE = "MKWORKSPACE";

	/**
	 * Http UNCHECKOUT method request defined by Delta-V
	 */
	public static final String HTTP_UNCHECKOUT = "UNCHECKOUT";

	/**
	 * Http UPDATE method request defined by Delta-V
	 */
	public static final String HTTP_UPDATE = "UPDATE";

	/**
	 * Http VERSION-CONTROL method request defined by Delta-V
	 */
	public static final String HTTP_VERSIONCONTROL = "VERSION-CONTROL";

	/**
	 * Http SEARCH method request defined by DASL
	 */
	public static final String HTTP_SEARCH = "SEARCH";

	/**
	 * Http BIND method request
	 */
	public static final String HTTP_BIND = "BIND";

	/**
	 * Http MKRESOURCE method request
	 */
	public static final String HTTP_MKRESOURCE = "MKRESOURCE";
	
	/**
	 * Http ORDERPATCH method request
	 */
	public static final String HTTP_ORDERPATCH = "ORDERPATCH";

}   // WebDAVMethods
