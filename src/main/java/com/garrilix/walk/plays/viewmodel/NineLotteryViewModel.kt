/*
 * Keeps the nine-cell lottery for its screen and reports through LiveData. lotteryBeanLiveData
 * holds the first-loaded page, and updateCounts writes each later answer's counts into that bean
 * and republishes it on lotteryResultLiveData. A draw posts to the server, then runLight schedules
 * main-thread steps that light the cells and end in finish(). finish() records any gift to claim,
 * publishes the prize and reports the daily task. Video rewards reach onVideoPaid either from the
 * full-screen close or as EventBus MessageEvents typed by ad position.
 */
package com.garrilix.walk.plays.viewmodel

import android.app.Activity
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.MutableLiveData
import com.common.withdraw.tixian.WithdrawInfoBean
import com.common.withdraw.tixian.WithdrawViewModel
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterstitialPresenter
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.NineLotteryResultBean
import com.garrilix.common.bean.WithdrawInfoData
import com.garrilix.common.bean.qcjb.DailyTaskResultBean
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.helper.ToastHelper
import com.garrilix.common.network.ApiClient
import com.garrilix.common.network.NetworkClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import unnamed.AdEventListener
import unnamed.CallbackObserver

/**
 * The nine-cell lottery ("抽现金大奖"): the cells and draws left, a draw shown by a running light
 * around the eight outer cells that stops on the prize the server drew, draws added by a video or
 * without one, the gift claimed after its video, and the cash prize handed to the withdraw flow.
 */
class NineLotteryViewModel : WithdrawViewModel() {

    /** The page as first loaded; its draw counts follow every later answer. */
    val lotteryBeanLiveData = MutableLiveData<NineLotteryBean>()

    /** The page again, after its draw counts changed. */
    val lotteryResultLiveData = MutableLiveData<NineLotteryBean>()

    /** True when a prize is ready in [luckyResultLive]; back to false once it was handled. */
    val luckyResultObserver = MutableLiveData<Boolean>()
    val luckyResultLive = MutableLiveData<NineLotteryResultBean>()

    /** Posted at each step of the running light: the cells' lit state changed. */
    val adRefreshLiveData = MutableLiveData<Boolean>()

    /** True when the page may go on drawing by itself (after the entry ad closed). */
    val autoLotteryFlag = MutableLiveData<Boolean>()

    /** The withdrawal that went through. */
    val withdrawInfoLiveData: MutableLiveData<WithdrawInfoBean>
        get() = infoLiveData()

    val dailyTaskLiveData = MutableLiveData<DailyTaskResultBean.Result?>()

    /** The cash prize to withdraw. */
    var withdrawData: WithdrawInfoData? = null
        private set

    /** The withdrawal asked for. */
    var txInfo: WithdrawInfoBean? = null
        private set

    /**
     * Set by the page; startWithdraw refuses while it is false.
     */
    private var canWithdraw = false
    /**
     * True from a draw request until finish() or a failure; release() also clears it. While it is
     * true, a second draw is ignored.
     */
    private var running = false
    /**
     * The cell lit last, so the next run starts where the light stopped; it is -1 before any run.
     */
    private var litIndex = -1
    /**
     * The entry interstitial is tried once for the life of this view model.
     */
    private var interstitialShown = false
    private val network = NetworkClient()
    /**
     * Uses the main looper, so the light's steps and their LiveData value writes run on the main
     * thread.
     */
    private val handler = Handler(Looper.getMainLooper())

    /** The gift waiting for its video. */
    private var giftId: String? = null
    /**
     * 1 for prize type 4 and 3 for prize type 3; it is sent along with the gift claim.
     */
    private var giftVideoType = 0

