/*
 * Shows the phone's battery level, charge state, voltage and temperature, and speaks configurable
 * voice alerts through TtsSpeaker at set charge levels. The app-wide view model pushes
 * chargingState, voltage and temperature values, which createObserver turns into text, a progress
 * bar and possible announcements. Thresholds, switch states and custom phrases live in SpHelper
 * under keys such as "second_num" and "switch_second". initView and the settings dialog write
 * those keys, and the observer reads them on every charge-state emission. A Timer animates the
 * progress bar while charging and is cancelled on discharge or when the view is destroyed.
 */
package com.garrilix.qccd.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.lifecycleScope
import com.iflytek.cloud.SpeechError
import com.iflytek.cloud.SynthesizerListener
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.utils.BatteryUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.qccd.R
import com.garrilix.qccd.databinding.FragmentToolMainBinding
import com.garrilix.qccd.ui.dialog.HomeSetDialog
import com.garrilix.qccd.viewmodel.ToolMainViewModel
import com.garrilix.qccd.widget.SwitchButtonLayout
import com.lxj.xpopup.XPopup
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.appContext
import unnamed.BarUtils
import unnamed.SpHelper
import unnamed.StatusBarHelper
import unnamed.TtsSpeaker
import unnamed.formatNumber
import java.util.Timer
import java.util.TimerTask

class ToolMainFragment : BaseVmDbFragment<ToolMainViewModel, FragmentToolMainBinding>() {
    private var timerStarted :Boolean = false//是否已开启进度刷新定时器 默认否

    override fun createObserver() {
        // The level is read fresh from BatteryUtils on every emission rather than carried by the
        // LiveData, so the same charging value can still lead to different texts and
        // announcements.
        getAppViewModel().chargingState.observeInFragment(this) { charging ->
            val level = BatteryUtils.getBatteryLevel(appContext)
            mDatabind.batteryLevelText.text = level.toString()
            mDatabind.statusPanel.chargeText.text = if (charging) "充电中" else "放电中"

            //设置电池进度
            mDatabind.batteryProgress.progress = level
            // The charging branch starts the timer at most once per charging run, then checks the
            // full-charge alert at 100 and otherwise the user's charge threshold.
            if (charging) {
                if (!timerStarted) {
                    timerStarted = true
                    // 开启定时器，每2.5秒刷新一次进度条
                    startProgressTimer(level)
                }
                // The default of 0 means no threshold was saved, and the guard below then never
                // speaks. This holds even though the settings text shows 80 as the default.
                val num = SpHelper.getInt("second_num",0)//第二个设置值，电量为多少时开始播报
                if (level == 100) {//电量已充满
                    if (SpHelper.getBoolean("switch_first",false)) { // 充满播报开关是否打开
                        val voice = SpHelper.getString("first_voice", "")
                        TtsSpeaker.speak(
                            if (TextUtils.isEmpty(voice)) "电量已充满，请拔掉充电器" else voice, anchor = "xiaoyan", listener = speechListener,
                        )
                        Log.e("gaohua","播报充满语音")
                    }
                } else {
                    // Equality, not >=, is used: with num = 80, a level of 80 speaks, while 79 or
                    // 81 does not.
                    if (num > 0 && level == num) {//表示是否设置了语音播报，且当前电量等于设置的值
                        if (SpHelper.getBoolean("switch_second",false)) {
                            val voice = SpHelper.getString("second_voice", "")
                            TtsSpeaker.speak(
                                if (TextUtils.isEmpty(voice)) "当前电量已充到${num}%" else voice, anchor = "xiaoyan", listener = speechListener,
                            )
                        }

                    }
                }
            } else {
                // Clearing the flag lets the next switch back to charging start a new timer.
                timerStarted = false

                // 停止定时器并清除
                refreshTimer?.cancel()
                refreshTimer = null

                // Same rule as the charge threshold: 0 means unset and silences the discharge
                // alert, even though the UI shows 20 as its default.
                val num = SpHelper.getInt("third_num",0)//第三个设置值，电量为多少时开始播报

                if (num > 0 && level == num) {//表示是否设置了语音播报，且当前电量等于设置的值
                    if (SpHelper.getBoolean("switch_third",false)) {
                        Log.e("gaohua","播报放电语音")
                        val voice = SpHelper.getString("third_voice", "")
                        TtsSpeaker.speak(
                            if (TextUtils.isEmpty(voice)) "当前电量已使用到${num}%" else voice,
                            anchor = "xiaoyan",
                            listener = speechListener,
                        )
                    }
                }
            }
        }
        // Voltage and temperature arrive as raw integers and are scaled in their show methods
        // below.
        getAppViewModel().voltage.observeInFragment(this) {
            showVoltage(it)
        }
        getAppViewModel().temperature.observeInFragment(this) {
            showTemperature(it)
        }
    }
    /**
     * Held so the discharge branch and onDestroyView can cancel it; null means no timer is
     * currently running.
     */
    private var refreshTimer: Timer? = null
    /**
     * targetLevel is captured when the timer starts, so every tick animates toward that same level
     * until the timer is cancelled and recreated.
     */
    private fun startProgressTimer(targetLevel: Int) {
        try {
            if (refreshTimer == null) {
                refreshTimer =Timer()
                if (!ClickUtils.canClick()) return@startProgressTimer
                // First run after 0 ms, then every 2500 ms; each 2000 ms animation finishes before
                // the next tick begins.
                refreshTimer?.schedule(object : TimerTask() {
                    override fun run() {
                        // TimerTask runs on a background thread, so the view update is posted to
                        // the UI thread. It is skipped when the fragment has no activity.
                        activity?.runOnUiThread {
                            mDatabind.batteryProgress.setProgressAnimated(targetLevel, 2000)
                        }
                    }
                }, 0, 2500) // 2.5 秒
            }
        } catch (e: Exception) {
        }
    }
    private fun showTemperature(it: Int) {
        // The input is in tenths of a degree, so 325 becomes 32.5f before formatNumber turns it
        // into text.
        var t = formatNumber(it * 0.1f)
        mDatabind.statusPanel.temperatureText.text = "$t°C"
    }

