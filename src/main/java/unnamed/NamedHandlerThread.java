/*
 * A HandlerThread with a given name; asHandlerThread returns this same object, typed as
 * HandlerThread.
 */
package unnamed;

import android.os.HandlerThread;

/**
 * A named handler thread, handed out as a plain {@link HandlerThread}.
 */
public class NamedHandlerThread extends HandlerThread {

    public NamedHandlerThread(String name) {
        super(name);
    }

    public HandlerThread asHandlerThread() {
        return this;
    }
}
