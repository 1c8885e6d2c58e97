/*
 * Ties a resource supervisor to an HTTP session and makes it reachable over Java RMI for other
 * users of the cluster. Each construction runs a one-time, JVM-wide setup under a lock. That setup
 * works out this server's RMI URL from the local address and configured port, records it in the
 * registry, and finds or starts an RMI registry on that port. When the object is bound to a
 * session, it is published under the session id plus a random GUID. When it is unbound from the
 * session, it is removed from RMI and then shut down through the parent chain.
 */
package com.ralnoro.ibiomatics.framework.server;

import com.ralnoro.ibiomatics.common.RandomGUID;
import com.ralnoro.ibiomatics.utils.PropertyUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.rmi.Naming;
import java.rmi.RemoteException;
import java.rmi.registry.LocateRegistry;
import java.rmi.registry.Registry;
import java.util.Properties;

import javax.servlet.http.HttpSessionBindingEvent;
import javax.servlet.http.HttpSessionBindingListener;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
* A ResourceSupervisor object whose life-cycle is tied to an HTTP session.  The ResourceSupervisor
* object is bound into the cluster RMI registry when it is bound to a session, and is shut down
* when it is unbound from the session.<p>
*
* On creation, this server's RMI URL is recorded in the Registry under
* <code>/system/sas/ibiomatics/ResourceSupervisor/ClusterConfig</code>, and an RMI registry
* is located or created on the port given by <code>resourcesupervisor.cluster.server.default.rmi.port</code>
* in sdd-framework.properties (1099 by default).
*/
public class ResourceSupervisorManagedSession extends ResourceSupervisorWithScheduler implements HttpSessionBindingListener {

	private static final String CLASS_NAME = ResourceSupervisorManagedSession.class.getName();

	private static final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * Guards thisServerURL and clusterRMIRegistry, which are static and so shared by every
	 * instance in the JVM.
	 */
	private static Object clusterConfigLock = new Object();
	private static String thisServerURL = null;
	private static Registry clusterRMIRegistry = null;

	/**
	 * Full RMI name this instance was bound under; it stays null until rmiBind runs, and shutDown
	 * uses it to unbind.
	 */
	private String boundURL = null;

	public ResourceSupervisorManagedSession() throws RemoteException {
		
		super();
		logger.debug("Creating ResourceSupervisorManagedSession");

		registerThisServerInCluster();
	}

