/*
 * Plays background music through one shared ExoMusicPlayer. A PlayingSource that can be swapped in
 * decides what to play. playIfAvailable asks the source for data, loads it through playSound and
 * then starts it with restartPlayback. playSound remembers its data so getCurrentData can return
 * the last track loaded. The position, duration and playing-state queries are synchronized on this
 * object.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppConstants
import com.garrilix.common.model.callshow.SoundTypeListBean
import com.garrilix.qccd.player.music.ExoMusicPlayer
import com.garrilix.qccd.player.music.MusicData

/**
 * 在后台播放的音乐管理器。
 */
@SuppressLint("StaticFieldLeak")
object BackgroundMusicManager : Player.Listener {
    private var source: PlayingSource? = null

    fun getCurrentData(): SoundTypeListBean.Result.Data.Data_2? = playingData

    /**
     * 记录最近播放的数据
     */
    private var playingData: SoundTypeListBean.Result.Data.Data_2? = null

    private val player = ExoMusicPlayer()

    fun getPlayer() = player

    /**
     * 播放，若有数据的话
     */
    fun playIfAvailable(): Boolean {
        // With no source, data is null and the result is false, because null == true is false. If
        // a source gives no data, its isAvailable answer is returned and nothing is played.
        val data = source?.getSoundData()
        return if (data != null) {
            val context = AppConstants.instance
            playSound(context, data)
            // Called with the default isRepeat = false, so the track is switched to play-once
            // before it resumes.
            restartPlayback()
            true
        }else{
            source?.isAvailable() == true
        }
    }

    fun getCurrentSource() = source


    fun setSource(source: PlayingSource?) {
        this.source=source
    }
    interface PlayingSource {

        /**
         * 是否可以播放
         */
        fun isAvailable():Boolean

        /**
         * 现在播放的音乐数据
         */
        fun getSoundData(): SoundTypeListBean.Result.Data.Data_2?

    }


    fun restartPlayback(isRepeat: Boolean = false) {
        //设置播放模式
        if (isRepeat != player.isLoopMode()) {
            if (isRepeat) {
                player.setPlayMode(ExoMusicPlayer.MusicPlayMode.Loop)
            } else {
                player.setPlayMode(ExoMusicPlayer.MusicPlayMode.PlayOnce)
            }
        }

        val latestPosition = getCurrentPosition()
        val duration = getDuration()
        // Compares whole thousands, so a position that has nearly reached the end counts as
        // finished. For example, position 59400 and duration 59900 both give 59, so playback seeks
        // back to the start.
        if (latestPosition / 1_000 == duration / 1_000) {//播放结束，重新播放
            player.seekTo(0L)
        }

        player.resumePlayback()
    }


    /**
     * 停止音乐的播放
     */
    fun stopPlayback() {
        player.pausePlayback()
    }

    /**
     * 播放音乐
     */
    fun playSound(context: Context, data: SoundTypeListBean.Result.Data.Data_2) {
        val musicData = MusicData(
            musicName = data.getTitle(),
            musicUrl = data.getAudiourl(),
            imageUrl = data.getImgurl()
        )
        // Stored so that getCurrentData reports this track.
        playingData = data
        player.playMusic(context, musicData)
    }

    /**
     * 获取当前音乐的播放位置
     */
    @Synchronized
    fun getCurrentPosition() = player.position

    /**
     * 获取当前音乐的总时长
     */
    @Synchronized
    fun getDuration() = player.duration

    /**
     * 获取当前音乐的播放状态
     * @return true 正在播放 false 未在播放
     */
    @Synchronized
    fun isPlaying() = player.isPlaying()


}
