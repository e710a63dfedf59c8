package unnamed;

import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;

/**
 * Combines the result, report and state listener contracts with the refresh header's and footer's
 * events, so one object can receive them all.
 */
public interface PlaybackEventListener extends ResultCallback, ReportListener, OnStateChangedListener {
    void onSizeChanged(RefreshHeader player, int width, int height);

    void onVisibilityChanged(RefreshFooter view, boolean isVisible);

    void onError(RefreshHeader player, int error, int param1);

    void onLoadingChanged(RefreshHeader player, boolean isLoading);

    void onVideoSizeChanged(RefreshFooter view, int videoWidth, int videoHeight);

    void onProgress(RefreshFooter view, int surfaceId, int position);

    /**
     * startCount and playCount are passed along with each state change so that listeners can keep
     * play statistics.
     */
    void onPlayStateChanged(RefreshHeader player, boolean playing, float f, int state, int startCount, int playCount);

    void onRenderStateChanged(RefreshFooter view, boolean playing, float f, int state, int codeInt, int playCount);
}
