/*
 * attach stores the list and callback and listens for scrolls; every scan compares the rows now on
 * screen with shownSince, starting clocks for new rows and ending those no longer seen. pause ends
 * every clock and blocks scans until resume, which rescans the stored list at once. shownSince and
 * viewTypes hold the same keys, added together on start and removed together in end.
 */
package unnamed;

import android.os.SystemClock;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.dp.proguard.adapter2.MultiItemAdapter;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Tracks which rows of a list are on screen and for how long: a row that comes into view starts
 * its clock (onStart); when it leaves the screen, or the page is paused, its stay time is
 * reported (onImpression for video rows, then onEnd). resume() restarts the clocks of the rows
 * still showing.
 */
public class ImpressionTracker {

    public interface ImpressionCallback {
        void onImpression(@Nullable ContentItem item, long stayDuration, long progress);

        void onStart(@Nullable Object data, int viewType);

        void onEnd(@Nullable Object data, int viewType);
    }

    private RecyclerView recyclerView;
    private ImpressionCallback callback;
    /** Shown rows, keyed by their data, with the time they came into view. */
    private final Map<Object, Long> shownSince = new HashMap<>();
    /**
     * The view type is recorded at start because end has no adapter position from which to ask for
     * it again.
     */
    private final Map<Object, Integer> viewTypes = new HashMap<>();
    private boolean paused;

    public void attach(RecyclerView recyclerView, ImpressionCallback callback) {
        this.recyclerView = recyclerView;
        this.callback = callback;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                ImpressionTracker.this.onScrolled(rv, dx, dy);
            }
        });
    }

    /** Re-checks the visible rows; also called by hosts whose outer scroller moves the list. */
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        // Skipped while paused, so no clock starts, and when no list is attached, e.g. resume
        // before attach.
        if (paused || rv == null) {
            return;
        }
        Set<Object> visible = new HashSet<>();
        RecyclerView.Adapter<?> adapter = rv.getAdapter();
        for (int i = 0; i < rv.getChildCount(); i++) {
            View child = rv.getChildAt(i);
            if (!isOnScreen(child)) {
                continue;
            }
            int position = rv.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || adapter == null) {
                continue;
            }
            // The key is the adapter item for a MultiItemAdapter and the boxed position otherwise,
            // so with other adapters a row that moves to a new position is counted as a new
            // impression.
            Object data = adapter instanceof MultiItemAdapter ? ((MultiItemAdapter) adapter).getItem(position) : position;
            if (data == null) {
                continue;
            }
            visible.add(data);
            // Rows already being timed keep their first start time, so onStart fires once per
            // continuous stay on screen.
            if (!shownSince.containsKey(data)) {
                int viewType = adapter.getItemViewType(position);
                shownSince.put(data, SystemClock.elapsedRealtime());
                viewTypes.put(data, viewType);
                if (callback != null) {
                    callback.onStart(data, viewType);
                }
            }
        }
        // Iterates over a copy because end removes keys from shownSince during the loop.
        for (Object data : new HashSet<>(shownSince.keySet())) {
            if (!visible.contains(data)) {
                end(data);
            }
        }
    }

    public void pause() {
        if (paused) {
            return;
        }
        // Every showing row is ended as if it had left the screen.
        for (Object data : new HashSet<>(shownSince.keySet())) {
            end(data);
        }
        paused = true;
    }

    public void resume() {
        paused = false;
        // Rows that are still visible get new start times and onStart again.
        onScrolled(recyclerView, 0, 0);
    }

    private void end(Object data) {
        Long since = shownSince.remove(data);
        Integer viewType = viewTypes.remove(data);
        if (since == null || callback == null) {
            return;
        }
        // elapsedRealtime is monotonic, so wall-clock changes do not skew the stay; e.g. a row
        // shown at 10000 and ended at 13500 gives 3500 ms.
        long stay = SystemClock.elapsedRealtime() - since;
        if (data instanceof ContentItem) {
            // A grid cell does not play, so no playback progress is reported.
            callback.onImpression((ContentItem) data, stay, 0);
        }
        // onEnd follows onImpression and fires for every ended row, with view type 0 when none was
        // recorded.
        callback.onEnd(data, viewType == null ? 0 : viewType);
    }

    private static boolean isOnScreen(View view) {
        android.graphics.Rect rect = new android.graphics.Rect();
        // A row counts as on screen only when it and its ancestors are shown and some part of it
        // with non-zero height lies inside the window.
        return view.isShown() && view.getGlobalVisibleRect(rect) && rect.height() > 0;
    }
}
