/*
 * Displays battery state: a level number, a hint line, a bottom image or charging animation, and a
 * wave gauge colored by level. refreshBatteryState reads the level and the charging state from
 * BatteryUtils on every call, the first time when the view is attached. While charging, the bottom
 * animation and the wave animation play. Otherwise a full or not-full image and a stopped wave set
 * to the level are shown.
 */
package com.garrilix.walk.home.view

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.walk.R
import com.garrilix.walk.utils.BatteryUtils
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible

class HomeBatteryView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    /**
     * Inflated with attachToRoot false and then added in init. It must stay declared above the
     * init block and the lookup fields, because Kotlin runs initializers in declaration order.
     */
    private var rootView = LayoutInflater.from(context)
        .inflate(R.layout.home_battery_view_layout, this, false)


    init {
        addView(rootView)
    }

    /**
     * These lookups need rootView already inflated, and !! throws during construction if an id is
     * absent.
     */
    private val bottomImageView = rootView.findViewById<ImageView>(R.id.batteryBottomIv)!!
    private val bottomAnimationView = rootView.findViewById<LottieAnimationView>(R.id.batteryBottomAnimationView)!!
    private val progressView = rootView.findViewById<WaveProgressView>(R.id.batteryProgressView)!!
    private val levelText = rootView.findViewById<TextView>(R.id.batteryLevelTv)!!
    private val statusHintText = rootView.findViewById<TextView>(R.id.batteryStatusHintTv)!!

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Called after super, so isAttachedToWindow is already true and the refresh is not
        // skipped.
        refreshBatteryState()
    }

    fun getMRootView(): View {
        return rootView
    }


    fun setWaveAnimatorReplaceListener(listener: Runnable) {
        progressView.setAnimatorReplaceListener(listener)
    }


    fun refreshBatteryState() {
        if (!isAttachedToWindow) {
            return
        }
        // Clamped, so a reading of 0 shows 1 and a reading of 120 shows 100; after clamping, 100
        // is the only level that gets the full image.
        val level = BatteryUtils.getBatteryLevel(context).coerceIn(1, 100)
        val isCharging = BatteryUtils.isCharging(context)

        if (isCharging) {
            bottomImageView.invisible()
            bottomAnimationView.visible()
            // Posted so playback starts after the visibility change. The isAnimating checks keep
            // repeated refreshes from restarting either animation.
            bottomAnimationView.post {
                if (!bottomAnimationView.isAnimating) {
                    bottomAnimationView.playAnimation()
                }
            }

            if (!progressView.isAnimating()) {
                progressView.startAnimation()
            }
        } else {
            if (level >= 100) {
                bottomImageView.setImageResource(R.mipmap.home_view_pic_battery_full)
            } else {
                bottomImageView.setImageResource(R.mipmap.home_view_pic_battery_no_full)
            }
            bottomImageView.visible()
            bottomAnimationView.gone()

            progressView.stopAnimation()
            progressView.setProgress(level)
        }

        // 根据电量设置颜色
        when {
            // Example: level 20 fails the check against 25 but passes the check against 15, so the
            // second pair applies; levels 1 to 15 get the last pair.
            level > 25 -> {
                progressView.setColors(
                    Color.parseColor("#79FD9C"),
                    Color.parseColor("#43DD44")
                )
            }

            level > 15 -> {
                progressView.setColors(
                    Color.parseColor("#FEDC5E"),
                    Color.parseColor("#FFA41C")
                )
            }

            else -> {
                progressView.setColors(
                    Color.parseColor("#FD805F"),
                    Color.parseColor("#F43E1F")
                )
            }
        }

        levelText.text = level.toString()
        statusHintText.text = if (isCharging) "正在充电" else "可用电量"
    }

}
