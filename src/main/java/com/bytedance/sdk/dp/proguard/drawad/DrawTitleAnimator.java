/*
 * Drives the title bar and refresh indicator from pull-to-refresh callbacks. bindViews stores both
 * views and must run before any callback; each pull offset then moves them and cross-fades them,
 * the bar fading out over the first half of the refresh distance and the indicator fading in over
 * the second.
 */
package com.bytedance.sdk.dp.proguard.drawad;

import com.bytedance.sdk.dp.host.core.view.DPDrawTitleBar;
import com.bytedance.sdk.dp.host.core.view.DPDrawTitleRefresh;
import com.bytedance.sdk.dp.host.core.view.refresh.TitleRefreshListener;

public class DrawTitleAnimator implements TitleRefreshListener {
    private DPDrawTitleBar titleBar;
    private DPDrawTitleRefresh titleRefresh;

    public void bindViews(DPDrawTitleBar titleBar, DPDrawTitleRefresh titleRefresh) {
        this.titleBar = titleBar;
        this.titleRefresh = titleRefresh;
        titleBar.setAlpha(1f);
        titleRefresh.setAlpha(0f);
    }

    @Override
    public void onPullOffset(float offset, float refreshHeight, float maxHeight) {
        // With refreshHeight 100: offset 25 gives progress 0.25, translations 12.5 and 25, bar
        // alpha 0.5; offset 75 gives indicator alpha 0.5; offset 150 is capped to 100, giving
        // progress 1 and a fully opaque indicator.
        float progress = offset / refreshHeight;
        progress = Math.min(Math.max(0f, progress), 1f);
        offset = Math.min(offset, refreshHeight);
        titleBar.setTranslationY(offset / 2);
        titleRefresh.setTranslationY(offset);

        float f = 0.5f;
        if (progress <= f) {
            float alpha = progress / f;
            alpha = Math.min(alpha, 1f);

            titleBar.setAlpha(Math.max(1f - alpha, 0f));
            titleRefresh.setAlpha(0f);
        } else {
            float alpha = (progress / f) - 1;
            alpha = Math.max(alpha, 0f);

            titleBar.setAlpha(0f);
            titleRefresh.setAlpha(alpha);
        }
        titleRefresh.setProgress(progress);
    }

    @Override
    public void onRefreshStart() {
        titleBar.setRefreshing(true);
    }

    @Override
    public void onRefreshEnd() {

    }

    @Override
    public void onRefreshCancel() {

    }
}
