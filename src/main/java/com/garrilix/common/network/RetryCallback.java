/*
 * Callback with a single retry() that starts a failed load again.
 */
package com.garrilix.common.network;

/** A page that can load again after its content failed (the error page's retry button). */
public interface RetryCallback {
    void retry();
}
