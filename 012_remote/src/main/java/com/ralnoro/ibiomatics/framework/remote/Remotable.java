package com.ralnoro.ibiomatics.framework.remote;

/**
 * An object that can be reached through the http proxies. The interface name it returns
 * names its proxy pair: <i>interface</i>_ClientProxy and <i>interface</i>_ServerProxy.
 */
public interface Remotable {
	public String getRemotedInterface() throws Exception;
}