    init {
        // The check avoids a second register, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    /** Loads the cells and the draws left. */
    fun loadData(appId: String, page: String) {
        // The full page replaces lotteryBeanLiveData. updateCounts and runLight read this bean, so
        // before the first load they drop counts or skip the light.
        network.postForm("api/nineLotteryPage", mapOf("app_id" to appId, "page" to page),
            object : NetworkClient.ResponseCallback<NineLotteryBean> {
                override fun onSuccess(data: NineLotteryBean?, code: Int, msg: String) {
                    data ?: return
                    lotteryBeanLiveData.value = data
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
                    ToastHelper.showToast(errMsg)
                }
            })
    }

    fun isLotteryRunning(): Boolean = running

    /** Draws once. The server refuses when no draw is left; then nothing runs. */
    fun playDirectLottery() {
        // Ignored while a draw or its light is running.
        if (running) return
        running = true
        network.postForm("api/nineLotteryDraw", null,
            object : NetworkClient.ResponseCallback<NineLotteryResultBean> {
                override fun onSuccess(data: NineLotteryResultBean?, code: Int, msg: String) {
                    if (data == null) {
                        running = false
                        return
                    }
                    // The counts are updated before the light starts, so the draws left drop at
                    // once.
                    updateCounts(data.cxjdj_num, data.lingqu_ad_num, data.lingqu_ad_type)
                    runLight(data)
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
                    running = false
                    ToastHelper.showToast(errMsg)
                    // the page shows the counts the server knows
                    loadCounts()
                }
            })
    }

    /**
     * Plays the video of [position]: 20081 adds draws, 20080 pays the lucky gift. [adType] 1 is a
     * reward video, any other a full-screen video. [onShown] runs once the video paid.
     */
    fun showAdForLottery(activity: Activity, position: Int, adType: Int, onShown: () -> Unit) {
        // Only one callback waits at a time; a new video replaces one that has not yet paid.
        pendingAdCallback = onShown
        if (adType == 1) {
            val presenter = VideoAdPresenter.getInstance(activity)
            presenter.setPosition(position, "", "")
            // With no presenter callback, a reward video reaches onVideoPaid only through a
            // MessageEvent whose type is its position.
            presenter.setCallback(null)
            presenter.showRewardVideo(position, activity)
        } else {
            FullScreenPresenter.getInstance(activity).showAd(position, object : AdEventListener {
                override fun onAdShow() {
                }

                override fun onAdDismiss() {
                }

                // Any close of the full-screen video counts as paid.
                override fun onAdClose() {
                    onVideoPaid(position)
                }
            }, activity)
        }
    }

    private var pendingAdCallback: (() -> Unit)? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRewardEvent(event: MessageEvent?) {
        val type = event?.type ?: return
        // Only the two video positions count; any other event type is ignored.
        if (type == POSITION_ADD_TIMES || type == POSITION_GIFT) {
            onVideoPaid(type)
        }
    }

    private fun onVideoPaid(position: Int) {
        // The page's callback runs before the request, and only once, because it is cleared right
        // after.
        pendingAdCallback?.invoke()
        pendingAdCallback = null
        when (position) {
            POSITION_ADD_TIMES -> addTimes()
            POSITION_GIFT -> claimGift()
        }
    }

    /** Adds draws when the page asks for no video to get them. */
    fun lotteryWithoutAd() {
        addTimes()
    }

    private fun addTimes() {
        // On success, the answer's counts go into the page bean.
        network.postForm("api/nineLotteryAddTimes", null, object : NetworkClient.ResponseCallback<NineLotteryBean> {
            override fun onSuccess(data: NineLotteryBean?, code: Int, msg: String) {
                data ?: return
                updateCounts(data.cxjdj_num, data.lingqu_ad_num, data.lingqu_ad_type)
            }

            override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
                ToastHelper.showToast(errMsg)
            }
        })
    }

    private fun claimGift() {
        // Nothing is sent without a pending gift. The id is cleared first, so a second paid event
        // cannot claim the same gift again.
        val id = giftId ?: return
        giftId = null
        network.postForm("api/nineLotteryGift", mapOf("gift_id" to id, "video_type" to giftVideoType.toString()),
            object : NetworkClient.ResponseCallback<NineLotteryResultBean> {
                override fun onSuccess(data: NineLotteryResultBean?, code: Int, msg: String) {
                    data ?: return
                    updateCounts(data.cxjdj_num, data.lingqu_ad_num, data.lingqu_ad_type)
                    // The claimed gift is published as a prize through the same pair that a draw
                    // uses.
                    luckyResultLive.value = data
                    luckyResultObserver.value = true
                }

                override fun onFailed(serverError: Boolean, errCode: Int, errMsg: String) {
                    ToastHelper.showToast(errMsg)
                }
            })
    }

    /** Shows the entry interstitial once; true when it shows, and its close lets auto draws go on. */
    fun tryShowInterstitial(activity: Activity): Boolean {
        // Returns false when ads are hidden or the interstitial was already tried; autoLotteryFlag
        // is then not set by this path.
        if (interstitialShown || AppConstants.instance.isAdHidden()) {
            return false
        }
        // Marked before the presenter runs, so any later call returns false.
        interstitialShown = true
        val presenter = InterstitialPresenter(activity)
        presenter.setListener(object : AdEventListener {
            override fun onAdShow() {
            }

            override fun onAdDismiss() {
            }

            override fun onAdClose() {
                autoLotteryFlag.value = true
            }
        })
        presenter.show(activity, POSITION_INTERSTITIAL)
        return true
    }

