/*
 * Sequences the home page's one-time onboarding overlays and shows at most one at a time. The
 * three GuideBean entries sit in a queue in show order. When the activity is alive, no guide is up
 * and a GuideEvent has enabled guiding, showMainGuide pops the head and runs its action if its
 * SpHelper flag is unset. An action finds its target view, builds an overlay with GuideBuilder and
 * a Component, stores it in currentGuide and sets guideShowing. Its listener reports shown and
 * dismissed states through the bean's LiveData, clears guideShowing and writes the flag.
 */
package com.garrilix.walk.guide

import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.binioter.guideview.Guide
import com.binioter.guideview.GuideBuilder
import com.garrilix.common.bean.walk.GuideTouchEvent
import com.garrilix.common.bean.walk.MainGuideEvent
import com.garrilix.common.event.GuideEvent
import com.garrilix.walk.R
import com.garrilix.walk.home.view.binder.MainChargeItemViewBinder
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.SpHelper
import unnamed.dp2px
import unnamed.isAliveActivity

object GuideMainUtils {

    /**
     * Holds the most recently created overlay from any show function; showGuide2's touch handler
     * dismisses through it, so it must still point at that guide.
     */
    private var currentGuide: Guide? = null

    fun getCurrentGuide(): Guide? = currentGuide

    /**
     * Object-wide busy flag, set true right after a show call and cleared by that guide's dismiss
     * or touch listener; showMainGuide returns early while it is true, and the static setter lets
     * Java reset it.
     */
    var guideShowing = false
        @JvmStatic set

    private var guideEnabled = false

    /** Whether the home page may queue the main guide when it becomes visible again. */
    private var showAllowed = false

    var mainGuideFlag = false

    enum class GuideType {
        STEP_GOLD_GUIDE,        // 走路赚金币引导
        LMK_RED_PACKET_GUIDE,
        GOLD_WITHDRAW_GUIDE     // 金币提现引导
    }

    /**
     * Pairs a guide type with the function that shows it; the function returns false when its
     * target view is absent, letting showMainGuide skip to the next bean, and true once show has
     * been called.
     */
    class GuideBean(
        val type: GuideType,
        val guideAction: (ViewGroup, FragmentActivity,MutableLiveData<Boolean?>) -> Boolean
    ) {
        /**
         * Per-guide state, separate from the object-wide flag: null until the overlay appears,
         * true when shown, false after dismissal.
         */
        val guideShowing by lazy {
            MutableLiveData<Boolean?>(null)
        }
    }

    private val stepGoldGuide = GuideBean(
        GuideType.STEP_GOLD_GUIDE,
        this::showGuide1
    )

    val lmkRedPacketGuide = GuideBean(
        GuideType.LMK_RED_PACKET_GUIDE,
        this::showGuide3
    )

    val goldWithdrawGuide = GuideBean(
        GuideType.GOLD_WITHDRAW_GUIDE,
        this::showGuide2
    )

    private val guideList = mutableListOf<GuideBean>()

    /**
     * Insertion order is show order: step gold (showGuide1), then LMK red packet (showGuide3),
     * then gold withdraw (showGuide2); the enum's order plays no part.
     */
    init {
        guideList.add(stepGoldGuide)
        guideList.add(lmkRedPacketGuide)
        guideList.add(goldWithdrawGuide)
    }

    /** Whether a main guide is still to show: one not yet seen and not yet tried in this process. */
    fun needShowGuide(): Boolean = guideList.any { needShowGuide(it.type) }

    fun canShow(): Boolean = showAllowed

    fun setCanShow(canShow: Boolean) {
        showAllowed = canShow
    }

    /**
     * Each type has its own SpHelper key, which the matching show function writes true; once the
     * withdraw guide is dismissed, KEY_WALK_MAIN_GUIDE_2 reads true and this returns false. An
     * unset key reads false, so a new install sees every guide.
     */
    fun needShowGuide(type: GuideType): Boolean {
        val key = when (type) {
            GuideType.STEP_GOLD_GUIDE -> "KEY_WALK_MAIN_GUIDE_1"
            GuideType.GOLD_WITHDRAW_GUIDE -> "KEY_WALK_MAIN_GUIDE_2"
            GuideType.LMK_RED_PACKET_GUIDE -> "KEY_WALK_MAIN_GUIDE_3"
            else -> return false
        }
        return !SpHelper.getBoolean(key, false)
    }

    private fun showGuide2(
        viewGroup: ViewGroup,
        activity: FragmentActivity,
        data: MutableLiveData<Boolean?>
    ): Boolean {
        val view = viewGroup.findViewById<View>(R.id.withdraw_lay) ?: return false
        val builder = GuideBuilder()
        builder.setTargetView(view)
        builder.setAlpha(180)
        builder.setOutsideTouchable(true)
        builder.setHighTargetCorner(dp2px(18f))
        builder.setHighTargetPaddingTop(dp2px(18f))
        builder.setOnVisibilityChangedListener(object : NoopGuideListener() {
            override fun onShown() {
                data.value = true
            }

            // The flag is written on dismissal rather than on show, so a guide shown but never
            // dismissed is offered again in a later process.
            override fun onDismiss() {
                data.value = false
                guideShowing = false
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_2", true)
            }

            // Dismisses through currentGuide, then posts GuideTouchEvent(2) so subscribers learn
            // that the overlay was touched.
            override fun onGuideTouch() {
                super.onGuideTouch()
                guideShowing = false
                currentGuide?.dismiss(false)
                EventBus.getDefault().post(GuideTouchEvent(2))
            }
        })
        // 创建自定义的 GuideView 提供者
        val guideView = WalkGuideLayer()
        builder.addComponent(guideView)
        val guide = builder.createGuide()
        currentGuide = guide
        guide?.show(activity)
        guideShowing = true
        return true
    }

