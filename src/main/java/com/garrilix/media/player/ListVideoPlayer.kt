/*
 * Drives playback for one list item, identified by config.index, against a shared PreloadSelector.
 * Changes to onSelectChange attach a PlayerWrapper while the item is within the preload range and
 * detach it otherwise; while in range, the item observes preloadingIndex, and when that offset
 * matches its distance from currentIndex it prepares its player and, once ready, asks the selector
 * to preload the next item. On lifecycle resume, a delayed MSG_PREPARE on a main-looper handler
 * starts playback if the item is still current, and the first isPlaying after resume schedules
 * MSG_PLAY to restart preloading. Player errors trigger a bounded retry with a freshly obtained
 * player.
 */
package com.garrilix.media.player

import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.SurfaceView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import unnamed.LogUtil

class ListVideoPlayer(
    private val mLifecycleOwner: LifecycleOwner,
    private val listControl: PreloadSelector,
    private val config: PlayerConfig
) : LifecycleEventObserver, Player.Listener, Handler.Callback {
    /**
     * MSG_PREPARE is posted on resume to start playback; MSG_PLAY is posted once playback begins,
     * to restart preloading. onPause clears both.
     */
    private val MSG_PREPARE = 10011
    private val MSG_PLAY = 10022
    /**
     * retryCount only grows, so over this object's lifetime at most maxRetryCount, 5, retries
     * obtain a new player.
     */
    private val maxRetryCount = 5
    private var retryCount = 0//异常重试次数
    private var player: PlayerWrapper? = null
    /**
     * With the main looper and this object as callback, handleMessage always runs on the main
     * thread.
     */
    private var handler: Handler = Handler(Looper.getMainLooper(), this)
    /**
     * Set in onResume and cleared by onPause or by the first onIsPlayingChanged(true), so MSG_PLAY
     * is scheduled at most once per resume.
     */
    private var resumePending = false
    private val tag = ListVideoPlayer::class.java.simpleName
    /**
     * Held as a field so the same Observer instance can later be removed from preloadingIndex when
     * the item leaves the preload range.
     */
    private val surfaceObserver = Observer<Int> {
        onSelectedIndexChanged(it)
    }

    init {
        //设置透明层
        config.surfaceView?.holder?.setFormat(PixelFormat.TRANSPARENT)
        // Registration is skipped on a destroyed lifecycle; the onSelectChange observer below is
        // bound to the same owner.
        if (mLifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED) {
            mLifecycleOwner.lifecycle.addObserver(this)
        }
        listControl.onSelectChange.observe(mLifecycleOwner) {
            onListIndexChanged(it)
        }
    }

    /**
     * Skips prepare when the player is READY or BUFFERING, so repeated calls from the preload and
     * playback paths do not restart loading; with no player this does nothing.
     */
    private fun prepareIfReady() {
        if (!isPlayerReady() && !isBuffering()) {
            player?.prepare()
        }
    }

    /**
     * Listeners are added in the same set as detachPlayer removes them; REPEAT_MODE_ONE loops this
     * single item, and the volume follows soundEnabled.
     */
    private fun attachPlayer(p: PlayerWrapper) {
        p.addListener(this)
        config.listeners.forEach {
            p.addListener(it)
        }
        p.setVideoSurfaceView(config.surfaceView)
        p.repeatMode = Player.REPEAT_MODE_ONE
        p.volume = if (config.soundEnabled) 1f else 0f
        p.loadMedia(config.url)
    }

    /**
     * The failed player is detached first. Example: on the second error while in range, retryCount
     * becomes 2, release2 is called, and a new player is attached; on the sixth error retryCount
     * is 6 and the item is left without a player.
     */
    private fun retryPlayback() {
        setPlayer(null)
        //只有在预加载范围内的资源播放异常才会重试
        if (listControl.isInPreloadRange(config.index)) {
            if (++retryCount <= maxRetryCount) {
                if (retryCount == 2) {//仅在第 2 次重试时调用
                    PlayerWrapper.release2()
                }
                setPlayer(PlayerWrapper.obtain(globalContext))
                if (isCurrentIndex()) {
                    prepareIfReady()
                    startPlayback()
                }
            }
        }
    }

    private fun detachPlayer(p: PlayerWrapper) {
        p.removeListener(this)
        config.listeners.forEach {
            p.removeListener(it)
        }
        p.reset()
    }

    /**
     * 预加载位置改变
     */
    private fun onSelectedIndexChanged(integer: Int?) {
        // relativeIndex is the offset from the visible item: index 7 with currentIndex 5 gives 2,
        // so only a preloadingIndex of 2 makes this item preload.
        val relativeIndex = config.index - listControl.currentIndex
        //位置匹配时才预加载视频
        if (integer != null && relativeIndex == integer) {
            if (player == null) {//player为空从池中取
                setPlayer(PlayerWrapper.obtain(globalContext))
            }
            // If the player is not yet ready, the READY branch of onPlaybackStateChanged calls
            // preloadNext later instead.
            if (isCurrentPlayable()) {
                if (isPlayerReady()) {//取到的player已经准备好，继续预加载
                    listControl.preloadNext()
                } else {
                    prepareIfReady()//取到的player未准备好则开始准备，准备好后继续预加载
                }
            }
        }
    }


    private fun startPlayback() {
        // When playEnabled is false, nothing starts, even for the current item.
        if (config.playEnabled) {
            if (player == null) {//从池中取
                setPlayer(PlayerWrapper.obtain(globalContext))
            }
            prepareIfReady()
            player?.play()
        }
    }

    private fun pausePlayer() {
        player?.pause()
    }


    private fun logState(string: String) {
        LogUtil.d(tag, "${listControl.currentIndex}/${config.index} ${config.url} ${player} ${string}")
    }

    /**
     * 当前显示的列表循环位置改变
     */
    private fun onListIndexChanged(integer: Int?) {
        //只有在匹配到可播放范围才会预加载,其余列表位置释放player
        if (isCurrentPlayable()) {
            // Entering the range obtains a player and starts listening for preload offsets;
            // leaving it detaches the player and stops listening.
            if (player == null) {
                setPlayer(PlayerWrapper.obtain(globalContext))
            }
            listControl.preloadingIndex.observe(mLifecycleOwner, surfaceObserver)
        } else {
            setPlayer(null)
            listControl.preloadingIndex.removeObserver(surfaceObserver)

        }
    }

    private fun setPlayer(newPlayer: PlayerWrapper?) {
        // Setting the same instance, including null to null, returns early, which avoids a reset
        // and reload of the current player.
        if (player == newPlayer) {
            return
        }
        val oldPlayer = player
        if (oldPlayer != null) {
            detachPlayer(oldPlayer)
        }

        if (newPlayer != null) {
            attachPlayer(newPlayer)
        }
        player = newPlayer
    }


    override fun handleMessage(msg: Message): Boolean {
        // After destroy, the message is left unhandled and no playback starts.
        if (mLifecycleOwner.lifecycle.currentState == Lifecycle.State.DESTROYED) {
            return false
        }
        if (msg.what == MSG_PREPARE) {
            // Acts only if the item is still current after the delay; it then publishes its index
            // to onSelectChange unless the value already matches, which notifies that LiveData's
            // observers.
            if (isCurrentIndex()) {
                startPlayback()
                if (listControl.onSelectChange.value != config.index) {
                    listControl.onSelectChange.value = config.index
                }
            }
        } else if (msg.what == MSG_PLAY) {
            if (isCurrentIndex()) {
                listControl.restartPreload()
            }
        }
        return true
    }


    override fun onIsPlayingChanged(isPlaying: Boolean) {
        super.onIsPlayingChanged(isPlaying)
        if (isPlaying) {
            if (resumePending) {
                resumePending = false
                // MSG_PLAY is scheduled only when no MSG_PREPARE is pending and is delayed by
                // selectDelay milliseconds.
                if (!handler.hasMessages(MSG_PREPARE)) {
                    val msg = handler.obtainMessage(MSG_PLAY)
                    msg.isAsynchronous = true
                    handler.sendMessageDelayed(msg, listControl.selectDelay)
                }
            }
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        when (playbackState) {
            Player.STATE_IDLE -> {
                logState("初始化")
            }
            Player.STATE_BUFFERING -> {
                if (isCurrentIndex()) {
                    logState("正在加载数据")
                } else {
                    logState("正在预加载数据")
                }
            }
            Player.STATE_READY -> {
                logState("加载完成准备播放")
                // Reaching READY while in range passes preloading on to the next item, which
                // covers players that were still loading in onSelectedIndexChanged.
                if (isCurrentPlayable()) {
                    listControl.preloadNext()
                }

            }
            Player.STATE_ENDED -> {
                logState("结束")
            }
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // The retry runs before logging, so the log shows the replacement player or null.
        retryPlayback()
        LogUtil.e(tag, "${this} ${config.index} ${config.url} ${player} onPlayerError ${error.message}")
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_DESTROY -> {
                releasePlayer()
            }
            Lifecycle.Event.ON_RESUME -> {
                onResume()
            }
            Lifecycle.Event.ON_PAUSE -> {
                onPause()
            }
            else -> {}
        }
    }

    fun isBuffering(): Boolean {
        return Player.STATE_BUFFERING == player?.playbackState
    }

    fun onPause() {
        resumePending = false
        if (handler.hasMessages(MSG_PREPARE))
            handler.removeMessages(MSG_PREPARE)
        if (handler.hasMessages(MSG_PLAY))
            handler.removeMessages(MSG_PLAY)
        pausePlayer()
    }

    fun addPlayerListener(listener: Player.Listener) {
        player?.addListener(listener)
        // Also stored in config.listeners, so attachPlayer adds the listener to any later player.
        config.listeners.add(listener)
    }

    fun releasePlayer() {
        setPlayer(null)
    }

    fun isCurrentIndex(): Boolean {
        return listControl.currentIndex == config.index
    }

    /**
     * Disabling always pauses; enabling while in range prepares the player, but only the current
     * item starts playing.
     */
    fun setPlayEnabled(enabled: Boolean) {
        config.playEnabled = enabled
        if (enabled && isCurrentPlayable()) {
            prepareIfReady()
            if (isCurrentIndex()) {
                startPlayback()
            }
        } else {
            pausePlayer()
        }
    }

    fun setSoundEnabled(enabled: Boolean) {
        // Kept in config so a later player gets the same volume when attached.
        player?.volume = if (enabled) 1f else 0f
        config.soundEnabled = enabled
    }

    fun isPlayerReady(): Boolean {
        return Player.STATE_READY == player?.playbackState
    }


    fun onResume() {
        resumePending = true
        // The selector is told this index is current before prepare is scheduled.
        listControl.onIndexChanged(config.index)
        // Example: a READY player gets a 0 ms delay; otherwise the delay is 500 ms during rapid
        // switching and 300 ms when not.
        val delay = when {
            isPlayerReady() -> 0L
            listControl.isRapidSwitch -> 500L
            else -> 300L
        }
        // A pending MSG_PREPARE is not replaced, so repeated resumes keep the first delay.
        if (!handler.hasMessages(MSG_PREPARE)) {
            val msg = handler.obtainMessage(MSG_PREPARE)
            msg.isAsynchronous = true
            handler.sendMessageDelayed(msg, delay)
        }
    }

    fun isCurrentPlayable(): Boolean {
        return listControl.isInPreloadRange(config.index)
    }


    /**
     * index, surfaceView and url are fixed; listeners and the two flags change through the
     * player's public methods and are read on each attach.
     */
    class PlayerConfig(
        val index: Int,
        val surfaceView: SurfaceView?,
        val url: String
    ) {
        val listeners = ArrayList<Player.Listener>()
        var playEnabled: Boolean = true
        var soundEnabled: Boolean = true
    }
}
