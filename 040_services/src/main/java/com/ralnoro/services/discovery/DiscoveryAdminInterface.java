package com.ralnoro.services.discovery;

import com.ralnoro.services.RemoteServiceInterface;
import com.ralnoro.services.ServiceException;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Iterator;

/**
 * The services of a given Services factory can be located using the
 * ServiceDiscoveryManager. The discovery service will work in a
 * server-style environment for locating/returning RMI stubs for valid
 * services.
 * <p>
 * The DiscoveryAdmin interface provides a mechanism to set up add and remove
 * services to/from the DiscoveryService.
 * 
 * @see FindServiceInterface
 */
public interface DiscoveryAdminInterface extends Remote {

	/**
	 * Adds a discovery delegate to the services discovery mechanism.<br>
	 * This method should be called to ensure that the services contained in the
	 * discoverer delegate instance are made available for discovery by a remote
	 * ServiceDiscoveryManager. When the addDiscoveryDelegate method is called,
	 * the discoverer instance that is contained in the delegate will be used to
	 * populate the available services in any remote ServiceDiscoveryManager
	 * instances that are querying the discovery service.
	 * 
	 * @param delegate
	 *            A container that includes a discoverer implementation that
	 *            reads in and stores available service information.
	 * 
	 * @see DiscoveryAdminInterface#removeDiscoveryDelegate
	 */
	void addDiscoveryDelegate(FindServiceInterface delegate)
			throws RemoteException;

	/**
	 * Removes a discovery delegate and flushes any services maintained by the
	 * discovery service that were originally contained in the discovery
	 * delegate's discoverer.
	 * 
	 * @param delegate
	 *            A container that includes a discoverer implementation that
	 *            reads in and stores available service information.
	 * 
	 * @see DiscoveryAdminInterface#addDiscoveryDelegate
	 */
	void removeDiscoveryDelegate(FindServiceInterface delegate)
			throws RemoteException;

	/**
	 * Gets an <code>Iterator</code> of the discovery delegates maintained by
	 * the discovery service.
	 * 
	 * @return An iterator of {@link FindServiceInterface FindServiceInterface} instances
	 */
	Iterator getDiscoverers() throws RemoteException;

	/**
	 * Adds a remote service to the services discovery map. The added service
	 * must directly implement RemoteServiceInterface.<br>
	 * If the DiscoveryAdminInterface server for the given discoverable services
	 * is running on the same JVM, then the service is added directly to the
	 * local services discovery map. If the discoverable services are running on
	 * a remote JVM, then the addService operation results in an additional
	 * lookup of the discovery service and an RMI method call.
	 * 
	 * @param remoteService
	 *            The service to be added.
	 * @exception com.ralnoro.services.ServiceException
	 *               Thrown if the service could not be added to the Services
	 *               Factory. The message will indicate the root cause and may
	 *               need to be removed from the list of available services by
	 *               calling unbind and reinvoking addService.
	 */
	void addService(RemoteServiceInterface remoteService)
			throws ServiceException, RemoteException;

	/**
	 * Removes a remote Service from the service discovery map.
	 * 
	 * @see DiscoveryAdminInterface#addService
	 */
	void removeService(RemoteServiceInterface remoteService)
			throws RemoteException;

	/**
	 * Returns only Services that correspond to the discovery service's local
	 * Services Factory. Does not include services from discovery delegates.
	 * 
	 * @return An iterator of {@link com.ralnoro.services.RemoteServiceInterface RemoteServiceInterface}
	 *         instances
	 */
	Iterator getLocalServices() throws RemoteException;

	/**
	 * Gets the remote Services that are available via remote discovery
	 * delegates.
	 * 
	 * @return An iterator of {@link com.ralnoro.services.RemoteServiceInterface RemoteServiceInterface}
	 *         instances
	 */
	Iterator getRemoteServices() throws RemoteException;

}
