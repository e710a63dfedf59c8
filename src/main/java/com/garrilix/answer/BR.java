/*
 * Each name a layout binds as a variable gets a fixed small int id. Bindings such as setVariable
 * compare against these ids, and DataBinderMapperImpl's InnerBrLookup turns them back into names.
 */
package com.garrilix.answer;

/** Binding variable ids of the answer module's layouts. */
public class BR {
    /**
     * _all, id 0, stands for every variable at once rather than a single one.
     */
    public static final int _all = 0;
    public static final int clickHandler = 1;
    public static final int dialog = 2;
    public static final int errorMessage = 3;
    public static final int fragment = 4;
    public static final int listener = 5;
    public static final int open = 6;
    public static final int taskItem = 7;
    public static final int type = 8;
    public static final int user = 9;
    public static final int userInfo = 10;
    public static final int viewModel = 11;
    public static final int broadcast = 12;
    public static final int eventHandler = 13;
    public static final int click = 14;
    public static final int musicOn = 15;
    public static final int selectedWay = 16;
    public static final int resource = 17;
    public static final int retryCallback = 18;
    public static final int vm = 19;
    public static final int userRank = 20;
    public static final int presenter = 21;
    public static final int proxy = 22;
}
