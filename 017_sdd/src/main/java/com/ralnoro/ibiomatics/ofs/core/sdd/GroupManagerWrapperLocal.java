/*
 * Adapts the container's local group-manager bean to GroupManagerWrapper. Each method passes its
 * call straight through to that bean. BeanManager wraps an instance in a proxy, so these calls run
 * as the domain's cached user.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.p21.server.security.GroupManagerLocal;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;

import java.util.List;

import org.jdom.Document;

public class GroupManagerWrapperLocal implements GroupManagerWrapper {

	private GroupManagerLocal gm = null;

	public GroupManagerWrapperLocal() throws Exception {
		// The bean is looked up once per wrapper; if the lookup fails, construction throws, and
		// BeanManager logs that failure and rewraps it.
		gm = GroupManagerUtil.createLocal("ejb/p21/GroupManagerLocal");
	}
	
	public List createGroups(Document propsDoc) throws Exception {
		return gm.createGroups(propsDoc);
	}
	
	public boolean exists(String groupName) throws Exception {
		return gm.exists(groupName);
	}
	
	public Document findAll() throws Exception{
		return gm.findAll();
	}
	
	public Document findByName(String name) throws Exception{
		// the bean finds groups by name and description patterns; "*" matches any description
		return gm.findGroups(name, "*");
	}
	
	public String create(String name, String description) throws Exception{
		return gm.create(name, description);
	}
	
	/**
	 * setMembers and removeMembers pass the username array through to the bean unchanged.
	 */
	public void setMembers(String groupid,  String[] usernames) throws Exception{
		gm.setMembers(groupid, usernames);
	}
	
	public void delete(String groupid) throws Exception{
		gm.delete(groupid);
	}
	
	public void setDescription(String groupid, String description) throws Exception{
		gm.setDescription(groupid, description);
	}

	public void removeMembers(String groupid, String[] usernames) throws Exception{
		gm.removeMembers(groupid, usernames);
	}

}
