/*
 * Declares the operations the SAS manager server offers remotely: listing and selecting pools,
 * reading the system default pool, listing, checking and ending processes, and asking about admins
 * and the current user. Every method declares Exception. Its client and server proxies each assign
 * every method a fixed integer index.
 */
package com.ralnoro.ibiomatics.sasmanager.server;

import com.ralnoro.ibiomatics.framework.remote.Remotable;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.rmi.Remote;
import java.util.List;

/**
 * SASManagerServerInterface is the remotable interface of the SAS manager server.
 */
public interface SASManagerServerInterface extends Remote,Remotable
{
	public List getPoolList() throws Exception;
	public PoolItem getSelectedPool() throws Exception;
	public void setSelectedPool(PoolItem poolItem, boolean checkBoxState) throws Exception;
	public String getSystemDefaultPool() throws Exception;
	public List getProcessList() throws Exception;
	public void endProcess(ProcessItem processItem) throws Exception;
	public boolean isProcessRunning(ProcessItem processItem) throws Exception;
	public String getAdmins() throws Exception;
	public boolean isAdmin() throws Exception;
	/**
	 * Has the same name as the no-argument isAdmin but a separate index on the wire, so the two
	 * overloads never share a dispatch case.
	 */
	public boolean isAdmin(String userName) throws Exception;
	public boolean onlyAdminCanViewOthersProcesses() throws Exception;
	public String getUserId() throws Exception;
}
