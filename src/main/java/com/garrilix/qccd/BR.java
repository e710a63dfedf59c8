/*
 * Plain static int constants for data-binding variable names; id 0, held by both _all and all, is
 * the data-binding id that stands for every property.
 */
package com.garrilix.qccd;

/**
 * Binding variable ids of the qccd layouts; the names match the mapper's BR table, and clickId,
 * lastId and all follow BrIds.
 */
public class BR {
  public static final int _all = 0;

  public static final int all = 0;

  public static final int callback = 1;

  public static final int click = 2;

  public static final int clickId = 2;

  public static final int controller = 3;

  public static final int errorDescription = 4;

  public static final int resource = 5;

  public static final int type = 6;

  public static final int vm = 7;

  public static final int lastId = 15;
}
