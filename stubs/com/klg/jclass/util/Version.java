// Stand-in for the absent com.klg.jclass support library (not served): only the members 004_jclass calls.
package com.klg.jclass.util;

public class Version {
    /** The package's manifest version, when the jar names one. */
    public static String getVersionString(String packageName) {
        Package p = Package.getPackage(packageName);
        String v = (p == null) ? null : p.getImplementationVersion();
        return packageName + " " + (v == null ? "(no version in manifest)" : v);
    }
}
