/*
 * Keeps one process-wide debug flag. Because it is volatile, a value set on one thread is seen by
 * readers on other threads without locking.
 */
package com.zzxy.httplibrary;

/**
 * Switches of the http library: in debug builds requests and replies are logged.
 */
public final class HttpLibrary {

    private static volatile boolean debug;

    private HttpLibrary() {
    }

    public static boolean isDebug() {
        return debug;
    }

    /** Set once at start, before LogUtil is first used, which reads the flag once. */
    public static void setDebug(boolean debug) {
        HttpLibrary.debug = debug;
    }
}
