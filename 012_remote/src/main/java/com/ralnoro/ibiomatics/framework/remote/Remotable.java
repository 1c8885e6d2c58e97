package com.ralnoro.ibiomatics.framework.remote;

import java.rmi.Remote;

/**
 * An object that can be reached through the http proxies. The interface name it returns
 * names its proxy pair: <i>interface</i>_ClientProxy and <i>interface</i>_ServerProxy.
 * It is Remote, so that the RMI stub of a remote application answers it too.
 */
public interface Remotable extends Remote {
	/**
	 * Declares Exception, which covers the RemoteException that methods of a Remote interface must
	 * allow.
	 */
	public String getRemotedInterface() throws Exception;
}
