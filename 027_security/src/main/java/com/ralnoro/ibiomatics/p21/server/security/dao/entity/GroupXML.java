/*
 * Constants naming the XML elements and attributes of a marshalled group, from the groups wrapper
 * down to its members, principals and properties.
 */
package com.ralnoro.ibiomatics.p21.server.security.dao.entity;

/**
 * XML element and attribute names supported by a marshalled group.
 * 
 *
 */
public class GroupXML 
{
	
	public static final String GROUP = "group";
	public static final String GROUPS = "groups";
	/**
	 * A principal's identifier is written under the short name id, and its address under url.
	 */
	public static final String PRINCIPALID = "id";
	public static final String PRINCIPALURL = "url";
	public static final String NAME = "name";
	public static final String DESCRIPTION = "description";
	public static final String LOCATION = "location";
	public static final String MEMBERS = "members";
	public static final String PRINCIPAL = "principal";
	public static final String PROPERTIES = "properties";

}
