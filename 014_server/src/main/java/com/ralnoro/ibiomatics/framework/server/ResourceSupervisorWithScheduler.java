/*
 * Extends the resource supervisor with one Quartz scheduler that is shared by the whole JVM. On
 * each construction, a registry flag decides whether the scheduler is started. Startup happens
 * once under a lock. It builds a StdSchedulerFactory from parameters stored in the registry.
 * Password parameters are decrypted when stored with a "{PBE}" prefix. When stored in plain text,
 * they are encrypted and written back.
 */
package com.ralnoro.ibiomatics.framework.server;

import java.rmi.RemoteException;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.Scheduler;
import org.quartz.impl.StdSchedulerFactory;

/**
* A ResourceSupervisor with Quartz Scheduler.
*/
public class ResourceSupervisorWithScheduler extends ResourceSupervisorAdapter {

	private static final String CLASS_NAME = ResourceSupervisorWithScheduler.class.getName();

	private static final String MAIN_RESOURCE_TAG = CLASS_NAME.substring(CLASS_NAME.lastIndexOf('.') + 1) + ".";

	private static final Log logger = LogFactory.getLog(CLASS_NAME);

	/**
	 * Static, so each construction overwrites it with the current registry setting.
	 */
	private static boolean enableSchedulerService = false;

    private static Object schedulerServiceLock = new Object();

    /**
     * Created at most once per JVM and returned to every instance by getSchedulerService.
     */
    private static Scheduler schedulerService = null;

    public ResourceSupervisorWithScheduler() throws RemoteException {

        super();

		try {
			
			// Boolean.valueOf gives true only for "true" in any case; any other value, including
			// null, leaves the scheduler off.
			enableSchedulerService = Boolean.valueOf(registry.getValue("/system/sas/ibiomatics/ResourceSupervisor/SchedulerService",
                    "ENABLED")).booleanValue();

            if (enableSchedulerService) {
                startSchedulerService();
            }

		} catch (Exception ex) {
		
			logger.error(
                "Error reading scheduler config from registry.",
			    ex);
		}
    }

    private void startSchedulerService() {
        // The lock and the null check keep concurrent constructors from creating or starting a
        // second scheduler.
        synchronized (schedulerServiceLock) {
            if (schedulerService == null) {
                try {
                    StdSchedulerFactory schedFactory = new StdSchedulerFactory();
                    initializeSchedulerFactory(schedFactory);
                    schedulerService = schedFactory.getScheduler();
			        schedulerService.start();
                } catch (Exception ex) {
                    // Reset to null so that a later construction with the service enabled tries to
                    // start it again.
                    schedulerService = null;
                    logger.error("Scheduler is NOT running!!!!!!");
                    logger.error("Scheduler is NOT running!!!!!!");
					logger.error("Scheduler is NOT running!!!!!!", ex);
                }
            }
        }
    }

    /**
     * Turns each name/value pair read from the registry into a Quartz factory property; column 0
     * holds the name and column 1 the value.
     */
    private void initializeSchedulerFactory(StdSchedulerFactory schedFactory) {

		String keys[][] = null;

		String path =
            "/system/sas/ibiomatics/ResourceSupervisor/SchedulerService/SchedulerFactoryParameters";

        try {

			keys = registry.getValues(path);

			Properties props = new Properties();
			for (int i = 0; i < keys.length; i++) {
				// A key without a value is left out, as if it were not set: Properties holds no null.
				if (keys[i][1] == null)
					continue;
				// Values that are blank, and names that do not end in "password", are copied
				// unchanged; only non-blank password entries go on to the decrypt or encrypt
				// branches.
				if (keys[i][1].trim().equals("") || !keys[i][0].endsWith("password"))
					props.setProperty(keys[i][0], keys[i][1]);
				else if (keys[i][1].startsWith("{PBE}")) {
					logger.debug("Decrypting password");
					// The "{PBE}" prefix is stripped before decrypting, and Quartz is given the
					// plain text.
					keys[i][1] = decrypt(keys[i][1].substring("{PBE}".length()));
					props.setProperty(keys[i][0], keys[i][1]);
				} else {
					// Plain-text password: use it as is and store it encrypted in the registry.
					logger.debug("Encrypting password");
					String hash = "{PBE}" + encrypt(keys[i][1]);
					props.setProperty(keys[i][0], keys[i][1]);
					// Quartz gets the plain value, while the registry now holds "{PBE}" plus the
					// encrypted text, so the next start takes the decrypt branch.
					registry.setValue(path, keys[i][0], hash);
				}
			}
			schedFactory.initialize(props);
		} catch (Exception ex) {
			logger.error("Unable to initialize SchedulerFactory");
            logger.error("Unable to initialize SchedulerFactory");
			logger.error("Unable to initialize SchedulerFactory", ex);
		}
    }

    /**
     * Returns null when the service is disabled or startup failed.
     */
    public Object getSchedulerService() {
        return schedulerService;
    }

	/**
	 * Only logs and delegates to the parent; the shared scheduler is not stopped here.
	 */
	public void shutDown () {

		logger.debug ("Shutting down ResourceSupervisorWithScheduler.......");

		super.shutDown();
	}
}
