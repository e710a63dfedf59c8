package com.garrilix.answer.mvvm.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FramentAnswerHomeBinding
import com.garrilix.answer.mvvm.ui.activity.AnswerQYActivity
import com.garrilix.answer.mvvm.ui.dialog.AnswerHomeSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.GameTaskDialog
import com.garrilix.answer.mvvm.ui.dialog.RankDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerHomeViewModel
import com.garrilix.common.network.RetryCallback
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity

/**
 * Home of the idiom section: the section's broadcasts, and tiles that open the rank dialog, the
 * game-task dialog and the challenge. Opened with [BaseReplaceFragmentActivity.startFragment].
 */
class AnswerHomeFragment : BaseVmDbFragment<AnswerHomeViewModel, FramentAnswerHomeBinding>(), RetryCallback {

    override fun layoutId(): Int = R.layout.frament_answer_home

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.setViewModel(this)
        mDatabind.setPresenter(RankClickListener())
        mDatabind.pullRefreshLayout.setOnRefreshListener { retry() }
    }

    override fun createObserver() {
        mViewModel.answerHome.observe(viewLifecycleOwner) {
            mDatabind.pullRefreshLayout.isRefreshing = false
            mDatabind.setUserInfo(it)
        }
        mViewModel.answerRolling.observe(viewLifecycleOwner) { rolling ->
            mDatabind.viewFlipper.removeAllViews()
            rolling?.broadcastList?.forEach { line ->
                mDatabind.viewFlipper.addView(TextView(mActivity).apply { text = line })
            }
        }
    }

    override fun initData() {
        retry()
        mViewModel.requestAnswerRollingList()
    }

    override fun retry() {
        mViewModel.requestAnswerHome()
    }

    private fun goAnswer() {
        startActivity(Intent(mActivity, AnswerQYActivity::class.java))
    }

    /** Taps of the page's tiles. */
    inner class RankClickListener {
        fun onRankClick() {
            createPopupBuilder().asCustom(RankDialog(mActivity, mViewModel)).show()
        }

        fun onTaskClick() {
            createPopupBuilder().asCustom(GameTaskDialog(mActivity, mViewModel, { goAnswer() },
                { BaseReplaceFragmentActivity.startFragment(UserWalletFragment(), mActivity) },
                { retry() },
                { createPopupBuilder().asCustom(AnswerHomeSignInDialog(mActivity, mViewModel)).show() })).show()
        }

        fun onPlayClick() {
            goAnswer()
        }
    }
}
