/*
 * Receives the ads SDK's native load outcome and answers AdMob with exactly one callback per
 * outcome. Errors go through AdMobErrorCreator, so the code comes from ErrorCodeMapper and the
 * domain is always com.yandex.mobile.ads.
 */
package nativead

import android.content.Context
import android.os.Bundle
import common.AdMobErrorCreator
import com.google.android.gms.ads.mediation.MediationAdLoadCallback
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.mediation.UnifiedNativeAdMapper
import com.yandex.mobile.ads.common.AdRequestError
import com.yandex.mobile.ads.nativeads.NativeAd
import com.yandex.mobile.ads.nativeads.NativeAdLoadListener

/** Hands a loaded native ad to AdMob as a mapper of its text assets, or the load error. */
class YandexNativeAdLoadListener(
    private val context: Context,
    private val callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>,
    private val mediationExtras: Bundle,
) : NativeAdLoadListener {

    override fun onAdLoaded(nativeAd: NativeAd) {
        val assets = nativeAd.adAssets
        // The mapper is filled inside apply before onSuccess runs, so the host never sees it half
        // set.
        callback.onSuccess(UnifiedNativeAdMapper().apply {
            headline = assets.title
            body = assets.body
            callToAction = assets.callToAction
            // The SDK's sponsored text becomes AdMob's advertiser.
            advertiser = assets.sponsored
        })
    }

    override fun onAdFailedToLoad(error: AdRequestError) {
        // A NO_FILL error described "No ad" gives AdError(3, "No ad", "com.yandex.mobile.ads").
        callback.onFailure(AdMobErrorCreator().create(error))
    }
}
