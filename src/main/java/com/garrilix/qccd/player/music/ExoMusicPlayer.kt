/*
 * Plays one MusicData track at a time through a PlayerWrapper and reacts to the wrapper's events
 * as its listener, publishing the playing flag through LiveData. playMusic loads and prepares a
 * track, and resumePlayback or pausePlayback start or stop it while recording whether playback was
 * requested. The play mode sets the repeat mode and a sleep-timer length, and onIsPlayingChanged
 * runs that countdown while audio plays. Player errors send control to retryPlayback, which builds
 * a new controller and restarts the track only if playback had been requested.
 */
package com.garrilix.qccd.player.music

import android.annotation.SuppressLint
import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.CountDownTimer
import com.garrilix.media.player.PlayerWrapper

class ExoMusicPlayer : Player.Listener {

    /**
     * Reset to 0 whenever playMusic loads a different track; retries numbered 1 to maxRetries
     * restart playback, and later ones only show the failure toast.
     */
    private var retryCount = 0
    private val maxRetries = 5
    private var sleepTimer: CountDownTimer? = null
    @SuppressLint("StaticFieldLeak")
    private var controller: PlayerWrapper? = null
    /**
     * Set by resumePlayback and cleared by pausePlayback; retryPlayback restarts playback only
     * while this is true.
     */
    private var playRequested = false
    private var currentData: MusicData? = null

    /**
     * Holds total minus remaining from the running countdown, for example 20 minutes after 10
     * minutes of a 30-minute timer have gone; when nonzero it replaces the mode's length for the
     * next timer, and setPlayMode clears it.
     */
    @Volatile
    private var pendingTimerMillis = 0L

    // Recreates the player after an error and retries the current track a limited number of times.
    private fun retryPlayback() {
        controller?.release()
        val holder = PlayerWrapper.PlayerHolder
        attachController(holder.obtain(AppConstants.instance))
        currentData?.let {
            controller?.loadMedia(it.musicUrl)
            retryCount++
            if (retryCount <= maxRetries) {
                // Only on the second attempt is the holder's release2 also called.
                if (retryCount == 2) holder.release2()
                if (currentData != null && playRequested) {
                    controller?.prepare()
                    controller?.play()
                }
            } else {
                // The media is still loaded, but it is neither prepared nor played.
                Toast.makeText(AppConstants.instance, "音乐播放失败", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Play60Min gives 2 * 30 * 60 * 1000 = 3,600,000 ms; modes without a timer give 0, which turns
     * the sleep timer off.
     */
    private val sleepTimerMillis: Long
        get() = when (playMode) {
            MusicPlayMode.Play30Min -> 30 * 60 * 1000L
            MusicPlayMode.Play60Min -> 2 * 30 * 60 * 1000L
            MusicPlayMode.Play90Min -> 3 * 30 * 60 * 1000L
            else -> 0L
        }

    private fun attachController(newController: PlayerWrapper?) {
        // takeIf stops the listener from being added twice when the same instance is attached
        // again, and the new player copies the current repeat mode.
        newController?.takeIf { it != controller }?.apply {
            addListener(this@ExoMusicPlayer)
            repeatMode = if (isLoopMode()) Player.REPEAT_MODE_ONE else Player.REPEAT_MODE_OFF
        }
        controller = newController
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        // The timer runs only while audio plays in a timed mode; any other change cancels it.
        val millis = sleepTimerMillis
        if (isPlaying && millis > 0) {
            val useMillis = if (pendingTimerMillis > 0) pendingTimerMillis else millis
            // A fresh timer is built on each start, ticking once per second.
            sleepTimer = CountDownTimer(useMillis, 1000L).apply {
                updateListener = { total, remain ->
                    setPendingTimerMillis(total - remain)
                }
                // State 1: the sleep timer has run out
                stateListener = {
                    if (it == 1) {
                        pausePlayback()
                        // Resetting to Default also turns repeat off and clears the pending timer.
                        setPlayMode(MusicPlayMode.Default)
                    }
                }
            }
            sleepTimer?.start()
        } else {
            sleepTimer?.cancel()
        }
        isPlayingData.value = isPlaying
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (playbackState == Player.STATE_ENDED) {
            // Loop and timed modes start playing again; the other modes pause and raise
            // playbackEnded.
            if (!isLoopMode()) {
                pausePlayback()
                playbackEnded.value = true
            } else {
                controller?.play()
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        retryPlayback()
    }

    private val isPlayingData = MutableLiveData<Boolean>(false)
    val isPlaying: LiveData<Boolean> = isPlayingData

    /**
     * Loop and the three timed modes count as loop modes.
     */
    fun isLoopMode() = playMode != MusicPlayMode.Default && playMode != MusicPlayMode.PlayOnce

    fun playMusic(context: Context, data: MusicData) {
        // Data-class equality means a track with the same name, URL and image is ignored; a new
        // track is only prepared and needs resumePlayback to start.
        if (data == currentData) return
        if (controller == null) {
            attachController(PlayerWrapper.obtain(context.applicationContext))
        }
        if (data != currentData) {
            currentData = data
            retryCount = 0
            controller?.loadMedia(data.musicUrl)
        }
        if (!isReady()) {
            controller?.prepare()
        }
    }

    @get:Synchronized
    val position: Long get() = controller?.currentPosition ?: 0L

    fun setPendingTimerMillis(millis: Long) {
        this.pendingTimerMillis = millis
    }

    fun pausePlayback() {
        controller?.pause()
        playRequested = false
    }

    @Synchronized
    fun isPlaying() = controller?.isPlaying == true

    fun seekTo(position: Long) {
        controller?.seekTo(position)
    }

    fun resumePlayback() {
        if (!isReady()) controller?.prepare()
        controller?.play()
        playRequested = true
    }

    fun isReady() = controller?.playbackState == Player.STATE_READY

    private var playMode = MusicPlayMode.Default
    private val playModeData = MutableLiveData(playMode)
    private val playbackEnded = MutableLiveData<Boolean>(false)

    enum class MusicPlayMode(val value: String) {
        Default("默认"),
        PlayOnce("播放一次"),
        Loop("循环播放"),
        Play30Min("30分钟"),
        Play60Min("60分钟"),
        Play90Min("90分钟")
    }

    /**
     * playMode is assigned before onIsPlayingChanged so that the new timer length is used, and a
     * timer that is playing restarts at the full length.
     */
    fun setPlayMode(value: MusicPlayMode) {
        when (value) {
            MusicPlayMode.Loop, MusicPlayMode.Play30Min,
            MusicPlayMode.Play60Min, MusicPlayMode.Play90Min -> {
                controller?.repeatMode = Player.REPEAT_MODE_ONE
            }

            MusicPlayMode.PlayOnce, MusicPlayMode.Default -> {
                controller?.repeatMode = Player.REPEAT_MODE_OFF
            }
        }
        pendingTimerMillis = 0L
        sleepTimer?.cancel()
        sleepTimer = null
        playMode = value
        onIsPlayingChanged(isPlaying())
        playModeData.value = value
    }

    @get:Synchronized
    val duration: Long get() = controller?.duration ?: 0L
}