    /** The prize was handled. */
    fun resetLuckyState() {
        luckyResultObserver.value = false
    }

    fun setWithdrawInfo(data: WithdrawInfoData?) {
        withdrawData = data
    }

    fun setCanWithdraw(can: Boolean) {
        canWithdraw = can
    }

    /** Withdraws the cash prize [info] through the withdraw flow; below the minimum it is refused. */
    fun startWithdraw(activity: Activity, info: WithdrawInfoBean, source: Int) {
        // txInfo is kept even when the withdrawal is refused.
        txInfo = info
        if (!canWithdraw) {
            ToastHelper.showToast("满0.3元可提现")
            return
        }
        withdraw(info)
    }

    /** Stops the running light and the page's requests. */
    fun release() {
        // Removing every posted step stops the light partway, and finish() then never runs for
        // that draw.
        handler.removeCallbacksAndMessages(null)
        running = false
        network.cancel()
    }

    override fun onCleared() {
        super.onCleared()
        release()
        // Pairs with the register in init.
        EventBus.getDefault().unregister(this)
    }

    private fun updateCounts(drawsLeft: Int?, adDraws: Int?, adType: Int?) {
        // Before any page has loaded, the counts are dropped.
        val page = lotteryBeanLiveData.value ?: return
        page.setCounts(drawsLeft, adDraws, adType)
        lotteryResultLiveData.value = page
    }

    private fun loadCounts() {
        // Sent without parameters and read only for its counts; the cells stay as first loaded.
        network.postForm("api/nineLotteryPage", null, object : NetworkClient.ResponseCallback<NineLotteryBean> {
            override fun onSuccess(data: NineLotteryBean?, code: Int, msg: String) {
                data ?: return
                updateCounts(data.cxjdj_num, data.lingqu_ad_num, data.lingqu_ad_type)
            }
        })
    }

    /** Runs the light two rounds and on to the prize's cell, slowing down at the end. */
    private fun runLight(result: NineLotteryResultBean) {
        val cells = lotteryBeanLiveData.value?.list
        // result.index is a cell index from 0 to 8. The centre cell 4, or any value off the ring,
        // gives -1 and skips the light.
        val target = RING.indexOf(result.index)
        if (cells == null || cells.size < 9 || target < 0) {
            finish(result)
            return
        }
        // A litIndex of -1 (no run yet) is not on the ring, so the start is raised to ring
        // position 0.
        val start = RING.indexOf(litIndex).coerceAtLeast(0)
        // Two full rounds plus the distance to the target. From ring position 2 to 5 this is 16 +
        // 3 = 19 steps; from 5 to 2 it is 16 + (2 - 5 + 8) % 8 = 21.
        val steps = 2 * RING.size + (target - start + RING.size) % RING.size
        var delay = 0L
        for (step in 1..steps) {
            // The delays add up: each step comes 70 ms after the one before, and the last four
            // come 240 ms apart. For 19 steps, the last runs at 15×70 + 4×240 = 2010 ms.
            delay += if (steps - step < 4) 240L else 70L
            handler.postDelayed({
                // Each posted lambda captures its own step and maps its ring position back to a
                // cell index.
                litIndex = RING[(start + step) % RING.size]
                // Only the lit cell is selected, and the centre cell never lights.
                cells.forEachIndexed { i, cell -> cell.setSelect(i == litIndex) }
                adRefreshLiveData.value = true
                // Only the last step finishes, so running stays true for the whole light.
                if (step == steps) {
                    finish(result)
                }
            }, delay)
        }
    }

    private fun finish(result: NineLotteryResultBean) {
        running = false
        // Types 3 and 4 carry a gift that is claimed after its video, at POSITION_GIFT.
        if (result.type == 3 || result.type == 4) {
            giftId = result.gift_id
            giftVideoType = if (result.type == 4) 1 else 3
        }
        luckyResultLive.value = result
        luckyResultObserver.value = true
        // Each finished draw also reports the daily task; a failure there is ignored.
        ApiClient.request(this).finishDailyTask(CallbackObserver({ dailyTaskLiveData.value = it }, { }))
    }

    /**
     * The video positions also serve as the MessageEvent types that onRewardEvent checks.
     */
    companion object {
        /** Video positions: the lucky gift, draws added. */
        const val POSITION_GIFT = 20080
        const val POSITION_ADD_TIMES = 20081
        private const val POSITION_INTERSTITIAL = 20082

        /** The outer cells in running order, clockwise from the top left. */
        private val RING = intArrayOf(0, 1, 2, 5, 8, 7, 6, 3)
    }
}
