package com.ralnoro.ibiomatics.pacman.sasmanager.server;

import com.ralnoro.ibiomatics.framework.server.RemoteResourceServerAdapter;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorInterface;
import com.ralnoro.ibiomatics.framework.server.ResourceSupervisorManagedSession;
import com.ralnoro.ibiomatics.pacman.server.PaCManServerInterface;
import com.ralnoro.ibiomatics.registry.RegistryInterface;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionInfo;
import com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemoteInterface;
import com.ralnoro.ibiomatics.selector.sassession.serializable.PoolItem;

import java.rmi.Naming;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <p>Title: SASManager *Server</p>
 * <p>Description: The SASManager server implementation.  This class provides
 * the server-side functionality for listing and managing SAS processes.
 * </p>
 */
public class SASManagerServer extends RemoteResourceServerAdapter
	implements SASManagerServerInterface {
	/**
	 * Convenience element to store the name of this class in a more direct
	 * manner.
	 */
	private static final String CLASS_NAME =
		SASManagerServer.class.getName();
	
	/**
	 * Used for the log messages pertaining to status and error conditions.
	 */
	private static final String MAIN_RESOURCE_TAG =
		CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

	/**
	 * Logger that all log messages will use.
	 */
	private static final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * This is the reference to the registry service resource obtained from
	 * the ResourceSupervisor.
	 */
	private RegistryInterface registry = null;
	
	/**
	 * This is the reference to the SASSessionManager that is registered in the
	 * RMI registry for us.
	 */
	private SASSessionManagerRemoteInterface sasMan = null;
	
	/**
	 * The PoolItem object that corresponds to the pool that was last requested
	 * by the user.
	 */
	private PoolItem selectedPool = null;
	
	/**
	 * ArrayList of SASSession objects that should be cleared when the
	 * ArrayList pool objects are closed and cleared.
	 */
	private List sasSessionList = new ArrayList();

	/**
	 * Holds the list of processes so that they can be killed per the kill list
	 * sent back from the GUI.  This object will be updated each time the 
	 * getProcessList() is called.
	 */
	private Hashtable processHash = null;
	
	/**
	 * Holds elements from the ResourceSupervisor/ClusterConfig registry branch.
	 */
	private String[][] clusterServers = null;
	
	/**
	 * Keep an ArrayList of the ResouceSupervisor objects in the cluster.  This
	 * object is needed so that we can, in the getProcessList(), only need to
	 * check on the SASSessionManager objects that are running at any particular
	 * time.
	 */
	private ArrayList resourceSupervisors = null;
	
	/**
	 * Given a name of a registry key, returns the value associated with that
	 * key.
	 * @param key : Name of the key whose value is to be returned.
	 * @return String : Value associated with the given key.
	 */
	private String getRegistryValue(String key) throws Exception {
		// Keys passed without a branch are always read from the PoolingOptions branch.
		return
			getRegistryValue(
				Constants.REGISTRY_BRANCH_POOLINGOPTIONS,
				key);
	}	

	/**
	 * Given a name of a registry key and branch, returns the value associated
	 * with that key.
	 * @param branch : Name of the branch that contains the key.
	 * @param key : Name of the key whose value is to be returned.
	 * @return String : Value associated with the given key.
	 */
	private String getRegistryValue(String branch, String key)
		throws Exception {
		String value = null;
		
		try {
			// If the registry was never obtained, the resulting exception is logged and rethrown
			// like any other lookup failure.
			value = registry.getValue(branch, key);
		} catch (Exception e) {
			logger.error(
				"Unable to get registry value " + branch + "/" + key);
			// Rethrown so callers such as isAdmin fail instead of working with a null value.
			throw e;
		}
		
		return value;
	}

	/**
	 * Convenience method to throw an IllegalArgumentException if the argument
	 * passed in is equal to null.
	 * 
	 * @param o The object to validate; cannot be null.
	 */
	private void validateArgument(Object o) {
		if (o == null) {
			throw new IllegalArgumentException("Argument cannot be null");
		}
	}
	
	/**
	 * Convenience method to throw an IllegalArgumentException if any one of the
	 * arguments passed in are equal to null.
	 * 
	 * @param o1 The first object to validate; cannot be null.
	 * @param o2 The second object to validate; cannot be null.
	 */
	private void validateArguments(Object o1, Object o2) {
		validateArgument(o1);
		validateArgument(o2);
	}
	
	/**
	 * Returns the value from the registry indicating the the list of admin users.
	 * 
	 * @return String	The list of admin users. 
	 * @throws Exception
	 */
	public String getAdmins() throws Exception {
		return getRegistryValue(Constants.REGISTRY_KEY_ADMINS);
	}
	
	/**
	 * The class constructor.
	 */
	public SASManagerServer() throws Exception {
		setLastUsed();
	}
	
	/**
	 * This is the initializer method for the SASManagerServer.  This must be
	 * called after the constructor is called and before any other method is
	 * called.
	 * 
	 * @param userID    String          ID of the user running the SASManagerServer.
	 * @param resourceSupervisor ResourceSupervisor  Resource supervisor that spawns this
	 *                                  resource and manages the session and 
	 *                                  resources for an active user.
	 * @param appID     String          unique app identifier pertaining to a
	 *                                  specific instantiation of an application
	 *                                  in the registered user supervisor                                  
	 */
	@Override
	public void setResourceSupervisor(String userID,
		ResourceSupervisorInterface resourceSupervisor, String appID) {

		logger.debug(">> SASManagerServer: setResourceSupervisor");

		setLastUsed();

		// Stores userID, supervisor and appID in the inherited fields that Quit, isAdmin and
		// getUserId read later.
		super.setResourceSupervisor(userID, resourceSupervisor, appID);	

		// instantiate SASSessionManager for local use
		try {
			// Each setup step logs its own failure and continues. A failed creation leaves sasMan
			// or registry null, and later calls that use them will throw.
			sasMan =
				(com.ralnoro.ibiomatics.selector.sassession.
					SASSessionManagerRemoteInterface)resourceSupervisor
				.createApplication(
					userID,
					"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote",
					appID);
		} catch( Exception ex ) {
			logger.error(
				"Error creating SASSessionoManager from SASManagerServer:",
				ex);
		}
			
		// Obtain our instance of RegistryServiceResource from the
		// ResourceSupervisor.
		try {
			registry =
			(RegistryInterface)resourceSupervisor
				.createApplication(
					userID,
					"com.ralnoro.ibiomatics.registry.RegistryServiceResource",
					appID);
		} catch( Exception ex ) {
			logger.error(
				"Error creating RegistryServiceResource from SASManagerServer:",
				ex);
		}

		// Read information on the managed cluster.
		try {
			// Each row is used with [0] as an RMI registry URL for Naming.list and [1] as a label
			// in log messages. On failure clusterServers stays null.
			clusterServers =
				registry.getValues(
					"/system/sas/ibiomatics/ResourceSupervisor/ClusterConfig");
		} catch( Exception ex ) {
			logger.error(
				"Error reading cluster information from registry, "+ 
				"/system/sas/ibiomatics/ResourceSupervisor/ClusterConfig."+
				"  The ability to manage SAS processes and other resources "+
			    "across users is NOT enabled.",
			    ex);
		}

		logger.debug("<< SASManagerServer: setResourceSupervisor");
	}
	
	/**
	 * Called by the ResourceSupervisor to perform all cleanup tasks before this
	 * object is unbound from the RMI registry and garbage-collected.
	 */	
	@Override
	public void Quit() {
		logger.debug(">> SASManagerServer: Quit");
		
		setLastUsed();
	
		// Both removals share one try, so a failure in the first skips the second. super.Quit runs
		// either way.
		try {
			// remove SASSessionManager application from ResourceSupervisor
			resourceSupervisor.removeApplication(
				userID,
				"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote",
				appID);

			// Remove RegistryServiceResource bindings from ResourceSupervisor
			resourceSupervisor.removeApplication(
				userID,
				"com.ralnoro.ibiomatics.registry.RegistryServiceResource",
				appID);

		} catch( Exception ex ) {
			logger.error(
				"Error removing RegistryServiceResource from SASManager:",
				ex);
		}
		
		super.Quit();
		
		logger.debug("<< SASManagerServer: Quit");
	}
		
    /**
     * Returns the actual class name of the remoted interface that developers
     * should use in all cases.
     */
    @Override
	public String getRemotedInterface() throws Exception {
    	return "com.ralnoro.ibiomatics.pacman.sasmanager.server.SASManagerServerInterface";		
    }
	
	/**
	 * Returns the list of pools configured in the registry for the user.
	 *
	 * @return List a list of PoolItem objects for each of 
	 *        		the user's pools.
	 */
	public List getPoolList() throws Exception {
		// Pools come from this user's own SASSessionManager created in setResourceSupervisor.
		return sasMan.getSASServicePools();
	}
	
	/**
	 * Gets the selected pool from the server.  Useful for display in the
	 * SASServerStatus.
	 * 
	 * @return PoolItem	the last selected pool, or null if none was set
	 */
	public PoolItem getSelectedPool() throws Exception {
		return selectedPool;
	}
	
	/**
	 * Sets the pool to be used for processes.
	 * 
	 * @param pool   PoolItem  The pool to be set into memory.
	 * @param alwaysUseThisPool   Boolean Whether or not to always use this
     *                            selected pool by default; currently unused.
	 */
	public void setSelectedPool(
		PoolItem pool,
		boolean alwaysUseThisPool) {
		
		// save off the poolitem object
		selectedPool = pool;
	}
	
	/**
	 * Returns the name that should be used for the System Default pool.
	 * 
	 * @return String System default pool getName().
	 */
	public String getSystemDefaultPool() throws Exception {
		return sasMan.getSystemDefaultPool();
	}
	
	/**
	 * The private method used to update the list of ResourceSupervisors in the
	 * cluster.
	 */
	private void updateResourceSupervisorList() {
		// Rebuilt from scratch on each call so supervisors that have gone away drop out of the
		// list.
		resourceSupervisors = new ArrayList();
		
		// If we're using Managed Sessions for the ResourceSupervisor object,
		// then the cluster configuration read from the registry tells us
		// where all of the ResourceSupervisor objects within the cluster are
		// bound.
		if( this.getResourceSupervisor() instanceof ResourceSupervisorManagedSession )
			for( int i = 0; i < clusterServers.length; i++ ) {				
				// Get the list of objects bound to the registry within this
				// cluster.  Note that this might return objects that aren't
				// ResourceSupervisor objects; the resulting ClassCastException
				// is caught and logged below.
				String[] boundResources = null;
				try {
					boundResources = Naming.list(clusterServers[i][0]);
				} catch( Exception ex ) {
					logger.error(
						"Error obtaining list resources bound to " + clusterServers[i][0] + " (" + clusterServers[i][1] + ").", ex);
				}

				// A host whose listing failed leaves boundResources null and is skipped.
				for( int j = 0; boundResources != null && j < boundResources.length; j++ )
					try {
						ResourceSupervisorInterface resSuper = 
							(ResourceSupervisorInterface)Naming.lookup(
								boundResources[j]);

							if( resSuper != null )
								try {
									// A supervisor failing checkConnection is unbound so later
									// scans skip it. If unbind itself throws, the outer catch logs
									// it.
									resSuper.checkConnection();
									resourceSupervisors.add(resSuper);
								} catch (Exception ex) {
									logger.error("ResourceSupervisor, " + boundResources[j] + ", is not connected.",
										ex);
									Naming.unbind(boundResources[j]);
								}
					} catch (Exception ex) {
						logger.error(
							"Error looking up ResourceSupervisor, " + boundResources[j] + "(" + clusterServers[i][1] + ").",
							ex);
					}
			}
		else
			resourceSupervisors.add(getResourceSupervisor());
	}
	
	/**
	 * Gets the list of processes running on the known ResourceSupervisors.
	 * @return List - a list containing the processes as ProcessItem objects
	 */
	public List getProcessList() throws Exception {
		// Each call replaces processHash. killSASSessions and isProcessRunning only see processes
		// from the most recent call, and they need this method to have run at least once.
		ArrayList procList = new ArrayList();

		// Initialize the hashtable to be used for the list of processes so
		// we can lookup each process when deciding whether or not one
		// is to be killed.
		processHash = new Hashtable();

		// Refresh the list of ResourceSupervisors so that all users and
		// resources in the cluster are taken into account.
		updateResourceSupervisorList();

		// Build the list of processes from the SASSessionInfo of each
		// SASSessionManager found.
		for( int resSuperCount = 0;
			resSuperCount < resourceSupervisors.size();
			resSuperCount++) {
			
			ResourceSupervisorInterface resSupervisor = 
				(ResourceSupervisorInterface)resourceSupervisors.get(
					resSuperCount);
			
			// Look at the resources managed by the ResourceSupervisor and
			// create a list of processes to display.  We will lookup the
			// SASSessionManager objects through the ResourceSupervisor objects.
			String[] users = resSupervisor.getUsersWithResources();
			
			// A null user or resource array is treated as empty.
			for( int i = 0; i < (users != null ? users.length : 0); i++ ) {
				String[][] resources =
					resSupervisor.getResourcesForUser(users[i]);
				
				// Each resource row holds [0] the class name and [1] the app ID.
				for( int j = 0; j < (resources != null ? resources.length : 0); j++ )
					if( resources[j][0].equals(
						"com.ralnoro.ibiomatics.selector.sassession.SASSessionManager")) {
					
						logger.debug(
							"found SSM resource, appID is: " + resources[j][1]);
						
						try {
							// Both handles are created against the app ID found for this user. The
							// finally block removes them again whether or not the item gets
							// listed.
							SASSessionManagerRemoteInterface sasSessionMgr =
							(SASSessionManagerRemoteInterface)
								resSupervisor.createApplication(
									users[i],
									"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote",
									resources[j][1]);
						
							PaCManServerInterface pacmanServer =
								(PaCManServerInterface)resSupervisor.createApplication(
									users[i],
									"com.ralnoro.ibiomatics.pacman.server.PaCManServer",
									resources[j][1]);
								
							SASSessionInfo sasSessInfo =
								sasSessionMgr.getSASSessionInfo();
							
							// This reduces to two cases: the state is "Processing...", or the
							// session's pool equals the manager's internal pool. A null state
							// throws, and the session is skipped by the catch.
							if(	(sasSessInfo !=  null) &&
								((sasSessInfo.getSubmissionState().
									equals("Processing...") &&
									! sasSessionMgr.getSasServicePoolInternal().
										equals(
											sasSessInfo.
												getSASServicePoolName()))
									||
									sasSessionMgr.getSasServicePoolInternal().
										equals(
											sasSessInfo.
												getSASServicePoolName())) ) {
								
								ProcessItem proc = 
									new ProcessItem(
										sasSessInfo.getSubmittedProcess(),
										sasSessInfo.getSubmittedJob(),
										sasSessInfo.getLastSubmissionStarted(),
										users[i],
										"remove this",
										sasSessInfo.getSASServicePoolName(),
										resources[j][1]);
							
								// Add the object to the list of processes.
								procList.add(proc);
							
								// Add the information to the Hashtable
								Hashtable ssmMap = new Hashtable();
								ssmMap.put("ssm", sasSessionMgr);
								ssmMap.put("pacmanServer", pacmanServer);
								ssmMap.put("user", users[i]);
								ssmMap.put(
									"classname",
									"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote");
								ssmMap.put("appID", resources[j][1]);
								// Keyed by this ProcessItem instance. ProcessItem does not
								// override equals or hashCode, so another instance with equal
								// fields will not find this entry. That is why the lookups below
								// scan the keys and compare fields instead.
								processHash.put(proc, ssmMap);
							}
					} catch (Exception e) {
						// Just log the message here and don't include the
						// process.
						logger.error(
							"Error getting resources to build list of processes: ",
							e);
					} finally {
						logger.debug(
							"REMOVING APP " + resources[j][1] + " for user: " + users[i]);
						// These removals run even after a failure. If one throws, the exception
						// leaves getProcessList and the remaining supervisors are not scanned.
						resSupervisor.removeApplication(
							users[i],
							"com.ralnoro.ibiomatics.selector.sassession.SASSessionManagerRemote",
							resources[j][1]);
						resSupervisor.removeApplication(
							users[i],
							"com.ralnoro.ibiomatics.pacman.server.PaCManServer",
							resources[j][1]);
					}
					}
			}
		}

		return procList;
	}
	
	/**
	 * Ends the given process of the last process list.
	 */
	public void endProcess(ProcessItem proc) {
		// A single process is handled as a one-element kill list.
		Vector procs = new Vector();
		procs.add(proc);
		killSASSessions(procs);
	}

	/**
	 * Interrupts the jobs of all processes in the given vector.
	 */
	public void killSASSessions(Vector procs) {
		PaCManServerInterface pacmanServer = null;
		ProcessItem pi = null;
		ProcessItem procToKill = null;
		
		// processHash is null until getProcessList has run.
		Enumeration e = processHash.keys();
		while (e.hasMoreElements()) {
			pi = (ProcessItem) e.nextElement();

			Hashtable ssmHash = null;
			ssmHash = (Hashtable)processHash.get(pi);

			Enumeration en = procs.elements();
			while(en.hasMoreElements())
			{
				procToKill = (ProcessItem) en.nextElement();
				// A match needs equal user, name and session app ID. pi.getName() is recomputed
				// from its job or process.
				if( pi.getUser() != null &&
					pi.getName() != null &&
					pi.getUser().equals(procToKill.getUser()) &&
					pi.getName().equals(procToKill.getName()) &&
					pi.getSasSessionAppID().equals(procToKill.getSasSessionAppID())
					) {
	
					pacmanServer =
						(PaCManServerInterface)ssmHash.get("pacmanServer");
	
					try {
						logger.debug(
							"Killing SAS session with appid: " + procToKill.getSasSessionAppID());
	
						// This interrupts every job of that PaCManServer, not only the matched
						// process.
						pacmanServer.interruptAllJobs();
						// Only the first matching request per stored item is acted on. Breaking on
						// error as well keeps one failure from stopping the remaining stored
						// items.
						break;
					} catch( Exception ex ) {
						logger.error(
							"Error attempting to kill sas sessions: ",
							ex);
						break;
					}
				}
			}
		}
	}
	
		/**
		 * Returns whether the given process is still running.
		 *
		 * @param proc - a ProcessItem to check
		 * @return boolean - true if the process is running, otherwise false
		 * @exception Exception
		 */
		public boolean isProcessRunning(ProcessItem proc)
			throws Exception {
			// A process not found in the last list is reported as running.
			boolean ret = true;
	
			ProcessItem pi = null;
			SASSessionManagerRemoteInterface sasSession = null;
	
			Enumeration e = processHash.keys();
			while (e.hasMoreElements()) {
				pi = (ProcessItem)e.nextElement();
	
				Hashtable ssmHash = null;
	
		 // Matches on user and name only, not on the app ID. The first match decides the result.
		 if( pi.getUser() != null &&
			   pi.getName() != null &&
			   pi.getUser().equals(proc.getUser()) &&
			   pi.getName().equals(proc.getName()) ) {

			   ssmHash = (Hashtable)processHash.get(pi);
			   sasSession =
				   (SASSessionManagerRemoteInterface)ssmHash.get("ssm");
	
				// Any state other than exactly "Processing..." counts as no longer running.
				if( !sasSession.getSASSessionInfo().getSubmissionState().
					equals("Processing..."))
						ret = false;

				break;
			}
		}

		return ret;
	}
	
	/**
	 * Returns a boolean value indicating whether or not the current user is in the list of admins.
	 * 
	 * @return boolean
	 * @throws Exception
	 */
	public boolean isAdmin() throws Exception {
		logger.debug(">> isAdmin: " + userID + " >>");
		return isAdmin(userID);
	}

	/**
	 * Given the provided user id, returns a boolean value indicating whether or not this user is in the list of admins.
	 * 
	 * @param userId	The user id to check.
	 * 
	 * @return	boolean
	 * @throws Exception
	 */
	public boolean isAdmin(String userId) throws Exception {
		// A null user ID throws IllegalArgumentException before the registry is read.
		validateArgument(userId);
		String admins = getAdmins(); 
		// Separators are commas, semicolons and whitespace. For example, "u1, u2;u3" gives u1, u2
		// and u3. The comparison is case-sensitive.
		String[] adminIds = admins.split("[,;\\s]+");
		for (int i = 0; i < adminIds.length; i++) {
			if (adminIds[i].equals(userId)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Returns a boolean value indicating whether or not only admins can view other people's processes.
	 * 
	 * @return	boolean indicating whether or not only admins can view other people's processes
	 * @throws	Exception
	 */
	public boolean onlyAdminCanViewOthersProcesses() throws Exception {
		// Any other value, including "y", yields false. A missing value makes equals throw.
		return (getRegistryValue(Constants.REGISTRY_KEY_ADMINVIEWPROCESSES).equals("Y"));
	}

	public String getUserId() throws Exception {
		return userID;
	}
}
