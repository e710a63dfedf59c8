/*
 * A View.OnClickListener that forwards each click, together with the sourceId fixed at
 * construction, to whichever of two callback types it was built with.
 */
package unnamed;

import android.view.View;

/**
 * The click listener of the data-binding classes: a click is handed to the binding with the id of
 * the view's handler, so the binding calls the handler it holds at click time.
 */
public class CallbackListener implements View.OnClickListener {

    /** A binding that takes clicks through _internalCallbackOnClick. */
    public interface Listener {
        void _internalCallbackOnClick(int sourceId, View callbackArg0);
    }

    /** A binding that takes clicks through handleClick. */
    public interface Callback2 {
        void handleClick(int sourceId, View callbackArg0);
    }

    private final Listener listener;
    private final Callback2 callback;
    /**
     * Handed back unchanged on every click, so one target can serve many views.
     */
    private final int sourceId;

    public CallbackListener(Listener listener, int sourceId) {
        this.listener = listener;
        this.callback = null;
        this.sourceId = sourceId;
    }

    public CallbackListener(Callback2 callback, int sourceId) {
        this.listener = null;
        this.callback = callback;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // Each constructor sets the other target to null, so a click reaches at most one of them;
        // with a null target the click is dropped.
        if (listener != null) {
            listener._internalCallbackOnClick(sourceId, view);
        } else if (callback != null) {
            callback.handleClick(sourceId, view);
        }
    }
}
