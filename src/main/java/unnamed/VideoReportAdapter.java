/*
 * Adapts a TTFeedAd.CustomizeVideo to BaseVideoReporter. Each playback report is forwarded, with
 * the same arguments, to the matching reportVideo method of the wrapped video. When the video is
 * null, every report method does nothing.
 */
package unnamed;

import com.bytedance.sdk.openadsdk.TTFeedAd;

public class VideoReportAdapter extends BaseVideoReporter {

    private TTFeedAd.CustomizeVideo video;

    public VideoReportAdapter(TTFeedAd.CustomizeVideo video) {
        this.video = video;
    }

    @Override
    public String getVideoUrl() {
        // A null video makes this return whatever BaseVideoReporter's own getVideoUrl gives, not
        // null.
        if (video != null) {
            return video.getVideoUrl();
        }
        return super.getVideoUrl();
    }

    @Override
    public void reportContinue(long playedDuration) {
        if (video != null) {
            video.reportVideoContinue(playedDuration);
        }
    }

    @Override
    public void reportBreak(long playedDuration) {
        if (video != null) {
            video.reportVideoBreak(playedDuration);
        }
    }

    @Override
    public void reportError(long playedDuration, int errorCode, int extraCode) {
        if (video != null) {
            video.reportVideoError(playedDuration, errorCode, extraCode);
        }
    }

    @Override
    public void reportFinish() {
        if (video != null) {
            video.reportVideoFinish();
        }
    }

    @Override
    public void reportAutoStart() {
        if (video != null) {
            video.reportVideoAutoStart();
        }
    }

    @Override
    public void reportPause(long playedDuration) {
        if (video != null) {
            video.reportVideoPause(playedDuration);
        }
    }

    @Override
    public void reportStartError(int errorCode, int extraCode) {
        if (video != null) {
            video.reportVideoStartError(errorCode, extraCode);
        }
    }
}
