/*
 * Adapts a TTVideoEngine to the BaseVideoPlayer API: player calls go to the engine, and the engine
 * listener turns engine events into codes on the inherited player, load states as -30 to -33 and
 * playback states as -40 to -43. While playing, message 1001 on the inherited handler repeats
 * every 60 ms and passes getBufferedPosition() to the player. prepare must run before any events
 * arrive, start waits in frameScheduler until setSurface supplies a surface, and setDataSource or
 * openUrl lift the suppression that playback state 3 turns on.
 */
package unnamed;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.Surface;

import com.bytedance.sdk.dp.utils.InnerManager;
import com.bytedance.sdk.dp.utils.LG;
import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.SeekCompletionListener;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.VideoModel;

import java.util.Map;

class TtVideoPlayer extends BaseVideoPlayer {

    // 为 true 时忽略播放引擎的大部分回调，直到重新设置数据源或重新开始渲染
    private boolean suppressCallbacks = false;
    // 除非必须播放，应始终检查有surface之后再发开始播放
    private boolean hasSurface = false;
    /**
     * Holds a start request made before any surface exists; setSurface runs it.
     */
    private RunnableQueue frameScheduler;
    private TTVideoEngine engine;
    /**
     * Width-to-height ratio from onSARChanged; -1 means unknown, and only positive values adjust
     * reported sizes.
     */
    private float videoAspectRatio = -1;
    /**
     * Kept so getSpeed reads the speed set on this object instead of querying the engine.
     */
    private PlaybackParams playbackParams;

    TtVideoPlayer(Context context) {
        if (context != null) {
            context.getApplicationContext();
        } else {
            InnerManager.getContext();
        }
        frameScheduler = new RunnableQueue();
        engine = com.bytedance.sdk.dp.host.vod.u1637.ᒺ();
        playbackParams = new PlaybackParams();
        playbackParams.setSpeed(1);
        engine.setPlaybackParams(playbackParams);
    }

    @Override
    public void a(Message msg) {
        // Each 1001 tick reports to the player and queues the next one 60 ms later, so the loop
        // runs until something removes message 1001; other messages are ignored.
        if (msg.what == 1001) {
            if (player != null) {
                player.a(getBufferedPosition());
            }
            handler.sendEmptyMessageDelayed(1001, 60);
        }
    }

    private final EngineListener engineListener = new EngineListener() {
        @Override
        public void onBufferingUpdate(TTVideoEngine ttVideoEngine, int i) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onBufferingUpdate: " + i);
        }