    private fun showVoltage(it: Int) {
        // The input is in millivolts, so 4200 becomes 4.2f volts before formatting.
        var voltageVal = formatNumber(it * 1.0f / 1000)
        mDatabind.statusPanel.voltageText.text = "${voltageVal}V"
    }

    override fun layoutId(): Int = R.layout.fragment_tool_main
    override fun initView(savedInstanceState: Bundle?) {
        BarUtils.transparentStatusBar(activity)
        BarUtils.setStatusBarLightMode(activity)
        StatusBarHelper.setHeight(mDatabind.flTranslucent, BarUtils.getStatusBarHeight(activity))

        // 初始化 iFlytek
        TtsSpeaker.init(activity)
        initSwitchListeners()
        val second = SpHelper.getInt("second_num",0)
        val third = SpHelper.getInt("third_num",0)

        // 动态设置底部提示文本
        mDatabind.switchPanel.secondSwitch.setBottomText("语音播报设置（当前设置电量${if (second>0) second else 80}%）")
        mDatabind.switchPanel.thirdSwitch.setBottomText("语音播报设置（当前设置电量${if (third>0) third else 20}%）")
        refreshVoiceTexts(second,third)
        //切换当前switch的状态
        mDatabind.switchPanel.firstSwitch.isChecked  = SpHelper.getBoolean("switch_first",false)
        mDatabind.switchPanel.secondSwitch.isChecked  = SpHelper.getBoolean("switch_second",false)
        mDatabind.switchPanel.thirdSwitch.isChecked  = SpHelper.getBoolean("switch_third",false)
    }

