package com.garrilix.common.network;

/**
 * State of a {@link Resource}.
 */
public enum Status {
    /** Data arrived. */
    SUCCESS,
    /** The request failed; the resource carries the message. */
    ERROR,
    /** The request is running. */
    LOADING,
    /** The request succeeded without anything to show. */
    EMPTY
}
