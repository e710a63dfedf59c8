/*
 * Plays one local video whose path comes from the fragment arguments, with play and pause driven
 * by the view model's previewing LiveData. initView checks the path and sets up the player. Toggle
 * clicks from the binding go through PreviewActions, which sets previewing, and createObserver
 * then plays or pauses. When playback ends, previewing is set to false and playbackEnded is
 * raised, so the next toggle to true first seeks back to the start. Lifecycle callbacks pause the
 * player on onPause, resume it only if previewing is still true, and reset it on destroy.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import androidx.fragment.app.Fragment
import com.google.android.exoplayer2.Player
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.media.player.PlayerWrapper
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qccd.databinding.ToolFragmentLocalVideoPreviewBinding
import com.garrilix.qccd.viewmodel.LocalVideoPreviewViewModel
import unnamed.BarUtils

/**
 * 本地视频预览界面
 */
class LocalVideoPreviewFragment : BaseDbFragment<LocalVideoPreviewViewModel, ToolFragmentLocalVideoPreviewBinding>(), Player.Listener {

    companion object {
        /**
         * Stores the path under the key that initView reads back.
         */
        fun newInstance(url: String): Fragment {
            return LocalVideoPreviewFragment().apply {
                arguments = Bundle().apply {
                    putString("LOCAL_VIDEO_URL_KEY", url)
                }
            }
        }
    }

    /**
     * Stays null when the path is empty, so every later player?. call does nothing.
     */
    private var player: PlayerWrapper? = null
    private lateinit var videoPath: String
    /**
     * Set when the player reports STATE_ENDED, and cleared once a replay has seeked back to zero.
     */
    private var playbackEnded: Boolean = false

    override fun createObserver() {
        mViewModel.previewing.observe(this) {
            if (it) {
                player?.play()
            } else {
                player?.pause()
            }
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = PreviewActions()

        BarUtils.transparentStatusBar(mActivity)

        // A missing bundle or key yields an empty string, which the check below rejects.
        videoPath = arguments?.getString("LOCAL_VIDEO_URL_KEY", "") ?: ""
        // Returns before creating a player, so the fragment never builds a player for an empty
        // path.
        if (TextUtils.isEmpty(videoPath)) {
            mActivity.finish()
            ToastUtils.showToast("视频播放出现异常")
            return
        }

        val playerWrapper = PlayerWrapper.obtain(mActivity)
        playerWrapper.addListener(this)
        playerWrapper.setVideoSurfaceView(mDatabind.surfaceView)
        // Repeat is off so that playback can reach STATE_ENDED, which is what drives the replay
        // logic.
        playerWrapper.repeatMode = Player.REPEAT_MODE_OFF
        playerWrapper.loadMedia(videoPath)
        playerWrapper.prepare()
        player = playerWrapper
    }

    inner class PreviewActions {
        fun onClose() {
            mActivity.finish()
        }

        fun onReplayToggled(it: Boolean) {
            // A toggle within 500 ms of the previous one, keyed by this class name, is dropped and
            // previewing stays unchanged.
            if (!ClickUtils.canClick(PreviewActions::class.java.name, 500)) {
                return
            }

            // Seeking back happens only when playback has finished and the user asks to play
            // again.
            if (playbackEnded && it) {
                player?.seekTo(0)
                playbackEnded = false
            }

            mViewModel.previewing.value = it
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        player?.reset()
    }

    override fun onPause() {
        super.onPause()
        player?.pause()
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        if (Player.STATE_ENDED == playbackState) {
            playbackEnded = true
            // Setting previewing to false makes the observer pause the player, keeping the toggle
            // in step with the finished video.
            mViewModel.previewing.value = false
        }
    }

    override fun onResume() {
        super.onResume()
        // The player resumes only if previewing was on, so a video the user paused or that ended
        // stays paused.
        if (mViewModel.previewing.value == true) {
            player?.play()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
