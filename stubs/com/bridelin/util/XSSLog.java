// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 and 027's plug-ins call.
package com.bridelin.util;

/** The product's log: here a line on standard error. */
public class XSSLog {
    /** Whether user records are traced (off). */
    public static boolean m_bBridelinUserTrace = false;

    public static void log(int p_level, String p_location, String p_message) {
        System.err.println(p_location + " " + p_message);
    }

    public static void logException(int p_level, String p_location, String p_message, Exception p_e) {
        System.err.println(p_location + " " + p_message + ": " + p_e);
    }
}
