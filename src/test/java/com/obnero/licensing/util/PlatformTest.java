/*
 * Checks that Platform.main prints this machine's os.name property and processor count, by sending
 * System.out into a byte buffer for the call and searching the captured text.
 */
package com.obnero.licensing.util;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class PlatformTest {

    @Test
    public void mainPrintsThisMachinesOsAndProcessors() {
        PrintStream out = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf));
        try {
            Platform.main(new String[0]);
        } finally {
            // This runs in finally, so even if main throws, later tests print to the real console
            // again.
            System.setOut(out);
        }
        String text = buf.toString();
        assertTrue(text, text.contains("os.name: " + System.getProperty("os.name")));
        assertTrue(text, text.contains("Number of processors: " + Runtime.getRuntime().availableProcessors()));
    }
}
