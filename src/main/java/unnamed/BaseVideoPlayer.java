/*
 * Abstract player contract where subclasses implement playback control, data sources, the surface,
 * volume and size queries. The base creates a u113c handler on the main looper with this object as
 * its u1637 callback, and the uf69 in player comes from setPlayer.
 */
package unnamed;

import android.os.Looper;
import android.view.Surface;

import com.bytedance.sdk.dp.host.vod.uf69;
import com.bytedance.sdk.dp.utils.u113c;

import java.util.Map;

public abstract class BaseVideoPlayer implements u113c.u1637 {

    protected u113c handler;

    protected uf69 player;

    public BaseVideoPlayer() {
        // Bound to the main looper, so messages this handler dispatches are handled on the main
        // thread.
        this.handler = new u113c(Looper.getMainLooper(), this);
    }

    public void setPlayer(uf69 player) {
        // Stored as given, with no null check.
        this.player = player;
    }

    public abstract long getDuration();

    public abstract long getCurrentPosition();

    public abstract long getBufferedPosition();

    public abstract void seekTo(long positionMs);

    public abstract void start();

    public abstract void pause();

    public abstract void setLooping(boolean looping);

    public abstract void setDataSource(VideoSource videoSource);

    public abstract void openUrl(String url, Map<String, String> headers);

    public abstract void prepare();

    public abstract void setSurface(Surface surface);

    public abstract boolean isPlaying();

    public abstract float getSpeed();

    public abstract void release();

    public abstract void setVolume(float volume);

    public abstract void setStereoVolume(float leftVolume, float rightVolume);

    public abstract int getVideoHeight();

    public abstract int getVideoWidth();
}
