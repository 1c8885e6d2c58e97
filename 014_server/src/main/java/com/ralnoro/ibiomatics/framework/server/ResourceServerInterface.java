package com.ralnoro.ibiomatics.framework.server;

/**
 *
 *
 *          Base resource server interface. All resource remote objects should
 *          implement this interface.
 *
 */
public interface ResourceServerInterface {

    /**
	 * Return the time (in seconds) that the resource has been idle since last
	 * use.
	 *
	 * 	@param reset Reset the idle timer (counter) - This is useful to prolong
	 * an inactivity check round.
	 */
	public double getInactiveTime(boolean reset);


	/**
     * Resources may need to access the resource supervisor. This method should
     * be called by the resource supervisor at resource creation time.
     *
     * 	@param userID The user the resource is acting on behalf of.
     * 	@param  rSupervisor The resource supervisor that created this resource.
	 * 	@param appID Application ID associated with the resource.
	 */
	public void setResourceSupervisor(String userID, ResourceSupervisorInterface rSupervisor,
		String appID);


	/**
     * Return the resource supervisor of this resource.
     */
	public ResourceSupervisorInterface getResourceSupervisor();


	/**
	 * Return the user name that this resources is serving (i.e. "owned" by)
	 */
	public String getResourceUserID();


	/**
	 * Return the application ID of this resource, not its owner.
	 */
	public String getResourceAppID();
	
	
	/**
	 * Return the (OS) Process ID of the process associated with this
	 * resource.
	 */
	public String getExternalProcessID();

	
	/**
	 * Set the external process ID.
	 */
	public void setExternalProcessID(String pID);

	
	/**
	 * Read a byte buffer from a file, starting at the specified offset and 
	 * reading the specified number of bytes (len).
	 *  
	 * 	@param filename The name of the file (including the extension).
	 *  @param offset The byte offset to start reading from in the file.
	 *  @param len The number of bytes to read.
	 */
	public byte [] fileRead(String filename, long offset, int len) throws Exception;


	/**
	 * Write a byte buffer to a file.
	 *  
	 * 	@param filename The name of the file (including the extension).
	 *  @param buffer The byte buffer to write.
	 *  @param append Should the bytes be appended or should the file be 
	 *    truncated before the write.
	 */
	public void fileWrite(String filename, byte [] buffer, boolean append) 
		throws Exception;


	/**
     * This method should free any resources that has been allocated
     * in the resource objects that implement the interface.
     *
     */
    public void Quit();

}
