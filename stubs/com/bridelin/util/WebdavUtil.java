// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.util;

import java.sql.Timestamp;
import java.time.OffsetDateTime;

public class WebdavUtil {
    /** Reads an ISO 8601 date and time such as 2004-01-31T12:00:00Z. */
    public static Timestamp convertISO8601ToTimeStamp(String p_value) {
        return Timestamp.from(OffsetDateTime.parse(p_value).toInstant());
    }
}
