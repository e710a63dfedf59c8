/*
 * Loads one banner per presenter and keeps at most one live banner: every load destroys the
 * previous ad, and load callbacks from a replaced ad are ignored. When the SDK's settings aren't
 * loaded yet, showAd waits for its config callback; loadBanner then builds the ad, attaches show,
 * click and close listeners and puts the banner view into the stored container. onDestroy
 * unregisters the callback and drops both ad and container, so any late callback does nothing.
 */
package com.garrilix.ad.msdk.presenter

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.bytedance.msdk.api.AdError
import com.bytedance.msdk.api.v2.GMMediationAdSdk
import com.bytedance.msdk.api.v2.GMSettingConfigCallback
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback
import com.bytedance.msdk.api.v2.slot.GMAdSlotBanner
import com.garrilix.common.app.AppConstants
import unnamed.AdIdUtils
import unnamed.AdReporter
import unnamed.LogUtil
import unnamed.isAliveNullable

/**
 * A GroMore banner at the bottom of a page or popup. [setAdInfo] names the banner type (1 a thin
 * bottom strip, otherwise a larger express block) and the module the eCPM reports carry;
 * [showAd] loads the banner and puts it into the container, which stays gone when the no-ad
 * switch is on or the banner fails.
 */
class BannerAdPresenter(private val activity: Activity) {

    private val TAG = "BannerAdPresenter"

    /**
     * Defaults to 1, so a presenter used without setAdInfo asks for the 640 by 100 size.
     */
    private var type = 1
    /**
     * Sent as the module field of eCPM reports; empty until setAdInfo is called.
     */
    private var moduleType = ""
    private var bannerAd: GMBannerAd? = null
    private var container: ViewGroup? = null
    private val reporter = AdReporter()

    /**
     * Kept as one instance so onDestroy can unregister exactly the callback that showAd
     * registered.
     */
    private val configCallback = GMSettingConfigCallback { loadBanner() }

    companion object {
        /**
         * A banner at the bottom of a page that has no banner container: it gets a slot of its own
         * over the page's content, so clearing or hiding the slot leaves the page in place.
         */
        @JvmStatic
        fun showBanner(activity: Activity) {
            // A page without a content FrameLayout gets no banner and no slot.
            val content = activity.findViewById<FrameLayout>(android.R.id.content) ?: return
            val slot = FrameLayout(activity)
            content.addView(slot, FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
            val presenter = BannerAdPresenter(activity)
            // The slot detaches when it is removed or the page's views go away. The listener
            // removes itself first so it fires once, then frees the presenter's ad.
            slot.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
                override fun onViewAttachedToWindow(v: View) {}

                override fun onViewDetachedFromWindow(v: View) {
                    v.removeOnAttachStateChangeListener(this)
                    presenter.onDestroy()
                }
            })
            presenter.showAd(slot, activity)
        }
    }

    fun setAdInfo(type: Int, moduleType: String) {
        this.type = type
        this.moduleType = moduleType
    }

    fun showAd(container: ViewGroup?, activity: Activity?) {
        // A null container leaves nothing to show into, so no ad is requested.
        container ?: return
        if (AppConstants.instance.isAdHidden() || !activity.isAliveNullable()) {
            container.visibility = View.GONE
            return
        }
        // Stored before loading because the load and show callbacks read this field rather than a
        // parameter.
        this.container = container
        if (GMMediationAdSdk.configLoadSuccess()) {
            loadBanner()
        } else {
            // Loading waits until the SDK reports its config, at which point configCallback calls
            // loadBanner.
            GMMediationAdSdk.registerConfigCallback(configCallback)
        }
    }

    private fun loadBanner() {
        // A repeat load frees the old banner first.
        bannerAd?.destroy()
        val ad = GMBannerAd(activity, AdIdUtils.getBannerId())
        // Set before loadAd so that onAdLoaded can tell whether a newer load has replaced this ad.
        bannerAd = ad
        ad.setAdBannerListener(object : GMBannerAdListener {
            override fun onAdShow() {
                // State "1" marks a show; "2" below marks a click.
                report(ad, "1")
            }

            override fun onAdShowFail(adError: AdError) {
                LogUtil.w(TAG, "onAdShowFail ${adError.message}")
                container?.visibility = View.GONE
            }

            override fun onAdClicked() {
                report(ad, "2")
            }

            override fun onAdClosed() {
                // After a close the container stays empty and gone until showAd is called again.
                container?.removeAllViews()
                container?.visibility = View.GONE
            }
        })
        // Type 1 asks for a 640 by 100 image size; any other type asks for 600 by 300.
        val slot = if (type == 1) {
            GMAdSlotBanner.Builder().setImageAdSize(640, 100).build()
        } else {
            GMAdSlotBanner.Builder().setImageAdSize(600, 300).build()
        }
        ad.loadAd(slot, object : GMBannerAdLoadCallback {
            override fun onAdLoaded() {
                // A null container means onDestroy has already run.
                val target = container ?: return
                // For example, two quick loadBanner calls create two ads. The first ad's late
                // onAdLoaded sees bannerAd pointing at the second and returns.
                if (bannerAd !== ad || !activity.isAliveNullable()) {
                    return
                }
                // The banner view is first taken out of any earlier parent, because a view can
                // have only one parent and addView would throw otherwise.
                val view = ad.bannerView ?: return
                (view.parent as? ViewGroup)?.removeView(view)
                target.removeAllViews()
                // In a FrameLayout the banner spans the full width at the bottom; other containers
                // give it their default layout parameters.
                if (target is FrameLayout) {
                    target.addView(view, FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
                } else {
                    target.addView(view)
                }
                // The container may still be gone from an earlier failure or close.
                target.visibility = View.VISIBLE
            }

            override fun onAdFailedToLoad(adError: AdError) {
                LogUtil.w(TAG, "onAdFailedToLoad ${adError.code} ${adError.message}")
                container?.visibility = View.GONE
            }
        })
    }

    private fun report(ad: GMBannerAd, state: String) {
        // Without eCPM info nothing is reported, and only shows and clicks on the pangle network
        // are reported at all.
        val ecpm = ad.showEcpm ?: return
        if ("pangle" == ecpm.adNetworkPlatformName) {
            reporter.report(ecpm.adNetworkRitId, "穿山甲", "banner", state, ecpm.preEcpm, moduleType, ecpm.requestId)
        }
    }

    fun onDestroy() {
        // Unregistering first stops a config that arrives later from loading into a torn-down
        // presenter.
        GMMediationAdSdk.unregisterConfigCallback(configCallback)
        bannerAd?.destroy()
        bannerAd = null
        container = null
    }
}
