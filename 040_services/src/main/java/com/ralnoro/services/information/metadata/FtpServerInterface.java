package com.ralnoro.services.information.metadata;

import com.ralnoro.services.ServiceException;

import java.rmi.RemoteException;

/**
 * FtpServerInterface provides a minimal interface implementation for defining
 * and accessing remote FTP servers for Information Delivery Services. A user is
 * required to use the FTP protocol with optional host name and remote port and
 * path information for establishing an FTPServer object.
 */
public interface FtpServerInterface extends ServerInterface {

	/**
	 * Allows clients to read in the URL for this FTPServer.
	 * 
	 * @return String url of server
	 */
	String getUrl() throws ServiceException, RemoteException;

}
