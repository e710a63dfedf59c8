/*
 * Binds the home list's charging header item: charge reward text with a timed gold-gain popup
 * while charging, a battery view with flying-coin effects, the user's gold and uid, up to four
 * task tiles, a countdown red-packet area and a flipper of app promotion cards. The outer binder
 * fills views from NewHomeMainUserInfo and the shared NewHomeStepPresenter.chargeRewardLiveData in
 * onBindViewHolder, and registers the battery-change receiver on attach and unregisters it on
 * recycle. The ViewHolder routes clicks and runs the countdown and animations; its clicks leave as
 * EventBus events, Intents to activities or calls on the FlowTopListener. The holder joins
 * EventBus and the guide LiveData when its countdown view attaches and leaves them on detach, so
 * subscriber methods only fire in that window. The companion's lmkPosition and lmkHighlighted are
 * shared by every binder and holder and link the guide observer to the bind code.
 */
package com.garrilix.walk.home.view.binder

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Point
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import cn.iwgang.countdownview.CountdownView
import com.airbnb.lottie.LottieAnimationView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.app.getAppViewModel
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.walk.EventTaskClick
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.HomeListCornersEvent
import com.garrilix.common.bean.walk.HomeSignTask
import com.garrilix.common.bean.walk.JumpAppDataBean
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.bean.walk.MainHeaderTaskBean
import com.garrilix.common.bean.walk.NewHomeMainUserInfo
import com.garrilix.common.bean.walk.YunDongEvent
import com.garrilix.common.event.GuideFinishEvent
import com.garrilix.common.event.HomeRandomDialogEvent
import com.garrilix.common.event.RedPacketEvent
import com.garrilix.common.event.SignInEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.receiver.BatteryChangingReceiver
import com.garrilix.common.utils.AppInstallUtils
import com.garrilix.common.utils.ClickUtils
import com.garrilix.common.utils.showConfirmDialog
import com.garrilix.common.utils.MarketUtils
import com.garrilix.common.utils.RomUtils
import com.garrilix.common.utils.ToastUtils
import unnamed.UserManager
import com.garrilix.common.webview.WebViewActivity
import com.garrilix.common.widget.TuiAAdTaskWrapper
import com.garrilix.walk.R
import com.garrilix.walk.databinding.ItemAppFlowBinding
import com.garrilix.walk.databinding.MainChargeItemLayoutBinding
import com.garrilix.walk.guide.GuideMainUtils
import com.garrilix.walk.home.activity.InnerSplashActivity
import com.garrilix.walk.home.presenter.NewHomeStepPresenter
import com.garrilix.walk.home.view.HomeBatteryView
import com.garrilix.walk.plays.activity.CashRedEnvelopeActivity
import com.garrilix.walk.utils.BatteryUtils
import com.garrilix.walk.utils.MoneyUtils
import com.garrilix.walk.utils.NetworkUtils
import com.garrilix.walk.utils.TimeUtils
import kotlin.math.max
import me.drakeet.multitype.ItemViewBinder
import me.hgj.jetpackmvvm.ext.util.layoutInflater
import me.hgj.jetpackmvvm.ext.view.gone
import me.hgj.jetpackmvvm.ext.view.invisible
import me.hgj.jetpackmvvm.ext.view.visible
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.Analytics
import unnamed.ApkDownloader
import unnamed.BezierEvaluator
import unnamed.dp2px
import unnamed.HomeStepCallback as FlowTopListener
import unnamed.ImageLoader
import unnamed.LogUtil
import unnamed.NamedRunnable
import unnamed.RewardListener
import unnamed.SpHelper
import unnamed.ThreadUtils
import unnamed.UserInfoManager
import unnamed.onSafeClick

/**
 * mContext serves every inflate, Intent, toast-free dialog and receiver call in the binder; when
 * it is an Activity, clickAppGuide checks isDestroyed before offering a download. mPresenter is
 * only asked to refresh status on battery changes, and mFlowTopListener is copied into each holder
 * on bind.
 */
