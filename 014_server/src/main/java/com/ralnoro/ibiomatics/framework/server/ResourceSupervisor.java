package com.ralnoro.ibiomatics.framework.server;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.rmi.Naming;
import java.rmi.RMISecurityManager;
import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Arrays;
import java.util.Enumeration;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * @class ResourceSupervisor
 * @description
 *            <p>
 *            Resource supervisor published in the RMI registry.
 *            </p>
 *            <p>
 *            A cleanup thread periodically checks every user and forces a cleanup for users whose applications
 *            have all been inactive longer than the configured timeout. Timeout and check interval are read from
 *            the system registry.
 *            </p>
 *            <p>
 *            By default the timeout is 45 minutes (2700 sec) and the check runs every 60 sec.
 *            </p>
 */
@SuppressWarnings("all")
public class ResourceSupervisor extends ResourceSupervisorWithScheduler implements Remote
{
	private static final String CLASS_NAME = ResourceSupervisor.class.getName();
	// Simple class name followed by a dot
	private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";
	/** logger */
	private static final Log logger = LogFactory.getLog(CLASS_NAME);
	
	/** host and port of the RMI registry */
	private String machineName;
	private String portNumber;
	
    /** cleaning thread object shared 
     * 	It is modified by another object than the thread itself
     * 	so i need to make it volatile
     * 	volatile in this case is an alternative to synchronize code so as to control
     * 	simultaneous modification of the clean up object**/
	protected volatile CleanUpThread cleaner;
	/** time out interval (sec) */
	private int cleanUpTimeOut = 45 * 60;
	/** cleanup check-up interval (sec) */
	private int cleanUpInterval = 60;
	



	/**
	 * Constructor
	 * 
	 * @throws RemoteException
	 */
	public ResourceSupervisor() throws RemoteException
	{
		super();
	}
	
	private void configureCleanupThread()
	{
		try
		{
			String timeOut = registry.getValue("/system/sas/ibiomatics/ResourceSupervisor", "TIMEOUT");
  		String interval = registry.getValue("/system/sas/ibiomatics/ResourceSupervisor", "TIMEOUTCHECKINTERVAL");
  		
			// A blank or missing value keeps the default. A non-numeric value throws into the
			// catch, and the value already parsed before it is still kept.
			if (timeOut != null && timeOut.trim().length() > 0)
				cleanUpTimeOut = Integer.parseInt(timeOut);
			
			if (interval != null && interval.trim().length() > 0)
				cleanUpInterval = Integer.parseInt(interval);
		}
		catch (Exception ex)
		{
			logger.error("Error reading values from registry", ex);
			logger.error("Using defaults: TIMEOUT=" + cleanUpTimeOut + " TIMEOUTCHECKINTERVAL=" + cleanUpInterval);
			// default values will be used, do not care
		}

		// The thread starts even when reading the registry fails, using whatever values are set at
		// that point.
		cleaner = new CleanUpThread();
		cleaner.start();
	}
	
	public void shutDown()
	{
		logger.debug("Shutting down ResourceSupervisor.......");
		
		super.shutDown();
		
		// This must match the URL built in main, so machineName and portNumber have to be set
		// before shutDown runs.
		String server = "//" + machineName + ":" + portNumber + "/ResourceSupervisor";
		
		try
		{
			logger.info("Unbinding " + server + " from RMI registry.");
			Naming.unbind(server);
		}
		catch (Exception ex)
		{
			logger.error("EXCEPTION trying to unbind during shutdown: ", ex);
		}
		
		logger.debug("Done.");
	}
	
	public static char[] readPassword(InputStream in) throws IOException
	{
		char [] lineBuffer;
		char [] buf;
		int room;
		int offset = 0;
		int c;
		char [] ret;
		
		buf = lineBuffer = new char[128];
		
		room = buf.length;
    offset = 0;
	  c = 0;
    
    loop: 
    while (true)
    {
    	// The line ends at end of stream, LF, CRLF, or CR followed by end of stream. The
    	// terminator is never stored.
    	switch (c = in.read())
    	{
    	case -1:
    	case '\n':
    		break loop;
    	// A lone CR followed by another char is kept in the line. The next char is pushed back so
    	// it gets read on the next pass, and the stream is wrapped in a PushbackInputStream only
    	// the first time.
    	case '\r':
    		int	c2;
    		
    		c2 = in.read();
    		
    		if ((c2 == '\n') || (c2 == -1))
    			break loop;
    		
    		if (!(in instanceof PushbackInputStream))
    			in = new PushbackInputStream(in);
    		
    		((PushbackInputStream)in).unread(c2);
    		break;
    	default:
    		break;
    	}
      
    	// When the buffer fills, it grows by 128 chars past the current length and the old buffer
    	// is blanked with spaces, so no copy of the password is left behind. Example: after 128
    	// chars, buf becomes 256 long and room is 256 - 128 - 1 = 127, since this char is stored
    	// at once.
    	if (--room < 0) 
    	{
    		buf = new char[offset + 128];
    		room = buf.length - offset - 1;
    		System.arraycopy(lineBuffer, 0, buf, 0, offset);
    		Arrays.fill(lineBuffer, ' ');
          lineBuffer = buf;
    		}
    	buf[offset++] = (char)c;
    	}
    // Empty input or an empty line returns null instead of an empty array.
    if (offset == 0) 
    	return null;
    
    ret = new char[offset];
    System.arraycopy(buf, 0, ret, 0, offset);
    // The working buffer is overwritten so only the returned copy keeps the password. The caller
    // owns that copy.
    Arrays.fill(buf, ' ');
    return ret;
	}

