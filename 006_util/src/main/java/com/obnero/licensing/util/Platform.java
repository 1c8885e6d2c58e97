package com.obnero.licensing.util;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * This class is used to get platform specific information.
 */
public class Platform {

	/**
	 * No. of processors as determined by getNumberProcessors().
	 */
	private static int numCPUS = -1;

	/**
	 * Name of the machine as determined by getHostName().
	 */
	private static String hostName = null;

	/**
	 * The current OS.
	 */
	private static OS os = null;

	/**
	 * The current Arch.
	 */
	private static Arch arch = null;

	/**
	 * True if the platform's default encoding is ascii or false if it's not.
	 */
	private static boolean ascii = (("A".getBytes())[0] == 65);

	/**
	 * Get a name for the operating system we're running on. If there
	 * is no standard name for it, "null" will be returned.
	 */
	public static String getOSName() {
		return getOS().getName();
	}

	/**
	 * Get a name for the architecture we're running on.
	 * If there is no standard name for it, "null" will be returned.
	 */
	public static String getArchName() {
		// Cached after the first call; the unsupported sentinel is cached as well, so detection
		// runs once.
		if(arch == null)
			arch = Arch.getCurrent();
		return arch.getName();
	}

	/**
	 * Get a boolean telling whether the current platform uses ASCII.
	 * If ASCII, returns true. If not assumes it to be EBCDIC.
	 */
	public static boolean isAscii() {
		return ascii;
	}

	/**
	 * Returns the number of CPUs (or processors).  It first calls the
	 * Runtime.availableProcessors method using reflection. If a problem
	 * occurs, it will use the OS specific method. If nothing yields
	 * results, -1 is returned.
	 */
	public static int getNumberProcessors() {
		// -1 marks both "not yet computed" and "unknown", so an unknown count is recomputed,
		// including running OS commands, on every call.
		if (numCPUS == -1) {
			try {
				Runtime runtime = Runtime.getRuntime();
				// Called by reflection so the class still loads on runtimes that lack
				// availableProcessors.
				Method method = runtime.getClass().getMethod("availableProcessors", null);
				numCPUS = ((Integer)method.invoke(runtime, null)).intValue();
			} catch (NoSuchMethodException e) {
				// probably pre 1.4, or something is wrong with the JVM
			} catch (IllegalAccessException e) {
				// probably pre 1.4, or something is wrong with the JVM
			} catch (InvocationTargetException e) {
				// probably pre 1.4, or something is wrong with the JVM
			}
			// Pre 1.4 or a problem resolving later versions
			if (numCPUS == -1) {
				numCPUS = getOS().getNumberProcessors();
			}
			// 0 means the count could not be determined
			if (numCPUS == 0) {
				// The OS helpers return 0 when parsing finds nothing, so 0 is normalized to the -1
				// "unknown" value.
				numCPUS = -1;
			}
			Debug.println("Platform", "getNumCPUS(): determined that there are "+numCPUS);
		}
		return numCPUS;
	}

	/**
	 * Return a name for this machine. If a name cannot be found,
	 * "null" will be returned. The name is determined as follows:
	 * <ul>
	 * <li>Unix: output of <code>uname -n</code></li>
	 * <li>Windows: the COMPUTERNAME environment variable</li>
	 * <li>Unknown: <code>null</code></li>
	 * </ul>
	 */
	public static String getHostName() {
		// A null result is not cached, so an OS that cannot supply a name is queried again on
		// every call.
		if(hostName == null)
			hostName = getOS().getHostName();
		return hostName;
	}

	private static OS getOS() {
		if(os == null)
			os = OS.getCurrent();
		return os;
	}

	/**
	 * Just in case there's a need to display information about a platform.
	 * Note this does not return a label for the OS version so something such
	 * as "Windows 2000" or "Solaris 8" is not returned
	 */
	public static void main(String[] args) {
		System.out.println("\tos.name: " + System.getProperty("os.name"));
		System.out.println("\tos.arch: " + System.getProperty("os.arch"));
		System.out.println("\tos.version: " + System.getProperty("os.version"));
		System.out.println("\tStandard OS name: " + getOSName());
		System.out.println("\tStandard architecture name: " + getArchName());
		System.out.println("\tNumber of processors: " + getNumberProcessors());
		System.out.println("\tHost name: " + getHostName());
	}

}
