// Stand-in for the Google Mobile Ads SDK's mediation API, the host side that creates and calls adapters.
package com.google.android.gms.ads.mediation

import android.content.Context
import android.os.Bundle
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.VersionInfo
import com.google.android.gms.ads.rewarded.RewardItem

abstract class Adapter {
    abstract fun initialize(
        context: Context,
        initializationCompleteCallback: InitializationCompleteCallback,
        list: List<MediationConfiguration>
    )

    abstract fun getVersionInfo(): VersionInfo

    abstract fun getSDKVersionInfo(): VersionInfo

    /**
     * This and loadNativeAd do nothing in this stub, so an adapter without an override never calls
     * back; the SDK's defaults report a not-supported failure to the callback.
     */
    open fun loadRewardedAd(
        mediationRewardedAdConfiguration: MediationRewardedAdConfiguration,
        callback: MediationAdLoadCallback<MediationRewardedAd, MediationRewardedAdCallback>
    ) {
    }

    open fun loadNativeAd(
        mediationNativeAdConfiguration: MediationNativeAdConfiguration,
        callback: MediationAdLoadCallback<UnifiedNativeAdMapper, MediationNativeAdCallback>
    ) {
    }
}

/**
 * The SDK's interface also has onInitializationFailed(String); this stub has success only.
 */
fun interface InitializationCompleteCallback {
    fun onInitializationSucceeded()
}

class MediationConfiguration

interface MediationAdLoadCallback<A, C> {
    fun onSuccess(ad: A): C
    fun onFailure(adError: AdError)
}

open class MediationAdConfiguration(val context: Context, val serverParameters: Bundle, val mediationExtras: Bundle)

class MediationRewardedAdConfiguration(context: Context, serverParameters: Bundle, mediationExtras: Bundle) :
    MediationAdConfiguration(context, serverParameters, mediationExtras)

class MediationNativeAdConfiguration(context: Context, serverParameters: Bundle, mediationExtras: Bundle) :
    MediationAdConfiguration(context, serverParameters, mediationExtras)

interface MediationRewardedAd {
    fun showAd(context: Context)
}

interface MediationRewardedAdCallback {
    fun onAdOpened()
    fun onVideoStart()
    fun reportAdImpression()
    fun reportAdClicked()
    fun onAdClosed()
    fun onUserEarnedReward(rewardItem: RewardItem)
    fun onAdFailedToShow(adError: AdError)
}

interface MediationNativeAdCallback

open class UnifiedNativeAdMapper {
    var headline: String? = null
    var body: String? = null
    var callToAction: String? = null
    var advertiser: String? = null
}
