package unnamed;

/**
 * Combines the result, report and state listener contracts with player and view events, so one
 * object can receive them all.
 */
public interface PlaybackEventListener extends ResultCallback, ReportListener, OnStateChangedListener {
    void onSizeChanged(PlayerController player, int width, int height);

    void onVisibilityChanged(PlayerView view, boolean isVisible);

    void onError(PlayerController player, int error, int param1);

    void onLoadingChanged(PlayerController player, boolean isLoading);

    void onVideoSizeChanged(PlayerView view, int videoWidth, int videoHeight);

    void onProgress(PlayerView view, int surfaceId, int position);

    /**
     * startCount and playCount are passed along with each state change so that listeners can keep
     * play statistics.
     */
    void onPlayStateChanged(PlayerController player, boolean playing, float f, int state, int startCount, int playCount);

    void onRenderStateChanged(PlayerView view, boolean playing, float f, int state, int codeInt, int playCount);
}
