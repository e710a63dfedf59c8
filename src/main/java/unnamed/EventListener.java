/*
 * Abstract base declaring five no-argument void hooks that concrete subclasses must implement.
 */
package unnamed;

public abstract class EventListener {
    public abstract void onStart();
    public abstract void onStop();
    public abstract void onPause();
    public abstract void onResume();
    public abstract void onError();
}