class MainChargeItemViewBinder(
    private val mContext: Context,
    private val mPresenter: NewHomeStepPresenter,
    private val mFlowTopListener: FlowTopListener
) : ItemViewBinder<NewHomeMainUserInfo, MainChargeItemViewBinder.ViewHolder>() {

    /**
     * Guards the "cashicon-show" analytics event so this binder sends it once, on the first bind
     * where any tile holds a "zfblxj" bean.
     */
    private var cashIconShown = false
    private var balanceObserver: Observer<Boolean>? = null
    /**
     * Replaced on every downloadApk call; clickAppGuide reads the last instance to refuse a new
     * download while it reports isDownloading.
     */
    private var apkDownloader: ApkDownloader? = null
    /**
     * Makes the MainGuideEvent post happen once per binder instance, one second after the first
     * bind that reaches it.
     */
    private var firstBind = true

    /**
     * Lazy, so the receiver is built on the first holder attach; it is registered in
     * onViewAttachedToWindow and unregistered in onViewRecycled.
     */
    private val batteryChangingReceiver by lazy { BatteryChangingReceiver() }

    /**
     * Acts as click listener for every tile and button, and as the attach-state listener of
     * countDownView, so that view's attach and detach drive EventBus registration, countdown
     * resume, tile shaking and the guide observers.
     */
    class ViewHolder(itemView: View, private val mContext: Context) : RecyclerView.ViewHolder(itemView),
        View.OnClickListener, RewardListener, View.OnAttachStateChangeListener {

        /**
         * Set true by the countdown end listener; the countdown area click posts a RedPacketEvent
         * only while it is true and shows a cooling-down toast otherwise.
         */
        private var isCountdownEnd = false
        /**
         * Assigned on every bind; the countdown interval listener writes into its data and the
         * help and feedback clicks read their URLs from it.
         */
        var userInfo: NewHomeMainUserInfo? = null
        /**
         * Remaining countdown in milliseconds, saved from countDownView on detach and used to
         * restart it on attach; 0 means nothing is restarted.
         */
        private var countDownTime = 0L
        var flowTopListener: FlowTopListener? = null
        /**
         * Built lazily by startShakeAnimation and then reused for every tile of this holder;
         * lmkGuideObserver and onViewAttachedToWindow restart tiles with the same instance.
         */
        var guideAnimation: Animation? = null
        /**
         * When true the countdown area click only shows the finished toast; the end listener
         * resets it to false.
         */
        private var isLuckRedFinished = false
        /**
         * Passed as is, possibly null, to flowTopListener.onSignTask when qd_img is clicked.
         */
        private var signTask: HomeSignTask? = null

        /**
         * Bound to the already inflated itemView from onCreateViewHolder, so every view below
         * comes from main_charge_item_layout.
         */
        val mViewBinder: MainChargeItemLayoutBinding = MainChargeItemLayoutBinding.bind(itemView)

        /**
         * Gold value last written to userGoldView; the text is rewritten only when the bound gold
         * differs, so with the starting value 1 a first bind whose gold is 1 leaves the layout's
         * own text.
         */
        var lastGold = 1

        /**
         * Message code for the delayed charge popup; onBindViewHolder checks hasMessages with it
         * so only one popup is queued at a time, and detach clears every pending message.
         */
        val messageWhat = 100012

        // 充电中定时弹出金币增长提示
        val weakHandler = Handler(Looper.getMainLooper()) { message ->
            if (message.what == messageWhat) {
                // The work is posted to the popup view so it runs on its message queue after
                // pending layout; with no charge reward value there is nothing to add and the
                // popup is skipped. The callback returns true only for messageWhat, leaving other
                // messages unhandled.
                mViewBinder.chargeGoldAnimationTv.post {
                    val liveData = NewHomeStepPresenter.chargeRewardLiveData
                    if (liveData.value == null) {
                        return@post
                    }
                    val animation = mViewBinder.chargeGoldAnimationTv.animation
                    // A new popup starts only when the view has no animation or its last one has
                    // ended, so a message arriving mid-flight does not restart or stack the
                    // effect.
                    if (animation == null || !animation.hasStarted() || animation.hasEnded()) {
                        mViewBinder.chargeGoldAnimationTv.run {
                            visible()
                            // reward_gold is increased in place by every_reward_gold and capped at
                            // remain_reward_gold. Example: reward 40, every 5, remain 42 gives 45,
                            // capped to 42, and the popup shows +2; at the cap the difference is 0
                            // and max shows +1.
                            val oldGold = liveData.value?.reward_gold ?: 0
                            liveData.value?.reward_gold =
                                (liveData.value?.reward_gold ?: 0) + (liveData.value?.every_reward_gold ?: 0)
                            if ((liveData.value?.reward_gold ?: 0) > (liveData.value?.remain_reward_gold ?: 0)) {
                                liveData.value?.reward_gold = liveData.value?.remain_reward_gold ?: 0
                            }
                            text = "+${max((liveData.value?.reward_gold ?: 0) - oldGold, 1)}"
                            // After the popup finishes the view is hidden and the same, now
                            // mutated, object is set back into the LiveData so its observers see
                            // the new totals; this handler never queues a further message itself,
                            // the next one comes from onBindViewHolder.
                            startChargeGoldAnimation(this) {
                                invisible()
                                NewHomeStepPresenter.chargeRewardLiveData.value = liveData.value
                            }
                        }
                    }
                }
                true
            } else {
                false
            }
        }

        /**
         * Holds the ad shown inside a "zfbhd" tile; bindTaskItem attaches it and detaches it when
         * that tile gets a different bean.
         */
        val adWrapper = TuiAAdTaskWrapper(mContext)

        /**
         * Fixed order left-top, right-top, left-bottom, right-bottom; a bean's position minus one
         * indexes this list, so positions 1 to 4 map to these tiles and any other position is
         * skipped.
         */
        val taskItems: List<TaskItemHolder> = ArrayList<TaskItemHolder>().apply {
            add(
                TaskItemHolder(
                    mViewBinder.taskLayLeftTop, mViewBinder.taskGoldLeftTop,
                    mViewBinder.taskNameLeftTop, mViewBinder.taskGoldLeftTopTag
                )
            )
            add(
                TaskItemHolder(
                    mViewBinder.taskLayRightTop, mViewBinder.taskGoldRightTop,
                    mViewBinder.taskNameRightTop, mViewBinder.taskGoldRightTopTag
                )
            )
            add(
                TaskItemHolder(
                    mViewBinder.taskLayLeftBottom, mViewBinder.taskGoldLeftBottom,
                    mViewBinder.taskNameLeftBottom, mViewBinder.taskGoldLeftBottomTag
                )
            )
            add(
                TaskItemHolder(
                    mViewBinder.taskLayRightBottom, mViewBinder.taskGoldRightBottom,
                    mViewBinder.taskNameRightBottom, mViewBinder.taskGoldRightBottomTag
                )
            )
        }

        /**
         * Views the outer binder reaches directly; the private ones are only used by the holder's
         * own click and countdown code.
         */
        val batteryView: HomeBatteryView = mViewBinder.batteryView
        val uidView: TextView = mViewBinder.uidTv
        val cashRedTipsView: TextView = mViewBinder.clickCashRedTipsTv
        val cashRedLottie: LottieAnimationView = mViewBinder.clickCashRedLav
        private val countDownLayout: RelativeLayout = mViewBinder.countDownLay1
        private val countDownView: CountdownView = mViewBinder.countDownView1
        private val countDownTipsView: TextView = mViewBinder.countDownTips1
        private val withdrawView: TextView = mViewBinder.withdrawTv
        val userGoldView: TextView = mViewBinder.userGoldTv
        val getGoldLayout: View = mViewBinder.clickGetGoldLay
        val shouZhiLottie: LottieAnimationView = mViewBinder.clickGetGoldShouZhiTv
        val getGoldLottie: LottieAnimationView = mViewBinder.clickGetGoldTv
        private val chbImageView: ImageView = mViewBinder.chbImg
        private val qdImageView: ImageView = mViewBinder.qdImg
        private val chargeImageView: ImageView = mViewBinder.chargeImg
        private val helpView: View = mViewBinder.helpTv
        private val stepGetGoldBtn: View = mViewBinder.stepClickGetGoldBtn
        val feedbackView: TextView = mViewBinder.feedbackTv
        val appFlipper: ViewFlipper = mViewBinder.vfAppFlow
        val mainLayout: ConstraintLayout = mViewBinder.clMain

        /**
         * Every tile root and button routes to onClick, which picks the branch from the view id,
         * so new clickable views need both a listener here and a case there.
         */
        init {
            for (taskItem in taskItems) {
                taskItem.rootView.setOnClickListener(this)
            }
            stepGetGoldBtn.setOnClickListener(this)
            chbImageView.setOnClickListener(this)
            qdImageView.setOnClickListener(this)
            chargeImageView.setOnClickListener(this)
            withdrawView.setOnClickListener(this)
            countDownLayout.setOnClickListener(this)
            helpView.setOnClickListener(this)
            feedbackView.setOnClickListener(this)
            countDownView.addOnAttachStateChangeListener(this)
            // Fires every 1000 ms and stores the remaining whole seconds in
            // userInfo.data.sqhb_residuetime, e.g. 65400 ms remaining becomes 65.
            countDownView.setOnCountdownIntervalListener(1000L) { _, remainTime ->
                val data = userInfo?.data
                data?.sqhb_residuetime = remainTime.toInt() / 1000
                LogUtil.d(
                    "MainFlowTopItemViewBinder",
                    "mLuckCountDownView onInterval  SqhbResiduetime = $remainTime"
                )
            }
            // On finish the countdown text is swapped for the claim label and the area becomes
            // claimable through isCountdownEnd.
            countDownView.setOnCountdownEndListener { cv ->
                if (cv == null) {
                    return@setOnCountdownEndListener
                }
                LogUtil.d("MainFlowTopItemViewBinder", "mLuckCountDownView end RemainTime = " + cv.remainTime)
                countDownView.visibility = View.GONE
                countDownTipsView.visibility = View.VISIBLE
                countDownTipsView.text = "立即领取"
                isCountdownEnd = true
                isLuckRedFinished = false
            }
            // Each wave replacement in the battery view triggers the coin fly-out and the coin
            // Lottie.
            batteryView.setWaveAnimatorReplaceListener {
                showChargeCoinAnimation()
            }
        }

        /**
         * Reacts to the lmk red packet guide: true stops the lmk tile shaking and sets the shared
         * lmkHighlighted so later binds keep it still; false shows the tile and restarts the
         * shake. Null values and a lmkPosition of -1 do nothing, since getOrNull returns null.
         */
        private val lmkGuideObserver = Observer<Boolean?> { b ->
            if (b == null) {
                return@Observer
            }
            taskItems.getOrNull(MainChargeItemViewBinder.getLmkPosition())?.rootView?.let { group ->
                if (b) {
                    lmkHighlighted = true
                    group.clearAnimation()
                } else {
                    lmkHighlighted = false
                    group.visibility = View.VISIBLE
                    group.clearAnimation()
                    group.startAnimation(guideAnimation)
                }
            }
        }

        /**
         * Only an explicit false from the gold withdraw guide posts GuideFinishEvent(true); true
         * and null are ignored.
         */
        private val homeGuideObserver = Observer<Boolean?> {
            if (it == false) {
                EventBus.getDefault().post(GuideFinishEvent(true))
            }
        }

        /**
         * Coin views of the current fly-out run, added to coinView's parent and removed again when
         * their animation ends or the next run begins.
         */
        private val coinViews = ArrayList<ImageView>()

        /**
         * 金币从充电图标飞向金币位置的动画
         */
        private fun createCoinAnimatorSet(view: View, fromPoint: IntArray, toPoint: IntArray): AnimatorSet {
            val animatorSet = AnimatorSet()
            // Pivot at bottom centre so the coin grows up from its base while scaling from 0 to 1.
            val pivotX = view.width / 2f
            view.pivotX = pivotX
            view.pivotY = view.height.toFloat()

            val scaleAnimator = ValueAnimator.ofFloat(0f, 1f)
            scaleAnimator.duration = 200L
            scaleAnimator.addUpdateListener {
                view.scaleX = it.animatedValue as Float
                view.scaleY = it.animatedValue as Float
                view.invalidate()
            }

            val rotateAnimator = ValueAnimator.ofFloat(0f, 360f)
            rotateAnimator.duration = 1200L
            rotateAnimator.addUpdateListener {
                view.rotationY = it.animatedValue as Float
                view.invalidate()
            }

            // The offset is taken between the two screen positions and applied to the view's
            // parent-relative x and y, so the coin travels the same screen distance. Example: from
            // (100, 800) to (300, 200) gives offset (200, -600); a coin at (50, 700) ends at (250,
            // 100) with control point (250, 350).
            val offset = Point(toPoint[0] - fromPoint[0], toPoint[1] - fromPoint[1])
            val startPoint = Point(view.x.toInt(), view.y.toInt())
            val endPoint = Point(startPoint.x + offset.x, startPoint.y + offset.y)
            // The control point sits above the end point at half the start height, bending the
            // path into an arc rather than a straight line.
            val controlPoint = Point(endPoint.x, (startPoint.y / 2f).toInt())
            val pathAnimator = ValueAnimator.ofObject(BezierEvaluator(controlPoint), startPoint, endPoint)
            pathAnimator.addUpdateListener { animation ->
                val point = animation.animatedValue as Point
                view.x = point.x.toFloat()
                view.y = point.y.toFloat()
                view.invalidate()
            }
            pathAnimator.duration = 1200L

            // All three run together: the coin reaches full size in 200 ms while it spins once
            // about Y and follows the curve for 1200 ms.
            animatorSet.playTogether(scaleAnimator, rotateAnimator, pathAnimator)
            return animatorSet
        }

        /**
         * Sends five coins from coinView's screen position toward userGoldIv and plays the
         * coinAnimLav Lottie once.
         */
        private fun showChargeCoinAnimation() {
            val coinView = mViewBinder.coinView
            val resetViewAction: (ImageView) -> Unit = { imageView ->
                (imageView.parent as? ViewGroup)?.removeView(imageView)
            }
            // Coins left from an earlier run are detached first; after clear() the list is empty,
            // so five new coins are built each run with coinView's layout params.
            for (imageView in coinViews) {
                resetViewAction(imageView)
            }
            coinViews.clear()
            if (coinViews.isEmpty()) {
                for (i in 0 until 5) {
                    val imageView = ImageView(mContext)
                    imageView.setImageResource(R.mipmap.ic_jinbi_home)
                    coinViews.add(imageView)
                    imageView.layoutParams = coinView.layoutParams
                }
            }
            // Start and end are screen coordinates so the two views may sit in different parents.
            val fromPoint = IntArray(2)
            coinView.getLocationOnScreen(fromPoint)
            val toPoint = IntArray(2)
            mViewBinder.userGoldIv.getLocationOnScreen(toPoint)
            val parentView = coinView.parent as? ViewGroup
            parentView?.indexOfChild(coinView)

            // 每个金币依次延迟起飞
            var delay = 0L
            // Each coin is added invisible to coinView's parent and launched after 0, 150, 300,
            // 450 and 600 ms, giving a staggered stream.
            for (imageView in coinViews) {
                val group = coinView.parent
                if (group is ViewGroup) {
                    group.addView(imageView)
                    imageView.invisible()
                    group.postDelayed({
                        imageView.visible()
                        val animatorSet = createCoinAnimatorSet(imageView, fromPoint, toPoint)
                        animatorSet.addListener(object : Animator.AnimatorListener {
                            // Whether ended or cancelled, the coin is hidden and removed on a
                            // later post instead of inside the animator callback.
                            override fun onAnimationEnd(animator: Animator) {
                                imageView.invisible()
                                imageView.post { resetViewAction(imageView) }
                            }

                            override fun onAnimationCancel(animator: Animator) {
                                imageView.invisible()
                                imageView.post { resetViewAction(imageView) }
                            }

                            override fun onAnimationRepeat(animator: Animator) {
                            }

                            override fun onAnimationStart(animator: Animator) {
                            }
                        })
                        // The running set is kept on the view's tag so it stays reachable from the
                        // view.
                        imageView.tag = animatorSet
                        animatorSet.start()
                    }, delay)
                    delay += 150L
                }
            }

            // The Lottie is shown and started on a post; when it ends or is cancelled it is
            // stopped and hidden again.
            mViewBinder.coinAnimLav.run {
                addAnimatorListener(object : Animator.AnimatorListener {
                    override fun onAnimationCancel(animation: Animator) {
                        mViewBinder.coinAnimLav.post {
                            this@run.cancelAnimation()
                            this@run.invisible()
                        }
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        mViewBinder.coinAnimLav.post {
                            this@run.cancelAnimation()
                            this@run.invisible()
                        }
                    }

                    override fun onAnimationRepeat(animation: Animator) {
                    }

                    override fun onAnimationStart(animation: Animator) {
                    }
                })
                visible()
                post { playAnimation() }
            }
        }

        override fun onClick(v: View) {
            // Returns without action when the item view has no context; otherwise the branch is
            // chosen from the clicked view's id.
            val context = itemView.context ?: return
            when (val id = v.id) {
                // Opens InnerSplashActivity with EXTRA_TYPE 10 and logs the click.
                R.id.withdrawTv -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 10)
                    context.startActivity(intent)
                    Analytics.getInstance().onEvent(AppConstants.instance, "23_cdyb_mdsj")
                }

                R.id.task_lay_right_top, R.id.task_lay_right_bottom,
                R.id.task_lay_left_bottom, R.id.task_lay_left_top -> {
                    // ClickUtils.canClick gates repeated tile taps before any lookup.
                    if (!ClickUtils.canClick()) {
                        return
                    }
                    // The tile is found by matching its root view id; a tile with no bean yet
                    // ignores the tap.
                    val taskItem = taskItems.firstOrNull { it.rootView.id == id } ?: return
                    val bean = taskItem.taskBean ?: return
                    // isReady is false while the bean's times is above 1, as set in bindTaskItem,
                    // so cooling tiles only show a toast.
                    if (!taskItem.isReady) {
                        ToastUtils.showToast("红包冷却中，请稍后再来!")
                        return
                    }
                    // The branch follows the bean's type string exactly; a type with no case here
                    // does nothing after the checks above.
                    when (bean.type) {
                        "random" -> {
                            if (bean.remain_num <= 0) {
                                ToastHelper.showToast("今日领取已达上限，明日再来吧！")
                            } else {
                                EventBus.getDefault().post(HomeRandomDialogEvent(bean))
                            }
                            Analytics.getInstance().onEvent(AppConstants.instance, "28_cdyb_mdsj")
                        }

                        "signed" -> {
                            EventBus.getDefault().post(SignInEvent(true))
                            Analytics.getInstance().onEvent(AppConstants.instance, "27_cdyb_mdsj")
                        }

                        "zfblxj" -> {
                            Analytics.getInstance().onEvent(
                                AppConstants.instance, "cashicon-click",
                                "cashicon-click-count(点击次数)"
                            )
                            // With claims left the bean is handed to the listener and the method
                            // returns, so the limit toast is reached only when remain_num is 0 or
                            // less.
                            if (bean.remain_num > 0) {
                                flowTopListener?.onTaskClick(bean)
                                return
                            }
                            ToastUtils.showToast("今日领取已达上限，请明日再来~")
                        }

                        "baiyuan" -> {
                            // Unlike other branches, this one starts the activity from the
                            // binder's mContext rather than the item view's context.
                            val intent = Intent(mContext, CashRedEnvelopeActivity::class.java)
                            mContext.startActivity(intent)
                            Analytics.getInstance().onEvent(AppConstants.instance, "30_cdyb_mdsj")
                        }

                        "gold" -> {
                            // "gold", "sqjl" and "lmkhb" each post a YunDongEvent carrying task_id
                            // as a string and a different position constant; only "sqjl" passes
                            // true and attaches the bean.
                            EventBus.getDefault()
                                .post(YunDongEvent("" + bean.task_id, false, YunDongEvent.POSITION_RED))
                            Analytics.getInstance().onEvent(AppConstants.instance, "25_cdyb_mdsj")
                        }

                        "sqjl" -> {
                            val event = YunDongEvent("" + bean.task_id, true, YunDongEvent.POSITION_SHOU_QI)
                            event.setBean(bean)
                            EventBus.getDefault().post(event)
                            Analytics.getInstance().onEvent(AppConstants.instance, "29_cdyb_mdsj")
                        }

                        "lmkhb" -> {
                            EventBus.getDefault()
                                .post(YunDongEvent("" + bean.task_id, false, YunDongEvent.POSITION_MONEY_RED))
                            Analytics.getInstance().onEvent(AppConstants.instance, "homepg_flowhbicon_click")
                        }
                    }
                }

                R.id.count_down_lay_1 -> {
                    // A finished lucky red packet wins over the countdown state; otherwise the
                    // event is posted only after the countdown has ended.
                    if (isLuckRedFinished) {
                        ToastUtils.showToast("今日手气红包领取完毕，请明天再来")
                        return
                    }
                    if (isCountdownEnd) {
                        EventBus.getDefault()
                            .post(RedPacketEvent(true, "limitSqhb", RedPacketEvent.FROM_HOME, ""))
                    } else {
                        ToastUtils.showToast("手气红包冷却中，请稍后再来")
                    }
                }

                // chb_img and charge_img open InnerSplashActivity with EXTRA_TYPE 3 and 4
                // respectively.
                R.id.chb_img -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 3)
                    context.startActivity(intent)
                }

                R.id.qd_img -> {
                    flowTopListener?.onSignTask(signTask)
                }

                R.id.charge_img -> {
                    val intent = Intent(context, InnerSplashActivity::class.java)
                    intent.putExtra(InnerSplashActivity.EXTRA_TYPE, 4)
                    context.startActivity(intent)
                }

                R.id.stepClickGetGoldBtn -> {
                    // A missing charge reward value counts as 0 remaining, so the limit toast
                    // shows; only a positive remain_reward_gold posts the button event.
                    val value = NewHomeStepPresenter.chargeRewardLiveData.value
                    if ((value?.remain_reward_gold ?: 0) <= 0) {
                        ToastHelper.showToast(
                            "太厉害了，您充电赚金币已达到上限，今日后续充电不再下发奖励，次日恢复，请明日继续！",
                            false
                        )
                    } else {
                        EventBus.getDefault().post(EventTaskClick("power_reward_btn"))
                    }
                    // The analytics key depends on hasRewardGold alone, independent of which
                    // branch ran above.
                    if (NewHomeStepPresenter.hasRewardGold()) {
                        Analytics.getInstance().onEvent(AppConstants.instance, "33_cdyb_mdsj")
                    } else {
                        Analytics.getInstance().onEvent(AppConstants.instance, "31_cdyb_mdsj")
                    }
                }

                R.id.helpTv -> {
                    // The help page opens only for a non-empty rhzq_url, but the click is logged
                    // in either case.
                    val url = userInfo?.data?.rhzq_url ?: ""
                    if (!TextUtils.isEmpty(url)) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("Url", url)
                        bundle.putString("Task", "H5")
                        bundle.putString("Title", "如何赚钱")
                        bundle.putBoolean("isShowClose", false)
                        bundle.putBoolean("isShow", false)
                        intent.putExtras(bundle)
                        context.startActivity(intent)
                    }
                    Analytics.getInstance().onEvent(AppConstants.instance, "24_cdyb_mdsj")
                }

                R.id.feedback_tv -> {
                    // feedbackView is visible only when kf_url is non-empty, as set in
                    // onBindViewHolder, so this branch runs with a URL from the bound data.
                    val intent = Intent(context, WebViewActivity::class.java)
                    val bundle = Bundle()
                    bundle.putString("Url", userInfo!!.data.kf_url)
                    bundle.putString("Task", "H5")
                    bundle.putString("Title", "意见反馈")
                    bundle.putBoolean("isShowClose", true)
                    intent.putExtras(bundle)
                    context.startActivity(intent)
                }
            }
        }

        /**
         * Lets a guide replay taps: 1 is the charge gold button, 2 the withdraw view, 3 the lmk
         * tile at the shared lmkPosition; other positions are ignored. It is only delivered while
         * the holder is registered between attach and detach.
         */
        @Subscribe(threadMode = ThreadMode.MAIN)
        fun onGuideTouchEvent(event: GuideTouchEvent) {
            when (event.position) {
                1 -> stepGetGoldBtn.performClick()
                2 -> withdrawView.performClick()
                3 -> taskItems.getOrNull(MainChargeItemViewBinder.getLmkPosition())?.rootView?.performClick()
            }
        }

        /**
         * Registration is checked first because attach can repeat. The countdown resumes from the
         * time saved on detach, visible tiles restart the shared shake, and both guide LiveData
         * are observed forever, which is why detach must remove the same observers.
         */
        override fun onViewAttachedToWindow(v: View) {
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this)
            }
            if (countDownTime > 0L) {
                countDownView.start(countDownTime)
            }
            if (guideAnimation != null) {
                for (taskItem in taskItems) {
                    if (taskItem.rootView.visibility == View.VISIBLE) {
                        taskItem.rootView.clearAnimation()
                        taskItem.rootView.startAnimation(guideAnimation)
                    }
                }
            }
            GuideMainUtils.lmkRedPacketGuide.guideShowing.observeForever(lmkGuideObserver)
            GuideMainUtils.goldWithdrawGuide.guideShowing.observeForever(homeGuideObserver)
            LogUtil.d(
                "MainFlowTopItemViewBinder",
                "CountDown onViewAttachedToWindow  CountDownTime = $countDownTime"
            )
        }

        /**
         * Saves remainTime so the next attach resumes the countdown, then drops every pending
         * handler message; the charge popup only comes back when onBindViewHolder queues it again.
         */
        override fun onViewDetachedFromWindow(v: View) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this)
            }
            countDownTime = countDownView.remainTime
            LogUtil.d(
                "MainFlowTopItemViewBinder",
                "CountDown onViewDetachedFromWindow  CountDownTime = $countDownTime"
            )
            GuideMainUtils.lmkRedPacketGuide.guideShowing.removeObserver(lmkGuideObserver)
            GuideMainUtils.goldWithdrawGuide.guideShowing.removeObserver(homeGuideObserver)
            weakHandler.removeCallbacksAndMessages(null)
        }

        /**
         * A failed reward is only logged.
         */
        override fun onRewardFail(errMsg: String) {
            LogUtil.d("MainFlowTopItemViewBinder", "errMsg = $errMsg")
        }

        override fun onRewardSuccess(goldBean: GoldBean, msg: String) {
            ThreadUtils.postDelayed(object : NamedRunnable() { override fun run() {} }, 1200L)
        }

        /**
         * 充电金币数字弹出动画，结束后执行 overAction
         */
        fun startChargeGoldAnimation(targetView: View, overAction: () -> Unit) {
            targetView.clearAnimation()
            // AnimationSet(false) lets each child keep its own interpolator: fade and scale from
            // the bottom centre over 500 ms, then rise by one view height over 1000 ms with
            // deceleration, so the end fires after 1000 ms.
            val animationSet = AnimationSet(false)
            val pivotX = targetView.width / 2f
            val scaleAnimation = ScaleAnimation(0f, 1f, 0f, 1f, pivotX, targetView.height.toFloat())
            scaleAnimation.duration = 500L
            val alphaAnimation = AlphaAnimation(0f, 1f)
            alphaAnimation.duration = 500L
            val translateAnimation = TranslateAnimation(0f, 0f, 0f, -targetView.height.toFloat())
            translateAnimation.duration = 1000L
            translateAnimation.interpolator = DecelerateInterpolator()
            animationSet.addAnimation(alphaAnimation)
            animationSet.addAnimation(scaleAnimation)
            animationSet.addAnimation(translateAnimation)
            animationSet.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                // Clearing the animation first leaves the view with none, which the handler's
                // check treats as free for the next popup before overAction runs.
                override fun onAnimationEnd(animation: Animation) {
                    targetView.clearAnimation()
                    overAction()
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
            targetView.startAnimation(animationSet)
        }

        fun setYundongRedVisible(visible: Boolean) {}
    }

    /**
     * Removes any battery observer and unregisters the battery receiver when the holder goes back
     * to the pool.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        balanceObserver?.let {
            getAppViewModel().getBatteryChangeEvent().removeObserver(it)
            balanceObserver = null
        }
        batteryChangingReceiver.unregisterReceiver2(mContext)
    }

    /**
     * The holder gets the binder's mContext, not the parent's, so its Intents, toasts and ad
     * wrapper use that context.
     */
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        LogUtil.d("MainFlowTopItemViewBinder", "onCreateViewHolder  ")
        return ViewHolder(
            inflater.inflate(R.layout.main_charge_item_layout, parent, false), mContext
        )
    }

    /**
     * Each attach registers the receiver and sets a callback that refreshes the battery view and
     * asks the presenter for a status update; the Observer is only wrapped to pass its onChanged
     * as the callback.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        batteryChangingReceiver.registerReceiver2(mContext)
        val observer = Observer<Boolean> {
            holder.batteryView.refreshBatteryState()
            mPresenter.requestStatusChange()
        }
        batteryChangingReceiver.setChangeCallback(observer::onChanged)
    }

    @Suppress("DEPRECATION")
    override fun onBindViewHolder(holder: ViewHolder, userInfo: NewHomeMainUserInfo) {
        LogUtil.d("MainFlowTopItemViewBinder", "onBindViewHolder  ")
        val data = userInfo.data ?: return

        userInfo.isCache()

        /*---------   charge  -----------*/
        val value = NewHomeStepPresenter.chargeRewardLiveData.value
        // The charge text comes from an HTML string resource filled with "+reward_gold".
        if (value != null) {
            holder.mViewBinder.chargeCoinTv.text = Html.fromHtml(
                mContext.getString(
                    R.string.charge_coin_text, "+${value.reward_gold}"
                )
            )
            // Reward can still grow only while reward_gold is strictly below remain_reward_gold.
            val canGetReward = value.reward_gold < value.remain_reward_gold
            if (BatteryUtils.isCharging(mContext) && canGetReward) {
                // While charging and below the cap, one popup is queued after every_reward_time
                // minus one seconds, floored at 0. Example: every_reward_time 10 gives 9000 ms; 0
                // or 1 gives an immediate message.
                if (!holder.weakHandler.hasMessages(holder.messageWhat)) {//没有消息时才发消息。防止多次发消息。
                    holder.mViewBinder.chargeGoldAnimationTv.invisible()
                    holder.weakHandler.sendMessageDelayed(
                        holder.weakHandler.obtainMessage(holder.messageWhat),
                        max(value.every_reward_time - 1, 0) * 1000L
                    )
                }
            } else {
                // Not charging or at the cap: any queued popup is cancelled and the popup view
                // hidden.
                holder.weakHandler.removeMessages(holder.messageWhat)
                holder.mViewBinder.chargeGoldAnimationTv.invisible()
            }
        } else {
            holder.mViewBinder.chargeCoinTv.text = ""
            holder.mViewBinder.chargeGoldAnimationTv.invisible()
        }

        holder.batteryView.refreshBatteryState()
        holder.feedbackView.visibility =
            if (TextUtils.isEmpty(userInfo.data.kf_url)) View.GONE else View.VISIBLE
        holder.uidView.text = UserInfoManager.getInstance().getUidText()

        // Both fields are read later by the holder's click handlers, so they must be set on every
        // bind.
        holder.flowTopListener = mFlowTopListener
        holder.userInfo = userInfo

        // 轮播图
        val jumpAppDataList = userInfo.data.jump_app_data
        val layoutInflater = mContext.layoutInflater
        // Flipping is stopped before any rebuild; with an empty list or no inflater the old cards
        // stay but the whole layout is hidden.
        holder.appFlipper.stopFlipping()
        if (jumpAppDataList != null && jumpAppDataList.size > 0 && layoutInflater != null) {
            holder.appFlipper.removeAllViews()
            for (jumpAppInfo in jumpAppDataList) {
                val itemAppFlowBinding = ItemAppFlowBinding.inflate(layoutInflater)
                val logo = jumpAppInfo.logo
                val btnText = jumpAppInfo.btn_text
                val desc = jumpAppInfo.desc

                // A missing logo falls back to the default drawable; the image is loaded with
                // corner radius 5.
                ImageLoader.loadRounded(
                    AppConstants.instance,
                    if (TextUtils.isEmpty(logo)) R.drawable.bg_pic_default else logo,
                    itemAppFlowBinding.ivLogo, 5f
                )
                itemAppFlowBinding.tvDesc.text = if (TextUtils.isEmpty(desc)) "暂无描述" else desc

                itemAppFlowBinding.tvBtn.text = if (TextUtils.isEmpty(btnText)) "去下载" else btnText
                // The card root is passed along so an already installed app's card can be removed
                // from the flipper.
                itemAppFlowBinding.tvBtn.onSafeClick {
                    clickAppGuide(holder, itemAppFlowBinding.root, jumpAppInfo)
                }
                holder.appFlipper.addView(itemAppFlowBinding.root)
            }
            // app_lunbo_time is in seconds, defaulting to 6, giving a 6000 ms interval.
            holder.appFlipper.flipInterval = (userInfo.data?.app_lunbo_time ?: 6) * 1000
            holder.mainLayout.visible()

            // 如果有轮播的View，则启动，否则不再轮播
            if (holder.appFlipper.childCount > 1) {
                holder.appFlipper.startFlipping()
            } else {
                holder.appFlipper.stopFlipping()
            }
        } else {
            holder.mainLayout.gone()
        }

        // Tells listeners whether the promotion cards are absent, true when the list is null or
        // empty.
        EventBus.getDefault().post(HomeListCornersEvent(jumpAppDataList == null || jumpAppDataList.size <= 0))

        if (holder.lastGold != data.gold) {
            holder.userGoldView.text = "${data.gold}"
        }
        holder.lastGold = data.gold

        // Reset on every bind and then set to the first "lmkhb" tile's index; being shared in the
        // companion, it reflects the most recent bind.
        lmkPosition = -1
        val taskBeanList = userInfo.taskBeanList ?: emptyList()

        // task list
        for (taskItem in holder.taskItems) {
            taskItem.rootView.gone()
        }
        for (taskBean in taskBeanList) {
            // Position 3 gives index 2, the left-bottom tile; positions outside 1 to 4 are
            // skipped.
            val taskItem = holder.taskItems.getOrNull(taskBean.position - 1) ?: continue
            bindTaskItem(holder, taskItem, taskBean)
            if (taskBean.type == "lmkhb" && lmkPosition == -1) {
                lmkPosition = taskBean.position - 1
            }
        }

        if (holder.taskItems.any { it.taskBean?.type == "zfblxj" } && !cashIconShown) {
            cashIconShown = true
            Analytics.getInstance().onEvent(AppConstants.instance, "cashicon-show")
        }

        holder.setYundongRedVisible(data.yundong_red_time <= 1)

        // Called before the lmk guide block below, so it sees cashRedLottie's visibility as left
        // by the earlier bind.
        updateGetGoldButtons(holder, data)

        /*---------   新人引导 宣传单  -----------*/

        val firstTaskItem = holder.taskItems.getOrNull(0)
        // The cash red guide Lottie shows only when data.isShowGuideLmk is set and the first tile
        // holds an "lmkhb" bean and is shown on screen; it starts on a post, after layout.
        if (firstTaskItem != null && data.isShowGuideLmk) {
            if (firstTaskItem.taskBean?.type == "lmkhb" && firstTaskItem.rootView.isShown) {
                firstTaskItem.rootView.post {
                    holder.cashRedLottie.visibility = View.VISIBLE
                    holder.cashRedTipsView.visibility = View.VISIBLE
                    holder.cashRedLottie.playAnimation()
                }
            } else {
                holder.cashRedLottie.cancelAnimation()
                holder.cashRedLottie.visibility = View.INVISIBLE
                holder.cashRedTipsView.visibility = View.INVISIBLE
            }
        } else {
            holder.cashRedLottie.cancelAnimation()
            holder.cashRedLottie.visibility = View.INVISIBLE
            holder.cashRedTipsView.visibility = View.INVISIBLE
        }

        // The formatted sign_hot amount is cached only when formatting gives a non-empty string.
        val rmb = MoneyUtils.formatRmb(data.sign_hot)
        if (!TextUtils.isEmpty(rmb)) {
            SpHelper.putString("KEY_SIGN_RMB_COUNT", rmb)
        }

        // The delay lets the first layout finish before the guide flow is told the home data is
        // ready.
        if (firstBind) {
            firstBind = false
            holder.itemView.postDelayed({
                EventBus.getDefault().post(MainGuideEvent(0, "首页数据初始化"))
            }, 1000L)
        }

        // bindTaskItem has just restarted every tile's shake, so while the lmk guide is
        // highlighted that tile's animation is cleared again.
        if (lmkHighlighted) {
            holder.taskItems.getOrNull(lmkPosition)?.rootView?.clearAnimation()
        }
    }

    /**
     * 下载APP
     */
    private fun downloadApk(jumpAppDataBean: JumpAppDataBean?) {
        if (TextUtils.isEmpty(jumpAppDataBean?.down_link)) {
            ToastHelper.showToast("下载链接为空！")
            return
        }

        apkDownloader = ApkDownloader.create(mContext)
        if (apkDownloader?.isDownloading() == true) {
            return
        }
        apkDownloader
            ?.setFileName(AppConstants.instance.getString(R.string.app_name) + ".apk")
            ?.setUrl(jumpAppDataBean?.down_link)
            ?.setSilent(false)
            ?.setDescription(jumpAppDataBean?.desc)
            ?.setIcon(R.mipmap.ic_launcher)
            ?.start()
    }

    /**
     * 轮播图通用item点击效果
     * @param jumpAppData: JumpAppDataBean    bean
     */
    private fun clickAppGuide(
        holder: ViewHolder, appView: View, jumpAppData: JumpAppDataBean?
    ) {
        val pkgName = jumpAppData?.pkg_name ?: ""
        val downLoadLink = jumpAppData?.down_link ?: ""
        val ydAppId = jumpAppData?.yd_app_id

        val isAppInstalled = AppInstallUtils.isAppInstalled(mContext, pkgName)
        //已经安装
        if (isAppInstalled) {
            // The removed card returns only when the next bind rebuilds the flipper.
            holder.appFlipper.removeView(appView)
            UserManager.openApp(pkgName, ydAppId ?: 0)
            return
        }

        //其他应用商店
        val inspect = RomUtils
        // && binds tighter than ||, so each line pairs one brand check with its own store flag.
        if (inspect.isXiaomi() && jumpAppData?.online_xiaomi == true //小米
            || inspect.isHuawei() && jumpAppData?.online_huawei == true //华为
            || inspect.isOppo() && jumpAppData?.online_oppo == true// oppo
            || inspect.isVivo() && jumpAppData?.online_vivo == true// vivo
        ) {
            MarketUtils.openAppMarket(
                mContext, pkgName, downLoadLink
            )
            return
        }

        if (mContext is Activity) {
            if (mContext.isDestroyed) {
                return
            }
        }

        if (apkDownloader?.isDownloading() == true) {
            ToastHelper.showToast("请等待上个下载完成")
            return
        }

        if (!NetworkUtils.isNetworkAvailable(mContext)) {
            ToastHelper.showToast("当前网络不可用")
            return
        }

        showConfirmDialog(mContext, "确定下载该app?", confirmListener = {
            downloadApk(jumpAppData)
        })
    }

    /**
     * 更新任务项的视觉效果
     * @param holder ViewHolder  类
     * @param taskItem TaskItemHolder  需要更新的视图项，包含根视图、标题和内容等信息
     * @param mainHeaderTaskBean MainHeaderTaskBean  任务的具体信息，包括类型、名称、时间等
     *
     * <p>该方法根据任务的不同类型更新视图上的标签和内容图片，并设置标题或倒计时显示。
     */
    private fun bindTaskItem(
        holder: ViewHolder, taskItem: TaskItemHolder, mainHeaderTaskBean: MainHeaderTaskBean
    ) {
        // The ad is detached only when the old bean was "zfbhd" and a different bean object
        // arrives; rebinding the same instance keeps the ad attached.
        val oldBean = taskItem.taskBean
        if (oldBean?.type == "zfbhd" && taskItem.taskBean !== mainHeaderTaskBean) {
            holder.adWrapper.detachAd()
        }
        taskItem.taskBean = mainHeaderTaskBean
        //times>1 . 没到可领取的时间。
        if (mainHeaderTaskBean.times > 1) {
            //显示倒计时
            taskItem.isReady = false
            // times is in seconds and converted to milliseconds for display, e.g. 90 gives
            // formatTime(90000).
            taskItem.titleView.text = TimeUtils.formatTime(mainHeaderTaskBean.times * 1000L)
        } else {
            taskItem.isReady = true
            taskItem.titleView.text = mainHeaderTaskBean.name
        }
        // Width is reset to WRAP_CONTENT on every bind because a "zfbhd" bean widens the same view
        // to 100 dp and tiles are reused.
        taskItem.contentView.updateLayoutParams {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
        }
        taskItem.rootView.visible()
        taskItem.titleView.visible()
        // The corner tag is hidden by default; only "random", "signed" and "lmkhb" show it with
        // their own background.
        taskItem.tagView.invisible()
        when (mainHeaderTaskBean.type) {
            "random" -> {
                taskItem.tagView.visible()
                taskItem.tagView.setBackgroundResource(R.mipmap.home_pic_xjttl_tag)
                taskItem.contentView.setImageResource(R.mipmap.home_pic_xjttl)
            }

            "signed" -> {
                taskItem.tagView.visible()
                taskItem.tagView.setBackgroundResource(R.mipmap.home_pic_qdlxj_tag)
                taskItem.contentView.setImageResource(R.mipmap.home_pic_qdlxj)
            }

            "zfblxj" -> {
                taskItem.contentView.setImageResource(R.mipmap.home_pic_zfb_hb)
            }

            "baiyuan" -> {
                taskItem.contentView.setImageResource(R.mipmap.home_pic_byhb)
            }

            "lmkhb" -> {
                taskItem.tagView.visible()
                taskItem.tagView.setBackgroundResource(R.mipmap.ic_xuanfuhongbao_tag)
                taskItem.contentView.setImageResource(R.mipmap.ic_xuanfuhongbao_bg)
            }

            "zfbhd" -> {
                // The ad tile uses a fixed 100 dp content width and hides the title, including any
                // countdown text set above.
                taskItem.contentView.updateLayoutParams {
                    width = dp2px(100f)
                }
                holder.adWrapper.attachAd(
                    taskItem.contentView,
                    mainHeaderTaskBean, 1)
                taskItem.titleView.gone()
            }

            else -> {
                taskItem.contentView.setImageResource(R.mipmap.ic_xuanfujinbi_bg)
            }
        }
        // Every bound tile is set shaking; startShakeAnimation leaves an already running shake
        // alone.
        startShakeAnimation(holder, taskItem.rootView)
    }

    /**
     * 启动按钮的摇晃动画。
     *
     * @param holder ViewHolder 实例，用于存储动画实例。
     * @param guideView 要应用动画的视图。
     */
    private fun startShakeAnimation(holder: ViewHolder?, guideView: View?) {
        // 如果没有提供视图，则直接返回
        if (guideView == null || holder == null) return

        // 如果holder中还没有存储动画实例，则创建一个
        if (holder.guideAnimation == null) {
            // The pixel-based constructor moves the view 15 px down and back every 500 ms,
            // repeating without end.
            holder.guideAnimation = TranslateAnimation(
                0f,  // fromXDelta
                0f,  // toXDelta
                0f,  // fromYDelta
                15f  // toYDelta
            ).apply {
                duration = 500
                repeatMode = Animation.REVERSE  // 回路
                repeatCount = Animation.INFINITE  // 无限次循环
            }
        }

        // 检查动画是否正在进行或已经结束
        if (guideView.animation != holder.guideAnimation || !guideView.animation.hasStarted()
            || guideView.animation.hasEnded()
        ) {
            // 如果之前有动画正在进行，则清除它
            clearViewAnimation(guideView)

            // 启动新的动画
            guideView.startAnimation(holder.guideAnimation)
        }
    }

    private fun clearViewAnimation(viewItem: View?) {
        if (viewItem == null) {
            return
        }
        viewItem.clearAnimation()
    }

    /**
     * 根据金币是否可领取更新领取金币按钮的状态。
     *
     * @param holder ViewHolder 类，用于持有需要更新的视图组件。
     * @param data 首页数据
     */
    private fun updateGetGoldButtons(
        holder: ViewHolder, data: NewHomeMainUserInfo.NewHomeMainUserInfoDataBean
    ) {
        // Exactly one of the two gold Lotties is visible: clickGetGoldTv2 plays when gold can be
        // claimed and getGoldLottie shows otherwise; the second one's change is posted to run
        // after layout.
        if (NewHomeStepPresenter.hasRewardGold()) {
            holder.getGoldLayout.post {
                holder.mViewBinder.clickGetGoldTv2.visible()
                holder.mViewBinder.clickGetGoldTv2.playAnimation()
            }
            holder.getGoldLottie.invisible()
        } else {
            holder.getGoldLayout.post {
                holder.mViewBinder.clickGetGoldTv2.cancelAnimation()
                holder.mViewBinder.clickGetGoldTv2.invisible()
            }
            holder.getGoldLottie.visible()
        }

        // 炫富红包手势引导优先显示 。所以有个判断
        if (holder.cashRedLottie.visibility != View.VISIBLE) {
            if (NewHomeStepPresenter.hasRewardGold()) {
                holder.shouZhiLottie.visible()
                holder.getGoldLayout.post {
                    holder.shouZhiLottie.playAnimation()
                }
            } else {
                holder.shouZhiLottie.invisible()
                holder.shouZhiLottie.cancelAnimation()
            }
        }
    }

    /**
     * State shared by every binder instance and holder in the process.
     */
    companion object {
        /**
         * Set by lmkGuideObserver while the lmk guide highlight is showing and read by
         * onBindViewHolder to keep that tile still.
         */
        private var lmkHighlighted = false
        /**
         * Index into taskItems of the first "lmkhb" tile, or -1 when none; getOrNull turns -1 into
         * no action.
         */
        private var lmkPosition = -1

        fun setLmkPosition(position: Int) {
            lmkPosition = position
        }

        fun getLmkPosition(): Int {
            return lmkPosition
        }
    }

    /**
     * Groups the four views of one tile with the bean and ready flag that bindTaskItem writes and
     * onClick reads.
     */
    class TaskItemHolder(
        val rootView: ViewGroup,//根视图
        val contentView: ImageView,
        val titleView: TextView,
        val tagView: ImageView,//角标
    ) {
        var taskBean: MainHeaderTaskBean? = null

        /**
         * False while the bean's times is above 1; onClick then only shows the cooling toast.
         */
        var isReady: Boolean = true//是否可点击
    }
}
