// Stand-in for the TTVideoEngine video SDK (not served here): only the members this app calls.
package com.ss.ttvideoengine;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.ss.ttm.player.PlaybackParams;
import com.ss.ttvideoengine.model.VideoModel;

/**
 * Plays nothing. play() reports prepare, prepared, render start and playing on the main looper,
 * then completion and stopped (unless looping). Positions and sizes stay 0.
 */
public class TTVideoEngine {
    private static final int PLAYBACK_STATE_STOPPED = 0;
    private static final int PLAYBACK_STATE_PLAYING = 1;
    private static final int PLAYBACK_STATE_PAUSED = 2;

    private final Context context;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private VideoEngineListener listener;
    private SARChangeListener sarChangeListener;
    private PlaybackParams playbackParams;
    private VideoModel videoModel;
    private String directUrl;
    private String cacheKey;
    private Surface surface;
    private boolean looping;
    private boolean prepared;
    private int playbackState = PLAYBACK_STATE_STOPPED;
    private float leftVolume = 1f;
    private float rightVolume = 1f;

    public TTVideoEngine(Context context, int type) {
        this.context = context != null ? context.getApplicationContext() : null;
    }

    public static String getEngineVersion() {
        return "0.0.0-stand-in";
    }

    public void setListener(VideoEngineListener listener) {
        this.listener = listener;
    }

    public void setSARChangeListener(SARChangeListener listener) {
        this.sarChangeListener = listener;
    }

    public void setPlaybackParams(PlaybackParams params) {
        this.playbackParams = params;
    }

    public void setVideoModel(VideoModel model) {
        this.videoModel = model;
        this.directUrl = null;
        this.prepared = false;
    }

    public void setDirectUrlUseDataLoader(String url, String key) {
        this.directUrl = url;
        this.cacheKey = key;
        this.videoModel = null;
        this.prepared = false;
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setVolume(float left, float right) {
        this.leftVolume = left;
        this.rightVolume = right;
    }

    public float getMaxVolume() {
        if (context != null) {
            AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            if (am != null) {
                return am.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            }
        }
        return 1f;
    }

    public void play() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                VideoEngineListener l = listener;
                if (!prepared) {
                    prepared = true;
                    if (l != null) {
                        l.onPrepare(TTVideoEngine.this);
                        l.onPrepared(TTVideoEngine.this);
                    }
                }
                playbackState = PLAYBACK_STATE_PLAYING;
                if (l != null) {
                    l.onRenderStart(TTVideoEngine.this);
                    l.onPlaybackStateChanged(TTVideoEngine.this, PLAYBACK_STATE_PLAYING);
                }
                if (!looping) {
                    mainHandler.post(completion);
                }
            }
        });
    }

    private final Runnable completion = new Runnable() {
        @Override
        public void run() {
            if (playbackState != PLAYBACK_STATE_PLAYING) {
                return;
            }
            playbackState = PLAYBACK_STATE_STOPPED;
            VideoEngineListener l = listener;
            if (l != null) {
                l.onPlaybackStateChanged(TTVideoEngine.this, PLAYBACK_STATE_STOPPED);
                l.onCompletion(TTVideoEngine.this);
            }
        }
    };

    public void pause() {
        mainHandler.removeCallbacks(completion);
        if (playbackState == PLAYBACK_STATE_PLAYING) {
            playbackState = PLAYBACK_STATE_PAUSED;
            final VideoEngineListener l = listener;
            if (l != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        l.onPlaybackStateChanged(TTVideoEngine.this, PLAYBACK_STATE_PAUSED);
                    }
                });
            }
        }
    }

    public void releaseAsync() {
        mainHandler.removeCallbacksAndMessages(null);
        playbackState = PLAYBACK_STATE_STOPPED;
        prepared = false;
        surface = null;
    }

    public void seekTo(int positionMs, final SeekCompletionListener listener) {
        if (listener != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompletion(true);
                }
            });
        }
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public int getDuration() {
        return 0;
    }

    public int getCurrentPlaybackTime() {
        return 0;
    }

    public int getVideoWidth() {
        return 0;
    }

    public int getVideoHeight() {
        return 0;
    }
}
