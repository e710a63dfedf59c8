/*
 * Shows a full-width centered popup for editing one of three spoken battery messages, chosen by
 * type. Type 1 edits a charged-full message and hides the slider. Type 2 edits a
 * charged-to-percent message and type 3 a used-to-percent message, and both of these show a
 * percentage slider. onCreate loads the saved text and thresholds from SpHelper, builds defaults
 * from batteryLevel when nothing is stored, and wires up the slider and buttons. Moving the slider
 * rewrites the text and records progress. Confirm saves the text under the type's key and passes
 * the chosen percentage to callback. Skip passes -1 with the current text and leaves the dialog
 * open.
 */
package com.garrilix.qccd.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConstants
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.qccd.R
import com.garrilix.qccd.databinding.DialogHomeSetBinding
import com.lxj.xpopup.core.CenterPopupView
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class HomeSetDialog(
    activity: Activity,
    private val type: Int,
    private val batteryLevel: Int,
    private val callback: (Int, String) -> Unit
) : CenterPopupView(activity) {
    /**
     * Holds the last value reported by the slider listener. It stays 0 until the user moves the
     * slider, and onConfirmClick reads 0 as a cue to use the seek bar's own position instead.
     */
    var progress = 0
    /**
     * These thresholds are loaded in onCreate. A value of 0 means nothing is stored, so
     * batteryLevel is shown in their place.
     */
    var third_num = 0
    var second_num = 0

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_home_set
    }

    /**
     * The screen width is returned so the popup may span edge to edge.
     */
    override fun getMaxWidth(): Int {
        return ScreenUtils.getScreenWidth(AppConstants.instance)
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        super.onCreate()

        // This dims the window behind the dialog by a factor of 0.7.
        dialog?.apply {
            val attr = window!!.attributes
            attr.dimAmount = 0.7f
            window!!.attributes = attr
            window!!.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        val binding = DataBindingUtil.bind<DialogHomeSetBinding>(popupImplView)
        // The thresholds are read before the null-binding return, so these fields are set even
        // when binding fails.
        second_num = SpHelper.getInt("second_num", 0)
        third_num = SpHelper.getInt("third_num", 0)
        if (binding == null) return
        // The slider row is hidden for type 1, so only types 2 and 3 can change progress.
        binding.seekLayout.visibility = if (type == 1) View.GONE else View.VISIBLE
        when (type) {
            1 -> {
                var de = SpHelper.getString("first_voice", "")
                // An empty saved string falls back to the built-in message. The cursor is then
                // placed at the end of the text.
                if (TextUtils.isEmpty(de)) {
                    de = "电量已充满，请拔掉充电器"
                }
                binding.etContent.setText(de)
                binding.etContent.setSelection(de.length)
            }

            2 -> {
                var de = SpHelper.getString("second_voice", "")
                var tips = ""
                // Suppose nothing is stored and batteryLevel is 80: the slider, label and text all
                // show 80%. If second_num is 90, they show 90%, but a saved second_voice text
                // still takes priority over the generated tip.
                tips = if (second_num > 0) {
                    "当前电量已充到${second_num}%"
                } else {
                    "当前电量已充到" + batteryLevel + "%"
                }
                if (TextUtils.isEmpty(de)) de = tips
                // The slider is set before its listener is attached at the end of onCreate, so
                // this does not change progress.
                binding.seekBar.progress = if (second_num > 0) second_num else batteryLevel
                binding.tvProgress.text = (if (second_num > 0) second_num else batteryLevel).toString() + "%"

                binding.etContent.setText(de)
                binding.etContent.setSelection(de.length)
            }

            3 -> {
                var de = SpHelper.getString("third_voice", "")
                var tips = ""
                tips = if (third_num > 0) {
                    "当前电量已使用到${third_num}%"
                } else {
                    "当前电量已使用到" + batteryLevel + "%"
                }
                if (TextUtils.isEmpty(de)) de = tips
                binding.seekBar.progress = if (third_num > 0) third_num else batteryLevel
                binding.tvProgress.text = (if (third_num > 0) third_num else batteryLevel).toString() + "%"
                binding.etContent.setText(de)
                binding.etContent.setSelection(de.length)
            }
        }
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                this@HomeSetDialog.progress = progress
                // The slider never rests at 0. A 0 is raised to 1 and written back, which calls
                // this listener again with 1.
                if (this@HomeSetDialog.progress == 0) {
                    this@HomeSetDialog.progress = 1
                    seekBar?.progress = 1
                }
                Log.e("devtag", "progress:" + this@HomeSetDialog.progress)
                binding.tvProgress.text = this@HomeSetDialog.progress.toString() + "%"
                // For types 2 and 3, every slider move replaces the text box contents, including
                // any custom text that was saved.
                when (type) {
                    2 -> {
                        binding.etContent.setText("当前电量已充到" + this@HomeSetDialog.progress + "%")
                        binding.etContent.setSelection(binding.etContent.text.toString().length)
                    }

                    3 -> {
                        binding.etContent.setText("当前电量已使用到" + this@HomeSetDialog.progress + "%")
                        binding.etContent.setSelection(binding.etContent.text.toString().length)
                    }
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {
            }

        })

        binding.btnCancel.setOnClickListener {
            onCancelClick(it)
        }
        binding.btnConfirm.setOnClickListener {
            onConfirmClick(binding,it)
        }
        binding.btnSkip.setOnClickListener{
            onSkipClick(binding,it)
        }
    }

    /**
     * Skip saves nothing and does not dismiss the dialog. The caller receives -1 together with the
     * trimmed text.
     */
    private fun onSkipClick(binding: DialogHomeSetBinding, view: View) {
        val content = binding.etContent.text.toString().trim()
        callback.invoke(-1, content)
    }

    private fun onConfirmClick(binding: DialogHomeSetBinding, view: View) {
        dismiss()
        val content = binding.etContent.text.toString().trim()
        when (type) {
            1 -> SpHelper.putString("first_voice", content)
            2 -> SpHelper.putString("second_voice", content)
            3 -> SpHelper.putString("third_voice", content)
        }
         // Example: if the slider was never moved, progress is 0, so the seek bar's current value
         // is sent. Only the number reaches the callback here, while the text goes to SpHelper.
         progress = if (progress <= 0) binding.seekBar.progress else progress
        callback.invoke(progress,"")
    }

    private fun onCancelClick(view: View){
        dismiss()
    }

    override fun onShow() {
        super.onShow()
        val layoutParams: ViewGroup.LayoutParams = popupContentView.layoutParams
        // After the popup is shown, the content view's height is set to the screen height plus 100
        // pixels.
        layoutParams.height = ScreenUtils.getScreenHeight(AppConstants.instance) +100
        popupContentView.layoutParams = layoutParams

    }
}
