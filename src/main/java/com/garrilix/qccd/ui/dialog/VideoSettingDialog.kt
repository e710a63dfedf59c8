/*
 * Shows a centered popup where the user picks a video play time with a seek bar and toggles loop,
 * sound and battery options. On confirm it writes all four values to SpHelper under fixed keys,
 * calls onConfirm, then dismisses. The only state shared between the seek bar listener and the
 * confirm handler is playTime.
 */
package com.garrilix.qccd.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import com.hjq.shape.view.ShapeTextView
import com.garrilix.qccd.R
import com.lxj.xpopup.core.CenterPopupView
import unnamed.ImageLoader
import unnamed.SpHelper

class VideoSettingDialog(
    context: Context,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    /**
     * Until the seek bar reports a change, confirm saves this default of 10 seconds.
     */
    private var playTime = 10

    override fun getImplLayoutId() = R.layout.dialog_video_setting

    override fun onCreate() {
        super.onCreate()

        val ivBg = findViewById<AppCompatImageView>(R.id.ivBg)!!
        val tvTime = findViewById<TextView>(R.id.tvTime)!!
        val tvSwitchLoop = findViewById<TextView>(R.id.tvSwitchLoop)!!
        val tvSwitchSound = findViewById<TextView>(R.id.tvSwitchSound)!!
        val tvSwitchBattery = findViewById<TextView>(R.id.tvSwitchBattery)!!
        val seekBar = findViewById<SeekBar>(R.id.seekBar)!!

        // Set default battery switch to on
        tvSwitchBattery.isSelected = true

        // Load background image
        ImageLoader.loadRounded(context, R.drawable.bg_xzls, ivBg, 20F)

        // Seekbar change listener
        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            @SuppressLint("SetTextI18n")
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                // Progress 0 to 3 is floored to 10 seconds, since 3 × 3 = 9 would fall below it.
                // Higher progress maps to progress × 3, so progress 4 gives 12 and progress 25
                // gives 75.
                playTime = if (progress in 0..3) 10 else progress * 3
                // Only values strictly above 60 use minutes. Exactly 60 shows as 60秒, and 75 shows
                // as 1分15秒.
                if (playTime > 60) {
                    val min = playTime / 60
                    val sec = playTime - (min * 60)
                    tvTime.text = "${min}分${sec}秒"
                } else {
                    tvTime.text = "${playTime}秒"
                }
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })

        // Toggle switches
        tvSwitchLoop.setOnClickListener { tvSwitchLoop.isSelected = !tvSwitchLoop.isSelected }
        tvSwitchSound.setOnClickListener { tvSwitchSound.isSelected = !tvSwitchSound.isSelected }
        tvSwitchBattery.setOnClickListener { tvSwitchBattery.isSelected = !tvSwitchBattery.isSelected }

        // Confirm button
        findViewById<ShapeTextView>(R.id.tvConfirm)!!.setOnClickListener {
            // The saved values are whatever the seek bar and toggles show when confirm is tapped.
            SpHelper.putInt("VIDEO_PLAY_TIME", playTime)
            SpHelper.putBoolean("IS_SHOW_VIDEO_LOOP", tvSwitchLoop.isSelected)
            SpHelper.putBoolean("IS_SHOW_VIDEO_SOUND", tvSwitchSound.isSelected)
            SpHelper.putBoolean("IS_SHOW_VIDEO_BATTERY", tvSwitchBattery.isSelected)
            // The callback runs after all the writes, so it can read the new settings.
            onConfirm.invoke()
            dismiss()
        }
    }
}
