/*
 * Shows a settings popup with a link to the activity rules page and a background-music switch. The
 * switch state is stored through SpHelper under KEY_OPEN_ANSWER_MUSIC and defaults to on. Each
 * toggle writes the flipped value back and reports it to an optional MusicToggleListener.
 */
package com.garrilix.answer.mvvm.ui.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.os.bundleOf
import androidx.databinding.DataBindingUtil
import com.garrilix.answer.R
import com.garrilix.answer.databinding.DialogSetupBinding
import com.garrilix.answer.mvvm.ui.activity.WebActivity
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.helper.ToastHelper
import unnamed.SpHelper

@SuppressLint("ViewConstructor")
class SetupDialog(
    context: Context,
    private val viewModel: AnswerHomeViewModel,
    private val listener: MusicToggleListener? = null
) : BaseCenterPopupView(context) {
    private var binding: DialogSetupBinding? = null

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_setup
    }

    override fun initView() {
        super.initView()
        binding = DataBindingUtil.bind(popupImplView)
        binding?.click = SetupClickHandler()
        // 获取当前本地存储的音乐开关状态
        val isMusicOn = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
        binding?.musicOn = isMusicOn // 默认开启音乐
    }

    inner class SetupClickHandler {
        fun onRulesClick() {
            dismiss()
            // The popup closes first. With a rules link it opens WebActivity on that URL with the
            // title-bar transparency flag set; with a null or empty link it only shows a toast.
            val rulesLink = viewModel.answerHome.value?.data?.ctivity_rules_link
            if (!TextUtils.isEmpty(rulesLink)) {
                val bundle = bundleOf("web_url" to rulesLink, "web_titlebar_bg_is_alpha" to true)
                context.startActivity(
                    Intent(context, WebActivity::class.java).apply {
                        putExtras(bundle)
                    }
                )
            } else {
                ToastHelper.showToast("暂无链接")
            }


        }

        fun onCloseClick() {
            dismiss()
        }

        fun onMusicToggleClick() {
            binding?.apply {
                // 切换音乐开关状态
                val currentMusicOnState = SpHelper.getBoolean("KEY_OPEN_ANSWER_MUSIC", true)
                val newMusicOnState = !currentMusicOnState
                musicOn = newMusicOnState

                SpHelper.putBoolean("KEY_OPEN_ANSWER_MUSIC", newMusicOnState)
                if (newMusicOnState) {
                    // With no listener the switch still changes and is saved; only the callback is
                    // skipped.
                    listener?.onMusicOn()
                } else {
                    listener?.onMusicOff()
                }
            }
        }
    }

    // 接口定义
    interface MusicToggleListener {
        fun onMusicOn() // 音乐开启时的回调
        fun onMusicOff() // 音乐关闭时的回调
    }


}
