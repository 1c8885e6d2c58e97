/*
 * Declares the remote operations a SAS manager server offers: listing and choosing pools, listing
 * and checking processes, checking administrator rights and ending SAS sessions. Because it
 * extends java.rmi.Remote, each method can be called over RMI, and its throws Exception clause
 * covers RemoteException.
 */
package com.ralnoro.ibiomatics.pacman.sasmanager.server;

/**
 * The SAS Manager remote interface.
 */
public interface SASManagerServerInterface 
extends java.rmi.Remote, com.ralnoro.ibiomatics.framework.remote.Remotable
{	
	/**
	 * Returns a raw List, so callers must cast its elements themselves.
	 */
	public java.util.List getPoolList () throws Exception;
	public com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem getSelectedPool () throws Exception;
	public void setSelectedPool (
			com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem arg0, 
			boolean arg1) throws Exception;
	public java.lang.String getSystemDefaultPool () throws Exception;
	public java.util.List getProcessList () throws Exception;
	public boolean isProcessRunning (
			com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem arg0) throws Exception;
	public java.lang.String getAdmins () throws Exception;
	public boolean isAdmin() throws Exception;
	/**
	 * Checks the given user name, while the overload above takes no argument.
	 */
	public boolean isAdmin(java.lang.String name) throws Exception;
	public boolean onlyAdminCanViewOthersProcesses() throws Exception;
	public java.lang.String getUserId () throws Exception;
	/**
	 * Takes a raw Vector, so its element type is not checked at compile time.
	 */
	public void killSASSessions (java.util.Vector arg0) throws Exception;
	/**
	 * Ends the one process; as killSASSessions with a vector holding it.
	 */
	public void endProcess (
			com.ralnoro.ibiomatics.pacman.sasmanager.server.ProcessItem arg0) throws Exception;
}
