package com.ralnoro.services.deployment;

import java.rmi.RemoteException;

/**
 * Any client that performs dynamic unexporting of a service on one or more
 * Foundation Services servers must implement this interface and register with
 * the Foundation Services RMI registry in order to be notified of the
 * {@link ServicesDeploymentEvent ServicesDeploymentEvent}. For an example of
 * how to use this interface, see {@link ServicesDeploymentEvent}.
 * 
 * @see ServicesDeploymentEvent
 */
public interface ServicesDeploymentEventListenerInterface {
	/**
	 * This method is called every time a service is unexported on any
	 * Foundation Services server. Every client that is listening for this event
	 * must implement this interface and register itself with the Foundation
	 * Services RMI registry.
	 * 
	 * @param sde
	 *            The ServicesDeploymentEvent that occurred
	 * @throws RemoteException
	 */
	public void handleServicesDeploymentEvent(ServicesDeploymentEvent sde)
			throws RemoteException;
}
