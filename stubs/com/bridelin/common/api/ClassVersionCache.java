// Stand-in for an internal of the outside file-server product (not served; 003_bridelin runs only inside it): only what 003 extends or calls.
package com.bridelin.common.api;

/** The product's version report of loaded classes; this stand-in keeps none and hands the header back. */
public class ClassVersionCache {
    public static String addClass(String p_header) {
        return p_header;
    }
}
