package com.ralnoro.services;

/**
 * Each Foundation Services component consists of one or many classes and
 * interfaces. Each of these components needs to expose a common set of methods
 * for interaction with other components of an application (ie. for global
 * initialization, destruction etc.). These methods are specified in this
 * interface.
 * <p>
 * Remember that technically, a SAS Foundation Services component is comprised
 * of one (or many) classes that implement the following:
 * <ul>
 * <li>Remote interface containing declarations of Foundation Services methods
 * that may be invoked remotely</li>
 * <li>Interface containing declarations of Foundation Services methods that may
 * not be invoked remotely</li>
 * <li>Implementation for the Remote and non-Remote interfaces</li>
 * </ul>
 * <p>
 * Following is a simple example of the ServiceConfiguration to be supplied when
 * configuring a Keystore Service
 * <hr><code><pre>
 * &lt;RequiredACL service=&quot;Keystore&quot;&gt;
 *   &lt;User name=&quot;joe&quot; permissions=&quot;Grant:rwa,grant:rwaGP,test:rw&quot;/&gt;
 *   &lt;Group name=&quot;police&quot; permissions=&quot;Grant:r,test:w&quot;/&gt;
 * &lt;/RequiredACL&gt;
 * &lt;InitParam&gt;
 *   &lt;Property name=&quot;secretKeyAlgorithm&quot; value=&quot;Blowfish&quot;/&gt;
 *   &lt;Property name=&quot;privateKeyAlgorithm&quot; value=&quot;RSA&quot;/&gt;
 *   &lt;Property name=&quot;keystoreType&quot; value=&quot;JCEKS&quot;/&gt;
 *   &lt;Property name=&quot;keyLength&quot; value=&quot;1024&quot;/&gt;
 * &lt;/InitParam&gt;
 * </pre></code></hr>
 * 
 * @see ServiceConfigurationInterface
 */
public interface ServiceInterface extends RemoteServiceInterface {

	/**
	 * The configure method is used to statically configure a service before it
	 * is initialized and/or exported.
	 * 
	 * @param config
	 *            The ServiceConfigurationInterface instance containing static
	 *            configuration data for this service.
	 */
	void configure(ServiceConfigurationInterface config)
			throws InitializationException, ServiceException;

	/**
	 * Used to destroy a service previously created with
	 * ServiceManager.initAndExport(ServiceInterface) and unexported using
	 * ServiceFactory.unexportService(String). A subsequent call to
	 * ServiceFactory.isServiceDefined(String) for this service will be false.
	 */
	void destroy() throws ServiceException;

	/**
	 * During the initialization process of a service, a
	 * ServiceConfigurationInterface may be used to access deployment parameters
	 * (such as init parameters or other deployment time configuration options).
	 */
	ServiceConfigurationInterface getServiceConfiguration();

	/**
	 * Gets the time when the service was created.
	 * 
	 * @return the creation time of the service.
	 */
	long getCreationTime();

	/**
	 * Gets the state of the service. This code is intended for use by the
	 * server only.
	 * 
	 * @return the state of the service.
	 */
	short getServiceState();

	/**
	 * Tests whether permissions have been set on the service that allows it to
	 * be accessible to remote clients. This method tests for the <code>"Connect"</code> ACL
	 * permission. This code is intended for use by the server only.
	 * 
	 * @return true if permitted to accept remote connections and false
	 *         otherwise.
	 */
	boolean isAccessibleToRemoteClients() throws ServiceException;

	/**
	 * Tests whether the service is exported and available via a valid service
	 * proxy.
	 * 
	 * @return true if the service has been exported and false otherwise.
	 */
	boolean isExported() throws ServiceException;

	/**
	 * Sets the state of the service. This code is intended for use by the
	 * server only.
	 */
	void setServiceState(ServiceState serviceState) throws ServiceException;

	/**
	 * Gets the service proxy. This proxy is the current instance of the
	 * service. All calls to the service should be through this instance.
	 */
	RemoteServiceInterface getServiceProxy();
}
