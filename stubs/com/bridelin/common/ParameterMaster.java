// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common;

public class ParameterMaster {
    /** True when this JVM is a file server, false in the installer and tools. */
    public static boolean SERVER_INSTANCE = false;
}
