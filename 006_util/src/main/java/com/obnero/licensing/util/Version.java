package com.obnero.licensing.util;

/**
 * This class stores a set of version numbers using the following format
 * ("major"."minor"."micro").
 */
public class Version {
	
	/**
	 * The version for this build.
	 */
	public static final Version VERSION = new Version(3, 1, 3, "Latest-20030523-1210");
	
	/**
	 * The major version number.
	 */
	private int major;
	
	/**
	 * The minor version number.
	 */
	private int minor;
	
	/**
	 * The micro version number.
	 */
	private int micro;
	
	/**
	 * The version as a string.
	 */
	private String string;
	
	/**
	 * The build number in whatever representation was supplied.
	 */
	private String buildNumber;
	
	/**
	 * Constructs a new Version object.
	 */
	private Version(int major, int minor, int micro, String buildNumber) {
		this.major = major;
		this.minor = minor;
		this.micro = micro;
		this.buildNumber = buildNumber;
		// Built once here because the numbers never change, so 3, 1, 3 gives "3.1.3".
		this.string = "" + major + "." + minor + "." + micro;
	}
	
	/**
	 * Returns the major version number.
	 */
	public int getMajor() {
		return major;
	}
	
	/**
	 * Returns the minor version number.
	 */
	public int getMinor() {
		return minor;
	}
	
	/**
	 * Returns the micro version number.
	 */
	public int getMicro() {
		return micro;
	}
	
	/**
	 * Returns the version as a string.
	 */
	public String toString() {
		return string;
	}

	/**
	 * Returns the build number in whatever representation it was supplied.
	 */
	public String getBuildNumber() {
		return buildNumber;
	}
	
	public static void main(String[] args) {
		// Prints the product line and the major.minor.micro string, followed on a second line by
		// the build label exactly as supplied.
		System.out.println("Quest Software Licensing " + VERSION.toString());
		System.out.println("Build: " + VERSION.getBuildNumber());
	}
	
}
