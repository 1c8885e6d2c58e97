package com.klg.jclass.chart3d;

import com.klg.jclass.util.Version;

/**
 * The <code>JCVersion</code> class returns the version of this release.
 */
public final class JCVersion extends Version {

    /**
     * Obtains the version of this release.
     *
     * @return a string that contains the version of this release
     */
    public static String getVersionString() {
        return Version.getVersionString("com.klg.jclass.chart3d");
    }

    /**
     * Returns the same string as getVersionString().
     */
    public static String getVersionNumber() {
        // Kept as an alias of getVersionString, with identical output.
        return Version.getVersionString("com.klg.jclass.chart3d");
    }

    /**
     * The main() method displays the version string.
     * At the command prompt, enter the following command to display
     * the current version of Chart3D:
     *
     * <pre>
     *   java com.klg.jclass.chart3d.JCVersion
     * </pre>
     */
    public final static void main(String[] args) {
        // Prints only the version string, with no other output.
        System.out.println(getVersionString());
    }
}
