/*
 * Runs an idiom-fill puzzle screen. It requests a question through the view model, lays each
 * idiom's cells onto a fixed 81-cell board, and turns the answer characters into a row of keys the
 * user taps into the selected empty cell. When every idiom matches its right keys,
 * checkIdiomComplete submits the answer, and handleAnswerResult then shows a withdrawal dialog, a
 * red-pack dialog or the next question. A one-second CountDownTimer mutates the counters held in
 * pageBean and mirrors them into view-model LiveData and buttons. Shared flags such as inPartTime,
 * guideShowing and the pending-dialog booleans let the timer, dialogs and result handling defer or
 * suppress popups, and EventBus events of type 5000 drive the reward-ad follow-ups.
 */
package com.garrilix.answer.mvvm.ui.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.CycleInterpolator
import android.view.animation.ScaleAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DefaultItemAnimator
import com.binioter.guideview.GuideBuilder
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.answer.R
import com.garrilix.answer.databinding.FragmentAnswerQyBinding
import com.garrilix.answer.dialog.IdiomGuideDialogFragment
import com.garrilix.answer.dialog.RandomRedPackDialogFragment
import com.garrilix.answer.dialog.TxTaskDialogFragment
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerIdiomKeyAdapter
import com.garrilix.answer.mvvm.ui.adapter.AnswerLevelAdapter
import com.garrilix.answer.mvvm.ui.dialog.AnswerBackDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerCashPacketDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerLotteryPdRetainDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerQYSignInDialog
import com.garrilix.answer.mvvm.ui.dialog.AnswerTxLevelDialog
import com.garrilix.answer.mvvm.viewmodel.AnswerQYViewModel
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.BaseRequestModel
import com.garrilix.common.bean.ccy.AnswerKeyBean
import com.garrilix.common.bean.ccy.AnswerResultBean
import com.garrilix.common.bean.ccy.AnswerUserInfoBean
import com.garrilix.common.bean.ccy.IdiomCharsBean
import com.garrilix.common.bean.ccy.LiveBean
import com.garrilix.common.bean.ccy.QuestionIdiomBean
import com.garrilix.common.bean.ccy.QuestionsBean
import com.garrilix.common.bean.ccy.RedPackageBean
import com.garrilix.common.bean.qcjb.AnswerBackBean
import com.garrilix.common.bean.qcjb.AnswerSignInBean
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.bean.qcjb.SignInResultBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.utils.AdUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.FeatureSwitch
import com.garrilix.common.utils.FlyAnimUtils
import com.garrilix.common.utils.ScreenUtils
import com.garrilix.common.utils.ToastUtils
import com.garrilix.mvvm.base.BaseVmDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.lxj.xpopup.XPopup
import java.util.Collections
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdStatistics
import unnamed.Analytics
import unnamed.BarUtils
import unnamed.CgGuideLayer
import unnamed.CjGuideLayer
import unnamed.intDpToPx
import unnamed.FastPassGuideLayer
import unnamed.SignInGuideLayer
import unnamed.SpHelper
import unnamed.StatusBarHelper
import com.garrilix.common.utils.TimeUtils
import unnamed.formatDuration
import unnamed.isAliveNullable

/**
 * All screen state lives in the fields below. pageBean is the one object that the timer, the views
 * and the dialogs read and mutate, so each question reload replaces every counter the timer counts
 * down with fresh server values.
 */
class AnswerQYFragment : BaseVmDbFragment<AnswerQYViewModel,FragmentAnswerQyBinding>() {

    private val levelAdapter by lazy { AnswerLevelAdapter() }
    private val idiomAdapter by lazy { AnswerIdiomAdapter() }
    /**
     * The lambda clears guideShowing. showAnswerTips sets that flag when it marks a key with
     * showGuide, and while it stays true every guide method returns early.
     */
    private val idiomKeyAdapter by lazy { AnswerIdiomKeyAdapter { guideShowing = false } }
    /**
     * Registered in initView and launched by onLotteryClick. Any result, whatever its code,
     * reloads the question through onLotteryResult.
     */
    private var lotteryLauncher: ActivityResultLauncher<Intent>?=null

    /**
     * This is the idiom list of the current question, assigned in showIdiomView. fillIdiomGrid,
     * updateIdiomProgress and checkIdiomComplete all walk it, and checkIdiomComplete dereferences
     * it with !!, so it must be set before any completion check.
     */
    private var idiomList:MutableList<IdiomCharsBean>?=null
    /**
     * The latest loaded question page, replaced on every successful load. Its nested live and
     * cgInfo counters are decremented in place by the timer and by other handlers, not copied.
     */
    private var pageBean:QuestionIdiomBean?=null
    private var signInDialog: AnswerQYSignInDialog?=null
    private var redPackDialog: RandomRedPackDialogFragment?=null
    private var idiomGuideDialog: IdiomGuideDialogFragment?=null
    private var txTaskDialog: TxTaskDialogFragment?=null
    /**
     * Created once by playScaleAnim and reused for every later scale effect.
     */
    private var scaleAnim: ScaleAnimation?=null
    /**
     * Holds the board positions of cells that became complete in the latest checkIdiomComplete
     * pass. Because gridList is indexed by grid id, an id doubles as an adapter position for
     * findViewHolderForAdapterPosition.
     */
    private var completeAnimPositions= mutableListOf<Int>()
    /**
     * The empty board cell that key taps write into. selectGrid and showIdiomView set it, and
     * showAnswerTips compares its rightKey to find the hinted key.
     */
    private var selectedGrid: IdiomCharsBean.GridsBean?=null
    /**
     * Holds 81 cells once filled, where index equals grid id. Cells that no idiom uses stay as
     * placeholder GridsBean(-1) objects, and their values are reset on each new question.
     */
    private var gridList = mutableListOf<IdiomCharsBean.GridsBean>()
    /**
     * Holds one key per character of answer_str. A key's id is -1 while it is free, or the id of
     * the board cell it currently fills (set by the key click handler).
     */
    private var keyList = mutableListOf<AnswerKeyBean>()
    private val TAG="AnswerQYFragment"
    /**
     * The question number waiting for its red-pack reward request, or -1 when none is pending.
     * submitPendingQuestion consumes it, and closing the red pack discards it.
     */
    private var pendingQuestionNum: Int = -1
    private var pendingTxDialog: Boolean = false
    private var pendingLuckDialog: Boolean = false
    /**
     * Holds the level_video_switch of the shown red pack. With a value of 1, opening the pack
     * first plays a reward ad; any other value submits the reward right away.
     */
    private var redPackType=-1
    /**
     * Set when an AD_PASS event arrives, and cleared just before a board-completed submission.
     * submitAnswerList shows the progress toast only when it is still true, so only ad-skipped
     * answers get that toast.
     */
    private var rewardPending: Boolean = false
    /**
     * Becomes false once finishActivity runs. After that, onBackClick finishes directly instead of
     * requesting the retention data again.
     */
    private var canContinue = true
    /**
     * Stays true while the skip-ad cooldown is running. The timer's else branch therefore runs
     * once when the cooldown ends, setting the button state and clearing the title, and then stays
     * idle.
     */
    private var cgLookAdReady = true
    /**
     * Works the same way as cgLookAdReady, but for the lottery cooldown, the cjLookAdButton and
     * the subtitle.
     */
    private var cjLookAdReady = true
    /**
     * Acts as a single lock across all coach-mark guides and the key hint, so only one guide is
     * shown at a time.
     */
    private var guideShowing = false
    /**
     * True while the timer's part-time counter is positive. It blocks the sign icon, the
     * withdrawal and red-pack dialogs, and enabling answers, and makes back press show the
     * retention dialog.
     */
    private var inPartTime = false
    /**
     * Gates the timer's "next life reached" branch. That branch keeps running while acceleration
     * time remains and is skipped after it is spent, until the countdown restarts.
     */
    private var nextLiveAccelerating=true
    /**
     * Set on every countdown tick and consumed once when the life countdown reaches zero. This way
     * user info is reloaded a single time per countdown.
     */
    private var pendingLiveRefresh = false
    /**
     * The question_num last sent by submitTimeAnswer. It prevents sending the same question twice,
     * and curQuestionReset puts it back to -1 after an answer error.
     */
    private var lastQuestionNum:Int=-1
    /**
     * Blocks repeated quick-pass requests until fastAdResult fills the board or adError arrives.
     */
    private var quickPassInFlight=false
    /**
     * Counts fully correct idioms, recomputed from zero on every completion check.
     * updateIdiomProgress uses it for the fractional part of the level bar.
     */
    private var idiomDoneCount=0
    private var countDownTimer: CountDownTimer?=null
    /**
     * Makes showLuckyPackAnim run once per completion check. checkIdiomComplete resets it just
     * before playCompleteAnim.
     */
    private var luckyAnimRunning = false
    /**
     * Counts red-pack closes since the last open or full-screen ad, and decides which ad a close
     * triggers.
     */
    private var redPackIndex=0


