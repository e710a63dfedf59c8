/*
 * Shows the daily sign-in reward dialog: it fills a grid of DailyGold days from the bean, finds
 * the entry flagged as today and wires a reminder switch, a close icon and a sign-in button.
 * initView reads the lateinit fields set by the public constructor, so that constructor must have
 * run first. Closing calls closeCallback; signing in passes today's entry to goldClickCallback;
 * both then dismiss.
 */
package com.garrilix.walk.dialogk

import android.annotation.SuppressLint
import android.app.Activity
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.garrilix.answer.mvvm.ui.dialog.base.BaseCenterPopupView
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.walk.SignInDataHomeBean
import com.garrilix.common.bean.walk.SignInDataHomeBean.DailyGold
import com.garrilix.common.widget.GridSpacingItemDecoration
import com.garrilix.walk.R
import com.garrilix.walk.home.adapter.SignInTaskNewAdapter
import com.garrilix.walk.utils.WalkSettings
import com.garrilix.walk.widget.SmallTrackSwitch
import unnamed.Analytics
import unnamed.intDpToPx
import unnamed.OneArgHandler
import unnamed.Supplier

/**
 * 签到领金币弹窗
 */
@SuppressLint("ViewConstructor")
class KNewSignInTaskDialog protected constructor() : BaseCenterPopupView(null) {

    private lateinit var activity: Activity

    private lateinit var signInData: SignInDataHomeBean

    private lateinit var closeCallback: Supplier<Unit>

    private lateinit var goldClickCallback: OneArgHandler<DailyGold, Unit>

    /**
     * Set in initView to the last daily_gold entry with is_today; stays null when the list is
     * empty or no entry is flagged, which leaves the sign-in button inert.
     */
    private var todayGold: DailyGold? = null

    /**
     * All lateinit fields are set only here; the protected no-arg constructor leaves them unset,
     * and initView would then throw on first access.
     */
    constructor(activity: Activity, signInData: SignInDataHomeBean, closeCallback: Supplier<Unit>, goldClickCallback: OneArgHandler<DailyGold, Unit>) : this() {
        this.activity = activity
        this.signInData = signInData
        this.closeCallback = closeCallback
        this.goldClickCallback = goldClickCallback
    }

    /**
     * The adapter is built only on first access, which happens when initView attaches it to the
     * RecyclerView.
     */
    private val itemAdapterLazy = lazy {
        SignInTaskNewAdapter()
    }

    private val itemAdapter by itemAdapterLazy

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_new_sign_in_task_k
    }

    override fun initView() {
        super.initView()

        val sts: SmallTrackSwitch? = findViewById(R.id.reminder_sign_switch)
        sts?.apply {
            setShowText(false)
            // The switch starts from the stored sign-reminder setting for this activity.
            isChecked = WalkSettings.instance.isSignRemindOn(activity)

            setOnCheckedChangeListener { _, b ->
                if (b ==WalkSettings.instance.isSignRemindOn(activity)) return@setOnCheckedChangeListener
                if (b) Analytics.getInstance().onEvent(AppConstants.instance, "homepg_signbegin_click")
                // After asking WalkSettings for the change, the switch is returned to its previous
                // position; whether it ends up shown as on depends on that call, not on this tap.
                WalkSettings().setConfig(39321,activity, null, b)
                sts.isChecked = !b
            }
        }

        val sivRv : RecyclerView? = findViewById(R.id.signInRv)
        sivRv?.apply {
            addItemDecoration(GridSpacingItemDecoration(4, intDpToPx(4), intDpToPx(10), false))
            adapter = itemAdapter
        }

        // An empty daily_gold leaves the grid empty and todayGold null.
        if (signInData.daily_gold.isNotEmpty()) {
            var todayL = 0
            // If several entries are flagged, the later one wins, since each match overwrites
            // todayL and todayGold.
            for (item in signInData.daily_gold) {
                if (item.is_today) {
                    todayL = item.day
                    todayGold = item
                }
            }
            // Every entry gets today's day number; with days 1 to 7 and day 3 flagged, all seven
            // get today = 3, or 0 when none is flagged.
            for (item in signInData.daily_gold) {
                item.today = todayL
            }
            // Only the final entry gets item type 1. This changes the beans inside signInData, not
            // copies of them.
            signInData.daily_gold[(signInData.daily_gold.size - 1)].setItemType(1)
            itemAdapter.setList(signInData.daily_gold)
        }

        val closeIv: ImageView? = findViewById(R.id.closeIv)
        // The close icon reports to closeCallback before dismissing, so the caller hears of the
        // close even though no reward was taken.
        closeIv?.setOnClickListener {
            closeCallback.invoke()
            dismiss()
        }

        val signInBtn: ImageView? = findViewById(R.id.signInBtn)
        signInBtn?.apply {
            // 设置动画
            setAnimation(
                AnimationUtils.loadAnimation(
                    activity,
                    R.anim.dialog_double_btn_anim
                )
            )

            // A positive jlsp_num on today's entry selects the ad-style button image; a missing
            // entry counts as 0 and gets the plain one.
            if ((todayGold?.jlsp_num ?: 0) > 0) {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn_ad)
            } else {
                setImageResource(R.mipmap.sign_in_dialog_pic_btn)
            }
            setOnClickListener {
                // Taps do nothing when todayGold is null or its is_today flag is false; otherwise
                // the event is logged and the entry is handed to goldClickCallback before the
                // dialog closes.
                todayGold?.let {
                    if (it.is_today) {
                        Analytics.getInstance().onEvent(activity, "homepage_sign_click")
                        goldClickCallback.invoke(todayGold!!)
                        dismiss()
                    } else return@setOnClickListener
                }
            }

        }

    }

}
