/*
 * Holds the rain home's data. requestHomeInfo posts api/redFallInfo as a form and publishes each
 * non-null answer through homeInfoLiveData. showShareAd remembers the ad position and plays a
 * reward video. The reward comes back as a TaskRewardEvent over EventBus, and onShareRewarded
 * refreshes the home info only when the event's type matches that remembered position. The
 * ViewModel registers with EventBus when created and unregisters in onCleared.
 */
package com.garrilix.walk.redenveloprain.viewmodel

import android.app.Activity
import androidx.lifecycle.MutableLiveData
import com.garrilix.ad.msdk.presenter.VideoAdPresenter
import com.garrilix.common.bean.RedHomeInfoBean
import com.garrilix.common.event.TaskRewardEvent
import com.garrilix.common.network.NetworkClient
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Home of the red envelope rain: the chances left today and the daily rain task, and the share
 * video. The rain info call answers the chances left (shengYuNum) and the task texts.
 */
class RedHomeViewModel : BaseViewModel() {

    val homeInfoLiveData = MutableLiveData<RedHomeInfoBean>()

    private val network = NetworkClient()

    /** The ad position of the share video on screen, 0 when none. */
    private var shareAdPosition = 0

    init {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun requestHomeInfo() {
        network.postForm("api/redFallInfo", null, object : NetworkClient.ResponseCallback<RedHomeInfoBean> {
            override fun onSuccess(data: RedHomeInfoBean?, code: Int, msg: String) {
                // A null answer leaves the last posted value unchanged.
                data?.let { homeInfoLiveData.value = it }
            }
        })
    }

    /** Plays the share reward video; its reward refreshes the home info. */
    fun showShareAd(activity: Activity, position: Int) {
        // Stored before the video starts, so the later reward event can be matched to this
        // request.
        shareAdPosition = position
        val presenter = VideoAdPresenter.getInstance(activity)
        presenter.setPosition(position, "", "")
        presenter.setCallback(null)
        presenter.showRewardVideo(REWARD_CALLBACK_TYPE, activity)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onShareRewarded(event: TaskRewardEvent?) {
        // Ignores events when no share video is pending (position 0) or when the type differs, for
        // example position 3 with event type 5.
        if (event == null || shareAdPosition == 0 || event.type != shareAdPosition) {
            return
        }
        // Cleared before refreshing, so a second event for the same reward does not trigger a
        // second refresh.
        shareAdPosition = 0
        requestHomeInfo()
    }

    override fun onCleared() {
        super.onCleared()
        network.cancel()
        EventBus.getDefault().unregister(this)
    }

    companion object {
        /** The reward video's callback type of the red envelope rain pages. */
        private const val REWARD_CALLBACK_TYPE = 14000
    }
}
