/*
 * Holds the integer id that data binding uses for each binding variable name, with 0 standing for
 * all variables at once.
 */
package com.garrilix.common;

/** Binding variable ids of the common module's layouts. */
public class BR {
    public static final int _all = 0;
    public static final int errorMessage = 1;
    public static final int user = 2;
    public static final int click = 3;
    public static final int taskIndex = 4;
}
