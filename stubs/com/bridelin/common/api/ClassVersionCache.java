// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.api;

import java.util.ArrayList;
import java.util.List;

/** Keeps the version header of each loaded class, for the product's version report. */
public class ClassVersionCache {
    private static final List s_headers = new ArrayList();

    public static synchronized String addClass(String p_header) {
        s_headers.add(p_header);
        return p_header;
    }
}
