/*
 * Shows a rewarded video and turns a finished viewing into a life grant. load checks the activity
 * first, then registers on EventBus before the video starts so the reward event cannot be missed.
 * A failure from the ad presenter unregisters and reports onFail. onReward filters for the life
 * video's event, unregisters and calls addLife, whose answer picks the callback's onReward or
 * onFail. The stored callback links load to onReward, so a later load replaces it.
 */
package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.MessageEvent
import com.garrilix.common.network.ApiClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Plays the energy dialog's rewarded video over [activity] as the life video (type 5000 at
 * [EventCodes.ADD_LIFE]); its reward asks for the life (api/addLife, as the answer page does on
 * that event) and the outcome goes to a [RewardVideoCallback]. Without an activity there is
 * nothing to show it on, which counts as no reward.
 */
class RewardVideoLoader(private val activity: Activity? = null) {

    private var callback: RewardVideoCallback? = null

    fun load(callback: RewardVideoCallback) {
        val host = activity
        // A finishing or destroyed activity cannot host the video, so this counts as no reward and
        // nothing is registered or stored.
        if (host == null || host.isFinishing || host.isDestroyed) {
            callback.onFail()
            return
        }
        this.callback = callback
        EventBus.getDefault().register(this)
        val presenter = VideoAdPresenter.getInstance(host)
        presenter.setPosition(EventCodes.ADD_LIFE, "", "")
        presenter.setCallback(object : RewardListener {
            // Left empty because the reward is taken from the EventBus event in onReward instead.
            override fun onRewardSuccess(bean: GoldBean?, msg: String?) {
            }

            override fun onRewardFail(errMsg: String?) {
                EventBus.getDefault().unregister(this@RewardVideoLoader)
                callback.onFail()
            }
        })
        presenter.showRewardVideo(REWARD_TYPE, host)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReward(event: MessageEvent) {
        // Other events on the bus, such as another video type or code, are ignored and the
        // subscription stays.
        if (event.type != REWARD_TYPE || event.code != EventCodes.ADD_LIFE) return
        // Unregistering before the request means a repeated event cannot ask for a second life.
        EventBus.getDefault().unregister(this)
        ApiClient.request(null).addLife(CallbackObserver({ callback?.onReward() }, { callback?.onFail() }))
    }

    companion object {
        /** The callBackType of the life video. */
        const val REWARD_TYPE = 5000
    }
}
