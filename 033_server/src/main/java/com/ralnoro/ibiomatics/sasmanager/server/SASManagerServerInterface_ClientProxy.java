/*
 * Runs on the client and carries each interface call to the server. Each method builds a
 * Serializable array with an Integer method index in slot 0 and its arguments after it. It passes
 * the array to the inherited invoke, then casts the reply to the declared return type. Each index
 * must match the case with the same number in the server proxy's invoke switch, or calls reach the
 * wrong method.
 */
package com.ralnoro.ibiomatics.sasmanager.server;

import com.ralnoro.ibiomatics.framework.client.remote.ClientProxy;
import com.ralnoro.ibiomatics.framework.client.remote.RemoteProxyTable;
import com.ralnoro.ibiomatics.framework.remote.Token;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.io.Serializable;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;

public class SASManagerServerInterface_ClientProxy extends ClientProxy implements SASManagerServerInterface {
	public SASManagerServerInterface_ClientProxy() throws Exception {
	}

	/**
	 * super.init runs first in both branches. A null token makes create request the server proxy
	 * by its fully qualified class name, passing optionMap along. A non-null token instead
	 * registers this proxy in the shared RemoteProxyTable.
	 */
	public void init(Token token, URL serverLocation, String[] connectionCookies, LinkedHashMap optionMap) throws Exception {
		super.init(token, serverLocation, connectionCookies);
		if (null == token) {
			create("com.ralnoro.ibiomatics.sasmanager.server.SASManagerServerInterface_ServerProxy", optionMap);
		} else {
			RemoteProxyTable.getRemoteProxyTable().register(this);
		}
	}

	public List getPoolList() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		// Index 0 corresponds to case 0 of the server switch. Renumbering it on one side only
		// would send the call to another method.
		objs[0] = new Integer(0);
		Serializable ret = invoke(objs);
		return (List) ret;
	}

	public PoolItem getSelectedPool() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(1);
		Serializable ret = invoke(objs);
		return (PoolItem) ret;
	}

	public void setSelectedPool(PoolItem poolItem, boolean checkBoxState) throws java.lang.Exception {
		Serializable[] objs = new Serializable[3];
		objs[0] = new Integer(2);
		objs[1] = poolItem;
		// The primitive is wrapped as a Boolean because the array holds Serializable objects. The
		// server unwraps slot 2 as a Boolean.
		objs[2] = new Boolean(checkBoxState);
		invoke(objs);
	}

	public String getSystemDefaultPool() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(3);
		Serializable ret = invoke(objs);
		return (String) ret;
	}

	public List getProcessList() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(4);
		Serializable ret = invoke(objs);
		return (List) ret;
	}

	public void endProcess(ProcessItem processItem) throws java.lang.Exception {
		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(5);
		objs[1] = processItem;
		invoke(objs);
	}

	public boolean isProcessRunning(ProcessItem processItem) throws java.lang.Exception {
		Serializable[] objs = new Serializable[2];
		objs[0] = new Integer(6);
		objs[1] = processItem;
		Serializable ret = invoke(objs);
		// The server wraps the boolean result in a Boolean. If ret is null, booleanValue throws
		// NullPointerException.
		return ((Boolean) ret).booleanValue();
	}

	public String getAdmins() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(7);
		Serializable ret = invoke(objs);
		return (String) ret;
	}

	public boolean isAdmin(String userName) throws java.lang.Exception {
		Serializable[] objs = new Serializable[2];
		// The mapping goes by number, not by declaration order. isAdmin(String) uses 8 and
		// isAdmin() uses 9, the reverse of the order in the interface.
		objs[0] = new Integer(8);
		objs[1] = userName;
		Serializable ret = invoke(objs);
		return ((Boolean) ret).booleanValue();
	}

	public boolean isAdmin() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(9);
		Serializable ret = invoke(objs);
		return ((Boolean) ret).booleanValue();
	}

	public boolean onlyAdminCanViewOthersProcesses() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(10);
		Serializable ret = invoke(objs);
		return ((Boolean) ret).booleanValue();
	}

	public String getUserId() throws java.lang.Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(11);
		Serializable ret = invoke(objs);
		return (String) ret;
	}

	/**
	 * SASManagerServerInterface does not itself declare this method. Index 12 reaches
	 * target.getRemotedInterface on the server.
	 */
	public String getRemotedInterface() throws Exception {
		Serializable[] objs = new Serializable[1];
		objs[0] = new Integer(12);
		Serializable ret = invoke(objs);
		return (String) ret;
	}

}
