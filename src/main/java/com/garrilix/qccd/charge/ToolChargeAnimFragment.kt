/*
 * Plays a charging animation video over the lock screen next to the battery level, and closes its
 * activity after a countdown, when the battery reports discharging, or on any playback error.
 * Saved settings choose the video path, looping, sound, the countdown length and whether the
 * battery level is shown. One player is built per fragment instance and shared by setupVideo, the
 * player listener callbacks and the lifecycle methods. onStop releases it once the activity is
 * ending, and onDestroy then clears its media and surface. EventBus registration in onCreate is
 * paired with unregistering in onDestroy.
 */
package com.garrilix.qccd.charge

import android.os.BatteryManager
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import androidx.lifecycle.lifecycleScope
import com.google.android.exoplayer2.ExoPlaybackException
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.appViewModel
import com.garrilix.common.bean.walk.BatteryChangeEvent
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qccd.databinding.FragmentToolChargeAnimBinding
import com.garrilix.media.player.CacheDataSourceFactory
import com.garrilix.media.player.PlayerWrapper
import com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.appContext
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.BarUtils
import unnamed.LogUtil
import unnamed.SpHelper

class ToolChargeAnimFragment : BaseDbFragment<ToolVideoDetailViewModel, FragmentToolChargeAnimBinding>(), Player.Listener {

    /**
     * With the default of 10, startTimer lowers the count to 1 after nine ticks, so the activity
     * closes after about 9 seconds. A stored value of 2 or less closes it after the first second.
     */
    private var remainingSeconds = SpHelper.getInt("VIDEO_PLAY_TIME",10) // 剩余秒数

    /**
     * Built during construction, before any view exists, so the video surface is attached later in
     * setupVideo.
     */
    private val player = run {
        val exoPlayer = PlayerWrapper.obtain(AppConstants.instance)
        val dataSourceFactory = CacheDataSourceFactory(
            AppConstants.instance,
            1 * 1024 * 1024 * 1024,//1G
            125 * 1024 * 1024,
            CacheDataSourceFactory.obtainDownloadCache(AppConstants.instance)
        )
        exoPlayer.dataSourceFactory = dataSourceFactory
        exoPlayer
    }

    override fun createObserver() {
        super.createObserver()
        // Each emission rereads the level from BatteryUtils rather than using the emitted value.
        appViewModel.batteryChange.observeInFragment(this) {
            mViewModel.author.value = BatteryUtils.getBatteryLevel(appContext).toString()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        //viewModel绑定xml
        mDatabind.vm = mViewModel
        mViewModel.hasData.value = SpHelper.getBoolean("IS_SHOW_VIDEO_BATTERY")
        mViewModel.author.value = BatteryUtils.getBatteryLevel(appContext).toString()
        // Lets the window appear over the lock screen and dismiss a non-secure keyguard.
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        mActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
            WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
        );
        BarUtils.transparentStatusBar(mActivity)
        setupVideo()
        // The countdown starts right after playback is requested and does not wait for the video
        // to become ready.
        startTimer()
    }

    /**
     * Each tick launches a fresh coroutine after the previous delay. Because it runs in
     * lifecycleScope, the chain stops when the fragment is destroyed.
     */
    private fun startTimer() {
        lifecycleScope.launch {
            delay(1000) // 每秒减少一秒
            remainingSeconds--
            if (remainingSeconds <= 1) {
                // 计数器降到1及以下时结束当前 Activity
                activity?.finish()
            } else {
                // 否则，继续计时
                startTimer()
            }
        }
    }

    //订阅充电电量变化事件
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    fun onBatteryChangeEvent(batteryChangeEvent: BatteryChangeEvent?) {
        LogUtil.d("BatteryChanging", "onBatteryChangeEvent ---- ")
        batteryChangeEvent?.let {
            if (!isViewDestroyed()) {
                // Events not flagged as a battery change are ignored, and of the statuses only
                // DISCHARGING closes the screen.
                if (!it.isBatteryChanging) {
                    return
                }
                when (it.status) {
                    BatteryManager.BATTERY_STATUS_DISCHARGING -> {
                        // Skips finish when the activity is already finishing or destroyed.
                        if (!mActivity.isDestroyed && !mActivity.isFinishing) {
                            activity?.finish()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        player.clearMediaItems()
        player.clearVideoSurface()
    }

    override fun onStop() {
        super.onStop()
        // The player is released only when the activity itself is ending. A stop caused by another
        // window keeps the player and its media.
        if (mActivity.isFinishing || mActivity.isDestroyed) {
            player.release()
        }
    }

    override fun onResume() {
        super.onResume()
        // The screen is kept on only between onResume and onPause.
        mActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onPause() {
        super.onPause()
        mActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }



    private fun setupVideo() {
        // 充电动画视频路径
        val path = SpHelper.getString("KEY_BATTERY_CHARGE_ANIM_FILE", "")
        val isBatteryChargeSwitchOpen = SpHelper.getBoolean("BATTERY_CHARGING_CONNECT_SWITCH")
        // Looping defaults to on, which repeats the single item. Turning it off plays the video
        // once.
        val isCheckedVideoLoopPlay = SpHelper.getBoolean("IS_SHOW_VIDEO_LOOP", true)
        var repeatMode = Player.REPEAT_MODE_OFF
        if (isCheckedVideoLoopPlay) {
            repeatMode = Player.REPEAT_MODE_ONE
        }
        if (!TextUtils.isEmpty(path)) {
            player.setVideoSurfaceView(mDatabind.videoView)
            player.setRepeatMode(repeatMode)
            player.addListener(this)
            player.loadMedia(path!!)
            player.prepare()
            player.play()
        }
        // Sound plays only when the charge switch is off and the sound setting is on. Every other
        // combination mutes the player.
        if (isBatteryChargeSwitchOpen || !SpHelper.getBoolean("IS_SHOW_VIDEO_SOUND")) {
            player.volume = 0f
        } else {
            player.volume = 1f
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // The video view is made visible only once the player reports READY.
        if (playbackState == Player.STATE_READY) {
            mDatabind.videoView.visibility = View.VISIBLE
        }
    }

    override fun onPlayerError(error: ExoPlaybackException) {
        super.onPlayerError(error)
        // Any playback error closes the animation screen.
        activity?.finish()
    }
}
