/*
 * Holder class that cannot be instantiated. Listener adds nothing to ResponseCallback, so any
 * Listener can be passed wherever a ResponseCallback is expected.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

/**
 * Holder of {@link Listener}, the answer of a backend request handed to
 * {@code com.garrilix.common.network.ApiClient}.
 */
public final class RequestCallback {

    private RequestCallback() {
    }

    /**
     * Answer of one request; the contract of {@link NetworkClient.ResponseCallback}, whose methods
     * it inherits.
     */
    public interface Listener<T> extends NetworkClient.ResponseCallback<T> {
    }
}
