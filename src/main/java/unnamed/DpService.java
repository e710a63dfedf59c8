/*
 * Service contract: ready, visible and paused queries, resume and pause, and ActionView creation.
 */
package unnamed;

import android.content.Context;

public interface DpService
{
    boolean isReady();
    boolean isVisible();
    boolean isPaused();
    void resume();
    void pause();
	ActionView createView(Context context);
}
