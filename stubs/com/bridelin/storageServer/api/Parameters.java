// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 and 027 call.
package com.bridelin.storageServer.api;

public class Parameters {
    private static long s_sessionIdleTimeoutSeconds = 1800;

    /** The quota of a new user's home folder. */
    public static long getNewUserDirectoryQuotaMBytes() {
        return 100;
    }

    public static long getSessionIdleTimeoutSeconds() {
        return s_sessionIdleTimeoutSeconds;
    }
}
