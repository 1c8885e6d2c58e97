// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 and 027's plug-ins call.
package com.bridelin.util.api;

import java.sql.Timestamp;

public class ServletUtil {
    /** The current time; the GMT calendar is applied when it is bound. */
    public static Timestamp getGMT() {
        return new Timestamp(System.currentTimeMillis());
    }

    /** A random non-negative number (registration tokens). */
    public static int getRandom() {
        return new java.util.Random().nextInt(Integer.MAX_VALUE);
    }
}
