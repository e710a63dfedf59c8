/*
 * Keeps the latest position, task id, device id and listener itself, and forwards each one to the
 * RewardSinglePresenter when one exists. It forwards all of them again before every show, so
 * settings made before any activity was attached still reach that presenter.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import unnamed.RewardListener

/**
 * The rewarded video as the pages ask for it: one app-wide entry over [RewardSinglePresenter],
 * which preloads a GroMore rewarded video as soon as it is made and, once the user has earned the
 * reward, posts the EventBus event that the callBackType and position map to.
 *
 * Set the position first ([setPosition]), then the listener ([setCallback], null when the page
 * listens on the EventBus only), then [showRewardVideo].
 */
class VideoAdPresenter private constructor() {

    companion object {
        private val INSTANCE = VideoAdPresenter()

        /**
         * The one presenter; the first activity given makes the RewardSinglePresenter behind it,
         * which starts loading an ad at once (the preload).
         */
        @JvmStatic
        fun getInstance(activity: Activity?): VideoAdPresenter {
            INSTANCE.attach(activity)
            return INSTANCE
        }
    }

    private var presenter: RewardSinglePresenter? = null
    private var position = 0
    /**
     * Empty strings until setPosition runs; null is allowed and passed on as given.
     */
    private var taskId: String? = ""
    private var did: String? = ""
    private var listener: RewardListener? = null

    private fun attach(activity: Activity?): RewardSinglePresenter? {
        // Only the first non-null activity creates the presenter. Later activities are ignored,
        // and a null activity before then leaves presenter null.
        if (presenter == null && activity != null) {
            presenter = RewardSinglePresenter.getInstance(activity)
        }
        return presenter
    }

    /** The position (event code) the reward is paid for, and the task and device ids it carries. */
    fun setPosition(position: Int, taskId: String?, did: String?) {
        this.position = position
        this.taskId = taskId
        this.did = did
        // While presenter is still null, only the local copy is kept; showRewardVideo hands it
        // over later.
        presenter?.setPosition(position, taskId, did)
    }

    fun setCallback(listener: RewardListener?) {
        this.listener = listener
        presenter?.setCallback(listener)
    }

    /**
     * Shows the rewarded video (or pays at once when the no-ad switch is on); [type] is the
     * callBackType that picks the reward event.
     */
    fun showRewardVideo(type: Int, activity: Activity?) {
        activity ?: return
        // attach here covers a getInstance call made with null. With still no presenter, the call
        // returns without showing anything.
        val p = attach(activity) ?: return
        p.setPosition(position, taskId, did)
        p.setCallback(listener)
        p.showRewardVideo(type, activity)
    }

    /**
     * False when no presenter has been made yet.
     */
    fun isLoadSuccess(): Boolean = presenter?.isLoadSuccess() == true
}
