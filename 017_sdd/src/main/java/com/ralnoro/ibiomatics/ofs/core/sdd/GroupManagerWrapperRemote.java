/*
 * Exposes group operations (bulk creation from an XML document, lookups, create, delete,
 * description and membership changes) by forwarding each call to a GroupManager bean. The
 * superclass is built from a DomainToken or from a username, password and provider before initBean
 * obtains the bean, so every later call finds gm set. Each operation, bean creation included, runs
 * inside runPrivilegedAction inherited from RemoteWrapper, and the Object it returns is cast back
 * to the method's declared type.
 */
package com.ralnoro.ibiomatics.ofs.core.sdd;

import com.ralnoro.ibiomatics.ofs.core.context.DomainToken;
import com.ralnoro.ibiomatics.p21.server.security.GroupManager;
import com.ralnoro.ibiomatics.p21.server.security.GroupManagerUtil;

import java.security.PrivilegedExceptionAction;
import java.util.List;

import org.jdom.Document;

public class GroupManagerWrapperRemote extends RemoteWrapper implements GroupManagerWrapper {

	/**
	 * Assigned only in initBean; no method checks it for null, so an instance exists only if bean
	 * creation succeeded, since a failure propagates out of the constructor.
	 */
	private GroupManager gm = null;

	public GroupManagerWrapperRemote(DomainToken domainToken) throws Exception {
		super(domainToken);
		initBean();
	}

	public GroupManagerWrapperRemote(String username, String password, String provider) throws Exception {
		super(username, password, provider);
		initBean();
	}

	private void initBean() throws Exception {
		// Creation runs as a privileged action, so it happens only after super has received the
		// token or credentials.
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				gm = GroupManagerUtil.create("ejb/p21/GroupManager");
				return null;
			}
		});
	}

	public List createGroups(final Document propsDoc) throws Exception {
		return (List)runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return gm.createGroups(propsDoc);
			}
		});

	}
	
	public boolean exists(final String groupName) throws Exception {
		// The action must return an Object, so the boolean is boxed here and unboxed below; a null
		// result would throw NullPointerException at booleanValue.
		Boolean ret = (Boolean)runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return gm.exists(groupName);
			}
		});
		return ret.booleanValue();
	}
	
	public Document findAll() throws Exception{
		return (Document)runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return gm.findAll();
			}
		});
	}

	public Document findByName(final String name) throws Exception{
		return (Document)runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				// Forwards the name with the fixed second argument "*" and returns the bean's
				// Document unchanged.
				return gm.findGroups(name, "*");
			}
		});
	}

	public String create(final String name, final String description) throws Exception{
		return (String)runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				return gm.create(name, description);
			}
		});
	}
	
	public void setMembers(final String groupid,  final String[] usernames) throws Exception{
		// Void bean calls return null from run, and the caller ignores the action's result.
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				gm.setMembers(groupid, usernames);
				return null;
			}
		});
	}
	
	public void delete(final String groupid) throws Exception{
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				gm.delete(groupid);
				return null;
			}
		});
	}

	public void setDescription(final String groupid, final String description) throws Exception{
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				gm.setDescription(groupid, description);
				return null;
			}
		});
	}

	public void removeMembers(final String groupid, final String[] usernames) throws Exception{
		runPrivilegedAction(new PrivilegedExceptionAction() {
			public Object run() throws Exception {
				gm.removeMembers(groupid, usernames);
				return null;
			}
		});
	}

}
