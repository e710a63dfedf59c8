/*
 * Static helpers that report TTVideoEngine's version and create a new TtVideoPlayer for the given
 * context as a BaseVideoPlayer.
 */
package unnamed;

import android.content.Context;

import com.ss.ttvideoengine.TTVideoEngine;

/**
 * Video Engine 视频引擎帮助类
 *
 */
public class VideoEngineHelper {

    public static String getEngineVersion() {
        return TTVideoEngine.getEngineVersion();
    }

    public static BaseVideoPlayer createPlayer(Context context) {
        return new TtVideoPlayer(context);
    }
}