        @Override
        public void onCompletion(TTVideoEngine ttVideoEngine) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onCompletion");
            if (player != null) {
                player.c();
            }
        }

        /**
         * 播放器错误事件
         *
         * @param error 错误
         */
        @Override
        public void onError(com.ss.ttvideoengine.utils.Error error) {
            // Unlike most callbacks, errors ignore the suppression flag and clear it, so they
            // always reach the player.
            LG.d("TTPlayer", "onError: " + error.toString());
            suppressCallbacks = false;
            if (player != null) {
                player.ᚈ(error.code, error.toString(), null);
            }
        }

        @Override
        public void onLoadStateChanged(TTVideoEngine ttVideoEngine, int i) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onLoadStateChanged: " + i);
            if (player != null) {
                // Any load state other than 1, 2 or 3 falls back to -30.
                int what = -30;
                if (i == 1) {
                    what = -31;
                } else if (i == 2) {
                    what = -32;
                } else if (i == 3) {
                    what = -33;
                }
                player.a(what, 0);
            }
        }

        @Override
        public void onPlaybackStateChanged(TTVideoEngine ttVideoEngine, int i) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onPlaybackStateChanged: " + i);
            // State 0 keeps the default -40 and, like state 2, stops the tick; state 1 starts it.
            int what = -40;
            if (i == 0) {
                handler.removeMessages(1001);
            } else if (i == 1) {
                handler.sendEmptyMessageDelayed(1001, 60);
                what = -41;
            } else if (i == 2) {
                handler.removeMessages(1001);
                what = -42;
            } else if (i == 3) {
                // State 3 silences later callbacks, yet its own -43 is still forwarded below.
                suppressCallbacks = true;
                handler.removeMessages(1001);
                what = -43;
            }
            if (player != null) {
                player.a(what, 0);
            }
        }

        @Override
        public void onPrepare(TTVideoEngine ttVideoEngine) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onPrepare");
        }

        @Override
        public void onPrepared(TTVideoEngine ttVideoEngine) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onPrepared");
            if (player != null) {
                player.a();
                // Notifies the player, then passes the engine's current video width and height.
                player.b(ttVideoEngine.getVideoWidth(), ttVideoEngine.getVideoHeight());
            }
        }

        @Override
        public void onRenderStart(TTVideoEngine ttVideoEngine) {
            // A render start while suppressed only lifts suppression and restarts the tick; the
            // player is not told of it.
            if (suppressCallbacks) {
                suppressCallbacks = false;
                handler.sendEmptyMessageDelayed(1001, 60);
                return;
            }
            LG.d("TTPlayer", "onRenderStart");
            handler.sendEmptyMessageDelayed(1001, 60);
            if (player != null) {
                player.b();
            }
        }

        @Override
        public void onSARChanged(int i, int i1) {
            LG.d("TTPlayer", "onSARChanged: " + i + "， " + i1);
            try {
                // Stored for onVideoSizeChanged; this callback runs even while other callbacks are
                // suppressed.
                videoAspectRatio = ((float) i) / ((float) i1);
            } catch (Throwable ex) {
                videoAspectRatio = -1;
            }
        }

        @Override
        public void onStreamChanged(TTVideoEngine ttVideoEngine, int i) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onStreamChanged: " + i);
        }

        @Override
        public void onVideoSizeChanged(TTVideoEngine ttVideoEngine, int i, int i1) {
            if (suppressCallbacks) {
                return;
            }
            LG.d("TTPlayer", "onVideoSizeChanged: " + i + ", " + i1);
            // Height is divided by the ratio: width 960, height 720 and a ratio of 4/3 report 960
            // × 540.
            if (videoAspectRatio > 0) {
                i1 = Math.round(((float) i1) / videoAspectRatio);
                LG.d("TTPlayer", "onVideoSizeChanged2: " + i + ", " + i1);
            }
            if (player != null) {
                player.b(i, i1);
            }
        }

        @Override
        public void onVideoStatusException(int i) {
            LG.d("TTPlayer", "onVideoStatusException: " + i);
            suppressCallbacks = false;
            if (player != null) {
                player.ᚈ(i, "video status error", null);
            }
        }
    };

    @Override
    public void setVolume(float volume) {
        setStereoVolume(volume, volume);
    }

    @Override
    public void setStereoVolume(float left, float right) {
        if (engine != null) {
            // Input is scaled by the engine maximum: with a maximum of 15, a value of 0.5 sets
            // 7.5.
            float max = engine.getMaxVolume();
            engine.setVolume(max * left, max * right);
        }
    }

    @Override
    public float getSpeed() {
        return playbackParams.getSpeed();
    }

    @Override
    public void setLooping(boolean looping) {
        if (engine != null) {
            engine.setLooping(looping);
        }
    }

    @Override
    public void setDataSource(VideoSource source) {
        // A new source re-enables callbacks that state 3 silenced; conversion or engine errors are
        // logged, not thrown.
        suppressCallbacks = false;
        if (engine != null) {
            try {
                VideoModel model = com.bytedance.sdk.dp.host.vod.u1637.ᚈ(source);
                engine.setVideoModel(model);
            } catch (Throwable ex) {
                LG.e("TTPlayer", "setDataSource1", ex);
            }
        }
    }

    @Override
    public boolean isPlaying() {
        return getVideoHeight() == 1;
    }

    @Override
    public void openUrl(String url, Map<String, String> headers) {
        suppressCallbacks = false;
        if (engine != null) {
            // headers must not be null; a file_hash entry becomes the data-loader key, otherwise
            // the MD5 of the URL is used, so the same URL always maps to the same key.
            String fileHash = headers.get("file_hash");
            if (TextUtils.isEmpty(fileHash)) {
                fileHash = com.bytedance.sdk.dp.utils.SignUtils.md5(url);
            }
            engine.setDirectUrlUseDataLoader(url, fileHash);
        }
    }

    @Override
    public void seekTo(long positionMs) {
        if (engine != null) {
            // The position is narrowed to int, so values past Integer.MAX_VALUE ms wrap; the seek
            // result is ignored.
            engine.seekTo(Long.valueOf(positionMs).intValue(), new SeekCompletionListener() {
                @Override
                public void onCompletion(boolean b) {

                }
            });
        }
    }

    @Override
    public void start() {
        // Without a surface the start is queued instead, after clearing anything queued earlier;
        // setSurface later runs the queue.
        if (hasSurface) {
            progressTicker.run();
        } else if (frameScheduler != null) {
            frameScheduler.clear();
            frameScheduler.add(progressTicker);
        }
    }

    private Runnable progressTicker = new Runnable() {
        @Override
        public void run() {
            // The tick is posted before play, and any exception from play is swallowed.
            handler.sendEmptyMessageDelayed(1001, 60);
            if (engine != null) {
                try {
                    engine.play();
                } catch (Throwable ignored) {
                }
            }
        }
    };

    @Override
    public void release() {
        // Drops the surface flag and all pending ticks, then frees the engine.
        hasSurface = false;
        if (frameScheduler != null) {
            frameScheduler.clear();
        }
        // A null token removes every pending message and runnable, the 1001 tick included.
        handler.removeCallbacksAndMessages(null);

        if (engine != null) {
            try {
                engine.releaseAsync();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public void pause() {
        // The tick always stops, but the engine is paused only when its playback state is 1.
        handler.removeMessages(1001);
        if (engine != null && engine.getPlaybackState() == 1) {
            try {
                engine.pause();
            } catch (Throwable ignored) {
            }
        }
    }

    @Override
    public long getDuration() {
        if (engine != null) {
            return engine.getDuration();
        }
        return 0;
    }

    @Override
    public long getCurrentPosition() {
        if (engine != null) {
            return engine.getCurrentPlaybackTime();
        }
        return 0;
    }

    @Override
    public void prepare() {
        if (engine != null) {
            // The same object receives general and aspect-ratio events; no engine event is
            // forwarded before this runs.
            engine.setListener(engineListener);
            engine.setSARChangeListener(engineListener);
        }
    }

    @Override
    public void setSurface(Surface surface) {
        // The flag is set before running queued starts, so any later start call plays at once.
        hasSurface = true;
        if (engine != null) {
            engine.setSurface(surface);
        }
        if (frameScheduler != null) {
            frameScheduler.runAll();
        }
    }

    @Override
    public int getVideoHeight() {
        if (engine != null) {
            return engine.getVideoHeight();
        }
        return 0;
    }

    @Override
    public int getVideoWidth() {
        if (engine != null) {
            return engine.getVideoWidth();
        }
        return 0;
    }

    @Override
    public long getBufferedPosition() {
        if (engine != null) {
            return engine.getCurrentPlaybackTime();
        }
        return 0;
    }
}
