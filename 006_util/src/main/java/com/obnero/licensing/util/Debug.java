package com.obnero.licensing.util;

/**
 * Diagnostic output of the licensing utilities.
 */
public class Debug {

	private Debug() {
	}

	/**
	 * Prints a diagnostic line to standard error.
	 * @param source the class or area the message comes from
	 * @param message the message
	 */
	public static void println(String source, String message) {
		// Standard error keeps these diagnostics apart from anything the program writes to
		// standard output.
		System.err.println(source + ": " + message);
	}
}
