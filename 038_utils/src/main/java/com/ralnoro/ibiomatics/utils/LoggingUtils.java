/*
 * Reloads the logging configuration of whichever backend commons-logging bound to this class's own
 * logger: the JDK logger rereads its configuration through LogManager, while Log4j is reconfigured
 * from the resource named by the log4j.configuration system property. Any other backend, an unset
 * property or a resource missing from the classpath ends in an exception.
 */
package com.ralnoro.ibiomatics.utils;

import java.lang.reflect.Method;
import java.net.URL;
import java.util.logging.LogManager;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.logging.impl.Jdk14Logger;
import org.apache.commons.logging.impl.Log4JLogger;

public final class LoggingUtils 
{
	// Utility class; not instantiable
	private LoggingUtils()
	{
		
	}
		
	private static final String DOMCONFIGURATOR="org.apache.log4j.xml.DOMConfigurator";
	private static final String PROPERTYCONFIGURATOR="org.apache.log4j.PropertyConfigurator";
		
	/**
	 * The runtime type of this logger, not any setting, chooses the reload branch below.
	 */
	private static Log log = LogFactory.getLog(LoggingUtils.class);
	
	/**
	 * Allows client to reload the logging configuration for the backend logging layer.
	 * 
	 * @throws Exception when something goes wrong.
	 */
	public static void reloadLoggingConfiguration() throws Exception
	{
		if (log instanceof Jdk14Logger)
		{			
			log.debug("Reloading JDK14 logging configuration.");
			LogManager.getLogManager().readConfiguration();	
		}
		else if (log instanceof Log4JLogger)
		{
			log.debug("Reloading Log4j logging configuration.");
			String file = System.getProperty("log4j.configuration");
			if(file==null||file.equals("")) 
			{
				throw new Exception("The system property " +
						"log4j.configuration is not set, unable to reload configuration");
			}
			// The property is resolved as a classpath resource; if it is not found the reload fails.
			URL url = Thread.currentThread().getContextClassLoader().getResource(file);
			if (url == null)
			{
				throw new Exception("The log4j.configuration resource " + file
						+ " was not found on the classpath, unable to reload configuration");
			}
			
			log.debug("URL is: " + url);
			
			try 
			{
				// A name ending in "xml", such as "log4j.xml", selects DOMConfigurator;
				// "log4j.properties" selects PropertyConfigurator, both looked up by name at
				// runtime.
				Class clazz = Class.forName(file.endsWith("xml")?DOMCONFIGURATOR:PROPERTYCONFIGURATOR);

				Method method = clazz.getMethod("configure", new Class[] { URL.class });

				// The target is null because Log4j's configure(URL) is static.
				method.invoke(null, new Object[] { url });
			} 
			catch (Exception e) 
			{
				e.printStackTrace();
				throw new Exception("There was an error reloading the logging" +
						" configuration.",e);
			}			
		}
		else
		{
			// Reached for any other backend, such as a simple logger.
			throw new Exception("Logging package doesn't support configuration reloads: " 
					+ log.getClass().getName());
		}
		log.info("Logging configuration reloaded successfully.");
	}

}