    //倒计时处理
    private fun startCountDown() {
        // Only one timer is ever created. Later question loads just replace pageBean, and each
        // tick reads pageBean again, so the running timer picks up the new counters.
        if (countDownTimer != null) return
        // With an effectively endless duration the timer ticks every second until onDestroy
        // cancels it.
        val duration=Long.MAX_VALUE
        countDownTimer = object : CountDownTimer(duration, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks can arrive after the view is gone; this check keeps them from touching
                // bindings.
                if (isDetachedOrDestroyed()){
                    return
                }
                pageBean?.let { localFunBean->
                    localFunBean.cgInfo?.let { cgInfo->
                        //闯关时长
                        if (cgInfo.remainingTime>0) {
                            // The value is shown first and decremented afterwards. Starting from 2
                            // seconds, ticks show 2 and then 1, and the third tick finds 0 and
                            // ends the run.
                            mViewModel.keyword.value="倒计时:${cgInfo.remainingTime.formatDuration()}"
                            cgInfo.remainingTime--
                        }else{
                            // Marks the whole run as finished in the app view model and closes the
                            // activity.
                            markCgFinishedAndExit()
                        }
                        //兼职次数
                        if (cgInfo.partTime>0){
                            // Each tick with part time left locks answering (enabled false) and
                            // draws the part-time bar. For example, with partTimeMax 60 and
                            // partTime 60 the bar starts full and shrinks by one per second.
                            inPartTime = true
                            mViewModel.signedIn.value=true
                            mViewModel.enabled.value=false
                            mDatabind.partTimeProgress.max=cgInfo.partTimeMax
                            mDatabind.partTimeProgress.progress=cgInfo.partTime
                            cgInfo.partTime--
                        }else{
                            // endPartTime only does work on the first tick after part time ends,
                            // because it checks inPartTime itself.
                            endPartTime()
                        }
                        cgInfo.adReward?.let {
                            // The skip-ad button stays disabled and the title shows the cooldown
                            // while both the daily count and the cooldown are positive. When
                            // either reaches zero, the button is re-enabled only if daily chances
                            // remain.
                            if (it.cgLookSkipDayNum > 0 && it.cgLookSkipCd > 0) {
                                cgLookAdReady = true
                                mDatabind.cgLookAdButton.isEnabled = false
                                mViewModel.title.value = TimeUtils.formatTime((it.cgLookSkipCd).toLong())
                                it.cgLookSkipCd--
                            } else if (cgLookAdReady){
                                cgLookAdReady = false
                                mDatabind.cgLookAdButton.isEnabled =
                                    it.cgLookSkipDayNum > 0
                                mViewModel.title.value=""
                            }
                        }
                        // Applies the same cooldown pattern to the lottery button. The remaining
                        // count gates enabling, and the cooldown text goes to subtitle.
                        if (cgInfo.cj_surplus_count>0 && cgInfo.cj_cd_time>0){
                            cjLookAdReady = true
                            mDatabind.cjLookAdButton.isEnabled=false
                            mViewModel.subtitle.value = TimeUtils.formatTime((cgInfo.cj_cd_time).toLong())
                            cgInfo.cj_cd_time--
                        }else if (cjLookAdReady){
                            cjLookAdReady = false
                            mDatabind.cjLookAdButton.isEnabled = cgInfo.cj_surplus_count > 0
                            mViewModel.subtitle.value=""
                        }
                        if (cgInfo.cj_surplus_count>0) {
                            // Counts of 1 to 19 are shown as a number, 20 or more show a fixed
                            // phrase, and 0 or below shows the used-up text.
                            if (cgInfo.cj_surplus_count < 20){
                                mViewModel.label.value="剩余${cgInfo.cj_surplus_count}次"
                            } else {
                                mViewModel.label.value="能量拿不停"
                            }
                        }else{
                            mViewModel.label.value="次数已用完"
                        }
                    }

                    // The life countdown needs both live and cgInfo. If either is missing, the
                    // lives display is not advanced at all.
                    if (localFunBean.live!=null && localFunBean.cgInfo!=null) {
                        if (localFunBean.live!!.next_live_time > 0) {
                            nextLiveAccelerating = true
                            // Marks that a countdown is in progress, so the zero-reached branch
                            // later reloads user info once.
                            pendingLiveRefresh = true
                            mDatabind.accelerateButton.isEnabled = true
                            if (mDatabind.lavTimeAcceleration.isVisible) {
                                mDatabind.lavTimeAcceleration.cancelAnimation()
                                mDatabind.lavTimeAcceleration.gone()
                            }
                            mViewModel.loading.value = true
                            // While acceleration seconds (sjjsb_time) remain, each tick takes 2
                            // seconds off the life countdown. Whenever sjjsb_time is a multiple of
                            // 8, the accelerating label replaces the time. Example: next_live_time
                            // 10 with sjjsb_time 3 goes 10→8→6→4, then drops 1 per tick.
                            if (localFunBean.cgInfo!!.sjjsb_time>0) {
                                if (localFunBean.cgInfo!!.sjjsb_time % 8 == 0) {
                                    mViewModel.hint.value = "加速中"
                                } else {
                                    mViewModel.hint.value =
                                        TimeUtils.formatTime((localFunBean.live!!.next_live_time).toLong())
                                }
                                // Stepping by 2 can jump from 1 to -1. The > 0 test above treats
                                // that the same as reaching zero.
                                localFunBean.live!!.next_live_time -= 2
                                localFunBean.cgInfo!!.sjjsb_time--
                            } else {
                                mViewModel.hint.value =
                                    TimeUtils.formatTime((localFunBean.live!!.next_live_time).toLong())
                                localFunBean.live!!.next_live_time--
                            }
                        } else {
                            // When the countdown has ended, leftover acceleration time keeps the
                            // animation playing and is drained one per tick. Once it is spent, the
                            // animation is hidden, the flag turns false and the button is enabled
                            // only if lives remain.
                            if (nextLiveAccelerating) {
                                if (localFunBean.cgInfo!!.sjjsb_time > 0) {
                                    nextLiveAccelerating = true
                                    if (!mDatabind.lavTimeAcceleration.isAnimating) {
                                        mDatabind.lavTimeAcceleration.playAnimation()
                                        mDatabind.lavTimeAcceleration.visible()
                                    }
                                    localFunBean.cgInfo!!.sjjsb_time--
                                    mDatabind.accelerateButton.isEnabled = true
                                } else {
                                    if (mDatabind.lavTimeAcceleration.isVisible) {
                                        mDatabind.lavTimeAcceleration.cancelAnimation()
                                        mDatabind.lavTimeAcceleration.gone()
                                    }
                                    nextLiveAccelerating = false
                                    mDatabind.accelerateButton.isEnabled =
                                        localFunBean.live!!.lives > 0
                                }
                                // refreshLivesIfPending may be called on several ticks here, but
                                // it reloads only while pendingLiveRefresh is set.
                                mViewModel.loading.value = false
                                //尝试刷新能量值
                                refreshLivesIfPending()
                            }
                        }
                    }
                }
            }

            // With a Long.MAX_VALUE duration this callback is not reached in practice. The shown
            // code stops the timer only through cancel in onDestroy.
            override fun onFinish() {

            }

        }.start()
    }

    //出错显示错误页面
    private fun showErrorLayout() {
        // The idiom observer hides this layout again on the next successful load.
        mDatabind.errorLayout.visibility = View.VISIBLE
    }

    //抽奖页面返回
    private fun onLotteryResult(result: ActivityResult) {
        //刷新题目
        loadQuestion()
    }

    //刷新页面
    private fun loadQuestion() {
        // The result comes back through the idiom LiveData into onQuestionLoaded. Refresh, retry,
        // red-pack close and several dialogs all reload the page this way.
        mViewModel.requestQuestionIdiom()
    }

    //完成闯关统一处理
    private fun markCgFinishedAndExit() {
        //已经全部闯关
        getAppViewModel().cgFinished.value = true
        //关闭页面
        finishActivity()
    }

    //处理能量刷新
    private fun refreshLivesIfPending() {
        // Clearing the flag before loading means later ticks of the same finished countdown do not
        // request user info again.
        if (pendingLiveRefresh) {
            pendingLiveRefresh = false
            mViewModel.loadUserInfo()
        }
    }

    //提交开启消息
    private fun submitAnswerText(answerStr: String) {
        // The response arrives on openNotifyResult, whose observer finishes the activity.
        mViewModel.requestOpenNotify(answerStr)
    }

    //结束兼职
    private fun endPartTime() {
        //如果还在兼职赶紧结束
        if (inPartTime) {
            // Part time ends here: the sign state and answer enabling are restored, and a
            // withdrawal dialog deferred by handleAnswerResult during part time is shown now.
            inPartTime = false
            mViewModel.signedIn.value=false
            mViewModel.enabled.value=true
            //尝试显示提现弹窗
            if (pendingTxDialog) {
                pendingTxDialog = false
                showTxTaskDialog()
            }
        }
    }

    //关闭页面
    private fun finishActivity() {
        // Sets canContinue to false before finishing, so a back press that races with the finish
        // does not start another back request.
        canContinue = false
        activity?.finish()
    }

    /**
     * A null page or a null question ends the screen through a back press. Otherwise pageBean is
     * replaced before updateLivesView and the later steps, because they all read it.
     * startCountDown comes last and does nothing if the timer already runs.
     */
    private fun onQuestionLoaded(questionIdiomBean:QuestionIdiomBean?){
        val question=questionIdiomBean?.questions
        if (questionIdiomBean == null || question==null) {
            ToastUtils.showToast("获取题目失败！")
            handleBackPress()
            return
        }
        pageBean=questionIdiomBean
        updateLivesView()

        showIdiomView(question)
        showKeyView(question)
        updateLevelProgress()
        checkTxDialog()
        startCountDown()
    }

    private fun onUserInfoLoaded(answerUserInfoBean:AnswerUserInfoBean?){
        answerUserInfoBean?.let { infoBean->
            pageBean?.let { questionIdiomBean->
                questionIdiomBean.live?.let {
                    // Only lives and next_live_time are copied into the current page; every other
                    // field of pageBean keeps its value.
                    it.lives=infoBean.live.lives
                    it.next_live_time = infoBean.live.next_live_time
                    updateLivesView()
                    //刷新答案按键
                    if (it.lives - infoBean.live.lives == 0) {
                        refreshKeyAdapter()
                    }
                }
            }
        }
    }

    private fun finishAnswer(answerId: BaseRequestModel?) {
        finishActivity()
    }

    /**
     * adStatus is 1 when an AD_PASS event requests the submission and 0 when a completed board
     * does. Example: after question 12 is sent, a second call for 12 is ignored until an answer
     * error resets lastQuestionNum to -1.
     */
    private fun submitTimeAnswer(adStatus: Int ) {
        pageBean?.let { localBean->
            localBean.questions?.let {
                if (lastQuestionNum != it.question_num){
                    lastQuestionNum=it.question_num
                    mViewModel.loadAnswer(it.id.toString(),
                        it.question_num.toString(),
                        adStatus.toString())
                }
            }
        }
    }

    /**
     * A null result does nothing, and a day already marked signed_finish shows no dialog.
     */
    private fun showSignIn(signStatusResult: AnswerSignInBean.Result?){
        if (isDetachedOrDestroyed()){
            return
        }
        signStatusResult?.let {
            if (it.signed_finish==true){
                return
            }
            showSignInDialog(it.daily_gold)
        }
    }

    //关卡进度
    private fun updateGkLevelsView() {
        // A null gkList leaves the level list's visibility as it was; only a non-null empty list
        // hides it.
        pageBean?.let { page->
            page.cgInfo?.gkList?.let {gkList->
                if (gkList.isNotEmpty()) {
                    mDatabind.levelRecyclerView.visibility = View.VISIBLE
                    levelAdapter.setList(gkList)
                }else{
                    mDatabind.levelRecyclerView.visibility = View.GONE
                }
            }
        }
    }

    //更新用户信息页
    private fun updateLivesView() {
        // Missing lives display as 0, and zero or fewer lives start the guide chain: sign guide,
        // then ad guide, then lottery guide.
        mViewModel.message.value = pageBean?.live?.lives?.toString() ?: "0"
        if ((pageBean?.live?.lives ?: 0) <= 0) {
            showSignGuide()
        }
        mDatabind.adDayText.text=pageBean?.cgInfo?.adReward?.cgLookSkipDayNum.toString()
        pageBean?.cgInfo?.let {
            // During part time the sign icon is always hidden. Otherwise isSign() -1 hides it, 0
            // shows the unsigned icon, and any other value shows the signed icon.
            if (inPartTime) {
                mDatabind.answerSignIv.gone()
            } else {
                when (it.isSign()) {
                    -1 -> {
                        mDatabind.answerSignIv.gone()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                    }
                    0 -> {
                        mDatabind.answerSignIv.visible()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_sign)
                    }
                    else -> {
                        mDatabind.answerSignIv.visible()
                        mDatabind.answerSignIv.setImageResource(R.mipmap.icon_answer_signed)
                    }
                }
            }
            // The bar's maximum is levels left plus levels done. For example, distanceGk 3 and
            // cgNum 7 give a maximum of 10 with progress 7. No levels left means the run is
            // complete and the screen closes.
            mViewModel.level.value=getString(R.string.answer_tx_des, it.distanceGk, it.cashMoney)
            mDatabind.txProgressBar.max = it.distanceGk + it.cgNum
            mDatabind.txProgressBar.progress = it.cgNum
            if (it.distanceGk == 0) {
                markCgFinishedAndExit()
            }
        }
        updateGkLevelsView()
        updateFastPassState()
    }

    //能量值增加成功
    private fun onEnergyAdded(live: LiveBean) {
        ToastUtils.showToast("增加能量值成功!")
        // Lives are reloaded so the new energy value replaces the local count through
        // onUserInfoLoaded.
        lifecycleScope.launch {
            mViewModel.loadUserInfo()
        }
        // When AdUtils.isRecordedToday(7) reports false, an interstitial ad is shown and today's
        // date is written under KEY_CP_AD_LIFE.
        if (!AdUtils.isRecordedToday(7)) {
            showInterAd()
            val currentDate=AdUtils.getCurrentDate()
            SpHelper.putString("KEY_CP_AD_LIFE",currentDate)
        }
    }

    //填充答案
    private fun fillIdiomGrid(answer: IdiomCharsBean.GridsBean) {
        // Copies the cell's character into every grid entry with the same id in any idiom. A cell
        // id listed by two crossing idioms then reads the same in both when completion is checked.
        idiomList?.let {
            if (it.isEmpty()){
                return
            }
            for (item in it) {
                for (grid in item.grids) {
                    if (grid.id == answer.id) {
                        grid.idiom = answer.idiom
                    }
                }
            }
        }
    }

    //更新快速通关次数
    private fun updateFastPassState() {
        // fastNum of zero or less hides the quick-pass button. The show event is logged only on
        // the change from false to true, and a null value does not count as false. The guide is
        // scheduled after 500 ms on every positive update, but its own preference check shows it
        // only once.
        pageBean?.cgInfo?.let {
            if (it.fastNum <= 0) {
                mViewModel.adShown.value=false
            } else {
                if (mViewModel.adShown.value==false){
                    Analytics.getInstance().onEvent(activity, "1000answer_quicklypass_show")
                }
                mViewModel.adShown.value=true
                mViewModel.tip.value = it.fastNum.toString()
                lifecycleScope.launch {
                    delay(500)
                    showFastPassGuide()
                }
            }
        }
    }

    //答题结果处理
    private fun submitAnswerList(bean: AnswerResultBean) {
        // The daily-task request is sent on every answer result. Its response arrives through
        // dailyTaskResult into onDailyTaskLoaded.
        mViewModel.requestDailyTaskFinishResult()
        if (rewardPending) {
            pageBean?.let { localBean->
                localBean.cgInfo?.let { cg -> localBean.questions?.let {
                    // Example: gqNum 2, distanceGk 5 and cashMoney 10 give a toast of progress +2
                    // and 3 levels left to reach 10.
                    val gqNum = cg.adReward?.gqNum ?: 0
                    showToastTips("恭喜闯关进度+${gqNum}" +
                            "\n再过${cg.distanceGk-gqNum}关即得${cg.cashMoney}元")
                }
                }
            }

        }
        handleAnswerResult(bean)
    }

    //展示幸运值动画
    private fun showLuckyPackAnim() {
        // Several completed cells can call this in one pass; the flag lets only the first start
        // the animation.
        if (luckyAnimRunning) {
            return
        }
        luckyAnimRunning = true
        lifecycleScope.launch {
            // The start rate is read before the delays, so a page reloaded meanwhile does not
            // change the base used for the bar.
            val startProgress=pageBean?.level_rate_start?:0
            delay(750)
            if (!isDetachedOrDestroyed()) {
                //播放动画
                playScaleAnim(mDatabind.luckyPackIv)
                // The lucky-pack animation's show is counted only if the view still exists after
                // the 750 ms wait.
                AdStatistics.recordShow()
            }
            delay(100)
            updateIdiomProgress(startProgress)
        }
    }

    //主动开启提现弹窗
    private fun showTxTaskDialog() {
        // The dialog is suppressed while detached or in part time, and calls closer than 1000 ms
        // apart are dropped.
        if (isDetachedOrDestroyed() || inPartTime || !ClickUtils.canClick("showWithdrawPack", 1000)) {
            return
        }
        if (txTaskDialog==null) {
            txTaskDialog = TxTaskDialogFragment.newInstance()
        }
        txTaskDialog?.let {
            // Closing the withdrawal dialog goes through handleRandomRedPackDismissed. That is how
            // a red pack deferred behind it (pendingLuckDialog) appears afterwards, or how the
            // next question loads.
            it.setDismissListener { count -> onRedPackDismissed(count) }
            if (!it.isDialogVisible()) {
                it.showWithGuide(childFragmentManager, "TxTaskDialog",true)
            }
        }
    }

    private fun submitPendingQuestion() {
        // Reads the question number and resets it to -1, so a second SUBMIT_PENDING event sends
        // nothing.
        if (pendingQuestionNum != -1) {
            mViewModel.requestPassRed(pendingQuestionNum.toString())
            pendingQuestionNum = -1
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showSignInDialog(daily_gold: MutableList<AnswerSignInBean.Result.Daily_gold>){
        // The dialog is built once with its action callback. A signInType of "0" only leads to the
        // ad guide when lives are at zero or below; any other type sends a sign-in request for
        // that day.
        if (activity == null) {
            return
        }
        if (signInDialog == null) {
            //创建签到弹窗
            signInDialog = AnswerQYSignInDialog(activity!!) { signInType, day ->
                if (signInType == "0") {
                    if ((pageBean?.live?.lives
                            ?: 0) <= 0
                    ) {
                        showAdGuide()
                    }
                } else {
                    //去签到
                    mViewModel.requestAnswerSignIn(signInType, day)
                    Analytics.getInstance()
                        .onEvent(activity, "signpopup_getting_click")
                }
            }
        }
        // The daily list is set again on each show, so a reused dialog shows the latest data.
        signInDialog?.setData(daily_gold)
        createPopupBuilder()
            .maxWidth(ScreenUtils.getScreenWidth(context)-intDpToPx(40))
            .asCustom(signInDialog)
            .show()
    }

    //尝试显示提现弹窗引导
    private fun checkTxDialog() {
        // Applies only when the withdrawal rate has reached a positive end. The stored index is
        // question_num - 1, so for question 8 it writes 7 and shows the dialog once while 7 stays
        // stored.
        pageBean?.takeIf { bean ->
            bean.withdraw_rate_start == bean.withdraw_rate_end && bean.withdraw_rate_end > 0
        }?.let { bean ->
            val index = SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
            val target = (bean.questions?.question_num ?: 0) - 1
            if (index != target) {
                SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", (bean.questions?.question_num ?: 0) - 1)
                showTxTaskDialog()
            }
        }
    }

    //关卡进度条，达到进度时显示闯关红包
    private fun updateLevelProgress() {
        // Rates of at least 0, and not both 0, enable answering (except in part time) and scale
        // the bar by 100. For example, start 2 and end 3 give progress 200 of 300. Otherwise
        // answering is disabled.
        pageBean?.let { bean ->
            if (bean.level_rate_start >= 0 && bean.level_rate_end >= 0
                && (bean.level_rate_start != 0 || bean.level_rate_end != 0)) {
                if (bean.level_rate_end > 0) {
                    if (!inPartTime) {
                        mViewModel.enabled.value = true
                    }
                    mDatabind.levelProgress.max = bean.level_rate_end * 100
                    mDatabind.levelProgress.progress = bean.level_rate_start * 100
                    // A red pack is offered when the level rate is complete and not yet recorded.
                    // The stored question number keeps the same question from showing it twice on
                    // reload.
                    if (bean.level_rate_start == bean.level_rate_end && !bean.isQuestion_red_record) {
                        bean.questions?.let { question ->
                            val questionNum = question.question_num
                            if (SpHelper.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0) != questionNum) {
                                SpHelper.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", questionNum)
                                showRandomRedPack(questionNum, bean.level_video_switch)
                            }
                        }
                    }
                }
            } else {
                mViewModel.enabled.value = false
            }
        }
    }

    private fun showRandomRedPack(questionNum:Int,redPackType:Int){
        // Nothing is shown while detached or in part time. Otherwise the question and type are
        // remembered, because the listener, created only once, reads them when the user acts.
        if (isDetachedOrDestroyed() || inPartTime) return
        pendingQuestionNum = questionNum
        this.redPackType = redPackType
        if (redPackDialog == null) {
            redPackDialog = RandomRedPackDialogFragment.newInstance()
            redPackDialog?.setListener(object : RandomRedPackDialogFragment.RedPackActionListener {

                override fun onOpen() {
                    // Opening resets the close counter. Type 1 plays a reward ad tagged
                    // SUBMIT_PENDING, which returns through onContinueEvent to
                    // submitPendingQuestion; any other type submits immediately.
                    redPackIndex = 0
                    if (this@AnswerQYFragment.redPackType == 1) {
                        showRewardAd(EventCodes.SUBMIT_PENDING)
                    } else {
                        submitPendingQuestion()
                    }
                    Analytics.getInstance().onEvent(activity, "1000answer_openredbag_click")
                }

                // Closing drops the pending reward and reloads the question. The close counter
                // grows even when the feature switch is off. With the switch on, four closes in a
                // row give nothing, interstitial, interstitial, then a full-screen ad and a reset
                // to 0.
                override fun onClose() {
                    pendingQuestionNum=-1
                    loadQuestion()
                    Analytics.getInstance().onEvent(activity, "1000answer_closeredbag_click")
                    redPackIndex++

                    if (!FeatureSwitch.isOn("cggczgbad")) return
                    //第2、3次关闭显示插屏广告，超过3次显示全屏广告并重新计数
                    when (redPackIndex){
                        2,3->showInterAd()
                        else->{
                            if (redPackIndex > 3) {
                                showFullScreenAd()
                                redPackIndex = 0
                            }
                        }
                    }
                }
            })

        }
        redPackDialog?.let {
            // The single dialog instance is shown only when it is not already visible, so repeated
            // triggers do not stack.
            if (!it.isShowing()) {
                it.showWithTitle(
                    childFragmentManager,
                    TAG,
                    "闯关红包",
                    this@AnswerQYFragment.redPackType == 1
                )
            }

        }
    }

    /**
     * 领取红包
     */
    private fun onRedPackReceived(bean: RedPackageBean) {
        // The red-pack reward response is turned into a cash dialog only while the fragment still
        // has its view.
        if (isDetachedOrDestroyed()) return
        showCashPacket(bean)
    }

    /**
     * 展示红包
     */
    private fun showCashPacket(bean: RedPackageBean) {
        if (isDetachedOrDestroyed()) return
        showCashPacketDialog(bean)
    }

    //展示领取结果弹窗
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showCashPacketDialog(bean: RedPackageBean) {
        if (activity == null) {
            return
        }
        // Closing the cash dialog through its callback loads the next question.
        createPopupBuilder()
            .maxWidth(ScreenUtils.getScreenWidth(context)-intDpToPx(40))
            .asCustom(AnswerCashPacketDialog(activity!!, bean) {
                loadQuestion()

            }).show()
    }

    private fun handleRandomRedPackDismissed(count: Int) {
        // A count of 0 is ignored. Otherwise a red pack deferred behind the withdrawal dialog is
        // shown for the current question, or the next question loads.
        if (count == 0) return
        if (pendingLuckDialog) {
            showRandomRedPack(pageBean?.questions?.question_num?:0, pageBean?.level_video_switch?:0)
            pendingLuckDialog = false
        } else {
            loadQuestion()
        }
    }

/*---------------------------------------------工具类方法-----------------------------------------------------------------*/

    /**
     * 显示全屏广告
     */
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showFullScreenAd() {
        // Nothing is shown without a host activity.
        if (activity==null){
            return
        }
        val fullAd=FullScreenPresenter.getInstance(activity!!)
        fullAd.showAd(1015, null, activity!!)
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showInterAd() {
        if (activity==null){
            return
        }
        val adPresenter=InterFullSinglePresenter.getInstance(activity!!)
        adPresenter.showAd(1004, null, activity!!)
    }

    private fun showRewardAd(taskType:Int){
        // Returns silently without an activity. No callback is set here; onContinueEvent
        // dispatches events of type 5000 by the code passed as taskType.
        val bean = VideoAdPresenter.getInstance(activity ?: return)

        bean.setPosition(taskType, "","")
        bean.setCallback(null)
        bean.showRewardVideo(5000, activity)
    }



    @SuppressLint("InflateParams")
    private fun showToastTips(rewardMsg:String) {
        // The view is inflated without a parent, so the custom toast uses the layout's own root
        // parameters.
        val view: View =
            LayoutInflater.from(activity).inflate(R.layout.view_toast_tips, null)
        (view.findViewById<TextView>(R.id.textView)!!).text = rewardMsg
        ToastUtils.showCustomView(activity, view)
    }
    
    //选中格子
    private fun selectGrid(id: Int) {
        // Every cell is marked isShowAnim and only the matching id is selected. If no cell
        // matches, selectedGrid keeps its previous value.
        gridList.forEach { item->
            item.isShowAnim=true
            if (item.id == id) {
                item.isSelect = true
                selectedGrid = item
            } else {
                item.isSelect = false
            }
        }
    }

    /**
     * 设置答案字符
     */
    private fun showIdiomView(question:QuestionsBean) {
        // The board is built on Dispatchers.Default and only handed to the adapter on the main
        // thread. A null or empty idiom list leaves the board as it was.
        this.idiomList=question.idiom
        lifecycleScope.launch (Dispatchers.Default){
            if (idiomList.isNullOrEmpty()){
                return@launch
            }
            // The first call creates 81 placeholder cells; later calls reset the existing ones so
            // the adapter keeps the same objects.
            if (gridList.isEmpty()) {
                for (i in 0..80) {//初始化格子
                    val grid = IdiomCharsBean.GridsBean(-1)
                    gridList.add(grid)
                }
            }else{
                gridList.forEach {
                    it.resetBean()
                }
            }

            // The first empty cell becomes the selected one. Any later empty cell with that same
            // id is selected too, so a shared crossing cell stays highlighted in both idioms.
            var highlighted = -1
            val disIdiom=pageBean?.cgInfo?.let {
                it.is_disable && !it.disable_msg.isNullOrEmpty()
            }?:false

            for (item in idiomList!!) {
                val chars = item.chars
                val grids = item.grids
                if (grids.isNullOrEmpty()) continue
                // Idioms whose grids and chars differ in length are skipped entirely, so their
                // cells stay placeholders.
                if (chars == null || grids.size != chars.size) continue
                for (index in grids.indices) {
                    val grid = grids[index]
                    if (grid.isSpace) {
                        grid.rightKey=chars[index]
                        grid.idiom=""
                        if (highlighted == -1 || highlighted == grid.id) {
                            highlighted = grid.id
                            grid.isSelect = true
                            selectedGrid = grid
                        }
                    } else {
                        grid.idiom=chars[index]
                    }
                    grid.disIdiom=disIdiom
                    // A grid id must be within 0..80. The cell replaces the placeholder at that
                    // index, which is what makes ids usable as adapter positions.
                    gridList[grid.id]=grid
                }
            }
            withContext(Dispatchers.Main){
                idiomAdapter.setList(gridList)
            }
        }
    }

    /**
     * 设置答案
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun showKeyView(question: QuestionsBean){
        val keyString=question.answer_str
        if (keyString.isNullOrEmpty()){
            return
        }

        // Keys are rebuilt from answer_str, one per character, with that character's index given
        // as the first constructor argument. An empty or null string leaves the old keys in place.
        keyList.clear()
        lifecycleScope.launch{
            withContext(Dispatchers.IO){
                keyString.forEachIndexed { index, c ->
                    keyList.add(AnswerKeyBean(index, c.toString()))
                }
            }
            idiomKeyAdapter.setList(keyList)
            // The hint runs after the key list has been laid out, so the moved hint key is drawn
            // in its new slot.
            mDatabind.keyRecyclerView.post {
                showAnswerTips()
            }
        }
    }

    @SuppressLint("UseRequireInsteadOfGet")
    private fun showLevelDialog() {
        //记录提现关卡弹窗日期
        val currentDate=AdUtils.getCurrentDate()
        // The date is stored before anything else, even when no dialog follows. A null gkList
        // shows neither the dialog nor the tips.
        SpHelper.putString("KEY_SHOW_ANSWER_LEVEL", currentDate)
        pageBean?.let {localBean->
            localBean.cgInfo?.gkList?.let { list->
                val gkWithdraMsgList=list.filter { !it.withdraMsg.isNullOrEmpty() }
                val gkStatusList=list.filter { it.gkStatus==2 }
                if (gkWithdraMsgList.isNotEmpty() && gkStatusList.isNotEmpty()){
                    // The first level with a withdrawal message gets currentGk from the first
                    // level whose gkStatus is 2. Without both kinds of level, only the answer tips
                    // run.
                    gkWithdraMsgList[0].currentGk=gkStatusList[0].gkNum
                    activity?:return
                    createPopupBuilder()
                        .maxWidth(ScreenUtils.getScreenWidth(activity))
                        .asCustom(AnswerTxLevelDialog(activity!!, gkWithdraMsgList[0]){
                            showAnswerTips()
                        })
                        .show()
                }else{
                    showAnswerTips()
                }
            }
        }
    }

    private fun refreshKeyAdapter(){
        // Re-enables free keys (id -1) that are disabled, leaving placed keys untouched. The list
        // is then handed back to the adapter on the main thread.
        if (keyList.isEmpty()){
            return
        }
        lifecycleScope.launch {
            withContext(Dispatchers.IO){
                for (index in keyList.indices){
                    val item=keyList[index]
                    if (item.id==-1 && !item.keyEnable){
                        item.keyEnable=true
                        keyList[index]=item
                    }
                }
            }
            idiomKeyAdapter.setList(keyList)
        }
    }

    /*---------------------------------------------动画类方法-----------------------------------------------------------------*/
    //更新闯关进度
    private fun updateIdiomProgress(level_rate_start: Int) {
        // The bar adds the fraction of finished idioms to the starting rate. Example: rate 2 with
        // 3 of 4 idioms done gives 2.75, or 275, against a maximum of level_rate_end × 100.
        if (isDetachedOrDestroyed()){
            return
        }
        idiomList?.let {
            if (it.isEmpty()){
                return
            }
            val levelProgress=level_rate_start+(idiomDoneCount.toFloat()/it.size.toFloat())
            mDatabind.levelProgress.progress = (levelProgress*100).toInt()
        }
    }

    override fun initData() {
        loadQuestion()
    }

    override fun initView(savedInstanceState: Bundle?) {
        activity?.let {
            // Makes the status bar transparent and sizes a spacer view to the status bar height,
            // so content starts below it.
            BarUtils.transparentStatusBar(it)
            StatusBarHelper.setHeight(mDatabind.flTranslucent,BarUtils.getStatusBarHeight(it))
        }

        mDatabind.fragment = this
        mDatabind.viewModel=mViewModel
        // Any lottery result, whatever its code, triggers a reload.
        lotteryLauncher = registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            onLotteryResult(result)
        }

        mDatabind.refreshLayout.setOnRefreshListener {
            loadQuestion()
        }

        (mDatabind.idiomRecyclerView.itemAnimator as DefaultItemAnimator?)?.supportsChangeAnimations = false
        mDatabind.levelRecyclerView.adapter = levelAdapter
        mDatabind.idiomRecyclerView.adapter = idiomAdapter
        mDatabind.keyRecyclerView.adapter = idiomKeyAdapter

        // Complete cells and fixed characters ignore taps. Tapping an empty cell selects it.
        // Tapping a filled cell selects it, clears it and frees the key placed there so it can be
        // used again.
        idiomAdapter.setOnItemClickListener{ adapter, _, position ->//点击格子
            //点击数增加
            AdStatistics.recordClick()
            val grid=idiomAdapter.data[position] as IdiomCharsBean.GridsBean
            if (grid.isComplete || !grid.isSpace) {
                return@setOnItemClickListener
            }
            if (TextUtils.isEmpty(grid.idiom)) {//选中字符，颜色改变
                selectGrid(grid.id)
                adapter.notifyDataSetChanged()
            } else {//取消选中字符
                selectGrid(grid.id)
                grid.idiom = ""
                adapter.notifyDataSetChanged()
                //同步更新成语数据
                fillIdiomGrid(grid)
                if (keyList.isNotEmpty()) {
                    lifecycleScope .launch {
                        withContext(Dispatchers.IO) {
                            // The key is found by id == grid.id, which only keys currently placed
                            // in that cell carry.
                            keyList.firstOrNull { item -> item.id == grid.id }?.let {
                                it.isHide = false
                                it.keyEnable = true
                                it.id = -1
                            }
                        }
                        idiomKeyAdapter.setList(keyList)
                    }
                }
            }
        }

        // Needs a selected, unfinished cell. If the cell already holds a key, that key is freed
        // first, then the tapped key is placed and hidden. Only a correct character deselects the
        // cell and runs the completion check; a wrong one stays in place.
        idiomKeyAdapter.setOnItemClickListener { _, view, position ->
            //点击数增加
            AdStatistics.recordClick()
            selectedGrid?.let { grid->
                if (grid.isComplete){
                    return@setOnItemClickListener
                }
                //交换
                grid.idiom?.let {
                    if (it.isNotEmpty()) {//不为空交换
                        idiomKeyAdapter.data.firstOrNull { item -> item.id == grid.id }?.let {
                            it.autoClick = false
                            it.isHide = false
                            it.keyEnable = true
                            it.id=-1
                        }
                    }
                }

                idiomKeyAdapter.data[position].let {
                    it.isHide = true
                    it.keyEnable=false
                    it.id=grid.id
                    grid.idiom = it.answer_str
                    if (grid.idiom == grid.rightKey) {
                        grid.isSelect=false
                        fillIdiomGrid(grid)
                        checkIdiomComplete()
                    }
                }
                idiomAdapter.notifyDataSetChanged()

                // The key list is refreshed after the current touch event has been handled, by
                // posting the update to the view.
                mDatabind.keyRecyclerView.post {
                    idiomKeyAdapter.notifyDataSetChanged()
                }

            }
        }
    }

    fun reloadOnClick() {
        // Taps within 1000 ms of the last one are dropped, so a fast double tap sends a single
        // reload.
        if (ClickUtils.canClick("clickLoadAgain",1000)) {
            loadQuestion()
        }
    }

    fun retryAnswerClick() {
        if (ClickUtils.canClick("clickAgainAnswer",1000)) {
            loadQuestion()
        }
    }

    //快速通关
    fun onQuickPassClick() {
        // Does nothing while a request is in flight or when no empty cell remains. With zero lives
        // and no part time it shows a toast; with no live data it sends nothing. The click event
        // is logged in all these cases.
        val idiomGrid=gridList.filter { grid->grid.isSpace && grid.idiom.isNullOrEmpty() }
        if (quickPassInFlight || idiomGrid.isEmpty()) {
            return
        }
        pageBean?.live?.let {
            if (it.lives <= 0 && !inPartTime) {
                quickPassInFlight = false
                ToastUtils.showToast("能量值不足!")
            } else {
                quickPassInFlight = true
                mViewModel.requestFastAdPass()
            }
        }
        Analytics.getInstance().onEvent(activity, "1000answer_quicklypass_click")
    }

    fun onLuckPacketClick() {
        // Tapping toggles the panel, and when it is opened it hides itself again after 1500 ms
        // unless the view is gone by then.
        if (mDatabind.luckPacketView.isVisible) {
            mDatabind.luckPacketView.visibility = View.GONE
        } else {
            mDatabind.luckPacketView.visibility = View.VISIBLE
            lifecycleScope.launch {
                delay(1500)
                if (!isDetachedOrDestroyed()) {
                    mDatabind.luckPacketView.visibility = View.GONE
                }
            }
        }
    }

    fun onSignClick(){
        if (!ClickUtils.canClick("showSignDialog", 1000)) {
            return
        }
        // The list response reaches showSignIn through answerSignIn, which opens the dialog unless
        // the day is finished.
        mViewModel.requestAnswerSignInList()
        Analytics.getInstance().onEvent(activity, "1000answer_signbutton_click")
    }

    fun onBackClick() {
        // During part time, back opens the retention dialog. Otherwise it requests retention data,
        // and answerBackResult either shows the dialog or finishes. Once finishing has started, it
        // closes right away.
        if (canContinue) {
            if (inPartTime) {
                showPdRetainDialog()
            } else {
                mViewModel.requestAnswerBack()
            }
        } else {
            finishActivity()
        }
    }

    //如何闯关
    fun onHowAnswerClick() {
        if (ClickUtils.canClick("clickHowAnswer",1000)) {
            // The guide dialog is created once and shown again on later taps.
            if (idiomGuideDialog==null){
                idiomGuideDialog=IdiomGuideDialogFragment.newInstance()
            }
            idiomGuideDialog?.show(childFragmentManager, TAG)
        }
    }

    //抽奖按钮点击
    fun onLotteryClick() {
        // With no draws left, a toast is shown; otherwise the lottery screen opens in a host
        // activity and its return reloads the question.
        if ((pageBean?.cgInfo?.cj_surplus_count ?: 0) <= 0) {
            ToastUtils.showToast("今日抽奖次数已用完")
        } else {
            lotteryLauncher?.launch(
                BaseReplaceFragmentActivity.createIntent(AnswerLotteryFragment(), activity)
            )
            Analytics.getInstance().onEvent(activity, "1000answer_lotterybutton_click")
        }
    }

    //广告图标点击
    fun onAdClick() {
        val cgLookSkipCd=pageBean?.cgInfo?.adReward?.cgLookSkipCd?:0
        // The skip costs a reward ad. A cooldown or zero daily chances block it with a toast, and
        // taps closer than 5 s are dropped. A finished ad arrives as AD_PASS and submits the
        // question with adStatus 1.
        if (cgLookSkipCd > 0) {
            ToastUtils.showToast("冷却中，请稍候")
            return
        }
        //是否用光今日广告机会
        val cgLookSkipDayNum=pageBean?.cgInfo?.adReward?.cgLookSkipDayNum?:0
        if (cgLookSkipDayNum<= 0) {
            ToastUtils.showToast("今日机会已用完")
        } else {
            if (ClickUtils.canClick("clickAdPass", 5000)) {
                showRewardAd(EventCodes.AD_PASS)
                Analytics.getInstance().onEvent(activity, "1000answer_adbutton_click")
            }
        }
    }

/*---------------------------------------------引导类方法-----------------------------------------------------------------*/

    //看广告过关引导
    private fun showAdGuide() {
        // Falls through to the lottery guide when this guide was already shown, when no daily
        // chances remain, or while a cooldown runs. The preference flag is written before showing,
        // so it appears at most once.
        if (guideShowing) return
        //不满足条件时尝试显示抽奖引导
        if (isDetachedOrDestroyed() || SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_2", false) ||
            (pageBean?.cgInfo?.adReward?.cgLookSkipDayNum ?: 0) <= 0 || (pageBean?.cgInfo?.adReward?.cgLookSkipCd
                ?: 0) > 0) {
            showLotteryGuide()
            return
        }
        guideShowing = true
        SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_2", true)
        //引导创建
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.cgLookAdButton)
        builder.setAlpha(180)
        builder.setHighTargetCorner(intDpToPx(10).toInt())
        builder.setHighTargetPaddingLeft(intDpToPx(9).toInt())
        builder.setHighTargetPaddingRight(intDpToPx(9).toInt())
        builder.setHighTargetPaddingTop(intDpToPx(3).toInt())
        builder.setHighTargetPaddingBottom(intDpToPx(3).toInt())
        builder.setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            // The day-count label is hidden while highlighted, presumably so it is not drawn over
            // the mask, and restored on dismiss together with the guide lock.
            override fun onShown() {
                mDatabind.adDayText.visibility = View.INVISIBLE
            }

            override fun onDismiss() {
                guideShowing = false
                mDatabind.adDayText.visibility = View.VISIBLE
            }

            override fun onGuideTouch() {
            }

            override fun onTargetTouch() {
            }
        })
        val component= CgGuideLayer()
        builder.addComponent(component)
        val controller = builder.createGuide()
        controller.show(activity)
    }

    //签到引导
    private fun showSignGuide() {
        if (guideShowing) return
        // Applies only when isSign() is exactly 0. A missing cgInfo counts as -1 and, like an
        // earlier showing, passes on to the ad guide.
        if (isDetachedOrDestroyed() || SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_1", false)) {
            showAdGuide()
            return
        }
        if ((pageBean?.cgInfo?.isSign() ?: -1) != 0) {
            showAdGuide()
            return
        }
        guideShowing = true
        SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_1", true)
        //引导创建
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.answerSignIv)
        builder.setAlpha(180)
        builder.setHighTargetCorner(intDpToPx(10).toInt())
        builder.setHighTargetPaddingLeft(intDpToPx(9).toInt())
        builder.setHighTargetPaddingRight(intDpToPx(9).toInt())
        builder.setHighTargetPaddingTop(intDpToPx(5).toInt())
        builder.setHighTargetPaddingBottom(intDpToPx(5).toInt())
        builder.setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
            }

            override fun onDismiss() {
                guideShowing = false
            }

            override fun onGuideTouch() {
            }

            override fun onTargetTouch() {
            }
        })
        val component= SignInGuideLayer()
        builder.addComponent(component)
        val controller = builder.createGuide()
        controller.show(activity)
    }

    private fun showLotteryGuide() {
        if (guideShowing) return
        // This is the last link of the chain. With no draws left, a running cooldown or an earlier
        // showing it simply returns.
        if (isDetachedOrDestroyed() || SpHelper.getBoolean("KEY_AL_PAGE_GUIDE_3", false) ||
            (pageBean?.cgInfo?.cj_surplus_count ?: 0) <= 0 || (pageBean?.cgInfo?.cj_cd_time
                ?: 0) > 0) {
            return
        }
        guideShowing = true
        SpHelper.putBoolean("KEY_AL_PAGE_GUIDE_3", true)
        //引导创建
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.cjLookAdButton)
        builder.setAlpha(180)
        builder.setHighTargetCorner(intDpToPx(10).toInt())
        builder.setHighTargetPaddingLeft(intDpToPx(8).toInt())
        builder.setHighTargetPaddingRight(intDpToPx(8).toInt())
        builder.setHighTargetPaddingTop(intDpToPx(3).toInt())
        builder.setHighTargetPaddingBottom(intDpToPx(3).toInt())
        builder.setAutoDismiss(true)
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {
                mDatabind.cjHintView.visibility = View.INVISIBLE
            }

            override fun onDismiss() {
                guideShowing = false
                mDatabind.cjHintView.visibility = View.VISIBLE
            }

            override fun onGuideTouch() {
            }

            override fun onTargetTouch() {
            }
        })
        val component= CjGuideLayer()
        builder.addComponent(component)
        val controller = builder.createGuide()
        controller.show(activity)
    }

    private fun showFastPassGuide() {
        if (guideShowing) return
        // Unlike the other guides this one does not set auto-dismiss. On dismiss it performs a
        // click on fastPassButton, so the button's handler runs as if the user had tapped it.
        if (isDetachedOrDestroyed() || SpHelper.getBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", false)) {
            return
        }
        guideShowing = true
        SpHelper.putBoolean("KEY_ANSWER_LOTTERY_FAST_PASS_GUIDE", true)
        //引导创建
        val builder = GuideBuilder()
        builder.setTargetView(mDatabind.fastPassButton)
        builder.setAlpha(180)
        builder.setHighTargetCorner(intDpToPx(15).toInt())
        builder.setHighTargetPaddingLeft(intDpToPx(12).toInt())
        builder.setHighTargetPaddingRight(intDpToPx(9).toInt())
        builder.setHighTargetPaddingTop(intDpToPx(8).toInt())
        builder.setHighTargetPaddingBottom(intDpToPx(8).toInt())
        builder.setOnVisibilityChangedListener(object : GuideBuilder.OnVisibilityChangedListener {
            override fun onShown() {}
            override fun onDismiss() {
                mDatabind.fastPassButton.performClick()
                guideShowing = false
            }

            override fun onGuideTouch() {
            }

            override fun onTargetTouch() {
            }
        })
        val component=FastPassGuideLayer()
        builder.addComponent(component)
        val controller = builder.createGuide()
        controller.show(activity)
    }

    fun showAnswerTips() {
        // The checks run in order: the level dialog when AdUtils.isRecordedToday(52) is false,
        // then the one-time preference, then detach, then zero lives. Any of them stops the key
        // hint.
        if (!AdUtils.isRecordedToday(52)) {//显示段位
            showLevelDialog()
            return
        } else if (SpHelper.getBoolean("KEY_ANSWER_GUIDE_2", false)) {
            return
        }else if (isDetachedOrDestroyed()){
            return
        }else if ((pageBean?.live?.lives ?: 0) <= 0){
            return
        }
        lifecycleScope.launch(Dispatchers.IO) {
            if (keyList.isNotEmpty()) {
                var index=0
                // Finds the first key whose character equals the selected cell's rightKey and
                // flags it. Without a match, index ends at the list size.
                for (item in keyList) {
                    if (selectedGrid?.rightKey == item.answer_str) {
                        item.showGuide = true
                        guideShowing=true
                        break
                    }
                    index++
                }

                //把提示的按键换到第3个位置
                if((index==0 || index==1) && keyList.size > 2){
                    Collections.swap(keyList,index,2)
                }

                withContext(Dispatchers.Main){
                    idiomKeyAdapter.setList(keyList)
                }
            }
        }
    }

    //成语完成动画
    private fun playCompleteAnim(){
        // Nothing plays with no newly completed cells or while answering is disabled, for example
        // during part time.
        if (completeAnimPositions.isEmpty() || isDetachedOrDestroyed()){
            return
        }
        if (mViewModel.enabled.value == false){
            return
        }
        lifecycleScope.launch {
            //防止数据错误
            for (item in CopyOnWriteArrayList(completeAnimPositions)) {
                try{
                    (mDatabind.idiomRecyclerView.findViewHolderForAdapterPosition(item) as BaseViewHolder?)?.let {itemBase->
                        FlyAnimUtils.startFly(itemBase.getView<ImageView>(R.id.animIv), mDatabind.luckyPackIv, activity, mDatabind.targetIv, 1)
                        showLuckyPackAnim()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                }
                delay(80)
            }

        }
    }

    //缩放动画
    fun playScaleAnim(view:View){
        // Scales from 1.0 to 1.1 around the view's centre. With a one-cycle interpolator, 200 ms
        // duration and 3 repeats, it pulses four times over about 800 ms.
        if (scaleAnim==null){
            scaleAnim=ScaleAnimation(
                1.0f,
                1.1f,
                1.0f,
                1.1f,
                Animation.RELATIVE_TO_SELF,
                0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f
                )
        }
        scaleAnim?.let {
            it.interpolator= CycleInterpolator(1f)
            it.repeatCount=3
            it.duration=200
            view.startAnimation(it)
        }
    }

    /**
     * Reports whether finishActivity has not yet run.
     */
    fun isCanContinue(): Boolean {
        return canContinue
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    /*---------------------------------------------生命周期类方法-----------------------------------------------------------------*/

    override fun createObserver() {
        mViewModel.openNotifyResult.observe(this){
            finishAnswer(it)
        }
        mViewModel.answerBackResult.observe(this){ questionIdiomBean->
            if (questionIdiomBean!=null &&questionIdiomBean.outres.is_show==1) {
                showAnswerBackDialog(questionIdiomBean.outres)
            }else{
                finishActivity()
            }
        }
        mViewModel.idiom.observe(this) { questionIdiomBean->
            mDatabind.errorLayout.visibility=View.GONE
            // The pull-to-refresh spinner is stopped for both outcomes before the page data is
            // handled.
            mDatabind.refreshLayout.finishRefresh()
            onQuestionLoaded(questionIdiomBean)
        }
        mViewModel.idiomError.observe(this){
            mDatabind.refreshLayout.finishRefresh()
            showErrorLayout()
        }
        mViewModel.live.observe(this){
            onEnergyAdded(it)
        }
        mViewModel.lifeError.observe(this){
            ToastUtils.showToast(it.errMsg)
        }
        mViewModel.redPackage.observe(this){
            onRedPackReceived(it)
        }
        mViewModel.passError.observe(this){
            ToastUtils.showToast(it.errMsg)
        }
        mViewModel.userInfo.observe(this){
            onUserInfoLoaded(it)
        }
        mViewModel.answerResult.observe(this){
            submitAnswerList(it)
        }
        mViewModel.answerError.observe(this){
            // Clears lastQuestionNum so the same question can be submitted again after an error.
            curQuestionReset()
            ToastUtils.showToast(it.errMsg)
        }
        mViewModel.fastAdResult.observe(this){
            onQuickPassSuccess(it)
        }
        mViewModel.adError.observe(this){
            // Frees the quick-pass lock so the user can try again.
            quickPassInFlight=false
            ToastHelper.showToast(it.errMsg)
        }
        mViewModel.answerSignIn.observe(this){
            showSignIn(it)
        }
        mViewModel.signInResult.observe(this){
            onSignInReward(it)
        }
        mViewModel.dailyTaskResult.observe(this){
            onDailyTaskLoaded(it)
        }
    }

    //快速通关成功
    @SuppressLint("NotifyDataSetChanged")
    private fun onQuickPassSuccess(model: BaseRequestModel?) {
        // Uses up one quick pass and updates the button. Every empty cell is then filled with its
        // right key, and the lock is released before checkIdiomComplete submits the board.
        if (isDetachedOrDestroyed()) {
            return
        }
        pageBean?.cgInfo?.let {
            it.fastNum--
            updateFastPassState()
        }
        if (keyList.isNotEmpty()) {
            lifecycleScope.launch {
                withContext(Dispatchers.IO) {
                    gridList.filter { grid -> grid.isSpace && grid.idiom.isNullOrEmpty() }.forEach { grid ->
                        grid.idiom = grid.rightKey
                        fillIdiomGrid(grid)
                    }
                }
                idiomAdapter.notifyDataSetChanged()
                quickPassInFlight = false
                checkIdiomComplete() // the filled board is submitted, which loads the next idiom
            }
        }
    }

    private fun onSignInReward(result: SignInResultBean.Result?) {
        // A null result or a detached fragment shows the failure toast. Success reloads the page,
        // so the new energy and sign state come from the server.
        if (isDetachedOrDestroyed() || result == null) {
            ToastHelper.showToast("签到失败！")
            return
        }
        loadQuestion()
        showToastTips("恭喜获得能量+${result.gold}")
        signInDialog?.onSignedIn()
    }

    private fun onDailyTaskLoaded(result: DailyTaskResultBean.Result?) {
        if (isDetachedOrDestroyed() || result==null) {
            return
        }
        // The toast appears only when finish_num is positive, equals need_num and is_tx is false.
        val task = result.cgrwtx
        val finishNum = task?.finish_num ?: 0

        if (finishNum > 0 && finishNum == (task?.need_num
                ?: 0) && task != null && !task.is_tx
        ) {
            ToastHelper.showToast("恭喜完成提现任务！\n返回首页可领取提现奖励", false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Timing starts on every resume and is stopped only in onDestroy.
        AdStatistics.startTiming()
        Analytics.getInstance().onPageStart(null, "cganswerpage_view")
    }

    override fun onPause() {
        super.onPause()
        Analytics.getInstance().onPageEnd(null, "cganswerpage_view")
    }

    override fun layoutId(): Int {
        return R.layout.fragment_answer_qy
    }

    /**
     * 处理广告回调事件(type为5000)
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onContinueEvent(event: MessageEvent?) {
        // Only events of type 5000 are handled; each code continues the action that requested the
        // ad.
        if (isDetachedOrDestroyed()) return
        if (event?.type != 5000) return

        when (event.code) {
            EventCodes.ADD_LIFE -> mViewModel.requestAddLife()
            EventCodes.SUBMIT_PENDING -> submitPendingQuestion()
            EventCodes.AD_PASS -> {
                // Sets rewardPending before submitting, so submitAnswerList shows the progress
                // toast for this answer.
                rewardPending = true
                submitTimeAnswer(1)
            }
        }
    }

    //退出挽留弹窗
    @SuppressLint("UseRequireInsteadOfGet")
    private fun showAnswerBackDialog(outres: AnswerBackBean.Outres) {
        if (activity==null){
            return
        }
        // The callback string chooses the action: close the screen, skip with an ad, open the
        // lottery, submit the tip date or start sign-in.
        createPopupBuilder()
            .maxWidth(ScreenUtils.getScreenWidth(context)-intDpToPx(40))
            .asCustom(AnswerBackDialog(activity!!, outres) {
                when(it){
                    "finish"->{
                        finishActivity()
                    }
                    "ksp"->{
                        onAdClick()
                    }
                    "qcj"->{
                        onLotteryClick()
                    }
                    "txw"->{
                        submitAnswerText(outres.tip_obj.date)
                    }
                    "qqd"->{
                        onSignClick()
                    }
                }
            }).show()
    }

    fun handleBackPress() {
        // Exceptions from the host's back handling are printed, not thrown.
        try {
            activity?.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    //闯关逻辑
    private fun handleAnswerResult(answerResultBean: AnswerResultBean) {
        if (isDetachedOrDestroyed()) {
            return
        }
        // A finished run closes the screen before any dialog is considered.
        if (answerResultBean.isFinishCg){
            markCgFinishedAndExit()
            return
        }
        var hasDialog = false
        // A completed withdrawal rate shows its dialog once per question_num, outside part time.
        // During part time the dialog is deferred to endPartTime through pendingTxDialog.
        if (answerResultBean.withdraw_rate_start == answerResultBean.withdraw_rate_end && answerResultBean.withdraw_rate_end>0) {
            //达到提现进度
            if (!inPartTime) {
                //exclude duplicated dialogs for the same question
                val shownIndex = SpHelper.getInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", 0)
                if (shownIndex != (pageBean?.questions?.question_num?:0)) {
                    SpHelper.putInt("KEY_ANSWER_TX_DIALOG_SHOW_INDEX", (pageBean?.questions?.question_num?:0))
                    showTxTaskDialog()
                    hasDialog = true
                }
            } else {
                pendingTxDialog = true
            }
        }
        // A completed, unrecorded level rate offers a red pack. If the withdrawal dialog was just
        // shown, the red pack waits for it to close through pendingLuckDialog.
        if ((answerResultBean.level_rate_start == answerResultBean.level_rate_end) && !answerResultBean.isQuestion_red_record  && answerResultBean.level_rate_end>0 && !inPartTime) {
            //提现弹窗已显示时，等其关闭后再显示闯关红包
            if (!hasDialog) {
                pageBean?.let { localBean->
                    localBean.questions?.let { question->
                        //exclude duplicated dialogs for the same question
                        val shownIndex = SpHelper.getInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", 0)
                        if (shownIndex != question.question_num) {
                            // Stores question_num + 1 under the luck key, while
                            // updateLevelProgress stores question_num under the same key.
                            SpHelper.putInt("KEY_ANSWER_LUCK_DIALOG_SHOW_INDEX", question.question_num + 1)
                            showRandomRedPack(question.question_num,answerResultBean.level_video_switch)
                            hasDialog = true
                        }
                    }
                }
            } else {
                pendingLuckDialog = true
            }
        }
        // The next question loads here only when no dialog was opened. Otherwise the dialog's
        // close path loads it.
        if (!hasDialog) {
            //答题完读取下一个
            loadQuestion()
        }
    }

    //提现弹窗关闭回调
    private fun onRedPackDismissed(count: Int) {
        handleRandomRedPackDismissed(count)
    }

    /**
     * 重置当前题号
     */
    private fun curQuestionReset() {
        lastQuestionNum=-1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the endless timer, so no tick touches state after destroy. The reference is
        // cleared so a new timer could be created.
        countDownTimer?.cancel()
        countDownTimer=null
        EventBus.getDefault().unregister(this)
        AdStatistics.stopTiming()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registers in onCreate and unregisters in onDestroy, so ad events reach the fragment for
        // its whole lifetime.
        EventBus.getDefault().register(this)
    }
    /*---------------------------------------------扩展类方法-----------------------------------------------------------------*/

    @SuppressLint("NotifyDataSetChanged")
    private fun checkIdiomComplete() {
        // Two tasks run in parallel on IO threads. One marks fully correct idioms complete, counts
        // them, refreshes the board and starts animations; the other tests whether every idiom is
        // correct. Only a fully correct board submits, with adStatus 0, after 500 ms.
        lifecycleScope.launch(Dispatchers.IO) {
            idiomDoneCount=0
            completeAnimPositions.clear()
            //标记已完成的成语并播放完成动画
            val two = async(Dispatchers.IO) {
                for (item in idiomList!!) {
                    // An idiom counts as done only when every cell's character equals its
                    // rightKey. Only cells not already complete are added to the animation list.
                    val grids = item.grids ?: continue
                    if (grids.all { grid -> grid.idiom == grid.rightKey }) {
                        idiomDoneCount++
                        for (grid in grids) {
                            if (!grid.isComplete) {
                                grid.isComplete = true
                                completeAnimPositions.add(grid.id)
                            }
                        }
                    }
                }
                withContext(Dispatchers.Main) {
                    idiomAdapter.notifyDataSetChanged()
                    // The lucky-pack lock is released here so the animations of this pass can
                    // start it once.
                    luckyAnimRunning = false
                    playCompleteAnim()
                }
                true
            }
            //检查全部格子是否填写正确
            val one = async(Dispatchers.IO) {
                // An idiom with null grids counts as correct. This task does not wait for the
                // marking task.
                idiomList!!.all { item ->
                    item.grids?.all { grid -> grid.idiom == grid.rightKey } ?: true
                }
            }

            if (!one.await()) {
                return@launch
            }
            if (!two.await()) {
                return@launch
            }

            delay(500)
            if (!isDetachedOrDestroyed()){
                // Clearing rewardPending marks this as a solved board rather than an ad skip.
                rewardPending = false
                submitTimeAnswer(0)
            }
        }
    }


    @SuppressLint("UseRequireInsteadOfGet")
    private fun showPdRetainDialog() {
        // The retention dialog cannot be closed by back press or an outside tap. Confirming ends
        // part time and closes the screen, while the second action does nothing.
        if (activity.isAliveNullable()) {
            XPopup.Builder(activity)
                .dismissOnBackPressed(false)
                .dismissOnTouchOutside(false)
                .asCustom(AnswerLotteryPdRetainDialog(activity!!, 1,{
                    //退出冲刺并关闭页面
                    inPartTime = false
                    finishActivity()
                },{
                })).show()
        }
    }


}
