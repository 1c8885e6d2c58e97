/*
 * Group operations that BeanManager supplies per domain. Groups are looked up by name, but create,
 * delete and the member and description calls work on a group id string.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import java.util.List;

import org.jdom.Document;

public interface GroupManagerWrapper{
	/**
	 * Groups are built from a JDOM properties document; this interface leaves the element type of
	 * the returned List open.
	 */
	List createGroups(Document propsDoc) throws Exception;
	boolean exists(String groupName) throws Exception;
	Document findAll() throws Exception;
	Document findByName(String name) throws Exception; 
	String create(String name, String description) throws Exception;
	void setMembers(String groupid,  String[] usernames) throws Exception;
	void delete(String groupid) throws Exception;
	void setDescription(String groupid, String description) throws Exception;
	void removeMembers(String groupid, String[] usernames) throws Exception;
}
