package com.ralnoro.ibiomatics.framework.server;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.rmi.Remote;
import java.rmi.server.UnicastRemoteObject;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 *
 *
 *          Base resource server adapter implementation. All resource services
 *          can be implemented on top of this adapter class.
 *
 */
public class RemoteResourceServerAdapter extends UnicastRemoteObject
	implements ResourceServerInterface, Remote {

	/**
	 * Class name of this object.
	 */
	private final String CLASS_NAME = this.getClass().getName();
	
	// Log stream.
	private final Log logger = LogFactory.getLog(CLASS_NAME);	

	// Time point (inactivity counter) of when the last call to this object
	// was made.
	private double lastUsed = 0;

	// The resource supervisor that instantiated this resource.
	protected ResourceSupervisorInterface resourceSupervisor = null;
	
	// User ID for who the resource is acting on behalf of.
	protected String userID = null;
	
	// Application ID.
	protected String appID = null;

	// External process ID
	protected String externalProcessID = null;


	/**
     * Default constructor.
     */
	public RemoteResourceServerAdapter() throws Exception {
		// The superclass constructor exports this object for RMI calls. It can throw
		// RemoteException, which is why this constructor declares a checked exception.
		super();
		logger.debug(">> RemoteResourceServerAdapter: constructor");
		this.setLastUsed();
		logger.debug("<< RemoteResourceServerAdapter: constructor");
	}


	/**
	 * Set method updates the "last used" parameter before used. This parameter
	 * is used as a timestamp to decide if the resource is used or if it has
	 * been idle too long.
	 */
    public void setLastUsed()
	{
		// The time is stored as epoch milliseconds in a double. getInactiveTime divides the
		// difference by 1000 to get seconds.
		lastUsed = (double) (new Date().getTime());
	}


	/**
	 * Return the time (in seconds) that the resource has been idle.
	 */
    public double getInactiveTime(boolean reset)
	{
		// With reset true the clock restarts first, so the value returned is close to zero.
		if (reset) {
			this.setLastUsed();
		}
		double ret = 0.0f;
		// For example, 2500 ms since the last use gives 2.5 seconds.
		ret = ((double) (new Date().getTime()) - lastUsed) / 1000;
		return ret;
	}


    /**
	 * Application can use this local variable to obtain resource supervisor
	 * when they need to lookup for something else.
	 */
    public ResourceSupervisorInterface getResourceSupervisor()
	{
		// Fetching the supervisor counts as use and restarts the idle clock.
		this.setLastUsed();
		return resourceSupervisor;
	}


    /**
	 * This should be called at resource creation time by the resource 
	 * supervisor.
	 */
    public void setResourceSupervisor(String userID, ResourceSupervisorInterface resourceSup,
		 String appID)
	{
		this.setLastUsed();
		this.userID = userID;
		this.resourceSupervisor = resourceSup;
		this.appID = appID;
	}


    /**
     * This method can be used to free any resources that has been allocated
     * in the resource objects that implement the interface.
     *
     */
	public void Quit()
	{
		return;
	}


	/**
	 * Return the user name that this resources is serving (i.e. "owned" by)
	 */
	public String getResourceUserID()
	{
		return userID;
	}


	/**
	 * Return the application ID of this resource, not its owner.
	 */
	public String getResourceAppID()
	{
		return appID;
	}
	
	
	/**
	 * Return the Process ID of the external application that is associated 
	 * with this resource (if any).
	 */
	public String getExternalProcessID()
	{
		return externalProcessID;
	}
	
	
	/**
	 * Set the external process ID
	 */
	public void setExternalProcessID(String processID)
	{
		this.externalProcessID = processID;
	}
	
	
	/**
	 * Read a byte buffer from a file, starting at the specified offset and 
	 * reading at most the specified number of bytes (length). Returns null
	 * if the read fails.
	 *  
	 * 	@param filename The name of the file (including the extension).
	 *  @param offset The byte offset to start reading from in the file.
	 *  @param length The number of bytes to read.
	 */
	public byte[] fileRead(String filename, long offset, int length)
	{
		logger.debug(">> RemoteResourceServerAdapter: fileRead offset="+offset+"   len="+length);
		
		this.setLastUsed();
		byte[] ret = null;
		FileInputStream fis = null;

		try	{
			fis = new FileInputStream(filename);

			// The buffer size caps the bytes returned. A negative length throws here, is caught
			// below and gives null.
			byte[] buff = new byte[length];
			
			// Skip to the the offset position.
			long skipBytes = fis.skip(offset);
			// skip may move fewer bytes than requested, for example past the end of the file. The
			// count is only logged, and reading starts wherever the stream stands.
			logger.debug("Skipped = "+skipBytes);
			
			// A single read fills at most length bytes, may return fewer, and returns -1 at end of
			// file.
			int numBytes = fis.read(buff);
			
			// End of file or a zero length gives an empty array, so null only ever means an
			// exception was caught.
			if(numBytes > 0) {
				ret = new byte[numBytes];
				System.arraycopy(buff, 0, ret, 0, numBytes);
			} else {
				ret = new byte[0];
			}
			
		} catch (Exception ex) {
			// Every failure, including a missing file, is logged and turned into a null return
			// instead of being thrown.
			logger.error("Exception in fileRead.", ex);
			ret = null;
		} finally {
			try {
				// This runs on both the success and the failure path. Errors from close are
				// dropped so they cannot replace the result.
				if(fis != null) fis.close();
			} catch (Exception ex2) {
				// Ignore
			}
		}

		
		logger.debug("<< RemoteResourceServerAdapter: fileRead");
		return(ret);
	}


	/**
	 * Write a byte buffer to a file.
	 *  
	 * 	@param filename The name of the file (including the extension).
	 *  @param buffer The byte buffer to write.
	 *  @param append Should the bytes be appended or should the file be 
	 *    truncated before the write.
	 */
	public void fileWrite(String filename, byte buffer[], boolean append)
		throws Exception
	{
		this.setLastUsed();

		try	{
			// With append false, an existing file is truncated. Open and write errors reach the
			// caller.
			FileOutputStream fos = new FileOutputStream(filename, append);
			fos.write(buffer);
			fos.close();
		} catch (Exception ex) {
			throw(ex);
		}

	}


} // End (class) RemoteResourceServerAdapter
