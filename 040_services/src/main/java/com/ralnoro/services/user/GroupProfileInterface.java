package com.ralnoro.services.user;

import java.rmi.RemoteException;

/**
 * Interface containing methods for accessing <code>Group</code> -specific
 * profile information.
 * 
 * @see ProfileInterface
 */
public interface GroupProfileInterface extends ProfileInterface {

	/**
	 * Gets the Group name.
	 * 
	 * @return group name
	 */
	String getGroupName() throws RemoteException;
}
