/*
 * Each instance owns its own NetworkClient, so cancel stops only the calls that this instance
 * started.
 */
package unnamed;

import com.garrilix.common.network.NetworkClient;

/**
 * Asks the server which ad type the red envelope shows. The answer reaches a {@link Callback},
 * read into the bean type the callback is declared with.
 */
public class AdRequest {

    /** Path of the red envelope ad type request. */
    public static final String PATH_ENVELOPE_AD_TYPE = "api/envelopeGetAdType";

    /**
     * Answer of an AdRequest; the same contract as {@link NetworkClient.ResponseCallback}, whose
     * methods it inherits, so it can be handed to the other clients too.
     */
    public interface Callback<T> extends NetworkClient.ResponseCallback<T> {
    }

    private final NetworkClient client = new NetworkClient();

    public <T> void request(Callback<T> callback) {
        // The form is posted with no parameters, and the callback's type argument decides which
        // bean the reply is read into.
        client.postForm(PATH_ENVELOPE_AD_TYPE, null, callback);
    }

    /** Cancels this request's running calls. */
    public void cancel() {
        client.cancelAll();
    }
}