	/**
	 * @function main
	 * 
	 * @description
	 *            <p>
	 *            Use this utility to initially publish the server and be able to run applications
	 *            </p>
	 * @param args
	 * @throws ResourceServerException 
	 */
	public static void main(String[] args) throws ResourceServerException
	{
		Runtime runtime = Runtime.getRuntime();

		if (args.length < 2)
		{
			logger.error("Usage: ResourceSupervisor <server DNS name> <port number> <encrypt facility password>");
			logger.error("ResourceSupervisor is NOT running!!!!!!!!");
			logger.error("ResourceSupervisor is NOT running!!!!!!!!");
			logger.error("ResourceSupervisor is NOT running!!!!!!!!");
			logger.debug("Exiting...");
			System.err.println("Usage: ResourceSupervisor <server DNS name> <port number> <encrypt facility password>");
			System.err.println("ResourceSupervisor is NOT running!!!!!!!!");
			System.err.println("ResourceSupervisor is NOT running!!!!!!!!");
			System.err.println("ResourceSupervisor is NOT running!!!!!!!!");
			System.err.println("Exiting...");
			System.exit(-1);
		}

		System.setSecurityManager(new RMISecurityManager());

		ResourceSupervisor supervisor = null;
		
		try
		{
			supervisor = new ResourceSupervisor();
			supervisor.configureCleanupThread();
		}
		catch (RemoteException ex)
		{
			logger.error("ResourceSupervisor is NOT running!!!!!!!!", ex);
			System.exit(-1);
		}

		// These are set after configureCleanupThread has already run, so the cleanup thread starts
		// before host and port are known.
		supervisor.machineName = args[0];
		supervisor.portNumber = args[1];

    if (args.length >= 3)
    {
    	// "-prompt" (any case) reads the password from stdin instead of taking it from the command
    	// line.
    	if (!args[2].equalsIgnoreCase("-prompt"))
    	{
    		supervisor.setEncryptionFacilityPassword(args[2].toCharArray());
    	}
    	else
    	{
    		System.out.print("Enter encryption facility password: ");
    		System.out.flush();
    		
    		try
    		{
    			supervisor.setEncryptionFacilityPassword(readPassword(System.in));
    		}
    		catch (IOException ex)
    		{
    			logger.error("Cannot set password for encryption facility.", ex);
    		}
    	}
    }
		
		// Publish this object in the RMI registry, retrying a limited number of times
		String connectionURL = "//" + supervisor.machineName + ":" + supervisor.portNumber + "/ResourceSupervisor";
		int tries = 10;
		boolean isBound = false;

		// Up to 10 attempts, one second apart. The connection URL property is set only after a
		// successful rebind.
		while (!isBound && tries > 0)
		{
			try
			{
				Naming.rebind(connectionURL, supervisor);
				
				// Expose the connection URL as a system property
				System.setProperty("com.ralnoro.ibiomatics.framework.connectionURL", connectionURL);
				isBound = true;
			}
			catch (Exception ex)
			{
				logger.error("Rebind EXCEPTION", ex);
				logger.debug("Trying again...");

				try
				{
					Thread.sleep(1000);
				}
				catch (InterruptedException ex1)
				{
				}

				tries--;
			}
		} // end while

		if (!isBound)
		{
			logger.error("ResourceSupervisor is NOT running!!!!!!!!");
			logger.error("ResourceSupervisor is NOT running!!!!!!!!");
			logger.error("ResourceSupervisor is NOT running!!!!!!!!");
			logger.error("Exiting...");
			
			// force old thread to exit
			if (supervisor != null)
				supervisor.cleaner = null;
			
			System.exit(-1);
		}

		final ResourceSupervisor finalSupervisor = supervisor;
		
		// Add shut down hook to handle shut downs (by control C or otherwise)
		runtime.addShutdownHook(new Thread("shutdown")
		{
			public void run()
			{
				finalSupervisor.shutDown();
			}
		});
		
		// show the initial memory usage
		logger.info("Current VM memory = " + supervisor.getVMMemoryInfo());
		logger.info("ResourceSupervisor server is ready...");
	}
	
	/**
	 * Inner class for cleaning up thread
	 */
	private class CleanUpThread extends Thread
	{
		/**
		 * Thread's main loop
		 */
		public void run()
		{
			Thread thisThread = Thread.currentThread();
			
			// The loop runs only while this thread is still the one in cleaner. Setting cleaner to
			// null or to a new thread stops it after the current sleep, with no interrupt needed.
			while (cleaner == thisThread)
			{
				try
				{
					// The interval is in seconds. The int product overflows for intervals above
					// about 2147483 sec.
					sleep(cleanUpInterval * 1000);
					logger.info("Cleanup check...");
					
					/*** iterate through all existing users **/
					Enumeration enumResources = userList.keys();
					while (enumResources.hasMoreElements())
					{
						// Entries may vanish between keys() and get(), so apps can be null and is
						// skipped.
						String userID = (String) enumResources.nextElement();
						/**
						 * check the user record and, 
						 * if all its apps are inactive then
						 * 'forceCleanUp' 
						 */
						ResourceSupervisorAdapter.UserApps apps = (ResourceSupervisorAdapter.UserApps) userList.get(userID);
						if (null != apps)
						{
							logger.info("    Cleanup check for user ID " + userID);
							// cleanUpTimeOut is in seconds. A user is cleaned up only when every
							// app has been idle longer than this.
							if (apps.allAppsInactive(cleanUpTimeOut))
							{
								try
								{
									forceCleanUpForUser(userID);
								}
								catch (ResourceServerException rex)
								{
									logger.error("Exception cleaning up for user.\n", rex);
								}
							}
						} 
					}
				}
				catch (InterruptedException ex)
				{
					/* i got interrupted while sleeping: nothing to do */
				}
			}
		}
	}
}
