/*
 * Wraps a FeedsBaseADView as a custom native ad for the mediation SDK, and the view itself serves
 * as the pre-rendered express ad. The constructor reads the view's feedsAdvertData to choose an
 * image mode and copy the title and description. getExpressView returns that same view. render and
 * onDestroy post their work to the main thread through GlobalScope coroutines, and onDestroy also
 * clears the field, so any later render does nothing.
 */
package com.garrilix.ad.pdd

import android.util.Log
import android.view.View
import com.bytedance.msdk.api.v2.GMAdConstant
import com.bytedance.msdk.api.v2.ad.custom.nativeAd.GMCustomNativeAd
import com.bytedance.msdk.api.v2.slot.GMAdSlotNative
import com.valdanor.amiibo.feedsAD.template.view.FeedsBaseADView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PddNativeExpressAd(feedsBaseADView: FeedsBaseADView?, adSlot: GMAdSlotNative?) :
    GMCustomNativeAd() {
    private val TAG = "TMediationSDK_JL_" + this::class.java.simpleName

    private var mFeedsBaseADView: FeedsBaseADView? = null

    init {
        try {
            Log.i(TAG, "模版")
            mFeedsBaseADView = feedsBaseADView
            // If the view or its feedsAdvertData is null, no image mode, title or description is
            // set.
            mFeedsBaseADView?.feedsAdvertData?.let {
                // Known template IDs map straight to a mode, for example "2.9.2" gives 2. Any
                // other ID picks mode 5 when videoUrl is non-empty and mode 3 otherwise.
                when (it.templateId) {
                    "2.9.1" -> setAdImageMode(3)
                    "2.9.2" -> setAdImageMode(2)
                    "3.9.1" -> setAdImageMode(4)

                    else -> {
                        if (!it.videoUrl.isNullOrEmpty()) {
                            setAdImageMode(5)
                        } else {
                            setAdImageMode(3)
                        }
                    }
                }
                super.setTitle(it.title)
                super.setDescription(it.description)
            }
        } catch (e: Exception) {
            // A failure here is printed and swallowed, so the ad is still built with whatever was
            // set before the exception.
            e.printStackTrace()
        }
    }

    /**
     * This becomes null once the onDestroy coroutine has run.
     */
    override fun getExpressView(): View? {
        return mFeedsBaseADView
    }

    override fun isReadyStatus(): GMAdConstant.AdIsReadyStatus {
        //自渲染广告是否已经可以进行渲染。详见{@link GMAdConstant.AdIsReadyStatus}。
        return super.isReadyStatus()
    }

    override fun onDestroy() {
        try {
            super.onDestroy()
            // The view is destroyed and the field cleared only when this main-thread coroutine
            // runs, not during onDestroy itself. The surrounding try catches only launch errors,
            // not errors inside the coroutine.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    Log.i(TAG, "onDestroy")
                    mFeedsBaseADView?.destroy()
                    mFeedsBaseADView = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onPause() {
        super.onPause()
        Log.i(TAG, "onPause")
    }

    override fun onResume() {
        super.onResume()
        Log.i(TAG, "onResume")
    }

    override fun render() {
        try {
            // Rendering is queued on the main thread rather than done synchronously, and it does
            // nothing if the view is already null.
            GlobalScope.launch {
                withContext(Dispatchers.Main) {
                    mFeedsBaseADView?.render()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    override fun hasDislike(): Boolean {
        return true
    }
}
