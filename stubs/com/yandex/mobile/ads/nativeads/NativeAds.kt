// Stand-in for the ads SDK's native ads: demo ad units load an ad with demo text assets.
package com.yandex.mobile.ads.nativeads

import android.content.Context
import com.yandex.mobile.ads.common.AdRequest
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.common.fill

class NativeAdAssets(val title: String, val body: String, val callToAction: String, val sponsored: String)

class NativeAd(val adAssets: NativeAdAssets)

interface NativeAdLoadListener {
    fun onAdLoaded(nativeAd: NativeAd)
    fun onAdFailedToLoad(error: AdRequestError)
}

class NativeAdLoader(private val context: Context) {
    /**
     * Answers at once with fixed text and fetches nothing, unlike the SDK's network load.
     */
    fun loadAd(request: AdRequest, listener: NativeAdLoadListener) = request.fill({
        listener.onAdLoaded(NativeAd(NativeAdAssets("Demo headline", "Demo body", "Install", "Demo advertiser")))
    }, listener::onAdFailedToLoad)
}