	/**
	 * Runs the setup again whenever either shared field is still null, so a later instance retries
	 * after an earlier failure. Each failure is logged and none is thrown to the constructor.
	 */
	private void registerThisServerInCluster () {

		synchronized(clusterConfigLock) {

			if (thisServerURL == null || clusterRMIRegistry == null) {

				Properties frameworkProps = PropertyUtils.getProperties("sdd-framework");

				// Falls back to 1099 when the properties are missing or the value does not parse;
				// for example, "abc" is logged and 1099 is used.
				int port = 1099;

				if (null == frameworkProps) {
					logger.error("Could not find the sdd-framework.properties file.  ResourceSupervisorManagedSession is NOT properly configured.");
					logger.error("Could not find the sdd-framework.properties file.  ResourceSupervisorManagedSession is NOT properly configured.");
					logger.error("Could not find the sdd-framework.properties file.  ResourceSupervisorManagedSession is NOT properly configured.");
				} else {
					String portString = frameworkProps.getProperty("resourcesupervisor.cluster.server.default.rmi.port","1099");
					try {
						port = Integer.parseInt(portString);
					} catch (NumberFormatException ex) {
						port = 1099;

						logger.error("Error determining port from " + portString + ".  Using 1099 default...", ex);
					}
				}

				InetAddress localInetAddress = null;

				try {

					localInetAddress = InetAddress.getLocalHost();
					thisServerURL = "//" + localInetAddress.getHostAddress() + ":" + port;

				} catch (UnknownHostException ex) {
					logger.error("Cannot determine local hosts InetAddress.", ex);
				}

				try {

					// Records this server's RMI URL and its canonical host name under the cluster
					// config path, so the server can be found across the cluster.
					registry.addKey("/system/sas/ibiomatics/ResourceSupervisor/ClusterConfig", thisServerURL, localInetAddress.getCanonicalHostName());
				
				} catch (Exception ex) {
				
					logger.error("Error adding cluster information in registry, /system/sas/ibiomatics/ResourceSupervisor/ClusterConfig" +
						".  The ability to manage SAS processes and other resources across users is NOT enabled for this server.", ex);
				}

				// Set up the RMI registry for cluster SAS process management:
				// look for an existing one, otherwise create one.

				try {

					// LocateRegistry.getRegistry only builds a stub without contacting the port,
					// so list() makes a real call; a RemoteException there means no registry
					// answered.
					clusterRMIRegistry = LocateRegistry.getRegistry (port);
					clusterRMIRegistry.list(); // Force the connection.

					logger.info("Cluster RMI registry found on port " + port + ".");

				} catch (RemoteException ex) {

					logger.info("Cluster RMI registry not found on port " + port +
						" for this server.  Trying to create one...");

					logger.debug("Cluster RMI registry not found on port " + port, ex);

					clusterRMIRegistry = null;

					try {

						// createRegistry starts a registry inside this JVM, exported on the given
						// port.
						clusterRMIRegistry = LocateRegistry.createRegistry (port);
						clusterRMIRegistry.list(); // Force the connection.

						logger.info("Cluster RMI registry created on port " + port + ".");

					} catch (RemoteException ex2) {

						logger.info("Cluster RMI registry could not be created on port " + port +
							" for this server.  Trying to get one, one last time...", ex2);

						logger.debug("Cluster RMI registry could not be created on port " + port +
							" for this server.", ex2);

						clusterRMIRegistry = null;

						try {

							// A last lookup covers a registry that another process started on the
							// same port between the first lookup and the failed create.
							clusterRMIRegistry = LocateRegistry.getRegistry (port);
							clusterRMIRegistry.list(); // Force the connection.

							logger.info("Cluster RMI registry finally found on port " + port + ".");

						} catch (RemoteException ex3) {

							logger.error("Error getting/creating RMI registry on " + thisServerURL + 
								".  SAS Process management will not be available across users on this server.", ex3);
						}
					}
				}
			}
		}
	}

	public void rmiBind (String id) {

		String uniqueId = id + new RandomGUID().toString();

		try {

			// boundURL is set before the bind is attempted, so shutDown tries to unbind even when
			// the bind failed; that unbind error is then logged.
			boundURL = thisServerURL + "/" + uniqueId;

			Naming.bind(boundURL, this);

		} catch (Exception ex) {
			logger.error ("Error occurred binding ResourceSupervisor, " + uniqueId + ", to cluster Registry.", ex);
		}
	}

	public void shutDown () {

		logger.debug ("Shutting down ResourceSupervisorManagedSession.......");

		try {

			if (null != boundURL) {
				// The RMI name is removed before the parent shutdown runs, so the registry stops
				// handing out this object first.
				Naming.unbind(boundURL);
			}

		} catch (Exception ex) {
			logger.error ("Error occurred unbinding ResourceSupervisor, " + boundURL +
				", to cluster Registry.", ex);
		}

		super.shutDown();

		logger.debug ("Done.");
	}

	public void valueBound (HttpSessionBindingEvent be) {

		logger.debug ("ResourceSupervisor bound to session " + be.getSession().getId());

		be.getSession().getServletContext().getServletContextName();

		// The session id is used as the prefix of the RMI name.
		rmiBind(be.getSession().getId());
	}

	public void valueUnbound (HttpSessionBindingEvent be) {

		logger.debug ("ResourceSupervisor unbound from session " + be.getSession().getId());

		// The servlet container calls this when the attribute is removed or the session ends, so
		// the session's end drives the supervisor's shutdown.
		shutDown();
	}
}
