// Stand-in for the Pangle ad SDK, ttshell build (not served here): only the members this app calls.
package com.ttshell.sdk.api;

/**
 * The ad loader the app creates and keeps; it calls nothing on it.
 */
public interface TTObNative {
}