    private fun showGuide1(
        viewGroup: ViewGroup,
        activity: FragmentActivity,
        data: MutableLiveData<Boolean?>
    ): Boolean {
        val view = viewGroup.findViewById<View>(R.id.guide_1_position) ?: return false
        val guideMainWalk1 = GuideMainWalk1()
        val builder = GuideBuilder()
        builder.setTargetView(view)
        builder.setAlpha(180)
        builder.setOverlayTarget(true)
        builder.setHighTargetPadding(0)
        builder.setOnVisibilityChangedListener(object : NoopGuideListener() {
            override fun onShown() {
                data.value = true
            }

            override fun onDismiss() {
                guideShowing = false
                data.value = false
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_1", true)
            }
        })
        builder.addComponent(guideMainWalk1)
        val guideComp = builder.createGuide()
        // Set after createGuide because the lambda closes over the built guide; the component's
        // button click posts GuideTouchEvent(1), then dismisses.
        guideMainWalk1.callback = {
            EventBus.getDefault().post(GuideTouchEvent(1))
            guideComp.dismiss(false)
        }
        currentGuide = guideComp
        guideComp?.show(activity)
        guideShowing = true
        return true
    }

    /**
     * Reads a flag separate from the per-guide keys; it stays true until something stores
     * KEY_WALK_MAIN_SHOW_GUIDE as true.
     */
    @JvmStatic
    fun shouldShowMainGuide(): Boolean {
        return !SpHelper.getBoolean("KEY_WALK_MAIN_SHOW_GUIDE", false)
    }

    private fun showGuide3(
        viewGroup: ViewGroup,
        activity: FragmentActivity,
        data: MutableLiveData<Boolean?>
    ): Boolean {
        // Positions 0 to 2 map to the three task slots; any other position returns false, so
        // showMainGuide moves on to the next guide.
        val target = when (MainChargeItemViewBinder.getLmkPosition()) {
            0 -> {
                viewGroup.findViewById<View>(R.id.task_lay_left_top)
            }

            1 -> {
                viewGroup.findViewById<View>(R.id.task_lay_right_top)
            }

            2 -> {
                viewGroup.findViewById<View>(R.id.task_lay_left_bottom)
            }

            else -> {
                return false
            }
        } ?: return false
        val mainWalk3 = GuideMainWalk3(target)
        val builder = GuideBuilder()
        builder.setTargetView(target)
        builder.setAlpha(180)
        builder.setOverlayTarget(true)
        builder.setHighTargetPadding(0)
        builder.setOutsideTouchable(true)
        builder.setOnVisibilityChangedListener(object : NoopGuideListener() {
            override fun onShown() {
                data.value = true
            }

            // Marks the guide seen as soon as the overlay is touched, so the flag is written even
            // without onDismiss.
            override fun onGuideTouch() {
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
            }

            override fun onDismiss() {
                data.value = false
                guideShowing = false
                SpHelper.putBoolean("KEY_WALK_MAIN_GUIDE_3", true)
            }
        })
        builder.addComponent(mainWalk3)
        val guideComp = builder.createGuide()
        mainWalk3.callback = {
            EventBus.getDefault().post(GuideTouchEvent(3))
            guideComp.dismiss(false)
        }
        currentGuide = guideComp
        guideComp?.show(activity)
        guideShowing = true
        return true
    }


    /**
     * Runs on the main thread. Clearing guideEnabled first means a null or disabled event turns
     * guiding off, while an enabled one turns it on and posts MainGuideEvent(0, ...). It does not
     * show a guide itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onGuideEnableEvent(event: GuideEvent?) {
        guideEnabled = false
        if (event?.isEnabled() == true) {
            guideEnabled = true
            EventBus.getDefault().post(MainGuideEvent(0, "引导开始"))
        }
    }

    /**
     * Must run before a GuideEvent arrives for the event to be received; the isRegistered check
     * stops repeated calls from registering this object twice, which EventBus rejects.
     */
    fun registerGuide() {
        guideEnabled = false
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun showMainGuide(root: ViewGroup, activity: FragmentActivity?) {
        if (activity == null || !activity.isAliveActivity()) {
            return
        }
        if (guideList.isEmpty()) {
            return
        }
        if (guideShowing) {
            return
        }
        if (!guideEnabled) {
            return
        }
        // The head is removed whether or not it is shown, so each guide is tried once per process;
        // if step gold is already seen, this call shows nothing and the next call starts at LMK
        // red packet.
        val guideBean = guideList.removeAt(0)
        if (needShowGuide(guideBean.type)) {
            // 当前引导无法显示时，继续尝试下一个引导
            if (!guideBean.guideAction(root, activity,guideBean.guideShowing)) {
                // Recursion stops when the list is empty; a failed action left guideShowing false,
                // so the checks above pass again.
                showMainGuide(root, activity)
            }
        }
    }
}
