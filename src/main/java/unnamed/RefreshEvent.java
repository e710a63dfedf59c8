/*
 * Immutable event that carries one flag, read through isRefresh.
 */
package unnamed;

/** Posted by the idiom answer page when its question data changed; refresh tells whether to reload. */
public class RefreshEvent {

    private final boolean refresh;

    public RefreshEvent(boolean refresh) {
        this.refresh = refresh;
    }

    public boolean isRefresh() {
        return refresh;
    }
}
