/*
 * Shows one video in a paged list with a charge-style overlay: date, time, weekday and battery
 * level. It lets the user make this video the charging animation. newInstance writes the position,
 * item and shared PreloadSelector straight into fields, and initView then uses them to build a
 * ListVideoPlayer. The fragment listens to that player's events to toggle the view model's visible
 * flag. The app-wide sound flag and the local refreshing flag are forwarded to the player through
 * observers. ProxyClick handlers are bound to the layout. They save the chosen video to
 * preferences or change refreshing.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide
import com.google.android.exoplayer2.Player
import com.garrilix.common.app.appViewModel
import com.garrilix.common.model.callshow.VideoTypeListBean.Result.Data.Data_2
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.qccd.R
import com.garrilix.qccd.databinding.ToolFragmentVideoDetailBinding
import com.garrilix.media.player.ListVideoPlayer
import com.garrilix.media.player.PreloadSelector
import com.garrilix.qccd.ui.dialog.VideoSettingDialog
import com.garrilix.qccd.viewmodel.ToolVideoDetailViewModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.appContext
import unnamed.DateUtils
import unnamed.SpHelper
import java.util.Date

class ToolVideoDetailFragment :
    BaseDbFragment<ToolVideoDetailViewModel, ToolFragmentVideoDetailBinding>(), Player.Listener {

    /**
     * Shared with the other pages of the list and passed in from outside. initView builds nothing
     * if it is null.
     */
    private var playerControl: PreloadSelector? = null

    private var player: ListVideoPlayer? = null

    private var videoBean: Data_2? = null

    /**
     * Stays -1 unless set by newInstance. Position 0 never gets the static cover.
     */
    private var position: Int = -1

    companion object {
        fun newInstance(
            position: Int,
            videoBean: Data_2?,
            playerControl: PreloadSelector
        ): Fragment {
            return ToolVideoDetailFragment().apply {
                this.playerControl = playerControl
                this.position = position
                // A null item is replaced with an empty Data_2, so initView still runs for it.
                this.videoBean = if (videoBean != null) videoBean else Data_2()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        // The player gets true only when the flag is exactly false. A true or null flag turns
        // sound off.
        appViewModel.soundEnabled.observeInFragment(this) {
            if (player != null) {
                // The null check keeps changes that arrive before initView builds the player from
                // failing.
                player!!.setSoundEnabled(false == it)
            }
        }
        // Only an exact true enables playback. False or null disables it. setVideoCharge writes
        // this value.
        mViewModel.refreshing.observe(this) {
            if (player != null) {
                player!!.setPlayEnabled((true == it))
            }
        }

    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.vm = mViewModel
        mDatabind.click = ProxyClick()
        if (playerControl != null && videoBean != null) {
            // The static cover is loaded only when the shared control is disabled and this is not
            // the first page.
            if (!playerControl!!.isEnabled && position != 0) {
                Glide.with(mDatabind.ivCover).load(videoBean!!.pvurl)
                    .into(mDatabind.ivCover)
            }
            mViewModel.keyword.value = videoBean!!.nm
            // Appends a "w" unit suffix to the raw store_num text.
            mViewModel.searchText.value = videoBean!!.store_num + "w"
            val config = ListVideoPlayer.PlayerConfig(
                position, mDatabind.playerContainer, videoBean!!.url ?: ""
            )
            player = ListVideoPlayer(this, playerControl!!, config)
            player!!.addPlayerListener(this)
            // Starts with the current sound flag, because the observer only reacts to later
            // changes.
            player!!.setSoundEnabled(false == appViewModel.soundEnabled.value)
        }
    }

    override fun onIsPlayingChanged(playing: Boolean) {
        super.onIsPlayingChanged(playing)
        // Shows the visible overlay while the player is not ready and not playing. Otherwise it
        // clears the flag, but only if it is true, to avoid extra LiveData emissions.
        if (player != null && !player!!.isPlayerReady() && !playing) {
            mViewModel.visible.value = true
        } else if (true == mViewModel.visible.value) {
            mViewModel.visible.value = false
        }
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        super.onPlaybackStateChanged(playbackState)
        // Reaching STATE_READY also hides the overlay, even before playback starts.
        if (Player.STATE_READY == playbackState) {
            if (true == mViewModel.visible.value) {
                mViewModel.visible.value = false
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // One timestamp feeds the date, time and weekday, so the three fields always agree. They
        // and the battery level refresh on every resume.
        val milliseconds = System.currentTimeMillis()
        mViewModel.title.value = DateUtils.formatTime(milliseconds, DateUtils.PATTERN_DATE)
        mViewModel.subtitle.value = DateUtils.formatTime(milliseconds, DateUtils.PATTERN_TIME)
        val date = Date(milliseconds)
        mViewModel.description.value = DateUtils.getWeekday(date)
        mViewModel.author.value = BatteryUtils.getBatteryLevel(appContext).toString()
    }

    /**
     * Inflates a custom toast layout with a text and an icon for either success or failure. The
     * calls shown here only pass true.
     */
    private fun showResultToast(success: Boolean) {
        val inflate = LayoutInflater.from(mActivity)
            .inflate(R.layout.dialog_toast_result, null)
        if (success) {
            inflate.findViewById<TextView>(R.id.hintTv)!!.text = "设置成功"
            inflate.findViewById<ImageView>(R.id.hintIv)!!
                .setImageResource(R.mipmap.icon_setting_success)
        } else {
            inflate.findViewById<TextView>(R.id.hintTv)!!.text = "下载失败"
            inflate.findViewById<ImageView>(R.id.hintIv)!!
                .setImageResource(R.mipmap.icon_setting_fail)
        }
        ToastUtils.showCustomView(mActivity, inflate)
    }

    inner class ProxyClick {
        fun setChargeVideo() {
            // 防抖动
            if (!ClickUtils.canClick()) {
                return
            }

            // The callback runs when the dialog confirms. It saves this video's url and preview
            // url under fixed preference keys, then shows the success toast.
            val popupView = XPopup.Builder(activity).asCustom(
                VideoSettingDialog(
                    mActivity
                ) {
                    SpHelper.putString(
                        "KEY_BATTERY_CHARGE_ANIM_FILE",
                        videoBean?.url ?: ""
                    )
                    SpHelper.putString(
                        "NOW_CHARGE_VIDEO_PIC",
                        videoBean?.pvurl ?: ""
                    )
                    showResultToast(true)
                }
            )
            popupView.show()
        }

        fun setVideoCharge(enable: Boolean) {
            // 防抖动
            if (!ClickUtils.canClick(ProxyClick::class.java.name, 500)) {
                return
            }
            // The refreshing observer passes this on to the player's setPlayEnabled.
            mViewModel.refreshing.value = enable
        }
    }

}
