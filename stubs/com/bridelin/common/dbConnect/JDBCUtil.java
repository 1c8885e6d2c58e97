// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.dbConnect;

public class JDBCUtil {
    /** Escapes the LIKE wildcards of a WebDAV search value with a backslash. */
    public static String escapeDavLikeString(String p_value) {
        return escapeStandardLikeString(p_value);
    }

    public static String escapeStandardLikeString(String p_value) {
        return p_value.replace("\\", "\\\\").replace("%", "\\%").replace("_", "\\_");
    }
}
