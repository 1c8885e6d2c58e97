package com.ralnoro.ibiomatics.framework.server;

import java.rmi.Naming;

/**
 * Get handle to ResourceSupervisor
 * 
 */
public class ResourceSupervisorFactory 
{
	/**
	 * When non-null, this instance is returned and no lookup is done.
	 */
	private static ResourceSupervisorInterface resourceSupervisor = null;
	
	/**
	 * Installs a fixed instance to be returned instead of looking one up.
	 */
	protected static void setResourceSupervisor(ResourceSupervisorInterface rs)
	{
		resourceSupervisor = rs;
	}
    
	/**
	 * Returns the installed instance, or looks one up at the URL given by a system property.
	 */
	public static ResourceSupervisorInterface getResourceSupervisor()
	throws Exception
	{
		ResourceSupervisorInterface ret = ResourceSupervisorFactory.resourceSupervisor;
		if (ret == null)
		{
		    // If the property is unset, servString is null and is passed to Naming.lookup as is.
		    String servString = System.getProperty("com.ralnoro.ibiomatics.framework.connectionURL");
			
			// Do the RMI lookup each time
			ret = (ResourceSupervisorInterface) Naming.lookup(servString);
		}
		return ret;
	}
}
