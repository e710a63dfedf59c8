/*
 * Integer ids for the walk layouts' binding variables, counting up from 0; DataBinderMapperImpl
 * maps them back to names.
 */
package com.garrilix.walk;

/**
 * Binding variable ids of the walk layouts.
 */
public class BR {
    /**
     * Id 0 stands for a change of every property.
     */
    public static final int _all = 0;

    public static final int data = 1;

    public static final int dialog = 2;

    public static final int handler = 3;

    public static final int hasAd = 4;

    public static final int listener = 5;

    public static final int videoMode = 6;

    public static final int withdrawType = 7;

    public static final int item = 8;

    public static final int listViewModel = 9;

    public static final int pageViewModel = 10;
}
