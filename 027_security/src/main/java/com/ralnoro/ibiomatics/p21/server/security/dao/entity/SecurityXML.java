/*
 * String constants for the XML that describes security configuration: authentication providers,
 * authorization policies and principal statuses. Each of the three groups has the same shape: a
 * container, a plural list, a singular entry, and name, displayname and description fields.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

public class SecurityXML {
	
	/**
	 * The name, displayname and description strings are identical across all three groups, so only
	 * the parent element tells them apart.
	 */
	public static final String AUTHENTICATION = "authentication";
	public static final String AUTHENTICATION_PROVIDERS = "providers";
	public static final String AUTHENTICATION_PROVIDER = "provider";
	public static final String AUTHENTICATION_PROVIDER_NAME = "name";
	public static final String AUTHENTICATION_PROVIDER_DISPLAYNAME = "displayname";
	public static final String AUTHENTICATION_PROVIDER_DESCRIPTION = "description";
	
	/**
	 * Authorization policies, laid out like the provider group.
	 */
	public static final String AUTHORIZATION = "authorization";
	public static final String AUTHORIZATION_POLICIES = "policies";
	public static final String AUTHORIZATION_POLICY = "policy";
	public static final String AUTHORIZATION_POLICY_NAME = "name";
	public static final String AUTHORIZATION_POLICY_DISPLAYNAME = "displayname";
	public static final String AUTHORIZATION_POLICY_DESCRIPTION = "description";
	
	/**
	 * Principal statuses, laid out the same way.
	 */
	public static final String PRINCIPAL = "principal";
	public static final String PRINCIPAL_STATUSES = "statuses";
	public static final String PRINCIPAL_STATUS = "status";
	public static final String PRINCIPAL_STATUS_NAME = "name";
	public static final String PRINCIPAL_STATUS_DISPLAYNAME = "displayname";
	public static final String PRINCIPAL_STATUS_DESCRIPTION = "description";	
	
}
