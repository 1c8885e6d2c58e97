// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.util.api;

import java.sql.Timestamp;

public class ServletUtil {
    /** The current time; the GMT calendar is applied when it is bound. */
    public static Timestamp getGMT() {
        return new Timestamp(System.currentTimeMillis());
    }
}
