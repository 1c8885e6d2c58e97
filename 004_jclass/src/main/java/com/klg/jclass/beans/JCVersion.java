package com.klg.jclass.beans;

import com.klg.jclass.util.Version;

/**
 * Class to manage version information.
 */
public final class JCVersion extends com.klg.jclass.util.Version
{
    /**
     * The main program for the Version class
     */
    public static final void main( String[] args )
    {
        // Prints the version string for this package name to standard output.
        System.out.println(Version.getVersionString(
            "com.klg.jclass.beans"));
    }
}
