/*
 * FullScreenAdPresenter calls only onAdLoad(false), onAdShow, onAdInfo, onAdClose and onAdFail
 * with the scene.
 */
package com.garrilix.ad.msdk.listener

import com.garrilix.ad.msdk.bean.AdInfoEntity

/** Everything a full-screen ad reports to the page that asked for it. */
interface OnLoadAdListener {
    fun onAdLoad(isDialog: Boolean)
    fun onAdShow()
    fun onAdInfo(adInfoEntity: AdInfoEntity?)
    fun onAdClick()
    fun onAdSkip()
    fun onAdClose()
    fun onAdError(integer: Int)
    fun onAdFail(integer: Int)
}
