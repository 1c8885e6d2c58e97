package com.ralnoro.services.discovery;

/**
 * A policy for binding to multiple server instances is required. This is not
 * a new idea since very similar concepts are used to implement Server farms.
 * The RetryPolicy mechanism introduced defines the following strategies
 * client response to a server failure.
 * 
 * <p>
 * <img border="1" src="hierarchy.gif">
 * </p>
 * @see Lookup
 * @see LookupParser
 * 
 */

public interface LookupPolicyInterface {
	/**
   * This method controls a registry lookup policy in the cases where one or
   * more services servers have been configured to run in an active/backup
   * environment. During lookups, if all servers are active then the service
   * invocation snapshot taken before registry lookup will consist of only one
   * active server.
	 * 
	 * @param serviceName
	 *            the name of the service currently being accessed.
	 */
  public void serviceLookupInitiated(String serviceName);

	/**
	 * This method notifies the policy implementation that the service lookup
	 * has terminated and the same policy (i.e. instance variables) cannot be
	 * maintained for other services.
	 * 
	 * @param serviceName
	 *            the name of the service currently being accessed.
	 */
  public void serviceLookupTerminated(String serviceName);

	/**
	 * This method controls whether the current service should be re-acquired
	 * from the registry in the event of repetitive access failures. Note that
	 * RemoteExceptions that occur during service proxy invocation are circular
	 * checked and throw IllegalStateExceptions when the retry cycle has
	 * completed a loop with no success.
	 * 
	 * @param svcname
	 *            the name of the service currently being accessed.
	 * @return <code>true</code> if OK to retry the service lookup.
	 */
  public boolean isOKToRetryLookup(String svcname);

}
