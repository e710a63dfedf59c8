/*
 * Process-wide singleton that fans events out to its registered listeners. An event posted from
 * the main thread is delivered before post returns. An event posted from any other thread is
 * queued on a main-looper Handler, so listeners are always called on the main thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The content SDK's event hub: posted events reach every registered listener on the main thread.
 */
public class NetworkListenerHub {
    private static final NetworkListenerHub INSTANCE = new NetworkListenerHub();

    /**
     * Copy-on-write: dispatch iterates a snapshot, so a listener may register or unregister inside
     * onEvent without a ConcurrentModificationException; that change applies from the next event.
     */
    private final CopyOnWriteArrayList<EventListener2> listeners = new CopyOnWriteArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static NetworkListenerHub getInstance() {
        return INSTANCE;
    }

    public void register(EventListener2 listener) {
        if (listener != null) {
            // Null is ignored and a listener already present is not added twice, so each listener
            // gets an event once.
            listeners.addIfAbsent(listener);
        }
    }

    public void unregister(EventListener2 listener) {
        listeners.remove(listener);
    }

    public void post(final EventBase event) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch(event);
        } else {
            handler.post(() -> dispatch(event));
        }
    }

    private void dispatch(EventBase event) {
        for (EventListener2 listener : listeners) {
            listener.onEvent(event);
        }
    }
}
