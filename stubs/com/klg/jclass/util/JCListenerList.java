// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util;

public class JCListenerList implements java.io.Serializable {
}
