/*
 * Shows three kinds of ads (reward video, full-screen and interstitial full-screen) from one
 * shared object. Each presenter is read and written through a KWeakReference delegate. Whenever a
 * read gives null, the presenter is fetched again with getInstance(activity) before use. Every
 * show method follows the same path: return at once on a null activity, make sure the presenter
 * exists, wrap the caller's lambdas in a listener that passes the ad position back, then ask the
 * presenter to show. With JvmOverloads, Java callers can leave out the trailing callbacks.
 */
package unnamed

import android.app.Activity
import android.text.TextUtils
import com.garrilix.ad.msdk.presenter.FullScreenPresenter
import com.garrilix.ad.msdk.presenter.InterFullSinglePresenter
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.app.AppConstants
import com.garrilix.common.bean.GoldBean
import com.garrilix.common.bean.RewardVideoParam
import com.garrilix.common.reference.KWeakReference

/**
 * 持有各种广告的presenter
 */
object AdPresenterHolder {
    /**
     * Backing delegates for the three properties below; the presenters themselves are only reached
     * through those properties.
     */
    private val rewardVideoPresenterRef = KWeakReference<VideoAdPresenter>()
    private val interactionAdPresenterRef = KWeakReference<InterFullSinglePresenter>()
    private val fullScreenPresenterRef = KWeakReference<FullScreenPresenter>()

    /**
     * A null read here is what makes each show method call getInstance again.
     */
    private var mRewardVideoPresenter: VideoAdPresenter? by rewardVideoPresenterRef
    private var mInteractionAdPresenter: InterFullSinglePresenter? by interactionAdPresenterRef
    private var mFullScreenPresenter: FullScreenPresenter? by fullScreenPresenterRef

    @JvmStatic
    @JvmOverloads
    fun showRewardVideoAd(
        activity: Activity?,
        param: RewardVideoParam,
        onReward: ((pos: Int) -> Unit)? = null,
        onError: ((pos: Int) -> Unit)? = null
    ) {
        // With no activity nothing is shown and none of the callbacks is ever called.
        activity?:return

        if (mRewardVideoPresenter==null) {
            mRewardVideoPresenter = VideoAdPresenter.getInstance(activity)
        }

        val taskId = param.taskId
        val did = param.did

        // TextUtils.isEmpty is true for null as well as for an empty string, so either case is
        // passed on as an empty string.
        mRewardVideoPresenter?.setPosition(
                param.position,
                if(TextUtils.isEmpty(taskId))"" else taskId,
                if(TextUtils.isEmpty(did))"" else did,
        )

        // A new callback replaces the previous one on every call, so only the latest call's
        // lambdas hear about the reward; both report the position of this call's param.
        mRewardVideoPresenter?.setCallback(object : RewardListener {
            override fun onRewardSuccess(value: GoldBean?, message: String?) {
                onReward?.invoke(param.position)
            }
            override fun onRewardFail(message: String?) {
                onError?.invoke(param.position)
            }
        })

        val context = AppConstants.instance
        context.setAdShowType(0)
        mRewardVideoPresenter?.showRewardVideo(param.type, activity)
    }


    @JvmStatic
    @JvmOverloads
    fun showFullScreenAd(
        activity: Activity?,
        position: Int,
        onShow: ((pos: Int) -> Unit)? = null,
        onClose: ((pos: Int) -> Unit)? = null,
        onDismiss: ((pos: Int) -> Unit)? = null
    ) {
        activity?:return

        if (mFullScreenPresenter==null) {
            mFullScreenPresenter = FullScreenPresenter.getInstance(activity)
        }

        // A fresh listener is built per call; each event hands back the position this call was
        // made with.
        mFullScreenPresenter?.showAd(position, object: AdEventListener {
            override fun onAdShow() {
                onShow?.invoke(position)
            }
            override fun onAdClose() {
                onClose?.invoke(position)
            }
            override fun onAdDismiss() {
                onDismiss?.invoke(position)
            }
        },activity)
    }


    @JvmStatic
    @JvmOverloads
    fun showInterFullAd(
        activity: Activity?,
        position: Int,
        onShow: ((pos: Int) -> Unit)? = null,
        onClose: ((pos: Int) -> Unit)? = null,
        onDismiss: ((pos: Int) -> Unit)? = null
    ) {
        activity?:return

        if (mInteractionAdPresenter==null) {
            mInteractionAdPresenter = InterFullSinglePresenter.getInstance(activity)
        }

        // Same flow as showFullScreenAd, but through the interstitial presenter.
        mInteractionAdPresenter?.showAd(position, object: AdEventListener {
            override fun onAdShow() {
                onShow?.invoke(position)
            }

            override fun onAdClose() {
                onClose?.invoke(position)
            }

            override fun onAdDismiss() {
                onDismiss?.invoke(position)
            }
        },activity)
    }

}
