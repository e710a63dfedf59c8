/*
 * The layout provides only a frame. onViewCreated builds the SDK's draw widget with a play
 * listener and places its fragment in flDpWidget as a child. The reward window follows visibility:
 * onResume and being shown call showReward, while being hidden or losing the view calls
 * hideReward. The presenter field is both the window's handle and the sign that it is up, and
 * plays are reported through it. Plays that happen while the window is down are therefore not
 * reported.
 */
package com.garrilix.walk.home.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.bytedance.sdk.dp.DPSdk
import com.bytedance.sdk.dp.DPWidgetDrawParams
import com.bytedance.sdk.dp.IDPDrawListener
import com.garrilix.common.bean.walk.DpRewardData
import com.garrilix.walk.R
import com.garrilix.walk.databinding.FragmentNewDrawVideoBinding
import com.garrilix.walk.home.presenter.DpRewardPresenter
import unnamed.AppConfigLoader
import unnamed.DpRewardLoaderCallback

/**
 * The walk app's video tab (刷视频, the page HomeViewPageEvent.HOME_VIDEO_PAGE opens): the content
 * SDK's draw feed in fragment_new_draw_video's frame, with the video reward window
 * ([DpRewardPresenter]) floating over it while the tab is shown. Each video that starts is
 * reported to the server, and each one it counts adds a step to the reward circle.
 */
class NewDrawVideoFragment : Fragment() {

    private var presenter: DpRewardPresenter? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentNewDrawVideoBinding.inflate(inflater, container, false).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val draw = DPSdk.factory().createDraw(DPWidgetDrawParams.obtain().listener(object : IDPDrawListener() {
            override fun onDPVideoPlay(map: Map<String, Any>?) {
                // Sends group_id from the play map as a string, tagged "video". With no presenter,
                // because the window is down or switched off, the play is not reported.
                presenter?.requestPlayData("video", map?.get("group_id")?.toString())
            }
        }))
        // commitAllowingStateLoss lets the widget attach even after the activity has saved its
        // state.
        childFragmentManager.beginTransaction().replace(R.id.flDpWidget, draw.fragment).commitAllowingStateLoss()
    }

    override fun onResume() {
        super.onResume()
        if (!isHidden) showReward()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) hideReward() else showReward()
    }

    override fun onDestroyView() {
        hideReward()
        super.onDestroyView()
    }

    /** The floating reward window of this page; the presenter's redSwitch 1 turns it off. */
    private fun showReward() {
        val activity = activity ?: return
        // Returns if a window is already up, so repeated resumes don't stack windows. A redSwitch
        // of 1 keeps it from opening at all.
        if (presenter != null || AppConfigLoader.currentConfig.redSwitch == 1) return
        val reward = DpRewardPresenter.getInstance(activity)
        reward.onSaveInstanceState(null)
        reward.registerPlayListener(object : DpRewardLoaderCallback {
            override fun onStatus(status: String?) {
            }

            override fun onResult(data: DpRewardData?, msg: String?) {
                // A result hides the reward view, but the presenter stays held until hideReward.
                reward.hideRewardView()
            }
        })
        reward.showVideo(activity)
        presenter = reward
    }

    /** Another tab is shown: the window goes, and the next showing builds it afresh. */
    private fun hideReward() {
        presenter?.onDestroy()
        presenter = null
    }
}
