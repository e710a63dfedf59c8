/*
 * Tracks a play position and a started flag to turn player calls into report hooks. The first play
 * reports an auto start, later plays report a continue at the last stored position, and pause
 * reports only after a start. The report methods are empty here so that subclasses can override
 * them.
 */
package unnamed;

/**
 * Ad video driven by the app's own player: it keeps the play position the player reports and turns
 * play/pause calls into the ad SDK's video reports. Subclasses forward the reports.
 */
public abstract class BaseVideoReporter implements AdContract.AdVideo {

    private long position;
    private boolean started;

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public void setVideoSize(int w, int h) {
    }

    @Override
    public void seek(long time) {
        // Negative times are clamped to 0, and seeking only moves the stored position without
        // reporting anything.
        position = Math.max(time, 0);
    }

    @Override
    public void play() {
        if (!started) {
            started = true;
            reportAutoStart();
        } else {
            reportContinue(position);
        }
    }

    @Override
    public void playFrom(long seek) {
        // Example: playFrom(3000) on a new object stores 3000 and then reports an auto start; a
        // second playFrom(3000) reports a continue with 3000.
        seek(seek);
        play();
    }

    @Override
    public void pause() {
        if (started) {
            reportPause(position);
        }
    }

    @Override
    public void setPosition(long ms) {
        position = Math.max(ms, 0);
    }

    @Override
    public void onFrame(long posMs, int w, int h) {
        setPosition(posMs);
    }

    public void reportContinue(long playedDuration) {
    }

    public void reportBreak(long playedDuration) {
    }

    public void reportError(long playedDuration, int errorCode, int extraCode) {
    }

    public void reportFinish() {
    }

    public void reportAutoStart() {
    }

    public void reportPause(long playedDuration) {
    }

    public void reportStartError(int errorCode, int extraCode) {
    }
}
