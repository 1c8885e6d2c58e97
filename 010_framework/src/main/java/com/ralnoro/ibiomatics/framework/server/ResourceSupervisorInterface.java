package com.ralnoro.ibiomatics.framework.server;

import java.rmi.Remote;
import java.util.Date;

/**
 * A remote interface containing methods that perform functions pertaining to the 
 * supervision and management of resources.
 */
public interface ResourceSupervisorInterface extends Remote
{
    
    /**
     * A prefix of characters that identifies a string as an 'encoded' password.
     */
    public static final String PBE_PREFIX = "{PBE}";    

    /**
     * The name of a System property which identifies connection data.
     */
    public static final String CONNECTIONURL_PROP = "com.ralnoro.ibiomatics.framework.connectionURL";

    /**
     * Checks the connection to the remote supervisor.  Basically a 'ping' type of method.
     * 
     * @throws Exception
     */
    public void checkConnection() throws Exception;


    /**
     * Run the garbage collector on the JVM running our remote objects.
     * 
     * @throws Exception if there is a problem.
     */
    public void runGarbageCollector() throws Exception;

    /**
     * Returns a string containing information about memory.
     * 
     * @throws Exception
     */
    public String getVMMemoryInfo() throws Exception;
 
	/**
	 * Creates a persistable & shareable application.
	 * 
	 * @param userName the userID.
	 * @param applicationName the name of the application to start.
	 * @param applicationID unique identifier for this instance.
	 * 
	 * @return the created application.
	 * 
	 * @throws Exception
	 */
	public Object createApplication(String userName, String applicationName, String applicationID) 
		throws Exception ;
	
	/**
	 * Return an array of Strings that represent usernames that have resources allocated to them. 
	 * This does not represent every user ID - only user IDs that have resources explicitly allocated to them.
	 * 
	 * @return an array of Strings that represent usernames that have resources allocated to them.
	 * @throws Exception if there is a problem.
	 */
	public String[] getUsersWithResources() throws Exception;

	/**
	 * Return a 2-d String array that enumerates all the resources for that username and their type,
	 * which will be the name of the class that implements the Hostable interface.
	 * <p>
	 * First dimension of the 2-d array represents identifier of the app. The associated second dimension
	 * row is the class name of the associated implementation.
	 * 
	 * @param userID the user ID in question.
	 * @return A 2-d String array that enumerates all the resources for that username and their type
	 * @throws Exception if there is a problem.
	 */
	public String[][] getResourcesForUser(String userID) throws Exception;

	/**
	 * Returns the time in seconds that the least idle application of the user has been idle,
	 * Integer.MAX_VALUE when the user has none.
	 * 
	 * @param userID the user ID in question.
	 * @param reset true resets the idle time of every application of the user.
	 * @throws Exception if there is a problem.
	 */
	public int getAllAppsInactiveTime(String userID, boolean reset) throws Exception;

	/**
	 * Forcibly remove from the JVM the resources assigned to the user indicated.
	 * 
	 * @param userID the user ID in question.
	 * @throws Exception if there is a problem.
	 */
	public void forceCleanUpForUser(String userID) throws Exception;

	/**
	 * Remove from the JVM the resources associated with the application named
	 * and assigned to the user indicated.
	 * 
	 * @param userID the user ID in question.
	 * @param applicationType the type of the app to destroy.
	 * @param applicationID the ID of the app to destroy.
	 * @throws Exception if there is a problem.
	 */
	public void removeApplication(String userID, String applicationType, String applicationID) throws Exception;

	/**
	 * Remove from the JVM the resources associated with the all of the (visible) applications
	 * associated with the indicated user.
	 * 
	 * @param userID the user ID in question.
	 * 
	 * @throws Exception if there is a problem.
	 */
	public void removeApplications(String userID) throws Exception;

	/**
	 * Returns the file workspace reference for the indicated user ID.
	 * 
	 * @param userID the user ID in question.
	 * @return the file workspace reference for the indicated user ID.
	 * @throws Exception if there is a problem.
	 */
	public Object getFileWorkspace(String userID) throws Exception;
 
	/** Removes all temp files associated with the user that were created
	 *  prior to the date indicated.
	 * 
	 * @param userID the ID of the user.
	 * @param beforeDate the lower date threshold for which to delete temp files.
	 * 
	 * @throws Exception
	 */
	public void clearFileWorkspace(String userID, Date beforeDate) throws Exception;
	
	/**
	 * Reload the logging configuration file.
	 * 
	 * @throws Exception
	 */
	public void reloadLoggingConfiguration() throws Exception;	
	
	/**
	 * Shutdown the JVM.
	 * 
	 * @throws Exception
	 */
	public void shutDown() throws Exception;	
	
	/**
	 * return a compatibility scheduler service reference.
	 * 
	 * @return a compatibility scheduler service reference.
	 * 
	 * @throws Exception
	 */
	public Object getSchedulerService() throws Exception;	

	
	/** Sets the password for the PasswordBasedEncryption class.
	 * <p>See also the PasswordBasedEncryption class for details.
	 * 
	 * @param password the new password
	 * @throws Exception
	 */
	public void setEncryptionFacilityPassword(char[] password) throws Exception;	
	
	/**
	 * Encrypts the string indicated.
	 * <p>
	 * There are some pre-conditions necessary before this
	 * method will work.  See the PasswordBasedEncryption 
	 * class for details.   
	 *
	 * @param toEncryptString the String value to encrypt.
	 * 
	 * @return an 'encoded' version of the input string.
	 * 
	 * @throws Exception
	 */
	public String encrypt(String toEncryptString) throws Exception;
	
	/**
	 * Decrypts the String indicated.
	 * <p>
	 * There are some pre-conditions necessary before this
	 * method will work.  See the PasswordBasedEncryption
	 * class for details.
	 * 
	 * @param encodedString the String to decrypt
	 * 
	 * @return a decoded version of the input string.
	 * 
	 * @throws Exception
	 */
	public String decrypt(String encodedString) throws Exception;	

	
}
//end interface