    /**
     * Each switch saves its checked state straight to SpHelper, and each settings click opens the
     * dialog with its type (1, 2 or 3) and default level (100, 80 or 20).
     */
    private fun initSwitchListeners() {
        // 充满播报
        mDatabind.switchPanel.firstSwitch.setOnButtonSwitchChangeListener(object :  SwitchButtonLayout.ButtonSwitchChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                SpHelper.putBoolean("switch_first",isChecked)
            }

            override fun onSettingClick() {
                showSetDialog(1, 100)
            }
        })

        // 电量达到特定电量播报
        mDatabind.switchPanel.secondSwitch.setOnButtonSwitchChangeListener(object :  SwitchButtonLayout.ButtonSwitchChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                SpHelper.putBoolean("switch_second",isChecked)
            }

            override fun onSettingClick() {
                showSetDialog(2,80)
            }
        })

        // 放电播报
        mDatabind.switchPanel.thirdSwitch.setOnButtonSwitchChangeListener(object :  SwitchButtonLayout.ButtonSwitchChangeListener {
            override fun onCheckedChanged(isChecked: Boolean) {
                SpHelper.putBoolean("switch_third",isChecked)
            }

            override fun onSettingClick() {
                showSetDialog(3,20)
            }
        })
    }

    /**
     * The dialog cannot be dismissed by tapping outside or pressing back, so it closes only
     * through its own controls. Its callback returns a battery value and a voice text.
     */
    private fun showSetDialog(type: Int, defaultBattery: Int) {
        val activity = activity ?: return
        XPopup.Builder(activity)
            .dismissOnTouchOutside(false)        // 不允许触摸外部自动关闭
            .dismissOnBackPressed(false)
            .asCustom(
                HomeSetDialog(activity, type, defaultBattery) { battery,voiceText ->
                    when(battery){
                        -1 ->{
                            TtsSpeaker.speak(voiceText, anchor = "xiaoyan", listener = speechListener)
                        }
                        else->{
                            when (type) {
                                // The full-charge type has no level to store, so only the center
                                // text is refreshed from the saved phrase.
                                1 -> {
                                    val voice = SpHelper.getString("first_voice", "")
                                    mDatabind.switchPanel.firstSwitch.setCenterText(
                                        if (TextUtils.isEmpty(voice)) "电量已充满，请拔掉充电器" else voice,
                                    )
                                }
                                2 -> {
                                    // The chosen level is saved before the texts change, so the
                                    // observer uses it on its next emission.
                                    SpHelper.putInt("second_num",battery)
                                    mDatabind.switchPanel.secondSwitch.setBottomText("语音播报设置（当前设置电量${battery}%）")
                                    val voice = SpHelper.getString("second_voice", "")
                                    mDatabind.switchPanel.secondSwitch.setCenterText(
                                        if (TextUtils.isEmpty(voice)) "当前电量已充到${if (battery == 0) 80 else battery}%" else voice,
                                    )
                                }
                                3 -> {
                                    SpHelper.putInt("third_num",battery)
                                    mDatabind.switchPanel.thirdSwitch.setBottomText("语音播报设置（当前设置电量${battery}%）")
                                    val voice = SpHelper.getString("third_voice", "")
                                    mDatabind.switchPanel.thirdSwitch.setCenterText(
                                        if (TextUtils.isEmpty(voice)) "当前电量已使用到${if (battery == 0) 20 else battery}%" else voice,
                                    )
                                }
                            }
                        }
                    }
                }
            )
            .show()
    }
    /**
     * Each center text shows the user's saved phrase when one exists; otherwise it shows the
     * spoken default, with 0 levels replaced by 80 or 20.
     */
    private fun refreshVoiceTexts(second: Int, third: Int) {
        // 充满电量提示
        val firstVoice = SpHelper.getString("first_voice", "")
        mDatabind.switchPanel.firstSwitch.setCenterText(
            if (TextUtils.isEmpty(firstVoice)) "电量已充满，请拔掉充电器" else firstVoice,
        )

        // 充到xx%
        val secondVoice = SpHelper.getString("second_voice", "")
        mDatabind.switchPanel.secondSwitch.setCenterText(
            if (TextUtils.isEmpty(secondVoice)) "当前电量已充到${if (second == 0) 80 else second}%" else secondVoice
        )

        // 使用到xx%
        val thirdVoice = SpHelper.getString("third_voice", "")
        mDatabind.switchPanel.thirdSwitch.setCenterText(
            if (TextUtils.isEmpty(thirdVoice)) "当前电量已使用到${if (third == 0) 20 else third}%" else thirdVoice,
        )
    }

    override fun onDestroyView() {
        // The timer outlives the view, so it is cancelled here. Resetting timerStarted lets a
        // recreated view start a fresh timer.
        refreshTimer?.cancel()
        refreshTimer = null
        timerStarted = false
        super.onDestroyView()
    }

    /**
     * Waits 800 ms and stops the speaker only if it is no longer speaking, so a newer announcement
     * that has started in the meantime is left alone.
     */
    private fun stopIFlySpeaking() {
        lifecycleScope.launch {
            // 延迟800毫秒后再停止播报
            delay(800)
            if (!TtsSpeaker.isSpeakingNow()) {
                TtsSpeaker.stop()
            }
        }
    }
    /**
     * One listener is shared by every speak call in this fragment; only progress logging and error
     * handling do anything.
     */
    private val speechListener = object : SynthesizerListener {
        override fun onSpeakBegin() {}

        override fun onBufferProgress(
            percent: Int,
            beginPos: Int,
            endPos: Int,
            info: String?,
        ) {
        }

        override fun onSpeakPaused() {}


        override fun onSpeakResumed() {}

        override fun onSpeakProgress(
            percent: Int,
            beginPos: Int,
            endPos: Int,
        ) {
            Log.d("onSpeakProgress", "onSpeakProgress: $percent")
        }

        override fun onCompleted(error: SpeechError?) {
            // A null error means synthesis finished normally. Any error shows a toast and asks the
            // speaker to stop after the delay.
            if (error != null) {
                Log.d("onSpeakProgress", "onSpeakProgress: ${error.errorCode}")
                ToastUtils.showToast("播放失败")
                stopIFlySpeaking()
            }
        }

        override fun onEvent(
            eventType: Int,
            arg1: Int,
            arg2: Int,
            obj: Bundle?,
        ) {
        }
    }
}
