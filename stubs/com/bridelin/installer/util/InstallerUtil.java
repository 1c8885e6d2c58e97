// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.installer.util;

public class InstallerUtil {
    /** Prints an installer message key and its value. */
    public static void println(String p_key, String p_value) {
        System.out.println(p_key + " " + p_value);
    }
}
