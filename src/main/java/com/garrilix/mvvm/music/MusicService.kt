/*
 * Service that owns one MediaPlayer, created together with the binder in onCreate. Clients control
 * playback through PlayerBinder, which MusicManager holds once PlayerConnection receives it. play
 * resets the player, loads the URL and starts only after asynchronous preparation finishes. Errors
 * and completion go to the one PlaybackListener set through the binder. onDestroy stops and
 * releases the player and clears the shared binder.
 */
package com.garrilix.mvvm.music

import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.media.MediaPlayer
import android.os.Binder
import android.os.IBinder

class MusicService : Service() {
    private var mediaPlayer: MediaPlayer? = null // MediaPlayer 音频播放组件
    private var binder: PlayerBinder? = null     // 业务组件
    private var listener: PlaybackListener? = null

    override fun onBind(intent: Intent): IBinder? {
        return binder
    }

    override fun onCreate() {
        super.onCreate()
        mediaPlayer = MediaPlayer()
        binder = PlayerBinder()
    }

    override fun onDestroy() {
        super.onDestroy()
        mediaPlayer?.let {
            it.stop()
            it.release()
            mediaPlayer = null
            // After this, MusicManager.getBinder returns null, so callers must check it before
            // use.
            MusicManager.setBinder(null)
        }
    }

    inner class PlayerConnection : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast holds because onBind returns this service's PlayerBinder.
            MusicManager.setBinder(service as PlayerBinder)
        }

        override fun onServiceDisconnected(name: ComponentName) {

        }

    }

    inner class PlayerBinder : Binder() {

        // 设置监听器
        fun setListener(listener: PlaybackListener?) {
            this@MusicService.listener = listener
        }

        // 音乐播放
        fun play(songUrl: String, looping: Boolean = false) {
            this@MusicService.playUrl(songUrl, looping)
        }

        // 音乐暂停
        fun pause() {
            val player = this@MusicService.mediaPlayer
            player?.pause()
        }

        // 是否播放
        fun isPlaying(): Boolean {
            return if (this@MusicService.mediaPlayer == null) {
                false
            } else {
                this@MusicService.mediaPlayer!!.isPlaying
            }
        }

        // 开始播放
        fun start() {
            val player = this@MusicService.mediaPlayer
            player?.start()
        }

    }

    // 音乐播放
    private fun playUrl(songUrl: String, looping: Boolean) {
        try {
            // Once onDestroy has nulled the player, play does nothing.
            mediaPlayer?.let { player ->
                player.reset()
                // 设置音乐的播放路径
                player.setDataSource(songUrl)
                player.isLooping = looping
                // 异步准备音乐播放
                player.prepareAsync()
                // 设置音乐准备完毕后的回调事件
                player.setOnPreparedListener {
                    // Playback begins only here, after prepareAsync has finished preparing the
                    // source.
                    player.start()
                }
                // 设置错误监听事件
                mediaPlayer?.setOnErrorListener { _, _, _ ->
                    listener?.onError()
                    // Returning false makes MediaPlayer also call the completion listener, so
                    // onFinish follows onError.
                    return@setOnErrorListener false
                }
                // 播放完成监听事件
                player.setOnCompletionListener {
                    listener?.onFinish()
                }

            }
        } catch (e:Exception){
            // A failure from setDataSource or prepareAsync, such as a bad URL, is only logged, and
            // no listener callback fires.
            e.printStackTrace()
        }
    }

}
