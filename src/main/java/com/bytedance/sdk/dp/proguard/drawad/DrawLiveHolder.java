/*
 * Shows a live-stream preview inside a draw feed item. On bind it lazily creates a LiveController
 * for the item, builds a cover view whose source labels depend on the show scene, adds it to the
 * frame and starts playback; when the cover reports ready, the item callback is told. onShow,
 * onResume, onPause and onStop resume or pause the controller and time the visible span through
 * showTime and resumeTime, reporting it as a live_preview_over event. onRecycle releases the
 * controller and empties the frame, so the next bind builds both again.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.dpsdk_live.R;
import com.bytedance.sdk.dp.utils.LG;

import java.util.Map;

import unnamed.AnalyticsEvent;
import unnamed.BoolCallback;
import unnamed.ContentItem;
import unnamed.PreviewCoverView;

/**
 * 直播
 */
class DrawLiveHolder extends BaseDrawHolder<ContentItem> {
    private FrameLayout container;
    private LiveController liveController;
    private ContentItem item;
    private DrawAdapter.ItemCallback callback;
    /**
     * 100 selects the live-entrance labels for the cover and the live_preview_feed show_scene in
     * reports.
     */
    private int showScene = 0;
    /**
     * Start of the span begun by onShow; 0 means no span is open.
     */
    private long showTime = 0;
    /**
     * Start of the span begun by onResume; 0 means no span is open.
     */
    private long resumeTime = 0;
    private String fromPage;
    private String eventTag;
    private Map<String, Object> extraParams;

    DrawLiveHolder(int showScene, DrawAdapter.ItemCallback callback, DPWidgetDrawParams params, int type,
                   String from, String eventTag, Map<String, Object> extraParams) {
        this.showScene = showScene;
        this.callback = callback;
        this.fromPage = from;
        this.eventTag = eventTag;
        this.extraParams = extraParams;
    }

    /**
     * Creates the controller only when none exists; onRecycle nulls it, so each bind cycle gets a
     * fresh one.
     */
    private void ensureLiveController(Context context, ContentItem item) {
        if (liveController == null) {
            liveController = LiveController.create(context, item);
        }
    }

    @Override
    protected void bindViews(ContentItem data, int position, @NonNull View root) {
        this.item = data;
        container = root.findViewById(R.id.ttdp_draw_item_live_frame);
    }

    @Override
    protected Object getLayoutId() {
        return R.layout.ttdp_item_draw_video_live;
    }

    @Override
    @SuppressLint("RestrictedApi")
    protected void onBind(boolean adReuse, ContentItem data, int position, @NonNull View root) {
        this.item = data;
        ensureLiveController(root.getContext(), this.item);
        // Guards against create returning no controller, in which case nothing is shown or
        // started.
        if (liveController != null) {
            PreviewCoverView coverView = null;
            // 100: opened from the live entrance
            if (showScene == 100) {
                String from = "live_channel";
                LG.d("DrawHolderLive", "from live entrance: " + from);
                coverView = liveController.createCover(from, "live_cell");
            } else {
                String cellType = item.getDescription();
                // from is homepage_hot_task only when the description equals that exactly; any
                // other value, including null, gives homepage_hot.
                String from = "homepage_hot_task".equals(cellType) ?
                        "homepage_hot_task" : "homepage_hot";
                String origin = "live_cell".equals(item.getStatusText()) ?
                        "live_cell" : "live_cell";
                LG.d("DrawHolderLive", "from default: " + from + ", " + origin);
                coverView = liveController.createCover(from, origin);
            }
            if (coverView != null) {
                coverView.setCallback(new BoolCallback<Void>() {
                    @Override
                    public void onSuccess(Void data) {
                        // Fires when the cover view reports success.
                        callback.onReady();
                    }
                });
                // The cover is attached to the frame before playback starts.
                container.addView(coverView.getView());
                liveController.start();
            }
        }
    }

    @Override
    protected void onRecycle() {
        if (liveController != null) {
            liveController.release();
            // Cleared so the next onBind creates a controller for the new item instead of reusing
            // this one.
            liveController = null;
        }
        if (container != null) {
            // Removes the old cover so a rebound holder does not stack covers.
            container.removeAllViews();
        }
    }

    @Override
    public void onShow() {
        super.onShow();
        if (liveController != null) {
            liveController.resume();
            if (callback != null) {
                callback.onItemShown(item);
            }
        }
        // Set even without a controller, so a span is still timed and reported.
        showTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "show");
    }

    @Override
    public void onPause() {
        super.onPause();
        if (liveController != null) {
            liveController.pause();
        }

        // The show span takes precedence and both marks are cleared so the time is reported once,
        // e.g. show at 1000 and pause at 4000 reports 3000.
        if (showTime != 0) {
            long time = System.currentTimeMillis() - showTime;
            showTime = 0;
            resumeTime = 0;
            reportDuration(time);
        } else if (resumeTime != 0) {
            long time = System.currentTimeMillis() - resumeTime;
            resumeTime = 0;
            reportDuration(time);
        }
        LG.d("DrawHolderLive", "pause");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (liveController != null) {
            liveController.resume();
        }
        resumeTime = System.currentTimeMillis();
        LG.d("DrawHolderLive", "resume");
    }

    @Override
    public void onStop() {
        super.onStop();
        if (liveController != null) {
            liveController.pause();
        }

        // Same timing as onPause: the show span wins, otherwise the resume span is used.
        if (showTime != 0) {
            long time = System.currentTimeMillis() - showTime;
            showTime = 0;
            reportDuration(time);
        } else if (resumeTime != 0) {
            long time = System.currentTimeMillis() - resumeTime;
            resumeTime = 0;
            reportDuration(time);
        }
        LG.d("DrawHolderLive", "stop");
    }

    private void reportDuration(long time) {
        // Spans under 10 ms, e.g. a 7 ms flicker, are not reported.
        if (time < 10) {
            return;
        }

        AnalyticsEvent event = AnalyticsEvent.create(eventTag, "live_preview_over",
                fromPage, extraParams);
        event.put("duration", String.valueOf(time));
        event.put("show_scene", showScene == 100 ? "live_preview_feed" : "live_video_feed");
        // item is read without a null check, so this runs only after a bind has set it.
        event.put("category_server", item.getSourceId());
        event.send();
    }
}
