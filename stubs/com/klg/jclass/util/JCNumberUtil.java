// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util;

public class JCNumberUtil {
    public static double radToDeg(double rad) {
        return Math.toDegrees(rad);
    }
}
