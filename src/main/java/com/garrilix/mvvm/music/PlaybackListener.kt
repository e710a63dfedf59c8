/*
 * Callbacks the music service uses to report playback errors and the end of a track.
 */
package com.garrilix.mvvm.music

interface PlaybackListener {

    // 错误回调
    fun onError()

    // 播放结束
    fun onFinish()
}
