package com.ralnoro.ibiomatics.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Performance timing: start() takes the time, printInfo logs the milliseconds since then to the
 * "performance" log (at debug level).
 */
public class Timer {

    /**
     * Named logger, so performance output can be switched on apart from the class loggers.
     */
    private static Log p_log = LogFactory.getLog("performance");

    public static long start() {
        return System.currentTimeMillis();
    }

    public static void printInfo(long start, String msg) {
        // The check avoids building the message when debug output is off.
        if (p_log.isDebugEnabled())
            p_log.debug(msg + ": " + (System.currentTimeMillis() - start) + " ms");
    }
}
