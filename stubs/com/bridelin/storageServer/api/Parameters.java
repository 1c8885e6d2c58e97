// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 and 027 call.
package com.bridelin.storageServer.api;

import com.ralnoro.ibiomatics.p21.server.common.BridelinProperties;

public class Parameters {
    private static long s_sessionIdleTimeoutSeconds = 1800;

    /** The quota of a new user's home folder: Bridelin.NewUserDirectoryQuotaMBytes in bridelin.properties. */
    public static long getNewUserDirectoryQuotaMBytes() {
        return Long.parseLong(BridelinProperties.getProperties().getProperty("Bridelin.NewUserDirectoryQuotaMBytes"));
    }

    public static long getSessionIdleTimeoutSeconds() {
        return s_sessionIdleTimeoutSeconds;
    }
}
