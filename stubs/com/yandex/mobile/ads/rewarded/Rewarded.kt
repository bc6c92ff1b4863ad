// Stand-in for the ads SDK's rewarded ads: demo ad units load an ad that can be shown once.
package com.yandex.mobile.ads.rewarded

import android.app.Activity
import android.content.Context
import com.yandex.mobile.ads.common.AdError
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.fill
import com.yandex.mobile.ads.common.ImpressionData

class Reward(val type: String, val amount: Int)

interface RewardedAdLoadListener {
    fun onAdLoaded(rewarded: RewardedAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

interface RewardedAdEventListener {
    fun onAdShown()
    fun onAdFailedToShow(adError: AdError)
    fun onAdDismissed()
    fun onAdClicked()
    fun onAdImpression(impressionData: ImpressionData?)
    fun onRewarded(reward: Reward)
}

class RewardedAdLoader(private val context: Context) {
    fun loadAd(request: AdRequest, listener: RewardedAdLoadListener) =
        request.fill({ listener.onAdLoaded(RewardedAd(Reward("coins", 10))) }, listener::onAdFailedToLoad)
}

class RewardedAd(private val reward: Reward) {
    private var listener: RewardedAdEventListener? = null
    private var shown = false

    fun setAdEventListener(listener: RewardedAdEventListener?) {
        this.listener = listener
    }

    /**
     * Fires shown, impression, reward and dismissal at once, with no screen and no click; the SDK
     * shows a full-screen ad and reports these as it plays.
     */
    fun show(activity: Activity) {
        val listener = listener ?: return
        if (shown) return listener.onAdFailedToShow(AdError("Ad has already been shown"))
        shown = true
        listener.onAdShown()
        listener.onAdImpression(ImpressionData())
        listener.onRewarded(reward)
        listener.onAdDismissed()
    }
}
