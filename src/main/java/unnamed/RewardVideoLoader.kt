package unnamed

import android.app.Activity
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.bean.GoldBean

/**
 * Plays one rewarded video over [activity] and reports the outcome to a [RewardVideoCallback];
 * without an activity there is nothing to show it on, which counts as no reward.
 */
class RewardVideoLoader(private val activity: Activity? = null) {

    fun load(callback: RewardVideoCallback) {
        val host = activity
        if (host == null || host.isFinishing || host.isDestroyed) {
            callback.onFail()
            return
        }
        val presenter = VideoAdPresenter.getInstance(host)
        presenter.setPosition(REWARD_TYPE, "", "")
        presenter.setCallback(object : RewardListener {
            override fun onRewardSuccess(bean: GoldBean?, msg: String?) {
                callback.onReward()
            }

            override fun onRewardFail(errMsg: String?) {
                callback.onFail()
            }
        })
        presenter.showRewardVideo(REWARD_TYPE, host)
    }

    companion object {
        /** The callBackType of a plain reward video (no gold order behind it). */
        const val REWARD_TYPE = 5000
    }
}
